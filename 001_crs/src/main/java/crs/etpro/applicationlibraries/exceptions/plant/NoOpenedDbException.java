package crs.etpro.applicationlibraries.exceptions.plant;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * This exception signals that a needed database is not opened.
 */
public class NoOpenedDbException extends ApplicationLibrariesException {
    /**
     * Constructor of this exception that wraps another exception.
     *
     * @param msg   the message of the exception.
     * @param cause the wrapped exception.
     */
    public NoOpenedDbException(String msg, Throwable cause) {
        // The message and the cause are stored by ApplicationLibrariesException.
        super(msg, cause);
    }

    /**
     * Constructor of this exception that wraps another exception.
     *
     * @param cause the original error that must be wrapped.
     */
    public NoOpenedDbException(Throwable cause) {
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
    public NoOpenedDbException(String exceptionType, String detailedMessage, String causedByMessage, String wrappedException) {
        // The properties are forwarded without being parsed.
        super(exceptionType, detailedMessage, causedByMessage, wrappedException);
    }

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param s the detail message.
     */
    public NoOpenedDbException(String s) {
        // The message is forwarded as given.
        super(s);
    }

    /**
     * Constructs a new exception with {@code null} as its
     * detail message.  The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     */
    public NoOpenedDbException() {
    }
}
