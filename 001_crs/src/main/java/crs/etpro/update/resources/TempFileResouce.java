/*
 * Stores a download in a temporary file created by the constructor. append writes each buffer
 * through a read-write FileChannel and adds the written count to size. complete closes that
 * channel, while bytes and getInputStream read the file again from disk on every call. The
 * expected order is any number of appends followed by complete, then reads. Because size is
 * volatile, availableBytes can report progress to another thread without taking the lock.
 */
package crs.etpro.update.resources;

import crs.etpro.update.install.InstallChangeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;

/**
 * Resource kept in a temporary file, which is deleted when the JVM exits.
 */
public class TempFileResouce implements Resource {

    /**
     * The path is kept so the content can still be read after the channel is closed.
     */
    private final File file;
    /**
     * The channel is opened in the constructor and closed by complete; an append after complete
     * fails with an IOException that is rethrown unchecked.
     */
    private FileChannel channel;
    private volatile int size = 0;

    public TempFileResouce() {
        try {
            file = File.createTempFile("update_", ".tmp");
            // The file is removed only when the JVM exits normally, not when this object is
            // dropped.
            file.deleteOnExit();
            channel = new RandomAccessFile(file, "rw").getChannel();
        } catch (IOException ex) {
            // Creation failures are turned into an unchecked exception, so the constructor either
            // returns a usable resource or throws.
            throw new RuntimeException("can't create temporary file for download", ex);
        }
    }

    @Override
    public synchronized void append(ByteBuffer buffer) {
        try {
            // A channel write may take fewer bytes than remain, so the loop repeats until the
            // buffer is empty; for example, writes of 6 and then 4 bytes from a 10-byte buffer add
            // 10 to size.
            while (buffer.hasRemaining()) {
                size += channel.write(buffer);
            }
        } catch (IOException ex) {
            throw new RuntimeException("can't write to " + file, ex);
        }
    }

    @Override
    public synchronized void complete() {
        try {
            channel.close();
        } catch (IOException ex) {
            throw new RuntimeException("can't close " + file, ex);
        }
    }

    @Override
    public int availableBytes() {
        return size;
    }

    @Override
    public synchronized byte[] bytes() {
        try {
            // The whole file is loaded into memory on every call.
            return Files.readAllBytes(file.toPath());
        } catch (IOException ex) {
            throw new RuntimeException("can't read " + file, ex);
        }
    }

    @Override
    public InputStream getInputStream() throws InstallChangeException {
        try {
            // Every call opens a new stream that the caller must close; a file that no longer
            // exists yields InstallChangeException.
            return new FileInputStream(file);
        } catch (FileNotFoundException ex) {
            throw new InstallChangeException("downloaded file " + file + " not found", ex);
        }
    }
}
