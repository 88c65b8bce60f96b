/*
 * Filter criterion that passes a device when its address equals the int given at construction;
 * built with 5, it passes only devices whose getAddress() is 5.
 */
package crs.etpro.model.knx;

import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.filter.IFilterCriteria;

/**
 * Filtering by device address criteria.
 */
class DeviceAddressCrit<T extends DeviceBean> implements IFilterCriteria<T>
{
    int m_deviceAddress;

    /**
     * Class constructor.
     */
    DeviceAddressCrit(int deviceAddress) {
        m_deviceAddress = deviceAddress;
    }

    @Override
    public boolean passes(T item) {
        return (item.getAddress() == m_deviceAddress);
    }
}
