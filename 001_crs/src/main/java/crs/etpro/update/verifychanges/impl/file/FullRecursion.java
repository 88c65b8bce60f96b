/*
 * Collects the regular files whose names pass the filter, in a directory and in all its
 * subdirectories, depth first, with each directory's own files listed before those of its
 * subdirectories.
 */
package crs.etpro.update.verifychanges.impl.file;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class FullRecursion implements RecursionStrategy{

    @Override
    public File[] findData(URI dirname, FilenameFilter filter) {
        File dir = new File(dirname);
        List<File> allFiles = matchingFilesInDirectory(dir, filter);
        return allFiles.toArray(new File[allFiles.size()]);
    }

    private List<File> matchingFilesInDirectory(File dir, FilenameFilter filter) {
        List<File> allFiles = new ArrayList<File>();

        allFiles.addAll(filesIn(dir.listFiles(filter)));
        // Subdirectories come from an unfiltered listing, so the walk enters a folder even when
        // its name fails the filter; an extension filter "xml" still descends into "data".
        for (File subDirectory : directoriesIn(dir.listFiles())) {
            allFiles.addAll(matchingFilesInDirectory(subDirectory, filter));
        }
        return allFiles;
    }
    
    private List<File> filesIn(File[] foundInFolder) {
        // listFiles returns null when the path is not a readable directory, so this yields an
        // empty list instead of failing.
        if (foundInFolder == null) return new ArrayList<File>();
        List<File> files = new ArrayList<File>(foundInFolder.length);
        for (File found : foundInFolder) {
            if (found.isFile()) files.add(found);
        }
        return files;
    }
    
    private List<File> directoriesIn(File[] foundInFolder){
        if (foundInFolder == null) return new ArrayList<File>();
        List<File> directories = new ArrayList<File>(foundInFolder.length);
        for (File found : foundInFolder) {
            if (found.isDirectory()) directories.add(found);
        }
        return directories;
    }   
}
