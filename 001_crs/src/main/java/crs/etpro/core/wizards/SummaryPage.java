package crs.etpro.core.wizards;

import org.openide.WizardDescriptor;

/**
 * Main class for finish panel of the wizard
 * 
 */
public class SummaryPage extends OverviewPage implements WizardDescriptor.FinishablePanel {
    /**
     * Defaults to true, so the Cancel button stays enabled unless a constructor passes false.
     */
    private boolean isCancelPanel = true;

    /**
     * Default constructor generate new Instance of SummaryPage
     * @param stepName
     * @param stepTitle
     * @param stepDescription
     */
    public SummaryPage(String stepName, String stepTitle, String stepDescription) {
        super(stepName, stepTitle, stepDescription);
    }

    /**
     * Constructor with additional param isCancelPanel
     * @param stepName
     * @param stepTitle
     * @param stepDescription
     * @param isCancelPanel  - define if the wizard's cancel button is enabled on this panel
     */
    public SummaryPage(String stepName, String stepTitle, String stepDescription, boolean isCancelPanel) {
        this(stepName, stepTitle, stepDescription);
        // Set after the delegating constructor so it overrides the default of true.
        this.isCancelPanel = isCancelPanel;
    }

    /**
     * Constructor with additional string constant - identifier of help page
     * @param stepName
     * @param stepTitle
     * @param stepDescription
     * @param helpIdConstant - string constant which identifies help page in help system
     */
    public SummaryPage(String stepName, String stepTitle, String stepDescription, String helpIdConstant) {
        this(stepName, stepTitle, stepDescription);
        idHelp = helpIdConstant;
    }

    /**
     * Constructor with additional string constant - identifier of help page and boolean parameter for the cancel button
     * @param stepName
     * @param stepTitle
     * @param stepDescription
     * @param helpIdConstant - string constant which identifies help page in help system
     * @param isCancelPanel  - define if the wizard's cancel button is enabled on this panel
     */
    public SummaryPage(String stepName, String stepTitle, String stepDescription, String helpIdConstant, boolean isCancelPanel) {
        this(stepName, stepTitle, stepDescription, helpIdConstant);
        this.isCancelPanel = isCancelPanel;
    }

    /**
     * @return this panel always is finish panel
     */
    public boolean isFinishPanel() {
        // Always true, so Finish is offered on this page whatever the wizard state.
        return true;
    }

    @Override
    public void readSettings(Object settings) {
        // The settings object must be an AbstractWizardDescriptor; any other type throws
        // ClassCastException.
        AbstractWizardDescriptor wd = (AbstractWizardDescriptor) settings;
        // Runs each time the page is shown, so the cancel state is applied again on every visit.
        wd.setCancelEnabled(isCancelPanel);
    }
}
