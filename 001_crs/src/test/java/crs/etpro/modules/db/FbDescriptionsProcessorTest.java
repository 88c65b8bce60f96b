/*
 * Tests of FbDescriptionsProcessor on a new plant file per test, in a workspace prepared once per
 * class. The first test checks that shipped ByMeChannelInfo rows exist and that loading them
 * completes. The second test adds row 10 and writes a device XML naming fb.PlainBlock to a
 * temporary directory. It then checks that the generated source binds PlainBlock to 10 and does
 * not contain the row's description text.
 */
package crs.etpro.modules.db;

import crs.etpro.db.table.ByMeChannelInfo;
import crs.etpro.db.tableQuery.ByMeChannelInfoQuery;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Functional block descriptions read from the plant's ByMeChannelInfo tables. */
public class FbDescriptionsProcessorTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // @BeforeClass runs this once before all tests of the class.
        PlantFiles.workspace();
    }

    @Test
    public void loadsTheShippedChannelInfoRows() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("fbdescriptions"));
        assertFalse(Utils.findDBFactory().getDao(ByMeChannelInfo.class).select(new ByMeChannelInfoQuery()).isEmpty());

        // No assertion follows: the test passes if loadDescriptions completes without throwing.
        new FbDescriptionsProcessor().loadDescriptions();
    }

    /** A known block without data point types is still bound to its persistent id. */
    @Test
    public void bindsABlockWithoutDataPointTypes() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("fbnodpts"));
        ByMeChannelInfo channelInfo = new ByMeChannelInfo();
        channelInfo.setChannelInfo(10);
        channelInfo.setDescription("LabPlainBlock");
        // The row is inserted with the explicit channel info 10, which the generated line must
        // carry.
        Utils.findDBFactory().getDao(ByMeChannelInfo.class).insert(channelInfo);
        File dir = Files.createTempDirectory("devices").toFile();
        Files.write(new File(dir, "plain.xml").toPath(), ("<device class=\"plain\"><functionalBlocks>"
                + "<vimarFunctionalBlock fb_name=\"fb.PlainBlock\"/></functionalBlocks></device>").getBytes("UTF-8"));
        FbDescriptionsProcessor processor = new FbDescriptionsProcessor();
        // loadDescriptions must run before buildFbDescriptions, so the row inserted above is known
        // when the code is built.
        processor.loadDescriptions();

        String code = processor.buildFbDescriptions(dir.getPath());

        // The generated code is the assertion message, so a failure prints it; the expected name
        // has no "fb." prefix.
        assertTrue(code, code.contains("new FbDescription(\"PlainBlock\", 10);"));
        assertFalse(code, code.contains("LabPlainBlock"));
    }
}
