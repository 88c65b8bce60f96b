/*
 * Each test builds sets with parseBitSet(hex, width) or the other factory methods and checks bit
 * numbering, width, hex output, slicing, concatenation, signed reading, equality and the errors on
 * bad input.
 */
package crs.utils;

import java.math.BigInteger;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Rules of the raw-data bit set that the DPT fields rest on.
 */
public class BitSetTest {

    @Test
    public void bitZeroIsTheLeastSignificantBit() {
        // The width stays 16 even though the top nibble is zero. toHexString drops the leading
        // zero ("c1a"), while the byte-aligned form keeps it ("0c1a"). The low nibble a is 1010,
        // so bit 1 is set and bit 0 is clear, and toString(0, 4) prints the highest bit first.
        BitSet bits = BitSet.parseBitSet("0c1a", 16);
        assertEquals(16, bits.numOfSignificativeBits());
        assertTrue(bits.get(1));
        assertFalse(bits.get(0));
        assertEquals(new BigInteger("0c1a", 16), BitSet.getUnsignedBigInteger(bits));
        assertEquals("c1a", bits.toHexString());
        assertEquals("0c1a", BitOperations.getByteAlignedHexStr(bits));
        assertEquals("1010", bits.toString(0, 4));
        assertEquals(BitSet.parseBitSet("1", 1), new BitSet(new Integer[] {1}));
    }

    @Test
    public void toByteArrayIsBigEndian() {
        assertArrayEquals(new byte[] {0x0c, 0x1a}, BitSet.parseBitSet("c1a", 16).toByteArray());
        assertArrayEquals(new byte[] {0, 0}, BitSet.getClearBitSet(16).toByteArray());
    }

    @Test
    public void sliceKeepsItsWidth() {
        // Bits 4 through 11 of 0x0c1a form the 8-bit value 0xc1.
        BitSet slice = BitSet.parseBitSet("0c1a", 16).get(4, 12);
        assertEquals(8, slice.numOfSignificativeBits());
        assertEquals("c1", slice.toHexString());
    }

    @Test
    public void concatenationPutsTheFirstSetLowest() {
        // 5 fills bits 0 to 3 and 3 fills bits 4 to 6, so the result is 3 << 4 | 5 = 0x35 with
        // width 7.
        BitSet result = BitSet.concatenation(BitSet.parseBitSet("5", 4), BitSet.parseBitSet("3", 3));
        assertEquals(7, result.numOfSignificativeBits());
        assertEquals("35", result.toHexString());
        BitSet dst = BitSet.getClearBitSet(16);
        // Appending at offset 8 of 16 clear bits puts 0xab in the upper byte, which gives ab00.
        BitSet.append(dst, 8, BitSet.parseBitSet("ab", 8));
        assertEquals("ab00", BitOperations.getByteAlignedHexStr(dst));
    }

    @Test
    public void signedValuesUseTwosComplement() {
        // -2 in 8 bits is 11111110, or fe. Bits 1 to 4 are 1111, which reads as -1 signed; bits 0
        // to 2 are 110, which reads as 6 unsigned.
        BitSet minusTwo = BitSet.parseSignedBitSet(BigInteger.valueOf(-2), 8);
        assertEquals("fe", minusTwo.toHexString());
        assertEquals(BigInteger.valueOf(-2), BitSet.getSignedBigInteger(minusTwo, 0, 8));
        assertEquals(BigInteger.valueOf(-1), BitSet.getSignedBigInteger(minusTwo, 1, 4));
        assertEquals(BigInteger.valueOf(6), BitSet.getUnsignedBigInteger(minusTwo, 0, 3));
    }

    @Test
    public void equalityAndOrderIncludeTheWidth() {
        assertEquals(BitSet.parseBitSet("0", 8), BitSet.getClearBitSet(8));
        // The same zero value with a different width is not equal.
        assertNotEquals(BitSet.parseBitSet("0", 8), BitSet.parseBitSet("0", 16));
        assertEquals(0, BitSet.parseBitSet("12", 8).compareTo(BitSet.parseBitSet("12", 8)));
        assertTrue(BitSet.parseBitSet("12", 8).compareTo(BitSet.parseBitSet("13", 8)) < 0);
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void hexValueMustFitTheWidth() {
        // 0x1ff needs 9 bits, one more than the width allows.
        BitSet.parseBitSet("1ff", 8);
    }

    @Test(expected = NumberFormatException.class)
    public void hexMustBeValid() {
        BitSet.parseBitSet("xyz", 12);
    }
}
