package crs.etpro.audio.controllers;

import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.IDptValueHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;
import crs.etpro.model.knx.peculiardevices.audio.MasterReceiverNotFoundException;

import java.util.Set;

/** Base commander locating the transmitter FB of an audio device.
 */
class TransmitterCommander<T> extends DptCommander<T>  {

	TransmitterCommander(IAudioHandler audioHandler, IDptValueHandler<T> dptValueHandler) {
		super(audioHandler, dptValueHandler);
	}

	protected FbData findTransmitterFb(KnxDeviceKey transmitterKey, String commandMsgHeader)
	throws DeviceNotFoundException {
    /** gets the transmitter device */
		DeviceBean transmitter = m_audioHandler.getDevice(transmitterKey);
		String errMsgHeader = "Error while trying to "+commandMsgHeader+": ";
		// A device with no transmitter FB gives an empty set and is rejected below.
		Set<Integer> transmitterFbIndexes = m_audioHandler.findFb(transmitter, IAudioHandler.AudioType.TRANSMITTER);
		
    /** checks we have at least one transmitter FB, else throws */
		if (transmitterFbIndexes.isEmpty()) {
			String errMsg = errMsgHeader+
					"no configured receiver FB found.";
			LOGGER.severe(errMsg);
			// The error text says receiver FB and a MasterReceiverNotFoundException is thrown,
			// although a transmitter FB is being looked for; callers catch it as
			// DeviceNotFoundException.
			throw new MasterReceiverNotFoundException(errMsg);
		}
		
    /** choose the first transmitter FB found **/
		int transmitterFbIndex = transmitterFbIndexes.iterator().next(); 
    return new FbData(transmitterKey, transmitter, transmitterFbIndex);		
	}

	
}
