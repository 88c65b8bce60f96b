/*
 * Tests of the functional node tree. Plants are built through FunctionalPlants.withConfigurator,
 * children are read with getNodes(true), and nodes are checked through what their lookups expose.
 * Empty invokeAndWait calls drain work the nodes queue on the event thread before lookups are
 * read. One test uses a weak reference and System.gc() to force a scene node to be made again. The
 * last test uses two latches around Children.MUTEX so that a first expansion runs while another
 * thread holds read access.
 */
package crs.etpro.functional.model;

import crs.etpro.builder.params.GroupInSceneParamsBuilder;
import crs.etpro.builder.params.SceneIndexParamsBuilder;
import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.cookieactions.IConfigureSceneCookie;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.functional.panels.GroupIndexDefinitionPanel;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.modules.db.SceneStorage;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.GroupListenerHandler;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javax.swing.JSpinner;

import org.junit.Test;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

import static org.junit.Assert.*;

/**
 * The functional tree of a plant with one configurator: plant, configurator, its applications and
 * their group indexes; the definition tab of a group index saves an edited group number.
 */
public class FunctionalTreeTest {

    @Test
    public void configuratorApplicationsAndGroupIndexesAreShown() throws Exception {
        PlantFunctionalNode root = FunctionalPlants.withConfigurator("functional");
        // getNodes(true) asks for the computed children rather than a possibly incomplete early
        // result.
        Node[] configurators = root.getChildren().getNodes(true);
        assertEquals(1, configurators.length);
        assertTrue(configurators[0] instanceof ConfiguratorFunctionalNode);

        Node[] applications = configurators[0].getChildren().getNodes(true);
        ApplicationNode sai = null;
        // The loop keeps the last SAI node found; if there is none, sai stays null and the next
        // assertion throws a NullPointerException.
        for (Node n : applications) {
            if (n instanceof ApplicationNode && ((ApplicationNode) n).getApplicationType() == ApplicationType.SAI) {
                sai = (ApplicationNode) n;
            }
        }
        assertEquals("Anti-intrusion", sai.getName());
        // all scene types share the one scenes node, last in the user order
        assertTrue(applications[applications.length - 1] instanceof SceneNode);

        // The first child of the SAI application is taken as the group index under test.
        GroupIndexNode group = (GroupIndexNode) sai.getChildren().getNodes(true)[0];
        GroupDescription stored = group.getGroupDescription();
        // The application column of the group row stores the enum ordinal, here SAI.ordinal().
        assertEquals(Integer.valueOf(ApplicationType.SAI.ordinal()), stored.getApplication());

        // the tabs are built on the event thread
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
        GroupIndexDefinitionPanel definition = group.getLookup().lookup(GroupIndexDefinitionPanel.class);
        assertEquals("Definition", definition.getName());
        // The spinner must be a direct child of the definition panel, because component() does not
        // search deeper.
        component(definition, JSpinner.class).setValue(7);
        // executeAll runs the queued save commands; the spinner change reaches the database only
        // through them.
        SaveCommandManager.getInstance().executeAll();
        IGroupDescriptionDao groups = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
        // The group row is read back by its id through the DAO, not through the node.
        assertEquals(Integer.valueOf(7), groups.selectById(stored.getIdGroupDescription()).getGroupNameNumber());
    }

    /** The node of a scene, made when the scene is stored, hands Modify scene the groups added to it later. */
    @Test
    public void sceneNodeLearnsTheGroupsAddedToItsScene() throws Exception {
        PlantFunctionalNode root = FunctionalPlants.withConfigurator("scenegroups");
        Node[] applications = root.getChildren().getNodes(true)[0].getChildren().getNodes(true);
        Node scenes = applications[applications.length - 1];
        // The scenes node is expanded before any scene exists, so the scene node below is created
        // in reaction to addIndex.
        scenes.getChildren().getNodes(true);
        int central = CoreUtils.getCurrentPlant().getCentrali().get(0).getIdCentraleByMe();
        SceneStorage storage = new SceneStorage(Utils.findDBFactory(), new GroupListenerHandler());
        storage.addIndex(SceneIndexParamsBuilder.aSceneIndexParamsBuilder().withConfiguratorKey(central).withIndex(1).withSceneName("Evening").build());
        // The scene node exists before group 80 is added, so it must pick up the later change.
        Node scene = scenes.getChildren().getNodes(true)[0];
        // the tabs are built on the event thread
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
        storage.addGroupToScene(GroupInSceneParamsBuilder.aGroupInSceneParamsBuilder().withConfiguratorKey(central).withGroupIndex(80).withSceneIndex(1).build());
        SceneDescription modified = scene.getLookup().lookup(IConfigureSceneCookie.class).getSceneDescription();
        // extractGroupListenersFrom decodes the scene's group data; the list must be exactly [80].
        assertEquals(List.of(80), new GroupListenerHandler().extractGroupListenersFrom(modified.getSceneGroup().getData()));
    }

    /** The node of a scene, made again when nothing held the first one, shows the groups added to the scene meanwhile. */
    @Test
    public void sceneNodeMadeAgainShowsTheGroupsOfItsScene() throws Exception {
        PlantFunctionalNode root = FunctionalPlants.withConfigurator("scenerebuilt");
        Node[] applications = root.getChildren().getNodes(true)[0].getChildren().getNodes(true);
        Node scenes = applications[applications.length - 1];
        int central = CoreUtils.getCurrentPlant().getCentrali().get(0).getIdCentraleByMe();
        SceneStorage storage = new SceneStorage(Utils.findDBFactory(), new GroupListenerHandler());
        storage.addIndex(SceneIndexParamsBuilder.aSceneIndexParamsBuilder().withConfiguratorKey(central).withIndex(1).withSceneName("Evening").build());
        // A weak reference lets the first scene node be collected once the children no longer hold
        // it.
        Reference<Node> first = new WeakReference<Node>(scenes.getChildren().getNodes(true)[0]);
        storage.addGroupToScene(GroupInSceneParamsBuilder.aGroupInSceneParamsBuilder().withConfiguratorKey(central).withGroupIndex(80).withSceneIndex(1).build());
        // as when the scenes node is collapsed: the first node goes, and expanding makes it again
        for (int i = 0; first.get() != null && i < 50; i++) {
            EventQueue.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                }
            });
            System.gc();
        }
        assertNull(first.get());
        // Reading the children again makes a new scene node, which must reflect group 80, added
        // while no node existed.
        Node scene = scenes.getChildren().getNodes(true)[0];
        EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
        SceneDescription modified = scene.getLookup().lookup(IConfigureSceneCookie.class).getSceneDescription();
        assertEquals(List.of(80), new GroupListenerHandler().extractGroupListenersFrom(modified.getSceneGroup().getData()));
    }

    /** An audio application shows its groups when it is expanded while another thread reads the tree. */
    @Test
    public void audioApplicationShowsItsGroupsWhileTheTreeIsRead() throws Exception {
        FunctionalPlants.withConfigurator("audiogroups");
        int central = CoreUtils.getCurrentPlant().getCentrali().get(0).getIdCentraleByMe();
        GroupDescription group = new GroupDescription();
        group.setIdCentraleByMe(central);
        group.setGroupIndex(5);
        group.setApplication(ApplicationType.AUDIO.ordinal());
        // The AUDIO group row at index 5 is stored before the application node is made, so the
        // expansion has one child to find.
        Utils.findDBFactory().getDao(GroupDescription.class).insertWithAutoKey(group);
        ApplicationNode audio = new ApplicationNode(central, ApplicationType.AUDIO);
        final Children children = audio.getChildren();
        final CountDownLatch reading = new CountDownLatch(1);
        final CountDownLatch expanding = new CountDownLatch(1);
        // the tree reads the children, and waits for them, while the first expansion runs
        Thread tree = new Thread(() -> Children.MUTEX.readAccess(() -> {
            reading.countDown();
            try {
                expanding.await();
            } catch (InterruptedException e) {
            }
            children.getNodes();
        }));
        tree.start();
        // The expansion is started only once the reader holds read access.
        reading.await();
        final List<Node[]> expanded = new CopyOnWriteArrayList<Node[]>();
        Thread expansion = new Thread(() -> expanded.add(children.getNodes()));
        expansion.start();
        // Polling until the expansion thread is WAITING means it has reached a wait while read
        // access is still held.
        while (expansion.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        // Releasing the reader lets both threads finish; join makes their results visible before
        // the assertion.
        expanding.countDown();
        tree.join();
        expansion.join();
        // The first expansion must return the one stored group, not an empty array.
        assertEquals(1, expanded.get(0).length);
    }

    /**
     * Scans only the direct children of the container and returns the first instance of the type,
     * or null when none matches.
     */
    private static <T> T component(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }
}
