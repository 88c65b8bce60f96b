/*
 * Reads and writes datapoint values whose single field holds an integer, passed to and from the
 * base handler as a BigInteger. updateDptValue validates and encodes the new value, checks the
 * current field, then passes the old and new value maps to the inherited update, which can also
 * send a KNX message. requireDptValue reads the datapoint from the device, fetches the device from
 * the cache and extracts the field as an int. getFieldValue is the check both paths share: the
 * field must exist and hold a BigInteger.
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

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * IDptValueHandler corresponding to Integer DatapointType values.<br>
 *
 */
public class IntDptValueHandlerImpl extends AbstractDptValueHandlerImpl<Integer> {
	/**
	 * Instantiates a new int dpt value handler impl.
	 *
	 * @param devicesCache
	 *            the devices cache
	 * @param dptMsgHandler
	 *            the dpt msg handler
	 */
	public IntDptValueHandlerImpl(DevicesCache devicesCache, IKnxDptMsgHandler dptMsgHandler) {
		super(devicesCache, dptMsgHandler);
	}

	@Override
	public DeviceBean updateDptValue(DptData dptData, Integer newValue, boolean bSendKnxMsg)
			throws ApplicationLibrariesException, DeviceNotFoundException, DPTypeException {

		// Validation comes first, so a value that is not allowed throws before anything is read or
		// logged.
		BigInteger encNewValue = encodeFieldValue(dptData, newValue);

		DatapointTypeBean relatedDptCopy = new DatapointTypeBean(dptData.m_relatedDpt);
		// Remember that dpt.getValue() returns m_value that is not the private instrumental field,
		// so we can't write dptBean.setValue( newValue ) because it won't work!
		Map<String, Object> curValueMap = relatedDptCopy.getValue();
		// Called only for its checks: it throws if the field is missing or not a BigInteger, and
		// its returned value is discarded.
		getFieldValue(dptData.m_deviceBean, dptData, relatedDptCopy);

		logUpdateOp(dptData, newValue);

		// curValueMap keeps the old value. The new map is a shallow copy with only the single
		// field replaced; e.g. {f: 3} becomes {f: 7} for newValue 7, and any other fields stay as
		// they were.
		Map<String, Object> newValueMap = new HashMap<>(curValueMap);
		newValueMap.put(dptData.getSingleFieldName(), encNewValue);
		DeviceBean result = updateDptValue(dptData.m_deviceKey, dptData.m_deviceBean, relatedDptCopy, curValueMap,
				newValueMap, bSendKnxMsg);

		logUpdateResult(result);
		return result;
	}

	static BigInteger encodeFieldValue(DptData dptData, Integer newValue) throws DPTypeNotFoundException,
			FieldNotFoundException, InvalidFieldValueException {
		String toFindFieldName = dptData.getSingleFieldName();
		String opMsgHeader = dptData.m_opMsgHeader;
		String dptMsgHeader = dptData.m_dptMsgHeader;
		DPType dpType = DPTypeCreator.factoryMethod(dptData.m_toFindDptName);
		// A null newValue would throw NullPointerException here on unboxing.
		BigInteger newValueInt = BigInteger.valueOf(newValue);
		// The DPType decides which values the field allows, and the error message lists them via
		// getAvailableValues.
		if (!dpType.validate(toFindFieldName, newValueInt)) {
			String errorMsg = opMsgHeader
					+ dptMsgHeader
					+ "given not valid value [" + newValueInt
					+ "]; expected in " + dpType.getAvailableValues(toFindFieldName);
			LOGGER.severe(errorMsg);
			throw new InvalidFieldValueException(errorMsg);
		}
		return newValueInt;
	}

	@Override
	public Integer requireDptValue(DptNamesData dptNamesData, DatapointTypeBean relatedDpt)
			throws ApplicationLibrariesException, DeviceNotFoundException, FieldNotFoundException,
			InvalidFieldValueException {
		KnxDeviceKey deviceKey = dptNamesData.m_deviceKey;
		logRequireOp(dptNamesData, relatedDpt);
		DatapointTypeBean foundDptBean = m_knxDptMsgHandler.readDpt(dptNamesData.m_deviceKey, relatedDpt.getDpid(),
				relatedDpt.getFbid());
		// The device is fetched from the cache after readDpt, and getFieldValue checks the field
		// against that device.
		DeviceBean updatedDeviceBean = m_devicesCache.getDevice(deviceKey);
		BigInteger foundValue = getFieldValue(updatedDeviceBean, dptNamesData, foundDptBean);
		// intValue keeps only the low 32 bits, so a field value outside the int range wraps
		// instead of failing.
		int result = foundValue.intValue();
		logRequireResult(result);
		return result;
	}

	static BigInteger getFieldValue(DeviceBean curDeviceBean, DptNamesData dptNamesData, DatapointTypeBean dptBean)
			throws FieldNotFoundException, InvalidFieldValueException {
		String opMsgHeader = dptNamesData.m_opMsgHeader;
		String dptMsgHeader = dptNamesData.m_dptMsgHeader;
		String toFindFieldName = dptNamesData.getSingleFieldName();
		Map<String, Object> curValueMap = dptBean.getValue();
		// The presence check runs before the value is looked up and its type tested.
		checkFieldPresence(curDeviceBean, dptNamesData, dptBean);
		Object curValueObj = curValueMap.get(toFindFieldName);
		// A value of any other type, e.g. an Integer, is rejected with an error that names its
		// class.
		if (!(curValueObj instanceof BigInteger)) {
			String errorMsg = opMsgHeader
					+ dptMsgHeader
					+ "found a \"" + curValueMap.get(toFindFieldName).getClass().getName()
					+ "\" as value for field \"" + toFindFieldName + "\"; expected a \"" + "BigInteger" + "\" value."
					+ DeviceBeanPrinter.getDeviceStr(curDeviceBean);
			LOGGER.severe(errorMsg);
			throw new InvalidFieldValueException(errorMsg);
		}
		return (BigInteger) curValueObj;
	}

}
