package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

// Nested DPT type classes, each building its fields through the shared field factories.
public class Knx_types
{
    /**
     * Each type calls super with its own name, then adds fields one by one with addField. Every
     * field gets an empty unit.
     */
    public static class DPT_Pause extends DPType
    {
        public DPT_Pause() throws DPTypeException
        {
            super("DPT_Pause");
            // A 1-bit field holds only 0 and 1, so both possible values have a name.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "resume");
            choices_1.m_choices.put(BigInteger.valueOf(1), "pause");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, choices_1);
            // The unit is set to "" on every field in this file, and none carries a physical unit.
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class DPT_Switch extends DPType
    {
        public DPT_Switch() throws DPTypeException
        {
            super("DPT_Switch");
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "off");
            choices_1.m_choices.put(BigInteger.valueOf(1), "on");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class DPT_Bool extends DPType
    {
        public DPT_Bool() throws DPTypeException
        {
            super("DPT_Bool");
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "false");
            choices_1.m_choices.put(BigInteger.valueOf(1), "true");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("value", 1, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Takes over every field added by the DPT_Control_Dimming constructor, which runs first
     * through the implicit super() call. Only the name is set here, so the layout always matches
     * the parent's.
     */
    public static class DPT_Control_Hue extends DPT_Control_Dimming
    {
        public DPT_Control_Hue() throws DPTypeException
        {
            initName("DPT_Control_Hue");
        }
    }

    public static class FunzionamentoLampadaEmergenza extends DPType
    {
        public FunzionamentoLampadaEmergenza() throws DPTypeException
        {
            super("FunzionamentoLampadaEmergenza");
            // Only 0 and 1 are named, although the field is 8 bits wide.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "solo_emergenza");
            choices_1.m_choices.put(BigInteger.valueOf(1), "sempre_accesa");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("modalita_lampada", 8, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Shares DPT_Switch's single 1-bit "action" field with its off/on choices. The DPT_Switch
     * constructor runs first and passes "DPT_Switch" to super, and initName then gives this type
     * its own name.
     */
    public static class DPTAscoltoAmbientaleOnOff extends DPT_Switch
    {
        public DPTAscoltoAmbientaleOnOff() throws DPTypeException
        {
            initName("DPTAscoltoAmbientaleOnOff");
        }
    }

    /**
     * Same layout as DPT_Switch, reached the same way as DPTAscoltoAmbientaleOnOff. Any change to
     * DPT_Switch's fields also changes this type.
     */
    public static class DPTChiamataSelettivaOnOff extends DPT_Switch
    {
        public DPTChiamataSelettivaOnOff() throws DPTypeException
        {
            initName("DPTChiamataSelettivaOnOff");
        }
    }

    public static class DPTTx extends DPType
    {
        public DPTTx() throws DPTypeException
        {
            super("DPTTx");
            // 8 bits wide, but only 0, 1 and 2 are named. Any other value in 3..255 has no choice
            // name.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "t1");
            choices_1.m_choices.put(BigInteger.valueOf(1), "t2");
            choices_1.m_choices.put(BigInteger.valueOf(2), "t3");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("tx", 8, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Widths add up to 8 + 8 + 32 + 16 + 8 + 8 = 80 bits, in the order the fields are added below.
     * The first four fields get a fresh IntRangeFieldLimits with no bounds assigned.
     */
    public static class DPTEventsListSAIResponse extends DPType
    {
        public DPTEventsListSAIResponse() throws DPTypeException
        {
            super("DPTEventsListSAIResponse");
            IntRangeFieldLimits range_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("classification", 8, range_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits range_2 = new IntRangeFieldLimits();
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("id", 8, range_2);
            field_2.setUnit("");
            addField(field_2);
            IntRangeFieldLimits range_3 = new IntRangeFieldLimits();
            AbstractField field_3 = m_UintRangeFieldConcrFactory.createField("time", 32, range_3);
            field_3.setUnit("");
            addField(field_3);
            IntRangeFieldLimits range_4 = new IntRangeFieldLimits();
            AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("address", 16, range_4);
            field_4.setUnit("");
            addField(field_4);
            // The codes are inserted out of numeric order, and lookup is by BigInteger key, so
            // insertion order carries no meaning. Codes 2..50 have no name, and neither do values
            // from 83 up to the 8-bit maximum of 255.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "sai_enabled");
            choices_1.m_choices.put(BigInteger.valueOf(1), "sai_disabled");
            choices_1.m_choices.put(BigInteger.valueOf(51), "intrusion_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(63), "rf_intrusion_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(61), "shutters_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(69), "antipanic_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(70), "input1_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(71), "input2_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(74), "shutter_input1_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(75), "shutter_input2_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(62), "technical_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(65), "rf_technical_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(72), "technical_alarm_input1");
            choices_1.m_choices.put(BigInteger.valueOf(73), "technical_alarm_input2");
            choices_1.m_choices.put(BigInteger.valueOf(67), "device_fault");
            choices_1.m_choices.put(BigInteger.valueOf(68), "rf_device_fault");
            choices_1.m_choices.put(BigInteger.valueOf(52), "tamper_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(53), "microswitch_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(54), "antiflame_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(55), "antifoam_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(56), "broken_filament_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(57), "no_speaker_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(58), "start_no_network_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(59), "low_battery_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(60), "external_tamper_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(64), "rf_tamper_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(66), "low_battery_rf_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(76), "continuity_wire1_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(77), "continuity_wire2_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(78), "continuity_wire_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(79), "tamper_input1_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(80), "tamper_input2_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(81), "tamper_input_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(82), "stop_no_network_alarm");
            AbstractField field_5 = m_UintNamedChoiceFieldConcrFactory.createField("type", 8, choices_1);
            field_5.setUnit("");
            addField(field_5);
            IntRangeFieldLimits range_6 = new IntRangeFieldLimits();
            AbstractField field_6 = m_UintRangeFieldConcrFactory.createField("zone", 8, range_6);
            field_6.setUnit("");
            addField(field_6);
        }
    }

    public static class DPT_MisuratoreConsumoCCAdjustable extends DPType
    {
        public DPT_MisuratoreConsumoCCAdjustable() throws DPTypeException
        {
            super("DPT_MisuratoreConsumoCCAdjustable");
            // 255 is the largest value an 8-bit field holds, and it names the "none" entry
            // alongside codes 0 and 1.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(255), "none");
            choices_1.m_choices.put(BigInteger.valueOf(0), "normale");
            choices_1.m_choices.put(BigInteger.valueOf(1), "remoto");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Eight 1-bit fields make 8 bits in total. The two padding fields hold their place in the bit
     * layout, so removing one would shift every later flag. Padding names must stay distinct
     * ("padding-0", "padding-1").
     */
    public static class ControlliSAISirena extends DPType
    {
        public ControlliSAISirena() throws DPTypeException
        {
            super("ControlliSAISirena");
            UndefinedFieldLimits unlimit_1 = UndefinedFieldLimits.getInstance();
            AbstractField field_1 = m_PaddingFieldConcrFactory.createField("padding-0", 1, unlimit_1);
            field_1.setUnit("");
            addField(field_1);
            UndefinedFieldLimits unlimit_2 = UndefinedFieldLimits.getInstance();
            AbstractField field_2 = m_BooleanFieldConcrFactory.createField("microswitch", 1, unlimit_2);
            field_2.setUnit("");
            addField(field_2);
            UndefinedFieldLimits unlimit_3 = UndefinedFieldLimits.getInstance();
            AbstractField field_3 = m_BooleanFieldConcrFactory.createField("lancia", 1, unlimit_3);
            field_3.setUnit("");
            addField(field_3);
            UndefinedFieldLimits unlimit_4 = UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("schiuma", 1, unlimit_4);
            field_4.setUnit("");
            addField(field_4);
            UndefinedFieldLimits unlimit_5 = UndefinedFieldLimits.getInstance();
            AbstractField field_5 = m_PaddingFieldConcrFactory.createField("padding-1", 1, unlimit_5);
            field_5.setUnit("");
            addField(field_5);
            UndefinedFieldLimits unlimit_6 = UndefinedFieldLimits.getInstance();
            AbstractField field_6 = m_BooleanFieldConcrFactory.createField("filamento", 1, unlimit_6);
            field_6.setUnit("");
            addField(field_6);
            UndefinedFieldLimits unlimit_7 = UndefinedFieldLimits.getInstance();
            AbstractField field_7 = m_BooleanFieldConcrFactory.createField("tromba", 1, unlimit_7);
            field_7.setUnit("");
            addField(field_7);
            UndefinedFieldLimits unlimit_8 = UndefinedFieldLimits.getInstance();
            AbstractField field_8 = m_BooleanFieldConcrFactory.createField("batteria_bassa", 1, unlimit_8);
            field_8.setUnit("");
            addField(field_8);
        }
    }

    /**
     * Reuses DPT_Bool's 1-bit "value" field with false/true. The DPT_Bool constructor runs before
     * initName is called.
     */
    public static class DPTWinter extends DPT_Bool
    {
        public DPTWinter() throws DPTypeException
        {
            initName("DPTWinter");
        }
    }

    /**
     * Widths 4 + 2 + 1 + 1 give 8 bits.
     */
    public static class FunzionamentoTermostatoFancoil extends DPType
    {
        public FunzionamentoTermostatoFancoil() throws DPTypeException
        {
            super("FunzionamentoTermostatoFancoil");
            // "funzionamento" is 4 bits wide, so it can carry 0..15, but only 0..8 have names
            // here.
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "off");
            choices_1.m_choices.put(BigInteger.valueOf(1), "forced_off");
            choices_1.m_choices.put(BigInteger.valueOf(2), "off_a_tempo");
            choices_1.m_choices.put(BigInteger.valueOf(3), "antigelo");
            choices_1.m_choices.put(BigInteger.valueOf(4), "riduzione_notturna");
            choices_1.m_choices.put(BigInteger.valueOf(5), "riduzione_notturna_a_tempo");
            choices_1.m_choices.put(BigInteger.valueOf(6), "manuale");
            choices_1.m_choices.put(BigInteger.valueOf(7), "manuale_a_tempo");
            choices_1.m_choices.put(BigInteger.valueOf(8), "automatico");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, choices_1);
            field_1.setUnit("");
            addField(field_1);
            // 2 bits give exactly 0..3, and all four values are named.
            IntNamedChoiceFieldLimits choices_2 = new IntNamedChoiceFieldLimits();
            choices_2.m_choices.put(BigInteger.valueOf(0), "off");
            choices_2.m_choices.put(BigInteger.valueOf(1), "fan1");
            choices_2.m_choices.put(BigInteger.valueOf(2), "fan2");
            choices_2.m_choices.put(BigInteger.valueOf(3), "fan3");
            AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("velocita", 2, choices_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits choices_3 = new IntNamedChoiceFieldLimits();
            choices_3.m_choices.put(BigInteger.valueOf(0), "manuale");
            choices_3.m_choices.put(BigInteger.valueOf(1), "automatico");
            AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("tipo_regolazione_velocita", 1, choices_3);
            field_3.setUnit("");
            addField(field_3);
            UndefinedFieldLimits unlimit_4 = UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("ignora_comando_velocita", 1, unlimit_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }

    public static class DPT_Alarm extends DPType
    {
        public DPT_Alarm() throws DPTypeException
        {
            super("DPT_Alarm");
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "no_alarm");
            choices_1.m_choices.put(BigInteger.valueOf(1), "alarm");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * One 8-bit "mode" field. Only 0 and 1 are named.
     */
    public static class DPT_DimmerSlaveCommand extends DPType
    {
        public DPT_DimmerSlaveCommand() throws DPTypeException
        {
            super("DPT_DimmerSlaveCommand");
            IntNamedChoiceFieldLimits choices_1 = new IntNamedChoiceFieldLimits();
            choices_1.m_choices.put(BigInteger.valueOf(0), "stand_alone");
            choices_1.m_choices.put(BigInteger.valueOf(1), "drive_slave");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, choices_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Fields are added in this exact order, with cifra2 before cifra1 and cifra4 before cifra3.
     * Keep that order rather than sorting by name, because addField receives them in sequence.
     * Widths: four digits at 4 bits is 16, plus 1 + 1 + 2 padding is 20, plus 4 for cifra5 is 24,
     * plus eight 1-bit flags is 32 bits in all.
     */
    public static class DPTDemandTastierino extends DPType
    {
        public DPTDemandTastierino() throws DPTypeException
        {
            super("DPTDemandTastierino");
            IntRangeFieldLimits range_1 = new IntRangeFieldLimits();
            // A 4-bit field can hold 0..15, and this limit narrows it to the decimal digits 0..9.
            // The other cifra fields repeat the same bound.
            range_1.m_min = BigInteger.valueOf(0);
            range_1.m_max = BigInteger.valueOf(9);
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("cifra2", 4, range_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits range_2 = new IntRangeFieldLimits();
            range_2.m_min = BigInteger.valueOf(0);
            range_2.m_max = BigInteger.valueOf(9);
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("cifra1", 4, range_2);
            field_2.setUnit("");
            addField(field_2);
            IntRangeFieldLimits range_3 = new IntRangeFieldLimits();
            range_3.m_min = BigInteger.valueOf(0);
            range_3.m_max = BigInteger.valueOf(9);
            AbstractField field_3 = m_UintRangeFieldConcrFactory.createField("cifra4", 4, range_3);
            field_3.setUnit("");
            addField(field_3);
            IntRangeFieldLimits range_4 = new IntRangeFieldLimits();
            range_4.m_min = BigInteger.valueOf(0);
            range_4.m_max = BigInteger.valueOf(9);
            AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("cifra3", 4, range_4);
            field_4.setUnit("");
            addField(field_4);
            // No m_min or m_max is set on this range or on the later 1-bit flags, so their limits
            // are whatever a new IntRangeFieldLimits starts with.
            IntRangeFieldLimits range_5 = new IntRangeFieldLimits();
            AbstractField field_5 = m_UintRangeFieldConcrFactory.createField("parzializzazione9", 1, range_5);
            field_5.setUnit("");
            addField(field_5);
            IntRangeFieldLimits range_6 = new IntRangeFieldLimits();
            AbstractField field_6 = m_UintRangeFieldConcrFactory.createField("totale", 1, range_6);
            field_6.setUnit("");
            addField(field_6);
            UndefinedFieldLimits unlimit_7 = UndefinedFieldLimits.getInstance();
            // Two bits of padding sit between the two flags above and cifra5, which keeps the
            // digit fields on the widths counted above.
            AbstractField field_7 = m_PaddingFieldConcrFactory.createField("padding-0", 2, unlimit_7);
            field_7.setUnit("");
            addField(field_7);
            IntRangeFieldLimits range_8 = new IntRangeFieldLimits();
            range_8.m_min = BigInteger.valueOf(0);
            range_8.m_max = BigInteger.valueOf(9);
            AbstractField field_8 = m_UintRangeFieldConcrFactory.createField("cifra5", 4, range_8);
            field_8.setUnit("");
            addField(field_8);
            IntRangeFieldLimits range_9 = new IntRangeFieldLimits();
            AbstractField field_9 = m_UintRangeFieldConcrFactory.createField("parzializzazione1", 1, range_9);
            field_9.setUnit("");
            addField(field_9);
            IntRangeFieldLimits range_10 = new IntRangeFieldLimits();
            AbstractField field_10 = m_UintRangeFieldConcrFactory.createField("parzializzazione2", 1, range_10);
            field_10.setUnit("");
            addField(field_10);
            IntRangeFieldLimits range_11 = new IntRangeFieldLimits();
            AbstractField field_11 = m_UintRangeFieldConcrFactory.createField("parzializzazione3", 1, range_11);
            field_11.setUnit("");
            addField(field_11);
            IntRangeFieldLimits range_12 = new IntRangeFieldLimits();
            AbstractField field_12 = m_UintRangeFieldConcrFactory.createField("parzializzazione4", 1, range_12);
            field_12.setUnit("");
            addField(field_12);
            IntRangeFieldLimits range_13 = new IntRangeFieldLimits();
            AbstractField field_13 = m_UintRangeFieldConcrFactory.createField("parzializzazione5", 1, range_13);
            field_13.setUnit("");
            addField(field_13);
            IntRangeFieldLimits range_14 = new IntRangeFieldLimits();
            AbstractField field_14 = m_UintRangeFieldConcrFactory.createField("parzializzazione6", 1, range_14);
            field_14.setUnit("");
            addField(field_14);
            IntRangeFieldLimits range_15 = new IntRangeFieldLimits();
            AbstractField field_15 = m_UintRangeFieldConcrFactory.createField("parzializzazione7", 1, range_15);
            field_15.setUnit("");
            addField(field_15);
            IntRangeFieldLimits range_16 = new IntRangeFieldLimits();
            AbstractField field_16 = m_UintRangeFieldConcrFactory.createField("parzializzazione8", 1, range_16);
            field_16.setUnit("");
            addField(field_16);
        }
    }

    /**
     * One 8-bit "temperature" field with no bounds assigned to its range limits and an empty unit.
     */
    public static class DPTValueTemp extends DPType
    {
        public DPTValueTemp() throws DPTypeException
        {
            super("DPTValueTemp");
            IntRangeFieldLimits range_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("temperature", 8, range_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * These factories are shared by every nested type constructor. Each constructor reads them
     * through Knx_types, which initializes this class, and so these fields, before first use.
     */
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
}
