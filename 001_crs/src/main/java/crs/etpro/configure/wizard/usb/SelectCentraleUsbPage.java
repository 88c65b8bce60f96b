/*
 * Lets the user pick the central, catalog item, address and USB configuration mode. getComponent
 * must run before readSettings, since it creates the panel that readSettings fills with the bean's
 * setups, communicators and current mode. storeSettings copies the panel's selections back into
 * the bean unless the user is going back.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Setup;

import java.awt.Component;
import java.util.List;
import java.util.ResourceBundle;

public class SelectCentraleUsbPage extends AbstractWizardPage {

    private String name = RESOURCE_BUNDLE.getString("LBL_ConfigureUW_SelectCentraleUsbPage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_ConfigureUW_SelectCentraleUsbPage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_ConfigureUW_SelectCentraleUsbPage_DescrText");
    private GenericPanel component = null;
    private SelectCentraleUsbPanel selectCentraleUsbPanel = null;

    public SelectCentraleUsbPage(ResourceBundle resourceBundle){
        super(resourceBundle);
    }

    public SelectCentraleUsbPage(ResourceBundle resourceBundle, String idHelp) {
        this(resourceBundle);
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        // The panel and description are built only once, so the [mode1] placeholder is replaced a
        // single time.
        if (component == null) {
            selectCentraleUsbPanel = new SelectCentraleUsbPanel();
            descrText = descrText.replace("[mode1]", RESOURCE_BUNDLE.getString("LBL_CUW_SelectCentraleUsbPage_ModeSimple"));
            component = new GenericPanel(name, title, descrText, selectCentraleUsbPanel);
        }
        return component;
    }

    @Override
    public void readSettings(Object settings) {
        ConfigureUsbWizard cw = (ConfigureUsbWizard) settings;
        List<Setup> setups = cw.configureUsbWizardBean.getListSetup();
        List<CatalogItem> catalogItems = cw.configureUsbWizardBean.getListComunicators();
        SelectCentraleUsbPanel.UsbConfigurationMode usbConfMode = cw.configureUsbWizardBean.getConfigurationMode();
        selectCentraleUsbPanel.setSelectCentraleUsbModel(setups, catalogItems, usbConfMode);
    }

    @Override
    public void storeSettings(Object settings) {
        ConfigureUsbWizard cw = (ConfigureUsbWizard) settings;
        // Going back leaves the bean unchanged, so choices made on this visit are not saved.
        if (cw.getValue() == ConfigureUsbWizard.PREVIOUS_OPTION) {
            return;
        }
        cw.configureUsbWizardBean.setAddress(selectCentraleUsbPanel.getAddress());
        cw.configureUsbWizardBean.setCatalogItemId(selectCentraleUsbPanel.getIdCatalog());
        cw.configureUsbWizardBean.setIdCentraleByMe(selectCentraleUsbPanel.getIdCentrale());
        cw.configureUsbWizardBean.setConfigurationMode(selectCentraleUsbPanel.getUsbConfigurationMode());
    }

    /**
     * Delegates to the panel, so getComponent must have been called first or this throws
     * NullPointerException.
     */
    public boolean isSetAsConfigurator() {
        return selectCentraleUsbPanel.isSetAsConfigurator();
    }

}
