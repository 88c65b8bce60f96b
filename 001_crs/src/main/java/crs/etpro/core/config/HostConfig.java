package crs.etpro.core.config;

import crs.etpro.core.util.FileUtils;

import java.io.IOException;
import java.util.Properties;

/**
 * Host properties come from a classpath resource, with directory entries computed at first use.
 */
public class HostConfig {

    public static final String HOST_PROPERTIES_FILENAME = "Host.properties";
    private static Properties hostProperties = null;

    public static String getProperty(String name) throws Exception {

        String value = "";

        try {

            lazyInitProperties();

            value = hostProperties.getProperty(name);

        } catch (Exception e) {

            throw new Exception("ERRORE etpro.base.sistemi.utility.getProperty(): "
                    + e.toString());
        }

        return value;
    }

    private static void lazyInitProperties() throws IOException {
        // Not synchronized, so concurrent first calls may load the properties more than once.
        if (hostProperties == null) {
            hostProperties = new Properties();
            hostProperties.load(HostConfig.class.getResourceAsStream(HOST_PROPERTIES_FILENAME));
            hostProperties.setProperty("fwdir", FileUtils.getFirmwareDir().getAbsolutePath());
            // Directory entries get a trailing file separator, but fwdir and defaultDir do not.
            hostProperties.setProperty("vocaldir", FileUtils.getVocalDir().getAbsolutePath() + separator());
            hostProperties.setProperty("vocidir", FileUtils.getVociDir().getAbsolutePath() + separator());
            hostProperties.setProperty("dbdir", FileUtils.getHexDir().getAbsolutePath() + separator());
            hostProperties.setProperty("defaultDir", FileUtils.getHomeDirName());
            // These computed values override any entry of the same name read from the file.
            hostProperties.setProperty("reportdir", FileUtils.getReportDir() + separator());
        }
    }

    private static String separator() {
        return System.getProperty("file.separator");
    }

    /**
     * Changes are held in memory only and never written back to the file.
     */
    public static String setProperty(String key, String value) throws Exception {
        try {
            lazyInitProperties();
            hostProperties.setProperty(key, value);
        } catch (Exception e) {
            throw new Exception("ERRORE HostConfig.setProperty(): " + e.toString());
        }
        return value;
    }
}
