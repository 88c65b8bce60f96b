/*
 * Logs the invocation, then opens a WarningDialog in Edit mode, using the localized
 * warning-manager text as its description.
 */
package crs.etpro.core.actions.tools;

import crs.etpro.core.dialogs.WarningDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public final class WarningAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
    	
    	Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName() + " invoked");
    	String desc = NbBundle.getBundle("crs/etpro/core/Bundle").getString("LBL_WARNING_MANAGER_TEXT");
    	new WarningDialog().openWarningDialog(desc, WarningDialog.Mode.Edit);
    } 
}
