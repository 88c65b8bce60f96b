/*
 * Implements the command interface so that only writeRawGroup does anything: it logs its three
 * arguments through java.util.logging at INFO level and returns. The device reads, datapoint
 * writes, readPdt and readProbeState all throw UnsupportedOperationException. Nothing is sent
 * anywhere and no state is kept between calls.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.ICommand;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.beans.ProbeStateBean;

import java.math.BigInteger;
import java.util.logging.Logger;

class CommandStub implements ICommand{

    @Override
    public DatapointTypeBean readOnDevice(BigInteger deviceID, String dpid, int fbIndex) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }
    

    @Override
    public DatapointTypeBean writeOnDevice(BigInteger deviceID, DatapointTypeBean datapoint) throws ApplicationLibrariesException {
       
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void writeRawGroup(int groupAddress, BigInteger data, int bitLength) throws ApplicationLibrariesException {
        
        // Looks up a logger named CommandStub on every call. String concatenation turns a null
        // data value into the text null instead of failing.
        Logger.getLogger("CommandStub").info("writeRawGroup " + " groupAddress="+groupAddress +"   data="+data +"   bitLength="+bitLength);
    }

    /**
     * Neither device is compared; the call throws before oldDevice or newDevice is read.
     */
    @Override
    public DeviceBean writeChangedDpts(DeviceBean oldDevice, DeviceBean newDevice, int fbid) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public DeviceBean readPdt(int address, int fbid, String dp_id, Object value) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ProbeStateBean readProbeState(Address address, int probeId) throws ApplicationLibrariesException {
        
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
