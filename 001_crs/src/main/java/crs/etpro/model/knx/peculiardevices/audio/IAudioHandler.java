package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.MasterOnlyNotRemovableException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;

import java.util.Map;
import java.util.Set;

/**
 * Recognises audio roles of KNX devices, manages receivers groups and their masters, and drives IR
 * module messages and commands.
 */
public interface IAudioHandler {

  /**
   * <p>
   * Enum to indicate if a Device is a transmitter or receiver.
   * </p>
   */
  public enum AudioType {

    // ***************************************************************************
    //                               --- Field(s) ---
    // ***************************************************************************

    TRANSMITTER,

    RECEIVER,

    NONE;

  } // end of audio type

  /**
   * <p>
   * Enum to indicate if a Device is a transmitter and identify which kind of transmitter
   * it is.
   * </p>
   */
  public enum AudioTransmitter {

    FM_RADIO,

    RCA_MODULE,

    INCOMING_CALL_MICROPHONE,

    DOCKING_STATION,

    NONE;

  } // end of AudioTransmitter

  public enum AudioReceiverType {

    MASTER,

    MASTER_ONLY,

    SLAVE,

    NONE;


    //**************************************************************************
    //                               --- utility(ies) ---
    //**************************************************************************

    public static AudioReceiverType decode(String valueCode) {
      // Matching ignores case; any other text, including null, decodes to NONE without throwing.
      if ("master_group".equalsIgnoreCase(valueCode)) {
        return MASTER;
      }
      else if ("master_only".equalsIgnoreCase(valueCode)) {
        return MASTER_ONLY;
      }
      else if ("slave".equalsIgnoreCase(valueCode)) {
        return SLAVE;
      }
      else {
        return NONE;
      }
    } //end of decode

    /**
     * Any unknown code decodes to NONE and so yields false.
     */
    public static boolean isGenericMaster(String valueCode) {
      AudioReceiverType type = decode(valueCode);
      return isGenericMaster(type);
    } //end of isGenericMaster

    /**
     * Returns wether the passed device type/role is either a master or a master-only.
     * @param type
     * @return
     */
    public static boolean isGenericMaster(AudioReceiverType type) {
      // True for both MASTER and MASTER_ONLY, false for SLAVE and NONE.
      return (type == MASTER || type == MASTER_ONLY);
    } //end of isGenericMaster

  } //end of AudioReceiverType

  // ***************************************************************************
  //                            --- Getter(s) ---
  // ***************************************************************************

  /**
   * Recognize the audio type (transmitter or receiver) for a Device, given a channel
   * @param dev the DeviceBean to recognize
   * @param nChannel
   */
  public AudioType getAudioType(DeviceBean dev, int nChannel);

  /**
   * Recognize the audio type (transmitter or receiver) for a Device
   * @param dev the DeviceBean to recognize 
   */
  public AudioType getAudioType(DeviceBean dev);

  public Set<Integer> findReceiverIndexes(int configuratorKey, DeviceBean device) throws ApplicationLibrariesException;

  public AudioTransmitter recognizeTransmitter(DeviceBean dev);

  /**
   * @param dev
   * @return the number of the channel associated with dev
   * @throws DPTypeException 
   */
  public int findAudioChannelNum(DeviceBean dev) throws DPTypeException;

  public int findAudioChannelNum(DeviceBean dev, int nCommands) throws DPTypeException;

  public DatapointTypeBean findAudioChannelDpt(DeviceBean dev, int nSmallDpt) throws DPTypeException;

  public Set<Integer> findFb(DeviceBean selectedDev, AudioType deviceType);

  public boolean isGenericMasterReceiver(DeviceBean receiver, int nSmallDpt) throws DPTypeException;

  public boolean isGenericMasterReceiver(DeviceBean receiver) throws DPTypeException;

  /**
   * Test to check that <code>device</code> is recognized to be a receiver
   * by this handler.
   * Receivers can play one of the roles defined by {@link AudioReceiverType}.
   * @param device the device to be tested
   * @return wether the device is a known audio receiver for this environment
   */
  public boolean isReceiver(DeviceBean device) throws DPTypeException;

  public boolean isMasterReceiver(DeviceBean device) throws DPTypeException;

  public void checkFbRemovableFromIndex(DeviceBean selectedDev, int configuratorKey, int groupIndex, int groupKey) throws MasterOnlyNotRemovableException, ModelException;

  /**
   * Incremental observer so a master change is reported through notifyNewAudioMaster.
   */
  public void recalculateReceiversMaster(int configuratorKey, int groupIndex, IAudioMasterIncrementalObserver incrMasterObserver) throws ApplicationLibrariesException;
  
  public boolean isReceiversGroup(int configuratorKey, int index) throws ApplicationLibrariesException;
  
  public boolean isTransmitterGroup(int configuratorKey, int index) throws ApplicationLibrariesException;

  public DeviceBean getDevice(KnxDeviceKey deviceKey) throws DeviceNotFoundException;

  public DatapointTypeBean readMessagesOnIRModuleDevice(KnxDeviceKey devKey) throws ApplicationLibrariesException, DeviceNotFoundException;

  public DatapointTypeBean readCommandOnIRModuleDevice(KnxDeviceKey devKey, String infrCodeTitolo) throws ApplicationLibrariesException, DeviceNotFoundException; 

  public void captureIRModuleMessages(KnxDeviceKey devKey, String channelID, IAsyncOpObserver<DeviceBean> observer) throws DeviceNotFoundException, ApplicationLibrariesException;

  public DeviceBean deleteIRModuleMessages(KnxDeviceKey devKey, String channelID) throws DeviceNotFoundException, ApplicationLibrariesException;

  public DatapointTypeBean associateIRModuleMessageToCommand(KnxDeviceKey devKey, String infraredCode, Map<String, Object> cmdParamsMap) throws ApplicationLibrariesException, DeviceNotFoundException, DPTypeException;

  public void testIRModuleCommand(KnxDeviceKey devKey, String valCmd, IAsyncOpObserver<DeviceBean> obs) throws DeviceNotFoundException, ApplicationLibrariesException;
}
