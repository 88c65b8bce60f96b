/*
 * Static helpers that read one functional block's property values and work out related FB indexes.
 * They report problems by appending WarningBean entries to the caller's infos list instead of
 * throwing. findFbPropFieldValue narrows the device's properties with the shared DeviceFilter,
 * picks the DPT by name and then reads one field, returning null when either is missing.
 * getToKeepFbIndex builds an index from a given high nibble and the checked index's low nibble,
 * and can optionally confirm through existsFb that the FB exists; -1 means no usable index.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.warning.WarningBean;
import crs.utils.BitOperations;

import java.util.List;
import java.util.Map;

public class PolymorphicDeviceHelper
{
  // Attributes -----------------------------------------------------------------------------------------------------
  
  static DeviceFilter s_deviceFilter = new DeviceFilter();


  // Operations -----------------------------------------------------------------------------------------------------

  public static Object findFbPropFieldValue(
    List<InfoBean> infos,
    DeviceBean device,
    int fbIndex,
    String dptName,
    String fieldName
  ) throws ModelException
  {
    Map<PropertyDatapointBean, DatapointTypeBean> fbProps = s_deviceFilter.filterFbProperties(
      device,
      fbIndex
    );
    
    // Starting from a null DPT lets the isNull() check below detect that no property matched.
    DatapointTypeBean theDpt = DatapointTypeBean.newNull();
    
    for (Map.Entry<PropertyDatapointBean, DatapointTypeBean> prop : fbProps.entrySet())
    {
      DatapointTypeBean dpt = prop.getValue();
      // There is no break, so when several properties carry the same DPT name, the last one in map
      // iteration order is used.
      if (dpt.getName().equals(dptName))
      {
        theDpt = dpt;
      }
    }
    
    Object propFieldValueObj = null;
    
    if (theDpt.isNull())
    {
      // can't find requested dpt
      infos.add(new WarningBean(
        "Can't find dpt \"" + dptName + "\" for FB [" + fbIndex + "] of device " + device.getAddress() + "."
      ));
    }
    else
    {
      // A field that is present but holds null also returns null, with no warning, so callers
      // cannot tell that case from a missing field.
      Map<String, Object> fieldValues = theDpt.getValue();
      
      if (fieldValues.containsKey(fieldName))
      {
        propFieldValueObj = fieldValues.get(fieldName);
      }
      else
      {
        infos.add(new WarningBean(
            "Can't find field \"" + fieldName + "\" for dpt \"" + dptName + "\" for FB [" + fbIndex + "] of device "
              + device.getAddress() + "."
        ));
      }
    }
    
    return propFieldValueObj;
  }
  
  public static int getToKeepFbIndex(
    List<InfoBean> infos,
    DeviceBean device,
    int toCheckFbIndex,
    String toKeepHighNibble
  )
  {
    // Overload that always checks that the resulting FB is present.
    return getToKeepFbIndex(
      infos,
      device,
      toCheckFbIndex,
      toKeepHighNibble,
      true // check FB presence
    );
  }
  
  public static int getToKeepFbIndex(
    List<InfoBean> infos,
    DeviceBean device,
    int toCheckFbIndex,
    String toKeepHighNibble,
    boolean bCheckFbPresence
  )
  {
    // -1 is the failure result, both for an index above 255 and for a missing FB.
    int toKeepFbIndex = -1;
    String errorMsgPrefix = "Getting to keep FB index for FB [" + toCheckFbIndex + "] of device "
      + device.getAddress() + ", ";
    
    // Values above 255 need three or more hex digits, so splitting them into one high and one low
    // nibble would lose data.
    if (toCheckFbIndex > 255)
    {
      // sanity check: FB index should be only two nibbles -> small value
      infos.add(new WarningBean(
        errorMsgPrefix
        + "obtained hexadecimal representation would have more than two nibbles; "
        + "expected exactly 2 (low and high nibble)."
      ));
    }
    else
    {
      String fbLowNibble = BitOperations.getLowNibble(toCheckFbIndex);
      String toKeepFbIndexHexStr = toKeepHighNibble + fbLowNibble;
      // Example: if the low nibble string is "3" and toKeepHighNibble is "4", then "43" parses as
      // hex to 67. A toKeepHighNibble that is not hex makes parseInt throw NumberFormatException.
      toKeepFbIndex = Integer.parseInt(toKeepFbIndexHexStr, 16);
      
      // With bCheckFbPresence false, the computed index is returned even if the device has no such
      // FB.
      if (bCheckFbPresence && !existsFb(device, toKeepFbIndex))
      {
        infos.add(new WarningBean(
          errorMsgPrefix
          + "obtained hexadecimal representation \"" + toKeepFbIndexHexStr + "\", equal to "
          + "[" + toKeepFbIndex + "];" 
          + "but related FB can't be found."
        ));
          
        toKeepFbIndex = -1;
      }
    }
    
    return toKeepFbIndex;
  }
  
  /**
   * Scans the device's functional blocks in order and stops at the first one whose getFbid equals
   * the index.
   */
  private static boolean existsFb(
    DeviceBean device,
    int toCheckFbIndex
  )
  {
    boolean bExists = false;
    
    for (FunctionalBlockBean fb : device.getFunctionalBlocks())
    {
      if (fb.getFbid() == toCheckFbIndex)
      {
        bExists = true;
        break;
      }
    }
    
    return bExists;
  }
}
