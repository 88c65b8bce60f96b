/*
 * Implements the audio-device interface over REST. Each supported method delegates to the
 * AudioHelper singleton, passes the RestResult to RestUtil.checkStatus, and, where a value is
 * expected, casts the parsed body. JAXB and I/O failures are rewrapped as CommunicationException
 * with the original message and cause, while ApplicationLibrariesException passes through. No
 * state is held between calls.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IAudio;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;

import java.io.IOException;
import java.math.BigInteger;

import javax.xml.bind.JAXBException;

/**
 * ETSRuntime Class implementation of Audio Interface using REST API. All audio
 * peculiar operations are operated by creating an instance for this class.
 *
 */
public class Audio implements IAudio {

    @Override
    public void captureIRModuleMessages(BigInteger irModuleID, String idMessageToCapture) throws ApplicationLibrariesException {
        try {
            // The message to capture is sent by PUT; after the status check the reply body is not
            // read.
            RestResult result = AudioHelper.getInstance().captureIRModuleMessages(irModuleID, idMessageToCapture);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public DeviceBean deleteIRModuleMessages(BigInteger irModuleID, String idMessageToDelete) throws ApplicationLibrariesException {
        try {
            // The DeviceBean returned is the one the helper parsed from the DELETE reply, cast
            // only after the status check.
            RestResult result = AudioHelper.getInstance().deleteIRModuleMessages(irModuleID, idMessageToDelete);
            RestUtil.getInstance().checkStatus(result);
            return (DeviceBean) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public void recalculateReceiversMaster(Address configuratorAddress, int receiversIndexPart) throws ApplicationLibrariesException {
        try {
            // Maps onto the helper's synchronizeRxMasterSlave; the receivers index part is passed
            // unchanged as the index in the request path.
            RestResult result = AudioHelper.getInstance().synchronizeRxMasterSlave(configuratorAddress, receiversIndexPart);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public void scanFmRadio(BigInteger radioDeviceID, IFMRadioScanner.ScanType scanType) throws ApplicationLibrariesException {
        try {
            // The scan type enum is turned into a path string inside the helper, and the reply
            // body is ignored.
            RestResult result = AudioHelper.getInstance().scanFmRadio(radioDeviceID, scanType);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public void autoScanFmRadio(BigInteger radioDeviceID) throws ApplicationLibrariesException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void testIRModuleCommand(BigInteger irModuleID, String commandId) throws ApplicationLibrariesException {
        try {
            // The command id goes unchanged into the path; only the status of the reply matters.
            RestResult result = AudioHelper.getInstance().testIRModuleCommand(irModuleID, commandId);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

}
