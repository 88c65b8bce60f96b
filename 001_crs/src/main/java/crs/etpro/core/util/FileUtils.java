package crs.etpro.core.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Static helpers delegate to crs.etpro.modules.db.utils.FileUtils; getExtension and
 * getFileWithExtenction are instance methods.
 */
public class FileUtils {
    
    /**
     * Return the directory where the ETPRO Plants are stored.
     * @return
     */
    public static File getPlantsDir() {
        return crs.etpro.modules.db.utils.FileUtils.getPlantsDir();
    }
    
    public static File getHexDir() {
        return crs.etpro.modules.db.utils.FileUtils.getHexDir();
    }

    public static File getRecoveryDir() {
        return crs.etpro.modules.db.utils.FileUtils.getRecoveryDir();
    }

    public static File getUpdateDir() {
        return crs.etpro.modules.db.utils.FileUtils.getUpdateDir();
    }

    public static File getFirmwareDir() {
        return crs.etpro.modules.db.utils.FileUtils.getFirmwareDir();
    }

    public static File getVocalDir() {
        return crs.etpro.modules.db.utils.FileUtils.getVocalDir();
    }

    public static File getVociDir() {
        return crs.etpro.modules.db.utils.FileUtils.getVociDir();
    }

    public static File getReportDir() {
        return crs.etpro.modules.db.utils.FileUtils.getReportDir();
    }

    public static String getHomeDirName() {
        return crs.etpro.modules.db.utils.FileUtils.getHomeDirName();
    }

    public static String getConfigDirName() {
        return crs.etpro.modules.db.utils.FileUtils.getConfigDirName();
    }

    public static File getTempPlantsDir() {
        return crs.etpro.modules.db.utils.FileUtils.getTempPlantsDir();
    }

    /** Restituisce il percorso della directory contente la documentazione (pdf) relativa ad
     * ETPro.
     */
    public static File getDocumentationDir()
    {
        return crs.etpro.modules.db.utils.FileUtils.getDocumentationDir();
    }

    /** Restituisce il percorso relativo alla directory in cui risiedono le patches.
     */
    public static File getPatchesDir()
    {
        return crs.etpro.modules.db.utils.FileUtils.getPatchesDir();
    }

    // --------------------------------------------------------------------------------

    /**
     * Copy source -> destination
     *
     * @param source
     * @param destination
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void copyFile(File source, File destination) throws FileNotFoundException, IOException {
        crs.etpro.modules.db.utils.FileUtils.copyFile(source, destination);
    }

    /**
     * Copy recursively all files in source directory in destination
     *
     * @param source
     * @param destination
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void copyDirectory(File source, File destination) throws FileNotFoundException, IOException {
        crs.etpro.modules.db.utils.FileUtils.copyDirectory(source, destination);
    }

    /**
     * Returns null for a null path, a name with no dot, a name starting with a dot such as ".cfg",
     * or a trailing dot; otherwise lower case, so "C:\\a\\Foo.TXT" gives "txt".
     */
    public String getExtension(String filePath) {

      String extension = null;

      if( filePath !=null ){
        String fileName = getFileName( filePath );
        // Uses the last dot, so "arc.tar.gz" gives "gz".
        int i = fileName.lastIndexOf('.');

        if ( i>0 && i < fileName.length()-1)
          extension = fileName.substring(i+1).toLowerCase();
      }

      return extension;

    }

    /**
     * Adds a dot only when missing: "a" with "txt" and "a." with "txt" both give "a.txt". A null
     * filename throws NullPointerException.
     */
    public String getFileWithExtenction(String filename, String ext) {

        String fileNameWithExtenction = filename;
        if( ! filename.endsWith(".")){
            fileNameWithExtenction = filename + ".";
        }
        fileNameWithExtenction = fileNameWithExtenction + ext;

        return fileNameWithExtenction;
  }

    /**
     * Splits on the last backslash or forward slash, so a dot in a directory name is not read as
     * the extension.
     */
    private String getFileName( String filename ){

        String name = filename;

        int lastIndexOfSlash = Math.max( filename.lastIndexOf( '\\' ), filename.lastIndexOf( '/' ) );

        // A separator at index 0 or at the end is not split, so "\\a" and "dir\\" are returned as
        // they are.
        if( lastIndexOfSlash > 0 && lastIndexOfSlash < filename.length() - 1 ) {
            name = filename.substring( lastIndexOfSlash + 1 );
            // The recursive call finds no further separator, because lastIndexOf already took the
            // last one.
            name = getFileName( name );
        }

        return name;

    }

    /**
     * Copy source -> destination
     *
     * @param inputStream
     * @param destination
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void copyFile(FileInputStream inputStream, File destination) throws FileNotFoundException, IOException
    {
        crs.etpro.modules.db.utils.FileUtils.copyFile(inputStream, destination);
    }

    /**
     * Copy an array of bytes representing a file in destination
     *
     * @param byteArrayInputStream
     * @param newFile
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void copyFile(ByteArrayInputStream byteArrayInputStream, File newFile) throws FileNotFoundException, IOException
    {
        crs.etpro.modules.db.utils.FileUtils.copyFile(byteArrayInputStream, newFile);
    }

}
