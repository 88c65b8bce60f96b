/*
 * Clears group addresses from a device's function block in stub setups. removeFbFromIndex takes
 * the cached image of the device and lets removeGroupAddresses rewrite its group object address
 * lists. It then sends that image to the device handler's update and stores the returned bean back
 * in the cache. Removal never shortens a list: an address is replaced in place by the undefined
 * marker, so slot positions stay as they were.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.applicationlibraries.knx.stubs.ConfiguratorStub;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.vimar.beans.Constants;
import crs.etpro.model.vimar.beans.filters.DeviceFilter;
import crs.etpro.model.warning.WarningBean;
import crs.utils.TextUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

class StubGroupAddressRemover {

  static final int UNDEFINED_GROUP_ADDRESS = Constants.UNDEFINED_GROUP_ADDRESS;
  
  IKnxApplicationLibraries m_appLibs;
  DevicesCache m_devicesCache;
  
  StubGroupAddressRemover (IKnxApplicationLibraries appLibs,
    DevicesCache devicesCache)
  { 
    m_appLibs = appLibs;
    m_devicesCache = devicesCache;
  }

    
  /**
   * For each group datapoint of the function block, one related DPT name decides the rule. DPTs
   * with fixed addresses are cleared wholesale only when they are in the audio set, and are left
   * alone otherwise. Other addresses are cleared only when the configurator maps them back to the
   * given index. A failed mapping becomes a warning and the remaining addresses are still
   * processed; all warnings are logged at the end.
   */
  void removeGroupAddresses (
        Address configuratorAddress, int index,
        DeviceBean device, int fbIndex, String opMsg)
      throws ModelException
  {
    List<InfoBean> infos = new ArrayList<> ();

    DeviceFilter vimarFilter = new DeviceFilter ();
    Map<GroupDatapointBean,Set<DatapointTypeBean>>  fbGroups = 
      vimarFilter.filterFbVimarGroups (device, fbIndex);
      for (Map.Entry<GroupDatapointBean,Set<DatapointTypeBean>> fbGo : fbGroups.entrySet ())
      {
          GroupDatapointBean goDp = fbGo.getKey ();
          Set<DatapointTypeBean>   goDpts = fbGo.getValue ();
          assert goDpts.size () >= 1 : "Found [" + goDpts.size () + "] related to GroupObject [" 
              + goDp.getGoNumber () + "; expected at least one.";
          // Only the first DPT yielded by the set's iterator is used, both for the fixed-address
          // test and for the index calculation.
          DatapointTypeBean aRelatedDpt = goDpts.iterator ().next ();
          String aRelatedDptName = aRelatedDpt.getName ();
          int goNumber = goDp.getGoNumber ();
          GroupObjectBean go = findGo (infos,device, fbIndex, goNumber, opMsg);
          List<Integer> curGroupAddresses = go.getGroups ();
          if (ConfiguratorStub.DPTS_WITH_FIXED_GROUPS_ADDRESS.containsKey (aRelatedDptName))
          {
            if (IndexAsyncOpNotifierStub.FIXED_GROUP_ADDRESS_AUDIO_DPTS.contains (aRelatedDptName))
              removeAllGroupAddresses (curGroupAddresses);
          }
          else
          {
            ListIterator<Integer> it = curGroupAddresses.listIterator (); 
            while (it.hasNext ())
            {
              int curGroupAddress = it.next ();
              if (curGroupAddress != UNDEFINED_GROUP_ADDRESS)
              {
                try
                {
                  int relatedIndex = getIndex (configuratorAddress, curGroupAddress, aRelatedDpt.getName ());
                  if (relatedIndex == index)
                  {
                    // Calling remove and then add puts the marker where the old address was,
                    // before the cursor, so next continues with the following slot. For example,
                    // with index 2, [A mapping to 2, B mapping to 3] becomes [UNDEFINED, B].
                    it.remove ();
                    it.add (UNDEFINED_GROUP_ADDRESS);
                  }
                }
                catch (ApplicationLibrariesException excAppLibs)
                {
                  infos.add (new WarningBean ("audioStub: " + opMsg + " - error trying to remove groupAddress [" 
                    + curGroupAddress + "] from FB (" + device.getAddress () + "," + fbIndex
                    + "), GroupObject number [" + goNumber + "]:" + TextUtils.NEW_LINE_STR + excAppLibs));
                }
              }
            }
          }
      }
      DeviceBeanPrinter.logOperationInfos (opMsg, infos);
  }



  protected static DeviceFilter s_deviceFilter = new DeviceFilter ();
  /**
   * Returns the first group object with that number. Any count other than one adds a warning, and
   * when none is found the null GroupObjectBean from newNull is returned instead of null. fbId
   * appears only in the warning text.
   */
  protected static GroupObjectBean findGo (List<InfoBean> infos, DeviceBean device, int fbId, int goNumber, String opMsg)
  {
    List<GroupObjectBean> gos = s_deviceFilter.filterGroupObjects (device, goNumber);
    if (gos.size () != 1)
        infos.add (new WarningBean ("Error " + opMsg + "; found [" + gos.size ()
            + "] GOs for device \"" + device.getName ()
            + "\" with address [" + device.getAddress () + "], fbId [" + fbId 
            + "], go [" + goNumber + "]; expected exactly one."));
    GroupObjectBean toReturn;
    if (gos.size () >= 1)
        toReturn = gos.get (0);
    else
        toReturn = GroupObjectBean.newNull ();

    return toReturn;
  }


  /**
   * Works on the cached image found by curDev's id rather than on curDev itself, and the bean
   * returned by update replaces that image in the cache.
   */
  DeviceBean removeFbFromIndex (Address configuratorAddress, int index, DeviceBean curDev, int curFbIndex,
      String opMsg)
    throws ModelException, ApplicationLibrariesException
  {
    BigInteger curDevId = curDev.getId ();
    DeviceBean prevDevImage = m_devicesCache.getDeviceFromCache (curDevId);
    removeGroupAddresses (configuratorAddress, index, prevDevImage, curFbIndex, opMsg);
    DeviceBean updatedDev = m_appLibs.getDeviceHandler ().update (prevDevImage);
    m_devicesCache.updateDevice (updatedDev);
    return updatedDev;
  }
  

  private int getIndex (Address configuratorAddress, int curGroupAddress, String dptName) 
      throws ApplicationLibrariesException
  {
    return m_appLibs.getConfiguratorHandler ().calculateIndex (
      configuratorAddress, curGroupAddress, dptName);
  }
    

  /**
   * Replaces every defined address with the marker and keeps the list length, so [A, UNDEFINED, B]
   * becomes three markers.
   */
  private void removeAllGroupAddresses 
    (List<Integer> groupAddresses)
  {
    ListIterator<Integer> it = groupAddresses.listIterator (); 
    while (it.hasNext ())
    {
      int curGroupAddress = it.next ();
      if (curGroupAddress != UNDEFINED_GROUP_ADDRESS)
      {
        it.remove ();
        it.add (UNDEFINED_GROUP_ADDRESS);
      }
    }
  }
  
}
