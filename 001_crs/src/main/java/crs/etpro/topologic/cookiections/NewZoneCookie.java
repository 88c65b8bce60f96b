package crs.etpro.topologic.cookiections;

import crs.etpro.topologic.model.TopologicNode;

/**
 * Marker subtype for adding zones; creation logic is inherited from NewNodeCookie.
 */
public class NewZoneCookie extends NewNodeCookie {
    public NewZoneCookie(TopologicNode parent) {
        super(parent);
    }
}
