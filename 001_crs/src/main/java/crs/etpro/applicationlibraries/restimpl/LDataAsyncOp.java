/*
 * Logical-mode async operation whose only override fetches one progress element. The item at the
 * given index is requested through AsyncOpHelper, its status is checked, and its body is cast to
 * DeviceBean. JAXB and I/O failures become CommunicationException.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.io.IOException;

import javax.xml.bind.JAXBException;

public class LDataAsyncOp extends AbstractDataAsyncOp<DeviceBean> {

	@Override
	public DeviceBean getProgress(int index)
			throws ApplicationLibrariesException {
		try {
			RestResult result = AsyncOpHelper.getInstance().makeGetProgressElement(index);
			RestUtil.getInstance().checkStatus(result);
			return (DeviceBean)result.getBodyObject();
		} catch (JAXBException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		}
	}

}
