package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.model.knx.beans.Address;

/**
 * Wizard that modifies an enrolled energy control: the energy control is chosen first (the given
 * one, when one is selected), then come the pages of the new wizard and the group page, which
 * starts from the commands the device has now.
 */
public class ModifyEnergyControlWizard extends NewEnergyControlWizard {

    public ModifyEnergyControlWizard(Address devAddr, Address confAddr) throws EnergyCommandConfigurationException {
        super(new Iterator(null, false), RESOURCE_BUNDLE.getString("LBL_ModifyEC_Title"));
        getEnergyControlBean().setDeviceAddress(devAddr);
        getEnergyControlBean().setConfAddr(confAddr);
    }
}
