/*
 * A plain ActionListener, not a confirmable action, so no checks run. It logs the invocation and
 * delegates to changeState on a freshly created ChangeOnlineOfflineState.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.statusbar.ChangeOnlineOfflineState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

public final class OnlineOfflineAction implements ActionListener {

	public OnlineOfflineAction()  {
		super();
	}
	
	/**
	 * Synchronized on this listener, so concurrent calls on the same instance run one after
	 * another.
	 */
	@Override
	public synchronized void actionPerformed(ActionEvent e)
	{
		Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName()+" invoked");

		ChangeOnlineOfflineState changeOnlineOfflineState = new ChangeOnlineOfflineState();
		changeOnlineOfflineState.changeState();
		
	}

}
