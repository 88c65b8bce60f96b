package crs.etpro.maintenance.dialog.monitor;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A message read from a saved monitor log is written back as the same line.
 */
public class KnxMsgItemTest {

    @Test
    public void aLoadedLogLineIsWrittenBackWhole() throws Exception {
        String line = "01/02/2024 - 10:00:00      bc 1101 0901 00 81 ";
        assertEquals(line + "\r\n", new KnxMsgItem(0, line).toLogString());
    }
}
