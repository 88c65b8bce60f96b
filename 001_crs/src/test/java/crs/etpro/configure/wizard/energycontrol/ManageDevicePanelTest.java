/*
 * Checks that ManageDevicePanel reports production lines only for three-phase (Phase.tree) with
 * production, and that it has no auxiliary measurers until some are set.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.AuxiliaryMeasuresGroup;
import crs.etpro.businesslogic.configure.energycontrol.LineManager;
import crs.etpro.businesslogic.configure.energycontrol.Phase;
import crs.etpro.businesslogic.configure.energycontrol.Production;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class ManageDevicePanelTest {

    @Test
    public void productionLinesCountOnlyForThreePhaseWithProduction() {
        // The change callback does nothing.
        ManageDevicePanel panel = new ManageDevicePanel(() -> { });
        panel.setTipology(Phase.tree);
        panel.setProduction(Production.local);
        panel.setProductionEnableList(List.of(LineManager.L1, LineManager.L3));
        assertEquals(List.of(LineManager.L1, LineManager.L3), panel.getProductionEnableList());
        // Turning production off empties the list, even though L1 and L3 were set.
        panel.setProduction(Production.off);
        assertTrue(panel.getProductionEnableList().isEmpty());
        // Mono with remote production also yields no production lines.
        panel.setTipology(Phase.mono);
        panel.setProduction(Production.remote);
        assertTrue(panel.getProductionEnableList().isEmpty());
        assertEquals(List.<AuxiliaryMeasuresGroup>of(), panel.getAuxiliaryMeasurers());
    }
}
