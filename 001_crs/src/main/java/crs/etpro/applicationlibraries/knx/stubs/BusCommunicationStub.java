/*
 * Keeps one communication mode in memory. setCommMode replaces it, and getCommMode and
 * isBusConnected read it, so the connection answer follows whichever mode was set last.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.applicationlibraries.knx.IBusCommunication;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.BusCommunicationBean;

public class BusCommunicationStub implements IBusCommunication {

    /**
     * Starts as LOGICAL, so a new instance reports the bus as connected.
     */
    BusCommunicationBean.BusCommunicationMode m_busMode = BusCommunicationBean.BusCommunicationMode.LOGICAL;
   
    @Override
    public boolean isBusConnected() throws ApplicationLibrariesException {
        // Every mode except the two no-bus values counts as connected, and so does a null mode set
        // earlier.
        return  m_busMode != BusCommunicationBean.BusCommunicationMode.NO_BUS_AVAILABLE &&  m_busMode != BusCommunicationBean.BusCommunicationMode.NO_KNX_INTERFACE_AVAILABLE;
    }

    @Override
    public void setCommMode(BusCommunicationBean.BusCommunicationMode newCommMode) throws ApplicationLibrariesException {
        m_busMode = newCommMode;
    }

    @Override
    public BusCommunicationBean.BusCommunicationMode getCommMode() throws ApplicationLibrariesException {
        return m_busMode;
    }

}
