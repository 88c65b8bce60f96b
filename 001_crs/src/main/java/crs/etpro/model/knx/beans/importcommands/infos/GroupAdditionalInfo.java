/*
 * Holds group data for an import command as plain mutable properties: an integer group index,
 * configurator address and number, plus group type, room and zone strings. No setter checks its
 * value.
 */
package crs.etpro.model.knx.beans.importcommands.infos;

public class GroupAdditionalInfo extends AdditionalInfo {

    /**
     * The three int properties default to 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    private int groupIndex;
    private int configuratorAddress;
    private int number;
    private String groupType;
    private String room;
    private String zone;

    public int getConfiguratorAddress() {
        return configuratorAddress;
    }

    public void setConfiguratorAddress(int configuratorAddress) {
        this.configuratorAddress = configuratorAddress;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getGroupType() {
        return groupType;
    }

    /**
     * Stores the argument in groupType, even though the parameter is named type.
     */
    public void setGroupType(String type) {
        this.groupType = type;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
