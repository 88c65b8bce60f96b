/*
 * Runs the import flow. It asks the user for a source file through a chooser filtered to the
 * extension of the first registered CadFormatDefinition, and accepts the file only if it can be
 * read. It then reads the file on a new background thread, using the first registered
 * ImportFromWsFile provider, while a waiting dialog is shown.
 */
package crs.etpro.cad.action;

import crs.etpro.cad.fileoperation.ImportFromWsFile;
import crs.etpro.cad.format.CadFormatDefinition;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.FileChooserUtils;

import java.io.File;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

import org.openide.util.NbBundle;

/**
 *
 * Class that manages the general operation of import from cad of the project.
 */

class ImportFromCad {

    private ResourceBundle BUNDLE = NbBundle.getBundle("crs/etpro/cad/Bundle");

    public ImportFromCad() {

    }

    public void importFromCad() {
        File fileToImport = askUserImportFile();
        if (isValidForImport(fileToImport)) {
            importFromCadInTread(fileToImport);
        }
    }

    private boolean isValidForImport(File fileToImport) {
        if (fileToImport == null) {
            return false;
        }
        // canRead is false for a path that does not exist as well as for an unreadable one, so
        // either case ends the flow without any message.
        return fileToImport.canRead();
    }

    private File askUserImportFile() {
        String title = BUNDLE.getString("ImportFromCad.fileChooser.title");
        String confirmButtonText = BUNDLE.getString("ImportFromCad.fileChooser.confirmLbl");
        String errorText = BUNDLE.getString("ImportFromCad.fileChooser.error");

        String extension = getFormatDefinition().getFormatExtension();
        String extensionDescription = getFormatDefinition().getUiFormatDescription();
        FileChooserUtils fileChooserUtils = new FileChooserUtils(extension, extensionDescription, title, confirmButtonText);

        String path = fileChooserUtils.showDialogAndGetFileName(errorText);
        
        if (path == null) {
            return null;
        }

        // The path returned by setfileExtension replaces the one from the dialog, and it is this
        // path that is checked for readability and imported.
        path = fileChooserUtils.setfileExtension();
        return new File(path);
    }

    private void importFromCadInTread(final File fileToImport) {
        // importFromCad returns once this thread starts, so the import itself runs outside the
        // caller's thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                importFromCadWithBlockableDialog(fileToImport);
            }
        }).start();
    }

    private void importFromCadWithBlockableDialog(File fileToImport) {
        BlockableWaitingDialog blockableWaitingDialog = BlockableWaitingDialog.createWaitingDialog();
        blockableWaitingDialog.openNoWait();
        // Runtime failures are reported through ErrorManager, so the dialog below still closes;
        // checked errors are not caught here. The waiting dialog is closed before the message:
        // a message opened over it is owned by it and would be closed with it.
        try {
            getImportFromFile().importFrom(fileToImport);
        } catch (RuntimeException ex) {
            blockableWaitingDialog.close();
            ErrorManager.getDefault().notifyLater(ex);
        }
        blockableWaitingDialog.close();
    }

    private ImportFromWsFile getImportFromFile() {
        // Providers are reloaded on each call and the first one is taken; with none registered,
        // next() throws NoSuchElementException.
        return ServiceLoader.load(ImportFromWsFile.class).iterator().next();
    }

    private CadFormatDefinition getFormatDefinition() {
        return ServiceLoader.load(CadFormatDefinition.class).iterator().next();
    }
}
