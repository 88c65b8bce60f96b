/*
 * Formats a numeric version into dotted, zero-padded fields, with a four-field layout for values
 * above 9999999 and a three-field one otherwise.
 */
package crs.etpro.update.dialogs.help;

public class VersionFormatter {

    public String format(long version) {
        // 1020300012 gives 12, 203, 10 and 0, formatted as "00.10.203.00012".
        if (version > 9999999) {
            long firstpart=version % 100000;
            long secondpart=((version - firstpart) % 100000000)/100000;
            long thirdpart=((version - secondpart * 100000 - firstpart) % 10000000000L)/100000000;
            long fourthpart=(version - thirdpart * 100000000 - secondpart * 100000 - firstpart)/10000000000L;
            return pad2(fourthpart)+ "." + pad2(thirdpart) + "." + pad3(secondpart) + "." + pad5(firstpart);
        } else {
            long firstpart=version % 1000;
            long secondpart=((version - firstpart) % 100000)/1000;
            long thirdpart=(version - secondpart * 1000 - firstpart) / 100000;
            return pad2(thirdpart) + "." + pad2(secondpart) + "." + pad3(firstpart);
        }
    }

    private String pad2(long number) {
    	// Pads to at least two digits, so a wider value is printed in full.
    	return String.format("%02d", number);
    } 

    private String pad3(long number) {
        return String.format("%03d", number);
    } 

    private String pad5(long number) {
        return String.format("%05d", number);
    } 
}
