/*
 * Starts key and PIN reading on a configurator through KeySynchronizationHelper. Each call passes
 * the RestResult to RestUtil.checkStatus and turns JAXB and I/O errors into
 * CommunicationException. An ApplicationLibrariesException raised by the helper passes through
 * unchanged.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IKeySynchronization;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.KeyTypes;
import crs.etpro.model.knx.beans.Address;

import java.io.IOException;

import javax.xml.bind.JAXBException;

public class KeySynchronization implements IKeySynchronization {

    public void startReadKeys(Address configuratorAddress, KeyTypes keyType) throws ApplicationLibrariesException {
        
        try {
            RestResult result;
            result = KeySynchronizationHelper.getInstance().makeSyncKeys(configuratorAddress, keyType);
            // checkStatus receives the whole result, including the status code from the POST that
            // the helper made.
            RestUtil.getInstance().checkStatus(result);
            return;

        } catch (JAXBException ex) {
            // The original exception is kept as the cause, and its message is reused.
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    public void startReadPins(Address configuratorAddress) throws ApplicationLibrariesException {
        
        try {
            RestResult result;
            result = KeySynchronizationHelper.getInstance().makeSyncPins(configuratorAddress);
            // Same sequence as startReadKeys, but with no key type, because pins are requested for
            // the whole configurator.
            RestUtil.getInstance().checkStatus(result);
            return;

        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }
    
}
