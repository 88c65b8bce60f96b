/*
 * Opens the scene configuration wizard at a later panel, for the scene currently selected. Besides
 * the save and bus checks, it registers SceneHasListenerCheck. doActionConfirmed stores the
 * selected scene from ConfigureWizardsUtils in m_sceneDesc and stops if there is none. Otherwise
 * it prepares a ConfigureSceneIterator and wraps the single scene in a list for
 * ConfigureSceneWizard.
 */
package crs.etpro.configure.actions.scene;

import crs.etpro.configure.checks.SceneHasListenerCheck;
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

public final class NewGroupInSceneAction extends AbstractConfirmableCookieAction {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    public String idHelp = "crs.etpro.configure.storeScene";
    private String wizardTitle = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_CreateSW_Title");


    public NewGroupInSceneAction() {
        // checks before action is invoked
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
        addCheck(new SceneHasListenerCheck());
    }


    @Override
    public void doActionConfirmed(Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", getClass().getCanonicalName());

        String title = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_ConfigureGW_Title");
        m_sceneDesc = ConfigureWizardsUtils.getSceneDescriptionSelected();
        if (m_sceneDesc == null) {
            return;
        }

        title = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_ConfigureSW_Title");
        ConfigureSceneIterator it = new ConfigureSceneIterator();
        // The iterator is set up before the wizard is built: context-menu mode, an interface flag
        // computed from the scene, and start panel index 2, where SceneCommandAction uses 3.
        it.setIsContextMenu(true);
        it.sethasInterfaces(ConfigureWizardsUtils.hasInterfaces(m_sceneDesc));
        it.setCurrentPanel(2);
        // This wizard constructor takes a list, so the one scene goes into a single-element list.
        List<SceneDescription> sceneList = new ArrayList<SceneDescription>();
        sceneList.add(m_sceneDesc);
        ConfigureSceneWizard wizard = new ConfigureSceneWizard(it, title, sceneList);
        wizard.openWizardAndManageExceptions(false, wizard.getPredefSize());
    }

    @Override
    protected int mode() {
        return CookieAction.MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        return RESOURCE_BUNDLE.getString("CTL_NewGroupInScene");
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
        // Returning false asks the NetBeans action framework to run the action synchronously
        // rather than in the background.
        return false;
    }

    /**
     * Holds the scene read by the latest doActionConfirmed call; each invocation overwrites it.
     */
    private SceneDescription m_sceneDesc = null;
}
