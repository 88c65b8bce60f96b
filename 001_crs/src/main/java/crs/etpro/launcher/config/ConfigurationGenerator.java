package crs.etpro.launcher.config;

/**
 * 
 * This interface converts a configuration into a configuration string.
 * 
 */

public interface ConfigurationGenerator {

    /**
     * Generates a configuration for a given server address and server port.
     * 
     * @param config
     *            A configuration object.
     * @return A configuration string for a generic remote client.
     */
    String configurationFor(Configuration config);
}
