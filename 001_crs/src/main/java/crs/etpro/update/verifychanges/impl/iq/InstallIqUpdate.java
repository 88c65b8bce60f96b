/*
 * Writes a downloaded resource's bytes to folder\appName\fileName, first rejecting any path whose
 * canonical form leaves folder, then creating missing parent directories. Any IOException from
 * these steps is rethrown as InstallChangeException naming the file and folder.
 */
package crs.etpro.update.verifychanges.impl.iq;

import crs.etpro.update.install.InstallChange;
import crs.etpro.update.install.InstallChangeException;
import crs.etpro.update.resources.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InstallIqUpdate implements InstallChange{

    private final File folder;
    private final String appName;
    private final String fileName;
    private final Resource downloadedResource;

    public InstallIqUpdate(File folder, String appName,String fileName, Resource downloadedResource) {
        this.folder = folder;
        this.appName = appName;
        this.fileName = fileName;
        this.downloadedResource = downloadedResource;
    }

    @Override
    public void makeInstallation() throws InstallChangeException {
        File file = new File(fullFileName());
        try {
            ensureInsideFolder(file);
            createDirStructure(file);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(downloadedResource.bytes());
            fileOutputStream.close();
        } catch (IOException ex) {
            throw new InstallChangeException("Can't install [" + fileName + "] in [" + folder + "]", ex);
        }
    }

    private String fullFileName() {
        return folder+"\\"+appName+"\\"+fileName;
    }

    private void ensureInsideFolder(File file) throws IOException {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("file [" + fileName + "] is outside of folder [" + folder + "]");
        }
    }

    private void createDirStructure(File file) {
        // The result of mkdirs is ignored, so a directory that could not be created shows up as
        // the IOException from opening the stream.
        if(file.isDirectory()) { file.mkdirs(); }
        else if(file.getParentFile() != null) { file.getParentFile().mkdirs(); }
    }
}
