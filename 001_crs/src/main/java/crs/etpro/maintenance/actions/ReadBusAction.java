/*
 * Reads the bus into the current plant, but only when the plant is empty according to the plant
 * DAO. It switches to the Functional perspective, shows the area and line settings dialog wrapping
 * the result panel, and starts the read only if the user confirms with OK.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.perspective.PerspectiveSwitchOperation;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.maintenance.dialog.BusReadPanel;
import crs.etpro.maintenance.dialog.SettingsAreaLinePanel;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public final class ReadBusAction extends AbstractConfirmableAction {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    private static final String FUNCTIONAL_PERSPECTIVE = "Functional";

    public ReadBusAction() {
        super();
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {

        Impianto i = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (i == null) {
            return;
        }

        // The default is false, so after a SQLException the error is reported and the not-empty
        // message below also appears, and the read is aborted.
        Boolean isEmptyPlan = false;
        try {
            isEmptyPlan = new DatabaseFactory().getTypedDao(IImpiantoDao.class).isEmpty(i);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        // A non-empty plant stops the action before the invocation is logged or the perspective
        // changes.
        if (!isEmptyPlan) {
            NotifyDescriptor nd = new NotifyDescriptor.Message(RESOURCE_BUNDLE.getString("DLG_Message_PlanNoEmpty"));
            DialogDisplayer.getDefault().notify(nd);
            return;
        }

        Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName() + " invoked");
        // The perspective switches before the dialog opens, so it stays changed even if the user
        // cancels.
        PerspectiveSwitchOperation.getInstance().changePerspective(FUNCTIONAL_PERSPECTIVE);
        final BusReadPanel resultBusPanel = new BusReadPanel();
        resultBusPanel.setName(RESOURCE_BUNDLE.getString("DLG_Title_ResultReadBus"));
        final String locTitle = RESOURCE_BUNDLE.getString("DLG_Title_ReadBus");
        final SettingsAreaLinePanel formPanel = new SettingsAreaLinePanel(resultBusPanel);

        DialogDescriptor dd = new DialogDescriptor(formPanel, locTitle);
        dd.setHelpCtx(new HelpCtx("crs.etpro.maintenance.readPlant"));
        Object result;

        result = DialogDisplayer.getDefault().notify(dd);
        // The result is compared by reference to OK_OPTION; any other result leaves the read
        // unstarted.
        if (result == NotifyDescriptor.OK_OPTION) {
            formPanel.startActionPerformed();
        }
    }
}
