package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.ModelException;

/**
 * Model error raised when a receivers group is not valid for the requested operation.
 */
public class InvalidReceiversGroupModelException extends ModelException {

  public InvalidReceiversGroupModelException() {
  } // end of empty constructor

  public InvalidReceiversGroupModelException(String msg) {
    super(msg);
  } // end of message constructor

  public InvalidReceiversGroupModelException(Throwable e) {
    super(e);
  } // end of cause constructor

  public InvalidReceiversGroupModelException(String msg, Throwable ex) {
    super(msg, ex);
  } // end of message-cause constructor

} //end of InvalidReceiversGroupModelException
