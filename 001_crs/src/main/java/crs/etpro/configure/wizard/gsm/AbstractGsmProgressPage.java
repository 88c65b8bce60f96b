package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;

import java.awt.Component;
import java.util.ResourceBundle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;

/**
 * Base for GSM wizard pages that show a progress bar; the page counts as valid once the bar
 * completes or the shared bean reports an error.
 */
public abstract class AbstractGsmProgressPage extends AbstractWizardPage implements IWizardPageState
{
    /**
     * Resolved per instance from NewGsmWizard, so the field initializers below that read it depend
     * on that bundle holding these keys.
     */
    protected ResourceBundle RESOURCE_BUNDLE  = NewGsmWizard.RESOURCE_BUNDLE;
    
    protected GenericPanel      m_component     = null;
    protected ProgressBarPanel  m_centralPanel  = null;
    
    protected AbstractGsmWizard    	m_wizard;
    
    protected GsmWizardBean        	m_gsmWizardBean;
  
    
    protected String            	context         = "";
    protected String            	m_name          = RESOURCE_BUNDLE.getString("LBL_NewGsmConfigure_Title");
    protected String            	m_title         = RESOURCE_BUNDLE.getString("LBL_NewGsmConfigure_SDesc");
    protected String            	m_descrText     = RESOURCE_BUNDLE.getString("LBL_NewGsmConfigure_LDesc");
    
    protected Integer 				PROCEDURE_STEPS = 2;
    
    
    @Override
    public Component getComponent()
    {
        // Panels are built lazily on first request and reused; until then m_centralPanel stays
        // null, which isValid relies on.
        if (m_component == null)
        {
            m_centralPanel  = new ProgressBarPanel();
            m_component     = new GenericPanel(m_name, m_title, m_descrText, m_centralPanel);
        }
        return m_component;
    }
    
    
    public Boolean hasError()
    {
        return m_gsmWizardBean.hasError();
    }
    

    /**
     * Gestisce un'errore inserendo il messaggio di errore all'interno del pannello di progresso
     * 
     * @param  progress il passo in cui si è verificato l'errore
     * @param  ex       l'eccezione che ha comportato l'errore   
     */ 
    protected void manageError( int progress, Exception  ex)
    {
        // The step is recorded on the shared bean first, so hasError is already true when the
        // change event below makes the wizard re-check validity.
        m_gsmWizardBean.setStepError( progress);
        m_component.setLongDescr( RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_6"));
        m_component.repaint();
        
        String msg = ErrorManager.getDefault().getLocalizedMsg(ex);
        ErrorManager.getDefault().showErrorMsg(ex, msg);
        
        // Notifying listeners lets the wizard call isValid again and enable navigation after the
        // failure.
        fireChangeEvent();
    }
    
    
    protected void manageWarning( String msg)
    {
        NotifyDescriptor.Message nd = new NotifyDescriptor.Message( msg, NotifyDescriptor.INFORMATION_MESSAGE);
        // notifyLater queues the dialog instead of blocking, so the change event goes out right
        // away.
        DialogDisplayer.getDefault().notifyLater(nd);
        
        fireChangeEvent();
    }
    
    
    public String getErrorMessage()
    {
        return RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Error");
    }
    
    
    /**
     * Permette di specificare quale pagina visualizzare in funzione dei parametri del wizard selezionati all'inizio
     * 
     * @param wizardDescriptor    l'istanza del wizard
     * @return      true se la pagina è visualizzabile, altrimenti false
     */
    @Override
    public boolean isPageShowable( WizardDescriptor wizardDescriptor)
    {
        return true;
    }
    
    
    /**
     * Indica se la pagina è valida: progresso completato oppure errore
     */
    @Override
    public boolean isValid()
    {
        // Before the component exists there is no progress to wait for, so the page does not block
        // the wizard.
        if (m_centralPanel == null)
        {
            return true;
        }
        
        // An error also makes the page valid, so the user can leave a failed procedure instead of
        // being stuck.
        return m_centralPanel.isProgressBarComplete() || hasError();
    }
}
