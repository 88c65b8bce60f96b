/*
 * Models a radio device and converts it to and from the per-device arrays kept in a
 * DatapointTypeBean value map. A static block fills two lookup maps from each RadioTypes constant:
 * one to a lowercase name and one to a small integer category. The static converters read those
 * maps, and unknown input gives "unknown", -1 or null. getDevices reads each map value as a
 * four-element array of serial number, address, type name and index. setDevice writes the same
 * layout under the key from getKey, so the two methods must change together.
 */
package crs.etpro.model.vimar.beans.wireless;

import crs.etpro.model.knx.beans.DatapointTypeBean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioDevice extends AbstractWirelessDevice<RadioTypes> {
    
    //-------------
    // Class constants
    public static final int RADIO_GATEWAY_DEVICE_TYPE = 0x43;
    public static final String GATEWAY_NAME = "ConvimarSAIInterfacciaRadio";// Costante scomoda...ma serve per identificare
    
    /**
     * Integer categories returned by getIntegerType; both alarm types share the value 6.
     */
    public static final int ALLARME_TYPE = 6;
    public static final int SENSORE_TYPE = 7;
    public static final int TELECOMANDO_TYPE = 8;

    
    
    //----------, 
    static final int SAI_BUS_TELECOMANDO_RF = 20014;  //dpt bus telecomando
    /**
     * These numbers equal the RadioTypes values: 20005 is SENSORE, 20003 is ALLARME_TECNICO and
     * 20012 is ALLARME_INCENDIO, while 20014 above is TELECOMANDO.
     */
    static final int SAI_RF_CONTATTO_MAGNETICO = 20005; // dpt radio
    static final int SAI_RF_ALLARME_TECNICO = 20003; // dpt radio
    static final int SAI_RF_ALLARME_INCENDIO = 20012;
    
    //-------------
    // Static members
    private static Map<RadioTypes, String> s_str2TypeMap = new HashMap<RadioTypes, String>(3);
    private static Map<RadioTypes, Integer> s_str2IntTypeMap;

    static {
        // Each name here is the exact string stored in position 2 of a datapoint array, and
        // getTypeFromString matches it case-sensitively.
        s_str2TypeMap.put(RadioTypes.ALLARME_TECNICO, "allarme_tecnico");
        s_str2TypeMap.put(RadioTypes.ALLARME_INCENDIO, "allarme_incendio");
        s_str2TypeMap.put(RadioTypes.SENSORE, "sensore");
        s_str2TypeMap.put(RadioTypes.TELECOMANDO, "telecomando");
        
        s_str2IntTypeMap = new HashMap<RadioTypes, Integer>(3);
        s_str2IntTypeMap.put(RadioTypes.ALLARME_TECNICO, ALLARME_TYPE);
        s_str2IntTypeMap.put(RadioTypes.ALLARME_INCENDIO, ALLARME_TYPE);
        s_str2IntTypeMap.put(RadioTypes.SENSORE, SENSORE_TYPE);
        s_str2IntTypeMap.put(RadioTypes.TELECOMANDO, TELECOMANDO_TYPE);
        
    }
    
    
    //-------------
    // Constructors
    public RadioDevice(BigInteger serialNumber, int address, RadioTypes type, int index) {
        super(serialNumber, address, index, type);
    }
    
    
    //-------------
    // Static methods
    public static String getStringFromType(RadioTypes type) {
        // An unmapped type or a null argument gives "unknown".
        String ret = s_str2TypeMap.get(type);
        if (ret == null) {
            ret = "unknown";
        }
        return ret;
    }
    
    public static int getIntegerFromType(RadioTypes type) {
        Integer ret = s_str2IntTypeMap.get(type);
        if (ret == null) {
            ret = -1;
        }
        return ret;
    }
    
    /**
     * Scans the name map linearly. With no match it returns null, or throws AssertionError when
     * assertions are enabled; a null argument never matches.
     */
    public static RadioTypes getTypeFromString(String string) {
        RadioTypes type = null;
        for (Map.Entry<RadioTypes, String> entry : s_str2TypeMap.entrySet()) {
            if (entry.getValue().equals(string)) {
                type = entry.getKey();
                break;
            }
        }
        assert type != null;
        return type;
    }
    
    public static RadioTypes getTypeFromInteger(int value) {
        RadioTypes type = null;
        for (Map.Entry<RadioTypes, Integer> entry : s_str2IntTypeMap.entrySet()) {
            // The int is autoboxed for Integer.equals. The value 6 matches both alarm types, so
            // which of them comes back follows the HashMap iteration order.
            if (entry.getValue().equals(value)) {
                type = entry.getKey();
                break;
            }
        }
        assert type != null;
        return type;
    }
    
    

    @Override
    public int getDeviceType() {
        // Returns the enum's own numeric value, e.g. 20014 for TELECOMANDO.
        return getType().getValue();
    }

    @Override
    public int getIntegerType() {
        // Every RadioTypes constant is mapped, so a non-null type yields 6, 7 or 8; a null type
        // makes the lookup return null and the unboxing throw.
        return RadioDevice.s_str2IntTypeMap.get(getType()).intValue();
    }
   
    
    
    //-------------
    // Static methods
    
    /**
     * Builds the list of devices found in the given datapoint.
     * The datapoint value holds one array per device.
     *
     * @param devices the datapoint
     */
    public static List<RadioDevice> getDevices(DatapointTypeBean devices) {
        List<RadioDevice> result = new ArrayList<RadioDevice>();

        Map<String, Object> values = devices.getValue();

        for (Object value : values.values()) {

            // Each value must be an Object[] of at least four items in the order setDevice writes.
            // Any other shape fails with ClassCastException or ArrayIndexOutOfBoundsException.
            Object[] list = (Object[]) value;

            BigInteger serialNumber = (BigInteger) list[0];
            BigInteger address = (BigInteger) list[1];
            String type = (String) list[2];
            BigInteger index = (BigInteger) list[3];

            // BigInteger.intValue keeps only the low 32 bits, so larger address or index values
            // wrap.
            RadioDevice device = new RadioDevice(serialNumber, address.intValue(), RadioDevice.getTypeFromString(type), index.intValue());
            
            result.add(device);

        }        
        
        return result;
    }
    
    
    
    /**
     * Puts the device array into the map returned by dpt.getValue, under the key from getKey, and
     * returns dpt.
     */
    public static DatapointTypeBean setDevice(DatapointTypeBean dpt, AbstractWirelessDevice device) {
     
        int address, index;
        Object[] list = new Object[4];

        list[0] = device.getSerialNumber();

        address = device.getAddress();
        // Address and index go through their decimal strings into BigInteger, e.g. 5 becomes
        // BigInteger 5, which getDevices turns back with intValue.
        list[1] = new BigInteger(Integer.toString(address));

        // The cast needs a device typed with RadioTypes; any other type throws ClassCastException.
        list[2] = getStringFromType((RadioTypes)device.getType());

        index = device.getIndex();
        list[3] = new BigInteger(Integer.toString(index));

        Map<String, Object> dict = dpt.getValue();

        int key = getKey(dpt);
        dict.put(Integer.toString(key), list);
        return dpt;
    }

    
    
}
