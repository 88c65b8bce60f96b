package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.model.knx.beans.Address;

/**
 * Wizard that modifies an enrolled energy control: the energy control is chosen first (the given
 * one, when one is selected) with its commands, then the group page applies the changed commands.
 */
public class ModifyEnergyControlWizard extends NewEnergyControlWizard {

    public ModifyEnergyControlWizard(Address devAddr, Address confAddr) throws EnergyCommandConfigurationException {
        // A null central id and false select the modify pages. The addresses go into the bean only
        // after the super constructor has returned.
        super(new Iterator(null, false), RESOURCE_BUNDLE.getString("LBL_ModifyEC_Title"));
        getEnergyControlBean().setDeviceAddress(devAddr);
        getEnergyControlBean().setConfAddr(confAddr);
    }
}
