/*
 * Routes the window's close box to the same doClose as the close button, so both paths follow one
 * close rule.
 */
package crs.etpro.launcher.dialog.client;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ClientCloseXBtnEventListener extends WindowAdapter {

	ClientBusinessLogic clientBusinessLogic;

	public ClientCloseXBtnEventListener(ClientBusinessLogic clientBusinessLogic) {
		this.clientBusinessLogic=clientBusinessLogic;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		clientBusinessLogic.doClose();
	}

}
