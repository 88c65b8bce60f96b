/*
 * Allows an action only when a scene is selected and ConfigureWizardsUtils reports that it has a
 * listener. With no selection it refuses without a message. With no listener it first shows the
 * No_GroupsToInsertInScene message.
 */
package crs.etpro.configure.checks;

import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.core.checks.ICheck;
import crs.etpro.db.table.SceneDescription;

import java.util.ResourceBundle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class SceneHasListenerCheck implements ICheck {

	private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
	
	public boolean hasPermitted() {
		
		SceneDescription m_sceneDesc = ConfigureWizardsUtils.getSceneDescriptionSelected();
		if(m_sceneDesc == null)
			return false;
		
		if(ConfigureWizardsUtils.sceneDescriptionHasListener(m_sceneDesc))
			return true;
		else{
			String msg = RESOURCE_BUNDLE.getString("No_GroupsToInsertInScene"); //NOI18N
			NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
			DialogDisplayer.getDefault().notify(ddm);
			return false;
		}
	}
}
