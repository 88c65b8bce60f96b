/*
 * Serves a String's UTF-8 bytes as an InputStream and reports how many bytes are still unread, for
 * callers that need a content length.
 */
package crs.etpro.applicationlibraries.restimpl.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import org.jvnet.ws.wadl.util.IStreamLength;
import org.openide.util.Exceptions;

/**
 * This class converts a String to a InputStream
 */
public class RestInputStream extends InputStream implements IStreamLength {

    /** Bytes to be returned */
    private ByteBuffer buffer = null;

    private Charset charset = Charset.forName("UTF-8");
    private CharsetEncoder encoder = charset.newEncoder();

    public RestInputStream(String data) {        
        try {
            // Encoding happens once, here. The buffer starts at position 0 with its limit at the
            // byte count, so read and getContentLength both work from its position.
            buffer = encoder.encode(CharBuffer.wrap(data));
        } catch (CharacterCodingException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public int read() throws IOException {
        int b;
        try {
            // The mask maps signed bytes into 0..255, so a 0xFF byte returns 255 and stays
            // distinct from -1, which marks only the end of the buffer.
            b = buffer.get() & 0xFF;
        } catch (BufferUnderflowException e) {
            b = -1;
        }
        return b;
    }

    @Override
    public int getContentLength() {
        // number of bytes not yet read
        return buffer.remaining();
    }

}
