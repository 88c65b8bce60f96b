/*
 * Wraps an audio zone panel in a modal dialog whose Apply button runs the panel's command on a
 * SwingWorker and keeps the dialog open while it runs. The panel's "contentetEdited" property
 * events enable or disable Apply. Warning recording starts before the worker runs and stops in its
 * done step. A CountDownLatch handed to the command keeps the worker waiting until the command
 * counts it down.
 */
package crs.etpro.audioView.dialogs;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.warnings.WarningManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.SwingWorker;

import org.openide.DialogDescriptor;
import org.openide.util.NbBundle;

public class AudioDescriptor extends DialogDescriptor implements ActionListener, PropertyChangeListener {
    
    private JButton btnApply;
    private final ConfigureAudioZonePanel m_pnl;
    /**
     * Shared by every instance; its text is read from the bundle once, when the class loads.
     */
    public final static JButton BTN_CANCEL = new JButton();
    
    static{
        BTN_CANCEL.setText(NbBundle.getBundle("crs/etpro/audioView/Bundle").getString("BTN_AudioZone_Cancel"));
    }
    
    
    public AudioDescriptor(ConfigureAudioZonePanel pnl, String title){
        super(pnl, title, true,  new Object[] {BTN_CANCEL, pnl.getButtonApply()}, pnl.getButtonApply(), DialogDescriptor.DEFAULT_ALIGN, null,null);
            m_pnl=pnl;
            btnApply = pnl.getButtonApply();
            setButtonListener(this);     
            // Apply is left out of the closing options, so pressing it keeps the dialog open and
            // only Cancel or closing the window dismisses it.
            setClosingOptions(new Object[] {BTN_CANCEL, CLOSED_OPTION});
            pnl.addPropertyChangeListener(this);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
            
        if (!e.getActionCommand().equals(btnApply.getActionCommand())) {
            return;
        }
        
    
        WarningManager.getDefault().startWarningsRec();

        final CountDownLatch doneSignal = new CountDownLatch(1);
        
        final SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {
            
            @Override
            protected Void doInBackground() {
                
                m_pnl.showConfiguringDialog();
                try {
                    
                    m_pnl.getCommand(doneSignal).execute();
                    // Blocks the worker thread until the command counts the latch down; an
                    // exception from execute or from this wait is reported and the configuring
                    // dialog is hidden.
                    doneSignal.await();
                    
                }
                catch (Throwable ex) {
                 
                    ErrorManager.getDefault().notify(ex);
                    m_pnl.hideConfiguringDialog();
                                       
                }  
                return null;
            }
            
            @Override
            protected void done() {
                
                // Runs after doInBackground returns, on success or failure, so warning recording
                // always stops.
                m_pnl.hideConfiguringDialog();                       
                WarningManager.getDefault().stopWarningsRec();
            }
            
        };          
        
        backWorker.execute();        
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        
        if("contentetEdited".equals(evt.getPropertyName())) {
                        
            // Only a real change of the Boolean value touches the button, and the old value must
            // not be null.
            if (!(evt.getOldValue()).equals(evt.getNewValue())) {
                
                boolean en = (Boolean)evt.getNewValue();
                btnApply.setEnabled(en);
            }
        }        
    }
}
