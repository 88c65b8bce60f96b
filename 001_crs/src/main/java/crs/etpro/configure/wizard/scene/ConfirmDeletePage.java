/*
 * Confirmation page for deleting a scene. readSettings captures the scene description from the
 * wizard bean and shows its name and index. storeSettings disables the cancel button when the user
 * moves forward. haveSceneCommand reports whether the captured scene has buttons or group
 * listeners, so it depends on readSettings having run first.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.wizard.MessagePanel;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.modules.db.index.GroupListenerHandler;

import java.awt.Component;
import java.util.ResourceBundle;

public class ConfirmDeletePage extends AbstractWizardPage {
    
// <editor-fold defaultstate="collapsed" desc=" Variable declarations ">
    private ResourceBundle RESOURCE_BUNDLE = ConfigureSceneWizard.RESOURCE_BUNDLE;
    
    private GenericPanel component = null;
    private MessagePanel centralPanel = null;
    
    /**
     * Set only in readSettings; haveSceneCommand reads it.
     */
    private SceneDescription m_sceneDesc;
    
    private String name = RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteScenePage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteScenePage_Title");;
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteScenePage_DescrText");

    private GroupListenerHandler groupListenerManager = new GroupListenerHandler();
    
//</editor-fold>

    public ConfirmDeletePage(){}
    
    public ConfirmDeletePage(String idHelp){
        this();
        this.idHelp=idHelp;
    }

    @Override
    public Component getComponent() {
        if(component==null){
            centralPanel = new MessagePanel();
            component = new GenericPanel(name, title, descrText, centralPanel);
        }

        return component;
    }

        @Override
    public boolean isValid(){
        return true;
    }

    
    @Override
    public void readSettings(Object settings) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard)settings;
        m_sceneDesc = wd.sceneWizardBean.getSceneDescription();
        centralPanel.setContext(wd.getContext());
        centralPanel.setLabels(m_sceneDesc.getSceneName(), m_sceneDesc.getSceneIndex());
        centralPanel.setMessage(RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteScenePage_Text"));
    }

    @Override
    public void storeSettings(Object settings) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard)settings;
        // Going back or cancelling returns early, leaving the cancel button enabled. Any other
        // value disables it.
        if(wd.getValue()==ConfigureSceneWizard.PREVIOUS_OPTION || wd.getValue()==ConfigureSceneWizard.CANCEL_OPTION){
            return;
        }
        //disabilito cancel
        wd.getCancelButton().setEnabled(false);

    }

    public boolean haveSceneCommand() {
        boolean haveSceneButton = m_sceneDesc.getSceneButtons()!=null && !m_sceneDesc.getSceneButtons().isEmpty();
        // A group whose data yields no listeners counts as having no command.
        boolean haveSceneGroupConfig = m_sceneDesc.getSceneGroup() != null && !groupListenerManager.extractGroupListenersFrom(m_sceneDesc.getSceneGroup().getData()).isEmpty();
        return haveSceneButton || haveSceneGroupConfig;
    }
    
}
