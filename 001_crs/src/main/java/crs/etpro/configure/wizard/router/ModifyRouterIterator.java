/*
 * Supplies the modify-router wizard's five pages in fixed order: overview, choices, open/close
 * groups, device configuration and summary. The constructor builds the pages once from the
 * resource bundle. getPanels returns the same instances on every call, so each page keeps its
 * state across navigation. hasPrevious adds index-based limits on moving back, and instantiate
 * creates nothing.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.wizards.AbstractGenericIterator;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.WizardDescriptor;

public class ModifyRouterIterator extends AbstractGenericIterator {
	
	/**
	 * Index of page3_configureDevicePage in the list built by getPanels.
	 */
	private final static int CONFIGURE_DEVICE_PAGE = 3;
		
	
	private OverviewPage page0_overviewPage = null;

	private ChooicesPage page1_definitionPage = null;

	private OpenCloseGroupPage page2_openPortPage = null;

	private ConfigureDevicePage page3_configureDevicePage = null;

	private SummaryPage page4_summaryPage = null;
	
	/**
	 * Field initializers run before the constructor body, so every page created below receives
	 * this help id.
	 */
	public String idHelp = "crs.etpro.configure.editRouter";	
		    
	public ModifyRouterIterator(ResourceBundle resource){
		String overviewPageTitle = resource.getString("LBL_ModifyRouter_Overview_Title");
		String overviewPageShortDescription = resource.getString("LBL_ModifyRouter_Overview_SDescr");
		String overviewPageLongDescription = resource.getString("LBL_ModifyRouter_Overview_LDescr"); 
		
		String summaryPageTitle = resource.getString("LBL_ModifyRouter_Summary_Title");
		String summaryPageShortDescription = resource.getString("LBL_ModifyRouter_Summary_SDescr");
		String summaryPageLongDescription = resource.getString("LBL_ModifyRouter_Summary_LDescr"); 
		
		page0_overviewPage = new OverviewPage(overviewPageTitle, overviewPageShortDescription, overviewPageLongDescription,idHelp);
		page1_definitionPage = new ChooicesPage(resource,idHelp);
		page2_openPortPage = new OpenCloseGroupPage(resource,idHelp);
		page3_configureDevicePage = new ConfigureDevicePage(resource,idHelp);
		page4_summaryPage = new SummaryPage(summaryPageTitle, summaryPageShortDescription, summaryPageLongDescription,idHelp, false);
	}
	
	@Override
	public boolean hasPrevious() {
		// On top of the inherited check, Back is refused when previousIndex() returns 2 or
		// CONFIGURE_DEVICE_PAGE.
		return super.hasPrevious() && previousIndex() != 2
			&& previousIndex() != CONFIGURE_DEVICE_PAGE;
	}
	
	/**
	 * The index argument is ignored. The order here must match CONFIGURE_DEVICE_PAGE and the index
	 * 2 checked in hasPrevious.
	 */
	public WizardDescriptor.Panel[] getPanels(int index) {
		List<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();


		list.add(page0_overviewPage);

		list.add(page1_definitionPage);
	
		list.add(page2_openPortPage);
		
		list.add(page3_configureDevicePage);
		
		list.add(page4_summaryPage);
		
		return list.toArray(new WizardDescriptor.Panel[list.size()]);

	}

	
	/**
	 * Modifying a router creates no new objects, so the result is always empty.
	 */
	public Set instantiate() throws IOException {
		return Collections.EMPTY_SET;
	}


	public void initialize(WizardDescriptor wizard) {
		// Keeps the descriptor in the inherited field for the base iterator.
		this.wizard = wizard;		
	}

	public void uninitialize(WizardDescriptor wizard) {
				
	}
}
