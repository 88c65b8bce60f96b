/*
 * Supplies the five groups-wizard pages in a fixed order: overview, group definition, group
 * selection, progress and summary. All pages are built once in the constructor from
 * resource-bundle texts and are reused by every getPanels call. getPanels only rebuilds the list
 * and, past the progress page, copies any progress error into the summary.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.AbstractGsmWebServerIterator;
import crs.etpro.core.wizards.OverviewPage;
import crs.etpro.core.wizards.SummaryPage;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;

public class GroupsIterator extends AbstractGsmWebServerIterator 
{		
	// Wizard pages
	private OverviewPage m_page_start = null;
	private SummaryPage m_page_end = null;
	private GroupsDefineGsmPage m_page_define = null;
	private ManageGsmGroupsPage m_page_groups = null;
	private GroupsGsmProgressPage m_page_progress = null;
	
	private String summaryPageTitle;
	private String summaryPageShortDesc;
	private String summaryPageLongDesc;
	/**
	 * This is set before the constructor body runs, so every page created below receives this help
	 * id.
	 */
	public String idHelp = "crs.etpro.configure.addDeleteGroups";
	
	public GroupsIterator(ResourceBundle resource)	
	{
	    super(resource);

	    // Overview Page
	    String overviewPageTitle = 
	    		resource.getString("LBL_GroupsGsm_OverviewPageTitle");
	    String overviewPageShortDesc = 
	    		resource.getString("LBL_GroupsGsm_OverviewPageSDesc");
	    String overviewPageLongDescr = 
	    		resource.getString("LBL_GroupsGsm_OverviewPageLDesc");
		summaryPageTitle = resource.getString("LBL_GroupsGsm_SummaryPageTitle");
		summaryPageShortDesc = resource.getString("LBL_GroupsGsm_SummaryPageSDesc");
		summaryPageLongDesc = resource.getString("LBL_GroupsGsm_SummaryPageLDesc");
		
		//overview page
		m_page_start = new OverviewPage(overviewPageTitle, 
										overviewPageShortDesc, 
										overviewPageLongDescr, 
										idHelp);
	    m_page_define = new GroupsDefineGsmPage(resource, idHelp);
	    m_page_groups = new ManageGsmGroupsPage(resource, idHelp);
	    m_page_progress = new GroupsGsmProgressPage(idHelp);
	    m_page_end = new SummaryPage
	    	(summaryPageTitle, summaryPageShortDesc, 
	    				summaryPageLongDesc, idHelp);
	  }

	/**
	 * Compute the panels to be showed according to the current index (index).
	 * 
	 * @param index
	 * 		actual index
	 * @return Panel[] 
	 * 		array of panels to be showed
	 */
	@Override
	public WizardDescriptor.Panel[] getPanels(int index)
	{
		ArrayList<WizardDescriptor.Panel> list = new ArrayList<WizardDescriptor.Panel>();
		list.add(m_page_start);
	  	list.add(m_page_define);
	     
		list.add(m_page_groups);
	    list.add(m_page_progress);
	    
	    // Index 4 is the summary page in the five-panel list. When the progress page has recorded
	    // an error, its message replaces the summary's description before the list is returned.
	    if(index >= 4)
	    {    	
		    if(m_page_progress.hasError()) 
		    {
		    	//Manage error in progress page, show error message in summary
		    	String errorMsg = m_page_progress.getErrorMessage();
		    	m_page_end.setDescription(errorMsg);
		    }
	    }
	    list.add(m_page_end);
		    
	    return list.toArray(new WizardDescriptor.Panel[list.size()]);
	}

	@Override
	protected int previousIndex() 
	{
		// Positions 3 and 4 are the progress and summary pages. For them this returns -1 instead
		// of the superclass's value.
		if (index >= 3)
		{
		    return -1;
		}
		else
		{
		    return super.previousIndex();
		}
	}
	
	
}
