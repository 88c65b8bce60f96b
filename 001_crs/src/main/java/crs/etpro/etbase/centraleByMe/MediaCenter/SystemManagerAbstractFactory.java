/*
 * Base for factories that create a SystemManager XML file for one central unit from database
 * tables, through the abstract createSystemManagerXML. openDBTables fills the shared protected
 * table fields and then calls the subclass hook openDBTables_extend. closeDBTables only calls
 * closeDBTables_extend. databaseChecking reads the central unit's record through tblCentrale, so
 * it needs openDBTables first. It rejects a database whose major version differs from
 * dbMajorCompatible.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter;

import crs.etpro.etbase.centraleByMe.ByMeLang;
import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Messaggi;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.VersionManager;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.ByMeStanzaTable;
import crs.etpro.etbase.sistemi.table.ByMeTipoTable;
import crs.etpro.etbase.sistemi.table.ByMeZonaTable;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.table.SceneGroupTable;
import crs.etpro.etbase.sistemi.table.SetupTable;

import java.util.ResourceBundle;

import javax.swing.JProgressBar;

import org.openide.util.NbBundle;

public abstract class SystemManagerAbstractFactory
{
    /**
     * Table fields stay null until openDBTables runs.
     */
    protected ByMeCentraleTable tblCentrale = null;
    protected DeviceDescriptionTable tblDevice = null;
    protected ChannelDescriptionTable tblChannel = null;
    protected GroupDescriptionTable tblGroup = null;
    protected SetupTable tblSet = null;
    protected SceneDescriptionTable tblSceneDesc = null;
    protected SceneGroupTable tblSceneGr = null;
    
    protected ByMeTipoTable tblTipo = null;
    protected ByMeStanzaTable tblStanza = null;
    protected ByMeZonaTable tblZona = null;
    
    protected FrmModulo frmModulo = null;
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle");
    
    // Intero che rappresenta la versione del MC.
    protected int versioneMC = 0;
    /**
     * The only major database version databaseChecking accepts; 0 unless a subclass assigns it.
     */
    protected int dbMajorCompatibile = 0;
    
    // Crea il file SystemManager.xml
    public abstract boolean createSystemManagerXML(int idCentrale, String nomeFile, JProgressBar progressBar, FrmModulo modulo) throws SystemManagerException;
    
    /**
     * Any exception from opening a table or from openDBTables_extend is printed through Messaggi.
     * It is then replaced by a SystemManagerException with a fixed message, without the original
     * exception attached. Fields assigned before the failure keep their tables.
     */
    protected void openDBTables() throws SystemManagerException
    {
        try
        {
            // Apro le tabelle del database
            tblCentrale = new ByMeCentraleTable();
            tblSet = new SetupTable();
            tblDevice = new DeviceDescriptionTable();
            tblChannel = new ChannelDescriptionTable();
            tblGroup = new GroupDescriptionTable();
            tblSceneDesc = new SceneDescriptionTable();
            tblSceneGr = new SceneGroupTable();
            // These three tables come from getInstance with the shared ByMeLang, while the tables
            // above are created new on each call.
            tblTipo = ByMeTipoTable.getInstance(ByMeLang.getInstance());
            tblStanza = ByMeStanzaTable.getInstance(ByMeLang.getInstance());
            tblZona = ByMeZonaTable.getInstance(ByMeLang.getInstance());
            // Metodi da implementare nelle classi figlie
            openDBTables_extend();
        }
        catch(Exception e)
        {
            Messaggi.println("Non riesco a caricare le tabelle di EasyTool");
            Messaggi.println(e.getMessage());
            throw new SystemManagerException("Unable to access to EasyTool Tables");
        }
    }
    
    // Aprire eventuali tabelle che servono solo alle classi figlie.
    protected abstract void openDBTables_extend() throws Exception;
    
    
    /**
     * Only the subclass hook runs; the tables opened in openDBTables are not closed here.
     */
    public void closeDBTables()
    {
        // Metodi da implementare nelle classi figlie
        closeDBTables_extend();
    }
    
    // Sono i metodi da implementare nelle classi figlie
    protected abstract void closeDBTables_extend();
    
    // Faccio controlli comuni su versione del database e cose varie
    protected void databaseChecking(int idCentraleByMe) throws SystemManagerException
    {
        // Cerco la riga del database nella tabella Centrale ByMe usata.
        ByMeCentraleRecord centrale = null;
        // A failed query and a missing record both end in the same localized message.
        try
        {
            centrale = tblCentrale.dbSelectById(idCentraleByMe);
        }
        catch (Exception e)
        {
            throw new SystemManagerException(RESOURCE_BUNDLE.getString("MC_ErrorProblemsQueryDatabase"));
        }
        if (centrale == null)
            throw new SystemManagerException(RESOURCE_BUNDLE.getString("MC_ErrorProblemsQueryDatabase"));
        
        // Controllo che la versione del database sia corretta.
        VersionManager versioneDatabase = new VersionManager(String.valueOf(centrale.getDatabase()));
        // Se la versione maggiore non è compatibile, lancio un'eccezione con il messaggio di errore.
        if(versioneDatabase.getMajor() != dbMajorCompatibile)
        {
            // The placeholders are filled by plain string replacement. {0} gets the record's
            // database version, and {1} gets the text of the fixed key
            // MC_RadioBtnSelectMCVersion_1, whatever versioneMC holds.
            String msgError = RESOURCE_BUNDLE.getString("MC_ErrorWrongDatabaseVersionForSelectedMCVersion");
            msgError = msgError.replace("{0}", centrale.getDatabase().toString());
            msgError = msgError.replace("{1}", RESOURCE_BUNDLE.getString("MC_RadioBtnSelectMCVersion_1"));
            throw new SystemManagerException(msgError);
        }
    }
}
