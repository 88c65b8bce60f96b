/*
 * Menu action, named from the device bundle, that opens the refresh-time dialog on the one
 * selected node that offers a RefreshTimeCoockie. It logs each invocation to "UserActionLogger",
 * shows no icon in menus and runs synchronously.
 */
package crs.etpro.device.actions;

import crs.etpro.device.cookieactions.RefreshTimeCoockie;

import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public final class RefreshTimeAction extends CookieAction {

    @Override
    protected void performAction(Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName()+ " invoked");
        // MODE_EXACTLY_ONE together with the cookie class list enables the action only for a
        // single node carrying the cookie, which is why index 0 and the lookup result are taken
        // without checks.
        RefreshTimeCoockie cookie = activatedNodes[0].getLookup().
                    lookup(RefreshTimeCoockie.class);
        cookie.openDialog();
    }

    @Override
    protected int mode() {
        return CookieAction.MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/device/Bundle").getString("CTL_RefreshTimeAction"); // No I18N
    }

    @Override
    protected Class[] cookieClasses() {
        // Enabled only on a node that offers the refresh-time cookie (a communicator).
        return new Class[] {RefreshTimeCoockie.class};
    }

    @Override
    protected void initialize() {
        super.initialize();
        // The "noIconInMenu" flag keeps the action's icon out of menu entries.
        putValue("noIconInMenu", Boolean.TRUE); // No I18N
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Returning false makes CookieAction run performAction on the calling thread instead of a
        // background one.
        return false;
    }
}
