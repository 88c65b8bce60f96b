/*
 * Opens the scene deletion wizard for a scene chosen through SceneSelectionUtils. It registers the
 * save and bus checks, returns early when no plant is current or chosen or no scene is picked, and
 * then runs ConfigureSceneWizard driven by a DeleteSceneIterator. Its cookie settings ask for
 * exactly one IConfigureSceneCookie, yet doActionConfirmed takes its scene from the selection
 * helper, not from activated nodes.
 */
package crs.etpro.configure.actions.scene;

import crs.etpro.configure.wizard.scene.ConfigureSceneWizard;
import crs.etpro.configure.wizard.scene.DeleteSceneIterator;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureSceneCookie;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneDescription;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public final class DeleteSceneAction extends AbstractConfirmableAction {

    SceneSelectionUtils sceneSelectionUtils = new SceneSelectionUtils();


    public DeleteSceneAction() {
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }


    protected int mode() {
        return CookieAction.MODE_EXACTLY_ONE;
    }

    public String getName() {
        return NbBundle.getBundle("crs/etpro/configure/Bundle").getString("CTL_DeleteSceneAction");
    }

    protected Class[] cookieClasses() {
        return new Class[]{IConfigureSceneCookie.class};
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName() + " invoked");
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }

        SceneDescription sceneDesc = sceneSelectionUtils.getSceneDesciption();
        if (sceneDesc == null) {
            return;
        }

        // The same wizard class serves configuration; here the DeleteSceneIterator and the
        // LBL_DeleteSW_Title title set up a deletion flow for the chosen scene.
        String title = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_DeleteSW_Title");
        ConfigureSceneWizard wizard = new ConfigureSceneWizard(new DeleteSceneIterator(), title, sceneDesc);
        wizard.openWizardAndManageExceptions(false, wizard.getPredefSize());
    }
}
