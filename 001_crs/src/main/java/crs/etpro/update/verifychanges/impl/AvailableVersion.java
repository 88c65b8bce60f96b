/*
 * Holds one downloadable product version. UpdateResolver copies its parts into a Change, and
 * InstalledVersionEtproReleaseFilter uses the min and max program versions to decide whether it
 * applies. All fields are final and set once, with no null checks. The lists are stored as passed
 * rather than copied, so later changes the caller makes to them show through the getters.
 */
package crs.etpro.update.verifychanges.impl;

import crs.etpro.update.Product;
import crs.etpro.update.ReleaseNote;
import crs.etpro.update.ResourceReference;
import crs.etpro.update.Version;

import java.util.List;

/**
 * A product version offered for download, with its files, release notes and the range of program
 * versions (min and max, both included) it is meant for.
 */
public class AvailableVersion {

    private final Product product;
    private final Version version;
    /**
     * The reference to the version's manifest, passed unchanged into the Change.
     */
    private final ResourceReference manifest;
    private final List<ResourceReference> files;
    private final List<ReleaseNote> releaseNotes;
    private final List<String> productCodes;
    /**
     * The subdirectory the files are installed into, later carried by the Change.
     */
    private final String installSubDir;
    /**
     * Lower bound on the running program version; a program exactly at this version is accepted.
     */
    private final Version minEtproVersion;
    /**
     * Upper bound on the running program version; a program exactly at this version is accepted.
     */
    private final Version maxEtproVersion;

    public AvailableVersion(Product product, Version version, ResourceReference manifest, List<ResourceReference> files, List<ReleaseNote> releaseNotes, List<String> productCodes, String installSubDir, Version minEtproVersion, Version maxEtproVersion) {
        this.product = product;
        this.version = version;
        this.manifest = manifest;
        this.files = files;
        this.releaseNotes = releaseNotes;
        this.productCodes = productCodes;
        this.installSubDir = installSubDir;
        this.minEtproVersion = minEtproVersion;
        this.maxEtproVersion = maxEtproVersion;
    }

    public Product getProduct() {
        return product;
    }

    public Version getVersion() {
        return version;
    }

    public ResourceReference getManifest() {
        return manifest;
    }

    public List<ResourceReference> getFiles() {
        return files;
    }

    public List<ReleaseNote> getReleaseNotes() {
        return releaseNotes;
    }

    public List<String> getProductCodes() {
        return productCodes;
    }

    public String getInstallSubDir() {
        return installSubDir;
    }

    public Version getMinEtproVersion() {
        return minEtproVersion;
    }

    public Version getMaxEtproVersion() {
        return maxEtproVersion;
    }
}
