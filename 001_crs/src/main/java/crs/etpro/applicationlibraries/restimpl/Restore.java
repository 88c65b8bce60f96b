/*
 * Sends a list of device beans to be restored by passing it to RestoreHelper and then checking the
 * returned status with RestUtil. No data is returned. JAXB and I/O failures are rethrown as
 * CommunicationException carrying the original exception, and other exceptions are not caught
 * here.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.knx.IRestore;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBException;

public class Restore implements IRestore {

    @Override
    public void restore(List<DeviceBean> deviceBeans) throws ApplicationLibrariesException {
        try {
            // The list overload is used, so the helper does the array conversion and JSON
            // encoding.
            RestResult result = RestoreHelper.getInstance().makeRestorePost(deviceBeans);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        } catch (IOException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
    }
}
