/*
 * Opens the router-removal wizard for an optional device. The title gets the device's physical
 * address in hex, for example 4608 becomes " 1200". The method returns without doing anything if
 * no current plant is chosen. If the device bean lookup fails, the error is reported and the
 * wizard still opens, with a null bean.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.sql.SQLException;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

public final class DeleteRouterActionOperation {

	public void deleteRouter (DeviceDescription deviceToDelete) {
		ResourceBundle bundle = NbBundle.getBundle("crs/etpro/configure/Bundle");
		String title = bundle.getString("LBL_RemoveRouter_Title");

		if (deviceToDelete != null) {
            title += " " + Integer.toHexString(deviceToDelete.getPhysicalAddress());
        } 

		Impianto i = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (i == null) {
            return;
        }

		DeviceBean deviceBeanToDelete = null;
		if (deviceToDelete != null) {
			try {
				deviceBeanToDelete = CoreUtils.getDeviceBean(deviceToDelete.getPhysicalAddress());
			} catch (SQLException ex) {
				ErrorManager.getDefault().notify(ex);
			} catch (ModelException ex) {
				ErrorManager.getDefault().notify(ex);
			}
		}
		RemoveRouterWizard wizard = new RemoveRouterWizard(deviceBeanToDelete, bundle, title);
		wizard.openWizardAndManageExceptions(false, null);
	}
}
