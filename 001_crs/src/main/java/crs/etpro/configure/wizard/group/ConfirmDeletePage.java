package crs.etpro.configure.wizard.group;

import crs.etpro.configure.wizard.MessagePanel;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;

import java.awt.Component;
import java.util.ResourceBundle;

/**
 * The confirm delete page.
 *
 */
public class ConfirmDeletePage extends AbstractWizardPage {
    private ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
    private GenericPanel component = null;
    private MessagePanel centralPanel = null;
    private String name = RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteGroupPage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteGroupPage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteGroupPage_Text");

    /**
     * Creating the page.
     */
    public ConfirmDeletePage() {
    }

    /**
     * Creating the page.
     * @param idhelp the string which explains the help info
     */
    public ConfirmDeletePage(String idhelp) {
        // Chains to the default constructor so the field defaults from the bundle are set before
        // idHelp.
        this();
        idHelp = idhelp;
    }

    /**
     * Creating the page.
     *
     * @param name the page name
     * @param title the page title
     * @param descrText the page description
     * @param idhelp the string which explains the help info
     */
    public ConfirmDeletePage(String name, String title, String descrText,
                            String idhelp) {
        this(idhelp);
        this.title = title;
        this.descrText = descrText;
        this.name = name;
    }

    /**
     * Component for showing.
     *
     * @return the component.
     */
    @Override
    public Component getComponent() {
        if (component == null) {
            centralPanel = new MessagePanel();
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    /**
     * Check if the current state is valid
     *
     * @return a boolean, true if the current state is valid, the false otherwise
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Shows the group to be deleted and the confirmation message.
     * @param settings      the wizard
     */
    public void readSettings(Object settings) {
        ConfigureGroupWizard wd = (ConfigureGroupWizard) settings;
        // centralPanel is created in getComponent, so this assumes the component was requested
        // first.
        centralPanel.setContext(wd.getContext());
        // Reads the bean directly, so the delete selection must have been stored into it by an
        // earlier page.
        centralPanel.setLabels(wd.groupWizardBean.getGroupName(), wd.groupWizardBean.getGroupIndex());
        centralPanel.setMessage(RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteGroupPage_Text"));
    }

    /**
     * Disables the cancel button when moving forward.
     * @param settings  the wizard
     */
    public void storeSettings(Object settings) {
        ConfigureGroupWizard wd = (ConfigureGroupWizard) settings;

        // The cancel button stays active when going back or cancelling; moving forward disables
        // it, since no cancel is offered after confirming a delete.
        if (wd.getValue() == ConfigureGroupWizard.PREVIOUS_OPTION || wd.getValue() == ConfigureGroupWizard.CANCEL_OPTION) {
        } else {
            wd.getCancelButton().setEnabled(false);
        }
    }
}
