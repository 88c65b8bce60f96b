package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.RadioButtonPanel;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.topologic.commands.CommandFactory;

import java.awt.Component;
import java.util.ResourceBundle;

/**
 * Wizard panel to choose the plant type.
 *
 */
public class PlantTypePage extends AbstractWizardPage {

    /** the name of the page */
    private String name = RESOURCE_BUNDLE.getString( "LBL_CPW_TypePage_Name" );
    /** the title of the page */
    private String title = RESOURCE_BUNDLE.getString( "LBL_CPW_TypePage_Title" );
    /** the description of the page */
    private String descrText = RESOURCE_BUNDLE.getString( "LBL_CPW_TypePage_DescrText" );
    private String bymeRadioButtonText = RESOURCE_BUNDLE.getString( "LBL_CPW_TypePage_BymeText" );
    private String deviceRadioButtonText = RESOURCE_BUNDLE.getString( "LBL_CPW_TypePage_DeviceText" );
    private String importFromCadRadioBtnText =
        RESOURCE_BUNDLE.getString( "LBL_CPW_TypePage_ImportFromCad" );

    /** Byme plant type */
    public static final int BY_ME_PLANT_TYPE = 0;
    /** plant as created by devices */
    public static final int DEVICES_PLANT_TYPE = 1;
    /** plant produced by importing from cad file */
    public static final int IMPORT_FROM_CAD_PLANT_TYPE = 2;

    /** the generic component associated with our central panel */
    private GenericPanel component = null;
    private RadioButtonPanel centralPanel = null;
    private CreatePlantWizard wizardDescriptor = null;

    /**
     * Constructor that sets the resource bundle with  the strings needed.
     *
	 * @param resourceBundle the resourceBundle file with the strings.
     */
    public PlantTypePage( ResourceBundle resourceBundle ) {
        super( resourceBundle );
    }

    /**
     * Constructor that sets the resource bundle with  the strings needed.
     *
     * @param resourceBundle the resourceBundle file with the strings
     * @param idHelp  the help identifier
     */
    public PlantTypePage( ResourceBundle resourceBundle, String idHelp ) {
        this( resourceBundle );
        this.idHelp = idHelp;
    }

    /**
     * Gets the component of the wizard that is shown in the wizard dialog. This is the same as <code>getPanel</code>.
     *
     * @return the wizard component
     */
    public Component getComponent() {
        if( component == null ) {
            centralPanel = new RadioButtonPanel(
                new String[] { bymeRadioButtonText, deviceRadioButtonText, importFromCadRadioBtnText } );
            // The ByMe option is selected by default, so getRequiredPlantType has a result before
            // the user chooses.
            centralPanel.setRadioBtnState(true, BY_ME_PLANT_TYPE);
            component = new GenericPanel( name, title, descrText, centralPanel );
        }
        return component;

    }

    /**
     * Read the settings from the passed object, used to communicate between panels
     *
     * @param settings the settings bean.
     */
    public void readSettings( Object settings ) {
        initWizardDescription( settings );
    }

    /**
     * Stores this panels settings into the passed object, used to communicate between panels
     *
     * @param settings the settings bean.
     */
    public void storeSettings( Object settings ) {
        initWizardDescription( settings );

        if ( isBackOperation() ) {
            return;
        }

        Cliente client = wizardDescriptor.createPlantBean.cliente;
        Impianto plant = wizardDescriptor.createPlantBean.plant;
        //topologic command has to be changed according to plant type required
        insertTheNewCommands( client, plant, getRequiredPlantType() );
    }

    private void initWizardDescription( Object settings ) {
        wizardDescriptor = ( CreatePlantWizard ) settings;
    }

    private boolean isBackOperation() {
        return wizardDescriptor.getValue() == CreatePlantWizard.PREVIOUS_OPTION;
    }

    public boolean isByMePlantTypeRequired() {
        // These getters need getComponent to have run first, because centralPanel is created
        // there.
        return centralPanel.getRadioBtnState(BY_ME_PLANT_TYPE);
    }

    public boolean isDevicesPlantTypeRequired() {
        return centralPanel.getRadioBtnState(DEVICES_PLANT_TYPE);
    }
    
    public boolean isImportFromCadRequired() {
        return centralPanel.getRadioBtnState( IMPORT_FROM_CAD_PLANT_TYPE );
    }

    /**
     * Checked in order ByMe, devices; anything else is treated as CAD import.
     */
    public int getRequiredPlantType() {
        if ( isByMePlantTypeRequired() )
            return BY_ME_PLANT_TYPE;
        if ( isDevicesPlantTypeRequired() )
            return DEVICES_PLANT_TYPE;

        return IMPORT_FROM_CAD_PLANT_TYPE;
    }

    private void insertTheNewCommands( Cliente client, Impianto plant, int plantType ) {
        // Commands added earlier by this page are removed first, so changing the plant type and
        // passing the page again does not queue duplicates.
        wizardDescriptor.commands.removeAllCommands( this );
        addCommand( createNewDatabaseCommand( client, plant ), CreatePlantWizard.PRIORITY_DATABASE );
        addCommand( createNewPlantCommand( client, plant ), CreatePlantWizard.PRIORITY_IMPIANTO );
        // -100 * 10 gives -1000, below every other priority constant, so this command is queued
        // after the setup and lines commands.
        addCommand( createUpdatePlantCommand( plant, plantType ), CreatePlantWizard.PRIORITY_TOPOLOGIC * 10 );
    }

    private ICommand createNewDatabaseCommand( Cliente client, Impianto plant ) {
        return new CommandFactory().createDatabaseCommand( client, plant );
    }

    private ICommand createNewPlantCommand( Cliente client, Impianto plant ) {
        return new CommandFactory().createPlantCommand( client, plant );
    }

    private ICommand createUpdatePlantCommand( Impianto aPlant, int plantType ) {
        // CAD import updates the plant created by the earlier commands; the other types open it
        // instead.
        if ( isImportFromCad( plantType ) ) {
            return new CommandFactory().createUpdatePlantCommand(aPlant);
        } else {
            return new CommandFactory().createOpenPlantCommand( aPlant );
        }
    }

    public void addCommand( ICommand cmd, int priority ) {
        wizardDescriptor.commands.add( cmd, priority, this );
    }

    private boolean isImportFromCad( int plantType ) {
        return plantType == IMPORT_FROM_CAD_PLANT_TYPE;
    }
}
