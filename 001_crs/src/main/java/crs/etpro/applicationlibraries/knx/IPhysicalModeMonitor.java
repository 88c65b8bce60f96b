/*
 * Extends IAsyncOp with RawMsgBean progress, adding a monitoring start call and a send call whose
 * message is a crs.utils.BitSet.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.RawMsgBean;
import crs.utils.BitSet;

public interface IPhysicalModeMonitor extends IAsyncOp<RawMsgBean> {
    void startMonitoring() throws ApplicationLibrariesException;
    void sendKnxMsg(BitSet knxMsgToSend) throws ApplicationLibrariesException;
}
