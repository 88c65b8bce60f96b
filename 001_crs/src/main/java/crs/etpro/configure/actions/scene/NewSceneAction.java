/*
 * Opens the scene creation wizard, preset with the central of the first selected explorer node
 * when that node offers an IConfigureCookie. After the save and bus checks from the constructor,
 * doActionConfirmed ends if no plant is current or chosen. It then reads the main explorer's
 * selection and builds a ConfigureSceneWizard with a CreateSceneIterator at its predefined size.
 */
package crs.etpro.configure.actions.scene;

import crs.etpro.configure.wizard.scene.ConfigureSceneWizard;
import crs.etpro.configure.wizard.scene.CreateSceneIterator;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class NewSceneAction extends AbstractConfirmableAction {

    String wizardTitle = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_CreateSW_Title");

    public NewSceneAction() {
        // checks before action is invoked
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName() + " invoked");

        // find node for current plant
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }

        // Both ids start as null. idCentrale stays null when nothing is selected or the first node
        // lacks the cookie, and idAppType is always passed to the wizard as null.
        Integer idCentrale = null;
        Integer idAppType = null;

        ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
        Node[] nodes = manager.getSelectedNodes();

        if (nodes.length > 0) {
            // Only the first selected node is consulted, even when several are selected.
            IConfigureCookie ck = nodes[0].getLookup().lookup(IConfigureCookie.class);
            if (ck != null) {
                idCentrale = ck.getIdCentrale();
            }
        }

        ConfigureSceneWizard wizard = new ConfigureSceneWizard(new CreateSceneIterator(), wizardTitle, idCentrale, idAppType);
        wizard.openWizardAndManageExceptions(false, wizard.getPredefSize());

    }
}
