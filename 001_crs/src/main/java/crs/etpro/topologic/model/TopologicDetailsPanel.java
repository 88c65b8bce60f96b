/*
 * A Swing panel that edits a topologic element's name and description, and queues an update
 * command with SaveCommandManager on every edit. The name editor depends on the dictionary id. A
 * negative id gives a free-text field. Any other id gives a combo box of standard names,
 * preselected on that id. All edit listeners funnel into addCommand, which reads the current
 * editor values and picks a command factory method by editor kind and topologic type. The
 * constructor order matters: the name editor must exist before the layout uses it, and the
 * description listener is attached only after the initial text is loaded.
 */
package crs.etpro.topologic.model;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.panels.CbStandardTopologicName;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.topologic.commands.CommandFactory;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.util.NbBundle;

public class TopologicDetailsPanel extends javax.swing.JPanel
{
    // <editor-fold defaultstate="collapsed" desc="variables">
    static final String TOPOLOGIC_BUNDLE = "crs/etpro/topologic/Bundle";
    private Topologic m_topologic;
    private javax.swing.JTextField m_description;
    /**
     * Holds a JTextField or a CbStandardTopologicName; stays null if building the combo box
     * throws.
     */
    private JComponent m_name;
    // </editor-fold>

    /**
     * Creates new form TopologicDetailsPanel
     * @param t
     */
    public TopologicDetailsPanel( Topologic t )
    {
        m_topologic = t;
        // Built before initComponents because the layout places m_name beside its label.
        m_name = getNameComponent();
        initComponents();
        // Attached after initComponents has set the stored description, so loading that text
        // queues no command.
        m_description.getDocument().addDocumentListener(new DocumentChangeListener());
    }

    // <editor-fold defaultstate="collapsed" desc="command">
    private void initComponents()
    {
        javax.swing.JLabel descriptionLabel = new javax.swing.JLabel();
        javax.swing.JLabel titleLabel = new javax.swing.JLabel();
        m_description = new javax.swing.JTextField();

        this.setName( NbBundle.getBundle( TOPOLOGIC_BUNDLE ).getString( "TopologicDetailsPanel_Name" ) );

        descriptionLabel.setText( NbBundle.getBundle( TOPOLOGIC_BUNDLE ).getString(
            "TopologicDetailsPanel_DescriptionLabel" ) );

        titleLabel.setText( NbBundle.getBundle( TOPOLOGIC_BUNDLE ).getString( "TopologicDetailsPanel_TitleLabel" ) );

        // Set while no listener is attached yet, so this assignment does not call addCommand.
        m_description.setText( m_topologic.getDescription() );

        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );

        // Two columns: labels in a non-resizable group, then the editors, which prefer 206 pixels
        // and stretch without limit.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(descriptionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(m_description, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                    .addComponent(m_name, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(titleLabel)
                    .addComponent(m_name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(13, 13, 13)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descriptionLabel)
                    .addComponent(m_description, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    // </editor-fold>

    private JComponent getNameComponent()
    {
        JComponent result = null;
        // Example: an id of -1 gives a text field holding the stored name; 0 or more gives the
        // standard-name combo.
        if ( m_topologic.getIdDictionary().intValue() < 0 )
        {
            result = new JTextField( m_topologic.getName() );
            ((JTextField) result).getDocument().addDocumentListener( new DocumentChangeListener() );
        }
        else
        {
            try
            {
                // Construction may throw; the catch below only reports the exception, so result
                // stays null.
                result = new CbStandardTopologicName( m_topologic.getType() );
                ((CbStandardTopologicName) result).setSelectedId( m_topologic.getIdDictionary() );

                ((JComboBox) result).addItemListener( new ItemListener()
                {
                    @Override
                    public void itemStateChanged( ItemEvent evt )
                    {
                        // A JComboBox fires one event for the deselected item and one for the
                        // selected item, so a single change of selection calls addCommand twice.
                        addCommand();
                    }
                } );
            }
            catch ( Exception ex )
            {
                // The exception is reported and swallowed; the panel is still built with a null
                // name editor.
                ErrorManager.getDefault().notify( ex );
            }
        }
        return result;
    }

    /**
     * Builds a command from the current name and description and queues it for the topologic.
     * Nothing is queued when no command applies.
     */
    private void addCommand()
    {
        ICommand command = null;
        final String descr = getDescription();
        // Free-text names take the generic update, which carries the typed name together with the
        // description.
        if ( m_name instanceof JTextField )
        {
            final String name = ((JTextField) m_name).getText();
            command = new CommandFactory().createUpdateTopologicCommand( m_topologic, name, descr );
        }
        else
        {
            // The combo path supports only Zone and Room. Every other type leaves command null.
            switch ( m_topologic.getType() )
            {
            case Zone:
            {
                // The selected item is cast to the dictionary row type for zones; it must be a
                // ByMeZona or the cast throws.
                final ByMeZona zone = (ByMeZona) ((JComboBox) m_name).getSelectedItem();
                command = new CommandFactory().createUpdateZoneCommand( m_topologic, zone, descr );
                break;
            }
            case Room:
            {
                final ByMeStanza room = (ByMeStanza) ((JComboBox) m_name).getSelectedItem();
                command = new CommandFactory().createUpdateRoomCommand( m_topologic, room, descr );
                break;
            }
            default:
                break;
            }
        }

        if ( command != null )
        {
            // Queued under m_topologic; when the command actually runs is up to
            // SaveCommandManager.
            SaveCommandManager.getInstance().add( command, m_topologic );
        }
    }

    private String getDescription()
    {
        return m_description.getText();
    }

    // <editor-fold defaultstate="collapsed" desc="private class">
    private class DocumentChangeListener implements DocumentListener
    {
        /**
         * Shared by the description field and, for free-text names, the name field. Each insert,
         * removal or attribute change queues a new command holding the full text at that moment,
         * so typing "ab" queues two commands.
         */
        public DocumentChangeListener()
        {
        }

        @Override
        public void insertUpdate( DocumentEvent e )
        {
            addCommand();
        }

        @Override
        public void removeUpdate( DocumentEvent e )
        {
            addCommand();
        }

        @Override
        public void changedUpdate( DocumentEvent e )
        {
            addCommand();
        }
    }
    // </editor-fold>
}
