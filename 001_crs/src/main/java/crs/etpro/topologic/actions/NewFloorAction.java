/*
 * Opens the base topologic dialog that creates a floor beneath the single selected node exposing a
 * NewFloorCookie. It also supplies the names, icons and tooltip used by the menu and toolbar.
 */
package crs.etpro.topologic.actions;

import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.topologic.cookiections.NewFloorCookie;
import crs.etpro.topologic.dialogs.DlgBaseTopologic;

import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public final class NewFloorAction extends ToolbarAction {

    /**
     * Bundle with translate properties for the topologic module
     */
    static final String TOPOLOGIC_BUNDLE = "crs/etpro/topologic/Bundle";
    /**
     * Help context
     */
    public String idHelp = "crs.etpro.topologic.createFloor";

    @Override
    protected void performAction(Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        // The cookie is present because the action is enabled only when exactly one activated node
        // offers NewFloorCookie.
        NewFloorCookie newFloorCookie = activatedNodes[0].getLookup().lookup(NewFloorCookie.class);
        Frame parent = WindowManager.getDefault().getMainWindow();
        String locTitle = NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewFloorTitle");
        // The Floor type and this cookie are what set this dialog apart from the area and building
        // ones.
        DlgBaseTopologic dlgNewFloor = new DlgBaseTopologic(parent, locTitle, true, newFloorCookie, EnumTopologicType.Floor, idHelp);
        dlgNewFloor.setLocationRelativeTo(parent);
        dlgNewFloor.setVisible(true);
    }

    @Override
    protected int mode() {
        return MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        // Labels here read the bundle by its literal path rather than through TOPOLOGIC_BUNDLE;
        // both name the same bundle.
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewFloorAction");
    }

    @Override
    protected Class[] cookieClasses() {
        return new Class[]{NewFloorCookie.class};
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // performAction runs on the calling thread, not a worker, because the dialog is Swing.
        return false;
    }

    /*
     * Fro the ToolbarAction
     * 
     */
    @Override
    public String toolbarIconResource() {
        // ToolbarAction resolves this via Class.getResource, so it needs the leading slash. A
        // missing file leaves an empty button that shows only the tooltip.
        return "/crs/etpro/topologic/nuovo-piano-24x24.png";
    }

    @Override
    public String toolbarTooltip() {
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("TOOLTIP_NewFloorAction");
    }

    @Override
    protected String iconResource() {
        return "crs/etpro/topologic/nuovo-piano-24x24.png";
    }
}
