/*
 * Builds the page sequence for creating a group: an overview, the new-group page, then either a
 * failure summary or the group-info page followed by the function-block panels. The pages are
 * created once, in the constructor. getPanels checks the new-group page on every call, so the
 * sequence switches to the failure branch as soon as that page reports that the plant's device
 * limit is reached.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.util.ArrayList;
import java.util.List;

import org.openide.WizardDescriptor;

public class CreateGroupIterator extends ConfigureGroupIterator {

    private NewGroupPage page_newGroup;

    public CreateGroupIterator(String idhelp) {
        super(idhelp);
        // Runs after super(idhelp), so these assignments replace any values the superclass
        // constructor gave the inherited page fields.
        initPage(idhelp);

    }

    public CreateGroupIterator() {
        this("crs.etpro.configure.newGroup");
    }

    private void initPage(String idhelp) {

        this.page_start = new OverviewPage(RESOURCE_BUNDLE.getString("LBL_CreateGW_OverviewPageTitle"), RESOURCE_BUNDLE.getString("LBL_CreateGW_OverviewPageSDescr"),
                RESOURCE_BUNDLE.getString("LBL_CreateGW_OverviewPageLDescr"), idhelp);

        this.page_end = new SummaryPage(RESOURCE_BUNDLE.getString("LBL_CreateGW_SummaryPageTitle"), RESOURCE_BUNDLE.getString("LBL_CreateGW_SummaryPageSDescr"),
                RESOURCE_BUNDLE.getString("LBL_CreateGW_SummaryPageLDescr"), idhelp);

        this.page_infoGroup = new SelectInfoGroupPage(RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_Name"), RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_Title"),
               RESOURCE_BUNDLE.getString("LBL_GW_SelectInfoGroupPage_DescrText"),  idhelp);

        this.page_newGroup = new NewGroupPage(idhelp);


    }

    @Override
    public WizardDescriptor.Panel[] getPanels(int indexWizard) {
        List<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();
        list.add(page_start);
        list.add(page_newGroup); // this is the first panel when the user wants to configure or modify a group
        if (page_newGroup.isMaxNumOfDevReached()) { // The max number of devices in the bymeCentrale was reached,
            // so a SummaryPage is set to complete the operation
            SummaryPage page_end_fail = new SummaryPage(RESOURCE_BUNDLE.getString("LBL_CreateGW_SummaryPageTitle"), RESOURCE_BUNDLE.getString("LBL_CreateGW_SummaryPageSDescr"),
                    RESOURCE_BUNDLE.getString("MSG_Reached_Max_Number_Of_Devices_In_ByMeCentrale_Summary")  );
            list.add(page_end_fail);
        } else { // Wizard config of group to continue.
            list.add(page_infoGroup);
            // The superclass appends the remaining configuration panels after the info page, so
            // they always come last.
            configureFBPanels(list);
        }

        return list.toArray(new WizardDescriptor.Panel[list.size()]);
    }
}
