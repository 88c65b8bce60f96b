package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintScalingRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Holder of DPType definitions. Each nested class builds its whole field list in its constructor,
 * and the order of the addField calls is the order of the fields in the type.
 */
public class Knx_types
{

    /**
     * These factories are shared by every nested constructor and created once when the class
     * loads. They are not final, so reassigning one changes every type built afterward.
     */
    static UintNamedChoiceFieldConcrFactory     m_UintNamedChoiceFieldConcrFactory      = new UintNamedChoiceFieldConcrFactory();
    static UintScalingRangeFieldConcrFactory    m_UintScalingRangeFieldConcrFactory     = new UintScalingRangeFieldConcrFactory();
    static PaddingFieldConcrFactory             m_PaddingFieldConcrFactory              = new PaddingFieldConcrFactory();
    static UintRangeFieldConcrFactory           m_UintRangeFieldConcrFactory            = new UintRangeFieldConcrFactory();


    public static class DPT_PlayStop extends DPType
    {
        /**
         * DPTypeException can come out of the field creation and addField calls below, so a
         * failure leaves no instance.
         */
        public DPT_PlayStop()
        throws DPTypeException
        {
            super("DPT_PlayStop");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "stop");
            f1.m_choices.put(BigInteger.valueOf(1), "play");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPT_Switch extends DPType
    {
        public DPT_Switch()
        throws DPTypeException
        {
            super("DPT_Switch");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "off");
            f1.m_choices.put(BigInteger.valueOf(1), "on");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPT_Enable extends DPType
    {
        public DPT_Enable()
        throws DPTypeException
        {
            super("DPT_Enable");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "disable");
            f1.m_choices.put(BigInteger.valueOf(1), "enable");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPT_Trigger extends DPType
    {
        public DPT_Trigger()
        throws DPTypeException
        {
            super("DPT_Trigger");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "no_action");
            f1.m_choices.put(BigInteger.valueOf(1), "trigger");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPTPlayDBRecord extends DPT_Trigger
    {
        public DPTPlayDBRecord()
        throws DPTypeException
        {
            super();
            // Runs after super(), which has already built the full DPT_Trigger field layout. The
            // type keeps that layout and only takes this name over the one the parent constructor
            // passed.
            initName("DPTPlayDBRecord");
        }
    }

    public static class PullUpAdjustableCall extends DPType
    {
        public PullUpAdjustableCall()
        throws DPTypeException
        {
            super("PullUpAdjustableCall");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            // Only the value 5 is named, so every other value of the 8-wide field has no choice.
            f1.m_choices.put(BigInteger.valueOf(5), "call");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class AttuatoreSmartAdjustableSelect extends DPType
    {
        public AttuatoreSmartAdjustableSelect()
        throws DPTypeException
        {
            super("AttuatoreSmartAdjustableSelect");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            // 255 is the highest value an 8-wide field holds, and it is kept apart from the
            // ordinary choices 0..2.
            f1.m_choices.put(BigInteger.valueOf(255), "none");
            f1.m_choices.put(BigInteger.valueOf(0), "dimmered");
            f1.m_choices.put(BigInteger.valueOf(1), "timed");
            f1.m_choices.put(BigInteger.valueOf(2), "alarm");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("value", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPTInfoSleep extends DPT_Enable
    {
        public DPTInfoSleep()
        throws DPTypeException
        {
            super();
            // Same pattern: the DPT_Enable layout stays unchanged and only the name is set after
            // super().
            initName("DPTInfoSleep");
        }
    }

    public static class FunzionamentoPulsanteBasculanteRicevitoreIR extends DPType
    {
        public FunzionamentoPulsanteBasculanteRicevitoreIR()
        throws DPTypeException
        {
            super("FunzionamentoPulsanteBasculanteRicevitoreIR");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "pulsante_toggle");
            f1.m_choices.put(BigInteger.valueOf(1), "pulsante_on_off");
            f1.m_choices.put(BigInteger.valueOf(2), "tasto_on_off");
            f1.m_choices.put(BigInteger.valueOf(3), "dimmer");
            f1.m_choices.put(BigInteger.valueOf(4), "tapparelle");
            f1.m_choices.put(BigInteger.valueOf(5), "comando_scenario");
            f1.m_choices.put(BigInteger.valueOf(6), "audio");
            f1.m_choices.put(BigInteger.valueOf(7), "chiamata");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPT_Info_ForcedOn extends DPT_Switch
    {
        public DPT_Info_ForcedOn()
        throws DPTypeException
        {
            super();
            // Same pattern: the DPT_Switch layout stays unchanged and only the name is set after
            // super().
            initName("DPT_Info_ForcedOn");
        }
    }

    public static class Segnalazioni extends DPType
    {
        public Segnalazioni()
        throws DPTypeException
        {
            super("Segnalazioni");
            
            // Padding takes the shared UndefinedFieldLimits instance, with no range or choices.
            // This 5-wide gap comes before the two 1-wide flags, so adding it later would shift
            // both flags.
            UndefinedFieldLimits f1 = UndefinedFieldLimits.getInstance();
            AbstractField f1_f = m_PaddingFieldConcrFactory.createField("padding-0", 5, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
            IntNamedChoiceFieldLimits f2 = new IntNamedChoiceFieldLimits();
            f2.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            f2.m_choices.put(BigInteger.valueOf(1), "abilitata");
            AbstractField f2_f = m_UintNamedChoiceFieldConcrFactory.createField("segnalazione_allarme_tecnico", 1, f2);
            f2_f.setUnit ("");
            addField(f2_f);
            
            IntNamedChoiceFieldLimits f3 = new IntNamedChoiceFieldLimits();
            f3.m_choices.put(BigInteger.valueOf(0), "disabilitata");
            f3.m_choices.put(BigInteger.valueOf(1), "abilitata");
            AbstractField f3_f = m_UintNamedChoiceFieldConcrFactory.createField("segnalazione_accessi", 1, f3);
            f3_f.setUnit ("");
            addField(f3_f);
            
        }
    }

    public static class PDT_Unsigned_Char extends DPType
    {
        public PDT_Unsigned_Char()
        throws DPTypeException
        {
            super("PDT_Unsigned_Char");
            
            // No m_min or m_max is set, so the limits are whatever IntRangeFieldLimits defaults
            // to.
            IntRangeFieldLimits f1 = new IntRangeFieldLimits();
            AbstractField f1_f = m_UintRangeFieldConcrFactory.createField("value", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPT_Volume_Scaling extends DPType
    {
        public DPT_Volume_Scaling()
        throws DPTypeException
        {
            super("DPT_Volume_Scaling");
            
            IntRangeFieldLimits f1 = new IntRangeFieldLimits();
                // Volume is bounded to 0..100 although an 8-wide field could carry 0..255.
                f1.m_min = BigInteger.valueOf(0);
                f1.m_max = BigInteger.valueOf(100);
            AbstractField f1_f = m_UintRangeFieldConcrFactory.createField("value", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class FunzionamentoBasculanteRicevitore1W extends DPType
    {
        public FunzionamentoBasculanteRicevitore1W()
        throws DPTypeException
        {
            super("FunzionamentoBasculanteRicevitore1W");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "tasto_on_off");
            f1.m_choices.put(BigInteger.valueOf(1), "dimmer");
            f1.m_choices.put(BigInteger.valueOf(2), "tapparelle");
            f1.m_choices.put(BigInteger.valueOf(3), "comando_scenario");
            f1.m_choices.put(BigInteger.valueOf(4), "audio");
            // 255 is the top 8-wide value, and it pairs with the last channel, "none".
            f1.m_choices.put(BigInteger.valueOf(255), "None");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, f1);
            f1_f.setUnit ("");
            // The six channels line up, in put order, with the six choices above: tasto_on_off
            // goes with CH_Main_Automation and so on down to None with "none". Adding or
            // reordering a choice without editing this list breaks that pairing.
            f1_f.addGenericActivableChannel("CH_Main_Automation");
            f1_f.addGenericActivableChannel("CH_Dimmer_Automation");
            f1_f.addGenericActivableChannel("CH_Shutter_Automation");
            f1_f.addGenericActivableChannel("CH_Scene");
            f1_f.addGenericActivableChannel("CH_Audio");
            f1_f.addGenericActivableChannel("none");
            addField(f1_f);
            
        }
    }

    public static class DPT_TimePeriod100Msec extends DPType
    {
        public DPT_TimePeriod100Msec()
        throws DPTypeException
        {
            super("DPT_TimePeriod100Msec");
            
            IntScalingRangeFieldLimits f1 = new IntScalingRangeFieldLimits();
                f1.m_min = BigDecimal.valueOf(0);
                f1.m_max = BigDecimal.valueOf(6553.5);
                f1.m_step = BigDecimal.valueOf(0.1);
                // The scaling turns seconds into the raw count: 0.1 s × 10 = 1, and the top value
                // 6553.5 × 10 = 65535, the largest number a 16-wide field holds. Changing m_step
                // or m_scaling alone breaks that match.
                f1.m_scaling = BigDecimal.valueOf(10);
            AbstractField f1_f = m_UintScalingRangeFieldConcrFactory.createField("time", 16, f1);
            f1_f.setUnit ("s");
            addField(f1_f);
            
        }
    }

    public static class DPT_Ramp extends DPType
    {
        public DPT_Ramp()
        throws DPTypeException
        {
            super("DPT_Ramp");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "no_ramp");
            f1.m_choices.put(BigInteger.valueOf(1), "ramp");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPTInfoPlayStop extends DPT_PlayStop
    {
        public DPTInfoPlayStop()
        throws DPTypeException
        {
            super();
            // Same pattern: the DPT_PlayStop layout stays unchanged and only the name is set after
            // super().
            initName("DPTInfoPlayStop");
        }
    }

    public static class FunzionamentoTapparellaLamelle extends DPType
    {
        public FunzionamentoTapparellaLamelle()
        throws DPTypeException
        {
            super("FunzionamentoTapparellaLamelle");
            
            IntScalingRangeFieldLimits f1 = new IntScalingRangeFieldLimits();
                f1.m_min = BigDecimal.valueOf(70);
                f1.m_max = BigDecimal.valueOf(1270);
                f1.m_step = BigDecimal.valueOf(10);
                // This uses the same arithmetic with a factor below one: 70 × 0.1 = 7 and 1270 ×
                // 0.1 = 127, the largest value a 7-wide field holds. Each step of 10 moves the raw
                // value by 1.
                f1.m_scaling = BigDecimal.valueOf(0.1);
            AbstractField f1_f = m_UintScalingRangeFieldConcrFactory.createField("step_lamelle", 7, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
            IntNamedChoiceFieldLimits f2 = new IntNamedChoiceFieldLimits();
            f2.m_choices.put(BigInteger.valueOf(0), "normale");
            f2.m_choices.put(BigInteger.valueOf(1), "lamellare");
            AbstractField f2_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 1, f2);
            f2_f.setUnit ("");
            addField(f2_f);
            
        }
    }

    public static class SET_RANGE_TEMPERATURE extends DPType
    {
        public SET_RANGE_TEMPERATURE()
        throws DPTypeException
        {
            super("SET_RANGE_TEMPERATURE");
            
            // Only the value 2 is named, so this field acts as a fixed service tag at the head of
            // the type.
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(2), "set_range_temperature");
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("service_id", 8, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
            IntRangeFieldLimits f2 = new IntRangeFieldLimits();
                f2.m_min = BigInteger.valueOf(0);
                // 64 lies well inside the 0..255 an 8-wide field can carry, so the limit and not
                // the width bounds the zone.
                f2.m_max = BigInteger.valueOf(64);
            AbstractField f2_f = m_UintRangeFieldConcrFactory.createField("zone", 8, f2);
            f2_f.setUnit ("");
            addField(f2_f);
            
            IntNamedChoiceFieldLimits f3 = new IntNamedChoiceFieldLimits();
            f3.m_choices.put(BigInteger.valueOf(0), "cooling");
            f3.m_choices.put(BigInteger.valueOf(1), "heating");
            AbstractField f3_f = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, f3);
            f3_f.setUnit ("");
            addField(f3_f);
            
            // The 1-wide state plus this 7-wide padding fill one 8-wide group, and the tx field
            // after it starts on the next group.
            UndefinedFieldLimits f4 = UndefinedFieldLimits.getInstance();
            AbstractField f4_f = m_PaddingFieldConcrFactory.createField("padding-0", 7, f4);
            f4_f.setUnit ("");
            addField(f4_f);
            
            IntNamedChoiceFieldLimits f5 = new IntNamedChoiceFieldLimits();
            f5.m_choices.put(BigInteger.valueOf(0), "t1");
            f5.m_choices.put(BigInteger.valueOf(1), "t2");
            f5.m_choices.put(BigInteger.valueOf(2), "t3");
            AbstractField f5_f = m_UintNamedChoiceFieldConcrFactory.createField("tx", 8, f5);
            f5_f.setUnit ("");
            addField(f5_f);
            
            IntRangeFieldLimits f6 = new IntRangeFieldLimits();
                f6.m_min = BigInteger.valueOf(0);
                f6.m_max = BigInteger.valueOf(24);
            // A 5-wide field holds 0..31, and the limit narrows it to 0..24. Hour (5) plus day (3)
            // fill one 8-wide group.
            AbstractField f6_f = m_UintRangeFieldConcrFactory.createField("hour", 5, f6);
            f6_f.setUnit ("");
            addField(f6_f);
            
            IntNamedChoiceFieldLimits f7 = new IntNamedChoiceFieldLimits();
            f7.m_choices.put(BigInteger.valueOf(0), "nan");
            f7.m_choices.put(BigInteger.valueOf(1), "monday");
            f7.m_choices.put(BigInteger.valueOf(2), "tuesday");
            f7.m_choices.put(BigInteger.valueOf(3), "wednesday");
            f7.m_choices.put(BigInteger.valueOf(4), "thursday");
            f7.m_choices.put(BigInteger.valueOf(5), "friday");
            f7.m_choices.put(BigInteger.valueOf(6), "saturday");
            f7.m_choices.put(BigInteger.valueOf(7), "sunday");
            // A 3-wide field holds exactly 0..7 and every value is named. Value 0, "nan", stands
            // for no day.
            AbstractField f7_f = m_UintNamedChoiceFieldConcrFactory.createField("day", 3, f7);
            f7_f.setUnit ("");
            addField(f7_f);
            
            IntRangeFieldLimits f8 = new IntRangeFieldLimits();
                f8.m_min = BigInteger.valueOf(0);
                f8.m_max = BigInteger.valueOf(59);
            // A 6-wide field holds 0..63, and the limit narrows it to 0..59.
            AbstractField f8_f = m_UintRangeFieldConcrFactory.createField("minutes", 6, f8);
            f8_f.setUnit ("");
            addField(f8_f);
            
            // Minutes (6) plus this 2-wide padding fill one 8-wide group. Its name repeats the
            // earlier padding field's name.
            UndefinedFieldLimits f9 = UndefinedFieldLimits.getInstance();
            AbstractField f9_f = m_PaddingFieldConcrFactory.createField("padding-0", 2, f9);
            f9_f.setUnit ("");
            addField(f9_f);
            
            IntRangeFieldLimits f10 = new IntRangeFieldLimits();
                f10.m_min = BigInteger.valueOf(0);
                f10.m_max = BigInteger.valueOf(59);
            // This field is bounded to 0..59 inside 0..63, and no padding follows it, so time
            // comes straight after.
            AbstractField f10_f = m_UintRangeFieldConcrFactory.createField("seconds", 6, f10);
            f10_f.setUnit ("");
            addField(f10_f);
            
            // With no m_min or m_max set, only the defaults of IntRangeFieldLimits and the 16
            // width bound this value.
            IntRangeFieldLimits f11 = new IntRangeFieldLimits();
            AbstractField f11_f = m_UintRangeFieldConcrFactory.createField("time", 16, f11);
            f11_f.setUnit ("m");
            addField(f11_f);
            
        }
    }

    public static class Password extends DPType
    {
        public Password()
        throws DPTypeException
        {
            super("Password");
            
            // No limits are set, so the 32 width and the IntRangeFieldLimits defaults are all that
            // bound the value.
            IntRangeFieldLimits f1 = new IntRangeFieldLimits();
            AbstractField f1_f = m_UintRangeFieldConcrFactory.createField("password", 32, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class FunzionamentoPompaCircolazione extends DPType
    {
        public FunzionamentoPompaCircolazione()
        throws DPTypeException
        {
            super("FunzionamentoPompaCircolazione");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(1), "bistabile");
            f1.m_choices.put(BigInteger.valueOf(0), "monostabile");
            f1.m_choices.put(BigInteger.valueOf(3), "pompa_circolazione");
            // A 2-wide field holds 0..3. Value 2 has no name here.
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 2, f1);
            f1_f.setUnit ("");
            // The channels follow the choices in put order. Bistabile and monostabile both take
            // CH_Main_Automation, which is why it appears twice, and pompa_circolazione takes
            // CH_Fancoil.
            f1_f.addGenericActivableChannel("CH_Main_Automation");
            f1_f.addGenericActivableChannel("CH_Main_Automation");
            f1_f.addGenericActivableChannel("CH_Fancoil");
            addField(f1_f);
            
        }
    }

    public static class DPTAudioMasterSlave extends DPType
    {
        public DPTAudioMasterSlave()
        throws DPTypeException
        {
            super("DPTAudioMasterSlave");
            
            IntNamedChoiceFieldLimits f1 = new IntNamedChoiceFieldLimits();
            f1.m_choices.put(BigInteger.valueOf(0), "slave");
            f1.m_choices.put(BigInteger.valueOf(1), "master_only");
            f1.m_choices.put(BigInteger.valueOf(2), "master_group");
            // A 2-wide field holds 0..3. Value 3 has no name here.
            AbstractField f1_f = m_UintNamedChoiceFieldConcrFactory.createField("type", 2, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
        }
    }

    public static class DPTEventSAIIntrusionAlarm extends DPType
    {
        public DPTEventSAIIntrusionAlarm()
        throws DPTypeException
        {
            super("DPTEventSAIIntrusionAlarm");
            
            // The time, address and zone fields carry no limits of their own beyond their widths
            // and the defaults.
            IntRangeFieldLimits f1 = new IntRangeFieldLimits();
            AbstractField f1_f = m_UintRangeFieldConcrFactory.createField("time", 32, f1);
            f1_f.setUnit ("");
            addField(f1_f);
            
            IntRangeFieldLimits f2 = new IntRangeFieldLimits();
            AbstractField f2_f = m_UintRangeFieldConcrFactory.createField("address", 16, f2);
            f2_f.setUnit ("");
            addField(f2_f);
            
            IntNamedChoiceFieldLimits f3 = new IntNamedChoiceFieldLimits();
            // The keys are sparse and follow no sequence. Any type value other than these nine has
            // no name.
            f3.m_choices.put(BigInteger.valueOf(51), "intrusion_alarm");
            f3.m_choices.put(BigInteger.valueOf(63), "rf_intrusion_alarm");
            f3.m_choices.put(BigInteger.valueOf(61), "shutters_alarm");
            f3.m_choices.put(BigInteger.valueOf(69), "antipanic_alarm");
            f3.m_choices.put(BigInteger.valueOf(70), "input1_alarm");
            f3.m_choices.put(BigInteger.valueOf(71), "input2_alarm");
            f3.m_choices.put(BigInteger.valueOf(74), "shutter_input1_alarm");
            f3.m_choices.put(BigInteger.valueOf(75), "shutter_input2_alarm");
            f3.m_choices.put(BigInteger.valueOf(83), "open_contact_alarm");
            AbstractField f3_f = m_UintNamedChoiceFieldConcrFactory.createField("type", 8, f3);
            f3_f.setUnit ("");
            addField(f3_f);
            
            IntRangeFieldLimits f4 = new IntRangeFieldLimits();
            AbstractField f4_f = m_UintRangeFieldConcrFactory.createField("zone", 8, f4);
            f4_f.setUnit ("");
            addField(f4_f);
            
        }
    }


}
