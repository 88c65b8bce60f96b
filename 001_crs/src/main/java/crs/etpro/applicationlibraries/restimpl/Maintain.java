/*
 * Sends a whole list of devices to the remote maintain operation in one request. It turns a failed
 * status, or a JAXB or I/O error, into an exception.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IMaintain;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBException;

public class Maintain implements IMaintain {

    @Override
    public void maintain(List<DeviceBean> deviceBeans) throws ApplicationLibrariesException {
        try {
            // The array is sized to the list so toArray fills it in place. An empty list sends an
            // empty array, and a null list fails on size().
            DeviceBean[] dbArray = new DeviceBean[deviceBeans.size()];
            RestResult result = MaintainHelper.getInstance().makeMaintain(deviceBeans.toArray(dbArray));
            RestUtil.getInstance().checkStatus(result);
            return;
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

}
