/*
 * Converts a string to a hex form in which every UTF-16 char becomes exactly four uppercase hex
 * digits, and converts that form back. A null input gives an empty string in both directions.
 */
package crs.etpro.etbase.sistemi;

import java.util.Locale;

public class UnicodeUtilities {

    private static final int NBYTE_CHAR = 4;

    public UnicodeUtilities() {
    }

    public static String strcharToStrhex(String str) throws Exception {
        return UnicodeUtilities.strcharToStrhex(str, NBYTE_CHAR);
    }

    private static String strcharToStrhex(String str, int NByteChar) throws Exception {
        String strHex = "";
        if (str != null) {
            char[] carray = str.toCharArray();
            for (int i = 0; i < carray.length; i++) {
                strHex += intToHex((int) carray[i], NByteChar);
            }
        }
        return strHex;
    }

    private static String intToHex(int value, int NByte) throws Exception {
        String strValue = Integer.toHexString(value).toUpperCase(Locale.ENGLISH);
        // Left-pads with zeros: 'A' (65) becomes 41 and then 0041.
        for (int i=strValue.length(); i<NByte; i++) {
            strValue = "0"+strValue;
        }
        return strValue;
    }

    
    
    public static String strhexToStrchar(String strHex) {
        return UnicodeUtilities.strhexToStrchar(strHex, NBYTE_CHAR);
    }

    private static String strhexToStrchar(String strHex, int NByteChar) {
        String strChar = "";
        if (strHex != null) {
            int len = strHex.length();
            // Reads whole four-digit groups only, so a trailing partial group is ignored.
            for (int iLen=0; iLen+NByteChar<=len; iLen+=NByteChar) {
                int value = 0;
                for (int iChar=0; iChar<NByteChar; iChar++) {
                    int tmpvalue = Character.getNumericValue(strHex.charAt(iLen+iChar));
                    // getNumericValue maps 0-9 to 0-9 and A-F or a-f to 10-15. This loop then
                    // multiplies by 16 once for each position to the right, so 0041 gives 4*16 + 1
                    // = 65, which is 'A'.
                    for (int iCoeff=iChar; iCoeff<NByteChar-1; iCoeff++) {
                        tmpvalue *= 0x10;
                    }
                    value += tmpvalue;
                }
                strChar += String.valueOf((char) value);
            }
        }
        return strChar;
    }

}
