package crs.etpro.applicationlibraries.exceptions.proxy;

/**
 * Server error "WriteIndividualAddressException"; a ProxyException, so handlers of that base also catch it.
 */
public class WriteIndividualAddressException extends ProxyException {

    /**
     * The class adds no state of its own and every constructor forwards to ProxyException
     * unchanged, so handlers single out this error by its type.
     */
    public WriteIndividualAddressException() {
    }

    public WriteIndividualAddressException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public WriteIndividualAddressException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public WriteIndividualAddressException(Throwable ex) {
        super(ex);
    }

    public WriteIndividualAddressException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
