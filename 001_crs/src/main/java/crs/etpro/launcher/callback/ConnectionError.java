package crs.etpro.launcher.callback;

/**
 * Error codes delivered to connection listeners.
 */
public enum ConnectionError {
	/**
	 * The service has not been able to start.
	 */
	INIZIALIZATION_ERROR,
	/**
	 * Error during communication with server.
	 */
	NETWORK_ERROR,
	
	/**
	 * Error when trying to connect to server, but another client is already connected.
	 */
	OTHER_CLIENT_CONNECTED, 
	/**
	 * No client is currently connected, but the server can be hijacked by another client.
	 */
	HIJACKABLE_SESSION, 
	/**
	 * Sent when the server rejects the client's declared version.
	 */
	WRONG_SERVER_VERSION, 
	/**
	 * A error occurred on server side
	 */
	SERVER_ERROR
}
