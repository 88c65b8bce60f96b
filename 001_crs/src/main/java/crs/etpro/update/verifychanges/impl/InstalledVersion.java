package crs.etpro.update.verifychanges.impl;

import crs.etpro.update.Product;
import crs.etpro.update.Version;

/**
 * A product and the version of it that is installed.
 */
public class InstalledVersion {

    private final Product product;
    private final Version version;

    /**
     * One product may be listed more than once; UpdateResolver keeps its newest version.
     */
    public InstalledVersion(Product product, Version version) {
        this.product = product;
        this.version = version;
    }

    public Product getProduct() {
        return product;
    }

    public Version getVersion() {
        return version;
    }
}
