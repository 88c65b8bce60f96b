package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.WizardDescriptor;

/**
 * Authentication wizard class.
 * It creates a wizard with the following structure:
 * <br> OverviewPage -> AuthDefinePage -> AuthProgressPage -> SummaryPage
 * 
 */

public class AuthenticationWizard extends AbstractGsmWizard {

  /**
   * Initiate the iteracions of the wizard
   * also set the wizard title, and action listener.
   * @param selectedSetup
   */

  public AuthenticationWizard(Setup selectedSetup) {
    super(new AuthenticationIterator(RESOURCE_BUNDLE));

    TITLE = RESOURCE_BUNDLE.getString("LBL_AuthGsm_Title");

    setTitle(TITLE);

    m_selectedSetup = selectedSetup;

    //set the wizard button listener
    setButtonListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Only the Cancel button triggers verifyCommand; all other buttons use the default wizard
        // handling.
        if(getValue() == WizardDescriptor.CANCEL_OPTION){
          verifyCommand(e);
        }
      }      
    });

  }

  /**
   * Nothing happens on Finish, since the progress page has already written the device and the
   * database.
   */
  @Override
  public void finishOperation() throws ICommand.CommandException {}
}
