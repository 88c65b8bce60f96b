/*
 * Chooses the CONNECT message a client sends on a fresh socket.
 */
package crs.etpro.launcher.client;

import crs.etpro.launcher.protocol.Message;

public interface ConnectionPolicy {

	Message connectionMessage(String serverVersion);

}
