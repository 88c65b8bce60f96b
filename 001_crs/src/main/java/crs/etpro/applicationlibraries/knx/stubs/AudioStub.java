/*
 * Implements the audio interface for FM radio scanning, IR module messages and receiver master
 * recalculation with no behaviour: each of its six methods ignores its arguments and throws
 * UnsupportedOperationException, and the class holds no state.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IAudio;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;

import java.math.BigInteger;

/**
 * Declared without public, so only code in this same package can create it.
 */
class AudioStub implements IAudio{

    @Override
    public void scanFmRadio(BigInteger radioDeviceID, IFMRadioScanner.ScanType scanType) throws ApplicationLibrariesException {
      
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void autoScanFmRadio(BigInteger radioDeviceID) throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void captureIRModuleMessages(BigInteger irModuleID, String messageId) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void testIRModuleCommand(BigInteger irModuleID, String dptCommand) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This method declares a DeviceBean result, but it throws before any device is built or looked
     * up.
     */
    @Override
    public DeviceBean deleteIRModuleMessages(BigInteger irModuleDeviceID, String messageId) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Neither argument is checked, so a null address leads to the same exception.
     */
    @Override
    public void recalculateReceiversMaster(Address configuratorAddress, int receiversIndexPart) throws ApplicationLibrariesException {
      
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
