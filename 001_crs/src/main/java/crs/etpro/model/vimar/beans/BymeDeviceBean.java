/*
 * Turns the KNX device bean into a variant whose memory-mapped and polling-value datapoint getters
 * and adders each throw UnsupportedOperationException, while every other DeviceBean member is
 * inherited unchanged. Code holding a plain DeviceBean reference must check for this type before
 * reading or adding those datapoints, or it fails at runtime.
 */
package crs.etpro.model.vimar.beans;

import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.MemoryMappedDatapointBean;
import crs.etpro.model.knx.beans.PollingValueDatapointBean;

import java.util.List;

public class BymeDeviceBean extends DeviceBean {
    /**
     * The getter throws too, not only the adder, so a caller never sees an empty list for these
     * services.
     */
    @Override
    public List<MemoryMappedDatapointBean> getMemoryMappedDatapoints() {
        throw new UnsupportedOperationException("Byme devices doesn't use MemoryMapped services.");
    }
    @Override
    public void addMemoryMappedDatapoint(MemoryMappedDatapointBean aDatapoint) {
        throw new UnsupportedOperationException("Byme devices doesn't use MemoryMapped services.");
    }
    @Override
    public List<PollingValueDatapointBean> getPollingValueDatapoints() {
        throw new UnsupportedOperationException("Byme devices doesn't use PollingValue services.");
    }
    @Override
    public void addPollingValueDatapoint(PollingValueDatapointBean aDatapoint) {
        throw new UnsupportedOperationException("Byme devices doesn't use PollingValue services.");
    }
}
