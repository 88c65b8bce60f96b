/*
 * Shows the messages of the currently selected control unit in a five-column editable Swing table
 * (index, group, hex address, minutes, seconds), and prints the same data in a report. The table
 * model keeps its own array of records, loaded from the db table by visualizzaMessaggi, and cell
 * edits change that array through setValueAt. readFields validates the array and copies each row
 * back onto the db table list by matching id; afterUpdate then writes every list record to the
 * database. The combo editors take their items from four lists of ComboElem: the constructor
 * builds the index and time lists, and initPanel builds the group list from the groups panel's
 * table. Keyboard navigation works in two steps: a key press stores a target cell in the model,
 * and the key release opens that cell's editor and syncs the selected row.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.GestioneMessaggiRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GestioneMessaggiTable;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.AddrVerifier;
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
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * writeFields, readFields, afterUpdate, afterDelete and enableFields act on every row of the
 * message table; the record passed in is only used by readFields, as the target for a copy of its
 * matching row, and by writeFields as a null check.
 */
public class PanelParametriMessaggi extends PanelDbDetail {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelDati2 = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JScrollPane scrollPaneMessaggi = new JScrollPane();
    HostJTable tableMessaggi = new HostJTable();
    /**
     * Stays null until selectPanel builds it; writeFields, readFields and the public
     * checkIndexExists test for null before using it.
     */
    MessaggiTableModel tableModelMessaggi = null;
    /**
     * The four combos serve as cell editors in selectPanel; initPanel fills their items through
     * insIntoCombo.
     */
    JComboBox comboIndice = new JComboBox();
    JComboBox comboGruppo = new JComboBox();
    JComboBox comboMinuti = new JComboBox();
    JComboBox comboSecondi = new JComboBox();
    /**
     * Set in initialize from the module's panel at position 0; its current record is cast to
     * ByMeCentraleRecord to get the control unit id.
     */
    private PanelDb panelGenerale = null;
    private PanelDb panelGruppi = null;
    /**
     * Gates all editing: isCellEditable, mouse-click editing and the keyboard cell moves check it.
     * myjbInit sets it from the table's enabled state and enableFields sets it later.
     */
    private boolean enableTable = true;

    /**
     * Selects which option list getListField returns, and with it the lists used by the combos and
     * by getComboElem.
     */
    public enum FieldUI {INDICE, GRUPPO, MINUTI, SECONDI};

    /**
     * Pairs a numeric code with a label and shows them in a combo as "code - label", so code 3
     * with label "X" shows "3 - X"; setValueAt writes only the code into the record.
     */
    protected class ComboElem {
        private int codice = 0;
        private String descrizione = null;

        private ComboElem(int codice, String descr) {
            this.codice = codice;
            this.descrizione = descr;
        }

        @Override
        public String toString() {
            return getCodice() + " - " + getDescrizione();
        }

        public int getCodice() {
            return codice;
        }

        public String getDescrizione() {
            return descrizione;
        }
    } 

    /**
     * Shows only its label, so the minutes entry 5 shows "5" and the -1 entry shows "--".
     */
    private class ComboElemTempo extends ComboElem {
        private ComboElemTempo(int codice) {
            this(codice, String.valueOf(codice));
        }

        private ComboElemTempo(int codice, String descr) {
            super(codice, descr);
        }

        @Override
        public String toString() {
            return getDescrizione();
        }
    } 
    
    // liste delle tabelle associate ai vari campi della tabella
    private List<ComboElem> listIndici = new ArrayList<ComboElem>();
    /**
     * Filled once, by caricaListGruppi; it stays empty until initPanel or report calls that
     * method.
     */
    private List<ComboElem> listGruppi = new ArrayList<ComboElem>();
    private List<ComboElemTempo> listMinuti = new ArrayList<ComboElemTempo>();
    private List<ComboElemTempo> listSecondi = new ArrayList<ComboElemTempo>();
    /**
     * Loaded in initPanel for the control unit that is current at that moment. setValueAt uses it
     * to derive fixed group addresses, and it is passed to the new-message dialog.
     */
    private SetupRecord recSetup = null;


    /**
     * Builds the index, minutes and seconds lists. The group list needs the groups table, so it is
     * built later in initPanel.
     */
    public PanelParametriMessaggi() {
        // tabella indici
        GestioneMessaggiRecord.GmIndex[] recIndici = GestioneMessaggiRecord.GmIndex.values();
        // One entry per GmIndex constant, coded by its ordinal and labelled by the translation key
        // "LabGmIndex" plus that ordinal; for example ordinal 2 uses the key "LabGmIndex2".
        for (var indice : recIndici) {
            listIndici.add(new ComboElem(indice.ordinal(), 
                ByMeLang.getInstance().getTranslation("LabGmIndex" + indice.ordinal())));
        }
        // tabella minuti
        listMinuti.add(new ComboElemTempo(-1, "--"));
        // Adds 21 entries, codes 0 to 20, so the minutes list holds 22 entries in total.
        for (int minuti = 0; minuti <= 20; minuti++) {
            listMinuti.add(new ComboElemTempo(minuti));
        }
        // tabella secondi
        listSecondi.add(new ComboElemTempo(-1, "--"));
        // Seconds may only take the values in GestioneMessaggiRecord.SECONDI, each shown as its
        // number.
        for (int i = 0; i < GestioneMessaggiRecord.SECONDI.length; i++) {
            listSecondi.add(new ComboElemTempo(GestioneMessaggiRecord.SECONDI[i]));
        }
    }

    protected DbTable createDbTable() {
        return new GestioneMessaggiTable();
    }

    @Override
    public GestioneMessaggiTable getDbTable() {
        return (GestioneMessaggiTable)super.getDbTable();
    }

    /**
     * Returns -1 when the general panel has no current record, and the query and the setup lookup
     * then use -1 as the id. It needs panelGenerale, which initialize sets.
     */
    private int getCurrentIdCentrale() {
        ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)panelGenerale.getCurrentRecord();
        return recCentrale != null ? recCentrale.getIdCentraleByMe() : -1; 
    }

    /**
     * Limits the query to the messages of the current control unit.
     */
    public IGenericQuery getQuery() {
        return getDbTable().getQueryForUI(getCurrentIdCentrale());
    }

    // Component initialization
    public void initialize() {
        panelGenerale = frmModulo.getPanelDb(0);
        panelGruppi = frmModulo.getPanelDb(1);
        try {
            jbInit();
            myjbInit();
            initPanel();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    // Component initialization
    void jbInit() throws Exception  {
        setLayout(borderLayout1);
        setSize(new Dimension(400,250));
        panelDati2.setLayout(gridBagLayout2);
        tableMessaggi.setRowHeight(20);
        // The press first goes to the panel's generic key handler, then records the target cell
        // for TAB, UP or DOWN; keyReleased acts on that target. upDown is true here because the
        // table itself has no popup.
        tableMessaggi.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
                setNewCellEdit(e.getKeyCode(), true);
            }
            @Override
            public void keyReleased(KeyEvent e) {
                tableMessaggi_keyReleased(e);
            }
        });
        // The table lives in the scroll pane viewport, and that viewport is the parent whose
        // background TextTableCellRenderer reads for read-only cells.
        scrollPaneMessaggi.getViewport().add(tableMessaggi, null);
        tableMessaggi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableMessaggi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        // A click opens the clicked cell's editor, and the release syncs the detail to the
        // selected row.
        tableMessaggi.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                tableMessaggi_mouseClicked(e);
            }
            @Override
            public void mouseReleased(MouseEvent e) {
                tableMessaggi_mouseReleased(e);
            }
        });
        add(panelDati2, BorderLayout.CENTER);
        panelDati2.add(scrollPaneMessaggi,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }


    /**
     * Backed by its own array of records, not by DefaultTableModel's data vector. The row count is
     * nrows, which only visualizzaMessaggi sets. nextRow and nextCol hold the cell to edit after a
     * navigation key, with -1 meaning none.
     */
    class MessaggiTableModel extends DefaultTableModel {
        public static final int COL_INDICE = 0;
        public static final int COL_GRUPPO = 1;
        public static final int COL_INDIRIZZO = 2;
        public static final int COL_MINUTI = 3;
        public static final int COL_SECONDI = 4;
        private GestioneMessaggiRecord[] recordsMessaggi = null;
        private int nrows = 0;
        // riga/colonna destinazione cursore
        public int nextRow = -1;
        public int nextCol = -1;

        public MessaggiTableModel() {
        }

        public int getColumnCount() {
            return 5;
        }

        public int getRowCount() {
            return nrows;
        }
        
        /**
         * Returns translation keys mapped through ByMeLang, and an empty string for a column
         * outside 0 to 4.
         */
        public String getColumnName(int column) {
            String colName = null;
            switch (column) {
                case COL_INDICE: colName = "ColIndice"; break;
                case COL_GRUPPO: colName = "ColGroupIndex"; break;
                case COL_INDIRIZZO: colName = "ColIndirizzo"; break;
                case COL_MINUTI: colName = "ColMinuti"; break;
                case COL_SECONDI: colName = "ColSecondi"; break;
            }
            return (colName != null ? ByMeLang.getInstance().getTranslation(colName) : "");
        }
        
        /**
         * The address column reports String and the others report ComboElem, which ties each
         * column to one of the two default renderers that selectPanel installs.
         */
        public Class getColumnClass(int column) {
            return (column == COL_INDIRIZZO ? String.class : ComboElem.class);
        }

        /**
         * Every cell follows enableTable. When editing is enabled, the address cell also depends
         * on canChangeGroupAddress, and the minutes and seconds cells depend on canChangeTempo;
         * the index and group cells stay editable. Rows past the array follow enableTable alone.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            boolean editable = enableTable;
            if (editable && recordsMessaggi != null && rowIndex < recordsMessaggi.length) {
                GestioneMessaggiRecord record = recordsMessaggi[rowIndex];
                if (columnIndex == COL_INDIRIZZO) {
                    editable = record.canChangeGroupAddress();
                } else if (columnIndex == COL_MINUTI || columnIndex == COL_SECONDI) {
                    editable = record.canChangeTempo();
                }
            }
            return editable;
        }

        /**
         * Turns record codes into ComboElem through getComboElem, so a code missing from its list
         * gives a new element with an empty label instead of null. The address is returned as hex
         * text without a prefix, and the renderer adds "0x". Errors are logged and null is
         * returned.
         */
        public Object getValueAt(int row, int col) {
            try {
                if (recordsMessaggi == null || row >= recordsMessaggi.length) {
                    return (null);
                }
                var record = recordsMessaggi[row];
                if (col == COL_INDICE) {
                    return (getComboElem(FieldUI.INDICE, record.getGmIndex()));
                }
                if (col == COL_GRUPPO) {
                    return (getComboElem(FieldUI.GRUPPO, record.getGroupIndex()));
                }
                if (col == COL_INDIRIZZO) {
                    return (Utility.intToHex(record.getGroupAddress()));
                }
                if (col == COL_MINUTI) {
                    return (getComboElem(FieldUI.MINUTI, record.getMinuti()));
                }
                if (col == COL_SECONDI) {
                    return (getComboElem(FieldUI.SECONDI, record.getSecondi()));
                }
            } catch(Exception ex) {
                LOG.warning("MessaggiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
            }
            return (null);
        }

        /**
         * Address text is parsed from hex and stored directly. The other columns expect a
         * ComboElem, and a null value, meaning nothing is selected, is ignored. Exceptions outside
         * the index branch are only logged.
         */
        public void setValueAt(Object aValue, int row, int column) {
            try {
                if (recordsMessaggi != null && row < recordsMessaggi.length) {
                    var record = recordsMessaggi[row];
                    if (column == COL_INDIRIZZO) {
                        record.setGroupAddress(Utility.hexToInt(aValue));
                        return;
                    }
                    // tabelle a elenco (non a editing diretto)
                    if (aValue == null) 
                        return;
                    // The duplicate check runs before setGmIndex, so a duplicate leaves the record
                    // unchanged and the error is shown to the user instead of only logged.
                    if (column == COL_INDICE) {
                        try {
                            int codice = ((ComboElem)aValue).getCodice();
                            // verifica che non esista un gmIndex uguale per un'altra riga
                            checkIndexExists(codice, row);
                            record.setGmIndex(codice);
                            // potrebbe cambiare i secondi se cambia il gmIndex
                            if (record.setTempoFromGmIndex())
                                tableMessaggi.repaint();
                        } catch(Exception ex) {
                            HostMsg.showError(ex);
                        }
                    } else if (column == COL_GRUPPO) {
                        record.setGroupIndex(((ComboElem)aValue).getCodice());
                        // aggiorna l'indirizzo del gruppo se non modificabile
                        if (!record.canChangeGroupAddress()) {
                            record.setGroupAddress(GroupDescriptionRecord.getAddr(record.getGroupIndex(), recSetup));
                            tableMessaggi.repaint();
                        }
                    } else if (column == COL_MINUTI) {
                        record.setMinuti(((ComboElem)aValue).getCodice());
                        tableMessaggi.repaint();
                    } else if (column == COL_SECONDI) {
                        record.setSecondi(((ComboElem)aValue).getCodice());
                        tableMessaggi.repaint();
                    }
                }
            } catch(Exception ex) {
                LOG.warning("MessaggiTableModel.setValue() ERROR: " + ex.toString());
            }
        }

        // indice riga da non controllare
        private void checkIndexExists(int index, int row) throws Exception {
            if (recordsMessaggi != null) {
                for (int i = 0; i < recordsMessaggi.length; i++) {
                    if (i != row && recordsMessaggi[i].getGmIndex() == index) {
                        throw new Exception(ByMeLang.getInstance().getTranslation("MsgEsisteGmIndex"));
                    }
                }
            }
        }

        /**
         * Aggiorna il model dei dati con l'elenco dei messaggi.
         * @param list elenco messaggi della centrale
         * @throws Exception
         */
        private void visualizzaMessaggi(List<? extends IGenericRecord> list) throws Exception {
            try {
                recordsMessaggi = list != null ? list.toArray(new GestioneMessaggiRecord[0]) : null;
                nrows = recordsMessaggi != null ? recordsMessaggi.length : 0;
            } catch(Exception ex) {
                LOG.warning("MessaggiTableModel.visualizzaMessaggi() ERROR: " + ex.toString());
            }
        }        

        /**
         * Salvataggio dei dati delle righe della tabella. Fa il riporto alla lista "list" dei dati del messaggio
         * eventualmente corrispondente al "recordMessaggio".
         * @param list lista dei dati originali
         * @param recordMessaggio messaggio corrispondente al "record" eventualmente da aggiornare
         * @throws Exception
         */
        private void salvaMessaggi(List<? extends IGenericRecord> list, GestioneMessaggiRecord recordMessaggio) throws Exception {
            if (recordsMessaggi != null && list != null) {
                int size = recordsMessaggi.length;
                if (size == list.size()) {
                    GestioneMessaggiTable tabellaMessaggi = getDbTable();
                    // verifica validità
                    for (int i = 0; i < size; i++) { 
                        tabellaMessaggi.validateRecord(recordsMessaggi[i], ByMeLang.getInstance());
                    }
                    // riporto alla lista originale
                    for (int i = 0; i < size; i++) {
                        GestioneMessaggiRecord recMessaggioNew = recordsMessaggi[i];
                        GestioneMessaggiRecord recMessaggioOld = (GestioneMessaggiRecord)list.get(i);
                        // riporto alla lista originale
                        if (Utility.isEqual(recMessaggioNew.getIdGestioneMessaggi(), recMessaggioOld.getIdGestioneMessaggi())) {
                            RecordUtility.copy(recMessaggioNew, recMessaggioOld);
                        }
                        // riporto al record in edit
                        if (recordMessaggio != null && Utility.isEqual(recMessaggioNew.getIdGestioneMessaggi(), recordMessaggio.getIdGestioneMessaggi())) {
                            RecordUtility.copy(recMessaggioNew, recordMessaggio);
                        }
                    }
                }
            }
        }

        /**
         * Called at the start of every key press, so a key that sets no target leaves -1 and the
         * next editCell does nothing.
         */
        private void cleanNextCellEdit() {
            nextRow = -1;
            nextCol = -1;
        }

        /**
         * TAB order: columns 0 to 3 move to the next column of the same row, and column 4 wraps to
         * column 0 of the next row, with the last row wrapping to row 0. For example, with 3 rows
         * the cell (2,4) leads to (0,0). Negative input leaves -1.
         */
        private void setNextCellEdit(int row, int col) {
            nextRow = -1;
            nextCol = -1;
            if (row >= 0 && col >= 0) {
                if (col >= COL_INDICE && col <= COL_MINUTI) {
                    nextCol = col+1;
                    nextRow = row;
                } else if (col == COL_SECONDI) {
                    nextCol = COL_INDICE;
                    nextRow = row+1;
                    if (nextRow >= nrows)
                        nextRow = 0;
                }
            }
        }

        /**
         * Keeps the column and moves up one row, with row 0 wrapping to the last row; with 3 rows,
         * (0,2) leads to (2,2).
         */
        private void setUpCellEdit(int row, int col) {
            nextRow = -1;
            nextCol = -1;
            if (row >= 0 && col >= 0) {
                nextCol = col;
                nextRow = row-1;
                if (nextRow < 0)
                   nextRow = nrows-1;
            }
        }

        /**
         * Keeps the column and moves down one row, with the last row wrapping to row 0; with 3
         * rows, (2,1) leads to (0,1).
         */
        private void setDownCellEdit(int row, int col) {
            nextRow = -1;
            nextCol = -1;
            if (row >= 0 && col >= 0) {
                nextCol = col;
                nextRow = row+1;
                if (nextRow >= nrows)
                   nextRow = 0;
            }
        }

        private int getNextRow() {
            return (nextRow);
        }

        private int getNextCol() {
            return (nextCol);
        }

        /**
         * Returns null for a negative row, a row past the array, or a model with no records
         * loaded.
         */
        private GestioneMessaggiRecord getRecord(int row) {
            if (recordsMessaggi != null && row >= 0 && row < recordsMessaggi.length)
                return (recordsMessaggi[row]);
            return (null);
        }
    }
    

    /**
     * Draws every cell with one reused JPasswordField whose echo char is 0, so the text shows as
     * typed. Address values get a "0x" prefix and the others a leading space before their
     * toString.
     */
    class TextTableCellRenderer implements TableCellRenderer {
        JPasswordField textFieldTmp;
        Color bg, fg, bgDis, bgSel, fgSel;

        public TextTableCellRenderer() {
            textFieldTmp = new JPasswordField();
            bg = tableMessaggi.getBackground();
            fg = tableMessaggi.getForeground();
            bgDis = tableMessaggi.getBackground();
            bgSel = tableMessaggi.getSelectionBackground();
            fgSel = tableMessaggi.getSelectionForeground();
            textFieldTmp.setBorder(null);
            textFieldTmp.setEchoChar((char)0);
            textFieldTmp.setFont(tableMessaggi.getFont());
            // Read-only cells take the parent's background only if the table already has a parent
            // when the renderer is built; otherwise they keep the table background and look the
            // same as editable cells.
            if (tableMessaggi.getParent() != null) {
                bgDis = tableMessaggi.getParent().getBackground();
            }      
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
        {
            if (column == MessaggiTableModel.COL_INDIRIZZO) {
                textFieldTmp.setText("0x" + value);
            } else {
                textFieldTmp.setText(" " + value);
            }
            // An unselected cell takes the normal background when the model says it is editable
            // and the read-only background otherwise; selected cells always use the selection
            // colours.
            if (!isSelected) {
                boolean edit = ((MessaggiTableModel)table.getModel()).isCellEditable(row, column);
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
     * Starts editing from the table's enabled state; enableFields can change it later.
     */
    private void myjbInit() throws Exception {
        enableTable = tableMessaggi.isEnabled();
    }

    // inizializzazioni del pannello
    protected void initPanel() throws Exception {
        mainPanel.setRecordBarraStato(true);
        // nasconde i pulsanti standard e aggiunge il pulsante di inserimento messaggio
        mainPanel.hasButton(5, false);
        mainPanel.hasButton(13, false);
        mainPanel.hasButton(14, false);
        // The button is given this panel and the string "nuovoMessaggio", which matches the method
        // below, so those two names must stay in step.
        mainPanel.addToolbarButton("Insert.gif", ByMeLang.getInstance().getTranslation("HintButtonInserisci"), this, "nuovoMessaggio", false, 5);
        insIntoCombo(FieldUI.INDICE, comboIndice);
        frmModulo.selectedTab(panelGruppi.getIndexPanel(), panelGruppi);
        panelGruppi.selectTable();
        caricaListGruppi(panelGruppi.getDbTable());
        insIntoCombo(FieldUI.GRUPPO, comboGruppo);
        insIntoCombo(FieldUI.MINUTI, comboMinuti);
        insIntoCombo(FieldUI.SECONDI, comboSecondi);
        // centrale iniziale
        recSetup = (new SetupTable()).dbSelectById(getCurrentIdCentrale());
    }

    /**
     * Fills the list only once: an empty list gets group 0 with a translated label, then each
     * table record with group index 1 to 31, in table order. Later calls leave the list as it is.
     * For example, groups 0, 5 and 40 in the table give the entries 0 (translated label) and 5.
     */
    private void caricaListGruppi(DbTable tblGruppi) {
        if (listGruppi.isEmpty()) {
            listGruppi.add(new ComboElem(0, ByMeLang.getInstance().getTranslation("LabGruppo0Messaggi")));
            if (tblGruppi != null && tblGruppi.count() > 0) {
                for (GroupDescriptionRecord recGroup : (List<GroupDescriptionRecord>)tblGruppi.getList()) {
                    // solo i gruppi da 1 a 31
                    if (recGroup.getGroupIndex() >= 1 && recGroup.getGroupIndex() <= 31)
                        listGruppi.add(new ComboElem(recGroup.getGroupIndex(), recGroup.getDescription()));
                }
            }
        }
    }


    /**
     * Routine di SelectetionMode
     */
    public void selectPanel(IGenericQuery query) throws Exception {
        tableModelMessaggi = new MessaggiTableModel();
        tableMessaggi.setModel(tableModelMessaggi);
        tableModelMessaggi.visualizzaMessaggi(getDbTable().getListDuplicate());
        TableColumnModel columnModel = tableMessaggi.getColumnModel();
        columnModel.getColumn(MessaggiTableModel.COL_INDICE).setPreferredWidth(30);
        columnModel.getColumn(MessaggiTableModel.COL_GRUPPO).setPreferredWidth(100);
        columnModel.getColumn(MessaggiTableModel.COL_INDIRIZZO).setPreferredWidth(50);
        columnModel.getColumn(MessaggiTableModel.COL_MINUTI).setPreferredWidth(50);
        columnModel.getColumn(MessaggiTableModel.COL_SECONDI).setPreferredWidth(50);
        tableMessaggi.setDefaultRenderer(String.class, new TextTableCellRenderer());
        tableMessaggi.setDefaultRenderer(ComboElem.class, new TextTableCellRenderer());
        comboIndice.addKeyListener(new java.awt.event.KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Passing !isPopupVisible as upDown means UP and DOWN inside an open popup move
                // the combo selection instead of choosing a new table cell.
                setNewCellEdit(e.getKeyCode(), !comboIndice.isPopupVisible());
            }

            @Override
            public void keyReleased(KeyEvent e) {
                // When UP or DOWN is released with the popup closed, this opens the cell stored at
                // key press and syncs the detail to the selected row.
                if (enableTable && !comboIndice.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
                    // passa alla cella successiva nella tabella
                    editCell(tableModelMessaggi.getNextRow(), tableModelMessaggi.getNextCol());
                    selectCurrentRow();
                }
            }
        });
        columnModel.getColumn(MessaggiTableModel.COL_INDICE).setCellEditor(new DefaultCellEditor(comboIndice));
        comboGruppo.addKeyListener(new java.awt.event.KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                setNewCellEdit(e.getKeyCode(), !comboGruppo.isPopupVisible());
            }

            @Override
            public void keyReleased(KeyEvent e) {
                if (enableTable && !comboGruppo.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
                    // passa alla cella successiva nella tabella
                    editCell(tableModelMessaggi.getNextRow(), tableModelMessaggi.getNextCol());
                    selectCurrentRow();
                }
            }
        });
        columnModel.getColumn(MessaggiTableModel.COL_GRUPPO).setCellEditor(new DefaultCellEditor(comboGruppo));
        HostTextField textIndirizzo = new HostTextField();
        // Input is checked by AddrVerifier and limited to 4 characters. Its key press always
        // passes upDown true, because a text field has no popup.
        textIndirizzo.setInputVerifier(new AddrVerifier());
        textIndirizzo.setMaxLength(4);
        textIndirizzo.addKeyListener(new java.awt.event.KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                setNewCellEdit(e.getKeyCode(), true);
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        columnModel.getColumn(MessaggiTableModel.COL_INDIRIZZO).setCellEditor(new DefaultCellEditor(textIndirizzo));
        comboMinuti.addKeyListener(new java.awt.event.KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                setNewCellEdit(e.getKeyCode(), !comboMinuti.isPopupVisible());
            }

            @Override
            public void keyReleased(KeyEvent e) {
                if (enableTable && !comboMinuti.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
                    // passa alla cella successiva nella tabella
                    editCell(tableModelMessaggi.getNextRow(), tableModelMessaggi.getNextCol());
                    selectCurrentRow();
                }
            }
        });
        columnModel.getColumn(MessaggiTableModel.COL_MINUTI).setCellEditor(new DefaultCellEditor(comboMinuti));
        comboSecondi.addKeyListener(new java.awt.event.KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                setNewCellEdit(e.getKeyCode(), !comboSecondi.isPopupVisible());
            }

            @Override
            public void keyReleased(KeyEvent e) {
                if (enableTable && !comboSecondi.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
                    // passa alla cella successiva nella tabella
                    editCell(tableModelMessaggi.getNextRow(), tableModelMessaggi.getNextCol());
                    selectCurrentRow();
                }
            }
        });
        columnModel.getColumn(MessaggiTableModel.COL_SECONDI).setCellEditor(new DefaultCellEditor(comboSecondi));
    }


    /**
     * Clears the combo and adds the elements of the field's list in list order; a null combo is
     * ignored.
     */
    protected void insIntoCombo(FieldUI field, JComboBox combo) throws Exception {
        if (combo != null) {
            combo.removeAllItems();
            var list = getListField(field);
            if (list != null) {
                for (var rec : list) {
                    combo.addItem(rec);
                }
            }
        }
    }

    /**
     * Searches the field's list in order. When no entry matches, it returns a new element with an
     * empty label, so callers never get null; for example, group 7 missing from listGruppi shows
     * "7 - ".
     */
    protected ComboElem getComboElem(FieldUI field, int value) {
        ComboElem comboElem = null;
        var list = getListField(field);
        if (list != null) {
            for (var elem : list) {
                if (value == elem.getCodice()) {
                    comboElem = elem;
                    break;
                }
            }
        }
        return (comboElem != null ? comboElem : new ComboElem(value, ""));
    }

    private List<? extends ComboElem> getListField(FieldUI field) {
        List<? extends ComboElem> list = null;
        switch (field) {
            case INDICE: list = listIndici; break;
            case GRUPPO: list = listGruppi; break;
            case MINUTI: list = listMinuti; break;
            case SECONDI: list = listSecondi; break;
        }
        return list;
    }

    /**
     * Clears the target first, so any other key, or any key pressed while no cell is being edited,
     * leaves -1 and the release handlers do nothing.
     */
    private void setNewCellEdit(int keyCode, boolean upDown) {
        tableModelMessaggi.cleanNextCellEdit();
        if (tableMessaggi.isEditing()) {
            if (keyCode == KeyEvent.VK_TAB) {
                tableModelMessaggi.setNextCellEdit(tableMessaggi.getEditingRow(), tableMessaggi.getEditingColumn());
            } else if (upDown && keyCode == KeyEvent.VK_UP) {
                tableModelMessaggi.setUpCellEdit(tableMessaggi.getEditingRow(), tableMessaggi.getEditingColumn());
            } else if (upDown && keyCode == KeyEvent.VK_DOWN) {
                tableModelMessaggi.setDownCellEdit(tableMessaggi.getEditingRow(), tableMessaggi.getEditingColumn());
            }
        }
    }


    /**
     * Copia i dati da 'record' al pannello del detail.
     * @param record
     */
    public void writeFields(IGenericRecord record) throws Exception {
        if (mainPanel.isPanelUndo()) {
            if (tableModelMessaggi != null) {
                if (tableMessaggi.isEditing()) {
                    tableMessaggi.removeEditor();
                }
                tableModelMessaggi.visualizzaMessaggi(getDbTable().getListDuplicate());
                tableMessaggi.updateUI();
            }
        } else if (record != null) {
            int nrow = getDbTable().getIndex();
            nrow = Math.max(nrow, 0);
            tableMessaggi.setRowSelectionInterval(nrow, nrow);
        }
    }


    /**
     * Copia i dati dal componente al Record.
     * @param record
     */
    public void readFields(IGenericRecord record) throws Exception {
        // editing in corso (completa il valore della cella editata)
        if (tableMessaggi.isEditing()) {
            int row = tableMessaggi.getEditingRow();
            int col = tableMessaggi.getEditingColumn();
            Component comp = tableMessaggi.getEditorComponent();
            if (row >= 0 && col >= 0 && comp != null) {
                Object value = null;
                if (comp instanceof JComboBox) {
                    value = ((JComboBox)comp).getSelectedItem();
                } else if (comp instanceof JTextField) {
                    value = ((JTextField)comp).getText();
                }
                if (value != null) {
                    tableMessaggi.setValueAt(value, row, col);
                }
            }
            tableMessaggi.removeEditor();
        }
        if (tableModelMessaggi != null) {
            tableModelMessaggi.salvaMessaggi(getDbTable().getList(), (GestioneMessaggiRecord)record);
        }
    }

    /**
     * Aggiornamento a DB.
     * Permette di effettuare operazioni sull'oggetto dopo l'update.
     * @param record
     * @throws Exception
     */
    public void afterUpdate(IGenericRecord record) throws Exception {
        // update di tutti i record della tabella
        for (var rec : (List<IGenericRecord>)getDbTable().getList()) {
            getDbTable().dbUpdate(rec);
        }
    }

    /**
     * Cancellazione del record (da Card).
     * Permette di effettuare operazioni sull'oggetto dopo la cancellazione dal DB.
     * @param record
     * @throws Exception
     */
    public void afterDelete(IGenericRecord record) throws Exception {
        // forza il reload della lista messaggi
        tableModelMessaggi.visualizzaMessaggi(getDbTable().getListDuplicate());
        tableMessaggi.updateUI();
    }

    /**
     * Permette di disabilitare i campi del Panel.
     * @param set
     */
    public void enableFields(boolean set) throws Exception {
        enableTable = set;
        tableMessaggi.updateUI();
    }

    /**
     * Help
     */
    public boolean help() {
        return true;
    }


    /**
     * Opens the editor on the clicked cell when editing is enabled; a click outside the rows gives
     * -1, which editCell ignores. Errors are logged.
     */
    void tableMessaggi_mouseClicked(MouseEvent e) {
        try {
            if (enableTable) {
                editCell(tableMessaggi.rowAtPoint(e.getPoint()), tableMessaggi.columnAtPoint(e.getPoint()));
            }
        } catch(Exception ex) {
            LOG.warning("ERROR tableMessaggi_mouseClicked: " + ex.toString());
        }
    }

    void tableMessaggi_mouseReleased(MouseEvent e) {
        selectCurrentRow();
    }

    /**
     * Syncs the detail to the selected row first, then opens the cell that the matching key press
     * stored.
     */
    void tableMessaggi_keyReleased(KeyEvent e) {
        // seleziona la nuova riga editata
        if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
            selectCurrentRow();
            // passa alla cella successiva nella tabella
            if (enableTable) {
                editCell(tableModelMessaggi.getNextRow(), tableModelMessaggi.getNextCol());
            }
        }
    }


    /**
     * Sends the selected row index and the enable flag to mainPanel.writeFields; nothing happens
     * when no row is selected, and errors are shown to the user.
     */
    private void selectCurrentRow() {
        try {
            // chiamata ad ogni editing dei parametri
            int nrow = tableMessaggi.getSelectedRow();
            if (nrow >= 0) {
                mainPanel.writeFields(nrow, enableTable);
            }
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Effettua il cellsEdit di una riga/colonna.
     * @param row
     * @param col
     */
    private void editCell(int row, int col) {
        if (row >= 0 && col >= 0 && tableMessaggi.editCellAt(row, col)) {
            // requestFocus sulla cella di editing
            Component comp = tableMessaggi.getEditorComponent();
            if (comp != null) {
                comp.requestFocus();
                comp.repaint();
            }
            if (tableMessaggi.getSelectedRow() != row) {
                tableMessaggi.setRowSelectionInterval(row, row);
            }
        }
    }
  

    /**
     * Inserisce un nuovo messaggio.
     */
    public void nuovoMessaggio() {
        try {
            // check Tabella piena
            mainPanel.checkMaxRecords();
            GestioneMessaggiRecord newRecord = (GestioneMessaggiRecord)mainPanel.createRecord();
            // message dialog di inserimento
            DlgNuovoMessaggio dlg = new DlgNuovoMessaggio(frmModulo, this, newRecord, getDbTable(), recSetup);
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            if (dlg.isOkNuovoMessaggio()) {
                // inserimento a DB
                try {            
                    Utils.findDBFactory().getDefaultDao().startTransaction();
                    checkEdit(newRecord);
                    beforeInsert(newRecord);
                    mainPanel.dbInsertRecord(newRecord);
                    Utils.findDBFactory().getDefaultDao().commit();
                } finally {
                    Utils.findDBFactory().getDefaultDao().endTransaction();
                }
                // nel ricaricare la lista gmIndex viene sort -> corrisponde all'indice di selezione
                getDbTable().sortByGmIndex();
                // visualizza Tabella messaggi
                tableModelMessaggi.visualizzaMessaggi(getDbTable().getListDuplicate());
                tableMessaggi.updateUI();
                mainPanel.setTableCurrentRecord(newRecord);
                // seleziona riga inserita
                mainPanel.writeFields(newRecord);
            }
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Controlla se esiste un messaggio per il gmIndex.
     * @param index
     */
    protected void checkIndexExists(int index) throws Exception {
        if (tableModelMessaggi != null) {
            tableModelMessaggi.checkIndexExists(index, -1);
        }
    }


    /**
     * report().
     * Report cliente/impianto dei messaggi.
     */

    // Scrive il titolo del report/stampa
    @Override
    public void reportTitle(HostPrint print, IGenericRecord record, FrmModulo frmModulo, String descrImpianto) {
        var recCentrale = (ByMeCentraleRecord)record;
        try {
            var tblImpianti = new ImpiantoTable();
            Impianto recImpianto = tblImpianti.dbSelectById(recCentrale.getIdImpianto());
            Cliente cliente = recImpianto.getCustomer();
            String recDescrizione = recImpianto.getDescrizione();
            String recCliente = cliente != null ? cliente.getSurname() + " " + cliente.getName() : null; 
            String recIndirizzo = cliente != null ? cliente.getAddress() : null; 
            String recEmail = cliente != null ? cliente.getMail() : null; 
            String recNote = recImpianto.getNote();
            print.prall('=');
            print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam", new Object[] {recCentrale.getDescCentrale()}));
            print.prall('=');
            print.nl();
            if (!recDescrizione.equals("")) {
                print.pr(ByMeLang.getInstance().getTranslation("LabDescrImpianto") + ": ");
                print.prnl(recDescrizione);
                print.nl();
            }
            if (recCliente != null && !recCliente.equals("")) {
                print.pr(ByMeLang.getInstance().getTranslation("HintCliente") + ": ");
                print.prnl(recCliente);
            }
            if (recIndirizzo != null && !recIndirizzo.equals("")) {
                print.pr(ByMeLang.getInstance().getTranslation("LabIndirizzo") + ": ");
                print.prnl(recIndirizzo);
            }
            if (recEmail != null && !recEmail.equals("")) {
                print.pr(ByMeLang.getInstance().getTranslation("LabEmail") + ": ");
                print.prnl(recEmail);
            }
            
            print.nl();
            if (recNote != null && !recNote.equals("")) {
                print.pr(ByMeLang.getInstance().getTranslation("LabNote") + ": ");
                print.pr(recNote);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Messaggi
        print.nl();
        print.nl();
        print.prall('=');
        print.nl();
        print.nl();
        print.prun(ByMeLang.getInstance().getTranslation("TabMessaggiSAI"));
        print.nl();
    }

    // Scrive un elemento del report
    @Override
    public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo, DbTable tblGruppi) throws Exception {
        GestioneMessaggiRecord recMessaggio = (GestioneMessaggiRecord)record;
        if (recMessaggio != null) {
            print.setLabels(new String[] {
                ByMeLang.getInstance().getTranslation("ColIndice") + ": "
                ,ByMeLang.getInstance().getTranslation("ColGroupIndex") + ": "
                ,ByMeLang.getInstance().getTranslation("ColIndirizzo") + ": "
                ,ByMeLang.getInstance().getTranslation("ColMinuti") + ": "
                ,ByMeLang.getInstance().getTranslation("ColSecondi") + ": "});
            print.tab(5); print.pr("[" + recMessaggio.getGmIndex() + "]");
            print.tab(10); print.prlabel(0); 
            ComboElem comboElem = getComboElem(FieldUI.INDICE, recMessaggio.getGmIndex());
            if (comboElem != null) {
                print.pr(comboElem.getDescrizione());
            }
            print.nl();
            print.tab(10); print.prlabel(1); print.pr(recMessaggio.getGroupIndex().intValue());
            // Group 0 prints only its number. Other groups load the group list from tblGruppi if
            // it is still empty, then add " - " and the description; a group missing from the list
            // adds only " - ".
            if (recMessaggio.getGroupIndex() != 0) {
                caricaListGruppi(tblGruppi);
                comboElem = getComboElem(FieldUI.GRUPPO, recMessaggio.getGroupIndex());
                if (comboElem != null) {
                    print.pr(" - " + comboElem.getDescrizione());
                }
            }
            print.nl();
            print.tab(10); print.prlabel(2); print.prnl("0x" + Utility.intToHex(recMessaggio.getGroupAddress().intValue()));
            print.tab(10); print.prlabel(3); 
            if (recMessaggio.getMinuti() == -1) {
                print.pr("--");
            } else {
                print.pr(recMessaggio.getMinuti());
            }
            print.nl();
            print.tab(10); print.prlabel(4); 
            if (recMessaggio.getSecondi() == -1) {
                print.pr("--");
            } else {
                print.pr(recMessaggio.getSecondi());
            }
            print.nl();
            print.nl();
        }
    }


}
