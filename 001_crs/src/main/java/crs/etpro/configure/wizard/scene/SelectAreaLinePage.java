/*
 * Wizard page that lists the area/line entries a scene may be configured on and lets the user tick
 * the ones to configure. readSettings fills the table from the scene wizard bean, computing the
 * valid entries once and caching them in the bean. storeSettings writes the selection back.
 * getComponent must run before readSettings, isValid and storeSettings, because they all use the
 * panel it builds.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.configure.wizard.SelectAreaLinePanel;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

/**
 * Page for choosing which area/line entries of the scene are configured; the scene counterpart of
 * group/SelectAreaLinePage, reading the scene wizard bean.
 */
public class SelectAreaLinePage
        extends AbstractWizardPage
        implements WizardDescriptor.FinishablePanel
{

    private ResourceBundle RESOURCE_BUNDLE = ConfigureSceneWizard.RESOURCE_BUNDLE;
    private GenericPanel component = null;
    private SelectAreaLinePanel centralPanel = null;
    private String name = RESOURCE_BUNDLE.getString("LBL_CSW_SelectAreaLinePage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CSW_SelectAreaLinePage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CSW_SelectAreaLinePage_DescrText");

    public SelectAreaLinePage(String idHelp) {
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        // Built once and reused each time the wizard shows the page.
        if (component == null) {
            centralPanel = new SelectAreaLinePanel();
            // Each click on the table can change the selection, so listeners are told to ask
            // isValid again.
            centralPanel.getTable().addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    fireChangeEvent();
                }
            });
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    @Override
    public void readSettings(Object settings) {
        ConfigureSceneWizard w = (ConfigureSceneWizard) settings;
        centralPanel.setContextLabel(w.getContext());
        centralPanel.setLabels(w.sceneWizardBean.getSceneDescription().getSceneIndex(),
                w.sceneWizardBean.getSceneDescription().getSceneName());
        // Computed only while the bean has no valid entries, so going back and forth keeps the
        // same list.
        if (w.sceneWizardBean.getValidAreaLine().isEmpty()) {
            // the scene can be configured on the area/lines of its central, as a group of its application
            // (local or global, by the scene's flag: a wizard opened on this page has no application type yet)
            w.sceneWizardBean.setValidAreaLine(ConfigureWizardsUtils.getAreaLine(w.sceneWizardBean.getIdCentrale(),
                    CoreUtils.getSceneApplicationType(w.sceneWizardBean.getSceneDescription().getSceneFlagsGlobal())));
        }
        centralPanel.setTable(w.sceneWizardBean.getValidAreaLine(), w.sceneWizardBean.getAreaLineToConfigure());
    }

    @Override
    public void storeSettings(Object settings) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard) settings;
        // Going back keeps the bean's earlier selection; Next, Finish and any other option store
        // the current one.
        if (wd.getValue() == WizardDescriptor.PREVIOUS_OPTION) {
            return;
        }
        wd.sceneWizardBean.setAreaLineToConfigure(centralPanel.getAreaLineSelected());
    }

    @Override
    public boolean isValid() {
        // Next and Finish need at least one selected entry.
        return !centralPanel.getAreaLineSelected().isEmpty();
    }

    @Override
    public boolean isFinishPanel() {
        // Finish is offered on this page, not only on the last one.
        return true;
    }
}
