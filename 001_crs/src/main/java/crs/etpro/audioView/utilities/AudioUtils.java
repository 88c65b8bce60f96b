package crs.etpro.audioView.utilities;

import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;

import java.util.ResourceBundle;

import javax.swing.JLabel;

import org.openide.util.NbBundle;

/**
 * 
 *   Contiene alcuni metodi di utilità per il modulo di audio 
 */
public class AudioUtils {

    //Costruisce e restituisce un dialog di attesa ad operazione in corso
    public static BlockableWaitingDialog getAudioWaitingDialog(){
        // The texts come from the core module bundle, so both keys must exist there or getString
        // throws MissingResourceException.
        ResourceBundle bundle = NbBundle.getBundle("crs/etpro/core/Bundle");

        JLabel waitingLabel = new JLabel(bundle.getString("DLG_BlockableWaitingDialog_Text"));
        waitingLabel.setIcon(CoreUtils.getProgressBarIcon());
        waitingLabel.setVisible(true);

        // A new dialog is built on every call, with no third argument and the label carrying the
        // progress icon.
        return new BlockableWaitingDialog(
                		bundle.getString("DLG_BlockableWaitingDialog_Title"), waitingLabel, null);
    }

    
    
}
