package crs.etpro.core.cookieactions;

import java.io.IOException;

import org.openide.nodes.Node;

/**
 * Node cookie for deletion; delete returns a boolean result and may throw IOException.
 */
public interface IDeleteCookie extends Node.Cookie {
    public boolean delete() throws IOException;
}
