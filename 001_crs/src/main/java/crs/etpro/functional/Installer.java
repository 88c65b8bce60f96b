/*
 * Logs the creation and restore of this module installer, and on restore looks up the registered
 * IKnxPlantLibrary from the default Lookup.
 */
package crs.etpro.functional;

import crs.etpro.model.knx.IKnxPlantLibrary;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;
import org.openide.util.Lookup;

public class Installer extends ModuleInstall {

    public Installer() {
        Logger.getLogger("Modules").info("Create Installer " + getClass().getName());
    }

    @Override
    public void restored() {
        Logger.getLogger("Modules").info("Restore Installer " + getClass().getName());
        IKnxPlantLibrary pl = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }
    
}
