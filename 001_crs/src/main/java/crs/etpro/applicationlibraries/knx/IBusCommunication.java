/*
 * Declares a bus connection check plus a setter and getter pair for the communication mode, whose
 * type is nested in BusCommunicationBean.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.BusCommunicationBean;

public interface IBusCommunication {
    boolean isBusConnected() throws ApplicationLibrariesException;
    void setCommMode(BusCommunicationBean.BusCommunicationMode mode) throws ApplicationLibrariesException;
    BusCommunicationBean.BusCommunicationMode getCommMode() throws ApplicationLibrariesException;
}
