/*
 * Registers a node factory for each of three entity types, device interfaces, serial devices and
 * orphans, with AbstractNodeFactory when the module is restored. It logs to the "Modules" logger
 * both when the installer is created and when it is restored.
 */
package crs.etpro.device;

import crs.etpro.core.util.AbstractNodeFactory;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.Orphan;
import crs.etpro.device.model.DeviceNodeFactory;
import crs.etpro.device.model.OrphanDeviceNodeFactory;
import crs.etpro.device.model.SerialDeviceNodeFactory;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall {

    public Installer() {
        Logger.getLogger("Modules").info( "Create Installer " +this.getClass().getName() ); // No I18N
    }

    @Override
    public void restored() {
        Logger.getLogger("Modules").info("Restore Installer "  +this.getClass().getName() ); // No I18N
        // Each call maps an entity class to the singleton factory returned by its getInstance, and
        // all three run on every restore.
        AbstractNodeFactory.registerFactory(DeviceInterface.class, DeviceNodeFactory.getInstance());
        AbstractNodeFactory.registerFactory(SerialDevice.class, SerialDeviceNodeFactory.getInstance());
        AbstractNodeFactory.registerFactory(Orphan.class, OrphanDeviceNodeFactory.getInstance());
    }


}
