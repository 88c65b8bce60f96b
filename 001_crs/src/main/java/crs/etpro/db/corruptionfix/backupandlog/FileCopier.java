/*
 * Delegates file copying to FileUtils, so a listener can be given a different copier.
 */
package crs.etpro.db.corruptionfix.backupandlog;

import crs.etpro.modules.db.utils.FileUtils;

import java.io.File;
import java.io.IOException;

class FileCopier {

    void copyFile(File source, File destination) throws IOException {
        FileUtils.copyFile(source, destination);
    }
}
