/*
 * Writes a 17-byte image at address 0 to a temporary Intel HEX file with saveFile, reads it with
 * loadFile and compares the bytes.
 */
package crs.etpro.etbase.sistemi;

import java.io.File;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * An image saved to an Intel HEX file is read back whole.
 */
public class IntelHexTest {

    @Test
    public void savedFileKeepsTheLastByte() throws Exception {
        // The bytes run 1 to 17, all nonzero and all distinct, so a dropped or shifted final byte
        // changes the compared array.
        byte[] data = new byte[17];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i + 1);
        }
        IntelHex image = new IntelHex();
        image.setBinary(0, data);
        File hex = File.createTempFile("image", ".hex");
        hex.deleteOnExit();
        image.saveFile(hex.getPath(), null);

        IntelHex read = new IntelHex();
        read.loadFile(hex.getPath(), null);
        assertArrayEquals(data, read.getBinary().getBytes(0, data.length));
    }
}
