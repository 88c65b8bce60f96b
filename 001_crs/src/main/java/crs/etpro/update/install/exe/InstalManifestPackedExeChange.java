/*
 * Installs an update shipped as a zip archive in three steps. First the resource is extracted into
 * the destination. Then it is read again to find a manifest XML entry that is valid against the
 * manifest schema. Last, the executable named by that manifest is started from the destination
 * with the configured parameters. makeInstallation runs these steps in that order and stops at the
 * first failure, so getInputStream on the resource must give a stream from the start of the
 * archive on each call.
 */
package crs.etpro.update.install.exe;

import crs.etpro.core.util.FileUtils;
import crs.etpro.update.install.InstallChange;
import crs.etpro.update.install.InstallChangeException;
import crs.etpro.update.install.zipimpl.Unpacker;
import crs.etpro.update.resources.Resource;
import crs.etpro.update.verifychanges.impl.xml.SchemaUtils;
import crs.etpro.update.verifychanges.xml.jaxb.manifest.Manifest;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;

/**
 *
 * Used to unzip provided inner {@link Resource} to a provided destination,
 * retrieves the manifest and then starts the executable named in it
 *
 *
 */
public class InstalManifestPackedExeChange implements InstallChange {

    public static final String MANIFEST_SCHEMA_RESOURCE = "crs/etpro/update/verifychanges/impl/xml/manifest.xsd";
    /**
     * Built per instance and set on each unmarshaller, so an XML entry that fails schema
     * validation cannot unmarshal.
     */
    private final Schema schema = SchemaUtils.buildSchema(MANIFEST_SCHEMA_RESOURCE);
    private static final Logger log = Logger.getLogger(InstalManifestPackedExeChange.class.getName());
    private final File destination;
    private final Resource source;
    /**
     * Appended after the executable path; must not be null, since its size is read.
     */
    private final List<String> exeParams;

    public InstalManifestPackedExeChange(File destination, Resource source, List<String> exeParams) {
        this.destination = destination;
        this.source = source;
        this.exeParams = exeParams;
    }

    @Override
    public void makeInstallation() throws InstallChangeException {
        InputStream resourceInputStream = source.getInputStream();
        try {
            new Unpacker().unzip(resourceInputStream, destination);
        } finally {
            close(resourceInputStream);
        }
        // A fresh stream is needed because the first one was consumed and closed by extraction.
        resourceInputStream = source.getInputStream();

        Manifest manifest;
        try {
            manifest = manifestFromZip(resourceInputStream);
        } catch (Exception ex) {
            throw new InstallChangeException("Errore retrieving manifest from zip", ex);
        } finally {
            close(resourceInputStream);
        }
        try {
            // For example, destination /opt/app, manifest file setup.exe and parameters [-q] give
            // the command [/opt/app/setup.exe, -q].
            String filename = new File(destination, manifest.getFile().getFilename()).getAbsolutePath();

            List<String> command = new LinkedList<String>();
            command.add(filename);
            if (exeParams.size() > 0) {
                command.addAll(exeParams);
            }
            ProcessBuilder pb = new ProcessBuilder(command);
            // start does not wait, so the method returns while the process may still be running.
            pb.start();
        } catch (Exception ex) {
            throw new InstallChangeException("Errore starting unzipped exe", ex);
        }
    }

    /**
     * Deletes an existing temporary plants directory, then copies the plants directory there
     * through FileUtils.
     */
    protected void copyAllPlantsInTempDirectory() throws IOException {
        File tempPlantsDirectory = FileUtils.getTempPlantsDir();
        if (tempPlantsDirectory.exists()) {
            tempPlantsDirectory.delete();
        }
        File platsDirectory = FileUtils.getPlantsDir();
        FileUtils.copyDirectory(platsDirectory, tempPlantsDirectory);
    }

    private void close(Closeable closeableStream) {
        if (closeableStream != null) {
            try {
                closeableStream.close();
            } catch (Exception ex) {
                log.log(Level.INFO, "The Close of the Stream Fail", ex);
            }
        }
    }

    private Manifest manifestFromZip(InputStream resourceInputStream) throws IOException, InstallChangeException {
        ZipInputStream zipInputStream = new ZipInputStream(resourceInputStream);

        try {
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // The suffix test ignores case, so Manifest.XML qualifies; the first entry that
                // unmarshals is returned, and the finally block still closes the stream.
                if (zipEntry.getName().toLowerCase().endsWith(".xml")) {
                    try {
                        return (Manifest) manifestUnmarshaler().unmarshal(zipInputStream);
                    } catch (JAXBException ex) {
                        // Scanning continues with the next entry; if none qualifies, the method
                        // throws after the stream is closed.
                        log.warning("Ignored non valid or non manifest xml file");
                    }
                }
            }
        } finally {
            close(zipInputStream);
        }
        throw new InstallChangeException("no manifest found in zip file");
    }

    private Unmarshaller manifestUnmarshaler() throws JAXBException {
        // A new JAXB context is built for each candidate entry.
        JAXBContext ctx = JAXBContext.newInstance(Manifest.class);
        Unmarshaller um = ctx.createUnmarshaller();
        um.setSchema(schema);
        return um;
    }
}
