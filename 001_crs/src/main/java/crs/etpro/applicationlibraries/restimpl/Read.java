/*
 * Carries out the IRead operations by calling ReadHelper and then RestUtil's checkStatus on the
 * returned RestResult. These operations are reading a whole line, reading given devices, and the
 * manual read and locate modes. None of the methods returns data, and a call succeeds when the
 * status check passes. JAXB and I/O failures are rethrown as CommunicationException with the
 * original as cause, and other exceptions are not caught here.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.knx.IRead;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;

import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBException;

public class Read implements IRead {

    @Override
    public void readAllLine(int iArea, int iLine) throws ApplicationLibrariesException {
        try {
            // The area and line numbers go straight to the helper, which gives them to the
            // endpoint object rather than sending a body.
            RestResult result = ReadHelper.getInstance().makeReadAllLine(iArea, iLine);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        } catch (IOException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
    }

    @Override
    public void readDevices(List<Integer> addresses) throws ApplicationLibrariesException {
        try {
            // The helper copies the list into an int array before posting it, so a null element
            // fails there with NullPointerException.
            RestResult result = ReadHelper.getInstance().makeReadDevices(addresses);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        } catch (IOException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
    }

    @Override
    public void readDevicesManuallyMode() throws ApplicationLibrariesException {
        try {
            // No arguments are sent; the helper issues a plain GET to the manual read endpoint.
            RestResult result = ReadHelper.getInstance().makeReadDevicesManuallyMode();
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        } catch (IOException ex) {
            throw new crs.etpro.applicationlibraries.CommunicationException(ex.getMessage(),
                                                                            ex);
        }
    }

    @Override
    public void locateDeviceManuallyMode() throws ApplicationLibrariesException {
        try {
            // Calls makeLocateDevicesManuallyMode, a GET with no body to the locate endpoint; as
            // in the other methods, only the status is checked.
            RestResult result = ReadHelper.getInstance().makeLocateDevicesManuallyMode();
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
