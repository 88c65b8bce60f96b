package crs.etpro.configure.wizard.webserver;

import crs.etpro.configure.wizard.DeleteGsmWebServerIterator;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.WizardDescriptor;

public class DeleteWebServerWizard extends AbstractWebServerWizard {

    /**
     * Creates a specific "delete web server" wizard instance
     *
     * @param selectedSetup the current setup
     */
    public DeleteWebServerWizard(Setup selectedSetup) {
        // The iterator builds the define page and then the progress page from these classes.
        super(new DeleteGsmWebServerIterator(RESOURCE_BUNDLE,
                DefineDeleteWebServerPage.class, DeleteWebServerProgressPage.class));
        setTitle(RESOURCE_BUNDLE.getString("LBL_DeleteWebServer_OverviewPageSDesc"));
        m_selectedSetup = selectedSetup;

        // manage the "cancel button" according to the wizard
        // current panel
        setButtonListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Only the cancel option triggers verifyCommand; other buttons pass through
                // unchanged.
                if (getValue() == WizardDescriptor.CANCEL_OPTION) {
                    verifyCommand(e);
                }
            }
        });
    }
}
