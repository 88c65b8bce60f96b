package crs.etpro.configure.wizard.group;

import crs.etpro.configure.wizard.AbstractConfigureIterator;
import crs.etpro.configure.wizard.SelectWirelessInterfacePage;
import crs.etpro.configure.wizard.SynchronizeWirelessDevicesPage;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.util.ArrayList;
import java.util.List;

import org.openide.WizardDescriptor;

/**
 * Iterator that configures the functional blocks of an existing group: overview, group info, then
 * for each selected area/line the functional block page, the wireless pages and the summary.
 * Subclasses replace the overview, summary and info pages and put their own pages in front.
 */
public class ConfigureGroupIterator extends AbstractConfigureIterator {

    /**
     * Protected so subclasses can replace the overview, summary and info pages.
     */
    protected OverviewPage page_start;
    protected SummaryPage page_end;
    protected SelectInfoGroupPage page_infoGroup;

    private SelectAreaLinePage page_selectAreaLine;
    private CurrentAreaLinePage page_currentAreaLine;
    private ConfigureFBPage page_configureFB;
    private SelectWirelessInterfacePage page_selectInterface;
    private SynchronizeWirelessDevicesPage page_synchWD;

    public ConfigureGroupIterator(String idHelp) {
        initPage(idHelp);
        // the functional block page talks to the bus, so Back is disabled while it works
        addToProcedureEnvironment(page_configureFB);
    }

    public ConfigureGroupIterator() {
        this("crs.etpro.configure.addDeleteGroups");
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
                idHelp, false);
        page_selectAreaLine = new SelectAreaLinePage(idHelp);
        page_currentAreaLine = new CurrentAreaLinePage(idHelp);
        page_configureFB = new ConfigureFBPage(idHelp);
        page_selectInterface = new SelectWirelessInterfacePage();
        page_synchWD = new SynchronizeWirelessDevicesPage();
    }

    /**
     * Appends the area/line choice, the functional block pages (looping back to the current
     * area/line page while area/lines remain), the wireless pages when the group application has
     * interfaces, and the summary.
     */
    protected void configureFBPanels(List<WizardDescriptor.Panel> list) {
        // The area/line pages are added only when the group info gives a valid area/line.
        if (page_infoGroup.haveValidAreaLine()) {
            list.add(page_selectAreaLine);
            list.add(page_currentAreaLine);
            list.add(page_configureFB);
            // When the wizard has just stepped past the functional block page and area/lines
            // remain, the index goes back to the current area/line page. The next area/line is
            // then handled before the wireless pages and the summary.
            if (index == list.size() && page_configureFB.haveNextAreaLine()) {
                this.index = list.indexOf(page_currentAreaLine);
            }
        }
        if (page_infoGroup.hasInterfaces()) {
            list.add(page_selectInterface);
            // The list is rebuilt on each getPanels call, so the synchronization page follows the
            // interfaces currently selected.
            if (page_selectInterface.hasInterfacesSelected()) {
                list.add(page_synchWD);
            }
        }
        list.add(page_end);
    }

    @Override
    public WizardDescriptor.Panel[] getPanels(int index) {
        List<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();
        list.add(page_start);
        list.add(page_infoGroup);
        configureFBPanels(list);
        return list.toArray(new WizardDescriptor.Panel[list.size()]);
    }
}
