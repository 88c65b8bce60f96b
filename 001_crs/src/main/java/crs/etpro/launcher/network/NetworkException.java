/*
 * Unchecked exception that wraps a cause together with a message.
 */
package crs.etpro.launcher.network;

public class NetworkException extends RuntimeException {

	private static final long serialVersionUID = -1401275077036641593L;

	public NetworkException(String msg, Throwable e) {
		super(msg, e);
	}
}
