package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.IntelHex;
import crs.etpro.etbase.sistemi.SparseBinaryArray;
import crs.etpro.etbase.sistemi.Utility;

import java.io.File;

/**
 * <P>
 * Description: <B>FontFile</B><BR>
 * This class contains the font byte array loaded from 
 * the font file stored.<BR>
 * FontFile contains one or binary sub font array for each font code used of 
 * the same touch number segment. <BR>
 * </p>
 */
public class FontFile {

    /**
     * Height values above this threshold mark a segment font; equal or lower values mark a
     * standard font.
     */
    private static final int MIN_HEIGHT_SEGMENT = 0x1000; 
    private static final int INDEX_HEIGHT = 0; 
    /**
     * Offsets of the first code point: 16 for a standard font, 24 for a segment font.
     */
    private static final int INDEX_FIRST_BIT_OFFSET = 16; 
    private static final int INDEX_FIRST_BIT_OFFSET_SEGMENT = 24; 
    private static final boolean DEBUG_CODE = false;

    /**
     * Copied from the FontCodeProperty at construction; with a null property these defaults stay.
     */
    private int code = 0; // code (segment) stored in the file 
    private int start = 0;
    private int position = -1; // font position into the file (-1=not present, 0=top, 1=bottom)

    private String bitmap = null; // file name

    private byte[] binaryFont = null;  // font byte array
    /**
     * Kept only through its getter and setter; nothing in this class reads or updates it.
     */
    private int iFont = 0;  // incremental number (number of column)

    /**
     * Constructor of FontFile.
     * 
     * @param pFont segment properties.
     */
    public FontFile(FontCodeProperty pFont) {
        super();

        // Set actual font data
        if (pFont != null) {
        	code = pFont.getCode();
            start = pFont.getStart();
        	bitmap = pFont.getBitmap();
            position = pFont.getPosition();
        }
    }

    /**
     * Return the bitmap = filename where the font is loaded.
     * 
     * @return the bitmap, the font file name.
     */
    public String getBitmap() {
        return bitmap;
    }

    /**
     * Return the code font segment stored into the file.
     * 
     * @return the code font segment stored into the file.
     */
    public int getCode() {
        return code;
    }

    /**
     * Return the font segment start character index.
     * 
     * @return the font segment start character index.
     */
    public int getStart() {
        return start;
    }

    /**
     * Return the position into the file : 0= top, 1= bottom , -1= not present.
     * 
     * @return the position into the file : 0= top, 1= bottom , -1= not present.
     */
    public int getPosition() {
        return position;
    }

    /** 
     * Return the sub font byte array.
     * 
     * @return byte array
     */
    public byte[] getBinaryFont() {
        return binaryFont;
    }

    /**
     * Set the sub font byte array.
     * 
     * @param pFont byte array
     */
    public void setBinaryFont(byte[] pFont) {
        binaryFont = pFont;
    }

    /** 
     * Get the actual font incremental number for one character.
     * 
     * @return incremental font number
     */
    public int getIFont() {
        return iFont;
    }

    /**
     * Set the actual font incremental number for one character.
     * 
     * @param pIFont incremental font number
     */
    public void setIFont(int pIFont) {
        iFont = pIFont;
    }

    /**
     *  Return the binary length.
     *      
     * @return binary font size
     */
    public int getFontSize() {
        return binaryFont != null? binaryFont.length : 0;
    }

    /**
     * Read the font height column.
     * The heigth is used for discriminate a standard or a segment font.
     * 
     * @return <code>true</code> if the font is a segment font.
     */
    public boolean isSegment() {
        // height segment is major of MIN_HEIGHT_SEGMENT
        return getCardinal16(INDEX_HEIGHT) > MIN_HEIGHT_SEGMENT;
    }

    /**
     * Return the index of first code point of the font in the file.
     * 
     * @return the index of first character;
     *         position index for font without segment;
     *         position index segment for font with segment.
     */
    public int getIndexFirstCodePoint() {
        return isSegment() ? INDEX_FIRST_BIT_OFFSET_SEGMENT : INDEX_FIRST_BIT_OFFSET;
    }

    /**
     * Read two byte from the index position in the buffer as a Cardinal value.
     * 
     * @param index where store the cardinal byte.
     * @return the 16 bit Cardinal value (from 0 to 65535)
     *         or -1 (invalid index value)
     */
    public int getCardinal16(int index) {
        int result = -1; 
        // Both bytes must be inside the array, so index must be at most size - 2; otherwise -1 is
        // returned.
        if (index >= 0 && index + 1 < getFontSize()) {
            // Little endian: bytes 0x34, 0x12 give 0x1234 = 4660.
            result = (getBinaryFont()[index] & 0xff) + ((getBinaryFont()[index + 1] & 0xff) << 8);
        }
        return result;
    }

    /**
     * Load the font file named by the bitmap from the touch font directory.
     * 
     * @exception Exception if the file not exists.
     */
    public void loadFile() throws Exception {
        IntelHex intelHex = new IntelHex();

        // The property value is joined directly to the file name, so it must already end with a
        // path separator.
        String fileFont = Utility.getProperty("touchfontdir") + getBitmap();
        File file = new File(fileFont);
        if (!file.exists()) {
            throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorFontFileNotExists", new Object[] { fileFont }));
        }

        intelHex.loadFile(fileFont, null);
        SparseBinaryArray binFont = intelHex.getBinary();
        // Copies the whole sparse image from address 0, including any gaps, before the IntelHex
        // buffer is emptied.
        setBinaryFont(binFont.getBytes(0L, binFont.getArraySize()));
        intelHex.empty();
    }
}
