/*
 * Sends device and group commands to the REST service through the CommandHelper singleton and
 * returns the decoded beans. Each read and write runs inside a block synchronized on WRITE_LOCK,
 * so across all instances at most one such request from this class is in flight at a time.
 * setSupervisedInfo goes through AsyncOpHelper and runs outside that lock. Every result passes
 * RestUtil.checkStatus before its body is cast, and JAXB or I/O failures become
 * CommunicationException. readProbeState also logs its three stages at FINE level with timestamps.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.ICommand;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.beans.ProbeStateBean;

import java.io.IOException;
import java.math.BigInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;

public class Command implements ICommand {

    /**
     * String literals are interned by the JVM, so every Command instance, and any other code that
     * synchronizes on the literal "LOCK", shares this one monitor.
     */
    private static final String WRITE_LOCK = "LOCK";
    private static final Logger LOG = Logger.getLogger(Command.class.getName());

    /**
     * Answers a pending supervised request of the server (ICommand does not declare it).
     * @param choosenInfo the information on o parameter changed
     */
    public void setSupervisedInfo(String choosenInfo) throws ApplicationLibrariesException {
        try {
            // Not guarded by WRITE_LOCK, so it can run while another Command call holds the lock.
            RestResult result = AsyncOpHelper.getInstance().makeSetRequest(choosenInfo);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * @see ICommand#readOnDevice(BigInteger, String, int)
     */
    public DatapointTypeBean readOnDevice(BigInteger deviceID, String dpid, int fbIndex)
            throws ApplicationLibrariesException {
        synchronized (WRITE_LOCK) {
            try {
                // The device id is sent as its decimal string; for example, BigInteger 255 becomes
                // "255". A null deviceID throws NullPointerException before any request is made.
                RestResult result = CommandHelper.getInstance().makeCommandGet(deviceID.toString(),
                        dpid, fbIndex);
                RestUtil.getInstance().checkStatus(result);
                return (DatapointTypeBean) result.getBodyObject();
            } catch (JAXBException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            } catch (IOException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * @see ICommand#writeOnDevice(BigInteger, DatapointTypeBean)
     */
    public DatapointTypeBean writeOnDevice(BigInteger deviceID, DatapointTypeBean datapoint)
            throws ApplicationLibrariesException {
        synchronized (WRITE_LOCK) {
            try {
                RestResult result = CommandHelper.getInstance().makeCommandSet(
                        deviceID.toString(), datapoint);
                RestUtil.getInstance().checkStatus(result);
                // Returns the datapoint bean decoded from the server response, not the one passed
                // in.
                return (DatapointTypeBean) result.getBodyObject();
            } catch (JAXBException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            } catch (IOException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * @see ICommand#writeRawGroup(int, BigInteger, int)
     */
    public void writeRawGroup(int groupAddress, BigInteger data, int bitLength)
            throws ApplicationLibrariesException {
        synchronized (WRITE_LOCK) {
            try {
                RestResult result = CommandHelper.getInstance().
                        makeCommandRaw(groupAddress, data, bitLength);
                RestUtil.getInstance().checkStatus(result);
            } catch (JAXBException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            } catch (IOException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * @see ICommand#writeChangedDpts(DeviceBean, DeviceBean,int)
     */
    public DeviceBean writeChangedDpts(DeviceBean oldDevice, DeviceBean newDevice, int fbid)
            throws ApplicationLibrariesException {
        synchronized (WRITE_LOCK) {
            try {
                // Both the old and the new device beans go to the helper, together with the
                // function block id; the returned DeviceBean is decoded from the response.
                final RestResult result = CommandHelper.getInstance().
                        makeCommandWriteChangedDpts(oldDevice, newDevice, fbid);
                RestUtil.getInstance().checkStatus(result);
                return (DeviceBean) result.getBodyObject();
            } catch (JAXBException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            } catch (IOException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * @see ICommand#readPdt(int, int, java.lang.String, java.lang.Object)
     */
    public DeviceBean readPdt(int address, int fbid, String dp_id, Object value)
            throws ApplicationLibrariesException {
        synchronized (WRITE_LOCK) {
            try {
                final RestResult result = CommandHelper.getInstance().
                        makeCommandReadPdt(address, fbid, dp_id, value);
                RestUtil.getInstance().checkStatus(result);
                return (DeviceBean) result.getBodyObject();
            } catch (JAXBException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            } catch (IOException ex) {
                throw new CommunicationException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * @see ICommand#readProbeState(Address, int)
     */
    public synchronized ProbeStateBean readProbeState(Address address, int probeId)
            throws ApplicationLibrariesException {

        ProbeStateBean readedState;

        // The method is also synchronized on this instance, so the instance monitor is taken first
        // and WRITE_LOCK second; the other methods take only WRITE_LOCK.
        synchronized (WRITE_LOCK) {
            try {
                // The three FINE entries mark the request being sent, the response arriving and
                // the value being extracted, each with the current time so the round trip can be
                // measured. probeId fills both {0} and {3}.
                LOG.log(Level.FINE, "--------------------------> [Probe={0}] ( 1/3) Read State                  time={1}  address={2} probeId={3}",
                        new Object[]{probeId, System.currentTimeMillis(), address.toHexString(), probeId});

                final RestResult result = CommandHelper.getInstance().
                        makeCommandReadProbeState(address, probeId);

                // result.getBody() is logged before checkStatus, so the body of a failing response
                // is still recorded.
                LOG.log(Level.FINE, "----------------------------> [Probe={0}] ( 2/3) Read State result         time={1}  address={2}  probeId={3}   result={4}",
                        new Object[]{probeId, System.currentTimeMillis(), address.toHexString(), probeId, result.getBody()});

                RestUtil.getInstance().checkStatus(result);
                // The body is a CommandHelper.CommandReadDptProbeData wrapper, and its value is
                // the state that gets returned.
                readedState = ((CommandHelper.CommandReadDptProbeData) result.getBodyObject()).getValue();
                if (readedState == null) {
                    // This NullPointerException is not wrapped as a CommunicationException, so it
                    // reaches the caller as an unchecked exception.
                    throw new NullPointerException("Unexpected null result to rest opertaion.");
                }

                LOG.log(Level.FINE, "----------------------------> [Probe={0}] ( 3/3) Read State result         time={1}  address={2}  probeId={3}   result={4}",
                        new Object[]{probeId, System.currentTimeMillis(), address.toHexString(), probeId, result.getBodyObject()});
            } catch (JAXBException ex) {
                // Both failure paths log a marker before rethrowing; they differ only in the E1 or
                // E2 tag.
                LOG.log(Level.FINE, "----------------------------> [Probe={0}] (E1/3) Read State exception 1    time={1}  address={2}  probeId={3}",
                        new Object[]{probeId, System.currentTimeMillis(), address.toHexString(), probeId});
                
                throw new CommunicationException(ex.getMessage(), ex);
            } catch (IOException ex) {
                LOG.log(Level.FINE, "----------------------------> [Probe={0}] (E2/3) Read State exception 1    time={1}  address={2}  probeId={3}",
                        new Object[]{probeId, System.currentTimeMillis(), address.toHexString(), probeId});
                
                throw new CommunicationException(ex.getMessage(), ex);
            }
        }

        // Reached only after a non-null state was read, since every other path throws.
        return readedState;
    }
}
