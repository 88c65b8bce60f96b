package crs.etpro.update.install;

public class InstallationSettings {

    private boolean installAtClosing;
    /**
     * Resolved as a child of the product type's base directory, so it must not be null.
     */
    private String installationSubDir;

    public InstallationSettings(boolean installAtClosing, String installationSubDir) {
        this.installAtClosing = installAtClosing;
        this.installationSubDir = installationSubDir;
    }

    /**
     * True if the installation should be done at closing.
     * False means at the moment.
     * @return
     */
    public boolean installAtClosing() {
        return this.installAtClosing;
    }

    public String installationSubDir() {
        return this.installationSubDir;
    }
}
