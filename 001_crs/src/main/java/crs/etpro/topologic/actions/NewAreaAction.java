/*
 * Opens the dialog that creates an area under the one selected node offering a NewAreaCookie, and
 * supplies the toolbar button's icon and tooltip.
 */
package crs.etpro.topologic.actions;

import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.topologic.cookiections.NewAreaCookie;
import crs.etpro.topologic.dialogs.DlgBaseTopologic;

import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public final class NewAreaAction extends ToolbarAction {

    public String idHelp = "crs.etpro.topologic.createArea";

    @Override
    protected void performAction(Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        // Index 0 is safe because mode() enables the action only when exactly one node carries the
        // cookie listed in cookieClasses.
        NewAreaCookie newAreaCookie = activatedNodes[0].getLookup().lookup(NewAreaCookie.class);
        Frame parent = WindowManager.getDefault().getMainWindow();
        String locTitle = NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewAreaTitle");
        // The help id is passed to the dialog, while getHelpCtx below returns only the default
        // help.
        DlgBaseTopologic dlgNewFloor = new DlgBaseTopologic(parent, locTitle, true, newAreaCookie, EnumTopologicType.Area,idHelp);
        dlgNewFloor.setLocationRelativeTo(parent);
        dlgNewFloor.setVisible(true);
    }

    @Override
    protected int mode() {
        return MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewAreaAction");
    }

    @Override
    protected Class[] cookieClasses() {
        return new Class[]{NewAreaCookie.class};
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // False runs performAction directly rather than on a worker thread, which keeps the Swing
        // dialog on the calling thread.
        return false;
    }

    @Override
    protected String iconResource() {
        return "crs/etpro/topologic/nuova-area-generica-24x24.png";
    }

    /*
     * Fro the ToolbarAction
     * 
     */
    @Override
    public String toolbarIconResource() {
        // The leading slash makes Class.getResource in ToolbarAction resolve from the classpath
        // root instead of this class's package. iconResource uses the same path without it.
        return "/crs/etpro/topologic/nuova-area-generica-24x24.png";
    }

    @Override
    public String toolbarTooltip() {
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("TOOLTIP_NewAreaAction");
    }
}
