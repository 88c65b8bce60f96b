/*
 * Decodes an RDS station name that arrives as up to eight separate one-character fields into a
 * single string. A static table maps each field's token text to its output text, and a second
 * static table fixes the field names and their order. decode walks the field names in that order,
 * looks each present field's token up in the token table, and concatenates the results. Both
 * tables are filled once in static initialisers and only read afterwards.
 */
package crs.etpro.audio.beans;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is used to decode the <i>RDS Program Service Name</i> which is
 * made of a set of 8 fields to hold the chars of the station name.
 *
 */
public class RDS_NameDecoder {
	// charset decoder
	static final Map<String, String> RDS_CHAR_DECODINGS = new HashMap<String, String> ();

	static {
		// Control-code tokens map to an empty string, so a field holding one adds nothing to the
		// decoded name rather than being dropped as unknown.
		RDS_CHAR_DECODINGS.put ("NUL", "");
		RDS_CHAR_DECODINGS.put ("SOH", "");
		RDS_CHAR_DECODINGS.put ("STX", "");
		RDS_CHAR_DECODINGS.put ("ETX", "");
		RDS_CHAR_DECODINGS.put ("EOT", "");
		RDS_CHAR_DECODINGS.put ("ENQ", "");
		RDS_CHAR_DECODINGS.put ("ACK", "");
		RDS_CHAR_DECODINGS.put ("BEL", "");
		RDS_CHAR_DECODINGS.put ("BS", "");
		// TAB, LF and CR are the only control tokens that become a space, so a line break inside
		// the name keeps the words apart.
		RDS_CHAR_DECODINGS.put ("TAB", " ");
		RDS_CHAR_DECODINGS.put ("LF", " ");
		RDS_CHAR_DECODINGS.put ("VT", "");
		RDS_CHAR_DECODINGS.put ("FF", "");
		RDS_CHAR_DECODINGS.put ("CR", " ");
		RDS_CHAR_DECODINGS.put ("SO", "");
		RDS_CHAR_DECODINGS.put ("SI", "");
		RDS_CHAR_DECODINGS.put ("DLE", "");
		RDS_CHAR_DECODINGS.put ("DC1", "");
		RDS_CHAR_DECODINGS.put ("DC2", "");
		RDS_CHAR_DECODINGS.put ("DC3", "");
		RDS_CHAR_DECODINGS.put ("DC4", "");
		RDS_CHAR_DECODINGS.put ("NAK", "");
		RDS_CHAR_DECODINGS.put ("SYN", "");
		RDS_CHAR_DECODINGS.put ("ETB", "");
		RDS_CHAR_DECODINGS.put ("CAN", "");
		RDS_CHAR_DECODINGS.put ("EM", "");
		RDS_CHAR_DECODINGS.put ("SUB", "");
		RDS_CHAR_DECODINGS.put ("ESC", "");
		RDS_CHAR_DECODINGS.put ("FS", "");
		RDS_CHAR_DECODINGS.put ("GS", "");
		RDS_CHAR_DECODINGS.put ("RS", "");
		RDS_CHAR_DECODINGS.put ("US", "");

		// From here, printable characters are keyed either by the character itself or by a word
		// token such as "Space" or "virgola". A field whose token matches neither form is ignored
		// by decode.
		RDS_CHAR_DECODINGS.put ("Space", " ");
		RDS_CHAR_DECODINGS.put ("!", "!");
		RDS_CHAR_DECODINGS.put ("doppio_apice", "\"");
		RDS_CHAR_DECODINGS.put ("diesis", "#");
		RDS_CHAR_DECODINGS.put ("dollaro", "$");
		RDS_CHAR_DECODINGS.put ("percentuale", "%");
		RDS_CHAR_DECODINGS.put ("e_commerciale", "&");
		RDS_CHAR_DECODINGS.put ("apice", "'");
		RDS_CHAR_DECODINGS.put ("(", "(");
		RDS_CHAR_DECODINGS.put (")", ")");
		RDS_CHAR_DECODINGS.put ("*", "*");
		RDS_CHAR_DECODINGS.put ("+", "+");
		RDS_CHAR_DECODINGS.put ("virgola", ",");
		RDS_CHAR_DECODINGS.put ("-", "-");
		RDS_CHAR_DECODINGS.put (".", ".");
		RDS_CHAR_DECODINGS.put ("slash", "/");

		RDS_CHAR_DECODINGS.put ("0", "0");
		RDS_CHAR_DECODINGS.put ("1", "1");
		RDS_CHAR_DECODINGS.put ("2", "2");
		RDS_CHAR_DECODINGS.put ("3", "3");
		RDS_CHAR_DECODINGS.put ("4", "4");
		RDS_CHAR_DECODINGS.put ("5", "5");
		RDS_CHAR_DECODINGS.put ("6", "6");
		RDS_CHAR_DECODINGS.put ("7", "7");
		RDS_CHAR_DECODINGS.put ("8", "8");
		RDS_CHAR_DECODINGS.put ("9", "9");
		RDS_CHAR_DECODINGS.put ("colon", ":");
		RDS_CHAR_DECODINGS.put ("semicolon", ";");
		// "minus" and "-" both decode to the same hyphen, so either token gives the same output.
		RDS_CHAR_DECODINGS.put ("minus", "-");
		RDS_CHAR_DECODINGS.put ("equal", "=");
		RDS_CHAR_DECODINGS.put ("major", ">");
		RDS_CHAR_DECODINGS.put ("?", "?");

        RDS_CHAR_DECODINGS.put("@", "@");
        RDS_CHAR_DECODINGS.put("A", "A");
        RDS_CHAR_DECODINGS.put("B", "B");
        RDS_CHAR_DECODINGS.put("C", "C");
        RDS_CHAR_DECODINGS.put("D", "D");
        RDS_CHAR_DECODINGS.put("E", "E");
        RDS_CHAR_DECODINGS.put("F", "F");
        RDS_CHAR_DECODINGS.put("G", "G");
        RDS_CHAR_DECODINGS.put("H", "H");
        RDS_CHAR_DECODINGS.put("I", "I");
        RDS_CHAR_DECODINGS.put("J", "J");
        RDS_CHAR_DECODINGS.put("K", "K");
        RDS_CHAR_DECODINGS.put("L", "L");
        RDS_CHAR_DECODINGS.put("M", "M");
        RDS_CHAR_DECODINGS.put("N", "N");
        RDS_CHAR_DECODINGS.put("O", "O");
        RDS_CHAR_DECODINGS.put("P", "P");
        RDS_CHAR_DECODINGS.put("Q", "Q");
        RDS_CHAR_DECODINGS.put("R", "R");
        RDS_CHAR_DECODINGS.put("S", "S");
        RDS_CHAR_DECODINGS.put("T", "T");
        RDS_CHAR_DECODINGS.put("U", "U");
        RDS_CHAR_DECODINGS.put("V", "V");
        RDS_CHAR_DECODINGS.put("W", "W");
        RDS_CHAR_DECODINGS.put("X", "X");
        RDS_CHAR_DECODINGS.put("Y", "Y");
        RDS_CHAR_DECODINGS.put("Z", "Z");
        RDS_CHAR_DECODINGS.put("left_bracket", "[");
        RDS_CHAR_DECODINGS.put("backslash", "\\");
        RDS_CHAR_DECODINGS.put("right_bracket", "]");
        RDS_CHAR_DECODINGS.put("^", "^");
        RDS_CHAR_DECODINGS.put("_", "_");

		// The backtick token is decoded to a straight apostrophe, not to itself.
		RDS_CHAR_DECODINGS.put ("`", "'");

		RDS_CHAR_DECODINGS.put ("a", "a");
		RDS_CHAR_DECODINGS.put ("b", "b");
		RDS_CHAR_DECODINGS.put ("c", "c");
		RDS_CHAR_DECODINGS.put ("d", "d");
		RDS_CHAR_DECODINGS.put ("e", "e");
		RDS_CHAR_DECODINGS.put ("f", "f");
		RDS_CHAR_DECODINGS.put ("g", "g");
		RDS_CHAR_DECODINGS.put ("h", "h");
		RDS_CHAR_DECODINGS.put ("i", "i");
		RDS_CHAR_DECODINGS.put ("j", "j");
		RDS_CHAR_DECODINGS.put ("k", "k");
		RDS_CHAR_DECODINGS.put ("l", "l");
		RDS_CHAR_DECODINGS.put ("m", "m");
		RDS_CHAR_DECODINGS.put ("n", "n");
		RDS_CHAR_DECODINGS.put ("o", "o");
		RDS_CHAR_DECODINGS.put ("p", "p");
		RDS_CHAR_DECODINGS.put ("q", "q");
		RDS_CHAR_DECODINGS.put ("r", "r");
		RDS_CHAR_DECODINGS.put ("s", "s");
		RDS_CHAR_DECODINGS.put ("t", "t");
		RDS_CHAR_DECODINGS.put ("u", "u");
		RDS_CHAR_DECODINGS.put ("v", "v");
		RDS_CHAR_DECODINGS.put ("w", "w");
		RDS_CHAR_DECODINGS.put ("x", "x");
		RDS_CHAR_DECODINGS.put ("y", "y");
		RDS_CHAR_DECODINGS.put ("z", "z");
		RDS_CHAR_DECODINGS.put ("{", "{");
		RDS_CHAR_DECODINGS.put ("|", "|");
		RDS_CHAR_DECODINGS.put ("}", "}");
		RDS_CHAR_DECODINGS.put ("~", "~");

		// DEL is treated like the other control codes and adds no text.
		RDS_CHAR_DECODINGS.put ("DEL", "");
	}

	/**
	 * The set of field names for the RDS name datapoint type.
	 */
	public static final Map<String, Class> RDS_CHAR_FIELDS;

	static {
		// A LinkedHashMap keeps insertion order, so decode reads the fields as char_1 through
		// char_8; a HashMap would make that order unspecified and could scramble the name.
		RDS_CHAR_FIELDS = new LinkedHashMap<String, Class> ();
		// Builds exactly eight keys, "char_1" to "char_8", each declared as holding a String.
		for (int curValueKeyItem = 1; curValueKeyItem <= 8; curValueKeyItem++)
			RDS_CHAR_FIELDS.put ("char_" + curValueKeyItem, String.class);
	}

    /**
     * This method is used to transform a RDS string received as a set of
     * separated one-byte-only fields into a single decoded String.
     *
     * @param encRdsChars
     *        The different fields which made the original encoded RDS string,
     *        as they have been packed and delivered by the KNX piece of
     *        hardware from which the RDS chars have been decoded and sent on
     *        the bus.
     *
     * @return The textual representation of such field set.
     */
    public static String decode(Map<String, Object> encRdsChars) {
        // Output grows by zero or one character per field, so at most eight, or fewer when fields
        // are missing, control codes or unknown tokens.
        StringBuilder strBuff = new StringBuilder();
        for (Iterator<String> itValueKey =
                     RDS_CHAR_FIELDS.keySet().iterator();
             itValueKey.hasNext(); ) {
            final String curValueKey = itValueKey.next();
            // Fields that are absent are skipped, and keys in the input outside char_1..char_8 are
            // never read. An empty map yields "".
            if (encRdsChars.containsKey(curValueKey)) {
                final Object curEncRdsObj = encRdsChars.get(curValueKey);
                // The type check runs only when assertions are enabled; without them a non-String
                // value fails at the cast below with a ClassCastException.
                assert curEncRdsObj instanceof String :

                        "While decoding RDS string, found a \"" +

                                curEncRdsObj.getClass().getName() + "\" object; " +

                                "expected a String.";
                final String curEncRdsChar = (String) curEncRdsObj;
                // Unknown tokens are skipped silently. Example: {char_1="R", char_2="Space",
                // char_3="A", char_4="TAB", char_5="NUL"} gives "R", " ", "A", " ", "" and so
                // returns "R A ".
                if (RDS_CHAR_DECODINGS.containsKey(curEncRdsChar))
                    strBuff.append(RDS_CHAR_DECODINGS.get(curEncRdsChar));
            }
        }
        // The result is not trimmed, so leading or trailing spaces from space-like tokens remain.
        return (strBuff.toString());
    }
}
