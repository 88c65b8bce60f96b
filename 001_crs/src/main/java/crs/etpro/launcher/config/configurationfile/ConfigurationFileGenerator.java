package crs.etpro.launcher.config.configurationfile;

import crs.etpro.launcher.config.Configuration;

import java.io.File;
import java.io.IOException;

/**
 * 
 * This interface converts a configuration into a configuration file.
 * 
 */

public interface ConfigurationFileGenerator {

    /**
     * Generates a configuration File for a given server address and port.
     * 
     * @param config
     *            A configuration object.
     * @param configurationFileTemplate
     *            The path of the template to use.
     * @return A File with the config information.
     */
    File createConfigFile(final Configuration config,
            final String configurationFileTemplate) throws IOException;

}
