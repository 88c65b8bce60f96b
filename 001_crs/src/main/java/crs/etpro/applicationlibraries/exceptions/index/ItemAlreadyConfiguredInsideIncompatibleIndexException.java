package crs.etpro.applicationlibraries.exceptions.index;

/**
 * This exception signals that an item is already configured inside an index that is not compatible.
 */
public class ItemAlreadyConfiguredInsideIncompatibleIndexException extends IndexException {

    /**
     * Constructs a new exception with the specified detail message and
     * cause.
     * <p/>
     * <p> Note that the detail message associated with {@code cause} is
     * <i>not</i> automatically incorporated into this exception's detail
     * message.
     *
     * @param msg   the detail message (which is saved for later retrieval
     *              by the {@link #getMessage()} method).
     * @param cause the cause (which is saved for later retrieval by the
     *              {@link #getCause()} method).  (A null value is permitted,
     *              and indicates that the cause is nonexistent or unknown.)
     */
    public ItemAlreadyConfiguredInsideIncompatibleIndexException(String msg, Throwable cause) {
        // This class adds no state; the message and the cause are stored by the superclasses.
        super(msg, cause);
    }

    /**
     * Constructs a new exception with the specified cause and a detail
     * message of (cause==null ? null : cause.toString()) (which
     * typically contains the class and detail message of cause).
     * This constructor is useful for exceptions that are little more
     * than wrappers for other throwables.
     *
     * @param cause the cause (which is saved for later retrieval by the
     *              {@link #getCause()} method).  (A null value is permitted,
     *              and indicates that the cause is nonexistent or unknown.)
     */
    public ItemAlreadyConfiguredInsideIncompatibleIndexException(Throwable cause) {
        // Only the cause is given, so the detail message comes from the superclass.
        super(cause);
    }

    /**
     * Needs for generate the detailed exception by using the exception properties.
     *
     * @param exceptionType    the type of the exception that must be generated.
     * @param detailedMessage  the detailed message to set to the generating exception.
     * @param causedByMessage  the caused by exception message to set to the generating exception.
     * @param wrappedException the wrapped exception to set to the generating exception.
     */
    public ItemAlreadyConfiguredInsideIncompatibleIndexException(String exceptionType, String detailedMessage, String causedByMessage, String wrappedException) {
        // The four properties go through unchanged, so the exception can be rebuilt from them as
        // its own type.
        super(exceptionType, detailedMessage, causedByMessage, wrappedException);
    }

    /**
     * Constructs this exception with the
     * specified detail message.
     *
     * @param s the detail message.
     */
    public ItemAlreadyConfiguredInsideIncompatibleIndexException(String s) {
        // The message is forwarded as given, null included.
        super(s);
    }

    /**
     * Constructs a new exception with {@code null} as its
     * detail message.  The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     */
    public ItemAlreadyConfiguredInsideIncompatibleIndexException() {
    }
}
