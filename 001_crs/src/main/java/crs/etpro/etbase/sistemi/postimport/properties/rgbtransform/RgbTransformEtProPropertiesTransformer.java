package crs.etpro.etbase.sistemi.postimport.properties.rgbtransform;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyBuffer;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyDataBuffer;
import crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyList;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyPacker;
import crs.etpro.etbase.sistemi.postimport.properties.converter.PropertyUnpacker;

public class RgbTransformEtProPropertiesTransformer implements PropertyPacker, PropertyUnpacker {

	/**
	 * Alcuni parametri presenti nelle proprietà del controllo del colore
	 * possono non essere presenti, in tal caso la property joinata è senza valore
	 * e la stringa d'interpretazione risulta vuota: condizione che indica
	 * al {@link crs.etpro.etbase.sistemi.postimport.properties.converter.ChannelPropertyList}
	 * se aggiungere il record alla lista.
	 */
	public static final ChannelPropertyList.Condition IF_NOT_EMPTY = new ChannelPropertyList.NotEmpty();
	
	/**
	 * Pack delle proprietà dall'rgb transform a join.
	 */
	@Override
	public ChannelPropertyDataBuffer pack(ChannelProperty[] sortedChannelProperties) {
		
		ChannelPropertyBuffer channelPropertiesBuffer = new ChannelPropertyBuffer(sortedChannelProperties);
		ChannelPropertyDataBuffer data = new ChannelPropertyDataBuffer();
		
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 1, 1, 4);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 5, 5, 4);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 9, 9, 4);
		data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 13, 13, 4);
		
		// A buffer holding exactly one property keeps the short layout, a single element at start
		// index 17; otherwise blocks follow at 17, 21, 25, 29 and a 3-element block at 33.
		if(channelPropertiesBuffer.size() == 1) data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 17, 17, 1);
		else {
			data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 17, 17, 4);
			data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 21, 21, 4);
			data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 25, 25, 4);
			data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 29, 29, 4);
			data.appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, 33, 33, 3);
		}
		
		return data;
	}

	/**
	 * Unpack delle proprietà da join a rgb transform.
	 * 
	 * @param idConf
	 * @param addr
	 * @param data
	 * @return le proprietà del canale ricavate dai dati
	 */
	@Override
	public ChannelProperty[] unpack(int idConf, int addr, ChannelPropertyDataBuffer data) {
		
		ChannelPropertyList result = new ChannelPropertyList();
		
		// Start indexes 1, 5, 9 and 13 each take 4 elements; empty extractions are left out of the
		// result by IF_NOT_EMPTY.
		result.add(IF_NOT_EMPTY, newProp(idConf, addr, 1, 101, 0, 4, 1, data.extrAtMotNotEmptyValue(4)));
		result.add(IF_NOT_EMPTY, newProp(idConf, addr, 2, 101, 0, 4, 5, data.extrAtMotNotEmptyValue(4)));
		result.add(IF_NOT_EMPTY, newProp(idConf, addr, 3, 101, 0, 4, 9, data.extrAtMotNotEmptyValue(4)));
		result.add(IF_NOT_EMPTY, newProp(idConf, addr, 4, 101, 0, 4, 13, data.extrAtMotNotEmptyValue(4)));
		
		// A data length of 1 matches the short layout written by pack, with one element at start
		// index 17.
		if(data.length() == 1)
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 5, 101, 0, 1, 17, data.extrAtMotNotEmptyValue(1)));
		else {
			// Functional block indexes 5 to 9 map to start indexes 17 to 33, following the long
			// layout of pack.
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 5, 101, 0, 4, 17, data.extrAtMotNotEmptyValue(4)));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 6, 101, 0, 4, 21, data.extrAtMotNotEmptyValue(4)));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 7, 101, 0, 4, 25, data.extrAtMotNotEmptyValue(4)));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 8, 101, 0, 4, 29, data.extrAtMotNotEmptyValue(4)));
			result.add(IF_NOT_EMPTY, newProp(idConf, addr, 9, 101, 0, 3, 33, data.extrAtMotNotEmptyValue(4)));
		}
		
		return result.toArray();
	}
	
	protected ChannelProperty newProp(int idCentrale, int addr, int fbIndex, int propId, int objId, Integer numOfElements, int startIndex, String data) {
		
		ChannelProperty createdProperty = new ChannelProperty();
		
		createdProperty.setIdChannelProperty(null);
		createdProperty.setIdCentraleByMe(idCentrale);
		createdProperty.setPhysicalAddress(addr);
		createdProperty.setFunctionalBlockIndex(fbIndex);
		createdProperty.setPropertyId(propId);
		createdProperty.setObjectId(objId);
		createdProperty.setStartIndex(startIndex);
		createdProperty.setData(data);
		
		// numOfElements is unboxed here, so a null argument throws a NullPointerException before
		// the null check below.
		int numberOfElementToSave = numOfElements;
		
		if(numOfElements == null)
			numberOfElementToSave = bytesForChars(data.length());
		
		createdProperty.setNumberOfElements(numberOfElementToSave);
		
		return createdProperty;
	}
	
	/**
	 * Ritorna il numero di byte da salvare necessari a
	 * rappresentare caratteri in esadecimale.
	 * 
	 * @return il numero di byte necessari
	 */
	private int bytesForChars(int numberOfChars){
		
		// Two hex characters make one byte, rounded up: 7 characters give 3.5, which becomes 4.
		double neededBytes = (numberOfChars * 1.0) / 2.0;
		
		return (int) Math.ceil(neededBytes);
	}
}
