package crs.etpro.applicationlibraries.exceptions.index;

/**
 * This exception signals that the application the index is trying to get appears to be unknown.
 */
public class UnknownApplicationException extends IndexException {
    /**
     * Constructs a new exception with {@code null} as its
     * detail message.  The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     */
    public UnknownApplicationException() {
    }

    /**
     * Constructs this exception with the
     * specified detail message.
     *
     * @param s the detail message.
     */
    public UnknownApplicationException(String s) {
        // The message is forwarded as given; this class keeps no fields.
        super(s);
    }

    /**
     * Needs for generate the detailed exception by using the exception properties.
     *
     * @param exceptionType    the type of the exception that must be generated.
     * @param detailedMessage  the detailed message to set to the generating exception.
     * @param causedByMessage  the caused by exception message to set to the generating exception.
     * @param wrappedException the wrapped exception to set to the generating exception.
     */
    public UnknownApplicationException(String exceptionType, String detailedMessage, String causedByMessage, String wrappedException) {
        // The four properties are forwarded without being parsed.
        super(exceptionType, detailedMessage, causedByMessage, wrappedException);
    }

    /**
     * Constructs a new exception with the specified cause and a detail
     * message of (cause==null ? null : cause.toString()) (which
     * typically contains the class and detail message of cause).
     * This constructor is useful for exceptions that are little more
     * than wrappers for other throwables (for example, {@link
     * java.security.PrivilegedActionException}).
     *
     * @param cause the cause (which is saved for later retrieval by the
     *              {@link #getCause()} method).  (A null value is permitted,
     *              and indicates that the cause is nonexistent or unknown.)
     */
    public UnknownApplicationException(Throwable cause) {
        // Only the cause is given, so the detail message comes from the superclass.
        super(cause);
    }

    /**
     * Constructs a new exception with the specified detail message and
     * cause.
     * <p/>
     * <p> Note that the detail message associated with {@code cause} is
     * <i>not</i> automatically incorporated into this exception's detail
     * message.
     *
     * @param message the detail message (which is saved for later retrieval
     *                by the {@link #getMessage()} method).
     * @param cause   the cause (which is saved for later retrieval by the
     *                {@link #getCause()} method).  (A null value is permitted,
     *                and indicates that the cause is nonexistent or unknown.)
     */
    public UnknownApplicationException(String message, Throwable cause) {
        // The cause's message is not merged into the detail message.
        super(message, cause);
    }
}
