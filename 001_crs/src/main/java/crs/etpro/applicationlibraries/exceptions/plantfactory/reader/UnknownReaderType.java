package crs.etpro.applicationlibraries.exceptions.plantfactory.reader;

/**
 * Server error "UnknownReaderType"; a ReaderInserterDeviceException, so handlers of that base also catch it.
 */
public class UnknownReaderType extends ReaderInserterDeviceException {

    /**
     * A direct ReaderInserterDeviceException subclass. Put its catch before the base clause in a
     * chain.
     */
    public UnknownReaderType() {
    }

    public UnknownReaderType(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public UnknownReaderType(String type, String msg, String baseEx, String trace) {
        // The factory finds this constructor only by its exact four-String signature, so a
        // mismatch surfaces at run time.
        super(type, msg, baseEx, trace);
    }

    public UnknownReaderType(Throwable ex) {
        super(ex);
    }

    public UnknownReaderType(String msg, Throwable ex) {
        super(msg, ex);
    }
}
