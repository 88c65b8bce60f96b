package crs.etpro.model.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.AppLibsOperatingBean;

import java.beans.PropertyChangeListener;

public interface IBusCommunicationHandler {

    /**
     * Delay in milliseconds (30 seconds), exposed to implementations. This interface does not say
     * which pause it sets.
     */
    int MODE_INTERLUDE_MILLIS = 30000;
    
    boolean hasListeners();
    
    /**
     * Interrompe momentaneamente l'operazione di polling.
     */
    void pauseModePolling();

    /**
     * Riavvia l'operazione di polling.
     * Questo significa che il polling per lo stato del modo di esecuzione del bus viene schedulato.
     */
    void restartModePolling();

    /**
     * Imposta il bus in modalita' di funzionamento *logical*.
     * 
     * @throws ApplicationLibrariesException 
     */    
    void setLogicalCommMode() throws ApplicationLibrariesException;
    
    /**
     * Imposta il bus in modalita' di funzionamento *physical*.
     * 
     * @throws ApplicationLibrariesException 
     */    
    void setPhysicalCommMode() throws ApplicationLibrariesException;
    
    /**
     * Refreshes the bus communication mode.
     * 
     * @throws ModelException 
     */    
    void refreshBusCommMode() throws ModelException;
    
    /**
     * Listeners receive PropertyChangeEvents when the bus communication mode changes.
     */
    void addBusCommModeChangeListener(PropertyChangeListener newListener);
    void removeBusCommModeChangeListener(PropertyChangeListener listener);
    
    void setAppLibOperatingMode(AppLibsOperatingBean.AppLibsOperatingMode appLibOpMode) throws ModelException;

    /**
     * Listeners receive PropertyChangeEvents when the application libraries operating mode
     * changes.
     */
    void addAppLibsOpModeChangeListener(PropertyChangeListener newListener);
    void removeAppLibsOpModeChangeListener(PropertyChangeListener listener);
    
    void refreshAppLibsOpMode() throws ModelException;
    
}
