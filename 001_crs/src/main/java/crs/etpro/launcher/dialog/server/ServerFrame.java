/*
 * Server launcher window built on MainFrame. It adds an IP combo, a port field, a status line and
 * one button panel holding the start/stop and close buttons, then shows itself. The caller
 * attaches listeners afterwards, and ServerUiLogic switches the button label between the start and
 * stop texts.
 */
package crs.etpro.launcher.dialog.server;

import crs.etpro.launcher.dialog.MainFrame;
import crs.etpro.launcher.dialog.Messages;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ServerFrame extends MainFrame {

	JButton btnStart = null;

	protected String StartStopButtonServerLabel = Messages.getString("StartServerFrame.StartBtn");
	private StartBtnActionListener startBtnActionListener = null;

	public String getStartStopButtonServerLabel() {
		return StartStopButtonServerLabel;
	}

	/**
	 * Requires btnStart, which the constructor creates, so calling this before setInitStartButton
	 * throws NullPointerException.
	 */
	public void setStartStopButtonServerLabel(String startStopButtonServerLabel) {
		StartStopButtonServerLabel = startStopButtonServerLabel;
		this.btnStart.setText(StartStopButtonServerLabel);
	}

	public ServerFrame(String statusLabel) {
		this();
	}

	public void setStartButtonEnable(boolean enable) {
		if(this.btnStart != null) {
			this.btnStart.setEnabled(enable);
		}
	}

	public String getIpSelected() {
		return (String) comboIPAddressServer.getSelectedItem();
	}

	/**
	 * The constructor of the class ServerFrame
	 *
	 */
	public ServerFrame() {
		super();
		this.setStaticComponents();

		JPanel buttonPanel = setButtonPanel();
		this.setComboAddressServer();
		this.setInitStartButton(buttonPanel);
		this.setStaticTextFieldPort();
		this.setInitStatus();
		this.setCloseButton(buttonPanel);
		// Window close requests do nothing here; setCloseXButtonEventListener supplies the
		// handling.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setTitle("EasyTool Professional Server");
		setVisible(true);
	}

	public StartBtnActionListener getStartButtonActionListener() {
		return startBtnActionListener;
	}

	/**
	 * Each call adds one more listener to the button without removing the earlier one, and only
	 * the latest is returned by the getter.
	 */
	public void setStartButtonActionListener(StartBtnActionListener actionListener) {
		this.startBtnActionListener = actionListener;
		this.btnStart.addActionListener(this.startBtnActionListener);
	}

	public void setInitStartButton(JPanel buttonPanel) {
		this.btnStart = new JButton(StartStopButtonServerLabel);
		buttonPanel.add(btnStart);
	}

	public void setCloseXButtonEventListener(ServerCloseXBtnEventListener serverCloseXBtnEventListener) {
		this.addWindowListener(serverCloseXBtnEventListener);
	}

}
