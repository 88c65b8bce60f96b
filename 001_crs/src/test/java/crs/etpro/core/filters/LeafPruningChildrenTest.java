/*
 * Wraps a parent node in LeafPruningChildren and checks that its node count follows the parent's
 * children when a child folder is removed.
 */
package crs.etpro.core.filters;

import org.junit.Test;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

import static org.junit.Assert.*;

/**
 * The pruned children follow the children of the parent node.
 */
public class LeafPruningChildrenTest {

    @Test
    public void removingTheLastFolderEmptiesThePrunedChildren() {
        // The folder is built with Children.Array, not Children.LEAF, and is counted as one pruned
        // child before it is removed.
        Node folder = new AbstractNode(new Children.Array());
        Children.Array children = new Children.Array();
        children.add(new Node[] { folder });
        Node parent = new AbstractNode(children);
        LeafPruningChildren pruned = new LeafPruningChildren(parent);
        assertEquals(1, pruned.getNodes(true).length);

        // getNodes(true) is asked again after the removal, so the count of 0 shows that the pruned
        // children follow the change.
        children.remove(new Node[] { folder });
        assertEquals(0, pruned.getNodes(true).length);
    }
}
