/*
 * Watches the logical-mode operation from the application libraries for DeviceBean results. A
 * starting observer switches the bus to LOGICAL mode unless the libraries are off line.
 * handleCachedDevice deals with each result first. For partial-result operations the full bean is
 * reloaded by id. For not-to-cache operations the result is reconciled with the cache and the
 * device handler. Every other result goes into the cache. Afterwards, an incremental observer is
 * notified through the inherited executor pool. Supervised "already in index" information is also
 * narrowed to the kind of owning application before it is forwarded.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.DevicesCache;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.BusCommunicationBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogicalModeAsyncOpPoll extends  DisjunctAsyncOpPoll<DeviceBean> {
    
    DevicesCache m_devicesCache;
    protected final IKnxApplicationLibraries m_appLibs;
    protected final IKnxPersistentPlants persistentPlants;

    public LogicalModeAsyncOpPoll(IBusCommunicationHandler busCommunicationHandler, IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants, DevicesCache devicesCache) {

        super(appLibs.getLogicalModeAsyncOpHandler(),
            BusCommunicationBean.BusCommunicationMode.LOGICAL + " comm mode",
            new BusCommunicationModeSetterAsyncObserver(BusCommunicationBean.BusCommunicationMode.LOGICAL, appLibs, busCommunicationHandler));

        m_appLibs = appLibs;
        m_devicesCache = devicesCache;
        this.persistentPlants = persistentPlants;

    }


    @Override
    protected void notifySupervisedInfoNeeded(SupervisedInfoBean supervisedInfoBean) throws ApplicationLibrariesException {

        // An ALREADY_IN_INDEX bean is retyped in place: to ALREADY_IN_LOCAL_SCENE or
        // ALREADY_IN_GLOBAL_SCENE for those applications, and to ALREADY_IN_GROUP for any other.
        // Other types are forwarded untouched. The cast requires ALREADY_IN_INDEX beans to be
        // SupervisedIndexInfoBean instances; with assertions off, a different class throws
        // ClassCastException.
        if (supervisedInfoBean.getType().equals(SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_INDEX) ) {
            assert supervisedInfoBean instanceof SupervisedIndexInfoBean: "Excepted a \"SupervisedIndexInfoBean\", found a \"" + supervisedInfoBean + "\"";
            SupervisedIndexInfoBean supervIndexInfo = (SupervisedIndexInfoBean)supervisedInfoBean;
            ConfiguratorBean.ApplicationType alreadyBelongingIndexApp = supervIndexInfo.getAlreadyBelongingApplication();
            if ( alreadyBelongingIndexApp.equals(ConfiguratorBean.ApplicationType.LOCAL_SCENE) )
                supervIndexInfo.setType(SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_LOCAL_SCENE);
            else if ( alreadyBelongingIndexApp.equals(ConfiguratorBean.ApplicationType.GLOBAL_SCENE) )
                supervIndexInfo.setType(SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_GLOBAL_SCENE);
            else
                supervIndexInfo.setType(SupervisedInfoBean.SupervisedInfoType.ALREADY_IN_GROUP);
        }

        super.notifySupervisedInfoNeeded(supervisedInfoBean);
    }
    
    
    /**
     * Synchronized on this poll, so concurrent results update the cache one at a time. The queued
     * observer call runs later on the pool thread, outside this lock.
     */
    @Override
    protected synchronized void notifyNewResult(final DeviceBean result) {
        
        handleCachedDevice(result);
        
        // A non-incremental observer gets no per-result call, but the cache is still updated
        // above. Exceptions thrown by the observer are logged and swallowed, so the single pool
        // worker keeps running later tasks.
        if (m_opObserver instanceof IAsyncOpIncrementalObserver) {
            final IAsyncOpIncrementalObserver<DeviceBean> incrementalOpObserver = (IAsyncOpIncrementalObserver<DeviceBean>)m_opObserver;
               m_executorPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        DeviceBeanPrinter.logInfoDevice(m_opName, "**NOTIFIED RESULT** [device]:", result);
                        try {
                              incrementalOpObserver.notifyNewResult(result);
                        } catch ( Exception exc ) {
                            DeviceBeanPrinter.logWarning(m_opName,  "**UNEXPECTED EXCEPTION NOTIFYING RESULT** [device]: " + DeviceBeanPrinter.getDeviceStr(result) + exc);
                        }
                    }
                });
        }
        
    }

    
    private void handleCachedDevice(DeviceBean result) {

        DeviceBean updatedDevice = result;
        DeviceBeanPrinter.logInfoDevice(m_opName,  "**RECEIVED RESULT by WS** [device]:", result);

        // Example: for "x.removeFb" the bean from the result is replaced by the device handler's
        // full bean. If that fetch throws, the partial bean from the result stays in use.
        if ( AsyncOpHelper.isPartialResultOp(m_opName ) ) {
            //(Partial result): load "full" bean
            try {
                updatedDevice = m_appLibs.getDeviceHandler().get(result.getId());
                DeviceBeanPrinter.logInfoDevice(m_opName,  "**USED COMPLETE UPDATED BEAN** [device]:", updatedDevice);
            } catch ( ApplicationLibrariesException excAppLibs) {
                DeviceBeanPrinter.logInfo(m_opName, "**EXCEPTION GETTING COMPLETE UPDATED BEAN** for device with id [" + result.getId() + "] - " + excAppLibs.getMessage());
            }
        }
        
        // For not-to-cache operations the original result, not the reloaded bean, goes to
        // handleNotToCacheResult, and the cache does not receive it.
        if ( AsyncOpHelper.isNotToCacheResultOp(m_opName) ) {
            handleNotToCacheResult(result);
        } else {
            m_devicesCache.updateDevice(updatedDevice);
        }
        
        
    }

    
    /**
     * Devices at orphan addresses are neither removed nor updated. A device missing from the cache
     * is removed from the device handler. A cached device has its cached bean, not the result,
     * passed to updateDeviceAppLibsMemImage. Failures of either call are logged and not rethrown.
     */
    private void handleNotToCacheResult(DeviceBean result) {

        if (isOrphan(result)) {
            //don't cache or persist
            return;
        }
        
        DeviceBean curCachedDevice = m_devicesCache.getDeviceFromCache(result.getId());
        
        if ( curCachedDevice == null) {
          //remove
         try {
              m_appLibs.getDeviceHandler().remove(result.getId());
          } catch (ApplicationLibrariesException ex) {
              DeviceBeanPrinter.logInfo(m_opName, "**EXCEPTION TRYING TO REMOVE A DEVICE** for device with id [" + result.getId() + "] - " + ex.getMessage());
          }
        } else {
            //update
            try {
                  m_devicesCache.updateDeviceAppLibsMemImage(curCachedDevice);
          } catch (ApplicationLibrariesException ex) {
              DeviceBeanPrinter.logInfo(m_opName, "**EXCEPTION TRYING TO UPDATE A DEVICE** for device with id [" + result.getId() + "] - " + ex.getMessage());
          }
        }
        

        
    }


    /**
     * Any exception from the persistent-plants check is logged at SEVERE and counts as "not
     * orphan", so the device still goes through the remove-or-update handling.
     */
    private boolean isOrphan(DeviceBean deviceBean) {
       
        try {
            return  persistentPlants.isOrphanDevice(deviceBean.getAddress());
       
        } catch (Exception ex) {
            Logger.getLogger(LogicalModeAsyncOpPoll.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } 
    }

  
}
