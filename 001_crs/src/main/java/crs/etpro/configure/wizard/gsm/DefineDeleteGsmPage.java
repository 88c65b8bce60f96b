/*
 * Provides the setup-selection page of the GSM delete wizard. getComponent lazily builds a
 * GenericPanel around an AuthDefinePanel, and readSettings fills that panel's setup and catalog
 * lists from the wizard's GsmWizardBean. validate requires the chosen setup to already have a GSM
 * device description and turns it into a DeviceBean. storeSettings writes the selected setup,
 * catalog item and that DeviceBean back to the bean. The fields are protected so a subclass can
 * reuse the lookup and storage logic with its own texts and wizard type.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;

/**
 *
 * Inner panel class
 */
public class DefineDeleteGsmPage extends AbstractWizardPage implements WizardDescriptor.ValidatingPanel {

    /**  GUI central panel **/
    protected GenericPanel m_component = null;
    /**Inner panel**/
    protected AuthDefinePanel m_centralPanel = null;
    /**deviceBean**/
    protected DeviceBean m_deviceBean = null;

    /**Default Constructor**/
    public DefineDeleteGsmPage(ResourceBundle resource) {
        super(resource);
    }

    /**
     * Constructor
     * @param idHelp
     */
    public DefineDeleteGsmPage(ResourceBundle resource, String idHelp) {
        this(resource);
        this.idHelp = idHelp;
    }


    @Override
    public Component getComponent() {
        // Built once and then reused. m_centralPanel is created only here, so readSettings,
        // validate and storeSettings depend on this having run first.
        if (m_component == null) {
            //page titles
            String title = RESOURCE_BUNDLE.getString("LBL_DeleteGsm_DefinePageTitle");
            String name = RESOURCE_BUNDLE.getString("LBL_DeleteGsm_DefinePageSDesc");
            String descrText = RESOURCE_BUNDLE.getString("LBL_DeleteGsm_DefinePageLDesc");

            //inner authentication panel
            m_centralPanel = new AuthDefinePanel(false, false);

            //genericPanel
            m_component = new GenericPanel(title,name,descrText,m_centralPanel);
        }
        return m_component;
    }

    public void validate() throws WizardValidationException {
        validateSetupHasGsm();
    }

    /**
     * Checks that the selected setup has a gsm
     * @throws WizardValidationException
     */
    private void validateSetupHasGsm () throws WizardValidationException {
        try {
            // A null description means the setup has no GSM device and blocks the page. A non-null
            // one is converted into the DeviceBean that storeSettings later hands to the wizard
            // bean.
            DeviceDescription dd = DbUtils.getIntComDeviceDescription(m_centralPanel.getSelectedSetup());
            //has not GSM
            if (dd == null){
                String msg = RESOURCE_BUNDLE.getString("LBL_AuthGsmConfigure_ErrorHasNotGsm");
                throw new WizardValidationException(m_component,msg,msg);
            }
            else{
                try{
                    m_deviceBean = CoreUtils.getDeviceBean(dd);
                }
                catch(ModelException ex){
                    // The ModelException detail is dropped; the user sees only this fixed text.
                    throw new WizardValidationException(m_component,"error","error: no deviceBean");
                }

            }
        } catch (SQLException ex) {
           // SQL failures are both reported to ErrorManager and turned into a validation failure,
           // so the wizard cannot advance past a failed lookup.
           ErrorManager.getDefault().notify(ex);
           String msg = RESOURCE_BUNDLE.getString("LBL_GsmValidation_GenericError");
           throw new WizardValidationException(m_component,msg,msg);
        }
    }

    public void readSettings(Object settings) {
        DeleteGsmWizard wd = (DeleteGsmWizard) settings;
        // Both lists are rebuilt from the bean on every visit to the page.
        updateSetups(wd.getGsmWizardBean());
        updateCatalog(wd.getGsmWizardBean());
    }

    protected void updateSetups(GsmWizardBean bean) {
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

    /**
     * Clearing first keeps repeated readSettings calls from adding the same catalog items twice.
     */
    protected void updateCatalog(GsmWizardBean bean) {
        //clears
        m_centralPanel.clearCatalogItemModel();
        //adds all
        for (CatalogItem catalogItem : bean.getListComunicators()) {
            m_centralPanel.addCatalogItem(catalogItem);
        }
    }

    public void storeSettings(Object settings) {
        DeleteGsmWizard wd = (DeleteGsmWizard) settings;
        GsmWizardBean rb = wd.getGsmWizardBean();
        rb.setSelectedSetup(m_centralPanel.getSelectedSetup());
        rb.setSelectedCatalogItem(m_centralPanel.getSelectedCatalogItem());
        // Holds whatever the last successful validate resolved, or null if validate never
        // succeeded.
        rb.setDeviceBean(m_deviceBean);
    }
}
