/*
 * Page showing the area and line to be configured next, taken from the head of the bean's
 * area/line list. It is shown only when the user moves forward with more than one pair pending. It
 * becomes valid once the shared asynchronous-operation manager reports that its operation has
 * finished.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.wizard.CurrentAreaLinePanel;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;
import crs.utils.tuple.Pair;

import java.awt.Component;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

public class CurrentAreaLinePage extends AbstractWizardPage implements IWizardPageState{
    
// <editor-fold defaultstate="collapsed" desc=" Variable declarations ">
    private ResourceBundle RESOURCE_BUNDLE = ConfigureSceneWizard.RESOURCE_BUNDLE;
    
    private GenericPanel component = null;
    private CurrentAreaLinePanel centralPanel = null;
    
    private String name = RESOURCE_BUNDLE.getString("LBL_CSW_CurrentAreaLinePage_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CSW_CurrentAreaLinePage_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CSW_CurrentAreaLinePage_DescrText");
    
// </editor-fold>
    
    public CurrentAreaLinePage(){}
    
    public CurrentAreaLinePage(String idHelp){
        this();
        this.idHelp=idHelp;
    }

    @Override
    public Component getComponent(){
        if(component==null){
            centralPanel = new CurrentAreaLinePanel();
            component = new GenericPanel(name, title, descrText, centralPanel);
        }

        return component;
    }
    
    @Override
    public void readSettings(Object settings){
        ConfigureSceneWizard wd = (ConfigureSceneWizard)settings;
        centralPanel.setContextLabel(wd.getContext());
        centralPanel.setLabels(wd.sceneWizardBean.getSceneDescription().getSceneIndex(), 
                        wd.sceneWizardBean.getSceneDescription().getSceneName());
        // The list must be non-empty; the first element of the pair is the area and the second is
        // the line.
        Pair<Integer,Integer> currentAreaLine = wd.sceneWizardBean.getAreaLineToConfigure().get(0);
        centralPanel.setArea(Pair.get1(currentAreaLine));
        centralPanel.setLine(Pair.get2(currentAreaLine));
    }
    
    @Override
    public void storeSettings(Object settings){}
    
    @Override
    public boolean isPageShowable(final WizardDescriptor wizardDescriptor) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard)wizardDescriptor;
        // Going back always skips this page.
        if(wd.getValue()==WizardDescriptor.PREVIOUS_OPTION){
            return false;
        }
        // With a single remaining pair the page is skipped, since that pair needs no separate
        // announcement.
        return wd.sceneWizardBean.getAreaLineToConfigure().size()>1;
    }

    @Override
    public boolean isValid() {
        // Validity comes from a global singleton, so Next stays disabled until the asynchronous
        // operation it tracks has finished.
        return FinishedAsyncOpManager.getInstance().isFinishedAsyncOp();
    }
    
}
