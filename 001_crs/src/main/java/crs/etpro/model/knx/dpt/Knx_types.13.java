package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntOffsetRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintOffsetRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

// Nested data point type classes; each builds its fields from the shared field factories
// and registers them with addField.
public class Knx_types
{
    /**
     * One instance of each factory serves every nested type. Any constructor below first reaches
     * these fields, which initializes this outer class, so they are set before first use.
     */
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
    static UintOffsetRangeFieldConcrFactory m_UintOffsetRangeFieldConcrFactory = new UintOffsetRangeFieldConcrFactory();
    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

    /**
     * Fields are read in the order addField receives them, so moving a block shifts every later
     * field. The sizes here add up to 56: 1 + 3 + 4 + 1 + 7 for the header, 8 × 1 for zone_1 to
     * zone_8, and 8 × 4 for the code digits.
     */
    public static class DPTSAIEnable extends DPType
    {
        /**
         * Throws DPTypeException when the base constructor or any addField call rejects its input.
         * No partly built instance is returned.
         */
        public DPTSAIEnable() throws DPTypeException
        {
            super("DPTSAIEnable");
            AbstractField field;
            UndefinedFieldLimits undefinedFieldLimits;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            IntRangeFieldLimits intRangeFieldLimits;
            // field 0 - abilitazione
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            // Boolean and padding fields share the limits from getInstance, since they carry no
            // bounds or choices of their own.
            field = m_BooleanFieldConcrFactory.createField("enable", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 1 - scelta dell'effeto da abilitare/disabilitare
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            // Each named-choice field gets a new limits object because put adds to that object's
            // own map. Reusing the previous one would carry its names over. Here only 1 to 5 are
            // named, so 0, 6 and 7 of the 3-bit field have no name.
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "everywhere_check_code");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2), "      as_map_check_code");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(3), " as_configurator_map_check_code");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4), "read_pin_associated_partializations");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(5), "as_map_check_pin");
            // With 3 bits, "where" holds at most 7, which fits the highest key of 5.
            field = m_UintNamedChoiceFieldConcrFactory.createField("where", 3, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
            // field 2 - padding
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            // Padding fields still take up their size in the order, so changing a padding width
            // moves every field after it.
            field = m_PaddingFieldConcrFactory.createField("padding-0", 4, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 3 - zona 9
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            // zone_9 sits apart from zone_1 to zone_8, between two padding runs of 4 and 7. Its
            // place in the order is what sets its position.
            field = m_BooleanFieldConcrFactory.createField("zone_9", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 4 - padding
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_PaddingFieldConcrFactory.createField("padding-1", 7, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 5 - zona 1
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_1", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 6 - zona 2
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_2", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 7 - zona 3
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_3", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 8 - zona 4
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_4", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 9 - zona 5
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_5", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 10 - zona 6
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_6", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 11 - zona 7
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_7", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 12 - zona 8
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("zone_8", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 13 - code_char_2
            intRangeFieldLimits = new IntRangeFieldLimits();
            // The code digits go in swapped pairs (2,1 then 4,3 then 6,5 then 8,7). Keep this
            // order, or each digit lands in its neighbour's slot. No min or max is set, so the
            // only bound is whatever IntRangeFieldLimits starts with.
            field = m_UintRangeFieldConcrFactory.createField("code_char_2", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 14 - code_char_1
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_1", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 15 - code_char_4
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_4", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 16 - code_char_3
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_3", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 17 - code_char_6
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_6", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 18 - code_char_5
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_5", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 19 - code_char_8
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_8", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 20 - code_char_7
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("code_char_7", 4, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    /**
     * Two fields: a unit choice of seconds or minutes, followed by the delay with its offset
     * limits.
     */
    public static class RitardoAttivazioneMinuti extends DPType
    {
        public RitardoAttivazioneMinuti() throws DPTypeException
        {
            super("RitardoAttivazioneMinuti");
            AbstractField field;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            IntOffsetRangeFieldLimits intOffsetRangeFieldLimits;
            // field 0 - unita' di misura
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "seconds");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "minutes");
            // Only 0 and 1 are named for this field.
            field = m_UintNamedChoiceFieldConcrFactory.createField("measure", 0, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
            // field 1 - ritardo in minuti
            intOffsetRangeFieldLimits = new IntOffsetRangeFieldLimits();
            intOffsetRangeFieldLimits.m_min = BigInteger.valueOf(1);
            intOffsetRangeFieldLimits.m_max = BigInteger.valueOf(50);
            intOffsetRangeFieldLimits.m_offset = BigInteger.valueOf(200);
            // Unit "m" is set here, while every other field in this file sets an empty unit.
            field = m_UintOffsetRangeFieldConcrFactory.createField("delay", 8, intOffsetRangeFieldLimits);
            field.setUnit("m");
            addField(field);
        }
    }

    public static class SetupProbeRequest extends DPType
    {
        public SetupProbeRequest() throws DPTypeException
        {
            super("SetupProbeRequest");
            AbstractField field;
            IntRangeFieldLimits intRangeFieldLimits;
            // field 0 - numero
            intRangeFieldLimits = new IntRangeFieldLimits();
            // Valid numbers run from 1 to 3 inside an 8-bit field. 0 and 4 to 255 fall outside the
            // limits.
            intRangeFieldLimits.m_min = BigInteger.valueOf(1);
            intRangeFieldLimits.m_max = BigInteger.valueOf(3);
            field = m_UintRangeFieldConcrFactory.createField("number", 8, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class FunzionamentoTermostatoNoAntigelo extends DPType
    {
        public FunzionamentoTermostatoNoAntigelo() throws DPTypeException
        {
            super("FunzionamentoTermostatoNoAntigelo");
            AbstractField field;
            UndefinedFieldLimits undefinedFieldLimits;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            // field 0 - tipo comando
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "forced_off");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2), "off_a_tempo");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4), "riduzione_notturna");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(5), "riduzione_notturna_a_tempo");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(6), "manuale");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(7), "manuale_a_tempo");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(8), "automatico");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(12), "forced_off_disabilitato");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(13), "invio_tempo_abilitato");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(14), "invio_temp_disabilitato");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(15), "invio_stato_temperatura_disabilitato");
            // This 4-bit field allows 0 to 15. Of these, 3, 9, 10 and 11 have no name. The five
            // fields here add up to 8 (4 + 1 + 1 + 1 + 1).
            field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
            // field 1 - modalita'
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("centralizzato", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 2 - stagione
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "riscaldamento");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "condizionamento");
            field = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 1, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
            // field 3 - tipo impianto
            undefinedFieldLimits = UndefinedFieldLimits.getInstance();
            field = m_BooleanFieldConcrFactory.createField("terziario", 1, undefinedFieldLimits);
            field.setUnit("");
            addField(field);
            // field 4 - riservato
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "0");
            // The reserved bit has only 0 named, so 1 has no entry in the choice map.
            field = m_UintNamedChoiceFieldConcrFactory.createField("riservato", 1, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class SAIKeysManage extends DPType
    {
        public SAIKeysManage() throws DPTypeException
        {
            super("SAIKeysManage");
            AbstractField field;
            IntRangeFieldLimits intRangeFieldLimits;
            // field 0 - codice
            intRangeFieldLimits = new IntRangeFieldLimits();
            // The code takes 40 bits, which is more than an int can hold, so the limits and values
            // are BigInteger. With the 8-bit reader_index the total is 48. Neither field sets min
            // or max.
            field = m_UintRangeFieldConcrFactory.createField("code", 40, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
            // field 1 - numero del keyreader
            intRangeFieldLimits = new IntRangeFieldLimits();
            field = m_UintRangeFieldConcrFactory.createField("reader_index", 8, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class ConfigurazioneAllarmeContaImpulsi extends DPType
    {
        public ConfigurazioneAllarmeContaImpulsi() throws DPTypeException
        {
            super("ConfigurazioneAllarmeContaImpulsi");
            AbstractField field;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            // field 0 - valore
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "allarme_disabilitato");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1), "allarme_se_consumo_istantaneo_superiore_a_soglia_istantaneo");
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2), "allarme_se_consumo_istantaneo_inferiore_a_soglia_istantaneo");
            // Only 0 to 2 are named out of the 0 to 255 an 8-bit field allows.
            field = m_UintNamedChoiceFieldConcrFactory.createField("value", 8, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class DPTEventsSAICountRequest extends DPType
    {
        public DPTEventsSAICountRequest() throws DPTypeException
        {
            super("DPTEventsSAICountRequest");
            AbstractField field;
            IntNamedChoiceFieldLimits intNamedChoiceFieldLimits;
            // field 0 - richiesta
            intNamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
            intNamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0), "request");
            // A single bit where only 0 carries the name "request". 1 has no entry.
            field = m_UintNamedChoiceFieldConcrFactory.createField("request", 1, intNamedChoiceFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }

    public static class PDT_Unsigned_Int extends DPType
    {
        public PDT_Unsigned_Int() throws DPTypeException
        {
            super("PDT_Unsigned_Int");
            AbstractField field;
            IntRangeFieldLimits intRangeFieldLimits;
            // field 0 - valore
            intRangeFieldLimits = new IntRangeFieldLimits();
            // A 16-bit value with no min or max set. BigInteger limits leave room for the full
            // unsigned range of 0 to 65535.
            field = m_UintRangeFieldConcrFactory.createField("value", 16, intRangeFieldLimits);
            field.setUnit("");
            addField(field);
        }
    }
}
