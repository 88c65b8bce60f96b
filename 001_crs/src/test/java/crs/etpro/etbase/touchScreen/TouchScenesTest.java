/*
 * Builds touch scene entries for a new plant with a configurator and checks how they are compiled.
 * The first test adds two entries between TouchInfoAll.start and end: one for a scene index with
 * no stored scene, then one for a stored scene, and checks that getScenari keeps only the second.
 * The second test stores a group, an actuator channel in that group and a scene that switches the
 * group, then checks the physical addresses listed for that scene. The touchScene helper builds
 * the entries without storing them.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.db.tableUtil.ISceneGroupDao;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SceneGroupRecord;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.modules.db.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The scenes a touch screen's pages name are matched with the configurator's scenes when the touch
 * is compiled: a page naming a scene that was deleted since does not hide the pages after it, and
 * a scene lists the addresses of the actuators in its groups.
 */
public class TouchScenesTest {

    @Test
    public void sceneAfterADeletedOneKeepsItsTouchPage() throws Exception {
        FunctionalPlants.withConfigurator("touchscenes");
        int idCentrale = CoreUtils.getCurrentPlant().getCentrali().get(0).getIdCentraleByMe();
        SceneDescriptionTable tblScene = new SceneDescriptionTable();
        // The scene is stored one index above the free index, so the free index itself has no
        // stored scene. For example, if the free index is 4, "Evening" goes to 5 and the page at 4
        // names nothing.
        int index = tblScene.dbSelectFreeIndex(idCentrale);
        SceneDescription scene = new SceneDescription();
        scene.setIdCentraleByMe(idCentrale);
        scene.setSceneIndex(index + 1);
        scene.setSceneGroupAddress(0);
        scene.setSceneName("Evening");
        Utils.findDBFactory().getTypedDao(ISceneDescriptionDao.class).insert(scene);

        // Entries are added and read between start and end.
        TouchInfoAll.start();
        // a page for the scene at the free index, which is no longer stored, then one for "Evening"
        TouchInfoCompiler deleted = touchScene(idCentrale, index);
        TouchInfoCompiler evening = touchScene(idCentrale, index + 1);
        // The entry for the missing scene is added first, so it comes before "Evening".
        TouchInfoAll.add(deleted, null);
        TouchInfoAll.add(evening, null);
        // The scenes are copied into a new list before end is called.
        List<TouchInfoCompiler> scenes = new ArrayList<TouchInfoCompiler>(TouchInfoAll.getScenari());
        TouchInfoAll.end();

        TouchInfoCompiler found = null;
        for (TouchInfoCompiler info : scenes) {
            // The entry for the missing scene must not be kept.
            assertNotSame(deleted, info);
            if (info.getSceneIndex() == index + 1) {
                found = info;
            }
        }
        // The kept entry must be the same instance as "Evening", not an equal copy.
        assertSame(evening, found);
    }

    @Test
    public void sceneListsTheActuatorOfItsGroup() throws Exception {
        FunctionalPlants.withConfigurator("touchscenegroup");
        int idCentrale = CoreUtils.getCurrentPlant().getCentrali().get(0).getIdCentraleByMe();
        GroupDescription group = new GroupDescription();
        group.setIdCentraleByMe(idCentrale);
        group.setGroupIndex(5);
        group.setApplication(1);
        Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class).insert(group);
        // the plant's only channel: an actuator without feedback at address 20, in group 5
        ChannelDescription channel = new ChannelDescription();
        channel.setIdCentraleByMe(idCentrale);
        channel.setChannelInfo(1);
        channel.setGroupIndex(5);
        channel.setPhysicalAddress(20);
        channel.setFunctionalBlockIndex(0);
        Utils.findDBFactory().getTypedDao(IChannelDescriptionDao.class).insert(channel);
        // scene 1 switches group 5
        SceneGroupRecord sceneGroup = new SceneGroupRecord();
        sceneGroup.setIdCentraleByMe(idCentrale);
        sceneGroup.setSceneIndex(1);
        // The array holds one byte per group position. Group 5 sits at position 4, so a nonzero
        // byte there puts group 5 in the scene.
        byte[] data = new byte[SceneGroupRecord.getFieldDataSize()];
        data[5 - 1] = 1;
        sceneGroup.setDataArray(data);
        Utils.findDBFactory().getTypedDao(ISceneGroupDao.class).insert(sceneGroup);

        // The scene's addresses come from the stored scene-group data and channels, not from the
        // record built by touchScene.
        TouchInfoCompiler scene = touchScene(idCentrale, 1);
        List<TouchInfoPhysicalAddress> addresses = scene.getScenePhysicalAddress();
        assertEquals(1, addresses.size());
        assertEquals(20, addresses.get(0).getPhysicalAddress());
    }

    /**
     * Wraps an unsaved scene record for the given central unit and index in a TouchInfoCompiler,
     * with group address 0.
     */
    private static TouchInfoCompiler touchScene(int idCentrale, int index) {
        SceneDescriptionRecord rec = new SceneDescriptionRecord();
        rec.setIdCentraleByMe(idCentrale);
        rec.setSceneIndex(index);
        rec.setSceneGroupAddress(0);
        TouchInfoCompiler info = new TouchInfoCompiler();
        info.setValue(rec);
        info.setIdCentraleByMe(idCentrale);
        return info;
    }
}
