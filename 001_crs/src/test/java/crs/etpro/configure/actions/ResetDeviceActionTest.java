package crs.etpro.configure.actions;

import crs.etpro.configure.wizard.HeadlessWizards;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/** Reset of a device puts the devices in reset mode on the bus: off-line it ends in the program's message. */
public class ResetDeviceActionTest {

    @Test
    public void resetOffLineEndsInTheMessage() throws Exception {
        HeadlessWizards.configurator("reset");
        // Drops any message kept so far, so the assertion sees only what the reset shows.
        HeadlessWizards.messages();
        new ResetDeviceAction().doActionConfirmed(null);
        assertEquals(List.of("The program is off line: go on line to use the bus."), HeadlessWizards.messages());
    }
}
