/*
 * Permits an action only when CoreUtils.selectSaiSetupNode reports success; otherwise it shows the
 * Error_Insert_SAISetup message from the core bundle and refuses.
 */
package crs.etpro.core.checks;

import crs.etpro.core.util.CoreUtils;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class AntintrusionByMeCheck implements ICheck{

    @Override
    public boolean hasPermitted() {
        if (!CoreUtils.selectSaiSetupNode()){
            String msg = NbBundle.getBundle("crs/etpro/core/Bundle").getString("Error_Insert_SAISetup");
            NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
            // notify blocks until the user dismisses the message.
            DialogDisplayer.getDefault().notify(ddm);
            return false;
        }
        return true;
    }

}
