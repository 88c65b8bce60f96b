/*
 * Contract for choosing which of the available patches apply to a list of installed apps.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.verifychanges.impl.iq.versiondat.VersionDat;

import java.util.List;

public interface UpdateStrategy {
	List<VersionDat> updatableProducts(final List<IqApp> installedApps, List<VersionDat> availablePatches);
}
