package crs.etpro.audio.controllers;

import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

/**
 * This is the interface to post an IR KNX message.
 * 
 */
public interface IIRModuleMessageListener 
        extends IAsyncOpObserver<DeviceBean> {
    
    /**
     * An IR KNX message
     * 
     * @param message 
     *      An IR KNX message
     */
    public void notifyMessages(DatapointTypeBean message);
}
