package crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize;

/**
 * Server error "ValidatorKeyNoBadgeException"; a SynchronizeException, so handlers of that base also catch it.
 */
public class ValidatorKeyNoBadgeException extends SynchronizeException {

    /**
     * Implicitly calls the SynchronizeException no-argument constructor, so that one must stay.
     */
    public ValidatorKeyNoBadgeException() {
    }

    public ValidatorKeyNoBadgeException(String msg) {
        super(msg);
    }

    /**
     * Looked up by reflection in AppLibExceptionFactory; the four strings go to the superclass in order.
     */
    public ValidatorKeyNoBadgeException(String type, String msg, String baseEx, String trace) {
        // Changing this parameter list hides it from the reflective lookup.
        super(type, msg, baseEx, trace);
    }

    public ValidatorKeyNoBadgeException(Throwable ex) {
        super(ex);
    }

    public ValidatorKeyNoBadgeException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
