package crs.etpro.configure.wizard;

import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared across the GSM/web server wizard pages: chosen setup, connected device and the step
 * that failed.
 */
abstract public class AbstractGsmWebServerWizardBean {

    private List<Setup> m_listSetup = new ArrayList<Setup>();
    private Setup m_selectedSetup;
    /**
     * -1 means no error; any step index 0 or above marks the run as failed.
     */
    private int m_stepError = -1;
    private Boolean m_completed = false;
    private DeviceBean m_deviceBean = null;

    public Setup getSelectedSetup() {
        return m_selectedSetup;
    }

    public void setSelectedSetup(Setup setup) {
        m_selectedSetup = setup;
    }

    public int getStepError() {
        return m_stepError;
    }

    public void setStepError(int stepError) {
        this.m_stepError = stepError;
    }

    public Boolean getCompleted() {
        return m_completed;
    }

    public void setCompleted(Boolean completed) {
        this.m_completed = completed;
    }

    public List<Setup> getListSetup() {
        return m_listSetup;
    }

    public void setListSetup(List<Setup> listSetup) {
        // The list is stored by reference, not copied; a null here replaces the empty default.
        this.m_listSetup = listSetup;
    }

    public Boolean hasError() {
        return m_stepError > -1;
    }

    /**
     * ritorna l'oggetto che racchiude tutte le informazioni relative al device connesso
     * 
     * @return <b>DeviceBean</b> contenente le informazioni relative al device connesso
     */
    public DeviceBean getDeviceBean() {
        return m_deviceBean;
    }

    /**
     * imposta il parametro <code>m_deviceBean</code> con le informazioni del device connesso
     * 
     * @param gsmDeviceBean oggetto da impostare che contiene le informazioni del device connesso
     */
    public void setDeviceBean(DeviceBean gsmDeviceBean) {
        this.m_deviceBean = gsmDeviceBean;
    }

}
