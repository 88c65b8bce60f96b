package crs.etpro.applicationlibraries.exceptions.index;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * It represents a generic exception type from which all the index exception need to extends.
 */
public class IndexException extends ApplicationLibrariesException{
    /**
     * Constructor of {@link IndexException} that creates a new exception with the specified detail message and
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
    public IndexException(String msg, Throwable cause) {
        // Every index exception passes through this class, so any change to how the superclass is
        // called affects all the subclasses.
        super(msg, cause);
    }

    /**
     * Constructor of {@link IndexException} that creates a new exception with the specified cause and a detail
     * message of <br>(cause==null ? null : cause.toString()) (which
     * typically contains the class and detail message of cause).<br>
     * This constructor is useful for exceptions that are little more
     * than wrappers for other throwables.
     *
     * @param cause the cause (which is saved for later retrieval by the
     *              {@link #getCause()} method).  (A null value is permitted,
     *              and indicates that the cause is nonexistent or unknown.)
     */
    public IndexException(Throwable cause) {
        // The detail message comes from the cause, as described in the javadoc above; it is not
        // set here.
        super(cause);
    }

    /**
     * Needs for generate the detailed exception by using the exception properties.
     *
     * @param exceptionType    the type of the exception that must be generated. [can be null or empty]
     * @param detailedMessage  the detailed message to set to the generating exception.[can be null or empty]
     * @param causedByMessage  the caused by exception message to set to the generating exception.[can be null or empty]
     * @param wrappedException the wrapped exception to set to the generating exception.[can be null]
     */
    public IndexException(String exceptionType, String detailedMessage, String causedByMessage, String wrappedException) {
        // Each of the four properties may be null or empty, as the parameter notes say; the
        // superclass has to accept that.
        super(exceptionType, detailedMessage, causedByMessage, wrappedException);
    }

    /**
     * Constructs this exception with the
     * specified detail message.
     *
     * @param s the detail message.
     */
    public IndexException(String s) {
        // Subclasses with a message-only constructor forward to this one.
        super(s);
    }

    /**
     * Constructs a new exception with {@code null} as its
     * detail message.  The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     */
    public IndexException() {
        // The subclasses' no-argument constructors reach this constructor implicitly.
        super();
    }
}
