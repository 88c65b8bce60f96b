package crs.utils;

/**
 * Miscellaneous utility methods for dealing with text and text formatting
 */
public class TextUtils {
    public static final String NEW_LINE_STR          = System.getProperty("line.separator");
    public static final String JAVA_INDENTATION_STR  = "    ";  // 4 spaces

    /**
     * Capitalize the first letter of the supplied text
     * 
     * @param text String text whose first letter must be Capitalized
     * @return String with the capitalized first letter
     */
    public static String capitalize(String text) {
        // An empty string throws StringIndexOutOfBoundsException, and null throws
        // NullPointerException. Case conversion uses the default locale.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Indent the given String by the specified java offset
     * 
     * @param str String to indent
     * @param numOfIndent integer indent offset - measured in java indentations
     * @return String with the indentation space
     */
    public static String javaIndent(String str, int numOfIndent) {
        StringBuilder strBuf = new StringBuilder();

        // Zero or a negative count adds no indentation.
        for (int i = 0; i < numOfIndent; i++) {
            strBuf.append(JAVA_INDENTATION_STR);
        }
        strBuf.append(str);
        // Each call adds the platform line separator, so the result is always one full line.
        strBuf.append(NEW_LINE_STR);

        return strBuf.toString();
    }
}
