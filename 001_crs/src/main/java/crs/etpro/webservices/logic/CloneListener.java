/*
 * Receives the outcome of one device clone: the new and original devices on success, or the
 * original item with its error on failure.
 */
package crs.etpro.webservices.logic;

import crs.etpro.core.model.CloneBean.CloneBeanItem;
import crs.etpro.maintenance.model.IMaintenanceDevice;

public interface CloneListener {
    void deviceCloned(IMaintenanceDevice newDevice, IMaintenanceDevice originalDevice);
    void cloneError(CloneBeanItem device, CloneException cloneException);
}
