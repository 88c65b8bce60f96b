/*
 * Stand-in for the wadl2java client runtime (no registry serves it): only the members the client
 * code calls.
 */
package org.jvnet.ws.wadl.util;

/**
 * A request body stream that knows how many bytes it still holds, so the dispatcher can send the
 * body with a fixed Content-Length instead of chunked.
 */
public interface IStreamLength {

    int getContentLength();
}
