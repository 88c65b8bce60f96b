/*
 * Creates a new energy control for a central unit. After the registered checks pass,
 * doActionConfirmed makes sure a plant is available. It then resolves the target central id, first
 * from the first selected explorer node's IConfigureCookie and otherwise from the plant's first
 * central. That id goes to the creation wizard, and command errors from opening it are reported to
 * the error manager.
 */
package crs.etpro.configure.actions.energycontrol;

import crs.etpro.configure.wizard.energycontrol.EnergyControlWizard;
import crs.etpro.configure.wizard.energycontrol.NewEnergyControlWizard;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.ConfiguratorTypeCheck;
import crs.etpro.core.checks.NotSaiArealineIsPresentTypeCheck;
import crs.etpro.core.checks.PlantNotOpenCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

public class NewEnergyControlAction extends AbstractConfirmableAction {

    public NewEnergyControlAction() {
        // Unlike the delete and modify actions, creation also requires
        // NotSaiArealineIsPresentTypeCheck.
        addChecks(new PlantNotOpenCheck(),
                new SaveToProceedCheck(),
                new BusEnableCheck(),
                new ConfiguratorTypeCheck().is(0x0a5, 0),
                new NotSaiArealineIsPresentTypeCheck());

    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }
        //Recupero la centrale selezionata.
        //Se non c'è selezione apro la prima centrale dell'impianto.
        if (plant != null) {
            EnergyControlWizard wizard;

            // idCentrale() can return null when nothing suitable is selected and the plant has no
            // centrals; the wizard is then built with null.
            wizard = new NewEnergyControlWizard(idCentrale());
            try {
                wizard.openWizard(false);
            } catch (ICommand.CommandException ex) {
                ErrorManager.getDefault().notify(ex);
            }

        }

    }

    /**
     * The selection takes priority. For example, if a node with an IConfigureCookie is selected,
     * its id is used; otherwise the first entry of getCentrali() is used, or null if that list is
     * empty.
     */
    private Integer idCentrale() {
        Integer idCentrale = getSelectedSetup();
        if (idCentrale == null) {
            // The fallback reads CoreUtils.getCurrentPlant() again instead of using the plant
            // resolved in doActionConfirmed.
            List<Setup> setups = CoreUtils.getCurrentPlant().getCentrali();
            if (!setups.isEmpty()) {
                idCentrale = setups.get(0).getId();
            }
        }
        return idCentrale;
    }

    /**
     * Only the first selected node in the main explorer is examined. The result is null when no
     * node is selected or that node has no IConfigureCookie in its lookup.
     */
    private Integer getSelectedSetup() {
        Integer idCentrale = null;

        ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
        Node[] nodes = manager.getSelectedNodes();
        if (nodes.length > 0) {
            IConfigureCookie ck = nodes[0].getLookup().lookup(IConfigureCookie.class
            );
            if (ck != null) {
                idCentrale = ck.getIdCentrale();
            }
        }
        return idCentrale;

    }

}
