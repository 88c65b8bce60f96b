/*
 * Sends close-button clicks to ServerBusinessLogic.doClose, which stops the server and exits, or
 * warns the user when closing is not permitted.
 */
package crs.etpro.launcher.dialog.server;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ServerCloseBtnActionListener implements ActionListener {
	ServerBusinessLogic serverBusinessLogic;

	public ServerCloseBtnActionListener(ServerBusinessLogic serverBusinessLogic) {
		this.serverBusinessLogic = serverBusinessLogic;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		serverBusinessLogic.doClose();
	}

}
