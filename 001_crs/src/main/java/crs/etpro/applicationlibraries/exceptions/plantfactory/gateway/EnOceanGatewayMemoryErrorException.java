package crs.etpro.applicationlibraries.exceptions.plantfactory.gateway;

/**
 * Server error "EnOceanGatewayMemoryErrorException"; a EnOceanGatewayException, so handlers of that base also catch it.
 */
public class EnOceanGatewayMemoryErrorException extends EnOceanGatewayException {

    /**
     * In a catch chain, put this before any EnOceanGatewayException clause. A base clause placed
     * first makes this one unreachable, which is a compile error.
     */
    public EnOceanGatewayMemoryErrorException() {
    }

    public EnOceanGatewayMemoryErrorException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public EnOceanGatewayMemoryErrorException(String type, String msg, String baseEx, String trace) {
        // Keep the four String parameters exactly. A reordered or retyped signature is missed by
        // reflection at run time, not at compile time.
        super(type, msg, baseEx, trace);
    }

    public EnOceanGatewayMemoryErrorException(Throwable ex) {
        super(ex);
    }

    public EnOceanGatewayMemoryErrorException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
