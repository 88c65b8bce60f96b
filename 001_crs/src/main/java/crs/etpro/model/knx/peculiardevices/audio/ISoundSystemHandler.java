package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

/**
 * Labels audio devices and gives them a channel code; it has its own AudioType, separate from the
 * one in IAudioHandler.
 */
public interface ISoundSystemHandler {
  /**
   * Types serving to label devices in an audio network.
   */
  public enum AudioType {

    TRANSMITTER,

    RECEIVER,

    NONE;

  } //end of AudioType

  /**
   * Devices that are not audio return NONE.
   */
  public AudioType getAudioType(DeviceBean audioDevice);

  /**
   * Provide an absolute channel number for logical addressability.
   * @param device
   * @return the audio channel code of the device
   * @throws ModelException whenever, for any reason, the device is not an audio device
   */
  public int getAudioChannelCode(DeviceBean device) throws ModelException;

}
