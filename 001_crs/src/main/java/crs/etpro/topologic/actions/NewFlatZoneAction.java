/*
 * Opens the advanced topologic dialog that adds a zone under the one selected node with a
 * NewZoneCookie. The dialog offers the ByMeZona records read from the database as predefined
 * names. The list is fetched when the action initializes and again on every invocation, and it is
 * kept in a static field shared by all instances.
 */
package crs.etpro.topologic.actions;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.tableQuery.ByMeZonaQuery;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.modules.db.Utils;
import crs.etpro.topologic.cookiections.NewZoneCookie;
import crs.etpro.topologic.dialogs.DlgAdvancedTopologic;

import java.awt.Frame;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public final class NewFlatZoneAction extends ToolbarAction {

    /**
     * Loaded predefined names
     */
    private static List<ByMeZona> m_predefinedNames;
    public String idHelp = "crs.etpro.topologic.createFlat";

    @Override
    protected void performAction(Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        NewZoneCookie newZoneCookie = activatedNodes[0].getLookup().lookup(NewZoneCookie.class);
        // The list is reloaded on each run, so the dialog shows the records as they are now, not
        // as they were at initialization.
        m_predefinedNames = loadPredefinedNames();
        Frame parent = WindowManager.getDefault().getMainWindow();
        String locTitle = NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewFlatZoneTitle");
        // Unlike the base dialog used for areas, this one also takes the predefined list, with the
        // help id placed before the Zone type.
        DlgAdvancedTopologic dlgNewRoom = new DlgAdvancedTopologic(parent, locTitle, true, m_predefinedNames, newZoneCookie, idHelp, EnumTopologicType.Zone);
        dlgNewRoom.setLocationRelativeTo(parent);
        dlgNewRoom.setVisible(true);
    }

    /**
     * Load list of predefined zone names.
     *
     * @return list of predefined zone names.
     */
    private List<ByMeZona> loadPredefinedNames() {
        // The DAO is fetched from the database factory on each load; nothing is cached here.
        final IGenericDao zoneDao = Utils.findDBFactory().getDao(ByMeZona.class);
        List<ByMeZona> result;
        try {
            result = zoneDao.select(new ByMeZonaQuery());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            // On a SQL error the stack trace is printed and an empty list is returned, so the
            // dialog still opens, just without predefined names.
            result = new ArrayList<ByMeZona>();
        }
        return result;
    }

    @Override
    protected int mode() {
        return MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewFlatZoneAction");
    }

    @Override
    protected Class[] cookieClasses() {
        return new Class[]{NewZoneCookie.class};
    }

    @Override
    protected void initialize() {
        // The base initialize runs first, and the list is preloaded after it.
        super.initialize();
        // see org.openide.util.actions.SystemAction.initialize
        m_predefinedNames = loadPredefinedNames();
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // False runs performAction on the calling thread, where the Swing dialog is built.
        return false;
    }

    @Override
    protected String iconResource() {
        return "crs/etpro/topologic/nuovo-appartamento-24x24.png";
    }

    /*
     * Fro the ToolbarAction
     * 
     */
    @Override
    public String toolbarIconResource() {
        // The leading slash is needed because ToolbarAction resolves this with Class.getResource
        // from the classpath root; iconResource has no slash.
        return "/crs/etpro/topologic/nuovo-appartamento-24x24.png";
    }

    @Override
    public String toolbarTooltip() {
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("TOOLTIP_NewFlatZoneAction");
    }
}
