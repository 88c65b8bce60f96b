/*
 * Handles a command that takes one functional block out of a configurator index, and afterwards
 * lets the device become an orphan if the orphan service allows it. handleSafe first loads the
 * device's plant-library image and its stored row. It then turns the command params into
 * FbInIndexParams, with the configurator's database id found through the device DAO, and passes
 * them to the IApplication that the resolver picks for the type the index handler reports for that
 * configurator and index. The orphan service then receives the stored device with the image's
 * address and manufacturer, and any failure is rethrown as a CommandHandlingException naming the
 * fbid and device address.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.importcommands.RemoveFbFromIndex;
import crs.etpro.modules.db.Resolver;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.orphan.IOrphanService;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.sql.SQLException;
import java.util.List;

public class RemoveFunctionalBlockFromIndex extends TypeSafeHandler<RemoveFbFromIndex>{
	IGenericDbFactory dbFactory;
	IKnxPlantLibrary plantLibrary;	
	IKnxIndexHandler indexHandler;
	IOrphanService orphanService;
	/**
	 * Maps the application type reported for an index to the IApplication that persists the change
	 * for that type.
	 */
	Resolver<ConfiguratorBean.ApplicationType, IApplication> reslover;
	
	public RemoveFunctionalBlockFromIndex(IGenericDbFactory dbFactory, IKnxPlantLibrary plantLibrary, IOrphanService orphanService, Resolver<ConfiguratorBean.ApplicationType, IApplication> reslover) {
		this.dbFactory = dbFactory;
		this.plantLibrary = plantLibrary;
		this.indexHandler = plantLibrary.getIndexHandler();
		this.reslover = reslover;
		this.orphanService = orphanService;
	}

	@Override
	public void handleSafe(RemoveFbFromIndex command) throws CommandHandlingException {
		final RemoveFbFromIndex.Params commandParams = command.getParams();
		try{
			int configuratorAddress = commandParams.getConfiguratorAddress();
			// Both lookups run before the removal, so an unknown device image stops the command
			// before anything is persisted; getDevice yields null when no row has that address.
			DeviceBean deviceBean = getDeviceBean(commandParams.getDeviceAddress());
			DeviceInterface device = getDevice(commandParams.getDeviceAddress());
			removeFbFromIndex(commandParams, configuratorAddress);			
			promoteDeviceToOrphanIfPossible(device, deviceBean);
		}catch(Exception ex){
			throw new CommandHandlingException("Could not be remove the fbid [" + commandParams.getFbid() + "] "
					+ "of the device whit address " + commandParams.getDeviceAddress() + ".", ex);
		}
	}

	private void promoteDeviceToOrphanIfPossible(DeviceInterface device,
			DeviceBean deviceBean) throws PersistenceException {
		orphanService.promoteDeviceToOrphanIfPossible(device, deviceBean.getAddress(), deviceBean.getDescriptor().getManufacturer());
	}

	private void removeFbFromIndex(
			final RemoveFbFromIndex.Params commandParams,
			int configuratorAddress) throws CommandHandlingException,
			SQLException, ModelException {
		FbInIndexParams params = convertParams(commandParams);
		// The index is passed along because the application that performs the removal depends on
		// the configurator and the index together.
		getApplication(configuratorAddress, params.getIndex()).persistRemoveFbFromIndex(params);
	}
	
	private DeviceInterface selectByAddress(int address) throws SQLException{
		
		List<DeviceInterface>select = dbFactory.getTypedDao(IDeviceInterfaceDao.class).selectByAddress(address);
		// Only the first matching row is used; an empty result gives null, so callers must check
		// for it.
		return select.isEmpty()? null : select.get(0);
	}

	private FbInIndexParams convertParams(RemoveFbFromIndex.Params p) throws CommandHandlingException, SQLException {
		FbInIndexParams params = new FbInIndexParams();
		DeviceInterface configurator = selectByAddress(p.getConfiguratorAddress());
		if (configurator == null) {
			throw new CommandHandlingException("Not found configurator with address [" + p.getConfiguratorAddress() + "]");
		}
		
		params.setConfiguratorId(configurator.getId());
		params.setDeviceAddress(p.getDeviceAddress());
		params.setFbid(p.getFbid());
		params.setFbPart(p.getFbPart());
		params.setIndex(p.getIndex());
		return params;
	}
	
	private IApplication getApplication(int configuratorAddress, int index) throws ModelException{		
		Address address = new Address(configuratorAddress);
		ConfiguratorBean.ApplicationType applicationType = indexHandler.getApplication(address, index);
		return reslover.resolve(applicationType);
	}
	
	private DeviceBean getDeviceBean(int deviceAddress) throws DeviceNotFoundException{
		return plantLibrary.getDeviceImage(new Address(deviceAddress));
	}
	
	private DeviceInterface getDevice(int deviceAddress) throws SQLException{
		return selectByAddress(deviceAddress);
	}

}
