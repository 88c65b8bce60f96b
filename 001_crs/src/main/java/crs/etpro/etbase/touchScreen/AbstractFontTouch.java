/*
 * Declares a base for touch-screen font classes: subclasses supply the width of one character code
 * and the longest substring fitting a pixel width on a screen, while the class holds language-code
 * constants and static defaults shared by every subclass.
 */
package crs.etpro.etbase.touchScreen;

import java.util.Hashtable;

public abstract class AbstractFontTouch {

    // Languages
    public static final String ITALIANO = "it";
    public static final String INGLESE = "en";
    public static final String TEDESCO = "de";
    public static final String FRANCESE = "fr";
    public static final String SPAGNOLO = "es";
    public static final String GRECO = "el";

    /**
     * Static, so one value is shared by all subclasses; it starts at 0.
     */
    protected static int tipoTouch = 0;

    protected static final int sizeCode = 0;
    protected static final int firstChar = 0;
    protected static final int lastChar = 0;

    protected abstract int getWidth(byte pcCode) throws Exception;

    protected abstract String getMaxSubstring(int nMaxTextWidth, String text, int screen)
            throws Exception;

    /**
     * Returns the literal 0, not the firstChar field; getLastChar and getSizeCode do the same.
     */
    protected static int getFirstChar() {
        return 0;
    }

    protected static int getLastChar() {
        return 0;
    }

    protected static int getSizeCode() {
        return 0;
    }

    private static Hashtable fontMap = null;
    private static Hashtable fontWidths = null;
}
