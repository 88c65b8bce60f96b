package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.PersistenceException;

/**
 * <p>No index found in database.</p>
 *
 **/
public class IndexNotFoundPersistenceException extends PersistenceException {

  /**
   * Persistence error raised when an expected index is not present in the database.
   */
  public IndexNotFoundPersistenceException() {
  } //end of empty constructor

  public IndexNotFoundPersistenceException(String msg) {
    super(msg);
  } //end of message constructor

  public IndexNotFoundPersistenceException(Throwable e) {
    super(e);
  } //end of cause constructor

  public IndexNotFoundPersistenceException(String msg, Throwable ex) {
    super(msg, ex);
  } //end of message-cause constructor

} //end of IndexNotFoundPersistenceException
