package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.knx.beans.DeviceBean;

/**
 * Observers specialized on "master device" changes. In addition to
 * {@link IAudioIncrementalObserver}, this observer is notified when the master
 * receiver of a receivers group changes as a side-effect of a model operation.
 **/
public interface IAudioMasterIncrementalObserver extends IAudioIncrementalObserver {

  // ***************************************************************************
  //                              --- Method(s) ---
  // ***************************************************************************

  /**
   * Notify that a receivers group has a new master.
   * @param receiversGroupKey the key of the receivers group
   * @param newMaster the new master receiver
   */
  public void notifyNewAudioMaster(int receiversGroupKey, DeviceBean newMaster);

} //end of IAudioMasterIncrementalObserver
