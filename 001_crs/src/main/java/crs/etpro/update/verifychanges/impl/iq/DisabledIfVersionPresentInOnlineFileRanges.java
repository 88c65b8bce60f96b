/*
 * Wraps another resolver. It returns an empty list when the configured version lies in the
 * disabled version ranges reported by the iq update site, and otherwise returns the wrapped
 * resolver's result.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.Version;
import crs.etpro.update.verifychanges.impl.AvailableVersion;
import crs.etpro.update.verifychanges.impl.AvailableVersionResolver;

import java.util.LinkedList;
import java.util.List;

public class DisabledIfVersionPresentInOnlineFileRanges implements  AvailableVersionResolver{

    private final Version version;
    private final IqUpdateSite iqSite;
    private final AvailableVersionResolver nextResolver;

    public DisabledIfVersionPresentInOnlineFileRanges(Version version, IqUpdateSite iqSite,AvailableVersionResolver nextResolver) {
        this.version = version;
        this.iqSite = iqSite;
        this.nextResolver = nextResolver;
    }
    
    @Override
    public List<AvailableVersion> getAvailableVersions() {
        if(isDisabled()) return new LinkedList<AvailableVersion>();
        return nextResolver.getAvailableVersions();
    }

    private boolean isDisabled() {
        // The ranges are requested from the site on every call rather than kept here.
        return iqSite.getIqDisabledEtProVersions().contains(version);
    }
    
}
