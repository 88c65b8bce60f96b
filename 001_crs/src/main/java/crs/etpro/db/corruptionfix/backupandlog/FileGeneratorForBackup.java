/*
 * Names backup files in the corruption backup directory from the source's name alone, prefixed
 * with the id when one is given: id 42 and /data/etpro.db give 42_etpro.db.
 */
package crs.etpro.db.corruptionfix.backupandlog;

import crs.etpro.modules.db.utils.FileUtils;

import java.io.File;

public class FileGeneratorForBackup implements IFileGenerator {

    @Override
    public File generateFile(Long optionalId, File fileName) {
        String nameOfFile = fileName.getName();

        String backupFileName;
        if (optionalId == null) {
            backupFileName = nameOfFile;
        } else {
            backupFileName = "" + optionalId + "_" + nameOfFile;
        }

        return new File(backupDir(), backupFileName);
    }

    File backupDir() {
        return FileUtils.getCorruptionBackupDir();
    }
}
