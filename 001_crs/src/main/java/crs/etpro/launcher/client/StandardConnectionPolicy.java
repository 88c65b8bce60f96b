/*
 * Default connection policy used by Client.connect(): a plain CONNECT carrying only the server
 * version.
 */
package crs.etpro.launcher.client;

import crs.etpro.launcher.protocol.Message;
import crs.etpro.launcher.protocol.messages.CONNECT;

public class StandardConnectionPolicy implements ConnectionPolicy {

	@Override
	public Message connectionMessage(String serverVersion) {
		return new Message(new CONNECT(serverVersion));
	}
}
