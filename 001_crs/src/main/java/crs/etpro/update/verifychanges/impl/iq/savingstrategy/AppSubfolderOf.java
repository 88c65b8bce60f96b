/*
 * Writes a resource's bytes to folder\appName\fileName, creating any missing parent directories
 * first and refusing names that resolve outside the application's subfolder. IOExceptions are
 * passed to the platform's exception printer instead of being thrown to the caller.
 */
package crs.etpro.update.verifychanges.impl.iq.savingstrategy;

import crs.etpro.update.resources.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.openide.util.Exceptions;

public class AppSubfolderOf implements SavingFileStrategy {

  private String folder;

  public AppSubfolderOf(String folder) {
    this.folder = folder;
  }

  @Override
  public void saveFile(String appName, String fileName, Resource resource) {
    File file = new File(fullFileName(appName, fileName));

    try {
      // Canonical paths resolve "..", so a fileName of ..\x.cab resolves to folder\x.cab, fails
      // the prefix check and is never written.
      if (!isInside(new File(folder + "\\" + appName), file)) {
        throw new IOException("File " + fileName + " is outside of the " + appName + " folder");
      }
      createDirStructure(file);
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      fileOutputStream.write(resource.bytes());
      fileOutputStream.close();
    } catch (IOException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  private String fullFileName(String appName, String fileName) {
    return folder + "\\" + appName + "\\" + fileName;
  }

  private boolean isInside(File dir, File file) throws IOException {
    String dirPath = dir.getCanonicalPath();
    // The trailing separator keeps a sibling such as folder\AppX from passing as inside
    // folder\App.
    if (!dirPath.endsWith(File.separator)) {
      dirPath = dirPath + File.separator;
    }
    return file.getCanonicalPath().startsWith(dirPath);
  }
  
  private void createDirStructure(File file) {
    // isDirectory is true only when the path already exists as a directory.
    if (file.isDirectory()) {
      file.mkdirs();
    } else if(file.getParentFile() != null) {
      file.getParentFile().mkdirs();
    }
  }

  
}
