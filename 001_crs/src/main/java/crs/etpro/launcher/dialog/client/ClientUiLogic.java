/*
 * Connects the client window to connection events. As the IClientConnectionListener handed to the
 * service, it receives connected, error, disconnected and lost-connection callbacks and updates
 * the buttons, the connect label and the connect listener's connected flag. A hijackable-session
 * error asks the user whether to take over; on OK it calls back into ClientBusinessLogic to
 * reconnect with forced acceptance. Every other error shows a localized message.
 * setClientBusinessLogic must be called before a hijack offer can be followed.
 */
package crs.etpro.launcher.dialog.client;

import crs.etpro.launcher.callback.ConnectionError;
import crs.etpro.launcher.callback.IClientConnectionListener;
import crs.etpro.launcher.dialog.MainUiLogic;
import crs.etpro.launcher.dialog.Messages;
import crs.etpro.launcher.dialog.errors.ErrorManager;

import javax.swing.JOptionPane;

public class ClientUiLogic extends MainUiLogic implements
		IClientConnectionListener {

	private ClientBusinessLogic clientBusinessLogic;
	
	public ClientUiLogic(ClientFrame clientFrame) {
		viewDialog(clientFrame);
	}
	
	public void setClientBusinessLogic(ClientBusinessLogic clientBusinessLogic) {
		this.clientBusinessLogic=clientBusinessLogic;	
	}

	public void viewDialog(ClientFrame clientFrame) {
		super.setMainDialogInit(clientFrame);
		setDefaultPort();
	}
	
	private ClientFrame getClientFrame() {
		return (ClientFrame) super.getMainDialog();
	}
	
	
	@Override 
	public void setMainDialogStarted() {
		this.isServer = false;
	}
	
	public String getIpSelected() {
		return this.getClientFrame().getIpSelected();
	}

	public String getPortSelected() {
		return this.getClientFrame().getPortSelected();
	}

	private ConnectBtnActionListener getConnectBtnActionListener() {
		return  this.getClientFrame().getConnectBtnActionListener();
	}
	
	private void enableConnectButton() {
		this.getClientFrame().setConnectButtonEnable(true);
	}

	private void disableConnectButton() {
		this.getClientFrame().setConnectButtonEnable(false);
	}
	
	@Override
	public void setMainDialogConnected() {
		super.setMainDialogConnected();

	}
	@Override
	public void setMainDialogDisconnected() {
		super.setMainDialogDisconnected();
		getClientFrame().setConnectDisconnectClientButtonLabel(
				Messages.getString("StartServerFrame.ConnectBtn"));
	}

	@Override
	public void setMainDialogOnError() {
		super.setMainDialogOnError();
		getConnectBtnActionListener().setIsConnected(false);
	}

	
	@Override
	public void connected(String ipAddress) {
		setMainDialogConnected();
		// The flag makes the next click on the connect button call doDisconnect. Both the connect
		// and close buttons are disabled while connected.
		getConnectBtnActionListener().setIsConnected(true);
		disableConnectButton();
		disableCloseButton();
	}

	@Override
	public void error(ConnectionError error) {
		if (error == ConnectionError.HIJACKABLE_SESSION) {
			proposeHijackConnection();
		}
		else {
			openErrorMessage(error);			
		}
	}
	
	private void proposeHijackConnection() {
		if (userRequireHijackConnection()) {
			// Starts a fresh connection attempt on a new thread, with forceServerAcept set to
			// true.
			this.clientBusinessLogic.doHijackConnect();
		}
	}

	private boolean userRequireHijackConnection() {
		String title = Messages.getString("askIfHijackConnection.title");
		String message = Messages.getString("askIfHijackConnection.text");

		int userChoose = JOptionPane.showOptionDialog(this.getClientFrame(),
				message, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, null, JOptionPane.CANCEL_OPTION);

		// Only OK counts as consent. Cancel, or closing the dialog, which returns CLOSED_OPTION,
		// means no takeover.
		return userChoose == JOptionPane.OK_OPTION;
	}
	
	private void openErrorMessage(ConnectionError error) {
		openErrorMessage(localizedErrorMessage(error));

		// openErrorMessage(String) has already cleared the connected flag. For every error except
		// SERVER_ERROR, the connect and close buttons are also re-enabled, while after
		// SERVER_ERROR they stay as they were.
		if (error != ConnectionError.SERVER_ERROR) {
			enableButtons();
		}
	}

	public void notifyUserToCloseEasytoolBefore() {
		String title = Messages.getString("closeDenied.title");
		String message = Messages.getString("closeDenied.closeEasytoolBefore.message");
		JOptionPane.showMessageDialog(this.getClientFrame(), message, title, JOptionPane.WARNING_MESSAGE);
	}
	
	
	/**
	 * HIJACKABLE_SESSION never reaches this method because error() handles it first. Any value not
	 * listed falls through to the literal "Unknown Message".
	 */
	private String localizedErrorMessage(ConnectionError error) {
		switch (error) {
		case INIZIALIZATION_ERROR:
			return Messages.getString("inizializationError");
		case NETWORK_ERROR:
			return Messages.getString("connectionError");
		case OTHER_CLIENT_CONNECTED:
			return Messages.getString("otherClientConnectedError");
		case WRONG_SERVER_VERSION:
			return Messages.getString("wrongServerVersion");
		case SERVER_ERROR:
			return Messages.getString("serverError");
		}
		return "Unknown Message";
	}

	private void openErrorMessage(String message) {
		new ErrorManager(message).showDialog();
		setMainDialogOnError();
	}

	private void enableButtons() {
		getConnectBtnActionListener().setIsConnected(false);
		enableConnectButton();
		enableCloseButton();
	}

	@Override
	public void disconnected() {
		setMainDialogDisconnected();
		getConnectBtnActionListener().setIsConnected(false);
		enableConnectButton();
		enableCloseButton();
		
		// Null if setClientBusinessLogic was never called. Otherwise, a disconnect reported by the
		// service also stops the client on a separate thread.
		if (clientBusinessLogic!=null) {
			clientBusinessLogic.doStopClient();			
		}
	}
	@Override
	public void lostConnection() {
		setMainDialogConnectionLost();
	}

}
