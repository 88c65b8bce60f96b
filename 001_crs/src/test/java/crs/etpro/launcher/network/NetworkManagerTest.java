package crs.etpro.launcher.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class NetworkManagerTest {

    private final NetworkManager networkManager = new NetworkManager();

    @Test
    public void portBoundByAServerIsNotFree() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        int port;
        // Port 0 asks the system for any free port; the one it picks is read back below.
        try (ServerSocket socket = new ServerSocket(0, 1, loopback)) {
            port = socket.getLocalPort();
            assertFalse(networkManager.isFree(loopback, port));
        }
        // The try block has closed the socket by now, so the same port must read as free again.
        assertTrue(networkManager.isFree(loopback, port));
    }

    @Test
    public void onlyIpv4AddressesIncludingLoopbackAreOffered() throws Exception {
        assertTrue(networkManager.getAvailableAddresses().contains(InetAddress.getByName("127.0.0.1")));
        for (InetAddress address : networkManager.getAvailableAddresses()) {
            assertTrue(address instanceof Inet4Address);
        }
    }
}
