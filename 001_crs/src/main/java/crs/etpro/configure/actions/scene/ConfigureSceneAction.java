/*
 * Starts the scene configuration wizard for a scene the user picks. The constructor registers a
 * save check and a bus-enabled check with the confirmable base class. doActionConfirmed ends
 * without opening anything when no plant is current or chosen, or when SceneSelectionUtils yields
 * no scene. Otherwise it opens a ConfigureSceneWizard driven by a ConfigureSceneIterator at the
 * wizard's predefined size.
 */
package crs.etpro.configure.actions.scene;

import crs.etpro.configure.wizard.scene.ConfigureSceneIterator;
import crs.etpro.configure.wizard.scene.ConfigureSceneWizard;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneDescription;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public final class ConfigureSceneAction extends AbstractConfirmableAction {

    SceneSelectionUtils sceneSelectionUtils = new SceneSelectionUtils();


    public ConfigureSceneAction() {
        // checks before action
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }


    @Override
    public void doActionConfirmed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName() + " invoked");

        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }
        SceneDescription sceneDesc;
        sceneDesc = sceneDesc = sceneSelectionUtils.getSceneDesciption();
        if (sceneDesc == null) {
            return;
        }

        String title = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_ConfigureSW_Title");
        ConfigureSceneWizard wizard = new ConfigureSceneWizard(new ConfigureSceneIterator(), title, sceneDesc);
        wizard.openWizardAndManageExceptions(false, wizard.getPredefSize());
    }
}
