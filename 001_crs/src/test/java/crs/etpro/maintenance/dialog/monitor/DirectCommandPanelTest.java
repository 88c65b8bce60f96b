/*
 * Calls the renderer of the panel's length choice with bit counts and checks the label text it
 * produces.
 */
package crs.etpro.maintenance.dialog.monitor;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The length choice of the bus monitor's direct command, whose entries are bit counts.
 */
public class DirectCommandPanelTest {

    @Test
    public void lengthsAreShownInBytes() {
        DirectCommandPanel panel = new DirectCommandPanel();
        // Bit counts are divided by eight: 4 bits give 0 whole bytes, so the bit count is kept in
        // front, while 8, 16 and 112 bits give 1, 2 and 14 bytes.
        assertEquals("4 bit (0 byte)", shown(panel, 4));
        assertEquals("1 byte", shown(panel, 8));
        assertEquals("2 byte", shown(panel, 16));
        assertEquals("14 byte", shown(panel, 112));
    }

    private static String shown(DirectCommandPanel panel, int length) {
        return ((JLabel) panel.directCommandBitRenderer.getListCellRendererComponent(new JList(), length, 0, false, false)).getText();
    }
}
