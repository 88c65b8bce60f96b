/*
 * Sets up the wizard for editing an existing group. It builds the overview, summary, info-group
 * and new-group pages with the edit titles and the is-new flag set to false. getPanels orders the
 * overview, group-edit and info panels first, then appends the functional block panels from
 * configureFBPanels.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.util.ArrayList;
import java.util.List;

import org.openide.WizardDescriptor;

public class ModifyGroupIterator extends ConfigureGroupIterator {

    private NewGroupPage page_newGroup;
    /**
     * Never changed in this class; field initializers run after super() and before initPage, so
     * both pages receive false.
     */
    private boolean m_isNew = false;

    public ModifyGroupIterator(String idHelp) {
        super(idHelp);
        // Assigns the inherited page fields, replacing whatever the superclass constructor may
        // have set, and adds page_newGroup.
        initPage(idHelp);
    }

    public ModifyGroupIterator() {
        // Uses the editGroup help id when none is given.
        this("crs.etpro.configure.editGroup");
    }

    private void initPage(String idHelp) {
        page_start = new OverviewPage(RESOURCE_BUNDLE.getString("LBL_ConfigureGW_OverviewPageTitle"),
                                      RESOURCE_BUNDLE.getString("LBL_ConfigureGW_OverviewPageSDescr"),
                                      RESOURCE_BUNDLE.getString("LBL_ConfigureGW_OverviewPageLDescr"),
                                      idHelp);
        page_end = new SummaryPage(RESOURCE_BUNDLE.getString("LBL_ConfigureGW_SummaryPageTitle"),
                                   RESOURCE_BUNDLE.getString("LBL_ConfigureGW_SummaryPageSDescr"),
                                   RESOURCE_BUNDLE.getString("LBL_ConfigureGW_SummaryPageLDescr"),
                                   idHelp);

        page_infoGroup = new SelectInfoGroupPage(RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_Name"),
                                                 RESOURCE_BUNDLE.getString("LBL_GW_ViewInfoGroupPage_Title"),
                                                 RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_DescrText"),
                                                 idHelp,m_isNew);

        page_newGroup = new NewGroupPage(RESOURCE_BUNDLE.getString("LBL_GW_NewGroupPage_Name"),
                                         RESOURCE_BUNDLE.getString("LBL_GW_UpdateGroupPage_Title"),
                                         RESOURCE_BUNDLE.getString("LBL_GW_UpdateGroupPage_DescrText"),
                                         m_isNew, idHelp);
    }

    @Override
    public WizardDescriptor.Panel[] getPanels(int index) {
        // The list is rebuilt on each call with the same page objects, and the index argument is
        // not used.
        List<WizardDescriptor.Panel> list = new ArrayList<>();

        ((List) list).add(page_start);
        list.add(page_newGroup);
        list.add(page_infoGroup);

        // Functional block panels are appended after the three fixed pages.
        configureFBPanels(list);

        return list.toArray(new WizardDescriptor.Panel[list.size()]);
    }

}
