/*
 * Supplies the pages of the scene-deletion wizard: an overview, a scene selection page, a progress
 * page backed by database scene storage, and a summary page that appears only once the wizard
 * index passes the selection step. The page objects are created once as fields and reused on every
 * getPanels call.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.wizard.AbstractConfigureIterator;
import crs.etpro.configure.wizard.AbstractConfigureWizard;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.modules.db.SceneStorage;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.GroupListenerHandler;
import crs.etpro.modules.db.index.IPersistenceScene;

import java.util.ArrayList;

import org.openide.WizardDescriptor;

public final class DeleteSceneIterator extends AbstractConfigureIterator {
    
    /**
     * Declared before the page fields because field initializers run in textual order; if it were
     * placed later, the pages would receive null.
     */
    public String idHelp = "crs.etpro.configure.deleteScene";

    private OverviewPage          page_start             = new OverviewPage(
                RESOURCE_BUNDLE.getString("LBL_DeleteSW_OverviewPageTitle"),
                RESOURCE_BUNDLE.getString("LBL_DeleteSW_OverviewPageSDescr"),
                RESOURCE_BUNDLE.getString("LBL_DeleteSW_OverviewPageLDescr"), idHelp);
    private SummaryPage           page_end               = new SummaryPage(
                RESOURCE_BUNDLE.getString("LBL_DeleteSW_SummaryPageTitle"),
                RESOURCE_BUNDLE.getString("LBL_DeleteSW_SummaryPageSDescr"),
                RESOURCE_BUNDLE.getString("LBL_DeleteSW_SummaryPageLDescr"),
                idHelp,
                false);
    private SelectDeleteScenePage page_selectScene       = new SelectDeleteScenePage(
                RESOURCE_BUNDLE.getString("LBL_CSW_DeleteScenePage_DescrText") + "\n" +
                RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteScenePage_DescrText"), idHelp);
    private ProgressDeleteScenePage page_progress        = new ProgressDeleteScenePage(buildPersistenScene(), idHelp);
    
    public WizardDescriptor.Panel[] getPanels(int index) {
        ArrayList<WizardDescriptor.Panel> l = new ArrayList<WizardDescriptor.Panel>();
        l.add(page_start);
        l.add(page_selectScene);
        l.add(page_progress);

        // The summary page is appended only from index 2 on, so on the first two pages the list
        // has three entries.
        if(index > 1){
            // Past the progress page (index above 2), an anomalous configuration replaces the
            // summary description with an error message; the change stays on the reused page
            // object.
            if(index > (l.size()-1) && ((AbstractConfigureWizard)wizard).hasAnomalusConfigure()){
                String errorMsg=RESOURCE_BUNDLE.getString("LBL_CSW_ProgressDeletePage_ErrorMsg");
                page_end.setDescription(errorMsg);
            }
            l.add(page_end);
        }

        return l.toArray(new WizardDescriptor.Panel[l.size()]);
    }
    
    /**
     * Gives the progress page storage built on the current database factory, with its own
     * GroupListenerHandler.
     */
    private IPersistenceScene buildPersistenScene(){
        IGenericDbFactory dbFactory = Utils.findDBFactory();
        return new SceneStorage(dbFactory, new GroupListenerHandler());
    }
    
}
