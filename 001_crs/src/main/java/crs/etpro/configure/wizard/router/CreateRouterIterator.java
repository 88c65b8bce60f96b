/*
 * Builds the six pages of the router-creation wizard and hands them to the wizard in a fixed
 * order: overview, definition, enrollment, open/close group, configure device and summary. All
 * page texts come from the given resource bundle, and every page shares one help id. The order in
 * which getPanels adds the pages sets the indices that hasPrevious and the two constants refer to.
 * The iterator creates nothing itself; it only keeps the descriptor passed to initialize.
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

public class CreateRouterIterator extends AbstractGenericIterator {


	/**
	 * Both values are positions in the list built by getPanels: 2 is the enrollment page and 5 is
	 * the summary page.
	 */
	private static final int CONFIGURATION_INDEX = 2;
	private static final int WRITE_GROUP_TO_OPEN_INDEX = 5;
	
	/**
	 * Passed to every page constructor, so all six pages share this help id.
	 */
	public String idHelp = "crs.etpro.configure.newRouter";

	
	private OverviewPage page0_overviewPage = null;
	private DefinitionPage page1_definitionPage = null;
	private EnrollmentPage page2_enrollmentPage = null;
	private OpenCloseGroupPage page3_openPortPage = null;
	private ConfigureDevicePage page4_configureDevicePage = null;
	private SummaryPage page5_summaryPage = null;

	
	/**
	 * Only the definition page receives centralId, which it uses to preselect a setup.
	 */
	public CreateRouterIterator(ResourceBundle resource, Integer centralId) {
		String overviewPageTitle = resource.getString("LBL_CreateRouter_Overview_Title");
		String overviewPageShortDescription = resource.getString("LBL_CreateRouter_Overview_SDescr");
		String overviewPageLongDescription = resource.getString("LBL_CreateRouter_Overview_LDescr");
		String summaryPageTitle = resource.getString("LBL_CreateRouter_Summary_Title");
		String summaryPageShortDescription = resource.getString("LBL_CreateRouter_Summary_SDescr");
		String summaryPageLongDescription = resource.getString("LBL_CreateRouter_Summary_LDescr");
		
		page0_overviewPage = new OverviewPage(overviewPageTitle, overviewPageShortDescription, overviewPageLongDescription, idHelp);
		page1_definitionPage = new DefinitionPage(resource, centralId, idHelp);
		page2_enrollmentPage = new EnrollmentPage(resource, idHelp);
		page3_openPortPage = new OpenCloseGroupPage(resource, idHelp);
		page4_configureDevicePage = new ConfigureDevicePage(resource, idHelp);
		page5_summaryPage = new SummaryPage(summaryPageTitle, summaryPageShortDescription, summaryPageLongDescription, idHelp, false);
	}

	@Override
	public boolean hasPrevious() {
		// Back is refused whenever previousIndex() is 1, 2, 4 or 5. Within the six-page list, only
		// indices 0 and 3 are left as targets for going back.
		return super.hasPrevious() && (previousIndex() != 1) && (previousIndex() != CONFIGURATION_INDEX) && (previousIndex() != 4) && (previousIndex() != WRITE_GROUP_TO_OPEN_INDEX);
	}

	/**
	 * currentIndex is ignored, and the same six instances are returned in the same order on every
	 * call.
	 */
	public WizardDescriptor.Panel[] getPanels(int currentIndex) {
		List<WizardDescriptor.Panel> panels = new ArrayList<WizardDescriptor.Panel>();
		panels.add(page0_overviewPage);
		panels.add(page1_definitionPage);
		panels.add(page2_enrollmentPage);
		panels.add(page3_openPortPage);
		panels.add(page4_configureDevicePage);
		panels.add(page5_summaryPage);
		return panels.toArray(new WizardDescriptor.Panel[panels.size()]);
	}


	/**
	 * The wizard creates no objects, so the result is always empty.
	 */
	public Set instantiate() throws IOException {
		return Collections.EMPTY_SET;
	}

	public void initialize(WizardDescriptor wizard) {
		this.wizard = wizard;
	}

	public void uninitialize(WizardDescriptor wizard) {
	}

	

}
