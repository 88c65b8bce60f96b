/*
 * Opens the scene configuration wizard on the scene command panel, from a context menu. The
 * constructor registers the save and bus checks. doActionConfirmed picks the scene through
 * SceneSelectionUtils and returns when none is chosen. Otherwise it sets up a
 * ConfigureSceneIterator in context-menu mode, with the scene's interface flag and start panel 3,
 * and passes the scene in a list to ConfigureSceneWizard. Cookie settings ask for exactly one
 * IConfigureSceneCookie.
 */
package crs.etpro.configure.actions.scene;

import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.configure.wizard.scene.ConfigureSceneIterator;
import crs.etpro.configure.wizard.scene.ConfigureSceneWizard;
import crs.etpro.core.checks.AbstractConfirmableCookieAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureSceneCookie;
import crs.etpro.db.table.SceneDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public final class SceneCommandAction extends AbstractConfirmableCookieAction {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    public String idHelp = "crs.etpro.configure.storeScene";
    String wizardTitle = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_CreateSW_Title");

    SceneSelectionUtils sceneSelectionUtils = new SceneSelectionUtils();


    public SceneCommandAction() {
        // checks before action is invoked
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }

    @Override
    public void doActionConfirmed(Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", getClass().getCanonicalName());

        String title = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_ConfigureGW_Title");

        SceneDescription sceneDesc;
        sceneDesc = sceneDesc = sceneSelectionUtils.getSceneDesciption();
        if (sceneDesc == null) {
            return;
        }


        title = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_ConfigureSW_Title");
        // The start index 3 is the only iterator setting that differs from NewGroupInSceneAction,
        // which starts at 2.
        ConfigureSceneIterator it = new ConfigureSceneIterator();
        it.setIsContextMenu(true);
        it.sethasInterfaces(ConfigureWizardsUtils.hasInterfaces(sceneDesc));
        it.setCurrentPanel(3);

        List<SceneDescription> sceneList = new ArrayList<SceneDescription>();
        sceneList.add(sceneDesc);
        ConfigureSceneWizard wizard = new ConfigureSceneWizard(it, title, sceneList);
        wizard.openWizardAndManageExceptions(false, wizard.getPredefSize());
    }

    @Override
    protected int mode() {
        return CookieAction.MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        // The action's displayed name reuses the command page label key from the bundle.
        return RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePage_Name");
    }

    @Override
    protected Class[] cookieClasses() {
        return new Class[]{IConfigureSceneCookie.class};
    }


    @Override
    protected void initialize() {
        super.initialize();
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }


    @Override
    protected boolean asynchronous() {
        // Returning false asks the NetBeans action framework to run the action synchronously.
        return false;
    }
}
