/*
 * Gives the fixed page order for deleting a group: an overview, the group selection, the group
 * info, the progress page and a summary. All pages are created once per iterator and reused on
 * every getPanels call. When the requested step lies past the progress page and the wizard reports
 * an anomalous configuration, the summary description is replaced with an error message before the
 * list is returned.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.wizard.AbstractConfigureIterator;
import crs.etpro.configure.wizard.AbstractConfigureWizard;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.util.ArrayList;

import org.openide.WizardDescriptor;

/**
 * The order of the wizard pages.
 *
 */
public final class DeleteGroupIterator extends AbstractConfigureIterator {

    /**
     * Must stay above the page fields: initializers run in declaration order, so moving it below
     * them would give every page a null help id.
     */
    private String idHelp = "crs.etpro.configure.deleteGroup";
    private OverviewPage page_start = new OverviewPage(RESOURCE_BUNDLE.getString("LBL_DeleteGW_OverviewPageTitle"), RESOURCE_BUNDLE.getString("LBL_DeleteGW_OverviewPageSDescr"),
            RESOURCE_BUNDLE.getString("LBL_DeleteGW_OverviewPageLDescr"), idHelp);
    private SummaryPage page_end = new SummaryPage(RESOURCE_BUNDLE.getString("LBL_DeleteGW_SummaryPageTitle"), RESOURCE_BUNDLE.getString("LBL_DeleteGW_SummaryPageSDescr"),
            RESOURCE_BUNDLE.getString("LBL_DeleteGW_SummaryPageLDescr"), idHelp, false);
    private DeleteGroupPage page_delete = new DeleteGroupPage(idHelp);
    private ViewInfoGroupPage page_infoGroup = new ViewInfoGroupPage(RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_Name"), RESOURCE_BUNDLE.getString("LBL_GW_ViewInfoGroupPage_Title"),
            RESOURCE_BUNDLE.getString("LBL_CSW_ConfirmDeleteGroupPage_Text"), idHelp);
    private ConfirmDeletePage page_confirm = new ConfirmDeletePage(idHelp);
    private ProgressDeletePage page_progress = new ProgressDeletePage(idHelp);

    /**
     * The order of the wizard pages.
     *
     * @param indexPage the index or the step in the wizard
     * @return the array of the wizard descriptor panels.
     */
    @Override
    @SuppressWarnings("unchecked")
    public WizardDescriptor.Panel[] getPanels(int indexPage) {
        ArrayList<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();
        list.add(page_start);
        list.add(page_delete);
        list.add(page_infoGroup);
        list.add(page_progress);

        // At this point the list holds four pages, so the check is indexPage > 3; step 4, the
        // summary, triggers it.
        if (indexPage > list.size() - 1) {
            // Relies on the inherited wizard field holding an AbstractConfigureWizard; any other
            // type throws ClassCastException.
            if (((AbstractConfigureWizard) wizard).hasAnomalusConfigure() == true) {
                String msg2 = RESOURCE_BUNDLE.getString("LBL_GW_ProgressDeletePage_ErrorMsg");
                // The same summary instance is reused and its description is never reset here, so
                // the error text stays on later calls as well.
                page_end.setDescription(msg2);
            }
        }

        // The summary is appended after the check so that it is always the last page, whichever
        // description it carries.
        list.add(page_end);
        return list.toArray(new WizardDescriptor.Panel[list.size()]);
    }
}
