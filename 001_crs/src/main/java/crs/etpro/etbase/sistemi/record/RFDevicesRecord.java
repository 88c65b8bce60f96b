/*
 * Extends an RFDevices row with a group index, an id-by-me value and an interface physical
 * address, each kept in an int field of this object. The Integer accessors box and unbox these
 * ints, so passing null to either Integer setter throws a NullPointerException. setDefault zeroes
 * those three fields together with the serial, type and flags, and toString prints them for
 * logging.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.RFDevices;

public class RFDevicesRecord extends RFDevices implements IRecordCentrale {

    /**
     * Slots 0 to 5 are sensors; 6 and 7 are the technical alarm and the remote control.
     */
    public static final int RF_DEVICE_SENSOR0 = 0;
    public static final int RF_DEVICE_SENSOR1 = 1;
    public static final int RF_DEVICE_SENSOR2 = 2;
    public static final int RF_DEVICE_SENSOR3 = 3;
    public static final int RF_DEVICE_SENSOR4 = 4;
    public static final int RF_DEVICE_SENSOR5 = 5;

    public static final int RF_DEVICE_TECHNICAL_ALLARM = 6;
    public static final int RF_DEVICE_REMOTE_CONTROL = 7;

    /**
     * These ints default to 0 until set.
     */
    private int fakeGroupIndex;
    private int fakeIdCentraleByMe;
    private int fakePhysicalAddress;

    public RFDevicesRecord() {
        super();
    }

    public Integer getGroupIndex() {
        return fakeGroupIndex;
    }

    public void setGroupIndex(Integer groupIndex) {
        this.fakeGroupIndex = groupIndex;
    }

    public Integer getIdCentraleByMe() {
        return fakeIdCentraleByMe;
    }

    /**
     * Despite the parameter name, this writes fakeIdCentraleByMe, not the group index.
     */
    public void setIdCentraleByMe(Integer groupIndex) {
        this.fakeIdCentraleByMe = groupIndex;
    }

    public void setDefault() {
        // The serial setter takes a Long, hence the boxed zero; fakeIdCentraleByMe is left
        // untouched here.
        setSerial(new Long(0));
        setInterfacePhysicalAddress(0);
        setGroupIndex(0);
        setType(0);
        setFlags(0);
    }

    public void setInterfacePhysicalAddress(int addr) {
        fakePhysicalAddress = addr;
    }

    public int getInterfacePhysicalAddress() {
        return fakePhysicalAddress;
    }

    public String toString() {
        return "serial = " + getSerial()
                + "  interfacePhysicalAddress = " + getInterfacePhysicalAddress()
                + "  groupIndex = " + getGroupIndex()
                + "  type = " + getType()
                + "  flags = " + getFlags();
    }
}
