/*
 * Resolves the application's workspace folders from system properties, and copies single files and
 * whole folder trees. Each folder getter reads its own property key; when the key is unset it
 * falls back to a subfolder of the workspace home, which comes from WorkspaceDir or from the
 * default under user.home. Most getters create the folder on disk before returning it, so calling
 * them has a side effect; getTempPlantsDir and getLogFilePath don't. copyDirectory walks a tree
 * recursively and hands each regular file to the channel-based copyFile.
 */
package crs.etpro.modules.db.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Path;

import org.openide.ErrorManager;

public class FileUtils {

    protected final static String PLANTS = "Plants";
    protected final static String ETPRO_TEMP_DIR = "ETProTemp";

    /**
     * Evaluated once at class load, so a later change to user.home doesn't move this default; it
     * already ends with a separator, e.g. /home/u/ETProWorkspace/ on a Unix system.
     */
    private static final String PLANTS_HOME_DEFAULT = System.getProperty("user.home")
            + System.getProperty("file.separator") + "ETProWorkspace" + System.getProperty("file.separator");

    private static final String WORKSPACE_DIR_PROPERTY_KEY = "WorkspaceDir";
    private static final String PLANTS_WORKSPACE_DIR_PROPERTY_KEY = "PlantsWorkspaceDir";
    private final static String HEX_WORKSPACE_DIR_PROPERTY_KEY = "HexWorkspaceDir";
    private final static String UPDATE_WORKSPACE_DIR_PROPERTY_KEY = "UpdateDir";
    private static final String FIRMWARE_WORKSPACE_DIR_PROPERTY_KEY = "FirmwareDir";
    private static final String VOCAL_DIR_PROPERTY_KEY = "VocalDir";
    private static final String VOCI_DIR_PROPERTY_KEY = "VociDir";
    private static final String DOCUMENTATION_DIR_PROPERTY_KEY = "DocumentationDir";
    private static final String CONFIG_DIR_PROPERTY_KEY = "ConfigDir";
    private static final String REPORT_DIR_PROPERTY_KEY = "ReportDir";
    private static final String RECOVERY_DIR_PROPERTY_KEY = "RecoveryDir";
    private static final String PATCHES_DIR_PROPERTY_KEY = "PatchesDir";
    private static final String CORRUPTION_BACKUP_DIR_PROPERTY_KEY = "corruption.backup.dir";
    private static final String LOG_FILE_PATH_PROPERTY_KEY = "crs.etpro.logfile";

    /**
     * Every default builder calls plantsHomeDirNameWithSeparator, so computing any default also
     * creates the workspace home folder, even when the matching property is set and the default
     * goes unused.
     */
    private static String defaultPlantsSubdir() {
        return plantsHomeDirNameWithSeparator() + PLANTS;
    }

    private static String defaultConfigSubdir() {
        return plantsHomeDirNameWithSeparator() + "Config";
    }

    private static String defaultHexSubDir() {
        return plantsHomeDirNameWithSeparator() + "Hex";
    }

    private static String defaultRecoverySubDir() {
        return plantsHomeDirNameWithSeparator() + "Recovery";
    }

    private static String defaultUpdateSubDir() {
        return plantsHomeDirNameWithSeparator() + "Update";
    }

    private static String defaultFirmwareSubDir() {
        return plantsHomeDirNameWithSeparator() + "Firmware";
    }

    private static String defaultVocalSubDir() {
        return plantsHomeDirNameWithSeparator() + "Vocals";
    }

    private static String defaultReportSubDir() {
        return plantsHomeDirNameWithSeparator() + "Reports";
    }

    private static String defaultDocumentationSubDir() {
        return plantsHomeDirNameWithSeparator() + "Docs";
    }

    /**
     * Nested under the default Update folder, e.g. /home/u/ETProWorkspace/Update/Patches; it
     * ignores any UpdateDir property.
     */
    private static String defaultPatchesSubDir() {
        return addSeparatorIfNeeded(defaultUpdateSubDir()) + "Patches";
    }

    private static String defaultBackupDir() {
        return plantsHomeDirNameWithSeparator() + "Backup";
    }

    /**
     * Yields Backup/logs under the home folder, e.g. /home/u/ETProWorkspace/Backup/logs.
     */
    private static String defaultBackupCorruptionDir() {
        return addSeparatorIfNeeded(defaultBackupDir()) + "logs";
    }

    /**
     * Reads WorkspaceDir, appends a separator if it is missing and creates the folder, so callers
     * can append child names directly.
     */
    public static String plantsHomeDirNameWithSeparator() {
        return existingDir(addSeparatorIfNeeded(System.getProperty(WORKSPACE_DIR_PROPERTY_KEY, PLANTS_HOME_DEFAULT)));
    }

    /**
     * Uses ConfigDir when it is set, otherwise Config under the home folder; the home folder is
     * created either way because the default is computed before the property lookup.
     */
    public static String configDirNameWithSeparator() {
        return existingDir(addSeparatorIfNeeded(System.getProperty(CONFIG_DIR_PROPERTY_KEY, defaultConfigSubdir())));
    }

    /**
     * Compares only against the platform separator, so on Windows a path ending in / still gets a
     * backslash appended.
     */
    private static String addSeparatorIfNeeded(String string) {
        if (!string.endsWith(systemSeparator())) {
            return string + systemSeparator();
        }
        return string;
    }

    /**
     * mkdirs also creates missing parents; the same File comes back whether or not creation
     * succeeded.
     */
    private static File existingDir(File directory) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * String variant of the method above; it returns the name unchanged so it can be chained
     * inside the path builders.
     */
    private static String existingDir(String dirName) {
        File directory = new File(dirName);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return dirName;
    }

    private static String systemSeparator() {
        return System.getProperty("file.separator");
    }

    /**
     * Without PlantsWorkspaceDir the result is the home folder plus Plants, with no trailing
     * separator.
     */
    public static String getPlantsDirName() {
        return existingDir(System.getProperty(PLANTS_WORKSPACE_DIR_PROPERTY_KEY, defaultPlantsSubdir()));
    }

    public static String getPlantsDirNameWithSeparator() {
        return existingDir(addSeparatorIfNeeded(getPlantsDirName()));
    }

    /**
     * The inner call has already created the folder, so this just returns the name with its
     * trailing separator.
     */
    public static String getHomeDirName() {
        return existingDir(plantsHomeDirNameWithSeparator());
    }

    public static String getConfigDirName() {
        return existingDir(configDirNameWithSeparator());
    }

    /**
     * The asserts run only with -ea and trip if creation didn't yield a directory, e.g. when a
     * plain file already has that name.
     */
    public static File getPlantsDir() {
        File workspace = new File(getPlantsDirName());
        existingDir(workspace);
        assert workspace.exists() : "The Plants Workspace dir " + workspace + " don't exist!";
        assert workspace.isDirectory() : "The Plants Workspace " + workspace + " isn't a directory!";
        return workspace;
    }

    /**
     * Fixed under user.home and not configurable; unlike the other getters it doesn't create the
     * folder.
     */
    public static File getTempPlantsDir() {
        
        String homeDir = System.getProperty("user.home");
        String tempWorkDir = homeDir + File.separator + ETPRO_TEMP_DIR + File.separator + PLANTS;

        return new File(tempWorkDir);
    }

    public static File getHexDir() {
        return getDir(HEX_WORKSPACE_DIR_PROPERTY_KEY, defaultHexSubDir());
    }

    public static File getRecoveryDir() {
        return getDir(RECOVERY_DIR_PROPERTY_KEY, defaultRecoverySubDir());
    }

    public static File getUpdateDir() {
        return getDir(UPDATE_WORKSPACE_DIR_PROPERTY_KEY, defaultUpdateSubDir());
    }

    public static File getFirmwareDir() {
        return getDir(FIRMWARE_WORKSPACE_DIR_PROPERTY_KEY, defaultFirmwareSubDir());
    }

    public static File getVocalDir() {
        return getDir(VOCAL_DIR_PROPERTY_KEY, defaultVocalSubDir());
    }

    /**
     * Shares the Vocals default with getVocalDir, so both resolve to one folder unless VociDir is
     * set.
     */
    public static File getVociDir() {
        return getDir(VOCI_DIR_PROPERTY_KEY, defaultVocalSubDir());
    }

    public static File getReportDir() {
        return getDir(REPORT_DIR_PROPERTY_KEY, defaultReportSubDir());
    }

    public static File getPatchesDir() {
        return getDir(PATCHES_DIR_PROPERTY_KEY, defaultPatchesSubDir());
    }

    public static File getDocumentationDir() {
        return getDir(DOCUMENTATION_DIR_PROPERTY_KEY, defaultDocumentationSubDir());
    }

    public static File getCorruptionBackupDir() {
        return getDir(CORRUPTION_BACKUP_DIR_PROPERTY_KEY, defaultBackupCorruptionDir());
    }

    /**
     * Returns null when crs.etpro.logfile is unset, and never creates the file or its folder.
     */
    public static File getLogFilePath() {
        String path = System.getProperty(LOG_FILE_PATH_PROPERTY_KEY);
        if (path != null) {
            return new File(path);
        }
        return null;
    }

    /**
     * Shared path for the folder getters: the property wins over the default, the folder is
     * created if absent, and the asserts check it under -ea.
     */
    public static File getDir(String keyDirectory, String defaultDir) {
        final String dirName = System.getProperty(keyDirectory, defaultDir);
        File directory = new File(dirName);
        existingDir(directory);
        assert directory.exists() : "The Hex Workspace dir " + directory + " don't exist!";
        assert directory.isDirectory() : "The Hex Workspace " + directory + " isn't a directory!";
        return directory;
    }

    /**
     * Passes the source's current length, so exactly that many bytes are transferred.
     */
    public static void copyFile(File source, File destination) throws FileNotFoundException, IOException {
        copyFile(new FileInputStream(source), destination, source.length());
    }

    /**
     * Integer.MAX_VALUE serves only as an upper bound; transferTo stops at the end of the source,
     * so files up to about 2 GB are copied whole.
     */
    public static void copyFile(FileInputStream imputStream, File destination) throws FileNotFoundException, IOException {
        copyFile(imputStream, destination, Integer.MAX_VALUE);
    }

    /**
     * Transfers from position 0 whatever the stream has already read, and opening the
     * FileOutputStream truncates any existing destination.
     */
    public static void copyFile(FileInputStream imputStream, File destination, long length) throws FileNotFoundException, IOException {
        FileChannel in = imputStream.getChannel();
        FileChannel out = new FileOutputStream(destination).getChannel();

        in.transferTo(0, length, out);

        in.close();
        out.close();
    }

    /**
     * Copies one byte at a time; the char cast keeps values 0 to 255 and write(int) writes the low
     * eight bits, so each byte lands unchanged.
     */
    public static void copyFile(ByteArrayInputStream byteArrayInputStream, File newFile) throws FileNotFoundException, IOException {
        byteArrayInputStream.toString();

        FileOutputStream fos = new FileOutputStream(newFile);
        int data_int = 0;

        while ((data_int = byteArrayInputStream.read()) != -1) {
            char ch = (char) data_int;
            fos.write(ch);
        }

        fos.flush();
        fos.close();
    }

    /**
     * Joins the absolute folder path and the name with the platform separator, e.g. /dst and a.txt
     * give /dst/a.txt.
     */
    protected static File getNewFile(File directory, Path fileName) {
        return new File(directory.getAbsolutePath() + File.separator + fileName);
    }

    /**
     * Returns silently when the source is missing or isn't a folder; the destination is created,
     * including its parents, when needed.
     */
    public static void copyDirectory(File source, File destination) {
        if (!(source.exists() && source.isDirectory())) {
            return;
        }
        
        if (!destination.exists() || !destination.isDirectory()) {
            destination.mkdirs();
        }
        
        // Subfolders recurse with their mirrored path; a failed file copy is reported to the
        // NetBeans ErrorManager and the loop moves on, so one bad file doesn't stop the rest.
        for (File file : source.listFiles()) {
            File newFile = FileUtils.getNewFile(destination, file.toPath().getFileName());
            if (file.isDirectory()) {
                FileUtils.copyDirectory(file, newFile);
                continue;
            }
            try {
                FileUtils.copyFile(file, newFile);
            } catch (FileNotFoundException ex) {
                ErrorManager.getDefault().notify(ex);
            } catch (IOException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
    }
}
