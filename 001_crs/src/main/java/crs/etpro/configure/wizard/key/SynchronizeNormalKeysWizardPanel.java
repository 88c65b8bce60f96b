/*
 * Wizard page that asks the device keys handler to start reading normal keys and passes itself as
 * the receiver. The key-reading flow comes from AbstractSynchronizeKeyWizardPanel. This class
 * supplies the visual panel, the read request in startProcedure, and a cancel button that is
 * disabled once the page has read its settings.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.IKeyController;
import crs.etpro.configure.controller.Key;
import crs.etpro.configure.wizard.AbstractConfigureWizard;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.peculiardevices.IKnxSaiKeysHandler;

import java.util.ResourceBundle;

import javax.swing.JComponent;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

public class SynchronizeNormalKeysWizardPanel extends AbstractSynchronizeKeyWizardPanel
{
	private ResourceBundle RESOURCE_BUNDLE = AbstractConfigureWizard.RESOURCE_BUNDLE;
	/**
	 * Resolved once at construction from the shared configure bundle, then handed to the visual
	 * panel on first use.
	 */
	private String pressButtonLabel = RESOURCE_BUNDLE.getString("LBL_CGW_Keys_PressButton");

    public SynchronizeNormalKeysWizardPanel(IKeyController<Key> keyController, String lblWaiting)
    {
    	super(keyController, lblWaiting);
    }

    /**
     * Get the component displayed in this panel.
     * @return the component
     */
    public JComponent getComponent()
    {
    	if(component == null)
        {
    		component = new AvailableNormalKeysVisualPanel(pressButtonLabel);
        }
        // The content index 1 and the step name are reapplied on every call, not only when the
        // component is first created.
        component.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX,
                                    1);
        // This is the same bundle key used for the step title, so the page name matches the second
        // entry in the content list.
        component.setName(NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_AvailableKeys_step"));
        return component;
    }

    public void readSettings(Object data)
    {
        super.readSettings(data);
        final AbstractWizardDescriptor wd = (AbstractWizardDescriptor) data;
        // Runs after the base readSettings, so cancel is disabled for as long as this page is
        // shown.
        wd.setCancelEnabled(false);
    }

    protected void startProcedure(int idCentrale, IKnxSaiKeysHandler keysHandler)
    {
    	try
		{
			// A ModelException is reported through ErrorManager rather than thrown, so the wizard
			// stays on this page.
			keysHandler.startReadNormalKeys(idCentrale, this);
		}
		catch (ModelException ex)
		{
			ErrorManager.getDefault().notify(ex);
		}
    }   
    
}
