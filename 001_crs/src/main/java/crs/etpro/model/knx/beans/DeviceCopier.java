/*
 * Builds copies of devices and some of their parts by creating fresh beans and copying each field
 * across through setters. The device copy mixes deep and shallow copying. Datapoint types,
 * functional blocks and property datapoints are rebuilt with the matching clone overloads, while
 * other members are copied as references, so the original and the copy share those objects.
 */
package crs.etpro.model.knx.beans;

import java.util.HashMap;

public class DeviceCopier {

    /**
     * Scalar and string fields are copied by value or reference. The descriptor and each available
     * channel are the same objects as in the original, so a change made through either device
     * shows in both.
     */
    public static DeviceBean clone(DeviceBean origDevice) {
        DeviceBean clonedDevice = new DeviceBean();
        clonedDevice.setAddress(origDevice.getAddress());
        clonedDevice.setChannel(origDevice.getChannel());
        clonedDevice.setDescriptor(origDevice.getDescriptor());
        clonedDevice.setId(origDevice.getId());
        clonedDevice.setName(origDevice.getName());
        clonedDevice.setClassType(origDevice.getClassType());
        clonedDevice.setSelfAssignedAddress(origDevice.getSelfAssignedAddress());
        clonedDevice.setDevUserDescription(origDevice.getDevUserDescription());
        clonedDevice.setPropertyUserDescr(origDevice.getPropertyUserDescr());
        for (BaseChannelBean availableChannel : origDevice.getAvailableChannels()) {
            clonedDevice.addAvailableChannel(availableChannel);
        }
        // Each datapoint type is rebuilt, so edits to a copy's fields or value map stay in the
        // clone.
        for (DatapointTypeBean dptBean : origDevice.getDatapointTypes()) {
            clonedDevice.addDatapointType(clone(dptBean));
        }
        for (FunctionalBlockBean fb : origDevice.getFunctionalBlocks()) {
            clonedDevice.addFunctionalBlock(clone(fb));
        }
        // group datapoints, group objects and interface objects are shared, not cloned
        for (GroupDatapointBean groupDp : origDevice.getGroupDatapoints()) {
            clonedDevice.addGroupDatapoint(groupDp);
        }
        for (GroupObjectBean go : origDevice.getGroupObjects()) {
            clonedDevice.addGroupObject(go);
        }
        for (InterfaceObjectBean io : origDevice.getInterfaceObjects()) {
            clonedDevice.addInterfaceObject(io);
        }
        // Property datapoints are rebuilt field by field through the overload below.
        for (PropertyDatapointBean propDp : origDevice.getPropertyDatapoints()) {
            clonedDevice.addPropertyDatapoint(clone(propDp));
        }
        return clonedDevice;
    }

    /**
     * Copies every field shown. The value map is placed in a new HashMap, so adding or removing
     * entries in the clone leaves the original's map unchanged, although the entry objects
     * themselves stay shared.
     */
    public static DatapointTypeBean clone(DatapointTypeBean origDptBean) {
        DatapointTypeBean clonedDptBean = new DatapointTypeBean();
        clonedDptBean.setDpid(origDptBean.getDpid());
        clonedDptBean.setDptid(origDptBean.getDptid());
        clonedDptBean.setFbid(origDptBean.getFbid());
        clonedDptBean.setPriority(origDptBean.getPriority());
        clonedDptBean.setId(origDptBean.getId());
        clonedDptBean.setName(origDptBean.getName());
        clonedDptBean.setRole(origDptBean.getRole());
        clonedDptBean.setValue(new HashMap<>(origDptBean.getValue()));
        return clonedDptBean;
    }

    /**
     * Keeps the runtime type for the vimar subclass, whose channel and classification are copied
     * first. Any other subclass comes back as a plain FunctionalBlockBean. The shared fields are
     * then set for both kinds.
     */
    public static FunctionalBlockBean clone(FunctionalBlockBean origFbBean) {
        FunctionalBlockBean clonedFbBean = new FunctionalBlockBean();
        if (origFbBean instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean) {
            clonedFbBean = new crs.etpro.model.vimar.beans.FunctionalBlockBean();
            ((crs.etpro.model.vimar.beans.FunctionalBlockBean) clonedFbBean).setChannel(
                    ((crs.etpro.model.vimar.beans.FunctionalBlockBean) origFbBean).getChannel());
            ((crs.etpro.model.vimar.beans.FunctionalBlockBean) clonedFbBean).setClassification(
                    ((crs.etpro.model.vimar.beans.FunctionalBlockBean) origFbBean).getClassification());
        }
        clonedFbBean.setFbid(origFbBean.getFbid());
        clonedFbBean.setId(origFbBean.getId());
        clonedFbBean.setName(origFbBean.getName());
        clonedFbBean.setUserDescription(origFbBean.getUserDescription());
        return clonedFbBean;
    }

    /**
     * Copies name, dpid, id, oi and pid onto a fresh PropertyDatapointBean.
     */
    public static PropertyDatapointBean clone(PropertyDatapointBean origPropDp) {
        PropertyDatapointBean clonedPropDp = new PropertyDatapointBean();
        clonedPropDp.setName(origPropDp.getName());
        clonedPropDp.setDpid(origPropDp.getDpid());
        clonedPropDp.setId(origPropDp.getId());
        clonedPropDp.setOi(origPropDp.getOi());
        clonedPropDp.setPid(origPropDp.getPid());
        return clonedPropDp;
    }
}
