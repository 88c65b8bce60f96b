/*
 * Declares eight methods: opening and querying the routing table, a reset, an int address setter
 * and getter pair, a bus status read returning BusConnectionStatus, and a communication mode
 * setter and getter pair typed by UsbDeviceCommunicationMode.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.BusConnectionStatus;
import crs.etpro.model.knx.UsbDeviceCommunicationMode;

public interface ICemi {
    void openRoutingTable() throws ApplicationLibrariesException;
    boolean isOpenRoutingTable() throws ApplicationLibrariesException;
    void reset() throws ApplicationLibrariesException;
    void setAddress(int address) throws ApplicationLibrariesException;
    int getAddress() throws ApplicationLibrariesException;
    BusConnectionStatus getBusStatus() throws ApplicationLibrariesException;
    UsbDeviceCommunicationMode getCommunicationMode() throws ApplicationLibrariesException;
    void setComunicationMode(UsbDeviceCommunicationMode mode) throws ApplicationLibrariesException;
}
