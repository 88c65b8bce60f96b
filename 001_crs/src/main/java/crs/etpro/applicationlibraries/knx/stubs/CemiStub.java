/*
 * Implements the cEMI interface with fixed answers for the address and the communication mode and
 * exceptions elsewhere. setAddress accepts and drops any value, getAddress always returns 0xAA,
 * and getCommunicationMode always returns LOGICAL. The routing-table, reset, bus-status and
 * mode-change calls throw UnsupportedOperationException.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.ICemi;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.BusConnectionStatus;
import crs.etpro.model.knx.UsbDeviceCommunicationMode;

class CemiStub implements ICemi{

    @Override
    public void openRoutingTable() throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isOpenRoutingTable() throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void reset() throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * No field stores the value, so a following getAddress still returns 0xAA rather than the
     * address just set.
     */
    @Override
    public void setAddress(int addr) throws ApplicationLibrariesException {
       
       
    }

    @Override
    public int getAddress() throws ApplicationLibrariesException {
        return 0xAA;
    }

    @Override
    public BusConnectionStatus getBusStatus() throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public UsbDeviceCommunicationMode getCommunicationMode() throws ApplicationLibrariesException {
       return UsbDeviceCommunicationMode.LOGICAL;
    }

    /**
     * Because setting a mode throws, getCommunicationMode can only ever report LOGICAL.
     */
    @Override
    public void setComunicationMode(UsbDeviceCommunicationMode mode) throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
