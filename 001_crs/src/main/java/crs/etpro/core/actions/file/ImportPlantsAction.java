/*
 * Restores a plant from a chosen .db backup by copying it into the plants directory under a free
 * name and then opening a plant. doActionConfirmed asks for the file on the event thread. A
 * SwingWorker then closes the current plant, picks the destination, and calls
 * PlantFileManager.importPlant and PlantFileUtils.openFirstPlant while a progress handle runs. An
 * IOException inside the worker sets the isPresentYet flag, and done() reports it as a
 * plant-already-present message. Any other failure reaches done() through get() and goes to the
 * ErrorManager.
 */
package crs.etpro.core.actions.file;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.DataNotSaveCheck;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.FileUtils;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.modules.db.PlantFileManager;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Action per l'importazione (recupero dati) di un backup.
 */
@ActionID(id = "crs.etpro.core.actions.file.ImportPlantsAction", category = "File")
@ActionRegistration(displayName = "#CTL_ImportPlantsAction")
@ActionReferences(value = {
    @ActionReference(path = "Menu/File", position = 520, separatorBefore = 510)
})
public final class ImportPlantsAction extends AbstractConfirmableAction {

    // The last directory the user approved a file from. It is null before the first approval,
    // which JFileChooser.setCurrentDirectory treats as the user's default directory, replacing the
    // '.' passed to the constructor.
    private File m_currentDirectory = null;

    public ImportPlantsAction() {
        addCheck(new DataNotSaveCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName()
                                              + " invoked");
        JFileChooser ch = new JFileChooser(new File("."));
        ch.setCurrentDirectory(m_currentDirectory);
        ch.setDialogTitle(NbBundle.getBundle("crs/etpro/core/Bundle"). 
                          getString("PNL_SelFile_File"));
        // Shows only db files
        String localizedFilterType = NbBundle.getBundle("crs/etpro/core/Bundle").
                                     getString("DLG_FilterFile");
        FileFilter filter = new FileNameExtensionFilter(localizedFilterType, "db");
        ch.setFileFilter(filter);

        String lblSelectionBtn = NbBundle.getBundle("crs/etpro/core/Bundle").
                               getString("PNL_SelFile_Select");
        Frame parent = WindowManager.getDefault().getMainWindow();
        int fileSelectRes = ch.showDialog(parent, lblSelectionBtn);
        // Any result other than approval ends the action with no change, including cancel, closing
        // the dialog or an error. The remembered directory is updated only after approval.
        if (fileSelectRes != JFileChooser.APPROVE_OPTION) {
            return;
        }
        m_currentDirectory = ch.getCurrentDirectory();
        final File selectedFile = ch.getSelectedFile();
        String exportLbl = NbBundle.getBundle("crs/etpro/core/Bundle")
                          .getString("LBL_Import_progress");
        final ProgressHandle exporterHandle =
                ProgressHandleFactory.createHandle(exportLbl);

        final SwingWorker<Void, Void> backGroundExport = new SwingWorker<Void, Void>() {

            // Written in doInBackground and read in done(), which SwingWorker runs after
            // doInBackground has finished.
            boolean isPresentYet = false;
            @Override
            protected Void doInBackground() throws Exception {
                try {
                    // The current plant is closed before any copying, so it stays closed even if
                    // the import then fails.
                    PlantFileUtils.closeCurrentPlant();
                    final String FILE_FORMAT = ".db";
                    // Drops the last ".db" in any case, if there is one. For example, "site.DB" gives
                    // "site", "a.db.db" gives "a.db" and "site" stays "site".
                    String destName = selectedFile.getName();
                    int extension = destName.toLowerCase(Locale.ENGLISH).lastIndexOf(FILE_FORMAT);
                    if (extension >= 0) {
                        destName = destName.substring(0, extension);
                    }
                    File destFile = new File(FileUtils.getPlantsDir(),
                                             destName + FILE_FORMAT);
                    // i is pre-incremented before use, so the first numbered suffix is ' (2)'. For
                    // example, with 'site.db' and 'site - <copy>.db' already present, the third
                    // name tried is 'site - <copy> (2).db', then ' (3)'.
                    int i = 1;
                    String numOfCopies = "";
                    // Pick the first free name: "<name> - <copy>", "<name> - <copy> (2)", ...
                    while(destFile.exists()){
                        destFile = new File(    FileUtils.getPlantsDir(),
                                                destName + " - " + 
                                                NbBundle.getBundle("crs/etpro/core/Bundle").
                                                getString("CTL_CopyAction") + numOfCopies +
                                                FILE_FORMAT                 );
                        numOfCopies = " (" + ++i + ")"; 
                    }                                                
                    // openFirstPlant is reached only if importPlant returned normally; an
                    // IOException from either call skips the rest and sets the flag.
                    PlantFileManager.getInstance().importPlant(selectedFile, destFile);
                    PlantFileUtils.openFirstPlant();

                } catch(IOException e) {
                    isPresentYet = true;
                }
               
                return null;
            }

            @Override
            protected void done() {
                exporterHandle.finish();
                // get() rethrows failures other than the caught IOException, wrapped in
                // ExecutionException. The IOException case returns normally and is reported only
                // by the message below.
                try {
                    get();
                } catch (InterruptedException | ExecutionException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
                if(isPresentYet) {
                    String errorLbl = NbBundle.getBundle("crs/etpro/core/Bundle")
                                      .getString("LBL_Import_plant_already_present_error");
                    NotifyDescriptor dd = new NotifyDescriptor.Message(errorLbl, 
                                                                    NotifyDescriptor.ERROR_MESSAGE);
                    DialogDisplayer.getDefault().notify(dd);
                }
            }
        };
        exporterHandle.start();
        backGroundExport.execute();
    }
}
