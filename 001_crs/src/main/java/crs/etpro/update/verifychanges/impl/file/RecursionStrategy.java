/*
 * Lists the files of a directory URI that a filter accepts.
 */
package crs.etpro.update.verifychanges.impl.file;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URI;

public interface RecursionStrategy {
    File[] findData(URI dirname,FilenameFilter filter);   
}
