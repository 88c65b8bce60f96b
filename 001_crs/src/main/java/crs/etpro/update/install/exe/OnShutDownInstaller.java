package crs.etpro.update.install.exe;

import crs.etpro.update.install.InstallChange;

import java.util.logging.Level;
import java.util.logging.Logger;

public class OnShutDownInstaller {

    private static final Logger log = Logger.getLogger(OnShutDownInstaller.class.getName());

    /**
     * Install the change on ShutDown
     *
     * @param change
     */
    public void installOnShutdown(final InstallChange change) { //change is final to be accessed by inner classes
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    // Runs inside a shutdown hook, so a long installation delays JVM exit.
                    change.makeInstallation();
                } catch (Exception ex) {
                    log.log(Level.SEVERE, "Error installing on Shutdown", ex);
                }
            }
        });
    }
}
