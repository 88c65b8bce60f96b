/*
 * Reads one file, given as a URI, into a list of at most one byte array. Any read failure is
 * logged and an empty list is returned.
 */
package crs.etpro.update.verifychanges.impl.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URI;
import java.util.LinkedList;
import java.util.logging.Logger;

public class SingleFileDataSource implements DataSource {

    private final Logger log = Logger.getLogger(SingleFileDataSource.class.getName());

    private final URI filename;

    SingleFileDataSource(URI filename) {
        this.filename = filename;
    }

    @Override
    public Iterable<byte[]> getData() {
        LinkedList<byte[]> data = new LinkedList<byte[]>();
        try {
            FileInputStream in = new FileInputStream(new File(filename));
            try {
                data.add(IOUtils.asBytes(in));
            } finally {
                in.close();
            }
        } catch (FileNotFoundException ex) {
            log.warning("manifest file [" + filename + "] not found");
        } catch (Exception ex) {
            log.warning("exception reading manifest file [" + filename + "]: " + ex.getMessage());
        }
        return data;
    }
}
