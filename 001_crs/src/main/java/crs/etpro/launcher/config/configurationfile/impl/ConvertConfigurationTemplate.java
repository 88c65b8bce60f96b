package crs.etpro.launcher.config.configurationfile.impl;

import crs.etpro.launcher.config.Configuration;
import crs.etpro.launcher.config.ConfigurationGenerator;
import crs.etpro.launcher.config.velocity.VelocityConfigurationGenerator;

import java.io.File;

/**
 * 
 * This class converts a configuration into a configuration string by means of
 * a template file.
 * 
 */

public class ConvertConfigurationTemplate {
    /**
     * Generates a configuration for a given server address and server port.
     * 
     * @param config
     *            A configuration object.
     * @param template
     *            The template file.
     * @return A configuration string for a remote client.
     */
    public String configurationFor(final Configuration config, File template) {

        // A new generator is built on every call, so the template is loaded from the path each
        // time and a missing file fails here as a ConfigurationException.
        ConfigurationGenerator configurationFileGenerator = new VelocityConfigurationGenerator(
                template.toString());
        return configurationFileGenerator.configurationFor(config);
    }
}
