package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.ModelException;

/**
 * Model error raised when the audio channels of devices or zones do not match, as declared by
 * propagateZoneConfiguration.
 */
public class AudioChannelsMismatchModelException extends ModelException {

  public AudioChannelsMismatchModelException() {
  } // end of empty constructor

  public AudioChannelsMismatchModelException(String msg) {
    super(msg);
  } // end of message constructor

  public AudioChannelsMismatchModelException(Throwable e) {
    super(e);
  } // end of cause constructor

  public AudioChannelsMismatchModelException(String msg, Throwable ex) {
    super(msg, ex);
  } // end of message-cause constructor

} //end of AudioChannelsMismatchModelException
