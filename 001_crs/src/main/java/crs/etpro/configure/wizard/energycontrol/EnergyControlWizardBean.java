/*
 * Holds the values the energy-control wizard collects: area/line, phase, production mode, enabled
 * line managers, addresses and the group and command lists. List setters store a new ArrayList
 * copy, except setAuxiliaryMeasures, which keeps the given list. Getters return the stored lists
 * themselves, so changes made through them reach the bean. getIdConfigurator turns the stored
 * addresses into a configurator id through IRepositoryUtils.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.AreaLine;
import crs.etpro.businesslogic.configure.energycontrol.AuxiliaryMeasuresGroup;
import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroup;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroupCommand;
import crs.etpro.businesslogic.configure.energycontrol.IRepositoryUtils;
import crs.etpro.businesslogic.configure.energycontrol.LineManager;
import crs.etpro.businesslogic.configure.energycontrol.Phase;
import crs.etpro.businesslogic.configure.energycontrol.Production;
import crs.etpro.model.knx.beans.Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.openide.util.Lookup;

public class EnergyControlWizardBean {

    /**
     * Used only by getIdConfigurator; the no-argument constructor takes it from the default
     * Lookup.
     */
    private IRepositoryUtils repositoryUtils;
    private AreaLine areaLine;
    /**
     * Defaults until setPhase and setProduction change them.
     */
    private Phase phase = Phase.tree;
    private Production production = Production.off;
    /**
     * Null after the IRepositoryUtils constructor; the no-argument constructor sets L1, L2 and L3.
     */
    private List<LineManager> productionEnableList;
    private Address confAddr;
    private Address deviceAddress;
    /**
     * Starts empty, while the other lists stay null until their setters run.
     */
    private List<EnergyControlGroup> configuredGroups = new ArrayList<>();
    private List<EnergyControlGroupCommand> configuredGroupsCommands;
    private List<EnergyControlGroupCommand> beforeModifyEnergyCommands;
    private List<EnergyControlGroupCommand> actualModifyEnergyCommands;
    private ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasurers;
    protected boolean deleteAllGroups = false;

    /**
     * Leaves productionEnableList null, unlike the no-argument constructor.
     */
    public EnergyControlWizardBean(IRepositoryUtils repositoryUtils) {
        this.repositoryUtils = repositoryUtils;
    }

    public EnergyControlWizardBean() {
        this(getRepositoryUtils());
        // Arrays.asList gives a fixed-size list, so adding to it throws
        // UnsupportedOperationException; setProductionEnableList replaces it with a resizable
        // copy.
        productionEnableList = Arrays.asList(LineManager.L1, LineManager.L2, LineManager.L3);
    }

    public boolean getDeleteAllGroups() {
        return deleteAllGroups;
    }

    public void setDeleteAllGroups(boolean deleteAllGroups) {
        this.deleteAllGroups = deleteAllGroups;
    }

    public List<EnergyControlGroup> getConfiguredGroups() {
        return configuredGroups;
    }

    public List<EnergyControlGroupCommand> getConfiguredCommandGroups() {
        return configuredGroupsCommands;
    }

    public void setConfiguredGroups(List<EnergyControlGroup> configuredGroups) {
        // The copy separates the bean from the caller's list; a null argument throws
        // NullPointerException from the ArrayList constructor.
        List<EnergyControlGroup> copy = new ArrayList<>(configuredGroups);
        this.configuredGroups = copy;
    }

    public List<EnergyControlGroupCommand> getBeforeModifyEnergyCommands() {
        return beforeModifyEnergyCommands;
    }

    /**
     * Holds the commands as they were before modification, kept apart from
     * setActualModifyEnergyCommands.
     */
    public void setBeforeModifyEnergyCommands(List<EnergyControlGroupCommand> beforeConfigurationGroups) {
        List<EnergyControlGroupCommand> copy = new ArrayList<>(beforeConfigurationGroups);
        this.beforeModifyEnergyCommands = copy;
    }

    public List<EnergyControlGroupCommand> getActualModifyEnergyCommands() {
        return actualModifyEnergyCommands;
    }

    public void setActualModifyEnergyCommands(List<EnergyControlGroupCommand> actualModifyEnergyCommands) {
        List<EnergyControlGroupCommand> copy = new ArrayList<>(actualModifyEnergyCommands);
        this.actualModifyEnergyCommands = copy;
    }

    public Production getProduction() {
        return production;
    }

    public void setProduction(Production production) {
        this.production = production;
    }

    public List<LineManager> getProductionEnableList() {
        return productionEnableList;
    }

    public void setProductionEnableList(List<LineManager> productionEnableList) {
        // Copies like the other list setters; a null argument throws NullPointerException.
        this.productionEnableList = new ArrayList<>(productionEnableList);
    }

    public Phase getPhase() {
        return phase;
    }

    public void setPhase(Phase phase) {
        this.phase = phase;
    }

    /**
     * Package-private, so only classes in this package can set the area/line and the device
     * address.
     */
    void setAreaLinea(AreaLine areaLine) {
        this.areaLine = areaLine;
    }

    public AreaLine getAreaLine() {
        return areaLine;
    }

    void setDeviceAddress(Address deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public Address getDeviceAddress() {
        return deviceAddress;
    }

    public Address getConfAddr() {
        return confAddr;
    }

    public void setConfAddr(Address confAddr) {
        this.confAddr = confAddr;
    }

    /**
     * Prefers the configuration address: with confAddr set, its id comes from configurationId even
     * if deviceAddress is set too. With only deviceAddress it asks
     * configuratorIdFromDeviceAddress. With neither it returns null without calling the
     * repository.
     */
    public Integer getIdConfigurator()
            throws EnergyCommandConfigurationException {
        if (getConfAddr() != null) {
            return repositoryUtils.configurationId(getConfAddr());
        } else if (getDeviceAddress() != null) {
            return repositoryUtils.configuratorIdFromDeviceAddress(getDeviceAddress());
        } else {
            return null;
        }
    }

    private static IRepositoryUtils getRepositoryUtils() {
        return Lookup.getDefault().lookup(IRepositoryUtils.class);
    }

    /**
     * @return the auxiliaryMeasurers
     */
    public ArrayList<AuxiliaryMeasuresGroup> getAuxiliaryMeasures() {
        return auxiliaryMeasurers;
    }

    /**
     * @param auxiliaryMeasurers the auxiliaryMeasurers to set
     */
    public void setAuxiliaryMeasures(ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasurers) {
        // Stored as given, so later changes to the caller's list show through
        // getAuxiliaryMeasures.
        this.auxiliaryMeasurers = auxiliaryMeasurers;
    }
}
