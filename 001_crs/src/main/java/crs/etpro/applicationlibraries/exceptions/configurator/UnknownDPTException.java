/*
 * Subclasses ConfiguratorException without adding state, so ConfiguratorException handlers also
 * catch it. Its five constructors pass the message, the cause or the four strings straight up the
 * hierarchy.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

public class UnknownDPTException extends ConfiguratorException {
    public UnknownDPTException() {
        super();
    }

    public UnknownDPTException(String msg) {
        super(msg);
    }

    public UnknownDPTException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public UnknownDPTException(Throwable ex) {
        super(ex);
    }

    public UnknownDPTException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
