package crs.etpro.maintenance.model.filter.rules;

import crs.etpro.maintenance.model.IMaintenanceDevice;

/**
 * Accept when the {@link IMaintenanceDevice#getAddress() maintenanceDevice address}
 * is equals to the {@link #addressFilter}.
 */
class AddressFilterRule implements IFilterRule {

    /**
     * Stored boxed so it can be compared with equals against the boxed device address.
     */
    protected Integer addressFilter;

    protected AddressFilterRule(int addressFilter) {
        this.addressFilter = addressFilter;
    }

    /**
     * Accept when the {@link #addressFilter} is equals to
     * the {@link IMaintenanceDevice#getAddress() maintenanceDevice address}.
     */
    @Override
    public boolean accept(IMaintenanceDevice maintenanceDevice) {
        // Boxing the address gives a value comparison; with two Integer objects, == would compare
        // references outside the small cached range.
        return Integer.valueOf(maintenanceDevice.getAddress()).equals(addressFilter);
    }


}
