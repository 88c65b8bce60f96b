package crs.etpro.update.install;

/**
 * Performs the installation of a specific content.
 */
public interface InstallChange {

    /**
     * Performs the installation of the related content.
     * @throws InstallChangeException
     */
    void makeInstallation() throws InstallChangeException;

}
