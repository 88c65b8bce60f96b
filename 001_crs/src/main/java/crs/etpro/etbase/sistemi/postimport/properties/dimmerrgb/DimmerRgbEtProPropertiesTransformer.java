/*
 * Packs and unpacks the RGB dimmer property layout on the EtPro side, all of it as property 103.
 * pack appends five 4-long elements at positions 1 to 17. It then appends either six more 4-long
 * elements at 21 to 41, when the buffer holds more than one entry, or a single 3-long element at
 * 21. unpack mirrors this: five elements with function block indexes 1 to 5, then indexes 6 to 11
 * when the data length is at least 5, or else index 6 alone with length 3. Both sides must keep
 * the same branch rules and lengths.
 */
package crs.etpro.etbase.sistemi.postimport.properties.dimmerrgb;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyBuffer;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyDataBuffer;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyList;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyPacker;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyUnpacker;

/**
 * Up to 6 elements when there is no fading, up to 11 with fading. Every
 * element is long 4 but the sixth one without fading, that has a size of 3.
 *
 */
public class DimmerRgbEtProPropertiesTransformer implements PropertyUnpacker, PropertyPacker {

    /**
     * A shared condition passed with every element in unpack; the list applies it when deciding
     * whether to keep each new property.
     */
    public static final ChannelPropertyList.Condition IF_NOT_EMPTY = new ChannelPropertyList.NotEmpty();

    @Override
    public ChannelPropertyDataBuffer pack(final ChannelProperty[] sortedChannelProperties) {
        final ChannelPropertyBuffer channelPropertiesBuffer = new ChannelPropertyBuffer(sortedChannelProperties);
        final ChannelPropertyDataBuffer data = new ChannelPropertyDataBuffer();
        // The second and third arguments are equal throughout this layout, since every element
        // sits at its own start index.
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 1, 1, 4);
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 5, 5, 4);
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 9, 9, 4);
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 13, 13, 4);
        data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 17, 17, 4);
        // Decided after the five shared appends, on what the buffer holds at that point.
        if (hasFadingShowProperties(channelPropertiesBuffer)) {
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 21, 21, 4);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 25, 25, 4);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 29, 29, 4);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 33, 33, 4);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 37, 37, 4);
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 41, 41, 4);
        } else {
            // Without fading the sixth element is one shorter, and unpack's else branch reads it
            // with length 3 as well.
            data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 21, 21, 3);
        }
        return data;
    }

    @Override
    public ChannelProperty[] unpack(final int idConf, final int addr, final ChannelPropertyDataBuffer data) {
        final ChannelPropertyList result = new ChannelPropertyList();
        result.add(IF_NOT_EMPTY, newProp(idConf, addr, 1, 103, 0, 4, 1, data.extrAtMotNotEmptyValue(4)));
        result.add(IF_NOT_EMPTY, newProp(idConf, addr, 2, 103, 0, 4, 5, data.extrAtMotNotEmptyValue(4)));
        result.add(IF_NOT_EMPTY, newProp(idConf, addr, 3, 103, 0, 4, 9, data.extrAtMotNotEmptyValue(4)));
        result.add(IF_NOT_EMPTY, newProp(idConf, addr, 4, 103, 0, 4, 13, data.extrAtMotNotEmptyValue(4)));
        result.add(IF_NOT_EMPTY, newProp(idConf, addr, 5, 103, 0, 4, 17, data.extrAtMotNotEmptyValue(4)));
        // pack chooses its branch by buffer size, while unpack chooses by data length here.
        // Changing one test without the other changes which layout is read back.
        if (data.length() >= 5) {
            // With fading the elements continue every 4 positions (21, 25, ..., 41), giving 11
            // elements in all.
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 6, 103, 0, 4, 21, data.extrAtMotNotEmptyValue(4)));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 7, 103, 0, 4, 25, data.extrAtMotNotEmptyValue(4)));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 8, 103, 0, 4, 29, data.extrAtMotNotEmptyValue(4)));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 9, 103, 0, 4, 33, data.extrAtMotNotEmptyValue(4)));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 10, 103, 0, 4, 37, data.extrAtMotNotEmptyValue(4)));
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 11, 103, 0, 4, 41, data.extrAtMotNotEmptyValue(4)));
        } else {
            result.add(IF_NOT_EMPTY, newProp(idConf, addr, 6, 103, 0, 3, 21, data.extrAtMotNotEmptyValue(3)));
        }
        return result.toArray();
    }

    /**
     * Protected, so subclasses can reuse it. When numOfElements is null, the count is derived from
     * the data length instead.
     */
    protected ChannelProperty newProp(int idCentrale, int addr, int fbIndex, int propId, int objId, Integer numOfElements, int startIndex, String data) {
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
            numberOfElementToSave = bytesForChars(data.length());
        } else {
            numberOfElementToSave = numOfElements;
        }
        createdProperty.setNumberOfElements(numberOfElementToSave);
        return createdProperty;
    }

    private int bytesForChars(int numberOfChars) {
        // Rounds half elements up, so 7 characters give 3.5, returned as 4.
        final double neededBytes = (numberOfChars * 1.0) / 2.0;
        return (int) Math.ceil(neededBytes);
    }

    private boolean hasFadingShowProperties(final ChannelPropertyBuffer channelPropertyBuffer) {
        // Fading means more than one entry in the buffer; with exactly one entry, pack writes the
        // 3-long sixth element instead.
        return channelPropertyBuffer.size() > 1;
    }
}
