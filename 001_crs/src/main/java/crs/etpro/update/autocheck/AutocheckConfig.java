/*
 * Holds the auto-check settings: how often to check, when the last check happened, and which
 * update versions the user chose to ignore. A last check at epoch zero marks a config that has
 * never been checked, and defaultConfig pairs that with a weekly frequency. Equality compares only
 * the frequency and the last check, so two configs that differ only in their ignore lists are
 * equal.
 */
package crs.etpro.update.autocheck;

import crs.etpro.update.Version;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AutocheckConfig {

    private CheckFrequency checkFrequency;
    private Date lastCheck;
    private Map<String, Version> ignoredUpdates;

    public AutocheckConfig(CheckFrequency checkFrequency, Date lastCheck) {
        this.checkFrequency = checkFrequency;
        this.lastCheck = lastCheck;
        ignoredUpdates = new HashMap<String, Version>();
    }

    public AutocheckConfig(CheckFrequency checkFrequency) {
        this(checkFrequency, neverChecked());
    }

    public static AutocheckConfig defaultConfig() {
        return new AutocheckConfig(CheckFrequency.weekly(), neverChecked());
    }

    public void checkedOn(Date timeOfCheck) {
        lastCheck = timeOfCheck;
    }

    public Date getLastCheck() {
        return lastCheck;
    }

    public void setCheckFrequency(CheckFrequency checkFrequency) {
        this.checkFrequency = checkFrequency;
    }

    public CheckFrequency getCheckFrequency() {
        return checkFrequency;
    }

    public void ignoreUpdate(String updateName, Version ignoredVersion) {
        ignoredUpdates.put(updateName, ignoredVersion);
    }

    /**
     * An update counts as ignored only when a version is stored for its name and that stored
     * version does not report olderThen the given one; with no entry for the name, the result is
     * false.
     */
    public boolean isIgnored(String updateName, Version version) {
        if (!ignoredUpdates.containsKey(updateName)) {
            return false;
        }
        if (ignoredUpdates.get(updateName).olderThen(version)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a new map, so callers that add or remove entries do not change this config.
     */
    public Map<String, Version> getIgnoredUpdates() {
        return new HashMap<String, Version>(ignoredUpdates);
    }

    private static Date neverChecked() {
        return new Date(0l);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final AutocheckConfig other = (AutocheckConfig) obj;
        if (this.checkFrequency != other.checkFrequency && (this.checkFrequency == null || !this.checkFrequency.equals(other.checkFrequency))) {
            return false;
        }
        if (this.lastCheck != other.lastCheck && (this.lastCheck == null || !this.lastCheck.equals(other.lastCheck))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, because any two equal configs share it.
        return 3;
    }

    public void deIgnoreUpdate(String deignoredUpdate) {
        ignoredUpdates.remove(deignoredUpdate);
    }

    public void deIgnoreAllUpdates() {
        ignoredUpdates.clear();
    }
}
