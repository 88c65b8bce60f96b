/*
 * Maps an optional id and a source file to a backup destination file.
 */
package crs.etpro.db.corruptionfix.backupandlog;

import java.io.File;

public interface IFileGenerator {

    File generateFile(Long optionalId, File fileName);
}
