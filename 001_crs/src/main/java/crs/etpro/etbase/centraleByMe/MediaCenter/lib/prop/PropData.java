package crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop;

import java.util.zip.DataFormatException;

/**
 * One property byte of a function block, read from its two hexadecimal characters. Bad text
 * throws NumberFormatException; the operating-mode properties check it first and report it as a
 * DataFormatException.
 */
public class PropData {
    protected final byte value;

    public PropData(String data) {
        // Keeps the low eight bits as a signed byte: "FF" gives -1, "7F" gives 127, and a longer
        // value such as "1FF" also gives -1.
        value = (byte) Integer.parseInt(data, 16);
    }

    /** Gives data back when it is two hexadecimal digits. */
    protected static String check(String data) throws DataFormatException {
        if (data == null || !data.matches("[0-9A-Fa-f]{2}"))
            throw new DataFormatException("Property data must be two hex digits: " + data);
        return data;
    }

    public byte getValue() {
        return value;
    }
}
