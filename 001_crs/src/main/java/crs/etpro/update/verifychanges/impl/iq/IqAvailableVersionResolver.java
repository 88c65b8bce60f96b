/*
 * Builds one AvailableVersion of type iqUpdate for each installed iq app that the update site has
 * patches for. For each VersionDat with at least one version, it gathers the VersionDat resource,
 * every cab file with a length check, and the release note files for the app's last version. These
 * are offered as one update to that last version. The oldest and newest sentinel versions are
 * passed as the last two arguments.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.Product;
import crs.etpro.update.ProductType;
import crs.etpro.update.ReleaseNote;
import crs.etpro.update.ResourceReference;
import crs.etpro.update.Version;
import crs.etpro.update.integrity.LenghtCheck;
import crs.etpro.update.integrity.NoCheck;
import crs.etpro.update.verifychanges.impl.AvailableVersion;
import crs.etpro.update.verifychanges.impl.AvailableVersionResolver;
import crs.etpro.update.verifychanges.impl.iq.releasenote.IqReleaseNote;
import crs.etpro.update.verifychanges.impl.iq.releasenote.IqReleaseNotes;
import crs.etpro.update.verifychanges.impl.iq.versiondat.IqVersion;
import crs.etpro.update.verifychanges.impl.iq.versiondat.VersionDat;

import java.util.LinkedList;
import java.util.List;

public class IqAvailableVersionResolver implements AvailableVersionResolver {

    private IqManagedApps iqApps;
    private IqUpdateSite updateSite;

    public IqAvailableVersionResolver(IqManagedApps iqApps, IqUpdateSite updateSite) {
        this.iqApps = iqApps;
        this.updateSite = updateSite;
    }

    @Override
    public List<AvailableVersion> getAvailableVersions() {
        LinkedList<AvailableVersion> availableVersions = new LinkedList<AvailableVersion>();
        List<VersionDat> patches = updateSite.patchesFor(iqApps.installedApps());
        IqReleaseNotes releaseNotes = updateSite.getReleaseNotes();
        for (VersionDat versionDat : patches) {
            // A VersionDat without versions yields no entry, so an app with nothing to install is
            // left out.
            if(!versionDat.getVersions().isEmpty()){
                List<ResourceReference> references = new LinkedList<ResourceReference>();
                // The VersionDat resource comes first in the reference list, ahead of the cab
                // files and the release notes.
                references.add(updateSite.getVersionDatResource(versionDat.getAppName()));
                for (IqVersion iqVersion : versionDat.getVersions()) {
                    String cabfile = iqVersion.getCabfile();
                    // Versions with a null or empty cab file name add no download reference.
                    if(cabfile == null || cabfile.equals("")) continue;
                    String cabPath = updateSite.getPathFor(versionDat.getAppName(), iqVersion.getCabfile());
                    // The size listed in the VersionDat becomes a length check for the downloaded
                    // cab file.
                    references.add(new ResourceReference(iqVersion.getCabfile(), cabPath, new LenghtCheck(iqVersion.getSize())));
                }
                List<ReleaseNote> releaseNotesForApp = asReleaseNotes(releaseNotes.forAppVersion(versionDat.getAppName(), versionDat.lastVersion()));
                for (ReleaseNote releaseNote : releaseNotesForApp) {
                    references.add(releaseNote.getLocation());
                }
                availableVersions.add(new AvailableVersion(
                        new Product(ProductType.iqUpdate,versionDat.getAppName()), 
                        versionDat.lastVersion(),
                        null,
                        references,
                        releaseNotesForApp,
                        new LinkedList<String>(),
                        "",
                        Version.OLDER_THEN_EVERYTHING_VERSION,
                        Version.NEWER_THEN_EVERYTHING_VERSION));
            };
        }
        return availableVersions;
    }

    /**
     * Turns each iq release note into a ReleaseNote whose file name is the URL's last path segment
     * with any query removed. For example, a URL ending in "/notes/en.pdf?v=2" gives "en.pdf". A
     * URL without a slash keeps its whole text, because lastIndexOf returns -1 and the substring
     * starts at 0. Release notes get no integrity check.
     */
    private List<ReleaseNote> asReleaseNotes(List<IqReleaseNote> forAppVersion) {
        LinkedList<ReleaseNote> converted = new LinkedList<ReleaseNote>();
        for (IqReleaseNote releaseNote : forAppVersion) {
            String url = releaseNote.getUrl();
            String fileName = url.substring(url.lastIndexOf('/')+1);
            if(fileName.indexOf("?")>=0) fileName = fileName.substring(0, fileName.indexOf("?"));
            converted.add(new ReleaseNote(releaseNote.getLang(), new ResourceReference(fileName, url, new NoCheck())));
        }
        return converted;
    }
}
