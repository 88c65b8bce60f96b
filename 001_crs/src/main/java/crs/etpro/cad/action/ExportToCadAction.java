/*
 * Logs each invocation to the UserActionLogger and starts a new export flow; the base constructor
 * sets the display name from the CTL_ExportToCadAction bundle key.
 */
package crs.etpro.cad.action;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;

import org.openide.util.Lookup;

public final class ExportToCadAction extends CadBaseAction {

    @Override
    public void actionPerformed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());

        new ExportToCad().export();
    }

    @Override
    public String getNameToDisplay() {
        return Bundle.CTL_ExportToCadAction();
    }

    public Action createContextAwareInstance(Lookup lkp) {
        return new ExportToCadAction();
    }

}
