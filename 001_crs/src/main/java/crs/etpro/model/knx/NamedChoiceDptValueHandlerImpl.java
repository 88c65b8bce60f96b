/*
 * Reads and writes a KNX datapoint field whose value is a named choice held as a String. Reading
 * asks the message handler for the datapoint and then checks the chosen field in the returned
 * value map. Writing first validates the new choice against the datapoint type and checks the
 * current field on a copy of the related datapoint. It then hands the old and new value maps to
 * the inherited update. Both paths share the static helpers getFieldValue and encodeFieldValue for
 * these checks.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.DPTypeCreator;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.DPTypeNotFoundException;
import crs.etpro.model.knx.dpt.FieldNotFoundException;
import crs.etpro.model.knx.dpt.fields.InvalidFieldValueException;

import java.util.HashMap;
import java.util.Map;

public class NamedChoiceDptValueHandlerImpl extends AbstractDptValueHandlerImpl<String> {
	
	public NamedChoiceDptValueHandlerImpl (DevicesCache devicesCache, IKnxDptMsgHandler dptMsgHandler) {
		super(devicesCache, dptMsgHandler);
	}

	@Override
	public String requireDptValue (DptNamesData dptNamesData, DatapointTypeBean relatedDpt)
		throws ApplicationLibrariesException, DeviceNotFoundException, FieldNotFoundException, 
					InvalidFieldValueException {

		KnxDeviceKey deviceKey = dptNamesData.m_deviceKey;
		logRequireOp(dptNamesData, relatedDpt);
        // The cache lookup comes after this read, so the device bean used for the field check and
        // the error text is fetched only once the read has returned.
        DatapointTypeBean foundDptBean = m_knxDptMsgHandler.readDpt(deviceKey, relatedDpt.getDpid(), relatedDpt.getFbid());
		DeviceBean updatedDeviceBean = m_devicesCache.getDevice(deviceKey);
        String result = getFieldValue(updatedDeviceBean, dptNamesData, foundDptBean);
		logRequireResult(result);
		return result;
	}


	/**
	 * Returns the field named by getSingleFieldName from the datapoint's value map, and fails with
	 * InvalidFieldValueException when the stored value is not a String. The device bean is used
	 * only for the presence check and the error text.
	 */
	static String getFieldValue (DeviceBean curDeviceBean, DptNamesData dptNamesData, 
				DatapointTypeBean dptBean) 
			throws FieldNotFoundException, InvalidFieldValueException {

		String opMsgHeader = dptNamesData.m_opMsgHeader;
		String dptMsgHeader = dptNamesData.m_dptMsgHeader;
		String toFindFieldName = dptNamesData.getSingleFieldName();
		Map<String,Object> curValueMap = dptBean.getValue();

        //throws FieldNotFoundException
        checkFieldPresence(curDeviceBean, dptNamesData , dptBean);

		Object curValueObj = curValueMap.get(toFindFieldName);
		if (!(curValueObj instanceof String)) {
			String errorMsg = opMsgHeader + dptMsgHeader + 
				"found a \"" + curValueMap.get(toFindFieldName).getClass().getName() + 
				"\" as value for field \"" + toFindFieldName + 
				"\"; expected a \"String\" choice name." + DeviceBeanPrinter.getDeviceStr(curDeviceBean);
			LOGGER.severe(errorMsg);
			throw new InvalidFieldValueException(errorMsg);
		}
		return (String)curValueObj;
	}

	@Override
	public DeviceBean updateDptValue (DptData dptData, String newValue, boolean bSendKnxMsg)
		throws ApplicationLibrariesException, DeviceNotFoundException, DPTypeException {
		
		// Validation runs first, so an invalid choice fails before any copy is made or anything is
		// logged.
		String encNewValue = encodeFieldValue(dptData, newValue);
        DatapointTypeBean relatedDptCopy = new DatapointTypeBean(dptData.m_relatedDpt);
		Map<String,Object> curValueMap = relatedDptCopy.getValue();
		//throws FieldNotFoundException e InvalidFieldValueException
		getFieldValue(dptData.m_deviceBean, dptData, relatedDptCopy);
		logUpdateOp(dptData, newValue);
		// A separate map is built so curValueMap still stands for the old value; for example, old
		// {mode=A} and new {mode=B} when the choice is B.
		Map<String,Object> newValueMap = new HashMap<>(curValueMap);
		newValueMap.put(dptData.getSingleFieldName(), encNewValue);
		DeviceBean updatedDevice = updateDptValue(dptData.m_deviceKey, dptData.m_deviceBean, 
			relatedDptCopy, curValueMap, newValueMap, bSendKnxMsg);
		logUpdateResult(updatedDevice);
        return updatedDevice;
	}

	/**
	 * The new choice is returned unchanged. Encoding here is only a check that the DPType built
	 * from m_toFindDptName accepts the value for the field, and the error message lists the
	 * accepted values.
	 */
	static String encodeFieldValue (DptData dptData, String newValue)
		throws DPTypeNotFoundException, FieldNotFoundException, InvalidFieldValueException {
		
		String toFindFieldName = dptData.getSingleFieldName();
		DPType dpType = DPTypeCreator.factoryMethod(dptData.m_toFindDptName);
		if (!dpType.validate(toFindFieldName, newValue)) {
			String errorMsg = dptData.m_opMsgHeader + dptData.m_dptMsgHeader + 
				"given not valid choice \"" + newValue +
				"\"; expected in " + dpType.getAvailableValues(toFindFieldName);
			LOGGER.severe(errorMsg);
			throw new InvalidFieldValueException(errorMsg);
		}
		return newValue;
	}
	
}
