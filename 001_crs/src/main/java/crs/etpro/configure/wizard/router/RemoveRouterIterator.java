/*
 * Supplies the page sequence for the remove-router wizard: an overview, an optional device-choice
 * page, the removal page and a summary. The constructor builds all four pages once, with the same
 * help id. getPanels assembles them on each call and leaves out the choice page when the
 * constructor's flag is false. Back navigation is disabled, and instantiate creates nothing.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.wizards.AbstractGenericIterator;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.WizardDescriptor;

public class RemoveRouterIterator extends AbstractGenericIterator {
    
    private OverviewPage page0_overviewPage = null;
    private ChooicesPage page1_chooices = null;
    private RemoveOperationPage page2_removeOperationPage = null;
    private SummaryPage page3_summaryPage = null;
    
    /**
     * Passed to every page; it is already set when the constructor body runs, because field
     * initializers execute first.
     */
    public String idHelp = "crs.etpro.configure.deleteRouter";
    
    private boolean m_chooseDevice = true;
    /**
     * Never changed from false; it is handed to the summary page.
     */
    private boolean isCancelEnabled = false;
    
    public RemoveRouterIterator(boolean chooseDevice, ResourceBundle resource) {
        m_chooseDevice = chooseDevice;
        
        String overviewPageTitle =              resource.getString("LBL_RemoveRouter_Overview_Title");
        String overviewPageShortDescription =   resource.getString("LBL_RemoveRouter_Overview_SDescr");
        String overviewPageLongDescription =    resource.getString("LBL_RemoveRouter_Overview_LDescr");
        
        String summaryPageTitle =               resource.getString("LBL_RemoveRouter_Summary_Title");
        String summaryPageShortDescription =    resource.getString("LBL_RemoveRouter_Summary_SDescr");
        String summaryPageLongDescription =     resource.getString("LBL_RemoveRouter_Summary_LDescr");
        
        page0_overviewPage = new OverviewPage(overviewPageTitle, overviewPageShortDescription, overviewPageLongDescription, idHelp);
        page1_chooices = new ChooicesPage(resource, idHelp);
        page2_removeOperationPage = new RemoveOperationPage(resource, idHelp);
        page3_summaryPage = new SummaryPage(summaryPageTitle, summaryPageShortDescription, summaryPageLongDescription, idHelp, isCancelEnabled);
    }
    
    @Override
    public boolean hasPrevious() {
        // Returning false means no page offers a way back, so the removal page cannot be entered
        // again through Back.
        return false;
    }
    
    @Override
    public WizardDescriptor.Panel[] getPanels(int index) {
        // The index is not used. For example, with chooseDevice false the result is overview,
        // removal and summary, three panels.
        ArrayList<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();
        list.add(page0_overviewPage);
        
        if (m_chooseDevice) {
            list.add(page1_chooices);
        }
        
        list.add(page2_removeOperationPage);
        list.add(page3_summaryPage);
        
        return list.toArray(new WizardDescriptor.Panel[list.size()]);
    }
    
    @Override
    public Set instantiate() throws IOException {
        return Collections.EMPTY_SET;
    }

    @Override
    public void initialize(WizardDescriptor wizard) {
        // Stores the descriptor in the field inherited from AbstractGenericIterator.
        this.wizard = wizard;
    }
    
    @Override
    public void uninitialize(WizardDescriptor wizard) {
    }

}
