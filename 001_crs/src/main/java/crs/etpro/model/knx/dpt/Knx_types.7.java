package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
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
 * Holder for the data point type definitions, one nested class each. Every constructor builds its
 * layout by calling addField, so the order of those calls is the field order of the type.
 */
public class Knx_types {

    /**
     * These factories are shared by every constructor in this file. The fields are static and not
     * final, so reassigning one changes how every type built afterwards is created.
     */
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

    /**
     * Both named values, 0 and 1, together use the whole range of the one-bit field, so no raw
     * value is left without a name.
     */
    public static class DPT_Step extends DPType {
        public DPT_Step() throws DPTypeException {
            super("DPT_Step");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "decrease");
            fld_limits_1.m_choices.put(new BigInteger("1"), "increase");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class DPT_Alarm extends DPType {
        public DPT_Alarm() throws DPTypeException {
            super("DPT_Alarm");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "no_alarm");
            fld_limits_1.m_choices.put(new BigInteger("1"), "alarm");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class DPT_Enable extends DPType {
        public DPT_Enable() throws DPTypeException {
            super("DPT_Enable");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "disable");
            fld_limits_1.m_choices.put(new BigInteger("1"), "enable");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class DPT_Trigger extends DPType {
        public DPT_Trigger() throws DPTypeException {
            super("DPT_Trigger");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "no_action");
            fld_limits_1.m_choices.put(new BigInteger("1"), "trigger");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class DPT_Value_Power extends DPType {
        public DPT_Value_Power() throws DPTypeException {
            super("DPT_Value_Power");
            FloatRangeFieldLimits fld_limits_1 = new FloatRangeFieldLimits();
            AbstractField field_1 = m_Float32FieldConcrFactory.createField("power", 0, fld_limits_1);
            field_1.setUnit("W");
            addField(field_1);
        }
    }

    public static class DPT_Scaling extends DPType {
        public DPT_Scaling() throws DPTypeException {
            super("DPT_Scaling");
            IntScalingRangeFieldLimits fld_limits_1 = new IntScalingRangeFieldLimits();
            fld_limits_1.m_min = BigDecimal.valueOf(0);
            fld_limits_1.m_max = BigDecimal.valueOf(100);
            // BigDecimal.valueOf(double) goes through Double.toString, so this factor is exactly
            // 2.55 and not the nearest binary double. The top of the range scales to 100 * 2.55 =
            // 255, the largest value of the 8-bit field below.
            fld_limits_1.m_scaling = BigDecimal.valueOf(2.55);
            AbstractField field_1 = m_UintScalingRangeFieldConcrFactory.createField("value", 8, fld_limits_1);
            field_1.setUnit("%");
            addField(field_1);
        }
    }

    public static class DPT_ActiveEnergy extends DPType {
        public DPT_ActiveEnergy() throws DPTypeException {
            super("DPT_ActiveEnergy");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("signed_value", 32, fld_limits_1);
            field_1.setUnit("Wh");
            addField(field_1);
        }
    }

    /**
     * Four 8-bit fields, 32 bits in all. The serial number is split into two fields, with the most
     * significant byte added first. Swapping those two addField calls reverses the byte order.
     */
    public static class RadioDevicesManage extends DPType {
        public RadioDevicesManage() throws DPTypeException {
            super("RadioDevicesManage");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("type", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits fld_limits_2 = new IntRangeFieldLimits();
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("serial_number_msb", 8, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntRangeFieldLimits fld_limits_3 = new IntRangeFieldLimits();
            AbstractField field_3 = m_UintRangeFieldConcrFactory.createField("serial_number_lsb", 8, fld_limits_3);
            field_3.setUnit("");
            addField(field_3);
            IntRangeFieldLimits fld_limits_4 = new IntRangeFieldLimits();
            AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("group_index", 8, fld_limits_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }

    /**
     * Only the name differs from DPT_ActiveEnergy. The implicit super() runs the parent
     * constructor first, which adds the 32-wide field under the parent's name, and initName then
     * replaces the name. Any change to the parent's fields changes this type as well.
     */
    public static class DPT_Energia_Assoluta extends DPT_ActiveEnergy {
        public DPT_Energia_Assoluta() throws DPTypeException {
            initName("DPT_Energia_Assoluta");
        }
    }

    /**
     * Only the value 4 has a name in this 8-bit field. Every other value from 0 to 255 has no
     * label.
     */
    public static class PullUpAdjustableAudio extends DPType {
        public PullUpAdjustableAudio() throws DPTypeException {
            super("PullUpAdjustableAudio");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("4"), "audio");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Same pattern as above: DPT_Enable's constructor builds the one-bit disable/enable field, and
     * initName only renames it. Editing DPT_Enable changes this type too.
     */
    public static class DPT_Sleep extends DPT_Enable {
        public DPT_Sleep() throws DPTypeException {
            initName("DPT_Sleep");
        }
    }

    /**
     * The two channels are added in the same order the choices were put: 0 first, then 1.
     */
    public static class AdjustableSelectionDockingStation extends DPType {
        public AdjustableSelectionDockingStation() throws DPTypeException {
            super("AdjustableSelectionDockingStation");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "vimar");
            fld_limits_1.m_choices.put(new BigInteger("1"), " vimar_extended");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 1, fld_limits_1);
            field_1.setUnit("");
            field_1.addGenericActivableChannel("CH_DockingStation");
            field_1.addGenericActivableChannel("CH_DockingStationExtended");
            addField(field_1);
        }
    }

    /**
     * The layout is 40 + 6 + 2 = 48 bits, in the order code, user_type, function_type.
     */
    public static class CAKeysManageTransponder extends DPType {
        public CAKeysManageTransponder() throws DPTypeException {
            super("CAKeysManageTransponder");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("code", 40, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntNamedChoiceFieldLimits fld_limits_2 = new IntNamedChoiceFieldLimits();
            fld_limits_2.m_choices.put(new BigInteger("0"), "user_key");
            fld_limits_2.m_choices.put(new BigInteger("1"), "master_key");
            fld_limits_2.m_choices.put(new BigInteger("2"), "user_key_sai");
            fld_limits_2.m_choices.put(new BigInteger("3"), "master_key_sai");
            // 63 = 2^6 - 1 is the all-ones value of the 6-bit user_type field and is used as
            // "none". The values 4 to 62 between it and the key types have no name.
            fld_limits_2.m_choices.put(new BigInteger("63"), "none");
            AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("user_type", 6, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits fld_limits_3 = new IntNamedChoiceFieldLimits();
            fld_limits_3.m_choices.put(new BigInteger("0"), "open_door");
            fld_limits_3.m_choices.put(new BigInteger("1"), "sai_manual_enable_disable");
            fld_limits_3.m_choices.put(new BigInteger("2"), "sai_enable");
            fld_limits_3.m_choices.put(new BigInteger("3"), "sai_enable_disable");
            // The four choices 0 to 3 fill the whole 2-bit range of function_type.
            AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("function_type", 2, fld_limits_3);
            field_3.setUnit("");
            addField(field_3);
        }
    }

    public static class IRPullUpAdjustableDimmerRGB extends DPType {
        public IRPullUpAdjustableDimmerRGB() throws DPTypeException {
            super("IRPullUpAdjustableDimmerRGB");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("3"), "dimmer");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Reuses DPT_Trigger's layout unchanged, with no_action = 0 and trigger = 1; initName runs
     * after the parent constructor and only swaps the name.
     */
    public static class DPTSelectDBRecord extends DPT_Trigger {
        public DPTSelectDBRecord() throws DPTypeException {
            initName("DPTSelectDBRecord");
        }
    }

    public static class PullUpAdjustableOnOffVolume extends DPType {
        public PullUpAdjustableOnOffVolume() throws DPTypeException {
            super("PullUpAdjustableOnOffVolume");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("1"), "audio");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Reuses DPT_Step's one-bit decrease/increase field; only the name is replaced after the
     * parent constructor has run.
     */
    public static class DPTScanFrequency extends DPT_Step {
        public DPTScanFrequency() throws DPTypeException {
            initName("DPTScanFrequency");
        }
    }

    /**
     * The three fields add up to 2 + 5 + 1 = 8 bits. Each m_max is the largest value its width
     * holds: 2^2 - 1 = 3 and 2^5 - 1 = 31. A width change needs a matching change to its limit.
     */
    public static class SogliaAllarmeContatti extends DPType {
        public SogliaAllarmeContatti() throws DPTypeException {
            super("SogliaAllarmeContatti");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            fld_limits_1.m_min = BigInteger.valueOf(0);
            fld_limits_1.m_max = BigInteger.valueOf(3);
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("soglia_contatti", 2, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntRangeFieldLimits fld_limits_2 = new IntRangeFieldLimits();
            fld_limits_2.m_min = BigInteger.valueOf(0);
            fld_limits_2.m_max = BigInteger.valueOf(31);
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("soglia_tapparelle", 5, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits fld_limits_3 = new IntNamedChoiceFieldLimits();
            fld_limits_3.m_choices.put(new BigInteger("0"), "on");
            fld_limits_3.m_choices.put(new BigInteger("1"), "off");
            AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("corto_circuito", 1, fld_limits_3);
            field_3.setUnit("");
            addField(field_3);
        }
    }

    /**
     * Gets its whole field layout from DPT_Control_Dimming's no-argument constructor, which runs
     * before initName renames it.
     */
    public static class DPT_Control_Saturation extends DPT_Control_Dimming {
        public DPT_Control_Saturation() throws DPTypeException {
            initName("DPT_Control_Saturation");
        }
    }

    /**
     * The 7-bit padding comes first and the 1-bit flag last, 8 bits in all. Reordering these two
     * calls moves the flag to the other end of the byte.
     */
    public static class AntitamperParziale extends DPType {
        public AntitamperParziale() throws DPTypeException {
            super("AntitamperParziale");
            UndefinedFieldLimits fld_limits_1 = UndefinedFieldLimits.getInstance();
            AbstractField field_1 = m_PaddingFieldConcrFactory.createField("padding-0", 7, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            UndefinedFieldLimits fld_limits_2 = UndefinedFieldLimits.getInstance();
            AbstractField field_2 = m_BooleanFieldConcrFactory.createField("antitamper", 1, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }

    public static class DPT_OpenClose extends DPType {
        public DPT_OpenClose() throws DPTypeException {
            super("DPT_OpenClose");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "open");
            fld_limits_1.m_choices.put(new BigInteger("1"), "close");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Only 3 and 4 are named in this 8-bit field. Values 0 to 2 and 5 to 255 have no label.
     */
    public static class CallMode extends DPType {
        public CallMode() throws DPTypeException {
            super("CallMode");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("3"), "ambient_listening");
            fld_limits_1.m_choices.put(new BigInteger("4"), "call");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * The choices are put 255 first, then 0, which is not numeric order. The channels below follow
     * the same put order: "none", then CH_Dimmer_White.
     */
    public static class DPT_DimmerWhiteAdjustable extends DPType {
        public DPT_DimmerWhiteAdjustable() throws DPTypeException {
            super("DPT_DimmerWhiteAdjustable");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("255"), "none");
            fld_limits_1.m_choices.put(new BigInteger("0"), "white");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("mode", 8, fld_limits_1);
            field_1.setUnit("");
            field_1.addGenericActivableChannel("none");
            field_1.addGenericActivableChannel("CH_Dimmer_White");
            addField(field_1);
        }
    }

    public static class DPTDimmingValue63 extends DPType {
        public DPTDimmingValue63() throws DPTypeException {
            super("DPTDimmingValue63");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("value", 16, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Same one-bit no_alarm/alarm field as DPT_Alarm, under its own name.
     */
    public static class DPT_DispersionAlarm extends DPT_Alarm {
        public DPT_DispersionAlarm() throws DPTypeException {
            initName("DPT_DispersionAlarm");
        }
    }

    /**
     * The fields total 2 + 2 + 2 + 1 = 7 bits. repeat_mode and shuffle_mode both use 3 as "none".
     * play_pause names only 0 to 2, so 3 has no label there.
     */
    public static class DPTPBInfoStatus extends DPType {
        public DPTPBInfoStatus() throws DPTypeException {
            super("DPTPBInfoStatus");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "repeat_off");
            fld_limits_1.m_choices.put(new BigInteger("1"), "repeat_one_track");
            fld_limits_1.m_choices.put(new BigInteger("2"), "repeat_all_tracks");
            fld_limits_1.m_choices.put(new BigInteger("3"), "none");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("repeat_mode", 2, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
            IntNamedChoiceFieldLimits fld_limits_2 = new IntNamedChoiceFieldLimits();
            fld_limits_2.m_choices.put(new BigInteger("0"), "shuffle_off");
            fld_limits_2.m_choices.put(new BigInteger("1"), "shuffle_tracks");
            fld_limits_2.m_choices.put(new BigInteger("2"), "shuffle_albums");
            fld_limits_2.m_choices.put(new BigInteger("3"), "none");
            AbstractField field_2 = m_UintNamedChoiceFieldConcrFactory.createField("shuffle_mode", 2, fld_limits_2);
            field_2.setUnit("");
            addField(field_2);
            IntNamedChoiceFieldLimits fld_limits_3 = new IntNamedChoiceFieldLimits();
            fld_limits_3.m_choices.put(new BigInteger("0"), "pause");
            fld_limits_3.m_choices.put(new BigInteger("1"), "play");
            fld_limits_3.m_choices.put(new BigInteger("2"), "stop");
            AbstractField field_3 = m_UintNamedChoiceFieldConcrFactory.createField("play_pause", 2, fld_limits_3);
            field_3.setUnit("");
            addField(field_3);
            UndefinedFieldLimits fld_limits_4 = UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("connected", 1, fld_limits_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }

    /**
     * The named values have gaps: 1 and 5 to 8 carry no label, and the labels are not in
     * alphabetical step with the values.
     */
    public static class DPTActivationDeactivationSAI extends DPType {
        public DPTActivationDeactivationSAI() throws DPTypeException {
            super("DPTActivationDeactivationSAI");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "a");
            fld_limits_1.m_choices.put(new BigInteger("2"), "b");
            fld_limits_1.m_choices.put(new BigInteger("3"), "c");
            fld_limits_1.m_choices.put(new BigInteger("4"), "d");
            fld_limits_1.m_choices.put(new BigInteger("9"), "e");
            fld_limits_1.m_choices.put(new BigInteger("10"), "f");
            fld_limits_1.m_choices.put(new BigInteger("11"), "g");
            fld_limits_1.m_choices.put(new BigInteger("12"), "h");
            fld_limits_1.m_choices.put(new BigInteger("13"), "i");
            fld_limits_1.m_choices.put(new BigInteger("14"), "l");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("value", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    public static class DPT_Bool extends DPType {
        public DPT_Bool() throws DPTypeException {
            super("DPT_Bool");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "false");
            fld_limits_1.m_choices.put(new BigInteger("1"), "true");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("value", 1, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * The three channels are added in the put order of the choices: none = 0, misuratore = 17,
     * gestione_linea = 30. Keep both lists in the same order when adding to either.
     */
    public static class MisuratoreEnergiaChannelInfo extends DPType {
        public MisuratoreEnergiaChannelInfo() throws DPTypeException {
            super("MisuratoreEnergiaChannelInfo");
            IntNamedChoiceFieldLimits fld_limits_1 = new IntNamedChoiceFieldLimits();
            fld_limits_1.m_choices.put(new BigInteger("0"), "none");
            fld_limits_1.m_choices.put(new BigInteger("17"), "misuratore");
            fld_limits_1.m_choices.put(new BigInteger("30"), "gestione_linea");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("channel", 8, fld_limits_1);
            field_1.setUnit("");
            field_1.addGenericActivableChannel("none");
            field_1.addGenericActivableChannel("CH_Misuratore");
            field_1.addGenericActivableChannel("CH_GestioneLinea");
            addField(field_1);
        }
    }

    /**
     * The 8-bit field could hold 0 to 255, but the limits allow only 0 to 60.
     */
    public static class RitardoAttivazioneRidotto extends DPType {
        public RitardoAttivazioneRidotto() throws DPTypeException {
            super("RitardoAttivazioneRidotto");
            IntRangeFieldLimits fld_limits_1 = new IntRangeFieldLimits();
            fld_limits_1.m_min = BigInteger.valueOf(0);
            fld_limits_1.m_max = BigInteger.valueOf(60);
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("ritardo", 8, fld_limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }

    /**
     * Keeps DPT_Scaling's 0..100 % field and its 2.55 factor unchanged; only the name differs.
     */
    public static class DPT_Info_Brightness extends DPT_Scaling {
        public DPT_Info_Brightness() throws DPTypeException {
            initName("DPT_Info_Brightness");
        }
    }

    /**
     * Keeps DPT_Value_Power's float field and its "W" unit; only the name differs.
     */
    public static class DPT_PotenzaR extends DPT_Value_Power {
        public DPT_PotenzaR() throws DPTypeException {
            initName("DPT_PotenzaR");
        }
    }
}
