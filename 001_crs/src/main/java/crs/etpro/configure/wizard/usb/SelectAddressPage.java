/*
 * Wizard page that lazily wraps a SelectAddressPanel in a GenericPanel with localized name, title
 * and description. On entry it keeps the wizard and its bean and offers only Cancel. storeSettings
 * only keeps the wizard reference and copies nothing from the panel into the bean.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;

import java.awt.Component;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

public class SelectAddressPage extends AbstractWizardPage {
    
    private ResourceBundle RESOURCE_BUNDLE = ConfigureUsbWizard.RESOURCE_BUNDLE;
    
    private GenericPanel component = null;
    private SelectAddressPanel centralPanel = null;
    private ConfigureUsbWizard wizard;
    private ConfigureUsbWizardBean m_configureUsbWizardBean;
    
    private String context = RESOURCE_BUNDLE.getString("LBL_UW_Context");
    private String name = RESOURCE_BUNDLE.getString("LBL_CUW_SelectAddressPage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CUW_SelectAddressPage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CUW_SelectAddressPage_DescrText");
    
    @Override
    public Component getComponent() {
        // Built once and reused, so the panel keeps its state when the user returns to this page.
        if(component==null){
            centralPanel = new SelectAddressPanel();
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }
    
    @Override
    public void readSettings(Object settings) {
        wizard = (ConfigureUsbWizard)settings;
        m_configureUsbWizardBean = wizard.configureUsbWizardBean;
        // Cancel is the only closing option while this page is shown.
        wizard.setListClosingOptions(new Object[]{WizardDescriptor.CANCEL_OPTION});
    }
    
    @Override
    public void storeSettings(Object settings) {
        wizard = (ConfigureUsbWizard)settings;
    }
    
}
