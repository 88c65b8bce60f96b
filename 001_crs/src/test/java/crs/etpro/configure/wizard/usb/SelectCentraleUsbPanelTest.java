/*
 * Checks that a panel given one setup derives the interface address and central id from it, and
 * that a null mode falls back to NORMAL.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.db.table.Setup;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class SelectCentraleUsbPanelTest {

    @Test
    public void interfaceAddressTakesAreaAndLineOfTheChosenSetup() {
        Setup setup = new Setup();
        setup.setIdCentraleByMe(3);
        setup.setPhysicalAddress(0x1201);
        SelectCentraleUsbPanel panel = new SelectCentraleUsbPanel();
        panel.setSelectCentraleUsbModel(List.of(setup), Collections.emptyList(), SelectCentraleUsbPanel.UsbConfigurationMode.CONFIGURATOR);
        // 0x1201 keeps its high byte 0x12 and takes 0xFF as its low byte, giving 0x12FF.
        assertEquals(Integer.valueOf(0x12FF), panel.getAddress());
        assertEquals(Integer.valueOf(3), panel.getIdCentrale());
        assertNull(panel.getIdCatalog());
        assertTrue(panel.isSetAsConfigurator());
        panel.setSelectCentraleUsbModel(List.of(setup), Collections.emptyList(), null);
        assertEquals(SelectCentraleUsbPanel.UsbConfigurationMode.NORMAL, panel.getUsbConfigurationMode());
    }
}
