package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.Address;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Describes one group of an energy control device: configurator, device, index, function block id,
 * type, optional zone and room, and appliance count. All fields except energyFbId and isConfigured
 * are final. The change…To methods return copies and never modify this instance.
 */
public class EnergyControlGroup {

    private final Address confAddress;
    private final Address deviceAddress;
    private final int groupIndex;
    /**
     * -1 marks an id that is not yet derived. The eight-argument constructor sets it from the
     * group index and type.
     */
    private int energyFbId = -1;
    private final ByMeTipo byMeType;
    private final ByMeZona zone;
    private final ByMeStanza room;
    private final int number;
    private boolean isConfigured;

    /**
     * Creates an EnergyControlGroup without zone and room
     *
     * @param deviceAddress Address of the energy control device
     * @param groupIndex the index of the group starting from 0
     * @param type the type of the group
     * @param number the number of the appliances controlled by this group
     */
    public EnergyControlGroup(Address confAddress, Address deviceAddress, int groupIndex, int energyFbId, ByMeTipo type, int number, boolean isConfigured) {
        this(confAddress, deviceAddress, groupIndex, energyFbId, type, null, null, number, isConfigured);
    }

    /**
     * Creates an EnergyControlGroup
     *
     * @param deviceAddress the address of the energy control device
     * @param groupIndex the index of the group starting from 0
     * @param type the type of the group
     * @param zone the group zone
     * @param room the group room
     * @param number the number of the appliances controlled by this group
     */
    public EnergyControlGroup(Address confAddress, Address deviceAddress, int groupIndex, ByMeTipo type, ByMeZona zone, ByMeStanza room, int number, boolean isConfigured) {
        this(confAddress, deviceAddress, groupIndex, -1, type, zone, room, number, isConfigured);
        try {
            // Runs after the delegated constructor, so byMeType and both addresses are already set
            // for FbFactory. A checked failure is rethrown unchecked.
            energyFbId = fbidFromGroupIndex(groupIndex);
        } catch (EnergyCommandConfigurationException ex) {
            throw new RuntimeException(ex);
        }
    }

    public EnergyControlGroup(Address confAddress, Address deviceAddress, int groupIndex, int energyFbId, ByMeTipo type, ByMeZona zone, ByMeStanza room, int number, boolean isConfigured) {
        this.deviceAddress = deviceAddress;
        this.groupIndex = groupIndex;
        this.energyFbId = energyFbId;
        this.byMeType = type;
        this.zone = zone;
        this.room = room;
        this.number = number;
        this.isConfigured = isConfigured;
        this.confAddress = confAddress;
    }

    public EnergyControlGroup changeTypeTo(ByMeTipo type) {
        return new EnergyControlGroup(confAddress, deviceAddress, groupIndex, energyFbId, type, zone, room, number, isConfigured);
    }

    public EnergyControlGroup changeZoneTo(ByMeZona zone) {
        return new EnergyControlGroup(confAddress, deviceAddress, groupIndex, energyFbId, byMeType, zone, room, number, isConfigured);
    }

    public EnergyControlGroup changeRoomTo(ByMeStanza room) {
        return new EnergyControlGroup(confAddress, deviceAddress, groupIndex, energyFbId, byMeType, zone, room, number, isConfigured);
    }

    public EnergyControlGroup changeNumberTo(int number) {
        return new EnergyControlGroup(confAddress, deviceAddress, groupIndex, energyFbId, byMeType, zone, room, number, isConfigured);
    }

    public EnergyControlGroup changeIsConfiguredTo(boolean isConfigured) {
        return new EnergyControlGroup(confAddress, deviceAddress, groupIndex, energyFbId, byMeType, zone, room, number, isConfigured);
    }

    /**
     * Get the address of the configurator to which this group belongs
     *
     * @return the configurator address
     */
    public Address getConfAddress() {
        return this.confAddress;
    }

    /**
     * Get the energy control address
     *
     * @return the address of the energy control to whom this group belong
     */
    public Address getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * Get the group index starting from 0
     *
     * @return the group index
     */
    public int getGroupIndex() {
        return this.groupIndex;
    }

    /**
     * Get the Function blocks id for each group energy control
     *
     * @return the function block id
     */
    public int getEnergyFbId() {
        return this.energyFbId;
    }

    /**
     * Get the group type
     *
     * @return the group type
     */
    public ByMeTipo getType() {
        return this.byMeType;
    }

    /**
     * Get the zone of the group
     *
     * @return the zone of the group
     */
    public ByMeZona getZone() {
        return this.zone;
    }

    /**
     * Get the room of the group
     *
     * @return the room of the group
     */
    public ByMeStanza getRoom() {
        return this.room;
    }

    /**
     * Get the number of appliances controlled by this group
     *
     * @return the number of appliances controlled by this group
     */
    public int getNumber() {
        return number;
    }

    public boolean isConfigured() {
        return isConfigured;
    }

    public void setIsConfigured(boolean boo) {
        isConfigured = boo;
    }

    /**
     * Recomputes isConfigured as a side effect. It is true if any stored group description has the
     * same group index and a first setup whose physical address matches this configurator. On an
     * SQLException the flag stays false. get(0) assumes each configurator has at least one setup.
     */
    public boolean isConfiguredCalcolation() {
        List<GroupDescription> allGroupDescriptions = CoreUtils.getAllGroupDescriptions();

        try {
            isConfigured = false;
            for (GroupDescription group : allGroupDescriptions) {

                if (CoreUtils.getSetups(group.getIdCentraleByMe()).get(0).getPhysicalAddress().intValue() == confAddress.getPhysicalAddress()
                    && group.getGroupIndex().intValue() == groupIndex) {
                    //il gruppo è stato già configurato
                    isConfigured = true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(EnergyControlGroup.class.getName()).log(Level.SEVERE, null, ex);
        }
        return isConfigured;
    }

    /**
     * Get the function block id from the group index
     *
     * @param gIndex the group index
     * @return the function block id
     * @throws EnergyCommandConfigurationException
     */
    public int fbidFromGroupIndex(int gIndex) throws EnergyCommandConfigurationException {
        return new FbFactory().createFbByGroupIndex(confAddress, deviceAddress, gIndex, byMeType).getFbid();
    }

    @Override
    public String toString() {
        return toString("EnergyControlGroup");
    }

    protected String toString(String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(name).append("{");
        sb.append("index=").append(groupIndex);
        sb.append(", fbId=").append(energyFbId);
        sb.append(", type=").append(byMeType == null ? "" : byMeType.getLabDescrizione());
        sb.append(", zone=").append(zone == null ? "" : zone.getLabDescrizione());
        sb.append(", room=").append(room == null ? "" : room.getLabDescrizione());
        sb.append(", number=").append(number);
        // Uses the cached flag and does not recompute from the database.
        sb.append(", ").append(isConfigured() ? "Configured" : "Unconfigured");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Equality uses only device address, group index and fbId. Type, zone, room, number,
     * configurator and configured state are ignored, so copies made by the change…To methods still
     * compare equal. hashCode uses the same three fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (isNotAnEnergyControlGroup(obj)) {
            return false;
        }
        final EnergyControlGroup other = (EnergyControlGroup) obj;
        if (this.deviceAddress != other.deviceAddress && (this.deviceAddress == null || !this.deviceAddress.equals(other.deviceAddress))) {
            return false;
        }
        if (this.groupIndex != other.groupIndex) {
            return false;
        }
        if (this.energyFbId != other.energyFbId) {
            return false;
        }
        return true;
    }

    private boolean isNotAnEnergyControlGroup(Object obj) {
        return !(obj instanceof EnergyControlGroup);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 71 * hash + (this.deviceAddress != null ? this.deviceAddress.hashCode() : 0);
        hash = 71 * hash + this.groupIndex;
        hash = 71 * hash + this.energyFbId;
        return hash;
    }
}
