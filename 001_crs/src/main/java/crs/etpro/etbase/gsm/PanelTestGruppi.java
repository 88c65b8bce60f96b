/*
 * Shows a list of group records in a read-only eight-column table and asks each group for its
 * active or inactive state over a GSM serial link. initialize must run first, because it fetches
 * the two module panels that getQuery and the state request use. getQuery builds its query from
 * the system that owns the communicator selected in panelGsm, and selectPanel wraps the table's
 * list in a TestTableModel and registers the cell renderers. statoDispositivo starts a
 * StatoGruppiThread, which opens the serial link and runs the panel's requestStato, which calls
 * the model's requestStato, before it closes the link. The static execThread flag is shared by
 * every instance, serves as the thread's lock and makes canClose refuse while it is set.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.GruppiRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GruppiTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

//panel di test
public class PanelTestGruppi extends PanelDbDetail {

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel panelDati2 = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JScrollPane scrollPaneTest = new JScrollPane();
    HostJTable tableTest = new HostJTable();

    /**
     * Stays null until selectPanel runs, so statoDispositivo and requestStato check it before they
     * use it.
     */
    TestTableModel tableModel = null;
    /**
     * Set in initialize from the module's panel 0; its current record supplies the communicator
     * for getQuery.
     */
    private PanelDb panelGsm = null;
    /**
     * Set in initialize from the module's panel 21; requestStato and comandaDispositivo select its
     * tab, and its detail panel maps a record's indice to the id sent to the device.
     */
    private PanelDb panelDispGruppi = null;
    
    /**
     * Static, so one flag covers every instance of this panel; StatoGruppiThread reads and writes
     * it through getLock and setLock, and canClose reads it.
     */
    private static boolean execThread = false;
    /**
     * Started and stopped around the work in StatoGruppiThread.runThread.
     */
    private HostElabCursor elabCursor = new HostElabCursor(this);

    protected DbTable createDbTable() {
        return new GruppiTable();
    }

    @Override
    public GruppiTable getDbTable() {
        return (GruppiTable)super.getDbTable();
    }

    /**
     * The two panels are looked up before the layout is built; any exception from building the
     * layout is printed and swallowed, so the panel may be left only partly built.
     */
    public void initialize() {
        panelGsm = frmModulo.getPanelDb(0);
        panelDispGruppi = frmModulo.getPanelDb(21);
        try {
            jbInit();
            myjbInit();
            initPanel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Two separate key listeners are added: the released handler copies the row into the main
     * panel on arrow keys, and the pressed handler passes every key to the inherited
     * panelDetail_keyPressed.
     */
    void jbInit() throws Exception {
        setLayout(borderLayout1);
        setSize(new Dimension(400, 250));
        panelDati2.setLayout(gridBagLayout2);
        //    Test
        tableTest.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                tableTest_keyReleased(e);
            }
        });
        tableTest.setRowHeight(20);
        tableTest.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                panelDetail_keyPressed(e);
            }
        });
        this.add(panelDati2, BorderLayout.CENTER);
        // The scroll pane spans two grid columns with weights of 1.0 and BOTH fill, so the table
        // takes the whole panel.
        panelDati2.add(scrollPaneTest, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        scrollPaneTest.getViewport().add(tableTest, null);
        // Single selection means getSelectedRow always names exactly one record for writeFields
        // and the double-click command.
        tableTest.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableTest.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableTest.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent e) {
                tableTest_mouseReleased(e);
            }
        });
    }

    /**
     * Empty marker class that serves only as the column class of the Centrale and Gruppo columns,
     * so that setDefaultRenderer can send those cells to DatiConfigTableCellRenderer.
     */
    class DatiConfigColumn {
    }

    /**
     * Overrides the row, column and value methods to read straight from the record list instead of
     * DefaultTableModel's own data vector.
     */
    class TestTableModel extends DefaultTableModel {

        private static final int COL_INDICE = 0;
        private static final int COL_DESCR = 1;
        private static final int COL_VOCALE = 2;
        private static final int COL_SMS_PRED = 3;
        private static final int COL_SMS_UTENTE = 4;
        private static final int COL_CENTRALE = 5;
        private static final int COL_GRUPPO = 6;
        private static final int COL_STATO = 7;
        private static final String STATO_NULL = "---";
        private List<GruppiRecord> listTest;
        /**
         * Taken once in the constructor; getValueAt checks the list's size again itself and
         * returns null for rows past its end.
         */
        private int nrows = 0;

        public TestTableModel(List<GruppiRecord> list) {
            super();
            listTest = list;
            nrows = (listTest != null ? listTest.size() : 0);
            // Sets every record to -1, so the Stato column shows STATO_NULL until a query sets a
            // real value.
            initStato();
        }

        public int getColumnCount() {
            return 8;
        }

        public int getRowCount() {
            return nrows;
        }

        /**
         * COL_INDICE is not matched here, so the index column gets an empty header.
         */
        public String getColumnName(int column) {
            if (column == COL_DESCR) {
                return frmModulo.getLang().getTranslation("LabDescGruppo");
            } else if (column == COL_VOCALE) {
                return frmModulo.getLang().getTranslation("LabEtichettaVocale");
            } else if (column == COL_SMS_PRED) {
                return frmModulo.getLang().getTranslation("LabEtichettaSmsPred");
            } else if (column == COL_SMS_UTENTE) {
                return frmModulo.getLang().getTranslation("LabEtichettaSmsUtente");
            } else if (column == COL_CENTRALE) {
                return frmModulo.getLang().getTranslation("ColCentrale");
            } else if (column == COL_GRUPPO) {
                return frmModulo.getLang().getTranslation("LabGruppoCentrale");
            } else if (column == COL_STATO) {
                return frmModulo.getLang().getTranslation("ColStato");
            }

            return "";
        }

        /**
         * The column class picks the renderer: Integer goes to the button renderer,
         * DatiConfigColumn to the password-field renderer, and the rest use the table's String
         * default.
         */
        public Class getColumnClass(int column) {
            if (column == COL_INDICE) {
                return Integer.class;
            } else if (column == COL_CENTRALE || column == COL_GRUPPO) {
                return DatiConfigColumn.class;
            }
            return String.class;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        /**
         * Any exception, such as a null indice, is logged and turned into null, so a bad record
         * paints an empty cell instead of breaking the table's painting.
         */
        public Object getValueAt(int row, int col) {
            try {
                if (listTest == null || row >= listTest.size()) {
                    return null;
                }
                GruppiRecord record = listTest.get(row);

                if (col == COL_INDICE) {
                    return new Integer(record.getIndice().intValue());
                } else if (col == COL_DESCR) {
                    return record.getDescGruppo();
                } else if (col == COL_VOCALE) {
                    return record.getEtichettaVoce();
                } else if (col == COL_SMS_PRED) {
                    return record.getEtichettaSmsPred();
                } else if (col == COL_SMS_UTENTE) {
                    return record.getEtichettaSmsUtente();
                } else if (col == COL_CENTRALE) {
                    // Joins the three values with dots; for example area 1, linea 2 and centrale 3
                    // give "1.2.3".
                    return 
                            String.valueOf(record.getArea()) + "." +
                            String.valueOf(record.getLinea()) + "." +
                            String.valueOf(record.getCentrale());
                } else if (col == COL_GRUPPO) {
                    return String.valueOf(record.getGruppo());
                } else if (col == COL_STATO) {
                    // Only 0 and 1 have texts; -1, set before and during a query, and any other
                    // value show "---".
                    if (record.getStato() == 0) {
                        return frmModulo.getLang().getTranslation("DescStatoGruppoDisattivo");
                    } else if (record.getStato() == 1) {
                        return frmModulo.getLang().getTranslation("DescStatoGruppoAttivo");
                    }
                    return STATO_NULL;
                }
                return null;
            } catch (Exception ex) {
                LOG.warning("TestTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
                return null;
            }

        }

        private void initStato() {
            if (listTest != null) {
                for (GruppiRecord record : listTest) {
                    record.setStato(-1);
                }
            }
        }

        /**
         * Queries the records one at a time: each is reset to -1 and repainted, then a message
         * holding the device id for its indice is written, and byte 1 of the response decides the
         * new state.
         */
        private void requestStato() throws Exception {
            JProgressBar pb = getProgressBar();
            try {
                if (pb != null) {
                    pb.setMaximum(100);
                }
                // Integer step for each row; with 3 rows it is 100 / 3 = 33, so the loop reaches
                // 99 and the final setValue(getMaximum()) fills the bar. With no rows the divisor
                // becomes 1, so there is no division by zero.
                int ipb = 100 / (nrows > 0 ? nrows : 1);
                if (listTest != null) {
                    // Brings the group-device tab to the front before any message goes out.
                    frmModulo.selectedTab(panelDispGruppi.getIndexPanel(), panelDispGruppi);
                    for (GruppiRecord record : listTest) {
                        record.setStato(-1);
                        try {
                            // Repaints so that the current row shows "---" while its reply is
                            // awaited; any error from the repaint is ignored.
                            tableTest.updateUI();
                        } catch (Exception ex) {
                        }

                        byte byteResponse = 0;
                        GsmMessage message = new GsmMessage((byte) 120, (byte) 121);
                        message.add(panelDispGruppi.getPanelDbDetail().getIdFromIndex(record.getIndice().intValue()));
                        try {
                            GsmSerial.writeMessage(message);
                            // A GsmMessageException counts as response 0, which matches neither
                            // '1' nor '0', so that record stays at -1 and the loop goes on; other
                            // exceptions leave the loop and the method.
                            byteResponse = message.getDatiResponse(1);
                        } catch (GsmMessageException exMsg) {
                            byteResponse = 0;
                        }

                        // Moves the bar forward by one row's step whether or not the device
                        // answered.
                        crs.etpro.etbase.sistemi.PanelDbDetail.addpb(pb, ipb);
                        // '1' = attivo, '0' = disattivo
                        if (byteResponse == 49) {
                            record.setStato(1);
                        } else if (byteResponse == 48) {
                            record.setStato(0);
                        }
                    }
                }

                if (pb != null) {
                    pb.setValue(pb.getMaximum());
                }
            } finally {
                // Runs on success and on failure, so the bar is always left at 0 and the full bar
                // shows only for a moment.
                if (pb != null) {
                    pb.setValue(0);
                }
            }

        }
    }

    /**
     * One JButton is reused for every index cell; the value must be an Integer, and null shows as
     * empty text.
     */
    class ButtonTableCellRenderer implements TableCellRenderer {

        JButton buttonTmp = new JButton();

        public ButtonTableCellRenderer() {
            // The parent is read once, when the renderer is built; selectPanel builds it after
            // jbInit has put the table in the viewport, so the button takes the viewport's
            // background.
            if (tableTest.getParent() != null) {
                buttonTmp.setBackground(tableTest.getParent().getBackground());
            }
            buttonTmp.setMargin(new Insets(0, 0, 0, 0));
            buttonTmp.setFocusPainted(false);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            buttonTmp.setText((value != null ? ((Integer) value).toString() : ""));
            return buttonTmp;
        }
    }

    /**
     * The colours are read from the table once, when the renderer is built, so later changes to
     * the table's colours are not picked up.
     */
    class DatiConfigTableCellRenderer implements TableCellRenderer {

        JPasswordField textFieldTmp = new JPasswordField();
        Color bg = tableTest.getBackground();
        Color fg = tableTest.getForeground();
        Color bgSel = tableTest.getSelectionBackground();
        Color fgSel = tableTest.getSelectionForeground();

        public DatiConfigTableCellRenderer() {
            textFieldTmp.setBorder(null);
            // An echo char of 0 makes the password field show its text unmasked.
            textFieldTmp.setEchoChar((char) 0);
            textFieldTmp.setFont(tableTest.getFont());
            textFieldTmp.setHorizontalAlignment(SwingConstants.CENTER);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            // The cast holds because getValueAt returns a String for both the Centrale and Gruppo
            // columns.
            textFieldTmp.setText((String) value);
            textFieldTmp.setBackground((isSelected ? bgSel : bg));
            textFieldTmp.setForeground((isSelected ? fgSel : fg));
            return textFieldTmp;
        }
    }

    void myjbInit() throws Exception {
    }

    /**
     * Turns off the record status bar and sets the main panel's buttons on or off by index through
     * hasButton.
     */
    private void initPanel() {
        mainPanel.setRecordBarraStato(false);
        mainPanel.hasButton(5, false);
        mainPanel.hasButton(6, false);
        mainPanel.hasButton(4, false);
        mainPanel.hasButton(9, false);
        mainPanel.hasButton(10, false);
        mainPanel.hasButton(11, false);
        mainPanel.hasButton(14, false);
        mainPanel.hasButton(13, false);
        mainPanel.hasButton(17, true);
        mainPanel.hasButton(16, true);
    }

    /**
     * Any failure goes up to runThread, and the status label is cleared in the finally block
     * either way.
     */
    private void requestStato() throws Exception {
        try {
            if (tableModel != null) {
                tableModel.requestStato();
                tableTest.updateUI();
            }
        } finally {
            setLabelStato(" ");
        }

    }

    private void setLabelStatoInizio() {
        String sTmp = frmModulo.getLang().getTranslation("LabStatoGruppiRequest");
        setLabelStato(sTmp);
    }

    /**
     * Starts a thread only when a model with rows exists; a non-null record sends errors to a
     * dialog, while null sends them to the status label without a dialog.
     */
    public void statoDispositivo(IGenericRecord record) { 
        if (tableModel != null && tableModel.getRowCount() > 0) {
            StatoGruppiThread stato = new StatoGruppiThread();
            stato.setParam(record != null);
            stato.start();
        }
    }

    class StatoGruppiThread extends HostThread implements HostThreadInterface {

        /**
         * True by default; setParam sets it from whether statoDispositivo received a record.
         */
        private boolean showErr = true;

        private void setParam(boolean showErr) {
            this.showErr = showErr;
        }

        public boolean getLock() {
            return execThread;
        }

        public void setLock(boolean val) {
            execThread = val;
        }

        /**
         * The steps run in order: label, busy cursor, open the link, query, close. When opening
         * fails nothing is closed; a message error closes with the exception and any other error
         * closes without it. The label is cleared only when errors went to a dialog, so otherwise
         * the error text stays visible. Every exception is caught, so the cursor is always
         * stopped.
         */
        public void runThread() {
            setLabelStatoInizio();
            elabCursor.start();
            try {
                GsmSerial.openComunication(frmModulo.getSerialParam());
                requestStato();
                GsmSerial.closeComunication();
            } catch (GsmOpenException exOpen) {
                if (showErr) {
                    HostMsg.showError(exOpen);
                } else {
                    setLabelStato((exOpen.getMessage() != null ? exOpen.getMessage() : exOpen.toString()));
                }
            } catch (GsmMessageException exMsg) {
                GsmSerial.closeComunicationError(exMsg);
                if (showErr) {
                    HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
                } else {
                    setLabelStato(exMsg.getErrorMsg(frmModulo.getLang()));
                }
            } catch (Exception ex) {
                GsmSerial.closeComunicationError();
                if (showErr) {
                    HostMsg.showError(ex);
                } else {
                    setLabelStato((ex.getMessage() != null ? ex.getMessage() : ex.toString()));
                }
            }

            if (showErr) {
                setLabelStato(" ");
            }
            elabCursor.stop();
        }
    }

    /**
     * Closing is refused while a state query holds the shared flag.
     */
    public boolean canClose() {
        return !execThread;
    }

    /**
     * When no communicator is selected or it has no system, -1 is passed as the system id.
     */
    public IGenericQuery getQuery() {
        ComunicatoreRecord recComunicatore = (panelGsm != null ? (ComunicatoreRecord) panelGsm.getCurrentRecord() : null);
        SistemaADomesticaRecord recSistema = (recComunicatore != null ? recComunicatore.getSistemaADomesticaRecord() : null);
        return getDbTable().getQueryForUI(recSistema != null ? recSistema.getIdSistemaADomestica().intValue() : -1);
    }

    /**
     * The query argument is not used; the model is built from the list getDbTable returns. Setting
     * min, max and preferred width all to 25 fixes the index column's width, and the renderers are
     * registered once the new model is in place.
     */
    public void selectPanel(IGenericQuery query) throws Exception {
        tableModel = new TestTableModel(getDbTable().getList());
        tableTest.setModel(tableModel, 2);
        TableColumnModel tcm = tableTest.getColumnModel();
        tcm.getColumn(TestTableModel.COL_INDICE).setPreferredWidth(25); //25
        tcm.getColumn(TestTableModel.COL_INDICE).setMinWidth(25); //25
        tcm.getColumn(TestTableModel.COL_INDICE).setMaxWidth(25); //25
        tcm.getColumn(TestTableModel.COL_DESCR).setPreferredWidth(80); //80
        tcm.getColumn(TestTableModel.COL_VOCALE).setPreferredWidth(80); //80
        tcm.getColumn(TestTableModel.COL_SMS_PRED).setPreferredWidth(45); //45
        tcm.getColumn(TestTableModel.COL_SMS_UTENTE).setPreferredWidth(45); //45
        tcm.getColumn(TestTableModel.COL_CENTRALE).setPreferredWidth(10); //10
        tcm.getColumn(TestTableModel.COL_GRUPPO).setPreferredWidth(10); //10
        tcm.getColumn(TestTableModel.COL_STATO).setPreferredWidth(10); //10
        tableTest.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
        tableTest.setDefaultRenderer(DatiConfigColumn.class, new DatiConfigTableCellRenderer());
    }

    /**
     * A negative table index is clamped to 0, so the first row is selected; for example an index
     * of -1 selects row 0.
     */
    public void writeFields(IGenericRecord currentRecord) throws Exception {
        if (currentRecord != null) {
            int nrow = getDbTable().getIndex();
            nrow = Math.max(nrow, 0);
            tableTest.setRowSelectionInterval(nrow, nrow);
        }

    }

    /**
     * Each mouse release copies the selected row into the main panel, and a double click also
     * opens the command dialog for the main panel's current record.
     */
    void tableTest_mouseReleased(MouseEvent e) {
        try {
            int nrow = tableTest.getSelectedRow();
            if (nrow >= 0) {
                mainPanel.writeFields(nrow);
            }
            if (e.getClickCount() == 2) {
                comandaDispositivo(mainPanel.getCurrentRecord());
            }
        } catch (Exception ex) {
            LOG.warning("ERROR tableTest_mouseReleased: " + ex.toString());
        }
    }

    /**
     * Only Up and Down are handled; on release the selection has already moved, so the new row is
     * copied into the main panel.
     */
    void tableTest_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
            try {
                int nrow = tableTest.getSelectedRow();
                if (nrow >= 0) {
                    mainPanel.writeFields(nrow);
                }
            } catch (Exception ex) {
                LOG.warning("ERROR tableTest_keyReleased(): " + ex.toString());
            }
        }
    }

    /**
     * The record is cast to GruppiRecord, and the dialog is modal, so this call waits until the
     * user closes it.
     */
    public void comandaDispositivo(IGenericRecord record) {
        frmModulo.selectedTab(panelDispGruppi.getIndexPanel(), panelDispGruppi);
        DlgComandaGruppo dlg = new DlgComandaGruppo(frmModulo, (GruppiRecord) record, panelDispGruppi.getPanelDbDetail());
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);

    }
    
    /**
     * Always returns true.
     */
    public boolean help() {
        return true;
    }
    
}
