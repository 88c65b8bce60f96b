/*
 * Converts between signed bytes and unsigned ints, and between longs and big-endian 8-byte arrays
 * using ByteBuffer.
 */
package crs.etpro.launcher.utils;

import java.nio.ByteBuffer;
import java.security.InvalidParameterException;

public class ByteUtils
{
	public static int uint(byte byt) {
		// Masking turns (byte)-1 into 255 rather than -1.
		return byt & 0xff;
	}
	public static byte uintByte(int byt) {
		return (byte) (byt & 0xff);
	}
	public static long longValue(byte[] bytes) {
		// Any length other than exactly 8 is rejected.
		if (bytes.length != 8) {
			throw new InvalidParameterException("a long should be represented as 8 bytes");
		}
		ByteBuffer bb= ByteBuffer.allocate(8);
		bb.put(bytes);
		bb.rewind();
		return bb.getLong();
	}
	public static byte[] longToBytes(long value) {
		ByteBuffer bb= ByteBuffer.allocate(8);
		bb.putLong(value);
		bb.rewind();
		return bb.array();
	}
}
