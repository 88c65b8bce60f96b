/*
 * Exports the open plant's central unit to a Media Center XML file. actionPerformed runs
 * permission checks, asks for a destination file and a confirmation, then calls doExport, which
 * hands an AggMediaCenterThread to ByMeElab. That thread opens a modal dialog to pick the Media
 * Center version and, if one is chosen, has SystemManagerBuilder write the file. The idCentrale,
 * filename and frmModulo fields are shared state: the action sets them and the inner thread reads
 * them.
 */
package crs.etpro.etbase.centraleByMe.actions;

import crs.etpro.core.actions.file.PlantOpenedOnlyAction;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.checks.SetupNotCreatedCheck;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.FileChooserUtils;
import crs.etpro.db.table.Setup;
import crs.etpro.etbase.centraleByMe.ByMeElab;
import crs.etpro.etbase.centraleByMe.ByMeThread;
import crs.etpro.etbase.centraleByMe.DlgSceltaVersioneMC;
import crs.etpro.etbase.centraleByMe.FrmParametriCentraleByMe;
import crs.etpro.etbase.centraleByMe.SystemManagerBuilder;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JProgressBar;

import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Aggiornamento base dati Media Center
 */

public final class SuMediaCenterAction extends PlantOpenedOnlyAction {

    /**
     * The lookup is not consulted; each call yields a fresh action with its default module form.
     */
    public Action createContextAwareInstance(Lookup lkp) {
        return new SuMediaCenterAction();
    }

    private ResourceBundle RESOURCE_BUNDLE =
       NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle");
    private ResourceBundle RESOURCE_BUNDLE_SISTEMI =
       NbBundle.getBundle("crs/etpro/etbase/sistemi/Bundle");

   /**
    * Set by actionPerformed and doExport, then read by AggMediaCenterThread, so they must hold
    * their values before the thread runs.
    */
   int idCentrale=0;
   ByMeCentraleRecord recCentrale=null;
   String filename="";

   //Estensione Media Center
   private static final String EXT_MEDIA_CENTER = "xml";

    /**
     * Passed to ByMeElab, to the version dialog and to the builder; setFrmModulo can replace it
     * before the action runs.
     */
    private FrmModulo frmModulo= new FrmParametriCentraleByMe();

    public SuMediaCenterAction() {
        putValue(NAME, RESOURCE_BUNDLE.getString("ActionSuMediaCenter"));
    }

    /**
     * Takes the ByMe central id from the first Setup of the current plant, so the plant's list of
     * centrals must be non-empty, and then starts the export thread through ByMeElab.
     */
    protected boolean doExport(String filename) {

        List<Setup> centraliList= CoreUtils.getCurrentPlant().getCentrali();
        Setup firstSetup= centraliList.get(0);
        idCentrale = firstSetup.getIdCentraleByMe();

        Logger.getLogger("EtBase").info("Export on Mediacenter from " + filename);
        // ============= Exporting plant =============
        ByMeElab byMeElab = new ByMeElab(frmModulo);
        String title = RESOURCE_BUNDLE.getString("LabEsportazioneDB");
        byMeElab.elab( new AggMediaCenterThread(),filename, idCentrale, "", false, title, false);
        return true;
    }

    /**
     * Returns the button index from HostMsg.showConfirm; actionPerformed goes on only when it is
     * 0.
     */
    protected int  suMCExportConfirm(String filename) {       
        String title = RESOURCE_BUNDLE.getString("LabEsportazioneDB");
        String text = CoreUtils.getTranslationAndReplace(RESOURCE_BUNDLE, "MsgConfMediaCenter", new String[]{filename});
        
        return HostMsg.showConfirm(text, title);
    }

    /**
     * Returns null when the chooser is cancelled. Otherwise the name is replaced by the value
     * setfileExtension returns before the File is built, and the field filename keeps it.
     */
    private File selectDestinationDBFile() {
    	// Scelta del file di destinazione
    	String locTitle1 = NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_SelFile_File");
            String locOk = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Title_OK");
            FileChooserUtils fileChooser = new FileChooserUtils(EXT_MEDIA_CENTER,locTitle1,locOk);
            filename = fileChooser.showDialogAndGetFileName(
                    NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_ReadOnlyFile"));
            if (filename == null) {
                    return null;
            }  filename = fileChooser.setfileExtension();   
            return new File(filename);
    }
   
    @Override
    public void actionPerformed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName()+" invoked");
        if( (new SaveToProceedCheck()).hasPermitted() &&
            (new SetupNotCreatedCheck()).hasPermitted()) {
            // ============= Select file =============
            File fileToExp = selectDestinationDBFile();
            if (fileToExp == null) {
            	return;
            }
            // Overwrites the field with the absolute path, which the export thread later uses as
            // its output file.
            filename = fileToExp.getAbsolutePath();
            int button;
            // ============= Confirm expor =============
                button = suMCExportConfirm(filename);
            if (button == 0 || button == 0) {
                if( doExport(filename)) {
                    return;
                }
                String msgErr = RESOURCE_BUNDLE_SISTEMI.getString("MsgErrNoCentrale");
                try {throw new Exception(msgErr);
                } catch(Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
            }   
        }
        
    }

    /**
     * Runs the whole flow again, including the file chooser and the confirmation. actionPerformed
     * does not read the id or command placed in the event.
     */
    public void doActionConfirmed() {
        actionPerformed(new java.awt.event.ActionEvent(this, idCentrale, filename));
    }

    /**
     * Set del modulo chiamante
     * @param frmModulo Modulo chiamante
     */
    public void setFrmModulo(FrmModulo frmModulo) {
        this.frmModulo = frmModulo;
    }

    /**
     * Thread di aggiornamento dati nel Media Center
     */
    class AggMediaCenterThread extends ByMeThread implements HostThreadInterface {
        /** Esecuzione Aggiornamento. */
        @Override
        public void runByMeThread() throws Exception {
            setName("AggMediaCenterThread"); //NOI18N
            try {
                SystemManagerBuilder builder;
                String versioneMediaCenter=null;
                
                    builder = new SystemManagerBuilder();
                    // Blocks until the modal dialog is closed.
                    versioneMediaCenter = qualeVersione();
                    // A null or empty version means no file is built and no error is raised.
                    if(versioneMediaCenter!=null && !versioneMediaCenter.equalsIgnoreCase(""))
                                    builder.createSystemManager(idCentrale, filename, new JProgressBar(),
                                            versioneMediaCenter,
                                            frmModulo);
            
            }catch(Exception e) {
                  // Any failure is rethrown with the localized prefix, a newline and the cause's
                  // message, or just the prefix if that message is null.
                  throw new Exception(RESOURCE_BUNDLE_SISTEMI.getString("MsgErrAggMediaCenter")+"\n"+
                        (e.getMessage()!=null?e.getMessage():""));
            }
        }

        @Override
        public boolean getLock() {
        	// Always reports no lock, and setLock ignores its argument.
        	return false;
        }
        
        public void setLock(boolean value) {
        };
    }
    
	/**
	 * Shows the version dialog centered and modal, then returns whatever version it holds after it
	 * closes, which may be null or empty.
	 */
	private String qualeVersione()  {
	        DlgSceltaVersioneMC dlg = new DlgSceltaVersioneMC(frmModulo);
	        FrmModulo.centerWindow(dlg);
	        dlg.setModal(true);
	        dlg.setVisible(true);
	       
	        return dlg.getVersioneMediaCenter();
	 }
}
