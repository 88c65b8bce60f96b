/*
 * Lists the children of the main explorer's selected node under a private explorer manager, and
 * turns a child being explored in the list into that child's selection on the main manager. The
 * main manager drives the list's root, while exploredContext changes in the private manager push
 * selection back to it. The selection change then makes the new node the list's root. Children are
 * wrapped in IconFilterNode, whose icon comes from an Image in the node's lookup.
 */
package crs.etpro.breadcrumbs;

import crs.etpro.core.model.GlobalExplorersManager;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.dnd.DnDConstants;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.ListView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.FilterNode;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

public class DetailsListView extends JPanel implements ExplorerManager.Provider, PropertyChangeListener {

    /**
     * ListView finds this private manager through the Provider interface, which keeps the list's
     * selection apart from the main explorer.
     */
    private final ExplorerManager m_manager;
    private ExplorerManager m_parentManager;

    public DetailsListView() {
        m_manager = new ExplorerManager();
        m_parentManager = null;

        setLayout(new BorderLayout());

        DetailsList view = new DetailsList();
        view.setDragSource(true);
        view.setAllowedDragActions(DnDConstants.ACTION_MOVE | DnDConstants.ACTION_LINK);
        add(view, BorderLayout.CENTER);

    }

    @Override
    public void addNotify() {
        super.addNotify();

        // The main manager is fetched on attach and listened to only while the panel is displayed.
        m_parentManager = GlobalExplorersManager.getMainExplorerManager();

        m_parentManager.addPropertyChangeListener(this);
        m_manager.addPropertyChangeListener(this);
    }

    @Override
    public void removeNotify() {
        if (m_parentManager != null) {
            m_parentManager.removePropertyChangeListener(this);
        }

        if (m_manager != null) {
            m_manager.removePropertyChangeListener(this);
        }
        super.removeNotify();
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return m_manager;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // One listener serves both managers, so the event source tells them apart. The private
        // manager reports only exploredContext; the main manager reports only selectedNodes.
        if (evt.getSource().equals(m_manager)) {

            if ("exploredContext".equals(evt.getPropertyName())) {

                updateSelectedNode();
            }

        } else if ("selectedNodes".equals(evt.getPropertyName())) {
            updateRootNode();
        }

    }

    private void updateSelectedNode() {

        final Node exploredNode = m_manager.getExploredContext();
        final Node rootNode = m_manager.getRootContext();

        // An explored context equal to the root means no child has been entered.
        if (exploredNode.equals(rootNode)) {
            return;
        } else {
            try {
                // The wrapper is unwrapped so that the main manager selects its own node rather
                // than the filter copy.
                IconFilterNode fn = (IconFilterNode) exploredNode;
                m_parentManager.setSelectedNodes(new Node[]{fn.getOriginal()});
            } catch (PropertyVetoException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    private void updateRootNode() {

        final Node[] nodes = m_parentManager.getSelectedNodes();
        if (nodes.length == 0) {
            // An empty leaf root empties the list when nothing is selected.
            m_manager.setRootContext(new AbstractNode(org.openide.nodes.Children.LEAF));
        } else {
            Node n = nodes[0];
            // A selected node whose lookup holds a Node is replaced by that node before its
            // children are listed.
            Node origNode = n.getLookup().lookup(Node.class);
            if (origNode != null) {
                n = origNode;
            }

            m_manager.setRootContext(new FilterNode(n, new IconFilterChildren(n)));
        }
    }

    /**
     * When nothing is selected at layout time, the first row is selected, so a new root shows with
     * its first child highlighted. For an empty list, JList ignores the out-of-range index.
     */
    private class DetailsList extends ListView {

        @Override
        public void doLayout() {
            if (list.getSelectedValue() == null) {
                list.setSelectedIndex(0);
            }
            super.doLayout();
        }
    }

    private static class IconFilterChildren extends FilterNode.Children {

        public IconFilterChildren(Node original) {
            super(original);
        }

        /**
         * Each original child becomes exactly one IconFilterNode.
         */
        @Override
        protected Node[] createNodes(Node node) {
            final Node toClone = node;

            final Node result = new IconFilterNode(toClone);
            return new Node[]{result};
        }
    }

    private static final class IconFilterNode extends FilterNode {

        IconFilterNode(Node original) {
            super(original);

        }

        @Override
        public Image getIcon(int type) {
            // The icon is the Image found in the lookup, which a FilterNode takes from the
            // original by default; the icon is null when there is none.
            return getLookup().lookup(Image.class);
        }

        @Override
        protected Node getOriginal() {
            return super.getOriginal();
        }
    }
}
