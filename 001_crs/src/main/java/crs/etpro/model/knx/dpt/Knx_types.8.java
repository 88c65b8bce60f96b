package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import crs.etpro.model.knx.dpt.fields.VimarStringFieldLimits;
import java.math.BigInteger;

/**
 * Each nested class is a DPType whose constructor builds its fields in a fixed order. Choice
 * values are given as BigInteger keys, and each value is paired with a label in the limits map.
 */
public class Knx_types {
    /**
     * The factories are created once, when Knx_types is initialised. They are shared by every
     * nested type's constructor, so each factory call produces a new field from the given name,
     * width and limits.
     */
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory=new BooleanFieldConcrFactory();
    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory=new PaddingFieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory=new UintRangeFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory=new UintNamedChoiceFieldConcrFactory();

    public static class DPT_Reset extends DPType {
        public DPT_Reset() throws DPTypeException {
            super("DPT_Reset"); // class name
            // The 1-bit width holds exactly the two named values 0 and 1.
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "no_action");
            limits_1.m_choices.put(BigInteger.valueOf(1), "reset");
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class DPT_Start extends DPType {
        public DPT_Start() throws DPTypeException {
            super("DPT_Start"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "stop");
            limits_1.m_choices.put(BigInteger.valueOf(1), "start");
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Inherits the single 1-bit "action" field with stop/start choices, because the implicit
     * DPT_Start constructor runs before this body. Only the name passed to initName differs, so
     * editing DPT_Start also changes this type.
     */
    public static class DPT_TimedForced_On extends DPT_Start {
        public DPT_TimedForced_On() throws DPTypeException {
            initName("DPT_TimedForced_On");
        }
    }

    public static class DPTVimarString extends DPType {
        public DPTVimarString() throws DPTypeException {
            super("DPTVimarString"); // class name
            VimarStringFieldLimits limits_1=new VimarStringFieldLimits();
            AbstractField field_1=m_VimarStringFieldConcrFactory.createField("string", 500, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Inherits the "string" field layout from the implicit DPTVimarString constructor. Only the
     * name given to initName differs.
     */
    public static class DPTPBArtistStringOut extends DPTVimarString {
        public DPTPBArtistStringOut() throws DPTypeException {
            initName("DPTPBArtistStringOut");
        }
    }

    /**
     * Inherits the "string" field layout from the implicit DPTVimarString constructor. Only the
     * name given to initName differs.
     */
    public static class DPTPBTrackStringOut extends DPTVimarString {
        public DPTPBTrackStringOut() throws DPTypeException {
            initName("DPTPBTrackStringOut");
        }
    }

    public static class DPTVimarScene extends DPType {
        public DPTVimarScene() throws DPTypeException {
            super("DPTVimarScene"); // class name
            IntRangeFieldLimits limits_1=new IntRangeFieldLimits();
            limits_1.m_min=BigInteger.valueOf(0);
            limits_1.m_max=BigInteger.valueOf(63);
            // The range 0..63 uses every value of the 6-bit width. Adding the 2-bit "command"
            // field gives 8 bits in all, with "index" added first.
            AbstractField field_1=m_UintRangeFieldConcrFactory.createField("index", 6, limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntNamedChoiceFieldLimits limits_2=new IntNamedChoiceFieldLimits();
            // All four values 0..3 of the 2-bit "command" field are named.
            limits_2.m_choices.put(BigInteger.valueOf(0), "attiva");
            limits_2.m_choices.put(BigInteger.valueOf(1), "cancella");
            limits_2.m_choices.put(BigInteger.valueOf(2), "memorizza");
            limits_2.m_choices.put(BigInteger.valueOf(3), "identifica");
            AbstractField field_2=m_UintNamedChoiceFieldConcrFactory.createField("command", 2, limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }

    public static class Scan extends DPType {
        public Scan() throws DPTypeException {
            super("Scan"); // class name
            // m_min and m_max are never set on either limits object. Both fields stay at the
            // IntRangeFieldLimits defaults rather than at an explicit range.
            IntRangeFieldLimits limits_1=new IntRangeFieldLimits();
            AbstractField field_1=m_UintRangeFieldConcrFactory.createField("indice_scansione", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits limits_2=new IntRangeFieldLimits();
            AbstractField field_2=m_UintRangeFieldConcrFactory.createField("indice_gruppo", 8, limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }

    public static class DPT_BinaryValue extends DPType {
        public DPT_BinaryValue() throws DPTypeException {
            super("DPT_BinaryValue"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "low");
            limits_1.m_choices.put(BigInteger.valueOf(1), "high");
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class RitardoAttivazione62 extends DPType {
        public RitardoAttivazione62() throws DPTypeException {
            super("RitardoAttivazione62"); // class name
            IntRangeFieldLimits limits_1=new IntRangeFieldLimits();
            limits_1.m_min=BigInteger.valueOf(0);
            limits_1.m_max=BigInteger.valueOf(62);
            // The 8-bit field can hold 0..255, but the limits accept only 0..62. The values
            // 63..255 are representable but fall outside the range.
            AbstractField field_1=m_UintRangeFieldConcrFactory.createField("ritardo", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class RitardoAttivazione60 extends DPType {
        public RitardoAttivazione60() throws DPTypeException {
            super("RitardoAttivazione60"); // class name
            IntRangeFieldLimits limits_1=new IntRangeFieldLimits();
            limits_1.m_min=BigInteger.valueOf(0);
            limits_1.m_max=BigInteger.valueOf(60);
            // This matches RitardoAttivazione62, except the upper limit is 60 instead of 62. The
            // 8-bit field therefore leaves 61..255 outside the range.
            AbstractField field_1=m_UintRangeFieldConcrFactory.createField("ritardo", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class AdjustableSelectionByMeRadioFM extends DPType {
        public AdjustableSelectionByMeRadioFM() throws DPTypeException {
            super("AdjustableSelectionByMeRadioFM"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "radio");
            limits_1.m_choices.put(BigInteger.valueOf(1), " radio_extended");
            // Two channels are attached to this field, in the same order as choices 0 and 1 are
            // put.
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, limits_1);
            field_1.setUnit("");
            field_1.addGenericActivableChannel("CH_RadioFM");
            field_1.addGenericActivableChannel("CH_RadioFMExtended");
            addField(field_1);
        }
    }

    public static class DPT_ComportamentoLedStandBy extends DPType {
        public DPT_ComportamentoLedStandBy() throws DPTypeException {
            super("DPT_ComportamentoLedStandBy"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "off");
            limits_1.m_choices.put(BigInteger.valueOf(1), "low");
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class SogliaTamperSegnalazioni extends DPType {
        public SogliaTamperSegnalazioni() throws DPTypeException {
            super("SogliaTamperSegnalazioni"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "off");
            // Value 0 switches the threshold off, and values 1..15 each name one threshold step.
            limits_1.m_choices.put(BigInteger.valueOf(1), "max_15");
            limits_1.m_choices.put(BigInteger.valueOf(2), "14");
            limits_1.m_choices.put(BigInteger.valueOf(3), "13");
            limits_1.m_choices.put(BigInteger.valueOf(4), "12");
            limits_1.m_choices.put(BigInteger.valueOf(5), "11");
            limits_1.m_choices.put(BigInteger.valueOf(6), "10");
            limits_1.m_choices.put(BigInteger.valueOf(7), "9");
            limits_1.m_choices.put(BigInteger.valueOf(8), "8");
            limits_1.m_choices.put(BigInteger.valueOf(9), "7");
            limits_1.m_choices.put(BigInteger.valueOf(10), "6");
            limits_1.m_choices.put(BigInteger.valueOf(11), "5");
            limits_1.m_choices.put(BigInteger.valueOf(12), "4");
            limits_1.m_choices.put(BigInteger.valueOf(13), "3");
            limits_1.m_choices.put(BigInteger.valueOf(14), "2");
            limits_1.m_choices.put(BigInteger.valueOf(15), "min_1");
            // The 4-bit width holds exactly the 16 values 0..15, and every one of them is named. 1
            // is the "max_15" end and 15 is the "min_1" end, so the label counts down as the raw
            // value rises.
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, limits_1);
            field_1.setUnit("");
            addField(field_1);
            // UndefinedFieldLimits comes from getInstance rather than new, so every padding and
            // boolean field receives the same limits object.
            UndefinedFieldLimits limits_2=UndefinedFieldLimits.getInstance();
            // A 1-bit padding field sits between the 4-bit threshold and the two 1-bit flags. The
            // type totals 4+1+1+1 = 7 bits, and the flags come after the padding because of the
            // order of the addField calls.
            AbstractField field_2=m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits limits_3=new IntNamedChoiceFieldLimits();
            limits_3.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            limits_3.m_choices.put(BigInteger.valueOf(1), "abilitata");
            AbstractField field_3=m_UintNamedChoiceFieldConcrFactory.createField("segnalazione_allarme_tecnico", 1, limits_3);
            field_3.setUnit("");
            addField(field_3);
            IntNamedChoiceFieldLimits limits_4=new IntNamedChoiceFieldLimits();
            limits_4.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            limits_4.m_choices.put(BigInteger.valueOf(1), "abilitata");
            AbstractField field_4=m_UintNamedChoiceFieldConcrFactory.createField("segnalazione_accessi", 1, limits_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }

    public static class DPT_ComandoControlloCarichiAdjustable extends DPType {
        public DPT_ComandoControlloCarichiAdjustable() throws DPTypeException {
            super("DPT_ComandoControlloCarichiAdjustable"); // class name
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(255), "none");
            limits_1.m_choices.put(BigInteger.valueOf(0), "normale");
            // The field is 8 bits wide, so 255 is the largest value it can hold. Here it is used
            // for "none", next to 0 for "normale". No other values between them are named.
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, limits_1);
            field_1.setUnit("");
            // Two channels are registered on this field, in this order. Only these two are added,
            // alongside the two named choices.
            field_1.addGenericActivableChannel("none");
            field_1.addGenericActivableChannel("CH_Carichi");
            addField(field_1);
        }
    }

    public static class ShowPartializations extends DPType {
        public ShowPartializations() throws DPTypeException {
            super("ShowPartializations"); // class name
            // The boolean field takes the shared UndefinedFieldLimits instance, because a single
            // bit needs no range or choice list.
            UndefinedFieldLimits limits_1=UndefinedFieldLimits.getInstance();
            AbstractField field_1=m_BooleanFieldConcrFactory.createField("show", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * There are 16 two-bit status fields, status_01 to status_16, added in order, for 16 × 2 = 32
     * bits. Each field uses the four values 0..3 that 2 bits hold.
     */
    public static class DPT_GroupStatusInfo16 extends DPType {
        public DPT_GroupStatusInfo16() throws DPTypeException {
            super("DPT_GroupStatusInfo16"); // class name
            // Every field builds its own limits instance with the same four choices, rather than
            // sharing one object. Changing one field's choices means editing that block alone.
            IntNamedChoiceFieldLimits limits_1=new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_1.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_1.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_1.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_1=m_UintNamedChoiceFieldConcrFactory.createField("status_01", 2, limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntNamedChoiceFieldLimits limits_2=new IntNamedChoiceFieldLimits();
            limits_2.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_2.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_2.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_2.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_2=m_UintNamedChoiceFieldConcrFactory.createField("status_02", 2, limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits limits_3=new IntNamedChoiceFieldLimits();
            limits_3.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_3.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_3.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_3.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_3=m_UintNamedChoiceFieldConcrFactory.createField("status_03", 2, limits_3);
            field_3.setUnit("");
            addField(field_3);
            IntNamedChoiceFieldLimits limits_4=new IntNamedChoiceFieldLimits();
            limits_4.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_4.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_4.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_4.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_4=m_UintNamedChoiceFieldConcrFactory.createField("status_04", 2, limits_4);
            field_4.setUnit("");
            addField(field_4);
            IntNamedChoiceFieldLimits limits_5=new IntNamedChoiceFieldLimits();
            limits_5.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_5.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_5.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_5.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_5=m_UintNamedChoiceFieldConcrFactory.createField("status_05", 2, limits_5);
            field_5.setUnit("");
            addField(field_5);
            IntNamedChoiceFieldLimits limits_6=new IntNamedChoiceFieldLimits();
            limits_6.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_6.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_6.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_6.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_6=m_UintNamedChoiceFieldConcrFactory.createField("status_06", 2, limits_6);
            field_6.setUnit("");
            addField(field_6);
            IntNamedChoiceFieldLimits limits_7=new IntNamedChoiceFieldLimits();
            limits_7.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_7.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_7.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_7.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_7=m_UintNamedChoiceFieldConcrFactory.createField("status_07", 2, limits_7);
            field_7.setUnit("");
            addField(field_7);
            IntNamedChoiceFieldLimits limits_8=new IntNamedChoiceFieldLimits();
            limits_8.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_8.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_8.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_8.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_8=m_UintNamedChoiceFieldConcrFactory.createField("status_08", 2, limits_8);
            field_8.setUnit("");
            addField(field_8);
            IntNamedChoiceFieldLimits limits_9=new IntNamedChoiceFieldLimits();
            limits_9.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_9.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_9.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_9.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_9=m_UintNamedChoiceFieldConcrFactory.createField("status_09", 2, limits_9);
            field_9.setUnit("");
            addField(field_9);
            IntNamedChoiceFieldLimits limits_10=new IntNamedChoiceFieldLimits();
            limits_10.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_10.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_10.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_10.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_10=m_UintNamedChoiceFieldConcrFactory.createField("status_10", 2, limits_10);
            field_10.setUnit("");
            addField(field_10);
            IntNamedChoiceFieldLimits limits_11=new IntNamedChoiceFieldLimits();
            limits_11.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_11.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_11.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_11.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_11=m_UintNamedChoiceFieldConcrFactory.createField("status_11", 2, limits_11);
            field_11.setUnit("");
            addField(field_11);
            IntNamedChoiceFieldLimits limits_12=new IntNamedChoiceFieldLimits();
            limits_12.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_12.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_12.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_12.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_12=m_UintNamedChoiceFieldConcrFactory.createField("status_12", 2, limits_12);
            field_12.setUnit("");
            addField(field_12);
            IntNamedChoiceFieldLimits limits_13=new IntNamedChoiceFieldLimits();
            limits_13.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_13.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_13.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_13.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_13=m_UintNamedChoiceFieldConcrFactory.createField("status_13", 2, limits_13);
            field_13.setUnit("");
            addField(field_13);
            IntNamedChoiceFieldLimits limits_14=new IntNamedChoiceFieldLimits();
            limits_14.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_14.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_14.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_14.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_14=m_UintNamedChoiceFieldConcrFactory.createField("status_14", 2, limits_14);
            field_14.setUnit("");
            addField(field_14);
            IntNamedChoiceFieldLimits limits_15=new IntNamedChoiceFieldLimits();
            limits_15.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_15.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_15.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_15.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_15=m_UintNamedChoiceFieldConcrFactory.createField("status_15", 2, limits_15);
            field_15.setUnit("");
            addField(field_15);
            IntNamedChoiceFieldLimits limits_16=new IntNamedChoiceFieldLimits();
            limits_16.m_choices.put(BigInteger.valueOf(0), "auto_on");
            limits_16.m_choices.put(BigInteger.valueOf(1), "auto_off");
            limits_16.m_choices.put(BigInteger.valueOf(2), "forced_on");
            limits_16.m_choices.put(BigInteger.valueOf(3), "forced_off");
            AbstractField field_16=m_UintNamedChoiceFieldConcrFactory.createField("status_16", 2, limits_16);
            field_16.setUnit("");
            addField(field_16);
        }
    }
}
