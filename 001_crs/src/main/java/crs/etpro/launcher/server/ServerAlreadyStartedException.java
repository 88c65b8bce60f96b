/*
 * Unchecked error thrown by Server.start when the server is already bound.
 */
package crs.etpro.launcher.server;

public class ServerAlreadyStartedException extends RuntimeException {
	private static final long serialVersionUID = -1325073499887510685L;
}
