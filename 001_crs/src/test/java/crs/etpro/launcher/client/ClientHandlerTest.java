/*
 * Checks that the client decodes two protocol messages written to its socket in a single write.
 * The test opens a loopback server socket on a free port and lets the Client connect to it. It
 * then writes two encoded SERVER_ERROR messages back to back. The listener's error callback pushes
 * each reported ConnectionError into a queue, and the test expects two SERVER_ERROR entries.
 */
package crs.etpro.launcher.client;

import static org.junit.Assert.assertEquals;

import crs.etpro.launcher.callback.ConnectionError;
import crs.etpro.launcher.callback.IClientConnectionListener;
import crs.etpro.launcher.netty.OnShutdownReleasingChannelFactory;
import crs.etpro.launcher.protocol.Message;
import crs.etpro.launcher.protocol.messages.SERVER_ERROR;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Messages that reach the client together in one received chunk.
 */
public class ClientHandlerTest {

    private static final String HOST = "127.0.0.1";

    @Test(timeout = 30000)
    public void twoMessagesSentTogetherAreBothHandled() throws Exception {
        // A blocking queue lets the test thread wait, with a time limit, for callbacks that may
        // come from the client's own threads.
        final BlockingQueue<ConnectionError> errors = new LinkedBlockingQueue<ConnectionError>();
        // Port 0 lets the system pick any free port, and a backlog of 1 is enough for the single
        // client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            Client client = new Client("test", HOST, server.getLocalPort(), OnShutdownReleasingChannelFactory.instance(),
                    null, new IClientConnectionListener() {
                        public void connected(String ipAddress) { }
                        public void error(ConnectionError networkError) { errors.add(networkError); }
                        public void disconnected() { }
                        public void lostConnection() { }
                    });
            client.connect();
            // accept blocks until client.connect has opened its connection.
            try (Socket socket = server.accept()) {
                byte[] error = new Message(new SERVER_ERROR()).toData();
                // Both copies go into one array so a single write hands them to the socket
                // together. For an n-byte message the buffer is 2n bytes, and the second copy
                // starts at offset n.
                byte[] both = new byte[2 * error.length];
                System.arraycopy(error, 0, both, 0, error.length);
                System.arraycopy(error, 0, both, error.length, error.length);
                socket.getOutputStream().write(both);
                // poll returns null after five seconds without a callback, so a lost message fails
                // the assertion instead of hanging the test.
                assertEquals(ConnectionError.SERVER_ERROR, errors.poll(5, TimeUnit.SECONDS));
                assertEquals(ConnectionError.SERVER_ERROR, errors.poll(5, TimeUnit.SECONDS));
            } finally {
                client.stop();
            }
        }
    }
}
