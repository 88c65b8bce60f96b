package crs.etpro.etbase.sistemi.plant;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.modules.db.PlantFiles;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The shipped device-type and module tables are read from the xml folder, as the program reads them, by
 * the plant configuration's own parser:
 * device types are numbered without gaps (the auto-insert scan stops at the first missing id) and
 * every type that opens a window names a module whose class is a parameters window.
 */
public class ModuleTablesTest {

    @Test
    public void everyDeviceTypeOpensAParametersWindow() throws Exception {
        // Called before the tables are opened; its return value is not used.
        PlantFiles.workspace();
        HostTable types = HostTable.open("TblCompatibilitaDispositivi.xml");
        HostTable modules = HostTable.open("TblModulo.xml");

        int n = 0;
        // n advances with each record, so the ids must read 0, 1, 2, … with no gap.
        for (RecCompatibilitaDispositivi type = (RecCompatibilitaDispositivi) types.firstRecord(); type != null;
                type = (RecCompatibilitaDispositivi) types.nextRecord(), n++) {
            assertEquals(n, type.getId());
            // Types with a negative parent are not checked for a module.
            if (type.getIdPadre() < 0)
                continue;
            // Ids are matched as text, so the module id is turned into a string.
            RecModulo module = (RecModulo) modules.findRecord(new String[]{"id"}, new Object[]{Integer.toString(type.getIdModuloMaster())});
            assertNotNull("module of type " + type.getId(), module);
            assertTrue(FrmModulo.class.isAssignableFrom(Class.forName(module.getClasseModulo())));
        }
        // The last id must be ID_TOUCH_COLOR_VCB: with ids from 0, that many plus one records.
        assertEquals(RecCompatibilitaDispositivi.ID_TOUCH_COLOR_VCB + 1, n);
        assertEquals("TOUCH", ((RecModulo) modules.findRecord(new String[]{"classeModulo"},
                new Object[]{"crs.etpro.etbase.touchScreen.FrmParametriTouchScreen"})).getGruppo());
    }
}
