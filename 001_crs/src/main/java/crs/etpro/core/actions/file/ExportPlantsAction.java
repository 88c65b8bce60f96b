/*
 * Exports the open plant database to a .db file the user chooses. actionPerformed runs in order:
 * the unsaved-data check, getting the current plant through CoreUtils, choosing a destination,
 * then a SwingWorker that calls PlantFileManager.exportPlant off the event thread while a progress
 * handle is shown. The destination helpers form a chain: selectDestinationDBFile calls
 * getUserSelectedFile, which builds the chooser with createFileChooser and fixes the extension
 * with normalizeFileExtension. selectDestinationDBFile then refuses the file the current plant is
 * stored in. Enabling follows PlantOpenedOnlyAction, so the action is active only while a plant is
 * open.
 */
package crs.etpro.core.actions.file;

import crs.etpro.core.checks.DataNotSaveCheck;
import crs.etpro.core.dialogs.FileSelectionPanel;
import crs.etpro.core.dialogs.PlantSelectionPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.FileUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.modules.db.PlantFileManager;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.MissingResourceException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

@ActionID(id = "crs.etpro.core.actions.file.ExportPlantsAction", category = "File")
@ActionRegistration( displayName = "#CTL_ExportPlantsAction")
@ActionReferences(value = {
    @ActionReference(path = "Menu/File", position = 550)
})
public final class ExportPlantsAction 
extends PlantOpenedOnlyAction {

    /** Filtro per selezionare i soli file "db" */
    private FileNameExtensionFilter filter;

    // Puts the bundle's display name into NAME, so every instance carries its label, including
    // those from createContextAwareInstance.
    public ExportPlantsAction() {
        String actionName = NbBundle.getBundle("crs/etpro/core/Bundle").
                            getString("CTL_ExportPlantsAction");
        putValue(NAME, actionName);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Logger.getLogger("UserActionLogger")
              .info(getClass().getCanonicalName() + " invoked");
        // Stops at once if the unsaved-data check does not give permission; nothing is asked and
        // nothing is exported.
        if (!new DataNotSaveCheck().hasPermitted()) {
             return;
        }
        Logger.getLogger("UserActionLogger")
              .log(Level.INFO,"{0} invoked",getClass().getCanonicalName()); 
        final Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        
        // If plant is null the open-plant dialog has been canceled
        if (plant == null) {
            return;
        }
        
        /**
         * Se il file selezionato per l'esportazione è lo stesso che l'utente ha
         * scelto per lavorare l'operazione non è ammissibile
         */
        final File exportOut = selectDestinationDBFile();
        
        // Null covers a cancelled or failed chooser and a destination equal to the open plant's
        // file.
        if (exportOut == null) {
            return;
        }

        String lblExport = NbBundle.getBundle("crs/etpro/core/Bundle").
                          getString("LBL_Export_progress");
        // Started just before the worker executes and finished in done(), so the progress
        // indicator spans the whole export, whether it succeeds or fails.
        final ProgressHandle exporterHandle = ProgressHandleFactory
                                              .createHandle(lblExport);
        //write the current db on the selected destination db file.
        final SwingWorker<Void,Void>  backGroundExport = new SwingWorker<Void,Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                PlantFileManager.getInstance().exportPlant(exportOut);
                return null;
            }
            @Override
            protected void done() {
                // Finished first, so the progress indicator stops even when the export failed.
                exporterHandle.finish();
                // get() rethrows what doInBackground threw, wrapped in an ExecutionException, so
                // export failures reach the ErrorManager here on the event thread instead of being
                // lost with the worker.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
            }           
        };

        exporterHandle.start();
        backGroundExport.execute();
    }

    // Gathers the localized texts for the chooser and returns the chosen file with a .db
    // extension. It returns null when the user cancels, when the chooser reports an error, or when
    // the file is the one the current plant is stored in.
    private File selectDestinationDBFile() {

        String titleText = NbBundle.getBundle("crs/etpro/core/Bundle").
                          getString("PNL_SelFile_File");
        String okButtonText = NbBundle.getBundle("crs/etpro/core/Bundle").
                              getString("DLG_Title_OK");
        String filterText = NbBundle.getBundle("crs/etpro/core/Bundle").
                            getString("DLG_FilterFile");
        String extensionFilterText = "db";
        String errorText = NbBundle.getBundle("crs/etpro/core/Bundle").
                           getString("DLG_ReadOnlyFile");

        File selectedFile = getUserSelectedFile(titleText, okButtonText,
                                                filterText, extensionFilterText,
                                                errorText);
        if (selectedFile == null || isPlantSelectedJet(selectedFile)) {
            return null;
        }
        return selectedFile;
    }

    // True when the chosen file's absolute path string equals the absolute path of the file
    // PlantFileManager reports as currently open.
    private boolean isPlantSelectedJet(File selectedFile) {

        String filename = selectedFile.getAbsolutePath();

        if (PlantFileManager.getInstance().getCurrentFilename()
                .getAbsolutePath().equals(filename)) {
            return true;
        }
        return false;
    }

    private File getUserSelectedFile(String titleText, String okButtonText,
            String filterText, String extensionFilterText, String errorText)
            throws HeadlessException, MissingResourceException {

        JFileChooser chooser = createFileChooser(titleText, okButtonText,
                                                      filterText,
                                                      extensionFilterText);
        int returnVal = chooser.showOpenDialog(null);

        // CANCEL_OPTION, which is also returned when the dialog is closed, gives null silently;
        // ERROR_OPTION shows errorText first; only APPROVE_OPTION reaches the code below.
        if (returnVal == JFileChooser.CANCEL_OPTION) {
            return null;
        } else if (returnVal == JFileChooser.ERROR_OPTION) {
            ErrorManager.getDefault().showErrorDialog(errorText);
            return null;
        }

        String filename = chooser.getSelectedFile().getAbsolutePath();

        filename = normalizeFileExtension(filename);
        return new File(filename);
    }

    // Appends '.db' unless the text after the last dot is exactly 'db', case-sensitive: 'plant'
    // gives 'plant.db', 'plant.txt' gives 'plant.txt.db', 'plant.db' stays as it is, and
    // 'plant.DB' gives 'plant.DB.db'. The dot search covers the whole path, so a dot only in a
    // folder name also leads to appending.
    private String normalizeFileExtension(String filename) {

        if ( filename.lastIndexOf(".") == -1 ||
             !filename.substring(filename.lastIndexOf(".") + 1).equals("db") ) {
            filename = filename.concat(".").concat("db");
        }
        return filename;
    }

    private JFileChooser createFileChooser(String titleText,
                                           String okBtnText,
                                           String extensionFilterText,
                                           String extension) {

        JFileChooser chooser = new JFileChooser();

        chooser.setDialogTitle(titleText);
        chooser.setApproveButtonText(okBtnText);
        // The filter description comes from the third argument and the accepted extension from the
        // fourth. The instance is also stored in the filter field, which is replaced on every
        // call.
        filter = new FileNameExtensionFilter(extensionFilterText, extension);
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileFilter(filter);
        File workspace = FileUtils.getPlantsDir();
        chooser.setCurrentDirectory(workspace);
        return chooser;
    }

    private boolean isValidSelection( PlantSelectionPanel pnlPlantSelection,
                                      FileSelectionPanel pnlFile ) {
        boolean selectedAnyPlants = !pnlPlantSelection.selectedPlants().isEmpty();
        boolean selectedAnyFile = pnlFile.getSelectedFile() != null;
        return selectedAnyPlants && selectedAnyFile;
    }

   
    // Ignores the given context and returns a fresh instance, which takes its enabled state from
    // the global business-logic lookup set up by PlantOpenedOnlyAction.
    @Override
    public Action createContextAwareInstance(Lookup lkp) {
        return new ExportPlantsAction();
    }
}
