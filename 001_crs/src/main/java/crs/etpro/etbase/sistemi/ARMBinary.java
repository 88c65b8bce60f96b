/*
 * Reads and writes unsigned little-endian integers of 8, 16 and 32 bits at an offset in a byte
 * array. It also converts between strings and fixed-size, zero-padded byte buffers in ISO-8859-1
 * or UTF-16LE. The setters change the given array in place and return it for chaining.
 */
package crs.etpro.etbase.sistemi;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class ARMBinary {
	
	public static byte [] setCardinal8( byte [] binary, int value, int offset )
	{
		binary[ offset + 0 ] = (byte)(value & 0xFF);

		return binary;
	}

	/**
	 * Writes the low byte first: 0x1234 at offset 0 gives binary[0]=0x34 and binary[1]=0x12, and
	 * bits above 16 are dropped.
	 */
	public static byte [] setCardinal16( byte [] binary, int value, int offset )
	{
		binary[ offset + 0 ] = (byte)(value & 0xFF);
		binary[ offset + 1 ] = (byte)((value>>8) & 0xFF);

		return binary;
	}

	public static byte [] setCardinal32( byte [] binary, long value, int offset )
	{
		binary[ offset + 0 ] = (byte)(value & 0xFF);
		binary[ offset + 1 ] = (byte)((value>>8) & 0xFF);
		binary[ offset + 2 ] = (byte)((value>>16) & 0xFF);
		binary[ offset + 3 ] = (byte)((value>>24) & 0xFF);
		
		return binary;
	}

	public static int getCardinal8( byte binary[], int offset )
	{
		return (binary[offset]&0xFF);
	}

	public static int getCardinal16( byte binary[], int offset )
	{
		return (binary[offset]&0xFF) + ((binary[offset + 1]&0xFF) << 8);
	}

	public static long getCardinal32( byte binary[], int offset )
	{
		// Widening to long before masking keeps the result unsigned: four 0xFF bytes give
		// 4294967295, not -1.
		return (((long)binary[offset+0])&0xFF) + 
					  ((((long)binary[offset+1])&0xFF) << 8) + 
					  ((((long)binary[offset+2])&0xFF) << 16) +
					  ((((long)binary[offset+3])&0xFF) << 24);
	}

	public static String getString( byte binary[]) throws UnsupportedEncodingException
	{
		return getString(STR_CHARSET, binary);
	}
	
	public static String getStringUtf16( byte binary[]) throws UnsupportedEncodingException
	{
		return getString(STR_CHARSET_UTF_16, binary);
	}
	
	private static String getString(String charsetName, byte binary[]) throws UnsupportedEncodingException
	{
		// Drops the text after the first U+0000 char, so a zero-padded buffer decodes to just its
		// content.
		String result = new String(binary, charsetName);

		// cut the string at the first NUL terminator
		if (result.indexOf( 0 ) >= 0) { 
			result = result.substring(0, result.indexOf(0) );
		}

		return result;
	}

	public static String getString( byte binary[], int offset, int length ) throws UnsupportedEncodingException
	{
		byte buffer[] = new byte [length];
		for(int i = 0; i < length; i++)
			buffer[i] = binary [offset + i];

		// Always decodes as ISO-8859-1, whatever encoding the data was written in.
		return getString(buffer);
	}

	/**
	 * Cuts or fills to exactly width chars: pad("abc", 5, '.') gives "abc..", pad("abcdef", 3, '
	 * ') gives "abc", and null gives width pad chars.
	 */
	public static String pad(String str, int width, char padChar)
	{
		String result = "";

		if (str!=null) //the caller may insert a null string
			result = str.substring(0, Math.min(str.length(), width));

		while (result.length() < width)
			result = result + padChar;

		return result;
	}
	
	public static byte [] setString (String str, int bufSize) throws UnsupportedEncodingException{
		return setString(STR_CHARSET, str, bufSize);
	}
	
	public static byte [] setStringUtf16 (String str, int bufSize) throws UnsupportedEncodingException{
		return setString(STR_CHARSET_UTF_16, str, bufSize);
	}
	
	private static byte [] setString (String charsetName, String str, int bufSize) throws UnsupportedEncodingException{

		byte[] buffer = new byte[bufSize];
		Arrays.fill(buffer, (byte)0);
		if (str != null){
			byte[] bufStr = str.getBytes(charsetName);
			// Cuts longer encodings at bufSize, and a string that fills the buffer leaves no zero
			// terminator for getString to stop at.
			System.arraycopy(bufStr, 0, buffer, 0, Math.min(bufStr.length, bufSize));
		}
		return buffer;
	}

    private static final boolean DEBUG_CODE = false;
    private static final String STR_CHARSET = "ISO-8859-1";
    private static final String STR_CHARSET_UTF_16 = "UTF-16LE";
}
