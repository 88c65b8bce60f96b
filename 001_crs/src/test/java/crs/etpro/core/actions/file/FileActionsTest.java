package crs.etpro.core.actions.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.modules.db.Utils;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;

import org.junit.Test;
import org.openide.filesystems.XMLFileSystem;
import org.openide.util.Lookup;

/**
 * Opens a plant file and closes it through the File menu action as its annotation registers it.
 */
public class FileActionsTest {

    @Test
    public void closePlantActionClosesTheOpenPlant() throws Exception {
        File file = PlantFiles.newPlantFile("fileactions");
        PlantFileManager pfm = PlantFileManager.getInstance();
        pfm.createNewPlant(file);
        Impianto plant = new Impianto();
        plant.setName("House");
        Utils.findDBFactory().getTypedDao(IImpiantoDao.class).insertWithAutoKey(plant);
        pfm.closePlant();

        Impianto opened = PlantFileUtils.openSelectedFile(file);
        assertEquals("House", opened.getName());
        Lookup plants = Lookup.getDefault().lookup(IBusinessLogic.class).getLookup();
        assertNotNull(plants.lookup(Impianto.class));

        XMLFileSystem layer = new XMLFileSystem(getClass().getResource("/META-INF/generated-layer.xml"));
        Action close = (Action) layer.findResource(
                "Actions/File/crs-etpro-core-actions-file-ClosePlantAction.instance").getAttribute("instanceCreate");
        close.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));

        assertTrue(plants.lookupAll(Impianto.class).isEmpty());
        assertNotEquals(file, pfm.getCurrentFilename());
    }
}
