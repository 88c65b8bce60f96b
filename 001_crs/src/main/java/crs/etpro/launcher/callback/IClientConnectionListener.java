/*
 * Callbacks for a client's connection being made, failing, closed or lost.
 */
package crs.etpro.launcher.callback;

public interface IClientConnectionListener {

	void connected(String ipAddress);

	void error(ConnectionError networkError);

	void disconnected();

	void lostConnection();

}
