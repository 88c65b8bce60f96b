/*
 * Base for runnable stubs that play out an asynchronous KNX operation and report to an
 * IAsyncOpObserver. Subclasses supply run and call the protected notify methods. Each notify
 * method first signals fine-grained observers that processing started, then calls only the
 * observer interfaces the observer implements. New results also update the shared DevicesCache or
 * the application libraries' memory image, depending on the operation name as judged by
 * AsyncOpHelper. Ending goes through the AsyncOpLauncherStub singleton, which unregisters the
 * running stub and calls back its notifyOpEnd.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.knx.asynchop.AsyncOpHelper;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpObserver;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DescriptorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.warning.WarningBean;

import java.util.Iterator;

abstract class AsyncOpNotifierStub implements Runnable {
    
    /**
     * Passed unscaled to Waiter.waitFor by simulateRealPollingWait.
     */
    final static int POLLING_INTERLUDE_TIME = 1000;
    /**
     * Value m_opName takes after handleAsyncOpEnd, so it also labels any later log lines of this
     * stub.
     */
    final static String UNDEFINED_STUB_OP_NAME = "Undefined stub async operation";
    
    protected String m_notifierStubName;
    protected String m_opName;
    protected String m_opDescription;
    /**
     * Typed as the base interface; the incremental, fine-grained and supervised interfaces are
     * reached only through instanceof checks in the notify methods.
     */
    IAsyncOpObserver<DeviceBean> m_opObserver;
    protected IKnxApplicationLibraries m_appLibs;
    protected DevicesCache m_devicesCache;

    AsyncOpNotifierStub(final String opName, final String opDescription, final IAsyncOpObserver<DeviceBean> observer, final IKnxApplicationLibraries appLibs, final DevicesCache devicesCache) {
        
        m_opObserver = observer;
        m_opName = opName;
        m_opDescription = opDescription;
        m_notifierStubName = "AsyncOpNotifierStub: " + m_opName;
        m_appLibs = appLibs;
        m_devicesCache = devicesCache;
    }

    protected void stubPeculiarNotifyNewResult(final DeviceBean result) {
        // overridden by stubs that must do something more when notifying a new result
    }

    protected void stubPeculiarNotifyFatalError(final FatalErrorBean error) {
        // overridden by stubs that must do something more when notifying a fatal error
    }

    protected void stubPeculiarNotifyOpEnd() {
        // overridden by stubs that must do something more when notifying op end
    }

    /**
     * The processing-started signal and the subclass hook run before the cache handling, and the
     * observer gets the result only after it. Observers that are not IAsyncOpIncrementalObserver
     * receive no result call, though the cache handling still runs.
     */
    protected void notifyNewResult(final DeviceBean result) {

        notifyProcessingNewResultStarted();

        stubPeculiarNotifyNewResult(result);

        handleCachedDevice(result);

        if (m_opObserver instanceof IAsyncOpIncrementalObserver) {
            // Only the raw interface is checked at run time; the DeviceBean type argument is not
            // verified by the cast.
            final IAsyncOpIncrementalObserver<DeviceBean> incrementalOpObserver = (IAsyncOpIncrementalObserver<DeviceBean>) m_opObserver;
            DeviceBeanPrinter.logInfoDevice(m_opName, m_notifierStubName + " **NOTIFIED RESULT** [device]:", result);
            incrementalOpObserver.notifyNewResult(result);
        }
    }

    protected void notifyNewWarning(final WarningBean warningBean) {
        
        notifyProcessingNewResultStarted();

        final IAsyncOpObserver<DeviceBean> curOpObserver = m_opObserver;
        DeviceBeanPrinter.logWarning(m_opName, m_notifierStubName + " **NOTIFIED WARNING** " + "Type: " + warningBean.getType() + ", Msg:" + warningBean.getMessage());
        curOpObserver.notifyNewWarning(warningBean);
    }
    
    /**
     * A fatal error also ends the operation: once the observer has the error, handleAsyncOpEnd
     * frees the launcher slot and makes the registered stub send notifyOpEnd.
     */
    protected void notifyFatalError(final FatalErrorBean error) {
        
        notifyProcessingNewResultStarted();

        stubPeculiarNotifyFatalError(error);
        final IAsyncOpObserver<DeviceBean> curOpObserver = m_opObserver;
        DeviceBeanPrinter.logSevere(m_opName, m_notifierStubName + " **FATAL ERROR** " + error.getException().getMessage());
        curOpObserver.notifyFatalError(error);
        
        handleAsyncOpEnd();
    }

    /**
     * The launcher calls notifyOpEnd while m_opName still holds the real name, so the end logs
     * carry it; the reset to UNDEFINED_STUB_OP_NAME comes only after that returns.
     */
    void handleAsyncOpEnd() {
        AsyncOpLauncherStub.getInstance().handleAsyncOpEnd();
        m_opName = UNDEFINED_STUB_OP_NAME; // once notified the end of an operation, reset it's name to a dummy constant so that the next execution will of course
                                           // have this not-null name only if it has correctly notified the end of it's execution.
    }
    
    /**
     * Called by AsyncOpLauncherStub.handleAsyncOpEnd under its lock, after this stub has been
     * unregistered; the subclass hook runs before the observer is told.
     */
    void notifyOpEnd() {
        stubPeculiarNotifyOpEnd();
        final IAsyncOpObserver<DeviceBean> curOpObserver = m_opObserver;
        DeviceBeanPrinter.logInfo(m_opName, m_notifierStubName + " **NOTIFYING END**..");
        DeviceBeanPrinter.logInfo(m_opName, "(" + m_notifierStubName + " notifying end to observer...)");
        curOpObserver.notifyOpEnd();
        DeviceBeanPrinter.logInfo(m_opName, "(" + m_notifierStubName + " notified end to observer)");
        DeviceBeanPrinter.logFinest(m_opName, m_notifierStubName + " **POLLING READY FOR NEXT ASYNC OPERATION**.");
    }

    protected void notifyProcessingNewResultStarted() {
        DeviceBeanPrinter.logFinest(m_opName, m_notifierStubName + " **NOTIFYING Processing new result started.");
        if (m_opObserver instanceof IAsyncOpFineGrainedObserver) {
            final IAsyncOpFineGrainedObserver curOpObserver = (IAsyncOpFineGrainedObserver) m_opObserver;
            curOpObserver.notifyNewResultProcessingStarted();
        }
    }

    /**
     * ALREADY_IN_INDEX is narrowed by the owning application: LOCAL_SCENE gives
     * ALREADY_IN_LOCAL_SCENE, GLOBAL_SCENE gives ALREADY_IN_GLOBAL_SCENE, and any other
     * application gives ALREADY_IN_GROUP. The type is changed on the caller's bean before cloning.
     * Only IAsyncSupervisedOpObserver observers receive the request; for other observers it is
     * only logged.
     */
    protected void notifySupervisedInfoNeeded(final SupervisedInfoBean supervisedInfoBean) throws ApplicationLibrariesException {
        
        notifyProcessingNewResultStarted();
        // an index already in use is reported by the kind of application it belongs to

        if (supervisedInfoBean.getType().equals(SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_INDEX)) {
            // Checked only when assertions are enabled; without them a wrong subtype fails as a
            // ClassCastException on the cast below.
            assert supervisedInfoBean instanceof SupervisedIndexInfoBean : m_notifierStubName +
                    "Excepted a \"SupervisedIndexInfoBean\", found a \"" + supervisedInfoBean + "\"";
            final SupervisedIndexInfoBean supervIndexInfo = (SupervisedIndexInfoBean) supervisedInfoBean;
            final ConfiguratorBean.ApplicationType alreadyBelongingIndexApp = supervIndexInfo.getAlreadyBelongingApplication();
            if (alreadyBelongingIndexApp.equals(ConfiguratorBean.ApplicationType.LOCAL_SCENE)) {
                supervIndexInfo.setType(SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_LOCAL_SCENE);
            }
            else {
                if (alreadyBelongingIndexApp.equals(ConfiguratorBean.ApplicationType.GLOBAL_SCENE)) {
                    supervIndexInfo.setType(SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_GLOBAL_SCENE);
                }
                else {
                    supervIndexInfo.setType(SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_GROUP);
                }
            }
        }
        final SupervisedInfoBean copySupervInfo = supervisedInfoBean.clone(); // clone needed as some of these values will be changed in
                                                                              // regular & supervised op settings, both in observer & other stubs...
        DeviceBeanPrinter.logInfo(m_opName, m_notifierStubName + "**NOTIFIED NEED FOR SUPERVISED INFO** for " + buildString(copySupervInfo) + ".");
        if (m_opObserver instanceof IAsyncSupervisedOpObserver) {
            final IAsyncSupervisedOpObserver curOpObserver = (IAsyncSupervisedOpObserver) m_opObserver;
            curOpObserver.notifyInfoNeeded(copySupervInfo);
        }
    }
    
    /**
     * start returns at once, so the "INVOKED" log line may come before or after run begins on the
     * new thread.
     */
    void startInThread(final String notifierThreadName) {
        
        final Thread stubNotifier = new Thread(this, notifierThreadName);
        stubNotifier.setDaemon(true); // do not maintain this demon active in the JVM...
        DeviceBeanPrinter.logFinest(m_opName, "**INVOKING**...");
        stubNotifier.start();
        DeviceBeanPrinter.logFinest(m_opName, "**INVOKED**...");
        DeviceBeanPrinter.logInfo(m_opName, "Details: " + m_opDescription);
    }

    /**
     * Builds a new device bean at deviceAddress through the application libraries' device handler,
     * using the descriptor's manufacturer, device type and version.
     */
    protected DeviceBean createDevice(final DescriptorBean deviceDescr, final int deviceAddress) throws ApplicationLibrariesException {
        return m_appLibs.getDeviceHandler().                                                             
                create(deviceAddress,                                                             
                        deviceDescr.getManufacturer(),                                                      
                        deviceDescr.getDeviceType(),                                                        
                        deviceDescr.getVersion());   
    }

    /**
     * Returns a clone that keeps only the functional blocks whose id equals toKeepFbIndex; if none
     * match, the clone has no functional blocks at all.
     */
    protected DeviceBean keepOnlyFb(final DeviceBean completeDevice, final int toKeepFbIndex) {

        final DeviceBean deviceCopy = DeviceCopier.clone(completeDevice); // the cloning ensures that, if deviceFb belongs to a completeDevice
                                                                    //  in the devices cache, it wouldn't get inadvertently removed from the cache image..
        final Iterator<FunctionalBlockBean> it = deviceCopy.getFunctionalBlocks().iterator();
        while (it.hasNext()) {
            if (it.next().getFbid() != toKeepFbIndex) {
                it.remove();
            }
        }
        return deviceCopy;
    }
    
    /**
     * Expects a device with exactly one functional block and casts it to the vimar
     * FunctionalBlockBean subtype. The size check is an assert, so with assertions disabled only
     * the get and the cast stop a wrong device.
     */
    protected crs.etpro.model.vimar.beans.FunctionalBlockBean getUniqueConfiguredFb(final DeviceBean result) {
        assert result.getFunctionalBlocks().size() == 1 : m_notifierStubName + "" +
               " - method getUniqueConfiguredFb(): " + "Found [" + result.getFunctionalBlocks().size() + "] FBs, " +
               "expected only one for result " + DeviceBeanPrinter.getDeviceStr(result);
        return (crs.etpro.model.vimar.beans.FunctionalBlockBean) result.getFunctionalBlocks().get(0);
    }

    /**
     * Produces, for example, SupervInfo[Type: "ALREADY_IN_GROUP"; Available choices: "..."] for
     * device with address [5] and FB [2], for log lines.
     */
    protected String buildString(final SupervisedInfoBean supervInfo) {
        final StringBuilder strBuf = new StringBuilder();
        strBuf.append("SupervInfo[Type: \"");
        strBuf.append(supervInfo.getType());
        strBuf.append("\"; Available choices: \"");
        strBuf.append(supervInfo.getAvailableChoices());
        strBuf.append("\"] for device with address [");
        strBuf.append(supervInfo.getDeviceAddress());
        strBuf.append("] and FB [");
        strBuf.append(supervInfo.getFbIndex());
        strBuf.append("]");
        return strBuf.toString();
    }
    
    protected void simulateRealPollingWait() {
        Waiter.waitFor(POLLING_INTERLUDE_TIME);
    }

    /**
     * userInterludeTime is multiplied by 1000 before Waiter.waitFor, so 3 becomes 3000, while the
     * polling wait passes its constant unscaled.
     */
    protected void simulateUserWait(final int userInterludeTime) {
        Waiter.waitFor(userInterludeTime * 1000);
    }    

    /**
     * For partial-result operations the complete bean is fetched by id, and the partial result is
     * kept if that fails. Not-to-cache operations pass the original result to
     * handleNotToCacheResult; all other operations store the possibly completed bean with
     * updateDevice.
     */
    private void handleCachedDevice(final DeviceBean result) {

        DeviceBean updatedDevice = result;
        if (AsyncOpHelper.isPartialResultOp(m_opName)) {
            try {
                updatedDevice = m_appLibs.getDeviceHandler().get(result.getId()); // normal applibs memimage updating will start from the returned, complete bean
            } catch (ApplicationLibrariesException excAppLibs) {
                DeviceBeanPrinter.logInfo(m_opName, m_notifierStubName + "**EXCEPTION GETTING COMPLETE UPDATED BEAN** for device with id [" + result.getId() + "] - " + excAppLibs.getMessage());
            }
        }
        if (AsyncOpHelper.isNotToCacheResultOp(m_opName)) {
            handleNotToCacheResult(result);
        }
        else {
            m_devicesCache.updateDevice(updatedDevice);
        }
    }        
        
    /**
     * For a device that must not be cached, a device absent from the cache is removed from the
     * application libraries, while a cached one has its cached bean pushed back into their memory
     * image. Errors in either branch are only logged.
     */
    private void handleNotToCacheResult(final DeviceBean result) {
        final DeviceBean curCachedDevice = m_devicesCache.getDeviceFromCache(result.getId());
        if (curCachedDevice == null) {
            try {
                m_appLibs.getDeviceHandler().remove(result.getId());
            } catch (ApplicationLibrariesException ex) {
                // exception means that appLibs coulnd't find the device in it's memory image
                // as no new device has been added to devices cache (the operation demand isn't to cache the related device)
                // no particular problem arises...
                DeviceBeanPrinter.logInfo(m_opName, m_notifierStubName + "**EXCEPTION TRYING TO REMOVE A DEVICE** for device with id [" + result.getId() + "] - " + ex.getMessage());

            }
        }
        else {
            try {
                m_devicesCache.updateDeviceAppLibsMemImage(curCachedDevice);
            } catch (ApplicationLibrariesException ex) {
                DeviceBeanPrinter.logInfo(m_opName, m_notifierStubName + "**EXCEPTION TRYING TO UPDATE A DEVICE** for device with id [" + result.getId() + "] - " + ex.getMessage());
            }
        }
    }
}
