/*
 * Sets up the wizard for adding a web server, with a page to define it and then one to configure
 * it. It also sets a localized title and stores the caller's setup in m_selectedSetup.
 */
package crs.etpro.configure.wizard.webserver;

import crs.etpro.configure.wizard.NewGsmWebServerIterator;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.WizardDescriptor;

public class NewWebServerWizard extends AbstractWebServerWizard {

    public NewWebServerWizard(Setup selectedSetup) {
	super(new NewGsmWebServerIterator(RESOURCE_BUNDLE, DefineWebServerPage.class, ConfigureWebServerPage.class));
	setTitle(RESOURCE_BUNDLE.getString("LBL_NewWebServer_Title"));
	this.m_selectedSetup = selectedSetup;

	setButtonListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Other results are ignored here; only a cancel result hands the original event to
		// verifyCommand.
		if ((NewWebServerWizard.this.getValue() == WizardDescriptor.CANCEL_OPTION)) {
		    NewWebServerWizard.this.verifyCommand(e);
		}
	    }
	});
    }
}
