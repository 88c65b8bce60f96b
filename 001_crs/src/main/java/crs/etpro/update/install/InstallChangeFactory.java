package crs.etpro.update.install;

import crs.etpro.update.Change;
import crs.etpro.update.UpdateResource;

/**
 * Factory in charge of producing {@link InstallChange} objects
 * for specific {@link UpdateResource} objects.
 */
public interface InstallChangeFactory {

    /**
     * Build the right {@link InstallChange} object depending on the type of the downloaded {@link UpdateResource}.
     * The Downloaded Resource should be appended to the change.
     * If not changes exists for specific type of Change, an InstallChangeFactoringException exception should be thrown..
     * @param appName
     * @param updateResource
     * @param installationSettings
     * @throws InstallChangeFactoringException
     */
    InstallChange buildInstallChange(String appName, UpdateResource updateResource, InstallationSettings installationSettings) throws InstallChangeFactoringException;

    /**
     * Returns the right PostProcessor for the kind of change received as parameter.
     * @param change
     * @return
     */
    PostProcessor postProcessorFor(Change change);
}
