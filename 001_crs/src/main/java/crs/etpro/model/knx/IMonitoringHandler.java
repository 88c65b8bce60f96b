/*
 * Declares starting bus monitoring with an incremental observer typed on RawMsgBean, and sending a
 * KNX message given as a String.
 */
package crs.etpro.model.knx;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.beans.RawMsgBean;

public interface IMonitoringHandler {

    void startMonitoringBus(IAsyncOpIncrementalObserver<RawMsgBean> opObserver)
            throws ModelException ;

    void sendKnxMsg(String testMessage) throws ModelException;

}
