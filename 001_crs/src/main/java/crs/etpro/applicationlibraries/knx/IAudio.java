/*
 * Declares audio device operations. Each is addressed by a BigInteger device id except
 * recalculateReceiversMaster, which takes a router Address and an int address. Only
 * deleteIRModuleMessages returns a value, a DeviceBean.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;

import java.math.BigInteger;

public interface IAudio {
    void recalculateReceiversMaster(Address router, int address) throws ApplicationLibrariesException;
    /**
     * The scan mode type is nested in IFMRadioScanner, while autoScanFmRadio takes no mode at all.
     */
    void scanFmRadio(BigInteger deviceId, IFMRadioScanner.ScanType scanMode) throws ApplicationLibrariesException;
    void autoScanFmRadio(BigInteger deviceId) throws ApplicationLibrariesException;
    void captureIRModuleMessages(BigInteger deviceId, String command) throws ApplicationLibrariesException;
    DeviceBean deleteIRModuleMessages(BigInteger deviceId, String command) throws ApplicationLibrariesException;
    void testIRModuleCommand(BigInteger deviceId, String command) throws ApplicationLibrariesException;
}
