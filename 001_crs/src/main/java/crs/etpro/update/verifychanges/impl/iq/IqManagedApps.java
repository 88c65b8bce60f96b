/*
 * Turns the app names listed in the iq settings into IqApp entries. Each entry holds the name, its
 * installation path and the version obtained through ManagedAppFactory for that path. An app whose
 * path or version cannot be found is logged and skipped, so the result can be shorter than the
 * settings list.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.Version;
import crs.etpro.update.verifychanges.impl.iq.managedapps.ManagedAppFactory;
import crs.etpro.update.verifychanges.impl.iq.registry.UnexistingProperty;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IqManagedApps {

    private final static Logger log = Logger.getLogger(IqManagedApps.class.getName());

    private IqSettings iqSettings;
    private ManagedAppFactory managedApps;

    public IqManagedApps(IqSettings iqSettings, ManagedAppFactory managedApps) {
        this.iqSettings = iqSettings;
        this.managedApps = managedApps;
    }

    public List<IqApp> installedApps() {
        List<String> appsInRegistry = iqSettings.allApps();
        List<IqApp> apps = new LinkedList<IqApp>();
        for (String appName : appsInRegistry) {
            try {
                String installationPath = pathProperty(appName);
                Version version = managedApps.from(appName, installationPath)
                        .getVersion();
                apps.add(new IqApp(appName, version, installationPath));
            } catch (UnexistingProperty ex1) {
                log.log(Level.WARNING, "{0} has no path property in registry", new Object[]{appName});
            } catch (NotIqManagedDirectory ex) {
                log.log(Level.WARNING, "Directory {0} for path {1} has no version file", new Object[]{ex.getDirectory(), appName});
            } catch (Exception e) {
                log.log(Level.WARNING, "Can't get iq data for {0}", new Object[]{appName});
            }
        }
        return apps;
    }

    private String pathProperty(String appName) throws UnexistingProperty {
        // The updater app keeps its path under a different registry value than the other apps, so
        // it is read through updaterPath.
        if (iqSettings.isVimarUpdater(appName)) {
            return iqSettings.updaterPath();
        } else {
            return iqSettings.appPath(appName);
        }
    }
}
