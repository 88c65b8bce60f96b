package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintScalingRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Holds shared field factories and nested datapoint type classes, each of which
 * builds its fields and registers them with its base type.
 */
public class Knx_types {
    /**
     * One factory instance of each kind is shared by every constructor in this class. Each call
     * below passes its own name, bit width and limits, so these instances carry no per-field
     * settings.
     */
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
    static UintScalingRangeFieldConcrFactory m_UintScalingRangeFieldConcrFactory = new UintScalingRangeFieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();

    /**
     * A single field, "direction", one bit wide, with 0 named "decrease" and 1 named "increase".
     * DPTSkipDBRecord inherits this field by extending this class.
     */
    public static class DPT_Step extends DPType
    {
        public DPT_Step() throws DPTypeException
        {
            super("DPT_Step");

            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "decrease");
                        limits_1.m_choices.put( BigInteger.valueOf (1L), "increase");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "direction", 1, limits_1);

                field_1.setUnit( "");

                // Fields are registered in the order their blocks run. Moving a block changes the
                // position of that field within the type.
                this.addField( field_1);
            }
        }
    }

    /**
     * A single one-bit field, "action", with 0 named "off" and 1 named "on". DPTInfoOnOff reuses
     * this layout by extending this class.
     */
    public static class DPT_Switch extends DPType
    {
        public DPT_Switch() throws DPTypeException
        {
            super("DPT_Switch");

            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "off");
                        limits_1.m_choices.put( BigInteger.valueOf (1L), "on");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "action", 1, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

    /**
     * Eighteen 8-bit fields form six red, green and blue groups, named one to six. That is 18 × 8
     * = 144 bits, or 18 bytes, in all. Keep the red, green, blue order within each group when
     * adding or moving blocks.
     */
    public static class DPT_FadingShow_Colours extends DPType
    {
        public DPT_FadingShow_Colours() throws DPTypeException
        {
            super("DPT_FadingShow_Colours");

            {
                // No bounds are set here. The limits object is left as its constructor made it,
                // and the same holds for every colour component below.
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "red_one", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
                AbstractField        field_2 =        m_UintRangeFieldConcrFactory
                    .createField( "green_one", 8, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }

            {
                IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
                AbstractField        field_3 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_one", 8, limits_3);

                field_3.setUnit( "");

                this.addField( field_3);
            }

            {
                IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
                AbstractField        field_4 =        m_UintRangeFieldConcrFactory
                    .createField( "red_two", 8, limits_4);

                field_4.setUnit( "");

                this.addField( field_4);
            }

            {
                IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
                AbstractField        field_5 =        m_UintRangeFieldConcrFactory
                    .createField( "green_two", 8, limits_5);

                field_5.setUnit( "");

                this.addField( field_5);
            }

            {
                IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
                AbstractField        field_6 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_two", 8, limits_6);

                field_6.setUnit( "");

                this.addField( field_6);
            }

            {
                IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
                AbstractField        field_7 =        m_UintRangeFieldConcrFactory
                    .createField( "red_three", 8, limits_7);

                field_7.setUnit( "");

                this.addField( field_7);
            }

            {
                IntRangeFieldLimits limits_8 = new IntRangeFieldLimits();
                AbstractField        field_8 =        m_UintRangeFieldConcrFactory
                    .createField( "green_three", 8, limits_8);

                field_8.setUnit( "");

                this.addField( field_8);
            }

            {
                IntRangeFieldLimits limits_9 = new IntRangeFieldLimits();
                AbstractField        field_9 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_three", 8, limits_9);

                field_9.setUnit( "");

                this.addField( field_9);
            }

            {
                IntRangeFieldLimits limits_10 = new IntRangeFieldLimits();
                AbstractField        field_10 =        m_UintRangeFieldConcrFactory
                    .createField( "red_four", 8, limits_10);

                field_10.setUnit( "");

                this.addField( field_10);
            }

            {
                IntRangeFieldLimits limits_11 = new IntRangeFieldLimits();
                AbstractField        field_11 =        m_UintRangeFieldConcrFactory
                    .createField( "green_four", 8, limits_11);

                field_11.setUnit( "");

                this.addField( field_11);
            }

            {
                IntRangeFieldLimits limits_12 = new IntRangeFieldLimits();
                AbstractField        field_12 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_four", 8, limits_12);

                field_12.setUnit( "");

                this.addField( field_12);
            }

            {
                IntRangeFieldLimits limits_13 = new IntRangeFieldLimits();
                AbstractField        field_13 =        m_UintRangeFieldConcrFactory
                    .createField( "red_five", 8, limits_13);

                field_13.setUnit( "");

                this.addField( field_13);
            }

            {
                IntRangeFieldLimits limits_14 = new IntRangeFieldLimits();
                AbstractField        field_14 =        m_UintRangeFieldConcrFactory
                    .createField( "green_five", 8, limits_14);

                field_14.setUnit( "");

                this.addField( field_14);
            }

            {
                IntRangeFieldLimits limits_15 = new IntRangeFieldLimits();
                AbstractField        field_15 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_five", 8, limits_15);

                field_15.setUnit( "");

                this.addField( field_15);
            }

            {
                IntRangeFieldLimits limits_16 = new IntRangeFieldLimits();
                AbstractField        field_16 =        m_UintRangeFieldConcrFactory
                    .createField( "red_six", 8, limits_16);

                field_16.setUnit( "");

                this.addField( field_16);
            }

            {
                IntRangeFieldLimits limits_17 = new IntRangeFieldLimits();
                AbstractField        field_17 =        m_UintRangeFieldConcrFactory
                    .createField( "green_six", 8, limits_17);

                field_17.setUnit( "");

                this.addField( field_17);
            }

            {
                IntRangeFieldLimits limits_18 = new IntRangeFieldLimits();
                AbstractField        field_18 =        m_UintRangeFieldConcrFactory
                    .createField( "blue_six", 8, limits_18);

                field_18.setUnit( "");

                this.addField( field_18);
            }
        }
    }

    /**
     * Two 16-bit fields. The second field is bounded so that it can hold only the value 0.
     */
    public static class Identifier extends DPType
    {
        public Identifier() throws DPTypeException
        {
            super("Identifier");

            {
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "number", 16, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
                // Setting both m_min and m_max to 0 leaves 0 as the only value inside the bounds
                // of this 16-bit field.
                limits_2.m_min =                         BigInteger.valueOf (0L);
                limits_2.m_max =                         BigInteger.valueOf (0L);
                AbstractField        field_2 =        m_UintRangeFieldConcrFactory
                    .createField( "none", 16, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }
        }
    }

    /**
     * The implicit super() call runs the DPT_Switch constructor first. That registers the one-bit
     * "action" field under the name "DPT_Switch". initName then replaces only the name, so the
     * field layout stays identical to DPT_Switch.
     */
    public static class DPTInfoOnOff extends DPT_Switch
    {
        public DPTInfoOnOff() throws DPTypeException
        {
            initName( "DPTInfoOnOff");
        }
    }

    /**
     * A 3-bit "action" field is followed by a 1-bit "direction" field, making 4 bits in all.
     */
    public static class DPT_Control_Dimming extends DPType
    {
        public DPT_Control_Dimming() throws DPTypeException
        {
            super("DPT_Control_Dimming");

            {
                // The eight choices 0 to 7 name every value that 3 bits can hold. A further choice
                // would need a wider field.
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "break");
                        limits_1.m_choices.put( BigInteger.valueOf (1L), "step1");
                        limits_1.m_choices.put( BigInteger.valueOf (2L), "step2");
                        limits_1.m_choices.put( BigInteger.valueOf (3L), "step3");
                        limits_1.m_choices.put( BigInteger.valueOf (4L), "step4");
                        limits_1.m_choices.put( BigInteger.valueOf (5L), "step5");
                        limits_1.m_choices.put( BigInteger.valueOf (6L), "step6");
                        limits_1.m_choices.put( BigInteger.valueOf (7L), "step7");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "action", 3, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
                        limits_2.m_choices.put( BigInteger.valueOf (0L), "decrease");
                        limits_2.m_choices.put( BigInteger.valueOf (1L), "increase");
                AbstractField        field_2 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "direction", 1, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }
        }
    }

    /**
     * Two 3-bit counters, a 2-bit type selector and thirteen 8-bit characters. That is 3 + 3 + 2 +
     * 13 × 8 = 112 bits, or 14 bytes.
     */
    public static class DPTLowLevelVimarString extends DPType
    {
        public DPTLowLevelVimarString() throws DPTypeException
        {
            super("DPTLowLevelVimarString");

            {
                // Neither "sections" nor "index" gets bounds here, so each keeps whatever its
                // limits object was constructed with.
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "sections", 3, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
                AbstractField        field_2 =        m_UintRangeFieldConcrFactory
                    .createField( "index", 3, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }

            {
                // The four choices 0 to 3 fill every value of the 2-bit "type" field.
                IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
                        limits_3.m_choices.put( BigInteger.valueOf (0L), "playlist");
                        limits_3.m_choices.put( BigInteger.valueOf (1L), "artist");
                        limits_3.m_choices.put( BigInteger.valueOf (2L), "album");
                        limits_3.m_choices.put( BigInteger.valueOf (3L), "track");
                AbstractField        field_3 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "type", 2, limits_3);

                field_3.setUnit( "");

                this.addField( field_3);
            }

            {
                IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
                AbstractField        field_4 =        m_UintRangeFieldConcrFactory
                    .createField( "char_1", 8, limits_4);

                field_4.setUnit( "");

                this.addField( field_4);
            }

            {
                IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
                AbstractField        field_5 =        m_UintRangeFieldConcrFactory
                    .createField( "char_2", 8, limits_5);

                field_5.setUnit( "");

                this.addField( field_5);
            }

            {
                IntRangeFieldLimits limits_6 = new IntRangeFieldLimits();
                AbstractField        field_6 =        m_UintRangeFieldConcrFactory
                    .createField( "char_3", 8, limits_6);

                field_6.setUnit( "");

                this.addField( field_6);
            }

            {
                IntRangeFieldLimits limits_7 = new IntRangeFieldLimits();
                AbstractField        field_7 =        m_UintRangeFieldConcrFactory
                    .createField( "char_4", 8, limits_7);

                field_7.setUnit( "");

                this.addField( field_7);
            }

            {
                IntRangeFieldLimits limits_8 = new IntRangeFieldLimits();
                AbstractField        field_8 =        m_UintRangeFieldConcrFactory
                    .createField( "char_5", 8, limits_8);

                field_8.setUnit( "");

                this.addField( field_8);
            }

            {
                IntRangeFieldLimits limits_9 = new IntRangeFieldLimits();
                AbstractField        field_9 =        m_UintRangeFieldConcrFactory
                    .createField( "char_6", 8, limits_9);

                field_9.setUnit( "");

                this.addField( field_9);
            }

            {
                IntRangeFieldLimits limits_10 = new IntRangeFieldLimits();
                AbstractField        field_10 =        m_UintRangeFieldConcrFactory
                    .createField( "char_7", 8, limits_10);

                field_10.setUnit( "");

                this.addField( field_10);
            }

            {
                IntRangeFieldLimits limits_11 = new IntRangeFieldLimits();
                AbstractField        field_11 =        m_UintRangeFieldConcrFactory
                    .createField( "char_8", 8, limits_11);

                field_11.setUnit( "");

                this.addField( field_11);
            }

            {
                IntRangeFieldLimits limits_12 = new IntRangeFieldLimits();
                AbstractField        field_12 =        m_UintRangeFieldConcrFactory
                    .createField( "char_9", 8, limits_12);

                field_12.setUnit( "");

                this.addField( field_12);
            }

            {
                IntRangeFieldLimits limits_13 = new IntRangeFieldLimits();
                AbstractField        field_13 =        m_UintRangeFieldConcrFactory
                    .createField( "char_10", 8, limits_13);

                field_13.setUnit( "");

                this.addField( field_13);
            }

            {
                IntRangeFieldLimits limits_14 = new IntRangeFieldLimits();
                AbstractField        field_14 =        m_UintRangeFieldConcrFactory
                    .createField( "char_11", 8, limits_14);

                field_14.setUnit( "");

                this.addField( field_14);
            }

            {
                IntRangeFieldLimits limits_15 = new IntRangeFieldLimits();
                AbstractField        field_15 =        m_UintRangeFieldConcrFactory
                    .createField( "char_12", 8, limits_15);

                field_15.setUnit( "");

                this.addField( field_15);
            }

            {
                IntRangeFieldLimits limits_16 = new IntRangeFieldLimits();
                AbstractField        field_16 =        m_UintRangeFieldConcrFactory
                    .createField( "char_13", 8, limits_16);

                field_16.setUnit( "");

                this.addField( field_16);
            }
        }
    }

    /**
     * Five 64-bit parts make 5 × 64 = 320 bits, or 40 bytes, in all. No part is given bounds.
     */
    public static class DPTIRMessage extends DPType
    {
        public DPTIRMessage() throws DPTypeException
        {
            super("DPTIRMessage");

            {
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "part_1", 64, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntRangeFieldLimits limits_2 = new IntRangeFieldLimits();
                AbstractField        field_2 =        m_UintRangeFieldConcrFactory
                    .createField( "part_2", 64, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }

            {
                IntRangeFieldLimits limits_3 = new IntRangeFieldLimits();
                AbstractField        field_3 =        m_UintRangeFieldConcrFactory
                    .createField( "part_3", 64, limits_3);

                field_3.setUnit( "");

                this.addField( field_3);
            }

            {
                IntRangeFieldLimits limits_4 = new IntRangeFieldLimits();
                AbstractField        field_4 =        m_UintRangeFieldConcrFactory
                    .createField( "part_4", 64, limits_4);

                field_4.setUnit( "");

                this.addField( field_4);
            }

            {
                IntRangeFieldLimits limits_5 = new IntRangeFieldLimits();
                AbstractField        field_5 =        m_UintRangeFieldConcrFactory
                    .createField( "part_5", 64, limits_5);

                field_5.setUnit( "");

                this.addField( field_5);
            }
        }
    }

    /**
     * The single 8-bit "numero" field is limited to 0 to 31. That is 32 of the 256 bit patterns
     * that 8 bits can hold.
     */
    public static class Zona extends DPType
    {
        public Zona() throws DPTypeException
        {
            super("Zona");

            {
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                // These bounds, not the 8-bit width, are what restrict "numero" to 0 to 31.
                limits_1.m_min =                         BigInteger.valueOf (0L);
                limits_1.m_max =                         BigInteger.valueOf (31L);
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "numero", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

    /**
     * A 32-bit "code" field is followed by a 6-bit "user_type" and a 2-bit "function_type", making
     * 32 + 6 + 2 = 40 bits.
     */
    public static class CAKeysManageBadge extends DPType
    {
        public CAKeysManageBadge() throws DPTypeException
        {
            super("CAKeysManageBadge");

            {
                IntRangeFieldLimits limits_1 = new IntRangeFieldLimits();
                AbstractField        field_1 =        m_UintRangeFieldConcrFactory
                    .createField( "code", 32, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                IntNamedChoiceFieldLimits limits_2 = new IntNamedChoiceFieldLimits();
                        limits_2.m_choices.put( BigInteger.valueOf (0L), "user_key");
                        limits_2.m_choices.put( BigInteger.valueOf (1L), "master_key");
                        limits_2.m_choices.put( BigInteger.valueOf (2L), "user_key_sai");
                        limits_2.m_choices.put( BigInteger.valueOf (3L), "master_key_sai");
                        // 63 is the largest value six bits can hold (2^6 − 1). "none" therefore
                        // sits at the top of the range, apart from the choices 0 to 3.
                        limits_2.m_choices.put( BigInteger.valueOf (63L), "none");
                AbstractField        field_2 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "user_type", 6, limits_2);

                field_2.setUnit( "");

                this.addField( field_2);
            }

            {
                // The four choices 0 to 3 fill every value of the 2-bit "function_type" field.
                IntNamedChoiceFieldLimits limits_3 = new IntNamedChoiceFieldLimits();
                        limits_3.m_choices.put( BigInteger.valueOf (0L), "open_door");
                        limits_3.m_choices.put( BigInteger.valueOf (1L), "sai_manual_enable_disable");
                        limits_3.m_choices.put( BigInteger.valueOf (2L), "sai_enable");
                        limits_3.m_choices.put( BigInteger.valueOf (3L), "sai_enable_disable");
                AbstractField        field_3 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "function_type", 2, limits_3);

                field_3.setUnit( "");

                this.addField( field_3);
            }
        }
    }

    /**
     * Like DPTInfoOnOff, this type runs the DPT_Step constructor through the implicit super()
     * call. It keeps the "direction" field and only changes the name.
     */
    public static class DPTSkipDBRecord extends DPT_Step
    {
        public DPTSkipDBRecord() throws DPTypeException
        {
            initName( "DPTSkipDBRecord");
        }
    }

    public static class DPTSAIAlarmReset extends DPType
    {
        public DPTSAIAlarmReset() throws DPTypeException
        {
            super("DPTSAIAlarmReset");

            {
                // The limits here come from getInstance rather than being constructed per field,
                // as every other block in this class does.
                UndefinedFieldLimits limits_1 = UndefinedFieldLimits.getInstance();
                AbstractField        field_1 =        m_BooleanFieldConcrFactory
                    .createField( "reset", 1, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

    /**
     * An 8-bit field with only 0 and 3 named. Every other value it can hold has no name in this
     * type.
     */
    public static class FunzionamentoLedParzialeAudioTrackChSwitch extends DPType
    {
        public FunzionamentoLedParzialeAudioTrackChSwitch() throws DPTypeException
        {
            super("FunzionamentoLedParzialeAudioTrackChSwitch");

            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "disabilitato");
                        limits_1.m_choices.put( BigInteger.valueOf (3L), "sempre_acceso");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "funzionamento", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

    public static class FunzionamentoLedCompleto extends DPType
    {
        public FunzionamentoLedCompleto() throws DPTypeException
        {
            super("FunzionamentoLedCompleto");

            {
                // Choice 4 is skipped, so 0 to 3 and 5 to 7 are the named values. Each of 5 to 7
                // is its counterpart among 1 to 3 plus 4.
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "disabilitato");
                        limits_1.m_choices.put( BigInteger.valueOf (1L), "abilitato_con_verso_normale");
                        limits_1.m_choices.put( BigInteger.valueOf (2L), "abilitato_con_verso_invertito");
                        limits_1.m_choices.put( BigInteger.valueOf (3L), "sempre_acceso");
                        limits_1.m_choices.put( BigInteger.valueOf (5L), "centrale_abilitato_con_verso_normale");
                        limits_1.m_choices.put( BigInteger.valueOf (6L), "centrale_abilitato_con_verso_invertito");
                        limits_1.m_choices.put( BigInteger.valueOf (7L), "centrale_sempre_acceso");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "funzionamento", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

    /**
     * A "time_enable" choice is followed by a 16-bit scaled "time" field whose unit is
     * milliseconds.
     */
    public static class DPT_OffDelayEnabled extends DPType
    {
        public DPT_OffDelayEnabled() throws DPTypeException
        {
            super("DPT_OffDelayEnabled");

            {
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "disabled");
                        limits_1.m_choices.put( BigInteger.valueOf (1L), "enabled");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "time_enable", 0, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }

            {
                // A scaling field takes BigDecimal bounds and a BigDecimal scaling factor, unlike
                // the BigInteger limits used by the plain integer fields.
                IntScalingRangeFieldLimits limits_2 = new IntScalingRangeFieldLimits();
                limits_2.m_min =                         BigDecimal.valueOf (0L);
                // The bound 655 times the scaling 100 gives 65500. That stays within 65535, the
                // largest value a 16-bit field can hold.
                limits_2.m_max =                         BigDecimal.valueOf (655L);
                limits_2.m_scaling =                         BigDecimal.valueOf (100L);
                AbstractField        field_2 =        m_UintScalingRangeFieldConcrFactory
                    .createField( "time", 16, limits_2);

                // This is the only field in this class that is given a unit other than the empty
                // string.
                field_2.setUnit( "ms");

                this.addField( field_2);
            }
        }
    }

    public static class PullUpAdjustableAmbientListening extends DPType
    {
        public PullUpAdjustableAmbientListening() throws DPTypeException
        {
            super("PullUpAdjustableAmbientListening");

            {
                // Only the value 0 is named, even though the field is 8 bits wide.
                IntNamedChoiceFieldLimits limits_1 = new IntNamedChoiceFieldLimits();
                        limits_1.m_choices.put( BigInteger.valueOf (0L), "call");
                AbstractField        field_1 =        m_UintNamedChoiceFieldConcrFactory
                    .createField( "funzionamento", 8, limits_1);

                field_1.setUnit( "");

                this.addField( field_1);
            }
        }
    }

}
