package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.InterfacciaComunicatore;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;

/**
 * First page of the GSM authentication wizard: the user picks a setup, communicator and versions,
 * and validate blocks moving on unless that setup's GSM can be authenticated.
 */
public class AuthDefinePage extends AbstractWizardPage implements WizardDescriptor.ValidatingPanel
{
    private GenericPanel		  m_component    	= null;
    private AuthDefinePanel		  m_centralPanel	= null;
    
    private AuthenticationWizard  m_wizard   		= null;
    
    
    public AuthDefinePage(ResourceBundle resource)
    {
        super(resource);
    }
    
    
    public AuthDefinePage(ResourceBundle resource, String idHelp)
    {
        this(resource);
        // idHelp is inherited from AbstractWizardPage and set after the base constructor has run.
        this.idHelp = idHelp;
    }
    
    
    /**
     * Inizializza il componente
     * 
     * @return componente  la visualizzazione all'interno del wizard
     */
    @Override
    public Component getComponent()
    {
        if ( m_component == null)
        {
            final String title		= RESOURCE_BUNDLE.getString("LBL_AuthGsm_DefinePageTitle");
            final String name    	= RESOURCE_BUNDLE.getString("LBL_AuthGsm_DefinePageSDesc");
            final String descrText  = RESOURCE_BUNDLE.getString("LBL_AuthGsm_DefinePageLDesc");
            
            // Created together with m_component, so the validation and settings methods require
            // getComponent to have run first.
            m_centralPanel = new AuthDefinePanel( false, false);
            
            m_component = new GenericPanel( title, name, descrText, m_centralPanel);
        }
        
        return m_component;
    }
    
    
    /**
     * Verifica che per procedere nel wizard siano verificate alcune condizioni:
     *  1.  che il Setup sia su backbone (il GSM si può autenticare solo in backbone)
     *  2.  che il Setup abbia effettivamente un GSM associato
     *  3.  che il GSM non sia già autenticato
     */
    @Override
    public void validate() throws WizardValidationException
    {
		// Besides checking, this stores the device bean on the wizard bean, so later pages depend
		// on validation having passed.
		validateSetupOnBackboneAndHasGsm();
    }
    
    
    /**
     * Checks run in order and stop at the first failure; each failure shows the same localized
     * text as message and as localized message.
     */
    private void validateSetupOnBackboneAndHasGsm() throws WizardValidationException
    {
    	DeviceDescription   dd  = null;
    	
    	// prendo area e linea dal Setup selezionato
    	int address = m_centralPanel.getSelectedSetup().getPhysicalAddress();
		// A setup is on the backbone only when both area and line of its physical address are 0.
		Pair<Integer, Integer> a_l = CoreUtils.getAreaLine( address);
        int area = Pair.get1(a_l);
        int line = Pair.get2(a_l);
        
        
		// ERROR: Setup is not on Backbone
        if ((area != 0) || (line != 0))
		{
			String msg = RESOURCE_BUNDLE.getString("LBL_AuthGsmConfigure_ErrorIsNotBackbone");
			throw new WizardValidationException(m_component, msg, msg );
		}

        
		// ERROR: Setup does not have a GSM
        try
        {
            // dd is kept for the authentication check and device bean lookup below, both of which
            // need it non-null.
            dd = DbUtils.getIntComDeviceDescription( m_centralPanel.getSelectedSetup());
            
            if ( null == dd)
            {
                String msg = RESOURCE_BUNDLE.getString("LBL_AuthGsmConfigure_ErrorHasNotGsm");
                throw new WizardValidationException(m_component, msg, msg );
            }
        }
        catch (SQLException ex)
        {
            ErrorManager.getDefault().notify(ex);
            String msg = RESOURCE_BUNDLE.getString("LBL_GsmValidation_GenericError");
            throw new WizardValidationException(m_component, msg, msg);
        }
        
        
		// ERROR: GSM is already Authenticated
        try
        {
			InterfacciaComunicatore intCom = DbUtils.getInterfacciaComunicatore( m_centralPanel.getSelectedSetup(), dd);

			// il controllo verifica l'effettivo stato di autenticazione del dispositivo
			if ( ( null != intCom) && (null != intCom.getCodice()) && (0 != intCom.getCodice()))
			{
				String msg = RESOURCE_BUNDLE.getString("LBL_AuthGsmConfigure_ErrorAlreadyAuthenticated");
				throw new WizardValidationException(m_component, msg, msg );
			}
        }
        catch (SQLException ex)
        {
            ErrorManager.getDefault().notify(ex);
            String msg = RESOURCE_BUNDLE.getString("LBL_GsmValidation_GenericError");
            throw new WizardValidationException(m_component, msg, msg);
        }
        
        
        // recupero il command bean relativo al dispositivo db-side
        DeviceBean deviceBean = null;
        
        try
        {
            // Any exception here, including a missing physical address, is turned into the generic
            // validation error.
            deviceBean          = CoreUtils.getDeviceBean( dd.getPhysicalAddress().intValue());
        }
        catch ( Exception ex)
        {
            ErrorManager.getDefault().notify(ex);
            String msg = RESOURCE_BUNDLE.getString("LBL_GsmValidation_GenericError");
            throw new WizardValidationException(m_component, msg, msg);
        }
        
        // Salvo il DeviceBean sul GsmWizardBean
        m_wizard.getGsmWizardBean().setDeviceBean(deviceBean);
        
        return;
    }
    


    /**
     * Questo metodo viene utilizzato per imoporstare i dati del wizardBean sul wizard descriptor
     * 
     * @param settings 		il wizardDescriptor relativo al wizard di autenticazione GSM
     */
    @Override
    public void readSettings( Object settings)
    {
        // The settings object must be the AuthenticationWizard; storing it here lets validate
        // reach the bean later.
        m_wizard = (AuthenticationWizard)settings;
        
        updateSetups        ( m_wizard.getGsmWizardBean());
        updateCatalog       ( m_wizard.getGsmWizardBean());
        updateSwVersion     ( m_wizard.getGsmWizardBean());
    }
    
    
    /**
     * Questo metodo aggiorna la lista dei setup all'interno dei parametri del GSM
     * 
     * @param bean  l'oggetto bean da cui leggere i parametri per l'aggiornamento della videata  
     */
    private void updateSetups( GsmWizardBean bean)
    {
        m_centralPanel.clearSetup();
        
        for ( Setup setup : bean.getListSetup())
        {
            m_centralPanel.addSetup( setup);
        }
        
        // The panel selection is set only when it differs, which avoids resetting it when the page
        // is shown again.
        if ( ( null != bean.getSelectedSetup()) && ( !bean.getSelectedSetup().equals( m_centralPanel.getSelectedSetup())))
        {
            m_centralPanel.setSelectedSetup(bean.getSelectedSetup());
        }
	}
       

    /**
     * Questo metodo aggiorna la lista del catalogo dei comunicatori
     * 
     * @param bean  l'oggetto bean da cui leggere i parametri per l'aggiornamento della videata  
     */
    private void updateCatalog( GsmWizardBean bean)
    {
        m_centralPanel.clearCatalogItemModel();
        
        for ( CatalogItem catalogItem : bean.getListComunicators())
        {
            m_centralPanel.addCatalogItem( catalogItem);
        }
    }
    
    
    
    /**
     * Questo metodo aggiorna le versioni hw e sw disponibili del GSM
     * 
     * @param bean  l'oggetto bean da cui leggere i parametri per l'aggiornamento della videata  
     */
    private void updateSwVersion( GsmWizardBean bean)
    {
        // The full version maps go to the panel first, presumably so it can fill the minor lists
        // when a major is chosen; only majors are listed here.
        m_centralPanel.setHwVersions( bean.getavailableHwVersions());
        m_centralPanel.setSwVersions( bean.getAvailableSwVersions());
        
        m_centralPanel.clearHwMajor();
        m_centralPanel.clearHwMinor();
        m_centralPanel.clearSwMajor();
        m_centralPanel.clearSwMinor();
        
        // Majors come in HashMap key order, so the combo order is not guaranteed to be sorted.
        for ( Integer hwMajor : bean.getavailableHwVersions().keySet())
        {
            m_centralPanel.addHwMajor( hwMajor);
        }
        
        for ( Integer swMajor : bean.getAvailableSwVersions().keySet())
        {
            m_centralPanel.addSwMajor( swMajor);
        }
    }
    
    
   
    @Override
    public void storeSettings(Object settings)
    {
    	AuthenticationWizard  	wd 				= (AuthenticationWizard)settings;
    	GsmWizardBean        	rb 				= wd.getGsmWizardBean();
    	
        // Copies every current panel selection back to the shared bean so later pages and the
        // finish step read the user's choices.
        rb.setSelectedSetup                     ( m_centralPanel.getSelectedSetup());
        rb.setSelectedCatalogItem               ( m_centralPanel.getSelectedCatalogItem());
        rb.setSelectedHwMajorVersion            ( m_centralPanel.getSelectedHwMajor());
        rb.setSelectedHwMinorVersion            ( m_centralPanel.getSelectedHwMinor());
        rb.setSelectedSwMajorVersion            ( m_centralPanel.getSelectedSwMajor());
        rb.setSelectedSwMinorVersion            ( m_centralPanel.getSelectedSwMinor());
	}
}
