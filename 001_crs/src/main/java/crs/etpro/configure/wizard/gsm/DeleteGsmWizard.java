/*
 * Builds the GSM delete wizard on a DeleteGsmWebServerIterator given the DefineDeleteGsmPage and
 * DeleteGsmProgressPage classes. It sets the title and keeps the passed setup as the preselected
 * one. A button listener routes Cancel presses through verifyCommand.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.DeleteGsmWebServerIterator;
import crs.etpro.db.table.Setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.WizardDescriptor;

/**
 *Delete GSM Wizard
 *
 */
public class DeleteGsmWizard extends AbstractGsmWizard {

    /**
     * Constructor
     */
    public DeleteGsmWizard(Setup selectedSetup){
    	super(new DeleteGsmWebServerIterator(RESOURCE_BUNDLE, DefineDeleteGsmPage.class,DeleteGsmProgressPage.class));

        setTitle(RESOURCE_BUNDLE.getString("LBL_DeleteGsm_Title"));
        this.m_selectedSetup = selectedSetup;

        //register action listener
        setButtonListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                // Only the Cancel option is intercepted; any other button value passes through
                // without action.
                if(getValue() == WizardDescriptor.CANCEL_OPTION){
                    verifyCommand(e);
                }
            }
        });
    }
}
