/*
 * Keeps a static, synchronized list of changes queued for iq installation, each recorded as an
 * installed version at its new version. Every instance returns that same live list.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.Change;
import crs.etpro.update.Product;
import crs.etpro.update.verifychanges.impl.InstalledVersion;
import crs.etpro.update.verifychanges.impl.InstalledVersionResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IqScheduledForInstallation implements InstalledVersionResolver{

    private static final List<InstalledVersion> scheduled = Collections.synchronizedList(new ArrayList<InstalledVersion>());

    @Override
    public List<InstalledVersion> getInstalledVersions() {
        return scheduled;
    }
    
    public static void scheduledForIqInstallation(Change change){
        // Called by IqPostProcessor once for each change name it queues.
        scheduled.add(new InstalledVersion(new Product(change.getType(), change.getName()), change.getNewVersion()));
    }
    
}
