/*
 * Creates a fresh plant file and stores two channels with the same physical address and functional
 * block under different central units. It then checks that DbUtils.getGroupIndex keys its map by
 * the address and block pair and lists only the group indexes of the central unit it is asked for.
 */
package crs.etpro.core.util;

import static org.junit.Assert.assertEquals;

import crs.etpro.db.table.ChannelDescription;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import crs.utils.tuple.Pair;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DbUtilsTest {

    @Test
    public void groupIndexHoldsOnlyTheGivenCentrale() throws Exception {
        File file = PlantFiles.newPlantFile("groupindex");
        PlantFileManager.getInstance().createNewPlant(file);
        channel(1, 0x1101, 0, 5);
        channel(2, 0x1101, 0, 9);

        Map<Pair<Integer, Integer>, List<Integer>> map = DbUtils.getGroupIndex(1);

        // Only index 5 from central unit 1 may appear; the 9 stored for central unit 2 under the
        // same key would also show up if the filter were ignored.
        assertEquals(Arrays.asList(5), map.get(new Pair<Integer, Integer>(0x1101, 0)));
    }

    /**
     * Inserts through the DAO of the currently open plant, so createNewPlant must have run first.
     */
    private static void channel(int idCentrale, int address, int fb, int groupIndex) throws Exception {
        ChannelDescription cd = new ChannelDescription();
        cd.setIdCentraleByMe(idCentrale);
        cd.setPhysicalAddress(address);
        cd.setFunctionalBlockIndex(fb);
        cd.setGroupIndex(groupIndex);
        Utils.findDBFactory().getDao(ChannelDescription.class).insertWithAutoKey(cd);
    }
}
