package crs.etpro.update.resources;

import crs.etpro.update.install.InstallChangeException;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A downloaded file: filled chunk by chunk, then read as often as needed.
 */
public interface Resource {

    /**
     * Adds the remaining bytes of the buffer at the end of the resource.
     */
    void append(ByteBuffer buffer);

    /**
     * Marks the end of the data; nothing is appended afterwards.
     */
    void complete();

    /**
     * Number of bytes received so far.
     */
    int availableBytes();

    /**
     * The whole content.
     */
    byte[] bytes();

    /**
     * A new stream over the whole content at every call; the caller closes it.
     */
    InputStream getInputStream() throws InstallChangeException;
}
