package crs.etpro.configure.wizard.webserver;

import crs.etpro.configure.wizard.gsm.AuthDefinePanel;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;

public class DefineDeleteWebServerPage extends AbstractWizardPage
        implements WizardDescriptor.ValidatingPanel {

    protected GenericPanel m_component = null;
    protected AuthDefinePanel m_centralPanel = null;
    protected DeviceBean m_deviceBean = null;
    /**
     * Default message for a setup with no web server; validate overwrites it on a lookup error, so
     * later failures show that text.
     */
    protected String msg = RESOURCE_BUNDLE.getString("LBL_DeleteWebServer_ErrorHasNotWebServer");

    public DefineDeleteWebServerPage(ResourceBundle resource) {
        super(resource);
    }

    public DefineDeleteWebServerPage(ResourceBundle resource, String idHelp) {
        this(resource);
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        if (m_component == null) {
            String title = RESOURCE_BUNDLE.getString("LBL_DeleteGsm_DefinePageTitle");
            String name = RESOURCE_BUNDLE.getString("LBL_DeleteWebServer_DefinePageSDesc");
            String descrText = RESOURCE_BUNDLE.getString("LBL_DeleteWebServer_DefinePageLDesc");
            m_centralPanel = new AuthDefinePanel(false, false);
            m_component = new GenericPanel(title, name, descrText, m_centralPanel);
        }
        return m_component;

    }

    /**
     * Validate the choose Delete Gsm Wizard definition panel fields
     *
     * * @throws WizardValidationException if something is wrong with the
     * inserted settings
     */
    @Override
    public void validate() throws WizardValidationException {
        List<DeviceBean> resultItem = new ArrayList<DeviceBean>();
        Setup selectedSetup = m_centralPanel.getSelectedSetup();
        DeviceDescription selectedDescrription = null;
        try {
            // Function blocks of type 580 are looked up for the selected setup; an empty result
            // means the setup has no web server to delete.
            resultItem = CoreUtils.getPlantLibrary().getIndexHandler().getIndexDeviceFBs(selectedSetup.getChiavePrimaria(), 580);
        } catch (ModelException ex) {
            msg = RESOURCE_BUNDLE.getString("LBL_GsmValidation_GenericError");
            throw new WizardValidationException(m_component, msg, msg);
        }
        if (resultItem.isEmpty()) {
            throw new WizardValidationException(m_component, msg, msg);
        }
        // Only the first result is kept when several are returned.
        m_deviceBean = resultItem.get(0);



    }

    @Override
    public void readSettings(Object settings) {
        DeleteWebServerWizard gsmWizard = (DeleteWebServerWizard) settings;
        updateSetups(gsmWizard.getWizardBean());
    }

    /**
     * Populates the selection box of the setup selection panel with the
     * registered setup in the opened gsm. If necessary also sets the active
     * setup
     *
     * @param gsmBean the wizard bean
     */
    protected void updateSetups(WebServerWizardBean gsmBean) {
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
        DeleteWebServerWizard wd = (DeleteWebServerWizard) settings;
        WebServerWizardBean rb = wd.getWizardBean();
        rb.setSelectedSetup(m_centralPanel.getSelectedSetup());
        rb.setDeviceBean(m_deviceBean);
    }
}
