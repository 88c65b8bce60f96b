package crs.etpro.functional;

import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxPlantLibraryImpl;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.testsSupport.BusServices;

import org.junit.Test;
import org.openide.util.Lookup;

import static org.junit.Assert.*;

/**
 * The functional installer builds the registered plant library at start, against the bus
 * stand-in.
 */
public class InstallerTest {

    @Test
    public void plantLibraryIsBuiltAtStart() throws Exception {
        BusServices.running();
        PlantFiles.workspace();
        // The library is built here and registered in the default Lookup.
        new Installer().restored();

        IKnxPlantLibrary library = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        // The implementation, not just some registered library.
        assertTrue(library instanceof KnxPlantLibraryImpl);
        assertNotNull(library.getIndexHandler());
        // building the library registers the DPTs
        assertNotNull(DPTypeCreator.factoryMethod("DPT_Switch"));
    }
}
