/*
 * First reduces the installed list to the newest version per product, and the available list to
 * the newest offer per product. Each remaining offer is then compared with the installed version
 * of its product. The result is NEW when nothing is installed, UPDATE when the offer is strictly
 * newer, and nothing otherwise. Products serve as map keys, so their equals and hashCode decide
 * what counts as the same product.
 */
package crs.etpro.update.verifychanges.impl;

import crs.etpro.update.Change;
import crs.etpro.update.ChangeType;
import crs.etpro.update.Product;
import crs.etpro.update.Version;
import crs.etpro.update.verifychanges.UpdateChecker;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Compares the available versions with the installed ones. A product (type and name) that is not
 * installed gives a NEW change, one installed in an older version an UPDATE change. When a product
 * is offered or installed more than once, its newest version counts.
 */
public class UpdateResolver implements UpdateChecker {

    private final AvailableVersionResolver availableResolver;
    private final InstalledVersionResolver installedResolver;

    public UpdateResolver(AvailableVersionResolver availableResolver, InstalledVersionResolver installedResolver) {
        this.availableResolver = availableResolver;
        this.installedResolver = installedResolver;
    }

    @Override
    public List<Change> checkUpdates() {
        // If a product is installed as both 1.0 and 1.4, the map keeps 1.4 for it.
        Map<Product, Version> installed = newestInstalled(installedResolver.getInstalledVersions());
        List<Change> changes = new LinkedList<Change>();
        // Results follow the order in which products first appear in the available list, because
        // the map is a LinkedHashMap.
        for (AvailableVersion available : newestAvailable(availableResolver.getAvailableVersions())) {
            Version installedVersion = installed.get(available.getProduct());
            if (installedVersion == null) {
                // Nothing is installed, so the old version is set to the sentinel that is older
                // than every version.
                changes.add(changeOf(ChangeType.NEW, available, Version.OLDER_THEN_EVERYTHING_VERSION));
            } else if (available.getVersion().newerThen(installedVersion)) {
                changes.add(changeOf(ChangeType.UPDATE, available, installedVersion));
            }
        }
        return changes;
    }

    private Change changeOf(ChangeType type, AvailableVersion available, Version oldVersion) {
        return new Change(type, available.getProduct(), available.getVersion(), oldVersion,
                available.getManifest(), available.getFiles(), available.getReleaseNotes(),
                available.getProductCodes(), available.getInstallSubDir());
    }

    private Map<Product, Version> newestInstalled(List<InstalledVersion> installedVersions) {
        Map<Product, Version> newest = new LinkedHashMap<Product, Version>();
        for (InstalledVersion installedVersion : installedVersions) {
            Version known = newest.get(installedVersion.getProduct());
            // The comparison is strict, so when a version appears twice the first one seen stays.
            if (known == null || installedVersion.getVersion().newerThen(known)) {
                newest.put(installedVersion.getProduct(), installedVersion.getVersion());
            }
        }
        return newest;
    }

    private List<AvailableVersion> newestAvailable(List<AvailableVersion> availableVersions) {
        Map<Product, AvailableVersion> newest = new LinkedHashMap<Product, AvailableVersion>();
        for (AvailableVersion available : availableVersions) {
            AvailableVersion known = newest.get(available.getProduct());
            // For offers 2.0, 2.1 and a second 2.1, the first 2.1 is kept, together with its own
            // files and notes.
            if (known == null || available.getVersion().newerThen(known.getVersion())) {
                newest.put(available.getProduct(), available);
            }
        }
        // The map's values are copied into a new list in insertion order.
        return new LinkedList<AvailableVersion>(newest.values());
    }
}
