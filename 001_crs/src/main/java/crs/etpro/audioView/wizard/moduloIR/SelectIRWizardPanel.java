/*
 * Provides the wizard page where the user picks one IR module. The constructor gathers IR-type
 * devices from each central of the current plant. getComponent builds the visual panel lazily.
 * readSettings copies the descriptor's stored module into that panel, and storeSettings writes the
 * panel's selection back to the descriptor. The iterator calls getIRModules to decide whether the
 * configuration pages are shown.
 */
package crs.etpro.audioView.wizard.moduloIR;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.modules.db.Utils;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class SelectIRWizardPanel extends AbstractWizardPage implements WizardDescriptor.FinishablePanel {

    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");
    private GenericPanel component;
    private SelectIRVisualPanel m_centralPanel = null;
    private List<DeviceDescription> m_moduleIRs;

    public SelectIRWizardPanel() {
        IDeviceDescriptionDao dao = Utils.getTypedDao(IDeviceDescriptionDao.class);
        m_moduleIRs = new ArrayList<DeviceDescription>();
        try {
            // A SQLException stops the loop: devices from centrals already queried stay in the
            // list, and the rest are skipped.
            for (Setup setup : CoreUtils.getCurrentPlant().getCentrali()) {
                m_moduleIRs.addAll(dao.findDeviceWithType(setup.getIdCentraleByMe(), DeviceDescription.IR_TYPE, null, null));
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    @Override
    public Component getComponent() {
        // m_centralPanel stays null until this first call, so readSettings and storeSettings rely
        // on getComponent having run first.
        if (component == null) {
            m_centralPanel = new SelectIRVisualPanel(m_moduleIRs);
            component = new GenericPanel(RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SelectIRPageTitle"),
                    RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SelectIRPageSDesc"),
                    RESOURCE_BUNDLE.getString("LBL_ConfigureIR_SelectIRPageLDesc"), m_centralPanel);
        }
        return component;
    }

    @Override
    public boolean isValid() {
        // The page is always valid, so the user can move on with no selection, and storeSettings
        // then stores whatever getSelectModuleIR returns.
        return true;
    }

    @Override
    public void readSettings(Object settings) {
        ConfigureIRWizardDescriptor wd = (ConfigureIRWizardDescriptor) settings;
        // The restore is skipped when the descriptor's value is the previous or cancel option, or
        // when no module has been stored yet.
        if (wd.getValue() == ConfigureIRWizardDescriptor.PREVIOUS_OPTION
                || wd.getValue() == ConfigureIRWizardDescriptor.CANCEL_OPTION || wd.getModuleIR() == null) {
            return;
        }
        m_centralPanel.setSelectModuleIR(wd.getModuleIR());
    }

    @Override
    public void storeSettings(Object settings) {
        ConfigureIRWizardDescriptor wd = (ConfigureIRWizardDescriptor) settings;
        wd.setModuleIR(m_centralPanel.getSelectModuleIR());
    }

    @Override
    public boolean isFinishPanel() {
        // The wizard may be finished from this page.
        return true;
    }

    /**
     * Returns the internal list itself, not a copy; an empty list makes the iterator leave out the
     * configuration pages.
     */
    public List<DeviceDescription> getIRModules() {
        return m_moduleIRs;
    }
}
