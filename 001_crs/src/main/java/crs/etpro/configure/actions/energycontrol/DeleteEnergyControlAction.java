/*
 * Deletes an energy-control element through a wizard. The inherited confirmation and the checks
 * registered in the constructor gate doActionConfirmed. It then makes sure a plant is available,
 * reads the selected device-description and configurator addresses, and passes both to the
 * deletion wizard.
 */
package crs.etpro.configure.actions.energycontrol;

import crs.etpro.configure.wizard.energycontrol.DeleteEnergyControlWizard;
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
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DeleteEnergyControlAction extends AbstractConfirmableAction {

    private static final Logger LOG = Logger.getLogger("UserActionLogger");
    private ExplorerUtils explorerUtils;
    private ErrorManager errorManager;

    public DeleteEnergyControlAction() {
        // These are the same checks the modify and new energy-control actions register. The
        // configurator-type check gets the arguments 0x0a5 and 0.
        addChecks(new PlantNotOpenCheck(), new SaveToProceedCheck(), new BusEnableCheck(), new ConfiguratorTypeCheck().is(0x0a5, 0));
        this.explorerUtils = new ExplorerUtils();
        this.errorManager = ErrorManager.getDefault();
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        LOG.log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        // A null plant means none is open and the choice dialog yielded none, so no wizard is
        // opened.
        if (plant == null) {
            return;
        }

        Address devAddress = explorerUtils.getSelectedDeviceDescriptionAddress();
        Address confAddress = explorerUtils.getSelectedConfiguratorAddress();
        try {
            DeleteEnergyControlWizard wizard = new DeleteEnergyControlWizard(devAddress, confAddress);
            wizard.openWizard(false);
        } catch (Exception ex) {
            errorManager.notify(ex);
        }
    }

}
