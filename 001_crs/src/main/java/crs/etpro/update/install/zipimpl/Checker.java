/*
 * Validates a zip stream by reading every file entry to its end and discarding the bytes, so
 * corrupt or truncated data raises an exception before anything is extracted. checkUnzip wraps any
 * failure in a StoringException and closes the zip stream in every case.
 */
package crs.etpro.update.install.zipimpl;

import crs.etpro.update.install.StoringException;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Checker {

    private static final Logger LOG = Logger.getLogger(Checker.class.getSimpleName());

    public void checkUnzip(InputStream inputStream) throws StoringException {
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(inputStream);
            // A stream with no zip entries ends the loop at once and passes the check.
            checkZipConsistence(zipInputStream);
        } catch (Exception ex) {
            throw new StoringException("An exception occurs during the Unzip checking.", ex);
        } finally {
            close(zipInputStream);
        }
    }

    private void checkZipConsistence(ZipInputStream zipInputStream) throws Exception {
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            if (!zipEntry.isDirectory()) {
                // Reading the whole entry is what makes ZipInputStream compare its CRC and size;
                // directory entries have no data to read.
                checkZipFile(zipInputStream);
            }
        }
    }

    private void checkZipFile(ZipInputStream zipInputStream) throws FileNotFoundException, IOException {
        OutputStream bos = new TrashOutputStream();
        try {
            storeToOutputStream(zipInputStream, bos);
        } finally {
            bos.flush();
            bos.close();
        }
    }

    private void storeToOutputStream(ZipInputStream zipInputStream, OutputStream bos) throws IOException {
        byte[] buffer = new byte[2048];
        int size;
        // read returns -1 at the end of the current entry, not of the whole archive, so the loop
        // stops at entry boundaries.
        while ((size = zipInputStream.read(buffer, 0, buffer.length)) >= 0) {
            bos.write(buffer, 0, size);
        }
    }

    private void close(Closeable closeableStream) {
        if (closeableStream != null) {
            try {
                closeableStream.close();
            } catch (Exception ex) {
                LOG.log(Level.INFO, "The Close of the Stream Fail", ex);
            }
        }
    }

    /* Private Inner Classes */
    private static class TrashOutputStream extends OutputStream {

        /**
         * Every byte is dropped; the inherited array write calls this method once per byte, so
         * buffered writes go nowhere too.
         */
        @Override
        public void write(int b) throws IOException {
        }
    }
}
