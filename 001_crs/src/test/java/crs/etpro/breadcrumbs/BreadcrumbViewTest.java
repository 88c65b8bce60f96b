/*
 * Tests BreadcrumbView and its NodeCallback on the tree built by tree(): a root named plant with
 * leaves a and b. One test lays the view out and measures the bar. One lists the top choices with
 * the root shown and then hidden. One drives an ExplorerManager selection on the event thread
 * while counting the path events on the bar's model. Host exists so that the view has an
 * ExplorerManager provider as its parent.
 */
package crs.etpro.breadcrumbs;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import org.junit.Test;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.pushingpixels.flamingo.api.bcb.BreadcrumbPathEvent;
import org.pushingpixels.flamingo.api.bcb.JBreadcrumbBar;
import org.pushingpixels.flamingo.api.common.StringValuePair;

public class BreadcrumbViewTest {

    private static Node tree() {
        Children.Array kids = new Children.Array();
        AbstractNode a = new AbstractNode(Children.LEAF);
        a.setName("a");
        AbstractNode b = new AbstractNode(Children.LEAF);
        b.setName("b");
        kids.add(new Node[]{a, b});
        AbstractNode root = new AbstractNode(kids);
        root.setName("plant");
        return root;
    }

    /** The flamingo bar takes the width it is given, so the view lays it over its whole width. */
    @Test
    public void barFillsTheViewWidth() throws Exception {
        BreadcrumbView view = new BreadcrumbView();
        view.setSize(400, 24);
        view.doLayout();
        // Component 0 is the flamingo bar, which must span the full 400 px.
        assertEquals(400, view.getComponent(0).getWidth());
    }

    @Test
    public void hiddenRootOffersItsChildrenFirst() throws Exception {
        BreadcrumbView.NodeCallback cb = new BreadcrumbView.NodeCallback();
        cb.setRoot(tree());
        // A null path asks for the first level of choices: the root alone while it is visible, and
        // its children a and b once it is hidden.
        List<StringValuePair<Node>> top = cb.getPathChoices(null);
        assertEquals(1, top.size());
        assertEquals("plant", top.get(0).getKey());
        cb.setRootVisible(false);
        top = cb.getPathChoices(null);
        assertEquals(2, top.size());
        assertEquals("a", top.get(0).getKey());
    }

    static class Host extends JPanel implements ExplorerManager.Provider {
        final ExplorerManager manager = new ExplorerManager();

        @Override
        public ExplorerManager getExplorerManager() {
            return manager;
        }
    }

    /**
     * A renamed node clears and sets the selection again: the bar, which redraws each path change on
     * its own threads and stacks two close ones, gets the shown path only once.
     */
    @Test
    public void refreshedSelectionKeepsThePathShown() throws Exception {
        Host host = new Host();
        host.manager.setRootContext(tree());
        // The node is taken from the manager's root context, so the selected node belongs to the
        // tree the manager shows.
        Node a = host.manager.getRootContext().getChildren().getNodes()[0];
        BreadcrumbView view = new BreadcrumbView();
        host.add(view);
        List<BreadcrumbPathEvent> changes = new ArrayList<>();
        ((JBreadcrumbBar<?>) view.getComponent(0)).getModel().addPathListener(changes::add);
        // The host is never shown, so addNotify is called by hand on the event thread before the
        // selection changes run there.
        SwingUtilities.invokeAndWait(() -> {
            view.addNotify();
            try {
                host.manager.setSelectedNodes(new Node[]{a});
                // The empty selection between the two selections of a must not leave a second path
                // event on the model.
                host.manager.setSelectedNodes(new Node[0]);
                host.manager.setSelectedNodes(new Node[]{a});
            } catch (java.beans.PropertyVetoException ex) {
                throw new AssertionError(ex);
            }
        });
        assertEquals(1, changes.size());
    }
}
