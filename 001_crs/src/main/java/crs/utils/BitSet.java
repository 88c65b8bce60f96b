package crs.utils;

import java.math.BigInteger;

/**
 * Bit set with a fixed number of significative bits, used as raw data of datapoint values. Bit 0
 * is the least significant bit of the represented value; hex strings, BigIntegers and byte
 * arrays read and write the value most significant part first.
 */
public class BitSet extends java.util.BitSet implements Comparable<BitSet> {

    private static final long serialVersionUID = 1L;

    /**
     * Width of the represented value, leading zero bits included.
     */
    protected int m_numOfSignificativeBits;

    private BitSet(int numOfSignificativeBits) {
        // The superclass only sizes its storage and has no width, so the width is kept apart,
        // leading zeros included.
        super(numOfSignificativeBits);
        m_numOfSignificativeBits = numOfSignificativeBits;
    }

    /**
     * @param bits one element per bit, index 0 being the least significant bit; an element
     *             different from 0 sets the bit
     */
    public BitSet(Integer[] bits) {
        this(bits.length);
        for (int i = 0; i < bits.length; i++) {
            // A null element throws NullPointerException on unboxing.
            if (bits[i] != 0) {
                set(i);
            }
        }
    }

    public int numOfSignificativeBits() {
        return m_numOfSignificativeBits;
    }

    /**
     * @return a bit set of the given width with no bit set
     */
    public static BitSet getClearBitSet(int numOfBits) {
        return new BitSet(numOfBits);
    }

    /**
     * Parses a hex string.
     * @throws NumberFormatException if the string is not a hex number
     * @throws IndexOutOfBoundsException if the value does not fit in numOfBits bits
     */
    public static BitSet parseBitSet(String hexStr, int numOfBits) {
        BigInteger value = new BigInteger(hexStr, BitOperations.HEX_RADIX);
        // Refuses negative values and values too wide: hex "1ff" has bitLength 9 and does not fit
        // in 8 bits.
        if (value.signum() < 0 || value.bitLength() > numOfBits) {
            throw new IndexOutOfBoundsException("Hex value \"" + hexStr + "\" does not fit in ["
                    + numOfBits + "] bits.");
        }
        return parseUnsignedBitSet(value, numOfBits);
    }

    /**
     * Takes the lowest numOfBits bits of the value (two's complement for negative values).
     */
    public static BitSet parseUnsignedBitSet(BigInteger value, int numOfBits) {
        BitSet result = new BitSet(numOfBits);
        // Higher bits are dropped silently: 300 in 8 bits gives 44; testBit reads negative values
        // in two's complement.
        for (int i = 0; i < numOfBits; i++) {
            if (value.testBit(i)) {
                result.set(i);
            }
        }
        return result;
    }

    /**
     * Two's complement representation of the value in numOfBits bits.
     */
    public static BitSet parseSignedBitSet(BigInteger value, int numOfBits) {
        // testBit already gives two's complement, so -1 in 4 bits gives 1111; 8 in 4 bits gives
        // 1000, read back signed as -8.
        return parseUnsignedBitSet(value, numOfBits);
    }

    public static BigInteger getUnsignedBigInteger(BitSet bitSet) {
        return getUnsignedBigInteger(bitSet, 0, bitSet.m_numOfSignificativeBits);
    }

    /**
     * @return the value of bits fromIndex (inclusive, least significant) to toIndex (exclusive)
     */
    public static BigInteger getUnsignedBigInteger(BitSet bitSet, int fromIndex, int toIndex) {
        // The range is checked against the width, not against the stored bits.
        checkRange(bitSet, fromIndex, toIndex);
        BigInteger result = BigInteger.ZERO;
        for (int i = fromIndex; i < toIndex; i++) {
            if (bitSet.get(i)) {
                // Shifts the slice down to bit 0: bits 4 to 7 of 10110000 give 1011, that is 11.
                result = result.setBit(i - fromIndex);
            }
        }
        return result;
    }

    /**
     * @return the two's complement value of bits fromIndex (inclusive) to toIndex (exclusive);
     *         bit toIndex - 1 is the sign
     */
    public static BigInteger getSignedBigInteger(BitSet bitSet, int fromIndex, int toIndex) {
        BigInteger result = getUnsignedBigInteger(bitSet, fromIndex, toIndex);
        int length = toIndex - fromIndex;
        // 4 bits 1110 are 14 unsigned and 14 - 16 = -2 signed; an empty range gives 0.
        if (length > 0 && bitSet.get(toIndex - 1)) {
            result = result.subtract(BigInteger.ONE.shiftLeft(length));
        }
        return result;
    }

    /**
     * Concatenates the bit sets, the first one taking the least significant bits.
     */
    public static BitSet concatenation(BitSet... bitSets) {
        int numOfBits = 0;
        for (BitSet bitSet : bitSets) {
            numOfBits += bitSet.m_numOfSignificativeBits;
        }
        BitSet result = new BitSet(numOfBits);
        int offset = 0;
        for (BitSet bitSet : bitSets) {
            // The first bit set lands in the lowest bits: 0011 then 0101 give 01010011.
            append(result, offset, bitSet);
            offset += bitSet.m_numOfSignificativeBits;
        }
        return result;
    }

    /**
     * Writes source into destination starting at bit offset, widening destination if needed.
     */
    public static void append(BitSet destination, int offset, BitSet source) {
        for (int i = 0; i < source.m_numOfSignificativeBits; i++) {
            // set with a boolean also clears, so the target bits are overwritten, not ORed.
            destination.set(offset + i, source.get(i));
        }
        // The width only grows; writing inside the current width leaves it unchanged.
        destination.m_numOfSignificativeBits = Math.max(destination.m_numOfSignificativeBits,
                offset + source.m_numOfSignificativeBits);
    }

    private static void checkRange(BitSet bitSet, int fromIndex, int toIndex) {
        // An empty range is allowed; the upper limit is the width, not the storage size.
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > bitSet.m_numOfSignificativeBits) {
            throw new IndexOutOfBoundsException("Invalid range [" + fromIndex + ", " + toIndex
                    + ") on [" + bitSet.m_numOfSignificativeBits + "] bits.");
        }
    }

    /**
     * @return the bits fromIndex (inclusive) to toIndex (exclusive) as a bit set of
     *         toIndex - fromIndex bits
     */
    @Override
    public BitSet get(int fromIndex, int toIndex) {
        checkRange(this, fromIndex, toIndex);
        // The width is the slice length, even when its top bits are zero.
        BitSet result = new BitSet(toIndex - fromIndex);
        // The result starts empty, so OR copies exactly the slice's bits.
        result.or(super.get(fromIndex, toIndex));
        return result;
    }

    /**
     * @return the value as hex digits without leading zeroes ("0" for zero)
     */
    public String toHexString() {
        // The width is not encoded, so the reader must pass it to parseBitSet again.
        return getUnsignedBigInteger(this).toString(BitOperations.HEX_RADIX);
    }

    /**
     * @return the value in (numOfSignificativeBits + 7) / 8 bytes, most significant byte first
     */
    @Override
    public byte[] toByteArray() {
        // Rounds up: 12 bits take 2 bytes, and the unused top bits of the first byte stay 0.
        int numOfBytes = (m_numOfSignificativeBits + BitOperations.BITS_PER_BYTE - 1) / BitOperations.BITS_PER_BYTE;
        byte[] result = new byte[numOfBytes];
        // Bits set above the width are skipped.
        for (int i = nextSetBit(0); i >= 0 && i < m_numOfSignificativeBits; i = nextSetBit(i + 1)) {
            // Bit 0 goes to the lowest bit of the last byte; with 12 bits, bit 9 sets 0x02 in
            // result[0].
            result[numOfBytes - 1 - i / BitOperations.BITS_PER_BYTE] |= 1 << (i % BitOperations.BITS_PER_BYTE);
        }
        return result;
    }

    /**
     * @return the bits of the slice, most significant first
     */
    public String toString(int offset, int length) {
        checkRange(this, offset, offset + length);
        StringBuilder result = new StringBuilder(length);
        // Most significant bit first; a length of 0 gives "".
        for (int i = offset + length - 1; i >= offset; i--) {
            result.append(get(i) ? '1' : '0');
        }
        return result.toString();
    }

    @Override
    public String toString() {
        return toString(0, m_numOfSignificativeBits);
    }

    /**
     * Orders by width, then by unsigned value.
     */
    @Override
    public int compareTo(BitSet other) {
        // Width comes first, so 0xFF in 8 bits sorts before 0 in 9 bits.
        int result = Integer.compare(m_numOfSignificativeBits, other.m_numOfSignificativeBits);
        if (result == 0) {
            result = getUnsignedBigInteger(this).compareTo(getUnsignedBigInteger(other));
        }
        return result;
    }

    /**
     * Equal when width and bits are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // The same bits with different widths are not equal.
        return (obj instanceof BitSet)
                && m_numOfSignificativeBits == ((BitSet) obj).m_numOfSignificativeBits
                && super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Includes the width, matching equals.
        return 31 * super.hashCode() + m_numOfSignificativeBits;
    }
}
