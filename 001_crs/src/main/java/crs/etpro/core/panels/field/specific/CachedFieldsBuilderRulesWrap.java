/*
 * Wraps another IFieldsBuilderRules and reuses the field lists it produces for a device and
 * functional block. build first asks the cache-lookup helper for a stored list, and only on a miss
 * calls the wrapped rules, stores a copy as a CachedData entry and returns a fresh copy.
 * ComparingMode values, given to the constructor, bundle ComparingRules that test a request
 * against a cached device and block, and a mode matches only when all its rules agree. Two Lookup
 * listeners, registered in the constructor, empty the whole cache whenever the online token result
 * or the plant (Impianto) result changes.
 */
package crs.etpro.core.panels.field.specific;

import crs.etpro.core.panels.IField;
import crs.etpro.core.statusbar.OnLineToken;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;

/**
 * Use the Decorator pattern to cache the result of  {@link IFieldsBuilderRules  fields builder rules}.
 */
public class CachedFieldsBuilderRulesWrap implements IFieldsBuilderRules {

    private static final Logger LOG = Logger.getLogger(CachedFieldsBuilderRulesWrap.class.getName());
    /**
     * Modes passed to the constructor, held in the order given; they are only read here to build
     * the log text.
     */
    private ComparingMode[] comparingModes;
    private IFieldsBuilderRules realRules;
    /**
     * Entries are appended on each cache miss and are only removed all at once by clearCache, so
     * the list grows until the online state or plant changes.
     */
    private List<CachedData> cache;
    private OnLineListener onLineListener;
    private PlantListener plantListener;
    private CacheDataManagement cacheDataManagement;

    /**
     * Both listeners register straight away and stay registered for the wrapper's lifetime, so any
     * online or plant change empties the cache.
     */
    public CachedFieldsBuilderRulesWrap( IFieldsBuilderRules realRules, ComparingMode... cachingModes ) {
        this.realRules = realRules;
        this.comparingModes = cachingModes;
        cache = new LinkedList<>();

        onLineListener = new OnLineListener();
        // registerToOnlineLookupListener is private to the inner class, but the enclosing class
        // may still call it.
        onLineListener.registerToOnlineLookupListener();

        plantListener = new PlantListener();
        plantListener.registerToPlantLookupListener();

        LOG.log(Level.FINE, "Create Cached for comparition {0}", comparingModeToString());
        this.cacheDataManagement = new CacheDataManagement();
    }

    @Override
    public List<IField> build( DeviceBean device, FunctionalBlockBean fb ) {
        // The address is logged in hexadecimal, so address 4354 shows as 1102.
        LOG.log(Level.FINE, "Required build for {0}-{1}. Now are present {2} device to the cache.",
                new Object[] {Integer.toHexString(device.getAddress()), fb.getFbid(), cache.size() } );

        // A null result means no cached entry matched this device and block.
        List<IField> result = cacheDataManagement.findCachedData(device, fb);
        if (result == null) {
            // On a miss the wrapped rules compute the list and it is stored before the copy below
            // is returned, so the next matching request is served from the cache.
            result = requestRealData(device, fb);
            addDataToCache(device, fb, result);
            LOG.log(Level.FINE, "\t Created and added to cache a list of {0} fields.",
                                                    new Object[] {result.size()});
        } else {
            LOG.log(Level.FINE, "\t Use cached result. Now are present {0} device to the cache.",
                                                    new Object[] {result.size() });
        }

        // Return a copy so the caller never gets the list itself
        return new LinkedList<>(result);
    }

    /**
     * Calls the wrapped rules directly, with no lookup in and no write to the cache.
     */
    public List<IField> requestRealData( DeviceBean device, FunctionalBlockBean fb ) {
        return realRules.build(device, fb);
    }

    /**
     * The ArrayList copy keeps later changes to the list from the wrapped rules out of the cached
     * entry; the new entry is returned to the caller.
     */
    public CachedData addDataToCache( DeviceBean device, FunctionalBlockBean fb, List<IField> result ) {
        CachedData cachedData = new CachedData(device, fb, new ArrayList<>(result));
        cache.add(cachedData );
        return cachedData;
    }
    
    /**
     * Drops every entry at once, whatever the device, block or mode.
     */
    private void clearCache() {
        cache.clear();
        LOG.log(Level.FINE, "Cache cleared");
    }

    /**
     * For modes DEVICE_TYPE and FUNCTIONAL_BLOCK_ID the loop yields "DEVICE_TYPE,
     * FUNCTIONAL_BLOCK_ID, " and the trailing separator is cut to give "DEVICE_TYPE,
     * FUNCTIONAL_BLOCK_ID".
     */
    private String comparingModeToString() {
        StringBuilder builder = new StringBuilder();
        for (ComparingMode comparingMode : comparingModes) {
            builder.append(comparingMode).append(", ");
        }
        // remove last ", "
        builder.delete(builder.length() - 2, builder.length());
        return builder.toString();
    }
    
    /**
     * Each constant groups one or more rules; DEVICE_MODEL combines the type and version checks,
     * so two devices match only if both agree.
     */
    public enum ComparingMode {

        DEVICE(new DeviceKeyRule()),
        DEVICE_MODEL(new DeviceTypeRule(), new DeviceVersionRule()),
        DEVICE_TYPE(new DeviceTypeRule()),
        DEVICE_VERSION(new DeviceVersionRule()),
        DEVICE_CHANNEL(new DeviceChannelRule()),
        DEVICE_NAME(new DeviceNameRule()),
        DEVICE_ADDRESS(new DeviceAddressRule()),
        FUNCTIONAL_BLOCK(new FbKeyRule()),
        FUNCTIONAL_BLOCK_ID(new FbIdRule()),
        FUNCTIONAL_BLOCK_NAME(new FbNameRule());
        ComparingRules[] rules;

        ComparingMode( ComparingRules... rules ) {
            this.rules = rules;
        }

        /**
         * Logical AND of the mode's rules, stopping at the first rule that fails; every constant
         * here has at least one rule.
         */
        boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            for (ComparingRules cachingComparingRules : rules) {
                if (!cachingComparingRules.areEquals(device, fb, cachedDevice, cachedFb)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Two null descriptors match through the identity check, one null descriptor never matches,
     * and otherwise the device types are compared with ==.
     */
    private static class DeviceTypeRule implements ComparingRules {

        @Override
        public boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            DescriptorBean descriptor = device.getDescriptor();
            DescriptorBean cachedDescriptor = cachedDevice.getDescriptor();
            return descriptor == cachedDescriptor
                    || descriptor != null && cachedDescriptor != null
                    && (descriptor.getDeviceType() == cachedDescriptor.getDeviceType());
        }
    }

    /**
     * Same null handling as DeviceTypeRule, but the descriptor versions are compared with ==.
     */
    private static class DeviceVersionRule implements ComparingRules {

        @Override
        public boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            DescriptorBean descriptor = device.getDescriptor();
            DescriptorBean cachedDescriptor = cachedDevice.getDescriptor();
            return descriptor == cachedDescriptor
                    || descriptor != null && cachedDescriptor != null
                    && (descriptor.getVersion() == cachedDescriptor.getVersion());
        }
    }

    /**
     * Matches the same device object, or two non-null devices whose addresses are equal; the
     * functional blocks are ignored.
     */
    private static class DeviceAddressRule implements ComparingRules {

        @Override
        public boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            return device == cachedDevice ||
                    (device != null && cachedDevice != null && device.getAddress() == cachedDevice.getAddress());
        }
    }

    /**
     * Distinct devices are compared by id with equals, so their ids must be non-null when the
     * devices are not the same object.
     */
    private static class DeviceKeyRule implements ComparingRules {

        @Override
        public boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            return device == cachedDevice ||
                    (device != null && cachedDevice != null && device.getId().equals(cachedDevice.getId()));
        }
    }

    /**
     * Channels are compared with equals, so the requested device's channel must be non-null when
     * the devices differ.
     */
    private static class DeviceChannelRule implements ComparingRules {

        @Override
        public boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            return device == cachedDevice
                    || device != null && cachedDevice != null
                    && device.getChannel().equals(cachedDevice.getChannel());
        }
    }

    /**
     * Names are compared with equals, so the requested device's name must be non-null when the
     * devices differ.
     */
    private static class DeviceNameRule implements ComparingRules {

        @Override
        public boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            return device == cachedDevice
                    || device != null && cachedDevice != null
                    && device.getName().equals(cachedDevice.getName());
        }
    }

    /**
     * Looks only at the functional blocks; distinct blocks match when their ids are equal by
     * equals.
     */
    private static class FbKeyRule implements ComparingRules {

        @Override
        public boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            return fb == cachedFb
                    || fb != null && cachedFb != null
                    && fb.getId().equals(cachedFb.getId());
        }
    }

    /**
     * Distinct non-null blocks match when getFbid values are equal by ==.
     */
    private static class FbIdRule implements ComparingRules {

        @Override
        public boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            return fb == cachedFb
                    || fb != null && cachedFb != null
                    && fb.getFbid() == cachedFb.getFbid();
        }
    }

    /**
     * Distinct non-null blocks match when their names are equal, so the requested block's name
     * must be non-null.
     */
    private static class FbNameRule implements ComparingRules {

        @Override
        public boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedFb ) {
            return fb == cachedFb
                    || fb != null && cachedFb != null
                    && fb.getName().equals(cachedFb.getName());
        }
    }

    /**
     * Each rule receives both the requested and the cached pair and may ignore either the devices
     * or the blocks.
     */
    private interface ComparingRules {

        boolean areEquals( DeviceBean device, FunctionalBlockBean fb, DeviceBean cachedDevice, FunctionalBlockBean cachedfb );
    }

    /**
     * Non-static, so resultChanged can reach the enclosing wrapper's changeOnlineState.
     */
    public class OnLineListener implements LookupListener {

        protected Lookup.Result<OnLineToken> onlineTokenResult = null;
        /**
         * Taken once from the token's getInstance when the listener is created.
         */
        protected OnLineToken onLineToken = OnLineToken.getInstance();

        private void registerToOnlineLookupListener() {
            onlineTokenResult = CoreUtils.getBusinessLogic().getLookup().lookupResult(OnLineToken.class);
            onlineTokenResult.addLookupListener(this);
            // The result is queried once because a NetBeans Lookup.Result only starts firing
            // change events after its items have been requested.
            onlineTokenResult.allItems();
        }

        protected boolean isOnLineMode() {
            return onLineToken.getMode().equals(OnLineToken.State.ONLINE);
        }

        @Override
        public void resultChanged( LookupEvent le) {
            changeOnlineState();
        }
    }
    public class PlantListener implements LookupListener {

        protected Lookup.Result<Impianto> plantResult = null;

        private void registerToPlantLookupListener() {
            plantResult = CoreUtils.getBusinessLogic().getLookup().lookupResult(Impianto.class);
            plantResult.addLookupListener(this);
            // Queried for the same reason as the online result, so plant changes are reported.
            plantResult.allItems();
        }

        @Override
        public void resultChanged( LookupEvent le) {
            changePlant();
        }
    }

    /**
     * Entries built in one online state are not reused after a switch.
     */
    private void changeOnlineState() {
        LOG.log(Level.FINE, "Online state change");
        clearCache();
    }

    /**
     * Entries built for the previous plant are discarded.
     */
    private void changePlant() {
        LOG.log(Level.FINE, "Plant change");
        clearCache();
    }
}
