package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.DeviceNotFoundException;

/**
 * Subtype of DeviceNotFoundException, so handlers catching the general exception also catch a
 * missing master receiver.
 */
public class MasterReceiverNotFoundException extends DeviceNotFoundException {

//**************************************************************************
//                               --- creation(s) ---
//**************************************************************************
  public MasterReceiverNotFoundException() {
  } // end of empty constructor

  public MasterReceiverNotFoundException(String msg) {
    super(msg);
  } // end of message constructor

  public MasterReceiverNotFoundException(Throwable ex) {
    super(ex);
  } // end of ex-message constructor

  public MasterReceiverNotFoundException(String msg, Throwable ex) {
    super(msg, ex);
  } // end of message-ex constructor

} //end of MasterReceiverNotFoundException
