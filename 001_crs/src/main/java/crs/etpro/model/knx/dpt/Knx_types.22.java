package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

/**
 * Holds datapoint type definitions and the field factories they use.
 */
public class Knx_types {

    /**
     * Static, so one instance is created when Knx_types is initialized and is shared by every
     * object built here; all fourteen character fields come from it.
     */
    static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory 	= new UintNamedChoiceFieldConcrFactory();
     
    /**
     * Static like the factory above; all fourteen padding fields come from this one instance.
     */
    static PaddingFieldConcrFactory 		m_PaddingFieldConcrFactory			= new PaddingFieldConcrFactory();
    
  // The DPT_String_ASCII datapoint type builds fourteen 7-bit ASCII character fields,
  // each followed by a one-bit padding field.
  public static class DPT_String_ASCII extends DPType{

    
      /**
       * Builds the whole layout in one pass. It adds fourteen pairs, each a 7-bit character field
       * followed by a 1-bit padding field, in the order char_1, padding-0_1, char_2, …
       * padding-0_14. The widths add up to 14 × (7 + 1) = 112 bits, that is 14 bytes. If any call
       * here throws DPTypeException, the constructor does not complete and the caller gets no
       * instance.
       */
      public DPT_String_ASCII() throws DPTypeException{
          // Java requires the superclass constructor to run before anything else here; the name
          // passed is the same string as the class name.
          super("DPT_String_ASCII");

          // Sets one width for all fourteen character fields. A 7-bit field holds 2^7 = 128
          // values, 0 to 127, and that is exactly the range each label table below fills. With 6
          // bits, labels 64 to 127 could never be reached; with 8 bits, values 128 to 255 would
          // have no label. The padding width of 1 is written separately at every padding field, so
          // this variable alone does not set the 8-bit size of a pair.
          int bitsize_field_char = 7;
          
          //-- char_1
          IntNamedChoiceFieldLimits oCharLimits_one = new IntNamedChoiceFieldLimits();			
            // Each character field gets its own limits object, filled with labels for values 0 to
            // 127 in ascending order. The fourteen tables have the same content but are separate
            // objects, so changing a label in this table changes only char_1.
            oCharLimits_one.m_choices.put(BigInteger.valueOf(0), "NUL");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(1), "SOH");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(2), "STX");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(3), "ETX");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(4), "EOT");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(5), "ENQ");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(6), "ACK");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(7), "BEL");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(8), "BS");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(9), "TAB");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(10), "LF");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(11), "VT");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(12), "FF");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(13), "CR");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(14), "SO");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(15), "SI");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(16), "DLE");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(17), "DC1");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(18), "DC2");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(19), "DC3");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(20), "DC4");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(21), "NAK");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(22), "SYN");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(23), "ETB");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(24), "CAN");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(25), "EM");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(26), "SUB");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(27), "ESC");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(28), "FS");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(29), "GS");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(30), "RS");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(31), "US");

            
            //-- printable characters
            oCharLimits_one.m_choices.put(BigInteger.valueOf(32), "Space");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(33), "!");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
            oCharLimits_one.m_choices.put(BigInteger.valueOf(35), "diesis");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(36), "dollaro");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(37), "percentuale");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(39), "apice");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(40), "(");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(41), ")");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(42), "*");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(43), "+");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(44), "virgola");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(45), "-");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(46), ".");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(47), "slash");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(48), "0");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(49), "1");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(50), "2");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(51), "3");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(52), "4");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(53), "5");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(54), "6");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(55), "7");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(56), "8");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(57), "9");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(58), "colon");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(59), "semicolon");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(60), "minus");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(61), "equal");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(62), "major");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(63), "?");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(64), "@");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(65), "A");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(66), "B");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(67), "C");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(68), "D");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(69), "E");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(70), "F");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(71), "G");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(72), "H");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(73), "I");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(74), "J");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(75), "K");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(76), "L");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(77), "M");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(78), "N");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(79), "O");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(80), "P");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(81), "Q");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(82), "R");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(83), "S");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(84), "T");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(85), "U");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(86), "V");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(87), "W");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(88), "X");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(89), "Y");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(90), "Z");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(91), "left_bracket");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(92), "backslash");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(93), "right_bracket");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(94), "^");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(95), "_");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(96), "`");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(97), "a");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(98), "b");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(99), "c");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(100), "d");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(101), "e");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(102), "f");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(103), "g");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(104), "h");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(105), "i");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(106), "j");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(107), "k");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(108), "l");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(109), "m");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(110), "n");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(111), "o");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(112), "p");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(113), "q");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(114), "r");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(115), "s");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(116), "t");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(117), "u");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(118), "v");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(119), "w");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(120), "x");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(121), "y");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(122), "z");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(123), "{");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(124), "|");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(125), "}");
            oCharLimits_one.m_choices.put(BigInteger.valueOf(126), "~");
            // 127 is the largest value 7 bits can hold (2^7 − 1). It closes the range, so no value
            // the field can carry is left without a label.
            oCharLimits_one.m_choices.put(BigInteger.valueOf(127), "DEL");

            // Counting widths in the order the fields are added, no bits come before char_1, so it
            // covers bits 0 to 6 of the 112.
            AbstractField oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_1", bitsize_field_char, oCharLimits_one);
            
            // Every field in this type, character and padding alike, gets the same unit string.
            oCurField.setUnit("");
              
            // The fields are handed to the type in the order of these calls, char_1 first. The bit
            // counts in the comments below all follow that order, so moving a call shifts every
            // later count.
            this.addField (oCurField);

     
        //-- field_padding-0_1    
        UndefinedFieldLimits oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // One padding bit follows each character. Counting in add order, padding-0_1 is bit 7, so
        // char_1 and its padding fill the first 8 bits.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_1", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
          


        //-- char_2
          IntNamedChoiceFieldLimits oCharLimits_two = new IntNamedChoiceFieldLimits();			
          // A separate table for char_2 with the same 128 labels as char_1's; editing it affects
          // only char_2.
          oCharLimits_two.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_two.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_two.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_two.m_choices.put(BigInteger.valueOf(127), "DEL");

          // oCurField is reassigned here, but char_1 was already passed to addField, so the
          // reassignment does not change that field. Counting in add order, 8 bits come before
          // char_2, so it covers bits 8 to 14.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_2", bitsize_field_char, oCharLimits_two);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);


          //-- field_padding-0_2    
          oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
          
          // padding-0_2 is bit 15; after it 16 bits, two full pairs, have been added.
          oCurField = m_PaddingFieldConcrFactory.createField("padding-0_2", 1, oUndefinedPadLimits );
          oCurField.setUnit("");
          this.addField(oCurField);
          


        //-- char_3
          IntNamedChoiceFieldLimits oCharLimits_three = new IntNamedChoiceFieldLimits();			
          // A separate table for char_3 with the same 128 labels; editing it affects only char_3.
          oCharLimits_three.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_three.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_three.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_three.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 16 bits come before char_3, so it covers bits 16 to 22.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_3", bitsize_field_char, oCharLimits_three);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        

            
          //-- field_padding-0_3    
          oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
          
          // padding-0_3 is bit 23; after it 24 bits have been added.
          oCurField = m_PaddingFieldConcrFactory.createField("padding-0_3", 1, oUndefinedPadLimits );
          oCurField.setUnit("");
          this.addField(oCurField);
          

          //-- char_4
          IntNamedChoiceFieldLimits oCharLimits_four = new IntNamedChoiceFieldLimits();			
          // A separate table for char_4 with the same 128 labels; editing it affects only char_4.
          oCharLimits_four.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_four.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_four.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_four.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 24 bits come before char_4, so it covers bits 24 to 30.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_4", bitsize_field_char, oCharLimits_four);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            

          //-- field_padding-0_4     
          oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
          
          // padding-0_4 is bit 31; after it 32 bits, four full pairs, have been added.
          oCurField = m_PaddingFieldConcrFactory.createField("padding-0_4", 1, oUndefinedPadLimits );
          oCurField.setUnit("");
          this.addField(oCurField);
            


          //-- char_5
          IntNamedChoiceFieldLimits oCharLimits_five = new IntNamedChoiceFieldLimits();			
          // A separate table for char_5 with the same 128 labels; editing it affects only char_5.
          oCharLimits_five.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_five.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_five.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_five.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 32 bits come before char_5, so it covers bits 32 to 38.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_5", bitsize_field_char, oCharLimits_five);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_5     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_5 is bit 39; after it 40 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_5", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            
        

          //-- char_6
          IntNamedChoiceFieldLimits oCharLimits_six = new IntNamedChoiceFieldLimits();			
          // A separate table for char_6 with the same 128 labels; editing it affects only char_6.
          oCharLimits_six.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_six.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_six.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_six.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 40 bits come before char_6, so it covers bits 40 to 46.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_6", bitsize_field_char, oCharLimits_six);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
         
        //-- field_padding-0_6     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_6 is bit 47; after it 48 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_6", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            
          
        
        //-- char_7
          IntNamedChoiceFieldLimits oCharLimits_seven = new IntNamedChoiceFieldLimits();			
          // A separate table for char_7 with the same 128 labels; editing it affects only char_7.
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_seven.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 48 bits come before char_7, so it covers bits 48 to 54.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_7", bitsize_field_char, oCharLimits_seven);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_7     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_7 is bit 55; after it 56 bits, half of the 112, have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_7", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            



          //-- char_8
          IntNamedChoiceFieldLimits oCharLimits_eight = new IntNamedChoiceFieldLimits();			
          // A separate table for char_8 with the same 128 labels; editing it affects only char_8.
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_eight.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 56 bits come before char_8, so it covers bits 56 to 62.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_8", bitsize_field_char, oCharLimits_eight);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
         
        //-- field_padding-0_8     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_8 is bit 63; after it 64 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_8", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            


          //-- char_9
          IntNamedChoiceFieldLimits oCharLimits_nine = new IntNamedChoiceFieldLimits();			
          // A separate table for char_9 with the same 128 labels; editing it affects only char_9.
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_nine.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 64 bits come before char_9, so it covers bits 64 to 70.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_9", bitsize_field_char, oCharLimits_nine);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_9     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_9 is bit 71; after it 72 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_9", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            

          
          
          //-- char_10
          IntNamedChoiceFieldLimits oCharLimits_ten = new IntNamedChoiceFieldLimits();			
          // A separate table for char_10 with the same 128 labels; editing it affects only
          // char_10.
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_ten.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 72 bits come before char_10, so it covers bits 72 to 78.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_10", bitsize_field_char, oCharLimits_ten);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_10     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_10 is bit 79; after it 80 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_10", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            
        


        
          //-- char_11
          IntNamedChoiceFieldLimits oCharLimits_eleven = new IntNamedChoiceFieldLimits();			
          // A separate table for char_11 with the same 128 labels; editing it affects only
          // char_11.
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_eleven.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 80 bits come before char_11, so it covers bits 80 to 86.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_11", bitsize_field_char, oCharLimits_eleven);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_11     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_11 is bit 87; after it 88 bits have been added.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_11", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        this.addField(oCurField);
            

        //-- char_12
          IntNamedChoiceFieldLimits oCharLimits_twelve = new IntNamedChoiceFieldLimits();			
          // A separate table for char_12 with the same 128 labels; editing it affects only
          // char_12.
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_twelve.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 88 bits come before char_12, so it covers bits 88 to 94.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_12", bitsize_field_char, oCharLimits_twelve);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            

          //-- field_padding-0_12   
          
          oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
          
          // padding-0_12 is bit 95; after it 96 bits have been added.
          oCurField = m_PaddingFieldConcrFactory.createField("padding-0_12", 1, oUndefinedPadLimits );
          oCurField.setUnit("");
          this.addField(oCurField);
            
          
          
    //-- char_13
      IntNamedChoiceFieldLimits oCharLimits_thirteen = new IntNamedChoiceFieldLimits();			
      // A separate table for char_13 with the same 128 labels; editing it affects only char_13.
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(0), "NUL");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(1), "SOH");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(2), "STX");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(3), "ETX");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(4), "EOT");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(5), "ENQ");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(6), "ACK");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(7), "BEL");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(8), "BS");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(9), "TAB");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(10), "LF");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(11), "VT");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(12), "FF");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(13), "CR");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(14), "SO");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(15), "SI");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(16), "DLE");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(17), "DC1");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(18), "DC2");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(19), "DC3");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(20), "DC4");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(21), "NAK");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(22), "SYN");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(23), "ETB");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(24), "CAN");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(25), "EM");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(26), "SUB");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(27), "ESC");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(28), "FS");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(29), "GS");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(30), "RS");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(31), "US");

      
      //-- printable characters
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(32), "Space");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(33), "!");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(35), "diesis");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(36), "dollaro");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(37), "percentuale");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(39), "apice");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(40), "(");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(41), ")");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(42), "*");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(43), "+");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(44), "virgola");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(45), "-");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(46), ".");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(47), "slash");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(48), "0");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(49), "1");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(50), "2");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(51), "3");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(52), "4");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(53), "5");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(54), "6");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(55), "7");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(56), "8");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(57), "9");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(58), "colon");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(59), "semicolon");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(60), "minus");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(61), "equal");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(62), "major");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(63), "?");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(64), "@");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(65), "A");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(66), "B");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(67), "C");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(68), "D");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(69), "E");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(70), "F");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(71), "G");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(72), "H");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(73), "I");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(74), "J");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(75), "K");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(76), "L");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(77), "M");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(78), "N");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(79), "O");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(80), "P");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(81), "Q");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(82), "R");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(83), "S");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(84), "T");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(85), "U");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(86), "V");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(87), "W");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(88), "X");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(89), "Y");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(90), "Z");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(91), "left_bracket");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(92), "backslash");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(93), "right_bracket");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(94), "^");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(95), "_");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(96), "`");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(97), "a");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(98), "b");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(99), "c");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(100), "d");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(101), "e");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(102), "f");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(103), "g");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(104), "h");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(105), "i");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(106), "j");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(107), "k");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(108), "l");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(109), "m");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(110), "n");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(111), "o");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(112), "p");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(113), "q");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(114), "r");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(115), "s");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(116), "t");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(117), "u");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(118), "v");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(119), "w");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(120), "x");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(121), "y");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(122), "z");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(123), "{");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(124), "|");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(125), "}");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(126), "~");
      oCharLimits_thirteen.m_choices.put(BigInteger.valueOf(127), "DEL");

      // 96 bits come before char_13, so it covers bits 96 to 102.
      oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_13", bitsize_field_char, oCharLimits_thirteen);
      
      oCurField.setUnit("");
        
      this.addField (oCurField);        
        
      
    //-- field_padding-0_13    
    oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
    
    // padding-0_13 is bit 103; after it 104 bits have been added.
    oCurField = m_PaddingFieldConcrFactory.createField("padding-0_13", 1, oUndefinedPadLimits );
    oCurField.setUnit("");
    this.addField(oCurField);
            
        
        

          //-- char_14
          IntNamedChoiceFieldLimits oCharLimits_fourteen = new IntNamedChoiceFieldLimits();			
          // A separate table for char_14, the last one, with the same 128 labels; editing it
          // affects only char_14.
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(0), "NUL");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(1), "SOH");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(2), "STX");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(3), "ETX");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(4), "EOT");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(5), "ENQ");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(6), "ACK");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(7), "BEL");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(8), "BS");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(9), "TAB");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(10), "LF");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(11), "VT");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(12), "FF");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(13), "CR");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(14), "SO");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(15), "SI");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(16), "DLE");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(17), "DC1");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(18), "DC2");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(19), "DC3");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(20), "DC4");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(21), "NAK");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(22), "SYN");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(23), "ETB");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(24), "CAN");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(25), "EM");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(26), "SUB");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(27), "ESC");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(28), "FS");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(29), "GS");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(30), "RS");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(31), "US");

          
          //-- printable characters
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(32), "Space");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(33), "!");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(34), "doppio_apice"); // double apice
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(35), "diesis");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(36), "dollaro");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(37), "percentuale");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(39), "apice");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(40), "(");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(41), ")");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(42), "*");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(43), "+");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(44), "virgola");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(45), "-");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(46), ".");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(47), "slash");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(48), "0");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(49), "1");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(50), "2");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(51), "3");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(52), "4");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(53), "5");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(54), "6");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(55), "7");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(56), "8");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(57), "9");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(58), "colon");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(59), "semicolon");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(60), "minus");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(61), "equal");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(62), "major");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(63), "?");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(64), "@");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(65), "A");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(66), "B");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(67), "C");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(68), "D");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(69), "E");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(70), "F");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(71), "G");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(72), "H");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(73), "I");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(74), "J");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(75), "K");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(76), "L");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(77), "M");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(78), "N");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(79), "O");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(80), "P");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(81), "Q");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(82), "R");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(83), "S");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(84), "T");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(85), "U");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(86), "V");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(87), "W");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(88), "X");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(89), "Y");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(90), "Z");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(91), "left_bracket");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(92), "backslash");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(93), "right_bracket");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(94), "^");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(95), "_");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(96), "`");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(97), "a");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(98), "b");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(99), "c");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(100), "d");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(101), "e");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(102), "f");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(103), "g");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(104), "h");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(105), "i");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(106), "j");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(107), "k");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(108), "l");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(109), "m");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(110), "n");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(111), "o");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(112), "p");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(113), "q");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(114), "r");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(115), "s");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(116), "t");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(117), "u");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(118), "v");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(119), "w");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(120), "x");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(121), "y");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(122), "z");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(123), "{");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(124), "|");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(125), "}");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(126), "~");
          oCharLimits_fourteen.m_choices.put(BigInteger.valueOf(127), "DEL");

          // 104 bits come before char_14, so it covers bits 104 to 110.
          oCurField = m_UintNamedChoiceFieldConcrFactory.createField("char_14", bitsize_field_char, oCharLimits_fourteen);
          
          oCurField.setUnit("");
            
          this.addField (oCurField);        
            
          
        //-- field_padding-0_14     
        oUndefinedPadLimits = UndefinedFieldLimits.getInstance();
        
        // padding-0_14 is bit 111, the last of the 112.
        oCurField = m_PaddingFieldConcrFactory.createField("padding-0_14", 1, oUndefinedPadLimits );
        oCurField.setUnit("");
        // After this call the widths total 112 bits (14 × 8). Adding a fifteenth pair would make
        // 120.
        this.addField(oCurField);
            }
      }

}
