package crs.etpro.etbase.touchScreen;

/**
 * <P>
 * Description: <B>FontCodeProperty</B><BR>
 * This class contains the font code properties of the caracter string.<BR>
 * Store segment properties to read or store the file to load the font file
 * where the code of the character string is present.<BR>
 * The character string is not always present on all fonts, in this case the
 * <code>alwaysPresent</code> indicates the codes of language
 * in which the characters are still present.
 * </p>
 */
public class FontCodeProperty {

	/**
	 * Index given at construction; toString is the only shown reader, and clearPropertiesValues
	 * never resets it.
	 */
	private int nCode;

	private int code;
	private int touchType;
	private int start;
	private int end;
	private String bitmap;
	private String alwaysPresent;
	private int position;

	/**
	 * Constructor of FontCodeProperty. The properties are set to not valid.
	 * 
	 * @param pnCode                 index of the font code.
	 */
	public FontCodeProperty(int pnCode) {
		super();
		nCode = pnCode;
		clearPropertiesValues();
	}

	/**
	 * Resets every property to its "not valid" value: -1 for the numbers, null for the strings.
	 * With code -1, exists() returns false until setCode gives a value of zero or more.
	 */
	private void clearPropertiesValues() {
		setCode(-1);
		setTouchType(-1);

		setStart(-1);
		setEnd(-1);

		setBitmap(null);
		setAlwaysPresent(null);

		setPosition(-1);
	}

	/**
	 * Set the code font for current segment.
	 * 
	 * @param pCode code font for current segment.
	 */
	public void setCode(int pCode) {
		code = pCode;
	}

	/**
	 * Return the code font for the result segment.
	 * 
	 * @return the code font for the current segment.
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Set the touch type for current segment.
	 * 
	 * @param pTouchType touch type for current segment.
	 */
	public void setTouchType(int pTouchType) {
		touchType = pTouchType;
	}

	/**
	 * Return the touch type for current segment.
	 * 
	 * @return the touch type for current segment.
	 */
	public int getTouchType() {
		return touchType;
	}

	/**
	 * Set the start index for the current segment.
	 * 
	 * @param pStart start index for the current segment.
	 */
	public void setStart(int pStart) {
		start = pStart;
	}

	/**
	 * Return the start index for the current segment.
	 * 
	 * @return the start index for the current segment.
	 */
	public int getStart() {
		return start;
	}

	/**
	 * Set the end index for the current segment.
	 * 
	 * @param pEnd end index for the current segment.
	 */
	public void setEnd(int pEnd) {
		end = pEnd;
	}

	/**
	 * Return the end index for the current segment.
	 * 
	 * @return the end index for the current segment.
	 */
	public int getEnd() {
		return end;
	}

	/**
	 * Set the bitmap file name for the current segment.
	 * 
	 * @param pBitmap bitmap file name for the current segment.
	 */
	public void setBitmap(String pBitmap) {
		bitmap = pBitmap;
	}

	/**
	 * Return the bitmap file name for the current segment.
	 * 
	 * @return the bitmap file name for the current segment.
	 */
	public String getBitmap() {
		return bitmap;
	}

	/**
	 * Set the string with a leading flag and language codes for current
	 * segment. <br>
	 * The segment fonts are not always present in all languages, for this
	 * particular cases the font requested will be used also for other
	 * specific and defined languages.
	 * 
	 * @param pAlwaysPresent flag and language codes or <code>null</code>.
	 */
	public void setAlwaysPresent(String pAlwaysPresent) {
		alwaysPresent = pAlwaysPresent;
	}

	/**
	 * Return a string with a leading flag and language codes for current
	 * segment.<br>
	 * The segment fonts are not always present in all languages, for this
	 * particular cases the font requested will be used also for other
	 * specific and defined languages.
	 * 
	 * @return the flag and language codes or <code>null</code>.
	 */
	public String getAlwaysPresent() {
		return alwaysPresent;
	}

	/**
	 * Indicates whether the alwaysPresent value starts with "1" and either has
	 * no further content or contains the current language after the first
	 * character.
	 * 
	 * @return <code>true</code> if alwaysPresent starts with "1" and is either
	 *         the single flag or contains the current language,
	 *         otherwise, <code>false</code>.
	 */
	public boolean isAlwaysPresent() {
		// A null value, or one whose first character is not "1", always gives false.
		boolean isPresent = false;
		if (alwaysPresent != null) {
			if (alwaysPresent.startsWith("1")) {
				// The language is searched with indexOf(...) > 0, so a match at index 0 (the flag
				// itself) is ignored. For "1" alone, or "1" padded with blanks, the trimmed length
				// is 1 and the segment is present for every language.
				if (alwaysPresent.trim().length() == 1 || alwaysPresent.indexOf(TouchInfoAll.getLingua()) > 0) {
					isPresent = true;
				}
			}
		}
		return isPresent;
	}

	/**
	 * Returns the current position. For more information, see the setPosition
	 * method description.
	 * 
	 * @return integer with value: -1 =not valid; 0 = top; 1 = bottom
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Set the font exists into the file (position >= 0).
	 * 
	 * @param pPosition integer value : =-1 not present ; =0 top; =1 bottom
	 */
	public void setPosition(int pPosition) {
		position = pPosition;
	}

	/**
	 * Indicates whether the segment property exists into the file.
	 * 
	 * @return <code>true</code> if code >= 0,
	 *         otherwise, <code>false</code>.
	 */
	public boolean exists() {
		// Only code decides existence; position, start and end are not checked.
		return getCode() >= 0;
	}

	/**
	 * Indicates whether the character's codePoint exists into the segment
	 * property values (start - end).
	 * 
	 * @param pCodePoint to check.
	 * @return <code>true</code> if start <= codePoint <= end,
	 *         otherwise, <code>false</code>.
	 */
	public boolean isInRange(int pCodePoint) {
		// Both bounds are inclusive. After clearPropertiesValues start and end are both -1, so
		// only codePoint -1 is in range.
		return pCodePoint >= getStart() && pCodePoint <= getEnd();
	}

	@Override
	public String toString() {
		return "nCode = " + nCode + "  code = " + getCode() + "  touchType = " + getTouchType() + "  start = "
				+ getStart() + "  end = " + getEnd() + "  bitmap = " + getBitmap() + "  alwaysPresent = "
				+ getAlwaysPresent() + "  position = " + getPosition();
	}
}
