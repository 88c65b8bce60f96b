/*
 * Adds nothing to NewNodeCookie; only forwards the parent node upward.
 */
package crs.etpro.topologic.cookiections;

import crs.etpro.topologic.model.TopologicNode;

public class NewFloorCookie extends NewNodeCookie {
    public NewFloorCookie(TopologicNode parent) {
        super(parent);
    }
}
