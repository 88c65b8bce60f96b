/*
 * Declares a generic contract for an operation that callers poll. Progress values of type T,
 * warnings and a fatal error are fetched by separate calls, and the operation can be stopped,
 * paused or restarted, with a state query for each of these. Every method throws
 * ApplicationLibrariesException.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

public interface IAsyncOp<T> {
    /**
     * T is fixed per handler: IKnxApplicationLibraries exposes IAsyncOp<DeviceBean>,
     * IAsyncOp<RawMsgBean> and IAsyncOp<BaseCommand>, and IPhysicalModeMonitor extends
     * IAsyncOp<RawMsgBean>.
     */
    T getProgress(int sleepTime) throws ApplicationLibrariesException;
    WarningBean getWarning(int sleepTime) throws ApplicationLibrariesException;
    /**
     * The fatal error comes back as a value of the same exception type this method can throw, so
     * callers must tell a reported error apart from a failed query.
     */
    ApplicationLibrariesException getFatalError() throws ApplicationLibrariesException;
    /**
     * The query returns a SupervisedInfoBean, while the reply passed to setSupervisedInfo is a
     * plain String.
     */
    SupervisedInfoBean needsSupervisedInfo() throws ApplicationLibrariesException;
    void setSupervisedInfo(String info) throws ApplicationLibrariesException;
    boolean isProcessingNewResultStarted() throws ApplicationLibrariesException;
    boolean isProcessingNewResultFinished() throws ApplicationLibrariesException;
    void stop() throws ApplicationLibrariesException;
    void pause() throws ApplicationLibrariesException;
    void restart() throws ApplicationLibrariesException;
    boolean isStopped() throws ApplicationLibrariesException;
    boolean isFinished() throws ApplicationLibrariesException;
    boolean isPaused() throws ApplicationLibrariesException;
}
