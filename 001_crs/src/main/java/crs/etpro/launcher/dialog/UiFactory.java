/*
 * Builds the server and client windows and wires each one to a UI-logic object and a
 * business-logic object. Both methods build the parts in the same order: the frame, then UI logic
 * wrapping the frame, then business logic holding the UI logic, then the back-reference on the UI
 * logic, and last the listeners. Each listener forwards user actions from the frame into the
 * business logic. The caller gets the frame as a plain JFrame.
 */
package crs.etpro.launcher.dialog;

import crs.etpro.launcher.dialog.client.ClientBusinessLogic;
import crs.etpro.launcher.dialog.client.ClientCloseBtnActionListener;
import crs.etpro.launcher.dialog.client.ClientCloseXBtnEventListener;
import crs.etpro.launcher.dialog.client.ClientFrame;
import crs.etpro.launcher.dialog.client.ClientUiLogic;
import crs.etpro.launcher.dialog.client.ConnectBtnActionListener;
import crs.etpro.launcher.dialog.server.ServerBusinessLogic;
import crs.etpro.launcher.dialog.server.ServerCloseBtnActionListener;
import crs.etpro.launcher.dialog.server.ServerCloseXBtnEventListener;
import crs.etpro.launcher.dialog.server.ServerFrame;
import crs.etpro.launcher.dialog.server.ServerUiLogic;
import crs.etpro.launcher.dialog.server.StartBtnActionListener;

import javax.swing.JFrame;

public class UiFactory {

	public JFrame createServerFrame() {
		ServerFrame serverFrame= new ServerFrame();
		
		ServerUiLogic serverUiLogic = new ServerUiLogic(serverFrame);

		ServerBusinessLogic serverBusinessLogic = new ServerBusinessLogic(serverUiLogic);
		
		// The UI logic and the business logic refer to each other, so this link can only be set
		// once both objects exist.
		serverUiLogic.setServerBusinessLogic(serverBusinessLogic);
		// Listeners are attached only after the business logic exists, because each listener keeps
		// a reference to it.
		serverFrame.setStartButtonActionListener(new StartBtnActionListener(
				serverBusinessLogic));
		serverFrame.setCloseButtonActionListener(new ServerCloseBtnActionListener(serverBusinessLogic));
		serverFrame.setCloseXButtonEventListener(new ServerCloseXBtnEventListener(serverBusinessLogic));
		
		return serverFrame;
	}

	public JFrame createClientFrame() {
		ClientFrame clientFrame =new ClientFrame();
		
		ClientUiLogic clientUiLogic = new ClientUiLogic(clientFrame);
		
		ClientBusinessLogic clientBusinessLogic = new ClientBusinessLogic(clientUiLogic);
		
		// Without this link, ClientUiLogic cannot start a forced reconnect after a hijack offer,
		// and disconnected() skips stopping the client.
		clientUiLogic.setClientBusinessLogic(clientBusinessLogic);
		
		clientFrame.setConnectButtonActionListener(new ConnectBtnActionListener(clientBusinessLogic));
		clientFrame.setCloseButtonActionListener(new ClientCloseBtnActionListener(clientBusinessLogic));
		clientFrame.setCloseXButtonEventListener(new ClientCloseXBtnEventListener(clientBusinessLogic));
		
		return clientFrame;
	}

}
