/*
 * Lists a communicator's phone numbers from the database with a checkbox per row, pre-checks the
 * ones already associated, and returns the checked set when the user confirms. The constructor
 * only stores its inputs and builds the layout; the rows are loaded when the window is opened, by
 * loadNumeriTelefono, which queries NumeriTelefonoTable for idComunicatore, marks the matches and
 * installs NumeriTableModel with its renderers. Checkbox edits go through
 * NumeriTableModel.setValueAt into the records themselves, and OK collects the checked records and
 * sets dlgOk. getListNumeriCheck returns the new selection only after OK; otherwise it returns the
 * list originally given.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordNumeriTelefono;
import crs.etpro.etbase.sistemi.record.NumeriTelefonoRecord;
import crs.etpro.etbase.sistemi.table.NumeriTelefonoTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class DlgAssociaPhoneNo extends HostDialog implements ActionListener {
    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    JButton buttonOK = new JButton();
    JButton buttonAnnulla = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JScrollPane jScrollPaneNumeri = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    HostJTable tableNumeri = new HostJTable();
    NumeriTableModel tableModel = null;
    private FrmModulo frmModulo = null;
    /**
     * When false, the check column is read-only, OK is hidden and Annulla becomes Esci, so the
     * dialog only displays the association.
     */
    private boolean bModified = false;
    /**
     * When true, checking a row unchecks every other row; unchecking a row leaves the others
     * alone.
     */
    private boolean bSingle = false;
    /**
     * Set only by the OK button; it decides which list getListNumeriCheck returns.
     */
    private boolean dlgOk = false;
    private List<? extends IRecordNumeriTelefono> listNumeriComunicatore = null;
    private List<NumeriTelefonoRecord> listNumeriCheck = new ArrayList<NumeriTelefonoRecord>();
    private int idComunicatore = -1;
    /**
     * Index of the check slot read and written on every NumeriTelefonoRecord in this dialog.
     */
    private static final int I_CHECK = 0;

    public DlgAssociaPhoneNo(FrmModulo parent, List<? extends IRecordNumeriTelefono> listNumeri, boolean modified, boolean singleSelection, int idComunicatore) {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        frmModulo = parent;
        bModified = modified;
        bSingle=singleSelection;
        listNumeriComunicatore = listNumeri;
        this.idComunicatore = idComunicatore;
          try {
            jbInit();
            myjbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
    }
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        this.setTitle(GsmLang.getInstance().getTranslation("TitleAssociaNumTel"));
        this.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        this.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        contentPane.setLayout(borderLayout2);
        contentPane.setPreferredSize(new Dimension(370, 300));
        contentPane.setMinimumSize(new Dimension(250, 130));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        buttonOK.setText(GsmLang.getInstance().getTranslation("Ok"));
        buttonOK.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        buttonOK_actionPerformed(e);
                    }
                });
        buttonOK.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // Annulla is handled by the dialog's own actionPerformed, which closes without setting
        // dlgOk; OK has a separate listener.
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.setText(GsmLang.getInstance().getTranslation("Annulla"));
        buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        insetsPanel1.setLayout(flowLayout1);
        flowLayout1.setHgap(20);
        flowLayout1.setVgap(10);
        contentPane.add(panel1, BorderLayout.CENTER);
        insetsPanel1.add(buttonOK, null);
        insetsPanel1.add(buttonAnnulla, null);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        tableNumeri.setRowHeight(20);
        tableNumeri.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        jScrollPaneNumeri.getViewport().add(tableNumeri, null);
        tableNumeri.setRowSelectionAllowed(false);
        tableNumeri.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        panel2.add(jScrollPaneNumeri,new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                        ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0));
    }
    /**
     * Reads rows straight from the record list instead of DefaultTableModel's own storage. The row
     * count is fixed when the model is built, so the list must not change size while the model is
     * installed.
     */
    class NumeriTableModel extends DefaultTableModel {
        public static final int COL_INDICE = 0;
        public static final int COL_CHECK = 1;
        public static final int COL_DESCR = 2;
        private List<NumeriTelefonoRecord> listNumeri;
        private int nrows=0;

        public NumeriTableModel(List<NumeriTelefonoRecord> list) {
            listNumeri = list;
            nrows= listNumeri != null ? listNumeri.size() : 0;
        }
        public int getColumnCount() {
            return 3;
        }
        public int getRowCount() {
            return nrows;
        }
        public String getColumnName(int column) {
            if (column == COL_DESCR) {
                return GsmLang.getInstance().getTranslation("ColRubricaTelefonica");
            }
            else {
                return "";
            }
        }
        public Class getColumnClass(int column) {
            if (column == COL_INDICE) return Integer.class;
            else if (column == COL_CHECK) return Boolean.class;
            else return String.class;
        }
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only the check column is editable, and only when the dialog was opened in modify
            // mode.
            return (columnIndex == COL_CHECK) && bModified;
        }
        public Object getValueAt(int row, int col) {
            try {
                // Rows past the end of the list read as empty cells instead of throwing.
                if (listNumeri == null || row >= listNumeri.size()) return null;
                NumeriTelefonoRecord record = listNumeri.get(row);
                if (col == COL_INDICE) {
                    // Any exception here, such as a record with a null index, is caught below,
                    // logged, and turns into an empty cell.
                    return new Integer(record.getIndice().intValue());
                }
                else if (col == COL_CHECK) {
                    return record.getCheck(I_CHECK);
                }
                else if (col == COL_DESCR){
                    return record.toString();
                }
                else return null;
            } catch (Exception ex) {
                LOG.warning("NumeriTableModel.getValueAt(" + row + ","+col+") ERROR: " + ex.toString());
                return null;
            }
        }
        public void setValueAt(Object aValue, int row, int column) {
            try {
                if (column == COL_CHECK) {
                    if (listNumeri == null || row >= listNumeri.size()) return;
                    NumeriTelefonoRecord record = listNumeri.get(row);
                    record.setCheck(I_CHECK,aValue);
                    // Single-selection example: with rows 0 to 2 and row 1 checked, checking row 2
                    // first stores TRUE on row 2, then this loop writes FALSE to rows 0 and 1.
                    if (bSingle && aValue != null && ((Boolean)aValue).booleanValue()) {
                        // per selezione singola, reset degli altri check
                        int size = listNumeri.size();
                        for (int i=0; i < size; i++) {
                            if (i!=row) {
                                record = listNumeri.get(i);
                                record.setCheck(I_CHECK,Boolean.FALSE);
                            }
                        }
                    }
                    // No table model event is fired for the rows cleared above, so the whole table
                    // is repainted to show them unchecked.
                    tableNumeri.repaint();
                }
            } catch (Exception ex) {
                LOG.warning("NumeriTableModel.setValue() ERROR: " + ex.toString());
            }
        }
        private List<NumeriTelefonoRecord> getListNumeri() {
            return listNumeri;
        }
    }
    /**
     * Draws the description column with a JPasswordField whose echo char is 0, which shows the
     * text as typed; the leading space pads it from the cell edge.
     */
    class TextTableCellRenderer implements TableCellRenderer {
        JPasswordField textFieldTmp = new JPasswordField();

        public TextTableCellRenderer() {
            textFieldTmp.setBorder(null);
            textFieldTmp.setEchoChar((char)0);
            textFieldTmp.setFont(tableNumeri.getFont());
            if (tableNumeri.getParent() != null) textFieldTmp.setBackground(tableNumeri.getParent().getBackground());
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            textFieldTmp.setText(" "+(String)value);
            return textFieldTmp;
        }
    }
    /**
     * Holds two checkboxes: checkBoxVis paints every check cell, and checkBoxEdit is given to the
     * column's DefaultCellEditor in loadNumeriTelefono. In read-only mode the painted box takes
     * the parent's background instead of the table's.
     */
    class CheckTableCellRenderer implements TableCellRenderer {
        JCheckBox checkBoxVis = new JCheckBox();
        JCheckBox checkBoxEdit = new JCheckBox();

        public CheckTableCellRenderer() {
            if (!bModified) {
                if (tableNumeri.getParent() != null) {
                    checkBoxVis.setBackground(tableNumeri.getParent().getBackground());
                }
            }
            else {
                checkBoxVis.setBackground(tableNumeri.getBackground());
            }
            checkBoxVis.setText(" ");
            checkBoxEdit.setText(" ");
            checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
            checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
            checkBoxEdit.setFocusPainted(false);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Only Boolean.TRUE shows as checked; null or FALSE show unchecked.
            checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
            return checkBoxVis;
        }
    }
    /**
     * Draws the index column as a button labelled with the number, or blank when the value is
     * null.
     */
    class ButtonTableCellRenderer implements TableCellRenderer {
        JButton buttonTmp = new JButton();

        public ButtonTableCellRenderer() {
            if (tableNumeri.getParent() != null)
                buttonTmp.setBackground(tableNumeri.getParent().getBackground());
            buttonTmp.setMargin(new Insets(0, 0, 0, 0));
            buttonTmp.setFocusPainted(false);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            buttonTmp.setText(value != null ? ((Integer)value).toString() : "");
            return buttonTmp;
        }
    }

    /**
     * Sets the button icons and, when bModified is false, switches to the read-only layout: OK
     * hidden, Annulla relabelled Esci, and the remaining button aligned right.
     */
    private void myjbInit() throws Exception {
        buttonOK.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
        if (!bModified) {
            buttonOK.setVisible(false);
            buttonAnnulla.setText(GsmLang.getInstance().getTranslation("Esci"));
            buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
            flowLayout1.setAlignment(FlowLayout.RIGHT);
        }
        else {
            buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        }
        this.setHelp(contentPane,"associatel");
    }
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            this.close();
        }
        super.processWindowEvent(e);
    }
    void close() {
        this.dispose();
    }
    // Metodi personalizzabili
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonAnnulla) {
            this.close();
        }
    }
    /**
     * The table stays empty until the dialog is shown, because this is the only place the numbers
     * are loaded.
     */
    void this_windowOpened(WindowEvent e) {
        loadNumeriTelefono();
    }

    /**
     * Marks associated numbers by matching ids. For each associated record the database rows are
     * scanned and the first with an equal id is checked; the labelled break stops the scan there.
     * For example, associated ids 5 and 9 against database ids 3, 5, 9 and 12 check the rows for 5
     * and 9. Associated numbers not found in the database are silently dropped from the table.
     */
    private void loadNumeriTelefono() {
        try {
            NumeriTelefonoTable tblNumeriTelefono = new NumeriTelefonoTable();
            List<NumeriTelefonoRecord> listNumeriDb = tblNumeriTelefono.dbSelectByComunicatore(idComunicatore);
            if (listNumeriComunicatore != null) {
                // cerca i numeri dell'entita' nella lista , per assegnare i check
                for (IRecordNumeriTelefono recNumeroComunicatore : listNumeriComunicatore) {
                 elenco:for (NumeriTelefonoRecord recNumeroDb : listNumeriDb) {
                        if (Utility.isEqual(recNumeroDb.getIdNumeroTelefono(),recNumeroComunicatore.getIdNumeroTelefono())) {
                            recNumeroDb.setCheck(I_CHECK, Boolean.TRUE);
                            break elenco;
                        }
                    }
                }
            }
            // The index and check columns get equal preferred, minimum and maximum widths (25 and
            // 35), so they cannot be resized; the description column takes what is left.
            tableModel = new NumeriTableModel(listNumeriDb);
            tableNumeri.setModel(tableModel);
            TableColumnModel columnModel = tableNumeri.getColumnModel();
            // indice
            columnModel.getColumn(NumeriTableModel.COL_INDICE).setPreferredWidth(25);
            columnModel.getColumn(NumeriTableModel.COL_INDICE).setMinWidth(25);
            columnModel.getColumn(NumeriTableModel.COL_INDICE).setMaxWidth(25);
            // check
            columnModel.getColumn(NumeriTableModel.COL_CHECK).setPreferredWidth(35);
            columnModel.getColumn(NumeriTableModel.COL_CHECK).setMinWidth(35);
            columnModel.getColumn(NumeriTableModel.COL_CHECK).setMaxWidth(35);
            // descrizione
            columnModel.getColumn(NumeriTableModel.COL_DESCR).setPreferredWidth(255);
            // renderer e editor
            CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
            tableNumeri.setDefaultRenderer(Boolean.class, checkRenderer);
            columnModel.getColumn(NumeriTableModel.COL_CHECK).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
            tableNumeri.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
            tableNumeri.setDefaultRenderer(String.class, new TextTableCellRenderer());
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /**
     * Returns without closing if no model was installed. Otherwise listNumeriCheck is rebuilt from
     * scratch in table order from the rows whose check is set, before dlgOk is raised.
     */
    void buttonOK_actionPerformed(ActionEvent e) {
        if (tableModel == null) return;
        listNumeriCheck.clear();
        List<NumeriTelefonoRecord> listNumeri = tableModel.getListNumeri();
        if (listNumeri != null) {
            for (NumeriTelefonoRecord record : listNumeri) {
                if (record.isCheck(I_CHECK)) listNumeriCheck.add(record);
            }
        }
        dlgOk = true;
        this.close();
    }
    /**
     * After OK this returns the checked records; after Esci, Annulla or closing the window it
     * returns the caller's own list, so the association is left unchanged.
     */
    public List<? extends IRecordNumeriTelefono> getListNumeriCheck() {
        return dlgOk ? listNumeriCheck : listNumeriComunicatore;
    }
    /**
     * Same minimum-size clamp as the other dialogs. For example, a resize to 300x100 against the
     * 250x130 minimum sets the preferred size to 300x130 and pack enlarges the dialog.
     */
    void this_componentResized(ComponentEvent e) {
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth = contentPane.getSize().width;
        boolean changeSize = false;
        if (sizeHeight < min.height) {
            sizeHeight = min.height;
            changeSize = true;
        }
        if (sizeWidth < min.width) {
            sizeWidth = min.width;
            changeSize = true;
        }
        if (changeSize) {
            contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
            pack();
        }
    }
    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
        }
    }
}
