/*
 * On each module restore, reads the bus communication mode and switches it to LOGICAL. It leaves
 * the mode alone when the bus is offline, when no KNX interface is available, or when the mode is
 * already LOGICAL.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IBusCommunication;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.beans.BusCommunicationBean;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall {
    
    public Installer() {
        // Logs under the "Modules" logger when the installer object is created.
        Logger.getLogger("Modules").info("Create Installer "+getClass().getName());
    }

    @Override
    public void restored() {
        Logger.getLogger("Modules").info("Restore Installer "+getClass().getName());
        
        // set the hw communication mode to logical mode at each restart
        IBusCommunication busComm = new BusCommunication();
        try {
            BusCommunicationBean.BusCommunicationMode curMode = busComm.getCommMode();
            // Both the off-line mode and the no-interface mode count as offline, and in either
            // case the mode is not changed.
            boolean bOffline = curMode == BusCommunicationBean.BusCommunicationMode.NO_KNX_INTERFACE_AVAILABLE ||
                           curMode == BusCommunicationBean.BusCommunicationMode.OFF_LINE;
            //Set Logical bus mode only if mode is not offline
            if(!bOffline && curMode != BusCommunicationBean.BusCommunicationMode.LOGICAL){
                // The mode is set only when it differs from LOGICAL, which avoids a needless call.
                busComm.setCommMode(BusCommunicationBean.BusCommunicationMode.LOGICAL);
            }
        } catch (CommunicationException ex){
            // Errors are logged rather than rethrown, so a failed mode change does not stop
            // restored from returning.
            DeviceBeanPrinter.logSevere("applicationLibraries RestImpl Installer: Communication error while setting 01847 device communication mode to 'LOGICAL' - " + ex.getMessage());
        } catch (ApplicationLibrariesException excAppLibs){
            DeviceBeanPrinter.logSevere("applicationLibraries RestImpl Installer: Unexpected exception while setting 01847 device communication mode to 'LOGICAL' - " + excAppLibs.getMessage());
        }
    }

    @Override
    public void close() {
    }
    
}
