/*
 * Lets the user copy devices onto the communicator record passed in from another communicator,
 * after confirming the choice. The left table lists every plant, and ticking one loads the right
 * table with that plant's communicators that have the same version code as the target. Ticking a
 * communicator enables the copy button. Each table model keeps a single ticked row index, and the
 * button handler reads both to find the source. The copy runs in one database transaction, and the
 * outcome is kept in a flag that the caller reads with isCopiaOk after the dialog closes.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.modules.db.Utils;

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
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Modal-style dialog opened from a FrmModulo for one target communicator; it also serves as the
 * ActionListener for the exit button.
 */
public class DlgCopiaDispositiviComunicatore extends HostDialog implements ActionListener {

    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel insetsPanel1 = new JPanel();
    JButton buttonCopia = new JButton();
    JButton buttonEsci = new JButton();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JScrollPane scrollPaneImpianti = new JScrollPane();
    JScrollPane scrollPaneGsm = new JScrollPane();
    HostJTable tableImpianti = new HostJTable();
    HostJTable tableGsm = new HostJTable();
    /**
     * Both models are rebuilt on every load, so they stay null only if a load fails before the
     * assignment; the copy handler checks for that.
     */
    ImpiantiTableModel tableModelImpianti = null;
    GsmTableModel tableModelGsm = null;
    private FrmModulo frmModulo = null;
    private ComunicatoreTable tblComunicatore = new ComunicatoreTable();
    /**
     * Target of the copy: its plant id and version code drive the filtering in loadGsm, and
     * dbReplaceDispFrom is called on it.
     */
    private ComunicatoreRecord recComunicatore = null;
    /**
     * Busy cursor shown while the copy handler runs; start and stop bracket the whole handler.
     */
    private HostElabCursor elabCursor = new HostElabCursor(this);
    /**
     * Result flag, reset at the start of every copy attempt and set only after a successful
     * commit.
     */
    private boolean copiaDispositivi = false;

    /**
     * Builds the widgets, then fills the plant table and an initial communicator table. Any
     * failure is printed and the dialog is still packed, so it can open empty instead of aborting
     * the caller.
     */
    public DlgCopiaDispositiviComunicatore(FrmModulo parent, ComunicatoreRecord record) {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        frmModulo = parent;
        recComunicatore = record;
        try {
            jbInit();
            myjbInit();
            loadImpianti(recComunicatore.getObject().getIdImpianto());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // pack runs after the tables are filled, so it sizes the window from the 480x280 preferred
        // content size set in jbInit.
        pack();
    }

    /**
     * Lays out the widgets: two scroll panes side by side in a GridBag panel, with the Copy and
     * Exit buttons in a flow panel along the bottom.
     */
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        this.setTitle(GsmLang.getInstance().getTranslation("TitleCopiaDispositiviComunicatore"));
        // The same keyPressed handler is also attached to both buttons and both tables, so a key
        // press reaches it whichever component has focus.
        this.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addComponentListener(new java.awt.event.ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        contentPane.setLayout(borderLayout2);
        contentPane.setPreferredSize(new Dimension(480, 280));
        // This minimum is not enforced by Swing here; this_componentResized reads it and grows the
        // window back when the user shrinks it below 340x150.
        contentPane.setMinimumSize(new Dimension(340, 150));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        // Copy starts disabled; only GsmTableModel enables it, once a communicator row is ticked.
        buttonCopia.setEnabled(false);
        buttonCopia.setText(GsmLang.getInstance().getTranslation("Copia"));
        buttonCopia.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                buttonCopia_actionPerformed(e);
            }
        });
        buttonCopia.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonEsci.addActionListener(this);
        buttonEsci.setText(GsmLang.getInstance().getTranslation("Esci"));
        buttonEsci.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        insetsPanel1.setLayout(flowLayout1);
        flowLayout1.setHgap(20);
        flowLayout1.setVgap(10);
        tableImpianti.setRowHeight(20);
        tableImpianti.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        tableGsm.setRowHeight(20);
        tableGsm.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        contentPane.add(panel1, BorderLayout.CENTER);
        insetsPanel1.add(buttonCopia, null);
        insetsPanel1.add(buttonEsci, null);
        panel1.add(insetsPanel1, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        // Both panes have weight 1.0 in both directions, so they split the extra width evenly and
        // fill the height; only the right pane has a right inset.
        panel2.add(scrollPaneImpianti, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 10, 20, 0), 0, 0));
        scrollPaneImpianti.getViewport().add(tableImpianti, null);
        panel2.add(scrollPaneGsm, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 20, 10), 0, 0));
        scrollPaneGsm.getViewport().add(tableGsm, null);
        // Row selection is off, so the only "selection" is the checkbox in column 0, kept by each
        // model's rowCheck.
        tableImpianti.setRowSelectionAllowed(false);
        tableImpianti.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        tableGsm.setRowSelectionAllowed(false);
        tableGsm.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }

    /**
     * Loads the button icons and attaches the help topic, separately from the layout code in
     * jbInit.
     */
    private void myjbInit() throws Exception {
        buttonCopia.setIcon(new ImageIcon(Utility.getEtBaseImage("Copia.gif")));
        buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
        setHelp(contentPane, "copiadispgsm");
    }

    /**
     * Table model over the plant list: column 0 is a tick box and column 1 is the plant name. At
     * most one row is ticked at a time, and ticking a row reloads the communicator table for that
     * plant.
     */
    class ImpiantiTableModel extends DefaultTableModel {

        private List<Impianto> listImpianti;
        private int nrows = 0;
        /**
         * Index of the single ticked row, or -1 for none; the tick column shows true only for this
         * row, so ticking another row moves the tick.
         */
        private int rowCheck = -1;

        public ImpiantiTableModel(List<Impianto> list) {
            listImpianti = list;
            // The row count is cached in nrows, so deleteImpianto must refresh it after removing
            // from the list.
            nrows = listImpianti != null ? listImpianti.size() : 0;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public int getRowCount() {
            return nrows;
        }

        @Override
        public String getColumnName(int column) {
            if (column == 1) {
                return GsmLang.getInstance().getTranslation("ColImpianti");
            } else {
                return "";
            }
        }

        /**
         * Boolean for column 0 makes the table pick the renderer and editor registered for
         * Boolean.class in loadImpianti.
         */
        @Override
        public Class getColumnClass(int column) {
            if (column == 0) {
                return Boolean.class;
            } else {
                return String.class;
            }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only the tick column can be edited; names are read-only.
            return (columnIndex == 0);
        }

        /**
         * Errors such as an unexpected entry are logged and turn into an empty cell instead of
         * breaking painting.
         */
        @Override
        public Object getValueAt(int row, int col) {

            try {
                if (col == 0) {
                    return (row == rowCheck) ? Boolean.TRUE : Boolean.FALSE;
                } else {
                    if (listImpianti == null || row >= listImpianti.size()) {
                        return null;
                    }
                    return (Object) listImpianti.get(row).getName();
                }
            } catch (Exception ex) {
                Utility.logError("ImpiantiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
            }
            return null;
        }

        /**
         * Handles a click in the tick column. Ticking row 2 sets rowCheck to 2 and reloads the
         * communicators for that plant's id, and unticking clears rowCheck and reloads with id -1.
         */
        @Override
        public void setValueAt(Object aValue, int row, int column) {
            try {
                if (column == 0 && aValue != null) {
                    Impianto recImpianto = null;
                    // A non-Boolean value would throw a ClassCastException here, which the catch
                    // below only logs.
                    if (((Boolean) aValue).booleanValue()) {
                        rowCheck = row;
                        if (listImpianti != null && row < listImpianti.size()) {
                            recImpianto = listImpianti.get(row);
                        }
                    } else {
                        rowCheck = -1;
                    }
                    // Repaint is needed because the tick of the previously checked row changes
                    // without a table model event for that row.
                    tableImpianti.repaint();

                    // The reload also builds a fresh GsmTableModel, which clears any communicator
                    // tick and disables Copy.
                    loadGsm(recImpianto != null ? recImpianto.getId() : -1);
                }
            } catch (Exception ex) {
                Utility.logError("ImpiantiTableModel.setValue() ERROR: " + ex.toString());
            }
        }

        /**
         * Returns the ticked plant, or null when none is ticked or the index is outside the list.
         */
        private Impianto getSelected() {
            if (listImpianti != null && rowCheck >= 0 && rowCheck < listImpianti.size()) {
                return listImpianti.get(rowCheck);
            }
            return null;
        }

        /**
         * Removes the first plant with the given id from the backing list and refreshes nrows; an
         * id that is not present changes nothing.
         */
        private void deleteImpianto(int idImpianto) {
            if (listImpianti == null) {
                return;
            }
            Iterator i = listImpianti.iterator();
            while (i.hasNext()) {
                Impianto recImpianto = (Impianto) i.next();
                if (idImpianto == recImpianto.getId()) {
                    // Removing through the list while iterating is followed by break, so the
                    // iterator is never advanced after the change.
                    listImpianti.remove(recImpianto);
                    nrows = listImpianti.size();
                    break;
                }
            }
        }
    }

    /**
     * Table model over the communicators of one plant, with the same single-tick scheme as the
     * plant model. Its tick state controls whether Copy is enabled.
     */
    class GsmTableModel extends DefaultTableModel {

        private List<ComunicatoreRecord> listGsm;
        private int nrows = 0;
        private int rowCheck = -1;

        public GsmTableModel(List<ComunicatoreRecord> list) {
            listGsm = list;
            nrows = listGsm != null ? listGsm.size() : 0;
            // rowCheck is still -1 at this point, so creating a model always disables Copy until a
            // row is ticked again.
            buttonCopia.setEnabled(rowCheck >= 0);
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public int getRowCount() {
            return nrows;
        }

        @Override
        public String getColumnName(int column) {
            if (column == 1) {
                return GsmLang.getInstance().getTranslation("ColComunicatoriGsm");
            } else {
                return "";
            }
        }

        @Override
        public Class getColumnClass(int column) {
            if (column == 0) {
                return Boolean.class;
            } else {
                return String.class;
            }
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return (columnIndex == 0);
        }

        @Override
        public Object getValueAt(int row, int col) {

            try {
                if (col == 0) {
                    return (row == rowCheck) ? Boolean.TRUE : Boolean.FALSE;
                } else {
                    if (listGsm == null || row >= listGsm.size()) {
                        return null;
                    }
                    return (Object) listGsm.get(row).getObject().getDescrizione();
                }
            } catch (Exception ex) {
                Utility.logError("GsmTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
            }
            return null;
        }

        /**
         * Any edit of column 0 first clears the tick, then sets it to the edited row only when the
         * value is Boolean.TRUE, so a null or false value leaves nothing ticked.
         */
        @Override
        public void setValueAt(Object aValue, int row, int column) {
            try {
                if (column == 0) {
                    rowCheck = -1;
                    if (aValue != null && ((Boolean) aValue).booleanValue()) {
                        rowCheck = row;
                    }
                    tableGsm.repaint();

                    // This keeps the Copy button enabled only while a communicator row is ticked.
                    buttonCopia.setEnabled(rowCheck >= 0);
                }
            } catch (Exception ex) {
                Utility.logError("GsmTableModel.setValue() ERROR: " + ex.toString());
            }
        }

        /**
         * Returns the ticked communicator, or null when none is ticked or the index is outside the
         * list.
         */
        private ComunicatoreRecord getSelected() {
            if (listGsm != null && rowCheck >= 0 && rowCheck < listGsm.size()) {
                return listGsm.get(rowCheck);
            }
            return null;
        }

        /**
         * Matches by the communicator id inside each record's object and removes only the first
         * match, then refreshes nrows.
         */
        private void deleteGsm(int idComunicatore) {
            if (listGsm == null) {
                return;
            }
            Iterator i = listGsm.iterator();
            while (i.hasNext()) {
                ComunicatoreRecord recGsm = (ComunicatoreRecord) i.next();
                if (idComunicatore == recGsm.getObject().getIdComunicatore()) {
                    listGsm.remove(recGsm);
                    nrows = listGsm.size();
                    break;
                }
            }
        }
    }

    /**
     * Renders text cells through a borderless password field whose echo char is 0, so the text
     * shows as typed, with a leading space as padding.
     */
    class TextTableCellRenderer implements TableCellRenderer {

        JPasswordField textFieldTmp = new JPasswordField();

        public TextTableCellRenderer(JTable table) {
            textFieldTmp.setBorder(null);
            textFieldTmp.setEchoChar((char) 0);
            textFieldTmp.setFont(table.getFont());
            // The background comes from the table's parent, the viewport once the table is in a
            // scroll pane, and is read only once when the renderer is built.
            if (table.getParent() != null) {
                textFieldTmp.setBackground(table.getParent().getBackground());
            }
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The cast expects String values, which matches getColumnClass for column 1 in both
            // models.
            textFieldTmp.setText(" " + (String) value);
            return textFieldTmp;
        }
    }

    /**
     * Holds two checkboxes: checkBoxVis paints the tick cells, and checkBoxEdit is wrapped in a
     * DefaultCellEditor by the load methods to handle clicks.
     */
    class CheckTableCellRenderer implements TableCellRenderer {

        JCheckBox checkBoxVis = new JCheckBox();
        JCheckBox checkBoxEdit = new JCheckBox();

        public CheckTableCellRenderer(JTable table) {
            checkBoxVis.setBackground(table.getBackground());
            checkBoxVis.setText(" ");
            checkBoxEdit.setText(" ");
            checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
            checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
            checkBoxEdit.setFocusPainted(false);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Only Boolean.TRUE shows as ticked, and the isSelected and hasFocus flags are
            // ignored, so ticked rows are not highlighted.
            checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
            return checkBoxVis;
        }
    }

    /**
     * Window events reach this method because of enableEvents in the constructor; closing the
     * window disposes the dialog through close before normal processing continues.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }

    /**
     * Used by the window close, the Exit button and a successful copy; copiaDispositivi keeps its
     * value after disposal so isCopiaOk can still be read.
     */
    void close() {
        this.dispose();
    }

    /**
     * Only buttonEsci is registered with this listener; Copy uses its own anonymous listener.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonEsci) {
            close();
        }
    }

    /**
     * Builds the plant table from all plants in description order, sets the column widths and
     * renderers, then loads an empty selection into the communicator table with id -1.
     */
    private void loadImpianti(int idImpianto) {
        try {
            tableModelImpianti = new ImpiantiTableModel(new ImpiantoTable().dbSelectAllSortDescr());
            tableImpianti.setModel(tableModelImpianti);
            TableColumnModel columnModel = tableImpianti.getColumnModel();
            // Equal preferred, minimum and maximum widths fix the tick column at 35 pixels; with
            // AUTO_RESIZE_LAST_COLUMN, resizing changes only the name column.
            columnModel.getColumn(0).setPreferredWidth(35);
            columnModel.getColumn(0).setMinWidth(35);
            columnModel.getColumn(0).setMaxWidth(35);

            columnModel.getColumn(1).setPreferredWidth(195);

            //***** Forza le tipologie di editor/renderer delle colonne
            CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableImpianti);
            tableImpianti.setDefaultRenderer(Boolean.class, checkRenderer);
            tableImpianti.setDefaultRenderer(String.class, new TextTableCellRenderer(tableImpianti));
            // The editor uses checkBoxEdit, not checkBoxVis, so the widget being edited is never
            // the one being reused to paint other cells.
            columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));

            loadGsm(-1);
        } catch (Exception ex) {
            Utility.logError("ERRORE loadImpianti(): " + ex.toString());
        }
    }

    /**
     * Builds the communicator table for one plant id, keeping only records with the target's
     * version code, and repeats the column and renderer setup because a new model replaces the
     * column model.
     */
    private void loadGsm(int idImpianto) {
        try {
            tableModelGsm = new GsmTableModel(tblComunicatore.dbSelectByImpianto(idImpianto, recComunicatore.getObject().getCodiceVersione()));
            tableGsm.setModel(tableModelGsm);
            TableColumnModel columnModel = tableGsm.getColumnModel();
            columnModel.getColumn(0).setPreferredWidth(35);
            columnModel.getColumn(0).setMinWidth(35);
            columnModel.getColumn(0).setMaxWidth(35);

            columnModel.getColumn(1).setPreferredWidth(195);

            //***** Forza le tipologie di editor/renderer delle colonne
            CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableGsm);
            tableGsm.setDefaultRenderer(Boolean.class, checkRenderer);
            tableGsm.setDefaultRenderer(String.class, new TextTableCellRenderer(tableGsm));
            columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));

            // When the chosen plant is the target's own plant, the target communicator is removed
            // from the list so it cannot be picked as its own source.
            if (idImpianto == recComunicatore.getObject().getIdImpianto()) {
                tableModelGsm.deleteGsm(recComunicatore.getObject().getIdComunicatore());
            }
        } catch (Exception ex) {
            Utility.logError("ERRORE loadGsm(): " + ex.toString());
        }
    }
    /**
     * Kept as a field so the button listeners created in the copy handler can reach the pane that
     * is assigned after them.
     */
    private JOptionPane optionPane1 = null;

    /**
     * Copies devices from the ticked communicator onto the target after a confirmation dialog.
     * With no plant or communicator ticked it shows an error; on confirm it updates the database
     * in one transaction, reports success and closes; on cancel it leaves the dialog open.
     */
    void buttonCopia_actionPerformed(ActionEvent e) {
        elabCursor.start();
        try {
            boolean selected = false;
            // Cleared first, so a cancelled or failed attempt after an earlier success does not
            // report true.
            copiaDispositivi = false;

            if (tableModelImpianti != null && tableModelGsm != null) {
                Impianto selImpianto = tableModelImpianti.getSelected();
                if (selImpianto != null) {
                    ComunicatoreRecord selComunicatore = tableModelGsm.getSelected();
                    if (selComunicatore != null) {
                        selected = true;

                        JButton buttonSI = new JButton(GsmLang.getInstance().getTranslation("Ok"), new ImageIcon(Utility.getEtBaseImage("Ok.gif")));

                        JButton buttonNO = new JButton(GsmLang.getInstance().getTranslation("Annulla"), new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
                        // Custom buttons passed as options do not set the pane value on their own,
                        // so each listener stores its button as the value and disposes the dialog
                        // so the modal wait ends.
                        buttonNO.addActionListener(new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent e) {
                                if (optionPane1 != null) {
                                    optionPane1.setValue(e.getSource());
                                }
                                JDialog dialog = (JDialog) (((JButton) e.getSource()).getTopLevelAncestor());
                                dialog.dispose();
                            }
                        });

                        buttonSI.addActionListener(new ActionListener() {

                            public void actionPerformed(ActionEvent e) {
                                if (optionPane1 != null) {
                                    optionPane1.setValue(e.getSource());
                                }
                                JDialog dialog = (JDialog) (((JButton) e.getSource()).getTopLevelAncestor());
                                dialog.dispose();
                            }
                        });

                        // options1[1] passes the Cancel button as the pane's initial value.
                        Object[] options1 = {buttonSI, buttonNO};
                        optionPane1 = new JOptionPane(
                                GsmLang.getInstance().getTranslation("MsgConfCopiaDispComunicatore", new Object[]{recComunicatore.getObject().getDescrizione(), selComunicatore.getObject().getDescrizione()}),
                                javax.swing.JOptionPane.QUESTION_MESSAGE,
                                javax.swing.JOptionPane.DEFAULT_OPTION,
                                null,
                                options1,
                                options1[1]);

                        // createDialog builds a modal dialog, so setVisible below blocks until a
                        // button or the window close disposes it.
                        final JDialog dialog = optionPane1.createDialog(this, GsmLang.getInstance().getTranslation("TitleMsgCopiaDisp"));
                        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                        FrmModulo.centerWindow(dialog);
                        dialog.setVisible(true);
                        Object selectedValue = optionPane1.getValue();
                        // Only the Ok button counts as consent; any other value, including a
                        // dialog closed without pressing a button, leaves the data untouched.
                        if (buttonSI.equals(selectedValue)) {
                            try {
                                // Start, the replace call and commit run in order; if
                                // dbReplaceDispFrom throws, commit is skipped, the flag stays
                                // false and the exception reaches the outer catch.
                                Utils.findDBFactory().getDefaultDao().startTransaction();

                                recComunicatore.dbReplaceDispFrom(selComunicatore);

                                Utils.findDBFactory().getDefaultDao().commit();
                                copiaDispositivi = true;
                            } finally {
                                // endTransaction runs on both the success and the failure path.
                                Utils.findDBFactory().getDefaultDao().endTransaction();
                            }
                        }
                    }
                }
            }
            // Reached with selected false when either tick is missing; the translated message is
            // shown through the catch below as an error.
            if (!selected) {
                throw new Exception(GsmLang.getInstance().getTranslation("MsgSelezCopiaDispComunicatore"));
            }
            // A cancelled confirmation reaches here with selected true and copiaDispositivi false,
            // so nothing is shown and the dialog stays open.
            if (copiaDispositivi) {
                HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgFineCopiaDisp"));
                close();
            }
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
        // Placed after the catch, so the busy cursor stops after both the error path and the
        // normal path.
        elabCursor.stop();
    }

    /**
     * True only when the last copy attempt committed; the caller reads it after the dialog is
     * disposed.
     */
    public boolean isCopiaOk() {
        return copiaDispositivi;
    }
    
    /**
     * Keeps the content pane at least its minimum size: with a minimum of 340x150 and a resize to
     * 300x200, the width is raised to 340, the height stays 200, and the window is packed to
     * 340x200.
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
        // Packing happens only when a dimension was below the minimum, so ordinary resizes do not
        // trigger another resize event here.
        if (changeSize) {
            contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
            this.pack();
        }
    }

    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
        }
    }
}
