/*
 * Opens the wizard for creating a new PIN key, with a PINKeyController typed to PINKey. initialize
 * sets the label key, createWizardDescriptor passes the controller and help id to a
 * NewPINKeyWizardIterator, and stopOperation has KeyUtils stop any running asynchronous device
 * operation.
 */
package crs.etpro.configure.actions.keys;

import crs.etpro.configure.controller.AbstractKeyController;
import crs.etpro.configure.controller.PINKey;
import crs.etpro.configure.controller.PINKeyController;
import crs.etpro.configure.wizard.key.NewPINKeyWizardDescriptor;
import crs.etpro.configure.wizard.key.NewPINKeyWizardIterator;

import org.openide.WizardDescriptor;

public final class NewPINKeyAction extends AbstractNewKeyAction {
	public String idHelp = "crs.etpro.configure.newKey";
	
	private AbstractKeyController<PINKey> m_keyController;

	
	public NewPINKeyAction() {
		m_keyController = new PINKeyController();
	}
	

	
	@Override
	protected void initialize()
	{
		super.initialize();
		ACTION_LABEL = "CTL_NewPINKeyAction";
	}
	
	
	
	protected WizardDescriptor createWizardDescriptor() {
		NewPINKeyWizardIterator iterator = new NewPINKeyWizardIterator(m_keyController, idHelp);
		return new NewPINKeyWizardDescriptor(iterator);
	}
	
	@Override
	protected void stopOperation() {
		KeyUtils.stopOperation();
	}

}
