package crs.etpro.startup;

import org.openide.modules.ModuleInstall;

/**
 * NetBeans calls restored() when this module loads, so the waiting dialog appears at startup.
 */
public class Installer extends ModuleInstall {
    
    @Override
    public void restored() {
        
        UiStartUpTask.showDialog();
        
    }
    
    
    
    
}
