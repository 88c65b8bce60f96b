/*
 * Delete-scene wizard page that shows a SelectScenePanel over the current plant's setups and
 * preselects the bean's scene. When the user leaves forward, it stores the chosen scene as the
 * wizard's bean and locks Cancel. The panel must exist, through getComponent, before readSettings
 * or storeSettings run.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;

import java.awt.Component;
import java.util.ResourceBundle;

/**
 * Page of the delete-scene wizard that shows the scene to delete (the selected one, which the
 * user may change) and asks to confirm; Cancel is disabled once it is passed.
 */
public class SelectDeleteScenePage extends AbstractWizardPage {

    private ResourceBundle RESOURCE_BUNDLE = ConfigureSceneWizard.RESOURCE_BUNDLE;
    private final String descrText;
    private GenericPanel component = null;
    private SelectScenePanel centralPanel = null;

    public SelectDeleteScenePage(String descrText, String idHelp) {
        this.descrText = descrText;
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        if (component == null) {
            centralPanel = new SelectScenePanel();
            // The name is read-only here, so getScene returns the chosen scene without renaming
            // it.
            centralPanel.setEnabledValue(false);
            component = new GenericPanel(RESOURCE_BUNDLE.getString("LBL_CSW_DeleteScenePage_Name"),
                    RESOURCE_BUNDLE.getString("LBL_CSW_DeleteScenePage_Title"), descrText, centralPanel);
        }
        return component;
    }

    @Override
    public boolean isValid() {
        // Valid before the panel exists; afterwards only while a scene is selected.
        return centralPanel == null || centralPanel.getScene() != null;
    }

    @Override
    public void readSettings(Object settings) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard) settings;
        centralPanel.setConfigureSceneModel(CoreUtils.getCurrentPlant().getCentrali(), wd.sceneWizardBean.getSceneDescription());
        // Tells listeners to check isValid again, since the refilled lists may hold no scene.
        fireChangeEvent();
    }

    @Override
    public void storeSettings(Object settings) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard) settings;
        // Back and Cancel leave the bean and the Cancel button untouched.
        if (wd.getValue() == ConfigureSceneWizard.PREVIOUS_OPTION || wd.getValue() == ConfigureSceneWizard.CANCEL_OPTION) {
            return;
        }
        wd.setWizardBean(centralPanel.getScene());
        wd.getCancelButton().setEnabled(false);
    }
}
