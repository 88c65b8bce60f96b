/*
 * Maintenance handler whose single method throws UnsupportedOperationException for any device
 * list, including an empty or null one.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IMaintain;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.List;

class MaintainStub implements IMaintain {

	@Override
	public void maintain(List<DeviceBean> deviceBeans)
			throws ApplicationLibrariesException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	
}
