/*
 * Connection policy used by Client.hijack(): its CONNECT carries the server version plus the
 * hijack flag set through ConnectFlags.
 */
package crs.etpro.launcher.client;

import crs.etpro.launcher.protocol.Message;
import crs.etpro.launcher.protocol.messages.CONNECT;
import crs.etpro.launcher.protocol.messages.ConnectFlags;

public class HijackConnectionPolicy implements ConnectionPolicy {

	@Override
	public Message connectionMessage(String serverVersion) {
		return new Message(new CONNECT(serverVersion, new ConnectFlags().withHijack()));
	}
}
