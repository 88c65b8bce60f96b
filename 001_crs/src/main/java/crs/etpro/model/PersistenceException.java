package crs.etpro.model;

/**
 * Failure while reading or writing the plant data in the persistent storage. It is a
 * ModelException, so methods declared to throw ModelException may throw it.
 */
public class PersistenceException extends ModelException {

    public PersistenceException() {
    }

    public PersistenceException(String msg) {
        super(msg);
    }

    /**
     * Keeps the storage failure as the cause.
     */
    public PersistenceException(Throwable ex) {
        super(ex);
    }

    public PersistenceException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
