package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.SistemiThread;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.NumeriTelefonoRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.NumeriTelefonoTable;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Gestione dettaglio per Rubrica telefonica di un comunicatore gsm
 */
public class PanelParametriRubrica extends PanelDbDetail {


    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelDati2 = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JScrollPane scrollPaneNumeri = new JScrollPane();
    HostJTable tableNumeri = new HostJTable();
    NumeriTableModel tableModelNumeri = null;

    /**
     * panel del comunicatore GSM (master)
     */
    private PanelDb panelGsm = null;

    /**
     * panel per i Messaggi
     */
    private PanelDb panelMessaggi = null;

    /**
     * panel per gli Sms
     */
    private PanelDb panelSms = null;


    protected DbTable createDbTable() {
        return new NumeriTelefonoTable();
    }


    @Override
    public NumeriTelefonoTable getDbTable() {
        return (NumeriTelefonoTable) super.getDbTable();
    }


    /**********************************************************************************************
     * Gestione TableModel visualizzazione numeri di telefono
     */
    class NumeriTableModel extends DefaultTableModel {

        public static final int COL_INDICE = 0;
        public static final int COL_DESCR = 1;
        public static final int COL_NUMERO = 2;

        private NumeriTelefonoRecord[] recordsNumeri = null;

        private int nrows = 0;

        // campo temporaneo per gestire l'editing delle celle
        public int nextRow = -1;
        public int nextCol = -1;


        public NumeriTableModel() {
        }


        /**
         * numero colonne
         */
        public int getColumnCount() {
            return 3;
        }


        /**
         * numero righe
         */
        public int getRowCount() {
            return nrows;
        }


        /**
         * nome colonne
         */
        public String getColumnName(int column) {
            if (column == COL_DESCR) return GsmLang.getInstance().getTranslation("LabDescTelefono");
            else if (column == COL_NUMERO) return GsmLang.getInstance().getTranslation("LabNumTelefono");
            else return "";
        }


        /**
         * classe di ogni colonna (per abilitare adeguatamente l'editor)
         */
        public Class getColumnClass(int column) {
            if (column == COL_INDICE) return Integer.class;
            else return String.class;
        }


        /**
         * colonne editabili
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // The index column is never editable, and no cell is editable while the table is
            // disabled, so enableFields also locks editing.
            return columnIndex != COL_INDICE && PanelParametriRubrica.this.tableNumeri.isEnabled();
        }


        /**
         * Restituisce il valore dalla cella di indici [row,col]
         */
        public Object getValueAt(int row, int col) {
            try {
                // verifica righe
                if (recordsNumeri == null || row >= recordsNumeri.length)
                    return null;

                // recupera il record relativo
                NumeriTelefonoRecord record = recordsNumeri[row];
                // The index column returns an Integer so that the table picks the button renderer
                // registered for Integer.class.
                if (col == COL_INDICE) return new Integer(record.getIndice().intValue());
                else if (col == COL_DESCR) return (record.getDescNumeroTelefono() != null ? record.getDescNumeroTelefono() : "");
                else if (col == COL_NUMERO) return (record.getNumNumeroTelefono() != null ? record.getNumNumeroTelefono() : "");
                else return null;
            } catch (Exception ex) {
                LOG.warning("NumeriTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
                return null;
            }
        }


        /**
         * Setta il valore della cella di indici [row,col]
         */
        public void setValueAt(Object aValue, int row, int column) {
            try {
                // verifica righe
                if (recordsNumeri == null || row >= recordsNumeri.length)
                    return;

                // recupera il record relativo
                NumeriTelefonoRecord record = recordsNumeri[row];
                if (column == COL_DESCR) {
                    record.setDescNumeroTelefono((String) aValue);
                } else if (column == COL_NUMERO) {
                    // The new number passes through the record's check together with the current
                    // number, so a rejected input can fall back to the previous value.
                    record.setNumNumeroTelefono(record.getConfig().check((String) aValue, record.getNumNumeroTelefono()));
                }
            } catch (Exception ex) {
                LOG.warning("NumeriTableModel.setValue() ERROR: " + ex.toString());
            }

        }


        /**
         * Visualizza nella table model i records indicati
         */
        private void visualizzaNumeri(List<? extends IGenericRecord> list) throws Exception {
            try {
                // The model keeps its own array, taken from the duplicate list, so cell edits
                // change only the duplicates until readFields copies them back.
                recordsNumeri = list != null ? list.toArray(new NumeriTelefonoRecord[0]) : null;
                nrows = recordsNumeri != null ? recordsNumeri.length : 0;
            } catch (Exception ex) {
                LOG.warning("NumeriTableModel.visualizzaNumeri() ERROR: " + ex.toString());
            }
        }


        /**
         * Salva records di numeri indicati in duplicati di backup
         */
        private void salvaNumeri(List<? extends IGenericRecord> list, NumeriTelefonoRecord recNumero) throws Exception {
            // verifica veridicità
            if (list == null || recordsNumeri == null)
                return;
            int size = list.size();
            // Nothing is saved if the edited array and the list differ in length, because the copy
            // below pairs the two by position.
            if (size != recordsNumeri.length)
                return;

            // chiama prima la validazione di tutti i records per evitare eccezioni in salvataggi di altri records già validati
            for (int i = 0; i < size; i++)
                PanelParametriRubrica.this.getDbTable().validateRecord(recordsNumeri[i], GsmLang.getInstance());

            // effettua salvataggio
            for (int i = 0; i < size; i++) {
                NumeriTelefonoRecord recNumeroNew = recordsNumeri[i];
                NumeriTelefonoRecord recNumeroOld = (NumeriTelefonoRecord) list.get(i);

                // Values are copied back only when the record at the same position has the same
                // id, so a list reordered since it was shown is left untouched.
                if (Utility.isEqual(recNumeroNew.getIdNumeroTelefono(), recNumeroOld.getIdNumeroTelefono()))
                    RecordUtility.copy(recNumeroNew, recNumeroOld);
                // The current record passed by the caller is refreshed too, since it can be a
                // different object from the one held in the list.
                if (recNumero != null && Utility.isEqual(recNumeroNew.getIdNumeroTelefono(), recNumero.getIdNumeroTelefono()))
                    RecordUtility.copy(recNumeroNew, recNumero);
            }
        }


        /**
         * Calcola la successiva cella editabile nella table relativo all'ultima cella in editing
         */
        private void setNextCellEdit(int row, int col) {
            // The target is cleared first, so a column other than the two editable ones leaves no
            // pending move.
            nextRow = -1;
            nextCol = -1;

            // verifica delle coordinate correnti
            if (row < 0 || col < 0)
                return;

            // calcola nuova cella
            if (col == COL_DESCR) {
                // From the description, the cursor moves to the number on the same row.
                nextCol = COL_NUMERO;
                nextRow = row;
            } else if (col == COL_NUMERO) {
                // From the number, the cursor moves to the description of the next row, wrapping
                // to row 0 after the last one: with 8 rows, row 7 goes to row 0.
                nextCol = COL_DESCR;
                nextRow = row + 1;
                // verifica ultima riga
                if (nextRow >= nrows)
                    nextRow = 0;
            }
        }


        /**
         * Calcola la cella editabile sopra a quella relativo all'ultima cella in editing
         */
        private void setUpCellEdit(int row, int col) {
            nextRow = -1;
            nextCol = -1;

            // verifica delle coordinate correnti
            if (row < 0 || col < 0)
                return;

            // calcola nuova cella
            nextCol = col;
            // Moving up from row 0 wraps to the last row, nrows - 1.
            nextRow = row - 1;

            // verifica prima riga
            if (nextRow < 0)
                nextRow = nrows - 1;
        }


        /**
         * Calcola la cella editabile sotto a quella relativo all'ultima cella in editing
         */
        private void setDownCellEdit(int row, int col) {
            nextRow = -1;
            nextCol = -1;

            // verifica delle coordinate correnti
            if (row < 0 || col < 0)
                return;

            // calcola nuova cella
            nextCol = col;
            // Moving down from the last row wraps to row 0.
            nextRow = row + 1;

            // verifica ultima riga
            if (nextRow >= nrows)
                nextRow = 0;
        }


        /**
         * Restituisce la nuova riga abilitata all'editing
         */
        private int getNextRow() {
            return nextRow;
        }


        /**
         * Restituisce la nuova colonna abilitata all'editing
         */
        private int getNextCol() {
            return nextCol;
        }

    }

    /**********************************************************************************************
     * Renderer per visualizzare la tabella dei numeri telefonici
     */
    class TextTableCellRenderer implements TableCellRenderer {

        JPasswordField textFieldTmp = new JPasswordField();
        Color bg = PanelParametriRubrica.this.tableNumeri.getBackground();
        /**
         * Non-editable cells use the parent's background when a parent exists; otherwise both
         * colours are the same.
         */
        Color bgDis = PanelParametriRubrica.this.tableNumeri.getBackground();

        public TextTableCellRenderer() {
            textFieldTmp.setBorder(null); // toglie la cornice
            // The echo character is set to zero so the password field shows its text in plain
            // form.
            textFieldTmp.setEchoChar('\0');
            textFieldTmp.setFont(PanelParametriRubrica.this.tableNumeri.getFont());

            // colori
            if (PanelParametriRubrica.this.tableNumeri.getParent() != null)
                bgDis = PanelParametriRubrica.this.tableNumeri.getParent().getBackground();
        }

        /**
         * Costruzione componente relativo alla cella indicata
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // A space is put before the text as a left margin, because the border has been
            // removed.
            textFieldTmp.setText(" " + (String) value);
            // settaggio anche background per le celle non editabili (colorazione differente)
            boolean edit = ((NumeriTableModel) table.getModel()).isCellEditable(row, column);
            textFieldTmp.setBackground(edit ? bg : bgDis);
            return textFieldTmp;
        }
    }

    /**
     * Renderer per visualizzare il numero progressivo come bottoni
     */
    class ButtonTableCellRenderer implements TableCellRenderer {

        JButton buttonTmp = new JButton();

        public ButtonTableCellRenderer() {
            if (PanelParametriRubrica.this.tableNumeri.getParent() != null)
                buttonTmp.setBackground(PanelParametriRubrica.this.tableNumeri.getParent().getBackground());
            buttonTmp.setMargin(new Insets(0, 0, 0, 0));
            buttonTmp.setFocusPainted(false);
        }

        /**
         * Costruzione componente relativo alla cella indicata
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // An empty caption is shown for a null value, for example a row past the end of the
            // array.
            buttonTmp.setText(value != null ? ((Integer) value).toString() : "");
            return buttonTmp;
        }
    }


    /**
     * Inizializzazione variabili e oggetti del panel
     */
    public void initialize() {
        // recupero panels altri moduli
        panelGsm = frmModulo.getPanelDb(0);
        // The detail panels are taken by position in the module: 0 is the master, 2 the messages,
        // 3 the sms. The import refreshes the last two.
        panelMessaggi = frmModulo.getPanelDb(2);
        panelSms = frmModulo.getPanelDb(3);

        try {
            // Any exception during setup is only printed, so the panel can be left partly built.
            jbInit();
            myjbInit();
            initPanel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Inizializzazioni varie per il panel
     */
    void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(400, 250));
        panelDati2.setLayout(gridBagLayout2);
        tableNumeri.setRowHeight(20);
        // Key presses go to the detail's own handler; key releases move the editor to the cell
        // computed while the key was pressed.
        tableNumeri.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
                tableNumeri_keyReleased(e);
            }
        });

        scrollPaneNumeri.getViewport().add(tableNumeri, null);
        // Row selection is off, so a click starts editing the cell rather than selecting the row.
        tableNumeri.setRowSelectionAllowed(false);
        tableNumeri.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableNumeri.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                tableNumeri_mouseClicked(e);
            }
        });

        // aggiunge tutto al panel
        this.add(panelDati2, BorderLayout.CENTER);
        panelDati2.add(scrollPaneNumeri, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }


    private void myjbInit() throws Exception {

    }


    /**
     * Inizializzazioni specifiche per il panel
     */
    protected void initPanel() throws Exception {
        // disabilita le funzionalita' standard
        mainPanel.setRecordBarraStato(false);
        mainPanel.hasButton(0, false);
        mainPanel.hasButton(2, false);
        mainPanel.hasButton(1, false);
        mainPanel.hasButton(3, false);
        mainPanel.hasButton(5, false);
        mainPanel.hasButton(6, false);
        mainPanel.hasButton(11, false);
        mainPanel.hasButton(13, false);
        mainPanel.hasButton(14, false);

        // Buttons speciali
        mainPanel.addToolbarButton("ImportaSpec.gif", GsmLang.getInstance().getTranslation("HintButtonImportaDati")
                , PanelParametriRubrica.this, "myimportaRubrica", false, -1);
        mainPanel.addToolbarButton("configura_20.gif", GsmLang.getInstance().getTranslation("HintButtonConfigura")
                , PanelParametriRubrica.this, "myconfiguraRubrica", true, -1);
    }


    /**
     * Gestisce abilitazione funzioni di importazione configurazione dati
     */
    public boolean gestConfiguraDati() {
        return true;
    }


    /**
     * Returns -1 when there is no master panel or no current record; the query and the insert of
     * new numbers get that value.
     */
    private int getCurrentIdComunicatore() {
        ComunicatoreRecord recordCom = panelGsm != null ? (ComunicatoreRecord) panelGsm.getCurrentRecord() : null;
        return recordCom != null ? recordCom.getObject().getIdComunicatore().intValue() : -1;
    }


    /**
     * Restituisce query per interrogare i records in lettura
     */
    public IGenericQuery getQuery() {
        return getDbTable().getQueryForUI(getCurrentIdComunicatore());
    }


    /**
     * Prepara la tabella dei numeri con renderer ed editor
     */
    public void selectPanel(IGenericQuery query) throws Exception {
        // crea TableModel
        tableModelNumeri = new NumeriTableModel();
        // A new model is created on every select. Its array stays empty until writeFields loads
        // the duplicates.
        tableNumeri.setModel(tableModelNumeri);

        // abilita le colonne
        TableColumnModel columnModel = tableNumeri.getColumnModel();
        columnModel.getColumn(NumeriTableModel.COL_INDICE).setPreferredWidth(25);
        columnModel.getColumn(NumeriTableModel.COL_INDICE).setMinWidth(25);
        // Min, max and preferred width are all 25, so the index column cannot be resized.
        columnModel.getColumn(NumeriTableModel.COL_INDICE).setMaxWidth(25);
        columnModel.getColumn(NumeriTableModel.COL_DESCR).setPreferredWidth(120);
        columnModel.getColumn(NumeriTableModel.COL_NUMERO).setPreferredWidth(120);

        // crea renderer
        tableNumeri.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
        tableNumeri.setDefaultRenderer(String.class, new TextTableCellRenderer());

        // nuove editor di colonna
        HostTextField textDescr = new HostTextField();
        textDescr.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
                // The target cell is computed on key press, while the editor still knows its row
                // and column; the table's keyReleased then opens it.
                PanelParametriRubrica.this.setNewCellEdit(e.getKeyCode());
            }

            public void keyReleased(KeyEvent e) {
            }
        });
        columnModel.getColumn(NumeriTableModel.COL_DESCR).setCellEditor(new DefaultCellEditor(textDescr));

        HostTextField textNumero = new HostTextField();
        // Numbers are limited to 30 characters, the same length used when the number is sent to
        // the device in configuraRubrica.
        textNumero.setMaxLength(30);
        textNumero.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
                PanelParametriRubrica.this.setNewCellEdit(e.getKeyCode());
            }

            public void keyReleased(KeyEvent e) {
            }
        });
        columnModel.getColumn(NumeriTableModel.COL_NUMERO).setCellEditor(new DefaultCellEditor(textNumero));
    }


    /**
     * Costruisce nuova cella editabile
     */
    private void setNewCellEdit(int keyCode) {
        // verifica editing
        if (!tableNumeri.isEditing())
            return;

        // verifica key messa in key listener
        if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB)
            tableModelNumeri.setNextCellEdit(tableNumeri.getEditingRow(), tableNumeri.getEditingColumn());
        else if (keyCode == KeyEvent.VK_UP)
            tableModelNumeri.setUpCellEdit(tableNumeri.getEditingRow(), tableNumeri.getEditingColumn());
        else if (keyCode == KeyEvent.VK_DOWN)
            tableModelNumeri.setDownCellEdit(tableNumeri.getEditingRow(), tableNumeri.getEditingColumn());
    }


    /**
     * Scrittura dei campi del record
     */
    public void writeFields(IGenericRecord record) throws Exception {
        // Nothing is done before selectPanel has created the model.
        if (tableModelNumeri != null) {
            // chiude l'editor in corso
            if (tableNumeri.isEditing())
                tableNumeri.removeEditor();

            // ricrea tutti i dati di rubrica
            tableModelNumeri.visualizzaNumeri(getDbTable().getListDuplicate());

            // forza anche il refresh del bean
            tableNumeri.updateUI();
        }
    }


    /**
     * Lettura dei campi del record
     */
    public void readFields(IGenericRecord record) throws Exception {
        // forza la disabilitazione dell'editor (in modo che prenda il valore e lo aggiorni nel modello)
        if (tableNumeri.isEditing()) {
            // The editor text is written into the model by hand before the editor is removed;
            // removeEditor alone would lose the value being typed.
            int row = tableNumeri.getEditingRow();
            int col = tableNumeri.getEditingColumn();
            Component comp = tableNumeri.getEditorComponent();
            if (row >= 0 && col >= 0 && comp != null && comp instanceof JTextField) {
                String value = ((JTextField) comp).getText();
                tableNumeri.setValueAt(value, row, col);
            }
            // blocca edit
            tableNumeri.removeEditor();
        }

        // Edits are copied back into the records of getList; afterUpdate then writes every record
        // in that list.
        if (tableModelNumeri != null)
            tableModelNumeri.salvaNumeri(getDbTable().getList(), (NumeriTelefonoRecord) record);
    }


    /**
     * Aggiorna il record rubrica su db
     */
    public void afterUpdate(IGenericRecord record) throws Exception {
        // salva tutti i records di rubrica su db
        IGenericRecord rec;
        // Every number in the list is written, not only the record passed in, because one screen
        // edits the whole phone book.
        for (Iterator<? extends IGenericRecord> it = getDbTable().getList().iterator(); it.hasNext(); ) {
            rec = it.next();
            getDbTable().dbUpdate(rec);
        }
    }


    /**
     * Abilita/disabilita i campi del detail
     */
    public void enableFields(boolean set) throws Exception {
        tableNumeri.setEnabled(set);
    }


    /**********************************************************************************************
     * Gestione di importazione dei dati dal comunicatore
     */
    public void myimportaRubrica() {
        // verifica semplice se c'è un'elaborazione in corso
        if (mainPanel.getSistemiElab().isExecThread())
            return;

        // chiede conferma all'utente per operazione
        String title = GsmLang.getInstance().getTranslation("TitleMsgConfImportaDati");
        int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfImportaDati"), title);
        if (button == JOptionPane.OK_OPTION)
            mainPanel.getSistemiElab().elab(new ImportaRubricaThread(), null, title, false);
    }

    // thread di importazione dati
    private class ImportaRubricaThread extends SistemiThread {
        public boolean getLock() {
            return mainPanel.getSistemiElab().isExecThread();
        }


        public void setLock(boolean value) {
            mainPanel.getSistemiElab().setExecThread(value);
        }


        public String runSistemiThread() throws Exception {
            String msgEnd = null;

            // setta valori nella progress bar
            JProgressBar pbElab = getDlgElab().getProgressBar();
            // The bar runs 0 to 120: 5 at start, plus 10 after the port opens, plus 100 spread
            // across the records, leaving 5 at the end.
            pbElab.setMaximum(120);
            pbElab.setValue(5);

            try {
                // apre la connessione con l'apparecchio
                GsmSerial.openComunication(frmModulo.getSerialParam());
                pbElab.setValue(pbElab.getValue() + 10);

                // The import runs in one transaction, so either all imported records are committed
                // or none are; endTransaction in finally always closes it.
                try {
                    // inizia transazione
                    Utils.findDBFactory().getDefaultDao().startTransaction();

                    // importa tutti i dati dal comunicatore attraverso il master panel del detail
                    mainPanel.importaDatiAll(pbElab, 100);

                    // commit di tutte le operazioni di salvataggio
                    Utils.findDBFactory().getDefaultDao().commit();
                } finally {
                    // chiude la transazione
                    Utils.findDBFactory().getDefaultDao().endTransaction();
                }

                // fa una lettura, per riaggiornare il form dei records
                mainPanel.visCurrentRecord();

                // chiude la connessione
                GsmSerial.closeComunication();

                // refresh dei panels dei messaggi e degli sms
                if (panelMessaggi != null) panelMessaggi.refreshPanel();
                if (panelSms != null) panelSms.refreshPanel();

                // msgEnd stays null on any error, after the error has been shown to the user.
                msgEnd = GsmLang.getInstance().getTranslation("MsgOkImportaDati");
            } catch (GsmOpenException exOpen) {
                HostMsg.showError(exOpen);
            } catch (GsmMessageException exMsg) {
                GsmSerial.closeComunicationError(exMsg);
                HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
            } catch (Exception ex) {
                GsmSerial.closeComunicationError();
                HostMsg.showError(ex);
            }
            // setta termine processo
            return msgEnd;
        }
    }


    /**********************************************************************************************
     * Gestione di configurazione dei dati sul comunicatore
     */
    public void myconfiguraRubrica() {
        // verifica semplice se c'è un'elaborazione in corso
        if (mainPanel.getSistemiElab().isExecThread())
            return;

        // chiede conferma all'utente per operazione
        String title = GsmLang.getInstance().getTranslation("TitleMsgConfConfigura");
        int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfConfigura"), title);
        if (button == JOptionPane.OK_OPTION)
            mainPanel.getSistemiElab().elab(new ConfiguraRubricaThread(), null, title, false);
    }

    // thread di configurazione dati
    private class ConfiguraRubricaThread extends SistemiThread {
        public boolean getLock() {
            return mainPanel.getSistemiElab().isExecThread();
        }


        public void setLock(boolean value) {
            mainPanel.getSistemiElab().setExecThread(value);
        }


        public String runSistemiThread() throws Exception {
            String msgEnd = null;

            // setta valori nella progress bar
            JProgressBar pbElab = getDlgElab().getProgressBar();
            pbElab.setMaximum(120);
            pbElab.setValue(5);

            try {
                // apre la connessione con l'apparecchio
                GsmSerial.openComunication(frmModulo.getSerialParam());
                pbElab.setValue(pbElab.getValue() + 10);

                // configura tutti i dati tramite il master panel del detail
                mainPanel.configuraAll(pbElab, 100);

                // chiude la connessione
                GsmSerial.closeComunication(false);

                msgEnd = GsmLang.getInstance().getTranslation("MsgOkConfigura");
            } catch (GsmOpenException exOpen) {
                HostMsg.showError(exOpen);
            } catch (GsmMessageException exMsg) {
                GsmSerial.closeComunicationError(exMsg);
                HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
            } catch (Exception ex) {
                GsmSerial.closeComunicationError();
                HostMsg.showError(ex);
            }
            // setta termine processo
            return msgEnd;
        }
    }


    /**********************************************************************************************
     * Operazioni sui comunicatori
     */

    /**
     * Importa i dati specifici relativi della rubrica indice dal comunicatore
     */
    public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
        return importaDatiRubrica(indice, (NumeriTelefonoRecord) record, getCurrentIdComunicatore(), pb, npb);
    }


    /**
     * Importa i dati specifici relativi della rubrica indice dal comunicatore
     *
     * @return true se il record e' stato modificato e va salvato su database
     */
    protected boolean importaDatiRubrica(int indice, NumeriTelefonoRecord recNumeriTelefono, int idComunicatore, JProgressBar pb, int npb) throws Exception {
        boolean updateDb = false;

        // se il record esiste, l'indice viene preso dal record
        if (recNumeriTelefono != null)
            indice = recNumeriTelefono.getIndice().intValue();

        // messaggio lettura del numero di telefono dal comunicatore
        GsmMessage message = new GsmMessage((byte) 53, (byte) 55);

        // The phone slot is sent as the byte from getIdFromIndex; an index outside 1..8 becomes 0.
        message.add(getIdFromIndex(indice));

        // scrivi e leggi
        GsmSerial.writeMessage(message);
        // Half of the record's progress share is added after the exchange and half after the save:
        // with npb 10 that is 5 and 5. Odd values lose one unit to integer division.
        addpb(pb, npb / 2);

        // recupera stringa in response
        String numTelefono = message.getDatiResponse();

        // se c'è già il record, l'aggiorna
        if (recNumeriTelefono != null) {
            recNumeriTelefono.setNumNumeroTelefono(numTelefono);
            getDbTable().dbUpdate(recNumeriTelefono);

            // An existing record is always counted as changed, even when the number read is the
            // same.
            updateDb = true;
        } else {
            // altrimenti lo inserisce di default
            recNumeriTelefono = getDbTable().dbInsertWithDefault(idComunicatore, indice, numTelefono, GsmLang.getInstance());
            // The insert can return null, and then the record is reported as unchanged.
            if (recNumeriTelefono != null)
                updateDb = true;
        }
        addpb(pb, npb / 2);

        // restituisce valore
        return updateDb;
    }


    /**
     * Configura i dati specifici relativi di rubrica del record indicato sul comunicatore
     */
    public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
        configuraRubrica(indice, (NumeriTelefonoRecord) record, pb, npb);
    }

    /**
     * Configura i dati specifici relativi di rubrica del record indicato sul comunicatore
     */
    protected void configuraRubrica(int indice, NumeriTelefonoRecord recNumeriTelefono, JProgressBar pb, int npb) throws Exception {
        // messaggio da comunicatore
        if (recNumeriTelefono != null) {
            GsmMessage message;

            // se ha il numero, lo imposta sul comunicatore
            if (!Utility.isEmpty(recNumeriTelefono.getNumNumeroTelefono())) {
                message = new GsmMessage((byte) 52);

                message.add(getIdFromIndex(recNumeriTelefono.getIndice().intValue()));

                message.add(recNumeriTelefono.getNumNumeroTelefono(), 30);
            } else {
                // altrimenti effettua la cancellazione
                message = new GsmMessage((byte) 54);

                message.add(getIdFromIndex(recNumeriTelefono.getIndice().intValue()));
            }

            // invia il messaggio
            GsmSerial.writeMessage(message);
        }
        // The progress bar advances even when the record is null, so the total still reaches its
        // target.
        addpb(pb, npb);
    }


    /**
     * Da i dati di indice alla variabile di identificazione numero telefono
     * (es. 1 -> 0x31, 8 -> 0x38, altri -> 0)
     */
    @Override
    public byte getIdFromIndex(int indice) {
        byte idTelefono = 0;
        // The id is 48 plus the index for indexes 1 to 8, for example 3 gives 51; any other index
        // gives 0.
        switch (indice) {
            case 1:
                idTelefono = 49;
                break;
            case 2:
                idTelefono = 50;
                break;
            case 3:
                idTelefono = 51;
                break;
            case 4:
                idTelefono = 52;
                break;
            case 5:
                idTelefono = 53;
                break;
            case 6:
                idTelefono = 54;
                break;
            case 7:
                idTelefono = 55;
                break;
            case 8:
                idTelefono = 56;
                break;
        }
        return idTelefono;
    }


    public boolean help() {
        return true;
    }


    // gestione edit cliccando sopra la cella
    void tableNumeri_mouseClicked(MouseEvent e) {
        try {
            if (tableNumeri.isEnabled())
                editCell(tableNumeri.rowAtPoint(e.getPoint()), tableNumeri.columnAtPoint(e.getPoint()));
        } catch (Exception ex) {
            LOG.warning("ERROR tableNumeri_mouseClicked: " + ex.toString());
        }
    }


    // gestione edit alla pressione del tasto
    void tableNumeri_keyReleased(KeyEvent e) {
        // Only keys that set a pending target open a new cell; for other keys, or when no move is
        // pending, editCell gets -1 and returns.
        if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB
            || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)
            editCell(tableModelNumeri.getNextRow(), tableModelNumeri.getNextCol());
    }

    /**
     * Gestione edit con richiesta di focus alla cella indicata
     */
    private void editCell(int row, int col) {
        // Negative coordinates, from a click outside the rows or from no pending move, are
        // ignored.
        if (row < 0 || col < 0)
            return;

        if (tableNumeri.editCellAt(row, col)) {
            Component comp = tableNumeri.getEditorComponent();
            if (comp != null) {
                // Focus is moved to the editor so typing goes straight into the cell just opened.
                comp.requestFocus();
                comp.repaint();
            }
        }
    }


    /**
     * Stampa dell'oggetto del panel
     */
    @Override
    public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
        NumeriTelefonoRecord recNumeriTelefono = (NumeriTelefonoRecord) record;
        if (recNumeriTelefono != null) {
            // costruisce la stampa
            print.tab(5);
            // The index is printed in brackets at column 5 and the record text at column 9.
            print.pr("[" + String.valueOf(recNumeriTelefono.getIndice()) + "]");
            print.tab(9);
            print.prnl(recNumeriTelefono.toString());
        }
    }

}
