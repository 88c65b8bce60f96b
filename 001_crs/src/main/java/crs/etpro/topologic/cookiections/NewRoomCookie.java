package crs.etpro.topologic.cookiections;

import crs.etpro.topologic.model.TopologicNode;

/**
 * Marker subtype for adding rooms; creation logic is inherited from NewNodeCookie.
 */
public class NewRoomCookie extends NewNodeCookie {
    public NewRoomCookie(TopologicNode parent) {
        super(parent);
    }
}
