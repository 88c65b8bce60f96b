/*
 * Packs and unpacks the configurator's RGB dimmer property layout in both directions. pack reads
 * sorted properties through a ChannelPropertyBuffer and appends six property-103 elements. It then
 * appends six property-74 elements only if the buffer is still non-empty after those appends.
 * unpack reads the data buffer in the same order and builds ChannelProperty objects for the given
 * configuration and address. The two methods must list the same elements in the same order and
 * with the same lengths, or data written by one is read wrongly by the other.
 */
package crs.etpro.etbase.sistemi.postimport.properties.dimmerrgb;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyBuffer;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyDataBuffer;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyList;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyPacker;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyUnpacker;

/**
 * Up to 6 elements of property 103: five long 4 and the sixth long 3. When
 * there is a fading, up to 6 more elements of property 74, each long 3.
 *
 */
public class DimmerRgbConfiguratorPropertiesTrasformer implements PropertyPacker, PropertyUnpacker {

    /**
     * A shared condition passed with every element in unpack; the list applies it when deciding
     * whether to keep each new property.
     */
    public static final ChannelPropertyList.Condition IF_NOT_EMPTY = new ChannelPropertyList.NotEmpty();

    @Override
    public ChannelPropertyDataBuffer pack(final ChannelProperty[] sortedChannelProperties) {
        final ChannelPropertyBuffer channelPropertiesBuffer = new ChannelPropertyBuffer(sortedChannelProperties);
        final ChannelPropertyDataBuffer data = new ChannelPropertyDataBuffer();
        // The second argument matches the start index unpack gives each 103 element (1, 5, 9, 13,
        // 17, 21), and the third runs through the data positions.
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 1, 1, 4);
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 5, 5, 4);
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 9, 9, 4);
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 13, 13, 4);
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 17, 17, 4);
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 21, 21, 3);
        // Checked after the six property-103 appends, so it sees the buffer as those calls leave
        // it.
        if (hasFadingShowProperties(channelPropertiesBuffer)) {
            // Fading elements carry start indexes 1 to 6 but are placed after the 103 block: 21 +
            // 3 = 24, and each next one is 3 further, up to 39.
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 1, 24, 3);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 2, 27, 3);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 3, 30, 3);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 4, 33, 3);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 5, 36, 3);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 6, 39, 3);
        }
        return data;
    }

    @Override
    public ChannelProperty[] unpack(final int idConf, final int addr, final ChannelPropertyDataBuffer data) {
        final ChannelPropertyList result = new ChannelPropertyList();
        // Elements are read in pack's order, and the lengths 4, 4, 4, 4, 4 and 3 mirror pack's
        // layout.
        result.add(IF_NOT_EMPTY, newProp( idConf, addr, 1, 103, 0, 4, 1, data.extrAtMotNotEmptyValue(4)));
        result.add(IF_NOT_EMPTY, newProp( idConf, addr, 2, 103, 0, 4, 5, data.extrAtMotNotEmptyValue(4)));
        result.add(IF_NOT_EMPTY, newProp( idConf, addr, 3, 103, 0, 4, 9, data.extrAtMotNotEmptyValue(4)));
        result.add(IF_NOT_EMPTY, newProp( idConf, addr, 4, 103, 0, 4, 13, data.extrAtMotNotEmptyValue(4)));
        result.add(IF_NOT_EMPTY, newProp( idConf, addr, 5, 103, 0, 4, 17, data.extrAtMotNotEmptyValue(4)));
        result.add(IF_NOT_EMPTY, newProp( idConf, addr, 6, 103, 0, 3, 21, data.ifNotEmptyExtrAtMost(3,"14")));
        // Checked after the six 103 elements are read; property-74 elements are read only when the
        // data buffer reports a length of at least 5.
        if (data.length() >= 5) {
            // Property 74 uses object id 3, one element each and start indexes 1 to 6, matching
            // the second argument of the fading appends in pack.
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 1, 74, 3, 1, 1, data.ifNotEmptyExtrAtMost(3, "14")));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 2, 74, 3, 1, 2, data.ifNotEmptyExtrAtMost(3, "14")));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 3, 74, 3, 1, 3, data.ifNotEmptyExtrAtMost(3, "14")));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 4, 74, 3, 1, 4, data.ifNotEmptyExtrAtMost(3, "14")));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 5, 74, 3, 1, 5, data.ifNotEmptyExtrAtMost(3, "14")));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 6, 74, 3, 1, 6, data.ifNotEmptyExtrAtMost(3, "14")));
        }
        return result.toArray();
    }

    private boolean hasFadingShowProperties(final ChannelPropertyBuffer channelPropertyBuffer) {
        return !channelPropertyBuffer.isEmpty();
    }

    /**
     * Builds a new, unsaved property with a null id. numOfElements is the element count to store;
     * when it is null, the count is derived from the data length.
     */
    private ChannelProperty newProp(int idCentrale, int addr, int fbIndex, int propId, int objId, Integer numOfElements, int startIndex, String data) {
        final ChannelProperty createdProperty = new ChannelProperty();
        createdProperty.setIdChannelProperty(null);
        createdProperty.setIdCentraleByMe(idCentrale);
        createdProperty.setPhysicalAddress(addr);
        createdProperty.setFunctionalBlockIndex(fbIndex);
        createdProperty.setPropertyId(propId);
        createdProperty.setObjectId(objId);
        createdProperty.setStartIndex(startIndex);
        createdProperty.setData(data);
        int numberOfElementToSave;
        if (numOfElements == null) {
            // Counts two characters per element, rounded up, so 5 characters give ceil(2.5) = 3.
            // Every call in this class passes an explicit count, so this branch is not reached
            // here.
            numberOfElementToSave = bytesForChars(data.length());
        } else {
            numberOfElementToSave = numOfElements;
        }
        createdProperty.setNumberOfElements(numberOfElementToSave);
        return createdProperty;
    }

    private int bytesForChars(int numberOfChars) {
        final double neededBytes = (numberOfChars * 1.0) / 2.0;
        return (int) Math.ceil(neededBytes);
    }

}
