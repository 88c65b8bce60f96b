/*
 * Opens a new plant with a configurator, copies the first group index node under its SAI
 * application node, and pastes it back onto that node. The test then checks the stored copy and
 * the tree, and finally switches the same transferable to a move and expects getPasteTypes to
 * throw.
 */
package crs.etpro.functional.dnd;

import crs.etpro.core.model.MultiFlavorTransferable;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.functional.model.ApplicationNode;
import crs.etpro.functional.model.GroupIndexNode;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.modules.db.Utils;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.util.List;

import org.junit.Test;
import org.openide.nodes.Node;
import org.openide.util.datatransfer.PasteType;

import static org.junit.Assert.*;

/**
 * A group index dropped on an application node is copied there under a free index; a move is
 * refused.
 */
public class ApplicationNodePasteTypeTest {

    @Test
    public void droppedGroupIndexIsCopiedUnderAFreeIndex() throws Exception {
        // The first child of the functional root is the configurator node.
        Node configurator = FunctionalPlants.withConfigurator("dnd").getChildren().getNodes(true)[0];
        ApplicationNode sai = null;
        // If several application nodes are SAI, the last one found is used.
        for (Node n : configurator.getChildren().getNodes(true)) {
            if (n instanceof ApplicationNode && ((ApplicationNode) n).getApplicationType() == ApplicationType.SAI) {
                sai = (ApplicationNode) n;
            }
        }
        // The source is the first group index node under SAI.
        GroupIndexNode src = (GroupIndexNode) sai.getChildren().getNodes(true)[0];
        GroupDescription srcGroup = src.getGroupDescription();

        Transferable t = src.clipboardCopy();
        // Exactly one paste type, an ApplicationNodePasteType, is offered for a copied group
        // index.
        PasteType[] types = sai.getPasteTypes(t);
        assertEquals(1, types.length);
        assertTrue(types[0] instanceof ApplicationNodePasteType);
        types[0].paste();

        IGroupDescriptionDao dao = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
        List<GroupDescription> groups = dao.selectByCentrale(srcGroup.getIdCentraleByMe());
        GroupDescription copy = null;
        // The copy is taken to be the SAI group of the central unit that is not equal to the
        // source.
        for (GroupDescription g : groups) {
            if (g.getApplication() == ApplicationType.SAI.ordinal() && !g.equals(srcGroup)) {
                copy = g;
            }
        }
        // the source index is taken, so the copy gets another one
        assertNotEquals(srcGroup.getGroupIndex(), copy.getGroupIndex());
        // Name number, ByMe application and ByMe type are carried over to the copy unchanged.
        assertEquals(srcGroup.getGroupNameNumber(), copy.getGroupNameNumber());
        assertEquals(srcGroup.getByMeApplication(), copy.getByMeApplication());
        assertEquals(srcGroup.getByMeType(), copy.getByMeType());
        // the tree shows the copy once, next to its source
        Node[] shown = sai.getChildren().getNodes(true);
        // Two nodes are shown: the source and its copy. A duplicated node would make this count
        // wrong.
        assertEquals(2, shown.length);
        // The copy is listed first.
        assertEquals(copy, ((GroupIndexNode) shown[0]).getGroupDescription());

        // a group index can only be copied, not moved
        ((MultiFlavorTransferable) t).setAction(DnDConstants.ACTION_MOVE);
        try {
            // A move is refused by throwing a RuntimeException, not by returning an empty array.
            sai.getPasteTypes(t);
            fail("a move must be refused");
        } catch (RuntimeException expected) {
        }
    }
}
