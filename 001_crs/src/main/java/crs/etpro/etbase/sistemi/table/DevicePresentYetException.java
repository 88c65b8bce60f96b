/*
 * Unchecked exception raised when an insert would reuse a physical address held by another device.
 * It carries the device being inserted and the row already stored, which is null when the address
 * matched several rows. As a RuntimeException it passes through methods that declare only
 * SQLException.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.table.DeviceDescription;

@SuppressWarnings("serial")
public class DevicePresentYetException extends RuntimeException {

    private DeviceDescription newDevice;
    private DeviceDescription presentYetDevice;
    
    public DevicePresentYetException(DeviceDescription newDevice, DeviceDescription presentYetDevice, String message, Throwable cause) {
        super(message, cause);
        this.newDevice=newDevice;
        this.presentYetDevice=presentYetDevice;
    }
    
    public DevicePresentYetException(DeviceDescription newDevice, DeviceDescription presentYetDevice, String message) {
        this(newDevice, presentYetDevice, message, null);
    } 
   
    public DeviceDescription getNewDevice() {
        return newDevice;
    }
 
    public DeviceDescription getPresentYetDevice() {
        return presentYetDevice;
    }
}
