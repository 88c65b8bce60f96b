package crs.etpro.core.panels;

import crs.etpro.db.topologic.Topologic;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of the topological items of the current plant (buildings, floors, zones, rooms), rooted at
 * the plant itself, where the user picks one item.
 */
public class TopologicTreeViewPanel extends JPanel {

    private final JTree tree;

    public TopologicTreeViewPanel(Topologic selected) {
        super(new BorderLayout());
        // The tree is built once here, so later changes to the topology are not shown.
        DefaultMutableTreeNode root = buildNode(new TopologicRoot());
        tree = new JTree(new DefaultTreeModel(root));
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        add(new JScrollPane(tree), BorderLayout.CENTER);
        setPreferredSize(new Dimension(300, 400));
        setTopologicSelection(selected);
    }

    /**
     * Builds the subtree recursively; null children make a leaf.
     */
    private DefaultMutableTreeNode buildNode(Topologic topologic) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(topologic);
        List<Topologic> children = topologic.children();
        if (children != null) {
            for (Topologic child : children) {
                node.add(buildNode(child));
            }
        }
        return node;
    }

    /**
     * The selected item, or null when nothing is selected.
     */
    public Topologic getTopologicSelected() {
        TreePath path = tree.getSelectionPath();
        if (path == null) {
            return null;
        }
        // Every node's user object is a Topologic, as buildNode creates them.
        return (Topologic) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    }

    /**
     * Selects and shows the node of the given item; null or an item not in the tree clears the
     * selection.
     */
    public void setTopologicSelection(Topologic topologic) {
        // Cleared first, so a null or unknown item leaves nothing selected.
        tree.clearSelection();
        if (topologic == null) {
            return;
        }
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        // Breadth-first, so among nodes equal to the item the shallowest is selected.
        Enumeration<?> nodes = root.breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (topologic.equals(node.getUserObject())) {
                TreePath path = new TreePath(node.getPath());
                tree.setSelectionPath(path);
                // Also expands the parents so that the node can be seen.
                tree.scrollPathToVisible(path);
                return;
            }
        }
    }
}
