/*
 * Provides the setup-selection page of the new-GSM wizard. getComponent lazily builds a
 * GenericPanel around an AuthDefinePanel, and readSettings fills it from the NewGsmWizard's
 * GsmWizardBean. validate refuses a setup that already has a GSM device description. storeSettings
 * writes the selected setup and catalog item back to the bean. Unlike the delete page, no
 * DeviceBean is resolved or stored.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;

/**
 * Setup selection page for a new gsm
 *
 */
public class DefineGsmPage extends AbstractWizardPage implements WizardDescriptor.ValidatingPanel {

    /**  GUI central panel **/
    private GenericPanel m_component = null;
    /**Inner panel**/
    private AuthDefinePanel m_centralPanel = null;

    /**Default Constructor**/
    public DefineGsmPage(ResourceBundle resource) {
        super(resource);
    }

    /**
     * Constructor
     * @param idHelp
     */
    public DefineGsmPage(ResourceBundle resource, String idHelp) {
        this(resource);
        this.idHelp = idHelp;
    }


    @Override
    public Component getComponent() {
        // m_centralPanel exists only after this first call, and readSettings, validate and
        // storeSettings all use it.
        if (m_component == null) {
            //page titles
            String title = RESOURCE_BUNDLE.getString("LBL_NewGsm_DefinePageTitle");
            String name = RESOURCE_BUNDLE.getString("LBL_NewGsm_DefinePageSDesc");
            String descrText = RESOURCE_BUNDLE.getString("LBL_NewGsm_DefinePageLDesc");

            //inner authentication panel
            m_centralPanel = new AuthDefinePanel(true, false);

            //genericPanel
            m_component = new GenericPanel(title,name,descrText,m_centralPanel);
        }
        return m_component;
    }

    public void validate() throws WizardValidationException {
        validateSetupHasNotGsm();
    }

    /**
     * Checks that the selected setup has not a gsm
     * @throws WizardValidationException
     */
    private void validateSetupHasNotGsm () throws WizardValidationException {
        // Declared outside the try so the existence check runs only once the lookup has succeeded.
        // A SQLException ends validation with the generic message instead.
        DeviceDescription dd = null;
        try {
            dd = DbUtils.getIntComDeviceDescription(m_centralPanel.getSelectedSetup());
        } catch (SQLException ex) {
           ErrorManager.getDefault().notify(ex);
           String msg = RESOURCE_BUNDLE.getString("LBL_GsmValidation_GenericError");
           throw new WizardValidationException(m_component,msg,msg);
        }
        // This is the reverse of the delete page's check: any existing description blocks creating
        // another GSM on the same setup.
        if (dd != null){
            String msg = RESOURCE_BUNDLE.getString("LBL_NewGsmConfigure_ErrorAlreadyExists");
            throw new WizardValidationException(m_component,msg,msg);
        }
    }

    public void readSettings(Object settings) {
        NewGsmWizard wd = (NewGsmWizard) settings;
        updateSetups(wd.getGsmWizardBean());
        updateCatalog(wd.getGsmWizardBean());
    }

    private void updateSetups(GsmWizardBean bean) {
        //clears
        m_centralPanel.clearSetup();
        //adds all
        for (Setup setup : bean.getListSetup()) {
            m_centralPanel.addSetup(setup);
        }
        //sets selected setup if is set (not null)
        if (bean.getSelectedSetup() != null && !bean.getSelectedSetup().equals(m_centralPanel.getSelectedSetup()) ) {
            m_centralPanel.setSelectedSetup(bean.getSelectedSetup());
        }
    }

    private void updateCatalog(GsmWizardBean bean) {
        //clears
        m_centralPanel.clearCatalogItemModel();
         //adds all
        for (CatalogItem catalogItem : bean.getListComunicators()) {
            m_centralPanel.addCatalogItem(catalogItem);
        }
    }

    public void storeSettings(Object settings) {
        NewGsmWizard wd = (NewGsmWizard) settings;
        GsmWizardBean rb = wd.getGsmWizardBean();
        rb.setSelectedSetup(m_centralPanel.getSelectedSetup());
        // The values are read from the panel at store time, after validate has accepted the
        // selected setup.
        rb.setSelectedCatalogItem(m_centralPanel.getSelectedCatalogItem());
    }

}
