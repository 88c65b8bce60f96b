package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * <P>
 * Description:
 * <B>FontTouchSmall</B>
 * <BR>
 * The font character map and widths are read from the font map file
 * (fontmap-&lt;language&gt;.txt); the font bytes are contained into the
 * font file (font-&lt;language&gt;.hex).
 * </p>
 */

public class FontTouchSmall extends AbstractFontTouch {

	// Default font max width used for description text
	public static final int COLOR_DEFAULT_DESCRIPTION_MAX_WIDTH = 272;

	public static final String EXT_TXT = ".txt";
	public static final String EXT_HEX = ".hex";
	public static final String FONT = "font-";
	public static final String FONT_MAP = "fontmap-";

	// Code point used for characters missing from the font map
	private static final int CODEPOINT_DEFAULT = ' ';

	/**
	 * Cached on the first call, so a later change of language does not pick a different file.
	 */
	private static String fileFontMap = null;
    private static String fileFontBytes = null;

	private static Hashtable<Integer, Integer> fontMap = null;
	private static Hashtable<Integer, Integer> fontWidths = null;
	private static int firstChar = -1;
	private static int lastChar = 0;

	public static String getFileFontMap() throws Exception {
		if (fileFontMap == null) {
			// Tries the current language first and then the default one; throws only when neither
			// file exists.
			for (int n = 1; n <= 2; n++) {
				String lang = n == 1 ? HostLang.getLingua() : HostLang.getLinguaDefault();
                fileFontMap = Utility.getProperty("touchfontdir") + FONT_MAP + lang + EXT_TXT;

				File file = new File(fileFontMap);
				if (file.exists())break;

                // The path of the missing default file is still stored, so the exception message
                // names the default language file.
                if (n > 1) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorFontFileNotExists", new Object[] { fileFontMap }));
                }
			}
		}
		return fileFontMap;
	}

	public static String getFileFont() throws Exception {
		if (fileFontBytes == null) {
            // Same fallback rule as getFileFontMap: current language, then default.
            for (int n = 1; n <= 2; n++) {
                String lang = n == 1 ? HostLang.getLingua() : HostLang.getLinguaDefault();
                fileFontBytes = Utility.getProperty("touchfontdir") + FONT + lang + EXT_HEX;

                File file = new File(fileFontBytes);
                if (file.exists())break;

                if (n > 1) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorFontFileNotExists", new Object[] { fileFontBytes }));
                }
            }
        }
		return fileFontBytes;
    }

	private static void initializeMapAndWidths() throws Exception {
		fontMap = new Hashtable<Integer, Integer>();
		fontWidths = new Hashtable<Integer, Integer>();
		firstChar = -1;
		lastChar = 0;

		File fontFile = new File(getFileFontMap());
		FileInputStream fis = new FileInputStream(fontFile);
		InputStreamReader isr = new InputStreamReader(fis);
		BufferedReader br = new BufferedReader(isr);
		String fontFileLine = br.readLine();

		Integer utfCode = new Integer(0);
		Integer charsetCode = new Integer(0);
		Integer charWidth = new Integer(0);
		int index1 = 0, index2 = 0;

		try {
			while (fontFileLine != null) { // eof read

				// Each line is expected as "0x<utf> 0x<charset> <width> ...". The index arithmetic
				// assumes exactly one separator character between the fields, and a space after
				// the width.
				index1 = fontFileLine.indexOf("0x") + 2;
				index2 = fontFileLine.indexOf("0x", index1) - 1;
				utfCode = new Integer(Integer.parseInt(fontFileLine.substring(index1, index2), 16));

				index1 = index2 + 3;
				index2 = fontFileLine.indexOf(" ", index1);
				charsetCode = new Integer(Integer.parseInt(fontFileLine.substring(index1, index2), 16)); // read and convert from HEX

				index1 = index2 + 1;
				index2 = fontFileLine.indexOf(" ", index1);
				// decode accepts a decimal or a 0x-prefixed width.
				charWidth = Integer.decode(fontFileLine.substring(index1, index2));

				// firstChar is the first line's code and lastChar the last line's, so the file
				// must list codes in ascending order for the range check to hold.
				if (firstChar < 0) firstChar = utfCode;
				fontMap.put(utfCode, charsetCode);
				// Widths are keyed by the charset byte, so two code points that map to the same
				// byte share one width.
				fontWidths.put(charsetCode, charWidth);

				fontFileLine = br.readLine();
			}
			lastChar = utfCode;
		} catch (Exception e) {
			// A malformed line discards the partly filled map, so the next call reloads it.
			fontMap = null;
			throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorMapFontFile", new Object[] { fontFile }));
		}
	}

	public static byte[] getBytes(String text) throws Exception {
		byte[] result = null;
		// The maps load lazily on first use and are shared by all callers.
		if (fontMap == null || fontMap.size() == 0) {
			initializeMapAndWidths();
		}

		try {
			int currentIndex = 0;
			// Works on code points, so surrogate pairs count as one character and one output byte.
			int[] codePoints = Utility.toCodePointArray(text);
			result = new byte[codePoints.length];

			while (currentIndex < codePoints.length) {
				codePoints[currentIndex] = checkCodePoint(codePoints[currentIndex]);
				// Keeps only the low 8 bits of the charset code.
				result[currentIndex] = (byte) (fontMap.get(new Integer(codePoints[currentIndex])).intValue() & 0xFF);
				currentIndex++;
			}
		} catch (Exception e) {
			throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorMapFontGetBytes", new Object[]  {text} ));			
		}
		return result;
	}

	private static int checkCodePoint(int pUtfChar) throws Exception {
		// A code is kept only when it is both inside firstChar..lastChar and listed in the map;
		// otherwise a warning is logged and a space is used.
		if (pUtfChar >= firstChar && pUtfChar <= lastChar) {
			if (fontMap.containsKey(new Integer(pUtfChar))) {
				return pUtfChar;
			}
		}
		Utility.logWarning("*** Character not found in the fontMap file: " + (char) pUtfChar + "  " + pUtfChar + "  0x" + Integer.toHexString(pUtfChar));
		return CODEPOINT_DEFAULT;
	}

	/**
	 * Map the string character to the font character.
	 * Characters not present in the font map are replaced by a space.
	 * <br>
	 * if the font map is not correctly loaded an exception is thrown.
	 */
	public static String mapString(String text) throws Exception {
		String result = "";
		if (text != null && text.length() > 0) {
			byte[] textArray = getBytes(text);
			for (int i = 0; i < textArray.length; i++) {
				// Each byte is widened to a char from 0 to 255 to build the mapped string.
				result += (char) (textArray[i] & 0xFF);
			}
		}
		return result;
	}

	/**
	 * Return the i-th character aspect ratio pixel width.
	 * 
	 */
	@Override
	protected int getWidth(byte code) throws Exception {
		// Masking avoids negative keys for bytes 0x80 and above.
		return fontWidths.get(new Integer(code & 0xFF)).intValue(); // remap the byte as 0-255 integer
	}

	/**
	 * Return the maximum sub-string (truncated text) that fits the pixel width
	 * (width) specified.
	 * 
	 * @param String to truncate
	 * @param int    Width to print string
	 * @return returns the maximum substring that can be printed
	 */
	@Override
	protected String getMaxSubstring(int tipoTouch, String text, int maxWidth) throws Exception {
		String result = "";
		if (text != null && text.length() > 0) {
			if (tipoTouch == 2) { // ASCII touch type
				// Substring indexes follow the byte array, which lines up with the text only when
				// it has no surrogate pairs.
				byte[] textAsciiCode = getBytes(text);
				int width = 0;
				int indexCharacter = 0;
				while (width <= maxWidth && indexCharacter < textAsciiCode.length) {
					width += getWidth(textAsciiCode[indexCharacter]);
					indexCharacter++;
				}
				result = text.substring(0, width <= maxWidth ? indexCharacter : indexCharacter - 1);
			} else {
				// not accurate calculation in numerical touch but all strings will
				// be more in pixel than the screen resolution
				result = text;
			}
		}
		return result;
	}
}
