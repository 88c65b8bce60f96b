/*
 * Event that carries a SyncronizationListener, stored at construction and returned by
 * getSyncListener.
 */
package crs.etpro.cad.dataexchange.async.consumer.events;

import crs.etpro.cad.dataexchange.async.SyncronizationListener;

public class SyncEvent extends Event{

    /**
     * Read through getSyncListener, whatever the field name.
     */
    private SyncronizationListener suncListener;

    public SyncEvent(SyncronizationListener suncListener) {
        this.suncListener = suncListener;
    }

    public SyncronizationListener getSyncListener() {
        return suncListener;
    }
    
    
    
    
    
}
