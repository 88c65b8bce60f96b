package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.PersistenceException;

/**
 * Persistence error raised when a requested device cannot be found in storage.
 */
public class DeviceNotFoundPersistenceException extends PersistenceException {

  public DeviceNotFoundPersistenceException() {
  } //end of empty constructor

  public DeviceNotFoundPersistenceException(String msg) {
    super(msg);
  } //end of message constructor

  public DeviceNotFoundPersistenceException(Throwable e) {
    super(e);
  } //end of cause constructor

  public DeviceNotFoundPersistenceException(String msg, Throwable ex) {
    super(msg, ex);
  } //end of message-cause constructor

} //end of DeviceNotFoundPersistenceException
