/*
 * Produces a copy of a device that keeps only the functional blocks the index handler reports as
 * configured for one configurator key at the device's address. The original is filtered first,
 * then cloned through DeviceCopier, and the clone's block list is replaced with the filtered
 * blocks.
 */
package crs.etpro.model.knx.beans;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;

import java.util.LinkedList;
import java.util.List;

public class DeviceBeanStripper {

    private IKnxIndexHandler indexHandler;
    private int configuratorKey;

    public DeviceBeanStripper(IKnxIndexHandler indexHandler, int configuratorKey) {
        this.indexHandler = indexHandler;
        this.configuratorKey = configuratorKey;
    }
    
    /**
     * Filtering runs on the original before cloning. The blocks put back into the copy are the
     * original's own instances, not the clones DeviceCopier made, which are discarded by the
     * clear. Clearing touches only the copy's list, because the clone has a list of its own.
     */
    public DeviceBean stripDevice(DeviceBean deviceImage) throws ModelException {
        List<FunctionalBlockBean> configuredFunctionalBlocks =
                configuredFunctionalBlockIn(deviceImage);
        DeviceBean strepDevice = DeviceCopier.clone(deviceImage);
        strepDevice.getFunctionalBlocks().clear();
        for (FunctionalBlockBean functionalBlockBean : configuredFunctionalBlocks) {
            strepDevice.addFunctionalBlock(functionalBlockBean);
        }
        return strepDevice;
    }

    private List<FunctionalBlockBean> configuredFunctionalBlockIn(
            DeviceBean deviceBean) throws ModelException {
        List<FunctionalBlockBean> allFBs = deviceBean.getFunctionalBlocks();
        List<FunctionalBlockBean> configuredFBs = new LinkedList<FunctionalBlockBean>();
        for (FunctionalBlockBean fb : allFBs) {
            if (isConfigured(deviceBean.getAddress(), fb)) {
                configuredFBs.add(fb);
            }
        }
        return configuredFBs;
    }

    private boolean isConfigured(int deviceAddress, FunctionalBlockBean fb)
            throws ModelException {
        // Any ModelException from the lookup propagates out of stripDevice, and no copy is
        // returned.
        return indexHandler.hasFunctionalBlock(configuratorKey, deviceAddress, fb.getFbid()); 
    }

}
