/*
 * Toggles the server on each click, calling doStop when the flag says started and doStart
 * otherwise. The flag changes only through setIsStarted, which ServerUiLogic calls from its
 * started, closed and error callbacks.
 */
package crs.etpro.launcher.dialog.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class StartBtnActionListener implements ActionListener {

	private boolean isStarted  = false;

	ServerBusinessLogic serverUi;
	public StartBtnActionListener(ServerBusinessLogic serverBusinessLogic) {
		this.serverUi = serverBusinessLogic;
	}

	public void setIsStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(this.isStarted) {
			serverUi.doStop();
		}else{
			serverUi.doStart();
		}
	}

}
