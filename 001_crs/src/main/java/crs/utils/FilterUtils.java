/*
 * Looks up one property datapoint type of a device by a fixed id string. Each public finder passes
 * its own id to findDevicePropDPT. That method runs DeviceFilter over the device's properties and
 * scans the resulting map values for the first entry whose dpid matches. When no entry matches, it
 * returns the DatapointTypeBean.newNull() object instead of a plain null.
 */
package crs.utils;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;

import java.util.Collection;

/**
 * Utilities for finding datapoint types among the device properties
 *
 */
public class FilterUtils {

    /**
     * These ids are compared to getDpid() with String.equals, so they must match exactly,
     * including case.
     */
    private static final String DP_MASTER_KEYS = "dp_master_keys";
    private static final String DP_SLAVE_KEYS = "dp_slave_keys";
    private static final String DP_VALIDATOR_KEYS = "dp_validator_keys";
    private static final String DP_PIN_KEYS = "dp_pin_codes";

    private static final String DP_RF_DEVICES = "dp_rf_devices";
    private static final String DP_ENOCEAN_DEVICES = "dp_enocean_devices";

    /**
     * A new DeviceFilter is built on every call, so each finder re-filters the device's
     * properties. Any ModelException raised while filtering propagates to the caller.
     */
    private static DatapointTypeBean findDevicePropDPT(DeviceBean device, String keyDpId )
            throws ModelException {
        // searching for propDPs
        DeviceFilter filter = new DeviceFilter();
        Collection<DatapointTypeBean> propdsDpts = filter.filterDeviceProperties(device).values();
        for( DatapointTypeBean dpt: propdsDpts ) {
            // Calling equals on the constant id means a null dpid is simply a non-match. If
            // several entries share the id, the first one in the map's value iteration order wins.
            if( keyDpId.equals(dpt.getDpid()) ) {
                return dpt;
            }
        }
        return DatapointTypeBean.newNull();
    }


    public static DatapointTypeBean findSlaveKeyDPT(DeviceBean device )
            throws ModelException {
        return findDevicePropDPT(device, DP_SLAVE_KEYS);
    }


    public static DatapointTypeBean findValidatorKeyDPT(DeviceBean device ) throws ModelException {
        return findDevicePropDPT(device, DP_VALIDATOR_KEYS);
    }


    public static DatapointTypeBean findMasterKeyDPT(DeviceBean device ) throws ModelException {
        return findDevicePropDPT(device, DP_MASTER_KEYS);
    }


    public static DatapointTypeBean findPINKeyDPT(DeviceBean device ) throws ModelException {
        return findDevicePropDPT(device, DP_PIN_KEYS);
    }

    public static DatapointTypeBean findRFDevicesDPT(DeviceBean device ) throws ModelException {
        return findDevicePropDPT(device, DP_RF_DEVICES);
    }

    public static DatapointTypeBean findEnOceanDevicesDPT(DeviceBean device ) throws ModelException {
        return findDevicePropDPT(device, DP_ENOCEAN_DEVICES);
    }

}
