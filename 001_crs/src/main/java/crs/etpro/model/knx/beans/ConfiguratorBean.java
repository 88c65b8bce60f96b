/*
 * Describes a configurator device by key, physical address, group address base and type, and nests
 * the ApplicationType enum, which can be looked up by name, by int code or by group index. A
 * configurator is classified from its type together with the area and line taken from its address.
 * Beans compare and hash on all four fields. newNull returns a NullableConfiguratorBean as an
 * INullable placeholder, while instances of this class report isNull as false.
 */
package crs.etpro.model.knx.beans;

import crs.utils.DeviceUtils;
import crs.utils.INullable;
import crs.utils.tuple.Pair;

import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConfiguratorBean implements INullable, Serializable {

    public enum ConfiguratorType {

        UNDEFINED,
        BYME,
        AUDIO_CONFIGURATOR,
        BYME_3M
    }

    public enum ApplicationType {

        NONE,
        AUTOMATION,
        LOAD_MANAGER,
        CLIMATE,
        SAI,
        LOCAL_SCENE,
        GLOBAL_SCENE,
        ROUTER,
        GSM,
        USB,
        AUDIO,
        WEB_SERVER,
        ENERGY_CONTROL,
        PROGRAMMI_EVENTI;

        /**
         * Uses the constant's name as the bundle key; when the key is missing it logs at SEVERE
         * and falls back to the raw name, e.g. CLIMATE.
         */
        public String getLocalizedName(ResourceBundle bundle) {
            try {
                return bundle.getString(this.name());
            } catch (MissingResourceException e) {
                Logger.getLogger(ApplicationType.class.getName()).
                        log(Level.SEVERE, "Localized name for ApplicationType: {0} not found.", this.name());
                return this.name();
            }
        }

        /**
         * Matches the exact, case-sensitive constant name; an unknown or null string runs through
         * the loop and throws TypeNotPresentException with no cause.
         */
        public static ApplicationType convert(String type) throws TypeNotPresentException {
            for (ApplicationType applicationType : ApplicationType.values()) {
                if (applicationType.name().equals(type)) {
                    return applicationType;
                }
            }

            throw new TypeNotPresentException(type, null);
        }

        /**
         * Together with NONE, the group, scene and special tests below split all fourteen
         * constants, each falling in exactly one.
         */
        public static boolean isAGroupApplication(ApplicationType at) {
            return at == AUTOMATION || at == LOAD_MANAGER || at == ENERGY_CONTROL
                    || at == CLIMATE || at == SAI || at == AUDIO;
        }

        public static boolean isASceneApplication(ApplicationType at) {
            return at == LOCAL_SCENE || at == GLOBAL_SCENE;
        }

        public static boolean isASpecialApplication(ApplicationType at) {
            return at == ROUTER || at == GSM || at == USB
                    || at == WEB_SERVER || at == PROGRAMMI_EVENTI;
        }

        /**
         * Only LOAD_MANAGER is remapped, and only for indexes 374 to 416 inclusive: index 400
         * gives ENERGY_CONTROL, 373 or 417 keep LOAD_MANAGER, and every other source comes back
         * unchanged.
         */
        public static ApplicationType convertForGroup(ApplicationType source, int indexPart) {
            if (source == LOAD_MANAGER && isEnergyControlGroups(indexPart)) {
                return ENERGY_CONTROL;
            }
            return source;
        }

        private static boolean isEnergyControlGroups(int indexPart) {
            return indexPart >= FIRST_ENERGY_CONTROL_GROUP && indexPart <= LAST_ENERGY_CONTROL_GROUP;
        }

        /**
         * Codes 0 to 12 follow declaration order; any other value returns null, so
         * PROGRAMMI_EVENTI cannot be reached this way and callers must handle null.
         */
        public static ApplicationType convert(int idAppType) {
            switch (idAppType) {
                case 0:
                    return NONE;
                case 1:
                    return AUTOMATION;
                case 2:
                    return LOAD_MANAGER;
                case 3:
                    return CLIMATE;
                case 4:
                    return SAI;
                case 5:
                    return LOCAL_SCENE;
                case 6:
                    return GLOBAL_SCENE;
                case 7:
                    return ROUTER;
                case 8:
                    return GSM;
                case 9:
                    return USB;
                case 10:
                    return AUDIO;
                case 11:
                    return WEB_SERVER;
                case 12:
                    return ENERGY_CONTROL;
                default:
                    return null;
            }
        }
    }
    
    /**
     * Inclusive bounds of the group index range that convertForGroup treats as energy control.
     */
    public static final int FIRST_ENERGY_CONTROL_GROUP = 374;
    public static final int LAST_ENERGY_CONTROL_GROUP = 416;

    private int m_configuratorKey;
    /**
     * Stays at Constants.UNDEFINED_ID, -1, after construction until setGroupAddressBase is called.
     */
    private int m_groupAddressBase;
    private Address address;
    private ConfiguratorType m_type;

    public ConfiguratorBean(int configuratorKey, Address address) {
        this(configuratorKey, address, ConfiguratorType.BYME);
    }

    /**
     * The undefined defaults are set first and then overwritten by the arguments, so only
     * m_groupAddressBase keeps its default; the address is kept as the given reference.
     */
    public ConfiguratorBean(int configuratorKey, Address address, ConfiguratorType type) {
        m_configuratorKey = Constants.UNDEFINED_ID;
        m_groupAddressBase = Constants.UNDEFINED_ID;
        this.address = new Address(Constants.UNDEFINED_ADDRESS);
        m_configuratorKey = configuratorKey;
        this.address = address;
        m_type = type;
    }

    public int getConfiguratorKey() {
        return m_configuratorKey;
    }

    public int getGroupAddressBase() {
        return m_groupAddressBase;
    }

    public void setGroupAddressBase(int groupAddressBase) {
        this.m_groupAddressBase = groupAddressBase;
    }

    public int getPhysicalAddress() {
        return address.getPhysicalAddress();
    }

    public Address getAddress() {
        return address;
    }

    public ConfiguratorType getConfiguratorType() {
        return m_type;
    }

    public static boolean isBymeNotSaiConfigurator(Address address, ConfiguratorType type) {
        final Pair<Integer, Integer> areaLine = DeviceUtils.getAreaLine(address.getPhysicalAddress());

        boolean bBymeConfigurator = (type == ConfiguratorType.BYME) || (type == ConfiguratorType.BYME_3M);
        boolean bSaiConfigurator = Pair.get1(areaLine) == 0 && Pair.get2(areaLine) == 0;
        boolean bAudioConfigurator = (type == ConfiguratorType.AUDIO_CONFIGURATOR);
        return (bBymeConfigurator && !bSaiConfigurator) || bAudioConfigurator;
    }

    public boolean isBymeNotSaiConfigurator() {
        return isBymeNotSaiConfigurator(address, m_type);
    }

    /**
     * hashCode is overridden consistently, so equal beans are found in hash-based collections.
     */
    @Override
    public boolean equals(Object obj) {
        // Equal only when class, key, type, group address base and int address all match, so a
        // NullableConfiguratorBean never equals a plain ConfiguratorBean.
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ConfiguratorBean other = (ConfiguratorBean) obj;
        if (this.m_configuratorKey != other.m_configuratorKey) {
            return false;
        }
        if (this.m_type != other.m_type) {
            return false;
        }
        if (this.m_groupAddressBase != other.m_groupAddressBase) {
            return false;
        }
        if (this.address.getPhysicalAddress() != other.address.getPhysicalAddress()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, using the int address rather than the
        // Address object, so equal beans hash alike.
        int hash = 7;
        hash = 31 * hash + m_configuratorKey;
        hash = 31 * hash + (m_type != null ? m_type.hashCode() : 0);
        hash = 31 * hash + m_groupAddressBase;
        hash = 31 * hash + (address != null ? address.getPhysicalAddress() : 0);
        return hash;
    }

    // NULLABLE
    public static ConfiguratorBean newNull() {
        return new NullableConfiguratorBean();
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
