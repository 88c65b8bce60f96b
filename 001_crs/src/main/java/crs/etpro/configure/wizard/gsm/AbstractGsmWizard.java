package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

/**
 * Shared base for GSM wizards: loads plants, catalog and allowed versions into one GsmWizardBean
 * read by the pages.
 */
public abstract class AbstractGsmWizard extends AbstractWizardDescriptor
{
    public static ResourceBundle    RESOURCE_BUNDLE 		= NbBundle.getBundle("crs/etpro/configure/Bundle");
    protected static String 		CONTEXT    				= RESOURCE_BUNDLE.getString("LBL_GSM_Context");
    protected static String 		TITLE      				= RESOURCE_BUNDLE.getString("LBL_NewGsm_Title");
    
    public static final int         SIZE_WIDTH              = 630; 
    public static final int         SIZE_HEIGHT             = 520;
    
    
    // Costanti per segnalare quale tipo di periferica è un communicator
    public static final int         GSM_DEVICE_TYPE         = 116;
    /**
     * Catalog entries of this type are merged with the GSM type ones, so both kinds appear in the
     * same communicator list.
     */
    public static final int         COM_1942_DEVICE_TYPE    = 10003;
    
    
    protected GsmWizardBean        	m_gsmBean          		= new GsmWizardBean();
    protected Setup                 m_selectedSetup    		= null;
    
    
    /**
     * Costruttore del wizard
     */
    public AbstractGsmWizard( WizardDescriptor.Iterator<WizardDescriptor> iterator)
    {
    	super( iterator);
    }
    
    
    /**
     * Imposta i parametri di default del WizardBean
     */
    public void setDefaultValue()
    {
        m_gsmBean.setSelectedSetup( m_selectedSetup);
    }
    
    
    protected void verifyCommand( java.awt.event.ActionEvent e)
    {
        // With no cancel option among the closing options, the user is only told cancelling is
        // unavailable; otherwise the running async operation is stopped.
        if ( getCancelButtonInClosingOptions() == null)
        {
            String message =    "<html><p>" +RESOURCE_BUNDLE.getString("LBL_CUW_NoCancelCommand") +"</p>";
            JOptionPane.showMessageDialog(null, message, TITLE, JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            CoreUtils.stopAsyncOpAndLogException();
        }
    }
    
    
    /**
     * Inizializza i dati iniziali del wizard di configurazione del GSM
     */
    public void  setupInitialData()
    {
        // Recupero l'impianto attualmente selezionato
        Impianto plant = CoreUtils.getCurrentPlant();
        
        // Recupero le centrali dell'impianto
        m_gsmBean.setListSetup(     		plant.getCentrali());
        
        // Recupero il catalogo comunicatori definiti a DB
        ArrayList<CatalogItem>  catalogItemList     		= new ArrayList<CatalogItem>();
        // A list stays empty if its query throws; the exception is only notified, so the merge
        // below works on what was loaded.
        ArrayList<CatalogItem>  catalogItem1942List     	= new ArrayList<CatalogItem>();
        try
        {
            catalogItemList         = (ArrayList<CatalogItem>)DbUtils.getCatalogList(GSM_DEVICE_TYPE);
            //Aggiungo anche i communicator 1942GSM
            catalogItem1942List     = (ArrayList<CatalogItem>)DbUtils.getCatalogList(COM_1942_DEVICE_TYPE);
        
        } catch (SQLException ex)
        {
            // Notifico l'eccezione al gestore degli errori
            ErrorManager.getDefault().notify(ex);
        }
        // The merged list reuses the first list object returned by DbUtils; the cast assumes it is
        // an ArrayList.
        catalogItemList.addAll(catalogItem1942List);
        
        m_gsmBean.setListComunicators( catalogItemList);
        
		
        // Assegno alla lista le versioni hw disponibili
        HashMap<Integer,List<Integer>>  availableHwVersions = new HashMap<Integer, List<Integer>>();
        
        // Hardware versions follow the same major-to-minors layout as software: here only 2.0 is
        // allowed.
        List<Integer> hwMinors2                             = new ArrayList<Integer>();
            hwMinors2.add( 0);
        availableHwVersions.put( 2, hwMinors2);
        
        m_gsmBean.setAvailableHwVersions(availableHwVersions);
        
        
        // Hashmap definita com [major, [minor1, minor2,...,minorN]]
        HashMap<Integer,List<Integer>>  availableSwVersions = new HashMap<Integer, List<Integer>>();
        
        // Software majors 2 and 3 give the allowed versions 2.0, 2.1, 2.2 and 3.0.
        List<Integer> swMinors2                             = new ArrayList<Integer>();
            swMinors2.add( 0);
            swMinors2.add( 1);
            swMinors2.add( 2);
            
        availableSwVersions.put( 2, swMinors2);
        
        List<Integer> swMinors3                             = new ArrayList<Integer>();
            swMinors3.add( 0);
        availableSwVersions.put( 3, swMinors3);
        
        
        m_gsmBean.setAvailableSwVersions(availableSwVersions);
        
        
        // Imposto i valori iniziali di default
        this.setDefaultValue();
        
    }
    
    
    public GsmWizardBean getGsmWizardBean()
    {
        return m_gsmBean;
    }
    
    
    /**
     * Esegue le operazioni finali del wizard aggiornando l'impianto corrente
     */
    public void finishOperation() throws ICommand.CommandException
    {   
        CoreUtils.updateCurrentPlant(); 
    }
    
    
    /**
     * Esegue le operazioni in caso di cancel del wizard
     */
    public void cancelOperation()
    {
    }
    
    
    /**
     * Permette di disegnare il wizard
     * @param modal     se vero il wizard è modale, altrimenti è non modale
     */
    public void openWizard( boolean modal)
    {
        super.openWizardAndManageExceptions( modal, new Dimension( SIZE_WIDTH, SIZE_HEIGHT));
    }
}
