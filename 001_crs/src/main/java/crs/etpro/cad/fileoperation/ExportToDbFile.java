/*
 * Writes the bytes produced by the first ExporterFactory that ServiceLoader finds to a given file.
 * exportToCad gets an exporter, builds the whole export in memory, writes it and logs where it
 * went. Any failure on that path is logged and rethrown as a RuntimeException.
 */
package crs.etpro.cad.fileoperation;

import crs.etpro.cad.Exporter;
import crs.etpro.cad.ExporterFactory;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ServiceLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @description "export-to-file" operation for Cad
 */
public class ExportToDbFile implements ExportToFile {

    private static final Logger LOG = Logger.getLogger(ExportToDbFile.class.getName());

    /**
     * Failures are logged and reach the caller as an unchecked RuntimeException, which reports
     * them.
     */
    @Override
    public void exportToCad(File fileToExport) {
        try {
            // The export is fully built in memory before the file is opened, so a failing exporter
            // leaves the target file untouched.
            byte[] data = getExporter().exportData();
            writeDataToFile(data, fileToExport);
            LOG.log(Level.INFO, "The Export file is saved in: {0}", fileToExport);
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, "The Export to Cad operation fail.", ex);
            throw new RuntimeException(ex);
        }
    }

    private Exporter getExporter(){
        ServiceLoader<ExporterFactory> exporterFactoryCadSet =
                ServiceLoader.load(ExporterFactory.class);
        // Only the first factory ServiceLoader yields is used. With none registered, next() throws
        // NoSuchElementException, which exportToCad wraps like any other failure.
        ExporterFactory exporterFactory = exporterFactoryCadSet.iterator().next();
        return exporterFactory.getExporter();
    }

    /**
     * Write errors reach exportToCad, which reports them; close errors are only logged.
     */
    private void writeDataToFile(byte[] dataToExport, File file) throws IOException {
        DataOutputStream outputStream = null;
        try {
            // FileOutputStream truncates an existing file or creates a new one. If opening throws,
            // outputStream stays null and the finally block skips the close.
            outputStream = new DataOutputStream(new FileOutputStream(file));
            outputStream.write(dataToExport);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    LOG.log(Level.SEVERE, "Error present during the file closing",
                            ex);
                }
            }
        }
    }

}
