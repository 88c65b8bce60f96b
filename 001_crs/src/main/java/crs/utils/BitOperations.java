package crs.utils;

import java.math.BigInteger;

/**
 * Miscellaneous bit operations usually required when managing payloads
 */
public class BitOperations {
    public static final String UNDEFINED_NIBBLE       = "";

    public static final int    BITS_PER_BYTE          = 8;

    public static final int    BITS_PER_HEX_CHAR      = 4;

    public static final int    HEX_RADIX              = 16;

    /**
     * Number of bits minimally required to fit the value represented by the
     * BigInteger parameter
     * 
     * @param value
     *            BigInteger value for which compute the number of bits to store
     * @param bSigned
     *            should the value be signed, meaning that an extra bit is to be
     *            allocated to store the sign
     * 
     * @return number of bits minimally required to fit the value represented by
     *         the given BigInteger parameter
     */
    public static int getNumOfRequiredBits(BigInteger value, boolean bSigned) {
        // bitLength excludes the sign bit, so zero yields 0 bits and 255 yields 8; a negative
        // value gives the length of its two's-complement form without the sign.
        int result = value.bitLength();
        if (bSigned) {
            // One extra bit for the sign, so 255 signed needs 9 bits.
            result++;
        }
        return result;
    }

    /**
     * Get a byte-aligned hex string representing the specified BitSet.The same
     * conventions used by
     * {@link #getByteAlignedHexStr(BigInteger bigIntData)} are followed here.
     * The minimal required length is computed according to the number of bits
     * to account for (i.e. {@link BitSet#m_numOfSignificativeBits} ). The
     * minimal required length is also set to be an even number, in order to
     * account for groups of nibble rather than a single nibble. The property
     * {@link BitSet#m_numOfSignificativeBits} is useful when the BitSet
     * content is decoded in single nibbles or bytes, a non-standard number hex
     * characters as output e.g. 5, is never produced.
     * 
     * @param rawData
     *            BitSet whose hex representation is sought
     * 
     * @return byte-aligned hex string representing the specified BitSet
     */
    public static String getByteAlignedHexStr(BitSet rawData) {
        // Hex digits come from BitSet.toHexString; only the padding width depends on
        // m_numOfSignificativeBits.
        String valueHexStr = rawData.toHexString();

        return toAlignedHexStr(valueHexStr, rawData.m_numOfSignificativeBits);
    }

    /**
     * Generate a byte-aligned hex string presentation of a BigInteger value. It
     * is made important the peculiarity of this kind of byte-aligned
     * presentations, they always feature an even number of hex characters
     * 
     * @param bigIntData
     *            BigInteger value to compute the byte-aligned hex string
     *            representation for
     * @return byte-aligned hex string representation of the given BigInteger
     *         value
     */
    public static String getByteAlignedHexStr(BigInteger bigIntData) {
        // Negative values produce a leading '-' in this string, which the padding below would
        // place after the added zeroes.
        String valueHexStr = bigIntData.toString(HEX_RADIX);
        boolean bSigned = false;

        return toAlignedHexStr(valueHexStr, getNumOfRequiredBits(bigIntData, bSigned));
    }

    public static String getByteAlignedHexStr(int data) {
        return getByteAlignedHexStr(BigInteger.valueOf(data));
    }

    /**
     * Format a String content so it's compliant with the format for all the hex
     * string literals produced with this module
     * 
     * @param valueHexStr
     *            String value whose format is to be fitted
     * @param numOfSignificativeBits
     *            total number of bits required to represent the string content
     * 
     * @return hex string properly formatted according to the requested format
     */
    public static String toAlignedHexStr(final String valueHexStr, final int numOfSignificativeBits) {
        // Rounds the bits up to whole hex chars, e.g. 9 bits gives ceil(9/4) = 3 chars; zero bits
        // counts as one bit.
        int numOfLiterals = (int) Math.ceil(Math.max(numOfSignificativeBits, 1) / (double) BITS_PER_HEX_CHAR);

        // Odd char counts are bumped to the next even one so the result covers whole bytes, e.g. 3
        // chars become 4.
        if(numOfLiterals % 2 != 0) {
            numOfLiterals++;
        }

        // Negative when the string is already longer than the computed width; the loop then adds
        // nothing and the string is never truncated.
        int numOfLeadingZeroesToAdd = numOfLiterals - valueHexStr.length();

        // add leading zeroes
        StringBuilder strBuf = new StringBuilder();
        // Zero bits is treated as one bit, so the value 0 becomes "00".
        for (int i = 0; i < numOfLeadingZeroesToAdd; i++) {
            strBuf.append("0");
        }
        strBuf.append(valueHexStr);

        return strBuf.toString();
    }

    /**
     * Get the byte-alignment hex string representation of the given int value
     * without its first hex char. Since
     * {@link #getByteAlignedHexStr(int data)} ensures that the minimal
     * string retrieved is of even length, for values from 1 to 255 the String
     * returned by this method is a single hex char.
     * 
     * @param data
     *            source value whose low nibble is to be fetched
     * @return hex representation of the value without its first hex char
     */
    public static String getLowNibble(int data) {
        String dataHexStr = getByteAlignedHexStr(data);

        // Drops the first char only; 0x0A gives "0A" and so "A", while 0x1234 gives "234". The
        // value 0 formats as "00", so the result is "0".
        return dataHexStr.substring(1);
    }
}
