/*
 * Opens a modal dialog for deleting an audio zone: once a plant is resolved, a
 * DeleteAudioZonePanel is wrapped in an AudioDescriptor titled from the module bundle and shown
 * through DialogDisplayer. Apply handling and enabling of the Apply button belong to
 * AudioDescriptor, so this action only builds and shows the dialog.
 */
package crs.etpro.audioView.actions;

import crs.etpro.audioView.dialogs.AudioDescriptor;
import crs.etpro.audioView.dialogs.ConfigureAudioZonePanel;
import crs.etpro.audioView.dialogs.DeleteAudioZonePanel;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.NbBundle;

public final class DeleteZoneAction extends AbstractConfirmableAction {    	
    
    public DeleteZoneAction(){        
        super();
        
        this.addCheck(new SaveToProceedCheck());        
        this.addCheck(new BusEnableCheck());
    }
       
    @Override 
    public void doActionConfirmed(ActionEvent e) {
      
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }                   
        
        // Typed as the ConfigureAudioZonePanel base so the same AudioDescriptor can drive both the
        // delete and the new zone dialogs.
        ConfigureAudioZonePanel audioPanel = new DeleteAudioZonePanel();
        String title = NbBundle.getBundle("crs/etpro/audioView/Bundle").getString("LBL_AudioZone_DeleteTitle");        
        DialogDescriptor dd = new AudioDescriptor(audioPanel,title);
                
        DialogDisplayer.getDefault().notify(dd);            
   }
}
