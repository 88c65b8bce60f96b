/*
 * Converts the RGB colour-control channel properties between single property records and one
 * packed data buffer, in the configurator layout. pack walks the sorted records through a fixed
 * sequence of slots: four four-element slots, one one-element slot, then six three-element slots.
 * unpack reads the same slots back in the same sequence and builds a record for each non-empty
 * value through newProp. Both methods must keep the same slot order and widths, or values end up
 * in the wrong properties.
 */
package crs.etpro.etbase.sistemi.postimport.properties.rgbtransform;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyBuffer;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyDataBuffer;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyList;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyPacker;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyUnpacker;

/**
 * Contiene l'algoritmo di interpretazione delle proprietà del canale di controllo colore RGB
 * nel formato del configuratore.
 */
public class RgbTransformConfiguratorPropertiesTrasformer implements PropertyPacker, PropertyUnpacker {

	/**
	 * @see RgbTransformEtProPropertiesTransformer#IF_NOT_EMPTY
	 */
	public static final ChannelPropertyList.Condition IF_NOT_EMPTY = new ChannelPropertyList.NotEmpty();
	
	/**
	 * @see RgbTransformEtProPropertiesTransformer#pack(ChannelProperty[])
	 */
	@Override
	public ChannelPropertyDataBuffer pack(ChannelProperty[] sortedChannelProperties) {
		
		ChannelPropertyBuffer channelPropertiesBuffer = new ChannelPropertyBuffer(sortedChannelProperties);
		ChannelPropertyDataBuffer data = new ChannelPropertyDataBuffer();
		
		// Each call's third argument is the previous one plus the previous last argument (1+4=5,
		// 13+4=17, 17+1=18, 18+3=21, up to 30+3=33). The slots therefore sit back to back, and the
		// calls cannot be reordered.
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 1, 1, 4);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 5, 5, 4);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 9, 9, 4);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 13, 13, 4);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 17, 17, 1);
		
		// When no records are left in the buffer, the six three-element slots are skipped, so a
		// packed buffer may hold only the first five slots.
		if(channelPropertiesBuffer.isEmpty()) return data;
		
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 1, 18, 3);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 2, 21, 3);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 3, 24, 3);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 4, 27, 3);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 5, 30, 3);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 6, 33, 3);
		
		return data;
	}

	/**
	 * @see RgbTransformEtProPropertiesTransformer#unpack(int, int, ChannelPropertyDataBuffer)
	 */
	@Override
	public ChannelProperty[] unpack(int idConf, int addr, ChannelPropertyDataBuffer data) {
		
		ChannelPropertyList result = new ChannelPropertyList();
		
		// The extraction calls pass only a width, so values are taken in call order. The widths
		// (4, 4, 4, 4, then 1, then 3 six times) mirror the slots written by pack, and
		// IF_NOT_EMPTY keeps records with an empty value out of the result.
		result.add(IF_NOT_EMPTY, newProp(idConf, addr, 1, 101, 0, 4, 1, data.extrAtMotNotEmptyValue(4)));
		result.add(IF_NOT_EMPTY, newProp(idConf, addr, 2, 101, 0, 4, 5, data.extrAtMotNotEmptyValue(4)));
		result.add(IF_NOT_EMPTY, newProp(idConf, addr, 3, 101, 0, 4, 9, data.extrAtMotNotEmptyValue(4)));
		result.add(IF_NOT_EMPTY, newProp(idConf, addr, 4, 101, 0, 4, 13, data.extrAtMotNotEmptyValue(4)));
		
		// With a data length of 1, the fifth slot is read with an empty second argument instead of
		// "140014", and the six property-74 records at start indexes 1 to 6 are not built at all.
		if(data.length() == 1)
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 5, 101, 0, 1, 17, data.ifNotEmptyExtrAtMost(1, "")));
		else {
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 5, 101, 0, 1, 17, data.ifNotEmptyExtrAtMost(1, "140014")));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 1, 74, 1, 1, 1, data.ifNotEmptyExtrAtMost(3, "14")));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 2, 74, 1, 1, 2, data.ifNotEmptyExtrAtMost(3, "14")));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 3, 74, 1, 1, 3, data.ifNotEmptyExtrAtMost(3, "14")));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 4, 74, 1, 1, 4, data.ifNotEmptyExtrAtMost(3, "14")));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 5, 74, 1, 1, 5, data.ifNotEmptyExtrAtMost(3, "14")));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 6, 74, 1, 1, 6, data.ifNotEmptyExtrAtMost(3, "14")));
		}
		
		return result.toArray();
	}
	
	/**
	 * Builds a record with its id left null and every other field taken from the arguments. A
	 * given numOfElements becomes the element count directly.
	 */
	private ChannelProperty newProp(int idCentrale, int addr, int fbIndex, int propId, int objId, Integer numOfElements, int startIndex, String data) {
		
		ChannelProperty createdProperty = new ChannelProperty();
		
		createdProperty.setIdChannelProperty(null);
		createdProperty.setIdCentraleByMe(idCentrale);
		createdProperty.setPhysicalAddress(addr);
		createdProperty.setFunctionalBlockIndex(fbIndex);
		createdProperty.setPropertyId(propId);
		createdProperty.setObjectId(objId);
		createdProperty.setStartIndex(startIndex);
		createdProperty.setData(data);
		
		int numberOfElementToSave = numOfElements;
		
		if(numOfElements == null)
			numberOfElementToSave = bytesForChars(data.length());
		
		createdProperty.setNumberOfElements(numberOfElementToSave);
		
		return createdProperty;
	}
	
	/**
	 * @see RgbTransformEtProPropertiesTransformer#bytesForChars(int)
	 */
	private int bytesForChars(int numberOfChars){
		
		// Two hex characters fill one byte, rounded up: 5 characters give 2.5, so 3 bytes.
		double neededBytes = (numberOfChars * 1.0) / 2.0;
		
		return (int) Math.ceil(neededBytes);
	}
	
}
