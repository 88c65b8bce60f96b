/*
 * Wraps another resolver and drops every offered version whose inclusive min/max range excludes
 * the given program version. The original order of the wrapped results is kept.
 */
package crs.etpro.update.verifychanges.impl;

import crs.etpro.update.Version;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps only the available versions meant for the running program version: min <= version <= max.
 */
public class InstalledVersionEtproReleaseFilter implements AvailableVersionResolver {

    private final AvailableVersionResolver resolver;
    private final Version etproVersion;

    public InstalledVersionEtproReleaseFilter(AvailableVersionResolver resolver, Version etproVersion) {
        this.resolver = resolver;
        this.etproVersion = etproVersion;
    }

    @Override
    public List<AvailableVersion> getAvailableVersions() {
        List<AvailableVersion> compatible = new LinkedList<AvailableVersion>();
        for (AvailableVersion available : resolver.getAvailableVersions()) {
            // With a program version of 2.1, a range of 2.0–2.1 is kept because 2.1 is not newer
            // than the max, while a range of 2.2–3.0 is dropped because 2.1 is older than the min.
            if (!etproVersion.olderThen(available.getMinEtproVersion()) && !etproVersion.newerThen(available.getMaxEtproVersion())) {
                compatible.add(available);
            }
        }
        return compatible;
    }
}
