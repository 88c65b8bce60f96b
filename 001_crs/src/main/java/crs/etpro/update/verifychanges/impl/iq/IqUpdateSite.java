package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.ResourceReference;
import crs.etpro.update.verifychanges.impl.iq.ranges.VersionRanges;
import crs.etpro.update.verifychanges.impl.iq.releasenote.IqReleaseNotes;
import crs.etpro.update.verifychanges.impl.iq.savingstrategy.SavingFileStrategy;
import crs.etpro.update.verifychanges.impl.iq.versiondat.VersionDat;

import java.util.List;

/**
 * Declares the remote update site that the iq resolvers read from. It provides per-app VersionDat
 * patch lists, download hooks that write through a SavingFileStrategy, per-file paths and
 * VersionDat resource references, disabled version ranges and release notes.
 * IqAvailableVersionResolver uses patchesFor, getReleaseNotes, getVersionDatResource and
 * getPathFor. DisabledIfVersionPresentInOnlineFileRanges uses getIqDisabledEtProVersions.
 */
public interface IqUpdateSite {

    public List<VersionDat> patchesFor(List<IqApp> installedApps);

    public void downloadVersionDatFor(VersionDat versionDat, SavingFileStrategy savingStrategy);

    public void downloadPatchesFor(VersionDat versionDat, SavingFileStrategy savingStrategy);
    
    public String getPathFor(String appName, String fileName);
    
    public ResourceReference getVersionDatResource(String appName);
    
    public VersionRanges getIqDisabledEtProVersions();    
    
    public IqReleaseNotes getReleaseNotes();
    
}
