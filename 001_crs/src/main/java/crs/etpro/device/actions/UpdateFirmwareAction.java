/*
 * Menu action, named from the device bundle, that runs on a single selected node and fetches that
 * node's UpdateFirmwareCookie from its lookup. It shows no menu icon and runs synchronously.
 */
package crs.etpro.device.actions;

import crs.etpro.device.cookieactions.UpdateFirmwareCookie;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public final class UpdateFirmwareAction extends CookieAction {

    @Override
    protected void performAction(Node[] activatedNodes) {

        UpdateFirmwareCookie cookie = activatedNodes[0].getLookup().
                    lookup(UpdateFirmwareCookie.class);
    }

    @Override
    protected int mode() {
        // Exactly one activated node is required, so activatedNodes[0] is the only node
        // performAction reads.
        return CookieAction.MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/device/Bundle").getString("CTL_UpdateFirmwareAction"); // No I18N
    }

    @Override
    protected Class[] cookieClasses() {
        return new Class[] {};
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
        return false;
    }
}
