/*
 * Supplies the data used when configuring an energy control: a sorted set of AreaLine values for a
 * device address, the ByMe types, zones and rooms, a type lookup by name, and localized display
 * names for types, zones and rooms.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.model.knx.beans.Address;

import java.util.List;
import java.util.SortedSet;

public interface IVisualizationData {

    public SortedSet<AreaLine> getNotSaiAreaLines(Address dAddress) throws EnergyCommandConfigurationException;

    public List<ByMeTipo> getTypes() throws EnergyCommandConfigurationException;

    public ByMeTipo getTypesFromName(String typesName) throws EnergyCommandConfigurationException;

    public List<ByMeZona> getZones() throws EnergyCommandConfigurationException;

    public List<ByMeStanza> getRooms() throws EnergyCommandConfigurationException;

    public String getTypeLocalizedName(ByMeTipo type);

    public String getZoneLocalizedName(ByMeZona zone);

    public String getRoomLocalizedName(ByMeStanza room);
}
