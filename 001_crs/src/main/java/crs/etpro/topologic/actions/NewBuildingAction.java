/*
 * Lets the user add a building to the one selected node that provides a NewBuildingCookie, passing
 * the cookie and the Building type to the shared topologic dialog. It also supplies the menu and
 * toolbar presentation.
 */
package crs.etpro.topologic.actions;

import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.topologic.cookiections.NewBuildingCookie;
import crs.etpro.topologic.dialogs.DlgBaseTopologic;

import java.awt.Frame;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public final class NewBuildingAction extends ToolbarAction {

    /**
     * Help context
     */
    public String idHelp = "crs.etpro.topologic.createBuilding";

    /**
     * Action to create new building in the main topological nodes tree.
     * @param activatedNodes 
     */
    @Override
    protected void performAction(Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        // The lookup finds the cookie because cookieClasses and MODE_EXACTLY_ONE keep the action
        // disabled unless that single node has it.
        NewBuildingCookie newBuildingCookie = activatedNodes[0].getLookup().lookup(NewBuildingCookie.class);
        Frame parent = WindowManager.getDefault().getMainWindow();
        String locTitle = NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewBuildingTitle");
        // This is the same dialog class used for areas and floors; only the title, the cookie and
        // the EnumTopologicType differ.
        DlgBaseTopologic dlgNewFloor = new DlgBaseTopologic(parent, locTitle, true, newBuildingCookie, EnumTopologicType.Building, idHelp);
        dlgNewFloor.setLocationRelativeTo(parent);
        dlgNewFloor.setVisible(true);
    }

    @Override
    protected int mode() {
        // Disables the action when nothing is selected or when several nodes are selected.
        return MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewBuildingAction");
    }

    @Override
    protected Class[] cookieClasses() {
        return new Class[]{NewBuildingCookie.class};
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return "crs/etpro/topologic/nuovo-edificio-24x24.png";
    }

    @Override
    protected boolean asynchronous() {
        // Keeps performAction on the calling thread instead of a worker, since it opens a Swing
        // dialog.
        return false;
    }

    /*
     * Fro the ToolbarAction
     * 
     */
    @Override
    public String toolbarIconResource() {
        // This is an absolute classpath path for getClass().getResource in ToolbarAction. If the
        // file is not found, the toolbar button gets no icon and empty text.
        return "/crs/etpro/topologic/nuovo-edificio-24x24.png";
    }

    @Override
    public String toolbarTooltip() {
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("TOOLTIP_NewBuildingAction");
    }
}
