/*
 * Represents each device installed in a plant, keyed by idDeviceDescription. It tags itself with
 * DEVICE_INTERFACE_TYPE and defines the numeric device-type codes the program compares against. It
 * holds links to channel properties, a climatic zone, RF devices, audio zones and serial devices.
 * update copies a physical address from another device after the superclass update runs.
 * AddressComparator sorts devices by physical address.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*------------------------------------------------------------------------------------------------------------
 * Classe che implementa ogni singolo dispositivo presente su un impianto
 */


@SuppressWarnings("serial")
@TableKey(name="idDeviceDescription")
public class DeviceDescription extends DeviceDescriptionQuery implements
        IGenericRecord, Cloneable {

    /**
     * The constructor passes this value to setDeviceInterfaceType, so every instance carries it
     * from creation.
     */
    public static final String DEVICE_INTERFACE_TYPE = "DeviceDescription";

    public static final int ROUTER_DEVICE_TYPE = 112;
    /**
     * TASTIERINO_DEVICE_TYPE and SAI_TASTIERA_DIGITALE_TYPE share the value 125, so a device type
     * of 125 matches both constants.
     */
    public static final int TASTIERINO_DEVICE_TYPE = 125;
    public static final int TOUCH4M_DEVICE_TYPE = 147;
    public static final int TOUCH3M_DEVICE_TYPE = 146;
    public static final int TOUCHVTS8_DEVICE_TYPE = 166;
    public static final int TOUCH3MCOLOR_DEVICE_TYPE = 167;
    public static final int TOUCH3MVIDEOBASIC_DEVICE_TYPE = 175;
    public static final int COMUNICATORE_GSM_DEVICE_TYPE = 116;
    public static final int SENSORE_CORRENTE_DEVICE_TYPE = 110;
    public static final int INTERFACCIA_USB_DEVICE_TYPE = 124;
    /**
     * CONVIMAR_SAI_INSERITORE_DEVICE_TYPE (2) has the same value as SAI_RILEVATORE_TYPE, so code
     * that tests only the number cannot tell the two apart.
     */
    public static final int CONVIMAR_SAI_INSERITORE_DEVICE_TYPE = 2;
    public static final int CONVIMAR_SAI_LETTORE_TRANSPONDER_DEVICE_TYPE = 50;
    public static final int CONVIMAR_SAI_LETTORE_BADGE_DEVICE_TYPE = 34;
    public static final int CONVIMAR_4RICEVITORE_IR_DEVICE_TYPE = 106;
    public static final int SAI_RILEVATORE_IR_TYPE = 1;
    public static final int SAI_RILEVATORE_TYPE = 2;
    public static final int SAI_UNITA_BACKUP_TYPE = 3;
    public static final int SAI_INTERFACCIA_CONTATTI_TYPE = 4;
    public static final int SAI_ATTUATORE_TYPE = 5;
    public static final int SAI_SIRENA_TYPE = 6;
    public static final int SAI_UNITA_BACKUP_TYPE_2 = 64;
    public static final int SAI_INTERFACCIA_BUS_RF_TYPE = 67;
    public static final int SAI_INTERFACCIA_BUS_RF_TYPE_2 = 148;
    public static final int SAI_INTERFACCIA_BUS_RF_TYPE_3 = 149;
    public static final int SAI_RIVELATORE_DOPPI_TECH_TYPE = 80;
    public static final int SAI_RIVELATORE_DOPPI_TECH_TYPE_2 = 151;
    public static final int SAI_TASTIERA_DIGITALE_TYPE = 125;
    public static final int SAI_INTERFACCIA_CONTATTI_12V_TYPE = 127;
    public static final int SAI_UNITA_BACKUP_TYPE_3 = 128;
    public static final int SAI_RIVELATORE_IR_MICRO_TYPE = 129;
    public static final int SAI_RIVELATORE_IR_MINI_TYPE = 131;
    public static final int SAI_SIRENA_INTERNO_TYPE = 132;
    public static final int SAI_INTERFACCIA_2RF_TYPE = 20016;
    public static final int SAI_INTERFACCIA_2RF_TYPE_2 = 20017;
    public static final int SAI_INTERFACCIA_2RF_TYPE_3 = 20018;
    public static final int TERMOSTATO_TYPE = 108;
    public static final int TERMOSTATO_FANCOIL_TYPE = 144;
    public static final int TERMOSTATO_H_TYPE = 172;
    public static final int RADIO_FM_TYPE = 155;
    public static final int RCA_TYPE = 154;
    public static final int IR_TYPE = 158;
    public static final int WEB_SERVER_DEVICE_TYPE = 164;
    public static final int DOCKING_STATION_TYPE = 159;
    public static final int ENERGY_CONGROL_TYPE = 176;
    public static final int ENERGY_CONGROL_PROTOTYPE_VERSION = 0;
    
    /**
     * Filled once by the static block when the class loads, with 21 constants whose values are all
     * distinct, so the set holds 21 entries. For example, contains(125) is true, and since
     * TASTIERINO_DEVICE_TYPE is also 125, a keypad type passes the same test. The set is public
     * and not final, so any class can change its contents.
     */
    public static Set<Integer> ALL_SAI_BUS_TYPES = new HashSet<Integer>();
    static{
        ALL_SAI_BUS_TYPES.add(SAI_RILEVATORE_IR_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_RILEVATORE_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_UNITA_BACKUP_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_INTERFACCIA_CONTATTI_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_ATTUATORE_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_SIRENA_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_UNITA_BACKUP_TYPE_2);
        ALL_SAI_BUS_TYPES.add(SAI_INTERFACCIA_BUS_RF_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_INTERFACCIA_BUS_RF_TYPE_2);
        ALL_SAI_BUS_TYPES.add(SAI_INTERFACCIA_BUS_RF_TYPE_3);
        ALL_SAI_BUS_TYPES.add(SAI_RIVELATORE_DOPPI_TECH_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_RIVELATORE_DOPPI_TECH_TYPE_2);
        ALL_SAI_BUS_TYPES.add(SAI_TASTIERA_DIGITALE_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_INTERFACCIA_CONTATTI_12V_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_UNITA_BACKUP_TYPE_3);
        ALL_SAI_BUS_TYPES.add(SAI_RIVELATORE_IR_MICRO_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_RIVELATORE_IR_MINI_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_SIRENA_INTERNO_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_INTERFACCIA_2RF_TYPE);
        ALL_SAI_BUS_TYPES.add(SAI_INTERFACCIA_2RF_TYPE_2);
        ALL_SAI_BUS_TYPES.add(SAI_INTERFACCIA_2RF_TYPE_3);
    }

    // -------------------     Riferimenti inversi di DB

    private List<ChannelProperty> channelProperties;

    /**
     * Unlike the other links, the climatic zone is kept as a single object, not a list.
     */
    private ClimaticZone climaticZone;

    private List<RFDevices> rfDevices;

    private List<AudioZone> audioZones;

    /**
     * Read through getSerialDevice, which allows at most one entry.
     */
    private List<SerialDevice> serialDevices;

    // -------------------     Fine Riferimenti inversi di DB
    public DeviceDescription() {
        super();
        // The interface type is set right after the superclass constructor runs, before any field
        // is reset.
        super.setDeviceInterfaceType(DEVICE_INTERFACE_TYPE);
        this.id = 0;
        this.idImpianto = 0;
        this.idTopologic = 0;
        this.deviceType = 0;
        this.version = 0;
        this.idCentraleByMe = 0;
        this.physicalAddress = 0;
    }

    public ClimaticZone getClimaticZone() {
        return climaticZone;
    }

    public List<ChannelProperty> getChannelProperties() {
        return channelProperties;
    }

    public List<RFDevices> getRFDevices() {
        return rfDevices;
    }

    public List<AudioZone> getAudioZones() {
        return audioZones;
    }


    /**
     * Returns null for a missing or empty list and the only element for a one-item list. Two or
     * more entries throw a RuntimeException whose message is the deviceDescription field. The size
     * check is always enforced, unlike the assert in other records.
     */
    public SerialDevice getSerialDevice() {
        if(( serialDevices == null) || ( serialDevices.size() == 0)){
            return null;
        }
        if(serialDevices.size() > 1){
            throw new RuntimeException(deviceDescription);
        }
        return serialDevices.get(0);
    }

    public DeviceDescription clone(){
        try {
            return (DeviceDescription) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The superclass update runs first, then the physical address is taken from newDev. newDev
     * must be a DeviceDescription; any other DeviceInterface throws ClassCastException at the
     * cast.
     */
    protected void update(DeviceInterface newDev) {
        super.update(newDev);
        this.setPhysicalAddress(((DeviceDescription)newDev).getPhysicalAddress());
    }

    public void setPhysicalAddress(Integer ph_addr){
        // Delegates to the superclass setter, and update writes the new address through this
        // method.
        super.setPhysicalAddress(ph_addr);
    }

    // ========================================================================== COMPARATOR
    
    /**
    * Comparatore di DeviceDescription in base al physicalAddress
    */
    public static final class AddressComparator implements Comparator{

        /**
         * Sorts in ascending order of address. For addresses 5 and 12 it returns 5 - 12 = -7, so 5
         * comes first. A null address throws NullPointerException, and any object that is not a
         * DeviceDescription throws ClassCastException.
         */
        public int compare(Object o1, Object o2){
            DeviceDescription d1 = (DeviceDescription)o1;
            DeviceDescription d2 = (DeviceDescription)o2;
            return d1.getPhysicalAddress().intValue() - d2.getPhysicalAddress().intValue();
        }
    }
    
}
