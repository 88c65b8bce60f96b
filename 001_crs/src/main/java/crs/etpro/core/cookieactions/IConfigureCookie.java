/*
 * Node cookie giving the central id and application type id to configure.
 */
package crs.etpro.core.cookieactions;

import org.openide.nodes.Node;

public interface IConfigureCookie extends Node.Cookie {
    public Integer getIdCentrale();
    public Integer getIdApplicationType();
}
