package crs.etpro.update.verifychanges.impl.file;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers for the data sources.
 */
public class IOUtils {

    private static final int BUFFER_SIZE = 4 * 1024;

    /**
     * Reads the stream to its end; the stream is not closed.
     */
    public static byte[] asBytes(InputStream in) throws IOException {
        // Starts with 4 KiB and grows as needed; the whole content ends up in memory.
        ByteArrayOutputStream out = new ByteArrayOutputStream(BUFFER_SIZE);
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        // Loops until read reports the end with -1; a read may return fewer bytes than the buffer
        // holds.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
