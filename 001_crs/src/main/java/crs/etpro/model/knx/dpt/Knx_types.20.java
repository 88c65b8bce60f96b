package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

/**
 * Each nested class describes one datapoint type as an ordered list of fields. Its constructor
 * builds and adds those fields in sequence, so reordering the addField calls reorders the fields.
 */
public class Knx_types {

    /**
     * These static factories are shared by every type below and are used only to create fields
     * during construction.
     */
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();

    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();

    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();

    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

    public static class DPT_Value_Power_Factor extends DPType {
        public DPT_Value_Power_Factor() throws DPTypeException {
            super("DPT_Value_Power_Factor");

            // power_factor
            {
                FloatRangeFieldLimits limits_1 = new FloatRangeFieldLimits();
                // The number passed for this float field is 0, unlike the positive widths given to
                // the integer, boolean and padding fields.
                AbstractField field_1 = m_Float32FieldConcrFactory.createField("power_factor", 0, limits_1);
                // The unit is a plain label; DPT_CosFi inherits it unchanged.
                field_1.setUnit("cosFi");
                addField(field_1);
            }
        }
    }

    public static class DPTInfoSource extends DPType {
        public DPTInfoSource() throws DPTypeException {
            super("DPTInfoSource");

            // source
            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                // Codes 0 to 3 are every value a 2-wide unsigned field can hold, so no code in
                // this field is unnamed.
                limits_1.m_choices.put(BigInteger.valueOf(0L), "none");
                limits_1.m_choices.put(BigInteger.valueOf(1L), "source_1");
                limits_1.m_choices.put(BigInteger.valueOf(2L), "source_2");
                limits_1.m_choices.put(BigInteger.valueOf(3L), "source_3");
                AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("source", 2, limits_1);
                field_1.setUnit("");
                addField(field_1);
            }
        }
    }
    
    /**
     * The width arguments of these fields sum to 40: 4+2+1+1+8+8+2+1+1+1+1+1+1+8. Adding, removing
     * or resizing a field changes that total.
     */
    public static class DPTFancoilInfoClimaReport extends DPType {
        public DPTFancoilInfoClimaReport() throws DPTypeException {
            super("DPTFancoilInfoClimaReport");

            // funzionamento
            {
                // Only codes 0 to 8 are named, while a 4-wide field can hold 0 to 15, so codes 9
                // to 15 have no name here.
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                limits_1.m_choices.put(BigInteger.valueOf(0L), "off");
                limits_1.m_choices.put(BigInteger.valueOf(1L), "forced_off");
                limits_1.m_choices.put(BigInteger.valueOf(2L), "off_a_tempo");
                limits_1.m_choices.put(BigInteger.valueOf(3L), "antigelo");
                limits_1.m_choices.put(BigInteger.valueOf(4L), "riduzione_notturna");
                limits_1.m_choices.put(BigInteger.valueOf(5L), "riduzione_notturna_a_tempo");
                limits_1.m_choices.put(BigInteger.valueOf(6L), "manuale");
                limits_1.m_choices.put(BigInteger.valueOf(7L), "manuale_a_tempo");
                limits_1.m_choices.put(BigInteger.valueOf(8L), "automatico");
                AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, limits_1);
                field_1.setUnit("");
                addField(field_1);
            }

            // velocita
            {
                IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
                limits_2.m_choices.put(BigInteger.valueOf(0L), "off");
                limits_2.m_choices.put(BigInteger.valueOf(1L), "fan1");
                limits_2.m_choices.put(BigInteger.valueOf(2L), "fan2");
                limits_2.m_choices.put(BigInteger.valueOf(3L), "fan3");
                AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("velocita", 2, limits_2);
                field_2.setUnit("");
                addField(field_2);
            }

            // tipo_regolazione_velocita
            {
                IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
                limits_3.m_choices.put(BigInteger.valueOf(0L), "manuale");
                limits_3.m_choices.put(BigInteger.valueOf(1L), "automatico");
                AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("tipo_regolazione_velocita", 1, limits_3);
                field_3.setUnit("");
                addField(field_3);
            }

            // ignora_comando_velocita
            {
                UndefinedFieldLimits limits_4 = UndefinedFieldLimits.getInstance();
                AbstractField field_4 = m_BooleanFieldConcrFactory.createField("ignora_comando_velocita", 1, limits_4);
                field_4.setUnit("");
                addField(field_4);
            }

            // temporizzazione
            {
                IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
                // Only the lower bound is set. Setpoint below leaves both bounds at their
                // defaults.
                limits_5.m_min = BigInteger.valueOf(0L);
                AbstractField field_5 = m_UintRangeFieldConcrFactory.createField("temporizzazione", 8, limits_5);
                field_5.setUnit("");
                addField(field_5);
            }

            // setpoint
            {
                IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
                AbstractField field_6 = m_UintRangeFieldConcrFactory.createField("setpoint", 8, limits_6);
                field_6.setUnit("");
                addField(field_6);
            }

            // stagione
            {
                IntNamedChoiceFieldLimits limits_7 = new IntNamedChoiceFieldLimits();
                limits_7.m_choices.put(BigInteger.valueOf(0L), "inverno");
                limits_7.m_choices.put(BigInteger.valueOf(1L), "estate");
                limits_7.m_choices.put(BigInteger.valueOf(2L), "zona_neutra");
                limits_7.m_choices.put(BigInteger.valueOf(3L), "inalterato");
                AbstractField field_7 = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 2, limits_7);
                field_7.setUnit("");
                addField(field_7);
            }

            // tubi
            {
                IntNamedChoiceFieldLimits limits_8 = new IntNamedChoiceFieldLimits();
                limits_8.m_choices.put(BigInteger.valueOf(0L), "2_tubi");
                limits_8.m_choices.put(BigInteger.valueOf(1L), "4t_tubi");
                AbstractField field_8 = m_UintNamedChoiceFieldConcrFactory.createField("tubi", 1, limits_8);
                field_8.setUnit("");
                addField(field_8);
            }

            // interfaccia
            {
                IntNamedChoiceFieldLimits limits_9 = new IntNamedChoiceFieldLimits();
                limits_9.m_choices.put(BigInteger.valueOf(0L), "standard");
                limits_9.m_choices.put(BigInteger.valueOf(1L), "vimar");
                AbstractField field_9 = m_UintNamedChoiceFieldConcrFactory.createField("interfaccia", 1, limits_9);
                field_9.setUnit("");
                addField(field_9);
            }

            // centralizzato
            {
                UndefinedFieldLimits limits_10 = UndefinedFieldLimits.getInstance();
                AbstractField field_10 = m_BooleanFieldConcrFactory.createField("centralizzato", 1, limits_10);
                field_10.setUnit("");
                addField(field_10);
            }
            
            // padding-0
            {
        		UndefinedFieldLimits limits_11 = UndefinedFieldLimits.getInstance();
        		AbstractField field_11 = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_11);
        		field_11.setUnit("");
        		addField(field_11);
            }

            // terziario
            {
                UndefinedFieldLimits limits_12 = UndefinedFieldLimits.getInstance();
                AbstractField field_12 = m_BooleanFieldConcrFactory.createField("terziario", 1, limits_12);
                field_12.setUnit("");
                addField(field_12);
            }

            // temperatura_lsb
            {
                // The temperature is split into a 1-wide part and an 8-wide part, 9 in total. Each
                // part is a separate field, and this class does not combine them.
                IntRangeFieldLimits limits_13 = new IntRangeFieldLimits();
                AbstractField field_13 = m_UintRangeFieldConcrFactory.createField("temperatura_lsb", 1, limits_13);
                field_13.setUnit("");
                addField(field_13);
            }

            // temperatura_msb
            {
                IntRangeFieldLimits limits_14 = new IntRangeFieldLimits();
                AbstractField field_14 = m_UintRangeFieldConcrFactory.createField("temperatura_msb", 8, limits_14);
                field_14.setUnit("");
                addField(field_14);
            }
        }
    }
    
    /**
     * This type builds exactly the fields of DPT_Value_Power_Factor and only replaces the name.
     */
    public static class DPT_CosFi extends DPT_Value_Power_Factor {
        public DPT_CosFi() throws DPTypeException {
            super();

            // The name is replaced after super() because super() has already set the parent name.
            initName("DPT_CosFi");
        }
    }

    public static class DPTStartStopStep extends DPType {
        public DPTStartStopStep() throws DPTypeException {
            super("DPTStartStopStep");

            // stop
            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                limits_1.m_choices.put(BigInteger.valueOf(0L), "stop_step_down");
                limits_1.m_choices.put(BigInteger.valueOf(1L), "stop_step_up");
                // The width is 4, but only codes 0 and 1 are named, so codes 2 to 15 have no name.
                AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("stop", 4, limits_1);
                field_1.setUnit("");
                addField(field_1);
            }
        }
    }
}
