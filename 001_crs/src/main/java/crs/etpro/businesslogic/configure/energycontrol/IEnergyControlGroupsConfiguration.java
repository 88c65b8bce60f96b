/*
 * Manages the groups of energy control devices. It builds all energy commands for a device and
 * reads the configured, or empty configured, groups for a configurator and device. Configure,
 * unconfigure and modify operations can be applied either as three lists in one call or per device
 * as group varargs. Listeners can be registered, and priorities can be read either by group or by
 * fbid.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.model.knx.beans.Address;

import java.util.List;

public interface IEnergyControlGroupsConfiguration {

    List<EnergyControlGroupCommand> createAllEnergyCommands(Address devAddr) throws EnergyCommandConfigurationException;

    List<EnergyControlGroup> getConfiguredEnergyGroups(Address cAddr, Address devAddr) throws EnergyCommandConfigurationException;

    List<EnergyControlGroup> getEmptyConfiguredEnergyGroups(Address cAddr, Address devAddr) throws EnergyCommandConfigurationException;

    /**
     * Applies configure, unconfigure and modify lists in one call, reporting through the given
     * listener.
     */
    void modifyConfiguredGroups(Address confAddr, List<EnergyControlGroup> toConf, List<EnergyControlGroup> toUnconf, List<EnergyControlGroup> toModify, IConfigurationListener progressListener) throws EnergyCommandConfigurationException;

    void configureGroups(Address devAddr, EnergyControlGroup... groups) throws EnergyCommandConfigurationException;

    void unconfigureGroups(Address devAddr, EnergyControlGroup... groups) throws EnergyCommandConfigurationException;

    /**
     * Deletion error flag that callers both set and query, so it persists in the implementation
     * between calls.
     */
    boolean isErrorThrownDeleting();

    void setErrorThrownDeleting(boolean thrown);

    void modifyGroups(Address devAddr, EnergyControlGroup... groups) throws EnergyCommandConfigurationException;

    void addListener(IConfigurationListener l);

    void removeListener(IConfigurationListener l);

    Integer getPriority(Address devAddr, EnergyControlGroup group) throws EnergyCommandConfigurationException;

    Integer getPriority(Address devAddr, Integer fbid) throws EnergyCommandConfigurationException;
}
