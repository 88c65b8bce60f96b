/*
 * Carries out start, stop and close requests for the server window, reading the IP and port from
 * the frame through ServerUiLogic and reporting back to it. Start needs valid fields and a free
 * port, and close is refused while the UI does not permit it.
 */
package crs.etpro.launcher.dialog.server;

import crs.etpro.launcher.Service;
import crs.etpro.launcher.ServiceFactory;
import crs.etpro.launcher.dialog.NetworkManagerDialogUtils;

import java.util.ServiceLoader;

public class ServerBusinessLogic {

	NetworkManagerDialogUtils networkManDUtils;
	ServerUiLogic serverUi;


	/**
	 * Uses the first ServiceFactory provider found on the class path; with none, next() throws
	 * NoSuchElementException and construction fails.
	 */
	private ServiceFactory serviceFactory = ServiceLoader.load(ServiceFactory.class).iterator().next();
	private Service service;

	public ServerBusinessLogic(ServerUiLogic serverUiLogic) {
		networkManDUtils = new NetworkManagerDialogUtils();
		this.serverUi = serverUiLogic;
	}

	public void doStart(){
		if(networkManDUtils.validateFields(getServerFrame().getIpSelected(), getServerFrame().getPortSelected())) {
			if(networkManDUtils.isPortFree(getServerFrame().getIpSelected(), getServerFrame().getPortSelected())){
				// The UI is switched to started before the server is launched, and serverUi is
				// passed in as the listener for later connection callbacks.
				serverUi.started();
				service = serviceFactory.startServer(getServerFrame().getIpSelected(), new Integer(getServerFrame().getPortSelected()), serverUi);
				System.out.println("IP = "+getServerFrame().getIpSelected() + " and PORT = "+ getServerFrame().getPortSelected());
			}
		}
	}

	public void doStop(){
		if(service != null) {
			service.stop();
		}
		serverUi.closed();
		System.out.println("IP = "+getServerFrame().getIpSelected() + " and PORT = "+ getServerFrame().getPortSelected());
	}

	public void doClose() {
		if (serverUi.isClosePermitted()) {
			serverUi.close();
			doStop();
			System.exit(0);
		}
		else {
			serverUi.notifyUserToDisconnectClientBefore();
		}
	}

	private ServerFrame getServerFrame() {
		return serverUi.getServerFrame();
	}

}
