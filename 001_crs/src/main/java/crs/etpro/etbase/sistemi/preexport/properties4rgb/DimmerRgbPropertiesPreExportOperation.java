/*
 * Converts the packed data of selected channel properties on devices of the type in DEVICE_TYPE
 * before export. The constructor builds a chain: a packer and an unpacker for this device family
 * are wrapped, with the property ids 103 and 74, into a DbPropertyConverter.
 * DevicesPropertyConverter then applies that converter together with the device description DAO.
 * exportConvert casts the records to ChannelProperty and hands them to that chain for the given
 * configurator.
 */
package crs.etpro.etbase.sistemi.preexport.properties4rgb;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.etbase.sistemi.postimport.properties.converter.DbPropertyConverter;
import crs.etpro.etbase.sistemi.postimport.properties.converter.DevicesPropertyConverter;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyPacker;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyUnpacker;
import crs.etpro.etbase.sistemi.postimport.properties.dimmerrgb.DimmerRgbConfiguratorPropertiesTrasformer;
import crs.etpro.etbase.sistemi.postimport.properties.dimmerrgb.DimmerRgbEtProPropertiesTransformer;
import crs.etpro.etbase.sistemi.preexport.IPreExportOperation;
import crs.etpro.modules.db.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DimmerRgbPropertiesPreExportOperation implements IPreExportOperation {

	private static final Integer DEVICE_TYPE = 168; // 0xA8
	/**
	 * Passed as null to convertAllDevicesProperties on every call.
	 */
	private static final Integer VERSION = null;
	private static final List<Integer> PROP_ID = Arrays.asList(103, 74);
	private final int idConfigurator;
	private DevicesPropertyConverter operation;
	private DbPropertyConverter converter;
	private PropertyPacker packer;
	private PropertyUnpacker unpacker;

	public DimmerRgbPropertiesPreExportOperation(int idConfigurator) {
		// Without an explicit DAO, the one from the DB factory is used.
		this(idConfigurator, Utils.findDBFactory().getDao(DeviceDescription.class));
	}

	public DimmerRgbPropertiesPreExportOperation(int idConfigurator, IGenericDao<DeviceDescription, DeviceDescriptionQuery> devDescrDao) {

		this.idConfigurator = idConfigurator;
		packer = new DimmerRgbEtProPropertiesTransformer();
		unpacker = new DimmerRgbConfiguratorPropertiesTrasformer();
		converter = new DbPropertyConverter(packer, unpacker, PROP_ID);
		operation = new DevicesPropertyConverter(converter, devDescrDao);
	}

	@Override
	public <T extends IGenericRecord> List<T> exportConvert(List<T> records) {
		try {
			// The list returned is whatever the chain produces, not necessarily the input list.
			return (List<T>) (List) operation.convertAllDevicesProperties(idConfigurator, DEVICE_TYPE, VERSION, castToChannelPropertieList(records));
		} catch (Exception ex) {
			// Any failure, including a ClassCastException from a non-ChannelProperty record, is
			// reported through ErrorManager with the configurator id, and the method then returns
			// null rather than the input records.
			ErrorManager.getDefault().notify(new RuntimeException("Can not convert the DimmerRgColorbProperties for the ConfiguratorId=" + idConfigurator, ex));
		}
		return null;

	}

	@Override
	public <T extends IGenericRecord> boolean isToConvert(String tableName, List<T> records) {
		// Accepts any list for the ChannelProperty table; the records are not inspected here.
		return tableName.equals("ChannelProperty");
	}

	/**
	 * Casta ogni oggetto IGenericRecord in un ChannelProperty object
	 */
	private List<ChannelProperty> castToChannelPropertieList(List records) {
		List<ChannelProperty> results = new ArrayList<>(records.size());
		for (Object item : records) {
			results.add(((ChannelProperty) item));
		}
		return results;
	}
}
