/*
 * Entry point for starting a client or server on a host and port; the implementation shown reports
 * setup failures through the listener and returns null.
 */
package crs.etpro.launcher;

import crs.etpro.launcher.callback.IClientConnectionListener;
import crs.etpro.launcher.callback.IServerConnectionListener;

public interface ServiceFactory {

	Service startClient(String string, int port, boolean forceServerAcept, IClientConnectionListener clientListener);

	Service startServer(String string, int port, IServerConnectionListener serverListener);

}
