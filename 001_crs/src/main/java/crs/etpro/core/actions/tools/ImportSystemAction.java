/*
 * Logs that this action was invoked to the UserActionLogger; the handler has no other effect.
 */
package crs.etpro.core.actions.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

public final class ImportSystemAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
    
    	Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName() + " invoked");
    
    }
}
