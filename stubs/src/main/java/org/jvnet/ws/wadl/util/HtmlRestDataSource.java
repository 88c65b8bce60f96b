/*
 * Stand-in for the wadl2java client runtime (no registry serves it): only the members the client
 * code calls.
 */
package org.jvnet.ws.wadl.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * The reply of one HTTP request: its status code, content type and body (for an error status, the
 * body of the error stream).
 */
public class HtmlRestDataSource implements DataSource {

    private final int resultCode;
    private final String contentType;
    private final byte[] body;
    private final String name;

    public HtmlRestDataSource(int resultCode, String contentType, byte[] body, String name) {
        this.resultCode = resultCode;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
        this.name = name;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(body);
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        throw new IOException("A reply can not be written");
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getName() {
        return name;
    }
}
