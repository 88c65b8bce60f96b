package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.PaddingFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceFieldConcrFactory;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import java.math.BigInteger;

/**
 * Container for the data point type definitions and the field factories they share. It declares no
 * instance state of its own.
 */
public class Knx_types {

	/**
	 * One factory instance is shared by every type built through this class. The field is static
	 * and not final, so reassigning it affects every type constructed after the change.
	 */
	static UintNamedChoiceFieldConcrFactory m_UintNamedChoiceFieldConcrFactory;
	/**
	 * This padding factory is shared the same way as the choice factory above and is subject to
	 * the same reassignment effect.
	 */
	static PaddingFieldConcrFactory m_PaddingFieldConcrFactory;
	
	/**
	 * This static initializer runs when Knx_types is first initialized. Reading
	 * m_UintNamedChoiceFieldConcrFactory from the nested constructor triggers that initialization,
	 * so both factories are already set before any field is built.
	 */
	static
	{
		m_UintNamedChoiceFieldConcrFactory = new UintNamedChoiceFieldConcrFactory();
		m_PaddingFieldConcrFactory = new PaddingFieldConcrFactory();
	}

//====================================================================================================================================================
//====================================================================================================================================================
	
	public static class DPTRDSStringOut extends DPType {
	
		/**
		 * Builds an 8-character text type in which every character is a 7-bit code followed by a
		 * 1-bit padding field. The sequence of addField calls below is the only place this class
		 * states the field order. If any super, createField or addField call throws
		 * DPTypeException, the constructor stops and the caller never gets an instance.
		 */
		public DPTRDSStringOut() throws DPTypeException {
			// The type name passed here is the same string as the class name.
			super("DPTRDSStringOut");
	// field char_1
			
			{
				
					// Each char block builds its own limits object instead of reusing one, so no
					// two character fields are handed the same instance when they are created.
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					// Keys are BigInteger values rather than int. Any lookup into m_choices has to
					// use a BigInteger with the same numeric value for the label to be found.
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					// 127 is the highest value a 7-bit field can hold, so this is the last key the
					// table needs.
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// A width of 7 bits gives 2^7 = 128 raw values. The keys 0 through 127 put above
				// cover every one of them, so each value that fits the field has a label. A wider
				// field, such as 8 bits giving 256 values, would leave values 128 to 255 without
				// labels unless more keys were added.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_1", 7, limit);
				// Character codes carry no unit, so each field is given an empty unit explicitly.
				f.setUnit("");
				// The char_1 and padding-0_1 blocks must stay in this order and come before
				// char_2. Moving, dropping or duplicating a block changes the sequence of fields
				// this type declares.
				addField(f);
			}
	// field padding-0_1
			
			{
				
					// Padding limits come from getInstance() rather than from a constructor,
					// unlike the per-field choice limits used for the characters.
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This 1-bit field sits after char_1 in call order and rounds the pair up to 7 + 1
				// = 8 bits. Eight such pairs give the type a total declared width of 8 × 8 = 64
				// bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_1", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_2
			
			{
				
					// The braces around each block keep limit and f local to that block. Without
					// them, the repeated declarations of the same names in one constructor would
					// not compile.
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 8 bits of fields are declared before this one (char_1 plus padding-0_1). The
				// width of 7 matches the 128 keys from 0 to 127 above.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_2", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_2
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the second 1-bit padding field. The fields declared so far add up to 7 +
				// 1 + 7 + 1 = 16 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_2", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_3
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 16 bits of fields are declared before this one. Like the other character fields,
				// it has 7 bits and 128 labelled values.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_3", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_3
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the third padding field. The declared total reaches 3 × 8 = 24 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_3", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_4
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 24 bits of fields are declared before this one. Its 7-bit width and 0 to 127 key
				// range are the same as the other character fields.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_4", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_4
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the fourth padding field. The declared total reaches 4 × 8 = 32 bits,
				// half of the 64-bit total.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_4", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_5
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 32 bits of fields are declared before this one. Its width and keys match char_1
				// exactly.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_5", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_5
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the fifth padding field. The declared total reaches 5 × 8 = 40 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_5", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_6
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 40 bits of fields are declared before this one. Its width and keys match char_1
				// exactly.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_6", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_6
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the sixth padding field. The declared total reaches 6 × 8 = 48 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_6", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_7
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 48 bits of fields are declared before this one. Its width and keys match char_1
				// exactly.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_7", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_7
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the seventh padding field. The declared total reaches 7 × 8 = 56 bits.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_7", 1, limit);
				f.setUnit("");
				addField(f);
			}
	// field char_8
			
			{
				
					IntNamedChoiceFieldLimits limit = new IntNamedChoiceFieldLimits ();
					
					limit.m_choices.put(BigInteger.valueOf(0), "NUL");
					limit.m_choices.put(BigInteger.valueOf(1), "SOH");
					limit.m_choices.put(BigInteger.valueOf(2), "STX");
					limit.m_choices.put(BigInteger.valueOf(3), "ETX");
					limit.m_choices.put(BigInteger.valueOf(4), "EOT");
					limit.m_choices.put(BigInteger.valueOf(5), "ENQ");
					limit.m_choices.put(BigInteger.valueOf(6), "ACK");
					limit.m_choices.put(BigInteger.valueOf(7), "BEL");
					limit.m_choices.put(BigInteger.valueOf(8), "BS");
					limit.m_choices.put(BigInteger.valueOf(9), "TAB");
					limit.m_choices.put(BigInteger.valueOf(10), "LF");
					limit.m_choices.put(BigInteger.valueOf(11), "VT");
					limit.m_choices.put(BigInteger.valueOf(12), "FF");
					limit.m_choices.put(BigInteger.valueOf(13), "CR");
					limit.m_choices.put(BigInteger.valueOf(14), "SO");
					limit.m_choices.put(BigInteger.valueOf(15), "SI");
					limit.m_choices.put(BigInteger.valueOf(16), "DLE");
					limit.m_choices.put(BigInteger.valueOf(17), "DC1");
					limit.m_choices.put(BigInteger.valueOf(18), "DC2");
					limit.m_choices.put(BigInteger.valueOf(19), "DC3");
					limit.m_choices.put(BigInteger.valueOf(20), "DC4");
					limit.m_choices.put(BigInteger.valueOf(21), "NAK");
					limit.m_choices.put(BigInteger.valueOf(22), "SYN");
					limit.m_choices.put(BigInteger.valueOf(23), "ETB");
					limit.m_choices.put(BigInteger.valueOf(24), "CAN");
					limit.m_choices.put(BigInteger.valueOf(25), "EM");
					limit.m_choices.put(BigInteger.valueOf(26), "SUB");
					limit.m_choices.put(BigInteger.valueOf(27), "ESC");
					limit.m_choices.put(BigInteger.valueOf(28), "FS");
					limit.m_choices.put(BigInteger.valueOf(29), "GS");
					limit.m_choices.put(BigInteger.valueOf(30), "RS");
					limit.m_choices.put(BigInteger.valueOf(31), "US");
					limit.m_choices.put(BigInteger.valueOf(32), "Space");
					limit.m_choices.put(BigInteger.valueOf(33), "!");
					limit.m_choices.put(BigInteger.valueOf(34), "doppio_apice");
					limit.m_choices.put(BigInteger.valueOf(35), "diesis");
					limit.m_choices.put(BigInteger.valueOf(36), "dollaro");
					limit.m_choices.put(BigInteger.valueOf(37), "percentuale");
					limit.m_choices.put(BigInteger.valueOf(38), "e_commerciale");
					limit.m_choices.put(BigInteger.valueOf(39), "apice");
					limit.m_choices.put(BigInteger.valueOf(40), "(");
					limit.m_choices.put(BigInteger.valueOf(41), ")");
					limit.m_choices.put(BigInteger.valueOf(42), "*");
					limit.m_choices.put(BigInteger.valueOf(43), "+");
					limit.m_choices.put(BigInteger.valueOf(44), "virgola");
					limit.m_choices.put(BigInteger.valueOf(45), "-");
					limit.m_choices.put(BigInteger.valueOf(46), ".");
					limit.m_choices.put(BigInteger.valueOf(47), "slash");
					limit.m_choices.put(BigInteger.valueOf(48), "0");
					limit.m_choices.put(BigInteger.valueOf(49), "1");
					limit.m_choices.put(BigInteger.valueOf(50), "2");
					limit.m_choices.put(BigInteger.valueOf(51), "3");
					limit.m_choices.put(BigInteger.valueOf(52), "4");
					limit.m_choices.put(BigInteger.valueOf(53), "5");
					limit.m_choices.put(BigInteger.valueOf(54), "6");
					limit.m_choices.put(BigInteger.valueOf(55), "7");
					limit.m_choices.put(BigInteger.valueOf(56), "8");
					limit.m_choices.put(BigInteger.valueOf(57), "9");
					limit.m_choices.put(BigInteger.valueOf(58), "colon");
					limit.m_choices.put(BigInteger.valueOf(59), "semicolon");
					limit.m_choices.put(BigInteger.valueOf(60), "minus");
					limit.m_choices.put(BigInteger.valueOf(61), "equal");
					limit.m_choices.put(BigInteger.valueOf(62), "major");
					limit.m_choices.put(BigInteger.valueOf(63), "?");
					limit.m_choices.put(BigInteger.valueOf(64), "@");
					limit.m_choices.put(BigInteger.valueOf(65), "A");
					limit.m_choices.put(BigInteger.valueOf(66), "B");
					limit.m_choices.put(BigInteger.valueOf(67), "C");
					limit.m_choices.put(BigInteger.valueOf(68), "D");
					limit.m_choices.put(BigInteger.valueOf(69), "E");
					limit.m_choices.put(BigInteger.valueOf(70), "F");
					limit.m_choices.put(BigInteger.valueOf(71), "G");
					limit.m_choices.put(BigInteger.valueOf(72), "H");
					limit.m_choices.put(BigInteger.valueOf(73), "I");
					limit.m_choices.put(BigInteger.valueOf(74), "J");
					limit.m_choices.put(BigInteger.valueOf(75), "K");
					limit.m_choices.put(BigInteger.valueOf(76), "L");
					limit.m_choices.put(BigInteger.valueOf(77), "M");
					limit.m_choices.put(BigInteger.valueOf(78), "N");
					limit.m_choices.put(BigInteger.valueOf(79), "O");
					limit.m_choices.put(BigInteger.valueOf(80), "P");
					limit.m_choices.put(BigInteger.valueOf(81), "Q");
					limit.m_choices.put(BigInteger.valueOf(82), "R");
					limit.m_choices.put(BigInteger.valueOf(83), "S");
					limit.m_choices.put(BigInteger.valueOf(84), "T");
					limit.m_choices.put(BigInteger.valueOf(85), "U");
					limit.m_choices.put(BigInteger.valueOf(86), "V");
					limit.m_choices.put(BigInteger.valueOf(87), "W");
					limit.m_choices.put(BigInteger.valueOf(88), "X");
					limit.m_choices.put(BigInteger.valueOf(89), "Y");
					limit.m_choices.put(BigInteger.valueOf(90), "Z");
					limit.m_choices.put(BigInteger.valueOf(91), "left_bracket");
					limit.m_choices.put(BigInteger.valueOf(92), "backslash");
					limit.m_choices.put(BigInteger.valueOf(93), "right_bracket");
					limit.m_choices.put(BigInteger.valueOf(94), "^");
					limit.m_choices.put(BigInteger.valueOf(95), "_");
					limit.m_choices.put(BigInteger.valueOf(96), "`");
					limit.m_choices.put(BigInteger.valueOf(97), "a");
					limit.m_choices.put(BigInteger.valueOf(98), "b");
					limit.m_choices.put(BigInteger.valueOf(99), "c");
					limit.m_choices.put(BigInteger.valueOf(100), "d");
					limit.m_choices.put(BigInteger.valueOf(101), "e");
					limit.m_choices.put(BigInteger.valueOf(102), "f");
					limit.m_choices.put(BigInteger.valueOf(103), "g");
					limit.m_choices.put(BigInteger.valueOf(104), "h");
					limit.m_choices.put(BigInteger.valueOf(105), "i");
					limit.m_choices.put(BigInteger.valueOf(106), "j");
					limit.m_choices.put(BigInteger.valueOf(107), "k");
					limit.m_choices.put(BigInteger.valueOf(108), "l");
					limit.m_choices.put(BigInteger.valueOf(109), "m");
					limit.m_choices.put(BigInteger.valueOf(110), "n");
					limit.m_choices.put(BigInteger.valueOf(111), "o");
					limit.m_choices.put(BigInteger.valueOf(112), "p");
					limit.m_choices.put(BigInteger.valueOf(113), "q");
					limit.m_choices.put(BigInteger.valueOf(114), "r");
					limit.m_choices.put(BigInteger.valueOf(115), "s");
					limit.m_choices.put(BigInteger.valueOf(116), "t");
					limit.m_choices.put(BigInteger.valueOf(117), "u");
					limit.m_choices.put(BigInteger.valueOf(118), "v");
					limit.m_choices.put(BigInteger.valueOf(119), "w");
					limit.m_choices.put(BigInteger.valueOf(120), "x");
					limit.m_choices.put(BigInteger.valueOf(121), "y");
					limit.m_choices.put(BigInteger.valueOf(122), "z");
					limit.m_choices.put(BigInteger.valueOf(123), "{");
					limit.m_choices.put(BigInteger.valueOf(124), "|");
					limit.m_choices.put(BigInteger.valueOf(125), "}");
					limit.m_choices.put(BigInteger.valueOf(126), "~");
					limit.m_choices.put(BigInteger.valueOf(127), "DEL");
								
				// 56 bits of fields are declared before this one. This is the last character
				// field, so the type holds at most 8 characters.
				AbstractField f = m_UintNamedChoiceFieldConcrFactory.createField("char_8", 7, limit);
				f.setUnit("");
				addField(f);
			}
	// field padding-0_8
			
			{
				
					UndefinedFieldLimits limit = UndefinedFieldLimits.getInstance ();
								
				// This is the final padding field. It completes the 8 × (7 + 1) = 64 declared
				// bits, and no field follows it.
				AbstractField f = m_PaddingFieldConcrFactory.createField("padding-0_8", 1, limit);
				f.setUnit("");
				// After this call the type has 16 fields: 8 character fields and 8 padding fields,
				// alternating, starting with char_1.
				addField(f);
			}
			
			
		}
		
	}
	
}
