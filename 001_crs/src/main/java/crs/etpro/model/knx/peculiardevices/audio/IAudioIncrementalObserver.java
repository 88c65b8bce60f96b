package crs.etpro.model.knx.peculiardevices.audio;

import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.DeviceBean;

/**
 * Observers which by implementing this interface signal they are available to
 * progressively receive results of the model operations, instead of receiving
 * them in batch at the end of execution.
 **/
public interface IAudioIncrementalObserver extends IAudioObserver, IAsyncOpIncrementalObserver<DeviceBean> {

} //end of IAudioIncrementalObserver
