package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

/**
 * Knx_types only holds nested DPType classes. Each constructor passes its type name to super, then
 * builds its fields one by one and adds them in order. The number after the field name in
 * createField is the field width. The 8 on every byteN field and the 32 on the 4-byte count read
 * as bits.
 */
public class Knx_types {
    /**
     * The three factories are static and shared by every type built here. Each createField call
     * returns a new field, so sharing a factory does not make fields share state.
     */
    static BooleanFieldConcrFactory m_BooleanFieldConcrFactory = new BooleanFieldConcrFactory();
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
    public static class DPT_Step extends DPType {
        public DPT_Step() throws DPTypeException {
            super("DPT_Step");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                // A new limits object is built for each field, so no two fields are handed the
                // same choice map.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"decrease");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"increase");
                // A 1-wide field holds only codes 0 and 1, and both are named here.
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DPT_Alarm extends DPType {
        public DPT_Alarm() throws DPTypeException {
            super("DPT_Alarm");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"no_alarm");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"alarm");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("state", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DPT_Value_4_Ucount extends DPType {
        public DPT_Value_4_Ucount() throws DPTypeException {
            super("DPT_Value_4_Ucount ");
            AbstractField lv_Field;
            IntRangeFieldLimits lv_RangeFieldLimits;
            {
                // No min or max is set, so the limits stay as constructed, unlike
                // DurataAttuazionePirPlus which sets both.
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("value", 32, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DPT_Switch extends DPType {
        public DPT_Switch() throws DPTypeException {
            super("DPT_Switch");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"on");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("action", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DPT_UpDown extends DPType {
        public DPT_UpDown() throws DPTypeException {
            super("DPT_UpDown");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"up");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"down");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DPT_Value_Power extends DPType {
        public DPT_Value_Power() throws DPTypeException {
            super("DPT_Value_Power");
            AbstractField lv_Field;
            FloatRangeFieldLimits lv_FloatRangeFieldLimits;
            {
                lv_FloatRangeFieldLimits = new FloatRangeFieldLimits();
                lv_Field = m_Float32FieldConcrFactory.createField("power", 0, lv_FloatRangeFieldLimits);
                // "W" is the only non-empty unit set in this file; every other field gets an empty
                // unit.
                lv_Field.setUnit("W");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * There are ten 8-wide fields, byte0..byte9, 80 in all, or ten bytes. The addField order is
     * the byte order, so a new byte belongs at the end.
     */
    public static class PDTFunction extends DPType {
        public PDTFunction() throws DPTypeException {
            super("PDTFunction");
            AbstractField lv_Field;
            IntRangeFieldLimits lv_RangeFieldLimits;
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte0", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte1", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte2", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte3", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte4", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte5", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte6", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte7", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte8", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("byte9", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * Java runs the no-argument DPT_Value_4_Ucount constructor first, so the 32-wide "value" field
     * is already in place. initName then only replaces the type name.
     */
    public static class DPT_ContatoreParziale extends DPT_Value_4_Ucount {
        public DPT_ContatoreParziale() throws DPTypeException {
            initName("DPT_ContatoreParziale");
        }
    }
    public static class PullUpChannelInfo extends DPType {
        public PullUpChannelInfo() throws DPTypeException {
            super("PullUpChannelInfo");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                    // The codes have gaps: 6, 11 and 17 to 27 have no name. The highest code, 28,
                    // still fits the 8-wide field, which spans 0..255.
                    lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"none");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"switch");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"carichi");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(3),"dimmer");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4),"shutter");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(5),"scene");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(7),"audio_onoff_volume");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(8),"audio_chplus_trackplus");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(9),"audio_sleep");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(10),"ascolto_ambientale");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(12),"chiamata");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(13),"dimmer_timed");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(14),"dimmer_hue");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(15),"dimmer_saturation");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(16),"dimmer_fading");
                    lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(28),"dimmer_white");
                    // The 16 activable channels added below follow the same order as the 16 choice
                    // codes above, from "none" through "dimmer_white". When a code is added or
                    // removed, keep both lists in step so the counts still match.
                    lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("channel", 8, lv_NamedChoiceFieldLimits);
                    lv_Field.setUnit("");
                    lv_Field.addGenericActivableChannel("none");
                    lv_Field.addGenericActivableChannel("CH_Main_Automation");
                    lv_Field.addGenericActivableChannel("CH_Carichi");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Automation");
                    lv_Field.addGenericActivableChannel("CH_Shutter_Automation");
                    lv_Field.addGenericActivableChannel("CH_Scene");
                    lv_Field.addGenericActivableChannel("CH_Audio_OnOff_Volume");
                    lv_Field.addGenericActivableChannel("CH_Audio_ChPlus_TrackPlus");
                    lv_Field.addGenericActivableChannel("CH_Audio_Sleep");
                    lv_Field.addGenericActivableChannel("CH_Ascolto_Ambientale");
                    lv_Field.addGenericActivableChannel("CH_Chiamata");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Timed");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Hue");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Saturation");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_Fading");
                    lv_Field.addGenericActivableChannel("CH_Dimmer_White");
                    this.addField(lv_Field);
            }
        }
    }
    public static class DPTInfoShuffle extends DPType {
        public DPTInfoShuffle() throws DPTypeException {
            super("DPTInfoShuffle");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                // A 2-wide field can carry codes 0..3, and 3 has no name here.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"shuffle_off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"shuffle_tracks");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"shuffle_albums");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("shuffle_mode", 2, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class FunzionamentoLedEnOcean extends DPType {
        public FunzionamentoLedEnOcean() throws DPTypeException {
            super("FunzionamentoLedEnOcean");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"disabilitato");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"abilitato_con_verso_normale");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"abilitato_con_verso_invertito");
                // Three codes, 0..2, are named in an 8-wide field, so 3..255 have no name.
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The "power" field with unit "W" comes from the DPT_Value_Power constructor, which runs
     * before initName.
     */
    public static class DPT_PotenzaReattiva extends DPT_Value_Power {
        public DPT_PotenzaReattiva() throws DPTypeException {
            initName("DPT_PotenzaReattiva");
        }
    }
    public static class FunzionamentoIngressoSAIInterfacciaContatti12V extends DPType {
        public FunzionamentoIngressoSAIInterfacciaContatti12V() throws DPTypeException {
            super("FunzionamentoIngressoSAIInterfacciaContatti12V");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                // This 4-wide field spans 0..15 but names only 0, 1, 2 and 4; code 3 is skipped.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"allarme_tecnico");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"tapparelle");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4),"contatto");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_ingresso_1", 4, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The 1-wide "direction" field with "decrease"/"increase" comes from DPT_Step; only the name
     * changes.
     */
    public static class DPTInfoSkipMemoryIR extends DPT_Step {
        public DPTInfoSkipMemoryIR() throws DPTypeException {
            initName("DPTInfoSkipMemoryIR");
        }
    }
    public static class PullUpAdjustableSwitch extends DPType {
        public PullUpAdjustableSwitch() throws DPTypeException {
            super("PullUpAdjustableSwitch");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                // Only code 0 has a name, though the field is 8 wide.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"tasto_on_off");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The "action" field with "off"/"on" comes from DPT_Switch, which runs first; only the name is
     * set here.
     */
    public static class DPT_FadingShow extends DPT_Switch {
        public DPT_FadingShow() throws DPTypeException {
            initName("DPT_FadingShow");
        }
    }
    public static class DPT_OnOff_Out extends DPT_Switch {
        public DPT_OnOff_Out() throws DPTypeException {
            initName("DPT_OnOff_Out");
        }
    }
    public static class DPT_Info_Switch extends DPT_Switch {
        public DPT_Info_Switch() throws DPTypeException {
            initName("DPT_Info_Switch");
        }
    }
    /**
     * The "direction" field with "up"/"down" comes from DPT_UpDown; only the name is replaced.
     */
    public static class DPTInfoUpDown extends DPT_UpDown {
        public DPTInfoUpDown() throws DPTypeException {
            initName("DPTInfoUpDown");
        }
    }
    public static class DPT_Skip extends DPType {
        public DPT_Skip() throws DPTypeException {
            super("DPT_Skip");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"backward");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"forward");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("direction", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DPTLoadManagerForcedOn extends DPType {
        public DPTLoadManagerForcedOn() throws DPTypeException {
            super("DPTLoadManagerForcedOn");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"precedente");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"forzato_on");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The fields run time (32), type (8), index (16), for 56 in all, or seven bytes. Moving an
     * addField call changes where each value sits.
     */
    public static class DPTEventsListLoadControlResponse extends DPType {
        public DPTEventsListLoadControlResponse() throws DPTypeException {
            super("DPTEventsListLoadControlResponse");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            IntRangeFieldLimits lv_RangeFieldLimits;
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("time", 32, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                // Codes 0..4 are named. The field is 8 wide, so 5..255 have no name.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"auto_off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"auto_on");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"forced_off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(3),"forced_on");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4),"clear");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("type", 8, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_Field = m_UintRangeFieldConcrFactory.createField("index", 16, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DurataAttuazionePirPlus extends DPType {
        public DurataAttuazionePirPlus() throws DPTypeException {
            super("DurataAttuazionePirPlus");
            AbstractField lv_Field;
            IntRangeFieldLimits lv_RangeFieldLimits;
            {
                // The bounds 10..250 lie inside the 0..255 that an 8-wide field can hold, so the
                // limits, not the width, decide the accepted range.
                lv_RangeFieldLimits = new IntRangeFieldLimits();
                lv_RangeFieldLimits.m_min = BigInteger.valueOf(10);
                lv_RangeFieldLimits.m_max = BigInteger.valueOf(250);
                lv_Field = m_UintRangeFieldConcrFactory.createField("time", 8, lv_RangeFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * The 1-wide "state" field comes from DPT_Alarm; only the name differs.
     */
    public static class DPT_CfgAllarmeL extends DPT_Alarm {
        public DPT_CfgAllarmeL() throws DPTypeException {
            initName("DPT_CfgAllarmeL");
        }
    }
    public static class PullUpAdjustableShutter extends DPType {
        public PullUpAdjustableShutter() throws DPTypeException {
            super("PullUpAdjustableShutter");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                // The only choice is code 2, the same code and label that
                // FunzionamentoIngressoSAIInterfacciaContatti12V uses for "tapparelle". A change
                // to one should be checked against the other.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"tapparelle");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    /**
     * Five fields are packed in this order with widths 4+1+1+1+1 = 8, so the whole type spans one
     * byte. Changing a width or the addField order shifts every later field.
     */
    public static class FunzionamentoTermostato extends DPType {
        public FunzionamentoTermostato() throws DPTypeException {
            super("FunzionamentoTermostato");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            UndefinedFieldLimits lv_UndefinedFieldLimits;
            {
                // The 4-wide field holds codes 0..15. Code 15 is the top value it can carry, and 9
                // to 11 have no name.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"forced_off");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(2),"off_a_tempo");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(3),"antigelo");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(4),"riduzione_notturna");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(5),"riduzione_notturna_a_tempo");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(6),"manuale");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(7),"manuale_a_tempo");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(8),"automatico");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(12),"forced_off_disabilitato");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(13),"invio_tempo_abilitato");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(14),"invio_temp_disabilitato");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(15),"invio_stato_temperatura_disabilitato");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 4, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                // Boolean fields get their limits from UndefinedFieldLimits.getInstance() rather
                // than from a new limits object.
                lv_UndefinedFieldLimits = UndefinedFieldLimits.getInstance();
                lv_Field = m_BooleanFieldConcrFactory.createField("centralizzato", 1, lv_UndefinedFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"riscaldamento");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"condizionamento");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("stagione", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                lv_UndefinedFieldLimits = UndefinedFieldLimits.getInstance();
                lv_Field = m_BooleanFieldConcrFactory.createField("terziario", 1, lv_UndefinedFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
            {
                // The reserved bit has a single choice, code 0, so only 0 maps to a name.
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"0");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("riservato", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
    public static class DPTOnOff extends DPT_Switch {
        public DPTOnOff() throws DPTypeException {
            initName("DPTOnOff");
        }
    }
    public static class DPT_CfgAllarmeG extends DPT_Alarm {
        public DPT_CfgAllarmeG() throws DPTypeException {
            initName("DPT_CfgAllarmeG");
        }
    }
    /**
     * A 1-wide field whose two codes, 0 and 1, are both named.
     */
    public static class DPTVimarKnx extends DPType {
        public DPTVimarKnx() throws DPTypeException {
            super("DPTVimarKnx");
            AbstractField lv_Field;
            IntNamedChoiceFieldLimits lv_NamedChoiceFieldLimits;
            {
                lv_NamedChoiceFieldLimits = new IntNamedChoiceFieldLimits();
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(0),"vimar");
                lv_NamedChoiceFieldLimits.m_choices.put(BigInteger.valueOf(1),"knx");
                lv_Field = m_UintNamedChoiceFieldConcrFactory.createField("behaviour", 1, lv_NamedChoiceFieldLimits);
                lv_Field.setUnit("");
                this.addField(lv_Field);
            }
        }
    }
}
