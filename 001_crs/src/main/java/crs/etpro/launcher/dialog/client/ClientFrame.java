/*
 * Client window built on MainFrame. The constructor lays out the inherited components and adds a
 * connect button whose label switches between connect and disconnect text, then shows the window.
 * UiFactory attaches the listeners afterwards. The connect listener is also stored, so
 * ClientUiLogic can update its connected flag.
 */
package crs.etpro.launcher.dialog.client;

import crs.etpro.launcher.dialog.MainFrame;
import crs.etpro.launcher.dialog.Messages;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ClientFrame extends MainFrame {

	/**
	 * Stays null until the constructor calls setConnectButton. The label setter and the listener
	 * setter require the constructor to have run.
	 */
	JButton btnConnect = null;
	private String ConnectDisconnectClientButtonLabel = Messages
			.getString("StartServerFrame.ConnectBtn");
	private ConnectBtnActionListener connectBtnActionListener;

	public String getConnectDisconnectClientButtonLabel() {
		return ConnectDisconnectClientButtonLabel;
	}

	public void setConnectDisconnectClientButtonLabel(String label) {
		ConnectDisconnectClientButtonLabel = label;
		btnConnect.setText(ConnectDisconnectClientButtonLabel);
	}

	public void setConnectButtonEnable(boolean enable) {
		if (btnConnect != null) {
			btnConnect.setEnabled(enable);
		}
	}

	public ClientFrame(String statusLabelPassed) {
		this();
	}

	public ClientFrame() {
		this.setStaticComponents();
		// The button panel must exist before the connect and close buttons are added to it.
		JPanel buttonPanel = setButtonPanel();
		this.setTextFieldAddress();
		this.setConnectButton(buttonPanel);
		this.setStaticTextFieldPort();
		this.setInitStatus();
		this.setCloseButton(buttonPanel);
		// With DO_NOTHING_ON_CLOSE, the close box only notifies the window listener, so the window
		// stays open unless doClose closes it.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setTitle("EasyTool Professional Client");
		this.setVisible(true);
	}

	public void setConnectButtonActionListener(
			ConnectBtnActionListener actionListener) {
		this.connectBtnActionListener = actionListener;
		btnConnect.addActionListener(connectBtnActionListener);
	}
	
	/**
	 * ClientUiLogic reads this to flip the connected flag. It is null until
	 * setConnectButtonActionListener has run.
	 */
	public ConnectBtnActionListener getConnectBtnActionListener() {
		return this.connectBtnActionListener;
	}
	
	public void setConnectButton(JPanel buttonPanel) {
		btnConnect = new JButton(ConnectDisconnectClientButtonLabel);
		buttonPanel.add(btnConnect);
	}
	

	public void setCloseXButtonEventListener(
			ClientCloseXBtnEventListener clientCloseXBtnEventListener) {
		this.addWindowListener(clientCloseXBtnEventListener);
	}

}
