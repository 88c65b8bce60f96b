/*
 * Feeds one raw message and then the end of the operation to the MonitoringObserver from a
 * separate thread. It checks that the list listener is told of the added message on the event
 * thread, and that the end action empties the list. The finally block stops monitoring and removes
 * the end action and the listener, so no state set here outlives the test.
 */
package crs.etpro.maintenance.dialog.monitor;

import crs.etpro.core.util.CircularListEvent;
import crs.etpro.core.util.CircularListListener;
import crs.etpro.model.knx.beans.RawMsgBean;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The bus monitor's list, fed by the monitoring operation's own thread.
 */
public class MonitoringObserverTest {

    @Test
    public void aBusMessageReachesTheTableOnTheEventThreadAndTheEndClearsIt() throws Exception {
        JTable table = new JTable();
        new JScrollPane(table);
        final MonitoringObserver observer = MonitoringObserver.getInstance(table);
        final List<Boolean> addedOnEventThread = new CopyOnWriteArrayList<Boolean>();
        CircularListListener<KnxMsgItem> tableModel = new CircularListListener<KnxMsgItem>() {
            public void added(CircularListEvent<KnxMsgItem> event) {
                addedOnEventThread.add(EventQueue.isDispatchThread());
            }

            public void removed(CircularListEvent<KnxMsgItem> event) {
            }

            public void changed(CircularListEvent<KnxMsgItem> event) {
            }
        };
        observer.addCircularListListener(tableModel);
        // The final size of 0 depends on this action running when the operation ends.
        observer.setOpEndAction(e -> observer.stopVisualMonitoring());
        observer.startVisualMonitoring();
        try {
            // Notifications come from a plain thread, as from the monitoring operation, so the
            // observer has to pass them to the event thread.
            Thread operation = new Thread(() -> {
                observer.notifyNewResult(new RawMsgBean("bc110109010081", RawMsgBean.RawMsgType.INDICATION));
                observer.notifyOpEnd();
            });
            operation.start();
            operation.join();
            // An empty task queued after the thread has finished runs only after earlier queued
            // events, so everything the observer posted has been handled before the assertions.
            EventQueue.invokeAndWait(() -> { });
        } finally {
            observer.stopVisualMonitoring();
            observer.setOpEndAction(null);
            observer.removeCircularListListener(tableModel);
        }
        // Exactly one add, and it ran on the event dispatch thread.
        assertEquals(List.of(true), addedOnEventThread);
        assertEquals(0, observer.size());
    }
}
