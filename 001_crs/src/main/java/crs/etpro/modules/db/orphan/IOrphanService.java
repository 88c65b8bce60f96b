package crs.etpro.modules.db.orphan;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.model.PersistenceException;

/**
 * A service promoting removed KNX devices to orphans.
 *
 */
public interface IOrphanService {

    /**
     * Records the device as an orphan only if no device interface still exists at that address.
     */
    public void promoteDeviceToOrphanIfPossible(DeviceInterface device, Integer address, Integer manufacturer) throws PersistenceException;
}
