/*
 * Sets up a four-step wizard for deleting an energy control: overview, selection of the energy
 * control, deletion, and summary. The constructor reads all page texts from the given resource
 * bundle and resolves the repository utilities and group configuration services from the default
 * Lookup, passing both to the selection page. getPanels hands the wizard the same four page
 * instances in a fixed order. Finishing creates no objects, and back navigation is limited by
 * hasPrevious.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlGroupsConfiguration;
import crs.etpro.businesslogic.configure.energycontrol.IRepositoryUtils;
import crs.etpro.core.wizards.AbstractGenericIterator;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.WizardDescriptor;
import org.openide.util.Lookup;

/**
 *
 * This class implements the iterator for the wizard to delete an Energy Control
 * 
 * The following are the steps to delete an Energy Control:
 * 	- Overview
 * 	- Select the Energy Control to be deleted
 * 	- Delete the Energy Control
 * 	- Summary
 * 
 */

public class DeleteEnergyControlIterator extends AbstractGenericIterator {

	/**
	 * Help identifier shared by the overview and summary pages.
	 */
	private static final String HELP_ID = "crs.etpro.core.about";

	private static final int REMOVE_EC_INDEX = 2;
	
	private ResourceBundle RESOURCE_BUNDLE;

	private final OverviewPage page0_overviewPage;
	private final SelectedEnergyControlPage page1_selectDevice;
	private final DeleteEnergyControlPage page2_deleteEnergyControl;
	private final SummaryPage page3_summaryPage;
	
	/**
	 * Passed to the selection page so it runs in its deleting mode rather than its configuring
	 * mode.
	 */
	private final boolean isDeletingEC = true; 
	
	public DeleteEnergyControlIterator(ResourceBundle resourceBundle) {
    	RESOURCE_BUNDLE = resourceBundle;
    	
		// Both services are fetched once here; Lookup returns null when no implementation is
		// registered, and the null would reach the selection page unchanged.
		IRepositoryUtils repositoryUtils = getRepositoryUtils();
		IEnergyControlGroupsConfiguration ecGroupsConfiguration = getEnergyControlGroupsConfiguration();
		
		String overviewPageTitle = RESOURCE_BUNDLE.getString("LBL_DeleteEC_OverviewPageTitle");
		String overviewPageShortDescription = RESOURCE_BUNDLE.getString("LBL_DeleteEC_OverviewPageSDescr");
		String overviewPageLongDescription = RESOURCE_BUNDLE.getString("LBL_DeleteEC_OverviewPageLDescr");
		
		String summaryPageTitle = RESOURCE_BUNDLE.getString("LBL_DeleteEC_summary");
		String summaryPageShortDescription = RESOURCE_BUNDLE.getString("LBL_DeleteEC_summaryPageShortDescription");
		String summaryPageLongDescription = RESOURCE_BUNDLE.getString("LBL_DeleteEC_summaryPageLongDescription");
		
		page0_overviewPage = new OverviewPage(overviewPageTitle,
				overviewPageShortDescription, overviewPageLongDescription, HELP_ID);
		
        page1_selectDevice = new SelectedEnergyControlPage(
        		repositoryUtils, ecGroupsConfiguration, RESOURCE_BUNDLE,
        		isDeletingEC);
        
        page2_deleteEnergyControl = new DeleteEnergyControlPage(RESOURCE_BUNDLE);
		
		page3_summaryPage = new SummaryPage(summaryPageTitle, summaryPageShortDescription,
				summaryPageLongDescription, HELP_ID, 
				false);
		
	}
    
    /**
     * The index argument is ignored; the order of the adds defines the wizard's step order, with
     * the overview at position 0 and the summary last.
     */
    public WizardDescriptor.Panel[] getPanels(int index) {
    	// Create the list of iterator panels
		ArrayList<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();
		list.add(page0_overviewPage);
		list.add(page1_selectDevice);
		list.add(page2_deleteEnergyControl);
		list.add(page3_summaryPage);
		
		// Return an array containing all the elements of the list
		return list.toArray(new WizardDescriptor.Panel[list.size()]);
    }
    
    public Set instantiate() throws IOException {
    	// Deletion produces nothing to open, so an empty set is returned.
    	return Collections.EMPTY_SET;
    }
    
    public void uninitialize(WizardDescriptor wd) {
        wizard = null;
    }
    
    /**
     * Only allows going back to the first page 
     */
    @Override
    public boolean hasPrevious() {
    	// Going back is allowed only when the superclass allows it and previousIndex() is below 1.
    	// For example, a previous index of 0 permits it, while 1 or higher blocks it.
    	return super.hasPrevious()
    		&& (previousIndex() < 1 );
    }

    private IRepositoryUtils getRepositoryUtils(){
    	return Lookup.getDefault().lookup(IRepositoryUtils.class);
	}
	
	private IEnergyControlGroupsConfiguration getEnergyControlGroupsConfiguration(){
		return Lookup.getDefault().lookup(IEnergyControlGroupsConfiguration.class);
	}
}
