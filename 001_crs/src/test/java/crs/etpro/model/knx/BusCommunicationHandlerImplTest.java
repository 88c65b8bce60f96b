/*
 * Checks that BusCommunicationHandlerImpl accepts a mode listener while mode polling is paused,
 * and that it tells the listener the current mode straight away. The application libraries come
 * from a JDK proxy whose every method returns null. The timeout makes a blocking add fail the test
 * instead of hanging the run.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;

import java.beans.PropertyChangeEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BusCommunicationHandlerImplTest {

    /** While polling is paused, adding a listener returns and tells the listener the current mode. */
    @Test(timeout = 10000)
    public void listenerIsAddedWhilePollingIsPaused() {
        IKnxApplicationLibraries appLibs = (IKnxApplicationLibraries) Proxy.newProxyInstance(
                IKnxApplicationLibraries.class.getClassLoader(), new Class<?>[] {IKnxApplicationLibraries.class},
                (p, m, a) -> null);
        BusCommunicationHandlerImpl handler = new BusCommunicationHandlerImpl(appLibs);
        final List<PropertyChangeEvent> events = new ArrayList<>();
        handler.pauseModePolling();

        handler.addBusCommModeChangeListener(events::add);

        // Exactly one event means the current mode was reported once, on registration.
        assertEquals(1, events.size());
        handler.stopPolling();
    }
}
