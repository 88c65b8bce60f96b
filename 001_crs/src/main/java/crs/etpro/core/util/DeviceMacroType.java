package crs.etpro.core.util;

import crs.etpro.model.knx.beans.DeviceBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Returns the type of the device based on its name.
 */
public class DeviceMacroType {

    /**
     * The types we know...
     */
    public enum DeviceMacroTypes {

        /**
         * The device's type is unknown. Each device should be classified!
         */
        UNDEFINED,
        /**
         * The devices managed in the Setup wizard
         */
        SETUP,
        /**
         * The devices created in the Create Device or Create Convimar wizard
         */
        DEVICE_DESCRIPTION,
        /**
         * The devices created in the Create 3 module wizard
         */
        RF_DEVICES,
        /**
         * The devices that are communicating with setup and that are configured only with setup interfacce tools
         */
        INTERFACCIA_COMUNICATORE
    };
    /**
     * Keys are exact device names; nothing here maps to RF_DEVICES or INTERFACCIA_COMUNICATORE, so
     * those checks are true only if the map is changed elsewhere in the package.
     */
    static Map<String, DeviceMacroTypes> m_devMacroTypeMap = new HashMap<String, DeviceMacroTypes>();

    static {
        m_devMacroTypeMap.put("ByMeCentrale", DeviceMacroTypes.SETUP);
        m_devMacroTypeMap.put("Convimar2TastiBasculanti", DeviceMacroTypes.DEVICE_DESCRIPTION);
        m_devMacroTypeMap.put("Convimar2TastiBasculantiDimmer", DeviceMacroTypes.DEVICE_DESCRIPTION);
        m_devMacroTypeMap.put("Convimar2TastiBasculantiRele", DeviceMacroTypes.DEVICE_DESCRIPTION);
        m_devMacroTypeMap.put("ConvimarRouter", DeviceMacroTypes.DEVICE_DESCRIPTION);
        m_devMacroTypeMap.put("ConvimarSAILettoreTransponder", DeviceMacroTypes.DEVICE_DESCRIPTION);
        m_devMacroTypeMap.put("ConvimarSAIInseritore", DeviceMacroTypes.DEVICE_DESCRIPTION);
        m_devMacroTypeMap.put("ConvimarInterfacciaUSB", DeviceMacroTypes.DEVICE_DESCRIPTION);
        
    }

    /**
     * Check if the device is a setup
     * @param deviceBean 
     * @return 
     */
    public static boolean isSetup(DeviceBean deviceBean) 
    {
        // The result of getMacroType is never null, so equals is always defined here; a null bean
        // throws.
        return getMacroType(deviceBean).equals(DeviceMacroTypes.SETUP);
    }

    /**
     * Check if the device is a device
     * @param deviceBean 
     * @return 
     */
    public static boolean isDeviceDescription(DeviceBean deviceBean) 
    {
        return getMacroType(deviceBean).equals(DeviceMacroTypes.DEVICE_DESCRIPTION);
    }

    /**
     * Check if the device is an RF device
     * @param deviceBean 
     * @return 
     */
    public static boolean isRfDevice(DeviceBean deviceBean) 
    {
        return getMacroType(deviceBean).equals(DeviceMacroTypes.RF_DEVICES);
    }

    /**
     * Check if the device is an interface devide
     * @param deviceBean 
     * @return 
     */
    public static boolean isInterfacciaComunicatore(DeviceBean deviceBean) 
    {
        return getMacroType(deviceBean).equals(DeviceMacroTypes.INTERFACCIA_COMUNICATORE);
    }

    /**
     * Returns the macro type of the device based on the device name
     * @param deviceBean
     * @return Returns UNDEFINED macro type if the device is not mapped.
     */
    private static DeviceMacroTypes getMacroType(DeviceBean deviceBean) 
    {
        String deviceName = deviceBean.getName();
        return getMacroType(deviceName);
    }
    
    /**
     * Returns the macro type of the device based on the device name
     * @param deviceName
     * @return Returns UNDEFINED macro type if the device is not mapped.
     */
    private static DeviceMacroTypes getMacroType(String deviceName) 
    {
        // Any name not in the map, including null, gives UNDEFINED.
        return m_devMacroTypeMap.containsKey(deviceName) ? m_devMacroTypeMap.get(deviceName) : DeviceMacroTypes.UNDEFINED;
    }

    /**
     * Check if the name is a Setup
     * @param deviceName 
     * @return 
     */
    public static boolean isSetup(String deviceName) 
    {
        return getMacroType(deviceName).equals(DeviceMacroTypes.SETUP);
    }
}
