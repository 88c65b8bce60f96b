/*
 * Opens a plant .db file chosen by the user. doActionConfirmed starts a new thread that runs
 * selectPlantFile, guarded by the opening flag so that a second trigger is ignored while one
 * selection is running. selectPlantFile shows a chooser set to the plants directory. Between
 * openWaitingDialog and closeWaitingDialog, it hands the file to PlantFileUtils.openSelectedFile
 * and returns that plant, or null on cancel.
 */
package crs.etpro.core.actions.file;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.DataNotSaveCheck;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.FileUtils;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;

@ActionID(id = "crs.etpro.core.actions.file.OpenPlantAction", category = "File")
@ActionRegistration( displayName = "#CTL_OpenPlantAction", iconBase =
    "crs/etpro/core/resources/Icons/plant.png")
@ActionReferences(value = {
    @ActionReference(path = "Toolbars/File", position = 210),
    @ActionReference(path = "Shortcuts", name = "DO-L"),
    @ActionReference(path = "Menu/File", position = 200)
})
public final class OpenPlantAction extends AbstractConfirmableAction {

    // Set by openWaitingDialog and used by closeWaitingDialog, so the two must be called as a
    // pair. Through doActionConfirmed at most one selection runs at a time, so these fields are
    // not replaced while in use.
    private BlockableWaitingDialog m_blockableWaitingDialog = null;
    private ProgressHandle m_progressBar = null;

    public OpenPlantAction() {
        addCheck(new DataNotSaveCheck());
    }
    private AtomicBoolean opening = new AtomicBoolean(false);
    /**
     * Show a dialog to choice a plant file, on a separate thread. Ignored
     * while a previous selection is still in progress.
     */
    @Override
    public void doActionConfirmed(ActionEvent e) {
        // compareAndSet lets exactly one caller move the flag from false to true; any other
        // trigger meanwhile returns here without logging.
        if(!opening.compareAndSet(false, true)) return;
       
        Logger.getLogger("UserActionLogger")
              .log(Level.INFO,"{0} invoked",getClass().getCanonicalName());

        new Thread(new Runnable() {
            public void run() {
                try {
                    selectPlantFile();
                } finally {
                    // Reset in finally, so an exception in selectPlantFile does not leave the
                    // action ignoring every later trigger.
                    opening.set(false);
                }
            }
        }).start();
        
    }

    public Impianto selectPlantFile() {

        Impianto result = null;

        JFileChooser chooser = createFileChooser();
        int returnVal = chooser.showOpenDialog(null);
        // Cancel or error returns null without showing the waiting dialog.
        if ((returnVal == JFileChooser.CANCEL_OPTION)
                || (returnVal == JFileChooser.ERROR_OPTION)) {
            return result;
        }
        File selectedFile = null;
        try {
            openWaitingDialog();
            selectedFile = chooser.getSelectedFile();
            result = PlantFileUtils.openSelectedFile(selectedFile);
        } finally {
            // Runs whether openSelectedFile returns or throws, so the waiting dialog and progress
            // bar do not outlive the open attempt.
            closeWaitingDialog();
        }
        return result;
    }
    /**
     * Open a waiting dialog while opening a file
     */
    private void openWaitingDialog() {
        String dialogTitle = NbBundle.getBundle("crs/etpro/core/Bundle").
                             getString("DLG_Title_OpenPlant");
        String dialogMessage = NbBundle.getBundle("crs/etpro/core/Bundle").
                               getString("DLG_Message_OpenFileWaitingDialog");
        m_blockableWaitingDialog = BlockableWaitingDialog
                                    .createWaitingDialog(dialogTitle, 
                                                         dialogMessage);
        m_blockableWaitingDialog.openNoWait();
        
        String progressBarMessage = NbBundle.getBundle("crs/etpro/core/Bundle").
                                    getString("DLG_Message_OpenFileProgressBar");
        // A handle started without a unit count runs in indeterminate mode, since the open reports
        // no measurable progress here.
        m_progressBar = ProgressHandleFactory.createHandle(progressBarMessage);
        m_progressBar.start();
    }

    private void closeWaitingDialog() {
        m_progressBar.finish();
        m_blockableWaitingDialog.close();
    }

    // Builds a single-selection chooser filtered to .db files, with a localized title and approve
    // text, starting in the plants directory.
    private JFileChooser createFileChooser() {
        JFileChooser chooser = new JFileChooser();
        String locTitle = NbBundle.getBundle("crs/etpro/core/Bundle").
                                        getString("DLG_Title_OpenFile");
        String locOk = NbBundle.getBundle("crs/etpro/core/Bundle").
                                        getString("DLG_Title_OK");
        String locFilter = NbBundle.getBundle("crs/etpro/core/Bundle").
                                        getString("DLG_FilterFile");
        
        chooser.setDialogTitle(locTitle);
        chooser.setApproveButtonText(locOk);
        FileFilter filter = new FileNameExtensionFilter(locFilter, "db");
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileFilter(filter);
        File workspace = FileUtils.getPlantsDir();
        chooser.setCurrentDirectory(workspace);
        return chooser;
    }
}
