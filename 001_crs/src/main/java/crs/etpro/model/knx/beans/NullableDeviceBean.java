/*
 * A device placeholder whose isNull override always returns true.
 */
package crs.etpro.model.knx.beans;

class NullableDeviceBean extends DeviceBean {

    @Override
    public boolean isNull() {
        return true;
    }

}
