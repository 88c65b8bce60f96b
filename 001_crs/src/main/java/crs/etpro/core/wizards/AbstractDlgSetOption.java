package crs.etpro.core.wizards;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Abstract for dialogs that set the options
 */

public abstract class AbstractDlgSetOption extends JDialog{
    /** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL = 0;
    /** A return status code - returned if OK button has been pressed */
    public static final int RET_OK = 1;
    
    /** Creates the dialog */
    public AbstractDlgSetOption(Frame parent, boolean modal) {
        // Only forwards to JDialog; subclasses must record which of RET_OK or RET_CANCEL applies
        // before getReturnStatus is read.
        super(parent, modal);
    }
    
    /** @return the return status of this dialog - one of RET_OK or RET_CANCEL */
    public abstract int getReturnStatus() ;
}
