/*
 * Thin wrapper over the cEMI interface of the application libraries. Each method fetches it again
 * through getCemi() at call time and passes arguments and results through unchanged. Library
 * failures surface as ModelException from every call.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ModelException;

public class CemiHandlerImpl implements ICemiHandler
{
    protected IKnxApplicationLibraries  m_appLibs;

    public CemiHandlerImpl(IKnxApplicationLibraries appLibs) {
        m_appLibs = appLibs;
    }

    public Integer getAddress() throws ModelException {
        return m_appLibs.getCemi().getAddress();
    }

    public void setAddress(Integer address) throws ModelException {
        m_appLibs.getCemi().setAddress(address);
    }

    public void reset() throws ModelException {
        m_appLibs.getCemi().reset();
    }

    public void openRoutingTable() throws ModelException {
        m_appLibs.getCemi().openRoutingTable();
    }

    public boolean isOpenRoutingTable() throws ModelException {
        return m_appLibs.getCemi().isOpenRoutingTable();
    }

    /**
     * Delegates to the library's getBusStatus; only the method name differs.
     */
    public BusConnectionStatus getBusConnectionStatus() throws ModelException {
        return m_appLibs.getCemi().getBusStatus();
    }

    public UsbDeviceCommunicationMode getCommunicationMode() throws ModelException {
        return m_appLibs.getCemi().getCommunicationMode();
    }

    public void setCommunicationMode(UsbDeviceCommunicationMode communicationMode) throws ModelException {
        // Forwards to the library setter, which is spelled setComunicationMode.
        m_appLibs.getCemi().setComunicationMode(communicationMode);
   }
}
