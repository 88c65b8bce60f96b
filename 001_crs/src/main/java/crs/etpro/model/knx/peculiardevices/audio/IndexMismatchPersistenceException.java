package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.PersistenceException;

/**
 * <p>When receivers' group index is not coherent with the passed device's one.</p>
 **/
public class IndexMismatchPersistenceException extends PersistenceException {

  /**
   * Persistence error raised when a receivers group index is not coherent with the index of the
   * passed device.
   */
  public IndexMismatchPersistenceException() {
  } //end of empty constructor

  public IndexMismatchPersistenceException(String msg) {
    super(msg);
  } //end of message constructor

  public IndexMismatchPersistenceException(Throwable e) {
    super(e);
  } //end of cause constructor

  public IndexMismatchPersistenceException(String msg, Throwable ex) {
    super(msg, ex);
  } //end of message-cause constructor

} //end of IndexMismatchPersistenceException
