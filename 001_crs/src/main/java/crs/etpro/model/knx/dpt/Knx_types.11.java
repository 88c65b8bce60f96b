package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.Float32FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import crs.etpro.model.knx.dpt.fields.VimarStringFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.VimarStringFieldLimits;
import java.math.BigInteger;

/**
 * Nested data-point type classes, each built from field factories and limits.
 */
public class Knx_types {
    
    // FIELD FACTORIES ==============================================================
    
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory =
        new BooleanFieldConcrFactory();
    static VimarStringFieldConcrFactory m_VimarStringFieldConcrFactory =
        new VimarStringFieldConcrFactory();
    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory =
        new PaddingFieldConcrFactory();
    
    static Float32FieldConcrFactory m_Float32FieldConcrFactory =
        new Float32FieldConcrFactory();

    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory =
        new UintRangeFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory =
        new UintNamedChoiceFieldConcrFactory();

    /**
     * DPT_DispersionAlarmReset extends this class, so any change to its field list also changes
     * that type.
     */
    public static class DPT_Reset extends DPType {
        // Reset operation
        
        public DPT_Reset()
                throws DPTypeException {
            // The type name passed to the superclass is the same as the class name. Subclasses
            // that reuse these fields change only this name, through initName.
            super("DPT_Reset");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "no_action");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "reset");
            // Values 0 and 1 use the 1-bit width exactly, so a third choice would need a wider
            // field.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    /**
     * DPTChiamataGeneraleOnOff and DPTInfoChiamataGeneraleOnOff extend this class and take its
     * single action field unchanged.
     */
    public static class DPT_Switch extends DPType {
        // 1 bit control
        
        public DPT_Switch()
                throws DPTypeException {
            super("DPT_Switch");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "off");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "on");
            // Value 0 is "off" and 1 is "on" in a single bit. Both DPTChiamataGeneraleOnOff and
            // DPTInfoChiamataGeneraleOnOff inherit this mapping.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    /**
     * DPT_Tensione extends this class, so it inherits this field along with its "V" unit.
     */
    public static class DPT_Value_Electric_Potential extends DPType {
        // Electric potential
        
        public DPT_Value_Electric_Potential()
                throws DPTypeException {
            super("DPT_Value_Electric_Potential");

            {
          
            FloatRangeFieldLimits limits_1 = new FloatRangeFieldLimits();
            AbstractField field_1 =
                m_Float32FieldConcrFactory.createField("electric_potential", 0, limits_1);
            field_1.setUnit("V");
            addField(field_1);
            }
        }
    }

    public static class DPTSAIStatusResponse extends DPType {
        // Zone status response: zone 9, padding, then zones 1 to 8
        
        public DPTSAIStatusResponse()
                throws DPTypeException {
            super("DPTSAIStatusResponse");

            {
            UndefinedFieldLimits limits_1 =  UndefinedFieldLimits.getInstance();
            AbstractField field_1 = m_BooleanFieldConcrFactory.createField("zone_9", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            UndefinedFieldLimits limits_2 =  UndefinedFieldLimits.getInstance();
            // The 7 padding bits fill out the byte after zone_9, so zones 1 to 8 take the next 8
            // bits: 1 + 7 + 8 = 16 bits in all. Any change to this width shifts every zone flag
            // added after it.
            AbstractField field_2 = m_PaddingFieldConcrFactory.createField("padding-0", 7, limits_2);
            field_2.setUnit("");
            addField(field_2);
            }
            {
            UndefinedFieldLimits limits_3 =  UndefinedFieldLimits.getInstance();
            AbstractField field_3 = m_BooleanFieldConcrFactory.createField("zone_1", 1, limits_3);
            field_3.setUnit("");
            addField(field_3);
            }
            {
            UndefinedFieldLimits limits_4 =  UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("zone_2", 1, limits_4);
            field_4.setUnit("");
            addField(field_4);
            }
            {
            UndefinedFieldLimits limits_5 =  UndefinedFieldLimits.getInstance();
            AbstractField field_5 = m_BooleanFieldConcrFactory.createField("zone_3", 1, limits_5);
            field_5.setUnit("");
            addField(field_5);
            }
            {
            UndefinedFieldLimits limits_6 =  UndefinedFieldLimits.getInstance();
            AbstractField field_6 = m_BooleanFieldConcrFactory.createField("zone_4", 1, limits_6);
            field_6.setUnit("");
            addField(field_6);
            }
            {
            UndefinedFieldLimits limits_7 =  UndefinedFieldLimits.getInstance();
            AbstractField field_7 = m_BooleanFieldConcrFactory.createField("zone_5", 1, limits_7);
            field_7.setUnit("");
            addField(field_7);
            }
            {
            UndefinedFieldLimits limits_8 =  UndefinedFieldLimits.getInstance();
            AbstractField field_8 = m_BooleanFieldConcrFactory.createField("zone_6", 1, limits_8);
            field_8.setUnit("");
            addField(field_8);
            }
            {
            UndefinedFieldLimits limits_9 =  UndefinedFieldLimits.getInstance();
            AbstractField field_9 = m_BooleanFieldConcrFactory.createField("zone_7", 1, limits_9);
            field_9.setUnit("");
            addField(field_9);
            }
            {
            UndefinedFieldLimits limits_10 =  UndefinedFieldLimits.getInstance();
            AbstractField field_10 = m_BooleanFieldConcrFactory.createField("zone_8", 1, limits_10);
            field_10.setUnit("");
            addField(field_10);
            }
        }
    }

    public static class PullUpAdjustableScene extends DPType {
        // Adjustable Scene
        
        public PullUpAdjustableScene()
                throws DPTypeException {
            super("PullUpAdjustableScene");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            // Only value 3 has a name in this 8-bit field; every other raw value is left without a
            // label.
            limits_1.m_choices.put(BigInteger.valueOf(3l), "comando_scenario");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPTAttuazioneTermostato_H extends DPType {
        // Stato funzionamento del termostato (off / caldo / freddo)
        
        public DPTAttuazioneTermostato_H()
                throws DPTypeException {
            super("DPTAttuazioneTermostato_H");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "off");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "caldo");
            limits_1.m_choices.put(BigInteger.valueOf(2l), "freddo");
            // 0, 1 and 2 are named within 8 bits; any other raw value has no label.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPT_DispersionAlarmReset extends DPT_Reset {
        
        /**
         * Java runs the no-argument DPT_Reset constructor before this body, so the state field is
         * already added when initName runs.
         */
        public DPT_DispersionAlarmReset()
                throws DPTypeException {
            // fields come from the superclass, only the name is replaced
            initName("DPT_DispersionAlarmReset");
        }
    }

    public static class DPTGenericCommandTx extends DPType {
        
        public DPTGenericCommandTx()
                throws DPTypeException {
            super("DPTGenericCommandTx");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "none");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "register");
            limits_1.m_choices.put(BigInteger.valueOf(2l), "unregister");
            limits_1.m_choices.put(BigInteger.valueOf(3l), "skip_up");
            limits_1.m_choices.put(BigInteger.valueOf(4l), "skip_down");
            // 3 bits can carry 0 to 7, but only 0 to 4 have names.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("action", 3, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            UndefinedFieldLimits limits_2 =  UndefinedFieldLimits.getInstance();
            // The first byte is action (3 bits), then this padding (4), then read (1). Zone,
            // channel and priority then take 8 bits each, so the type spans 8 + 3 × 8 = 32 bits.
            AbstractField field_2 = m_PaddingFieldConcrFactory.createField("padding-0", 4, limits_2);
            field_2.setUnit("");
            addField(field_2);
            }
            {
            UndefinedFieldLimits limits_3 =  UndefinedFieldLimits.getInstance();
            AbstractField field_3 = m_BooleanFieldConcrFactory.createField("read", 1, limits_3);
            field_3.setUnit("");
            addField(field_3);
            }
            {
            IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
            limits_4.m_min = BigInteger.valueOf(0l);
            // The zone is capped at 64, although 8 bits could carry up to 255.
            limits_4.m_max = BigInteger.valueOf(64l);
            AbstractField field_4 = m_UintRangeFieldConcrFactory.createField("zone", 8, limits_4);
            field_4.setUnit("");
            addField(field_4);
            }
            {
            IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
            limits_5.m_min = BigInteger.valueOf(0l);
            limits_5.m_max = BigInteger.valueOf(3l);
            // The channel is limited to 0 to 3 inside a full byte.
            AbstractField field_5 = m_UintRangeFieldConcrFactory.createField("channel", 8, limits_5);
            field_5.setUnit("");
            addField(field_5);
            }
            {
            IntNamedChoiceFieldLimits limits_6 = new IntNamedChoiceFieldLimits();
            // A lower raw value means a higher priority: 0 is "max" and 15 is "min". The same
            // table is written out again in Priority, and an edit here does not reach that copy.
            limits_6.m_choices.put(BigInteger.valueOf(0l), "max");
            limits_6.m_choices.put(BigInteger.valueOf(1l), "1");
            limits_6.m_choices.put(BigInteger.valueOf(2l), "2");
            limits_6.m_choices.put(BigInteger.valueOf(3l), "3");
            limits_6.m_choices.put(BigInteger.valueOf(4l), "4");
            limits_6.m_choices.put(BigInteger.valueOf(5l), "5");
            limits_6.m_choices.put(BigInteger.valueOf(6l), "6");
            limits_6.m_choices.put(BigInteger.valueOf(7l), "7");
            limits_6.m_choices.put(BigInteger.valueOf(8l), "8");
            limits_6.m_choices.put(BigInteger.valueOf(9l), "9");
            limits_6.m_choices.put(BigInteger.valueOf(10l), "10");
            limits_6.m_choices.put(BigInteger.valueOf(11l), "11");
            limits_6.m_choices.put(BigInteger.valueOf(12l), "12");
            limits_6.m_choices.put(BigInteger.valueOf(13l), "13");
            limits_6.m_choices.put(BigInteger.valueOf(14l), "14");
            limits_6.m_choices.put(BigInteger.valueOf(15l), "min");
            AbstractField field_6 = m_UintNamedChoiceFieldConcrFactory.createField("priority", 8, limits_6);
            field_6.setUnit("");
            addField(field_6);
            }
        }
    }

    public static class DPTVimarString extends DPType {
        
        public DPTVimarString()
                throws DPTypeException {
            super("DPTVimarString");

            {
            VimarStringFieldLimits limits_1 = new VimarStringFieldLimits();
            AbstractField field_1 = m_VimarStringFieldConcrFactory.createField("string", 500, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class Timer extends DPType {
        
        public Timer()
                throws DPTypeException {
            super("Timer");

            {
            IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
            limits_1.m_min = BigInteger.valueOf(0l);
            // The timer is capped at 250, below the 255 that 8 bits allow.
            limits_1.m_max = BigInteger.valueOf(250l);
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("timer", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPT_TimePeriodMin extends DPType {
        // Time period in minutes
        
        public DPT_TimePeriodMin()
                throws DPTypeException {
            super("DPT_TimePeriodMin");

            {
            // No min or max is set here. The accepted range of this 16-bit field is whatever
            // IntRangeFieldLimits holds by default.
            IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("time", 16, limits_1);
            field_1.setUnit("m");
            addField(field_1);
            }
        }
    }

    public static class DPT_SceneNumber extends DPType {
        // Scene number
        
        public DPT_SceneNumber()
                throws DPTypeException {
            super("DPT_SceneNumber");

            {
            IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
            limits_1.m_min = BigInteger.valueOf(0l);
            limits_1.m_max = BigInteger.valueOf(63l);
            // 6 bits hold 0 to 63, so this max already uses the full width. A larger scene number
            // needs a wider field as well as a new max.
            AbstractField field_1 = m_UintRangeFieldConcrFactory.createField("number", 6, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPT_Tensione extends DPT_Value_Electric_Potential {
        // fields come from the superclass, only the name is replaced
        public DPT_Tensione()
                throws DPTypeException {
            // The implicit DPT_Value_Electric_Potential constructor has already added the
            // electric_potential field in volts by the time this line runs.
            initName("DPT_Tensione");
        }
    }

    public static class Priority extends DPType {
        // Can manage 16 levels of priority
        
        public Priority()
                throws DPTypeException {
            super("Priority");

            {
            // This is the same 0 = "max" to 15 = "min" table as the priority field of
            // DPTGenericCommandTx. Both copies have to be edited together to stay alike.
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "max");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "1");
            limits_1.m_choices.put(BigInteger.valueOf(2l), "2");
            limits_1.m_choices.put(BigInteger.valueOf(3l), "3");
            limits_1.m_choices.put(BigInteger.valueOf(4l), "4");
            limits_1.m_choices.put(BigInteger.valueOf(5l), "5");
            limits_1.m_choices.put(BigInteger.valueOf(6l), "6");
            limits_1.m_choices.put(BigInteger.valueOf(7l), "7");
            limits_1.m_choices.put(BigInteger.valueOf(8l), "8");
            limits_1.m_choices.put(BigInteger.valueOf(9l), "9");
            limits_1.m_choices.put(BigInteger.valueOf(10l), "10");
            limits_1.m_choices.put(BigInteger.valueOf(11l), "11");
            limits_1.m_choices.put(BigInteger.valueOf(12l), "12");
            limits_1.m_choices.put(BigInteger.valueOf(13l), "13");
            limits_1.m_choices.put(BigInteger.valueOf(14l), "14");
            limits_1.m_choices.put(BigInteger.valueOf(15l), "min");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("priority", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPT_Value_Frequency extends DPType {
        // Frequency
        
        public DPT_Value_Frequency()
                throws DPTypeException {
            super("DPT_Value_Frequency");

            {
            FloatRangeFieldLimits limits_1 = new FloatRangeFieldLimits();
            AbstractField field_1 =
                m_Float32FieldConcrFactory.createField("frequency", 0, limits_1);
            field_1.setUnit("Hz");
            addField(field_1);
            }
        }
    }

    public static class DPTChannel extends DPType {
        // Single byte to determine the 5 channel selectable
        
        public DPTChannel()
                throws DPTypeException {
            super("DPTChannel");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            // Each name is one above its raw value, so 2 stands for channel "3". Value 4 is
            // "undefined" rather than a fifth channel.
            limits_1.m_choices.put(BigInteger.valueOf(0l), "1");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "2");
            limits_1.m_choices.put(BigInteger.valueOf(2l), "3");
            limits_1.m_choices.put(BigInteger.valueOf(3l), "4");
            limits_1.m_choices.put(BigInteger.valueOf(4l), "undefined");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("number", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPTChiamataGeneraleOnOff extends DPT_Switch {
        // fields come from the superclass, only the name is replaced
        public DPTChiamataGeneraleOnOff()
                throws DPTypeException {
            // The implicit DPT_Switch constructor has already added the one-bit action field
            // before this rename.
            initName("DPTChiamataGeneraleOnOff");
        }
    }

    public static class RitardoAttivazione extends DPType {
        
        public RitardoAttivazione()
                throws DPTypeException {
            super("RitardoAttivazione");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "seconds");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "minutes");
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("measure", 0, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
            limits_2.m_min = BigInteger.valueOf(0l);
            limits_2.m_max = BigInteger.valueOf(200l);
            // The delay is limited to 0 to 200 inside 8 bits.
            AbstractField field_2 = m_UintRangeFieldConcrFactory.createField("delay", 8, limits_2);
            field_2.setUnit("s");
            addField(field_2);
            }
        }
    }

    public static class AutonomiaBatteria extends DPType {
        
        public AutonomiaBatteria()
                throws DPTypeException {
            super("AutonomiaBatteria");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "1h");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "3h");
            // Only 0 ("1h") and 1 ("3h") are named in this 8-bit field.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("autonomia_lampada", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
        }
    }

    public static class DPTDeviceStatusBadge extends DPType {
        // Struttura della risposta per lo stato dell'apparecchio (carta inserita, allarme tamper)
        
        public DPTDeviceStatusBadge()
                throws DPTypeException {
            super("DPTDeviceStatusBadge");

            {
            UndefinedFieldLimits limits_1 =  UndefinedFieldLimits.getInstance();
            // Fields are added in call order. carta_inserita follows one padding bit, and
            // allarme_tamper follows three more. Reordering these blocks or changing a padding
            // width moves both flags.
            AbstractField field_1 = m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            UndefinedFieldLimits limits_2 =  UndefinedFieldLimits.getInstance();
            AbstractField field_2 = m_BooleanFieldConcrFactory.createField("carta_inserita", 1, limits_2);
            field_2.setUnit("");
            addField(field_2);
            }
            {
            UndefinedFieldLimits limits_3 =  UndefinedFieldLimits.getInstance();
            AbstractField field_3 = m_PaddingFieldConcrFactory.createField("padding-1", 3, limits_3);
            field_3.setUnit("");
            addField(field_3);
            }
            {
            UndefinedFieldLimits limits_4 =  UndefinedFieldLimits.getInstance();
            AbstractField field_4 = m_BooleanFieldConcrFactory.createField("allarme_tamper", 1, limits_4);
            field_4.setUnit("");
            addField(field_4);
            }
        }
    }

    public static class DPT_Info_Status extends DPType {
        // Stati auto / forced on-off + padding
        
        public DPT_Info_Status()
                throws DPTypeException {
            super("DPT_Info_Status");

            {
            IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
            limits_1.m_choices.put(BigInteger.valueOf(0l), "auto_on");
            limits_1.m_choices.put(BigInteger.valueOf(1l), "auto_off");
            limits_1.m_choices.put(BigInteger.valueOf(2l), "forced_on");
            limits_1.m_choices.put(BigInteger.valueOf(3l), "forced_off");
            // 2 bits hold exactly the four states 0 to 3. Together with the 6 padding bits after
            // it, the type fills 8 bits.
            AbstractField field_1 = m_UintNamedChoiceFieldConcrFactory.createField("status", 2, limits_1);
            field_1.setUnit("");
            addField(field_1);
            }
            {
            UndefinedFieldLimits limits_2 =  UndefinedFieldLimits.getInstance();
            AbstractField field_2 = m_PaddingFieldConcrFactory.createField("padding-0", 6, limits_2);
            field_2.setUnit("");
            addField(field_2);
            }
        }
    }

    public static class DPTInfoChiamataGeneraleOnOff extends DPT_Switch {
        // fields come from the superclass, only the name is replaced
        public DPTInfoChiamataGeneraleOnOff()
                throws DPTypeException {
            // The action field with its off/on choices is already in place from DPT_Switch when
            // this rename runs.
            initName("DPTInfoChiamataGeneraleOnOff");
        }
    }

}
