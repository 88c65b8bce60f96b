package crs.etpro.applicationlibraries.exceptions.plantfactory.reader;

/**
 * Server error "MasterKeyMustBeMemorizedOnTransponderException"; a ReaderInserterDeviceException, so handlers of that base also catch it.
 */
public class MasterKeyMustBeMemorizedOnTransponderException extends ReaderInserterDeviceException {

    /**
     * A direct ReaderInserterDeviceException subclass. List its catch clause before the base
     * clause, or compilation fails as unreachable.
     */
    public MasterKeyMustBeMemorizedOnTransponderException() {
    }

    public MasterKeyMustBeMemorizedOnTransponderException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public MasterKeyMustBeMemorizedOnTransponderException(String type, String msg, String baseEx, String trace) {
        // The factory finds this constructor only by its exact four-String signature. A mismatch
        // surfaces at run time, not at compile time.
        super(type, msg, baseEx, trace);
    }

    public MasterKeyMustBeMemorizedOnTransponderException(Throwable ex) {
        super(ex);
    }

    public MasterKeyMustBeMemorizedOnTransponderException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
