/*
 * Remaps FBs 1 and 2: each one assigned to the main automation channel is moved to the clima
 * channel. Both remappings go into one configuration. build returns a list holding it only when at
 * least one FB matched, otherwise an empty list.
 */
package crs.etpro.model.vimar.anomalousdevices.channels;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.anomalousdevices.ChannelsConfigurationBean;
import crs.etpro.model.vimar.anomalousdevices.NotExactlyBindedChannelsHandlerImpl;

import java.util.ArrayList;
import java.util.List;

public class InterfacciaContattiChannelsConfsBuilder implements IChannelsBuilder {

	@Override
	public List<ChannelsConfigurationBean> build(DeviceBean device) throws ModelException {
		List<ChannelsConfigurationBean> channelsConfs = new ArrayList<ChannelsConfigurationBean>();

		ChannelsConfigurationBean aChConf = getChannelConfigurationBean(device);
		if (!aChConf.getConfiguration().isEmpty()) {
			channelsConfs.add(aChConf);
		}
		
		return channelsConfs;
	}

	private ChannelsConfigurationBean getChannelConfigurationBean(DeviceBean device) throws ModelException {
		// Example: if FB 1 is on the automation channel and FB 2 is not, the configuration holds
		// the single entry (1, clima).
		int firstFbIndex = 1;
		int lastFbIndex = 2;
		ChannelsConfigurationBean aChConf = new ChannelsConfigurationBean();
		for (int fbIndex = firstFbIndex; fbIndex <= lastFbIndex; fbIndex ++) { 
			String fbChannel = getChannel(device, fbIndex);
			if (fbChannel.equals(NotExactlyBindedChannelsHandlerImpl.MAIN_AUTOMATION_CHANNEL_STR)) // "E\' stato rilevato un FB legato al canale di automazione"
				aChConf.addItem(fbIndex, NotExactlyBindedChannelsHandlerImpl.CLIMA_CHANNEL_STR);
		}
		return aChConf;
	}

	/**
	 * Takes the first FB whose id matches; if none matches, the placeholder text is returned and
	 * nothing is thrown. A matching FB of another class raises ModelException, since only the
	 * subtype has getChannel.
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
