/*
 * Callback run after a send or close on a destination has completed.
 */
package crs.etpro.launcher.protocol;

public interface DestinationListener {

    void onCompletedOperation(Destination destination);
    
}
