package crs.etpro.configure.wizard.webserver;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;

/**
 * Base of the web server wizards; the wizard bean it holds is the one object every page reads from
 * and writes to, so pages must fetch it through getWizardBean rather than create their own.
 */
public abstract class AbstractWebServerWizard extends AbstractWizardDescriptor {

    public static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    /**
     * Gsm wizard shared constants
     */
    protected static String CONTEXT = RESOURCE_BUNDLE.getString("LBL_GSM_Context");
    /**
     * The gsm wizard title
     */
    protected static String TITLE = RESOURCE_BUNDLE.getString("LBL_NewGsm_Title");
    /**
     * The gsm wizard fixed dimension *
     */
    public static final int SIZE_WIDTH = 630;
   
    /**
     * Width and height are applied together when the wizard is opened; the dialog size is fixed at
     * 630 by 520.
     */
    public static final int SIZE_HEIGHT = 520;
    /**
     * Gsm wizard bean shared among wizard panels
     */
    protected WebServerWizardBean m_webServerBean = new WebServerWizardBean();
    /**
     * The current selected setup, may be null when a wizard is open for
     * creating a new gsm device. Concrete wizard sub class should provide a way
     * to access this field.
     */
    protected Setup m_selectedSetup = null;

    /**
     * Creates a generic wizard instance
     */
    public AbstractWebServerWizard(WizardDescriptor.Iterator<WizardDescriptor> wizardIterator) {
        super(wizardIterator);
    }

    /**
     * Sets default value for the new wizard
     */
    public void  setDefaultValue () {
        
        // select the relative setup on setup selection combo
        m_webServerBean.setSelectedSetup(m_selectedSetup);

    }

    /**
     * Action to execute when "stop button" is pressed
     */
    protected void verifyCommand(ActionEvent e) {
        // While no cancel option is among the closing options, pressing stop only shows a message
        // and the running operation goes on; otherwise the async operation is stopped.
        if (getCancelButtonInClosingOptions() == null) {
            String message =
                    "<html><p>"
                    + RESOURCE_BUNDLE.getString("LBL_CUW_NoCancelCommand")
                    + "</p>";
            JOptionPane.showMessageDialog(null, message, TITLE, JOptionPane.INFORMATION_MESSAGE);
        } else {
            CoreUtils.stopAsyncOpAndLogException();
        }
    }

    /**
     * Configure the setups of the new gsm wizard bean
     */
    @Override
    public void setupInitialData() {
        // The setup list is reloaded from the current plant on every call, and the default
        // selection is applied only after the list is set.
        Impianto currentPlant = CoreUtils.getCurrentPlant();
        m_webServerBean.setListSetup(currentPlant.getCentrali());
        setDefaultValue();
    }

    public WebServerWizardBean getWizardBean() {
        return m_webServerBean;
    }

    @Override
    public void finishOperation() throws ICommand.CommandException {
        // Finishing reloads the current plant so the devices added or removed by the pages are
        // visible afterwards.
        CoreUtils.updateCurrentPlant();
    }

    @Override
    public void cancelOperation() {
        // No cancel operation is needed for now
    }
     public void openWizard(boolean modal) {
       super.openWizardAndManageExceptions(modal, new Dimension(SIZE_WIDTH, SIZE_HEIGHT));
    }

}
