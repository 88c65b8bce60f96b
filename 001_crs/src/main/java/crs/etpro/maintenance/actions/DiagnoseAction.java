/*
 * Runs the diagnose dialog on a background thread. The dialog is seeded with an address from the
 * device selected in the main explorer, and the diagnosis starts when the user confirms. A static
 * thread reference ignores new requests while a diagnose thread is alive. If the user confirms the
 * address filter without a usable address, a message is shown and a new instance reopens the
 * dialog on the same thread.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.model.MaintenanceGlobalUtils.FilterTypes;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.maintenance.dialog.DiagnosticResultPanel;
import crs.etpro.maintenance.dialog.SettingsPanel;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public final class DiagnoseAction extends AbstractConfirmableAction {

    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    /**
     * Static, so every instance shares it, including the one created for the re-prompt.
     */
    private static Thread currentThred = null;

    public DiagnoseAction() {
        super();
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }

    @Override
    public void doActionConfirmed(final ActionEvent e) {
        // A second request made while the previous diagnose thread is still running is dropped
        // silently.
        if (currentThred != null && currentThred.isAlive()) {
            return;
        }

        Runnable cloneOperation = new Runnable() {

            @Override
            public void run() {
                // A null filter type means nothing is preselected unless a device node is
                // selected.
                doActionConfirmed(e, null);
            }
        };
        currentThred = new Thread(cloneOperation, "Diagnose Action");
        currentThred.start();

    }

    /**
     * This overload is also the re-prompt entry. filterType only matters when a node is selected
     * but it carries no DeviceDescription.
     */
    public void doActionConfirmed(ActionEvent e, FilterTypes filterType) {

        Impianto i = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (i == null) {
            return;
        }

        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());

        final DiagnosticResultPanel diagnosticPanel = new DiagnosticResultPanel();
        diagnosticPanel.setName(RESURCE_BUNDLE.getString("DLG_Title_ResultDiagnose"));
        final String locTitle = RESURCE_BUNDLE.getString("DLG_Title_Diagnose");
        final SettingsPanel formPanel = new SettingsPanel(diagnosticPanel);

        ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
        Node[] nodes = manager.getSelectedNodes();
        // Only the first selected node is examined. With no selection the form keeps its defaults,
        // even if the address filter is requested.
        if (nodes != null && nodes.length > 0) {
            DeviceDescription device = nodes[0].getLookup().lookup(DeviceDescription.class);
            if (device != null) {
                formPanel.setAddress(device.getPhysicalAddress());
                formPanel.setFilterType(FilterTypes.ADDRESS);
            } else {

                // When the caller asks for the address filter, the current plant's first device
                // supplies the address instead of the selection.
                if (filterType != null && filterType.equals(FilterTypes.ADDRESS)) {
                    DeviceDescription firstDevice = CoreUtils.getCurrentPlant().getDevices().get(0);
                    if (firstDevice != null) {
                        formPanel.setAddress(firstDevice.getPhysicalAddress());
                        formPanel.setFilterType(FilterTypes.ADDRESS);
                    }
                }
            }
        }

        DialogDescriptor dd = new DialogDescriptor(formPanel, locTitle);
        dd.setHelpCtx(new HelpCtx("crs.etpro.maintenance.diagnosePlant"));
        Object result;

        result = DialogDisplayer.getDefault().notify(dd);
        // The result is compared by reference to OK_OPTION. Cancelling or closing the dialog ends
        // the action without a diagnosis.
        if (result == NotifyDescriptor.OK_OPTION) {
            // A null address filter is treated as an invalid address, which the message key
            // describes as an address that is not a number.
            if (formPanel.getFilterType().equals(FilterTypes.ADDRESS) && formPanel.getAddressFilter() == null) {
                String msg = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteDirectCommand_AddressNotNumber_Message");

                NotifyDescriptor d = new NotifyDescriptor.Message(msg, NotifyDescriptor.INFORMATION_MESSAGE);
                DialogDisplayer.getDefault().notify(d);
                // The new instance runs synchronously on this thread, so currentThred stays alive
                // and blocks other requests. Passing ADDRESS lets the fallback preselect it. Each
                // invalid confirmation nests one call deeper.
                DiagnoseAction da = new DiagnoseAction();
                da.doActionConfirmed(e, formPanel.getFilterType());
                return;
            }
            formPanel.startActionPerformed();
        }
    }
}
