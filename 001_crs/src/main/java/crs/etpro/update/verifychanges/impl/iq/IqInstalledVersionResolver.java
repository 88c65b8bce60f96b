/*
 * Reports each app that IqManagedApps finds installed as an InstalledVersion of product type
 * iqUpdate, keyed by app name, with the version read from its installation. Apps that
 * IqManagedApps skips for missing registry data or version files do not appear.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.Product;
import crs.etpro.update.ProductType;
import crs.etpro.update.verifychanges.impl.InstalledVersion;
import crs.etpro.update.verifychanges.impl.InstalledVersionResolver;

import java.util.LinkedList;
import java.util.List;

public class IqInstalledVersionResolver implements InstalledVersionResolver{

    private IqManagedApps iqApps;

    public IqInstalledVersionResolver(IqManagedApps iqApps) {
        this.iqApps = iqApps;
    }
    
    
    @Override
    public List<InstalledVersion> getInstalledVersions() {
        List<InstalledVersion> versions = new LinkedList<InstalledVersion>();
        List<IqApp> apps = iqApps.installedApps();
        for (IqApp app : apps) {
            versions.add(new InstalledVersion(new Product(ProductType.iqUpdate,app.getName()), app.getVersion()));
        }
        return versions;
    }
    
    
}
