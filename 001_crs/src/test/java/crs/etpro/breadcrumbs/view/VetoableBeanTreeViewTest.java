/*
 * Builds a root with two leaves, a device that carries an IVetoSelectionCookie and a room, and
 * selects the room in an ExplorerManager. It then checks that
 * VetoableBeanTreeView.selectionChanged rejects selecting both leaves with a PropertyVetoException
 * and that the manager's selection stays as it was.
 */
package crs.etpro.breadcrumbs.view;

import crs.etpro.core.model.IVetoSelectionCookie;

import java.beans.PropertyVetoException;

import org.junit.Test;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

import static org.junit.Assert.*;

public class VetoableBeanTreeViewTest {

    @Test
    public void vetoedSelectionLeavesTheManagerSelectionAsItWas() throws Exception {
        // The cookie accepts only nodes named "device", so a selection that also holds the room
        // gives it a node it rejects.
        AbstractNode device = new AbstractNode(Children.LEAF, Lookups.singleton(new IVetoSelectionCookie() {
            @Override
            public boolean isCompatibleWith(Node node) {
                return node.getName().equals("device");
            }
        }));
        device.setName("device");
        AbstractNode room = new AbstractNode(Children.LEAF);
        room.setName("room");
        Children.Array kids = new Children.Array();
        kids.add(new Node[]{device, room});
        ExplorerManager em = new ExplorerManager();
        em.setRootContext(new AbstractNode(kids));
        // This starting selection is what the final assertion compares against after the veto.
        em.setSelectedNodes(new Node[]{room});

        try {
            new VetoableBeanTreeView().selectionChanged(new Node[]{device, room}, em);
            fail("the device does not go with the room");
        } catch (PropertyVetoException expected) {
        }
        // assertArrayEquals compares element by element, so the manager must still hold exactly
        // the room node and no device.
        assertArrayEquals(new Node[]{room}, em.getSelectedNodes());
    }
}
