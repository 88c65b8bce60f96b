/*
 * Routes a click on the client's close button to doClose, which decides whether the window may
 * actually close.
 */
package crs.etpro.launcher.dialog.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ClientCloseBtnActionListener implements ActionListener {

	ClientBusinessLogic clientBusinessLogic;

	public ClientCloseBtnActionListener(ClientBusinessLogic clientBusinessLogic) {
		this.clientBusinessLogic=clientBusinessLogic;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		clientBusinessLogic.doClose();
	}

}
