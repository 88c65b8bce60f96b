/*
 * Translates between the bean-level bus communication modes and the USB device modes exposed
 * through an ICemi, in both directions. setCommMode maps a BusCommunicationMode to a
 * UsbDeviceCommunicationMode and sends it. getCommMode reads the device mode and, for the three
 * active modes, also queries the bus status, so an active mode is reported only when the bus is
 * CONNECTED. All device state sits behind the static m_cemi, shared by every instance, and nothing
 * is cached here, so each call reaches the device.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IBusCommunication;
import crs.etpro.applicationlibraries.knx.ICemi;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.BusConnectionStatus;
import crs.etpro.model.knx.UsbDeviceCommunicationMode;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.BusCommunicationBean.BusCommunicationMode;

public class BusCommunication implements IBusCommunication {

    /**
     * Static and protected, so every instance, and any subclass that reassigns it, talks through
     * the same ICemi; it is created once when the class loads.
     */
    protected static ICemi m_cemi = new Cemi();

    @Override
    public boolean isBusConnected() throws ApplicationLibrariesException {
        // Any status other than CONNECTED counts as not connected, including the NOT_CONNECTED
        // that Cemi returns when the status request times out.
        return m_cemi.getBusStatus() == BusConnectionStatus.CONNECTED;
    }

    @Override
    public void setCommMode(BusCommunicationMode newCommMode) throws ApplicationLibrariesException {
        UsbDeviceCommunicationMode mode = null;
        // Only LOGICAL, PHYSICAL and BUS_MONITOR can be requested; any other value, such as
        // OFF_LINE, UNDEFINED or null, reaches the exception before anything is sent to the
        // device.
        if (newCommMode == BusCommunicationBean.BusCommunicationMode.LOGICAL) {
            mode = UsbDeviceCommunicationMode.LOGICAL;
        } else if (newCommMode == BusCommunicationBean.BusCommunicationMode.PHYSICAL) {
            mode = UsbDeviceCommunicationMode.PHYSICAL;
        } else if (newCommMode == BusCommunicationBean.BusCommunicationMode.BUS_MONITOR) {
            mode = UsbDeviceCommunicationMode.BUSMONITOR;
        } else {
            String errorMsg = "The required Comunication Mode " + newCommMode + " is not permitted. Use [" + BusCommunicationMode.LOGICAL + ", "
                    + BusCommunicationMode.PHYSICAL + ", " + BusCommunicationMode.BUS_MONITOR + ", " + "] instead.";
            throw new ApplicationLibrariesException(errorMsg);
        }

        m_cemi.setComunicationMode(mode);
    }

    @Override
    public BusCommunicationMode getCommMode() throws ApplicationLibrariesException {
        // UNDEFINED is what comes back if the device reports a mode that no case handles and
        // assertions are disabled.
        BusCommunicationMode result = BusCommunicationMode.UNDEFINED;

        try {
            UsbDeviceCommunicationMode commMode = m_cemi.getCommunicationMode();
            switch (commMode) {
                case OFFLINE: {
                    result = BusCommunicationBean.BusCommunicationMode.OFF_LINE;
                     break;
                }
                case NONE: {
                    result = BusCommunicationBean.BusCommunicationMode.NO_KNX_INTERFACE_AVAILABLE;
                    break;
                }
                case BUSMONITOR:
                case LOGICAL:
                case PHYSICAL: {
                    // An active mode is not returned on its own word: the bus status decides
                    // whether the caller sees the mode itself, OFF_LINE or NO_BUS_AVAILABLE.
                    result = checkBusStatus(commMode);
                    break;
                }
                default: {
                    assert false : "Unhandled 01847 device communication mode \"" + commMode + "\".";
                }
            }
        } catch (CommunicationException e) {
            // A CommunicationException from either the mode read or the nested bus status read is
            // reported as NO_BUS_AVAILABLE instead of propagating; other
            // ApplicationLibrariesExceptions still reach the caller.
            result = BusCommunicationBean.BusCommunicationMode.NO_BUS_AVAILABLE;
        }

        return result;
    }

    /**
     * Combines the device mode already read with a fresh bus status. Example: commMode LOGICAL
     * with status CONNECTED gives LOGICAL, with NOT_CONNECTED gives NO_BUS_AVAILABLE, and with
     * OFFLINE or NONE gives OFF_LINE.
     */
    private BusCommunicationMode checkBusStatus(UsbDeviceCommunicationMode commMode) throws ApplicationLibrariesException {
        BusCommunicationMode result = BusCommunicationMode.UNDEFINED;

        BusConnectionStatus busStatus = m_cemi.getBusStatus();
        switch (busStatus) {
            case OFFLINE: {
                // Re-reads the device mode after the status query; the assertion expects the
                // device to report OFFLINE at this point.
                UsbDeviceCommunicationMode freshCommMode = m_cemi.getCommunicationMode();
                assert (freshCommMode == UsbDeviceCommunicationMode.OFFLINE)
                     : "Bus status returned \"" + busStatus + "\" but 01847 device comm mode is \"" + freshCommMode + "\"; expected comm mode values is \"OFFLINE\" only.";
                
                result = BusCommunicationMode.OFF_LINE;
                break;
            }
            case NONE: {
                UsbDeviceCommunicationMode freshCommMode = m_cemi.getCommunicationMode();
                assert (freshCommMode == UsbDeviceCommunicationMode.NONE) || (commMode == UsbDeviceCommunicationMode.OFFLINE)
                     : "Bus status returned \"" + busStatus + "\" but 01847 device comm mode is \"" + freshCommMode + "\"; expected comm mode values are \"NONE\" or \"OFFLINE\" only.";
                
                // The NONE bus status is reported to the caller as OFF_LINE as well, the same as
                // OFFLINE.
                result = BusCommunicationMode.OFF_LINE;
                break;
            }
            case NOT_CONNECTED: {
                result = BusCommunicationMode.NO_BUS_AVAILABLE;
                break;
            }
            case CONNECTED: {
                // Only a CONNECTED bus passes the device mode through; the final else leaves
                // UNDEFINED.
                if (commMode == UsbDeviceCommunicationMode.BUSMONITOR) {
                    result = BusCommunicationMode.BUS_MONITOR;
                } else if (commMode == UsbDeviceCommunicationMode.LOGICAL) {
                    result = BusCommunicationMode.LOGICAL;
                } else if (commMode == UsbDeviceCommunicationMode.PHYSICAL) {
                    result = BusCommunicationMode.PHYSICAL;
                } else {
                    assert false : "Unhandled 01847 device communication mode \"" + commMode + "\".";
                }

                break;
            }
            default: {
                assert false : "Unhandled bus connection status \"" + busStatus + "\"; 01847 device communication mode \"" + commMode + "\".";
            }
        }

        return result;
    }

}
