/*
 * Checks that the Server answers each of two PING messages sent in one write with a PING_ACK. The
 * test picks a free loopback port and starts the Server on it with a listener that ignores every
 * callback. It then connects a plain socket and writes both pings at once. It reads back exactly
 * two acknowledgements' worth of bytes and compares them byte for byte with two encoded PING_ACK
 * messages.
 */
package crs.etpro.launcher.server;

import static org.junit.Assert.assertArrayEquals;

import crs.etpro.launcher.callback.ConnectionError;
import crs.etpro.launcher.callback.IServerConnectionListener;
import crs.etpro.launcher.netty.OnShutdownReleasingChannelFactory;
import crs.etpro.launcher.protocol.Message;
import crs.etpro.launcher.protocol.messages.PING;
import crs.etpro.launcher.protocol.messages.PING_ACK;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * Messages that reach the server together in one received chunk.
 */
public class ServerHandlerTest {

    private static final String HOST = "127.0.0.1";

    @Test(timeout = 30000)
    public void twoPingsSentTogetherAreBothAnswered() throws Exception {
        int port;
        // Binding port 0 and closing the socket at once yields a port that was free a moment ago,
        // which the server then binds.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            port = free.getLocalPort();
        }
        Server server = new Server("test", OnShutdownReleasingChannelFactory.instance(), null, new NoListener());
        server.start(HOST, port);
        try (Socket socket = new Socket(HOST, port)) {
            byte[] ping = new Message(new PING()).toData();
            socket.getOutputStream().write(twice(ping));
            // A five-second read timeout makes readFully throw instead of blocking forever when an
            // answer is missing.
            socket.setSoTimeout(5000);
            byte[] ack = new Message(new PING_ACK()).toData();
            byte[] answers = new byte[2 * ack.length];
            // readFully keeps reading until the array is full, so answers split over several
            // packets are still compared whole.
            new DataInputStream(socket.getInputStream()).readFully(answers);
            assertArrayEquals(twice(ack), answers);
        } finally {
            server.stop();
        }
    }

    /**
     * Returns a new array holding data twice in a row; for 3 bytes the result is 6 bytes, the copy
     * starting at index 3.
     */
    private static byte[] twice(byte[] data) {
        byte[] result = new byte[2 * data.length];
        System.arraycopy(data, 0, result, 0, data.length);
        System.arraycopy(data, 0, result, data.length, data.length);
        return result;
    }

    /**
     * Every callback does nothing, since the test only looks at the bytes on the wire.
     */
    private static class NoListener implements IServerConnectionListener {
        public void started() { }
        public void clientConnected(String ipAddress) { }
        public void error(ConnectionError error) { }
        public void clientAway() { }
        public void clientDisconnected() { }
        public void closed() { }
        public void processDied() { }
    }
}
