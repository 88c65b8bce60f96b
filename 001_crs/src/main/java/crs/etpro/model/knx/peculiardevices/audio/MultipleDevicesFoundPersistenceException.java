package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.PersistenceException;

/**
 * <p>When more than one device is found in persistence where a single one was expected.</p>
 *
 **/
public class MultipleDevicesFoundPersistenceException extends PersistenceException {

  /**
   * Persistence error raised when a lookup expected to return a single device finds several.
   */
  public MultipleDevicesFoundPersistenceException() {
  } //end of empty constructor

  public MultipleDevicesFoundPersistenceException(String msg) {
    super(msg);
  } //end of message constructor

  public MultipleDevicesFoundPersistenceException(Throwable e) {
    super(e);
  } //end of cause constructor

  public MultipleDevicesFoundPersistenceException(String msg, Throwable ex) {
    super(msg, ex);
  } //end of message-cause constructor

} //end of MultipleDevicesFoundPersistenceException
