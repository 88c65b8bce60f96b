/*
 * Drives the client connection. A connect request runs on a new thread that checks the IP and port
 * from the UI, then asks a ServiceFactory to start a client, with the UI logic as the connection
 * listener. The returned Service is kept so that disconnect can stop it on another thread and
 * reset the UI. Close asks the UI whether closing is allowed and ends the process if it is.
 */
package crs.etpro.launcher.dialog.client;

import crs.etpro.launcher.Service;
import crs.etpro.launcher.ServiceFactory;
import crs.etpro.launcher.dialog.NetworkManagerDialogUtils;

import java.util.ServiceLoader;

public class ClientBusinessLogic  {

	private ClientUiLogic clientUi;
	private Service client;
	/**
	 * The first implementation found by ServiceLoader is used; if none is registered, next()
	 * throws NoSuchElementException and construction fails.
	 */
	private ServiceFactory serviceFactory=ServiceLoader.load(ServiceFactory.class).iterator().next();
	private NetworkManagerDialogUtils networkManDUtils = new NetworkManagerDialogUtils() ;
	
	public ClientBusinessLogic(ClientUiLogic clientUi) {
		this.clientUi=clientUi;
	}

	public void doConnect() {
		doConnectOnThread(false);
	}
	
	public void doHijackConnect() {
		doConnectOnThread(true);
	}
	
	/**
	 * Called from button handlers on the Swing event thread, so connecting runs here to keep the
	 * window responsive.
	 */
	private void doConnectOnThread(final boolean forceServerAcept) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				doConnectToServer(forceServerAcept);
			}
		});
		thread.start();
	}

	private void doConnectToServer(boolean forceServerAcept) {
		// When the fields fail validation the attempt ends quietly, no client is started and the
		// field client keeps its previous value.
		if(false == networkManDUtils.validateFields(clientUi.getIpSelected(),
										clientUi.getPortSelected())) {
			return;
		}
		
		System.out.println("IP = " + clientUi.getIpSelected() + " and PORT = "
				+ clientUi.getPortSelected());
		System.out.println("starting " + (forceServerAcept? "forced " : "") + "connection");
		// forceServerAcept is true only on the path through doHijackConnect, after the user has
		// accepted the takeover.
		client=serviceFactory.startClient(clientUi.getIpSelected(), Integer.parseInt(clientUi.getPortSelected()), forceServerAcept, clientUi);
	}
	
	public void doDisconnect() {
		doStopClient();
		clientUi.disconnected();		
		System.out.println("IP = " + clientUi.getIpSelected() + " and PORT = "
				+ clientUi.getPortSelected());

	}
	
	/**
	 * stop() runs on its own thread, and callers do not wait for it, so the UI may reset before
	 * the service has stopped.
	 */
	public void doStopClient() {
		if (client!=null) {
			new Thread() {
				@Override
				public void run() {
					client.stop();
				}
			}.start();			
		}
	}

	public void doClose() {
		if(clientUi.isClosePermitted()) {
			clientUi.close();
			doDisconnect();
			System.exit(0);
		} 
		else {
			clientUi.notifyUserToCloseEasytoolBefore();
		}
	}
}
