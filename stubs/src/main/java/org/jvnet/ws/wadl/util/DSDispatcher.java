/*
 * Stand-in for the wadl2java client runtime (no registry serves it): only the members the client
 * code calls. The requests are real HTTP requests through java.net.
 */
package org.jvnet.ws.wadl.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.activation.DataSource;

/**
 * Sends requests whose bodies are DataSources and returns each reply as an HtmlRestDataSource.
 */
public class DSDispatcher {

    public DSDispatcher() {
    }

    public DataSource doGET(String url, Map<String, Object> httpHeaders, String expectedMimeType)
            throws IOException, MalformedURLException {
        return send("GET", null, null, url, httpHeaders, expectedMimeType);
    }

    public DataSource doDELETE(String url, Map<String, Object> httpHeaders, String expectedMimeType)
            throws IOException, MalformedURLException {
        return send("DELETE", null, null, url, httpHeaders, expectedMimeType);
    }

    public DataSource doPOST(DataSource input, String inputMimeType, String url, Map<String, Object> httpHeaders, String expectedMimeType)
            throws IOException, MalformedURLException {
        return send("POST", input, inputMimeType, url, httpHeaders, expectedMimeType);
    }

    public DataSource doPUT(DataSource input, String inputMimeType, String url, Map<String, Object> httpHeaders, String expectedMimeType)
            throws IOException, MalformedURLException {
        return send("PUT", input, inputMimeType, url, httpHeaders, expectedMimeType);
    }

    private DataSource send(String method, DataSource input, String inputMimeType, String url,
            Map<String, Object> httpHeaders, String expectedMimeType) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod(method);
        con.setUseCaches(false);
        if (expectedMimeType != null) {
            con.setRequestProperty("Accept", expectedMimeType);
        }
        if (httpHeaders != null) {
            for (Map.Entry<String, Object> h : httpHeaders.entrySet()) {
                if (h.getValue() != null) {
                    con.setRequestProperty(h.getKey(), h.getValue().toString());
                }
            }
        }
        try {
            if (input != null) {
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", inputMimeType);
                InputStream in = input.getInputStream();
                byte[] body;
                if (in instanceof IStreamLength) {
                    // the stream knows its length: send it with a fixed Content-Length
                    con.setFixedLengthStreamingMode(((IStreamLength) in).getContentLength());
                    body = null;
                } else {
                    body = readAll(in);
                    con.setFixedLengthStreamingMode(body.length);
                }
                try (OutputStream out = con.getOutputStream()) {
                    if (body != null) {
                        out.write(body);
                    } else {
                        in.transferTo(out);
                    }
                }
                in.close();
            }
            int code = con.getResponseCode();
            InputStream replyStream = code >= 400 ? con.getErrorStream() : con.getInputStream();
            byte[] reply = replyStream == null ? new byte[0] : readAll(replyStream);
            return new HtmlRestDataSource(code, con.getContentType(), reply, url);
        } finally {
            con.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            is.transferTo(out);
            return out.toByteArray();
        }
    }
}
