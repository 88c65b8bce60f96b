/*
 * Repository access for energy control configuration. It maps between configurator ids,
 * configuration ids and device or configurator addresses. It lists energy control, control manager
 * and prototype device descriptions for a configurator, and reads and stores group descriptions.
 * It also resolves ByMe types, either from a label to an int id or from a foreign key to the
 * ByMeTipo row.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.Address;

import java.util.List;

public interface IRepositoryUtils {

    Address getConfiguratorAddress(int dId) throws EnergyCommandConfigurationException;

    Integer configurationId(Address cAddr) throws EnergyCommandConfigurationException;

    Integer configuratorIdFromDeviceAddress(Address devAddr) throws EnergyCommandConfigurationException;

    Setup getConfigurator(int cfId) throws EnergyCommandConfigurationException;

    List<DeviceDescription> getEnergyControl(int cId) throws EnergyCommandConfigurationException;

    List<DeviceDescription> getControlManager(int cId) throws EnergyCommandConfigurationException;

    List<DeviceDescription> getEnergyControlPrototype(int cId) throws EnergyCommandConfigurationException;

    List<GroupDescription> getConfiguredGroups(Address cAddr) throws EnergyCommandConfigurationException;

    List<GroupDescription> getAllGroupDescription(int cId) throws EnergyCommandConfigurationException;

    /**
     * Unlike the methods around it, this one declares no checked exception.
     */
    int getFbid(Address devAddr, GroupDescription gd);

    void storeGroup(int cId, int fbid, ByMeTipo type, int number, ByMeZona zone, ByMeStanza stanza) throws EnergyCommandConfigurationException;

    /**
     * FbFactory uses this overload to turn type labels into the int ids it passes to each Fb.
     */
    int getByMeType(String label) throws EnergyCommandConfigurationException;

    ByMeTipo getByMeType(int foreignKey) throws EnergyCommandConfigurationException;
}
