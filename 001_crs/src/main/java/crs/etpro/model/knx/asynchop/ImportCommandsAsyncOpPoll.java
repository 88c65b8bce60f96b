/*
 * Watches the import-from-CAD operation obtained from the application libraries and receives
 * BaseCommand results, with a polling time of 50. Its starting hook is empty, so no bus
 * communication mode is set before the operation begins. For an UpdateDevice command, the device
 * bean carried by the command is swapped for the full bean fetched by id from the device handler,
 * and that bean is written into the devices cache. The command then goes on to the inherited
 * notification. All other commands pass through unchanged.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.DevicesCache;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.knx.beans.importcommands.UpdateDevice;

import java.math.BigInteger;

public class ImportCommandsAsyncOpPoll extends  DisjunctAsyncOpPoll<BaseCommand> {

    private final DevicesCache deviceCache;
    private final IKnxApplicationLibraries appLibs;

    public ImportCommandsAsyncOpPoll(IKnxApplicationLibraries appLibs, DevicesCache deviceCache) {

        super(appLibs.getImportFromCadAsyncOpHelper(),
            "Import from can procedure",
            new AsyncStartingObserver() {
                @Override
                public void starting() throws ApplicationLibrariesException {
                }
            });

        this.appLibs = appLibs;
        this.deviceCache = deviceCache;

    }

    @Override
    protected int polling_time() {
        return 50;
    }
 

    @Override
    protected void notifyNewResult(BaseCommand result) {
        
        // Only UpdateDevice commands touch the cache; for every other command type the cache is
        // left as it is.
        if ( result instanceof UpdateDevice) {
            UpdateDevice updateDevice = (UpdateDevice)result;
            DeviceBean strippedBean = updateDevice.getParams().getDeviceBean();
            updateCacheDeviceWithFullBean(strippedBean);
        }
      
        super.notifyNewResult(result);
        
    }
   
    private void updateCacheDeviceWithFullBean(DeviceBean strippedBean) {
        
        //(Partial result): load "full" bean
        DeviceBean updatedDedvice = strippedBean;
        // If the full bean cannot be loaded, the exception is logged and the stripped bean from
        // the command is cached instead, so the cache is still updated in either case.
        try {
            BigInteger id  = updatedDedvice.getId();
            updatedDedvice = appLibs.getDeviceHandler().get(id);
            DeviceBeanPrinter.logInfo(m_opName, "**USED COMPLETE UPDATED BEAN** for device with id [" + updatedDedvice.getId() + "]");
        } catch ( ApplicationLibrariesException excAppLibs) {
            DeviceBeanPrinter.logInfo(m_opName, "**EXCEPTION GETTING COMPLETE UPDATED BEAN** for device with id [" + updatedDedvice.getId() + "] - " + excAppLibs.getMessage());
        }

       
        //update cache
        deviceCache.updateDevice(updatedDedvice);
        
    }
    
    

}
