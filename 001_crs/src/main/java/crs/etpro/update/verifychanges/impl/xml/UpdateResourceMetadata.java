/*
 * Mutable bean that Gson fills from JSON with per-update metadata: product codes, installation
 * subdirectory, display names keyed by string, and the minimum and maximum etpro versions.
 * withDefaults produces a copy in which every null field is replaced, so consumers can read the
 * copy without null checks.
 */
package crs.etpro.update.verifychanges.impl.xml;

import crs.etpro.update.Version;

import java.util.HashMap;
import java.util.Map;

public class UpdateResourceMetadata {

    private String[] productCodes;
    private String installationSubDir;
    /**
     * Starts as an empty map, but setDisplayName can replace it with null, which withDefaults
     * handles.
     */
    private Map<String, String> displayName = new HashMap<String, String>();
    private Version minEtproVersion;
    private Version maxEtproVersion;

    public String[] getProductCodes() {
        return productCodes;
    }

    public void setProductCodes(String[] productCodes) {
        this.productCodes = productCodes;
    }

    public String getInstallationSubDir() {
        return installationSubDir;
    }

    public void setInstallationSubDir(String installationSubDir) {
        this.installationSubDir = installationSubDir;
    }

    public Map<String, String> getDisplayName() {
        return displayName;
    }

    public void setDisplayName(Map<String, String> displayName) {
        this.displayName = displayName;
    }

    public Version getMaxEtproVersion() {
        return maxEtproVersion;
    }

    public void setMaxEtproVersion(Version maxEtproVersion) {
        this.maxEtproVersion = maxEtproVersion;
    }

    public Version getMinEtproVersion() {
        return minEtproVersion;
    }

    public void setMinEtproVersion(Version minEtproVersion) {
        this.minEtproVersion = minEtproVersion;
    }

    /**
     * Builds a new instance and leaves this one unchanged. Non-null values are shared rather than
     * copied, so the array and the map are the same objects in both instances. A missing product
     * list becomes an empty array and a missing subdirectory becomes "". A missing minimum version
     * takes Version.OLDER_THEN_EVERYTHING_VERSION, and a missing maximum takes
     * Version.NEWER_THEN_EVERYTHING_VERSION.
     */
    public UpdateResourceMetadata withDefaults() {

        UpdateResourceMetadata withDefaults = new UpdateResourceMetadata();

        withDefaults.setProductCodes(getProductCodes() != null ? getProductCodes() : new String[0]);
        withDefaults.setInstallationSubDir(getInstallationSubDir() != null ? getInstallationSubDir() : "");
        withDefaults.setDisplayName(getDisplayName() != null ? getDisplayName() : new HashMap<String, String>());
        withDefaults.setMinEtproVersion(getMinEtproVersion() != null ? getMinEtproVersion() : Version.OLDER_THEN_EVERYTHING_VERSION);
        withDefaults.setMaxEtproVersion(getMaxEtproVersion() != null ? getMaxEtproVersion() : Version.NEWER_THEN_EVERYTHING_VERSION);
        return withDefaults;
    }
}
