/*
 * Refuses, with a plant-selection message, when CoreUtils.getCurrentPlant returns null, and
 * permits whenever a current plant exists.
 */
package crs.etpro.core.checks;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class PlantNotOpenCheck implements ICheck{

    @Override
    public boolean hasPermitted() {
        Impianto plant = CoreUtils.getCurrentPlant();
        // Checks that call getCurrentPlant().getCentrali() directly rely on a check like this one
        // running earlier.
        if(plant==null){
            String msg = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Lbl_PlantSelection_Message");
            NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
            DialogDisplayer.getDefault().notify(ddm);
            return false;
        }
        return true;
    }

}
