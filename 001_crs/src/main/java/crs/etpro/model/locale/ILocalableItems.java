/*
 * Describes a collector of values that fill placeholders in localized exception messages.
 * Implementations receive data through the memorize methods and expose it through convertionMap,
 * whose Map<String, Localable> shape is what LocalableBundle.getLocalizedMessageFor takes as its
 * conversion rules. The constants are the literal placeholder tokens, each wrapped in percent
 * signs, expected in the bundle messages.
 */
package crs.etpro.model.locale;

import crs.etpro.model.warning.FunctionalBlockInfo;
import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

import java.util.List;
import java.util.Map;

/**
 * Interface used to define what kind of data 
 * is possible to use to localize an exception message.
 * 
 * To add a new type of data use the "memorize" methods.
 * 
 * JUST REMEMBER USE THE RIGHT CONVERTER!
 * 
 */
public interface ILocalableItems {
    public static final String CHANNEL_KEY = "%CHANNEL%";
    public static final String FB_INFO_KEY = "%FB_INFO%";
    public static final String ALLREADY_IN_GROUP_KEY = "%ALLREADY_IN_GROUP%";
    public static final String COMPATIBLE_CH_LIST_KEY = "%COMPATIBLE_CHANNEL_LIST%";
    public static final String FBS_ON_INDEX = "%FBS_ON_INDEX%";
    /**
     * DEVICE_NAME_KEY, FBID_KEY, FB_DESCR_KEY and ADDRESS_KEY repeat the values of
     * FbLocalableFactory's private constants, so a change to one must be mirrored in the other.
     */
    public static final String DEVICE_NAME_KEY = "%DEVICE_NAME%";
    public static final String FBID_KEY = "%FBID%";
    public static final String FB_KEY = "%FB%";
    public static final String FB_DESCR_KEY = "%FB_DESCR%";
    public static final String PARTED_INDEX_KEY = "%INDEX%";
    public static final String PARTED_INDEX_TYPE_KEY = "%INDEX_TYPE%";
    public static final String ADDRESS_KEY = "%ADDRESS%";
    public static final String CONF_ADDR_KEY = "%CONF_ADDR%";
    
    /**
     * Keys of the returned map are meant to be the placeholder tokens declared above.
     */
    public Map<String, Localable> convertionMap();
    
    public void memorizeDeviceName(String deviceName);
    public void memorizeFb(int address, int fbId);
    public void memorizeFbId(int fbId);
    public void memorizeAddress(int address);
    public void memorizeConfiguratorAddress(int address);
    /**
     * The unparted index comes with a device address, unlike memorizePartedIndex, which takes the
     * index alone.
     */
    public void memorizeUnpartedIndex(int unpartedIndex, int address);
    public void memorizePartedIndex(int partedIndex);
    public void memorizeChannel(String channel);
    public void memorizeCompatibleChannelList(List<String> channels);
    public void memorizeSceneIndex(int unpartedIndex, int address);
    public void memorizeGroupIndex(int unpartedIndex, int address);
    /**
     * The bundle is passed in so the value can be localized while it is memorized.
     */
    public void memorizeFbInfo(String fbIndex, int configuratorAddress, int deviceAddress, ResourceBundle bundle);
    public void memorizeAllreadyInGroup(FunctionalBlockInfo[] fbInfos, ResourceBundle bundle);
    
}
