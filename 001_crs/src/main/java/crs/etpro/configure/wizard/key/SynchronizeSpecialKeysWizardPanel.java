/*
 * Wizard page that asks the device keys handler to start reading special keys and passes itself as
 * the receiver. It uses the special keys visual panel with the general press-button label and the
 * shared step name. SynchronizeValidatorKeysWizardPanel extends this class, inheriting its
 * component and changing only the read request and the finish behaviour.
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

public class SynchronizeSpecialKeysWizardPanel  extends AbstractSynchronizeKeyWizardPanel
{
	private ResourceBundle RESOURCE_BUNDLE = AbstractConfigureWizard.RESOURCE_BUNDLE;
	/**
	 * This is the same bundle key as the normal-keys page, so both pages show the same prompt.
	 */
	private String pressButtonLabel = RESOURCE_BUNDLE.getString("LBL_CGW_Keys_PressButton");

    public SynchronizeSpecialKeysWizardPanel(IKeyController<Key> keyController, String lblWaiting)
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
    		component = new AvailableSpecialKeysVisualPanel(pressButtonLabel);
        }
        // Index 1 and the step name are reapplied on every call, so subclasses get them through
        // this method too.
        component.putClientProperty(WizardDescriptor.PROP_CONTENT_SELECTED_INDEX,
                                    1);
        // Matches the second step title reported by NewKeyWizardIterator.getSteps.
        component.setName(NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_AvailableKeys_step"));
        return component;
    }

    public void readSettings(Object data)
    {
        super.readSettings(data);
        final AbstractWizardDescriptor wd = (AbstractWizardDescriptor) data;
        // Runs after the base readSettings, so the user cannot cancel while special keys are being
        // read.
        wd.setCancelEnabled(false);
    }

    protected void startProcedure(int idCentrale, IKnxSaiKeysHandler keysHandler)
    {
    	try
		{
			// A ModelException is reported through ErrorManager rather than thrown, so the page
			// stays open.
			keysHandler.startReadSpecialKeys(idCentrale, this);
		}
		catch (ModelException ex)
		{
			ErrorManager.getDefault().notify(ex);
		}
    }

   
}
