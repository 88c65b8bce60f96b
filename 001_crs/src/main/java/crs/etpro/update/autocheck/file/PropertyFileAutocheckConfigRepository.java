/*
 * Stores the auto-check settings in a Java properties file. It writes the frequency's serialized
 * day count, the last check as epoch milliseconds, and one entry per ignored update, keyed by the
 * Ignore. prefix plus the update name, with the version text as value. get falls back to the
 * default config when the file is missing or when reading or parsing fails; save rewrites the
 * whole file from the given config. Both methods are synchronized on the repository instance, so
 * one instance never reads and writes at the same time.
 */
package crs.etpro.update.autocheck.file;

import crs.etpro.update.Version;
import crs.etpro.update.autocheck.AutoCheckConfigRepository;
import crs.etpro.update.autocheck.AutocheckConfig;
import crs.etpro.update.autocheck.CheckFrequency;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.openide.util.Exceptions;

public class PropertyFileAutocheckConfigRepository implements AutoCheckConfigRepository {
    protected static final String CHECK_FREQUENCY_KEY = "CheckFrequency";
    protected static final String LAST_CHECK_KEY = "LastCheck";
    protected static final String IGNORED_UPDATE_PREFIX = "Ignore.";
    private File propertyFile;

    public PropertyFileAutocheckConfigRepository(File propertyFile) {
        this.propertyFile = propertyFile;
    }

    @Override
    public synchronized AutocheckConfig get() {
        // A missing file is the first-run case and yields the weekly, never-checked default rather
        // than an error.
        if (!propertyFile.exists()) {
            return AutocheckConfig.defaultConfig();
        }
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(propertyFile);
            Properties properties = savedProperties(inStream);
            AutocheckConfig config = new AutocheckConfig(
                    checkFrequencyFrom(properties),
                    lastCheckFrom(properties));
            for (Map.Entry<String, Version> entry : ignoredupdatesFrom(properties).entrySet()) {
                config.ignoreUpdate(entry.getKey(), entry.getValue());
            }
            return config;
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
            return AutocheckConfig.defaultConfig();
        } finally {
            // The stream is closed whether or not reading succeeded; close accepts the null left
            // behind when opening the file failed.
            close(inStream);
        }
    }

    private CheckFrequency checkFrequencyFrom(Properties properties) {
        return CheckFrequency.deserialize(properties.getProperty(CHECK_FREQUENCY_KEY));
    }

    private Date lastCheckFrom(Properties properties) {
        // Example: LastCheck=0 gives the epoch, so any non-negative frequency finds a check
        // already due.
        return new Date(new Long(properties.getProperty(LAST_CHECK_KEY)));
    }

    private Properties savedProperties(FileInputStream inStream) throws IOException {
        Properties properties = new Properties();
        properties.load(inStream);
        return properties;
    }

    /**
     * Errors while closing are printed, not thrown, so they do not replace the caller's result or
     * exception.
     */
    private void close(Closeable inStream) {
        try {
            if (inStream != null) {
                inStream.close();
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public synchronized void save(AutocheckConfig config) {
        Properties properties = new Properties();
        // save needs a config whose frequency and last check are not null; every value is written
        // as a string so that Properties.store can write it.
        properties.put(CHECK_FREQUENCY_KEY, config.getCheckFrequency().serialize());
        properties.put(LAST_CHECK_KEY, new Long(config.getLastCheck().getTime()).toString());
        properties.putAll(asIgnoredUpdatesProperties(config.getIgnoredUpdates()));
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(propertyFile);
            // Opening the output stream truncates the file, so its content is replaced, not
            // merged; a write failure is printed and not reported to the caller.
            properties.store(fileOutputStream, null);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            close(fileOutputStream);
        }
    }

    private Map<String, String> asIgnoredUpdatesProperties(Map<String, Version> ignoredUpdates) {
        Map<String, String> ignoreProperties = new HashMap<String, String>();
        for (Map.Entry<String, Version> update : ignoredUpdates.entrySet()) {
            String name = update.getKey();
            Version version = update.getValue();
            // Example: update name foo with version 1.2 becomes Ignore.foo=1.2; reading it back
            // relies on Version.toString producing text that parseDotSeparated accepts.
            ignoreProperties.put(IGNORED_UPDATE_PREFIX + name, version.toString());
        }
        return ignoreProperties;
    }

    private Map<String, Version> ignoredupdatesFrom(Properties properties) {
        Map<String, Version> ignoredUpdates = new HashMap<String, Version>();
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            String propertyName = (String) entry.getKey();
            // Skips the frequency and last-check keys and any other key without the prefix.
            if (!propertyName.startsWith(IGNORED_UPDATE_PREFIX)) {
                continue;
            }
            // Stripping the prefix turns the key Ignore.foo back into the update name foo.
            String updateName = propertyName.substring(IGNORED_UPDATE_PREFIX.length());
            Version ignoredVersion = Version.parseDotSeparated((String) entry.getValue());
            ignoredUpdates.put(updateName, ignoredVersion);
        }
        return ignoredUpdates;
    }
}
