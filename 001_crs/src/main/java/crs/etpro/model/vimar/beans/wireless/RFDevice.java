/*
 * Models an RF wireless device and maps it to and from five-slot rows of a DatapointTypeBean map:
 * serial, address, type name, index and link1. It follows the same pattern as the EnOcean class:
 * static tables pair each RFTypes constant with a row string and an integer code, getDevices
 * parses rows into devices, and the setDevice overloads append a row under the next key from
 * getKey. Equality and hashing are inherited, so link1 plays no part in them.
 */
package crs.etpro.model.vimar.beans.wireless;

import crs.etpro.model.knx.beans.DatapointTypeBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RFDevice extends AbstractWirelessDevice<RFTypes>
{
    // -------------------- Fields --------------------
    protected int m_link1;

    // -------------------- Constants --------------------
    public static final int GATEWAY_DEVICE_TYPE = 148;
    public static final String GATEWAY_NAME = "ConvimarSAIInterfacciaRF";
    /*
     * PRODUCT CODES
     */
    static final int SAI_2RF_RIVELATORE_IR = 0x4E20;
    static final int SAI_2RF_CONTATTO_MAGNETICO = 0x4E21;
    static final int SAI_2RF_RIVELATORE_DI_ACQUA = 0x4E22;
    static final int SAI_BUS_TELECOMANDO_2RF_BIDIREZIONALE = 0x4E2F;
    static final int SIRENA_ESTERNO = 0x4E34;

    // -------------------- Class data --------------------
    private static Map<RFTypes, String> s_str2TypeMap = new HashMap<>(5);

    static {
        s_str2TypeMap.put(RFTypes.SENSORE_IR, "sensore_ir");
        s_str2TypeMap.put(RFTypes.INGRESSO_SENSORE_IR, "ingresso_sensore_ir");
        s_str2TypeMap.put(RFTypes.SENSORE_ALLAGAMENTO, "sensore_allagamento");
        s_str2TypeMap.put(RFTypes.SIRENA, "sirena");
        s_str2TypeMap.put(RFTypes.TELECOMANDO, "telecomando");
        s_str2TypeMap.put(RFTypes.CONTATTO_MAGNETICO, "contatto_magnetico");
        s_str2TypeMap.put(RFTypes.CONTATTO_MAGNETICO_FINE_ALLARME, "contatto_magnetico_fine_allarme");
    }

    /**
     * The codes are not enum positions: TELECOMANDO is 2 and SIRENA 14, for example.
     */
    private static Map<RFTypes, Integer> s_str2IntTypeMap;
    static {
        s_str2IntTypeMap = new HashMap<>(5);
        s_str2IntTypeMap.put(RFTypes.SENSORE_IR, 10);
        s_str2IntTypeMap.put(RFTypes.INGRESSO_SENSORE_IR, 11);
        s_str2IntTypeMap.put(RFTypes.SENSORE_ALLAGAMENTO, 9);
        s_str2IntTypeMap.put(RFTypes.SIRENA, 14);
        s_str2IntTypeMap.put(RFTypes.TELECOMANDO, 2);
        s_str2IntTypeMap.put(RFTypes.CONTATTO_MAGNETICO, 12);
        s_str2IntTypeMap.put(RFTypes.CONTATTO_MAGNETICO_FINE_ALLARME, 13);
    }

    // -------------------- Construction --------------------
    public RFDevice(BigInteger serialNumber, int address, RFTypes type,
                         int index,
                         int link1)
    {
        super(serialNumber, address, index, type);
        m_link1 = link1;
    }

    /**
     * link1 stays 0.
     */
    public RFDevice(BigInteger serialNumber, int address, RFTypes type,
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


    public static String getStringFromType(RFTypes type) {
        String ret = s_str2TypeMap.get(type);
        if (ret == null) ret = "unknown";
        return ret;
    }

    public static int getIntegerFromType(RFTypes type) {
        Integer ret = s_str2IntTypeMap.get(type);
        if (ret == null) ret = -1;
        return ret;
    }

    /**
     * An unmatched string, including the "unknown" written for unmapped types, returns null, or
     * throws AssertionError with assertions enabled.
     */
    public static RFTypes getTypeFromString(String string) {
        RFTypes type = null;
        for (Map.Entry<RFTypes, String> entry : s_str2TypeMap.entrySet()) {
            if (entry.getValue().equals(string)) {
                type = entry.getKey();
                break;
            }
        }
        assert type != null;
        return type;
    }

    public static RFTypes getTypeFromInteger(int value) {
        RFTypes type = null;
        for (Map.Entry<RFTypes, Integer> entry : s_str2IntTypeMap.entrySet()) {
            if (entry.getValue().equals(value)) {
                type = entry.getKey();
                break;
            }
        }
        assert type != null;
        return type;
    }

    /**
     * Returns 0, equal to UNDEFINED_DEVICE_TYPE, for CENTRALE, TASTIERA and CONSOLE.
     */
    @Override
    public int getDeviceType() {
       return getType().getValue();
    }

    /**
     * A type with no table entry, such as CENTRALE, throws NullPointerException on unboxing rather
     * than returning -1.
     */
    @Override
    public int getIntegerType() {
        return s_str2IntTypeMap.get(getType());
    }

    // -------------------- Query --------------------
    /**
     * Creates a list of RFDevice from the given datapoint.
     *
     */
    public static List<RFDevice> getDevices(DatapointTypeBean devices) {
        List<RFDevice> result = new ArrayList<RFDevice>();
        Map<String, Object> values = devices.getValue();
        // Each value must be a five-slot array as setDevice writes it; other shapes throw
        // ClassCastException. Values larger than an int keep only their low 32 bits.
        for (Object value : values.values()) {
            Object[] list = (Object[]) value;
            BigInteger serialNumber = (BigInteger) list[0];
            BigInteger address = (BigInteger) list[1];
            String type = (String) list[2];
            BigInteger index = (BigInteger) list[3];
            BigInteger link1 = (BigInteger) list[4];


            RFDevice device = new RFDevice(serialNumber, address.intValue(),
                    getTypeFromString(type), index.intValue(), link1.intValue());

            result.add(device);
        }
        return result;
    }

    /**
     * Writes link1 as 0; the device's type must be an RFTypes constant, or the cast throws
     * ClassCastException. Each call appends a new key, so repeated calls store duplicate rows.
     */
    public static DatapointTypeBean setDevice(DatapointTypeBean dpt, AbstractWirelessDevice device) {
        Object[] list = new Object[5];
        list[0] = device.getSerialNumber();
        int address = device.getAddress();
        list[1] = new BigInteger(Integer.toString(address));
        list[2] = getStringFromType((RFTypes) device.getType());
        int index = device.getIndex();
        list[3] = new BigInteger(Integer.toString(index));
        list[4] = new BigInteger("0");


        Map<String, Object> dict = dpt.getValue();
        int key = getKey(dpt);
        dict.put(Integer.toString(key), list);
        return dpt;
    }

    /**
     * Builds the same row, with link1 taken from the argument; a null argument throws
     * NullPointerException on unboxing.
     */
    public static DatapointTypeBean setDevice(DatapointTypeBean dpt, AbstractWirelessDevice device,
                                               Integer link1) {
        Object[] list = new Object[5];
        list[0] = device.getSerialNumber();
        int address = device.getAddress();
        list[1] = new BigInteger(Integer.toString(address));
        list[2] = getStringFromType((RFTypes) device.getType());
        int index = device.getIndex();
        list[3] = new BigInteger(Integer.toString(index));

        list[4] = new BigInteger(Integer.toString(link1));

        Map<String, Object> dict = dpt.getValue();
        int key = getKey(dpt);
        dict.put(Integer.toString(key), list);
        return dpt;
    }


}
