package crs.etpro.applicationlibraries.exceptions.plant;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * This exception signals that the version of a database is newer than the expected one.
 */
public class DatabaseVersionIsNewerException extends ApplicationLibrariesException {
    /**
     * Constructor of this exception that wraps another exception.
     *
     * @param msg   the message of the exception.
     * @param cause the wrapped exception.
     */
    public DatabaseVersionIsNewerException(String msg, Throwable cause) {
        // The message and the cause are stored by ApplicationLibrariesException.
        super(msg, cause);
    }

    /**
     * Constructor of this exception that wraps another exception.
     *
     * @param cause the original error that must be wrapped.
     */
    public DatabaseVersionIsNewerException(Throwable cause) {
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
    public DatabaseVersionIsNewerException(String exceptionType, String detailedMessage, String causedByMessage, String wrappedException) {
        // The properties are forwarded without being parsed.
        super(exceptionType, detailedMessage, causedByMessage, wrappedException);
    }

    /**
     * Constructor of the exception that requires as param its message.
     *
     * @param s the message of the exception.
     */
    public DatabaseVersionIsNewerException(String s) {
        // The message is forwarded as given.
        super(s);
    }

    /**
     * Constructs a new exception with {@code null} as its
     * detail message.  The cause is not initialized, and may subsequently be
     * initialized by a call to {@link #initCause}.
     */
    public DatabaseVersionIsNewerException() {
    }
}
