package crs.etpro.etbase.touchScreen;

public class FontTouchLarge extends AbstractFontTouch {

	private final int firstChar = 0x20;
	private final int lastChar = 0x7F;
	private final int sizeCode = 3;
	private final int height = 100;

	/**
	 * Indexed by code - 0x20, so there are 96 entries covering 0x20..0x7F.
	 */
	private final int[] widths = { 21, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 31, 17, 37, 51, 36, 51, 51, 51,
			51, 52, 51, 51, 51, 17, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 59, 78, 78, 78, 78,
			78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 78, 45, 78, 78, 45, 26, 21, 21, 21,
			21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21 };


	/**
	 * Return the i-th character aspect ratio pixel width.
	 * Controls that the character to write is present in the font.
	 * 
	 */
	@Override
	protected int getWidth(byte codeASCII) throws Exception {
		int result = 0;
		// Only characters 0x20..0x7F are accepted; anything else, including ISO-8859-1 accents,
		// throws.
		if ((codeASCII & 0xFF) >= firstChar && (codeASCII & 0xFF) <= lastChar) {
			result = widths[(codeASCII & 0xFF) - firstChar];
		}else {
			throw new Exception(
					"The string contains an invalid character ('" + (char) (codeASCII & 0xFF) + "'  code: " + codeASCII
							+ ")");
		}
		return result;
	}

	/**
	 * Return the current decoded measure text width in pixel.
	 * Check if each character is present in the used font.
	 * At the moemnt there are NO unicode codepoint allowed.
	 * if the string contains an invalid character an excetpion is thrown
	 * 
	 * @param String to measure
	 * @return pixel to draw the string (number of pixel of the decoded string)
	 */
	protected int measureText(int tipoTouch, String textToMeasure) throws Exception {
		int result = 0;

		if (textToMeasure != null && textToMeasure.length() > 0) {
			if (tipoTouch == 2) { // ASCII touch type
				byte[] textAsciiCode = textToMeasure.getBytes("ISO-8859-1");
				for (int i = 0; i < textAsciiCode.length; i++) {
					result += getWidth(textAsciiCode[i]);
				}
			} else {
				// not accurate calculation in numerical touch but all strings will
				// be more small than the screen resolution
				result = textToMeasure.length();
			}
		}
		return result;
	}

	/**
	 * Return the maximum sub-string (truncated text) that fits the pixel width
	 * (width) specified.
	 * In the string could be present only ASCII 128 chars.
	 * 
	 * @param String to truncate
	 * @param int    Width to print string
	 * @return returns the maximum substring that can be printed
	 */
	@Override
	protected String getMaxSubstring(int tipoTouch, String text, int maxWidth) throws Exception {
		String result = null;
		if (text != null && text.length() > 0) {
			if (tipoTouch == 2) { // ASCII touch type
				byte[] textAsciiCode = text.getBytes("ISO-8859-1");
				int width = 0;
				int indexCharacter = 0;
				// The loop runs one character past the limit; the substring then drops that last
				// character, giving the longest prefix whose width is at most maxWidth.
				while (width <= maxWidth && indexCharacter < textAsciiCode.length) {
					width += getWidth(textAsciiCode[indexCharacter++]);
				}
				// Byte and char indexes line up because ISO-8859-1 encodes each char as one byte.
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
