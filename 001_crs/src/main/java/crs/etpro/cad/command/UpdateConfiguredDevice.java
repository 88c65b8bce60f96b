/*
 * Saves the properties of a device that already has a stored row. handleSafe checks the device DAO
 * for rows at the command's device address and refuses the command if there are none. Otherwise it
 * picks the IPersistenceDevice for the bean's device type through the resolver and lets it save
 * the bean. ModelException and SQLException are both turned into the same CommandHandlingException
 * naming the address.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.importcommands.UpdateDevice;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.Resolver;

import java.sql.SQLException;
import java.util.List;

public class UpdateConfiguredDevice extends TypeSafeHandler<UpdateDevice> {
	private IGenericDbFactory dbFactory;
	/**
	 * Keyed by the integer device type from a bean's descriptor.
	 */
	private Resolver<Integer, IPersistenceDevice> deviceStorageResolver;
	
	public UpdateConfiguredDevice(IGenericDbFactory dbFactory, 
										Resolver<Integer, IPersistenceDevice> deviceStorageResolver){
		this.dbFactory = dbFactory;
		this.deviceStorageResolver = deviceStorageResolver;
	}

	@Override
	public void handleSafe(UpdateDevice command)
			throws CommandHandlingException {
		final UpdateDevice.Params params = command.getParams();
		try{
			// The existence check uses the address field of the params, while the bean saved below
			// is read separately from the same params.
			if(isNewDevice(params.getDeviceAddress())){
				throw new CommandHandlingException("Not found device with address [" 
					+ params.getDeviceAddress() + "] saved in DB");
			}
			updateDevice(params.getDeviceBean());
		}catch(ModelException ex){
			throw new CommandHandlingException("Could not be update the device with address ["
					+ params.getDeviceAddress() + "].", ex);		
		}catch(SQLException ex){
			throw new CommandHandlingException("Could not be update the device with address ["
					+ params.getDeviceAddress() + "].", ex);		
		}
	}

	private boolean isNewDevice(int deviceAddress) throws SQLException {
		List<DeviceInterface> devices = getDeviceDao().selectByAddress(deviceAddress);
		// Any number of rows above zero counts as an existing device.
		return devices.isEmpty();
	}
	
	private IDeviceInterfaceDao getDeviceDao() {
		return dbFactory.getTypedDao(IDeviceInterfaceDao.class);
	}
	
	private void updateDevice(DeviceBean deviceBean) throws ModelException{
		getDeviceStorage(deviceBean).saveProperties(deviceBean);
	}
	
	private IPersistenceDevice getDeviceStorage(DeviceBean device) throws ModelException{
		return deviceStorageResolver.resolve(device.getDescriptor().getDeviceType());
	}
}
