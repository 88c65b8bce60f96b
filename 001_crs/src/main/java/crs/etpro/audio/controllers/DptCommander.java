package crs.etpro.audio.controllers;

import crs.etpro.model.knx.IDptValueHandler;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.vimar.beans.filters.DptFilter;

import java.util.logging.Logger;

/**
 * Utility delegates to deal with DPT of a device. Usually useful for several controllers to deal with the same audio
 * functionalities.
 */
@SuppressWarnings("unchecked")
class DptCommander<T> {

	/**
	 * A single logger shared by this class and its subclasses, so their messages all appear under
	 * this class name.
	 */
	protected static final Logger LOGGER = Logger
			.getLogger(DptCommander.class.getName());

	/**
	 * A finder to extract DPTs info from knx plant
	 */
	protected static DptFilter s_dptFilter = new DptFilter();

	/**
	 * The sole/reusable DPT value handler
	 */
	protected IDptValueHandler<T> m_dptValueHandler;

	/**
	 * The sole/reusable audio handler
	 */
	protected IAudioHandler m_audioHandler;

	/**
	 * Sole/reusable constructor
	 *
	 * @param audioHandler
	 *            The sole/reusable audio handler
	 * @param dptValueHandler
	 *            The sole/reusable DPT objects handler
	 */
	DptCommander(IAudioHandler audioHandler, IDptValueHandler<T> dptValueHandler) {
		m_audioHandler = audioHandler;
		m_dptValueHandler = dptValueHandler;
	}

	/**
	 * A convenience function to retrieve needed data for group DPTs
	 *
	 * \param audioFbData the audio FB to which group belongs
	 * \param mnemonicFieldDescr guideline description to find field configuration into KNX project data
	 * \param toFindGroupDpName guideline descriptive name to find group into KNX project data
	 * \param toFindDptName guideline descriptive name to find DPT into KNX project data
	 * \param toFindFieldName guideline name of field to use for command
	 * \return The data to use
	 * \throws DPTypeException 
	 ***/
	protected IDptValueHandler.DptData findGroupDptData(FbData audioFbData, String mnemonicFieldDescr, String toFindGroupDpName, String toFindDptName, String toFindFieldName) throws DPTypeException {

		DeviceBean audioDevice = audioFbData.m_audioDeviceBean;
		int fbIndex = audioFbData.m_audioFbIndex;

		// Looks up the group DP by device, FB index and names; when nothing matches, a null bean
		// comes back instead of an exception.
		DatapointTypeBean relatedDpt = s_dptFilter.findFbGroupDpt(audioDevice, fbIndex, mnemonicFieldDescr, toFindGroupDpName, toFindDptName);

		// A null DP is turned into a DPTypeException so callers never get DptData without a DPT.
		if(relatedDpt.isNull())
		{
			String errorMsg = "While requiring "+mnemonicFieldDescr+" in device \""+audioDevice.getName()+"\" with address ["+audioDevice.getAddress()+"], FB ["+fbIndex+"], couldn't find the related Group DP \""+toFindGroupDpName+"\"";
			LOGGER.severe(errorMsg);
			
			throw new DPTypeException(errorMsg);
		}

		// A fresh DptData is made on every call and ties the device key and bean to the chosen DPT
		// and field.
		IDptValueHandler.DptData dptData = new IDptValueHandler.DptData();

		dptData.setDevice(audioFbData.m_audioDeviceKey, audioDevice);
		dptData.setDpt(relatedDpt, toFindFieldName, mnemonicFieldDescr);

		return dptData;
	}

	/**
	 * A convenience function to retrieve needed data for property DPTs
	 *
	 * \param audioFbData the audio FB to which property belongs
	 * \param mnemonicFieldDescr guideline description to find field configuration into KNX project data
	 * \param toFindPropDpName guideline descriptive name to find property into KNX project data
	 * \param toFindDptName guideline descriptive name to find DPT into KNX project data
	 * \param toFindFieldName guideline name of field to use for command
	 * \return The data to use
	 * \throws DPTypeException 
	 ***/
	protected IDptValueHandler.DptData findPropDptData(FbData audioFbData, String mnemonicFieldDescr, String toFindPropDpName, String toFindDptName, String toFindFieldName) throws DPTypeException {

		DeviceBean audioDevice = audioFbData.m_audioDeviceBean;
		int fbIndex = audioFbData.m_audioFbIndex;

		// The same lookup as for groups, but it searches the FB's property DPs, so a name must
		// match the property list and not the group list.
		DatapointTypeBean relatedDpt = s_dptFilter.findFbPropDpt(audioDevice, fbIndex, mnemonicFieldDescr, toFindPropDpName, toFindDptName);

		if(relatedDpt.isNull())
		{
			String errorMsg = "While requiring "+mnemonicFieldDescr+" in device \""+audioDevice.getName()+"\" with address ["+audioDevice.getAddress()+"], FB ["+fbIndex+"], couldn't find the related Property DP \""+toFindPropDpName+"\"";
			LOGGER.severe(errorMsg);
			
			throw new DPTypeException(errorMsg);
		}

		IDptValueHandler.DptData dptData = new IDptValueHandler.DptData();

		dptData.setDevice(audioFbData.m_audioDeviceKey, audioDevice);
		dptData.setDpt(relatedDpt, toFindFieldName, mnemonicFieldDescr);

		return dptData;
	}

}
