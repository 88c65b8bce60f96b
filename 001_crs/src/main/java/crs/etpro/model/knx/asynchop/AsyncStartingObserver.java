package crs.etpro.model.knx.asynchop;

import crs.etpro.model.ApplicationLibrariesException;

/**
 * Hook run just before an asynchronous operation starts.
 */
public interface AsyncStartingObserver {


    /**
     * Notifies that asynchronous operation is going to start
     */
    public void starting()  throws ApplicationLibrariesException;

}
