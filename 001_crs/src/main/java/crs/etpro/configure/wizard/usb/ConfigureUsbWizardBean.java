/*
 * Plain data holder shared by the wizard's pages. One instance lives on ConfigureUsbWizard and
 * holds the setup and communicator lists, the chosen central id, catalog item, address and mode,
 * and the run's outcome. The progress pages write the completion flag and the failed step, and
 * isPageShowable and the iterator read them back.
 */
package crs.etpro.configure.wizard.usb;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.Setup;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilizzato per trasferire i dati tra i pannelli.
 */
public class ConfigureUsbWizardBean {

    //Setups
    private List<Setup> m_listSetup = new ArrayList<Setup>();
    
    //Comunicatori USB
    private List<CatalogItem> m_listComunicators = new ArrayList<CatalogItem>();
    
    //Dati
    private Integer m_idCentraleByMe;
    private Integer m_catalogItemId;
    /**
     * Physical address written to the USB device; the cEMI page shows it as four hex digits, so
     * 4353 appears as 0x1101.
     */
    private Integer m_address;
    /**
     * Set to NORMAL by setupInitialData before any page runs.
     */
    private SelectCentraleUsbPanel.UsbConfigurationMode m_configurationMode;
    
    //Completamento wizard.
    //Per capire se indietro sono seguiti dei step di errore. 
    private Boolean m_completed =false;
    /**
     * A value of -1 means no error. manageError stores the progress count of the failing step, so
     * 0 (a failure before the first step) still counts as an error.
     */
    public Integer stepError = -1; //contiene l'indice dello step in cui si verifica l'errore
    
    //Getters and Setters
    public Integer getAddress() {
        return m_address;
    }

    public void setAddress(Integer m_address) {
        this.m_address = m_address;
    }

    public Integer getCatalogItemId() {
        return m_catalogItemId;
    }

    public void setCatalogItemId(Integer m_catalogItem) {
        this.m_catalogItemId = m_catalogItem;
    }

    public Integer getIdCentraleByMe() {
        return m_idCentraleByMe;
    }

    public void setIdCentraleByMe(Integer m_idCentraleByMe) {
        this.m_idCentraleByMe = m_idCentraleByMe;
    }

    public List<CatalogItem> getListComunicators() {
        return m_listComunicators;
    }

    public void setListComunicators(List<CatalogItem> listComunicators) {
        // Stores the given list reference itself. Both lists start as empty ArrayLists, so the
        // getters return non-null unless null is explicitly set.
        this.m_listComunicators = listComunicators;
    }

    public List<Setup> getListSetup() {
        return m_listSetup;
    }

    public void setListSetup(List<Setup> m_listSetup) {
        this.m_listSetup = m_listSetup;
    }

    public SelectCentraleUsbPanel.UsbConfigurationMode getConfigurationMode() {
        return m_configurationMode;
    }

    public void setConfigurationMode(SelectCentraleUsbPanel.UsbConfigurationMode configurationMode) {
        this.m_configurationMode = configurationMode;
    }

    public Boolean isCompleted() {
        return m_completed;
    }

    /**
     * The cEMI page's storeSettings sets this to true only when its progress bar is full;
     * isPageShowable then hides the progress page.
     */
    public void setCompleted(Boolean completed) {
        this.m_completed = completed;
    }
    
    public Boolean hasError(){
        return stepError > -1;
    }
}
