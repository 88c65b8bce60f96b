/*
 * Keeps the USB interface settings in four fields and returns them as set, without touching the
 * bus or any device. The values start as address 255, routing table closed, bus CONNECTED and
 * LOGICAL mode.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ModelException;

public class CemiHandlerStub implements ICemiHandler {

    Integer m_address = 255;
    Boolean m_isOpenRoutingTable = false;
    BusConnectionStatus m_busStatus = BusConnectionStatus.CONNECTED;
    UsbDeviceCommunicationMode m_communicationMode = UsbDeviceCommunicationMode.LOGICAL;

    @Override
    public Integer getAddress() throws ModelException {
        return m_address;
    }

    /**
     * Stores the argument as given, null included, with no range check; getAddress then returns it
     * unchanged.
     */
    @Override
    public void setAddress(Integer address) throws ModelException {
        m_address = address;
    }

    /**
     * Does nothing, so the fields keep their earlier values and an opened routing table stays
     * open.
     */
    @Override
    public void reset() throws ModelException {
    }

    @Override
    public void openRoutingTable() throws ModelException {
        m_isOpenRoutingTable = true;
    }

    @Override
    public boolean isOpenRoutingTable() throws ModelException {
        return m_isOpenRoutingTable;
    }

    @Override
    public BusConnectionStatus getBusConnectionStatus() throws ModelException {
        return m_busStatus;
    }

    @Override
    public UsbDeviceCommunicationMode getCommunicationMode() throws ModelException {
        return m_communicationMode;
    }

    @Override
    public void setCommunicationMode(UsbDeviceCommunicationMode communicationMode) throws ModelException {
        m_communicationMode = communicationMode;
    }

}
