/*
 * Resets devices for IReset by asking ResetHelper to send the request and then checking the
 * returned status with RestUtil; JAXB and I/O failures come back as CommunicationException with
 * the original as cause.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.knx.IReset;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;

import java.io.IOException;

import javax.xml.bind.JAXBException;

public class Reset implements IReset {

    @Override
    public void resetDevicesMode() throws ApplicationLibrariesException {
        try {
            // Nothing is returned, and the method completes only when the status check passes.
            RestResult result = ResetHelper.getInstance().makeReset();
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
