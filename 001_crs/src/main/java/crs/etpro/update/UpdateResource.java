/*
 * Binds a resource reference, the type of product it belongs to, and the resource obtained by
 * downloading it, so later steps can handle the download knowing where it came from and what kind
 * it is.
 */
package crs.etpro.update;

import crs.etpro.update.resources.Resource;

/**
 *
 * Holds together reference to where a file is stored and the downloaded resource
 */
public class UpdateResource {

    private ResourceReference resourceReference;    
    private ProductType productType;
    private Resource downloadedResource;

    public UpdateResource(ResourceReference resourceReference, ProductType productType, Resource downloadedResource) {
        this.resourceReference = resourceReference;
        this.productType = productType;
        this.downloadedResource = downloadedResource;
    }

    public Resource getDownloadedResource() {
        return downloadedResource;
    }

    public ProductType getProductType() {
        return productType;
    }

    public ResourceReference getResourceReference() {
        return resourceReference;
    }       
}
