/*
 * Wizard page that asks the scene listeners to identify themselves when the page is entered and
 * learns them when the page is left. It then marks the scene as set. readSettings and
 * storeSettings both compute the partitioned scene index as the scene index plus an offset that
 * depends on the central and the application type. m_hasOpProblem is set when identification fails
 * in readSettings and is checked in storeSettings, so learning is skipped after a failure.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.wizard.MessagePanel;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;

import java.awt.Component;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

public class ConfigureScenePage extends AbstractWizardPage implements IWizardPageState, WizardDescriptor.FinishablePanel{
    
// <editor-fold defaultstate="collapsed" desc=" Variable declarations ">
    private ResourceBundle RESOURCE_BUNDLE = ConfigureSceneWizard.RESOURCE_BUNDLE;
    
    private GenericPanel component = null;
    private MessagePanel centralPanel = null;
    
    private String name = RESOURCE_BUNDLE.getString("LBL_CSW_ConfigureScenePage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CSW_ConfigureScenePage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CSW_ConfigureScenePage_DescrText");
    
    /**
     * Reset at each readSettings; true only when identification threw a ModelException.
     */
    private boolean m_hasOpProblem;
    
// </editor-fold> 

    public ConfigureScenePage(){}
    
    public ConfigureScenePage(String idHelp){
        this();
        this.idHelp=idHelp;
    }

    @Override
    public Component getComponent(){
        if(component==null){
            centralPanel = new MessagePanel();
            component = new GenericPanel(name, title, descrText, centralPanel);
        }

        return component;
    }
    
    @Override
    public void readSettings(Object settings){
        ConfigureSceneWizard wd = (ConfigureSceneWizard)settings;
        m_hasOpProblem=false;
        // Leaves FINISH as the only closing option while this page is shown.
        wd.setListClosingOptions(new Object[]{ WizardDescriptor.FINISH_OPTION });
        SceneDescription scene = wd.sceneWizardBean.getSceneDescription();
        centralPanel.setLabels(scene.getSceneName(), scene.getSceneIndex());
        centralPanel.setContext(wd.getContext());
        centralPanel.setMessage(RESOURCE_BUNDLE.getString("LBL_CSW_ConfigureScenePanel_Text"));

        ConfiguratorBean.ApplicationType at = CoreUtils.getSceneApplicationType(scene.getSceneFlagsGlobal());
        try {
            int offset = CoreUtils.getPlantLibrary().getSceneIndexHandler().getIndexOffset(scene.getIdCentraleByMe(), at);
            // The offset partitions the index space, e.g. scene index 5 with offset 100 gives 105.
            int sceneIndexPart = scene.getSceneIndex() + offset;
            // Identification runs only when there are function blocks to configure; otherwise the
            // panel shows the no-function-block message instead.
            if(wd.sceneWizardBean.hasFbToConfigure()){
                CoreUtils.getPlantLibrary().getSceneIndexHandler()
                            .identifySceneListeners(scene.getIdCentraleByMe(), sceneIndexPart);
            } else {
                centralPanel.setMessage(RESOURCE_BUNDLE.getString("LBL_CSW_ConfigureScenePanel_NoFbToConfigure"));
            }
        } catch (ModelException ex) {
            m_hasOpProblem = true;
            ErrorManager.getDefault().notify(ex);
        }

        // Marking the bean as set makes isPageShowable return false afterwards, so the page is
        // shown only once.
        wd.sceneWizardBean.setSetted(true);
    }
    
    @Override
    public void storeSettings(Object settings){
        ConfigureSceneWizard wd = (ConfigureSceneWizard)settings;

        SceneDescription scene = wd.sceneWizardBean.getSceneDescription();
        ConfiguratorBean.ApplicationType at = CoreUtils.getSceneApplicationType(scene.getSceneFlagsGlobal());
        try {
            int offset = CoreUtils.getPlantLibrary().getSceneIndexHandler()
                                                        .getIndexOffset(scene.getIdCentraleByMe(), at);
            int sceneIndexPart = scene.getSceneIndex() + offset;

            // Learning only follows a successful identification and needs function blocks to
            // configure.
            if(!m_hasOpProblem && wd.sceneWizardBean.hasFbToConfigure()){
                CoreUtils.getPlantLibrary().getSceneIndexHandler()
                        .learnSceneListeners(scene.getIdCentraleByMe(), sceneIndexPart);
            }
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        
        wd.sceneWizardBean.setSetted(true);
    }
    
    @Override
    public boolean isPageShowable(final WizardDescriptor wizardDescriptor) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard)wizardDescriptor;
        return !wd.sceneWizardBean.isSetted();
    }

    @Override
    public boolean isFinishPanel() {
        return true;
    }

}
