/*
 * Declares the operations for devices with polymorphic functional blocks: detecting them,
 * shrinking a device's FBs for an fbId, propagating a DPT value, listing a DPT field's allowed
 * values, processing device, group index and scene index lists, choosing the FB to persist,
 * counting available scene activators and mapping an fbId to a base id.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IPolymorphicFbsHandler {

  /**
   * One shared String-to-String map, implicitly static and final, created empty here.
   */
  public static final Map<String, String> DEVICES_WITH_POLYMORPHIC_FBS = new HashMap<String, String>();

  public boolean hasPolymorphicFbs(DeviceBean device);

  public DeviceBean shrinkPolymorphicFbs(DeviceBean device, List<InfoBean> infos, int fbId)
      throws ModelException;

  public void propagatePolymorphicDptValue(DeviceBean device, DatapointTypeBean dpt);

  public List<String> getPolymorphicDptAvailableValues(DeviceBean device, DatapointTypeBean dpt,
      String fieldName) throws ModelException;

  public void handlePolymorphicFbs(List<InfoBean> infos, int fbId, List<DeviceBean> devices,
      List<GroupIndexBean> groupIndexes, List<SceneIndexBean> sceneIndexes);

  public FunctionalBlockBean getToPersistPolymorphicFb(DeviceBean device,
      FunctionalBlockBean fb) throws ModelException;

  public int getAvailableSceneActivatorsFbPart(List<InfoBean> infos, FunctionalBlockBean fb)
      throws PersistenceException;

  public int getBaseFbId(int fbId);

}
