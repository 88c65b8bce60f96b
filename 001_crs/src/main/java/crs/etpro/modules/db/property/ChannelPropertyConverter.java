/*
 * Maps one DeviceProperty onto a new ChannelProperty table row. It copies the data, address and
 * configurator id, plus each part of the property specification: functional-block index, element
 * count, object id, property id and start index. A null input throws ConverterException.
 */
package crs.etpro.modules.db.property;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.modules.db.IConverter;
import crs.etpro.modules.db.exception.ConverterException;

public class ChannelPropertyConverter implements IConverter<DeviceProperty, ChannelProperty> {

    @Override
    public ChannelProperty convert(DeviceProperty property) {
        if (property == null) {
            throw new ConverterException("DeviceProperty to converted is null");
        }
        return convertProperty(property);
    }

    private ChannelProperty convertProperty(DeviceProperty property) {
        // A new ChannelProperty is created on each call, and nothing is cached between
        // conversions.
        ChannelProperty chProperty = new ChannelProperty();

        chProperty.setData(property.getData());
        chProperty.setFunctionalBlockIndex(property.getFbIndex());
        chProperty.setNumberOfElements(property.getNumOfElements());
        chProperty.setObjectId(property.getOi());
        chProperty.setPhysicalAddress(property.getAddress());
        chProperty.setPropertyId(property.getIntKnxPid());
        chProperty.setStartIndex(property.getStartIndex());
        chProperty.setIdCentraleByMe(property.getIdCentrale());
        
        return chProperty;
    }
}
