/*
 * Lets the user view, and in edit mode change, which partitions each slave key activates, writing
 * every change straight into the key records. When the window opens, each SaiSlaveKeyRecord is
 * wrapped in a Key with a group index read from the channel description table, and the keys fill
 * the upper table. Choosing a key row calls visualizzaParzializzazioni, which binds the lower
 * ParzTableModel to that key's record. Checkbox edits in that table and in the two
 * total-activation boxes read and write the record's pin-partial bytes. OK sets isOk only when the
 * dialog is in edit mode, and getListModified returns the same list that was passed in.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.SaiSlaveKeyRecord;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class DlgParzChiavi extends HostDialog implements ActionListener
{
    /**
     * Pairs a slave key record with the group index of the first channel description found for its
     * physical address; groupIndex stays 0 when no channel record exists, and 0 turns off the
     * group rules in ParzTableModel.setValueAt.
     */
    private class Key
    {
        SaiSlaveKeyRecord recSaiSlaveKey;
        int groupIndex;

        Key( SaiSlaveKeyRecord recSaiSlaveKey , int groupIndex )
        {
            this.recSaiSlaveKey = recSaiSlaveKey;
            this.groupIndex = groupIndex;
        }

        public int getGroupIndex()
        {
            return groupIndex;
        }

        public SaiSlaveKeyRecord getRecSaiSlaveKey()
        {
            return recSaiSlaveKey;
        }
    }

    JPanel contentPane;

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel panelButton = new JPanel();
    FlowLayout flowLayoutButton = new FlowLayout();
    JButton buttonOk = new JButton();
    JButton buttonAnnulla = new JButton();
    JScrollPane scrollPaneChiavi = new JScrollPane();
    HostJTable tableChiavi = new HostJTable();
    /**
     * Stays null until this_windowOpened builds it, so visualizzaParzializzazioni checks for null
     * before using it.
     */
    ChiaviTableModel tableModelChiavi = null;

    TitledBorder titledBorderParz;
    JPanel panelParz = new JPanel();
    GridBagLayout gridBagLayoutParz = new GridBagLayout();
    JCheckBox checkAttivazioneTotale = new JCheckBox();
    JCheckBox checkDisattivazioneTotale = new JCheckBox();
    JScrollPane scrollPaneParz = new JScrollPane();
    JTable tableParz = new JTable();
    /**
     * Like tableModelChiavi, created only in this_windowOpened.
     */
    ParzTableModel tableModelParz = null;

    private FrmModulo frmModulo = null;
    private PanelParametriParzializzazioni panelParzializzazioni = null;
    private int idCentrale = 0;
    /**
     * When false, the OK button is hidden, the partition table is disabled, no partition cell is
     * editable and the two total checkboxes stay disabled.
     */
    private boolean edit = false;
    /**
     * Records in this list are changed in place as the user edits; getListModified hands back this
     * same instance.
     */
    private List<SaiSlaveKeyRecord> listSlaveKey = null;
    /**
     * Becomes true only when OK is pressed in edit mode.
     */
    private boolean isOk = false;

    /**
     * WINDOW_EVENT_MASK is enabled so processWindowEvent receives the closing event. Any exception
     * during setup is only printed, and the dialog is still packed and returned.
     */
    public DlgParzChiavi( FrmModulo frmModulo , PanelParametriParzializzazioni panelParzializzazioni , int idCentrale , boolean edit , List<SaiSlaveKeyRecord> listSlaveKey )
    {
        super( frmModulo );
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );

        this.frmModulo = frmModulo;
        this.panelParzializzazioni = panelParzializzazioni;
        this.idCentrale = idCentrale;
        this.edit = edit;
        this.listSlaveKey = listSlaveKey;
        try
        {
            jbInit();
            myjbInit();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        pack();
    }

    /**
     * Builds the layout: the key table at the top, the partition panel with its two checkboxes
     * below it, and the buttons at the bottom. Key listeners on every focusable component send
     * keys to this_keyPressed.
     */
    private void jbInit() throws Exception
    {
        contentPane = (JPanel) this.getContentPane();

        this.setTitle( ByMeLang.getInstance().getTranslation( "TitleGestioneChiaviSpeciali" ) );
        this.addKeyListener( new KeyAdapter()
        {
            public void keyPressed( KeyEvent e )
            {
                this_keyPressed( e );
            }
        } );
        this.addWindowListener( new WindowAdapter()
        {
            public void windowOpened( WindowEvent e )
            {
                this_windowOpened( e );
            }
        } );
        this.addComponentListener( new ComponentAdapter()
        {
            public void componentResized( ComponentEvent e )
            {
                this_componentResized( e );
            }
        } );
        contentPane.setLayout( borderLayout1 );
        contentPane.setPreferredSize( new Dimension( 550 , 380 ) );
        contentPane.setMinimumSize( new Dimension( 300 , 300 ) );
        panel1.setLayout( gridBagLayout1 );
        buttonOk.setText( ByMeLang.getInstance().getTranslation( "Ok" ) );
        buttonOk.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                buttonOk_actionPerformed( e );
            }
        } );
        buttonOk.addKeyListener( new KeyAdapter()
        {
            public void keyPressed( KeyEvent e )
            {
                this_keyPressed( e );
            }
        } );
        buttonAnnulla.setText( ByMeLang.getInstance().getTranslation( "Annulla" ) );
        buttonAnnulla.addActionListener( this );
        buttonAnnulla.addKeyListener( new KeyAdapter()
        {
            public void keyPressed( KeyEvent e )
            {
                this_keyPressed( e );
            }
        } );
        panelButton.setLayout( flowLayoutButton );
        flowLayoutButton.setHgap( 20 );
        flowLayoutButton.setVgap( 20 );
        tableChiavi.setRowHeight( 20 );
        tableChiavi.addKeyListener( new KeyAdapter()
        {
            public void keyPressed( KeyEvent e )
            {
                this_keyPressed( e );
            }

            public void keyReleased( KeyEvent e )
            {
                tableChiavi_keyReleased( e );
            }
        } );
        tableChiavi.addMouseListener( new MouseAdapter()
        {
            public void mouseReleased( MouseEvent e )
            {
                tableChiavi_mouseReleased( e );	
            }
        } );
        scrollPaneChiavi.getViewport().add( tableChiavi , null );
        // 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedRow always names the one key
        // being shown.
        tableChiavi.setSelectionMode( 0 );
        tableChiavi.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
        panelParz.setLayout( gridBagLayoutParz );
        titledBorderParz = new TitledBorder( ByMeLang.getInstance().getTranslation( "TabParzializzazioni" ) );
        panelParz.setBorder( titledBorderParz );
        checkAttivazioneTotale.setText( ByMeLang.getInstance().getTranslation( "LabAttivazioneTotale" ) );
        checkAttivazioneTotale.setFocusPainted( false );
        // Both total checkboxes start disabled; visualizzaParzializzazioni enables them only in
        // edit mode and when partitions are listed, and their handlers do nothing while disabled.
        checkAttivazioneTotale.setEnabled( false );
        checkAttivazioneTotale.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                checkAttivazioneTotale_itemStateChanged( e );
            }
        } );
        checkAttivazioneTotale.addKeyListener( new KeyAdapter()
        {
            public void keyPressed( KeyEvent e )
            {
                this_keyPressed( e );
            }
        } );
        checkDisattivazioneTotale.setText( ByMeLang.getInstance().getTranslation( "LabDisattivazioneTotale" ) );
        checkDisattivazioneTotale.setFocusPainted( false );
        checkDisattivazioneTotale.setEnabled( false );
        checkDisattivazioneTotale.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                checkDisattivazioneTotale_itemStateChanged( e );
            }
        } );
        checkDisattivazioneTotale.addKeyListener( new KeyAdapter()
        {
            public void keyPressed( KeyEvent e )
            {
                this_keyPressed( e );
            }
        } );
        tableParz.setRowHeight( 20 );
        tableParz.addKeyListener( new KeyAdapter()
        {
            public void keyPressed( KeyEvent e )
            {
                this_keyPressed( e );
            }
        } );
        scrollPaneParz.getViewport().add( tableParz , null );
        tableParz.setRowSelectionAllowed( false );
        tableParz.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
        // With no header, the null names from ParzTableModel.getColumnName are never displayed.
        tableParz.setTableHeader( null );
        contentPane.add( panel1 , BorderLayout.CENTER );
        contentPane.add( panelButton , BorderLayout.SOUTH );
        panelButton.add( buttonOk , null );
        panelButton.add( buttonAnnulla , null );
        panel1.add( scrollPaneChiavi , new GridBagConstraints( 0 , 0 , 1 , 1 , 1.0 , 1.0 , GridBagConstraints.CENTER , GridBagConstraints.BOTH , new Insets( 20 , 10 , 10 , 10 ) , 0 , 0 ) );
        panel1.add( panelParz , new GridBagConstraints( 0 , 1 , 1 , 1 , 1.0 , 1.0 , GridBagConstraints.CENTER , GridBagConstraints.BOTH , new Insets( 0 , 10 , 0 , 5 ) , 0 , 0 ) );
        panelParz.add( checkAttivazioneTotale , new GridBagConstraints( 0 , 0 , 1 , 1 , 0.0 , 0.0 , GridBagConstraints.WEST , GridBagConstraints.NONE , new Insets( 0 , 5 , 0 , 5 ) , 0 , 0 ) );
        panelParz.add( checkDisattivazioneTotale , new GridBagConstraints( 0 , 1 , 1 , 1 , 0.0 , 0.0 , GridBagConstraints.WEST , GridBagConstraints.NONE , new Insets( 0 , 5 , 0 , 5 ) , 0 , 0 ) );
        panelParz.add( scrollPaneParz , new GridBagConstraints( 0 , 2 , 1 , 1 , 1.0 , 1.0 , GridBagConstraints.CENTER , GridBagConstraints.BOTH , new Insets( 5 , 5 , 5 , 5 ) , 0 , 0 ) );

        // Enter anywhere in the dialog triggers OK, unless a focused component consumes the key.
        getRootPane().setDefaultButton( buttonOk );
    }

    private void myjbInit() throws Exception
    {
        buttonOk.setIcon( new ImageIcon( Utility.getEtBaseImage( "Ok.gif" ) ) );
        buttonAnnulla.setIcon( new ImageIcon( Utility.getEtBaseImage( "Annulla.gif" ) ) );

        // Cancel stays visible in view mode as the only way to close besides the window control.
        buttonOk.setVisible( edit );
        tableParz.setEnabled( edit );

        setHelp( contentPane , "paramparzializzazioni" );
    }


    /**
     * Read-only model over the Key list. The row count is fixed when the model is built, so the
     * list must not change size afterwards.
     */
    class ChiaviTableModel extends DefaultTableModel
    {
        public static final int COL_INDICE = 0;
        public static final int COL_DESCR = 1;
        public static final int COL_ADDR = 2;
        public static final int COL_CODICE = 3;

        private List<Key> listChiavi = null;
        private int nrows = 0;

        public ChiaviTableModel( List<Key> list )
        {
            listChiavi = list;
            // A null list gives zero rows; getValueAt would then throw on listChiavi.size(), but
            // with no rows it is not called.
            nrows = listChiavi != null ? listChiavi.size() : 0;
        }

        public int getColumnCount()
        {
            return 4;
        }

        public int getRowCount()
        {
            return nrows;
        }

        /**
         * The index column has an empty header, and unknown names fall back to "" through
         * getTranslationDefault.
         */
        public String getColumnName( int column )
        {
            String colName = null;
            switch ( column )
            {
                case COL_DESCR:
                    colName = "ColChiave";
                    break;
                case COL_ADDR:
                    colName = "ColDispositivo";
                    break;
                case COL_CODICE:
                    colName = "ColCodice";
                    break;
                default:
                    break;
            }
            return colName != null ? ByMeLang.getInstance().getTranslationDefault( colName , "" ) : "";
        }

        /**
         * Integer for the index column picks ButtonTableCellRenderer, and String for the other
         * columns picks TextTableCellRenderer, as registered in this_windowOpened.
         */
        public Class getColumnClass( int column )
        {

            if ( column == COL_INDICE )
            {
                return Integer.class;
            }
            else
            {
                return String.class;
            }

        }

        public boolean isCellEditable( int rowIndex , int columnIndex )
        {
            return false;
        }

        /**
         * Any failure, such as a null index in the record, is logged as a warning and the cell
         * shows empty.
         */
        public Object getValueAt( int row , int col )
        {
            try
            {
                if ( row >= listChiavi.size() )
                {
                    return null;
                }
                Key key = listChiavi.get( row );
                SaiSlaveKeyRecord record = key.getRecSaiSlaveKey();
                if ( col == COL_INDICE )
                {
                    // The stored absolute index is zero-based and shown one-based: a record with
                    // index 0 appears as 1, both here and in the "LabSpeciale" description.
                    return new Integer( record.getIndiceSlaveAssoluto().intValue() + 1 );
                }
                else if ( col == COL_DESCR )
                {
                    return ByMeLang.getInstance().getTranslation( "LabSpeciale" , new Object[]
                                {
                                    new Integer( record.getIndiceSlaveAssoluto().intValue() + 1 )
                                } );

                }
                else if ( col == COL_ADDR )
                {
                    return Utility.intToHexPref( record.getPhysicalAddress() );
                }
                else if ( col == COL_CODICE )
                {
                    return record.getKeyCode();
                }
            }
            catch ( Exception ex )
            {
                LOG.warning( "ChiaviTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString() );
            }
            return null;
        }

        /**
         * Returns null for out-of-range rows, including -1 when nothing is selected, which
         * visualizzaParzializzazioni turns into an empty partition table.
         */
        public Key getChiave( int row )
        {
            if ( listChiavi != null && row >= 0 && row < listChiavi.size() )
            {
                return listChiavi.get( row );
            }
            return null;
        }
    }

    /**
     * Model for the partitions of the selected key. The rows come from the shared partition list,
     * but the checked state is not stored here: it is read from and written to the current key's
     * bytes through getCheck and setCheck.
     */
    class ParzTableModel extends DefaultTableModel
    {
        public static final int COL_INDICE = 0;
        public static final int COL_CHECK = 1;
        public static final int COL_DESCR = 2;

        /**
         * Held from construction but used only after the first non-null key is shown; until then
         * listParz is null and the table has no rows.
         */
        private List<ParzializzazioneRecord> listParzOrig = null;
        private List<ParzializzazioneRecord> listParz = null;
        private int nrows = 0;
        /**
         * The record whose bytes the checkboxes edit; null when no key is selected, which turns
         * all the byte accessors into no-ops that read as unchecked.
         */
        private SaiSlaveKeyRecord recSlaveKey = null;
        /**
         * Group of the current key; values above 0 turn on the group constraints in setValueAt.
         */
        private int groupIndex = 0;

        public ParzTableModel( List<ParzializzazioneRecord> list )
        {
            listParzOrig = list;
        }

        public int getColumnCount()
        {
            return 3;
        }

        public int getRowCount()
        {
            return nrows;
        }

        public String getColumnName( int column )
        {
            return null;
        }

        public Class getColumnClass( int column )
        {
            if ( column == COL_INDICE )
            {
                return Integer.class;
            }
            else if ( column == COL_CHECK )
            {
                return Boolean.class;
            }
            else
            {
                return String.class;
            }
        }

        /**
         * Only the check column can be edited, and only in edit mode; the index and name columns
         * are always read-only.
         */
        public boolean isCellEditable( int rowIndex , int columnIndex )
        {
            return columnIndex == COL_CHECK && edit;
        }

        public Object getValueAt( int row , int col )
        {
            try
            {
                if ( listParz == null || row >= listParz.size() )
                {
                    return null;
                }
                ParzializzazioneRecord record = listParz.get( row );
                if ( col == COL_INDICE )
                {
                    return new Integer( record.getIndice().intValue() );
                }
                else if ( col == COL_CHECK )
                {
                    return getCheck( record.getIndice() );
                }
                else if ( col == COL_DESCR )
                {
                    return record.getParzName();
                }
            }
            catch ( Exception ex )
            {
                Utility.logError( "ParzTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString() );
            }

            return null;
        }

        /**
         * Applies group rules before storing the new value. If the key has a group and the clicked
         * partition has a zero zone mask for that group, the first other row with a non-zero mask
         * is checked if it is not already, whatever value was clicked. If the clicked partition
         * belongs to the group, an uncheck is turned back into a check. Example: group 2, row A
         * mask 0 and row B mask non-zero; ticking A also ticks B, and unticking B leaves B ticked.
         */
        public void setValueAt( Object aValue , int row , int column )
        {
            try
            {
                if ( column == COL_CHECK && listParz != null && row < listParz.size() )
                {
                    ParzializzazioneRecord recParz = listParz.get( row );

                    // Anything other than a Boolean counts as unchecked.
                    boolean checkValue = aValue != null && aValue instanceof Boolean ? ( (Boolean) aValue ).booleanValue() : false;

                    if ( groupIndex > 0 )
                    {
                        if ( recParz.getByteZoneMask( groupIndex ) == 0 )
                        {
                            // verifico se almeno una parzializzazione e' impostata ...
                            for ( int rowToUpdate = 0 ; rowToUpdate < listParz.size() ; rowToUpdate++ )
                            {
                                ParzializzazioneRecord recParzToUpd = listParz.get( rowToUpdate );
                                if ( rowToUpdate != row && recParzToUpd.getByteZoneMask( groupIndex ) != 0 )
                                {
                                    if ( !getCheck( recParzToUpd.getIndice() ) )
                                    {
                                        setCheck( recParzToUpd.getIndice() , true );
                                    }
                                    break;
                                }
                            }
                        }
                        else if ( !checkValue )
                        {
                            // parzializzazione del gruppo della chiave: non puo' essere disattivata
                            checkValue = true;
                        }
                    }

                    // The store and the repaint run even when the group rule turned the request
                    // into a no-op, so the cell always redraws from the record.
                    setCheck( recParz.getIndice() , checkValue );

                    tableParz.repaint();

                    // Keeps the total-activation box in step: it ends up selected only when no
                    // partition is checked.
                    setAttivazioneTotale( existsCheckTrue() );
                }
            }
            catch ( Exception ex )
            {
                Utility.logError( "ParzTableModel.setValue() ERROR: " + ex.toString() );
            }
        }

        /**
         * Partition indices are one-based and byte positions zero-based: index 1 writes byte 0,
         * index 5 writes byte 4. Checked is stored as 1 and unchecked as 0.
         */
        private void setCheck( int indice , boolean check ) throws Exception
        {
            if ( recSlaveKey != null )
            {
                recSlaveKey.setBytePinParzial( 0 + indice - 1 , (byte) ( check ? 1 : 0 ) );
            }
        }

        /**
         * Only a byte equal to 1 reads as checked; any other stored value shows as unchecked.
         */
        private boolean getCheck( int indice ) throws Exception
        {
            boolean check = false;
            if ( recSlaveKey != null )
            {
                check = recSlaveKey.getBytePinParzial( 0 + indice - 1 ) == 1;
            }
            return check;
        }


        /**
         * The deactivation flag has its own byte at DEACTIVATION_BYTE_PIN_PARZIAL, separate from
         * the per-partition bytes.
         */
        private void setDeactivationValue( boolean check ) throws Exception
        {
            if ( recSlaveKey != null )
            {
                recSlaveKey.setBytePinParzial( SaiSlaveKeyRecord.DEACTIVATION_BYTE_PIN_PARZIAL , (byte) ( check ? 1 : 0 ) );
            }
        }

        private boolean getDeactivationValue() throws Exception
        {
            boolean check = false;
            if ( recSlaveKey != null )
            {
                check = recSlaveKey.getBytePinParzial( SaiSlaveKeyRecord.DEACTIVATION_BYTE_PIN_PARZIAL ) == 1;
            }
            return check;
        }

        /**
         * Walks indices 1 to getMaxRecords() of the parameters panel, not the listed rows, so it
         * writes every partition byte in that range even if the list is shorter.
         */
        private void setAllCheck( boolean set ) throws Exception
        {
            for ( int indice = 1 ; indice <= panelParzializzazioni.getMaxRecords() ; indice++ )
            {
                setCheck( indice , set );
            }
            tableParz.repaint();
        }

        /**
         * Scans the same 1 to getMaxRecords() range as setAllCheck and stops at the first checked
         * index; with no key selected it returns false.
         */
        private boolean existsCheckTrue() throws Exception
        {
            boolean exists = false;
            for ( int indice = 1 ; indice <= panelParzializzazioni.getMaxRecords() ; indice++ )
            {
                if ( getCheck( indice ) )
                {
                    exists = true;
                    break;
                }
            }
            return exists;

        }

        /**
         * The box has the opposite sense to its argument: stato true (some partition checked)
         * clears the box. Calling setSelected fires checkAttivazioneTotale_itemStateChanged, and
         * in both outcomes its conditions match no branch, so no further change follows.
         */
        private void setAttivazioneTotale( boolean stato )
        {
            checkAttivazioneTotale.setSelected( !stato );
        }

        /**
         * A null key empties the table; the first non-null key binds the shared partition list,
         * which is then kept for every later key. recSlaveKey and groupIndex must be set before
         * existsCheckTrue and getDeactivationValue so that both read the new key's bytes. Returns
         * the row count, which the caller uses to enable the total checkboxes.
         */
        private int visParzializzazioni( Key key ) throws Exception
        {
            if ( key == null )
            {
                listParz = null;
            }
            else
            {
                if ( listParz == null )
                {
                    listParz = listParzOrig;
                }
            }
            nrows = listParz == null ? 0 : listParz.size();

            recSlaveKey = key != null ? key.getRecSaiSlaveKey() : null;
            groupIndex = key != null ? key.getGroupIndex() : 0;

            // updateUI forces the JTable to redraw after nrows changes, since no table-model event
            // is fired.
            tableParz.updateUI();

            setAttivazioneTotale( existsCheckTrue() );

            // If the deactivation box is still enabled from the previous key and its state
            // changes, its handler runs and writes this value, normalised to 0 or 1, back into the
            // new record.
            checkDisattivazioneTotale.setSelected( getDeactivationValue() );

            return nrows;
        }
    }

    /**
     * Draws string cells with a borderless JPasswordField whose echo char is '\0', which shows the
     * text as typed. One leading space is added as padding, and unselected cells take the parent's
     * background rather than the table's.
     */
    class TextTableCellRenderer implements TableCellRenderer
    {
        JPasswordField textFieldTmp = new JPasswordField();
        Color bg;
        Color fg;
        Color bgDis;
        Color bgSel;
        Color fgSel;

        public TextTableCellRenderer( JTable table )
        {
            bg = table.getBackground();
            fg = table.getForeground();
            bgSel = table.getSelectionBackground();
            fgSel = table.getSelectionForeground();

            bgDis = table.getBackground();
            if ( table.getParent() != null )
            {
                bgDis = table.getParent().getBackground();
            }
            textFieldTmp.setBorder( null );
            textFieldTmp.setEchoChar( '\0' );
            textFieldTmp.setFont( table.getFont() );
        }

        public Component getTableCellRendererComponent( JTable table , Object value , boolean isSelected , boolean hasFocus , int row , int column )
        {
            // The cast means every value given to this renderer must be a String or null;
            // getColumnClass sends it only String columns.
            textFieldTmp.setText( value != null ? " " + (String) value : "" );
            if ( !isSelected )
            {
                textFieldTmp.setBackground( bgDis );
                textFieldTmp.setForeground( fg );
            }
            else
            {
                textFieldTmp.setBackground( bgSel );
                textFieldTmp.setForeground( fgSel );
            }

            return textFieldTmp;
        }
    }

    /**
     * checkBoxVis draws every Boolean cell, while checkBoxEdit is handed to the DefaultCellEditor
     * in this_windowOpened, so drawing and editing use separate components.
     */
    class CheckTableCellRenderer implements TableCellRenderer
    {
        JCheckBox checkBoxVis = new JCheckBox();
        JCheckBox checkBoxEdit = new JCheckBox();
        Color bg;
        Color bgDis;

        public CheckTableCellRenderer( JTable table )
        {
            bg = table.getBackground();

            bgDis = table.getBackground();
            if ( table.getParent() != null )
            {
                bgDis = table.getParent().getBackground();
            }

            checkBoxVis.setText( " " );
            checkBoxEdit.setText( " " );
            checkBoxVis.setHorizontalTextPosition( SwingConstants.LEFT );
            checkBoxEdit.setHorizontalTextPosition( SwingConstants.LEFT );
            checkBoxEdit.setFocusPainted( false );
        }

        public Component getTableCellRendererComponent( JTable table , Object value , boolean isSelected , boolean hasFocus , int row , int column )
        {

            // A disabled table (view mode) draws checkboxes on the parent's background, so
            // read-only state is visible.
            checkBoxVis.setBackground( table.isEnabled() ? bg : bgDis );
            checkBoxVis.setSelected( value != null && value.equals( Boolean.TRUE ) );
            return checkBoxVis;
        }
    }

    /**
     * Draws Integer cells as flat buttons showing the number; values must be Integer or null
     * because of the cast.
     */
    class ButtonTableCellRenderer implements TableCellRenderer
    {
        JButton buttonTmp = new JButton();
        Color fg;
        Color bgDis;
        Color bgSel;
        Color fgSel;

        public ButtonTableCellRenderer( JTable table )
        {
            fg = table.getForeground();
            bgDis = table.getBackground();
            bgSel = table.getSelectionBackground();
            fgSel = table.getSelectionForeground();
            if ( table.getParent() != null )
            {
                bgDis = table.getParent().getBackground();
                buttonTmp.setBackground( bgDis );
            }
            buttonTmp.setMargin( new Insets( 0 , 0 , 0 , 0 ) );
            buttonTmp.setFocusPainted( false );
        }

        public Component getTableCellRendererComponent( JTable table , Object value , boolean isSelected , boolean hasFocus , int row , int column )
        {
            buttonTmp.setText( value != null ? ( (Integer) value ).toString() : "" );
            if ( !isSelected )
            {
                buttonTmp.setBackground( bgDis );
                buttonTmp.setForeground( fg );
            }
            else
            {
                buttonTmp.setBackground( bgSel );
                buttonTmp.setForeground( fgSel );
            }

            return buttonTmp;
        }
    }

    /**
     * Disposes on WINDOW_CLOSING before passing the event to the base class; isOk stays false.
     */
    protected void processWindowEvent( WindowEvent e )
    {
        if ( e.getID() == WindowEvent.WINDOW_CLOSING )
        {
            close();
        }
        super.processWindowEvent( e );
    }


    private void close()
    {
        dispose();
    }


    /**
     * Only Cancel registers this class as its listener; OK uses its own listener, which sets isOk
     * before closing.
     */
    public void actionPerformed( ActionEvent e )
    {
        if ( e.getSource() == buttonAnnulla )
        {
            close();
        }

    }

    /**
     * Keeps the content pane at least at its 300x300 minimum. Example: resized to 250x400, the
     * preferred size becomes 300x400 and pack() grows the dialog back; a resize above the minimum
     * changes nothing.
     */
    void this_componentResized( ComponentEvent e )
    {

        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth = contentPane.getSize().width;
        boolean changeSize = false;

        if ( sizeHeight < min.height )
        {
            sizeHeight = min.height;
            changeSize = true;
        }
        if ( sizeWidth < min.width )
        {
            sizeWidth = min.width;
            changeSize = true;
        }
        if ( changeSize )
        {
            contentPane.setPreferredSize( new Dimension( sizeWidth , sizeHeight ) );
            pack();
        }
    }


    /**
     * Builds both models once the window is shown. Each key is looked up by idCentrale and
     * physical address, and the group index of the first returned channel record is kept. On an
     * exception the error is shown, but the keys gathered so far are still loaded.
     */
    void this_windowOpened( WindowEvent e )
    {
        List<Key> keys = new ArrayList<Key>();
        try
        {
            if ( listSlaveKey != null )
            {
                ChannelDescriptionTable tblChannelDescription = new ChannelDescriptionTable();
                for ( SaiSlaveKeyRecord recSlaveKey : listSlaveKey )
                {
                    int groupIndex = 0;
                    List<ChannelDescriptionRecord> listChannel = tblChannelDescription.dbSelectByIdCentralePhysicalAddressSortGroupIndex( idCentrale , recSlaveKey.getPhysicalAddress() );
                    if ( !Utility.isEmpty( listChannel ) )
                    {
                        groupIndex = listChannel.get( 0 ).getGroupIndex();
                    }

                    Key key = new Key( recSlaveKey , groupIndex );
                    keys.add( key );
                }
            }
        }
        catch ( Exception ex )
        {
            HostMsg.showError( ex );
        }

        tableModelChiavi = new ChiaviTableModel( keys );
        tableChiavi.setModel( tableModelChiavi );

        TableColumnModel columnModel = tableChiavi.getColumnModel();
        // Column 0 (the one-based index) is fixed at 25 pixels; the other widths are only starting
        // hints under AUTO_RESIZE_LAST_COLUMN.
        columnModel.getColumn( 0 ).setPreferredWidth( 25 );
        columnModel.getColumn( 0 ).setMinWidth( 25 );
        columnModel.getColumn( 0 ).setMaxWidth( 25 );

        columnModel.getColumn( 1 ).setPreferredWidth( 40 );
        columnModel.getColumn( 2 ).setPreferredWidth( 40 );
        columnModel.getColumn( 3 ).setPreferredWidth( 160 );

        tableChiavi.setDefaultRenderer( Integer.class , new ButtonTableCellRenderer( tableChiavi ) );
        tableChiavi.setDefaultRenderer( String.class , new TextTableCellRenderer( tableChiavi ) );

        tableModelParz = new ParzTableModel( panelParzializzazioni.getParzializzazioni() );
        tableParz.setModel( tableModelParz );

        columnModel = tableParz.getColumnModel();
        columnModel.getColumn( 0 ).setPreferredWidth( 25 );
        columnModel.getColumn( 0 ).setMinWidth( 25 );
        columnModel.getColumn( 0 ).setMaxWidth( 25 );
        columnModel.getColumn( 1 ).setPreferredWidth( 35 );
        columnModel.getColumn( 1 ).setMinWidth( 35 );
        columnModel.getColumn( 1 ).setMaxWidth( 35 );


        columnModel.getColumn( 2 ).setPreferredWidth( 255 );
        CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer( tableParz );
        tableParz.setDefaultRenderer( Boolean.class , checkRenderer );
        // The editor uses the renderer's second checkbox, so editing never changes the component
        // used for drawing.
        columnModel.getColumn( 1 ).setCellEditor( new DefaultCellEditor( checkRenderer.checkBoxEdit ) );

        tableParz.setDefaultRenderer( Integer.class , new ButtonTableCellRenderer( tableParz ) );
        // renderer per le righe con testo semplice
        tableParz.setDefaultRenderer( String.class , new TextTableCellRenderer( tableParz ) );


        // Selecting the first row and showing its partitions directly is needed because a
        // programmatic selection does not go through the key or mouse handlers that normally
        // refresh the lower table.
        if ( tableChiavi.getRowCount() > 0 )
        {
            tableChiavi.setRowSelectionInterval( 0 , 0 );
            visualizzaParzializzazioni( 0 );

        }


    }


    /**
     * Runs on key release, after the table has moved its selection, so getSelectedRow already
     * names the new row for Enter, Tab, Up and Down.
     */
    void tableChiavi_keyReleased( KeyEvent e )
    {
        if ( e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB ||
                e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN )
        {
            visualizzaParzializzazioni( tableChiavi.getSelectedRow() );

        }
    }

    /**
     * Any mouse release, even outside a row, refreshes using the current selection.
     */
    void tableChiavi_mouseReleased( MouseEvent e )
    {
        visualizzaParzializzazioni( tableChiavi.getSelectedRow() );
    }

    /**
     * A negative row or a missing model gives a null key, which empties the partition table and,
     * with zero rows, disables both total checkboxes.
     */
    private void visualizzaParzializzazioni( int rowChiave )
    {
        try
        {
            Key key = rowChiave >= 0 && tableModelChiavi != null ? tableModelChiavi.getChiave( rowChiave ) : null;
            int nParz = 0;
            if ( tableModelParz != null )
            {
                nParz = tableModelParz.visParzializzazioni( key );
            }
            checkAttivazioneTotale.setEnabled( edit && nParz > 0 );
            checkDisattivazioneTotale.setEnabled( edit && nParz > 0 );
        }
        catch ( Exception ex )
        {
            HostMsg.showError( ex );
        }
    }

    /**
     * Selecting the box while some partition is checked clears every partition byte. Unselecting
     * it while none is checked puts the selection back, so the box can only be cleared by checking
     * a partition. The setSelected(true) call fires this handler again, and that second call
     * matches no branch.
     */
    void checkAttivazioneTotale_itemStateChanged( ItemEvent e )
    {
        try
        {
            if ( tableModelParz != null && checkAttivazioneTotale.isEnabled() )
            {
                boolean selected = checkAttivazioneTotale.isSelected();
                boolean existsCheckTrue = tableModelParz.existsCheckTrue();

                if ( selected && existsCheckTrue )
                {
                    tableModelParz.setAllCheck( false );
                }
                else if ( !selected && !existsCheckTrue )
                {
                    checkAttivazioneTotale.setSelected( true );
                }
            }
        }
        catch ( Exception ex )
        {
            HostMsg.showError( ex );
        }
    }

    /**
     * Mirrors the box straight into the key's deactivation byte; the isEnabled guard keeps
     * programmatic updates in view mode from writing to the record.
     */
    void checkDisattivazioneTotale_itemStateChanged( ItemEvent e )
    {
        try
        {
            if ( tableModelParz != null && checkDisattivazioneTotale.isEnabled() )
            {
                tableModelParz.setDeactivationValue( checkDisattivazioneTotale.isSelected() );
            }
        }
        catch ( Exception ex )
        {
            HostMsg.showError( ex );
        }
    }

    void buttonOk_actionPerformed( ActionEvent e )
    {
        // In view mode OK is hidden, but if it is triggered anyway isOk stays false.
        isOk = edit;
        close();
    }

    public boolean isOk()
    {
        return isOk;
    }

    /**
     * Returns the same list the constructor received, with the records as edited, whether OK or
     * Cancel closed the dialog.
     */
    public List<SaiSlaveKeyRecord> getListModified()
    {
        return listSlaveKey;
    }


    void this_keyPressed( KeyEvent e )
    {
        if ( e.getKeyCode() == KeyEvent.VK_F1 )
        {
        }
    }
}
