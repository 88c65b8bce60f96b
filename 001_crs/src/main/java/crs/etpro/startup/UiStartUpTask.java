/*
 * Opens a waiting dialog with localized title and text, then closes it when run. The dialog is
 * kept in a static field, so showDialog must be called before run.
 */
package crs.etpro.startup;

import crs.etpro.core.util.BlockableWaitingDialog;

import org.openide.util.NbBundle;

public class UiStartUpTask implements Runnable {

    private final static String BUNDLE = "crs/etpro/startup/Bundle";
    /**
     * Stays null until showDialog has run.
     */
    private static BlockableWaitingDialog initPlantDialog;

    
    static void showDialog() {

        final String key1 = "DLG_BlockableWaitingDialog_Title";
        final String key2 = "DLG_BlockableWaitingDialog_Text";
        String title = NbBundle.getBundle(BUNDLE).getString(key1);
        String text = NbBundle.getBundle(BUNDLE).getString(key2);
        initPlantDialog = BlockableWaitingDialog.createWaitingDialog(title, text);
        initPlantDialog.openNoWait();

    }

    @Override
    public void run() {

        // The null check makes run do nothing if showDialog was never called.
        if(initPlantDialog!=null) initPlantDialog.close(2000);
        
    }
}
