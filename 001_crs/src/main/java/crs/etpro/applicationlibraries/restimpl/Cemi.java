/*
 * Implements ICemi by sending each request through the CemiHelper singleton, checking the returned
 * RestResult with RestUtil.checkStatus and casting the decoded body to the declared return type.
 * Every method turns JAXB and I/O failures into CommunicationException, which
 * BusCommunication.getCommMode maps to NO_BUS_AVAILABLE. getBusStatus alone also turns one
 * specific bus timeout into a NOT_CONNECTED status instead of an error. The class holds no fields,
 * so its calls can be made in any order.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.exceptions.common.BusException;
import crs.etpro.applicationlibraries.knx.ICemi;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.BusConnectionStatus;
import crs.etpro.model.knx.UsbDeviceCommunicationMode;

import java.io.IOException;

import javax.xml.bind.JAXBException;

public class Cemi implements ICemi {

    /**
     * Posts an empty body. A failing status is raised by checkStatus, and the String body of a
     * success is ignored.
     */
    public void openRoutingTable() throws ApplicationLibrariesException {
        try {
            RestResult result = CemiHelper.getInstance().openRoutingTable();
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    public boolean isOpenRoutingTable() throws ApplicationLibrariesException {
        try {
            RestResult result = CemiHelper.getInstance().isOpenRoutingTable();
            RestUtil.getInstance().checkStatus(result);

            // Unboxes the body that CemiHelper decodes against boolean.class; a null body would
            // throw NullPointerException here.
            return ((Boolean) result.getBodyObject()).booleanValue();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * @see ICemi#reset()
     */
    public void reset() throws ApplicationLibrariesException {
        try {
            RestResult result = CemiHelper.getInstance().makeReset();
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * @see ICemi#setAddress(int)
     */
    public void setAddress(int addr) throws ApplicationLibrariesException {
        try {
            RestResult result = CemiHelper.getInstance().setAddress(addr);
            RestUtil.getInstance().checkStatus(result);

        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * @see ICemi#getAddress()
     */
    public int getAddress() throws ApplicationLibrariesException {
        try {
            RestResult result = CemiHelper.getInstance().getAddress();
            RestUtil.getInstance().checkStatus(result);
            // Unboxes the body decoded against int.class; a null body would throw
            // NullPointerException here.
            return ((Integer) result.getBodyObject()).intValue();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns NOT_CONNECTED when the bus status request times out.
     *
     * @see ICemi#getBusStatus()
     */
    public BusConnectionStatus getBusStatus() throws ApplicationLibrariesException {
        try {
            RestResult result = CemiHelper.getInstance().getBusStatus();
            RestUtil.getInstance().checkStatus(result);
            return (BusConnectionStatus) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (BusException excBus) {
            String excMsg = excBus.getMessage();
            // Both substrings must appear in the message: a timeout of the getBusConnectionStatus
            // request becomes NOT_CONNECTED, while any other BusException, timeout or not, is
            // rethrown unchanged. A BusException with a null message would throw
            // NullPointerException here.
            boolean b01847Missing = (excMsg.indexOf("getBusConnectionStatus") >= 0) 
                                    && (excMsg.indexOf("timeout expired") >= 0);
            if (b01847Missing) {
                return BusConnectionStatus.NOT_CONNECTED;
            }
            
            throw excBus;
        }
    }

    /**
     * @see ICemi#getCommunicationMode()
     */
    public UsbDeviceCommunicationMode getCommunicationMode() throws ApplicationLibrariesException {
        try {
            RestResult result = CemiHelper.getInstance().getMode();
            RestUtil.getInstance().checkStatus(result);
            // The cast relies on CemiHelper.getMode decoding the body as
            // UsbDeviceCommunicationMode.
            return (UsbDeviceCommunicationMode) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * @see ICemi#setComunicationMode(UsbDeviceCommunicationMode)
     */
    public void setComunicationMode(UsbDeviceCommunicationMode mode) throws ApplicationLibrariesException {
        try {
            RestResult result = CemiHelper.getInstance().setMode(mode);
            // CemiHelper serializes the mode to JSON before posting it; success is judged only by
            // the status.
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }
}
