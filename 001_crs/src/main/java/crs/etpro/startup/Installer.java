package crs.etpro.startup;

import org.openide.modules.ModuleInstall;
import org.openide.windows.WindowManager;

/**
 * NetBeans calls restored() when this module loads, so the waiting dialog appears at startup.
 */
public class Installer extends ModuleInstall {
    
    @Override
    public void restored() {
        
        UiStartUpTask.showDialog();
        // The dialog closes once the main window is up.
        WindowManager.getDefault().invokeWhenUIReady(new UiStartUpTask());
        
    }
    
    
    
    
}
