package crs.etpro.maintenance.components;

import crs.etpro.maintenance.model.IMaintenanceDevice;

import java.util.List;

/**
 * This interface define operation for diagnostic result
*/
public interface IDiagnosticLogic {
   
    /**
     * Return a list of all device that can't communicate with 
     * running ets project
     */
    List<IMaintenanceDevice> getBroken();
    /**
     * Return a list of all device that doesn't match between library 
     * model and real configuration
     */
    List<IMaintenanceDevice> getTypeMismatch();
    /**
     * Return a number of devices to be maintained
     */
    int getDeviceCount();
    
    /**
     * Devices that take part in maintenance; the interface does not say how they relate to
     * getDeviceCount.
     */
    List<IMaintenanceDevice> getMaintenanceDevice();
    /**
     * Get all devices that have a mismatch between GroupAddresses in 
     * Functional block configuration and ets project
     */
    List<IMaintenanceDevice> getMismatch();

    /**
     * Check if a broken device is unmaintainable
     */
    boolean isBrokenDeviceUnmaintainable(IMaintenanceDevice md);
            
    /**
     * Result of the whole diagnosis; its relation to the lists above is left to the
     * implementation.
     */
    public boolean isDiagnosticWithoutErrors();
}
