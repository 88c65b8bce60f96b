/*
 * After a fix pass that changed something, copies the log file named by the crs.etpro.logfile
 * system property into the backup directory, under a name carrying the pass id. preFix does
 * nothing, and no copy is made when the property is unset or no fix was needed. Copy failures are
 * logged and not passed on.
 */
package crs.etpro.db.corruptionfix.backupandlog;

import crs.etpro.db.corruptionfix.FixerImpl;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Copy EtPro log file into corruption backup directory.
 */
public class FixListenerForLogCopier implements FixerImpl.FixListener {

    public static final String DEFAULT_LOG_FILE_PROERTY_KEY = "crs.etpro.logfile";
    private Properties systemProperties;
    private IFileGenerator fileGenerator;
    private FileCopier copier;

    /**
     * Package-private so the copier and properties can be supplied directly instead of FileUtils
     * and the JVM's system properties.
     */
    FixListenerForLogCopier(IFileGenerator fileGenerator, FileCopier copier, Properties systemProperties) {
        this.fileGenerator = fileGenerator;
        this.systemProperties = systemProperties;
        this.copier = copier;

    }

    public FixListenerForLogCopier(IFileGenerator fileGenerator) {
        this(fileGenerator, new FileCopier(), System.getProperties());
    }

    public FixListenerForLogCopier() {
        this(new FileGeneratorForBackup());
    }

    @Override
    public void preFix(long fixid) {
        //Do nothing
    }

    @Override
    public void postFix(long fixid, boolean fixRequired) {
        if (fixRequired) {
            try {
                File source = getLogFile();
                if (source != null) {
                    File destination = generateDestinationFile(fixid, source);
                    // With the default generator, id 42 and log file app.log give 42_app.log in
                    // the backup directory.
                    copyFile(source, destination);
                }
            } catch (Exception e) {
                Logger.getLogger(getClass().getName()).log(Level.WARNING, "Log copy for backup fail.", e);
            }
        }
    }

    private void copyFile(File source, File destination) throws IOException {
        copier.copyFile(source, destination);
    }

    private File generateDestinationFile(long fixId, File originalFile) {
        return fileGenerator.generateFile(fixId, originalFile);
    }

    private File getLogFile() {
        // An unset property yields null, which postFix treats as nothing to copy.
        String logPath = systemProperties.getProperty(DEFAULT_LOG_FILE_PROERTY_KEY);
        if (logPath != null) {
            return new File(logPath);
        } else {
            return null;
        }
    }
}
