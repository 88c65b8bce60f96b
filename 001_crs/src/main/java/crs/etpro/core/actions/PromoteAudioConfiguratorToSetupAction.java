/*
 * Swing action that turns an audio configurator into a setup. On activation a new thread shows a
 * dialog to pick a catalog item, writes its interface type, device type and catalog id into the
 * Setup row, refreshes the matching ByMe central's description, and reopens the current plant on
 * success. postReloadOp is an overridable hook that runs after every attempt.
 */
package crs.etpro.core.actions;

import crs.etpro.core.dialogs.ChooseConfiguratorTypePanel;
import crs.etpro.core.dialogs.PromoteDialogDescriptor;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.ConfiguratorUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.ByMeCentraleQuery;
import crs.etpro.modules.db.Utils;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.AbstractAction;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class PromoteAudioConfiguratorToSetupAction extends AbstractAction {

    private Setup m_configurator = null;

    /**
     * The label comes from the device bundle; the given Setup is held and mutated by promote.
     */
    public PromoteAudioConfiguratorToSetupAction(Setup configurator) {
        super();
        m_configurator = configurator;
        String name = NbBundle.getBundle("crs/etpro/device/Bundle").getString("BTN_PROMOTE_AUDIO_TO_SETUP");
        putValue(NAME, name);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The dialog, database updates and plant reopen all run on a new thread rather than the
        // caller's.
        Thread reloadThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The plant is reopened only when promote returns true.
                    if (promote()) { //result=false also when action was canceled
                        PlantFileUtils.reopenCurrentPlant();
                    }

                } catch (SQLException ex) {
                    // Only SQLException is caught here and shown through ErrorManager with a
                    // localized message.
                    String errorMsg = NbBundle.getBundle("crs/etpro/device/Bundle").getString("LBL_PROMOTE_AUDIO_TO_SETUP_ERROR");
                    ErrorManager.getDefault().showErrorMsg(ex, errorMsg);
                } finally {
                    // In finally, so it runs after success, cancel or an SQL error.
                    postReloadOp();
                }
            }
        };

        reloadThread.start();
    }

    /**
     * Empty by default; subclasses override it to act after the attempt.
     */
    protected void postReloadOp() {
    }

    //asks the setup type, updates the configurator and its ByMe central description
    private boolean promote() throws SQLException {
        ChooseConfiguratorTypePanel p = new ChooseConfiguratorTypePanel();
        p.setMsg(NbBundle.getBundle("crs/etpro/core/Bundle").getString("ChooseConfiguratorTypePanel_Desc"));
        p.setSetupTypeModel(DbUtils.getRealSetupList());
        PromoteDialogDescriptor dd = new PromoteDialogDescriptor(p);
        Object result = DialogDisplayer.getDefault().notify(dd);
        CatalogItem ci = null;

        // Cancel or closing the dialog returns false before anything is written; any other result
        // continues.
        if (result == NotifyDescriptor.CANCEL_OPTION || result == NotifyDescriptor.CLOSED_OPTION) {
            return false;
        }
        //get data from gui
        ci = p.getSelectedValue();

        // The interface type is derived from the chosen catalog item's device type.
        String type = ConfiguratorUtils.getDeviceInterfaceType(ci.getDeviceType());
        m_configurator.setDeviceInterfaceType(type);
        m_configurator.setDeviceType(ci.getDeviceType());
        m_configurator.setIdCatalogItem(ci.getIdCatalogItem());
        // Setup is updated before the ByMe central, so a later failure leaves this update already
        // issued.
        Utils.findDBFactory().getDao(Setup.class).update(m_configurator);
        //now select byMeCentrale and update description

        IGenericDao<ByMeCentrale, ByMeCentraleQuery> bymeDao = Utils.findDBFactory().getDao(ByMeCentrale.class);
        ByMeCentraleQuery bymeQuery = new ByMeCentraleQuery();
        bymeQuery.setIdCentraleByMe(m_configurator.getIdCentraleByMe());
        // Takes the first row matching the configurator's ByMe central id.
        ByMeCentrale byMeCentrale = bymeDao.select(bymeQuery).get(0);
        // The description is computed from the already updated configurator, so it must follow the
        // setters above.
        byMeCentrale.setDescCentrale(ConfiguratorUtils.getConfiguratorDescription(m_configurator));
        bymeDao.update(byMeCentrale);

        return true;

    }
}
