/*
 * Modifies an energy-control element. doActionConfirmed follows the same path as the delete
 * action: a plant must be available, then the selected device-description and configurator
 * addresses are read from the explorer and given to the modification wizard. The wizard is opened
 * with the argument false.
 */
package crs.etpro.configure.actions.energycontrol;

import crs.etpro.configure.wizard.energycontrol.ModifyEnergyControlWizard;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.ConfiguratorTypeCheck;
import crs.etpro.core.checks.PlantNotOpenCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.ExplorerUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.knx.beans.Address;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public final class ModifyEnergyControlAction extends AbstractConfirmableAction {

    private static final Logger LOG = Logger.getLogger("UserActionLogger");
    private ExplorerUtils explorerUtils;
    private ErrorManager errorManager;
    /**
     * Static, public and not final, so the configure bundle is loaded once per class and can be
     * reassigned from outside.
     */
    public static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");

    public ModifyEnergyControlAction() {
        // The checks are registered once per instance, in this order, with the same
        // configurator-type arguments as the other energy-control actions.
        addChecks(new PlantNotOpenCheck(), new SaveToProceedCheck(), new BusEnableCheck(), new ConfiguratorTypeCheck().is(0x0a5, 0));
        this.explorerUtils = new ExplorerUtils();
        this.errorManager = ErrorManager.getDefault();
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        LOG.log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        // Without a plant the action stops before any selection is read.
        if (plant == null) {
            return;
        }

        Address devAddress = explorerUtils.getSelectedDeviceDescriptionAddress();
        // Both addresses are read here from the current explorer selection and passed unchanged to
        // the wizard constructor.
        Address confAddress = explorerUtils.getSelectedConfiguratorAddress();
        try {
            ModifyEnergyControlWizard wizard = new ModifyEnergyControlWizard(devAddress, confAddress);
            wizard.openWizard(false);
        } catch (Exception ex) {
            // Any failure from the wizard constructor or from openWizard is reported to the error
            // manager rather than thrown.
            errorManager.notify(ex);
        }
    }

}
