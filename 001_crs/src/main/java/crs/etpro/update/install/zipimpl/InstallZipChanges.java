/*
 * Extracts a zip resource into a destination directory in two passes, each on its own stream from
 * the resource. The first is a full read-through check with Checker, the second is extraction with
 * Unpacker. Extraction runs only when the check passes, so a damaged archive writes nothing.
 */
package crs.etpro.update.install.zipimpl;

import crs.etpro.update.install.InstallChange;
import crs.etpro.update.install.InstallChangeException;
import crs.etpro.update.install.StoringException;
import crs.etpro.update.resources.Resource;

import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * Used to unzip provided inner {@link Resource} to a provided destination
 *
 */
public class InstallZipChanges implements InstallChange {

    private static final Logger LOG = Logger.getLogger(InstallZipChanges.class.getSimpleName());
    private final File destination;
    private final Resource source;

    public InstallZipChanges(File destination, Resource source) {
        this.destination = destination;
        this.source = source;
    }

    @Override
    public void makeInstallation() throws InstallChangeException {
        if (checkUnzip(source)) {
            unzip(source, destination);
        } else {
            // The check's cause was already logged; this exception carries only the destination
            // path.
            throw new StoringException("The file can't be unziped in: " + destination);
        }
    }

    private boolean checkUnzip(Resource source) throws InstallChangeException {
        // Obtained outside the try, so a failure to open the resource propagates instead of
        // counting as a failed check.
        InputStream resourceInputStream = source.getInputStream();
        boolean result = false;
        try {
            new Checker().checkUnzip(resourceInputStream);
            result = true;

        } catch (Exception e) {
            // Any check failure becomes false here, after logging at INFO.
            LOG.log(Level.INFO, "The unzip check fail!", e);
        } finally {
            close(resourceInputStream);
        }

        return result;
    }

    private void unzip(Resource source, File destination) throws InstallChangeException {
        // A second stream is opened because the check consumed and closed the first.
        InputStream resourceInputStream = source.getInputStream();
        try {
            new Unpacker().unzip(resourceInputStream, destination);
        } finally {
            close(resourceInputStream);
        }
    }

    private void close(Closeable closeableStream) {
        if (closeableStream != null) {
            try {
                closeableStream.close();
            } catch (Exception ex) {
                LOG.log(Level.INFO, "The Close of the Stream Fail", ex);
            }
        }
    }
}
