/*
 * Parses multi-line text into the IqVersion entries of one application and finds the newest of
 * them. parse reads the text line by line and keeps each line that IqVersion.parse accepts. Lines
 * it rejects are logged and skipped, so a malformed line never stops the parse. The constructor
 * and getVersions both copy the list, so callers cannot change the stored entries through them.
 */
package crs.etpro.update.verifychanges.impl.iq.versiondat;

import crs.etpro.update.Version;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VersionDat {

    private static final Logger log = Logger.getLogger(VersionDat.class.getName());
    /**
     * Returned by lastVersion when no line was parsed.
     */
    public static final Version VERSION_ZERO = new Version(0, 0, 0, 0);
    private String appName;
    private List<IqVersion> versions;

    public VersionDat(String appName, List<IqVersion> versions) {
        this.appName = appName;
        this.versions = new LinkedList<IqVersion>(versions);
    }

    public static VersionDat parse(String appName, String string) {
        BufferedReader bufferedReader = new BufferedReader(new StringReader(string));
        List<IqVersion> versions = new LinkedList<IqVersion>();

        try {
            for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                
                try {
                    versions.add(IqVersion.parse(line));
                } catch (InvalidIqVersionException ex) {
                    log.log(Level.WARNING, "cant parse iq version", ex);
                }
            }

        } catch (IOException ex) {
            // Reading an in-memory string; if an IOException did occur, the entries parsed so far
            // are still returned.
            log.log(Level.WARNING, "cant parse iq versions", ex);
        }

        return new VersionDat(appName, versions);
    }

    /**
     * Starts from the first entry and replaces the candidate only when newerThen returns true, so
     * among equal versions the earliest entry wins; an empty list yields VERSION_ZERO.
     */
    public Version lastVersion() {
        if (versions.isEmpty()) {
            return VERSION_ZERO;
        } else {
            Version lastVersion = versions.get(0).getVersion();
            for (IqVersion iqVersion : versions) {
                if (iqVersion.getVersion().newerThen(lastVersion)) {
                    lastVersion = iqVersion.getVersion();
                }

            }
            return lastVersion;
        }
    }

    public String getAppName() {
        return appName;
    }

    public List<IqVersion> getVersions() {
        return new LinkedList<IqVersion>(versions);
    }
}
