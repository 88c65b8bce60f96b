/*
 * Wizard page where the user picks a configurator (setup) and an area/line for a new energy
 * control device. readSettings loads the configurator by its id and shows the current plant's
 * setups, with that one selected when it is present. It then fills the area/line choice from the
 * area lines the visualization data returns for the selected setup. validate checks, in order,
 * that a setup and an area/line are chosen and that the setup holds neither an energy control nor
 * a control manager yet, and storeSettings writes the chosen area/line and the setup's physical
 * address back into the wizard bean.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.AreaLine;
import crs.etpro.businesslogic.configure.energycontrol.EnergyCommandConfigurationException;
import crs.etpro.businesslogic.configure.energycontrol.IRepositoryUtils;
import crs.etpro.businesslogic.configure.energycontrol.IVisualizationData;
import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.Address;

import java.awt.Component;
import java.util.List;
import java.util.ResourceBundle;
import java.util.SortedSet;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.Lookup;

/**
 * Wizard panel for getting Area/Line to assign to energy command device
 */
public class ECDefinitionPage extends AbstractWizardPage implements WizardDescriptor.ValidatingPanel {
    private ErrorManager errorManager;
    private GenericPanel component = null;
    private ECDefinitionPanel centralPanel = null;
    /**
     * Source of the area lines offered for the selected setup.
     */
    private IVisualizationData visualizationData;
    private IRepositoryUtils repositoryUtils;
    /**
     * Id of the configurator preselected in readSettings. If no setup is loaded for it, or the
     * loaded one is not in the plant, the first setup is chosen instead.
     */
    private Integer idConfigurator;
    
    /**
     * Resolves the visualization data from the global Lookup and the repository utilities from
     * ConfigureWizardsUtils.
     */
    public ECDefinitionPage( ResourceBundle resourceBundle, Integer idConfigurator) {
        this(resourceBundle, idConfigurator,getVisualizationData(), getRepositoryUtils(), ErrorManager.getDefault());
    }

    public ECDefinitionPage( ResourceBundle resourceBundle, Integer idConfigurator, IVisualizationData visualizationData, IRepositoryUtils configuratorUtils, ErrorManager errorManager) {
        super(resourceBundle);
        this.idConfigurator = idConfigurator;
        this.visualizationData = visualizationData;
        this.repositoryUtils = configuratorUtils;
        this.errorManager = errorManager;
    }

    @Override
    public Component getComponent() {
        // Built once. centralPanel is created here, so readSettings, storeSettings and validate
        // depend on getComponent having run first.
        if (component == null) {
            String title = RESOURCE_BUNDLE.getString("LBL_CreateEC_Data_Title");
            String name = RESOURCE_BUNDLE.getString("LBL_CreateEC_Data_Name");
            String descrText = RESOURCE_BUNDLE.getString("LBL_CreateEC_Data_Descr");

            centralPanel = new ECDefinitionPanel(visualizationData);
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        
        return component;
    }
    
    @Override
    public void validate() throws WizardValidationException {
        // validateSetup runs first so that validateConfiguratorNotContainsEcYet receives a
        // non-null setup; the first failing check stops validation.
        validateSetup();
        validateAreaLinea();
        validateConfiguratorNotContainsEcYet();
    }
    private void validateAreaLinea() throws WizardValidationException{
        if (centralPanel.getSelectedAreaLine()==null) {
                String m_msg = RESOURCE_BUNDLE.getString("LBL_CreateEC_Data_Error_DataNotPresent");
                throw new WizardValidationException(component, "Select the Area/Line", m_msg);
        }
    }

    public void validateSetup() throws WizardValidationException {
        Setup selectedSetup = centralPanel.getSelectedSetup();
            if (selectedSetup==null) {
                String m_msg = RESOURCE_BUNDLE.getString("LBL_CreateEC_Data_Error_DataNotPresent");
                throw new WizardValidationException(component, "Select the Configurator", m_msg);
            }
    }

    /**
     * A lookup failure is reported through manageErrors and does not throw, so this check then
     * lets validation pass.
     */
    public void validateConfiguratorNotContainsEcYet() throws WizardValidationException  {
        try {
            Setup selectedSetup = centralPanel.getSelectedSetup();
            if (ConfigureWizardsUtils.isEnergyControlPresentYet(selectedSetup) || ConfigureWizardsUtils.isControlManagerPresentYet(selectedSetup)) {
                String m_msg = RESOURCE_BUNDLE.getString("LBL_CreateEC_Data_Error_TooMuchEcForConfig");
                throw new WizardValidationException(component, "The Configurator is present yet", m_msg);
            }
        } catch (EnergyCommandConfigurationException ex) {
            manageErrors(ex);
        }
    }

    /**
     * An area line already in the bean takes priority over the panel's current selection. Any
     * exception, including a failed cast of settings, is reported rather than thrown.
     */
    @Override
    public void readSettings(Object settings) {
        try {
            AreaLine areaLine = areaLine(energyControlWizzard(settings));
            Setup setup = repositoryUtils.getConfigurator(this.idConfigurator); // controllare che null non sia un caso della wizard
            updateSetupList(setup);
            // Uses the setup that updateSetupList just selected, which may differ from the one
            // loaded by id.
            updateAreaLine(areaLine, centralPanel.getSelectedSetup());
            
        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }
    
    @Override
    public void storeSettings(Object settings) {
        // The configurator address comes from the selected setup's physical address; validate has
        // already rejected a missing setup.
        try {
            AreaLine areaLine = centralPanel.getSelectedAreaLine();
            EnergyControlWizardBean energyControlWizardBean = energyControlWizzard(settings);
            energyControlWizardBean.setAreaLinea(areaLine);
            energyControlWizardBean.setConfAddr(getSelectedSetupAddress());
        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    private Address getSelectedSetupAddress() {
        int phAddr = centralPanel.getSelectedSetup().getPhysicalAddress();
        return new Address(phAddr);
    }

    private AreaLine areaLine(EnergyControlWizardBean rb) {
        AreaLine areaLine = rb.getAreaLine();
        if (areaLine==null) {
            areaLine = centralPanel.getSelectedAreaLine();
        }
        return areaLine;
    }
    
    /**
     * settings must be a NewEnergyControlWizard. Other wizard types fail the cast, which
     * readSettings and storeSettings catch and report.
     */
    private EnergyControlWizardBean energyControlWizzard(Object settings){
        NewEnergyControlWizard wd = (NewEnergyControlWizard)settings;
        return wd.getEnergyControlBean();
    }

    private void updateSetupList(Setup setupToSelect) throws EnergyCommandConfigurationException {
        Impianto plant = CoreUtils.getCurrentPlant();
        List<Setup> setupList = plant.getCentrali();
        Setup toSelect = setupToSelect;
        // Falls back to the first setup when none was loaded or the loaded one is not in the
        // plant. An empty plant list makes get(0) throw, and readSettings reports that.
        if(setupToSelect==null || !setupList.contains(setupToSelect)) toSelect = setupList.get(0);
        
        centralPanel.setSetups(setupList, toSelect);
    }

    private void updateAreaLine(AreaLine areaLineToSelect, Setup setup) throws EnergyCommandConfigurationException {
        // Only the area lines returned for the setup's physical address are looked up here; a
        // given area line is kept even if it is not among them.
        SortedSet<AreaLine> areaLineList = visualizationData.getNotSaiAreaLines(new Address(setup.getPhysicalAddress()));
        AreaLine toSelect = areaLineToSelect;
        // With no given area line, the first in sort order is chosen. If the set is empty, null is
        // set and validateAreaLinea later blocks the wizard.
        if (toSelect == null && !areaLineList.isEmpty()) {
            toSelect = areaLineList.first();
        }
        
        centralPanel.setAreaLine(toSelect);
    }

    public void manageErrors(Throwable ex) {
        errorManager.notify(ex);
    }
    
    private static IRepositoryUtils getRepositoryUtils(){
        return ConfigureWizardsUtils.getRepositoryUtils();
    }
    
    private static IVisualizationData getVisualizationData(){
        return Lookup.getDefault().lookup(IVisualizationData.class);
    }

}
