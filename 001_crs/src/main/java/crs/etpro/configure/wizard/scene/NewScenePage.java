package crs.etpro.configure.wizard.scene;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.model.knx.beans.ConfiguratorBean;

import java.util.List;

/**
 * Info page of the new-scene wizard: like InfoScenePage, but before the scene is saved it gets
 * the first free scene index of its setup.
 */
public class NewScenePage extends InfoScenePage {

    public NewScenePage(String idHelp) {
        super(idHelp);
    }

    @Override
    public void storeSettings(Object settings) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard) settings;
        // On Previous or Cancel no index is taken, so backing out leaves the scene as it was.
        if (wd.getValue() != ConfigureSceneWizard.PREVIOUS_OPTION && wd.getValue() != ConfigureSceneWizard.CANCEL_OPTION) {
            SceneDescription scene = wd.sceneWizardBean.getSceneDescription();
            if (wd.sceneWizardBean.getIdCentrale() == null) {
                // opened with no central selected: the scene's central is the one its info page shows
                wd.sceneWizardBean.setIdCentrale(scene.getIdCentraleByMe());
            }
            // The index is assigned once: passing the page again keeps the index already given.
            if (scene.getSceneIndex() == null) {
                // the bean's application is the local scene unless the wizard was opened for a global one
                ConfiguratorBean.ApplicationType appType = ConfiguratorBean.ApplicationType.values()[wd.sceneWizardBean.getIdAppType()];
                scene.setSceneFlagsGlobal(CoreUtils.getSceneFlagGlobal(appType));
                List<Integer> free = CoreUtils.getFreeIndex(wd.sceneWizardBean.getIdCentrale(), appType.ordinal());
                // When the setup has no free index, the scene stays without one.
                if (!free.isEmpty()) {
                    scene.setSceneIndex(free.get(0));
                    wd.sceneWizardBean.setIndex(free.get(0));
                }
            }
        }
        super.storeSettings(settings);
    }
}
