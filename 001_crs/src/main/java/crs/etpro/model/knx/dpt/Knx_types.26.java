package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.Float32FieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintRangeFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import crs.etpro.model.knx.dpt.fields.VimarStringFieldLimits;
import java.math.BigInteger;

/**
 * Holds the data point types as static nested classes. Each constructor builds the type's fields
 * in the order addField is called.
 */
public class Knx_types {
    /**
     * The four factories are created once, when Knx_types is loaded. Every type constructor below
     * shares them.
     */
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
    static PaddingFieldConcrFactory m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
    static Float32FieldConcrFactory m_Float32FieldConcrFactory = new Float32FieldConcrFactory();
    static UintRangeFieldConcrFactory m_UintRangeFieldConcrFactory = new UintRangeFieldConcrFactory();
    
    /**
     * A single string field with a size of 500. DPTPBAlbumStringOut extends this type and reuses
     * the layout.
     */
    public static class DPTVimarString extends DPType {
        public DPTVimarString() throws DPTypeException {
            super("DPTVimarString");
            VimarStringFieldLimits fieldLimits;

            fieldLimits = new VimarStringFieldLimits();
            AbstractField field_01 = m_VimarStringFieldConcrFactory
                    .createField("string", 500, fieldLimits);
            // An empty unit marks a value that carries no unit.
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPT_Alarm extends DPType {
        public DPT_Alarm() throws DPTypeException {
            super("DPT_Alarm");
            IntNamedChoiceFieldLimits fieldLimits;

            // A two-state type with a size of 1. DPT_FailureAlarm extends it and keeps these
            // choices.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "no_alarm");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "alarm");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("state", 1, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPT_Value_Electric_Potential extends DPType {
        public DPT_Value_Electric_Potential() throws DPTypeException {
            super("DPT_Value_Electric_Potential");
            FloatRangeFieldLimits fieldLimits;

            // No limits are set on this object, so the field keeps whatever FloatRangeFieldLimits
            // starts with.
            fieldLimits = new FloatRangeFieldLimits();
            AbstractField field_01 = m_Float32FieldConcrFactory
                    .createField("electric_potential", 0, fieldLimits);
            field_01.setUnit("V");
            addField(field_01);
        }
    }

    public static class FunzionamentoLedRicevitoreIR extends DPType {
        public FunzionamentoLedRicevitoreIR() throws DPTypeException {
            super("FunzionamentoLedRicevitoreIR");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Three named codes, 0 to 2, in a field of size 8.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "disabilitato");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "on_in_ricezione");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "sempre_on");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPT_DimmerRGBWhiteAdjustable extends DPType {
        public DPT_DimmerRGBWhiteAdjustable() throws DPTypeException {
            super("DPT_DimmerRGBWhiteAdjustable");
            IntNamedChoiceFieldLimits fieldLimits;

            // The choices go in as none (255), white (0) and color (1). The three channel names
            // below are listed in that same order.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(255), "none");
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "white");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "color");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("mode", 8, fieldLimits);
            field_01.setUnit("");
            field_01.addGenericActivableChannel("none");
            field_01.addGenericActivableChannel("CH_Dimmer_White");
            field_01.addGenericActivableChannel("CH_Dimmer_RGB");
            addField(field_01);
        }
    }

    public static class FunzionamentoLedRidotta extends DPType {
        public FunzionamentoLedRidotta() throws DPTypeException {
            super("FunzionamentoLedRidotta");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Two named codes in a field of size 8. The two-state types that use size 1 are the
            // DPT_ ones.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "disabilitato");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "abilitato");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class AttuatoreSmartChannelInfo extends DPType {
        public AttuatoreSmartChannelInfo() throws DPTypeException {
            super("AttuatoreSmartChannelInfo");
            IntNamedChoiceFieldLimits fieldLimits;

            // The codes are not contiguous: 0, 28, 2, 18, 29 and 30. Only these six values carry a
            // name.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "none");
            fieldLimits.m_choices.put(BigInteger.valueOf(28), "switch");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "carichi");
            fieldLimits.m_choices.put(BigInteger.valueOf(18), "clima");
            fieldLimits.m_choices.put(BigInteger.valueOf(29), "gestore_cc");
            fieldLimits.m_choices.put(BigInteger.valueOf(30), "gestione_linea");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("channel", 8, fieldLimits);
            field_01.setUnit("");
            // Six channel names are added, one per choice above and in the same order as the
            // choices.
            field_01.addGenericActivableChannel("none");
            field_01.addGenericActivableChannel("CH_Dimmer_White");
            field_01.addGenericActivableChannel("CH_Carichi");
            field_01.addGenericActivableChannel("CH_Clima");
            field_01.addGenericActivableChannel("CH_Gestore_CC");
            field_01.addGenericActivableChannel("CH_GestioneLinea");
            addField(field_01);
        }
    }

    public static class IRPullUpAdjustableSwitch extends DPType {
        public IRPullUpAdjustableSwitch() throws DPTypeException {
            super("IRPullUpAdjustableSwitch");
            IntNamedChoiceFieldLimits fieldLimits;

            // Only code 2 is named, so this type offers a single option.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "tasto_on_off");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPTAudioZone extends DPType {
        public DPTAudioZone() throws DPTypeException {
            super("DPTAudioZone");
            IntRangeFieldLimits fieldLimits;

            // Zone numbers are limited to 0 and 64, although the field size of 8 could carry
            // larger values.
            fieldLimits = new IntRangeFieldLimits();
            fieldLimits.m_min = BigInteger.valueOf(0);
            fieldLimits.m_max = BigInteger.valueOf(64);
            AbstractField field_01 = m_UintRangeFieldConcrFactory
                    .createField("number", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    /**
     * The implicit super() runs the DPTVimarString constructor first, so this type gets the same
     * single string field. initName then replaces only the name.
     */
    public static class DPTPBAlbumStringOut extends DPTVimarString {
        public DPTPBAlbumStringOut() throws DPTypeException {
            initName("DPTPBAlbumStringOut");
        }
    }

    public static class Polling extends DPType {
        public Polling() throws DPTypeException {
            super("Polling");
            IntRangeFieldLimits fieldLimits;

            // Neither m_min nor m_max is set, so the time field keeps the defaults of
            // IntRangeFieldLimits.
            fieldLimits = new IntRangeFieldLimits();
            AbstractField field_01 = m_UintRangeFieldConcrFactory
                    .createField("time", 16, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPT_Invert extends DPType {
        public DPT_Invert() throws DPTypeException {
            super("DPT_Invert");
            IntNamedChoiceFieldLimits fieldLimits;

            // 0 means not_inverted and 1 means inverted, in a field of size 1.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "not_inverted");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "inverted");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("state", 1, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoInterfacciaContatti1M_H_Shutter extends DPType {
        public FunzionamentoInterfacciaContatti1M_H_Shutter() throws DPTypeException {
            super("FunzionamentoInterfacciaContatti1M_H_Shutter");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Only code 7 is named. This is the shutter counterpart of the dimmer type, which
            // names codes 0 to 6.
            fieldLimits.m_choices.put(BigInteger.valueOf(7), "comando_tapparella");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento_uscita", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DurataAttuazione extends DPType {
        public DurataAttuazione() throws DPTypeException {
            super("DurataAttuazione");
            IntRangeFieldLimits fieldLimits;

            fieldLimits = new IntRangeFieldLimits();
            // A minimum of 1 keeps zero out as a duration. The maximum is 250.
            fieldLimits.m_min = BigInteger.valueOf(1);
            fieldLimits.m_max = BigInteger.valueOf(250);
            AbstractField field_01 = m_UintRangeFieldConcrFactory
                    .createField("time", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class PushButtonAdjustable extends DPType {
        public PushButtonAdjustable() throws DPTypeException {
            super("PushButtonAdjustable");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Only code 3 is named.
            fieldLimits.m_choices.put(BigInteger.valueOf(3), "comando_scenario");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class IRPullUpAdjustableChTrkPlusSleep extends DPType {
        public IRPullUpAdjustableChTrkPlusSleep() throws DPTypeException {
            super("IRPullUpAdjustableChTrkPlusSleep");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Only code 2 is named.
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "audio");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoAttuatoreSmart extends DPType {
        public FunzionamentoAttuatoreSmart() throws DPTypeException {
            super("FunzionamentoAttuatoreSmart");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // 0 is bistabile and 1 is monostabile. FunzionamentoSAIRele uses the same two names
            // for its 1-size uscita field.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "bistabile");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "monostabile");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("uscita", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoInterfacciaContatti1M_H_Dimmer extends DPType {
        public FunzionamentoInterfacciaContatti1M_H_Dimmer() throws DPTypeException {
            super("FunzionamentoInterfacciaContatti1M_H_Dimmer");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Seven codes, 0 to 6, each with a name. Code 7 belongs to the shutter type instead.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "normale");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "invertito");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "toggle_fronte_salita");
            fieldLimits.m_choices.put(BigInteger.valueOf(3), "toggle_fronte_discesa");
            fieldLimits.m_choices.put(BigInteger.valueOf(4), "solo_on");
            fieldLimits.m_choices.put(BigInteger.valueOf(5), "solo_off");
            fieldLimits.m_choices.put(BigInteger.valueOf(6), "comando_dimmer");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento_uscita", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class IRPushButtonAdjustableSwitch extends DPType {
        public IRPushButtonAdjustableSwitch() throws DPTypeException {
            super("IRPushButtonAdjustableSwitch");
            IntNamedChoiceFieldLimits fieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // Two named codes, 0 and 1, in a field of size 8.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "pulsante_toggle");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "pulsante_on_off");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPT_PhaseCut extends DPType {
        public DPT_PhaseCut() throws DPTypeException {
            super("DPT_PhaseCut");
            IntNamedChoiceFieldLimits fieldLimits;

            // The labels are used as they stand. Code 0 is the first option and code 1 is end.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "beggining");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "end");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("mode", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoLedParziale extends DPType {
        public FunzionamentoLedParziale() throws DPTypeException {
            super("FunzionamentoLedParziale");
            IntNamedChoiceFieldLimits fieldLimits;

            // Four named codes, 0 to 3, in a field of size 8.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "disabilitato");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "abilitato_con_verso_normale");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "abilitato_con_verso_invertito");
            fieldLimits.m_choices.put(BigInteger.valueOf(3), "sempre_acceso");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("funzionamento", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPT_UpDown extends DPType {
        public DPT_UpDown() throws DPTypeException {
            super("DPT_UpDown");
            IntNamedChoiceFieldLimits fieldLimits;

            // 0 is up and 1 is down, in a field of size 1.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "up");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "down");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("direction", 1, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class FunzionamentoSAIRele extends DPType {
        public FunzionamentoSAIRele() throws DPTypeException {
            super("FunzionamentoSAIRele");
            IntNamedChoiceFieldLimits fieldLimits;
            UndefinedFieldLimits paddingFieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            // The labels run opposite to the codes. Code 1 is max_15 and code 15 is min_1. For
            // codes 2 to 14 the label is 16 minus the code, so code 2 reads "14" and code 14 reads
            // "2".
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "max_15");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "14");
            fieldLimits.m_choices.put(BigInteger.valueOf(3), "13");
            fieldLimits.m_choices.put(BigInteger.valueOf(4), "12");
            fieldLimits.m_choices.put(BigInteger.valueOf(5), "11");
            fieldLimits.m_choices.put(BigInteger.valueOf(6), "10");
            fieldLimits.m_choices.put(BigInteger.valueOf(7), "9");
            fieldLimits.m_choices.put(BigInteger.valueOf(8), "8");
            fieldLimits.m_choices.put(BigInteger.valueOf(9), "7");
            fieldLimits.m_choices.put(BigInteger.valueOf(10), "6");
            fieldLimits.m_choices.put(BigInteger.valueOf(11), "5");
            fieldLimits.m_choices.put(BigInteger.valueOf(12), "4");
            fieldLimits.m_choices.put(BigInteger.valueOf(13), "3");
            fieldLimits.m_choices.put(BigInteger.valueOf(14), "2");
            fieldLimits.m_choices.put(BigInteger.valueOf(15), "min_1");
            // Sixteen codes, 0 to 15, are named. A size of 4 holds exactly that many if the size
            // counts bits (2^4 = 16).
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("soglia_tamper", 4, fieldLimits);
            field_01.setUnit("");
            addField(field_01);

            // The sizes in this type add up to 8 (4 + 2 + 1 + 1). The padding sits between
            // soglia_tamper and uscita, so resizing or moving it shifts both fields that follow.
            paddingFieldLimits = UndefinedFieldLimits.getInstance();
            AbstractField field_02 = m_PaddingFieldConcrFactory
                    .createField("padding-0", 2, paddingFieldLimits);
            field_02.setUnit("");
            addField(field_02);

            // A new limits object is built here instead of adding to the previous one. The
            // previous map already holds the sixteen soglia_tamper codes.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "bistabile");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "monostabile");
            AbstractField field_03 = m_UintNamedChoiceFieldConcrFactory
                    .createField("uscita", 1, fieldLimits);
            field_03.setUnit("");
            addField(field_03);

            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "on");
            AbstractField field_04 = m_UintNamedChoiceFieldConcrFactory
                    .createField("tamper_esterno", 1, fieldLimits);
            field_04.setUnit("");
            addField(field_04);
        }
    }

    public static class DPT_Enable extends DPType {
        public DPT_Enable() throws DPTypeException {
            super("DPT_Enable");
            IntNamedChoiceFieldLimits fieldLimits;

            // 0 is disable and 1 is enable, in a field of size 1.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "disable");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "enable");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("state", 1, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    public static class DPTRFDeviceRemove extends DPType {
        public DPTRFDeviceRemove() throws DPTypeException {
            super("DPTRFDeviceRemove");
            IntNamedChoiceFieldLimits fieldLimits;
            IntRangeFieldLimits intFieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "nullo");
            // Only 0 and 100 are named commands. Other values of the 8-size field have no label.
            fieldLimits.m_choices.put(BigInteger.valueOf(100), "rimuovi");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("comando", 8, fieldLimits);
            field_01.setUnit("");
            addField(field_01);

            // The serial number gets range limits with no min or max assigned, so only the
            // defaults apply.
            intFieldLimits = new IntRangeFieldLimits();
            AbstractField field_02 = m_UintRangeFieldConcrFactory
                    .createField("numero_seriale", 24, intFieldLimits);
            field_02.setUnit("");
            addField(field_02);
        }
    }

    public static class DPTFancoil extends DPType {
        public DPTFancoil() throws DPTypeException {
            super("DPTFancoil");
            IntNamedChoiceFieldLimits fieldLimits;
            UndefinedFieldLimits paddingFieldLimits;

            fieldLimits = new IntNamedChoiceFieldLimits();
            // The speed codes are 0, 1, 2 and 4; code 3 has no name. With a size of 3, the top
            // code 4 is binary 100.
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "fan1");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "fan2");
            fieldLimits.m_choices.put(BigInteger.valueOf(4), "fan3");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("velocita", 3, fieldLimits);
            field_01.setUnit("");
            addField(field_01);

            // The sizes in this type add up to 8 (3 + 3 + 2). The padding keeps valvola after the
            // three speed positions.
            paddingFieldLimits = UndefinedFieldLimits.getInstance();
            AbstractField field_02 = m_PaddingFieldConcrFactory
                    .createField("padding-0", 3, paddingFieldLimits);
            field_02.setUnit("");
            addField(field_02);

            // This is a separate limits object, so the speed names above do not mix with the valve
            // names.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "off");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "freddo");
            fieldLimits.m_choices.put(BigInteger.valueOf(2), "caldo");
            AbstractField field_02_00 = m_UintNamedChoiceFieldConcrFactory
                    .createField("valvola", 2, fieldLimits);
            field_02_00.setUnit("");
            addField(field_02_00);
        }
    }

    public static class DPT_HeatCool extends DPType {
        public DPT_HeatCool() throws DPTypeException {
            super("DPT_HeatCool");
            IntNamedChoiceFieldLimits fieldLimits;

            // 0 is cooling and 1 is heating, in a field of size 1.
            fieldLimits = new IntNamedChoiceFieldLimits();
            fieldLimits.m_choices.put(BigInteger.valueOf(0), "cooling");
            fieldLimits.m_choices.put(BigInteger.valueOf(1), "heating");
            AbstractField field_01 = m_UintNamedChoiceFieldConcrFactory
                    .createField("state", 1, fieldLimits);
            field_01.setUnit("");
            addField(field_01);
        }
    }

    /**
     * The implicit super() builds the DPT_Alarm field with its no_alarm and alarm choices. Only
     * the name differs.
     */
    public static class DPT_FailureAlarm extends DPT_Alarm {
        public DPT_FailureAlarm() throws DPTypeException {
            initName("DPT_FailureAlarm");
        }
    }
}
