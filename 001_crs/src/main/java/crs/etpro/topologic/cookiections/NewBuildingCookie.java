/*
 * Subclass of NewNodeCookie; the constructor just forwards the parent node.
 */
package crs.etpro.topologic.cookiections;

import crs.etpro.topologic.model.TopologicNode;

public class NewBuildingCookie extends NewNodeCookie {
    public NewBuildingCookie(TopologicNode parent) {
        super(parent);
    }
}
