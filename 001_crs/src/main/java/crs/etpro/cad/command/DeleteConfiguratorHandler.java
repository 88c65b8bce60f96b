/*
 * Deletes a configurator by address and turns the devices it stops configuring into orphans. The
 * handler reads the list of configured devices before and after the deletion and keeps the ones
 * that disappeared. Setups and RF devices are filtered out, and each remaining device is offered
 * to the orphan service. The delete, plant-state and orphan services can be injected; when one is
 * null, it is fetched from the default Lookup on each use.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.command.info.AdditionalInfo;
import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.core.operations.IDeleteConfigurator;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.importcommands.DeleteConfigurator;
import crs.etpro.model.vimar.beans.Constants;
import crs.etpro.modules.db.device.filter.DeviceFilter;
import crs.etpro.modules.db.device.filter.FilterRule;
import crs.etpro.modules.db.device.filter.IsNotRfDevices;
import crs.etpro.modules.db.device.filter.IsNotSetup;
import crs.etpro.modules.db.orphan.IOrphanService;
import crs.etpro.modules.db.plant.IPlantState;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.Lookup;

public class DeleteConfiguratorHandler extends TypeSafeHandler<DeleteConfigurator> {

	AdditionalInfo defaultHandler;
	IDeleteConfigurator deleteConfigurator;
	IPlantState plantState;
	IOrphanService orphanService;
	
	/**
	 * Leaves all three services null, so every getter below falls back to the default Lookup.
	 */
	public DeleteConfiguratorHandler(AdditionalInfo addCadInfo) {
		defaultHandler = addCadInfo;
	}
	
	public DeleteConfiguratorHandler(AdditionalInfo addCadInfo,
                                         IDeleteConfigurator deleteConfigurator, 
                                         IPlantState plantState, 
                                         IOrphanService orphanService) {
		defaultHandler = addCadInfo;
		this.deleteConfigurator = deleteConfigurator;
		this.plantState = plantState;
		this.orphanService = orphanService;
	}
	
	@Override
	public void handleSafe(DeleteConfigurator command) throws CommandHandlingException {
		int address = command.getParams().getConfiguratorAddress();
		
		try {
			deleteConfiguratorAndUnconfigureItsDevices(address);
		} catch (PersistenceException ex) {
			// Only PersistenceException is wrapped; runtime exceptions such as a
			// ClassCastException in promoteDeviceToOrphan propagate unwrapped.
			throw new CommandHandlingException(ex);
		}
	}

	private void deleteConfiguratorAndUnconfigureItsDevices(int address) throws PersistenceException {
		// The snapshot must be taken before deleting; afterwards the plant state no longer lists
		// the devices this configurator configured.
		List<DeviceInterface> configuredDeviceBeforeRemove = configuredDevice(address);
		
		getDeleteConfigurator().deleteConfigurator(address);

		List<DeviceInterface> configuredDeviceAfterRemove = configuredDevice(address);
		
		// Example: before [A, B, C] and after [B] give [A, C] to filter.
		List<DeviceInterface> allDeconfiguredDevice 	= calculateDeconfiguredDevice(configuredDeviceBeforeRemove,configuredDeviceAfterRemove);
		List<DeviceInterface> deconfiguredDevice 		= filterForeUnconfigurableDevices(allDeconfiguredDevice);
		
		promoteDeviceToOrphan(deconfiguredDevice);
	}
	
	private IDeleteConfigurator getDeleteConfigurator() {
		if(deleteConfigurator != null)
			return deleteConfigurator;
		return Lookup.getDefault().lookup(IDeleteConfigurator.class);
	}
	
	private IPlantState getPlantState() {
		if(plantState != null)
			return plantState;
		return Lookup.getDefault().lookup(IPlantState.class);
	}

	private IOrphanService getOrphanService() {
		if(orphanService != null)
			return orphanService;
		return Lookup.getDefault().lookup(IOrphanService.class);
	}
	
	private List<DeviceInterface> configuredDevice(int configuratorAddress) throws PersistenceException {
		return getPlantState().configuredDevice(configuratorAddress);
	}

	private List<DeviceInterface> calculateDeconfiguredDevice(List<DeviceInterface> configuredDeviceBeforeRemove,
			List<DeviceInterface> configuredDeviceAfterRemove) {
		// Copies the "before" list so removeAll does not change it. removeAll matches with equals
		// and drops every occurrence, including duplicates.
		List<DeviceInterface> toDeconfigure = new ArrayList<DeviceInterface>(configuredDeviceBeforeRemove);
		toDeconfigure.removeAll(configuredDeviceAfterRemove);
		return toDeconfigure;
	}

	private List<DeviceInterface> filterForeUnconfigurableDevices(List<DeviceInterface> allDeconfiguredDevice) {
		// Only devices passing both the IsNotSetup and IsNotRfDevices rules are kept for
		// promotion.
		return new DeviceFilter(allDeconfiguredDevice).filterForRule(new FilterRule[]{new IsNotSetup(), new IsNotRfDevices()});
	}

	private void promoteDeviceToOrphan(List<DeviceInterface> deconfiguredDevice) throws PersistenceException {
		for (DeviceInterface deviceInterface : deconfiguredDevice) {
			// Each device is cast to DeviceDescription to read its physical address, and
			// Constants.VIMAR_MANUFACTURER_ID is passed as the manufacturer. A failure stops the
			// loop, and earlier promotions stay in place.
			getOrphanService().promoteDeviceToOrphanIfPossible(deviceInterface, ((DeviceDescription) deviceInterface).getPhysicalAddress(), Constants.VIMAR_MANUFACTURER_ID);
		}
	}
}
