/*
 * Builds a ManagedApp from a name and a directory, or throws NotIqManagedDirectory when the
 * directory does not qualify.
 */
package crs.etpro.update.verifychanges.impl.iq.managedapps;

import crs.etpro.update.verifychanges.impl.iq.NotIqManagedDirectory;

public interface ManagedAppFactory {
	ManagedApp from(String name, String directory) throws NotIqManagedDirectory;
}
