package crs.etpro.modules.db;

import crs.etpro.db.table.ByMeChannelInfo;
import crs.etpro.db.tableQuery.ByMeChannelInfoQuery;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Functional block descriptions read from the plant's ByMeChannelInfo tables. */
public class FbDescriptionsProcessorTest {

    @BeforeClass
    public static void workspace() throws Exception {
        PlantFiles.workspace();
    }

    @Test
    public void loadsTheShippedChannelInfoRows() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("fbdescriptions"));
        assertFalse(Utils.findDBFactory().getDao(ByMeChannelInfo.class).select(new ByMeChannelInfoQuery()).isEmpty());

        new FbDescriptionsProcessor().loadDescriptions();
    }
}
