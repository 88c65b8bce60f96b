/*
 * Loads the action from the module's layer file, the way the Tools menu gets it, and captures what
 * LoggingCacheAction logs through a handler added to its logger. The first call, with the property
 * unset, must log a message containing "disable". After the property is set to "true", the second
 * log record must contain " Cache Description ".
 */
package crs.etpro.debuging.action.logging.cache;

import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.Action;

import org.junit.After;
import org.junit.Test;
import org.openide.filesystems.XMLFileSystem;

/**
 * The Tools entry of the layer dumps the model cache to the log only while the system property is
 * "true".
 */
public class LoggingCacheActionTest {

    /**
     * Messages in the order the handler received them.
     */
    private final List<String> logged = new ArrayList<String>();

    @After
    public void clearProperty() {
        // Cleared after each test so an enabled dump does not carry over to other tests in the
        // same JVM.
        System.clearProperty(LoggingCacheAction.ENABLE_PROPERTY_KEY);
    }

    @Test
    public void dumpsTheCacheOnlyWhenEnabled() throws Exception {
        XMLFileSystem layer = new XMLFileSystem(getClass().getResource("/crs/etpro/layer.xml"));
        // The instanceCreate attribute gives the action instance that the layer registers.
        Action dump = (Action) layer.findResource(
                "Actions/Tools/crs-etpro-debuging-action-logging-cache-LoggingCacheAction.instance")
                .getAttribute("instanceCreate");
        Logger log = Logger.getLogger(LoggingCacheAction.class.getName());
        Handler h = new Handler() {
            public void publish(LogRecord r) { logged.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        log.addHandler(h);
        try {
            dump.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
            assertTrue(logged.toString(), logged.get(0).contains("disable"));
            System.setProperty(LoggingCacheAction.ENABLE_PROPERTY_KEY, "true");
            dump.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
            assertTrue(logged.toString(), logged.get(1).contains(" Cache Description "));
        } finally {
            // Removed in finally because loggers are global and the handler would keep collecting
            // records in later tests.
            log.removeHandler(h);
        }
    }
}
