/*
 * Fetches the resource named by updateResource from updateUrl as application XML through
 * Endpoint.EasytoolResource. It returns the whole response body as bytes. A non-200 status, or any
 * failure in the request or the read, is reported as a RemoteException.
 */
package crs.etpro.update.verifychanges.impl.rest;

import crs.etpro.update.verifychanges.restimpl.Endpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class GenerateRestCall implements RestCall {

    private String updateUrl;
    private final String updateResource;
    private static final int IO_BUFFER_SIZE = 4 * 1024;

    public GenerateRestCall(String updateUrl, String updateResource) {
        this.updateUrl = updateUrl;
        this.updateResource = updateResource;
    }

    public byte[] call() throws RemoteException {
        try {

            // The cast assumes getAsApplicationXml returns an HtmlRestDataSource; a
            // ClassCastException is caught below and wrapped.
            HtmlRestDataSource dataSource = (HtmlRestDataSource) new Endpoint.EasytoolResource(updateUrl, updateResource).getAsApplicationXml();
            int resultCode = dataSource.getResultCode();
            if (resultCode != 200) {
                // This RemoteException is itself caught by the catch below and rewrapped, so
                // callers find the status message in the cause.
                throw new RemoteException(resultCode + " code from server");
            }

            return toBytes(dataSource.getInputStream());
        } catch (Exception ex) {
            throw new RemoteException("Exception calling remote service", ex);
        }

    }

    /**
     * Copies the stream into memory in 4 KiB chunks until read returns -1; the stream is not
     * closed here.
     */
    private byte[] toBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(IO_BUFFER_SIZE);
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
        return out.toByteArray();
    }
}
