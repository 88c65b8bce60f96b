/*
 * RF device record that tags itself with its device interface type and carries lists of channel,
 * group, base station and up/down scene button descriptions. The constructor sets that type first
 * and then zeroes the numeric fields, including a long serial. The list getters return the stored
 * references, null until something fills them. The constants are not mapped; EMPTY_FLAGS is also
 * the default idRFDevices of a scene button.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.RFDevicesQuery;

import java.util.List;

/**
 * Dispositivo RF
 */
@TableKey(name = "id")
public class RFDevices extends RFDevicesQuery implements IGenericRecord, Cloneable {

    /**
     * Valore di flag vuoto<br>
     * campo transiente - non mappato
     */
    public static final int EMPTY_FLAGS = -1;

    /**
     * Indice di gruppo non definito<br>
     * campo transiente - non mappato
     */
    public static final int UNDEFINED_GROUP_INDEX = 0;

    /**
     * Da utilizzare con {@link #setDeviceInterfaceType(String)}<br>
     * campo transiente - non mappato
     */
    public static final String DEVICE_INTERFACE_TYPE = "RFDevices";


    /**
     * Channel descriptions of this device, exposed through getChannelDescriptions.
     */
    private List<ChannelDescription> channelDescriptions;

    /**
     * Group descriptions, exposed through getGroupsDescriptions.
     */
    private List<GroupDescription> groupDescriptions;

    private List<DeviceDescription> baseStations;

    /**
     * Scene buttons kept in two lists, split by the up or down direction given in their names.
     */
    private List<SceneButton> upSceneButtons;

    private List<SceneButton> downSceneButtons;


    public RFDevices() {
        // Sets the inherited interface type to the "RFDevices" constant so that the record names
        // its own kind from construction onward.
        super.setDeviceInterfaceType(RFDevices.DEVICE_INTERFACE_TYPE);
        this.id= 0;
        this.idImpianto= 0;
        this.idTopologic= 0;
        this.deviceType= 0;
        this.version= 0;
        // The serial is a long, so it is given 0L.
        this.serial= 0L;
        this.flags= 0;
        this.type= 0;
    }

    public List<ChannelDescription> getChannelDescriptions(){
        return this.channelDescriptions;
    }

    public List<GroupDescription> getGroupsDescriptions(){
        return this.groupDescriptions;
    }

    public List<DeviceDescription> getBaseStations(){
        return this.baseStations;
    }

    public List<SceneButton> getUpSceneButtons(){
        return this.upSceneButtons;
    }

    public List<SceneButton> getDownSceneButtons(){
        return this.downSceneButtons;
    }


    /**
     * The clone exception is rethrown unchecked; no equality override is shown here.
     */
    @Override
    public RFDevices clone(){
        try {
            return (RFDevices)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }

}
