/*
 * Unchecked exception that Client throws after a socket connection fails or times out, wrapping
 * the cause.
 */
package crs.etpro.launcher.client;

public class ConnectionException extends RuntimeException{

	private static final long serialVersionUID = 4502346468544601832L;
	
	public ConnectionException(Throwable cause) {
		super(cause);
	}

}
