/*
 * Reads a whole file into memory and hands its bytes to the importer of the first ImporterFactory
 * found by ServiceLoader. It then blocks until the importer's listener reports an outcome, and
 * refreshes the current plant through the NetBeans Lookup. The inner listener and the outer class
 * share processingException and a one-count latch. Each of the three outcome callbacks releases
 * the latch, and an abort also stores the first error's exception. After the wait, importFrom
 * rethrows that exception wrapped in a RuntimeException.
 */
package crs.etpro.cad.fileoperation;

import crs.etpro.cad.ImportListener;
import crs.etpro.cad.Importer;
import crs.etpro.cad.ImporterFactory;
import crs.etpro.core.operations.ICurrentPlantOperations;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.warning.WarningBean;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ServiceLoader;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;

/**
 * @description "import-from" operation for Cad
 */
public class ImportFromWsDbFile implements ImportFromWsFile {

    private static final Logger LOG = Logger.getLogger(ImportFromWsDbFile.class.getName());
    /**
     * Set from the importer's listener callback and rethrown after the wait; reset at the start of
     * every import.
     */
    private Exception processingException = null;

    @Override
    public void importFrom(File fileToImport) {
        // Cleared first so that an error left by an earlier import on this instance is not
        // rethrown for this one.
        processingException = null;
        try {
            importFile(fileToImport);
            // Runs only after importFile has waited on the latch. The countDown in
            // abortedWithErrors happens-before await returns, so the stored exception is visible
            // here.
            checkImportException();
            LOG.log(Level.INFO, "Succes import from ({0}) ", fileToImport);
        } catch (Exception ex) {
            LOG.log(Level.SEVERE, "The Import from operation fail.", ex);
            throw new RuntimeException(ex);
        }
    }

    private void checkImportException() throws Exception{
        if (processingException!=null){
            throw processingException;
        }
    }

    private void importFile(File fileToImport) throws IOException{
        GuiNotificationListener guiNotificationListener = new GuiNotificationListener();
        Importer importer = getImporter(guiNotificationListener);
        // If the importer reports its outcome before importData returns, the latch is already at
        // zero and the wait below returns at once.
        importer.importData(readFile(fileToImport));
        guiNotificationListener.waitCompleted();
        // Also runs after an abort or an interrupted wait, because waitCompleted returns in every
        // case. The stored exception is thrown only afterwards, in importFrom.
        updateCurrentPlant();
    }

    private Importer getImporter(ImportListener listener){
        ServiceLoader<ImporterFactory> importerFactoryCadSet =
                ServiceLoader.load(ImporterFactory.class);
        ImporterFactory importerFactory = importerFactoryCadSet.iterator().next();
        return importerFactory.getImporter(listener);
    }

    private byte[] readFile(File file) throws IOException{
        // The buffer is sized from the file's length at this moment. readFully throws EOFException
        // if fewer bytes can be read.
        int fileSize = new Long(file.length()).intValue();
        byte[] cadData = new byte[fileSize];
        DataInputStream inputStream = null;
        inputStream = new DataInputStream(new FileInputStream(file));
        try {
            inputStream.readFully(cadData);
        } finally {
            inputStream.close();
        }
        return cadData;
    }

    private void updateCurrentPlant(){
        ICurrentPlantOperations currentPlantOperations = Lookup.getDefault().lookup(ICurrentPlantOperations.class);
        currentPlantOperations.updateCurrentPlant();
    }

    private class GuiNotificationListener implements ImportListener {

        private final Logger LOG = Logger.getLogger(GuiNotificationListener.class.getName());
        /**
         * Released by whichever of completed, completedWithWarnings or abortedWithErrors fires
         * first; started leaves it untouched.
         */
        private CountDownLatch finished = new CountDownLatch(1);

        @Override
        public void completed() {
            LOG.info("completed");
            finished.countDown();
        }

        @Override
        public void abortedWithErrors(Iterable<FatalErrorBean> errors) {
            LOG.info("aborted cause of errors");
            // Only the first error's exception is kept.
            try {
                // next() throws NoSuchElementException on an empty error list. The finally block
                // still releases the latch, so the import waiting in waitCompleted is not left
                // blocked.
                processingException = errors.iterator().next().getException();
            } finally {
                finished.countDown();
            }
        }

        @Override
        public void completedWithWarnings(Iterable<WarningBean> warnings) {
            LOG.info("completed with warnings");
            finished.countDown();
        }

        @Override
        public void started() {
            LOG.info("started");
        }

        private void waitCompleted() {
            try {
                // Waits with no timeout. An interrupt is printed and swallowed, and the import
                // then carries on as if it had finished.
                finished.await();
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

}
