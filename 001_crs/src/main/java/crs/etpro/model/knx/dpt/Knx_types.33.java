package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntOffsetRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintOffsetRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintScalingRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Holds one nested DPType subclass per data point type. Each constructor adds its fields in order
 * through addField, so the order of the addField calls is the order of fields in the type. Moving
 * a block changes where that field sits relative to its neighbours. A DPTypeException thrown while
 * building escapes the constructor, so no partly built instance is returned.
 */
public class Knx_types {

    /**
     * The factories are created once, when Knx_types is initialised, and every type constructor
     * below shares them. They are package-visible statics, so other classes in the package use the
     * same instances.
     */
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
    static UintOffsetRangeFieldConcrFactory m_UintOffsetRangeFieldConcrFactory = new UintOffsetRangeFieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
    static UintScalingRangeFieldConcrFactory m_UintScalingRangeFieldConcrFactory = new UintScalingRangeFieldConcrFactory();


    public static class DPTSetupClima extends DPType {
        public DPTSetupClima() throws DPTypeException {
            super("DPTSetupClima");
            
            IntNamedChoiceFieldLimits funzionamento_limits = new IntNamedChoiceFieldLimits();
            funzionamento_limits.m_choices.put(BigInteger.valueOf(0), "off");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(1), "forced_off");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(2), "off_a_tempo");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(3), "antigelo");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(4), "riduzione_notturna");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(5), "riduzione_notturna_a_tempo");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(6), "manuale");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(7), "manuale_a_tempo");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(8), "automatico");
            // Codes 9, 10 and 11 have no names. 15 is the largest named code, and the field is
            // created 4 wide.
            funzionamento_limits.m_choices.put(BigInteger.valueOf(12), "forced_off_disabilitato");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(13), "invio_tempo_abilitato");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(14), "invio_temp_disabilitato");
            funzionamento_limits.m_choices.put(BigInteger.valueOf(15), "invio_stato_temperatura_disabilitato");
            AbstractField funzionamento_field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", (int) 4, funzionamento_limits);
            // Every field gets an explicit unit. An empty string is passed where there is none,
            // and only the two delay fields carry "m" or "s".
            funzionamento_field.setUnit("");
            addField(funzionamento_field);

            // Boolean fields take no limits. They use the object from
            // UndefinedFieldLimits.getInstance() instead of constructing one.
            UndefinedFieldLimits centralizzato_limits = UndefinedFieldLimits.getInstance();
            AbstractField centralizzato_field = m_BooleanFieldConcrFactory.createField("centralizzato", (int) 1, centralizzato_limits);
            centralizzato_field.setUnit("");
            addField(centralizzato_field);

            // This stagione has two choices in a 1-wide field. SetupTermostatoFancoil defines its
            // own stagione with four choices in 2 wide, and the two are built separately.
            IntNamedChoiceFieldLimits stagione_limits = new IntNamedChoiceFieldLimits();
            stagione_limits.m_choices.put(BigInteger.valueOf(0), "riscaldamento");
            stagione_limits.m_choices.put(BigInteger.valueOf(1), "condizionamento");
            AbstractField stagione_field = m_UintNamedChoiceFieldConcrFactory.createField("stagione", (int) 1, stagione_limits);
            stagione_field.setUnit("");
            addField(stagione_field);

            UndefinedFieldLimits terziario_limits = UndefinedFieldLimits.getInstance();
            AbstractField terziario_field = m_BooleanFieldConcrFactory.createField("terziario", (int) 1, terziario_limits);
            terziario_field.setUnit("");
            addField(terziario_field);

            IntNamedChoiceFieldLimits riservato1_limits = new IntNamedChoiceFieldLimits();
            // Only code 0 is named, and its name is the text "0". The variable is riservato1, but
            // the field name passed in is "riservato", the same name used in
            // SetupTermostatoFancoil.
            riservato1_limits.m_choices.put(BigInteger.valueOf(0), "0");
            AbstractField riservato1_field = m_UintNamedChoiceFieldConcrFactory.createField("riservato", (int) 1, riservato1_limits);
            riservato1_field.setUnit("");
            addField(riservato1_field);

            // Both bounds are set here, 0 to 10, for a 5-wide field.
            IntRangeFieldLimits differenziale_limits = new IntRangeFieldLimits();
            differenziale_limits.m_min = BigInteger.valueOf((int) 0);
            differenziale_limits.m_max = BigInteger.valueOf((int) 10);
            AbstractField differenziale_field = m_UintRangeFieldConcrFactory.createField("differenziale", (int) 5, differenziale_limits);
            differenziale_field.setUnit("");
            addField(differenziale_field);

            IntNamedChoiceFieldLimits variazione_setpoint_limits = new IntNamedChoiceFieldLimits();
            // The stored code is the label minus 2. For example, code 0 is "2" and code 3 is "5".
            // All four codes of this 2-wide field are named.
            variazione_setpoint_limits.m_choices.put(BigInteger.valueOf(0), "2");
            variazione_setpoint_limits.m_choices.put(BigInteger.valueOf(1), "3");
            variazione_setpoint_limits.m_choices.put(BigInteger.valueOf(2), "4");
            variazione_setpoint_limits.m_choices.put(BigInteger.valueOf(3), "5");
            AbstractField variazione_setpoint_field = m_UintNamedChoiceFieldConcrFactory.createField("variazione_setpoint", (int) 2, variazione_setpoint_limits);
            variazione_setpoint_field.setUnit("");
            addField(variazione_setpoint_field);

            IntNamedChoiceFieldLimits unita_misura_limits = new IntNamedChoiceFieldLimits();
            unita_misura_limits.m_choices.put(BigInteger.valueOf(0), "celsius");
            unita_misura_limits.m_choices.put(BigInteger.valueOf(1), "fahrenheit");
            AbstractField unita_misura_field = m_UintNamedChoiceFieldConcrFactory.createField("unita_misura", (int) 1, unita_misura_limits);
            unita_misura_field.setUnit("");
            addField(unita_misura_field);

            IntRangeFieldLimits setpoint_limits = new IntRangeFieldLimits();
            // Unlike differenziale above, no m_min or m_max is assigned here. This field keeps
            // whatever the IntRangeFieldLimits constructor leaves in them, and the same holds for
            // temporizzazione below.
            AbstractField setpoint_field = m_UintRangeFieldConcrFactory.createField("setpoint", (int) 8, setpoint_limits);
            setpoint_field.setUnit("");
            addField(setpoint_field);

            IntRangeFieldLimits temporizzazione_limits = new IntRangeFieldLimits();
            AbstractField temporizzazione_field = m_UintRangeFieldConcrFactory.createField("temporizzazione", (int) 7, temporizzazione_limits);
            temporizzazione_field.setUnit("");
            addField(temporizzazione_field);

        }
    }


    public static class DPTSetFrequency extends DPType {
        public DPTSetFrequency() throws DPTypeException {
            super("DPTSetFrequency");
            
            // Both bounds are set explicitly, so values from 8750 to 10800 are the range this
            // limits object carries for the 16-wide field.
            IntRangeFieldLimits value_limits = new IntRangeFieldLimits();
            value_limits.m_min = BigInteger.valueOf((int) 8750);
            value_limits.m_max = BigInteger.valueOf((int) 10800);
            AbstractField value_field = m_UintRangeFieldConcrFactory.createField("value", (int) 16, value_limits);
            value_field.setUnit("");
            addField(value_field);

        }
    }


    public static class RitardoAttivazione248 extends DPType {
        public RitardoAttivazione248() throws DPTypeException {
            super("RitardoAttivazione248");
            
            // The bounds and the scaling of 4 are BigDecimal values and go to the scaling limits
            // unchanged. How the factor applies to the stored value is decided by
            // UintScalingRangeFieldConcrFactory.
            IntScalingRangeFieldLimits ritardo_limits = new IntScalingRangeFieldLimits();
            ritardo_limits.m_min = BigDecimal.valueOf((long) 0);
            ritardo_limits.m_max = BigDecimal.valueOf((long) 62);
            ritardo_limits.m_scaling = BigDecimal.valueOf((long) 4);
            AbstractField ritardo_field = m_UintScalingRangeFieldConcrFactory.createField("ritardo", (int) 8, ritardo_limits);
            ritardo_field.setUnit("");
            addField(ritardo_field);

        }
    }


    public static class DPTDeviceStatusTransponder extends DPType {
        public DPTDeviceStatusTransponder() throws DPTypeException {
            super("DPTDeviceStatusTransponder");
            
            UndefinedFieldLimits padding_0_limits = UndefinedFieldLimits.getInstance();
            // This padding comes before allarme_tamper. Removing it or changing its width of 5
            // moves the flag to a different position within the type.
            AbstractField padding_0_field = m_PaddingFieldConcrFactory.createField("padding-0", (int) 5, padding_0_limits);
            padding_0_field.setUnit("");
            addField(padding_0_field);

            UndefinedFieldLimits allarme_tamper_limits = UndefinedFieldLimits.getInstance();
            AbstractField allarme_tamper_field = m_BooleanFieldConcrFactory.createField("allarme_tamper", (int) 1, allarme_tamper_limits);
            allarme_tamper_field.setUnit("");
            addField(allarme_tamper_field);

        }
    }


    public static class RitardoDisattivazioneMinuti extends DPType {
        public RitardoDisattivazioneMinuti() throws DPTypeException {
            super("RitardoDisattivazioneMinuti");
            
            IntNamedChoiceFieldLimits measure_limits = new IntNamedChoiceFieldLimits();
            measure_limits.m_choices.put(BigInteger.valueOf(0), "seconds");
            measure_limits.m_choices.put(BigInteger.valueOf(1), "minutes");
            AbstractField measure_field = m_UintNamedChoiceFieldConcrFactory.createField("measure", (int) 0, measure_limits);
            measure_field.setUnit("");
            addField(measure_field);

            // The 1..50 bounds and the offset of 200 are handed to IntOffsetRangeFieldLimits as
            // they are, and that class decides how they combine. The unit here is "m", while
            // RitardoDisattivazione uses "s" with a plain 0..200 range and no offset.
            IntOffsetRangeFieldLimits delay_limits = new IntOffsetRangeFieldLimits();
            delay_limits.m_min = BigInteger.valueOf((int) 1);
            delay_limits.m_max = BigInteger.valueOf((int) 50);
            delay_limits.m_offset = BigInteger.valueOf((int) 200);
            AbstractField delay_field = m_UintOffsetRangeFieldConcrFactory.createField("delay", (int) 8, delay_limits);
            delay_field.setUnit("m");
            addField(delay_field);

        }
    }


    public static class TipoSuonoRidotto extends DPType {
        public TipoSuonoRidotto() throws DPTypeException {
            super("TipoSuonoRidotto");
            
            // All four fields of this type use the same five codes and names, but each gets its
            // own limits object. A change to one list must be repeated in the other three to keep
            // them matching.
            IntNamedChoiceFieldLimits antitamper_sistema_limits = new IntNamedChoiceFieldLimits();
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(0), "nessuno");
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(3), "multitono");
            antitamper_sistema_limits.m_choices.put(BigInteger.valueOf(4), "bitono");
            AbstractField antitamper_sistema_field = m_UintNamedChoiceFieldConcrFactory.createField("antitamper_sistema", (int) 8, antitamper_sistema_limits);
            antitamper_sistema_field.setUnit("");
            addField(antitamper_sistema_field);

            IntNamedChoiceFieldLimits antitamper_intrusione_limits = new IntNamedChoiceFieldLimits();
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(0), "nessuno");
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(3), "multitono");
            antitamper_intrusione_limits.m_choices.put(BigInteger.valueOf(4), "bitono");
            AbstractField antitamper_intrusione_field = m_UintNamedChoiceFieldConcrFactory.createField("antitamper_intrusione", (int) 8, antitamper_intrusione_limits);
            antitamper_intrusione_field.setUnit("");
            addField(antitamper_intrusione_field);

            IntNamedChoiceFieldLimits allarme_back_up_limits = new IntNamedChoiceFieldLimits();
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(0), "nessuno");
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(3), "multitono");
            allarme_back_up_limits.m_choices.put(BigInteger.valueOf(4), "bitono");
            AbstractField allarme_back_up_field = m_UintNamedChoiceFieldConcrFactory.createField("allarme_back_up", (int) 8, allarme_back_up_limits);
            allarme_back_up_field.setUnit("");
            addField(allarme_back_up_field);

            IntNamedChoiceFieldLimits allarme_watchdog_limits = new IntNamedChoiceFieldLimits();
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(0), "nessuno");
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(1), "modulato_in_salita_discesa_alta_frequenza");
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(2), "modulato_in_salita_bassa_frequenza");
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(3), "multitono");
            allarme_watchdog_limits.m_choices.put(BigInteger.valueOf(4), "bitono");
            AbstractField allarme_watchdog_field = m_UintNamedChoiceFieldConcrFactory.createField("allarme_watchdog", (int) 8, allarme_watchdog_limits);
            allarme_watchdog_field.setUnit("");
            addField(allarme_watchdog_field);

        }
    }


    public static class PoliticheTxEnergia extends DPType {
        public PoliticheTxEnergia() throws DPTypeException {
            super("PoliticheTxEnergia");
            
            // Only codes 0 to 2 are named in this 8-wide field, so every higher code has no name.
            // RegolazioneRampa below follows the same pattern.
            IntNamedChoiceFieldLimits politica_limits = new IntNamedChoiceFieldLimits();
            politica_limits.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            politica_limits.m_choices.put(BigInteger.valueOf(1), "solo_a_tempo");
            politica_limits.m_choices.put(BigInteger.valueOf(2), "su_soglia");
            AbstractField politica_field = m_UintNamedChoiceFieldConcrFactory.createField("politica", (int) 8, politica_limits);
            politica_field.setUnit("");
            addField(politica_field);

        }
    }


    public static class PDTInterFrameDelaySec extends DPType {
        public PDTInterFrameDelaySec() throws DPTypeException {
            super("PDTInterFrameDelaySec");
            
            // Unlike TipoSuonoRidotto and PoliticheTxEnergia, this 8-wide field is bounded by an
            // explicit range, 0 to 15, instead of a list of choices.
            IntRangeFieldLimits time_limits = new IntRangeFieldLimits();
            time_limits.m_min = BigInteger.valueOf((int) 0);
            time_limits.m_max = BigInteger.valueOf((int) 15);
            AbstractField time_field = m_UintRangeFieldConcrFactory.createField("time", (int) 8, time_limits);
            time_field.setUnit("");
            addField(time_field);

        }
    }


    public static class SetupTermostatoFancoil extends DPType {
        public SetupTermostatoFancoil() throws DPTypeException {
            super("SetupTermostatoFancoil");
            
            // All four codes of this 2-wide field are named, so there is no spare code to add a
            // season without widening the field.
            IntNamedChoiceFieldLimits stagione_limits = new IntNamedChoiceFieldLimits();
            stagione_limits.m_choices.put(BigInteger.valueOf(0), "inverno");
            stagione_limits.m_choices.put(BigInteger.valueOf(1), "estate");
            stagione_limits.m_choices.put(BigInteger.valueOf(2), "zona_neutra");
            stagione_limits.m_choices.put(BigInteger.valueOf(3), "inalterato");
            AbstractField stagione_field = m_UintNamedChoiceFieldConcrFactory.createField("stagione", (int) 2, stagione_limits);
            stagione_field.setUnit("");
            addField(stagione_field);

            IntNamedChoiceFieldLimits tubi_limits = new IntNamedChoiceFieldLimits();
            tubi_limits.m_choices.put(BigInteger.valueOf(0), "2_tubi");
            tubi_limits.m_choices.put(BigInteger.valueOf(1), "4_tubi");
            AbstractField tubi_field = m_UintNamedChoiceFieldConcrFactory.createField("tubi", (int) 1, tubi_limits);
            tubi_field.setUnit("");
            addField(tubi_field);

            // The two interfaccia codes are 0 and 1 in a 1-wide field. Adding a third would need
            // more than this width, so the width and the choice list change together.
            IntNamedChoiceFieldLimits interfaccia_limits = new IntNamedChoiceFieldLimits();
            interfaccia_limits.m_choices.put(BigInteger.valueOf(0), "standard");
            interfaccia_limits.m_choices.put(BigInteger.valueOf(1), "vimar");
            AbstractField interfaccia_field = m_UintNamedChoiceFieldConcrFactory.createField("interfaccia", (int) 1, interfaccia_limits);
            interfaccia_field.setUnit("");
            addField(interfaccia_field);

            UndefinedFieldLimits centralizzato_limits = UndefinedFieldLimits.getInstance();
            AbstractField centralizzato_field = m_BooleanFieldConcrFactory.createField("centralizzato", (int) 1, centralizzato_limits);
            centralizzato_field.setUnit("");
            addField(centralizzato_field);

            // Padding sits between centralizzato and terziario, so the two flags are not adjacent.
            // Dropping this block makes them neighbours.
            UndefinedFieldLimits padding_0_limits = UndefinedFieldLimits.getInstance();
            AbstractField padding_0_field = m_PaddingFieldConcrFactory.createField("padding-0", (int) 1, padding_0_limits);
            padding_0_field.setUnit("");
            addField(padding_0_field);

            UndefinedFieldLimits terziario_limits = UndefinedFieldLimits.getInstance();
            AbstractField terziario_field = m_BooleanFieldConcrFactory.createField("terziario", (int) 1, terziario_limits);
            terziario_field.setUnit("");
            addField(terziario_field);

            IntNamedChoiceFieldLimits riservato_limits = new IntNamedChoiceFieldLimits();
            riservato_limits.m_choices.put(BigInteger.valueOf(0), "0");
            AbstractField riservato_field = m_UintNamedChoiceFieldConcrFactory.createField("riservato", (int) 1, riservato_limits);
            riservato_field.setUnit("");
            addField(riservato_field);

        }
    }


    public static class RitardoDisattivazione extends DPType {
        public RitardoDisattivazione() throws DPTypeException {
            super("RitardoDisattivazione");
            
            IntNamedChoiceFieldLimits measure_limits = new IntNamedChoiceFieldLimits();
            measure_limits.m_choices.put(BigInteger.valueOf(0), "seconds");
            measure_limits.m_choices.put(BigInteger.valueOf(1), "minutes");
            // This measure block and the one in RitardoDisattivazioneMinuti are built with the
            // same codes and names but separate limits objects. Editing one does not affect the
            // other.
            AbstractField measure_field = m_UintNamedChoiceFieldConcrFactory.createField("measure", (int) 0, measure_limits);
            measure_field.setUnit("");
            addField(measure_field);

            IntRangeFieldLimits delay_limits = new IntRangeFieldLimits();
            delay_limits.m_min = BigInteger.valueOf((int) 0);
            delay_limits.m_max = BigInteger.valueOf((int) 200);
            AbstractField delay_field = m_UintRangeFieldConcrFactory.createField("delay", (int) 8, delay_limits);
            delay_field.setUnit("s");
            addField(delay_field);

        }
    }


    public static class RegolazioneRampa extends DPType {
        public RegolazioneRampa() throws DPTypeException {
            super("RegolazioneRampa");
            
            IntNamedChoiceFieldLimits rampa_limits = new IntNamedChoiceFieldLimits();
            rampa_limits.m_choices.put(BigInteger.valueOf(0), "bassa");
            rampa_limits.m_choices.put(BigInteger.valueOf(1), "media");
            rampa_limits.m_choices.put(BigInteger.valueOf(2), "alta");
            AbstractField rampa_field = m_UintNamedChoiceFieldConcrFactory.createField("rampa", (int) 8, rampa_limits);
            rampa_field.setUnit("");
            addField(rampa_field);

        }
    }


    public static class DefaultRouter extends DPType {
        public DefaultRouter() throws DPTypeException {
            super("DefaultRouter");
            
            // 7967 is the only named code of this 16-wide field.
            IntNamedChoiceFieldLimits default_limits = new IntNamedChoiceFieldLimits();
            default_limits.m_choices.put(BigInteger.valueOf(7967), "default");
            AbstractField default_field = m_UintNamedChoiceFieldConcrFactory.createField("default", (int) 16, default_limits);
            default_field.setUnit("");
            addField(default_field);

        }
    }


    public static class DPTInfoRepeat extends DPType {
        public DPTInfoRepeat() throws DPTypeException {
            super("DPTInfoRepeat");
            
            // Code 3 of this 2-wide field has no name.
            IntNamedChoiceFieldLimits repeat_mode_limits = new IntNamedChoiceFieldLimits();
            repeat_mode_limits.m_choices.put(BigInteger.valueOf(0), "repeat_off");
            repeat_mode_limits.m_choices.put(BigInteger.valueOf(1), "repeat_one_track");
            repeat_mode_limits.m_choices.put(BigInteger.valueOf(2), "repeat_all_tracks");
            AbstractField repeat_mode_field = m_UintNamedChoiceFieldConcrFactory.createField("repeat_mode", (int) 2, repeat_mode_limits);
            repeat_mode_field.setUnit("");
            addField(repeat_mode_field);

        }
    }




}
