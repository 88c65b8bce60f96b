/*
 * Moves a configured device from one address to another in both the plant library cache and its
 * persistent storage. When the old and new addresses are equal, nothing happens. Otherwise the
 * device image is read from the plant library at the new address, and the stored row is found at
 * the old address to build the KnxDeviceKey. The cached entry under that key is then replaced by
 * the image, and finally the storage chosen by device type updates the address. Model errors
 * become a CommandHandlingException naming both addresses.
 */
package crs.etpro.cad.command;

import crs.etpro.cad.dataexchange.command.CommandHandlingException;
import crs.etpro.cad.dataexchange.command.TypeSafeHandler;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.importcommands.ChangeDeviceAddress;
import crs.etpro.model.knx.peculiardevices.audio.DeviceNotFoundPersistenceException;
import crs.etpro.model.knx.peculiardevices.audio.MultipleDevicesFoundPersistenceException;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.Resolver;

import java.sql.SQLException;
import java.util.List;

public class UpdateDeviceAddress extends TypeSafeHandler<ChangeDeviceAddress>{
	
	private Resolver<Integer, IPersistenceDevice>  deviceStorageResolver;
	private IKnxPlantLibrary plantLibrary;
	private IGenericDbFactory dbFactory;
	
	public UpdateDeviceAddress(Resolver<Integer, IPersistenceDevice> deviceStorageResolver, IKnxPlantLibrary plantLibrary, IGenericDbFactory dbFactory){
		this.deviceStorageResolver = deviceStorageResolver;
		this.plantLibrary = plantLibrary;
		this.dbFactory = dbFactory;
	}

	@Override
	public void handleSafe(ChangeDeviceAddress command) throws CommandHandlingException {
		ChangeDeviceAddress.Params params = command.getParams();
		try{
			persistUpdateAddress(params);
		}catch(ModelException ex){
			throw new CommandHandlingException("Could not be updated address. Old address [" + params.getOldAddress() + 
					"] - New address [" + params.getNewAddress() + "]", ex); 
		}
	}
	
	private void persistUpdateAddress(ChangeDeviceAddress.Params params) throws ModelException{
		int newAddress = params.getNewAddress();
		int oldAddress = params.getOldAddress();
		
		// Example: old 12 and new 12 returns at once; old 12 and new 15 reads the image at 15 and
		// the stored row at 12.
		if(!isAddressEqual(oldAddress, newAddress)){
			updateDeviceAddress(oldAddress, newAddress);
		}
	}
	
	private boolean isAddressEqual(int oldAddress, int newAddress){
		return oldAddress == newAddress;
	}
	
	private void updateDeviceAddress(int oldAddress, int newAddress) throws ModelException{
		DeviceBean deviceBean = plantLibrary.getDeviceImage(new Address(newAddress));
		// The cache swap runs first because it looks up the stored row by the old address, which
		// updateAddress is then handed to change.
		replaceDeviceInCache(oldAddress, deviceBean);
		getDeviceStorage(deviceBean).updateAddress(oldAddress, newAddress);
	}
	
	private IPersistenceDevice getDeviceStorage(DeviceBean device) throws ModelException{
		return deviceStorageResolver.resolve(device.getDescriptor().getDeviceType());
	}
	
	private void replaceDeviceInCache(int oldAddress, DeviceBean deviceBean) throws ModelException{
		DeviceInterface device = selectDeviceByAddress(oldAddress);
		// The cache key comes from the stored row's database id, not from either address.
		KnxDeviceKey knxDeviceKey = new KnxDeviceKey(device.getId());
		
		plantLibrary.removeDeviceFromCache(knxDeviceKey);
		plantLibrary.setNewConfiguredDevice(knxDeviceKey, deviceBean);
	}
	
	private DeviceInterface selectDeviceByAddress(int deviceAddress) throws PersistenceException{
		try{
			IDeviceInterfaceDao dao = 
					dbFactory.getTypedDao(IDeviceInterfaceDao.class);
			
			List<DeviceInterface> values = dao.selectByAddress(deviceAddress);
			// Exactly one row must match; no rows or several rows raise distinct persistence
			// exceptions.
			if(values.isEmpty()){
				throw new DeviceNotFoundPersistenceException("Not found device with address" + deviceAddress);
			}
			if(values.size() > 1){
				throw new MultipleDevicesFoundPersistenceException("Found too more device with address" + deviceAddress);
			}
			return values.get(0);
		}catch (SQLException e){
			// SQL failures are wrapped so that callers only deal with PersistenceException.
			throw new PersistenceException(e);
		}
	}

}
