/*
 * Allows a group action only when ConfigureWizardsUtils gives a non-empty area line for the
 * selected group; otherwise it shows the NoGroupsIfSaiOnly message and refuses.
 */
package crs.etpro.configure.checks;

import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.core.checks.ICheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.model.ModelException;

import java.util.ResourceBundle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class GroupsCanBeEnlistCheck implements ICheck {

	private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
	
	public boolean hasPermitted() {

		GroupDescription groupDesc = ConfigureWizardsUtils.getGroupDescriptionSelected();
		try {
			if (!ConfigureWizardsUtils.getAreaLine(groupDesc).isEmpty())
				return true;
			else {
				String msg = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("NoGroupsIfSaiOnly");
				NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
				DialogDisplayer.getDefault().notify(ddm);
				return false;
			}
		} catch (ModelException ex) {
			// A ModelException is reported through ErrorManager, and the check then lets the
			// action go ahead by returning true.
			ErrorManager.getDefault().notify(ex);
		}
		return true;
	}
}
