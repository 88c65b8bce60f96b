/*
 * Shows the permission rows of the central unit selected in the general panel, lets the user edit
 * them in a table, and writes them back. Each row pairs a "targa" (panel index) with a camera
 * index. selectPanel builds a PermessiTableModel over the list from getListDuplicate and installs
 * the renderer and the editors. Edits change that model's records, readFields copies them into the
 * records of getList(), and afterUpdate stores each one. Key presses compute a target cell in the
 * model and key releases open its editor. nuovoPermesso inserts a new row through a modal dialog,
 * and reportTitle and report print the header and one entry per row.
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
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.VideoPanelRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.VideoPanelTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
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
 * Gestione dei permessi telecamere
 */
public class PanelParametriPermessi extends PanelDbDetail {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane scrollPanePermessi = new JScrollPane();
  HostJTable tablePermessi = new HostJTable();
  /**
   * Stays null until selectPanel runs; setNewCellEdit, afterDelete, nuovoPermesso and the key
   * listeners dereference it, so they rely on selectPanel having been called.
   */
  PermessiTableModel tableModelPermessi = null;
  HostComboBox comboTelecamera = new HostComboBox();

  /**
   * Set in initialize from panel 0 of the module; getCurrentIdCentrale reads its current record,
   * so getQuery needs initialize to have run first.
   */
  private PanelDb panelGenerale = null;          //panello con i dati generali della centrale
  /**
   * Gates editing everywhere: isCellEditable, mouse clicks and key-driven navigation all check it,
   * and enableFields changes it without rebuilding the model.
   */
  private boolean enableTable = true;    //tabella abilitata

  protected DbTable createDbTable() {
    return new VideoPanelTable();
  }

  public VideoPanelTable getDbTable() {
    return (VideoPanelTable)super.getDbTable();
  }

  /**
   * Yields -1 when the general panel has no current record, and that value is passed on as the
   * query filter.
   */
  private int getCurrentIdCentrale() {
    ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)panelGenerale.getCurrentRecord();
    return (recCentrale != null) ? recCentrale.getIdCentraleByMe() : -1;
  }

  /**
   * Restricts the permission query to the central unit currently shown in the general panel.
   */
  public IGenericQuery getQuery() {
    return getDbTable().getQueryForUI(getCurrentIdCentrale());
  }

  /**
   * The order matters: panelGenerale is bound first, then jbInit builds the components, myjbInit
   * reads the table's enabled state, and initPanel configures the toolbar. A failure is only
   * printed, so the panel can be left half built.
   */
  public void initialize() {
    //riferimento al pannello dei dati generali
    panelGenerale = frmModulo.getPanelDb(0);
    try {
      jbInit();
      myjbInit();
      initPanel();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(400, 250));
    panelDati2.setLayout(gridBagLayout2);
    tablePermessi.setRowHeight(20);
    // Pressing a key records the target cell while the table is still editing, and releasing it
    // opens that cell; the work is split because the target must be read from the editing cell
    // before the key moves focus.
    tablePermessi.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
        setNewCellEdit(e.getKeyCode(),true);
      }

      public void keyReleased(KeyEvent e) {
        tablePermessi_keyReleased(e);
      }
    });
    scrollPanePermessi.getViewport().add(tablePermessi, null);
    tablePermessi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tablePermessi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tablePermessi.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        tablePermessi_mouseClicked(e);
      }

      public void mouseReleased(MouseEvent e) {
        tablePermessi_mouseReleased(e);
      }
    });
    this.add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(scrollPanePermessi, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                              GridBagConstraints.CENTER,
                                                              GridBagConstraints.BOTH,
                                                              new Insets(0, 0, 0, 0), 0,
                                                              0));
  }

  /**
   * Holds the working records as an array, and nrows gives the row count shown; nextRow and
   * nextCol carry the cell to edit after Tab, Up or Down, with -1 meaning none.
   */
  class PermessiTableModel extends DefaultTableModel {
    public static final int COL_ID = 0;
    public static final int COL_TARGA = 1;
    public static final int COL_TELECAMERA = 2;

    private VideoPanelRecord[] recordsPermessi = null;
    private int nrows = 0;
    /**
     * Written by the setNext, setUp and setDown methods and read through getNextRow and getNextCol
     * by the key-release handlers.
     */
    public int nextRow = -1;
    public int nextCol = -1;

    public PermessiTableModel() {
    }

    public int getColumnCount() {
      return 3;
    }

    public int getRowCount() {
      return nrows;
    }

    public String getColumnName(int column) {
      String colName = null;
      switch(column) {
        case COL_ID: colName = "ColId";break;
        case COL_TARGA: colName = "ColTarga";break;
        case COL_TELECAMERA: colName = "ColTelecamera";break;
        default: break;
      }
      // An unknown column index gets an empty header instead of a translation key.
      return (colName != null) ? ByMeLang.getInstance().getTranslation(colName) : "" ;
    }

    public Class getColumnClass(int column) {
      return String.class;
    }

    public boolean isCellEditable(int rowIndex,int columnIndex) {
      // COL_ID is never editable; the other two columns are editable only while enableTable holds,
      // and the renderer uses this rule to pick the background.
      return (columnIndex>=COL_TARGA && enableTable);
    }

    /**
     * Rows beyond the array and a missing array both yield null; any exception raised by a record
     * is logged and also yields null.
     */
    public Object getValueAt(int row, int col) {
      try {
        if(recordsPermessi==null || row>=recordsPermessi.length)
          return null;
        VideoPanelRecord record = recordsPermessi[row];
        if(col == COL_ID) {
          return record.getVpIndex();
        }
        else if(col == COL_TARGA) {
          // Both numeric columns are returned as strings, because the renderer and setValueAt
          // parse them back with Integer.parseInt.
          return String.valueOf(record.getPanelIndex());
        }
        else if(col == COL_TELECAMERA) {
          return String.valueOf(record.getTlcIndex());
        }
      }
      catch(Exception ex) {
        LOG.warning("PermessiTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
      }
      return null;
    }

    /**
     * Parses the new text, checks the resulting pair against every other row, and only then stores
     * it. For example, if row 0 holds targa 3 and camera 5 and row 1 holds camera 5, typing "3" as
     * row 1's targa calls checkDataIsEqual(3,5) on row 0. If that throws, the error is shown and
     * row 1 stays unchanged.
     */
    public void setValueAt(Object aValue, int row, int column) {
      try {
        if(recordsPermessi!=null && row<recordsPermessi.length) {
          VideoPanelRecord record = recordsPermessi[row];
          if(column==COL_TARGA || column==COL_TELECAMERA) {
            try {
              //estraggo targa e telecamera dalla stringa
              int numero = 0;
              // An empty entry is taken as 0, and non-numeric text raises the translated
              // MsgErrNumero error, which is shown by the catch below.
              if(!Utility.isEmpty((String)aValue)) {
                try {
                  numero = Integer.parseInt((String)aValue);
                }
                catch(NumberFormatException ex) {
                  throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNumero"));
                }
              }

              // The coordinate not being edited comes from the row's current record, so the
              // duplicate check sees the full pair as it would be after the edit.
              int targa = (column==COL_TARGA) ? numero : record.getPanelIndex().intValue();
              int telecamera = (column==COL_TELECAMERA) ? numero : record.getTlcIndex().intValue();
              for(int i=0; i<recordsPermessi.length; i++) {
                if(i != row) {
                  recordsPermessi[i].checkDataIsEqual(targa,telecamera,ByMeLang.getInstance());
                }
              }

              if(column==COL_TARGA) {
                record.setPanelIndex(numero);
              }
              else if(column==COL_TELECAMERA) {
                record.setTlcIndex(numero);
              }
            }
            catch(Exception ex) {
              HostMsg.showError(ex);
            }
          }
        }
      }
      catch(Exception ex) {
        LOG.warning("PermessiTableModel.setValue() ERROR: "+ex.toString());
      }
    }

    /**
     * Replaces the shown rows: a null list gives zero rows. If the conversion to
     * VideoPanelRecord[] fails, the error is logged and the previous array and count stay in
     * place.
     */
    private void visualizzaPermessi(List<? extends IGenericRecord> list) throws Exception {
      try {
        recordsPermessi = (list!=null) ? list.toArray(new VideoPanelRecord[0]) : null;
        nrows = (recordsPermessi!=null) ? recordsPermessi.length : 0;
      }
      catch(Exception ex) {
        LOG.warning("PermessiTableModel.visualizzaPermessi() ERROR: "+ex.toString());
      }
    }

    /**
     * Copies the edited rows back only when their count matches the target list. Every row is
     * validated first, so a validation error is thrown before any copy happens. Rows are then
     * paired by position, and row i is copied into list.get(i) only when their vpIndex values
     * match. The edited record of the same vpIndex is also updated.
     */
    private void salvaPermessi(List<? extends IGenericRecord> list, VideoPanelRecord recordPermesso) throws Exception {
      if(recordsPermessi!=null && list!=null) {
        int size = recordsPermessi.length;
        if(size == list.size()) {
          for(int i=0; i<size; i++) {
            getDbTable().validateRecord(recordsPermessi[i],ByMeLang.getInstance());
          }

          for(int i=0; i<size; i++) {
            VideoPanelRecord recPermessoNew = recordsPermessi[i];
            VideoPanelRecord recPermessoOld = (VideoPanelRecord)list.get(i);
            if(Utility.isEqual(recPermessoNew.getVpIndex(),recPermessoOld.getVpIndex())) {
              RecordUtility.copy(recPermessoNew, recPermessoOld);
            }
            if(recordPermesso!=null && Utility.isEqual(recPermessoNew.getVpIndex(),recordPermesso.getVpIndex())) {
              RecordUtility.copy(recPermessoNew, recordPermesso);
            }
          }
        }
      }
    }

    private void cleanNextCellEdit() {
      nextRow = -1;
      nextCol = -1;
    }

    /**
     * Tab order goes from targa to camera on the same row, then from camera to targa on the next
     * row, wrapping to row 0. For example, with nrows 3, editing (2, camera) gives (0, targa).
     * From COL_ID no target is set.
     */
    private void setNextCellEdit(int row, int col) {
      nextRow = -1;
      nextCol = -1;
      if(row>=0 && col>=0) {
        if(col==COL_TARGA) {
          nextCol = col+1;
          nextRow = row;
        }
        else if(col==COL_TELECAMERA) {
          nextCol = COL_TARGA;
          nextRow = row+1;
          if(nextRow>=nrows) {
            nextRow = 0;
          }
        }
      }
    }

    /**
     * Same column, one row up; from row 0 it wraps to the last row (nrows-1).
     */
    private void setUpCellEdit(int row, int col) {
      nextRow = -1;
      nextCol = -1;
      if(row>=0 && col>=0) {
        nextCol = col;
        nextRow = row-1;
        if(nextRow<0) {
          nextRow = nrows-1;
        }
      }
    }

    /**
     * Same column, one row down; from the last row it wraps to row 0.
     */
    private void setDownCellEdit(int row, int col) {
      nextRow = -1;
      nextCol = -1;
      if(row>=0 && col>=0) {
        nextCol = col;
        nextRow = row+1;
        if(nextRow>=nrows) {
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
     * Returns null for a negative or out-of-range row, or when no rows are loaded.
     */
    private VideoPanelRecord getRecord(int row) {
      return (recordsPermessi!=null && row>=0 && row<recordsPermessi.length) ? recordsPermessi[row] : null;
    }
  }

  /**
   * A single JPasswordField is reused to paint every cell. Its echo char is set to 0 so the text
   * appears in clear, and the colours are captured from the table when the renderer is built.
   */
  class TextTableCellRenderer implements TableCellRenderer {
    JPasswordField textFieldTmp = new JPasswordField();
    Color bg = tablePermessi.getBackground();
    Color fg = tablePermessi.getForeground();
    Color bgDis = tablePermessi.getBackground();
    Color bgSel = tablePermessi.getSelectionBackground();
    Color fgSel = tablePermessi.getSelectionForeground();

    public TextTableCellRenderer() {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar((char)0);
      textFieldTmp.setFont(tablePermessi.getFont());
      // The disabled background is taken from the table's parent when one exists; otherwise it
      // equals the normal background.
      if(tablePermessi.getParent()!=null) {
        bgDis = tablePermessi.getParent().getBackground();
      }
    }

    public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,
                                                   boolean hasFocus,int row,int column) {
      // Empty text gives 0 and text that cannot be parsed gives -1. Any value that is not a String
      // also falls into the catch and gives -1; the number is then turned into a description for
      // the two numeric columns.
      int numero = 0;
      try {
        if(!Utility.isEmpty((String)value)) {
          numero = Integer.parseInt((String)value);
        }
      }
      catch(Exception ex) {
        numero = -1;
      }
      Object descr = null;
      if(column==PermessiTableModel.COL_TARGA) {
        descr = VideoPanelRecord.getPanelIndexDescr(numero, ByMeLang.getInstance());
      }
      else if(column==PermessiTableModel.COL_TELECAMERA) {
        descr = VideoPanelRecord.getTlcIndexDescr(numero, ByMeLang.getInstance());
      }
      else {
        descr = value;
      }
      // A leading space pads the text away from the cell edge, since the field's border is
      // removed.
      textFieldTmp.setText(" "+descr);
      if(!isSelected) {
        // Unselected cells that are not editable (the ID column, or every cell while the table is
        // disabled) get the disabled background.
        boolean edit = ((PermessiTableModel)table.getModel()).isCellEditable(row,column);
        textFieldTmp.setBackground((edit)?bg:bgDis);
        textFieldTmp.setForeground(fg);
      }
      else {
        textFieldTmp.setBackground(bgSel);
        textFieldTmp.setForeground(fgSel);
      }
      return textFieldTmp;
    }
  };

  /**
   * Seeds enableTable from the table's initial enabled state; enableFields later overrides it.
   */
  private void myjbInit() throws Exception {
    enableTable = tablePermessi.isEnabled();
  }

  /**
   * Hides toolbar buttons 5, 13 and 14 and adds an Insert button that runs nuovoPermesso by name.
   * It also loads the camera combo that later serves as the editor for COL_TELECAMERA.
   */
  protected void initPanel() throws Exception {
    mainPanel.setRecordBarraStato(true);
    mainPanel.hasButton(5,false);
    mainPanel.hasButton(13,false);
    mainPanel.hasButton(14,false);
    mainPanel.addToolbarButton("Insert.gif",
                               ByMeLang.getInstance().getTranslation("HintButtonInserisci"),
                               this, "nuovoPermesso", false, 5);

    comboTelecamera.addElements(0,16);
  }

  /**
   * Each call builds a new model, which also clears any pending navigation target, and loads it
   * from getListDuplicate. The column widths, the renderer and the editors are reinstalled because
   * setModel rebuilds the table's columns.
   */
  public void selectPanel(IGenericQuery query) throws Exception {
    tableModelPermessi = new PermessiTableModel();
    tablePermessi.setModel(tableModelPermessi);
    tableModelPermessi.visualizzaPermessi(getDbTable().getListDuplicate());

    TableColumnModel columnModel = tablePermessi.getColumnModel();
    columnModel.getColumn(PermessiTableModel.COL_ID).setPreferredWidth(30);
    columnModel.getColumn(PermessiTableModel.COL_TARGA).setPreferredWidth(90);
    columnModel.getColumn(PermessiTableModel.COL_TELECAMERA).setPreferredWidth(90);
    tablePermessi.setDefaultRenderer(String.class,new TextTableCellRenderer());
    // While a cell is being edited, keys go to the editor component, so the editor also records
    // the target cell on key press.
    HostTextField textNumero = new HostTextField(true);
    textNumero.addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {
      }
      public void keyPressed(KeyEvent e) {
        setNewCellEdit(e.getKeyCode(),true);
      }
      public void keyReleased(KeyEvent e) {
      }
    });
    columnModel.getColumn(PermessiTableModel.COL_TARGA).setCellEditor(new DefaultCellEditor(textNumero));
    // Up and Down count as navigation only while the popup is closed, so that inside an open popup
    // they move the selection instead. On release the combo opens the target cell itself.
    comboTelecamera.addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {
      }
      public void keyPressed(KeyEvent e) {
        setNewCellEdit(e.getKeyCode(),!comboTelecamera.isPopupVisible());
      }
      public void keyReleased(KeyEvent e) {
        if(enableTable && !comboTelecamera.isPopupVisible() && (e.getKeyCode()==KeyEvent.VK_UP || e.getKeyCode()==KeyEvent.VK_DOWN)) {
          editCell(tableModelPermessi.getNextRow(),tableModelPermessi.getNextCol());
          selectCurrentRow();
        }
      }
    });
    columnModel.getColumn(PermessiTableModel.COL_TELECAMERA).setCellEditor(new DefaultCellEditor(comboTelecamera));
  }

  /**
   * Clears the target first, so any other key, or a key pressed when nothing is being edited,
   * leaves -1 and the later editCell does nothing. upDown is false for the combo while its popup
   * is open.
   */
  private void setNewCellEdit(int keyCode, boolean upDown) {
    tableModelPermessi.cleanNextCellEdit();
    if(tablePermessi.isEditing()) {
      if(keyCode == KeyEvent.VK_TAB) {
        tableModelPermessi.setNextCellEdit(tablePermessi.getEditingRow(),tablePermessi.getEditingColumn());
      }
      else if(upDown && keyCode == KeyEvent.VK_UP) {
        tableModelPermessi.setUpCellEdit(tablePermessi.getEditingRow(),tablePermessi.getEditingColumn());
      }
      else if(upDown && keyCode == KeyEvent.VK_DOWN) {
        tableModelPermessi.setDownCellEdit(tablePermessi.getEditingRow(),tablePermessi.getEditingColumn());
      }
    }
  }

  //scrivo i campi
  public void writeFields(IGenericRecord record) throws Exception {
    // On undo, any open editor is discarded so its value is not written back, and the rows are
    // reloaded. Otherwise the row matching the table index is selected, with a negative index
    // clamped to 0.
    if(mainPanel.isPanelUndo()) {
      if(tableModelPermessi!=null) {
        if(tablePermessi.isEditing()) {
          tablePermessi.removeEditor();
        }
        tableModelPermessi.visualizzaPermessi(getDbTable().getListDuplicate());
        tablePermessi.updateUI();
      }
    }
    else {
      if(record!=null) {
        int nrow = getDbTable().getIndex();
        nrow = Math.max(nrow,0);
        tablePermessi.setRowSelectionInterval(nrow,nrow);
      }
    }
  }

  //riportiamo i campi nel record
  public void readFields(IGenericRecord record) throws Exception {
    // An open editor's text is first pushed through setValueAt, so the number check and duplicate
    // check run on it. The editor is removed before the rows are copied into the records.
    if(tablePermessi.isEditing()) {
      int row = tablePermessi.getEditingRow();
      int col = tablePermessi.getEditingColumn();
      Component comp = tablePermessi.getEditorComponent();
      if(row>=0 && col>=0 && comp!=null) {
        Object value = null;
        if(comp instanceof JTextField) {
          value = ((JTextField)comp).getText();
        }
        else if(comp instanceof JComboBox) {
          value = ((JComboBox)comp).getSelectedItem();
        }
        if(value!=null) {
          tablePermessi.setValueAt(value,row,col);
        }
      }
      tablePermessi.removeEditor();
    }
    if(tableModelPermessi!=null) {
      tableModelPermessi.salvaPermessi(getDbTable().getList(),(VideoPanelRecord)record);
    }
  }

  /**
   * Writes every record in the list, not only the one passed in, since any row may have been
   * edited in the table.
   */
  public void afterUpdate(IGenericRecord record) throws Exception {
    for(IGenericRecord rec : (List<IGenericRecord>)getDbTable().getList()) {
      getDbTable().dbUpdate(rec);
    }
  }

  /**
   * Reloads the rows so the deleted record disappears from the table.
   */
  public void afterDelete(IGenericRecord record) throws Exception {
    tableModelPermessi.visualizzaPermessi(getDbTable().getListDuplicate());
    tablePermessi.updateUI();
  }

  /**
   * updateUI forces a repaint, so the renderer picks up the new editable state and colours.
   */
  public void enableFields(boolean set) throws Exception {
    enableTable = set;
    tablePermessi.updateUI();
  }

  public boolean help() {
    return true;
  }

  /**
   * Opens the editor at the clicked cell; editCell ignores clicks on COL_ID or outside any row.
   */
  void tablePermessi_mouseClicked(MouseEvent e) {
    try {
      if(enableTable) {
        editCell(tablePermessi.rowAtPoint(e.getPoint()),tablePermessi.columnAtPoint(e.getPoint()));
      }
    }
    catch(Exception ex) {
      LOG.warning("ERROR tablePermessi_mouseClicked: "+ex.toString());
    }
  }

  /**
   * Passes the selected row to the main panel once the click has finished changing the selection.
   */
  void tablePermessi_mouseReleased(MouseEvent e) {
    selectCurrentRow();
  }

  /**
   * After Tab, Up or Down, the new selection is synced first, and then the cell computed at key
   * press is opened.
   */
  void tablePermessi_keyReleased(KeyEvent e) {
    if(e.getKeyCode()==KeyEvent.VK_TAB || e.getKeyCode()==KeyEvent.VK_UP || e.getKeyCode()==KeyEvent.VK_DOWN) {
      selectCurrentRow();
      if(enableTable) {
        editCell(tableModelPermessi.getNextRow(),tableModelPermessi.getNextCol());
      }
    }
  }

  /**
   * Loads the main panel's fields for the selected row; with no selection (-1) nothing happens,
   * and errors are shown to the user.
   */
  private void selectCurrentRow() {
    try {
      int nrow = tablePermessi.getSelectedRow();
      if(nrow>=0) {
        mainPanel.writeFields(nrow,enableTable);
      }
    }
    catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Acts only for a real row in an editable column and when editCellAt succeeds. The editor gets
   * focus so typing reaches it, and the row is selected if it was not already.
   */
  private void editCell(int row, int col) {
    if(row>=0 && col>=PermessiTableModel.COL_TARGA && tablePermessi.editCellAt(row,col)) {
      Component comp = tablePermessi.getEditorComponent();
      if(comp!=null) {
        comp.requestFocus();
        comp.repaint();
      }
      if(tablePermessi.getSelectedRow()!=row) {
        tablePermessi.setRowSelectionInterval(row,row);
      }
    }
  }

  /**
   * checkMaxRecords runs first, so reaching the limit aborts with a message. The modal dialog
   * blocks until it is closed. On OK, checkEdit, beforeInsert and the insert run inside one
   * transaction that is committed only if all three succeed. endTransaction runs in every case.
   * The list is then sorted, reloaded, and the new record is made current.
   */
  public void nuovoPermesso() {
    try {
      mainPanel.checkMaxRecords();
      //creo il record e lo visualizzo
      VideoPanelRecord newRecord = (VideoPanelRecord)mainPanel.createRecord();
      DlgNuovoPermesso dlg = new DlgNuovoPermesso(frmModulo,this,newRecord,getDbTable());
      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);

      //verifico che venga tutto tranquillo
      if(dlg.isOkNuovoPermesso()) {
        try {
          Utils.findDBFactory().getDefaultDao().startTransaction();
          checkEdit(newRecord);
          beforeInsert(newRecord);
          mainPanel.dbInsertRecord(newRecord);
          Utils.findDBFactory().getDefaultDao().commit();
        }
        finally{
          Utils.findDBFactory().getDefaultDao().endTransaction();
        }

        getDbTable().sortByVpIndex();
        tableModelPermessi.visualizzaPermessi(getDbTable().getListDuplicate());
        tablePermessi.updateUI();
        mainPanel.setTableCurrentRecord(newRecord);
        mainPanel.writeFields(newRecord);
      }
    }
    catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Prints the report header for the central unit. The plant is looked up by the unit's
   * idImpianto, and the customer lines are empty when the plant has no customer. If anything in
   * the lookup fails, the error is printed and the header part stops, but the closing separator
   * and table title are still printed.
   */
  public void reportTitle(HostPrint print, IGenericRecord record,
			FrmModulo frmModulo, String descrImpianto) {
		ByMeCentraleRecord recCentrale = (ByMeCentraleRecord) record;
		try {
			Impianto recImpianto = new ImpiantoTable()
					.dbSelectById(recCentrale.getIdImpianto());

			Cliente cliente = recImpianto.getCustomer();
			String recDescrizione = recImpianto.getDescrizione();
			String recCliente = (cliente != null) ? 
					cliente.getSurname() + " " + cliente.getName()
					: null;
			String recIndirizzo = (cliente != null) ? cliente.getAddress() : null;
			String recEmail = (cliente != null) ? cliente.getMail() : null;
			String recNote = recImpianto.getNote();

			print.prall('=');
			print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam",
					new Object[] { recCentrale.getDescCentrale() }));
			print.prall('=');
			print.nl();
			if (!recDescrizione.equals("")) {
				print.pr(ByMeLang.getInstance().getTranslation("LabDescrImpianto")
						+ ": ");
				print.prnl(recDescrizione);
				print.nl();
			}

			if (recCliente != null && !recCliente.equals("")) {
				print.pr(ByMeLang.getInstance().getTranslation("HintCliente")
						+ ": ");
				print.prnl(recCliente);
			}
			if (recIndirizzo != null && !recIndirizzo.equals("")) {
				print.pr(ByMeLang.getInstance().getTranslation("LabIndirizzo")
						+ ": ");
				print.prnl(recIndirizzo);
			}

			if (recEmail != null && !recEmail.equals("")) {
				print.pr(ByMeLang.getInstance().getTranslation("LabEmail") + ": ");
				print.prnl(recEmail);
			}

			print.nl();
			if (recNote != null && !recNote.equals("")) {
				print.pr(ByMeLang.getInstance().getTranslation("LabNote") + ": ");
				// The note is printed without a newline; the nl calls after the block end the
				// line.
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
		print.prun(ByMeLang.getInstance().getTranslation("TabPermessi"));
		print.nl();
	}
  
  /**
   * Prints one entry per permission: its vpIndex in brackets at tab 5, then the targa and camera
   * lines at tab 10, each as a description followed by the raw number in parentheses. A null
   * record prints nothing.
   */
  public void report(HostPrint print, IGenericRecord record,
        FrmModulo frmModulo, DbTable tbl1) throws Exception {
    VideoPanelRecord recVideoPanel = (VideoPanelRecord)record;
    
    if (recVideoPanel != null) {
      // The labels are set on every call, and prlabel(0) and prlabel(1) pick them by position.
      print.setLabels(
          new String[] {
              ByMeLang.getInstance().getTranslation("ColTarga") + ": ",
              ByMeLang.getInstance().getTranslation("ColTelecamera") + ": "});
      
      print.tab(5);
      print.pr("[" + recVideoPanel.getVpIndex() + "]");

      print.tab(10);
      print.prlabel(0);
      print.pr(
          VideoPanelRecord.getPanelIndexDescr(
              recVideoPanel.getPanelIndex(), ByMeLang.getInstance()));
      
      print.prnl("  (" + recVideoPanel.getPanelIndex() + ")");

      print.tab(10);
      print.prlabel(1);
      print.pr(
          VideoPanelRecord.getTlcIndexDescr(
              recVideoPanel.getTlcIndex(), ByMeLang.getInstance()));
      
      print.prnl("  (" + recVideoPanel.getTlcIndex() + ")");
    }
  }

}
