/*
 * Models an EnOcean device and converts it to and from the rows of a DatapointTypeBean map, where
 * each row is a nine-slot Object array: serial, address, type name, index, link1, link2, virtual,
 * rssi and an up-button flag. Two static lookup tables pair each EnOceanTypes constant with a
 * display string and with an integer. Rows store the string, and getDevices turns it back into a
 * constant. getDevices reads every row into a device, while the setDevice overloads build a row
 * from a device and add it under the next free key from getKey. Equality extends the base rule by
 * also comparing links for RELE devices.
 */
package crs.etpro.model.vimar.beans.wireless;

import crs.etpro.model.knx.beans.DatapointTypeBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnOceanDevice extends AbstractWirelessDevice<EnOceanTypes> {

    // -------------------- Fields --------------------
    protected int m_link1;
    protected int m_link2;
    protected int m_virtual;
    protected int m_rssi;
    protected boolean m_up = true;

    // -------------------- Constants --------------------
    public static final int GATEWAY_DEVICE_TYPE = 149;
    public static final String GATEWAY_NAME = "ConvimarInterfacciaEnOcean";

    /**
     * These two codes equal the values carried by EnOceanTypes: RELE holds the first, each other
     * constant the second.
     */
    static final int ATTUATORE_ENOCEAN_1_RELE = 0x4E2D;
    static final int COMANDO_DUE_PULSANTI_ENOCEAN = 0x4E33;

    public static final int LOCAL_SCENE_OFFSET = 512;
    public static final int GLOBAL_SCENE_OFFSET = 544;

    // -------------------- Class data --------------------
    private static Map<EnOceanTypes, String> s_str2TypeMap = new HashMap<>(9);
    static
    {
        s_str2TypeMap.put(EnOceanTypes.TASTO_PER_ON_OFF_SINISTRO, "tasto on/off sinistro");
        s_str2TypeMap.put(EnOceanTypes.TASTO_PER_DIMMER_SINISTRO, "tasto per dimmer sinistro");
        s_str2TypeMap.put(EnOceanTypes.TASTO_PER_TAPPARELLA_SINISTRO, "tasto per tapparella sinistro");// 2
        s_str2TypeMap.put(EnOceanTypes.COMANDO_SCENARIO_SINISTRO, "comando scenario sinistro");// 3
        s_str2TypeMap.put(EnOceanTypes.RELE, "rele"); // 4
        s_str2TypeMap.put(EnOceanTypes.TASTO_PER_ON_OFF_DESTRO,   "tasto on/off destro"); // 5
        s_str2TypeMap.put(EnOceanTypes.TASTO_PER_DIMMER_DESTRO, "tasto per dimmer destro");
        s_str2TypeMap.put(EnOceanTypes.TASTO_PER_TAPPARELLA_DESTRO, "tasto per tapparella destro");// 7
        s_str2TypeMap.put(EnOceanTypes.COMANDO_SCENARIO_DESTRO, "comando scenario destro");// 8
    }

    /**
     * The integers follow each constant's position in the EnOceanTypes declaration, 0 through 8.
     */
    private static Map<EnOceanTypes, Integer> s_str2IntTypeMap;
    static {
        s_str2IntTypeMap = new HashMap<>(9);
        s_str2IntTypeMap.put(EnOceanTypes.TASTO_PER_ON_OFF_SINISTRO, 0);
        s_str2IntTypeMap.put(EnOceanTypes.TASTO_PER_DIMMER_SINISTRO, 1);
        s_str2IntTypeMap.put(EnOceanTypes.TASTO_PER_TAPPARELLA_SINISTRO, 2);// 2
        s_str2IntTypeMap.put(EnOceanTypes.COMANDO_SCENARIO_SINISTRO, 3);// 3
        s_str2IntTypeMap.put(EnOceanTypes.RELE, 4); // 4
        s_str2IntTypeMap.put(EnOceanTypes.TASTO_PER_ON_OFF_DESTRO,   5); // 5
        s_str2IntTypeMap.put(EnOceanTypes.TASTO_PER_DIMMER_DESTRO, 6);
        s_str2IntTypeMap.put(EnOceanTypes.TASTO_PER_TAPPARELLA_DESTRO, 7);// 7
        s_str2IntTypeMap.put(EnOceanTypes.COMANDO_SCENARIO_DESTRO, 8);// 8
    }
    // -------------------- Construction --------------------
    public EnOceanDevice(BigInteger serialNumber, int address, EnOceanTypes type,
                         int index,
                         int link1, int link2, int virtual, int rssi) {
        super(serialNumber, address, index, type);
        m_link1 = link1;
        m_link2 = link2;
        m_virtual = virtual;
        m_rssi = rssi;
    }

    /**
     * Only virtual is set here; link1, link2 and rssi stay 0 and the up-button flag stays true.
     */
    public EnOceanDevice(BigInteger serialNumber, int address, EnOceanTypes type,
                         int index, int virtual) {
        super(serialNumber, address, index, type);
        m_virtual = virtual;
    }

    /**
     * All extra fields keep their defaults: links, virtual and rssi 0, up flag true.
     */
    public EnOceanDevice(BigInteger serialNumber, int address, EnOceanTypes type,
                         int index)
    {
        super(serialNumber, address, index, type);
    }

    /* -------------------- getters / setters -------------------- */
    /**
     * @return the link1
     */
    public int getLink1()
    {
        return m_link1;
    }

    /**
     * @param link
     *            the link1 to set
     */
    public void setLink1(int link)
    {
        this.m_link1 = link;
    }

    /**
     * @return the link2
     */
    public int getLink2()
    {
        return m_link2;
    }

    /**
     * @param link
     *            the link2 to set
     */
    public void setLink2(int link)
    {
        this.m_link2 = link;
    }

    /**
     * @return the virtual
     */
    public int getVirtual()
    {
        return m_virtual;
    }

    /**
     * @param virtual
     *            the virtual to set
     */
    public void setVirtual(int virtual)
    {
        this.m_virtual = virtual;
    }

    /**
     * @return the rssi
     */
    public int getRSSI()
    {
        return m_rssi;
    }

    /**
     * @param rssi
     *            the rssi to set
     */
    public void setRSSI(int rssi)
    {
        this.m_rssi = rssi;
    }

    /**
     * A null type, or one with no entry, yields "unknown".
     */
    public static String getStringFromType(EnOceanTypes type) {
        String ret = s_str2TypeMap.get(type);
        if (ret == null) ret = "unknown";
        return ret;
    }

    /**
     * Returns -1 for a type with no entry, though every EnOceanTypes constant has one.
     */
    public static int getIntegerFromType(EnOceanTypes type) {
        Integer ret = s_str2IntTypeMap.get(type);
        if (ret == null) ret = -1;
        return ret;
    }

    /**
     * Searches the values linearly; the strings are distinct, so at most one entry matches
     * whatever the HashMap order. An unmatched string such as "unknown" returns null, or throws
     * AssertionError when assertions are enabled.
     */
    public static EnOceanTypes getTypeFromString(String string) {
        EnOceanTypes type = null;
        for (Map.Entry<EnOceanTypes, String> entry : s_str2TypeMap.entrySet()) {
            if (entry.getValue().equals(string)) {
                type = entry.getKey();
                break;
            }
        }
        assert type != null;
        return type;
    }

    public static EnOceanTypes getTypeFromInteger(int value) {
        EnOceanTypes type = null;
        for (Map.Entry<EnOceanTypes, Integer> entry : s_str2IntTypeMap.entrySet()) {
            // value is boxed to Integer here, so equals compares numbers: 4 finds RELE.
            if (entry.getValue().equals(value)) {
                type = entry.getKey();
                break;
            }
        }
        assert type != null;
        return type;
    }

    /**
     * Gives the product code, 0x4E2D for RELE and 0x4E33 for the rest; a null type throws
     * NullPointerException.
     */
    @Override
    public int getDeviceType() {
        return getType().getValue();
    }

    /**
     * Unboxes the map entry directly, so unlike getIntegerFromType a null type throws
     * NullPointerException instead of giving -1.
     */
    @Override
    public int getIntegerType() {
        return s_str2IntTypeMap.get(getType());
    }

    // -------------------- Query --------------------
    /**
     * Creates a list of EnOceanDevice from the given datapoint.
     *
     */
    public static List<EnOceanDevice> getDevices(DatapointTypeBean devices) {
        List<EnOceanDevice> result = new ArrayList<EnOceanDevice>();
        Map<String, Object> values = devices.getValue();
        // Devices come out in the map's iteration order. Each value must be a nine-slot array laid
        // out as setDevice writes it, otherwise a cast throws ClassCastException;
        // BigInteger.intValue keeps only the low 32 bits.
        for (Object value : values.values()) {
            Object[] list = (Object[]) value;
            BigInteger serialNumber = (BigInteger) list[0];
            BigInteger address = (BigInteger) list[1];
            String type = (String) list[2];
            BigInteger index = (BigInteger) list[3];
            BigInteger link1 = (BigInteger) list[4];
            BigInteger link2 = (BigInteger) list[5];
            BigInteger virtual = (BigInteger) list[6];
            BigInteger rssi = (BigInteger) list[7];
            // Unboxes the stored flag; a null slot throws NullPointerException.
            boolean up = (boolean) list[8];

            EnOceanDevice device = new EnOceanDevice(serialNumber, address.intValue(),
                    getTypeFromString(type), index.intValue(), link1.intValue(), link2.intValue(),
                    virtual.intValue(), rssi.intValue());
            // Needed because no constructor takes the flag; without this call every device would
            // read back as up.
            device.setUpButton(up);
            result.add(device);
        }
        return result;
    }

    /**
     * Writes link1, link2 and rssi as 0, so only serial, address, type, index, virtual and the up
     * flag survive a round trip through getDevices. The device must be an EnOceanDevice with an
     * EnOceanTypes type, or the casts throw ClassCastException. Each call adds a new key, so
     * storing the same device twice yields two rows.
     */
    public static DatapointTypeBean setDevice(DatapointTypeBean dpt, AbstractWirelessDevice device) {
        Object[] list = new Object[9];
        list[0] = device.getSerialNumber();
        int address = device.getAddress();
        list[1] = new BigInteger(Integer.toString(address));
        list[2] = getStringFromType((EnOceanTypes) device.getType());
        int index = device.getIndex();
        list[3] = new BigInteger(Integer.toString(index));
        list[4] = new BigInteger("0");
        list[5] = new BigInteger("0");
        int virtual = ((EnOceanDevice)device).getVirtual();
        list[6] = new BigInteger(Integer.toString(virtual));
        list[7] = new BigInteger("0");
        list[8] = ((EnOceanDevice)device).isUpButton();

        Map<String, Object> dict = dpt.getValue();
        // With rows under keys 1 and 2 the new row goes under "3"; an empty map gives "1".
        int key = getKey(dpt);
        dict.put(Integer.toString(key), list);
        return dpt;
    }

    /**
     * Builds the same row as the shorter overload, but link1, link2 and virtual come from the
     * arguments instead of the device; a null argument throws NullPointerException when unboxed.
     * rssi is still written as 0.
     */
    public static DatapointTypeBean setDevice(DatapointTypeBean dpt, AbstractWirelessDevice device,
                                                 Integer link1, Integer link2, Integer virtual) {
        Object[] list = new Object[9];
        list[0] = device.getSerialNumber();
        int address = device.getAddress();
        list[1] = new BigInteger(Integer.toString(address));
        list[2] = getStringFromType((EnOceanTypes) device.getType());
        int index = device.getIndex();
        list[3] = new BigInteger(Integer.toString(index));


        list[4] = new BigInteger(Integer.toString(link1));
        list[5] = new BigInteger(Integer.toString(link2));
        list[6] = new BigInteger(Integer.toString(virtual));



        list[7] = new BigInteger("0");
        list[8] = ((EnOceanDevice)device).isUpButton();

        Map<String, Object> dict = dpt.getValue();
        int key = getKey(dpt);
        dict.put(Integer.toString(key), list);
        return dpt;
    }


    public boolean isUpButton() {
        return m_up;
    }

    public void setUpButton(boolean up) {
        this.m_up = up;
    }

    /**
     * Links count only when the other device is RELE: two RELE devices with identical base fields
     * but link1 of 3 and 5 differ, while two buttons with those links are equal. virtual, rssi and
     * the up flag are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EnOceanDevice)) return false;
        EnOceanDevice device = (EnOceanDevice) obj;
        boolean equals = super.equals(device);
        if (device.getType() == EnOceanTypes.RELE) {
            equals = equals && device.getLink1() == getLink1() && device.getLink2() == getLink2();
        }
        return equals;
    }

    /**
     * Adds link1 and link2 on top of the base fields' hash.
     */
    @Override
    public int hashCode()
    {
        int hash = 3;
        hash = 79 * hash + (this.m_serialNumber != null
                ? this.m_serialNumber.hashCode() : 0);
        hash = 79 * hash + this.m_address;
        hash = 79 * hash + this.m_index;
        hash = 79 * hash + this.m_link1;
        hash = 79 * hash + this.m_link2;
        return hash;
    }

    @Override
    public String toString()
    {
        return "EnOceanDevice: index=" + m_index + ", "
                        + "serialNumber=" + m_serialNumber + ", "
                        + "address=" + m_address + ", "
                        + "type=" + m_type + ", "
                        + "version=" + m_version + ", "
                        + "up=" + m_up + ", "
                        + "link1=" + m_link1 + ", "
                        + "link2=" + m_link2 + ", "
                        + "virtual=" + m_virtual + ", ";
    }
}
