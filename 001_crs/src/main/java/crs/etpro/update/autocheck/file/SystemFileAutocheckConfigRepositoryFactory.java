/*
 * Supplies one shared repository backed by autocheck.ini in the config directory, built once when
 * the class loads.
 */
package crs.etpro.update.autocheck.file;

import crs.etpro.core.util.FileUtils;
import crs.etpro.update.autocheck.AutoCheckConfigRepository;
import crs.etpro.update.autocheck.AutocheckConfigRepositoryFactory;

import java.io.File;

public class SystemFileAutocheckConfigRepositoryFactory implements AutocheckConfigRepositoryFactory {

    private static final String CONFIG_NAME = "autocheck.ini";
    /**
     * The file name is appended directly, so the config directory name must end with a separator.
     */
    private static final AutoCheckConfigRepository configRepo = new PropertyFileAutocheckConfigRepository(new File(FileUtils.getConfigDirName() + CONFIG_NAME));

    @Override
    public AutoCheckConfigRepository getAutocheckConfigRepository() {
        return configRepo;
    }
}
