/*
 * Opens a modal dialog for editing the current plant's configuration. It first gets the plant, and
 * a choice dialog appears if none is open. It then selects the root node of the main explorer and
 * shows a PlantConfigPanel with a single closing button. The constructor registers a save check
 * with the action. The static entry point can also be called directly, outside the action.
 */
package crs.etpro.etbase.sistemi.actions.configure;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.plant.PlantConfigPanel;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.HelpCtx;

/**
 * Shows the configuration panel for serial devices.
 */
public final class ConfigureSerialDeviceAction extends AbstractConfirmableAction {

    public ConfigureSerialDeviceAction() {
        addCheck(new SaveToProceedCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent ev) {
        openDialogConfig();
    }

    public static void openDialogConfig() {

        // Open  plant
        Impianto pl = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        // With no plant there is nothing to configure, so the method returns without showing any
        // dialog.
        if (pl == null) {
            return;
        }

        String locTitle = HostLang.getInstance().getTranslation("TitleConfigImpianto");

        forceRootPlantSelection();

        // Create panel of plant configuration
        PlantConfigPanel cfgPanel = new PlantConfigPanel(pl);
        Object[] options = {HostLang.getInstance().getTranslation("Fine")};
        // Arguments: a modal dialog whose only button is the translated "Fine" label,
        // CLOSED_OPTION as the initial value, alignment 0, and no help or button listener yet.
        DialogDescriptor dd =
                new DialogDescriptor(cfgPanel, locTitle, true, options, DialogDescriptor.CLOSED_OPTION, 0, null, null);
        dd.setHelpCtx(new HelpCtx("crs.etpro.configure.serialDevices"));

        // Because the descriptor is modal, this call blocks until the dialog is closed.
        DialogDisplayer.getDefault().notify(dd);
    }

    protected static void forceRootPlantSelection() {
        final ExplorerManager explorer = GlobalExplorersManager.getMainExplorerManager();
        final Node rootNode = explorer.getRootContext();
        try {
            // If a listener vetoes the selection, the exception is only logged and the dialog
            // still opens.
            explorer.setSelectedNodes(new Node[]{rootNode});
        } catch (PropertyVetoException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
