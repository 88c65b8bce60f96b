/*
 * Answers functional-block questions about a device and delegates polymorphic handling to an
 * IPolymorphicFbsHandler. For devices the handler reports as having polymorphic blocks, lookups go
 * through a shrunk copy of the device and compare the fbid each block would be persisted under.
 * For other devices, fbid is matched directly against the device's own blocks. The handler is the
 * only shared state and is fixed at construction.
 */
package crs.etpro.modules.db.property;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;

import java.util.ArrayList;
import java.util.List;

public class ChannelPropertyService implements IPropertyService {

    IPolymorphicFbsHandler polymorphicFbsHandler;

    public ChannelPropertyService(IPolymorphicFbsHandler polymorphicFbsHandler) {
        this.polymorphicFbsHandler = polymorphicFbsHandler;
    }

    @Override
    public boolean hasFbIndex(List<InfoBean> infos, DeviceBean device, int fbIndex, int idCentrale) throws ModelException {
        // A null device is simply reported as lacking the index rather than raising an error.
        if (device == null) {
            return false;
        }

        return hasFunctionalBlockWhitSameFbid(infos, device, fbIndex, idCentrale);
    }

    /**
     * Convenience overload that passes a fresh InfoBean list, so the caller never sees what was
     * collected in it.
     */
    @Override
    public boolean hasFbIndex(DeviceBean device, int fbIndex, int idCentrale) throws ModelException {
        List<InfoBean> infos = new ArrayList<InfoBean>();
        return hasFbIndex(infos, device, fbIndex, idCentrale);
    }

    @Override
    public FunctionalBlockBean getCustomFunctionalBlock(DeviceBean device, int modelFbid) throws ModelException {
        if (device == null) {
            throw new ModelException("Device is null");
        }
        FunctionalBlockBean fb = getFunctionalBlockBean(device, modelFbid);

        // For polymorphic devices, the model block is mapped to the block that would be persisted;
        // otherwise the model block is returned as is. A missing fbid has already thrown
        // ModelException before this branch.
        if (isDeviceWithPolimorphicFunctionalBlock(device)) {
            return polymorphicFbsHandler.getToPersistPolymorphicFb(device, fb);
        } else {
            return fb;
        }
    }

    @Override
    public FunctionalBlockBean getModelFunctionalBlock(DeviceBean device, int fbid, int idCentrale) throws ModelException {
        if (device == null) {
            throw new ModelException("Device is null");
        }
        if (isDeviceWithPolimorphicFunctionalBlock(device)) {
            // The incoming fbid is first mapped to its base id, which is then searched among the
            // persisted fbids. Unlike the non-polymorphic branch, a miss here returns null instead
            // of throwing.
            int customFbid = polymorphicFbsHandler.getBaseFbId(fbid);
            return getPolymorphicFunctionalBlockWhitSameFbid(new ArrayList<InfoBean>(), device, customFbid, idCentrale);
        }else{
            return getFunctionalBlockBean(device, fbid);
        }
    }

    private FunctionalBlockBean getFunctionalBlockBean(DeviceBean device, int fbid) throws ModelException {
        for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
            if (fb.getFbid() == fbid) {
                return fb;
            }
        }
        throw new ModelException("Not found the fbid [" + fbid + "] in device: " + device);
    }

    private boolean hasFunctionalBlockWhitSameFbid(List<InfoBean> infos, DeviceBean device, int fbIndex, int idCentrale) throws ModelException {
        FunctionalBlockBean fb = new FunctionalBlockBean();

        // Only polymorphic devices are checked. For any other device, fb stays the placeholder
        // bean, which is never null, so the method returns true whatever fbIndex is.
        if (isDeviceWithPolimorphicFunctionalBlock(device)) {
            fb = getPolymorphicFunctionalBlockWhitSameFbid(infos, device, fbIndex, idCentrale);
        }

        return !isNullValue(fb);
    }

    private FunctionalBlockBean getPolymorphicFunctionalBlockWhitSameFbid(List<InfoBean> infos, DeviceBean device, int fbid, int idCentrale) throws ModelException {
        // infos is handed to the handler along with idCentrale. Each block of the shrunk device is
        // then matched by the fbid it would be persisted under, and the first match wins.
        DeviceBean customDevice = polymorphicFbsHandler.shrinkPolymorphicFbs(device, infos, idCentrale);
        for (FunctionalBlockBean fb : customDevice.getFunctionalBlocks()) {
            int customFbid = polymorphicFbsHandler.getToPersistPolymorphicFb(device, fb).getFbid();
            if (customFbid == fbid) {
                return fb;
            }
        }
        return null;
    }

    private boolean isDeviceWithPolimorphicFunctionalBlock(DeviceBean device) {
        return polymorphicFbsHandler.hasPolymorphicFbs(device);
    }

    private boolean isNullValue(FunctionalBlockBean fb) {
        return fb == null;
    }
}
