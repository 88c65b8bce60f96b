package crs.etpro.core.config;

import crs.etpro.core.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * Host properties come from a classpath resource, with directory entries computed at first use.
 */
public class HostConfig {

    public static final String HOST_PROPERTIES_FILENAME = "Host.properties";
    private static Properties hostProperties = null;
    // The XML tables and templates shipped with the etbase classes, read as files from xmldir.
    private static final String XML_RESOURCES = "/crs/etpro/etbase/xml/";
    private static final String[] XML_FILES = {"TblModulo.xml", "TblCompatibilitaDispositivi.xml",
        "TemplateSystemManager1.xml", "TemplateSystemManager2.xml", "TemplateSubSystem.xml"};
    // Folders named in the file relative to the config folder, and the touch-screen skin shipped
    // with the etbase classes, written under skinsdir.
    private static final String[] CONFIG_DIRS = {"classdir", "imagedir", "impexpdir", "skinsdir", "touchfontdir",
        "vocaldir_fixed"};
    private static final String SKIN = "skin_default";
    // Icons of the shipped skin, written under its images folder.
    private static final String[] SKIN_IMAGES = {"knx_button.gif"};
    // The plain font of the touch screens (named in touchScreen/FontCode.properties), written under touchfontdir.
    private static final String TOUCH_FONT = "FontPlain.hex";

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
            // xmldir is the "xml" folder of the config folder, where the shipped tables are written
            // at first use (replacing those of an older version).
            File xmlDir = new File(FileUtils.getConfigDirName(), "xml");
            xmlDir.mkdirs();
            for (String name : XML_FILES) {
                copyResource(XML_RESOURCES + name, new File(xmlDir, name));
            }
            hostProperties.setProperty("xmldir", xmlDir.getAbsolutePath() + separator());
            for (String key : CONFIG_DIRS) {
                File dir = new File(FileUtils.getConfigDirName(), hostProperties.getProperty(key));
                dir.mkdirs();
                hostProperties.setProperty(key, dir.getAbsolutePath() + separator());
            }
            File skinDir = new File(hostProperties.getProperty("skinsdir"), SKIN);
            new File(skinDir, "images").mkdirs();
            copyResource("/crs/etpro/etbase/skins/" + SKIN + "/skinConfig.properties", new File(skinDir, "skinConfig.properties"));
            for (String name : SKIN_IMAGES) {
                copyResource("/crs/etpro/etbase/skins/" + SKIN + "/images/" + name, new File(skinDir, "images/" + name));
            }
            copyResource("/crs/etpro/etbase/touchfont/" + TOUCH_FONT, new File(hostProperties.getProperty("touchfontdir"), TOUCH_FONT));
        }
    }

    /** Writes a resource shipped with the classes to the file, replacing an older copy. */
    private static void copyResource(String resource, File target) throws IOException {
        try (InputStream in = HostConfig.class.getResourceAsStream(resource)) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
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
