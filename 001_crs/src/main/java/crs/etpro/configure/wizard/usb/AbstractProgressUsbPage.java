/*
 * Base class for the wizard's progress pages. It lazily builds a GenericPanel around a
 * ProgressBarPanel and hides the page once the shared ConfigureUsbWizardBean is marked completed
 * or holds an error. Subclasses get helpers that record a failed step in that bean, show a dialog
 * and notify change listeners. Subclasses must assign wizard and m_configureUsbWizardBean before
 * using the helpers, and getComponent must have run first, because the helpers touch component.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.configure.wizard.ProgressBarPanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;

import java.awt.Component;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

public abstract class  AbstractProgressUsbPage extends AbstractWizardPage implements IWizardPageState{
    
    protected ResourceBundle RESOURCE_BUNDLE = ConfigureUsbWizard.RESOURCE_BUNDLE;
    
    protected GenericPanel component =null;
    protected ProgressBarPanel centralPanel = null;
    protected ConfigureUsbWizard wizard =null;
    protected ConfigureUsbWizardBean m_configureUsbWizardBean;
    
    protected String context = "";
    protected String name = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressWriteUSBAddressPage_Name");
    protected String title = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressWriteUSBAddressPage_Title");
    protected String descrText = RESOURCE_BUNDLE.getString("LBL_CSW_ProgressWriteUSBAddressPage_DescrText");  
    /**
     * Number of progress-bar steps. The cEMI subclass passes it to setSteps and reports progress 1
     * through 4, one per step, so the bar is full at 4.
     */
    protected Integer PROCEDURE_STEPS = 4; 
    
    @Override
    public Component getComponent() {
        // Built once and reused; centralPanel stays null until this first call.
        if (component ==null){
            centralPanel = new ProgressBarPanel();
            component = new GenericPanel(name,title, descrText,centralPanel);
        }
        
        return component;      
    }

    @Override
    public boolean isPageShowable(WizardDescriptor wizardDescriptor) {
        // Reads the bean from the descriptor instead of m_configureUsbWizardBean, which is only
        // assigned when a subclass reads its settings.
        ConfigureUsbWizard cuw = (ConfigureUsbWizard) wizardDescriptor;
        return 
                !cuw.configureUsbWizardBean.isCompleted()&&
                !cuw.configureUsbWizardBean.hasError(); 
    }
    
    public Boolean hasError(){
        return m_configureUsbWizardBean.hasError();
    }
    
    protected void manageError(int progress, String msg) {
        // Any value of 0 or more counts as an error in hasError, so a failure before the first
        // step (progress 0) still marks the run as failed.
        m_configureUsbWizardBean.stepError = progress;
        component.setLongDescr(RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_6"));
        component.repaint();
        
        //Mostro popup con errore
        ErrorManager.getDefault().showErrorDialog(msg);
        fireChangeEvent();
    }

    protected void manageError(int progress, Exception ex) {
        m_configureUsbWizardBean.stepError = progress;
        component.setLongDescr(RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_6"));
        component.repaint();
        
        //Mostro popup con errore
        String msg = ErrorManager.getDefault().getLocalizedMsg(ex);
        ErrorManager.getDefault().showErrorMsg(ex, msg);
        fireChangeEvent();
    }
    
    protected void manageWarning(String msg) {
        // Unlike manageError, this leaves stepError untouched, so hasError stays false and the
        // page remains showable.
        ErrorManager.getDefault().showInfoDialog(msg);
        fireChangeEvent();
    }

    
    public String getErrorMessage() {
        // This is fixed text, not the failure detail; the iterator puts it on the summary page
        // when hasError is true.
        return RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Error");
    }
}
