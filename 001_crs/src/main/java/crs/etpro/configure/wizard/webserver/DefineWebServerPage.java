package crs.etpro.configure.wizard.webserver;

import crs.etpro.configure.wizard.AbstractGsmWebServerWizardBean;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.Setup;

import java.awt.Component;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;

/**
 * The web server wizard definition page. This page lets the user choose the
 * setup of the web server.
 *
 */
public class DefineWebServerPage extends AbstractWizardPage
        implements WizardDescriptor.ValidatingPanel {

    private GenericPanel m_component = null;
    private WebServerDefinePanel m_centralPanel = null;

    public DefineWebServerPage(ResourceBundle resource) {
        super(resource);
    }

    public DefineWebServerPage(ResourceBundle resource, String idHelp) {
        this(resource);
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        if (m_component == null) {
            String title = RESOURCE_BUNDLE.getString("LBL_NewGsm_DefinePageTitle");
            String name = RESOURCE_BUNDLE.getString("LBL_NewWebServer_DefinePageSDesc");
            String descrText = RESOURCE_BUNDLE.getString("LBL_NewWebServer_DefinePageLDesc");
            m_centralPanel = new WebServerDefinePanel();
            m_component = new GenericPanel(title, name, descrText, m_centralPanel);
        }

        return m_component;
    }

    /**
     * No validation is performed on this page
     */
    @Override
    public void validate() throws WizardValidationException {
    }

    /**
     * loads the data from the given object into the panel
     *
     * @param settings - WizardDescriptor
     */
    @Override
    public void readSettings(Object settings) {
        AbstractWebServerWizard gsmWizard = (AbstractWebServerWizard) settings;
        updateSetups(gsmWizard.getWizardBean());
    }

    /**
     * Populates the selection box of the setup selection panel with the
     * registered setup in the opened gsm. If necessary also sets the active
     * setup
     *
     * @param gsmBean the wizard bean
     */
    private void updateSetups(AbstractGsmWebServerWizardBean gsmBean) {
        // Clearing first keeps the combo box from listing setups twice when the page is shown
        // again.
        m_centralPanel.clearSetup();
        // iterates through the setup registered in the knx plant to create setup combo box
        for (Setup setup : gsmBean.getListSetup()) {
            m_centralPanel.addSetup(setup);
        }
        // update the selection in the setup combo box in the case a selection was changed
        // in the previous panel
        if (gsmBean.getSelectedSetup() != null
                && !gsmBean.getSelectedSetup().equals(m_centralPanel.getSelectedSetup())) {
            m_centralPanel.setSelectedSetup(gsmBean.getSelectedSetup());
        }

    }

    @Override
    public void storeSettings(Object settings) {
        AbstractWebServerWizard gsmWizard = (AbstractWebServerWizard) settings;
        WebServerWizardBean gsmBean = gsmWizard.getWizardBean();
        // store the selected setup in the wizard bean
        gsmBean.setSelectedSetup(m_centralPanel.getSelectedSetup());
    }
}
