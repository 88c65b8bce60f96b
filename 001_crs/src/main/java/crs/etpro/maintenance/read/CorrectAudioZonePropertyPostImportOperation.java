package crs.etpro.maintenance.read;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.math.BigInteger;
import java.util.Map;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

/**
 * Class used to correct the DPTAudioZone value for the devices
 * BYME RICEVITORE 2M+1W and BYME RICEVITORE DIN 10W.
 */
public class CorrectAudioZonePropertyPostImportOperation extends CommandAdapter{
	
	public static final String DPT_AUDIO_ZONE = "DPTAudioZone";
	public static final int BYME_RICEVITORE_DIN_10W = 157;
	public static final int BYME_RICEVITORE_2M1W = 153;
	private static final Logger LOG = Logger.getLogger("ReadingPlant.PostImport.CorrectZoneAudioProperty");
	
	private Map<Integer, DeviceBean> m_readedDevices;
	
	public CorrectAudioZonePropertyPostImportOperation(Map<Integer, DeviceBean> readedDevices){
		m_readedDevices = readedDevices;
	}

	/**
	 * Runs once over every device in the map; devices of any other type are left untouched, and an
	 * empty map does nothing.
	 */
	public void execute() throws ICommand.CommandException {
		for(DeviceBean deviceBean : m_readedDevices.values()){
			int deviceType = deviceBean.getDescriptor().getDeviceType();
			if(deviceType == BYME_RICEVITORE_DIN_10W ||
				deviceType == BYME_RICEVITORE_2M1W){
				correctDeviceAndSave(deviceBean);
			}
		}
	}
	
	/**
	 * Correct the values of the audio zone properties to ZERO and then
	 * update the device image.
	 * If a property isn't corrected we not update the device image.
	 * 
	 * @param deviceBean Device where make the correction.
	 */
	private void correctDeviceAndSave(DeviceBean deviceBean) {
		// Tracks whether any DPTAudioZone datapoint was found, so devices without one are never
		// written back to the plant library.
		boolean isCorrected = false;
		for(DatapointTypeBean datapointTypeBean : deviceBean.getDatapointTypes()){
			if(DPT_AUDIO_ZONE.equals(datapointTypeBean.getName())){
				LOG.fine("Correct the ["+DPT_AUDIO_ZONE+"] property to [00]");
				// Every datapoint named DPTAudioZone is reset, not only the first, so a device
				// with several zones gets all of them set to zero.
				datapointTypeBean.getValue().put("number", BigInteger.ZERO);
				isCorrected = true;
			}
		}
		if(isCorrected){
			try {
				CoreUtils.getPlantLibrary().updateDeviceImage(deviceBean);
			} catch (ModelException ex) {
				// A failed image update is only printed, not rethrown, so the remaining devices
				// are still corrected and execute does not fail.
				Exceptions.printStackTrace(ex);
			}
		}
	}
}
