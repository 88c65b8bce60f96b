/*
 * Runs the group wizard starting at a later panel so that groups can be enlisted into the selected
 * group. The action is a cookie action, enabled according to mode() and cookieClasses(). After the
 * three checks pass, doActionConfirmed takes the selected group description, positions a
 * ConfigureGroupIterator at panel CONFIGURE_GROUP_STEP, and opens the wizard with a one-element
 * list holding that group.
 */
package crs.etpro.configure.actions.groups;

import crs.etpro.configure.checks.GroupsCanBeEnlistCheck;
import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.configure.wizard.group.ConfigureGroupIterator;
import crs.etpro.configure.wizard.group.ConfigureGroupWizard;
import crs.etpro.core.checks.AbstractConfirmableCookieAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureGroupCookie;
import crs.etpro.db.table.GroupDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public final class ConfigureGroupsInGroupAction extends AbstractConfirmableCookieAction {

    /**
     * bundle che contiene le stringhe
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    /**
     * Identificativo dell'help on line per l'azione.
     */
    public String idHelp = "crs.etpro.configure.storeGroup";

    /**
     * Panel index passed to setCurrentPanel, so the wizard opens at that panel rather than the
     * first one.
     */
    private static final int CONFIGURE_GROUP_STEP = 2;

    public ConfigureGroupsInGroupAction() {
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
        // GroupsCanBeEnlistCheck is added on top of the save and bus checks that the other group
        // actions use.
        addCheck(new GroupsCanBeEnlistCheck());
    }

    /**
     * Azione che configura il gruppo selezionato
     */
    @Override
    public void doActionConfirmed(Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        GroupDescription groupDesc = ConfigureWizardsUtils.getGroupDescriptionSelected();
        // With no selected group description there is nothing to configure, so the action ends
        // silently.
        if (groupDesc == null) {
            return;
        }

        String title = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("CTL_ConfigureGroupsInGroupAction");

        ConfigureGroupIterator it = new ConfigureGroupIterator();
        // The iterator must be positioned before it is handed to the wizard constructor.
        it.setCurrentPanel(CONFIGURE_GROUP_STEP);

        List<GroupDescription> groupList = new ArrayList<>();
        // The wizard constructor takes a list, so the single selected group is wrapped in one.
        groupList.add(groupDesc);

        ConfigureGroupWizard wizard = new ConfigureGroupWizard(it, title, groupList);
        wizard.openWizardAndManageExceptions(false, wizard.getPredefSize());
    }

    @Override
    protected int mode() {
        // exactly one selected node
        return 8;
    }

    @Override
    public String getName() {
        return RESOURCE_BUNDLE.getString("CTL_ConfigureGroupsInGroupAction");
    }

    /**
     * With mode() 8, the action is enabled only when the single selected node provides an
     * IConfigureGroupCookie.
     */
    @Override
    protected Class[] cookieClasses() {
        return new Class[]{IConfigureGroupCookie.class};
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
        // Returning false makes the NetBeans action framework run performAction synchronously on
        // the calling thread instead of in a background task.
        return false;
    }
}
