/*
 * Converts the packed data of channel properties with ids 101 and 74 on devices of the type in
 * DEVICE_TYPE before export, using its own packer and unpacker pair. The constructor wraps them in
 * a DbPropertyConverter and builds the DevicesPropertyConverter without a DAO argument.
 * exportConvert casts the records and passes them, with the configurator id and a null version, to
 * that chain, returning the chain's result.
 */
package crs.etpro.etbase.sistemi.preexport.properties4rgb;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.etbase.sistemi.postimport.properties.converter.DbPropertyConverter;
import crs.etpro.etbase.sistemi.postimport.properties.converter.DevicesPropertyConverter;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyPacker;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyUnpacker;
import crs.etpro.etbase.sistemi.postimport.properties.rgbtransform.RgbTransformConfiguratorPropertiesTrasformer;
import crs.etpro.etbase.sistemi.postimport.properties.rgbtransform.RgbTransformEtProPropertiesTransformer;
import crs.etpro.etbase.sistemi.preexport.IPreExportOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RgbTransformPropertiesPreExportOperation implements IPreExportOperation {

  private static final Integer DEVICE_TYPE = 169; // 0xA9
  private static final Integer VERSION = null;
  private static final List<Integer> PROP_ID = Arrays.asList(101, 74);

  private final int idConfigurator;
  /**
   * Built once in the constructor and reused across calls, so one instance always keeps the same
   * packer, unpacker and id list.
   */
  private DevicesPropertyConverter operation;
  private DbPropertyConverter converter;
  private PropertyPacker packer;
  private PropertyUnpacker unpacker;

  public RgbTransformPropertiesPreExportOperation(int idConfigurator) {
    this.idConfigurator = idConfigurator;
    packer = new RgbTransformEtProPropertiesTransformer();
    unpacker = new RgbTransformConfiguratorPropertiesTrasformer();
    converter = new DbPropertyConverter(packer, unpacker, PROP_ID);
    operation = new DevicesPropertyConverter(converter);
  }

  @Override
  public <T extends IGenericRecord> List<T> exportConvert(List<T> records) {
    try {
      // Casting happens inside the try, so a non-ChannelProperty record ends up reported rather
      // than thrown.
      List<ChannelProperty> channelProperties = convertToChannelProperties(records);
      return (List<T>) (List) operation.convertAllDevicesProperties(idConfigurator, DEVICE_TYPE, VERSION, channelProperties);
    } catch (Exception ex) {
      // After the error is reported, null is returned, so callers get null instead of the original
      // records on any failure.
      ErrorManager.getDefault().notify(new RuntimeException("Can not convert the DimmerRgColorbProperties for the ConfiguratorId=" + idConfigurator, ex));
    }
    return null;

  }

  @Override
  public <T extends IGenericRecord> boolean isToConvert(String tableName, List<T> records) {
    // Decides on the table name alone, whatever the records hold.
    return tableName.equals("ChannelProperty");
  }

  private List<ChannelProperty> convertToChannelProperties(List records) {
    List<ChannelProperty> results = new ArrayList<>(records.size());
    for (Object item : records) {
      results.add(((ChannelProperty) item));
    }
    return results;
  }

}
