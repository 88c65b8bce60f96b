package crs.etpro.startup;

import org.openide.modules.ModuleInstall;
import org.openide.util.RequestProcessor;
import org.openide.windows.WindowManager;

/**
 * The module's one installer (a NetBeans module names only one): it runs each part's installer
 * when the module is restored, in the order their needs allow, and asks them and closes them at exit. The data
 * point types come before the bus mode and the plant that is opened, the node factories (audio
 * after the device ones it adds to) before the trees are shown.
 */
public class ModuleInstaller extends ModuleInstall {

    /**
     * Installers run in array order, so one that depends on another must come after it. The same
     * order is used for closing() and close().
     */
    private final ModuleInstall[] installers = {
        new crs.etpro.startup.Installer(),
        new crs.etpro.model.knx.dpt.Installer(),
        new crs.etpro.applicationlibraries.restimpl.Installer(),
        new crs.etpro.core.CoreInstaller(),
        new crs.etpro.topologic.Installer(),
        new crs.etpro.device.Installer(),
        new crs.etpro.functional.Installer(),
        new crs.etpro.audioView.Installer(),
        new crs.etpro.breadcrumbs.Installer()
    };

    @Override
    public void restored() {
        for (ModuleInstall installer : installers) {
            // Each installer's restored() returns before the next one starts.
            installer.restored();
        }
        // The automatic update check runs once the main window is up, off the UI thread.
        WindowManager.getDefault().invokeWhenUIReady(
                () -> RequestProcessor.getDefault().post(new crs.etpro.update.UiStartUpTask()));
    }

    @Override
    public boolean closing() {
        for (ModuleInstall installer : installers) {
            // The first installer that refuses stops the exit, and the installers after it are not
            // asked.
            if (!installer.closing()) {
                return false;
            }
        }
        // Exit goes ahead only when every installer agreed.
        return true;
    }

    @Override
    public void close() {
        for (ModuleInstall installer : installers) {
            // Closed in the same order as restored, not in reverse.
            installer.close();
        }
    }
}
