/*
 * Builds the GSM groups wizard around a GroupsIterator, stores the chosen setup and sets the
 * dialog title. Its button listener calls verifyCommand only when the chosen option is Cancel.
 * finishOperation does no work, since the progress page sends the changes.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.WizardDescriptor;

public class GroupsWizard extends AbstractGsmWizard
{

	/**
	 * Wizard constructor
	 * @param selectedSetup 
	 * 		setup instance
	 */
	public GroupsWizard(Setup selectedSetup)
	{
		// Set the iterator
		super(new GroupsIterator(RESOURCE_BUNDLE));
		
		// set Title
		TITLE = RESOURCE_BUNDLE.getString("LBL_GroupsGsm_Title");    
		setTitle(TITLE);
		m_selectedSetup = selectedSetup;
		setButtonListener(new ActionListener()
        {
			@Override
            public void actionPerformed(ActionEvent e)
            {
				if(getValue() == WizardDescriptor.CANCEL_OPTION)
				{
	                verifyCommand(e);
				}
            }
        });	
		
	}
	
	@Override
	public void finishOperation() throws ICommand.CommandException {
	}
	
}
