/*
 * Copies the channels held in a ChannelsConfigurationBean onto a device and its functional blocks,
 * and returns whether any channel changed. The public apply passes each pair, in list order, to
 * the per-pair apply. There, fbId -1 targets the device itself; any other id is found by getFb and
 * cast to the Vimar block type. A channel is written only when it differs from the current value.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.utils.tuple.Pair;

public class DeviceChannelsApplicator {

  public static boolean apply(DeviceBean device, ChannelsConfigurationBean channelsConfiguration) {
    boolean bSomethingChanged = false;
    for (Pair<Integer, String> channelConfigurationItem : channelsConfiguration.getConfiguration()) {
      // The per-pair call stays left of the || so every pair is applied; with bSomethingChanged
      // first, short-circuiting would skip the remaining pairs after the first change.
      bSomethingChanged = apply(device, channelConfigurationItem) || bSomethingChanged;
    }
    return bSomethingChanged;
  }

  // An fbId of -1 means the channel is applied to the device itself.
  protected static boolean apply(DeviceBean device, Pair<Integer, String> channelConfigurationItem) {
    boolean bSomethingChanged = false;
    int fbId = Pair.get1(channelConfigurationItem);
    String newChannel = Pair.get2(channelConfigurationItem);
    boolean bDeviceMode = fbId == -1;
    if (bDeviceMode) {
      // device.getChannel() CAN BE NULL
      if (!newChannel.equals(device.getChannel())) {
        device.setChannel(newChannel);
        bSomethingChanged = true;
      }
    } else {
      FunctionalBlockBean fb = getFb(device, fbId);
      assert !fb.isNull() : "While making hack for #230 (channel not exactly binded by a Property) for device ["
          + device.getAddress() + "], can't find FB [" + fbId + "] given in channel configuration "
          + channelConfigurationItem + ".";
      assert fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean
          : "While making hack for #230 (channel not exactly binded by a Property) for device ["
          + device.getAddress() + "], expected a \""
          + "etpro.model.vimar.beans.FunctionalBlockBean" + "\", found a \"" + fb.getClass().getName()
          + "\" as FB [" + fbId + "] given in channel configuration "
          + channelConfigurationItem + ".";
      crs.etpro.model.vimar.beans.FunctionalBlockBean vimarFb = (crs.etpro.model.vimar.beans.FunctionalBlockBean) fb;
      // FunctionalBlockBean.getChannel() CAN BE NULL
      if (!newChannel.equals(vimarFb.getChannel())) {
        vimarFb.setChannel(newChannel);
        bSomethingChanged = true;
      }
    }
    return bSomethingChanged;
  }

  private static FunctionalBlockBean getFb(DeviceBean device, int fbId) {
    // Starts from a null-object block, so an fbId with no match yields an object whose isNull() is
    // true rather than a null reference, which the first assertion in apply checks.
    FunctionalBlockBean result = FunctionalBlockBean.newNull();
    for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
      if (fb.getFbid() == fbId) {
        result = fb;
        break;
      }
    }
    return result;
  }

}
