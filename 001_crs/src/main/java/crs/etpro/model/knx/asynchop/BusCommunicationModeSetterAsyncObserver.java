/*
 * Before an asynchronous operation starts, puts the bus communication handler into the mode fixed
 * at construction, LOGICAL or PHYSICAL. starting() is the hook called first. It skips the switch
 * when the application libraries are off line; otherwise checkBusCommunicationMode maps the
 * expected mode to the matching handler call.
 */
package crs.etpro.model.knx.asynchop;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.beans.AppLibsOperatingBean;
import crs.etpro.model.knx.beans.BusCommunicationBean;

public class  BusCommunicationModeSetterAsyncObserver implements AsyncStartingObserver {

    private BusCommunicationBean.BusCommunicationMode m_expectedCommMode;

    private IKnxApplicationLibraries m_appLibs;
    
    private IBusCommunicationHandler m_busCommHandler;


    public BusCommunicationModeSetterAsyncObserver(BusCommunicationBean.BusCommunicationMode expectedCommMode, IKnxApplicationLibraries appLibs, IBusCommunicationHandler busCommHandler) {
        m_expectedCommMode = expectedCommMode;
        m_appLibs = appLibs;
        m_busCommHandler = busCommHandler;
    }
    

    @Override
    public void starting() throws ApplicationLibrariesException {

        // Off line there is no bus to switch, so starting() returns without touching the handler.
        if ( m_appLibs.getOperatingMode() != AppLibsOperatingBean.AppLibsOperatingMode.OFF_LINE )  
            checkBusCommunicationMode();
        
    }
    

     private void  checkBusCommunicationMode() throws ApplicationLibrariesException {

        switch ( m_expectedCommMode ) {
            case LOGICAL: m_busCommHandler.setLogicalCommMode();
                          break;
            case PHYSICAL: m_busCommHandler.setPhysicalCommMode();
                          break;
            // Any other mode value, such as UNDEFINED, fails only when assertions are enabled;
            // without them the method returns and no mode is set.
            default:
                assert false : "Unhandled set of bus communication mode to \"" + m_expectedCommMode + "\"";
                
        }
        
        
    }
    
}
