/*
 * Makes the connect button act as a toggle. ClientUiLogic sets isConnected on connect, error and
 * disconnect, and the flag picks whether a click connects or disconnects.
 */
package crs.etpro.launcher.dialog.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ConnectBtnActionListener implements ActionListener {

	/**
	 * Starts false, so the first click always calls doConnect.
	 */
	private boolean isConnected=false;
	private ClientBusinessLogic clientBusinessLogic;
	
	public ConnectBtnActionListener(ClientBusinessLogic clientBusinessLogic) {
		this.clientBusinessLogic = clientBusinessLogic;
	}

	
	public void setIsConnected(boolean isConnected) {
		this.isConnected=isConnected;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if (isConnected) {
			clientBusinessLogic.doDisconnect();
		}else {
			clientBusinessLogic.doConnect();			
		}

		
	}

}
