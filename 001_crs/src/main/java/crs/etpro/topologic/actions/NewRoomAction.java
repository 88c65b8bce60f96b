/*
 * Opens the advanced topologic dialog that adds a room under the one selected node holding a
 * NewRoomCookie. The dialog offers ByMeStanza records from the database as predefined names. The
 * list is read when the action initializes and read again on each invocation into an instance
 * field.
 */
package crs.etpro.topologic.actions;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.modules.db.Utils;
import crs.etpro.topologic.cookiections.NewRoomCookie;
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

public final class NewRoomAction extends ToolbarAction {

    /**
     * Loaded predefined names
     */
    private List<ByMeStanza> m_predefinedNames;
    /**
     * Help context
     */
    public String idHelp = "crs.etpro.topologic.createRoom";

    @Override
    protected void performAction(Node[] activatedNodes) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        // Indexing 0 and the lookup are safe, because mode() and cookieClasses keep the action
        // enabled only for a single node offering NewRoomCookie.
        NewRoomCookie newRoomCookie = activatedNodes[0].getLookup().lookup(NewRoomCookie.class);
        // This replaces the list loaded at initialize, so rows added since then show up in the
        // dialog.
        m_predefinedNames = loadPredefinedNames();
        Frame parent = WindowManager.getDefault().getMainWindow();
        String locTitle = NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewRoomTitle");

        // Room is passed as the type, and in this constructor the help id comes before it.
        DlgAdvancedTopologic dlgNewRoom = new DlgAdvancedTopologic(parent, locTitle, true, m_predefinedNames, newRoomCookie, idHelp, EnumTopologicType.Room);
        dlgNewRoom.setLocationRelativeTo(parent);
        dlgNewRoom.setVisible(true);
    }

    /**
     * Loads the predefined rooms names.
     *
     * @return list with the predefined rooms names.
     */
    private List<ByMeStanza> loadPredefinedNames() {
        // A fresh DAO for ByMeStanza is taken from the database factory on each load.
        final IGenericDao roomDao = Utils.findDBFactory().getDao(ByMeStanza.class);
        List<ByMeStanza> result;
        try {
            result = roomDao.select(new ByMeStanzaQuery());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            // A SQL failure prints its trace and yields an empty list, so the dialog still opens
            // without predefined names instead of the action failing.
            result = new ArrayList<ByMeStanza>();
        }
        return result;
    }

    @Override
    protected int mode() {
        // The action stays disabled when no node or several nodes are selected.
        return MODE_EXACTLY_ONE;
    }

    @Override
    public String getName() {
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("CTL_NewRoomAction");
    }

    @Override
    protected Class[] cookieClasses() {
        return new Class[]{NewRoomCookie.class};
    }

    @Override
    protected void initialize() {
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
        // Runs performAction on the calling thread rather than a worker, since it builds a Swing
        // dialog.
        return false;
    }

    @Override
    protected String iconResource() {
        return "crs/etpro/topologic/nuova-stanza-24x24.png";
    }

    /*
     * Fro the ToolbarAction
     * 
     */
    @Override
    public String toolbarIconResource() {
        // The leading slash is needed because ToolbarAction resolves this with Class.getResource;
        // without it the path would be relative to this package.
        return "/crs/etpro/topologic/nuova-stanza-24x24.png";
    }

    @Override
    public String toolbarTooltip() {
        return NbBundle.getBundle("crs/etpro/topologic/Bundle").getString("TOOLTIP_NewRoomAction");
    }
}
