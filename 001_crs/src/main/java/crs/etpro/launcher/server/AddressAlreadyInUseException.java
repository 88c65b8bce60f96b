/*
 * Wraps whatever failure Server hits while binding its listening socket, as a ConnectionException.
 */
package crs.etpro.launcher.server;

import crs.etpro.launcher.client.ConnectionException;

public class AddressAlreadyInUseException extends ConnectionException {
	private static final long serialVersionUID = -7001926262089304255L;

	public AddressAlreadyInUseException(Throwable cause) {
		super(cause);
	}
}
