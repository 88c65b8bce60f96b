/*
 * Wizard that runs the GSM group-monitoring pages of MonitorGroupsIterator for one selected setup.
 * It sets the localized title and calls verifyCommand when the cancel option is chosen.
 * finishOperation does nothing, because the monitoring work itself runs on the progress page.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.WizardDescriptor;

public class MonitorGroupsWizard extends AbstractGsmWizard {

    public MonitorGroupsWizard(Setup selectedSetup) {
        super(new MonitorGroupsIterator(RESOURCE_BUNDLE));

        TITLE = RESOURCE_BUNDLE.getString("LBL_MonitorGroupsGsm_Title");
        setTitle(TITLE);

        m_selectedSetup = selectedSetup;

        setButtonListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Only the cancel option triggers verifyCommand. Other buttons pass through
                // without further action here.
                if (getValue() == WizardDescriptor.CANCEL_OPTION) {
                    verifyCommand(e);
                }
            }
        });
    }


	@Override
	public void finishOperation() throws ICommand.CommandException {
	}


}
