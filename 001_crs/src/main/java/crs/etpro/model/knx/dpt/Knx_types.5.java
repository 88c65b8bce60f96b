package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.Float32FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Each nested class is one datapoint type whose constructor names it and adds its fields. Types
 * that only extend another type reuse the parent's fields under a new name. The factories below
 * are static, so every type built here shares one instance of each.
 */
public class Knx_types {
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
    static Float32FieldConcrFactory m_Float32FieldConcrFactory = new Float32FieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

    /**
     * One 1-bit field. A single bit holds exactly the two named codes, 0 and 1.
     */
    public static class DPT_Start extends DPType {
        public DPT_Start() throws DPTypeException {
            super("DPT_Start");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"stop");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"start");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, x_FieldLimits);
            // An empty unit is used for fields whose value has no physical unit.
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPT_Step extends DPType {
        public DPT_Step() throws DPTypeException {
            super("DPT_Step");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"decrease");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"increase");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPT_Switch extends DPType {
        public DPT_Switch() throws DPTypeException {
            super("DPT_Switch");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"on");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    /**
     * A single 32-bit float field in watts. FloatRangeFieldLimits is left as constructed, so the
     * range is whatever that class holds by default.
     */
    public static class DPT_Value_Power extends DPType {
        public DPT_Value_Power() throws DPTypeException {
            super("DPT_Value_Power");
            FloatRangeFieldLimits x_FieldLimits = new FloatRangeFieldLimits();
            // The float factory gets a width of 0, unlike the integer factories, which get an
            // explicit bit count.
            AbstractField x_Field = m_Float32FieldConcrFactory.createField("power", 0, x_FieldLimits);
            x_Field.setUnit("W");
            addField(x_Field);
        }
    }

    public static class DPT_Scaling extends DPType {
        public DPT_Scaling() throws DPTypeException {
            super("DPT_Scaling");
            // The scaling ties the 0..100 range to the 8-bit field. For example, 100 × 2.55 = 255,
            // the largest unsigned 8-bit value, and 50 × 2.55 = 127.5.
            IntScalingRangeFieldLimits x_FieldLimits = new IntScalingRangeFieldLimits();
            x_FieldLimits.m_min = BigDecimal.valueOf(0);
            x_FieldLimits.m_max = BigDecimal.valueOf(100);
            // BigDecimal.valueOf(double) goes through the double's shortest decimal string, so
            // this is exactly 2.55 with scale 2. new BigDecimal(2.55) would instead carry the
            // binary approximation's long tail.
            x_FieldLimits.m_scaling = BigDecimal.valueOf(2.55);
            AbstractField x_Field = m_UintScalingRangeFieldConcrFactory.createField("value", 8, x_FieldLimits);
            x_Field.setUnit("%");
            addField(x_Field);
        }
    }

    public static class DPT_TuneSearchScan extends DPType {
        public DPT_TuneSearchScan() throws DPTypeException {
            super("DPT_TuneSearchScan");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"backward");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"forward");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    /**
     * super() builds the on/off field under the name "DPT_Switch". Only after that does initName
     * replace the name, because Java requires the super call to come first.
     */
    public static class DPT_Info_ForcedOff extends DPT_Switch {
        public DPT_Info_ForcedOff() throws DPTypeException {
            super();
            initName("DPT_Info_ForcedOff");
        }
    }

    public static class FunzionamentoUscitaSAIInterfacciaContatti2Ingressi extends DPType {
        public FunzionamentoUscitaSAIInterfacciaContatti2Ingressi() throws DPTypeException {
            super("FunzionamentoUscitaSAIInterfacciaContatti2Ingressi");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"normale");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"invertito");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"toggle_salita");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"toggle_discesa");
            // The field is 8 bits wide but only codes 0 to 3 are named. Codes 4 to 255 have no
            // label.
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_uscita", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class IRInfoResponseCode extends DPType {
        public IRInfoResponseCode() throws DPTypeException {
            super("IRInfoResponseCode");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"success");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"protocolError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"checksumError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"outOfMemoryError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"emptyMemoryError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"acquisitionError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(6),"acquisitionTimeoutError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(7),"stopCommandError");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(8),"memorizingError");
            // 255 is the largest 8-bit value. It is named apart from the run 0..8, so codes 9 to
            // 254 have no label.
            x_FieldLimits.m_choices.put(BigInteger.valueOf(255),"genericError");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("code", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPT_PotenzaA extends DPT_Value_Power {
        public DPT_PotenzaA() throws DPTypeException {
            super();
            initName("DPT_PotenzaA");
        }
    }

    /**
     * One byte in three fields, in addField order: a 4-bit threshold, 3 bits of padding, then a
     * 1-bit beep flag. The widths add up to 4 + 3 + 1 = 8.
     */
    public static class SogliaTamperBeep extends DPType {
        public SogliaTamperBeep() throws DPTypeException {
            super("SogliaTamperBeep");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"max_15");
            // Labels count down as codes count up. From code 2 to 14 the label is 16 minus the
            // code, so code 2 is "14" and code 14 is "2". Code 1 is "max_15" and code 15 is
            // "min_1".
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"14");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"13");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"12");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"11");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(6),"10");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(7),"9");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(8),"8");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(9),"7");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(10),"6");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(11),"5");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(12),"4");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(13),"3");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(14),"2");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(15),"min_1");
            // A 4-bit field holds codes 0 to 15, and all 16 are named above.
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
            // UndefinedFieldLimits comes from getInstance() rather than new, so the padding and
            // boolean fields here use the same object that getInstance returns.
            UndefinedFieldLimits x_FieldLimits2 = UndefinedFieldLimits.getInstance();
            AbstractField x_Field2 = m_PaddingFieldConcrFactory.createField("padding-0", 3, x_FieldLimits2);
            x_Field2.setUnit("");
            addField(x_Field2);
            UndefinedFieldLimits x_FieldLimits3 = UndefinedFieldLimits.getInstance();
            AbstractField x_Field3 = m_BooleanFieldConcrFactory.createField("beep", 1, x_FieldLimits3);
            x_Field3.setUnit("");
            addField(x_Field3);
        }
    }

    public static class DPT_PlayStop extends DPType {
        public DPT_PlayStop() throws DPTypeException {
            super("DPT_PlayStop");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"stop");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"play");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPT_Forced_Off extends DPT_Switch {
        public DPT_Forced_Off() throws DPTypeException {
            super();
            initName("DPT_Forced_Off");
        }
    }

    public static class DPT_Info_LoadManagerOnOff extends DPT_Switch {
        public DPT_Info_LoadManagerOnOff() throws DPTypeException {
            super();
            initName("DPT_Info_LoadManagerOnOff");
        }
    }

    public static class LineaSoglie extends DPType {
        public LineaSoglie() throws DPTypeException {
            super("LineaSoglie");
            FloatRangeFieldLimits x_FieldLimits = new FloatRangeFieldLimits();
            // Two independent float fields, both in watts, each with its own limits object.
            AbstractField x_Field = m_Float32FieldConcrFactory.createField("power_0", 0, x_FieldLimits);
            x_Field.setUnit("W");
            addField(x_Field);
            FloatRangeFieldLimits x_FieldLimits2 = new FloatRangeFieldLimits();
            AbstractField x_Field2 = m_Float32FieldConcrFactory.createField("power_1", 0, x_FieldLimits2);
            x_Field2.setUnit("W");
            addField(x_Field2);
        }
    }

    public static class DPTDimmingValue6F extends DPType {
        public DPTDimmingValue6F() throws DPTypeException {
            super("DPTDimmingValue6F");
            IntRangeFieldLimits x_FieldLimits = new IntRangeFieldLimits();
            // No m_min or m_max is set, so the 16-bit field's range is whatever
            // IntRangeFieldLimits holds by default.
            AbstractField x_Field = m_UintRangeFieldConcrFactory.createField("value", 16, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPTEventSAIPanicAlarm extends DPType {
        public DPTEventSAIPanicAlarm() throws DPTypeException {
            super("DPTEventSAIPanicAlarm");
            UndefinedFieldLimits x_FieldLimits = UndefinedFieldLimits.getInstance();
            AbstractField x_Field = m_BooleanFieldConcrFactory.createField("panic_alarm", 1, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class SogliaLuminosita extends DPType {
        public SogliaLuminosita() throws DPTypeException {
            super("SogliaLuminosita");
            IntRangeFieldLimits x_FieldLimits = new IntRangeFieldLimits();
            // The 6-bit field could hold 0 to 63, but these limits cap it at 20.
            x_FieldLimits.m_min = BigInteger.valueOf(0);
            x_FieldLimits.m_max = BigInteger.valueOf(20);
            AbstractField x_Field = m_UintRangeFieldConcrFactory.createField("soglia", 6, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPT_Volume_Step extends DPT_Step {
        public DPT_Volume_Step() throws DPTypeException {
            super();
            initName("DPT_Volume_Step");
        }
    }

    /**
     * Choice codes 0 and 1 line up in order with the two channels added below.
     */
    public static class AdjustableSelectionInterfacciaContatti2In2Zone_Sai extends DPType {
        public AdjustableSelectionInterfacciaContatti2In2Zone_Sai() throws DPTypeException {
            super("AdjustableSelectionInterfacciaContatti2In2Zone_Sai");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"sai");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"sai31");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, x_FieldLimits);
            x_Field.setUnit("");
            // Channels are attached to the field before addField. Keep this list in step with the
            // choices above.
            x_Field.addGenericActivableChannel("CH_SAI");
            x_Field.addGenericActivableChannel("CH_SAI_31");
            addField(x_Field);
        }
    }

    public static class FunzionamentoBasculante extends DPType {
        public FunzionamentoBasculante() throws DPTypeException {
            super("FunzionamentoBasculante");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            // Six choices with codes 0 to 5 in an 8-bit field. The six channels added below follow
            // the same order, from "tasto_on_off" with CH_Main_Automation to "chiamata" with
            // CH_Chiamata.
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"tasto_on_off");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"dimmer");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"tapparelle");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"comando_scenario");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"audio");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"chiamata");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, x_FieldLimits);
            x_Field.setUnit("");
            x_Field.addGenericActivableChannel("CH_Main_Automation");
            x_Field.addGenericActivableChannel("CH_Dimmer_Automation");
            x_Field.addGenericActivableChannel("CH_Shutter_Automation");
            x_Field.addGenericActivableChannel("CH_Scene");
            x_Field.addGenericActivableChannel("CH_Audio");
            x_Field.addGenericActivableChannel("CH_Chiamata");
            addField(x_Field);
        }
    }

    public static class PollingByte extends DPType {
        public PollingByte() throws DPTypeException {
            super("PollingByte");
            IntRangeFieldLimits x_FieldLimits = new IntRangeFieldLimits();
            // No m_min or m_max is set, so the 8-bit field keeps the default range of
            // IntRangeFieldLimits.
            AbstractField x_Field = m_UintRangeFieldConcrFactory.createField("time", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class FunzionamentoPulsante extends DPType {
        public FunzionamentoPulsante() throws DPTypeException {
            super("FunzionamentoPulsante");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            // Codes start at 4. Codes 0 to 3, and 8 to 255, have no label in this field.
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"pulsante_toggle");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"pulsante_solo_on");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(6),"pulsante_solo_off");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(7),"pulsante_generico");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    /**
     * Same 0..100 field with scaling 2.55 as DPT_Scaling; only the name differs.
     */
    public static class DPT_Brightness extends DPT_Scaling {
        public DPT_Brightness() throws DPTypeException {
            super();
            initName("DPT_Brightness");
        }
    }

    /**
     * A 4-bit threshold with the same 16 labels as SogliaTamperBeep, followed by a 1-bit off/on
     * field, for 5 bits in all. There is no padding field, unlike SogliaTamperBeep.
     */
    public static class SogliaTamperSupervisioneRF extends DPType {
        public SogliaTamperSupervisioneRF() throws DPTypeException {
            super("SogliaTamperSupervisioneRF");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"max_15");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"14");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"13");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(4),"12");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(5),"11");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(6),"10");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(7),"9");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(8),"8");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(9),"7");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(10),"6");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(11),"5");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(12),"4");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(13),"3");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(14),"2");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(15),"min_1");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("soglia_tamper", 4, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
            // This field has its own limits object, so its choices do not mix with the threshold's
            // 16 codes.
            IntNamedChoiceFieldLimits x_FieldLimits2 = new IntNamedChoiceFieldLimits();
            x_FieldLimits2.m_choices.put(BigInteger.valueOf(0),"off");
            x_FieldLimits2.m_choices.put(BigInteger.valueOf(1),"on");
            AbstractField x_Field2 = m_UintNamedChoiceFieldConcrFactory.createField("supervisione", 1, x_FieldLimits2);
            x_Field2.setUnit("");
            addField(x_Field2);
        }
    }

    /**
     * Four named policies in an 8-bit field. Codes 4 to 255 have no label.
     */
    public static class PoliticheTxPotenza extends DPType {
        public PoliticheTxPotenza() throws DPTypeException {
            super("PoliticheTxPotenza");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"disabilitata");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"solo_a_tempo");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(2),"su_variazione");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(3),"a_tempo_se_variazione_oltre_soglia");
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("politica", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    /**
     * Reuses DPT_Start's 1-bit stop/start field under a new name.
     */
    public static class DPT_Timed_Dynamic_Mode extends DPT_Start {
        public DPT_Timed_Dynamic_Mode() throws DPTypeException {
            super();
            initName("DPT_Timed_Dynamic_Mode");
        }
    }

    public static class DPTInfoVolume extends DPType {
        public DPTInfoVolume() throws DPTypeException {
            super("DPTInfoVolume");
            IntRangeFieldLimits x_FieldLimits = new IntRangeFieldLimits();
            x_FieldLimits.m_min = BigInteger.valueOf(0);
            // The 8-bit field could hold 0 to 255, but these limits cap it at 100.
            x_FieldLimits.m_max = BigInteger.valueOf(100);
            AbstractField x_Field = m_UintRangeFieldConcrFactory.createField("value", 8, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
        }
    }

    public static class DPTControlDimming extends DPType {
        public DPTControlDimming() throws DPTypeException {
            super("DPTControlDimming");
            IntNamedChoiceFieldLimits x_FieldLimits = new IntNamedChoiceFieldLimits();
            x_FieldLimits.m_choices.put(BigInteger.valueOf(0),"stop");
            x_FieldLimits.m_choices.put(BigInteger.valueOf(1),"start");
            // The "azione" field is 3 bits wide, so it can hold codes 0 to 7, but only 0 and 1 are
            // named. The 1-bit "pulsante" field follows it, for 4 bits in all.
            AbstractField x_Field = m_UintNamedChoiceFieldConcrFactory.createField("azione", 3, x_FieldLimits);
            x_Field.setUnit("");
            addField(x_Field);
            IntNamedChoiceFieldLimits x_FieldLimits2 = new IntNamedChoiceFieldLimits();
            x_FieldLimits2.m_choices.put(BigInteger.valueOf(0),"down");
            x_FieldLimits2.m_choices.put(BigInteger.valueOf(1),"up");
            AbstractField x_Field2 = m_UintNamedChoiceFieldConcrFactory.createField("pulsante", 1, x_FieldLimits2);
            x_Field2.setUnit("");
            addField(x_Field2);
        }
    }

}
