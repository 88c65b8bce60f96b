/*
 * Zone configuration action that, like the new and delete zone actions, registers a
 * save-to-proceed check followed by a bus-enable check with its confirmable base class.
 */
package crs.etpro.audioView.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;

import java.awt.event.ActionEvent;

public final class ConfigureZoneAction extends AbstractConfirmableAction {
    	
    public ConfigureZoneAction(){        
         super();
               
        this.addCheck(new SaveToProceedCheck());        
        this.addCheck(new BusEnableCheck());
    }
   
    @Override 
    public void doActionConfirmed(ActionEvent e) {
          
           throw new UnsupportedOperationException("Not supported yet.");
    }
}
