/*
 * Reads every file that a recursion strategy finds under a directory URI into memory and returns
 * one byte array per file. The static factories pair a flat or a full-depth strategy with a filter
 * that accepts every name or only one extension. getData asks the strategy for the file list, then
 * reads each file through IOUtils. A file that fails to read is logged and left out, so the result
 * can hold fewer arrays than files found.
 */
package crs.etpro.update.verifychanges.impl.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URI;
import java.util.LinkedList;
import java.util.logging.Logger;

public class DirectoryDataSource implements DataSource {

    private static final Logger log = Logger.getLogger(DirectoryDataSource.class.getName());
    private final URI dirname;
    private final FilenameFilter filter;
    private RecursionStrategy recursionStrategy;

    /**
     * Reads only the files directly inside the directory, whatever their names.
     */
    public static DataSource in(URI dirname) {
        return new DirectoryDataSource(dirname, acceptAllFilter(), new NoRecursion());
    }

    public static DataSource recursiveIn(URI dirname) {
        return new DirectoryDataSource(dirname, acceptAllFilter(), new FullRecursion());
    }

    /**
     * The extension is given without its dot. For example, "xml" matches "a.xml" but neither
     * "a.XML" nor "axml", because the check is a case-sensitive suffix match on ".xml".
     */
    public static DataSource in(URI dirname, String extension) {
        return new DirectoryDataSource(dirname, filterByExtension(extension), new NoRecursion());
    }

    public static DataSource recursiveIn(URI dirname, String extension) {
        return new DirectoryDataSource(dirname, filterByExtension(extension), new FullRecursion());
    }

    private DirectoryDataSource(URI dirname, FilenameFilter filter, RecursionStrategy recursionStrategy) {
        this.dirname = dirname;
        this.filter = filter;
        this.recursionStrategy = recursionStrategy;
    }

    @Override
    public Iterable<byte[]> getData() {
        LinkedList<byte[]> allfiles = new LinkedList<byte[]>();
        File[] files = findData();
        for (File file : files) {
            try {
                FileInputStream in = new FileInputStream(file);
                try {
                    allfiles.add(IOUtils.asBytes(in));
                } finally {
                    // Closing in finally releases the handle even when reading fails. An
                    // IOException from either step falls to the catch below, which skips just this
                    // file.
                    in.close();
                }
            } catch (IOException ex) {
                log.warning("exception reading file [" + file.getAbsolutePath() + "]: " + ex.getMessage());
            }
        }
        return allfiles;
    }

    private File[] findData() {
        return recursionStrategy.findData(dirname, filter);
    }

    private static FilenameFilter acceptAllFilter() {
        return new ExtensionFilter(null);
    }

    private static FilenameFilter filterByExtension(String extension) {
        return new ExtensionFilter(extension);
    }

    private static class ExtensionFilter implements FilenameFilter {

        private String extension;

        public ExtensionFilter(String extension) {
            this.extension = extension;
        }

        @Override
        public boolean accept(File directory, String filename) {
            // A null extension, as set by acceptAllFilter, makes the filter accept every name.
            if (extension == null) {
                return true;
            }
            return filename.endsWith('.' + extension);
        }
    }
}
