/*
 * Builds the ordered page list for the scene configuration wizard, growing it only as far as the
 * requested index needs. The constructor creates every page once through initPage, so each call to
 * getPanels reuses the same objects and list.indexOf can find them. getPanels starts with the
 * overview and info pages. Once past the info page it adds the define, progress and configure
 * pages, the area/line pages, optional wireless interface pages and the summary, each chosen from
 * state held by those pages or by the wizard. hasInterfaces and isContextMenu, set through their
 * setters, decide where the interface-page choice comes from.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.wizard.AbstractConfigureIterator;
import crs.etpro.configure.wizard.AbstractConfigureWizard;
import crs.etpro.configure.wizard.SelectWirelessInterfacePage;
import crs.etpro.configure.wizard.SynchronizeWirelessDevicesPage;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.modules.db.SceneStorage;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.etpro.modules.db.index.IPersistenceScene;

import java.util.ArrayList;

import org.openide.WizardDescriptor;

public class ConfigureSceneIterator extends AbstractConfigureIterator{
    
// <editor-fold defaultstate="collapsed" desc=" Variable declarations ">
    //iterator page
    protected OverviewPage page_start;
    protected SummaryPage page_end;
    
    protected IScenePegeInfo page_infoScene;
    /**
     * Read only when isContextMenu is true; in that case it alone decides whether the wireless
     * interface pages are added.
     */
    protected boolean hasInterfaces = false;
    /**
     * When false, the info page's own hasInterfaces() decides instead of the hasInterfaces flag.
     */
    protected boolean isContextMenu = false;
    
    private DefineScenePage page_defineScene;
    private ProgressWriteScenePage page_progerssBar;
    private ConfigureScenePage page_configureScene;
    
    private SelectAreaLinePage page_selectAreaLine;
    private CurrentAreaLinePage page_currentAreaLine;
    private AddCommandScenePage page_addCommand;
    
    private SelectWirelessInterfacePage page_selectInterface;
    private SynchronizeWirelessDevicesPage page_synchWD;

// </editor-fold>
    
    public ConfigureSceneIterator(String idHelp){
        // initPage must run first, because page_addCommand is null until it has been created
        // there.
        initPage(idHelp);
        addToProcedureEnvironment(page_addCommand);
    }
    
    public ConfigureSceneIterator(){
        this("crs.etpro.configure.editScene");
    }

    public void sethasInterfaces(boolean withInterfaces){ hasInterfaces=withInterfaces; }
    public void setIsContextMenu(boolean contextMenu){ isContextMenu=contextMenu; }

    /**
     * The synchronization page is appended only after the selection page reports at least one
     * selected interface, so it can never precede the selection.
     */
    protected void addInterfacesPages(ArrayList<WizardDescriptor.Panel> list) {
        list.add(page_selectInterface);
        if(page_selectInterface.hasInterfacesSelected()){
            list.add(page_synchWD);
        }
    }
    
    private void initPage(String idHelp){
        IGenericDbFactory dbFactory = Utils.findDBFactory();
        IPersistenceScene persistenScene = new SceneStorage(dbFactory, new GroupListenerHandler());        
        
        this.page_start = 
                    new OverviewPage(RESOURCE_BUNDLE.getString("LBL_ConfigureSW_OverviewPageTitle"), 
                                            RESOURCE_BUNDLE.getString("LBL_ConfigureSW_OverviewPageSDescr"), 
                                            RESOURCE_BUNDLE.getString("LBL_ConfigureSW_OverviewPageLDescr"),
                                            idHelp);
       
        this.page_end = 
                    new SummaryPage(RESOURCE_BUNDLE.getString("LBL_ConfigureSW_SummaryPageTitle"), 
                                            RESOURCE_BUNDLE.getString("LBL_ConfigureSW_SummaryPageSDescr"), 
                                            RESOURCE_BUNDLE.getString("LBL_ConfigureSW_SummaryPageLDescr"),
                                            idHelp, false);
        
        this.page_infoScene = new InfoScenePage(idHelp);
        this.page_defineScene = new DefineScenePage(idHelp);
        this.page_progerssBar = new ProgressWriteScenePage(persistenScene, idHelp);
        this.page_configureScene = new ConfigureScenePage(idHelp);

        this.page_selectAreaLine = new SelectAreaLinePage(idHelp);
        this.page_currentAreaLine = new CurrentAreaLinePage(idHelp);
        this.page_addCommand = new AddCommandScenePage(idHelp);

        page_selectInterface = new SelectWirelessInterfacePage();
        page_synchWD = new SynchronizeWirelessDevicesPage();
    }

    /**
     * index is the position being requested. Each later page is added only when index lies beyond
     * the page added just before it. For example, index 1 returns just [start, info], since the
     * info page sits at position 1.
     */
    @Override
    public WizardDescriptor.Panel[] getPanels(int index){
        ArrayList<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();

        list.add(page_start);

        list.add(page_infoScene);
        if(index>list.indexOf(page_infoScene)){
            // Without listeners the define, progress and configure pages are skipped entirely, and
            // the summary text is switched to the no-groups message.
            if(page_infoScene.hasListener()){
                list.add(page_defineScene);
                if(index>list.indexOf(page_defineScene) && page_defineScene.isUpdateGroupIndexes()){
                    list.add(page_progerssBar);
                    // The configure page is left out when the wizard reports an anomalous
                    // configuration. The cast assumes the wizard is an AbstractConfigureWizard.
                    if(index>list.indexOf(page_progerssBar) && !((AbstractConfigureWizard)wizard).hasAnomalusConfigure()){
                        list.add(page_configureScene);
                    }
                }
            } else {
                page_end.setDescription(RESOURCE_BUNDLE.getString("LBL_ConfigureSW_SummaryPageLDescrNoGroups"));
            }

            list.add(page_selectAreaLine);
            list.add(page_currentAreaLine);
            list.add(page_addCommand);
            
            // index equal to the list size means moving past the add-command page, which is last
            // so far. If more area/lines remain, the inherited index field is rewound to the
            // current-area-line page, looping those pages. For example, with [start, info, select,
            // current, add] and index 5, this.index becomes 3.
            if(index==list.size() && page_addCommand.haveNextAreaLine()){
                this.index = list.indexOf(page_currentAreaLine);
            }
            
            
            // From a context menu the flag set by sethasInterfaces decides; otherwise the info
            // page decides.
            if(isContextMenu) {
                if(hasInterfaces) addInterfacesPages(list);
            } else {                
                if(page_infoScene.hasInterfaces()){
                    addInterfacesPages(list);
                }
            }

            // An index past every page added so far means the summary is being reached, so the
            // summary text is chosen from the wizard's error flags. Both flags set gives the
            // combined message.
            if(index>list.size()-1){
                String errorMsg="";
                ConfigureSceneWizard w = (ConfigureSceneWizard)this.wizard;
                if(w.hasAnomalusConfigure() && w.hasErrorOnActivators()){
                    errorMsg = RESOURCE_BUNDLE.getString("LBL_CSW_ConfigureListenersActivators_ErrorMsg");
                } else if(w.hasAnomalusConfigure()){
                    errorMsg = RESOURCE_BUNDLE.getString("LBL_CSW_Configure_ErrorMsg");
                } else if(w.hasErrorOnActivators()){
                    errorMsg = RESOURCE_BUNDLE.getString("LBL_CSW_ConfigureActivators_ErrorMsg");
                }
                // The description is overwritten only when an error exists, so the default or
                // no-groups text otherwise stays.
                if(w.hasAnomalusConfigure() || w.hasErrorOnActivators()) page_end.setDescription(errorMsg);
            }

            list.add(page_end);
        }
        
        return list.toArray(new WizardDescriptor.Panel[list.size()]);
    }
    
}
