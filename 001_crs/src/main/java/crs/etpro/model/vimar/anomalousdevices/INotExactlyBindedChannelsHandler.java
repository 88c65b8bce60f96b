/*
 * Supplies candidate channel assignments for devices whose channels are not exactly bound.
 * getToTryChannelsConfigurations returns ChannelsConfigurationBean lists of the kind
 * DeviceChannelsApplicator applies. The other methods test a device or channel, and map an index
 * or a wrong old channel to an AvailableChannels value to try. The channel constants built with
 * name() equal the declared names of those enum constants.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface INotExactlyBindedChannelsHandler {

  public static final String CLIMA_CHANNEL_STR = AvailableChannels.CH_Clima.name();

  public static final String CONVIMAR_INTERFACCIA_CONTATTI_NAME_STR = "ConvimarInterfacciaContatti";

  public static final String CONVIMAR_INTERFACCIA_CONTATTI_ONE_MODULE_NAME_STR = "ConvimarInterfacciaContatti2InM";

  public static final String LOAD_MANAGER_CHANNEL_STR = AvailableChannels.CH_Carichi.name();

  public static final String MAIN_AUTOMATION_CHANNEL_STR = AvailableChannels.CH_Main_Automation.name();

  public static final String CONVIMAR_4_RICEVITORE_IR_NAME_STR = "Convimar4RicevitoreIR";

  public static final String SCENE_CHANNEL_STR = AvailableChannels.CH_Scene.name();

  /**
   * This set and the two maps below are single shared instances created empty; whatever fills them
   * affects every implementation.
   */
  public static final Set<String> NOT_BINDED_CHANNEL_DEVICES = new HashSet<String>();

  public static final Map<String, AvailableChannels> TO_TRY_CHANNELS_FOR_FB =
      new HashMap<String, AvailableChannels>();

  public static final Map<String, AvailableChannels> TO_TRY_CHANNELS_FOR_INDEX =
      new HashMap<String, AvailableChannels>();

  public static final String RELE_FB_PREFIX_NAME = "ConvimarRele";

  public static final String SAI_INTERFACCIA_CONTATTI_FB_PREFIX_NAME = "ConvimarSAI_InterfacciaContatti";

  public List<ChannelsConfigurationBean> getToTryChannelsConfigurations(DeviceBean device)
      throws ModelException;

  public boolean hasNotBindedChannel(DeviceBean device);

  public boolean hasNotBindedChannel(String channel);

  public AvailableChannels getToTryChannelForIndex(String index);

  public AvailableChannels getToTryChannelWhenOldChannelIsWrong(String oldChannel);

}
