package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DeviceBean;

/**
 * A specialization of the basic operation-related observer to handle storing
 * information: it contains the methods which send storing messages and storing
 * failures to the client-side callbacks.
 **/
public interface IAudioObserver extends IAsyncOpObserver<DeviceBean> {

  // ***************************************************************************
  //                              --- Method(s) ---
  // ***************************************************************************

  /**
   * Notify the client with information about storing performed by the
   * operation running in the background, without completing the pending
   * operation.
   * @param storingInfos
   */
  public void notifyStoringInfos(InfoBean storingInfos);

  /**
   * A result has been found, but this process has not been able to persist it.
   * This failure is signalled to the client via a call to this method.
   * The reason for wich the low-level persistence facility failed to store an object
   * is stored in 'deviceStoringInfos'.
   * 
   * @param failedToStoreDevice the device that failed persistence
   * @param deviceStoringInfos persistence error infos
   */
  public void failedStoring(DeviceBean failedToStoreDevice, InfoBean deviceStoringInfos);

} //end of IAudioObserver
