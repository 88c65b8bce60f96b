package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.AreaLine;
import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroupCommand;
import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlGroupsConfiguration;
import crs.etpro.model.knx.beans.Address;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.Lookup;

/**
 * Wizard that modifies an enrolled energy control: the pages of the new wizard, then the group
 * page, which starts from the commands the device has now.
 */
public class ModifyEnergyControlWizard extends NewEnergyControlWizard {

    public ModifyEnergyControlWizard(Address devAddr, Address confAddr) throws EnergyCommandConfigurationException {
        super(new Iterator(null, false), RESOURCE_BUNDLE.getString("LBL_ModifyEC_Title"));
        getEnergyControlBean().setDeviceAddress(devAddr);
        getEnergyControlBean().setAreaLinea(new AreaLine(devAddr));
        getEnergyControlBean().setConfAddr(confAddr);
        IEnergyControlGroupsConfiguration groups = Lookup.getDefault().lookup(IEnergyControlGroupsConfiguration.class);
        if (groups != null) {
            List<EnergyControlGroupCommand> before = new ArrayList<EnergyControlGroupCommand>();
            for (EnergyControlGroupCommand command : groups.createAllEnergyCommands(devAddr)) {
                command.calcPriority();
                before.add(command);
            }
            getEnergyControlBean().setBeforeModifyEnergyCommands(before);
            getEnergyControlBean().setActualModifyEnergyCommands(new ArrayList<EnergyControlGroupCommand>(before));
        }
    }
}
