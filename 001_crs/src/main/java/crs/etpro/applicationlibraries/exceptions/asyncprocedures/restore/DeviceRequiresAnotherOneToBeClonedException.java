package crs.etpro.applicationlibraries.exceptions.asyncprocedures.restore;

/**
 * Server error "DeviceRequiresAnotherOneToBeClonedException"; a RestoreException, so handlers of that base also catch it.
 */
public class DeviceRequiresAnotherOneToBeClonedException extends RestoreException {

    /** Address of the device that has to be cloned first; -1 when the server sent none. */
    private int m_address = -1;
    /**
     * Stays null unless the six-argument constructor supplies a name, so getName can return null.
     */
    private String m_name = null;

    public DeviceRequiresAnotherOneToBeClonedException() {
    }

    public DeviceRequiresAnotherOneToBeClonedException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public DeviceRequiresAnotherOneToBeClonedException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    /**
     * Also carries the address and name of the device that must be cloned before this one.
     */
    public DeviceRequiresAnotherOneToBeClonedException(String type, String msg, String baseEx, String trace, int address, String name) {
        // The four-string constructor runs first, so the superclass state is set before the
        // address and name are stored.
        this(type, msg, baseEx, trace);
        m_address = address;
        m_name = name;
    }

    public DeviceRequiresAnotherOneToBeClonedException(Throwable ex) {
        super(ex);
    }

    public DeviceRequiresAnotherOneToBeClonedException(String msg, Throwable ex) {
        super(msg, ex);
    }

    /**
     * Returns -1 when the object was built by any constructor other than the six-argument one.
     */
    public int getAddress() {
        return m_address;
    }

    public String getName() {
        return m_name;
    }
}
