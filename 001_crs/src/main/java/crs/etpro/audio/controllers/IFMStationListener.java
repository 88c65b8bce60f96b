package crs.etpro.audio.controllers;

import crs.etpro.audio.beans.FMStationBean;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DeviceBean;

/**
 * This is the observer interface representing the receiver of the stations
 * sent by the {@link IFMRadioController}.
 *
 */
public interface IFMStationListener 
        extends IAsyncOpObserver<DeviceBean> {
    
    /**
     * The new FM station bean being tracked by this observer.
     * 
     * @param station 
     *      The new FM station bean being tracked by this observer.
     */
    public void notifyStation(FMStationBean station);
}
