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
 * KNX datapoint types, each built from its own list of fields and limits,
 * and the shared field factories used to create those fields.
 */
public class Knx_types {
    
    /**
     * These factories are created once, when the class is loaded, and every datapoint type
     * constructor below reuses the same instances. They are static and non-final, so reassigning
     * one changes which factory every type built afterwards uses.
     */
    static UintNamedChoiceFieldConcrFactory     m_UintNamedChoiceFieldConcrFactory     = new UintNamedChoiceFieldConcrFactory();
    static UintScalingRangeFieldConcrFactory    m_UintScalingRangeFieldConcrFactory    = new UintScalingRangeFieldConcrFactory();
    static PaddingFieldConcrFactory             m_PaddingFieldConcrFactory             = new PaddingFieldConcrFactory();
    static UintRangeFieldConcrFactory           m_UintRangeFieldConcrFactory           = new UintRangeFieldConcrFactory();
    
    public static class DPT_Start extends DPType {
        
        /**
         * Any DPTypeException from super, createField or addField propagates out of the
         * constructor. A failing definition therefore yields no instance, never a half-built one.
         */
        public DPT_Start() throws DPTypeException {
            super("DPT_Start");
        
            IntNamedChoiceFieldLimits   limits_1 = new IntNamedChoiceFieldLimits();
            
            limits_1.m_choices.put(new BigInteger("0"), "stop"); 
            limits_1.m_choices.put(new BigInteger("1"), "start");
            
            // One bit is enough for the two choices 0 and 1.
            AbstractField    field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }
    
    public static class DPT_Switch extends DPType {
        
        public DPT_Switch() throws DPTypeException {
            super("DPT_Switch");
        
            IntNamedChoiceFieldLimits   limits_1 = new IntNamedChoiceFieldLimits();
            
            limits_1.m_choices.put(new BigInteger("0"), "off"); 
            limits_1.m_choices.put(new BigInteger("1"), "on");
            
            // Same layout as DPT_Start, one 1-bit "action" field, with only the labels for 0 and 1
            // differing.
            AbstractField    field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("action", 1, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }
    
    public static class FunzionamentoIngressiSAIInterfacciaContatti2Ingressi extends DPType {
        
        public FunzionamentoIngressiSAIInterfacciaContatti2Ingressi() throws DPTypeException {
            super("FunzionamentoIngressiSAIInterfacciaContatti2Ingressi");
        
            IntNamedChoiceFieldLimits   limits_1 = new IntNamedChoiceFieldLimits();
            
            limits_1.m_choices.put(new BigInteger("0"), "off"); 
            limits_1.m_choices.put(new BigInteger("1"), "allarme_tecnico");
            limits_1.m_choices.put(new BigInteger("2"), "tapparelle");
            limits_1.m_choices.put(new BigInteger("4"), "contatto");
            
            // A 3-bit field holds 0..7, but only 0, 1, 2 and 4 get a name. 3, 5, 6 and 7 fit in
            // the field and have no label. The two fields together take 6 bits.
            AbstractField    field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_ingresso_1", 3, limits_1);
            field_1.setUnit("");
            addField(field_1);
            
            // Each field gets its own limits object with the same four choices. Editing
            // limits_1.m_choices cannot change the choices seen through limits_2.
            IntNamedChoiceFieldLimits   limits_2 = new IntNamedChoiceFieldLimits();
            
            limits_2.m_choices.put(new BigInteger("0"), "off"); 
            limits_2.m_choices.put(new BigInteger("1"), "allarme_tecnico");
            limits_2.m_choices.put(new BigInteger("2"), "tapparelle");
            limits_2.m_choices.put(new BigInteger("4"), "contatto");
            
            AbstractField    field_2 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("funzionamento_ingresso_2", 3, limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }
    
    public static class PDTSensoreCorrente extends DPType {
        
        public PDTSensoreCorrente() throws DPTypeException {
            super("PDTSensoreCorrente");
        
            // Four 8-bit fields, 32 bits in all, added in the order soglia_min, soglia_max, timer,
            // assorbimento.
            IntRangeFieldLimits    limits_1 = new IntRangeFieldLimits();
            
            limits_1.m_min = new BigInteger("0");
            limits_1.m_max = new BigInteger("100");
            
            AbstractField  field_1 = Knx_types.m_UintRangeFieldConcrFactory.createField("soglia_min", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
            
            IntRangeFieldLimits    limits_2 = new IntRangeFieldLimits();
            
            // soglia_max has the same 0..100 range as soglia_min. Nothing in this constructor
            // requires soglia_min to be less than or equal to soglia_max.
            limits_2.m_min = new BigInteger("0");
            limits_2.m_max = new BigInteger("100");
            
            AbstractField  field_2 = Knx_types.m_UintRangeFieldConcrFactory.createField("soglia_max", 8, limits_2);
            field_2.setUnit("");
            addField(field_2);
            
            IntRangeFieldLimits    limits_3 = new IntRangeFieldLimits();
            
            limits_3.m_min = new BigInteger("0");
            // 250 stays below 255, the largest value 8 bits can hold, so 251..255 fit in the field
            // but fall outside the range.
            limits_3.m_max = new BigInteger("250");
            
            AbstractField  field_3 = Knx_types.m_UintRangeFieldConcrFactory.createField("timer", 8, limits_3);
            field_3.setUnit("");
            addField(field_3);
            
            IntRangeFieldLimits    limits_4 = new IntRangeFieldLimits();
            
            
            AbstractField  field_4 = Knx_types.m_UintRangeFieldConcrFactory.createField("assorbimento", 8, limits_4);
            field_4.setUnit("");
            addField(field_4);
        }
    }
    
    public static class DPT_Char_ASCII extends DPType {
        
        public DPT_Char_ASCII() throws DPTypeException {
            super("DPT_Char_ASCII");
        
            IntNamedChoiceFieldLimits   limits_1 = new IntNamedChoiceFieldLimits();
            
            limits_1.m_choices.put(new BigInteger("0"), "NUL"); 
            limits_1.m_choices.put(new BigInteger("1"), "SOH");
            limits_1.m_choices.put(new BigInteger("2"), "STX");
            limits_1.m_choices.put(new BigInteger("3"), "ETX");
            limits_1.m_choices.put(new BigInteger("4"), "EOT");
            limits_1.m_choices.put(new BigInteger("5"), "ENQ");
            limits_1.m_choices.put(new BigInteger("6"), "ACK");
            limits_1.m_choices.put(new BigInteger("7"), "BEL");
            limits_1.m_choices.put(new BigInteger("8"), "BS");
            limits_1.m_choices.put(new BigInteger("9"), "TAB");
            limits_1.m_choices.put(new BigInteger("10"), "LF");
            limits_1.m_choices.put(new BigInteger("11"), "VT");
            limits_1.m_choices.put(new BigInteger("12"), "FF");
            limits_1.m_choices.put(new BigInteger("13"), "CR");
            limits_1.m_choices.put(new BigInteger("14"), "SO");
            limits_1.m_choices.put(new BigInteger("15"), "SI");
            limits_1.m_choices.put(new BigInteger("16"), "DLE");
            limits_1.m_choices.put(new BigInteger("17"), "DC1");
            limits_1.m_choices.put(new BigInteger("18"), "DC2");
            limits_1.m_choices.put(new BigInteger("19"), "DC3");
            limits_1.m_choices.put(new BigInteger("20"), "DC4");
            limits_1.m_choices.put(new BigInteger("21"), "NAK");
            limits_1.m_choices.put(new BigInteger("22"), "SYN");
            limits_1.m_choices.put(new BigInteger("23"), "ETB");
            limits_1.m_choices.put(new BigInteger("24"), "CAN");
            limits_1.m_choices.put(new BigInteger("25"), "EM");
            limits_1.m_choices.put(new BigInteger("26"), "SUB");
            limits_1.m_choices.put(new BigInteger("27"), "ESC");
            limits_1.m_choices.put(new BigInteger("28"), "FS");
            limits_1.m_choices.put(new BigInteger("29"), "GS");
            limits_1.m_choices.put(new BigInteger("30"), "RS");
            limits_1.m_choices.put(new BigInteger("31"), "US");
            limits_1.m_choices.put(new BigInteger("32"), "Space");
            limits_1.m_choices.put(new BigInteger("33"), "!");
            limits_1.m_choices.put(new BigInteger("34"), "doppio_apice");
            limits_1.m_choices.put(new BigInteger("35"), "diesis");
            limits_1.m_choices.put(new BigInteger("36"), "dollaro");
            limits_1.m_choices.put(new BigInteger("37"), "percentuale");
            limits_1.m_choices.put(new BigInteger("38"), "e_commerciale");
            limits_1.m_choices.put(new BigInteger("39"), "apice");
            limits_1.m_choices.put(new BigInteger("40"), "(");
            limits_1.m_choices.put(new BigInteger("41"), ")");
            limits_1.m_choices.put(new BigInteger("42"), "*");
            limits_1.m_choices.put(new BigInteger("43"), "+");
            limits_1.m_choices.put(new BigInteger("44"), "virgola");
            limits_1.m_choices.put(new BigInteger("45"), "-");
            limits_1.m_choices.put(new BigInteger("46"), ".");
            limits_1.m_choices.put(new BigInteger("47"), "slash");
            limits_1.m_choices.put(new BigInteger("48"), "0");
            limits_1.m_choices.put(new BigInteger("49"), "1");
            limits_1.m_choices.put(new BigInteger("50"), "2");
            limits_1.m_choices.put(new BigInteger("51"), "3");
            limits_1.m_choices.put(new BigInteger("52"), "4");
            limits_1.m_choices.put(new BigInteger("53"), "5");
            limits_1.m_choices.put(new BigInteger("54"), "6");
            limits_1.m_choices.put(new BigInteger("55"), "7");
            limits_1.m_choices.put(new BigInteger("56"), "8");
            limits_1.m_choices.put(new BigInteger("57"), "9");
            limits_1.m_choices.put(new BigInteger("58"), "colon");
            limits_1.m_choices.put(new BigInteger("59"), "semicolon");
            limits_1.m_choices.put(new BigInteger("60"), "minus");
            limits_1.m_choices.put(new BigInteger("61"), "equal");
            limits_1.m_choices.put(new BigInteger("62"), "major");
            limits_1.m_choices.put(new BigInteger("63"), "?");
            limits_1.m_choices.put(new BigInteger("64"), "@");
            limits_1.m_choices.put(new BigInteger("65"), "A");
            limits_1.m_choices.put(new BigInteger("66"), "B");
            limits_1.m_choices.put(new BigInteger("67"), "C");
            limits_1.m_choices.put(new BigInteger("68"), "D");
            limits_1.m_choices.put(new BigInteger("69"), "E");
            limits_1.m_choices.put(new BigInteger("70"), "F");
            limits_1.m_choices.put(new BigInteger("71"), "G");
            limits_1.m_choices.put(new BigInteger("72"), "H");
            limits_1.m_choices.put(new BigInteger("73"), "I");
            limits_1.m_choices.put(new BigInteger("74"), "J");
            limits_1.m_choices.put(new BigInteger("75"), "K");
            limits_1.m_choices.put(new BigInteger("76"), "L");
            limits_1.m_choices.put(new BigInteger("77"), "M");
            limits_1.m_choices.put(new BigInteger("78"), "N");
            limits_1.m_choices.put(new BigInteger("79"), "O");
            limits_1.m_choices.put(new BigInteger("80"), "P");
            limits_1.m_choices.put(new BigInteger("81"), "Q");
            limits_1.m_choices.put(new BigInteger("82"), "R");
            limits_1.m_choices.put(new BigInteger("83"), "S");
            limits_1.m_choices.put(new BigInteger("84"), "T");
            limits_1.m_choices.put(new BigInteger("85"), "U");
            limits_1.m_choices.put(new BigInteger("86"), "V");
            limits_1.m_choices.put(new BigInteger("87"), "W");
            limits_1.m_choices.put(new BigInteger("88"), "X");
            limits_1.m_choices.put(new BigInteger("89"), "Y");
            limits_1.m_choices.put(new BigInteger("90"), "Z");
            limits_1.m_choices.put(new BigInteger("91"), "left_bracket");
            limits_1.m_choices.put(new BigInteger("92"), "backslash");
            limits_1.m_choices.put(new BigInteger("93"), "right_bracket");
            limits_1.m_choices.put(new BigInteger("94"), "^");
            limits_1.m_choices.put(new BigInteger("95"), "_");
            limits_1.m_choices.put(new BigInteger("96"), "`");
            limits_1.m_choices.put(new BigInteger("97"), "a");
            limits_1.m_choices.put(new BigInteger("98"), "b");
            limits_1.m_choices.put(new BigInteger("99"), "c");
            limits_1.m_choices.put(new BigInteger("100"), "d");
            limits_1.m_choices.put(new BigInteger("101"), "e");
            limits_1.m_choices.put(new BigInteger("102"), "f");
            limits_1.m_choices.put(new BigInteger("103"), "g");
            limits_1.m_choices.put(new BigInteger("104"), "h");
            limits_1.m_choices.put(new BigInteger("105"), "i");
            limits_1.m_choices.put(new BigInteger("106"), "j");
            limits_1.m_choices.put(new BigInteger("107"), "k");
            limits_1.m_choices.put(new BigInteger("108"), "l");
            limits_1.m_choices.put(new BigInteger("109"), "m");
            limits_1.m_choices.put(new BigInteger("110"), "n");
            limits_1.m_choices.put(new BigInteger("111"), "o");
            limits_1.m_choices.put(new BigInteger("112"), "p");
            limits_1.m_choices.put(new BigInteger("113"), "q");
            limits_1.m_choices.put(new BigInteger("114"), "r");
            limits_1.m_choices.put(new BigInteger("115"), "s");
            limits_1.m_choices.put(new BigInteger("116"), "t");
            limits_1.m_choices.put(new BigInteger("117"), "u");
            limits_1.m_choices.put(new BigInteger("118"), "v");
            limits_1.m_choices.put(new BigInteger("119"), "w");
            limits_1.m_choices.put(new BigInteger("120"), "x");
            limits_1.m_choices.put(new BigInteger("121"), "y");
            limits_1.m_choices.put(new BigInteger("122"), "z");
            limits_1.m_choices.put(new BigInteger("123"), "{");
            limits_1.m_choices.put(new BigInteger("124"), "|");
            limits_1.m_choices.put(new BigInteger("125"), "}");
            limits_1.m_choices.put(new BigInteger("126"), "~");
            limits_1.m_choices.put(new BigInteger("127"), "DEL");
            
            // The 7-bit field holds exactly 0..127, and every one of those 128 values has a label.
            // Together with the 1-bit padding that follows, the type is 8 bits.
            AbstractField    field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("char", 7, limits_1);
            field_1.setUnit("");
            addField(field_1);
            
            // getInstance hands back one shared UndefinedFieldLimits rather than a new object,
            // unlike the other limits in this file. It is not filled in per field.
            UndefinedFieldLimits    limits_2 = UndefinedFieldLimits.getInstance();
            
            // Padding goes after the 7-bit char, so the char field comes first in the type's field
            // list.
            AbstractField    field_2 = Knx_types.m_PaddingFieldConcrFactory.createField("padding-0", 1, limits_2);
            field_2.setUnit("");
            addField(field_2);
        }
    }
    
    public static class DurataSuono extends DPType {
        
        public DurataSuono() throws DPTypeException {
            super("DurataSuono");
        
            IntScalingRangeFieldLimits    limits_1 = new IntScalingRangeFieldLimits();
            
            limits_1.m_min = new BigDecimal("0");
            limits_1.m_max = new BigDecimal("300");
            limits_1.m_step = new BigDecimal("5");
            // BigDecimal.valueOf(0.2) goes through Double.toString, so the scaling is exactly 0.2.
            // new BigDecimal(0.2) would instead carry the full binary expansion of the double into
            // every scaled value.
            limits_1.m_scaling = BigDecimal.valueOf(0.2);
            
            // The field has 8 bits, so it holds raw values 0..255. The range maximum of 300 is
            // above that, but scaled it fits: 300 × 0.2 = 60. One step also scales to a whole
            // unit: 5 × 0.2 = 1.
            AbstractField   field_1 = Knx_types.m_UintScalingRangeFieldConcrFactory.createField("time", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }
    
    /**
     * Takes its fields and off/on choices from DPT_Switch rather than defining its own. Any change
     * to DPT_Switch's fields also changes this type.
     */
    public static class DPTInfoBabyControlOnOff extends DPT_Switch {
        
        public DPTInfoBabyControlOnOff() throws DPTypeException {
            super();
            // By this point the parent constructor has already called super with "DPT_Switch" and
            // added its field. initName is called after that with this subclass's name. Java
            // requires super() first, so the name cannot be passed earlier.
            initName("DPTInfoBabyControlOnOff");
        }
        
    }
    
    /**
     * Takes its single 1-bit stop/start field from DPT_Start. Any change to DPT_Start's choices
     * also applies here.
     */
    public static class DPT_TimedForced_Off extends DPT_Start {
        
        public DPT_TimedForced_Off() throws DPTypeException {
            super();
            // Called after DPT_Start has passed its own name to DPType and added its field,
            // because super() must run first.
            initName("DPT_TimedForced_Off");
        }
        
    }
    
    /**
     * Sixteen 4-bit fields, 64 bits in all. They are added in descending pairs (g15, g16, g13,
     * g14, ... g01, g02), each pair odd name before even. The names are not in numeric order, so
     * sorting or reordering these calls changes the field sequence of the type.
     */
    public static class PrioritaCarichi extends DPType {
        
        public PrioritaCarichi() throws DPTypeException {
            super("PrioritaCarichi");
        
            IntRangeFieldLimits    limits_1 = new IntRangeFieldLimits();
            
            
            AbstractField  field_1 = Knx_types.m_UintRangeFieldConcrFactory.createField("g15", 4, limits_1);
            field_1.setUnit("");
            addField(field_1);
            
            IntRangeFieldLimits    limits_2 = new IntRangeFieldLimits();
            
            
            AbstractField  field_2 = Knx_types.m_UintRangeFieldConcrFactory.createField("g16", 4, limits_2);
            field_2.setUnit("");
            addField(field_2);
            
            IntRangeFieldLimits    limits_3 = new IntRangeFieldLimits();
            
            
            AbstractField  field_3 = Knx_types.m_UintRangeFieldConcrFactory.createField("g13", 4, limits_3);
            field_3.setUnit("");
            addField(field_3);
            
            IntRangeFieldLimits    limits_4 = new IntRangeFieldLimits();
            
            
            AbstractField  field_4 = Knx_types.m_UintRangeFieldConcrFactory.createField("g14", 4, limits_4);
            field_4.setUnit("");
            addField(field_4);
            
            IntRangeFieldLimits    limits_5 = new IntRangeFieldLimits();
            
            
            AbstractField  field_5 = Knx_types.m_UintRangeFieldConcrFactory.createField("g11", 4, limits_5);
            field_5.setUnit("");
            addField(field_5);
            
            IntRangeFieldLimits    limits_6 = new IntRangeFieldLimits();
            
            
            AbstractField  field_6 = Knx_types.m_UintRangeFieldConcrFactory.createField("g12", 4, limits_6);
            field_6.setUnit("");
            addField(field_6);
            
            IntRangeFieldLimits    limits_7 = new IntRangeFieldLimits();
            
            
            AbstractField  field_7 = Knx_types.m_UintRangeFieldConcrFactory.createField("g09", 4, limits_7);
            field_7.setUnit("");
            addField(field_7);
            
            IntRangeFieldLimits    limits_8 = new IntRangeFieldLimits();
            
            
            AbstractField  field_8 = Knx_types.m_UintRangeFieldConcrFactory.createField("g10", 4, limits_8);
            field_8.setUnit("");
            addField(field_8);
            
            IntRangeFieldLimits    limits_9 = new IntRangeFieldLimits();
            
            
            AbstractField  field_9 = Knx_types.m_UintRangeFieldConcrFactory.createField("g07", 4, limits_9);
            field_9.setUnit("");
            addField(field_9);
            
            IntRangeFieldLimits    limits_10 = new IntRangeFieldLimits();
            
            
            AbstractField  field_10 = Knx_types.m_UintRangeFieldConcrFactory.createField("g08", 4, limits_10);
            field_10.setUnit("");
            addField(field_10);
            
            IntRangeFieldLimits    limits_11 = new IntRangeFieldLimits();
            
            
            AbstractField  field_11 = Knx_types.m_UintRangeFieldConcrFactory.createField("g05", 4, limits_11);
            field_11.setUnit("");
            addField(field_11);
            
            IntRangeFieldLimits    limits_12 = new IntRangeFieldLimits();
            
            
            AbstractField  field_12 = Knx_types.m_UintRangeFieldConcrFactory.createField("g06", 4, limits_12);
            field_12.setUnit("");
            addField(field_12);
            
            IntRangeFieldLimits    limits_13 = new IntRangeFieldLimits();
            
            
            AbstractField  field_13 = Knx_types.m_UintRangeFieldConcrFactory.createField("g03", 4, limits_13);
            field_13.setUnit("");
            addField(field_13);
            
            IntRangeFieldLimits    limits_14 = new IntRangeFieldLimits();
            
            
            AbstractField  field_14 = Knx_types.m_UintRangeFieldConcrFactory.createField("g04", 4, limits_14);
            field_14.setUnit("");
            addField(field_14);
            
            IntRangeFieldLimits    limits_15 = new IntRangeFieldLimits();
            
            
            AbstractField  field_15 = Knx_types.m_UintRangeFieldConcrFactory.createField("g01", 4, limits_15);
            field_15.setUnit("");
            addField(field_15);
            
            IntRangeFieldLimits    limits_16 = new IntRangeFieldLimits();
            
            
            AbstractField  field_16 = Knx_types.m_UintRangeFieldConcrFactory.createField("g02", 4, limits_16);
            field_16.setUnit("");
            addField(field_16);
        }
    }
    
    public static class PullUpAdjustableDimmerRGB extends DPType {
        
        public PullUpAdjustableDimmerRGB() throws DPTypeException {
            super("PullUpAdjustableDimmerRGB");
        
            IntNamedChoiceFieldLimits   limits_1 = new IntNamedChoiceFieldLimits();
            
            // Only the value 1 is named. The 8-bit field can carry 0 and 2..255, and none of those
            // have a label.
            limits_1.m_choices.put(new BigInteger("1"), "dimmer");
            
            // This is the only field of the type, so the type is 8 bits wide.
            AbstractField    field_1 = Knx_types.m_UintNamedChoiceFieldConcrFactory.createField("funzionamento", 8, limits_1);
            field_1.setUnit("");
            addField(field_1);
        }
    }
    
}
