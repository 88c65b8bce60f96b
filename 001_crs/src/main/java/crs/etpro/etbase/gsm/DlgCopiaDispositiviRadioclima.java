/*
 * Lets the user replace the devices of the SistemaRadioRecord passed to the constructor with those
 * of another radio system. The left table lists every Impianto from dbSelectAllSortDescr, and its
 * checkbox column works as a single choice. Checking a row reloads the right table with that
 * Impianto's radio systems; the current system is dropped when it belongs to that same Impianto.
 * Checking a radio system enables Copia. Copia asks for confirmation, then runs dbReplaceDispFrom
 * inside a DAO transaction and closes the dialog on success. The two table models live in fields
 * that both the tables and buttonCopia_actionPerformed read.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.SistemaRadioRecord;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.SistemaRadioTable;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class DlgCopiaDispositiviRadioclima extends HostDialog  implements ActionListener {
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
  JScrollPane scrollPaneSistemiRadio = new JScrollPane();
  HostJTable tableImpianti = new HostJTable();
  HostJTable tableSistemiRadio = new HostJTable();


  ImpiantiTableModel tableModelImpianti = null;
  SistemiRadioTableModel tableModelSistemiRadio = null;

  /**
   * Owner frame, kept alongside the one passed to the HostDialog constructor.
   */
  private FrmModulo frmModulo = null; ;
  /**
   * Query helper reused by every loadSistemiRadio call to fetch radio systems by Impianto id.
   */
  private SistemaRadioTable tblSistemaRadio = new SistemaRadioTable();
  /**
   * Copy target: it receives the devices, is named first in the confirmation text, and is removed
   * from the right table when its Impianto is shown.
   */
  private SistemaRadioRecord recSistemaRadio = null;

  /**
   * Started and stopped around the copy in buttonCopia_actionPerformed.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);

  /**
   * Costruttore e inizializzazione classe
   * @param frame  Componente grafico Padre
   */
  public DlgCopiaDispositiviRadioclima(FrmModulo frame, SistemaRadioRecord rec) {
    super(frame);
    // Needed so processWindowEvent receives window events, including WINDOW_CLOSING from the title
    // bar, without a WindowListener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    this.frmModulo = frame;
    this.recSistemaRadio = rec;

    // Any exception from building the UI or loading data is only printed; the dialog is still
    // packed and can open with empty tables.
    try {
      jbInit();
      myjbInit();
      // Passes the Integer id, which is unboxed here, so a null id throws and lands in the catch
      // below; loadImpianti then loads every Impianto whatever the id.
      loadImpianti(recSistemaRadio.getIdImpianto());
    } catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  private void jbInit() throws Exception {
    contentPane = (JPanel) getContentPane();
    setTitle(GsmLang.getInstance().getTranslation("TitleCopiaDispositiviRadioclima"));
    this.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    // The preferred size sets the first pack; the minimum size is enforced by
    // this_componentResized, not by the window manager.
    contentPane.setPreferredSize(new Dimension(480, 280));
    contentPane.setMinimumSize(new Dimension(340, 150));


    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);

    // Starts disabled and is enabled only by SistemiRadioTableModel when a radio system row is
    // checked.
    buttonCopia.setEnabled(false);
    buttonCopia.setText(GsmLang.getInstance().getTranslation("Copia"));
    buttonCopia.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCopia_actionPerformed(e);
      }
    });
    buttonCopia.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonEsci.addActionListener(this);
    buttonEsci.setText(GsmLang.getInstance().getTranslation("Esci"));
    buttonEsci.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    insetsPanel1.setLayout(flowLayout1);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);

    tableImpianti.setRowHeight(20);
    tableImpianti.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    tableSistemiRadio.setRowHeight(20);
    tableSistemiRadio.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonCopia, null);
    insetsPanel1.add(buttonEsci, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // The two scroll panes sit side by side in grid columns 0 and 1 with equal weights, so they
    // share the extra width and height evenly.
    panel2.add(scrollPaneImpianti, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 10, 20, 0), 0, 0));
    scrollPaneImpianti.getViewport().add(tableImpianti, null);
    panel2.add(scrollPaneSistemiRadio, new GridBagConstraints(1, 0, 1, 1, 1.0,
        1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 20, 10), 0, 0));
    scrollPaneSistemiRadio.getViewport().add(tableSistemiRadio, null);

    // Normal row selection is off, because the rows are chosen only through the checkbox column.
    tableImpianti.setRowSelectionAllowed(false);
    tableImpianti.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tableSistemiRadio.setRowSelectionAllowed(false);
    tableSistemiRadio.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

  }

  private void myjbInit() throws Exception {
    //UTILIZZA le immagini del jar EtBase:
    buttonCopia.setIcon(new ImageIcon(Utility.getEtBaseImage("Copia.gif")));
    buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));

    setHelp(contentPane, "copiadispradioclima");
  }

  /**
   * Model over the Impianto list. nrows caches the list size, and rowCheck is the single checked
   * row, with -1 meaning none.
   */
  class ImpiantiTableModel extends DefaultTableModel {
    private List<Impianto> listImpianti = null;
    private int nrows = 0;
    private int rowCheck = -1;

    /**
     *
     * @param list List<Impianto>
     */
    public ImpiantiTableModel(List<Impianto> list) {
      this.listImpianti = list;
      // A null list gives zero rows instead of failing.
      this.nrows = listImpianti != null ? listImpianti.size() : 0;
    }
    public int getColumnCount() {
      return 2;
    }

    public int getRowCount() {
      return nrows;
    }

    public String getColumnName(int column) {
      if (column == 1) {
        return GsmLang.getInstance().getTranslation("ColImpianti");
      }
      else {
        return "";
      }
    }

    public Class getColumnClass(int column) {
      if (column == 0) {
        return Boolean.class;
      }
      else {
        return String.class;
      }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return (columnIndex == 0);
    }

    public Object getValueAt(int row, int col) {
      try {
        if (col == 0) {
          // Only rowCheck reports TRUE, so at most one box appears checked. With row 0 checked,
          // checking row 2 moves rowCheck to 2 and the repaint clears row 0.
          return (row == rowCheck)? Boolean.TRUE : Boolean.FALSE;
        }
        else {
          // Guards against a list shorter than nrows, returning null as the cell value.
          if (listImpianti == null || row >= listImpianti.size()) {
            return null;
          }
          else {
            Impianto rec = listImpianti.get(row);
            return rec.getName();
          }
        }
      }
      catch (Exception ex) {
        Utility.logError("ImpiantiTableModel.getValueAt(" + row + "," + col +
                         ") ERROR: " +
                         ex.toString());
        return null;
      }
    }

    /**
     * Checking a row records it and reloads the right table for that Impianto. Unchecking, or a
     * row outside the list, reloads it with -1, which matches no real selection.
     */
    public void setValueAt(Object aValue, int row, int column) {
      try {
        if (column == 0 && aValue != null) {
          Impianto recSel = null;
          if (((Boolean)aValue).booleanValue()) {
            rowCheck = row;
            if (listImpianti != null && row < listImpianti.size()) {
              recSel = this.listImpianti.get(row);
            }
          }
          else {
            rowCheck = -1;
          }
          // The whole table is repainted so that the box of the previously checked row is drawn
          // unchecked as well.
          tableImpianti.repaint();

          //Aggiorna la lista Sistemi Radio
          loadSistemiRadio((recSel != null) ? recSel.getId().intValue() : -1);
        }

      }
      catch (Exception ex) {
        Utility.logError("ImpiantiTableModel.setValue() ERROR: " + ex.toString());
      }
    }

    /**
     * Returns the checked Impianto, or null when nothing is checked or rowCheck falls outside the
     * list.
     */
    private Impianto getSelected() {
      if (listImpianti != null && rowCheck >= 0 &&
          rowCheck < listImpianti.size()) {
        return listImpianti.get(rowCheck);
      }
      else {
        return null;
      }
    }

    /**
     * Removes the first Impianto with the given id and refreshes nrows; an unknown id or a null
     * list changes nothing.
     */
    private void deleteImpianto(int idImpianto) {
      if (this.listImpianti != null) {
        Iterator iter = listImpianti.iterator();
        Impianto rec = null;
        while (iter.hasNext()) {
          rec = (Impianto) iter.next();
          if (idImpianto == rec.getId().intValue()) {
            this.listImpianti.remove(rec);
            this.nrows = this.listImpianti.size();
            // Leaving the loop right after list.remove means the iterator is never advanced over
            // the modified list, which would otherwise throw ConcurrentModificationException.
            break;
          }
        }
      }
    }
  }

  /**
   * Same single-check scheme as ImpiantiTableModel, over radio system records. Its check state
   * also drives whether Copia is enabled.
   */
  class SistemiRadioTableModel extends DefaultTableModel {
    private List<SistemaRadioRecord> listSistemiRadio = null;
    private int nrows = 0;
    private int rowCheck = -1;

    /**
     *
     * @param list List<SistemaRadioRecord>
     */
    public SistemiRadioTableModel(List<SistemaRadioRecord> list) {
      this.listSistemiRadio = list;
      this.nrows = listSistemiRadio != null ? listSistemiRadio.size() : 0;
      //Rende visibile/inibito il bottone Copia
      DlgCopiaDispositiviRadioclima.this.buttonCopia.setEnabled(rowCheck >= 0);
    }

    public int getColumnCount() {
      return 2;
    }

    public int getRowCount() {
      return nrows;
    }

    public String getColumnName(int column) {
      if (column == 1) {
          return GsmLang.getInstance().getTranslation("ColSistemiRadio");
      }
      else {
        return "";
      }
    }

    public Class getColumnClass(int column) {
      if (column == 0) {
        return Boolean.class;
      }
      else {
        return String.class;
      }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return (columnIndex == 0);
    }

    public Object getValueAt(int row, int col) {
      try {
        if (col == 0) {
          return (row == rowCheck)? Boolean.TRUE : Boolean.FALSE;
        }
        else {
          if (listSistemiRadio == null || row >= listSistemiRadio.size()) {
            return null;
          }
          else {
            SistemaRadioRecord rec = listSistemiRadio.get(row);
            return rec.getDescSistemaRadio();
          }
        }
      }
      catch (Exception ex) {
        Utility.logError("SistemiRadioTableModel.getValueAt(" + row + "," + col +
                         ") ERROR: " +
                         ex.toString());
        return null;
      }
    }

    /**
     * A null or FALSE value clears the check. Example: checking row 1 gives rowCheck 1 and enables
     * Copia, and unchecking it gives -1 and disables Copia.
     */
    public void setValueAt(Object aValue, int row, int column) {
      try {
        if (column == 0) {
          rowCheck = -1;
          if (aValue != null && ((Boolean)aValue).booleanValue()) {
            rowCheck = row;
          }
          tableSistemiRadio.repaint();

          //Rende visibile/inibito il bottone Copia
          DlgCopiaDispositiviRadioclima.this.buttonCopia.setEnabled(rowCheck >= 0);
        }
      }
      catch (Exception ex) {
        Utility.logError("SistemiRadioTableModel.setValue() ERROR: " + ex.toString());
      }
    }

    /**
     * Returns the checked radio system, or null when there is none or the index is out of range.
     */
    private SistemaRadioRecord getSelected() {
      if (listSistemiRadio != null && rowCheck >= 0 &&
          rowCheck < listSistemiRadio.size()) {
        return listSistemiRadio.get(rowCheck);
      }
      else {
        return null;
      }
    }

    /**
     * Removes the first record whose getIdSistemaRadio matches and refreshes nrows, breaking out
     * at once for the same iterator reason as deleteImpianto.
     */
    private void deleteSistemaRadio(int idSistemaRadio) {
      if (this.listSistemiRadio != null) {
        Iterator iter = listSistemiRadio.iterator();
        SistemaRadioRecord rec = null;
        while (iter.hasNext()) {
          rec = (SistemaRadioRecord) iter.next();
          if (idSistemaRadio == rec.getIdSistemaRadio().intValue()) {
            this.listSistemiRadio.remove(rec);
            this.nrows = this.listSistemiRadio.size();
            break;
          }
        }
      }
    }

  }

  /**
   * Draws String cells with a borderless JPasswordField. Echo char 0 makes it show the text as
   * typed, so the text appears with the field's look.
   */
  class TextTableCellRenderer implements TableCellRenderer {
    JPasswordField textFieldTmp = new JPasswordField();

    public TextTableCellRenderer(JTable table) {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar((char)0); //Normale
      textFieldTmp.setFont(table.getFont());
      if (table.getParent() != null) {
        // The background comes from the table's parent, which here is the scroll pane viewport,
        // when the table is already attached at construction.
        textFieldTmp.setBackground(table.getParent().getBackground());
      }
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      // A leading space pads the text away from the cell edge.
      textFieldTmp.setText(" " + (String) value);
      return textFieldTmp;
    }

  }

  /**
   * checkBoxVis draws every Boolean cell, while checkBoxEdit is handed to the DefaultCellEditor of
   * column 0 by the load methods.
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

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      // Anything other than Boolean.TRUE, null included, is drawn unchecked.
      checkBoxVis.setSelected( (value != null && value.equals(Boolean.TRUE)));
      return checkBoxVis;
    }

  }

  /**
   * Chiusura pressione del tasto X sul titolo finestra
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // The dialog is disposed first, and the event is still passed on to the superclass.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  void close(){
    this.dispose();
  }

  /**
   * Handles only Esci; Copia has its own listener registered in jbInit.
   */
  public void actionPerformed(ActionEvent e) {
    if(e.getSource() == buttonEsci) {
      close();
    }
  }

  /**
   * Builds a new Impianto model, then sets column widths, renderers and the checkbox editor. It
   * finishes by loading the right table with no Impianto checked.
   */
  private void loadImpianti(int idImpianto) {
    try {
      tableModelImpianti = new ImpiantiTableModel(new ImpiantoTable().
                                                  dbSelectAllSortDescr());
      tableImpianti.setModel(tableModelImpianti);
      //Imposta larghezza colonne
      TableColumnModel colMod = tableImpianti.getColumnModel();
      // The checkbox column is fixed at 35 pixels by equal preferred, min and max widths, and the
      // name column starts at 195.
      colMod.getColumn(0).setPreferredWidth(35);
      colMod.getColumn(0).setMinWidth(35);
      colMod.getColumn(0).setMaxWidth(35);
      colMod.getColumn(1).setPreferredWidth(195);

      CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(
          tableImpianti);
      tableImpianti.setDefaultRenderer(Boolean.class, checkRenderer);
      //Renderer testo normale
      tableImpianti.setDefaultRenderer(String.class,
                                       new TextTableCellRenderer(tableImpianti));
      // The editor uses the renderer's checkBoxEdit, so clicking a cell toggles that box and its
      // value reaches setValueAt.
      DefaultCellEditor editor = new DefaultCellEditor(checkRenderer.
          checkBoxEdit);
      colMod.getColumn(0).setCellEditor(editor);

      //Carica l'elenco dei sistemi radio senza impianto selezionato
      loadSistemiRadio(-1);
    }
    catch (Exception ex) {
      Utility.logError("ERRORE loadImpianti(): " + ex.toString());

    }
  }

  /**
   * Replaces the radio system model with the records of the given Impianto id and sets up its
   * columns as loadImpianti does. Any failure is only logged, leaving the previous model in place
   * if setModel was not reached.
   */
  private void loadSistemiRadio(int idImpianto) {
    try {
      tableModelSistemiRadio = new SistemiRadioTableModel(tblSistemaRadio.
          dbSelectByImpianto(idImpianto));
      tableSistemiRadio.setModel(tableModelSistemiRadio);
      //Imposta larghezza colonne
      TableColumnModel colMod = tableSistemiRadio.getColumnModel();
      colMod.getColumn(0).setPreferredWidth(35);
      colMod.getColumn(0).setMinWidth(35);
      colMod.getColumn(0).setMaxWidth(35);
      colMod.getColumn(1).setPreferredWidth(195);

      CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(
          tableSistemiRadio);
      tableSistemiRadio.setDefaultRenderer(Boolean.class, checkRenderer);
      //Renderer testo normale
      tableSistemiRadio.setDefaultRenderer(String.class,
                                       new TextTableCellRenderer(tableSistemiRadio));
      DefaultCellEditor editor = new DefaultCellEditor(checkRenderer.
          checkBoxEdit);
      colMod.getColumn(0).setCellEditor(editor);

      //Rimuove il Sistema Radio corrente dall'elenco dei possibili copiati
      if (idImpianto == recSistemaRadio.getIdImpianto().intValue()) {
        tableModelSistemiRadio.deleteSistemaRadio(recSistemaRadio.getIdSistemaRadio());
      }
    }
    catch (Exception ex) {
      Utility.logError("ERRORE loadSistemiRadio(): " + ex.toString());
    }
  }

  /**
   * Kept as a field so the button listeners, created before the pane, can set its value; it is
   * replaced on each Copia press.
   */
  private JOptionPane optionPane1 = null;

  void buttonCopia_actionPerformed(ActionEvent e) {
    elabCursor.start();
    try {
      boolean selected = false;
      boolean copia = false;

      // selected becomes true only when both an Impianto and a radio system are checked; otherwise
      // the exception below shows the translated hint as an error.
      if (tableModelImpianti != null && tableModelSistemiRadio != null) {
        Impianto recImp = tableModelImpianti.getSelected();
        if (recImp != null) {
          SistemaRadioRecord recSR = tableModelSistemiRadio.getSelected();
          if (recSR != null) {
            selected = true;

            //Bottoni propri al posto di quelli di OptionPane per tradurre le label
            JButton buttonSI = new JButton(GsmLang.getInstance().getTranslation(
                "Ok"), new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
            JButton buttonNO = new JButton(GsmLang.getInstance().getTranslation(
                "Annulla"), new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
            // Option buttons given as components don't set the JOptionPane value by themselves.
            // Each listener therefore stores its button as the value and disposes the modal
            // dialog, which returns control after setVisible.
            buttonNO.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                if (optionPane1 != null) {
                  optionPane1.setValue(e.getSource());
                }
                JDialog dialog = (JDialog) ( (JButton) e.getSource()).
                    getTopLevelAncestor();
                dialog.dispose();
              }
            });

            buttonSI.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                if (optionPane1 != null) {
                  optionPane1.setValue(e.getSource());
                }
                JDialog dialog = (JDialog) ( (JButton) e.getSource()).
                    getTopLevelAncestor();
                dialog.dispose();
              }
            });
            Object[] options = {buttonSI, buttonNO};
            optionPane1 = new JOptionPane(GsmLang.getInstance().getTranslation(
                "MsgConfCopiaDispRadioclima",
                new Object[]{recSistemaRadio.getDescSistemaRadio(),
                recSR.getDescSistemaRadio()
            }),
                                          JOptionPane.QUESTION_MESSAGE,
                                          JOptionPane.DEFAULT_OPTION,
                                          null,
                                          options,
                                          options[1]);
            JDialog dialog = optionPane1.createDialog(this,
                GsmLang.getInstance().getTranslation("TitleMsgCopiaDisp"));
            dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            FrmModulo.centerWindow(dialog);
            dialog.setVisible(true);

            // Only an explicit Ok leads to the copy. Annulla, or closing the window, leaves a
            // value that isn't buttonSI, so nothing is written and the dialog stays open.
            Object selectedValue = optionPane1.getValue();
            if (buttonSI.equals(selectedValue)) {
              try {
                // commit runs only if dbReplaceDispFrom returns normally, and endTransaction runs
                // in every case. A thrown exception reaches the outer catch, so copia stays false
                // and the dialog stays open.
                Utils.findDBFactory().getDefaultDao().startTransaction();
                //Esegue la copia dei dispositivi
                recSistemaRadio.dbReplaceDispFrom(recSR);

                Utils.findDBFactory().getDefaultDao().commit();
                copia = true;
              }
              finally {
                Utils.findDBFactory().getDefaultDao().endTransaction();
              }
            }
          }
        }
      }
      if (!selected) {
        throw new Exception(GsmLang.getInstance().getTranslation(
            "MsgSelezCopiaDispRadioclima"));
      }
      // After a committed copy the info message is shown and the dialog closes.
      if (copia) {
        HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgFineCopiaDisp"));
        close();
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
    // Reached after success and after any caught Exception alike, so the cursor started above is
    // stopped either way.
    elabCursor.stop();
  }

  /**
   * Keeps the content pane at its minimum size. Example: resizing it to 300x200 against a 340x150
   * minimum gives a preferred size of 340x200 and a re-pack, while sizes at or above the minimum
   * leave it unchanged.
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
      contentPane.setPreferredSize(new Dimension(sizeWidth,sizeHeight));
      this.pack();
    }
  }

  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }

}
