package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.wizards.AbstractGenericIterator;
import crs.etpro.core.wizards.OverviewPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Set;

import org.openide.WizardDescriptor;

/**
 * An iterator to describe the complete wizard creation.
 *
 */
public class CreatePlantIterator extends AbstractGenericIterator {
	/** the overview page */
	private OverviewPage overviewPage = null;
	/** the page to create the client */
	private CreateClientPage createClientPage = null;
	/** the page to name and describe the plant */
	private DescriptionPage descriptionPage = null;
	/** the page to choose the plant type */
	private PlantTypePage plantTypePage = null;
	/** the page to choose the serial devices */
	private ChooseSerialDevicesPage chooseSerialDevicesPage = null;
	/** the page to choose the central */
	private ChooseCentralPage chooseCentralPage = null;
	/** the page to choose the central data */
	private ChooseCentralDataPage chooseCentralDataPage = null;
	/** choose the file to import with to create plant */
	private ImportFromCadPage importFromCadPage = null;

	/** Help Id */
	private static final String HELP_ID = "crs.etpro.topologic.createPlant";

	/**
	 * Constructor.
	 */
	public CreatePlantIterator(ResourceBundle resource) {

		String overviewPageTitle = resource.getString( "LBL_CPW_OverviewPageTitle" );
		String overviewPageShortDescription = resource.getString( "LBL_CPW_OverviewPageSDescr" );
		String overviewPageLongDescription = resource.getString( "LBL_CPW_OverviewPageLDescr" );

		overviewPage = new OverviewPage( overviewPageTitle,
										overviewPageShortDescription,
										overviewPageLongDescription,
										HELP_ID );

		createClientPage = new CreateClientPage( resource, HELP_ID );

	 	descriptionPage = new DescriptionPage( resource, HELP_ID );

		plantTypePage = new PlantTypePage( resource, HELP_ID );

		chooseSerialDevicesPage = new ChooseSerialDevicesPage( resource );

		chooseCentralPage = new ChooseCentralPage( resource, HELP_ID );

		chooseCentralDataPage = new ChooseCentralDataPage( resource, HELP_ID );
		
		importFromCadPage = new ImportFromCadPage( resource, HELP_ID );
	}

/////////////////////////////////
// IMPLEMENTATION OF METHODS
/////////////////////////////////

	/**
	 * Instantiates the wizard.
	 *
	 * @return set of data objects
	 * @throws java.io.IOException in case something went wrong
	 */
	public Set instantiate() throws IOException {
		// Always returns an empty set; the plant is created by the queued commands run on Finish.
		return Collections.EMPTY_SET;
	}

	/**
	 * Gets the panels for the wizard. Once past the plant type page, the
	 * following panels depend on the plant type chosen.
	 *
	 * @param nextAfter the index of the panel being reached
	 * @return array of panels in this iterator
	 */
	public WizardDescriptor.Panel[] getPanels( int nextAfter ) {
		// The list is rebuilt on every call, so the panels past the type page always follow the
		// radio button currently selected.
		ArrayList<WizardDescriptor.Panel> panelList = new ArrayList<WizardDescriptor.Panel>();

		//pay attention to the precedences!
		final int OVERV_POS = 0;							   //position of overview panel
		// Each position is the previous one plus one; moving or inserting a panel in the list
		// below means changing these constants too.
		final int CLIENT_POS = OVERV_POS + 1;				   //position of create client  panel
		final int DESCR_POS = CLIENT_POS + 1;				   //position of description panel
		final int CHOOSE_TYPE_POS = DESCR_POS + 1;			   //position of choose type panel

		panelList.add( overviewPage );
		panelList.add( createClientPage );
		panelList.add( descriptionPage );
		panelList.add( plantTypePage );
		
		// Until the wizard moves past the type page only the four fixed panels exist, because the
		// plant type is not known yet.
		if( nextAfter > CHOOSE_TYPE_POS ) {
			int choice = plantTypePage.getRequiredPlantType();
			switch( choice ) {
				case PlantTypePage.BY_ME_PLANT_TYPE: {
					panelList.add( chooseCentralPage );
					panelList.add( chooseCentralDataPage );
					
					break;
				}
				case PlantTypePage.IMPORT_FROM_CAD_PLANT_TYPE: {
					panelList.add( importFromCadPage );
					
					break;
				}
				// Any unknown choice falls through to the serial devices branch, so the list
				// always has at least one panel after the type page.
				default:
				case PlantTypePage.DEVICES_PLANT_TYPE: {
					panelList.add( chooseSerialDevicesPage );
					
					break;
				}
			}
		}

		return panelList.toArray(new WizardDescriptor.Panel[ panelList.size() ]);
	}

	/**
	 * Tests whether there is a previous panel.
	 *
	 * @return <code>true</code> if going back is allowed
	 */
	@Override
	public boolean hasPrevious() {
        int previusIndex = previousIndex();

        // if previus index is 5, i.e. CentralDataPage,
        // going back is not allowed
        return super.hasPrevious() && ! plantTypePage.isDevicesPlantTypeRequired() &&
                previusIndex != 5;
	}

	/**
	 * Keeps the wizard this iterator belongs to.
	 *
	 * @param wizard the wizard
	 */
	public void initialize( WizardDescriptor wizard ) {
		// The wizard field is inherited; it is set here and never cleared by uninitialize.
		this.wizard = wizard;
	}

	public void uninitialize( WizardDescriptor wizard ) {}
}
