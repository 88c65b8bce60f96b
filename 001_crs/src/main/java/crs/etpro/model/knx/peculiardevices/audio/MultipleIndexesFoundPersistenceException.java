package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.PersistenceException;

/**
 * <p>When a PK for certain entries of the database (for IReceiversGroups, the couple <code>(index, group-key)</code> is not unique.</p>
 *
 **/
public class MultipleIndexesFoundPersistenceException extends PersistenceException {

  /**
   * Persistence error raised when a key expected to be unique, such as a receivers group's index
   * and group key, matches several entries.
   */
  public MultipleIndexesFoundPersistenceException() {
  } //end of empty constructor

  public MultipleIndexesFoundPersistenceException(String msg) {
    super(msg);
  } //end of message constructor

  public MultipleIndexesFoundPersistenceException(Throwable e) {
    super(e);
  } //end of cause constructor

  public MultipleIndexesFoundPersistenceException(String msg, Throwable ex) {
    super(msg, ex);
  } //end of message-cause constructor

} //end of MultipleIndexesFoundPersistenceException
