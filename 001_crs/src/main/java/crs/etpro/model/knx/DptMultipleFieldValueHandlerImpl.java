/*
 * Reads and writes multi-field datapoint values, exchanged as maps from field name to value.
 * updateDptValue encodes the requested fields over a copy of the DPT's current value and hands old
 * and new maps to the inherited updateDptValue along with the send flag; requireDptValue reads the
 * DPT through the message handler, takes the device bean from the cache and decodes each requested
 * field. Per-field work goes to the Integer and String handlers' static encode and decode methods,
 * one field at a time, each with a single-field copy of the request data.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.FieldNotFoundException;
import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

class DptMultipleFieldValueHandlerImpl extends AbstractDptValueHandlerImpl<Map<String, Object>> {


	
	protected DptMultipleFieldValueHandlerImpl(DevicesCache devicesCache, IKnxDptMsgHandler knxDptHandler) {
		super(devicesCache, knxDptHandler);	
	}	

	@Override
	public DeviceBean updateDptValue(DptData dptData,
			Map<String, Object> newValue,
			boolean bSendKnxMsg) throws ApplicationLibrariesException, DeviceNotFoundException, DPTypeException {
		DeviceBean curDeviceBean = dptData.m_deviceBean;
		
		String dptName = dptData.m_relatedDpt.getName();
		
		Map<String, Class> toFindFieldNames = dptData.m_toFindFieldNames;
		
		DPTypeCreator.factoryMethod(dptName);
		
		// Work on a copy, so the original DPT bean is left untouched.
		DatapointTypeBean relatedDptCopy = new DatapointTypeBean(dptData.m_relatedDpt);
		
		// The copy's value map is passed on as the old value next to the newly encoded map.
		Map<String, Object> curValueMap = relatedDptCopy.getValue();
		
		logUpdateOp(dptData, newValue);
		
		Map<String, Object> newValueMap = updateDptMultipleValue(dptData, curValueMap, newValue);
		
		// The copy, not dptData.m_relatedDpt, is what gets passed on, together with the device key
		// from dptData.
		DeviceBean result = updateDptValue(dptData.m_deviceKey, curDeviceBean, relatedDptCopy, curValueMap, newValueMap, bSendKnxMsg);
		  
        logUpdateResult(result);
		
		return result;
	}
	
	@Override
	public Map<String, Object> requireDptValue(DptNamesData dptNamesData,
																				DatapointTypeBean relatedDpt) throws ApplicationLibrariesException, DeviceNotFoundException, FieldNotFoundException, InvalidFieldValueException {
		
		KnxDeviceKey deviceKey = dptNamesData.m_deviceKey;
		
		logRequireOp(dptNamesData, relatedDpt);
		
		DatapointTypeBean foundDptBean = m_knxDptMsgHandler.readDpt(dptNamesData.m_deviceKey, relatedDpt.getDpid(), relatedDpt.getFbid());
				
        // The bean is fetched from the cache after readDpt returns, so decoding uses the cache as
        // it stands after the read.
        DeviceBean updatedDeviceBean = m_devicesCache.getDevice(deviceKey);
		
		Map<String, Object> result = getDptMultipleValue(updatedDeviceBean, dptNamesData, foundDptBean);
		
		logRequireResult(result);
		
		return result;
	}
	/**
	 * Encodes the given field values over a copy of the current value map.
	 */
	protected Map<String, Object> updateDptMultipleValue(DptData dptData, 
			Map<String, Object> curValueMap,
			Map<String, Object> newValue		
			) throws DPTypeException {
		DeviceBean curDeviceBean = dptData.m_deviceBean;
		String opMsgHeader = dptData.m_opMsgHeader;
		String dptMsgHeader = dptData.m_dptMsgHeader;
		
		// Fields of the current value that were not requested are carried over unchanged, and
		// extra entries in newValue that were not requested are ignored.
		Map<String, Object> result = new HashMap<String, Object>(curValueMap);
		for (Entry<String, Class> curToFindFieldName : dptData.m_toFindFieldNames.entrySet()) {
			String toFindFieldName = curToFindFieldName.getKey();
			
			Class fieldValueTypeClass = curToFindFieldName.getValue();
			
			// Every requested field must be present in newValue; e.g. requested fields mode and
			// level with newValue holding only mode fail with a DPTypeException naming level.
			if (!newValue.containsKey(toFindFieldName)) {
				String errorMsg = opMsgHeader + dptMsgHeader + "given only fields " + newValue.keySet() + "; expected given "
						+ "field \"" + toFindFieldName + "\"." + DeviceBeanPrinter.getDeviceStr(curDeviceBean);
				LOGGER.severe(errorMsg);
				throw new DPTypeException(errorMsg);
			}
			
			
			Object newFieldValue = newValue.get(toFindFieldName);
			
			Object encNewFieldValue = null;
			
			DptData singleFieldDptData = new DptData(dptData, toFindFieldName);
			
			// Integer.class.cast and String.class.cast throw ClassCastException when the given
			// value does not match the field's declared type.
			if (Integer.class.isAssignableFrom(fieldValueTypeClass)) {
				encNewFieldValue = IntDptValueHandlerImpl.encodeFieldValue(singleFieldDptData, 
						Integer.class.cast(newFieldValue)
						);
			} else if (String.class.isAssignableFrom(fieldValueTypeClass)) {
				encNewFieldValue = NamedChoiceDptValueHandlerImpl.encodeFieldValue(singleFieldDptData, 
						String.class.cast(newFieldValue) 
						);
			} else {
				assert false: "Unhandled DPT field value \"" + fieldValueTypeClass.getName() + "\"; handled only \"Integer\" or \"String\".";
			}
			
			// A null encoding leaves the current value of that field in place; with assertions
			// disabled, an unhandled field type also ends up here.
			if (encNewFieldValue == null) continue;
						
			
			result.put(toFindFieldName, encNewFieldValue);
			
			
		}
		
		
		return result;
	}
	
	public Map<String, Object> getDptMultipleValue(DeviceBean curDeviceBean, DptNamesData dptNamesData,
			DatapointTypeBean dptBean) throws FieldNotFoundException, InvalidFieldValueException {
		
		
		Map<String, Object> curValueMap = dptBean.getValue();
		
		// Starts from the raw value map, so fields that were not requested are returned undecoded.
		Map<String, Object> result = new HashMap<String, Object>(curValueMap);
		for (Entry<String, Class> curToFindFieldName : dptNamesData.m_toFindFieldNames.entrySet()) {
			String toFindFieldName = curToFindFieldName.getKey();
			Class fieldValueTypeClass = curToFindFieldName.getValue();
			
			// A requested field missing from the read value is logged as SEVERE and raises
			// FieldNotFoundException.
			if (!curValueMap.containsKey(toFindFieldName)) {
				String errorMsg = dptNamesData.m_opMsgHeader + dptNamesData.m_dptMsgHeader + "found only fields " + curValueMap.keySet() + "; expected given "
					+ "field \"" + toFindFieldName + "\"." + DeviceBeanPrinter.getDeviceStr(curDeviceBean);
				LOGGER.severe(errorMsg);
				throw new FieldNotFoundException(errorMsg);
			}
			
			Object fieldValue =  null;
			
			DptNamesData singleFieldDptNamesData = new DptNamesData(dptNamesData, toFindFieldName);
			if (Integer.class.isAssignableFrom(fieldValueTypeClass)) {
				// intValue() makes the map hold an Integer for integer fields.
				fieldValue = IntDptValueHandlerImpl.getFieldValue(curDeviceBean, singleFieldDptNamesData, dptBean).intValue();
			} else if (String.class.isAssignableFrom(fieldValueTypeClass)) {
				fieldValue = NamedChoiceDptValueHandlerImpl.getFieldValue(curDeviceBean, singleFieldDptNamesData, dptBean);
			} else {
				assert false: "Unhandled DPT field value \"" + fieldValueTypeClass.getName() + "\"; handled only \"Integer\" or \"String\".";
			}
			// A null decoded value keeps the raw entry for that field.
			if (fieldValue == null) continue;
			
			result.put(toFindFieldName, fieldValue);
		}
		return result;
	}
	
}
