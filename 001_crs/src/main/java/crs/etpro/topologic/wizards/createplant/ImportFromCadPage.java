/*
 * Lets the user pick a CAD file and queues a command that imports it into the plant being created.
 * The help-id constructor gets the file filter's description and extension from the first
 * CadFormatDefinition found through ServiceLoader. getComponent builds the file selection panel
 * lazily, and each selection change fires a change event so the wizard asks isValid again. isValid
 * puts its warning on the descriptor saved by readSettings or storeSettings. storeSettings
 * replaces this page's queued commands with a single import command.
 */
package crs.etpro.topologic.wizards.createplant;

import crs.etpro.cad.format.CadFormatDefinition;
import crs.etpro.core.dialogs.FileSelectionPanel;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.topologic.commands.CommandFactory;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

import org.openide.WizardDescriptor;
import org.openide.util.Exceptions;

public class ImportFromCadPage extends AbstractWizardPage
        implements WizardDescriptor.FinishablePanel {
    /** the name of the page */
    private String name = RESOURCE_BUNDLE.getString( "LBL_CPW_ChooseCadFile_Name" );
    /** the title of the page */
    private String title = RESOURCE_BUNDLE.getString( "LBL_CPW_ChooseCadFile_Title" );
    /** the description of the page */
    private String descrText = RESOURCE_BUNDLE.getString( "LBL_CPW_ChooseCadFile_DescrText" );
    private String errorMsg  = RESOURCE_BUNDLE.getString ("LBL_CPW_ChooseCadFile_Error_UnreadableFile");

    /** the generic component associated with our central panel */
    private GenericPanel component = null;
    private CreatePlantWizard wizardDescriptor = null;
    private FileSelectionPanel centralPanel = null;
    
    private String fileDescription;
    private String fileExtension;

    private static CadFormatDefinition getFormatDefinition() {
            // Takes the first registered provider; with none registered, next() throws
            // NoSuchElementException.
            return ServiceLoader.load(CadFormatDefinition.class).iterator().next();
    }

    public ImportFromCadPage( ResourceBundle resourceBundle, CadFormatDefinition cadFormatDefinition) {
        super( resourceBundle );
        fileDescription = cadFormatDefinition.getUiFormatDescription(); 
        fileExtension = cadFormatDefinition.getFormatExtension();
    }

    public ImportFromCadPage( ResourceBundle resourceBundle, String idHelp ) {
        this( resourceBundle, getFormatDefinition() );
        this.idHelp = idHelp;
    }
    
    /**
     * The change event makes the wizard call isValid again, which refreshes the warning and the
     * buttons for the new selection.
     */
    private FileSelectionPanel.ChangeSelectionEventListener fileChangeListener = new FileSelectionPanel.ChangeSelectionEventListener() {

        public void selectionChanged( FileSelectionPanel.SelectionEvent event ) {
           fireChangeEvent();
        }
    };

    public Component getComponent() {
        if( component == null ) {
            centralPanel = new FileSelectionPanel( fileChangeListener );
            centralPanel.setFilter( fileDescription, fileExtension );
            component = new GenericPanel( name, title, descrText, centralPanel );
        }
        return component;

    }

    public void readSettings( Object data ) {
        this.wizardDescriptor = ( CreatePlantWizard ) data;
    }

    public void storeSettings( Object data ) {
        this.wizardDescriptor = ( CreatePlantWizard ) data;

        // Going back queues nothing and leaves earlier commands in place.
        if( wizardDescriptor.getValue() == WizardDescriptor.PREVIOUS_OPTION ) {
            return;
        }

        //get selected file
        File CADFile = getSelectedFile();
        wizardDescriptor.commands.removeAllCommands( this );

        try {
            //add import file command
            wizardDescriptor.commands.removeAllCommands( this );
            // The command is registered with this page as its owner, so removeAllCommands(this)
            // drops it if the page is stored again. Its priority of -200 lies between the plant
            // command (0) and the open or update command (-1000) that PlantTypePage queues.
            wizardDescriptor.commands.add( new CommandFactory().createImportFromCadCommand( CADFile ),
                                            CreatePlantWizard.PRIORITY_SETUP, this );
            
        } catch ( IOException ex ) {
            // The stack trace is only printed, and no import command stays queued.
            Exceptions.printStackTrace( ex );
        }


    }

    public boolean isValid() {
        // The panel exists only after getComponent, so before that the page counts as valid.
        if ( centralPanel == null ) {
            return true;
        }

        if ( isSelectedFileValid() ) {
            writeMessage( null ); //erase old message

            return true;
        } else {
            writeMessage( errorMsg );

            return false;
        }
    }

    private void writeMessage( String aMessage ) {
        // The warning is written only once readSettings or storeSettings has set the descriptor.
        if ( wizardDescriptor != null ) {
            wizardDescriptor.putProperty( "WizardPanel_warningMessage", aMessage );
        }
    }

    private boolean isSelectedFileValid() {
        File selectedFile = getSelectedFile();

        // Null means nothing is selected, and canRead is false for a file that is missing or
        // unreadable.
        return ( selectedFile != null ) && selectedFile.canRead();
    }

    public boolean isFinishPanel() {
        // Finish is offered here because in the import branch CreatePlantIterator adds no page
        // after this one.
        return true;
    }

    private File getSelectedFile() {
        return centralPanel.getSelectedFile();
    }
}
