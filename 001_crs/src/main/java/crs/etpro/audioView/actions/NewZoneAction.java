/*
 * Counterpart of the delete zone action for creating an audio zone: the same two checks, the same
 * exit on a null plant and the same AudioDescriptor, but built around a NewAudioZonePanel with the
 * LBL_AudioZone_NewTitle bundle text as title.
 */
package crs.etpro.audioView.actions;

import crs.etpro.audioView.dialogs.AudioDescriptor;
import crs.etpro.audioView.dialogs.ConfigureAudioZonePanel;
import crs.etpro.audioView.dialogs.NewAudioZonePanel;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.NbBundle;

public final class NewZoneAction extends AbstractConfirmableAction {    
    
    public NewZoneAction(){        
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

        ConfigureAudioZonePanel audioPanel = new NewAudioZonePanel();
        String title = NbBundle.getBundle("crs/etpro/audioView/Bundle").getString("LBL_AudioZone_NewTitle");
        DialogDescriptor dd = new AudioDescriptor(audioPanel,title);
                
        // The dialog stays open after Apply, since AudioDescriptor leaves Apply out of its closing
        // options.
        DialogDisplayer.getDefault().notify(dd);            
   }
}
