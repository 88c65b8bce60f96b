/*
 * Picks out the available patches whose app is installed in an older version than the patch's last
 * version, in the order of availablePatches.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.verifychanges.impl.iq.versiondat.VersionDat;

import java.util.LinkedList;
import java.util.List;

public class UpdateNewerPatchesStrategy implements UpdateStrategy {
	public List<VersionDat> updatableProducts(List<IqApp> installedApps, List<VersionDat> availablePatches) {
		List<VersionDat> patchesToApply = new LinkedList<VersionDat>();
		for (VersionDat versionDat : availablePatches) {
			for (IqApp iqApp : installedApps) {
				// A patch matches on an equal name and a newer last version. The break stops a
				// second installed app with the same name from adding the patch a second time.
				if (iqApp.getName().equals(versionDat.getAppName()) && versionDat.lastVersion().newerThen(iqApp.getVersion())) {
					patchesToApply.add(versionDat);
					break;
				}
			}
		}
		return patchesToApply;
	}
}
