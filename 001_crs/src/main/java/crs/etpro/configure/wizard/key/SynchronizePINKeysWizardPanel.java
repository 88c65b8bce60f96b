/*
 * Wizard page that asks the device keys handler to start reading PIN keys and passes itself as the
 * receiver. It builds on AbstractSynchronizePINKeyWizardPanel and shows the PIN keys visual panel
 * with its own press-button label. Once the page has read its settings, cancel is disabled. Unlike
 * the normal and special pages, getComponent sets no component name.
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

public class SynchronizePINKeysWizardPanel extends AbstractSynchronizePINKeyWizardPanel
{
	
	private ResourceBundle RESOURCE_BUNDLE = AbstractConfigureWizard.RESOURCE_BUNDLE;
	/**
	 * Uses a PIN-specific prompt key from the shared configure bundle, resolved at construction.
	 */
	private String pressButtonLabel = RESOURCE_BUNDLE.getString("LBL_CGW_PIN_Keys_PressButton");

    public SynchronizePINKeysWizardPanel(IKeyController<Key> keyController, String lblWaiting)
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
    		component = new AvailablePINKeysVisualPanel(pressButtonLabel);
        }
        // Index 1 is reapplied on every call, even when this is the only page of the PIN wizard.
        component.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX,
                                    1);
        return component;
    }

    public void readSettings(Object data)
    {
        super.readSettings(data);
        final AbstractWizardDescriptor wd = (AbstractWizardDescriptor) data;
        // Runs after the base readSettings, so the user cannot cancel from this page.
        wd.setCancelEnabled(false);
    }

    protected void startProcedure(int idCentrale, IKnxSaiKeysHandler keysHandler)
    {
    	try
		{
			// A ModelException is reported through ErrorManager rather than thrown, so the read
			// simply does not start.
			keysHandler.startReadPINKeys(idCentrale, this);
		}
		catch (ModelException ex)
		{
			ErrorManager.getDefault().notify(ex);
		}
    }

   
}
