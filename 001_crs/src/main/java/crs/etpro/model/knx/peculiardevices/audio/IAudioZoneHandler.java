package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Set;

/**
 * <p>
 * Interface to manage audio zones configuration and ignitions
 * over a KNX network.
 * </p>
 *
 */
public interface IAudioZoneHandler extends IAudioHandler {

  // ***************************************************************************
  //                             --- Utility(ies) ---
  // ***************************************************************************
  
  /**
   * Overwrite a zone configuration with 'zoneBean' data for the device identified
   * via 'deviceKey'.
   *
   * @param zoneBean
   * @param deviceKey the localization key identifying this device
   * @param nDeviceChannel
   * @param bWakeTransmitter
   * @return the <code>DeviceBean</code> object for the zone-changed device
   * @throws DeviceNotFoundException 
   * @throws DPTypeException 
   * @throws ApplicationLibrariesException 
   */
  public DeviceBean propagateZoneConfiguration(AudioZoneBean zoneBean, KnxDeviceKey deviceKey, int nDeviceChannel, boolean bWakeTransmitter) throws DeviceNotFoundException, DPTypeException, ApplicationLibrariesException;


  /**
   * Propagate the zone configuration described in 'zoneBean' to the group of
   * receivers described in 'entriesList'.
   *
   * @param zoneBean
   * @param configuratorKey the key identifying this configurator domain
   * @param entriesList the group of receivers the operation must affect
   * @param wakeCandidates
   * @param incrObserver
   * @throws AudioChannelsMismatchModelException whenever some channel characteristic doesn't match
   */
  public void propagateZoneConfiguration(AudioZoneBean zoneBean, int configuratorKey, List<Pair<KnxDeviceKey, Integer>> entriesList, Set<Integer> wakeCandidates, IAudioIncrementalObserver incrObserver) throws AudioChannelsMismatchModelException;

  
  /**
   * Returns a string containing the general ignition value of a specific
   * audio zone, identified by a transmitter device.
   * @param transmitterAddr the transmitter device key
   * @return the general ignition value
   * @throws DeviceNotFoundException 
   * @throws DPTypeException 
   */
  public String getAudioZoneGeneralIgnitionValue(KnxDeviceKey transmitterAddr) throws DeviceNotFoundException, DPTypeException;


  /**
   * Returns a string containing the selective ignition value of a specific
   * audio zone, identified by a transmitter device.
   * @param transmitterAddr the transmitter device key
   * @return the selective ignition value
   * @throws DeviceNotFoundException 
   * @throws DPTypeException 
   */
  public String getAudioZoneSelectiveIgnitionValue(KnxDeviceKey transmitterAddr) throws DeviceNotFoundException, DPTypeException;

} //end of IAudioZoneHandler
