package crs.etpro.update.verifychanges.impl;

import java.util.List;

/**
 * Source of the product versions that can be downloaded.
 */
public interface AvailableVersionResolver {

    /**
     * Callers iterate the result directly, so return an empty list rather than null.
     */
    List<AvailableVersion> getAvailableVersions();
}
