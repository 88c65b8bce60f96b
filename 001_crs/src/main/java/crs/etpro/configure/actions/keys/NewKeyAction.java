/*
 * Opens the wizard for creating a new key. createWizardDescriptor builds a NewKeyWizardIterator
 * from the constructor's KeyController and the help id, and stopOperation has KeyUtils halt a
 * running asynchronous device operation.
 */
package crs.etpro.configure.actions.keys;

import crs.etpro.configure.controller.KeyController;
import crs.etpro.configure.wizard.key.NewKeyWizardDescriptor;
import crs.etpro.configure.wizard.key.NewKeyWizardIterator;

import org.openide.WizardDescriptor;

public final class NewKeyAction extends AbstractNewKeyAction
{
	public String idHelp = "crs.etpro.configure.newKey";
	private KeyController m_keyController;

	
	public NewKeyAction()
	{
		m_keyController = new KeyController();
	}
	

	@Override
	protected void initialize()
	{
		super.initialize();
		ACTION_LABEL = "CTL_NewKeyAction";
	}
	
	protected WizardDescriptor createWizardDescriptor()
	{
		NewKeyWizardIterator iterator = new NewKeyWizardIterator(m_keyController, idHelp);
		return new NewKeyWizardDescriptor(iterator);
	}
	
	@Override
	protected void stopOperation()
	{
		KeyUtils.stopOperation();
	}
}
