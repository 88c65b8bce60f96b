/*
 * Factory for file-based managed apps. Because construction reads the version file at once, a
 * directory without a readable one gives NotIqManagedDirectory instead of an app.
 */
package crs.etpro.update.verifychanges.impl.iq.managedapps.file;

import crs.etpro.update.verifychanges.impl.iq.NotIqManagedDirectory;
import crs.etpro.update.verifychanges.impl.iq.managedapps.ManagedApp;
import crs.etpro.update.verifychanges.impl.iq.managedapps.ManagedAppFactory;

public class VersionFileManagedApps implements ManagedAppFactory {
	public ManagedApp from(String appName, String directory) throws NotIqManagedDirectory {
		return new VersionFileManagedApp(appName, directory);
	}
}
