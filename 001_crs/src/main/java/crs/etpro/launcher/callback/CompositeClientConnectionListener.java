/*
 * Fans each client connection callback out to a fixed list of listeners, in the order given to the
 * constructor. An exception thrown by one listener is caught and dropped, so the remaining
 * listeners are still called. Client uses this to notify both the caller's listener and its own
 * reconnection listener.
 */
package crs.etpro.launcher.callback;

import java.util.Arrays;
import java.util.List;

public class CompositeClientConnectionListener implements IClientConnectionListener {

	private List<IClientConnectionListener> listeners;

	public CompositeClientConnectionListener (IClientConnectionListener... listeners){
		this.listeners = Arrays.asList(listeners);
	}
	
	@Override
	public void connected(String ipAddress) {
		for(IClientConnectionListener listener:listeners){
			try{
				listener.connected(ipAddress);
			}catch(Exception e){

			}
		}
	}

	@Override
	public void error(ConnectionError error) {
		for(IClientConnectionListener listener:listeners){
			try{
				listener.error(error);
			}catch(Exception e){

			}
		}
	}

	@Override
	public void disconnected() {
		for(IClientConnectionListener listener:listeners){
			try{
				listener.disconnected();
			}catch(Exception e){

			}
		}
	}

	@Override
	public void lostConnection() {
		for(IClientConnectionListener listener:listeners){
			try{
				listener.lostConnection();
			}catch(Exception e){

			}
		}
	}

}
