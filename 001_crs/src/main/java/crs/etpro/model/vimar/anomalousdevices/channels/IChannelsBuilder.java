/*
 * Shared contract of the channel-configuration builders: each takes a device and returns the
 * configurations to apply, possibly none.
 */
package crs.etpro.model.vimar.anomalousdevices.channels;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.anomalousdevices.ChannelsConfigurationBean;

import java.util.List;

public interface IChannelsBuilder {

	public abstract List<ChannelsConfigurationBean> build(DeviceBean device) throws ModelException;
}
