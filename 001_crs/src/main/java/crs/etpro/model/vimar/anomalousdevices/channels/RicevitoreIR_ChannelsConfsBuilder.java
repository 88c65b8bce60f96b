/*
 * Forces the scene channel on the device matched by isRicevitoreIR when an FB's role is
 * comando_scenario but its assigned channel is something else. For each of FBs 1 to 4 it compares
 * the FB's own channel with the role read through RicevitoreIR_Helper. On a mismatch it asks
 * getToKeepFbIndex for the related index under each high nibble and puts all of them, with the
 * scene channel, into one configuration. Warnings from reading the roles are gathered in one list
 * and logged after every FB has been checked. Any other device yields an empty list.
 */
package crs.etpro.model.vimar.anomalousdevices.channels;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.ChannelsConfigurationBean;
import crs.etpro.model.vimar.anomalousdevices.NotExactlyBindedChannelsHandlerImpl;
import crs.etpro.model.vimar.anomalousdevices.RicevitoreIR_Helper;
import crs.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RicevitoreIR_ChannelsConfsBuilder implements IChannelsBuilder {

	@Override
	public List<ChannelsConfigurationBean> build(DeviceBean polymFbDevice) throws ModelException {
		List<ChannelsConfigurationBean> channelsConfs = new ArrayList<ChannelsConfigurationBean>();

		// Polymorphic FB management
		if (RicevitoreIR_Helper.isRicevitoreIR(polymFbDevice)) {

			// Prefix shared by every info and warning line logged for this device.
			String msgHeader = "**Polymorphic device**, HACK for #1767: For polymorphic FB in device \"" + polymFbDevice.getName() + "\" with address [" + polymFbDevice.getAddress() + "], " + TextUtils.NEW_LINE_STR;
			List<InfoBean> infos = new ArrayList<InfoBean>();

			for (int curRecognizedFbIndex : RicevitoreIR_Helper.VIMAR_4_RICEVITORE_IR_RECOGNIZED_FBS) {

				String recognizedFbChannel = getChannel(polymFbDevice, curRecognizedFbIndex); // Uso l'assegnazione dei canali ai FBs, non "PullUpChannelInfo"
				RicevitoreIR_Helper.Vimar4RicevitoreIR_DiscriminatingPropValue discrPropValue = RicevitoreIR_Helper.getDiscriminatingDptValue(infos, polymFbDevice, curRecognizedFbIndex);
				
				if (discrPropValue == RicevitoreIR_Helper.Vimar4RicevitoreIR_DiscriminatingPropValue.comando_scenario) {
	
					// Per i FB del Vimar 4 Ricevitore IR che hanno comportamento reale a scena, imposto manualmente il canale di scena
					if (!recognizedFbChannel.equals(NotExactlyBindedChannelsHandlerImpl.SCENE_CHANNEL_STR)) {
						
						ChannelsConfigurationBean aChConf = new ChannelsConfigurationBean();
						
						// Quando forzo al canale di scena, devo aggiustare anche gli FBs corrispondenti con gli altri nibble alti che qualificano la polimorfia
						for (String toForceHighNibble : RicevitoreIR_Helper.VIMAR_4_RICEVITORE_IR_FB_HIGH_NIBBLE_VALUES) {
						
							boolean bCheckFbPresence = false;
							int toForceFbIndex = RicevitoreIR_Helper.getToKeepFbIndex(infos, polymFbDevice, curRecognizedFbIndex, toForceHighNibble, bCheckFbPresence);
							aChConf.addItem(toForceFbIndex, NotExactlyBindedChannelsHandlerImpl.SCENE_CHANNEL_STR);
							
						}

						// Logs the forced mapping only when the configuration will actually be
						// returned.
						if (!aChConf.getConfiguration().isEmpty()) {
							channelsConfs.add(aChConf);
							DeviceBeanPrinter.logInfo(msgHeader + "\tpreparing to force channels related to polymorphic FB [" + curRecognizedFbIndex + "] to " + aChConf + ".");
						}
					}
				}
			}

			// Warnings are only logged, so a bad role on one FB never stops the remaining FBs from
			// being processed.
			if (!infos.isEmpty()) { 
				for (InfoBean info : infos) {
					DeviceBeanPrinter.logWarning(msgHeader + info.toString());
				}
			}
		}
		
		return channelsConfs;
	}

	/**
	 * Same lookup as in InterfacciaContattiChannelsConfsBuilder: the first FB with a matching id,
	 * the placeholder text when none matches, and ModelException for an FB of the wrong class.
	 */
	private String getChannel(DeviceBean device, int fbIndex) throws ModelException {
		String fbChannel = "Undefined Channel Name";
		for (FunctionalBlockBean fb : device.getFunctionalBlocks()) {
			if (fb.getFbid() != fbIndex)
				continue;
			if (!(fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean))
				throw new ModelException("Error getting channel for device \"" + device.getName() + "\" with address [" + device.getAddress() + "], FB [" + fbIndex + "]; Expected a \"" + crs.etpro.model.vimar.beans.FunctionalBlockBean.class.getName() + "\", found a \"" + fb.getClass().getName() + "\".");
			fbChannel = ((crs.etpro.model.vimar.beans.FunctionalBlockBean)fb).getChannel();
			break;
		}
		return fbChannel;
	}
}
