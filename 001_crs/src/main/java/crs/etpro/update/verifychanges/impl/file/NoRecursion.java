/*
 * Returns the regular files directly inside one directory whose names pass the filter;
 * subdirectories are neither returned nor entered.
 */
package crs.etpro.update.verifychanges.impl.file;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class NoRecursion implements RecursionStrategy{

    @Override
    public File[] findData(URI dirname, FilenameFilter filter) {
        File dir = new File(dirname);
        return matchingFilesInDirectory(dir, filter);
    }

    private File[] matchingFilesInDirectory(File dir, FilenameFilter filter) {
        return justFiles(dir.listFiles(filter));
    }

    private File[] justFiles(File[] foundInFolder) {
        // A null listing, as when the URI is not a readable directory, gives an empty array.
        if (foundInFolder == null) return new File[0];
        List<File> files = new ArrayList<File>(foundInFolder.length);
        for (File found : foundInFolder) {
            if (found.isFile()) files.add(found);
        }
         return files.toArray(new File[files.size()]);
    }
    
}
