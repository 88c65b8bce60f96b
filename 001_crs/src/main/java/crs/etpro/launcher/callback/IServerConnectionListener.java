/*
 * Callbacks through which a server reports its lifecycle, client activity, errors and process
 * death.
 */
package crs.etpro.launcher.callback;

public interface IServerConnectionListener {

	void started();

	void clientConnected(String ipAddress);

	void error(ConnectionError error);

	void clientAway();

	void clientDisconnected();

	void closed();

	void processDied();

}
