/*
 * Contract for listing the devices configured under the configurator at a given physical address.
 */
package crs.etpro.modules.db.plant;

import crs.etpro.db.device.DeviceInterface;
import crs.etpro.model.PersistenceException;

import java.util.List;

public interface IPlantState {
    List<DeviceInterface> configuredDevice(int configuratorAddress) throws PersistenceException;
}
