/*
 * Subclass of NewNodeCookie that only passes its parent node through.
 */
package crs.etpro.topologic.cookiections;

import crs.etpro.topologic.model.TopologicNode;

public class NewAreaCookie extends NewNodeCookie {
    public NewAreaCookie(TopologicNode parent) {
        super(parent);
    }
}
