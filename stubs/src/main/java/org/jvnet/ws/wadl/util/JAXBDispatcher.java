/*
 * Stand-in for the wadl2java client runtime (no registry serves it): only the members the client
 * code calls.
 */
package org.jvnet.ws.wadl.util;

/**
 * Declared as a field type by the generated resource classes and never constructed or called.
 */
public class JAXBDispatcher {
}
