/*
 * Creates a new group through the group wizard. Once the save and bus checks pass and a plant is
 * available, the central id, application type and topology are read from the current selection and
 * passed to ConfigureGroupWizard with a CreateGroupIterator. Unlike the modify action, no group
 * index is passed.
 */
package crs.etpro.configure.actions.groups;

import crs.etpro.configure.wizard.group.ConfigureGroupWizard;
import crs.etpro.configure.wizard.group.CreateGroupIterator;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.Topologic;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * Azione che genera un nuovo gruppo in una centrale
 */
public final class NewGroupAction extends AbstractConfirmableAction {

    public NewGroupAction() {
        // No plant check is registered; doActionConfirmed resolves the plant itself and returns
        // when none is available.
        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }

        String title = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_CreateGW_Title");
        WizardUtil wutil = new WizardUtil();
        Integer idCentrale = wutil.getSelectedIdCentrale();
        // The application type is passed as selected, without the group-application filter that
        // ConfigureGroupAction applies, and any of these three values may be null.
        Integer idAppType = wutil.getSelectedApplicationType();
        Topologic topologicalInfo = wutil.getSelectedTopologic();
        ConfigureGroupWizard wizard = new ConfigureGroupWizard(new CreateGroupIterator(), title, idCentrale, idAppType, topologicalInfo);
        wizard.openWizardAndManageExceptions(false, wizard.getPredefSize());
    }
}
