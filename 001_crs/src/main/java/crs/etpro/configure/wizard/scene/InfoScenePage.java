/*
 * Lets the user enter the scene's description and saves it at once when the wizard moves forward.
 * getComponent builds the InfoScenePanel and re-validates on each key release in the name field.
 * readSettings makes sure the wizard has a SceneWizardBean and fills the panel with the current
 * plant's centrali and the bean's scene. storeSettings puts the edited scene into the bean and
 * runs a SaveSceneCommand. The hasListener and hasInterfaces checks answer true whenever the data
 * needed to decide is missing.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.controller.GatewayController;
import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.core.commands.SaveSceneCommand;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneDescription;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

public class InfoScenePage extends AbstractWizardPage implements IScenePegeInfo{
    
    private ResourceBundle RESOURCE_BUNDLE=ConfigureSceneWizard.RESOURCE_BUNDLE;

    private GenericPanel                    component                = null;
    private InfoScenePanel                  centralPanel             = null;
    private String                          name                = RESOURCE_BUNDLE.getString("LBL_CSW_InfoScenePage_Name");
    private String                          title               = RESOURCE_BUNDLE.getString("LBL_CSW_InfoScenePage_Title");
    private String                          descrText           = RESOURCE_BUNDLE.getString("LBL_CSW_InfoScenePage_DescrText");

    /**
     * The last wizard seen by readSettings or storeSettings; hasInterfaces uses it to fall back to
     * the bean's scene.
     */
    private ConfigureSceneWizard wd;

    public InfoScenePage(){
    }
    
    public InfoScenePage(String idHelp) {
        this();
        this.idHelp=idHelp;
    }
    
    private KeyListener textListener=new KeyAdapter(){
        public void keyReleased(KeyEvent e) {
            fireChangeEvent();
        }
    };
    
    public Component getComponent() {
        if (component==null) {
           centralPanel=new InfoScenePanel();
           centralPanel.getNameTextField().addKeyListener(textListener);
           component=new GenericPanel(name,title,descrText,centralPanel);
        }
        return component;
    }
    
    /**
     * Valid before the panel exists; once it exists, a scene with a non-empty name is required.
     */
    public boolean isValid() {
        if (centralPanel==null) return true;
        if(centralPanel.getScene()==null) return false;

        String sceneName=centralPanel.getScene().getSceneName();
        return sceneName!=null && !"".equals(sceneName);
    }

    public void readSettings(Object settings) {
        wd = (ConfigureSceneWizard) settings;
        Impianto plant=CoreUtils.getCurrentPlant();
        // Creates the bean only when none exists, so later visits keep the earlier scene.
        if(wd.sceneWizardBean == null){
            wd.sceneWizardBean = new SceneWizardBean();
        }
        centralPanel.setConfigureSceneModel(plant.getCentrali(), wd.sceneWizardBean.getSceneDescription());
    }

    public void storeSettings(Object settings) {
        wd = (ConfigureSceneWizard)settings;
        // Going back or cancelling returns before anything is saved.
        if(wd.getValue()==ConfigureSceneWizard.PREVIOUS_OPTION ||
           wd.getValue()==ConfigureSceneWizard.CANCEL_OPTION){
           return;
        }

        SceneDescription sceneDescription = centralPanel.getScene();
        wd.sceneWizardBean.setSceneDescription(sceneDescription);
                                   
        // Drops the commands this page queued before and puts the save at position 0, so a revisit
        // does not queue a second save.
        wd.commands.removeAllCommands(this);
        wd.commands.add(new SaveSceneCommand(sceneDescription), 0, this);

        boolean exeAll = WizardUtil.executeAll(wd);
        // If execution reports failure, the wizard window is hidden.
        if(!exeAll){
            SwingUtilities.getWindowAncestor(component).setVisible(false);
        }
        //disabilito il bottone cancel
        wd.getCancelButton().setEnabled(false);
        // Commands are cleared after running, so later steps start from an empty list.
        wd.commands.clear();

    }

    public boolean hasListener() {
        if(centralPanel!=null && centralPanel.getScene()!=null){
            return ConfigureWizardsUtils.sceneDescriptionHasListener(centralPanel.getScene().getIdCentraleByMe());
        } else {
            return true;
        }
    }
    /**
     * Starts from true, so a missing panel or scene counts as having interfaces; the panel's scene
     * is preferred, then the bean's.
     */
    public boolean hasInterfaces(){
        boolean hasInterface=true;
        new GatewayController();
        if(centralPanel!=null){
            SceneDescription scene=centralPanel.getScene()!=null?centralPanel.getScene():
                                   (wd!=null && wd.sceneWizardBean!=null ? wd.sceneWizardBean.getSceneDescription() : null);
            if(scene!=null){
                hasInterface=ConfigureWizardsUtils.hasInterfaces(scene);
            }
        }
        return hasInterface;
    }
}
