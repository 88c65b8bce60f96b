/*
 * Static tables map device and functional-block names to fallback channel data, and the methods
 * only look names up in them. Device-level checks use exact device names, and
 * getToTryChannelsConfigurations hands the device to its registered builder. FB-level lookups are
 * of two kinds. hasNotBindedChannel(String) and getToTryChannelForIndex match by name prefix,
 * while getToTryChannelWhenOldChannelIsWrong needs an exact name. A name that is not found gives
 * false, AvailableChannels.None, or a ModelException for configurations.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.anomalousdevices.channels.IChannelsBuilder;
import crs.etpro.model.vimar.anomalousdevices.channels.InterfacciaContattiChannelsConfsBuilder;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotExactlyBindedChannelsHandlerImpl implements INotExactlyBindedChannelsHandler
{
  /**
   * Builders keyed by exact device name; each registered device gets its own builder instance.
   */
  static final Map<String, IChannelsBuilder> CHANNEL_CONFS_BUILDERS = new HashMap<>();

  static
  {
    // Each device added here also needs a builder entry below, or getToTryChannelsConfigurations
    // throws for a device that hasNotBindedChannel reports as true.
    NOT_BINDED_CHANNEL_DEVICES.add("ConvimarInterfacciaContatti");
    NOT_BINDED_CHANNEL_DEVICES.add("ConvimarInterfacciaContatti2InM");

    CHANNEL_CONFS_BUILDERS.put("ConvimarInterfacciaContatti", new InterfacciaContattiChannelsConfsBuilder());
    CHANNEL_CONFS_BUILDERS.put("ConvimarInterfacciaContatti2InM", new InterfacciaContattiChannelsConfsBuilder());

    TO_TRY_CHANNELS_FOR_INDEX.put("ConvimarRele", FunctionalBlockBean.AvailableChannels.CH_Carichi);
    TO_TRY_CHANNELS_FOR_INDEX.put("ConvimarSAI_InterfacciaContatti", FunctionalBlockBean.AvailableChannels.CH_Clima);
    TO_TRY_CHANNELS_FOR_FB.put("ConvimarBasculanteSX", FunctionalBlockBean.AvailableChannels.CH_Audio);
    TO_TRY_CHANNELS_FOR_FB.put("ConvimarBasculanteCX", FunctionalBlockBean.AvailableChannels.CH_Audio);
    TO_TRY_CHANNELS_FOR_FB.put("ConvimarBasculanteDX", FunctionalBlockBean.AvailableChannels.CH_Audio);
    // "SAIInterfacciaContatti" is itself a prefix of the _12V and __2In keys, but all three map to
    // CH_SAI_31, so the HashMap order of a prefix scan cannot change the outcome.
    TO_TRY_CHANNELS_FOR_FB.put("SAIInterfacciaContatti_12V", FunctionalBlockBean.AvailableChannels.CH_SAI_31);
    TO_TRY_CHANNELS_FOR_FB.put("SAIInterfacciaContatti", FunctionalBlockBean.AvailableChannels.CH_SAI_31);
    TO_TRY_CHANNELS_FOR_FB.put("SAIInterfacciaContatti__2In", FunctionalBlockBean.AvailableChannels.CH_SAI_31);
    TO_TRY_CHANNELS_FOR_FB.put("SAIInterfacciaRadioEst", FunctionalBlockBean.AvailableChannels.CH_SAI_31);
  }

  @Override
  public boolean hasNotBindedChannel(DeviceBean device) {
    return NOT_BINDED_CHANNEL_DEVICES.contains(device.getName());
  }

  @Override
  public boolean hasNotBindedChannel(String fbName) {
    // Prefix match: "SAIInterfacciaContatti_12V_A" returns true, because it starts with a key.
    for (String  fbPrefix : TO_TRY_CHANNELS_FOR_FB.keySet())
    {
      if (fbName.startsWith(fbPrefix))
      {
        return true;
      }
    }

    return false;
  }

  public List<ChannelsConfigurationBean> getToTryChannelsConfigurations(DeviceBean device) throws ModelException
  {
    String devName =  device.getName();

    // Unknown devices end in an exception, not an empty list, and the message lists the registered
    // device names.
    if ( CHANNEL_CONFS_BUILDERS.containsKey(devName) )
    {
      return CHANNEL_CONFS_BUILDERS.get(devName).build(device);
    }
    else
    {
      throw new ModelException(
        "Not handled channel configuration for device \"" + devName + "\"; "
        + "check NotExactlyBindedChannelsHandler.buildConfigurations() method - "
        + "Handled devices are " + NOT_BINDED_CHANNEL_DEVICES + "."
      );
    }
  }

  @Override
  public FunctionalBlockBean.AvailableChannels getToTryChannelForIndex(String fbName)
  {
    // The first key in HashMap order that prefixes fbName wins; the current keys do not prefix one
    // another.
    for (String fbPrefix: TO_TRY_CHANNELS_FOR_INDEX.keySet())
    {
      if (fbName.startsWith(fbPrefix))
      {
        return TO_TRY_CHANNELS_FOR_INDEX.get(fbPrefix);
      }
    }

    return FunctionalBlockBean.AvailableChannels.None;
  }

  public FunctionalBlockBean.AvailableChannels getToTryChannelWhenOldChannelIsWrong(String fbName)
  {
    // Exact match only: "SAIInterfacciaContatti_3" gives None here, yet hasNotBindedChannel
    // returns true for it.
    for (String fbCompleteName : TO_TRY_CHANNELS_FOR_FB.keySet())
    {
      if (fbName.equals(fbCompleteName))
      {
        return TO_TRY_CHANNELS_FOR_FB.get(fbName);
      }
    }

    return FunctionalBlockBean.AvailableChannels.None;
  }
}
