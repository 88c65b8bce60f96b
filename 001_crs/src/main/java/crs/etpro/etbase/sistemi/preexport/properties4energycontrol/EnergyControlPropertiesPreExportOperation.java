/*
 * Sets the number of elements on selected channel properties of one device before export.
 * exportConvert first checks through the device description DAO that the configurator holds a
 * device of the type in ENERGY_CONTROL_DEVICE_TYPE, and reads the physical address of the first
 * such device. It then runs each PropertyChanger over the whole list in array order. Every pass
 * produces a new list of clones, and each record whose address, property id and start index all
 * match a changer gets that changer's element count.
 */
package crs.etpro.etbase.sistemi.preexport.properties4energycontrol;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.etbase.sistemi.preexport.IPreExportOperation;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EnergyControlPropertiesPreExportOperation implements IPreExportOperation {

	private static final Integer ENERGY_CONTROL_DEVICE_TYPE = 176; //(0xB0)
	/**
	 * Each entry is property id, start index, new element count; for example, a record at the
	 * device address with property id 105 and start index 13 leaves with 2 elements.
	 */
	private PropertyChanger[] propertyChangers = new PropertyChanger[]{
		new PropertyChanger(102, 17, 3), 
		new PropertyChanger(103, 17, 3), 
		new PropertyChanger(104, 17, 3), 
		new PropertyChanger(121, 37, 1), 
		new PropertyChanger(122, 37, 1), 
		new PropertyChanger(123, 37, 1), 
		new PropertyChanger(105, 13, 2), 
		new PropertyChanger(106, 13, 2),
		new PropertyChanger(107, 13, 2), 
		new PropertyChanger(108, 13, 2), 
		new PropertyChanger(109, 13, 2), 
		new PropertyChanger(110, 13, 2), 
		new PropertyChanger(111, 13, 2), 
		new PropertyChanger(112, 13, 2), 
		new PropertyChanger(113, 13, 2), 
		new PropertyChanger(114, 13, 2), 
		new PropertyChanger(115, 13, 2), 
		new PropertyChanger(116, 13, 2), 
		new PropertyChanger(117, 13, 2), 
		new PropertyChanger(118, 13, 2), 
		new PropertyChanger(119, 13, 2), 
		new PropertyChanger(120, 13, 2)
	};
	
	private final int idConfigurator;
	
	public EnergyControlPropertiesPreExportOperation(int idConfigurator) {
		// Takes the DAO from the DB factory; the queries below still fetch their own typed DAO
		// each time.
		this(idConfigurator, Utils.findDBFactory().getDao(DeviceDescription.class));
	}
	
	public EnergyControlPropertiesPreExportOperation(int idConfigurator, IGenericDao<DeviceDescription, DeviceDescriptionQuery> devDescrDao) {
		this.idConfigurator = idConfigurator;
	}

	@Override
	public <T extends IGenericRecord> List<T> exportConvert(List<T> records) {
		try {
			// With no such device, the input list is returned untouched.
			if(!hasEnergyControl())
				return records;
			
			List<ChannelProperty> result = new ArrayList<>(records.size());
			int address = energyControlAddress();
			result = castToChannelPropertieList(records);
			
			// With 22 changers the records are cloned 22 times, each pass cloning the previous
			// pass's output, and only the last list is returned.
			for (PropertyChanger propertyChanger : propertyChangers) {
				result = changePropertiesList(result, propertyChanger, address);
			}
			return (List<T>) (List) result;
		} catch (SQLException ex) {
		}
		return records;
	}

	private List<ChannelProperty> changePropertiesList(List<ChannelProperty> originalData, PropertyChanger propertyChanger, int address) {
		List<ChannelProperty> result = new ArrayList<>(originalData.size());
		for (ChannelProperty channelProperty : originalData) {
			result.add(propertyChanger.change(channelProperty, address));
		}
		return result;
	}

	@Override
	public <T extends IGenericRecord> boolean isToConvert(String tableName, List<T> records) {
		// Accepts the table on its name alone; the records are not inspected here.
		return tableName.equals("ChannelProperty");
	}
	
	/**
	 * Casta ogni oggetto IGenericRecord in un ChannelProperty object
	 */
	private List<ChannelProperty> castToChannelPropertieList(List records) { 
		List<ChannelProperty> results = new ArrayList<>(records.size());
		for (Object item : records) {
			// Any record that is not a ChannelProperty throws ClassCastException, which the catch
			// in exportConvert does not handle.
			results.add(((ChannelProperty) item));
		}
		return results;
	}

	private int energyControlAddress() throws SQLException {
		IDeviceDescriptionDao dao = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
		List<DeviceDescription> devicesWithType = dao.findDeviceWithType(idConfigurator, ENERGY_CONTROL_DEVICE_TYPE, null, null);
		// When several devices have the type, only the first in the DAO's order is used.
		return devicesWithType.get(0).getPhysicalAddress();
	}

	private boolean hasEnergyControl() throws SQLException {
		IDeviceDescriptionDao dao = Utils.findDBFactory().getTypedDao(IDeviceDescriptionDao.class);
		List<DeviceDescription> devicesWithType = dao.findDeviceWithType(idConfigurator, ENERGY_CONTROL_DEVICE_TYPE, null, null);
		if(devicesWithType.isEmpty())
			return false;
		return true;
	}

  class PropertyChanger {

		int startIndex;
		int propertyId;
		int destinationNumberOfElements;

		public PropertyChanger(int propertyId, int startIndex, int newNumber) {
			this.startIndex = startIndex;
			this.propertyId = propertyId;
			this.destinationNumberOfElements = newNumber;
		}

		public ChannelProperty change(ChannelProperty cp, int address) {
			// Only the clone is written, so this method never changes the input record.
			ChannelProperty newChannelProperty = cp.clone();
			// All three getters must return non-null values because equals is called on them; the
			// int arguments are boxed for the comparison.
			if (cp.getPhysicalAddress().equals(address)
				  && cp.getPropertyId().equals(propertyId)
				  && cp.getStartIndex().equals(startIndex)) {
				newChannelProperty.setNumberOfElements(destinationNumberOfElements);
			}

			return newChannelProperty;
		}
	}
}
