package crs.etpro.etbase.sistemi;

/**
 * Signals that the user has already been told of the error, so callers need not report it again.
 */
public class AlreadyNotifiedToUserException extends Exception {

	/**
	 * Creates a new instance of <code>AlreadyNotifiedToUserException</code> without
	 * detail message.
	 */
	public AlreadyNotifiedToUserException() {
	}

	/**
	 * Keeps the underlying cause for logging without a new message.
	 */
	public AlreadyNotifiedToUserException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructs an instance of <code>AlreadyNotifiedToUserException</code> with the
	 * specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public AlreadyNotifiedToUserException(String msg) {
		super(msg);
	}

	public AlreadyNotifiedToUserException(String message, Throwable cause) {
		super(message, cause);
	}

	public AlreadyNotifiedToUserException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
}
