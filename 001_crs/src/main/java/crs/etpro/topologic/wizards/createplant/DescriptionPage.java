package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.modules.db.PlantFileManager;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ResourceBundle;

/**
 * Wizard page to name and describe the plant that will be created.
 *
 */
public class DescriptionPage extends AbstractWizardPage {

	/** the name of the page */
	private String name = RESOURCE_BUNDLE.getString( "LBL_CPW_DescrPage_Name" );

	/** the title of the page */
	private String title = RESOURCE_BUNDLE.getString( "LBL_CPW_DescrPage_Title" );

	/** the description of the page */
	private String descrText = RESOURCE_BUNDLE.getString( "LBL_CPW_DescrPage_DescrText" );

	/** the generic component associated with our central panel */
	private GenericPanel component = null;

	/** the central panel */
	private DescriptionVisualPanel centralPanel = null;

	private CreatePlantWizard wizardDescriptor = null;

	/** The client instance */
	private Cliente client = null;

	/**
	 * Constructor that sets the resource bundle with  the strings needed.
	 *
	 * @param resourceBundle the resourceBundle file with the strings.
	 */
	public DescriptionPage( ResourceBundle resourceBundle ) {
		super( resourceBundle );
	}


	/**
	 * Constructor that sets the resource bundle with  the strings needed.
	 *
	 * @param resourceBundle the resourceBundle file with the strings
	 * @param idHelp  the help identifier
	 */
	public DescriptionPage( ResourceBundle resourceBundle, String idHelp ) {
		this( resourceBundle );
		this.idHelp = idHelp;
	}

	/** the listener upon plant name */
	private KeyListener descriptionListener = new KeyAdapter() {

		@Override
		public void keyReleased( KeyEvent e ) {
			// Every key release triggers a change event so the wizard revalidates the name as it
			// is typed.
			fireChangeEvent();
		}
	};

	/**
	 * Gets the component of the wizard that is shown in the wizard dialog. This is the same as <code>getPanel</code>.
     *
     * @return the wizard component
	 */
	public Component getComponent() {
		if( component == null ) {
			centralPanel = new DescriptionVisualPanel();
			centralPanel.getPlantNameTextField().addKeyListener( descriptionListener );
			component = new GenericPanel( name, title, descrText, centralPanel );
		}
		return component;
	}

	/**
	 * Asked to update the page from the data bean
     *
     * @param settings the settings bean.
	 */
	public void readSettings( Object settings ) {
		this.wizardDescriptor = ( CreatePlantWizard ) settings;
		// Starts empty so a new plant shows no description; an existing bean plant restores its
		// own.
		String description = "";
		if( getPlant() != null ) {
			description = getPlant().getDescrizione();
		}
		centralPanel.setDescription( description );
		client = wizardDescriptor.createPlantBean.cliente;
	}

	/**
	 * Ask the page, if valid, to update the data bean
	 *
     * @param settings the settings bean.

     * @throws java.lang.RuntimeException in case the description panel
     * has an invalid content.
	 */
	public void storeSettings( Object settings ) {
		this.wizardDescriptor = ( CreatePlantWizard ) settings;

		// Going back skips validation so the user can leave the page with an invalid name.
		if( wizardDescriptor.getValue() == CreatePlantWizard.PREVIOUS_OPTION ) {
			return;
		}
		if ( !isValid() ) {
			fireChangeEvent();
			// Throwing stops the wizard from moving on when the name is invalid.
			throw new RuntimeException( "The description \"" + centralPanel.getDescription() + " is not valid." );
		}

		client = wizardDescriptor.createPlantBean.cliente;

		// Same test as above, so this return is not reached after the first check returns.
		if( isBackOperation() ) {
			return;
		}

		setPlant( createPlant() );
	}

	/**
	 * Checks if the description has been chosen by the user.
	 *
	 * @return <code>true</code> if the description is valid, otherwise it returns <code>faslse</code>.
	 */
	public boolean isValid() {
		// Before the panel is built there is nothing to check, so the page counts as valid.
		if ( centralPanel == null )
			return true;

		// A temporary plant built from the current fields, used only to check the name.
		Impianto plant = new Impianto();
		plant.setDescrizione( centralPanel.getDescription() );
		plant.setName( centralPanel.getPlantName() );

		return checkNameValidity( plant, client );
	}

	private boolean checkNameValidity( Impianto plant, Cliente client ) {
		boolean isNamePresent = ! plant.getName().trim().isEmpty();
        boolean isNameValid = new CreatePlantUtils().isNameValid( plant.getName() );
		// The check uses both the plant name and the client, so the same name can be rejected for
		// one client and accepted for another.
		boolean isUniqueName = ! PlantFileManager.getInstance().isPlantFilePresentJet( plant, client );

		if( wizardDescriptor != null ) {
			String msg = null;
			// Only the first failing rule is shown, in the order empty, invalid characters,
			// duplicate; a null message clears the warning.
			if( !isNamePresent ) {
				msg = RESOURCE_BUNDLE.getString( "LBL_CPW_PlantDescrPanel_EmptyPlantNameError" );
			} else if ( ! isNameValid ) {
                msg = RESOURCE_BUNDLE.getString( "LBL_CPW_PlantDescrPanel_WrongPlantNameError" );
            } else if ( ! isUniqueName ) {
				msg = RESOURCE_BUNDLE.getString( "LBL_CPW_PlantDescrPanel_AlreadyPresentPlantError" );
			}
			wizardDescriptor.putProperty( "WizardPanel_warningMessage", msg );
		}
		return isNamePresent && isUniqueName && isNameValid;
	}

	private boolean isBackOperation() {
		return wizardDescriptor.getValue() == CreatePlantWizard.PREVIOUS_OPTION;
	}

	private Impianto getPlant() {
		return wizardDescriptor.createPlantBean.plant;
	}

	private void setPlant( Impianto aPlant ) {
		wizardDescriptor.createPlantBean.plant = aPlant;
	}

	/**
	 * Create a Plant using parameters collected via this panel.
	 *
     * @return Plant instance
	 */
	private Impianto createPlant() {
		Impianto plant;
		// The existing bean plant is reused so that coming back to this page updates it rather
		// than replacing it.
		if( wizardDescriptor.createPlantBean.plant == null ) {
			plant = new Impianto();
		} else {
			plant = wizardDescriptor.createPlantBean.plant;
		}

		plant.setDescrizione( centralPanel.getDescription() );
		plant.setName( centralPanel.getPlantName() );
		return plant;
	}
}
