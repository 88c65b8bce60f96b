/*
 * Starts launcher servers and clients on the loopback address, on a port found free before each
 * test. Each test checks the events the services report and the runner processes started as
 * children of the test JVM. startServer waits for the started event before returning, while
 * startClient returns at once. Events.expect consumes events in order, and runners counts live
 * children by the mode line in their configuration file. After each test every service is stopped
 * and every child process is destroyed and awaited, so runner counts start fresh in the next test.
 */
package crs.etpro.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import crs.etpro.launcher.callback.ConnectionError;
import crs.etpro.launcher.callback.IClientConnectionListener;
import crs.etpro.launcher.callback.IServerConnectionListener;
import crs.etpro.launcher.client.Client;
import crs.etpro.launcher.netty.OnShutdownReleasingChannelFactory;
import crs.etpro.launcher.process.WsProcessFactory;
import crs.etpro.launcher.server.Server;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Server and clients of the launcher on the loopback address, each side starting the runner
 * stand-in of stubs/runner.
 */
public class LauncherSessionTest {

    private static final String HOST = "127.0.0.1";
    /**
     * Every server and client started in a test, in start order. The server comes first, which the
     * hijack test relies on when it uses index 1.
     */
    private final List<Service> services = new ArrayList<Service>();
    private final EtProServiceFactory factory = new EtProServiceFactory();
    private int port;

    @BeforeClass
    public static void runnerProperties() throws Exception {
        // The runner location is set as system properties before any test starts a service.
        System.setProperty("runner.path", new File("/work/main/stubs/runner").getAbsolutePath());
        System.setProperty("runner", "runner");
        // The configuration templates are server.conf.vm and client.conf.vm from the test
        // classpath, passed by file path.
        System.setProperty("runner.server.conf", template("server"));
        System.setProperty("runner.client.conf", template("client"));
    }

    private static String template(String side) throws Exception {
        return new File(LauncherSessionTest.class.getResource("/crs/etpro/launcher/" + side + ".conf.vm").toURI()).getPath();
    }

    @Before
    public void freePort() throws Exception {
        // Binding to port 0 lets the system choose a free port. The socket closes at once, and the
        // port is then given to the server.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            port = socket.getLocalPort();
        }
    }

    @After
    public void stopAll() {
        // Services are stopped before the children are destroyed. join waits for each exit, so no
        // runner survives into the next test's count.
        for (Service service : services) {
            service.stop();
        }
        ProcessHandle.current().children().forEach(p -> {
            p.destroy();
            p.onExit().join();
        });
    }

    /**
     * A connected session starts exactly one runner on each side.
     */
    @Test
    public void clientConnectsAndRunnerStartsOnBothSides() throws Exception {
        Events server = startServer();
        Events client = startClient(false);
        client.expect("connected");
        server.expect("clientConnected");
        assertEquals(1, runners("server").size());
        assertEquals(1, runners("client").size());
    }

    /**
     * A second client is refused while the first is connected, and the server keeps its single
     * runner.
     */
    @Test
    public void secondClientIsRefused() throws Exception {
        Events server = startServer();
        startClient(false).expect("connected");
        server.expect("clientConnected");
        startClient(false).expect("error " + ConnectionError.OTHER_CLIENT_CONNECTED);
        assertEquals(1, runners("server").size());
    }

    /**
     * Stopping the first client (index 1) makes the server report it away. A plain client then
     * gets HIJACKABLE_SESSION, and a client started with hijack true takes the session over.
     */
    @Test
    public void awayClientSessionIsHijacked() throws Exception {
        Events server = startServer();
        startClient(false).expect("connected");
        ProcessHandle firstRunner = runners("server").get(0);
        services.get(1).stop();
        server.expect("clientAway");
        startClient(false).expect("error " + ConnectionError.HIJACKABLE_SESSION);

        Events hijacker = startClient(true);
        hijacker.expect("connected");
        // If the old runner has not exited within 5 seconds, get throws instead of returning.
        assertTrue(firstRunner.onExit().get(5, TimeUnit.SECONDS).isAlive() == false);
        assertEquals(1, runners("server").size());
        // The pause gives a late error time to arrive before received checks for it.
        Thread.sleep(500);
        assertFalse("no server error after the hijack", hijacker.received("error " + ConnectionError.SERVER_ERROR));
    }

    @Test
    public void clientOfAnotherVersionIsRefused() throws Exception {
        startServer();
        Events client = new Events();
        // The client is built by hand so it can carry a version string the server refuses. The
        // server then starts no runner.
        Client other = new Client("another_version", HOST, port, OnShutdownReleasingChannelFactory.instance(),
                new WsProcessFactory(System.getProperty("runner.path"), "runner"), client);
        services.add(other);
        other.connect();
        client.expect("error " + ConnectionError.WRONG_SERVER_VERSION);
        assertTrue(runners("server").isEmpty());
    }

    @Test
    public void clientReconnectsAfterConnectionDrops() throws Exception {
        Events server = startServer();
        Events client = startClient(false);
        client.expect("connected");
        server.expect("clientConnected");
        // Closing the server's connected channels drops the link without stopping either service.
        // The client reconnects on its own, and each side still has exactly one runner.
        Server.connectedChannels.close().awaitUninterruptibly();
        client.expect("lostConnection");
        server.expect("clientAway");
        client.expect("connected");
        server.expect("clientConnected");
        assertEquals(1, runners("server").size());
        assertEquals(1, runners("client").size());
    }

    /**
     * Waiting for started means a client started right after this finds a listening server.
     */
    private Events startServer() throws Exception {
        Events events = new Events();
        services.add(factory.startServer(HOST, port, events));
        events.expect("started");
        return events;
    }

    private Events startClient(boolean hijack) {
        Events events = new Events();
        Service client = factory.startClient(HOST, port, hijack, events);
        assertNotNull(client);
        services.add(client);
        return events;
    }

    /** Running runner stand-ins started with a configuration generated from the given side's template. */
    private static List<ProcessHandle> runners(String side) {
        // Only direct children that are still alive and whose configuration contains "mode=" plus
        // the side are counted.
        return ProcessHandle.current().children().filter(p -> p.isAlive() && configOf(p).contains("mode=" + side))
                .collect(Collectors.toList());
    }

    private static String configOf(ProcessHandle process) {
        // A runner is expected to get exactly three arguments, the second being -c and the third
        // the configuration path. Any other shape, or an unreadable file, gives an empty string,
        // so the process is not counted.
        String[] args = process.info().arguments().orElse(new String[0]);
        try {
            return args.length == 3 && args[1].equals("-c") ? new String(Files.readAllBytes(Paths.get(args[2]))) : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Records the events of a server or client as text, in order. */
    private static class Events implements IServerConnectionListener, IClientConnectionListener {
        /**
         * Listener callbacks may arrive on other threads, so events pass through a blocking queue.
         * seen keeps every event already taken out of it.
         */
        private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
        private final List<String> seen = new ArrayList<String>();

        void expect(String event) throws InterruptedException {
            // Each wait allows up to 5 seconds for the next event. Events that do not match are
            // recorded and skipped, so a later expect cannot match them.
            for (String next; (next = events.poll(5, TimeUnit.SECONDS)) != null;) {
                seen.add(next);
                if (next.equals(event)) {
                    return;
                }
            }
            throw new AssertionError("no " + event + " event, got " + seen);
        }

        /**
         * Unlike expect, this does not wait: it moves what is queued now into seen and checks
         * everything seen so far.
         */
        boolean received(String event) {
            events.drainTo(seen);
            return seen.contains(event);
        }

        public void started() { events.add("started"); }
        public void clientConnected(String ipAddress) { events.add("clientConnected"); }
        public void connected(String ipAddress) { events.add("connected"); }
        /**
         * The error text carries the ConnectionError value, which is how the tests build the
         * strings they expect.
         */
        public void error(ConnectionError error) { events.add("error " + error); }
        public void clientAway() { events.add("clientAway"); }
        public void clientDisconnected() { events.add("clientDisconnected"); }
        public void disconnected() { events.add("disconnected"); }
        public void lostConnection() { events.add("lostConnection"); }
        public void closed() { events.add("closed"); }
        public void processDied() { events.add("processDied"); }
    }
}
