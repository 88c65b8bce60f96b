/*
 * Carries one product change, either a new install or an update, with its versions, manifest,
 * files, release notes, product codes and installation subdirectory. Name, display name and type
 * are passed through to the wrapped Product.
 */
package crs.etpro.update;

import java.util.List;

/**
 *
 * A product version change
 */
public class Change {
    
    private ChangeType changeType;
    private Product product;

    private Version newVersion;
    private Version oldVersion;
    
    private ResourceReference manifest;
    private List<ResourceReference> files;
    private List<ReleaseNote> releaseNotes;

    private List<String> productCodes;
    private String installationSubdir;

    /**
     * Arguments are stored as given and the lists are not copied, so the getters hand back the
     * caller's own lists. Note that newVersion comes before oldVersion in the parameter order.
     */
    public Change(ChangeType changeType, Product product, Version newVersion, Version oldVersion, ResourceReference manifest, List<ResourceReference> files, List<ReleaseNote> releaseNotes, List<String> productCodes, String installationSubDir) {
        this.changeType = changeType;
        this.product = product;
        this.newVersion = newVersion;
        this.oldVersion = oldVersion;
        this.manifest = manifest;
        this.files = files;
        this.releaseNotes = releaseNotes;
        this.productCodes = productCodes;
        this.installationSubdir = installationSubDir;
    }

    public ChangeType getChangeType() {
        return changeType;
    }
    
    public List<ResourceReference> getFiles() {
        return files;
    }

    public ResourceReference getManifest() {
        return manifest;
    }

    /**
     * Delegates to the product, so every product-based getter needs a non-null product;
     * Product.getDisplayNameForLocale applies the locale fallback.
     */
    public String getName() {        
        return product.getName();
    }

    public String getDisplayName(String locale) {
        return product.getDisplayNameForLocale(locale);
    }

    public Version getNewVersion() {
        return newVersion;
    }

    public Version getOldVersion() {
        return oldVersion;
    }

    public List<ReleaseNote> getReleaseNotes() {
        return releaseNotes;
    }

    public ProductType getType() {
        return product.getType();
    }

    public List<String> getProductCodes() {
        return productCodes;
    }

    public String getInstallationSubdir() {
        return installationSubdir;
    }
}
