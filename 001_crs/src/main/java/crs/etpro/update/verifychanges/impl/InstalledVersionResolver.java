package crs.etpro.update.verifychanges.impl;

import java.util.List;

/**
 * Source of the product versions installed on this machine.
 */
public interface InstalledVersionResolver {

    /**
     * Callers iterate the result directly, so return an empty list rather than null.
     */
    List<InstalledVersion> getInstalledVersions();
}
