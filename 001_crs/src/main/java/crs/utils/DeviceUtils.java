/*
 * Formats integer addresses as upper-case hex strings, zero-padded to 4 digits for int and 8
 * digits for Long or BigInteger, with an optional "0x" prefix. getAreaLine builds on the 4-digit
 * form and reads its first two hex digits as area and line.
 */
package crs.utils;

import crs.utils.tuple.Pair;

import java.math.BigInteger;

/**
 * 
 * Miscellaneous utility methods for dealing with devices
 */
public class DeviceUtils {
    public static final String HEX_STR_PREFIX = "0x";

    public static final String INDIVIDUAL_ADDRESS_HEX_FORMAT = "%1$4X";
    public static final String INDIVIDUAL_SERIAL_NUMBER_HEX_FORMAT = "%1$8X";

    public static final int    SAI_DEVICES_AREA = 0;
    public static final int    SAI_DEVICES_LINE  = 0;

    /**
     * Uses the 4-digit int format without the "0x" prefix. This unprefixed form is what
     * getAreaLine relies on to slice digits from position 0.
     */
    public static String getHexAddress(int i) {
        return getHexAddress(i, false);
    }
    public static String getHexAddress(Long i, boolean bHexPrefix) {
        String format = INDIVIDUAL_SERIAL_NUMBER_HEX_FORMAT;

        if( bHexPrefix ) {
            format = HEX_STR_PREFIX + format;
        }

        // The width of 8 only pads short values; longer values print in full. The padding is
        // spaces, so the step below turns them into zeros, e.g. 0xAB becomes "000000AB".
        String result = String.format(format, i);

        // %1$8X pads with leading spaces, which are replaced with 0
        result = result.replaceAll(" ", "0");
        return result;
    }

    public static String getHexAddress(BigInteger i, boolean bHexPrefix) {
        String format = INDIVIDUAL_SERIAL_NUMBER_HEX_FORMAT;

        if( bHexPrefix ) {
            format = HEX_STR_PREFIX + format;
        }

        String result = String.format(format, i);

        // %1$8X pads with leading spaces, which are replaced with 0
        result = result.replaceAll(" ", "0");
        return result;
    }
    public static String getHexAddress(int i, boolean bHexPrefix) {
        String format = INDIVIDUAL_ADDRESS_HEX_FORMAT;

        if(bHexPrefix) {
            format = HEX_STR_PREFIX + format;
        }

        // With the prefix, the pattern "0x%1$4X" gives e.g. "0x  1F", and the space replacement
        // below turns it into "0x001F".
        String result = String.format(format, i);

        // %1$4X pads with leading spaces, which are replaced with 0
        result = result.replaceAll(" ", "0");
        return result;
    }

    public static Pair<Integer, Integer> getAreaLine(Integer physicalAddress) {

        String addressHex = getHexAddress(physicalAddress.intValue());

        Integer area = Integer.parseInt(addressHex.substring(0, 1), 16);
        Integer line = Integer.parseInt(addressHex.substring(1, 2), 16);

        return new Pair<Integer, Integer>(area, line);
    }
}
