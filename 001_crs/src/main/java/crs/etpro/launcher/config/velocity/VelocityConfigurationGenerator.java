package crs.etpro.launcher.config.velocity;

import crs.etpro.launcher.config.Configuration;
import crs.etpro.launcher.config.ConfigurationException;
import crs.etpro.launcher.config.ConfigurationGenerator;

import java.io.StringWriter;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * A configuration Generator that is based on an Apache Velocity template.
 * 
 *
 */
public class VelocityConfigurationGenerator implements ConfigurationGenerator {

    /**
     * One engine is shared by all instances and configured once when the class loads; changing a
     * property later has no effect after init.
     */
    private static final VelocityEngine ve = new VelocityEngine();
    static {
        ve.setProperty("runtime.log.logsystem.class",
                SLF4JVelocityLogger.class.getName());

        // Loaders are tried in this order: first by the template path as given, then relative to
        // the working directory.
        ve.setProperty("resource.loader", "absolutefile,relativefile");

        // An empty root lets an absolute path resolve to itself.
        ve.setProperty("absolutefile.resource.loader.path", "");
        ve.setProperty("absolutefile.resource.loader.class", "org.apache.velocity.runtime.resource.loader.FileResourceLoader");

        ve.setProperty("relativefile.resource.loader.path", ".");
        ve.setProperty("relativefile.resource.loader.class", "org.apache.velocity.runtime.resource.loader.FileResourceLoader");

        // Must run after all properties are set, since the engine reads them only here.
        ve.init();
    }

    private Template veTemplate;

    /**
     * Constructor.
     * 
     * @param template
     *            The path of the template to use.
     */
    public VelocityConfigurationGenerator(String template)
            throws ConfigurationException {
        try {
            // Loading happens in the constructor, so a missing or unparsable template fails at
            // construction, not at merge.
            veTemplate = ve.getTemplate(template);
        } catch (Exception ex) {
            throw new ConfigurationException(
                    "Exception generating configuration template", ex);
        }
    }

    /**
     * Generates a configuration for a given server address and server port.
     * 
     * @param config
     *            The Configuration that has to be represented.
     * @return A configuration string for a remote client.
     * @throws ConfigurationException
     *             if the template cannot be merged
     */
    @Override
    public String configurationFor(final Configuration config) throws ConfigurationException {
        VelocityContext context = new VelocityContext();
        // Templates can only reference address and port; other configuration data is not exposed.
        context.put("address", config.getAddress());
        context.put("port", config.getPort());

        try {
            StringWriter writer = new StringWriter();
            veTemplate.merge(context, writer);
            return writer.toString();
        } catch (Exception ex) {
            throw new ConfigurationException(
                    "Exception generating configuration file", ex);
        }
    }
}
