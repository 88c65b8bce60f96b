package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "EnOceanGatewayMemoryFullException"; a EnOceanGatewayException, so handlers of that base also catch it.
 */
public class EnOceanGatewayMemoryFullException extends EnOceanGatewayException {

    /**
     * Implicitly uses the superclass no-argument constructor, so EnOceanGatewayException must keep
     * providing it.
     */
    public EnOceanGatewayMemoryFullException() {
    }

    public EnOceanGatewayMemoryFullException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public EnOceanGatewayMemoryFullException(String type, String msg, String baseEx, String trace) {
        // Renaming is harmless, but changing the parameter types or their count hides this
        // constructor from the reflective lookup at run time.
        super(type, msg, baseEx, trace);
    }

    public EnOceanGatewayMemoryFullException(Throwable ex) {
        super(ex);
    }

    public EnOceanGatewayMemoryFullException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
