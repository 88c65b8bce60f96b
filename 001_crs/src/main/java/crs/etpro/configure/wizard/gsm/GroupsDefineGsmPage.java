/*
 * Reuses DefineDeleteGsmPage's check that the setup already has a GSM, its list filling and its
 * DeviceBean resolution for the groups wizard. It changes only the page texts and the wizard type
 * cast in readSettings and storeSettings. The selected setup must therefore already carry a GSM
 * device before this page lets the wizard continue.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.wizards.GenericPanel;

import java.awt.Component;
import java.util.ResourceBundle;

public class GroupsDefineGsmPage extends DefineDeleteGsmPage {
    /**Default Constructor**/
    public GroupsDefineGsmPage(ResourceBundle resource) {
        super(resource);
    }

    /**
     * Constructor
     * @param idHelp
     */
    public GroupsDefineGsmPage(ResourceBundle resource, String idHelp) {
        this(resource);
        this.idHelp = idHelp;
    }


    @Override
    public Component getComponent() {
        // Overrides the parent only to swap in the groups texts. Panel construction and the
        // inherited flags stay the same as on the delete page.
        if (m_component == null) {
            // page titles
            String title = RESOURCE_BUNDLE.getString("LBL_GroupsGsm_DefinePageTitle");
            String name = RESOURCE_BUNDLE.getString("LBL_GroupsGsm_DefinePageSDesc");
            String descrText = RESOURCE_BUNDLE.getString("LBL_GroupsGsm_DefinePageLDesc");

            // inner authentication panel
            m_centralPanel = new AuthDefinePanel(false, false);

            // genericPanel
            m_component = new GenericPanel(title, name, descrText, m_centralPanel);
        }
        return m_component;
    }

    @Override
    public void readSettings(Object settings) {
        // Casting to GroupsWizard means this page fails with ClassCastException if it is placed in
        // any other wizard.
        GroupsWizard wd = (GroupsWizard) settings;
        updateSetups(wd.getGsmWizardBean());
        updateCatalog(wd.getGsmWizardBean());
    }

    @Override
    public void storeSettings(Object settings) {
        GroupsWizard wd = (GroupsWizard) settings;
        GsmWizardBean rb = wd.getGsmWizardBean();
        rb.setSelectedSetup(m_centralPanel.getSelectedSetup());
        rb.setSelectedCatalogItem(m_centralPanel.getSelectedCatalogItem());
        // Set by the inherited validate; it stays null if validation never succeeded.
        rb.setDeviceBean(m_deviceBean);
    }
}
