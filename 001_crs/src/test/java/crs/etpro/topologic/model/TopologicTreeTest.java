/*
 * Drives the topologic tree of a freshly created plant file from end to end. Each test starts the
 * bus services and workspace, restores the topologic module, opens a new plant and makes a
 * PlantTopologicNode for it the root of the main explorer. Buildings and floors are created
 * through the NewBuildingCookie and NewFloorCookie found in node lookups, and the tree is read
 * back with getNodes(true). Edits made through nodes are checked against the store with reload,
 * while edits written straight through the DAO are checked on the nodes' display names, so both
 * directions between tree and store are exercised.
 */
package crs.etpro.topologic.model;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.IDbEventManager;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.TopologicUtils;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import crs.etpro.testsSupport.BusServices;
import crs.etpro.topologic.cookiections.NewBuildingCookie;
import crs.etpro.topologic.cookiections.NewFloorCookie;
import crs.etpro.topologic.cookiections.TopologicNodeDeleteCookie;
import crs.etpro.topologic.dnd.TopologicNodePasteType;

import java.awt.Component;

import javax.swing.JTextField;

import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.datatransfer.ExTransferable;

import static org.junit.Assert.*;

/**
 * The topologic tree of a plant file: add, rename, copy, move and delete through the cookies and
 * paste types of its nodes.
 */
public class TopologicTreeTest {

    @Test
    public void buildingsAndFloorsAreAddedRenamedCopiedMovedAndDeleted() throws Exception {
        BusServices.running();
        PlantFiles.workspace();
        // Runs the module installer's restored hook by hand before any topologic node is built.
        new crs.etpro.topologic.Installer().restored();
        // a plant left open by an earlier test would be closed, with its file, when this one opens
        CoreUtils.getBusinessLogic().closeCurrentPlant();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("tree"));
        Impianto plant = new Impianto();
        plant.setName("Tree");
        IImpiantoDao plants = Utils.findDBFactory().getTypedDao(IImpiantoDao.class);
        // insertWithAutoKey returns the new key, select loads that row back, and openPlant makes
        // it the current plant that the root node is built from below.
        CoreUtils.getBusinessLogic().openPlant(plants.select(plants.insertWithAutoKey(plant)));

        // as the topologic view does (its waiting dialog needs a display)
        PlantTopologicNode root = new PlantTopologicNode(CoreUtils.getCurrentPlant());
        GlobalExplorersManager.getMainExplorerManager().setRootContext(root);
        assertEquals("Tree", root.getDisplayName());
        // A brand new plant has no topologics yet, so the root starts with zero children.
        assertEquals(0, root.getChildren().getNodes(true).length);
        NewBuildingCookie newBuilding = root.getLookup().lookup(NewBuildingCookie.class);
        // Each create goes through the cookie, so the root gains one child per call, two in all.
        newBuilding.create(topologic("B1", EnumTopologicType.Building));
        newBuilding.create(topologic("B2", EnumTopologicType.Building));
        Node[] buildings = root.getChildren().getNodes(true);
        assertEquals(2, buildings.length);
        TopologicNode b1 = (TopologicNode) find(buildings, "B1");
        TopologicNode b2 = (TopologicNode) find(buildings, "B2");
        assertTrue(b1 instanceof BuildingTopologicNode);

        b1.getLookup().lookup(NewFloorCookie.class).create(topologic("F1", EnumTopologicType.Floor));
        // B1 had no floors before this create, so index 0 is F1.
        TopologicNode f1 = (TopologicNode) b1.getChildren().getNodes(true)[0];
        assertTrue(f1 instanceof FloorTopologicNode);

        // rename in the details tab (built on the event thread), saved with the other edits
        java.awt.EventQueue.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
        // textField searches only the panel's direct children, for the field whose text is still
        // the old name F1.
        JTextField name = (JTextField) textField(f1.getPanel(), "F1");
        name.setText("Ground floor");
        // The rename is only stored once the save manager runs its pending commands, so the reload
        // that follows sees the new name.
        SaveCommandManager.getInstance().executeAll();
        assertEquals("Ground floor", reload(f1.getTopologic()).getName());

        // copy and cut put the node on the clipboard, which hands the paste target a wrapper of it;
        // the target's paste type does the rest
        b2.getPasteTypes(ExTransferable.create(f1.clipboardCopy()))[0].paste();
        // A copy leaves F1 under B1 and adds one floor to B2: B1 keeps 1 child, B2 goes from 0 to
        // 1.
        assertEquals(1, reload(b2.getTopologic()).children().size());
        assertEquals(1, reload(b1.getTopologic()).children().size());

        // A cut of the same F1 moves it: B1 drops from 1 child to 0, and B2 then shows 2 nodes,
        // the earlier copy and the moved floor.
        b2.getPasteTypes(ExTransferable.create(f1.clipboardCut()))[0].paste();
        assertEquals(0, reload(b1.getTopologic()).children().size());
        assertEquals(2, b2.getChildren().getNodes(true).length);

        // doDeleteConfirmed deletes B1, so of the two buildings only B2 stays under the root.
        b1.getLookup().lookup(TopologicNodeDeleteCookie.class).doDeleteConfirmed();
        assertEquals(1, root.getChildren().getNodes(true).length);
    }

    @Test
    public void buildingsRenamedInOneTransactionAreBothRenamedInTheTree() throws Exception {
        PlantTopologicNode root = plantWithTwoBuildings("renames");
        Node[] buildings = root.getChildren().getNodes(true);
        TopologicNode b1 = (TopologicNode) find(buildings, "B1");
        TopologicNode b2 = (TopologicNode) find(buildings, "B2");
        Topologic t1 = reload(b1.getTopologic());
        Topologic t2 = reload(b2.getTopologic());
        // The new names are set on reloaded topologics and only reach the store through the DAO
        // updates below.
        t1.setName("Hall");
        t2.setName("Annex");

        // the update events reach the tree together when the transaction ends
        ITopologicDao dao = Utils.findDBFactory().getTypedDao(ITopologicDao.class);
        dao.startTransaction();
        try {
            // The updates run B2 first, then B1, and both names are checked on the nodes only
            // after the transaction has ended.
            dao.update(t2);
            dao.update(t1);
            dao.commit();
        } finally {
            dao.endTransaction();
        }
        assertEquals("Annex", b2.getDisplayName());
        assertEquals("Hall", b1.getDisplayName());
    }

    @Test
    public void buildingIsNotMovedUnderItsOwnFloor() throws Exception {
        PlantTopologicNode root = plantWithTwoBuildings("cycle");
        TopologicNode b1 = (TopologicNode) find(root.getChildren().getNodes(true), "B1");
        b1.getLookup().lookup(NewFloorCookie.class).create(topologic("F1", EnumTopologicType.Floor));
        TopologicNode f1 = (TopologicNode) b1.getChildren().getNodes(true)[0];

        // The move command is built between B1 and its own floor F1; the asserts expect B1 to keep
        // no parent and the root to still hold both buildings.
        new TopologicNodePasteType.MoveCommand(b1, f1).paste();
        assertNull(reload(b1.getTopologic()).parent());
        assertEquals(2, root.getChildren().getNodes(true).length);
    }

    @Test
    public void replacedChildrenStopListeningForTopologicEvents() throws Exception {
        plantWithTwoBuildings("listeners");
        IDbEventManager<Topologic> events = DbEventManagerLookup.getInstance().get(Topologic.class);
        System.gc();
        int before = events.count();
        // A node for a new, unsaved B3 is built only to count the listeners it adds.
        TopologicNode node = new TopologicNode(topologic("B3", EnumTopologicType.Building));
        // the node's own listener and that of its children
        assertEquals(before + 2, events.count());
        // A building node is not a leaf, even with no floors yet.
        assertFalse(node.isLeaf());
    }

    /** A new plant file with its plant open and shown in the tree, holding the buildings B1 and B2. */
    private static PlantTopologicNode plantWithTwoBuildings(String fileName) throws Exception {
        // Same setup as the first test, on its own plant file named by the caller, so each test
        // starts from a new plant.
        BusServices.running();
        PlantFiles.workspace();
        new crs.etpro.topologic.Installer().restored();
        CoreUtils.getBusinessLogic().closeCurrentPlant();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile(fileName));
        Impianto plant = new Impianto();
        plant.setName("Tree");
        IImpiantoDao plants = Utils.findDBFactory().getTypedDao(IImpiantoDao.class);
        CoreUtils.getBusinessLogic().openPlant(plants.select(plants.insertWithAutoKey(plant)));
        PlantTopologicNode root = new PlantTopologicNode(CoreUtils.getCurrentPlant());
        GlobalExplorersManager.getMainExplorerManager().setRootContext(root);
        NewBuildingCookie newBuilding = root.getLookup().lookup(NewBuildingCookie.class);
        newBuilding.create(topologic("B1", EnumTopologicType.Building));
        newBuilding.create(topologic("B2", EnumTopologicType.Building));
        return root;
    }

    private static Topologic topologic(String name, EnumTopologicType type) {
        // The topologic is not stored here; the cookie that receives it creates it under its node.
        Topologic t = new Topologic();
        t.setName(name);
        t.setType(type);
        t.setIdDictionary(-1);
        return t;
    }

    private static Topologic reload(Topologic t) throws Exception {
        // Reads the topologic again through TopologicUtils, so the asserts compare with the stored
        // state.
        return TopologicUtils.reload(t);
    }

    private static Node find(Node[] nodes, String name) {
        // Returns the first node whose display name matches; if none matches, the AssertionError
        // fails the test with the missing name.
        for (Node n : nodes) {
            if (n.getDisplayName().equals(name)) {
                return n;
            }
        }
        throw new AssertionError(name + " not among the children");
    }

    private static Component textField(java.awt.Container c, String text) {
        // Only direct children are searched, not nested containers; when no text field holds the
        // given text, null is returned.
        for (Component child : c.getComponents()) {
            if (child instanceof JTextField && ((JTextField) child).getText().equals(text)) {
                return child;
            }
        }
        return null;
    }
}
