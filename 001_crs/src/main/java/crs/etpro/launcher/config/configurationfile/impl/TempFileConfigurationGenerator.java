package crs.etpro.launcher.config.configurationfile.impl;

import crs.etpro.launcher.config.Configuration;
import crs.etpro.launcher.config.configurationfile.ConfigurationFileGenerator;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This Class generates a configuration File for the client and puts it in the
 * default temporary directory.
 *
 */
public class TempFileConfigurationGenerator implements ConfigurationFileGenerator {

    /**
     * Logger.
     */
    private Logger log = LoggerFactory.getLogger(TempFileConfigurationGenerator.class);
    /**
     * All three collaborators can be replaced through the second constructor, so the steps can be
     * exercised without touching the real temp directory.
     */
    private ConvertConfigurationTemplate configurationFileGenerator;
    private TempFileFactory tempFileFactory;
    private WriteFile writeFile;

    /**
     * Public Constructor.
     */
    public TempFileConfigurationGenerator() {
        this(new ConvertConfigurationTemplate(), new TempFileFactory(), new WriteFile());
    }

    /**
     * This method constructs a TempFileConfigurationGenerator without open any
     * temp File.
     * 
     * @param configurationFileGenerator
     *            object to convert a configuration into a configuration file
     *            string
     * @param tempFileFactory
     *            object to create a new temp file
     * @param writeFile
     *            object to write a file
     */
    public TempFileConfigurationGenerator(ConvertConfigurationTemplate configurationFileGenerator,
            TempFileFactory tempFileFactory, WriteFile writeFile) {
        super();
        this.configurationFileGenerator = configurationFileGenerator;
        this.tempFileFactory = tempFileFactory;
        this.writeFile = writeFile;
    }

    /**
     * This method generates a configuration File for the client and puts it in
     * the default temporary directory.
     * 
     * @param config
     *            The config info
     * @param configurationFileTemplate
     *            The path of the template to use
     * @return The File with config info
     * @throws IOException
     *             if something goes wrong opening, writing and closing the
     *             temp file or a parameter is null
     */
    @Override
    public File createConfigFile(final Configuration config,
            String configurationFileTemplate) throws IOException {

        // Null input is reported as an IOException rather than left to fail further down, matching
        // the checked exception of the interface.
        if (config == null) {
            throw new IOException("The configuration parameter is null");
        }
        if (configurationFileTemplate == null) {
            throw new IOException("The configurationTemplateFile parameter is null");
        }

        // Any failure below, including the unchecked ConfigurationException from template loading
        // or merging, is wrapped into a single IOException with the original as cause.
        try {
            String configuration = configurationFileGenerator.configurationFor(config,
                    new File(configurationFileTemplate));
            File configureTempFile = null;
            // The template is merged before the temp file is created, so a bad template leaves no
            // empty file behind.
            configureTempFile = tempFileFactory.createTempFile();
            writeFile.writeStringToFile(configureTempFile, configuration);
            log.info("Created the configuration file: {}", configureTempFile);
            return configureTempFile;
        } catch (Exception ex) {
            throw new IOException("An error occurs during the Created of the configuration file.",
                    ex);
        }
    }
}
