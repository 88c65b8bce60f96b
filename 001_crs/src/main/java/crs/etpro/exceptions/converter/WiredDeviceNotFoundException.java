/*
 * Message-only converter error that DeviceConverter throws when it has no wired device for a
 * bean's address.
 */
package crs.etpro.exceptions.converter;

public class WiredDeviceNotFoundException extends ConverterException {
    
    /**
     * 
     * @param msg error message
     */
    public WiredDeviceNotFoundException(String msg) {
        super(msg);
    }
}
