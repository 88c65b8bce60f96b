/*
 * Shows seven client fields in a labeled grid, fills them from the wizard's shared bean when the
 * user comes back, and on a forward move writes the trimmed values into that bean's Cliente. A
 * forward move also queues one client-creation command in the wizard's command list, replacing any
 * this page queued before. The page is valid only while surname and name both pass the name check
 * of CreatePlantUtils; typing in either field fires a change event, so the wizard checks again and
 * shows or clears a warning.
 */
package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.topologic.commands.CommandFactory;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard page to enter the client of the plant that will be created.
 */
public class CreateClientPage extends AbstractWizardPage {

    private String name = RESOURCE_BUNDLE.getString( "LBL_CPW_Client_Name" );
    private String title = RESOURCE_BUNDLE.getString( "LBL_CPW_Client_Title" );
    private String descrText = RESOURCE_BUNDLE.getString( "LBL_CPW_Client_DescrText" );

    private GenericPanel component = null;
    /**
     * Set by readSettings and storeSettings; until then isValid posts no warning.
     */
    private CreatePlantWizard wizardDescriptor = null;

    private JTextField surnameField = new JTextField( 20 );
    private JTextField nameField = new JTextField( 20 );
    private JTextField companyField = new JTextField( 20 );
    private JTextField addressField = new JTextField( 20 );
    private JTextField phoneField = new JTextField( 20 );
    private JTextField cellularField = new JTextField( 20 );
    private JTextField mailField = new JTextField( 20 );

    public CreateClientPage( ResourceBundle resourceBundle ) {
        super( resourceBundle );
    }

    public CreateClientPage( ResourceBundle resourceBundle, String idHelp ) {
        this( resourceBundle );
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        // Built on the first call and reused, so the listeners are added only once.
        if( component == null ) {
            JPanel centralPanel = new JPanel( new GridBagLayout() );
            addRow( centralPanel, 0, "LBL_CPW_Client_Surname", surnameField );
            addRow( centralPanel, 1, "LBL_CPW_Client_FirstName", nameField );
            addRow( centralPanel, 2, "LBL_CPW_Client_Company", companyField );
            addRow( centralPanel, 3, "LBL_CPW_Client_Address", addressField );
            addRow( centralPanel, 4, "LBL_CPW_Client_Phone", phoneField );
            addRow( centralPanel, 5, "LBL_CPW_Client_Cellular", cellularField );
            addRow( centralPanel, 6, "LBL_CPW_Client_Mail", mailField );
            // Key release rather than key press, so the new text is already in the field when the
            // check runs.
            KeyAdapter nameListener = new KeyAdapter() {
                @Override
                public void keyReleased( KeyEvent e ) {
                    fireChangeEvent();
                }
            };
            // surname and name are part of the plant file name, so they are checked while typed
            surnameField.addKeyListener( nameListener );
            nameField.addKeyListener( nameListener );
            component = new GenericPanel( name, title, descrText, centralPanel );
        }
        return component;
    }

    /**
     * The label goes in column 0 held to the left, and the field in column 1 takes all the extra
     * width.
     */
    private void addRow( JPanel panel, int row, String labelKey, JTextField field ) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets( 2, 2, 2, 6 );
        panel.add( new JLabel( RESOURCE_BUNDLE.getString( labelKey ) ), c );
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = row;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 2, 2, 2, 2 );
        panel.add( field, c );
    }

    @Override
    public void readSettings( Object settings ) {
        wizardDescriptor = ( CreatePlantWizard ) settings;
        Cliente client = wizardDescriptor.createPlantBean.cliente;
        // Prefilling happens only when the bean already holds a client, as when the user returns
        // to this page.
        if( client != null ) {
            surnameField.setText( client.getSurname() );
            nameField.setText( client.getName() );
            companyField.setText( client.getCompany() );
            addressField.setText( client.getAddress() );
            phoneField.setText( client.getPhone() );
            cellularField.setText( client.getCellular() );
            mailField.setText( client.getMail() );
        }
    }

    @Override
    public void storeSettings( Object settings ) {
        wizardDescriptor = ( CreatePlantWizard ) settings;
        // Going back stores nothing and queues no command, so only a forward move commits the
        // fields.
        if( wizardDescriptor.getValue() == CreatePlantWizard.PREVIOUS_OPTION ) {
            return;
        }
        Cliente client = wizardDescriptor.createPlantBean.cliente;
        // An existing client object is updated in place, so anything already holding it sees the
        // new values.
        if( client == null ) {
            client = new Cliente();
        }
        client.setSurname( surnameField.getText().trim() );
        client.setName( nameField.getText().trim() );
        client.setCompany( companyField.getText().trim() );
        client.setAddress( addressField.getText().trim() );
        client.setPhone( phoneField.getText().trim() );
        client.setCellular( cellularField.getText().trim() );
        client.setMail( mailField.getText().trim() );
        // Stored back even when it was already there, so a newly made client is kept for the next
        // visit.
        wizardDescriptor.createPlantBean.cliente = client;

        // passing the page again replaces the command queued before
        wizardDescriptor.commands.removeAllCommands( this );
        // The page is passed as owner, the same key that removeAllCommands above is called with.
        wizardDescriptor.commands.add( new CommandFactory().createClientCommand( client ),
                CreatePlantWizard.PRIORITY_CLIENTI, this );
    }

    @Override
    public boolean isValid() {
        CreatePlantUtils utils = new CreatePlantUtils();
        // Both fields are checked as typed, untrimmed.
        boolean valid = utils.isNameValid( surnameField.getText() ) && utils.isNameValid( nameField.getText() );
        if( wizardDescriptor != null ) {
            // A null warning clears the message once both names pass.
            wizardDescriptor.putProperty( "WizardPanel_warningMessage",
                    valid ? null : RESOURCE_BUNDLE.getString( "LBL_CPW_Client_WrongNameError" ) );
        }
        return valid;
    }

    /** the surname field of the page */
    JTextField getSurnameField() {
        return surnameField;
    }

    /**
     * Package-level access to the name field, like getSurnameField above.
     */
    JTextField getNameField() {
        return nameField;
    }
}
