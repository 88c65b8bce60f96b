package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.ModelException;

/**
 * Model error raised when an entity belongs to a configurator other than the one expected.
 */
public class ConfiguratorMismatchModelException extends ModelException {

  public ConfiguratorMismatchModelException() {
  } // end of empty constructor

  public ConfiguratorMismatchModelException(String msg) {
    super(msg);
  } // end of message constructor

  public ConfiguratorMismatchModelException(Throwable e) {
    super(e);
  } // end of cause constructor

  public ConfiguratorMismatchModelException(String msg, Throwable ex) {
    super(msg, ex);
  } // end of message-cause constructor

} //end of ConfiguratorMismatchModelException
