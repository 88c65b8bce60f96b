/*
 * Builds one channel configuration per available channel of a device, each holding a single entry
 * that pairs the channel's FB id with its name.
 */
package crs.etpro.model.vimar.anomalousdevices.channels;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.BaseChannelBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.anomalousdevices.ChannelsConfigurationBean;
import crs.etpro.model.vimar.beans.ChannelBean;

import java.util.ArrayList;
import java.util.List;

public class BasculantiChannelsConfigBuilder implements IChannelsBuilder {

	@Override
	public List<ChannelsConfigurationBean> build(DeviceBean device) throws ModelException {
		List<ChannelsConfigurationBean> channelsConfs = new ArrayList<ChannelsConfigurationBean>();
		for (BaseChannelBean baseChannel : device.getAvailableChannels()) {
			ChannelsConfigurationBean aChConf = new ChannelsConfigurationBean();
			int fbid = getFbid(baseChannel);
			aChConf.addItem(fbid, baseChannel.getName());
			channelsConfs.add(aChConf);
		}
		return channelsConfs;
	}

	/**
	 * A channel that is not a ChannelBean has no FB id and gets -1.
	 */
	private int getFbid(BaseChannelBean baseChannel) {
		int fbid = -1;
		if (baseChannel instanceof ChannelBean) {
			fbid = ((ChannelBean)baseChannel).getFbid();
		}
		return fbid;
	}
}
