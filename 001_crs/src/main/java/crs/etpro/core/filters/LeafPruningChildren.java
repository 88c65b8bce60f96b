package crs.etpro.core.filters;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.openide.nodes.Children;
import org.openide.nodes.FilterNode;
import org.openide.nodes.Node;
import org.openide.nodes.NodeEvent;
import org.openide.nodes.NodeListener;
import org.openide.nodes.NodeMemberEvent;
import org.openide.nodes.NodeReorderEvent;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;

/**
 * Children of a node with all leaf nodes filtered out; the remaining
 * children are wrapped recursively so their leaves are hidden as well.
 */
public class LeafPruningChildren extends Children.Keys<Node> implements NodeListener{

    /** Parent node whose children are filtered. */
    private Node m_parent;

	/**
	 * Default constructor
	 * 
	 * @param element
	 *            tree node associate with leaf
	 */
	public LeafPruningChildren(Node element) {
		// parent to current node
		this.m_parent = element;
		// Registers for child add and remove events so the key list follows the parent's current
		// children.
		m_parent.addNodeListener(this);
	}

    /** Returns a filtered copy of the original node, whose children are filtered the same way. */
    protected @Override Node[] createNodes(Node origNode) {
        // Each kept child gets its own LeafPruningChildren, so leaves are hidden at every level;
        // the lookup also holds the original node itself.
        Node result = new FilterNode(origNode, 
            new LeafPruningChildren(origNode),
            new ProxyLookup(origNode.getLookup(), Lookups.singleton(origNode)));
        return new Node[] { result };
    }

    @SuppressWarnings("override")
    protected void addNotify(){
    	// filter all the nodes associated with this view
        filterChildrenNodes(m_parent);
    }
    
    /**
     * Filters all the leaf nodes from all the node associated a giving
     * device node.
     * 
     * @param node
     *            to be filtered associated with device
     */
    private void filterChildrenNodes(Node node){
    	// get parent tree nodes, which will filter all leaf nodes
        Node[] parentNodes = node.getChildren().getNodes();
        
        // store filter leaves
        List<Node> notLeaves = new ArrayList<Node>();
        
        // walk through parents and determine if leaf exits
        for (Node n : parentNodes) {
            // Only non-leaf children become keys, and each key is turned into a node by
            // createNodes.
            if (!n.isLeaf()) {
                notLeaves.add(n);
            }
        }
        
        // When no child qualifies, the keys are emptied so the removed nodes go as well.
        setKeys(notLeaves);
    }

	
	/**
	 * Keys are rebuilt from the node that fired the event, which is the parent this object listens
	 * to.
	 */
	public void childrenAdded(NodeMemberEvent ev) {
		filterChildrenNodes(ev.getNode());
	}

	public void childrenRemoved(NodeMemberEvent ev) {
		filterChildrenNodes(ev.getNode());
	}
	
	/**
	 * Reordering, destruction and property changes leave the keys unchanged.
	 */
	public void childrenReordered(NodeReorderEvent ev) {
	}

	public void nodeDestroyed(NodeEvent ev) {
	}

	public void propertyChange(PropertyChangeEvent evt) {
	}
	
}
