/*
 * Checked base exception for the application, exposing each standard Exception constructor,
 * including the protected one that controls suppression and stack trace writability.
 */
package crs.etpro.exceptions;

public class CrsException extends Exception {

	public CrsException() {
		super();
	}
	
	public CrsException(String msg) {
		super(msg);
	}
	
	public CrsException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public CrsException(Throwable cause) {
		super(cause);
	}
	
	
	protected CrsException(String msg, Throwable cause, boolean enableSuppressions, boolean writableStackTrate) {
		super(msg, cause, enableSuppressions, writableStackTrate);
	}
}
