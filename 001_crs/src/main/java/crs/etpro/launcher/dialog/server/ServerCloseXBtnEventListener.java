/*
 * Sends the window's own close request to ServerBusinessLogic.doClose; the frame does nothing on
 * close by itself, so this listener decides whether the application exits.
 */
package crs.etpro.launcher.dialog.server;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ServerCloseXBtnEventListener extends WindowAdapter {
	ServerBusinessLogic serverBusinessLogic;

	public ServerCloseXBtnEventListener(ServerBusinessLogic serverBusinessLogic) {
		this.serverBusinessLogic = serverBusinessLogic;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		serverBusinessLogic.doClose();
	}

}
