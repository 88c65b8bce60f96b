package crs.etpro.update.install;

import crs.etpro.update.Change;

/**
 * A change to install together with how to install it. Two installations are equal when their
 * changes are, whatever their settings.
 */
public class Installation {

    private final Change change;
    private final InstallationSettings settings;

    public Installation(Change change, InstallationSettings settings) {
        this.change = change;
        this.settings = settings;
    }

    /**
     * Installs at once (not at closing) into the change's own subdirectory.
     */
    public static Installation defaultInstallation(Change change) {
        return new Installation(change, new InstallationSettings(false, change.getInstallationSubdir()));
    }

    public Change getChange() {
        return change;
    }

    public InstallationSettings getSettings() {
        return settings;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares exact classes, so a subclass instance is never equal to an Installation.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final Installation other = (Installation) obj;
        // Settings are ignored, so a set holds at most one installation per change; two null
        // changes are equal.
        return this.change == other.change || (this.change != null && this.change.equals(other.change));
    }

    @Override
    public int hashCode() {
        // Hashes the change only, matching equals; a null change gives 0.
        return change != null ? change.hashCode() : 0;
    }
}
