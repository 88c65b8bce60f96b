/*
 * Plain holder bundling a configurator key with the device, functional block, group object and
 * datapoint type beans it refers to; its public fields are set once by the package-private
 * constructor.
 */
package crs.etpro.model.knx;

import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupObjectBean;

public class DptBeanData {
		public int configuratorKey;
		public DeviceBean device;
		public FunctionalBlockBean fb;
		public GroupObjectBean groupObjectBean;
		public DatapointTypeBean dptBean;
		
		DptBeanData(int configuratorKey, DeviceBean device, FunctionalBlockBean fb,
				GroupObjectBean groupObjectBean, DatapointTypeBean dptBean) {
			this.configuratorKey = configuratorKey;
			this.device = device;
			this.fb = fb;
			this.groupObjectBean = groupObjectBean;
			this.dptBean = dptBean;
		}
	}
