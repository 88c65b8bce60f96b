/*
 * Extracts every entry of a zip stream below a destination directory, in archive order. For each
 * entry, createResource resolves and confines the target path. Directories are then created with
 * mkdirs, and files are written after their parent directories are created. Any failure stops the
 * walk and surfaces as a StoringException. Entries already written stay on disk, and a later entry
 * with the same name overwrites an earlier one.
 */
package crs.etpro.update.install.zipimpl;

import crs.etpro.update.install.StoringException;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unpacker {

    private static final Logger LOG = Logger.getLogger(Unpacker.class.getSimpleName());

    public void unzip(InputStream inputStream, File destination) throws StoringException {
        unzipFile(inputStream, destination);
    }


    /* Private Unzip Methods */
    private void unzipFile(InputStream inputStream, File destinationFile) throws StoringException {
        // This overload, told apart from the per-entry unzipFile by parameter order, owns the
        // ZipInputStream; closing it also closes the caller's stream.
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(inputStream);
            unzipZipInputStream(zipInputStream, destinationFile);
        } catch (Exception ex) {
            throw new StoringException("An exception occurs during the Unzip operation.", ex);
        } finally {
            close(zipInputStream);
        }
    }

    private void unzipZipInputStream(ZipInputStream zipInputStream, File destinationFile) throws Exception {
        ZipEntry zipEntry;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            // The target is resolved and checked before the directory test, so directory entries
            // are confined too.
            File unzipDestinationFile = createResource(destinationFile, zipEntry.getName());
            if (zipEntry.isDirectory()) {
                unzipDir(unzipDestinationFile);
            } else {
                unzipFile(unzipDestinationFile, zipInputStream);
            }
        }
    }

    private void unzipDir(File unzipDestinationFile) {
        logInfo("Unzipping Dir ... ");
        unzipDestinationFile.mkdirs();
        logInfo(" OK Unzipped operation on:{0}", unzipDestinationFile);
    }

    private void unzipFile(File unzipDestinationFile, ZipInputStream zipInputStream) throws IOException {
        try {
            logInfo("Unzipping File ... ");
            // A zip may list a file before, or without, an entry for its folder, so the parent
            // directories are created here.
            createDirStructure(unzipDestinationFile);
            logInfo("Create dir structure... ");
            storeZipFile(zipInputStream, unzipDestinationFile);
            logInfo(" OK Unzipped operation on:{0}", unzipDestinationFile);
        } catch (Exception ex) {
            logInfo("Unzipped [ERROR]");
            // The failing path is added to the message, and the original exception is kept as the
            // cause.
            throw new IOException("Error during Unzip of: " + unzipDestinationFile, ex);
        }
    }

    private void createDirStructure(File unzipDestinationFile) {
        // isDirectory is true only for an existing directory, so for a new file path the parent
        // branch runs.
        if (unzipDestinationFile.isDirectory()) {
            unzipDestinationFile.mkdirs();
        } else {
            if (unzipDestinationFile.getParentFile() != null) {
                unzipDestinationFile.getParentFile().mkdirs();
            }
        }
    }

    private void storeZipFile(ZipInputStream zipInputStream, File destinationFile) throws FileNotFoundException, IOException {
        BufferedOutputStream bos = createOutputStreamFromResource(destinationFile);
        try {
            storeToOutputStream(zipInputStream, bos);
        } finally {
            bos.flush();
            bos.close();
        }
    }

    private BufferedOutputStream createOutputStreamFromResource(File destinationFile) throws FileNotFoundException {
        // FileOutputStream truncates an existing file, so extracting again replaces earlier
        // content.
        FileOutputStream fos = new FileOutputStream(destinationFile);
        return new BufferedOutputStream(fos);
    }

    private void storeToOutputStream(ZipInputStream zipInputStream, OutputStream bos) throws IOException {
        byte[] buffer = new byte[2048];
        int size;
        while ((size = zipInputStream.read(buffer, 0, buffer.length)) >= 0) {
            bos.write(buffer, 0, size);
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

    private File createResource(File parent, String filename) throws Exception {
        File resource = new File(parent, filename);
        // reject entries that would be written outside the destination directory
        String parentPath = parent.getCanonicalPath();
        String resourcePath = resource.getCanonicalPath();
        // Canonical paths resolve .. and links. With destination /data/out, entry ../x becomes
        // /data/x and is rejected, and the appended separator keeps /data/outside from passing as
        // a prefix match.
        if (!resourcePath.equals(parentPath) && !resourcePath.startsWith(parentPath + File.separator)) {
            throw new IOException("Zip entry outside of the destination: " + filename);
        }
        return resource;
    }

    private File createFileFrom(URL source) throws MalformedURLException, UnsupportedEncodingException {
        // Decodes URL escapes in the path, for example %20 becomes a space, before building the
        // File.
        return new File(URLDecoder.decode(source.getFile(), "UTF-8"));
    }

    private void logInfo(String msg, Object... params) {
        // The parameters fill MessageFormat placeholders such as {0}.
        LOG.log(Level.INFO, msg, params);
    }
}
