/*
 * Presents the server's state in ServerFrame and receives the server's connection callbacks.
 * Construction fills the IP combo and the default port. The started, closed and error callbacks
 * then flip the start/stop label, the isStarted flag copied into the start button's listener, and
 * which buttons are enabled. A client connection disables start and close until the client
 * disconnects or goes away.
 */
package crs.etpro.launcher.dialog.server;

import crs.etpro.launcher.callback.ConnectionError;
import crs.etpro.launcher.callback.IServerConnectionListener;
import crs.etpro.launcher.dialog.MainUiLogic;
import crs.etpro.launcher.dialog.Messages;
import crs.etpro.launcher.dialog.NetworkManagerDialogUtils;
import crs.etpro.launcher.dialog.errors.ErrorManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class ServerUiLogic extends MainUiLogic implements
		IServerConnectionListener {

	protected boolean isStarted = false;
	protected NetworkManagerDialogUtils networkManDUtils = new NetworkManagerDialogUtils();

	private ServerBusinessLogic serverBusinessLogic;

	public ServerUiLogic(ServerFrame serverDialog) {
		this.viewDialog(serverDialog);
	}

	public void setServerBusinessLogic(ServerBusinessLogic serverBusinessLogic) {
		this.serverBusinessLogic = serverBusinessLogic;
	}

	public void viewDialog(ServerFrame serverDialog) {
		super.setMainDialogInit(serverDialog);
		serverDialog.setAddressesInCombo(this.getAllAvailableIPs());
		this.setDefaultPort();
	}

	protected List<String> getAllAvailableIPs(){
		List<String> ips = this.networkManDUtils.getAvailableIPAddressesInServer();
		// A null list from the utility becomes an empty list, so the combo is filled with nothing
		// instead of failing.
		ips = ips == null? new ArrayList<String>():ips;
		return ips;
	}

	public String getIpSelected() {
		return getServerFrame().getIpSelected();
	}

	public Integer getPortSelected() {
		// Integer.decode also accepts hex and octal forms: "8080" gives 8080, "0x1F90" gives 8080,
		// and "010" gives 8.
		return Integer.decode(getServerFrame().getPortSelected());
	}

	public ServerFrame getServerFrame() {
		return (ServerFrame)super.getMainDialog();
	}

	@Override
	public void setMainDialogOnError() {
		super.setMainDialogOnError();
		getServerFrame().setStartStopButtonServerLabel(Messages.getString("StartServerFrame.StartBtn"));
	}

	@Override
	public void setMainDialogStopped() {
		super.setMainDialogStopped();
		getServerFrame().setStartStopButtonServerLabel(Messages.getString("StartServerFrame.StartBtn"));
	}

	@Override
	public void setMainDialogStarted() {
		super.setMainDialogStarted();
		getServerFrame().setStartStopButtonServerLabel(Messages.getString("StartServerFrame.StartBtn.Stop"));
	}

	private StartBtnActionListener getStartButtonActionListener(){
		return getServerFrame().getStartButtonActionListener();
	}

	private void enableStartButton() {
		getServerFrame().setStartButtonEnable(true);
	}

	private void disableStartButton(){
		getServerFrame().setStartButtonEnable(false);
	}

	@Override
	public void started() {
		this.setMainDialogStarted();
		this.isStarted = true;
		// Copying the flag into the start button's listener makes its next click call doStop; the
		// frame must already have that listener set, or this throws NullPointerException.
		this.getStartButtonActionListener().setIsStarted(this.isStarted);
		this.enableStartButton();
		this.enableCloseButton();
	}

	public void notifyUserToDisconnectClientBefore() {
		String title = Messages.getString("closeDenied.title");
		String message = Messages.getString("closeDenied.disconnectClientBefore.message");
		JOptionPane.showMessageDialog(getServerFrame(), message, title, JOptionPane.WARNING_MESSAGE);
	}

	@Override
	public void clientConnected(String ipAddress) {
		setMainDialogConnected();
		// While a client is connected both buttons are disabled, so the server can be neither
		// stopped nor closed from the window.
		this.disableStartButton();
		this.disableCloseButton();
	}

	@Override
	public void error(ConnectionError error) {
		// The error dialog is modal, so the state below is reset only after the user dismisses it.
		new ErrorManager(Messages.getString("connectionError")).showDialog();

		this.setMainDialogOnError();
		this.isStarted = false;
		this.getStartButtonActionListener().setIsStarted(this.isStarted);
		this.enableStartButton();
		this.enableCloseButton();
	}

	@Override
	public void clientDisconnected() {
		// isStarted stays as it was, so the re-enabled start button keeps calling doStop.
		super.setMainDialogDisconnected();
		this.enableStartButton();
		this.enableCloseButton();
	}

	@Override
	public void processDied() {
	}

	@Override
	public void closed() {
		this.setMainDialogStopped();
		this.isStarted = false;
		this.getStartButtonActionListener().setIsStarted(this.isStarted);
		this.enableStartButton();
		this.enableCloseButton();
	}

	@Override
	public void clientAway() {
		super.setMainDialogClientAway();
		this.enableStartButton();
		this.enableCloseButton();
	}

	@Override
	protected void setConnectionElementState(boolean enable) {
		super.setConnectionElementState(enable);
	}

}
