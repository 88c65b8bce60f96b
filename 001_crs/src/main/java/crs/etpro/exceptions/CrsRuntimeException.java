/*
 * Unchecked base exception that callers need not declare; it offers the same five constructors as
 * CrsException, keeping the suppression and writable stack trace variant protected for subclasses.
 */
package crs.etpro.exceptions;

public class CrsRuntimeException extends RuntimeException {

	public CrsRuntimeException() {
		super();
	}
	
	public CrsRuntimeException(String msg) {
		super(msg);
	}
	
	public CrsRuntimeException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public CrsRuntimeException(Throwable cause) {
		super(cause);
	}
	
	protected CrsRuntimeException(String msg, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(msg, cause, enableSuppression, writableStackTrace);
	}
}
