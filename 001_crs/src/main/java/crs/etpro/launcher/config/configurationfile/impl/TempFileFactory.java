package crs.etpro.launcher.config.configurationfile.impl;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This Class creates temp files in the default temporary directory.
 *
 */
class TempFileFactory {

    /**
     * Logger.
     */
    private Logger log = LoggerFactory.getLogger(TempFileFactory.class);
    private static final String NAME_PREFIX = "config";
    private static final String NAME_EXTENSION = ".cfg";

    /**
     * This method will create a new temp file in the directory used to store
     * temporary files. It will be deleted when the application terminates.
     * 
     * @return The newly opened temp file
     * @throws IOException
     *             if anything goes wrong while opening the temp file
     */
    protected File createTempFile() throws IOException {
        // The prefix and suffix give names like config12345.cfg; the middle part is chosen by the
        // JVM so repeated calls never collide.
        File temp = File.createTempFile(NAME_PREFIX, NAME_EXTENSION);
        // The file is removed only on a normal JVM exit; a crash or System.exit from a halt leaves
        // it in the temp directory.
        temp.deleteOnExit();
        log.info("Created the temp file. {}", temp);
        return temp;
    }
}
