/*
 * An installed app that can report its current version.
 */
package crs.etpro.update.verifychanges.impl.iq.managedapps;

import crs.etpro.update.Version;

public interface ManagedApp {
	Version getVersion();
}
