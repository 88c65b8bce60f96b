/*
 * Checks that the panel selects the first added hardware and software major and the first minor
 * listed for it, and drops the minor once both selections are cleared.
 */
package crs.etpro.configure.wizard.gsm;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.*;

public class AuthDefinePanelTest {

    @Test
    public void minorVersionsFollowTheSelectedMajor() {
        AuthDefinePanel panel = new AuthDefinePanel(false, false);
        panel.setHwVersions(Map.of(1, List.of(4, 5), 2, List.of(9)));
        panel.setSwVersions(Map.of(3, List.of(7)));
        panel.addHwMajor(1);
        panel.addHwMajor(2);
        panel.addSwMajor(3);
        assertEquals(Integer.valueOf(1), panel.getSelectedHwMajor());
        // 4 is the first minor listed under major 1 in the hardware map.
        assertEquals(Integer.valueOf(4), panel.getSelectedHwMinor());
        assertEquals(Integer.valueOf(7), panel.getSelectedSwMinor());
        panel.clearHwMajor();
        panel.clearHwMinor();
        assertNull(panel.getSelectedHwMinor());
    }
}
