package crs.etpro.applicationlibraries.exceptions.proxy;

/**
 * Server error "HttpRequestIpNotAllowedException"; a ProxyException, so handlers of that base also catch it.
 */
public class HttpRequestIpNotAllowedException extends ProxyException {

    /**
     * Implicitly calls the ProxyException no-argument constructor, so that base must keep one for
     * this class to compile.
     */
    public HttpRequestIpNotAllowedException() {
    }

    public HttpRequestIpNotAllowedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public HttpRequestIpNotAllowedException(String type, String msg, String baseEx, String trace) {
        // Keep the four String parameters exactly, because the reflective lookup misses any
        // changed signature at run time.
        super(type, msg, baseEx, trace);
    }

    public HttpRequestIpNotAllowedException(Throwable ex) {
        super(ex);
    }

    public HttpRequestIpNotAllowedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
