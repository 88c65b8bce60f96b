/*
 * Variant of the scene iterator for creating a new scene. It replaces the overview and summary
 * texts and uses NewScenePage as the info page, while getPanels is inherited unchanged.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

public class CreateSceneIterator extends ConfigureSceneIterator{
    
    /**
     * The implicit super() first runs the parent's no-argument constructor, which builds every
     * page with the edit-scene help id. Only the start, end and info pages are then replaced with
     * this help id.
     */
    public CreateSceneIterator(String idHelp){
        initPage(idHelp);
    }
    
    public CreateSceneIterator(){
        this("crs.etpro.configure.newScene");
    }
    
    /**
     * Private, so it is separate from the parent's initPage rather than an override; the parent's
     * version has already run.
     */
    private void initPage(String idHelp){
        this.page_start = 
                    new OverviewPage(RESOURCE_BUNDLE.getString("LBL_CreateSW_OverviewPageTitle"), 
                                            RESOURCE_BUNDLE.getString("LBL_CreateSW_OverviewPageSDescr"), 
                                            RESOURCE_BUNDLE.getString("LBL_CreateSW_OverviewPageLDescr"),
                                            idHelp);
       
        this.page_end = 
                    new SummaryPage(RESOURCE_BUNDLE.getString("LBL_CreateSW_SummaryPageTitle"), 
                                            RESOURCE_BUNDLE.getString("LBL_CreateSW_SummaryPageSDescr"), 
                                            RESOURCE_BUNDLE.getString("LBL_CreateSW_SummaryPageLDescr"),
                                            idHelp, false);
        
        this.page_infoScene = new NewScenePage(idHelp);
    }
    
}
