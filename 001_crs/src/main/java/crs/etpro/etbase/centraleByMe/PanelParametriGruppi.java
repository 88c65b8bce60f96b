/*
 * Shows the group descriptions of the configurator selected in the general panel as an editable
 * eight-column table, and keeps that table in step with the panel's DbTable list. GruppiTableModel
 * holds an array snapshot of the list's records, taken by visualizzaGruppi; in-place edits of the
 * GSM flag, type, number, room and zone change that array, and readFields copies them back into
 * the list through salvaGruppi. Key handlers on the table and on each cell editor store the next
 * cell to edit in the model's nextRow/nextCol on key press, and the key-release handlers open it.
 * Insert, delete and update events for GroupDescription are filtered to the current configurator
 * and merged into the same list, then the snapshot is rebuilt; deleting a group also clears its
 * byte in partition masks and scene groups.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.combobox.ComboBoxModelFactory;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.core.util.localize.Localizer;
import crs.etpro.core.util.localize.LocalizerFactory;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeApplicazioneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ByMeStanzaRecord;
import crs.etpro.etbase.sistemi.record.ByMeTipoRecord;
import crs.etpro.etbase.sistemi.record.ByMeZonaRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneGroupRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.ByMeApplicazioneTable;
import crs.etpro.etbase.sistemi.table.ByMeStanzaTable;
import crs.etpro.etbase.sistemi.table.ByMeTipoTable;
import crs.etpro.etbase.sistemi.table.ByMeZonaTable;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.LogicProgramInputTable;
import crs.etpro.etbase.sistemi.table.LogicProgramOutputTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.table.SceneGroupTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.modules.db.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelParametriGruppi extends PanelDbDetail implements IDbEventListener<GroupDescription> {

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelDati2 = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JScrollPane scrollPaneGruppi = new JScrollPane();
    HostJTable tableGruppi = new HostJTable();
    /**
     * Replaced with a new model by every selectPanel call and null until the first one;
     * writeFields, readFields and buttonGruppi_actionPerformed check for null before using it.
     */
    GruppiTableModel tableModelGruppi = null;
    /**
     * The three combos below become the cell editors of the type, room and zone columns in
     * selectPanel; initValueTable fills them with the records of the matching lookup tables.
     */
    JComboBox comboTipo = new JComboBox();
    JComboBox comboStanza = new JComboBox();
    JComboBox comboZona = new JComboBox();
    /**
     * Hidden in jbInit, but still wired to open DlgGruppi; selectPanel enables it only when the
     * group table has rows.
     */
    JButton buttonGruppi = new JButton();
    /**
     * Both panel references are fetched in initialize: panelGenerale supplies the configurator for
     * getQuery, and panelParzializzazioni is refreshed after a delete changes partition masks.
     */
    private PanelDb panelGenerale = null;
    private PanelDb panelParzializzazioni = null;
    /**
     * Mirrors the last enableFields call, starting from the table's own enabled state; it gates
     * isCellEditable, the calls to editCell and the background colour both renderers pick.
     */
    private boolean enableTable = true;
    private SetupTable tblSetup = new SetupTable();
    /**
     * These four tables are static, so every instance of the panel shares them; checkDelete and
     * afterDelete use them to look up and clear references to a group.
     */
    private static LogicProgramInputTable tblProgramInput = new LogicProgramInputTable();
    private static LogicProgramOutputTable tblProgramOutput = new LogicProgramOutputTable();
    private static ParzializzazioneTable tblParzializzazione = new ParzializzazioneTable();
    private static SceneGroupTable tblSceneGroup = new SceneGroupTable();

    /**
     * Registers for GroupDescription database events as soon as the panel is built, so insert,
     * delete and update below start receiving events before initialize and selectPanel have run.
     */
    public PanelParametriGruppi() {
        DbEventManagerLookup.getInstance().get(GroupDescription.class).addEventListener(this);
    }

    /**
     * The host builds the panel's table from this factory; myDbTable casts getDbTable() back to
     * the GroupDescriptionTable type made here.
     */
    protected DbTable createDbTable() {
        return new GroupDescriptionTable();
    }

    protected GroupDescriptionTable myDbTable() {
        return (GroupDescriptionTable)getDbTable();
    }

    /**
     * The query is keyed on the configurator currently shown in the general panel; with no current
     * record it asks for id -1.
     */
    public IGenericQuery getQuery() {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)panelGenerale.getCurrentRecord();
        return myDbTable().getQueryForUI(recCentrale != null ? recCentrale.getIdCentraleByMe().intValue() : -1);
    }

    /**
     * Order matters: the sibling panels must be known before anything uses them, jbInit builds the
     * components that myjbInit reads, and initPanel configures the toolbar last. An exception from
     * initPanel is printed and swallowed, so the panel is still shown.
     */
    public void initialize() {
        panelGenerale = frmModulo.getPanelDb(0);
        panelParzializzazioni = frmModulo.getPanelDb(6);
        jbInit();
        myjbInit();
        try {
            initPanel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() {
        setLayout(borderLayout1);
        setSize(new Dimension(400, 250));
        panelDati2.setLayout(gridBagLayout2);
        tableGruppi.setRowHeight(20);
        // On key press the handler first passes the key to the host and then records the next cell
        // from the editing position; with no popup to care about, Up and Down always count here.
        // The move itself happens on key release, after the current editor has handled the press.
        tableGruppi.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                    setNewCellEdit(e.getKeyCode(), true);
                }
                public void keyReleased(KeyEvent e) {
                    tableGruppi_keyReleased(e);
                }
            });
        scrollPaneGruppi.getViewport().add(tableGruppi, null);
        tableGruppi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableGruppi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // A click opens the editor under the pointer, and the release pushes the now selected row
        // to the main panel.
        tableGruppi.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    tableGruppi_mouseClicked(e);
                }
                public void mouseReleased(MouseEvent e) {
                    tableGruppi_mouseReleased(e);
                }
            });
        buttonGruppi.setFocusPainted(false);
        buttonGruppi.setText(ByMeLang.getInstance().getTranslation("ButtonGruppi"));
        buttonGruppi.setVisible(false);
        buttonGruppi.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    panelDetail_keyPressed(e);
                }
            });
        buttonGruppi.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonGruppi_actionPerformed(e);
                }
            });
        add(panelDati2, BorderLayout.CENTER);
        // The table's cell takes all extra space in both directions; the button sits unstretched
        // in the row below with a 10-pixel top gap.
        panelDati2.add(scrollPaneGruppi,   new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        panelDati2.add(buttonGruppi,   new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    }

    /**
     * Keeps its own array instead of DefaultTableModel's row storage, so the row count comes from
     * nrows and the cells from the array records; the mutators of the superclass are not used.
     */
    class GruppiTableModel extends DefaultTableModel {
        public static final int COL_ID = 0;
        public static final int COL_ADDR = 1;
        public static final int COL_APPLICAZIONE = 2;
        /**
         * Columns from COL_GSM onward are the editable ones; columns 0 to 2 are read-only and
         * keyboard moves never land on them.
         */
        public static final int COL_GSM = 3;
        public static final int COL_TIPO = 4;
        public static final int COL_NUMERO = 5;
        public static final int COL_STANZA = 6;
        public static final int COL_ZONA = 7;
        /**
         * Snapshot taken from the table's getListDuplicate(); cell edits change these records, and
         * they reach getList() only when salvaGruppi copies them.
         */
        private GroupDescriptionRecord[] recordsGruppi = null;
        private int nrows = 0;
        /**
         * A value of -1 in either field means no cell is pending; editCell ignores negative rows,
         * so a cleared pair makes the next key release do nothing.
         */
        public int nextRow = -1;
        public int nextCol = -1;

        public GruppiTableModel() {
        }

        public int getColumnCount() {
            return 8;
        }

        public int getRowCount() {
            return nrows;
        }

        /**
         * Column keys are looked up through ByMeLang; a column outside 0 to 7 gets an empty
         * header.
         */
        public String getColumnName(int column) {
            String colName = null;
            switch (column) {
            case COL_ID:
                colName = "ColId";
                break;
            case COL_ADDR:
                colName = "ColAddr";
                break;
            case COL_APPLICAZIONE:
                colName = "ColApplicazione";
                break;
            case COL_GSM:
                colName = "ColGSM";
                break;
            case COL_TIPO:
                colName = "ColTipo";
                break;
            case COL_NUMERO:
                colName = "ColNumero";
                break;
            case COL_STANZA:
                colName = "ColStanza";
                break;
            case COL_ZONA:
                colName = "ColZona";
                break;
            }
            return colName != null ? ByMeLang.getInstance().getTranslation(colName) : "";
        }

        /**
         * The class picks the renderer set in selectPanel: Boolean goes to CheckTableCellRenderer,
         * String and IGenericRecord both to TextTableCellRenderer.
         */
        public Class getColumnClass(int column) {
            if (column == COL_GSM) {
                return Boolean.class;
            }
            if (column == COL_TIPO || column == COL_STANZA || column == COL_ZONA) {
                return IGenericRecord.class;
            }
            return String.class;
        }

        /**
         * Columns 3 to 7 are editable only while enableTable is true; columns 0 to 2 are never
         * editable.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex >= COL_GSM && enableTable;
        }

        /**
         * Rows past the snapshot, or any row when none was loaded, give null; an exception in a
         * getter is logged and also gives null.
         */
        public Object getValueAt(int row, int col) {
            try {
                if (recordsGruppi == null || row >= recordsGruppi.length) {
                    return null;
                }
                GroupDescriptionRecord record = recordsGruppi[row];
                if (col == COL_ID) {
                    return String.valueOf(record.getGroupIndex());
                } else if (col == COL_ADDR) {
                    return intToHex(record.getAddr());
                } else if (col == COL_APPLICAZIONE) {
                    return record.getDescApplication();
                } else if (col == COL_GSM) {
                    // Any non-zero remote flag shows as checked, so a stored 2 displays the same
                    // as 1.
                    return record.getRemoteFlag().intValue() == 0 ? Boolean.FALSE : Boolean.TRUE;
                } else if (col == COL_TIPO) {
                    return record.getType();
                } else if (col == COL_NUMERO) {
                    return String.valueOf(record.getGroupNameNumber());
                } else if (col == COL_STANZA) {
                    return record.getRoom();
                } else if (col == COL_ZONA) {
                    return record.getZone();
                }
            } catch (Exception ex) {
                LOG.warning("GruppiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
            }
            return null;
        }

        /**
         * Each editable column both stores the chosen record and copies its id into the matching
         * group-name field, so the name parts stay in step with the visible choice. Failures are
         * logged and leave the record as it was.
         */
        public void setValueAt(Object aValue, int row, int column) {
            try {
                if (recordsGruppi != null && row < recordsGruppi.length) {
                    GroupDescriptionRecord record = recordsGruppi[row];
                    if (column == COL_GSM) {
                        boolean set = ((Boolean)aValue).booleanValue();
                        // Turning the flag on can be refused twice: when the record's address does
                        // not allow it, and when 8 records in the snapshot already have a non-zero
                        // flag; for example with 8 set, a ninth check shows the error and stays
                        // off. Turning it off is never refused.
                        if (set) {
                            if (!record.canCheckGsm()) {
                                HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgNoCheckGsmPerAddr"));
                                return;
                            }
                            if (countRemoteFlag() >= 8) {
                                HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgNoCheckGsm", new Object[] { new Integer(8) }));
                                return;
                            }
                        }
                        record.setRemoteFlag(!set ? 0 : 1);
                    } else if (column == COL_TIPO) {
                        record.setType((ByMeTipoRecord)aValue);
                        record.setGroupNameType(record.getType().getIdTipo());
                    } else if (column == COL_NUMERO) {
                        try {
                            int numero = 0;
                            if (!Utility.isEmpty((String)aValue)) {
                                try {
                                    numero = Integer.parseInt((String)aValue);
                                } catch (NumberFormatException ex) {
                                    throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNumero"));
                                }
                                if (!record.checkGroupNameNumber(numero)) {
                                    throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNumero"));
                                }
                            }
                            record.setGroupNameNumber(numero);
                        } catch (Exception ex) {
                            HostMsg.showError(ex);
                        }
                    } else if (column == COL_STANZA) {
                        record.setRoom((ByMeStanzaRecord)aValue);
                        record.setGroupNameRoom(record.getRoom().getIdStanza());
                    } else if (column == COL_ZONA) {
                        record.setZone((ByMeZonaRecord)aValue);
                        record.setGroupNameZone(record.getZone().getIdZona());
                    }
                }
            } catch (Exception ex) {
                LOG.warning("GruppiTableModel.setValue() ERROR: " + ex.toString());
            }
        }

        /**
         * Counts non-zero flags across the whole snapshot, including the row being edited.
         */
        private int countRemoteFlag() {
            int nRemoteFlag = 0;
            if (recordsGruppi != null) {
                for (int i = 0; i < recordsGruppi.length; i++) {
                    if (recordsGruppi[i].getRemoteFlag().intValue() != 0) {
                        nRemoteFlag++;
                    }
                }
            }
            return nRemoteFlag;
        }

        /**
         * A null table or null list leaves recordsGruppi null and nrows 0, giving an empty grid;
         * callers follow it with updateUI so the view repaints with the new rows.
         */
        private void visualizzaGruppi(GroupDescriptionTable tblGroup) throws Exception {
            List<? extends IGenericRecord> list = tblGroup != null ? tblGroup.getListDuplicate() : null;
            try {
                recordsGruppi = list != null ? list.toArray(new GroupDescriptionRecord[0]) : null;
                nrows = recordsGruppi != null ? recordsGruppi.length : 0;
            } catch (Exception ex) {
                LOG.warning("GruppiTableModel.visualizzaGruppi() ERROR: " + ex.toString());
            }
        }

        /**
         * Works only when the snapshot and the list have the same size; for example 5 rows against
         * a list of 6 save nothing. Every record is validated first, so a failing validateRecord
         * throws before any record is copied. Records are then paired by position and copied only
         * when their group indexes match, and the record passed in by readFields also receives the
         * copy whose index matches its own.
         */
        private void salvaGruppi(List<? extends IGenericRecord> list, GroupDescriptionRecord recGruppo) throws Exception {
            if (recordsGruppi != null && list != null) {
                int size = recordsGruppi.length;
                if (size == list.size()) {
                    for (int i = 0; i < size; i++) {
                        myDbTable().validateRecord((recordsGruppi[i]), ByMeLang.getInstance());
                    }
                    for (int i = 0; i < size; i++) {
                        GroupDescriptionRecord recGruppoNew = recordsGruppi[i];
                        GroupDescriptionRecord recGruppoOld = (GroupDescriptionRecord)list.get(i);
                        if (Utility.isEqual(recGruppoNew.getGroupIndex(), recGruppoOld.getGroupIndex())) {
                            RecordUtility.copy(recGruppoNew, recGruppoOld);
                        }
                        if (recGruppo != null && Utility.isEqual(recGruppoNew.getGroupIndex(), recGruppo.getGroupIndex())) {
                            RecordUtility.copy(recGruppoNew, recGruppo);
                        }
                    }
                }
            }
        }

        /**
         * Called at the start of every key press so that a key which sets no move leaves no stale
         * target behind.
         */
        private void cleanNextCellEdit() {
            nextRow = -1;
            nextCol = -1;
        }

        /**
         * Computes the Tab target from the cell being edited. For example editing row 2, column 4
         * gives row 2, column 5; editing column 7 on the last of 10 rows gives row 0, column 4.
         * Editing a column before COL_GSM leaves both values at -1.
         */
        private void setNextCellEdit(int row, int col) {
            nextRow = -1;
            nextCol = -1;
            if (row >= 0 && col >= 0) {
                if (col >= COL_GSM && col <= COL_STANZA) { // il tasto nella cella dove si e' nel range editabile equivale a incrementare la colonna
                    nextCol = col + 1;
                    nextRow = row;
                } else if (col == COL_ZONA) { // il tasto nell'ultima cella riporta alla colonna tipo
                    nextCol = COL_TIPO;
                    nextRow = row + 1;
                    if (nextRow >= nrows) {
                        nextRow = 0;
                    }
                }
            }
        }

        /**
         * Moves one row up in the same column, wrapping from row 0 to the last row; with 10 rows,
         * row 0 gives row 9.
         */
        private void setUpCellEdit(int row, int col) {
            nextRow = -1;
            nextCol = -1;
            if (row >= 0 && col >= 0) {
                nextCol = col;
                nextRow = row - 1;
                if (nextRow < 0) {
                    nextRow = nrows - 1;
                }
            }
        }

        /**
         * Moves one row down in the same column, wrapping past the last row to row 0; with 10
         * rows, row 9 gives row 0.
         */
        private void setDownCellEdit(int row, int col) {
            nextRow = -1;
            nextCol = -1;
            if (row >= 0 && col >= 0) {
                nextCol = col;
                nextRow = row + 1;
                if (nextRow >= nrows) {
                    nextRow = 0;
                }
            }
        }

        private int getNextRow() {
            return nextRow;
        }

        private int getNextCol() {
            return nextCol;
        }

        /**
         * Bounds-checked, so the -1 that getSelectedRow returns with no selection gives null.
         */
        private GroupDescriptionRecord getRecord(int row) {
            if (recordsGruppi != null && row >= 0 && row < recordsGruppi.length) {
                return recordsGruppi[row];
            }
            return null;
        }
    }

    /**
     * Renders every String and record cell with a single reused password field whose echo
     * character is 0, so the text shows as typed. The colours are read from the table when
     * selectPanel builds the renderer, and the disabled background comes from the table's parent
     * when it already has one.
     */
    class TextTableCellRenderer implements TableCellRenderer {
        JPasswordField textFieldTmp = new JPasswordField();
        Color bg = tableGruppi.getBackground();
        Color fg = tableGruppi.getForeground();
        Color bgDis = tableGruppi.getBackground();
        Color bgSel = tableGruppi.getSelectionBackground();
        Color fgSel = tableGruppi.getSelectionForeground();

        public TextTableCellRenderer() {
            textFieldTmp.setBorder(null);
            textFieldTmp.setEchoChar((char)0);
            textFieldTmp.setFont(tableGruppi.getFont());
            if (tableGruppi.getParent() != null) {
                bgDis = tableGruppi.getParent().getBackground();
            }
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Record values show their "descrizione" property; any failure reading it is swallowed
            // and shows an empty cell. The leading space in both branches pads the text away from
            // the cell edge.
            if (value instanceof IGenericRecord) {
                String descr = null;
                try {
                    descr = (String)RecordUtility.getValue((IGenericRecord)value, "descrizione");
                } catch (Exception ex) {}
                textFieldTmp.setText(" " + (descr == null ? "" : descr));
            } else {
                textFieldTmp.setText(" " + (String)value);
            }
            // Unselected cells use the model's own editability check, so columns 0 to 2, and every
            // column while the table is disabled, get the disabled background.
            if (!isSelected) {
                boolean edit = ((GruppiTableModel)table.getModel()).isCellEditable(row, column);
                textFieldTmp.setBackground(edit ? bg : bgDis);
                textFieldTmp.setForeground(fg);
            } else {
                textFieldTmp.setBackground(bgSel);
                textFieldTmp.setForeground(fgSel);
            }
            return textFieldTmp;
        }
    }

    /**
     * Holds two check boxes: checkBoxVis only paints cells, while checkBoxEdit is handed to the
     * GSM column's DefaultCellEditor in selectPanel. Its background follows enableTable directly,
     * because the GSM column is editable whenever the table is.
     */
    class CheckTableCellRenderer implements TableCellRenderer {
        JCheckBox checkBoxVis = new JCheckBox();
        JCheckBox checkBoxEdit = new JCheckBox();
        Color bg = tableGruppi.getBackground();
        Color fg = tableGruppi.getForeground();
        Color bgDis = tableGruppi.getBackground();
        Color bgSel = tableGruppi.getSelectionBackground();
        Color fgSel = tableGruppi.getSelectionForeground();

        public CheckTableCellRenderer() {
            if (tableGruppi.getParent() != null) {
                bgDis = tableGruppi.getParent().getBackground();
            }
            checkBoxVis.setText(" ");
            checkBoxEdit.setText(" ");
            checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
            checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT); 
            checkBoxEdit.setFocusPainted(false);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
            if (!isSelected) {
                checkBoxVis.setBackground(enableTable ? bg : bgDis);
                checkBoxVis.setForeground(fg);
            } else {
                checkBoxVis.setBackground(bgSel);
                checkBoxVis.setForeground(fgSel);
            }
            return checkBoxVis;
        }
    }

    /**
     * Starts enableTable from the table's enabled state, before any enableFields call changes it.
     */
    private void myjbInit() {
        enableTable = tableGruppi.isEnabled();
    }

    /**
     * Sets up the search filter on group index and application description with translated labels,
     * the record status bar, and three host buttons turned off. It then adds insert and print
     * buttons that name nuovoGruppo and stampaGruppi on this panel as their targets.
     */
    protected void initPanel() throws Exception {
        mainPanel.setFilter(new String[]{"groupIndex", "descApplication"},
                            new String[]{ByMeLang.getInstance().getTranslation("ColId"),
                            ByMeLang.getInstance().getTranslation("ColApplicazione")});
        mainPanel.setRecordBarraStato(true);
        mainPanel.hasButton(5, false);
        mainPanel.hasButton(13, false); 
        mainPanel.hasButton(14, false);
        mainPanel.addToolbarButton("Insert.gif", ByMeLang.getInstance().getTranslation("HintButtonInserisci"), this, "nuovoGruppo", false, 5);
        mainPanel.addToolbarButton("printer.gif", ByMeLang.getInstance().getTranslation("HintButtonStampaGruppi"), this, "stampaGruppi", true, -1);
    }

    /**
     * Fills the type, zone and room combos and then completes each loaded record for display:
     * address from the configurator's setup, application description and composed group name. A
     * null list does nothing, the combos included.
     */
    public void initValueTable(List<? extends IGenericRecord> list) throws Exception {
        if (list != null) {
            ByMeApplicazioneTable tblApplicazione = ByMeApplicazioneTable.getInstance(ByMeLang.getInstance());
            initUnsortedComboBox(comboTipo, new LocalizerFactory().buildByMeTipoLocalizer());
            initUnsortedComboBox(comboZona, new LocalizerFactory().buildByMeZonaLocalizer());
            initSortedComboBox(comboStanza, new LocalizerFactory().buildByMeStanzaLocalizer());
            insIntoComboBox(comboTipo, ByMeTipoTable.getInstance(ByMeLang.getInstance()));
            insIntoComboBox(comboStanza, ByMeStanzaTable.getInstance(ByMeLang.getInstance()));
            insIntoComboBox(comboZona, ByMeZonaTable.getInstance(ByMeLang.getInstance()));
            ByMeApplicazioneRecord recApplicazione = null;
            SetupRecord recSetup = null;
            GroupDescriptionRecord recGroupToDelete = null;
            for (GroupDescriptionRecord recGroup : (List<GroupDescriptionRecord>)list) {
                // The setup is read once, using the first record's configurator id, and reused for
                // every record after it.
                if (recSetup == null) {
                    recSetup = tblSetup.dbSelectById(recGroup.getIdCentraleByMe());
                }
                recGroup.setAddr(recSetup);
                // The application lookup runs only when the application differs from the previous
                // record's; for applications 4, 4, 2 it runs twice.
                if (recApplicazione == null || recApplicazione != null && !Utility.isEqual(recApplicazione.getIdApplicazione(), recGroup.getApplication())) {
                    recApplicazione = tblApplicazione.findRecord(recGroup.getApplication());
                }
                recGroup.setDescApplication(recApplicazione != null ? recApplicazione.getDescrizione() : "");
                recGroup.prepareGroupName(ByMeLang.getInstance());
                // The loop keeps the most recent group that fails isValidGroup and removes it
                // after iterating, because removing from the list inside the for-each would throw
                // ConcurrentModificationException.
                if (!recGroup.isValidGroup(recSetup)) {
                    recGroupToDelete = recGroup;
                }
            }
            if (recGroupToDelete != null) {
                list.remove(recGroupToDelete);
            }
        }
    }

    /**
     * The model and the renderer come from the same localizer, so the text in the list matches the
     * text shown for the selected item.
     */
    private void initSortedComboBox(JComboBox comboBox, Localizer localizer) {
        comboBox.setModel(new ComboBoxModelFactory().buildLocalizedSortedModel(localizer));
        comboBox.setRenderer(ComboBoxUtils.buildLocalizerListCellRenderer(localizer));
    }

    private void initUnsortedComboBox(JComboBox comboBox, Localizer localizer) {
        comboBox.setModel(new ComboBoxModelFactory().buildLocalizedUnsortedModel(localizer));
        comboBox.setRenderer(ComboBoxUtils.buildLocalizerListCellRenderer(localizer));
    }

    /**
     * Runs on each selection: rebuilds the model, loads the snapshot, sets column widths and
     * installs the renderers and cell editors. Each call adds a further key listener to the three
     * combos, which are created once per panel.
     */
    public void selectPanel(IGenericQuery query) throws Exception {
        buttonGruppi.setEnabled(myDbTable().count() > 0);
        tableModelGruppi = new GruppiTableModel();
        tableGruppi.setModel(tableModelGruppi);
        tableModelGruppi.visualizzaGruppi(myDbTable());
        TableColumnModel columnModel = tableGruppi.getColumnModel();
        columnModel.getColumn(GruppiTableModel.COL_ID).setPreferredWidth(30);
        columnModel.getColumn(GruppiTableModel.COL_ADDR).setPreferredWidth(40);
        columnModel.getColumn(GruppiTableModel.COL_APPLICAZIONE).setPreferredWidth(90);
        columnModel.getColumn(GruppiTableModel.COL_GSM).setPreferredWidth(30);
        columnModel.getColumn(GruppiTableModel.COL_TIPO).setPreferredWidth(90);
        columnModel.getColumn(GruppiTableModel.COL_NUMERO).setPreferredWidth(40);
        columnModel.getColumn(GruppiTableModel.COL_STANZA).setPreferredWidth(90);
        columnModel.getColumn(GruppiTableModel.COL_ZONA).setPreferredWidth(90);
        CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
        tableGruppi.setDefaultRenderer(Boolean.class, checkRenderer);
        tableGruppi.setDefaultRenderer(String.class, new TextTableCellRenderer());
        tableGruppi.setDefaultRenderer(IGenericRecord.class, new TextTableCellRenderer());
        comboTipo.addKeyListener(new KeyListener() {
                public void keyTyped(KeyEvent e) { }
                // Up and Down set a move only while the popup is closed, so arrows inside an open
                // list keep moving through its items; on release the pending cell is opened and
                // its row pushed to the main panel.
                public void keyPressed(KeyEvent e) { setNewCellEdit(e.getKeyCode(), !comboTipo.isPopupVisible()); }
                public void keyReleased(KeyEvent e) {
                    if (enableTable && !comboTipo.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
                        editCell(tableModelGruppi.getNextRow(), tableModelGruppi.getNextCol());
                        selectCurrentRow();
                    }
                }
            });
        columnModel.getColumn(GruppiTableModel.COL_TIPO).setCellEditor(new DefaultCellEditor(comboTipo));
        comboStanza.addKeyListener(new KeyListener() {
                public void keyTyped(KeyEvent e) { }
                public void keyPressed(KeyEvent e) { setNewCellEdit(e.getKeyCode(), !comboStanza.isPopupVisible()); }
                public void keyReleased(KeyEvent e) {
                    if (enableTable && !comboStanza.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
                        editCell(tableModelGruppi.getNextRow(), tableModelGruppi.getNextCol());
                        selectCurrentRow();
                    }
                }
            });
        columnModel.getColumn(GruppiTableModel.COL_STANZA).setCellEditor(new DefaultCellEditor(comboStanza));
        comboZona.addKeyListener(new KeyListener() {
                public void keyTyped(KeyEvent e) { }
                public void keyPressed(KeyEvent e) { setNewCellEdit(e.getKeyCode(), !comboZona.isPopupVisible()); }
                public void keyReleased(KeyEvent e) {
                    if (enableTable && !comboZona.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
                        editCell(tableModelGruppi.getNextRow(), tableModelGruppi.getNextCol());
                        selectCurrentRow();
                    }
                }
            });
        columnModel.getColumn(GruppiTableModel.COL_ZONA).setCellEditor(new DefaultCellEditor(comboZona));
        // The GSM editor uses the renderer's checkBoxEdit, so the box being edited is styled like
        // the painted ones.
        columnModel.getColumn(GruppiTableModel.COL_GSM).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
        // The number editor computes a move on every key press; it has no release handler of its
        // own to open the next cell.
        HostTextField textNumero = new HostTextField();
        textNumero.addKeyListener(new KeyListener() {
                public void keyTyped(KeyEvent e) { }
                public void keyPressed(KeyEvent e) { setNewCellEdit(e.getKeyCode(), true); }
                public void keyReleased(KeyEvent e) { }
            });
        columnModel.getColumn(GruppiTableModel.COL_NUMERO).setCellEditor(new DefaultCellEditor(textNumero));
    }

    /**
     * Clears the combo and adds the table's records in list order; a null entry reaches addItem
     * unchanged.
     */
    private void insIntoComboBox(JComboBox combo, DbTable tbl) throws Exception {
        combo.removeAllItems();
        for (IGenericRecord record : (List<IGenericRecord>)tbl.getList()) {
            combo.addItem(record);
        }
    }

    /**
     * Clears any pending move first, then sets one only while a cell is being edited: Tab always,
     * Up and Down only when upDown is true. The target is computed from the editing row and
     * column, not the selected ones.
     */
    private void setNewCellEdit(int keyCode, boolean upDown) {
        tableModelGruppi.cleanNextCellEdit();
        if (tableGruppi.isEditing()) {
            if (keyCode == KeyEvent.VK_TAB) {
                tableModelGruppi.setNextCellEdit(tableGruppi.getEditingRow(), tableGruppi.getEditingColumn());
            } else if (upDown && keyCode == KeyEvent.VK_UP) {
                tableModelGruppi.setUpCellEdit(tableGruppi.getEditingRow(), tableGruppi.getEditingColumn());
            } else if (upDown && keyCode == KeyEvent.VK_DOWN) {
                tableModelGruppi.setDownCellEdit(tableGruppi.getEditingRow(), tableGruppi.getEditingColumn());
            }
        }
    }

    /**
     * In undo mode any open editor is dropped without committing and the snapshot is reloaded from
     * the table, discarding unsaved cell edits. Otherwise the row at the table's current index is
     * selected, with -1 clamped to row 0.
     */
    public void writeFields(IGenericRecord record) throws Exception {
        if (mainPanel.isPanelUndo()) {
            if (tableModelGruppi != null) {
                if (tableGruppi.isEditing()) {
                    tableGruppi.removeEditor();
                }
                tableModelGruppi.visualizzaGruppi(myDbTable());
                tableGruppi.updateUI();
            }
        } else if (record != null) {
            int nrow = myDbTable().getIndex();
            nrow = Math.max(nrow, 0);
            tableGruppi.setRowSelectionInterval(nrow, nrow);
        }
    }

    /**
     * A text field editor is committed by hand, sending its text through setValueAt so the model's
     * checks still run; other editors are removed without that step. The snapshot is then copied
     * into the list and the given record by salvaGruppi.
     */
    public void readFields(IGenericRecord record) throws Exception {
        if (tableGruppi.isEditing()) {
            int row = tableGruppi.getEditingRow();
            int col = tableGruppi.getEditingColumn();
            Component comp = tableGruppi.getEditorComponent();
            if (row >= 0 && col >= 0 && comp != null && comp instanceof JTextField) {
                String value = ((JTextField)comp).getText();
                tableGruppi.setValueAt(value, row, col);
            }
            tableGruppi.removeEditor();
        }
        if (tableModelGruppi != null) {
            tableModelGruppi.salvaGruppi(myDbTable().getList(), (GroupDescriptionRecord)record);
        }
    }

    /**
     * Before a new group is stored, the setup's highest group id is updated with the new group
     * index for that configurator.
     */
    public void beforeInsert(IGenericRecord record) throws Exception {
        if (record != null) {
            GroupDescriptionRecord recGroup = (GroupDescriptionRecord)record;
            tblSetup.dbUpdateMAXGroupID(recGroup.getIdCentraleByMe(), recGroup.getGroupIndex());
        }
    }

    /**
     * Writes every record in the list back to the database, not only the given one, because table
     * edits can change many rows in one save.
     */
    public void afterUpdate(IGenericRecord record) throws Exception {
        for (IGenericRecord rec: (List<IGenericRecord>)myDbTable().getList()) {
            myDbTable().dbUpdate(rec);
        }
    }

    /**
     * Refuses deletion in three cases, each by throwing a translated message: application 4 with
     * group index 31, any channel description that uses the group, and any logic program input or
     * output that uses it.
     */
    public void checkDelete(IGenericRecord record) throws Exception {
        GroupDescriptionRecord recGroup = (GroupDescriptionRecord)record;
        if (recGroup.getApplication().intValue() == 4 && recGroup.getGroupIndex().intValue() == 31) {
            throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoCancGruppoSAI31"));
        }
        ChannelDescriptionTable tblChannelDescription = new ChannelDescriptionTable();
        List list = tblChannelDescription.dbSelectByGroup(recGroup.getIdCentraleByMe(), recGroup.getGroupIndex());
        if (list.size() > 0) {
            throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoCancGruppo", new Object[] { "ChannelDescription" }));
        }
        if (tblProgramInput.dbSelectByGroup(recGroup.getIdCentraleByMe(), recGroup.getGroupIndex()) != null || 
            tblProgramOutput.dbSelectByGroup(recGroup.getIdCentraleByMe(), recGroup.getGroupIndex()) != null) {
            String tabEventi = ByMeLang.getInstance().getTranslation("TabProgrammi");
            throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoCancGruppo", new Object[] { tabEventi }));
        }
    }

    /**
     * Returns true whenever checkDelete passes; a refusal reaches the caller as the exception from
     * checkDelete.
     */
    public boolean beforeDelete(IGenericRecord record) throws Exception {
        checkDelete(record);
        return true;
    }

    /**
     * After a delete, updates the setup's highest group id, clears the group's byte in partition
     * zone masks and scene groups, and reloads the view. A null record skips the clean-up but
     * still reloads.
     */
    public void afterDelete(IGenericRecord record) throws Exception {
        List list;
        boolean refreshParz = false;
        if (record != null) {
            GroupDescriptionRecord recGroup = (GroupDescriptionRecord)record;
            DbUtils.updateSetupMaxGroupId(recGroup.getIdCentraleByMe(), recGroup.getGroupIndex());
            if (recGroup.getApplication().intValue() == 4) { // eliminazione gruppo, in caso di SAI, aggiorna mask zone parzializzazioni
                list = tblParzializzazione.dbSelectByIdCentraleByMeSortParzializzazione(recGroup.getIdCentraleByMe());
                if (list != null) {
                    for (ParzializzazioneRecord recParz: (List<ParzializzazioneRecord>)list) {
                        // Only partitions with a non-zero byte at this group index are written,
                        // and only then is the partitions panel marked for refresh.
                        if (recParz.getByteZoneMask(recGroup.getGroupIndex().intValue()) != 0) {
                            recParz.setByteZoneMask(recGroup.getGroupIndex(), (byte)0);
                            tblParzializzazione.dbUpdate(recParz);
                            refreshParz = true;
                        }        
                    }
                }
            }
            // Scene group bytes are indexed from zero while group indexes start at 1, so group 5
            // clears byte 4; an index outside the data size, such as group 0 giving -1, skips
            // scene groups.
            int idxGruppo = recGroup.getGroupIndex().intValue() - 1;
            if (idxGruppo >= 0 && idxGruppo < SceneGroupRecord.getFieldDataSize()) {
                List<SceneGroupRecord> listSceneGroup = tblSceneGroup.dbSelectSceneGroup(recGroup.getIdCentraleByMe().intValue());
                if (!Utility.isEmpty(listSceneGroup)) {
                    for (SceneGroupRecord recSceneGroup: listSceneGroup) {
                        if (recSceneGroup.getData(idxGruppo) != 0) {
                            recSceneGroup.setDataByte(idxGruppo, (byte)0);
                            tblSceneGroup.dbUpdate(recSceneGroup);
                        }
                    }
                }
            }
        }
        tableModelGruppi.visualizzaGruppi(myDbTable());
        tableGruppi.updateUI();
        if (refreshParz) {
            panelParzializzazioni.refreshPanel();
        }
    }

    /**
     * updateUI repaints the table so both renderers pick up the new background, and editability
     * follows enableTable on the next check.
     */
    public void enableFields(boolean set) throws Exception {
        enableTable = set;
        tableGruppi.updateUI();
    }

    public boolean help() {
        return true;
    }

    /**
     * Opens the editor under the pointer only while editing is enabled; editCell ignores columns
     * up to COL_GSM, so those cells get only JTable's default click handling.
     */
    void tableGruppi_mouseClicked(MouseEvent e) {
        try {
            if (enableTable) {
                editCell(tableGruppi.rowAtPoint(e.getPoint()), tableGruppi.columnAtPoint(e.getPoint()));
            }
        } catch (Exception ex) {
            LOG.warning("ERROR tableGruppi_mouseClicked: " + ex.toString());
        }
    }

    void tableGruppi_mouseReleased(MouseEvent e) {
        selectCurrentRow();
    }

    /**
     * Runs after the key press stored a target: the selected row is pushed to the main panel
     * first, then the pending cell is opened; with no pending cell the -1 values make editCell do
     * nothing.
     */
    void tableGruppi_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
            selectCurrentRow();
            if (enableTable) {
                editCell(tableModelGruppi.getNextRow(), tableModelGruppi.getNextCol());
            }
        }
    }

    /**
     * Shows the selected row in the main panel with the current edit state; no selection does
     * nothing, and an error is shown in a message.
     */
    private void selectCurrentRow() {
        try {
            int nrow = tableGruppi.getSelectedRow();
            if (nrow >= 0) {
                mainPanel.writeFields(nrow, enableTable);
            }
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Starts editing only for a valid row after the GSM column and when JTable accepts it; focus
     * goes to the editor so typing reaches it, and the row selection follows the edited row.
     */
    private void editCell(int row, int col) {
        if (row >= 0 && col > GruppiTableModel.COL_GSM && tableGruppi.editCellAt(row, col)) {
            Component comp = tableGruppi.getEditorComponent();
            if (comp != null) {
                comp.requestFocus();
                comp.repaint();
            }
            if (tableGruppi.getSelectedRow() != row) {
                tableGruppi.setRowSelectionInterval(row, row);
            }
        }
    }

    /**
     * Used for the address column and the report, both of which show the value with a 0x prefix.
     */
    private String intToHex(int value) {
        return "0x" + Utility.intToHex(value);
    }

    /**
     * Opens the new-group dialog modally on a freshly created record and, on OK, runs the edit
     * check, the setup update and the insert in one transaction. The transaction is ended in the
     * finally block whether or not commit was reached. The list is then sorted, the view reloaded
     * and the new record made current; any error is shown in a message.
     */
    public void nuovoGruppo() {
        try {
            GroupDescriptionRecord newRecord = (GroupDescriptionRecord)mainPanel.createRecord();
            DlgNuovoGruppo dlg = new DlgNuovoGruppo(frmModulo, this, newRecord, myDbTable());
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            if (dlg.isOkNuovoGruppo()) {
                try {
                    Utils.findDBFactory().getDefaultDao().startTransaction();
                    checkEdit(newRecord);
                    beforeInsert(newRecord);
                    mainPanel.dbInsertRecord(newRecord, true);
                    Utils.findDBFactory().getDefaultDao().commit();
                } finally {
                    Utils.findDBFactory().getDefaultDao().endTransaction();
                }
                myDbTable().sortGruppi();
                tableModelGruppi.visualizzaGruppi(myDbTable());
                tableGruppi.updateUI();
                mainPanel.writeFields(newRecord);
                mainPanel.setTableCurrentRecord(newRecord);
            }
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Does nothing without a current record; otherwise the report dialog is opened for that
     * record's configurator.
     */
    public void stampaGruppi() {
        GroupDescriptionRecord recGroup = (GroupDescriptionRecord)mainPanel.getCurrentRecord();
        if (recGroup != null) {
            DlgReportGruppi dlg = new DlgReportGruppi(frmModulo, this, recGroup.getIdCentraleByMe());
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
        }
    }

    /**
     * Opens the group dialog for the selected row; with no selection getRecord(-1) returns null
     * and nothing opens.
     */
    void buttonGruppi_actionPerformed(ActionEvent e) {
        if (tableModelGruppi != null) {
            GroupDescriptionRecord recGruppo = tableModelGruppi.getRecord(tableGruppi.getSelectedRow());
            if (recGruppo != null) {
                DlgGruppi dlg = new DlgGruppi(frmModulo, recGruppo);
                FrmModulo.centerWindow(dlg);
                dlg.setModal(true);
                dlg.setVisible(true);
            }
        }
    }

    // overriding ----------------------------------------------------------------------

    public void reportTitle(HostPrint print, IGenericRecord record, FrmModulo frmModulo, String descrImpianto) {
        // The record here is a configurator, whose installation supplies the name and notes and
        // whose customer supplies name, address and mail. Fields that are empty, or all customer
        // fields when there is no customer, are skipped. An exception is printed and the closing
        // separator and the groups title are still written.
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;
        try {
            Impianto recImpianto = new ImpiantoTable().dbSelectById(recCentrale.getIdImpianto());
            Cliente cliente = recImpianto.getCustomer();
            String recDescrizione = recImpianto.getName();
            String recCliente = cliente != null ? cliente.getSurname() + " " + cliente.getName() : null;
            String recIndirizzo = cliente != null ? cliente.getAddress() : null;
            String recEmail = cliente != null ? cliente.getMail() : null;
            String recNote = recImpianto.getNote();
            print.prall('=');
            print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam", new Object[] { recCentrale.getDescCentrale() }));
            print.prall('=');
            print.nl();
            if (!Utility.isEmpty(recDescrizione)) {
                print.pr(ByMeLang.getInstance().getTranslation("LabDescrImpianto") + ": ");
                print.prnl(recDescrizione);
                print.nl();
            }
            if (!Utility.isEmpty(recCliente)) {
                print.pr(ByMeLang.getInstance().getTranslation("HintCliente") + ": ");
                print.prnl(recCliente);
            }
            if (!Utility.isEmpty(recIndirizzo)) {
                print.pr(ByMeLang.getInstance().getTranslation("LabIndirizzo") + ": ");
                print.prnl(recIndirizzo);
            }
            if (!Utility.isEmpty(recEmail)) {
                print.pr(ByMeLang.getInstance().getTranslation("LabEmail") + ": ");
                print.prnl(recEmail);
            }
            print.nl();
            if (!Utility.isEmpty(recNote)) {
                print.pr(ByMeLang.getInstance().getTranslation("LabNote") + ": ");
                print.pr(recNote);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        print.nl();
        print.nl();
        print.prall('=');
        print.nl();
        print.nl();
        print.prun(ByMeLang.getInstance().getTranslation("TabGruppi"));
        print.nl();
    }

    /**
     * Prints the group's number with its description and its hex address, then the devices that
     * calcolaIndirizziDispositivi finds for it. A null result prints only the two header lines; an
     * empty one prints a no-device message.
     */
    public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo, DbTable tbl1) throws Exception {
        GroupDescriptionRecord recGroupDescription = (GroupDescriptionRecord)record;
        if (recGroupDescription != null) {
            print.setLabels(new String[] { ByMeLang.getInstance().getTranslation("LabGruppo") + ": ",
                                           ByMeLang.getInstance().getTranslation("TitleIndirizzoGruppo") + ": " });
            recGroupDescription.prepareGroupName(ByMeLang.getInstance());
            print.tab(5);
            print.prlabel(0);
            print.prnl(recGroupDescription.getGroupIndex() + " - " + recGroupDescription.getDescription());
            print.tab(5);
            print.prlabel(1);
            print.prnl(intToHex(recGroupDescription.getAddr()));
            Vector<Vector> vIndirizziDispositivi = GroupDescriptionTable.calcolaIndirizziDispositivi(frmModulo, recGroupDescription);
            if (vIndirizziDispositivi != null) {
                if (!vIndirizziDispositivi.isEmpty()) {
                    print.tab(5);
                    print.pr("------------------------------- ");
                    print.pr(ByMeLang.getInstance().getTranslation("LabDispositivi") + " ");
                    print.prall('-');
                    print.tab(5);
                    print.prnl(ByMeLang.getInstance().getTranslation("LabTopologia"));
                    print.tab(5);
                    print.pr(ByMeLang.getInstance().getTranslation("LabIndirizzo"));
                    print.tab(18);
                    print.pr(ByMeLang.getInstance().getTranslation("LabBloccoTipo"));
                    print.tab(50);
                    print.prnl(ByMeLang.getInstance().getTranslation("LabArticolo"));
                    print.tab(5);
                    print.prall('-');
                    // Each device vector is read by position: 0 topology path, 1 address, 2
                    // description, 3 and 4 optional details, the latter translated. The
                    // description is printed only when a sixth element exists; a vector of size 5
                    // prints the address and details with no description.
                    for (Vector devicesInfo : vIndirizziDispositivi) {
                        int indexInfo = 0;
                        if (!devicesInfo.isEmpty()) {
                            String topologicPath = (String) devicesInfo.get(indexInfo);
                            if (!Utility.isEmpty(topologicPath)) {
                                print.tab(5);
                                print.prnl(topologicPath);
                            }
                            print.tab(5);
                            indexInfo++;
                            int address = ((Integer) devicesInfo.get(indexInfo)).intValue();
                            print.pr(intToHex(address));
                            print.tab(18);
                            indexInfo++;
                            String description = (String) devicesInfo.get(indexInfo);
                            if (devicesInfo.size() > ++indexInfo) {
                                print.pr(devicesInfo.get(indexInfo).toString());
                            }
                            if (devicesInfo.size() > ++indexInfo) {
                                print.pr(" - " + ByMeLang.getInstance().getTranslation(devicesInfo.get(indexInfo).toString()));
                            }
                            print.tab(50);
                            if (devicesInfo.size() > ++indexInfo) {
                                print.pr(description);
                            }
                            print.nl();
                        }
                    }
                } else {
                    print.tab(5);
                    print.prall('-');
                    print.tab(5);
                    print.prnl(ByMeLang.getInstance().getTranslation("MgNoDispositivoAssociato"));
                }
                print.tab(5);
                print.prall('=');
            }
        }
    }

    /**
     * Returns true only when the module's device is a Setup whose id equals the event group's
     * configurator id. A failed device lookup is reported and gives false, as do a device of
     * another type and a null id or event value.
     */
    private boolean checkCorrectConfigurator(DbEvent<GroupDescription> event){
        int idDevice = frmModulo.getIdDispositivo();
        DeviceInterface di = null;
        try {
            di = Utils.getDeviceInterface(idDevice);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        
        if (di == null){
            return false;
        }
        Integer idConfigurator = null;
        if (di instanceof Setup){
            Setup conf = (Setup) di;
            idConfigurator = conf.getId();
        }

        if (idConfigurator == null){
            return false;
        }

        GroupDescription gd = event.getValue();

        if (gd == null){
            return false;
        }

        Integer eventIdConfigurator = gd.getIdCentraleByMe();
        if (eventIdConfigurator == null){
            return false;
        }

        return idConfigurator.equals(eventIdConfigurator);
    }

    /**
     * Ignores events for other configurators and groups already in the list; a new group is
     * completed like loaded ones, added, sorted, made current and shown. Failures are logged only.
     */
    @Override
    public void insert(InsertDbEvent<GroupDescription> event) {
        GroupDescription t = event.getValue();
        
        if (!checkCorrectConfigurator(event)){
            return;
        }
        
        try {
            List<GroupDescriptionRecord> groups = (List<GroupDescriptionRecord>) myDbTable().getList();
            GroupDescriptionRecord newRecord = getGroupDescriptionRecord(t);
            if (!groups.contains(newRecord)) {
                myDbTable().addListRecord(newRecord);
                myDbTable().sortGruppi();
                myDbTable().setCurrentRecord(newRecord);
                tableModelGruppi.visualizzaGruppi(myDbTable());
                tableGruppi.updateUI();
                mainPanel.writeFields(newRecord);
                mainPanel.setTableCurrentRecord(newRecord);
                LOG.fine(String.format("Added group %s to the Groups view", t));
            }
        } catch (Exception ex) {
            LOG.warning("GruppiTableModel.added(GroupDescription t) ERROR: " + ex.toString());
        }
    }

    /**
     * A null value for this configurator is logged as an error; otherwise the group is removed
     * from the list and the snapshot rebuilt.
     */
    @Override
    public void delete(DeleteDbEvent<GroupDescription> event) {
        GroupDescription removed = event.getValue();
        
        if (!checkCorrectConfigurator(event)){
            return;
        }
        
        try {
            if (removed == null) {
                throw new IllegalArgumentException("PanelParametriGruppi.delete received a null new value");
            }
            myDbTable().deleteListRecord(removed);
            tableModelGruppi.visualizzaGruppi(myDbTable());
            tableGruppi.updateUI();
        } catch (Exception ex) {
            LOG.warning("GruppiTableModel.deleted(List<GroupDescription> removed) ERROR: " + ex.toString());
        }
    }

    /**
     * A matching group is replaced by removing the old record and appending the new one, and the
     * sort afterwards puts it back in order. A group not in the list is not added, but the view is
     * still reloaded.
     */
    @Override
    public void update(UpdateDbEvent<GroupDescription> event) {
        GroupDescription updateGroupDescr = event.getValue();
        
        if (!checkCorrectConfigurator(event)){
            return;
        }

        try {
            if (updateGroupDescr == null) {
                return;
            }
            List<GroupDescriptionRecord> groups = (List<GroupDescriptionRecord>) myDbTable().getList();
            GroupDescriptionRecord updateRecord = getGroupDescriptionRecord(updateGroupDescr);
            if (groups.contains(updateRecord)) {
                int index = groups.indexOf(updateRecord);
                GroupDescriptionRecord beforeRecord = groups.get(index);
                groups.remove(beforeRecord);
                groups.add(updateRecord);
            }
            myDbTable().sortGruppi();
            tableModelGruppi.visualizzaGruppi(myDbTable());
            tableGruppi.updateUI();
        } catch (Exception ex) {
            LOG.warning("GruppiTableModel.updated(List<GroupDescription> before, List<GroupDescription> after) ERROR: " + ex.toString());
        }
    }
    
    /**
     * Builds a display-ready record from an event value, filling address, application description
     * and group name as initValueTable does for loaded records, and copying the id across.
     */
    private GroupDescriptionRecord getGroupDescriptionRecord(GroupDescription group) throws Exception {
        GroupDescriptionRecord newRecord = (GroupDescriptionRecord)mainPanel.createRecord(group);
        SetupRecord recSetup = tblSetup.dbSelectById(newRecord.getIdCentraleByMe());
        newRecord.setAddr(recSetup);
        ByMeApplicazioneTable tblApplicazione = ByMeApplicazioneTable.getInstance(ByMeLang.getInstance());
        ByMeApplicazioneRecord recApplicazione = tblApplicazione.findRecord(newRecord.getApplication());
        newRecord.setDescApplication(recApplicazione != null ? recApplicazione.getDescrizione() : "");
        newRecord.prepareGroupName(ByMeLang.getInstance());
        newRecord.setIdGroupDescription(group.getIdGroupDescription());
        return newRecord;
    }
    
    /**
     * True only when type, number, room and zone all match; a null value on the updated side makes
     * that part, and so the result, false.
     */
    private boolean areEquals(GroupDescriptionRecord beforeRecord, GroupDescriptionRecord updateRecord){
        boolean equalsType = updateRecord.getByMeType() != null && updateRecord.getByMeType().equals(beforeRecord.getByMeType());
        boolean equalsGroupNameNumber = updateRecord.getGroupNameNumber() != null && updateRecord.getGroupNameNumber().equals(beforeRecord.getGroupNameNumber());
        boolean equalsRoom = updateRecord.getByMeRoom() != null && updateRecord.getByMeRoom().equals(beforeRecord.getByMeRoom());
        boolean equalsZone = updateRecord.getByMeZone() != null && updateRecord.getByMeZone().equals(beforeRecord.getByMeZone());
        return equalsType && equalsGroupNameNumber && equalsRoom && equalsZone;
    }
}
