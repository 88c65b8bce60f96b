/*
 * Runs the export flow started by the export action. It asks the user for a target file through a
 * chooser filtered to the extension of the first registered CadFormatDefinition, and asks before
 * overwriting an existing file. It then writes the project on a new background thread, using the
 * first registered ExportToFile provider, while a waiting dialog is shown. Runtime failures during
 * the write go to ErrorManager for later display.
 */
package crs.etpro.cad.action;

import crs.etpro.cad.fileoperation.ExportToFile;
import crs.etpro.cad.format.CadFormatDefinition;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.FileChooserUtils;

import java.io.File;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

import javax.swing.JOptionPane;

import org.openide.util.NbBundle;

/**
 *
 * Class that manages the general operation of export to cad of the project.
 */
class ExportToCad {

    /**
     * Holds the texts for the chooser and the overwrite dialog; a missing key makes getString
     * throw MissingResourceException while that dialog is being built.
     */
    private ResourceBundle BUNDLE = NbBundle.getBundle("crs/etpro/cad/Bundle");

    public ExportToCad() {
    }

    public void export(){
        File fileToExport = askUserExportFile();
        if (isValidForExport(fileToExport)) {
            exportToCadInTread(fileToExport);
        }
    }

    private boolean isValidForExport(File fileToExport) {
        if (fileToExport == null) {
            return false;
        }
        // An existing file stops the export only when the user declines the overwrite prompt; a
        // new path needs no confirmation.
        if (fileToExport.exists() && !askUserWantOverride()) {
            return false;
        }
        return true;
    }

    private File askUserExportFile(){
        String title = BUNDLE.getString("ExporToCad.fileChooser.title");
        String confirmButtonText = BUNDLE.getString("ExporToCad.fileChooser.confirmLbl");
        String errorText = BUNDLE.getString("ExporToCad.fileChooser.error");

        String extension = getFormatDefinition().getFormatExtension();
        String extensionDescription = getFormatDefinition().getUiFormatDescription();
        FileChooserUtils fileChooserUtils = new FileChooserUtils(extension,extensionDescription, title, confirmButtonText);
        String path = fileChooserUtils.showDialogAndGetFileName(errorText);
        // A null path means the chooser gave no file, so the flow ends without a message.
        if (path == null) {
            return null;
        }
        // The path returned by setfileExtension replaces the one from the dialog and is the file
        // that gets exported.
        path = fileChooserUtils.setfileExtension();
        return new File(path);
    }

    private boolean askUserWantOverride() {
        String title = BUNDLE.getString("ExporToCad.overrideDialog.title");
        String message = BUNDLE.getString("ExporToCad.overrideDialog.message");
        int result = JOptionPane.showConfirmDialog(null, message, title, JOptionPane.OK_CANCEL_OPTION);
        // Closing the dialog or pressing Cancel both give something other than OK_OPTION, so only
        // an explicit OK counts as consent.
        return result == JOptionPane.OK_OPTION;
    }

    private void exportToCadInTread(final File fileToExport) {
        // export() returns as soon as this thread starts; the user follows the work only through
        // the waiting dialog.
        new Thread(new Runnable() {

            @Override
            public void run() {
                exportToCadWithBlockableDialog(fileToExport);
            }
        }).start();
    }

    private void exportToCadWithBlockableDialog(File fileToExport) {
        BlockableWaitingDialog blockableWaitingDialog = BlockableWaitingDialog.createWaitingDialog();
        blockableWaitingDialog.openNoWait();
        // The waiting dialog is closed before the error message: a message opened over it is
        // owned by it and would be closed with it.
        try {
            getExportToFile().exportToCad(fileToExport);
        } catch (RuntimeException ex) {
            blockableWaitingDialog.close();
            ErrorManager.getDefault().notifyLater(ex);
        }
        blockableWaitingDialog.close();
    }

    private ExportToFile getExportToFile() {
        // Each call reloads the providers and takes the first one found; if none is registered,
        // next() throws NoSuchElementException.
        return ServiceLoader.load(ExportToFile.class).iterator().next();
    }

    private CadFormatDefinition getFormatDefinition(){
        return ServiceLoader.load(CadFormatDefinition.class).iterator().next();
    }
}
