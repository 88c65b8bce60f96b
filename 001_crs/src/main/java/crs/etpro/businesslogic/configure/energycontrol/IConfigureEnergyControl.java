package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.ArrayList;

/**
 * Business logic for configuring an energy control
 */
public interface IConfigureEnergyControl {

    /**
     * Asynchronously configures an energy control
     *
     * @param observer callbacks
     * @throws EnergyCommandConfigurationException
     */
    void startConfigurationAsyncOp(int configuratorId, int area, int line, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) throws EnergyCommandConfigurationException;

    /**
     * Requests that the running async operation stop. waitAsyncOpStop blocks until it has actually
     * stopped.
     */
    void stopAsyncOp();

    void waitAsyncOpStop();

    /**
     * Synchronously configures an energy control device
     *
     * @param cf configurator
     * @param db device to configure
     * @throws EnergyCommandConfigurationException
     */
    void configureDevice(int cf, DeviceBean db) throws EnergyCommandConfigurationException;

    void unconfigureDevice(Address devAddr) throws EnergyCommandConfigurationException;

    /**
     * Each of these methods builds group arrays for one device under the configurator at confAddr.
     * The line variants depend on phase and production settings.
     */
    EnergyControlGroup[] createDeviceGroups(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException;

    EnergyControlGroup[] createLineManagerGroups(Address confAddr, Address devAddr, Phase phase, Production production) throws EnergyCommandConfigurationException;

    EnergyControlGroup[] createLineMisuratorsGroups(Address confAddr, Address devAddr, Phase phase, Production production) throws EnergyCommandConfigurationException;

    EnergyControlGroup[] createAuxiliaryMisuratorsGroups(Address confAddr, Address devAddr, ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasureGroups) throws EnergyCommandConfigurationException;

}
