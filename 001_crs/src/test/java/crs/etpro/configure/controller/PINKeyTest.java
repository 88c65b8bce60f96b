/*
 * Checks that PINKey equality uses both index and code, that only NormalKey reports null, and that
 * WaitNotifyObject keeps a notify sent before the wait.
 */
package crs.etpro.configure.controller;

import static org.junit.Assert.*;

import crs.etpro.configure.WaitNotifyObject;
import org.junit.Test;

public class PINKeyTest {

    @Test
    public void pinsMatchOnIndexAndCode() {
        assertEquals(new PINKey(3, "00042"), new PINKey(3, "00042"));
        assertFalse(new PINKey(3, "00042").equals(new PINKey(4, "00042")));
        assertFalse(new PINKey(3, "00042").equals(new PINKey(3, "00043")));
        assertTrue(new NormalKey().isNull());
        assertFalse(new PINKey(1, "1").isNull());
    }

    @Test(timeout = 2000)
    public void notifyBeforeWaitIsNotLost() throws Exception {
        WaitNotifyObject w = new WaitNotifyObject();
        // Notify comes first; if it were lost, doWait would block and the 2000 ms timeout would
        // fail the test.
        w.doNotify();
        w.doWait();
    }
}
