package crs.etpro.topologic;

import crs.etpro.core.util.AbstractNodeFactory;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.topologic.model.TopologicNodeFactory;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;

/**
 * Manages a module's lifecycle. Remember that an installer is optional and
 * often not needed at all.
 */
public class Installer extends ModuleInstall {

    public Installer() {
        Logger.getLogger("Modules").info("Create Installer " + this.getClass().getName());
    }

    /**
     * Runs when the module is restored. It registers the factory so that AbstractNodeFactory can
     * build explorer nodes for Topologic objects.
     */
    @Override
    public void restored() {
        Logger.getLogger("Modules").info("Restore Installer " + this.getClass().getName());
        // Register node factory for topologic explorer
        AbstractNodeFactory.registerFactory(Topologic.class, TopologicNodeFactory.getInstance());
    }

}
