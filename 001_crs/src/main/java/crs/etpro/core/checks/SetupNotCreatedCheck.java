/*
 * Refuses, with a message, when the current plant has no setups in getCentrali, and permits
 * otherwise.
 */
package crs.etpro.core.checks;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Setup;

import java.util.List;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class SetupNotCreatedCheck implements ICheck {

    @Override
    public boolean hasPermitted() {
        // Precondition: a plant must be open, as getCentrali is called on the result without a
        // null test.
        List<Setup> setupList = CoreUtils.getCurrentPlant().getCentrali();
        if (setupList.isEmpty()) {
            String msg = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Lbl_CentraleByMeSelection_Message");
            NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
            DialogDisplayer.getDefault().notify(ddm);
            return false;
        }
        return true;
    }
}
