/*
 * Opens the group wizard in modification mode. After a plant is available and the configurator is
 * confirmed to contain a group, initial values for central id, application type, group index and
 * topology are gathered from the current selection. A selected group description replaces the
 * central id and application type and adds the group index; the result is passed to
 * ConfigureGroupWizard with a ModifyGroupIterator.
 */
package crs.etpro.configure.actions.groups;

import crs.etpro.configure.wizard.group.ConfigureGroupWizard;
import crs.etpro.configure.wizard.group.ModifyGroupIterator;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.knx.beans.ConfiguratorBean;

import java.awt.event.ActionEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public final class ConfigureGroupAction extends AbstractConfirmableAction {

    public ConfigureGroupAction() {
        // Only the save and bus checks are registered; the plant is resolved inside
        // doActionConfirmed instead.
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

        String title = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_ConfigureGW_Title");

        // If the configurator has no group, the helper handles the dialog and the action stops;
        // the title loaded above is then unused.
        if (!CoreUtils.configuratorContainsAGroupOrOpenDialog()) {
            return;
        }
        WizardUtil wutil = new WizardUtil();
        GroupDescription groupDesc = wutil.getSelectedGroupDescription();
        Integer idCentrale = wutil.getSelectedIdCentrale();
        Integer idAppType = this.getIdApplicationType(wutil);
        // groupIndex stays null unless a group description is selected, so the wizard then starts
        // without a preselected group.
        Integer groupIndex = null;
        Topologic topologicalInfo = wutil.getSelectedTopologic();

        // A selected group description is more specific than the selected central or application
        // node, so its values override them.
        if (groupDesc != null) {
            idCentrale = groupDesc.getIdCentraleByMe();
            idAppType = groupDesc.getByMeApplication().getIdApplicazione();
            groupIndex = groupDesc.getGroupIndex();
        }

        ConfigureGroupWizard wizard = new ConfigureGroupWizard(new ModifyGroupIterator(), title, idCentrale, idAppType, groupIndex, topologicalInfo);
        wizard.openWizardAndManageExceptions(false, wizard.getPredefSize());

    }

    /**
     * Returns the selected application type only when it is a group application, and null
     * otherwise, so a non-group application is never preselected in the wizard.
     */
    private Integer getIdApplicationType(WizardUtil wutil) {
        Integer idAppType = wutil.getSelectedApplicationType();
        if (this.isAGroupApplication(idAppType)) {
            return idAppType;
        }
        return null;
    }

    /**
     * The null test comes first because convert is only called with a non-null id.
     */
    private boolean isAGroupApplication(Integer idAppType) {
        return idAppType != null
                && ConfiguratorBean.ApplicationType.isAGroupApplication(ConfiguratorBean.ApplicationType.convert(idAppType));
    }

}
