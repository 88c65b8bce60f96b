/*
 * Wizard for defining a new GSM device. Its pages come from NewGsmWebServerIterator, which is
 * given DefineGsmPage and ConfigureGsmPage. It keeps the selected setup, sets the localized title,
 * and calls verifyCommand when the cancel option is chosen.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.NewGsmWebServerIterator;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.WizardDescriptor;

public class NewGsmWizard extends AbstractGsmWizard {

    public NewGsmWizard(Setup selectedSetup) {
        super(new NewGsmWebServerIterator(RESOURCE_BUNDLE, DefineGsmPage.class,
                ConfigureGsmPage.class));

        TITLE = RESOURCE_BUNDLE.getString("LBL_NewGsm_Title");
        setTitle(TITLE);

        m_selectedSetup = selectedSetup;

        setButtonListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Only the cancel option reaches verifyCommand. Other button presses are ignored
                // by this listener.
                if (getValue() == WizardDescriptor.CANCEL_OPTION) {
                    verifyCommand(e);
                }
            }
        });
    }
}
