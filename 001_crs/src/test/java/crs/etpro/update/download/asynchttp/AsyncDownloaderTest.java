/*
 * Serves a fixed byte array at /update.zip from a loopback HttpServer and answers 404 for any
 * other path. Each test starts a download through AsyncDownloader with a Recorder listener and
 * waits on its latch, because listener calls arrive on another thread. A finished session's
 * resource is then checked with CrcCheck values, and a failed one through the recorded error event
 * and the session's state.
 */
package crs.etpro.update.download.asynchttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import crs.etpro.update.ResourceReference;
import crs.etpro.update.download.DownloadErrorEvent;
import crs.etpro.update.download.DownloadListener;
import crs.etpro.update.download.DownloadSession;
import crs.etpro.update.download.HttpErrorEvent;
import crs.etpro.update.integrity.CrcCheck;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Download of an update file from a server on the loopback address, then its integrity check.
 */
public class AsyncDownloaderTest {

    private static final byte[] CONTENT = "content of the update file".getBytes(StandardCharsets.UTF_8);
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/update.zip");
            // For 200, the content length lets the downloader report the total size through
            // resourceFound. For 404, a length of -1 means the response has no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? CONTENT.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(CONTENT);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static class Recorder implements DownloadListener {
        /**
         * Whichever of end, error or stopped arrives first releases done, so the test can wait for
         * any outcome. ended is released only by end, which tells success apart from the other
         * outcomes.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final CountDownLatch ended = new CountDownLatch(1);
        /**
         * Volatile because the listener thread writes these fields and the test thread reads them
         * after await.
         */
        volatile DownloadErrorEvent error;
        /**
         * Starts at -2, a value the expected size cannot equal, so the check on found fails if
         * resourceFound never runs.
         */
        volatile int found = -2;

        public void resourceFound(DownloadSession session, int totalSize) {
            found = totalSize;
        }

        public void dataReceived(DownloadSession session, int size) {
        }

        public void end(DownloadSession session) {
            ended.countDown();
            done.countDown();
        }

        public void error(DownloadSession session, DownloadErrorEvent errorEvent) {
            error = errorEvent;
            done.countDown();
        }

        public void stopped(DownloadSession session) {
            done.countDown();
        }
    }

    private DownloadSession download(String path, Recorder recorder) throws InterruptedException {
        DownloadSession session = new AsyncDownloader().download(base + path, recorder);
        // Waits at most 10 seconds; if no outcome arrives, the test fails instead of hanging.
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        return session;
    }

    @Test
    public void downloadWhoseCrcDoesNotMatchIsRefused() throws Exception {
        Recorder recorder = new Recorder();
        DownloadSession session = download("/update.zip", recorder);

        assertNull(recorder.error);
        assertEquals(CONTENT.length, recorder.found);
        assertEquals(CONTENT.length, session.downloaded());
        // The CRC32 of the served bytes, as Long.toHexString gives it, is the value that must
        // match. A different hex value, or text that is not hex, makes check return false rather
        // than throw.
        CRC32 crc = new CRC32();
        crc.update(CONTENT);
        ResourceReference announced = new ResourceReference("update.zip", base + "/update.zip", new CrcCheck(Long.toHexString(crc.getValue())));
        ResourceReference tampered = new ResourceReference("update.zip", base + "/update.zip", new CrcCheck("12345678"));
        assertTrue(announced.getIntegrity().check(session.getResource()));
        assertFalse(tampered.getIntegrity().check(session.getResource()));
        assertFalse(new CrcCheck("not a crc").check(session.getResource()));
    }

    @Test
    public void missingFileEndsWithTheHttpError() throws Exception {
        Recorder recorder = new Recorder();
        DownloadSession session = download("/missing.zip", recorder);

        assertEquals(new HttpErrorEvent(404), recorder.error);
        assertTrue(session.isOnError());
        // After an error, end is not expected. Waiting one second on ended must time out.
        assertFalse("an error answer is not a finished download", recorder.ended.await(1, TimeUnit.SECONDS));
    }
}
