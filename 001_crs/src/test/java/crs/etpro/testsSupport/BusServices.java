package crs.etpro.testsSupport;

import java.net.BindException;

import standin.busservice.BusService;

/**
 * One bus-service stand-in per JVM. The client reads etpro.port once when it loads, so a port
 * already set by an earlier test is kept: the stand-in starts there (or the one still running
 * there is used), else on a free port.
 */
public final class BusServices {

    private static BusService service;

    public static synchronized void running() throws Exception {
        if (service == null) {
            BusService s = new BusService();
            try {
                // With no etpro.port set, port 0 lets the system choose a free port.
                s.start(Integer.getInteger("etpro.port", 0));
            } catch (BindException stillRunning) {
                // Something is already listening on the port, so it is used; service stays null
                // and a later call tries again.
                return;
            }
            service = s;
            // Publishes the chosen port for the client.
            System.setProperty("etpro.port", "" + s.getPort());
        }
    }

    private BusServices() {
    }
}
