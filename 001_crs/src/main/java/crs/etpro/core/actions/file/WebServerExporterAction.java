/*
 * Exports the open plant as a UTF-8 XML file for a web server. actionPerformed starts a new thread
 * that runs exportWebServerFile. That method gets the plant, collects the plant labels, asks for
 * an .xml destination, shows a waiting dialog with a progress handle, serializes the plant through
 * the plant library, writes the text and closes the dialog. openWaitingDialog sets the two fields
 * and closeWaitingDialog reads them, so close must only run after open.
 */
package crs.etpro.core.actions.file;

import crs.etpro.core.dialogs.FileSelectionPanel;
import crs.etpro.core.dialogs.PlantSelectionPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.exporter.WebServerExporterImpl;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.FileUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.IKnxPlantLibrary;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public final class WebServerExporterAction extends PlantOpenedOnlyAction {

    /**
     * Null until openWaitingDialog creates it; closeWaitingDialog closes the same instance.
     */
    private BlockableWaitingDialog m_blockableWaitingDialog = null;
    /**
     * Started in openWaitingDialog and finished in closeWaitingDialog.
     */
    private ProgressHandle m_progressBar = null;

    public WebServerExporterAction() {
        putValue(Action.NAME, NbBundle.getBundle("crs/etpro/core/Bundle").getString("CTL_WebServerExporterAction"));
    }
    
    /**
     * Opens a waiting dialog that prevents the user to interact with the gui while the export
     * operation is running.
     */
    private void openWaitingDialog() {
        final String dialogTitle= NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Title_WebServerExporter");
        final String dialogMessage = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Message_WebServerExporterWaitingDialog");
        m_blockableWaitingDialog = BlockableWaitingDialog.createWaitingDialog(dialogTitle, dialogMessage);
        m_blockableWaitingDialog.openNoWait();

        final String progressBarMessage = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Message_WebServerExportProgressBar");
        m_progressBar = ProgressHandleFactory.createHandle(progressBarMessage);
        m_progressBar.start();
    }

    /**
     * Closes the waiting dialog opened with openWaitingDialog
     */
    private void closeWaitingDialog() {
        m_progressBar.finish();
        m_blockableWaitingDialog.close();
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName() + " invoked");
        
        // The export runs off the calling thread, so actionPerformed returns at once while the
        // file is built and written.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                exportWebServerFile();
            }

        });

        t.start();
    }

    public void exportWebServerFile() {

        // If no plant is open, the user may pick one; null means nothing was chosen, and the
        // export stops before any dialog opens.
        Impianto plant=CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        String result = new String();
        if (plant==null)
            return;
        
        WebServerExporterImpl wse=new WebServerExporterImpl();
        // The label map is built before the destination is asked for and is passed unchanged to
        // the serializer below.
        Map<Integer, Map<Integer, Map<String, String>>> catalog = wse.getPlantLabels();
        
        // Null means the chooser was cancelled or failed; in that case the method returns without
        // opening the waiting dialog.
        File exportOut = selectDestinationDBFile();
        
        if (exportOut == null)
            return;

        openWaitingDialog();
        
        try {
            try {
                IKnxPlantLibrary plantLibrary = CoreUtils.getPlantLibrary();

                // If the library call throws ApplicationLibrariesException, the error is notified,
                // result keeps its empty value, and the write below still runs.
                result = plantLibrary.getPlantSerializationHandler().serializePlantForWebServer(catalog);

            } catch (ApplicationLibrariesException e) {
                ErrorManager.getDefault().notify(e);
            }
            
           // FileOutputStream without append truncates an existing file, so a chosen file that
           // already exists is overwritten with the UTF-8 text.
           OutputStreamWriter stream = new OutputStreamWriter(new FileOutputStream(exportOut), "UTF-8");
           BufferedWriter out = new BufferedWriter(stream);
           out.write(result);
           out.close();

        } catch (IOException e) {
            ErrorManager.getDefault().notify(e);
        }

        closeWaitingDialog();

    }

    private File selectDestinationDBFile() {

        File choosed = null;
        File result = null;

        JFileChooser chooser = createFileChooser();

        int returnVal = chooser.showOpenDialog(null);

        // Any return value other than cancel or error is treated as approval.
        if (returnVal != JFileChooser.CANCEL_OPTION && returnVal != JFileChooser.ERROR_OPTION) {
            
            choosed = chooser.getSelectedFile();
            String filename = choosed.getAbsolutePath();

            // If the filename has no extension or its extension isn't xml, append the xml extension
            if (filename.lastIndexOf(".") == -1
                    || (!filename.substring(filename.lastIndexOf(".") + 1).equals("xml"))) {
                // The check is case-sensitive: "plant" becomes "plant.xml", and "plant.XML"
                // becomes "plant.XML.xml".
                filename = filename.concat(".").concat("xml");
            }

            result = new File(filename);
        }
        return result;
    }

    private JFileChooser createFileChooser() {
        JFileChooser chooser = new JFileChooser();
        String locTitle = NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_SelFile_File");
        String locOk = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Title_OK");
        String locFilter = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_WebServerExporterFilterFile");
        chooser.setDialogTitle(locTitle);
        chooser.setApproveButtonText(locOk);
        // Only .xml files are listed in the chooser.
        FileFilter filter = new FileNameExtensionFilter(locFilter, "xml");
        chooser.setMultiSelectionEnabled(false);
        chooser.setFileFilter(filter);
        // The chooser opens in the plants directory.
        File workspace = FileUtils.getPlantsDir();
        chooser.setCurrentDirectory(workspace);

        // Default file name
        Impianto impianto = CoreUtils.getBusinessLogic().getLookup().lookup(Impianto.class);
        // The default name comes from the plant in the business-logic lookup, so a plant named
        // "Home" suggests "Home.xml".
        chooser.setSelectedFile(new File(impianto.getName() + "." + "xml"));

        return chooser;
    }

    /**
     * True only when the plant panel has at least one selected plant and the file panel has a
     * non-null file.
     */
    private boolean isValidSelection(PlantSelectionPanel pnlPlantSelection, FileSelectionPanel pnlFile) {
        boolean selectedAnyPlants = !pnlPlantSelection.selectedPlants().isEmpty();
        boolean selectedAnyFile = pnlFile.getSelectedFile() != null;

        return selectedAnyPlants && selectedAnyFile;
    }
    

    /**
     * Returns a new instance and ignores the given lookup.
     */
    public Action createContextAwareInstance(Lookup lkp) {
        return new WebServerExporterAction();
    }
}
