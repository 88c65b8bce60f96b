/*
 * Lazily creates one shared ExplorerManager and reads its first selected node, optionally
 * resolving that node's lookup to a given type.
 */
package crs.etpro.core.model;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

public class GlobalExplorersManager {

    private static ExplorerManager s_explorer = null;

    public static ExplorerManager getMainExplorerManager() {
        if (s_explorer == null) {
            s_explorer = new ExplorerManager();
        }
        return s_explorer;
    }

    public static Node getSelectedNode() {
        Node[] nodes = getMainExplorerManager().getSelectedNodes();
        // With no selection the method returns null; with several selected nodes, only the first
        // is used.
        if (nodes.length == 0) {
            return null;
        }
        return nodes[0];
    }

    public static <T> T getSelectedNode(Class<T> type) {
        Node selNode = getSelectedNode();
        if (selNode == null) {
            return null;
        }
        // Returns null when the selected node's lookup has no instance of the type.
        return selNode.getLookup().lookup(type);
    }
}
