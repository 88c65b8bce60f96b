/*
 * Carries a DeviceBean out of a failed operation. The constructor stores the given bean as it is,
 * and getValue hands that same reference back to whoever catches the exception.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

public class CannotUpdatedDeviceException extends ApplicationLibrariesException {

    private DeviceBean value;

    public CannotUpdatedDeviceException(DeviceBean value) {
        super();
        this.value = value;
    }

    public DeviceBean getValue() {
        return value;
    }
}
