/*
 * Lets a node's owner decide whether another node is compatible.
 */
package crs.etpro.core.model;

import org.openide.nodes.Node;

public interface IVetoSelectionCookie {
    
    boolean isCompatibleWith(Node node);
}
