package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DpBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.InterfaceObjectBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;

import java.util.HashSet;
import java.util.Set;

public class DeviceBeanMerger {

  @Deprecated
  public static void mergeBindedData(DeviceBean targetDevice, DeviceBean sourceDevice) {

    // Dpids are collected once up front, so dpts added during the loop are not rechecked against
    // later source dpts.
    Set<String> targetDpids = new HashSet<String>();
    // A little optimisation. We won't use any more targetDevice.getDatapointTypes()
    // but only targetDevice.addDatapointType()
    for (DatapointTypeBean targetDpt : targetDevice.getDatapointTypes()) {
      targetDpids.add(targetDpt.getDpid());
    }

    for (DatapointTypeBean sourceDpt : sourceDevice.getDatapointTypes()) {
      String sourceDpid = sourceDpt.getDpid();
      // If we find a dpt with different dpid in the source device BUT...
      if (!targetDpids.contains(sourceDpid)) {
        // Null when the dpid has neither a property nor a group datapoint; that dpt is then
        // skipped entirely.
        DpBean dpBean = getDp(sourceDevice, sourceDpid);
        // We must add the complete datapoint to the target device.
        // So the source must be a property or group datapoint.
        if (dpBean != null) {
          add(targetDevice, sourceDevice, sourceDpt, dpBean);
        }
      }
    }
  }

  /**
   * The dpt is added even when the datapoint could not be copied because its interface or group
   * object was missing.
   */
  private static void add(DeviceBean targetDevice, DeviceBean sourceDevice,
      DatapointTypeBean toAddDpt, DpBean relatedDpBean) {

    if (relatedDpBean instanceof PropertyDatapointBean) {
      PropertyDatapointBean propDpBean = (PropertyDatapointBean) relatedDpBean;
      DeviceBeanMerger.addProperty(targetDevice, sourceDevice, propDpBean);
    } else if (relatedDpBean instanceof GroupDatapointBean) {
      GroupDatapointBean goDpBean = (GroupDatapointBean) relatedDpBean;
      DeviceBeanMerger.addGroup(targetDevice, sourceDevice, goDpBean);
    } else {
      // Unhandled DpBean subtype.
      assert false : "While merging device \"" + sourceDevice.getName()
          + "\" with address [" + sourceDevice.getAddress() + "], found a DPT with dpid \""
          + relatedDpBean.getDpid() + "\" but found unhandled related inherited DpBean \""
          + relatedDpBean.getClass().getName() + "\".";
    }

    // Add the original dpt in any case.
    targetDevice.addDatapointType(toAddDpt);

  }

  private static void addProperty(DeviceBean targetDevice, DeviceBean sourceDevice,
      PropertyDatapointBean toAddPropDpBean) {
    // We must add "everything":
    // A datapoint property, an InterfaceObject, the original dpt.
    // Search the InterfaceObject related to this property and add it.
    int relatedIoOi = toAddPropDpBean.getOi();
    // Null here means the property datapoint and its object are both left out.
    InterfaceObjectBean relatedIoBean = DeviceBeanMerger.findInterfaceObject(sourceDevice, relatedIoOi);
    // We hope to find the class. Otherwise, there is some really mess.
    if (relatedIoBean != null) {
      // Check whether the target device already has the related io.
      boolean bAlreadyFoundIoBean = false;
      // Objects are matched by oi alone, so a target object with the same oi is kept and the
      // source one is dropped.
      for (InterfaceObjectBean targetIoBean : targetDevice.getInterfaceObjects()) {
        if (targetIoBean.getOi() == relatedIoOi) {
          bAlreadyFoundIoBean = true;
          break;
        }
      }
      // If it's new, add the related io to the target device.
      if (!bAlreadyFoundIoBean) {
        targetDevice.addInterfaceObject(relatedIoBean);
      }
      // Add the properties to the target device.
      targetDevice.addPropertyDatapoint(toAddPropDpBean);
    }
  }

  private static void addGroup(DeviceBean targetDevice, DeviceBean sourceDevice,
      GroupDatapointBean toAddGroupDpBean) {
    // We must add "everything":
    // A Group datapoint, a GroupObject, the original dpt.
    // Search the GroupObject related to this group and add it.
    int relatedGoNumber = toAddGroupDpBean.getGoNumber();
    GroupObjectBean relatedGoBean = DeviceBeanMerger.findGroupObject(sourceDevice, relatedGoNumber);
    // We hope to find the class. Otherwise, there is some really mess.
    if (relatedGoBean != null) {
      // Check whether the target device already has the related go.
      boolean bAlreadyFoundGoBean = false;
      // Group objects are matched by number alone; an existing one with the same number wins.
      for (GroupObjectBean targetGoBean : targetDevice.getGroupObjects()) {
        if (targetGoBean.getGoNumber() == relatedGoNumber) {
          bAlreadyFoundGoBean = true;
          break;
        }
      }
      // If it's new, add the related go to the target device.
      if (!bAlreadyFoundGoBean) {
        targetDevice.addGroupObject(relatedGoBean);
      }
      // Add the Groups to the target device.
      targetDevice.addGroupDatapoint(toAddGroupDpBean);
    }
  }

  /**
   * Scans all objects without breaking, so with duplicate oi values the last match is returned.
   */
  private static InterfaceObjectBean findInterfaceObject(DeviceBean device, int relatedIoOi) {
    InterfaceObjectBean result = null;
    for (InterfaceObjectBean ioBean : device.getInterfaceObjects()) {
      if (ioBean.getOi() == relatedIoOi) {
        result = ioBean;
      }
    }
    // If we don't find the class, there is some really mess!
    assert result != null : "While merging device \"" + device.getName()
        + "\" with address [" + device.getAddress() + "], found a Property DP with oi ["
        + relatedIoOi + "] but can't find related InterfaceObjectBean.";
    return result;
  }

  /**
   * Like findInterfaceObject: no break, so the last object with the number wins.
   */
  private static GroupObjectBean findGroupObject(DeviceBean device, int relatedGoNumber) {
    GroupObjectBean result = null;
    for (GroupObjectBean goBean : device.getGroupObjects()) {
      if (goBean.getGoNumber() == relatedGoNumber) {
        result = goBean;
      }
    }
    // If we don't find the class, there is some really mess!
    assert result != null : "While merging device \"" + device.getName()
        + "\" with address [" + device.getAddress() + "], found a Group DP with goNumber ["
        + relatedGoNumber + "] but can't find related GroupObjectBean.";
    return result;
  }

  /**
   * Group datapoints are searched after property ones, so if both share a dpid the group datapoint
   * is returned.
   */
  private static DpBean getDp(DeviceBean device, String dpid) {
    DpBean result = null;
    for (PropertyDatapointBean propDp : device.getPropertyDatapoints()) {
      if (propDp.getDpid().equals(dpid)) {
        result = propDp;
        break;
      }
    }
    for (GroupDatapointBean groupDp : device.getGroupDatapoints()) {
      if (groupDp.getDpid().equals(dpid)) {
        result = groupDp;
        break;
      }
    }
    assert result != null : "While merging device \"" + device.getName()
        + "\" with address [" + device.getAddress() + "], found a DPT with dpid \""
        + dpid + "\" but can't find related PropertyDatapointBean or GroupDatapointBean.";
    return result;
  }
}
