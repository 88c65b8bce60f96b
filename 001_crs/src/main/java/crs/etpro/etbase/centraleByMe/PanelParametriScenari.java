/*
 * Shows the scenes of the central unit selected in the general panel as an editable Swing table,
 * and lets the user add, delete, print and inspect the groups of a scene. selectPanel builds a
 * fresh ScenariTableModel over the DbTable's duplicate list. Edits made in the cells are validated
 * and copied back into the DbTable records by readFields, and afterUpdate then writes every
 * record. Database events for SceneDescription arrive through the IDbEventListener methods. Each
 * one is checked against the device's Setup id before the list is patched, re-sorted and
 * redisplayed. The keyboard handlers cooperate with the model's nextRow/nextCol fields so that
 * TAB, UP and DOWN move editing to another cell.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.core.error.ErrorManager;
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
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.ISpecialChars;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneButtonRecord;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SceneGroupRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.LogicProgramInputTable;
import crs.etpro.etbase.sistemi.table.LogicProgramOutputTable;
import crs.etpro.etbase.sistemi.table.SceneButtonTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable_BYME;
import crs.etpro.etbase.sistemi.table.SceneGroupTable;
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

public class PanelParametriScenari extends PanelDbDetail implements IDbEventListener<SceneDescription> {

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane scrollPaneScenari = new JScrollPane();
  HostJTable tableScenari = new HostJTable();
  /**
   * Replaced by a new instance on every selectPanel, so it is null until the first selection;
   * afterDelete, setNewCellEdit and the event handlers dereference it without a null check.
   */
  ScenariTableModel tableModelScenari = null;

  JComboBox comboTipo = new JComboBox();
  JComboBox comboStanza = new JComboBox();
  JComboBox comboZona = new JComboBox();

  JButton buttonGruppi = new JButton();

  /**
   * Tab 0 of the module form; its current ByMeCentraleRecord supplies the central id that getQuery
   * filters on.
   */
  private PanelDb panelGenerale = null;
  /**
   * Tab 1 of the module form; its DbTable supplies the group records used by the print and
   * group-detail dialogs.
   */
  private PanelDb panelGruppi  = null;

  /**
   * Single edit switch read by isCellEditable, the check renderer and the mouse and key handlers;
   * enableFields sets it, and myjbInit seeds it from the table's enabled state.
   */
  private boolean enableTable = true;


  private SceneGroupTable tblSceneGroup = new SceneGroupTable();

  /**
   * Static, so every instance of this panel shares these two lookup tables; checkDelete uses them
   * to find program inputs and outputs that refer to a scene.
   */
  private static LogicProgramInputTable tblProgramInput = new LogicProgramInputTable();
  private static LogicProgramOutputTable tblProgramOutput = new LogicProgramOutputTable();

  public PanelParametriScenari() {
    super();
    // Registers for insert, update and delete events on SceneDescription, so the table can follow
    // changes made elsewhere; checkCorrectConfigurator filters those events per central.
    DbEventManagerLookup.getInstance().get(SceneDescription.class).addEventListener(this);
  }

  /**
   * The table actually created is the BYME variant, while myDbTable casts it to the
   * SceneDescriptionTable base type for sceneIndex-oriented calls such as sortScenari and
   * getQueryForUI.
   */
  protected DbTable createDbTable() {
    return new SceneDescriptionTable_BYME();
  }

  private SceneDescriptionTable myDbTable() {
    return (SceneDescriptionTable)getDbTable();
  }

  /**
   * panelGenerale and panelGruppi must be fetched before initPanel, because later calls such as
   * getQuery and stampaScenari rely on them; any failure here is only printed, leaving the panel
   * partly built.
   */
  public void initialize() {
    panelGenerale = frmModulo.getPanelDb(0);
    panelGruppi = frmModulo.getPanelDb(1);
    try  {
      jbInit();
      myjbInit();
      initPanel();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(400, 250));
    panelDati2.setLayout(gridBagLayout2);

    tableScenari.setRowHeight(20);
    // keyPressed records the cell to jump to while the editor is still on the old cell;
    // keyReleased then moves there. The split into two events is what makes TAB and the arrow keys
    // step through cells.
    tableScenari.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
        setNewCellEdit( e.getKeyCode(), true);
      }
      public void keyReleased(KeyEvent e) {
        tableScenari_keyReleased(e);
      }
    });
    // The table goes into the scroll pane's viewport, so later tableScenari.getParent() returns
    // the viewport and the renderers take their disabled background from it.
    scrollPaneScenari.getViewport().add(tableScenari, null);
    tableScenari.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableScenari.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tableScenari.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        tableScenari_mouseClicked(e);
      }
      public void mouseReleased(MouseEvent e) {
        tableScenari_mouseReleased(e);
      }
    });

    buttonGruppi.setFocusPainted(false);
    buttonGruppi.setText(ByMeLang.getInstance().getTranslation("ButtonDettaglioGruppi"));
    buttonGruppi.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e)
      {
              panelDetail_keyPressed(e);
      }
    });
    buttonGruppi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        buttonGruppi_actionPerformed(e);
      }
    });

    this.add(panelDati2, BorderLayout.CENTER);
    // The scroll pane takes all spare space (weights 1.0, fill BOTH), while the group button keeps
    // its natural size on the row below with a 10-pixel top gap.
    panelDati2.add(scrollPaneScenari,   new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    panelDati2.add(buttonGruppi,   new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

  }


  /**
   * Table model over an array of scene records. It also acts as a small state holder for keyboard
   * navigation: the set*CellEdit methods compute a target cell into nextRow/nextCol, and
   * tableScenari_keyReleased reads it back.
   */
  class ScenariTableModel extends DefaultTableModel {
    public static final int COL_INDICE = 0;
    public static final int COL_INDIRIZZO = 1;
    public static final int COL_GLOBALE = 2;
    public static final int COL_GSM = 3;
    public static final int COL_NOME = 4;


    private SceneDescriptionRecord[] recordsScenari = null;
    /**
     * Row count returned to JTable; it is kept equal to recordsScenari.length, or 0 when the array
     * is null, by visualizzaScenari.
     */
    private int nrows = 0;

    /**
     * -1 in either field means no pending target; editCell ignores negative rows, so a cleared
     * state makes the key-release handler do nothing.
     */
    public int nextRow = -1;
    public int nextCol = -1;

    public ScenariTableModel() {
    }

    public int getColumnCount() {
      return 5;
    }

    public int getRowCount() {
      return nrows;
    }

    public String getColumnName(int column) {
      String colName = null;
      switch (column) {
        case COL_INDICE: colName = "ColIndice"; break;
        case COL_INDIRIZZO: colName = "ColIndirizzo"; break;
        case COL_GLOBALE: colName = "ColGlobale"; break;
        case COL_GSM: colName = "ColGSM"; break;
        case COL_NOME: colName = "ColNome"; break;
      }
      // Column keys are translated through ByMeLang; an index outside 0..4 gets an empty header
      // instead of a lookup.
      return colName != null ? ByMeLang.getInstance().getTranslation(colName) : "";
    }

    public Class getColumnClass(int column) {
      // Boolean class for the two flag columns makes JTable pick the Boolean renderer that
      // selectPanel registers, and String for the rest picks the text renderer.
      if (column == COL_GLOBALE || column == COL_GSM) {
        return Boolean.class;
      }
      else {
        return String.class;
      }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      // Only COL_GSM (3) and COL_NOME (4) can ever be edited, and only while enableTable is true;
      // index, address and the global flag stay read-only.
      return columnIndex >= 3 && PanelParametriScenari.this.enableTable;
    }

    public Object getValueAt(int row, int col) {
      try {
        // Guards against calls made before visualizzaScenari has run, or after the array has
        // shrunk, by returning null instead of throwing.
        if (recordsScenari == null || row >= recordsScenari.length) {
          return null;
        }

        SceneDescriptionRecord record = recordsScenari[row];

        if (col == COL_INDICE) {
          return String.valueOf(record.getSceneIndex());
        }
        else if (col == COL_INDIRIZZO) {
          // The group address is shown as hexadecimal with a "0x" prefix through the panel's
          // intToHex.
          return intToHex(record.getSceneGroupAddress());
        }
        else if (col == COL_GLOBALE) {
          // A flag counts as set only when it equals exactly 1; for example a stored 0 or 2 both
          // show an unchecked box.
          return record.getSceneFlagsGlobal().intValue() == 1 ? Boolean.TRUE : Boolean.FALSE;
        }
        else if (col == COL_GSM) {
          return record.getSceneFlagsLocal().intValue() == 1 ? Boolean.TRUE : Boolean.FALSE;
        }
        else if (col == COL_NOME) {
          return record.getSceneName();
        }
      }
      catch (Exception ex) {
        // Any exception, such as a null flag value, is logged and the cell renders as null rather
        // than breaking the paint.
        LOG.warning("ScenariTableModel.getValueAt(" + row + "," + col + ") ERROR: " +
            ex.toString());
      }
      return null;
    }

    public void setValueAt(Object aValue, int row, int column) {
      try {
        if (recordsScenari == null || row >= recordsScenari.length) {
          return;
        }
        SceneDescriptionRecord record = recordsScenari[row];
        // Only the GSM flag and the name are written back; COL_GLOBALE has no case here, so a
        // value set on that column changes nothing. Checked writes 1 and unchecked writes 0.
        switch (column) {
          case COL_GSM: {
            record.setSceneFlagsLocal(((Boolean)aValue).booleanValue() ? 1 : 0);
            break;
          }
          case COL_NOME: {
            record.setSceneName( (String)aValue );
            break;
          }
        }
      }
      catch (Exception ex) {
        LOG.warning("ScenariTableModel.setValue() ERROR: " + ex.toString());
      }
    }

    /**
     * Rebuilds the row array from getListDuplicate, not getList, so cell edits land on those
     * records and reach the DbTable only through salvaScenari. A null table or null list leaves
     * zero rows.
     */
    private void visualizzaScenari(SceneDescriptionTable tblScene) throws Exception {
      List<? extends IGenericRecord> list = null;
      if (tblScene != null) {
        list = tblScene.getListDuplicate();
      }

      try {
        // Informazioni Scene Description
        recordsScenari = list != null ? list.toArray(new SceneDescriptionRecord[0]) : null;
        nrows = recordsScenari != null ? recordsScenari.length : 0;

      }
      catch (Exception ex) {
        LOG.warning("ScenariTableModel.visualizzaScenari() ERROR: " +
            ex.toString());
      }

    }

    /**
     * Merges the edited rows back into the table's real list. When the two sizes differ, nothing
     * is done.
     */
    private void salvaScenari(List<? extends IGenericRecord> list, SceneDescriptionRecord recordScenario) throws Exception {
      if (recordsScenari == null || list == null) {
        return;
      }

      int size = recordsScenari.length;
      if (size == list.size()) {

        // Every row is validated before any is copied, so one invalid name aborts the whole save
        // with the validation exception and leaves the list untouched.
        for (int i=0; i<size; i++) {
          validateRecord(recordsScenari[i]);
        }

        // Rows are matched by position and copied only when the scene indexes also agree. The
        // record being saved by the caller gets the values of the row with the same scene index,
        // so it matches what was stored in the list.
        for (int i=0; i<size; i++) {
          SceneDescriptionRecord recScenarioNew = recordsScenari[i];
          SceneDescriptionRecord recScenarioOld = (SceneDescriptionRecord)list.get(i);
          if (Utility.isEqual(recScenarioNew.getSceneIndex(), recScenarioOld.getSceneIndex())) {
            RecordUtility.copy(recScenarioNew, recScenarioOld);
          }
          if (recordScenario != null && Utility.isEqual(recScenarioNew.getSceneIndex(), recordScenario.getSceneIndex())) {
            RecordUtility.copy(recScenarioNew, recordScenario);
          }
        }
      }
    }

    private void cleanNextCellEdit() {
      nextRow = -1;
      nextCol = -1;
    }

    /**
     * Computes where TAB moves from the editing cell. From GSM (3) it goes to the name in the same
     * row. From the name (4), or from the global column (2), it goes to GSM in the next row,
     * wrapping to row 0. Example with 3 rows: (2,4) leads to (0,3). Any other column leaves the
     * target at -1.
     */
    private void setNextCellEdit(int row, int col) {
      nextRow = -1;
      nextCol = -1;

      if (row >= 0 && col >= 0) {
        if (col > 2 && col <= 3) {
          nextCol = col + 1;
          nextRow = row;
        }
        else if (col == 4 || col == 2) {
          nextCol = 3;
          nextRow = row+1;
          if (nextRow >= nrows) {
            nextRow = 0;
          }
        }
      }
    }

    /**
     * Moves up one row in the same column, wrapping from row 0 to the last row; with 4 rows, (0,4)
     * leads to (3,4).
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
     * Moves down one row in the same column, wrapping past the last row to row 0; with 4 rows,
     * (3,3) leads to (0,3).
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
     * Bounds-checked access used by the group button; getSelectedRow returning -1 when nothing is
     * selected yields null here.
     */
    private SceneDescriptionRecord getRecord(int row) {
      if (recordsScenari != null && row >= 0 && row < recordsScenari.length) {
        return recordsScenari[row];
      }
      return null;
    }

  }

  /**
   * Renderizza la tabella come JTextField senza bordi
   */
  class TextTableCellRenderer implements TableCellRenderer {

    JPasswordField textFieldTmp = new JPasswordField();
    /**
     * The colours are captured once, when the renderer is built in selectPanel, so later colour
     * changes on the table are not picked up until the next selectPanel.
     */
    Color bg = tableScenari.getBackground();
    Color fg = tableScenari.getForeground();
    Color bgDis = tableScenari.getBackground();
    Color bgSel = tableScenari.getSelectionBackground();
    Color fgSel = tableScenari.getSelectionForeground();

    public TextTableCellRenderer()
    {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar('\0');
      textFieldTmp.setFont(tableScenari.getFont());

      if (tableScenari.getParent() != null) {
        bgDis = tableScenari.getParent().getBackground();
      }
    }
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column)
    {
      // A leading space is added as a left margin; for example "Hall" renders as " Hall". The cast
      // expects String values, as getValueAt provides for these columns.
      textFieldTmp.setText( " " + (String)value);
      if (!isSelected) {
        boolean edit = ((ScenariTableModel) table.getModel()).isCellEditable(row, column);
        textFieldTmp.setBackground(edit ? bg : bgDis);
        textFieldTmp.setForeground(fg);
      }
      else {
        textFieldTmp.setBackground(bgSel);
        textFieldTmp.setForeground(fgSel);
      }
      return textFieldTmp;
    }
  }

  /**
   * Renderizza la casella di check secondo le impostazioni
   */
  class CheckTableCellRenderer implements TableCellRenderer {

    JCheckBox checkBoxVis = new JCheckBox();
    /**
     * Only checkBoxVis renders; checkBoxEdit is handed by selectPanel to the DefaultCellEditor of
     * both flag columns, so one check box serves as the editor for both.
     */
    JCheckBox checkBoxEdit = new JCheckBox();
    Color bg = tableScenari.getBackground();
    Color fg = tableScenari.getForeground();
    Color bgDis = tableScenari.getBackground();
    Color bgSel = tableScenari.getSelectionBackground();
    Color fgSel = tableScenari.getSelectionForeground();

    public CheckTableCellRenderer()
    {
      if (tableScenari.getParent() != null) {
        bgDis = tableScenari.getParent().getBackground();
      }

      checkBoxVis.setText(" ");
      checkBoxEdit.setText(" ");

      checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);

      checkBoxEdit.setFocusPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column)
    {
      checkBoxVis.setSelected( value != null && value.equals(Boolean.TRUE) );
      if (!isSelected) {
        // The global column is always painted with the disabled background because it is never
        // editable; the GSM column follows enableTable.
        if (column == ScenariTableModel.COL_GLOBALE) {
          checkBoxVis.setBackground( bgDis );
          checkBoxVis.setForeground( fg );
        }
        else {
          checkBoxVis.setBackground( enableTable ? bg : bgDis );
          checkBoxVis.setForeground( fg );
        }
      }
      else {
        checkBoxVis.setBackground( bgSel );
        checkBoxVis.setForeground( fgSel );
      }
      return checkBoxVis;
    }
  }

  private void myjbInit() throws Exception {
    // Must run after jbInit; it copies the table's initial enabled state into the flag the rest of
    // the panel consults.
    enableTable = tableScenari.isEnabled();
  }

  protected void initPanel() throws Exception {
    // The list filter offers the two record fields sceneIndex and sceneName under translated
    // captions.
    mainPanel.setFilter(
        new String[] { "sceneIndex", "sceneName" },
        new String[] { ByMeLang.getInstance().getTranslation("ColIndice"), ByMeLang.getInstance().getTranslation("ColNome") }
    );
    mainPanel.setRecordBarraStato(true);
    mainPanel.hasButton(5, false);
    mainPanel.hasButton(13, false);
    mainPanel.hasButton(14, false);
    // The insert and print buttons call nuovoScenario and stampaScenari by method name, so
    // renaming those public methods would break the toolbar.
    mainPanel.addToolbarButton("Insert.gif", ByMeLang.getInstance().getTranslation("HintButtonInserisci"), this, "nuovoScenario", false, 5);
    mainPanel.addToolbarButton("printer.gif", ByMeLang.getInstance().getTranslation("HintButtonStampaScenari"), this, "stampaScenari", true, -1);
  }

 @Override
 public IGenericQuery getQuery() {
   ByMeCentraleRecord recCentrale = ( ByMeCentraleRecord)panelGenerale.getCurrentRecord();
   // -1 is passed when the general panel has no current central, so the query is built for the id
   // -1.
   return myDbTable().getQueryForUI(recCentrale != null ? recCentrale.getIdCentraleByMe() : -1);
 }

  public void selectPanel(IGenericQuery query) throws Exception {
    // The group-detail button is enabled only when the table holds at least one scene.
    buttonGruppi.setEnabled(myDbTable().count() > 0);

    // Renderers and editors are created after the new model is installed, because setModel
    // rebuilds the column model from the model's five columns and would drop editors set earlier.
    tableModelScenari = new ScenariTableModel();
    tableScenari.setModel(tableModelScenari);
    tableModelScenari.visualizzaScenari(myDbTable());

    TableColumnModel columnModel = tableScenari.getColumnModel();
    columnModel.getColumn(ScenariTableModel.COL_INDICE).setPreferredWidth(30);
    columnModel.getColumn(ScenariTableModel.COL_INDIRIZZO).setPreferredWidth(90);
    columnModel.getColumn(ScenariTableModel.COL_GLOBALE).setPreferredWidth(30);
    columnModel.getColumn(ScenariTableModel.COL_GSM).setPreferredWidth(30);
    columnModel.getColumn(ScenariTableModel.COL_NOME).setPreferredWidth(300);

    CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
    tableScenari.setDefaultRenderer(Boolean.class, checkRenderer);
    tableScenari.setDefaultRenderer(String.class, new TextTableCellRenderer());

    columnModel.getColumn(ScenariTableModel.COL_GLOBALE).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
    columnModel.getColumn(ScenariTableModel.COL_GSM).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));

    // Names are limited to 15 characters in the editor. Its keyPressed computes the next cell as
    // well, because while editing the name the keys reach this field instead of the table.
    HostTextField textNome = new HostTextField();
    textNome.setMaxLength(15);
    textNome.addKeyListener( new KeyListener() {
      public void keyTyped(KeyEvent e) {
      }
      public void keyPressed(KeyEvent e) {setNewCellEdit( e.getKeyCode(), true);}
      public void keyReleased(KeyEvent e) {}
    });
    columnModel.getColumn(ScenariTableModel.COL_NOME).setCellEditor(new DefaultCellEditor(textNome));

  }

  /**
   * The pending target is always cleared first, so a key pressed when no cell is editing leaves no
   * stale target. upDown lets the caller exclude the arrow keys; both callers pass true.
   */
  private void setNewCellEdit(int keyCode, boolean upDown) {
      tableModelScenari.cleanNextCellEdit();

        if (tableScenari.isEditing()) {
          if (keyCode == KeyEvent.VK_TAB) {
            tableModelScenari.setNextCellEdit(tableScenari.getEditingRow(), tableScenari.getEditingColumn());
          }
          else if (upDown && keyCode == KeyEvent.VK_UP) {
            tableModelScenari.setUpCellEdit(tableScenari.getEditingRow(), tableScenari.getEditingColumn());
          }
          else if (upDown && keyCode == KeyEvent.VK_DOWN) {
            tableModelScenari.setDownCellEdit(tableScenari.getEditingRow(), tableScenari.getEditingColumn());
          }
        }
  }


  public void writeFields(IGenericRecord record) throws Exception {
    // In undo mode any open editor is removed and the rows are rebuilt from the DbTable, so the
    // cell values the user had typed are no longer shown.
    if (mainPanel.isPanelUndo()) {
      if (tableModelScenari != null) {
        if (tableScenari.isEditing()) {
          tableScenari.removeEditor();
        }
        tableModelScenari.visualizzaScenari(myDbTable());
        tableScenari.updateUI();
      }
    }
    else if (record != null) {
      // Otherwise the table row at the DbTable's current index is selected; a negative index, such
      // as -1, is raised to row 0.
      int nrow = myDbTable().getIndex();
      nrow = Math.max(nrow, 0);
      tableScenari.setRowSelectionInterval(nrow, nrow);
    }
  }

  public void readFields(IGenericRecord record) throws Exception {
    // removeEditor drops an open editor without committing it, so the text of a text editor is
    // first written through setValueAt by hand; edits in a check box editor are not copied here.
    if (tableScenari.isEditing()) {
      int row = tableScenari.getEditingRow();
      int col = tableScenari.getEditingColumn();
      Component comp = tableScenari.getEditorComponent();
      if (row >= 0 && col >= 0 && comp != null && comp instanceof JTextField) {
        String value = ((JTextField)comp).getText();
        tableScenari.setValueAt(value, row, col);
      }
      tableScenari.removeEditor();
    }
    if (tableModelScenari != null) {
      // Saving may throw from validateRecord, which stops the update with the translated error
      // message.
      tableModelScenari.salvaScenari(myDbTable().getList(), (SceneDescriptionRecord)record);
    }
  }

  public String getDescription(IGenericRecord record) throws Exception {
    String descr = "";
    SceneDescriptionRecord recScene = (SceneDescriptionRecord)record;
    if (recScene != null) {
      descr = recScene.getSceneIndex() + " - " +
              (recScene.getSceneName() != null ? recScene.getSceneName() : "");
    }
    return descr;
  }

  /**
   * Runs the table's own validation, then the character check against the table's allowed
   * characters; the name is put into the MsgErrNome message when it fails.
   */
  private void validateRecord(SceneDescriptionRecord recScene) throws Exception {
    if (recScene != null) {
      myDbTable().validateRecord(recScene, ByMeLang.getInstance());

      if (!Utility.checkCharacters(recScene.getSceneName(), (ISpecialChars) myDbTable())) {
        throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNome", new Object[] { recScene.getSceneName() }));
      }
    }
  }

  /**
   * Viene chiamato dopo aver scritto il record nel file.
   */
  public void afterUpdate(IGenericRecord record) throws Exception {
    // Every scene record in the list is written, not only the one passed in, because salvaScenari
    // may have changed any row.
    for (IGenericRecord rec : (List<IGenericRecord>)myDbTable().getList()) {
      myDbTable().dbUpdate(rec);
    }
  }

  /**
   * Refuses deletion while the scene is still referenced, in this order: by a non-empty scene
   * group, then by a scene button, then by a logic program input or output. The same translated
   * message is used each time, with a different argument naming where the reference was found.
   */
  public void checkDelete(IGenericRecord record) throws Exception {
    SceneButtonTable tblSceneButton = new SceneButtonTable();

    SceneDescriptionRecord recScene = (SceneDescriptionRecord)record;
    SceneGroupRecord recSceneGroup = tblSceneGroup.dbSelectSceneGroup(recScene.getIdCentraleByMe(), recScene.getSceneIndex());

    if (recSceneGroup != null && !recSceneGroup.isEmpty()) {
      throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoCancScenario", new Object[] { "SceneGroup" }));
    }

    SceneButtonRecord recSceneButton = tblSceneButton.dbSelectBySceneIndex(recScene.getIdCentraleByMe(),
                                                                           recScene.getSceneIndex());
    if (recSceneButton != null) {
      throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoCancScenario", new Object[] { "SceneButton" }));
    }

    if (tblProgramInput.dbSelectByScene(recScene.getIdCentraleByMe(), recScene.getSceneIndex()) != null ||
        tblProgramOutput.dbSelectByScene(recScene.getIdCentraleByMe(), recScene.getSceneIndex()) != null) {
      String tabEventi = ByMeLang.getInstance().getTranslation("TabProgrammi");
      throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoCancScenario",
                                                                new Object[] { tabEventi }));
    }

  }

  public boolean beforeDelete(IGenericRecord record) throws Exception {
    // The check must come first, so the scene group is deleted only when nothing else refers to
    // the scene.
    checkDelete(record);

    tblSceneGroup.dbDeleteSceneGroup((SceneDescriptionRecord)record);
    return true;
  }

  public void afterDelete(IGenericRecord record) throws Exception {
    // The rows are rebuilt from the DbTable's list.
    tableModelScenari.visualizzaScenari(myDbTable());
    tableScenari.updateUI();
  }

  /**
   * Attiva/disattiva la possibilita' di editare i campi
   */
   public void enableFields(boolean set) throws Exception {
     // The flag is read live by isCellEditable and by the check renderer, so updateUI is enough to
     // repaint the table in the new mode.
     this.enableTable = set;
     tableScenari.updateUI();
   }

   public boolean help() {
     return true;
   }

   void tableScenari_mouseClicked(MouseEvent e) {
     try {
       if (enableTable) {
         // A click starts editing only when editing is enabled, and through editCell only on the
         // name column.
         editCell(tableScenari.rowAtPoint(e.getPoint()), tableScenari.columnAtPoint(e.getPoint()));
       }
     }
     catch (Exception ex) {
       LOG.warning("ERROR tableScenari_mouseClicked: " + ex.toString());
     }
   }

  void tableScenari_mouseReleased(MouseEvent e) {
    selectCurrentRow();
  }

  void tableScenari_keyReleased(KeyEvent e) {

    // Only the keys that setNewCellEdit handles trigger a move. The row the table now has selected
    // is pushed to the main panel first, then editing starts at the target computed on key press.
    if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
      selectCurrentRow();

      if (enableTable) {
        editCell(tableModelScenari.getNextRow(), tableModelScenari.getNextCol());
      }
    }

  }

  private void selectCurrentRow() {
    try {
      int nrow = tableScenari.getSelectedRow();
      if (nrow >= 0) {
        // The selected row index is passed to the main panel together with the current edit mode;
        // errors go to an error dialog.
        mainPanel.writeFields(nrow, enableTable);
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  private void editCell(int row, int col) {
    // col > 3 limits programmatic editing to COL_NOME (4). A target of -1 from a cleared
    // navigation state is ignored.
    if (row >= 0 && col > 3) {
      // Focus is moved into the editor so typing goes there at once, and the row selection follows
      // the edited row when it differs.
      if (tableScenari.editCellAt(row, col)) {
        Component comp = tableScenari.getEditorComponent();
        if (comp != null) {
          comp.requestFocus();
          comp.repaint();
        }
        if (tableScenari.getSelectedRow() != row) {
          tableScenari.setRowSelectionInterval(row, row);
        }
      }
    }
  }

  protected String intToHex(int value) {
    return "0x" + Utility.intToHex(value);
  }

  public void nuovoScenario() {
    try {
      // The record is filled in by the modal dialog. The remaining steps run only when the dialog
      // is confirmed with OK.
      SceneDescriptionRecord newRecord = (SceneDescriptionRecord)mainPanel.createRecord();
      DlgNuovoScenario dlg = new DlgNuovoScenario(frmModulo, this, newRecord, myDbTable());
      frmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);

      if (dlg.isOkNuovoScenario()) {
        try {
          // Check, insert of the scene group and insert of the record share one transaction.
          // commit is reached only when all of them succeed, and endTransaction always runs in the
          // finally block.
          Utils.findDBFactory().getDefaultDao().startTransaction();
          checkEdit(newRecord);
          beforeInsert(newRecord);
          newRecord.insertSceneGroup();
          mainPanel.dbInsertRecord(newRecord, true);
          Utils.findDBFactory().getDefaultDao().commit();
        } finally {
          Utils.findDBFactory().getDefaultDao().endTransaction();
        }
        // The list is sorted before the model is rebuilt so the new scene shows in order, then it
        // becomes the current record of the main panel.
        myDbTable().sortScenari();
        tableModelScenari.visualizzaScenari(myDbTable());
        tableScenari.updateUI();
        mainPanel.writeFields(newRecord);
        mainPanel.setTableCurrentRecord(newRecord);
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  public void stampaScenari() {
    try {
      // Nothing is printed when no scene is current. The groups tab is selected and its table
      // loaded before its DbTable is handed to the report dialog.
      SceneDescriptionRecord recScene = (SceneDescriptionRecord)mainPanel.getCurrentRecord();
      if (recScene != null) {
        frmModulo.selectedTab(panelGruppi.getIndexPanel(), panelGruppi);
        panelGruppi.selectTable();

        DlgReportScenari dlg = new DlgReportScenari(frmModulo, this, recScene.getIdCentraleByMe(), (GroupDescriptionTable)panelGruppi.getDbTable());
        frmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  void buttonGruppi_actionPerformed(ActionEvent e) {
    try {
      if (tableModelScenari != null) {
        // Uses the model's bounds-checked getRecord, so no dialog opens when no row is selected.
        SceneDescriptionRecord recScene = tableModelScenari.getRecord(tableScenari.getSelectedRow());
        if (recScene != null) {
          frmModulo.selectedTab(panelGruppi.getIndexPanel(), panelGruppi);
          panelGruppi.selectTable();

          DlgGruppiScenario dlg = new DlgGruppiScenario(frmModulo, recScene, panelGruppi.getDbTable().getList());
          frmModulo.centerWindow(dlg);
          dlg.setModal(true);
          dlg.setVisible(true);
        }
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  @Override
  public void reportTitle(HostPrint print, IGenericRecord record, FrmModulo frmModulo, String descrImpianto) {
    // The record passed here is the central, not a scene; its plant is looked up by id for the
    // header lines.
    ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;

    print.prall('=');
    print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam", 
            new Object[] { recCentrale.getDescCentrale() }));
    print.prall('=');
    try {
          
      Impianto recImpianto = new ImpiantoTable().dbSelectById(recCentrale.getIdImpianto());
      Cliente cliente = recImpianto.getCustomer();
      String recDescrizione = recImpianto.getDescrizione();
      // Each customer line is printed only when its value is non-null and non-empty. A missing
      // customer yields nulls, and the matching lines are left out.
      String recCliente = (cliente != null ? (cliente.getSurname() + " " + cliente.getName()) : null);
      String recIndirizzo = (cliente != null ? cliente.getAddress() : null);
      String recEmail = (cliente != null ? cliente.getMail() : null);
      String recNote = recImpianto.getNote();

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


    }
    catch (Exception e) {
      e.printStackTrace();
    }

    print.nl();
    print.nl();
    print.prall('=');
    print.nl();
    print.nl();
    print.prun(ByMeLang.getInstance().getTranslation("TabScenari"));
    print.nl();

  }

  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo, DbTable tbl1) throws Exception {
    // A null record prints nothing.
    if (record == null)
      return;
    SceneDescriptionRecord recSceneDescription = (SceneDescriptionRecord)record;

    print.setLabels( new String[] { ByMeLang.getInstance().getTranslation("LabScenario")  + ": " } );
    print.tab(5);
    print.prlabel(0);
    print.pr(recSceneDescription.getSceneIndex().intValue());
    print.space(1);
    print.prnl(recSceneDescription.getSceneName());

    print.tab(5);
    print.pr(ByMeLang.getInstance().getTranslation("LabIndirizzoScenario") + ": ");
    print.prnl(intToHex(recSceneDescription.getSceneGroupAddress().intValue()));

    List<GroupDescriptionRecord> listGruppi = null;
    // Groups are listed only when tbl1 is a GroupDescriptionTable. Otherwise listGruppi stays null
    // and the method returns after the address line, without the closing separator.
    if (tbl1 instanceof GroupDescriptionTable) {
      listGruppi = recSceneDescription.estraiGruppi(tbl1.getList());
    }
    if (listGruppi == null) {
      return;
    }
    // An empty group list prints the "no group associated" message in place of the list, between
    // the same separators.
    if (!listGruppi.isEmpty()) {
      print.tab(5);
      print.prall('-');
      print.tab(5);
      print.prnl(ByMeLang.getInstance().getTranslation("TabGruppi"));
      print.tab(5);
      print.prall('-');

      for (GroupDescriptionRecord recGruppo : listGruppi) {
        print.tab(5);
        print.pr(recGruppo.getGroupIndex().intValue());
        print.tab(9);
        print.pr("-");
        print.tab(11);
        print.prnl(recGruppo.getDescription());
      }
    }
    else {
      print.tab(5);
      print.prall('-');
      print.tab(5);
      print.prnl(ByMeLang.getInstance().getTranslation("MsgNoGruppoAssociato"));
    }

    print.tab(5);
    print.prall('=');

  }

  /**
   * Verifica che l'evento riguardi la centrale associata al dispositivo
   * del FrmModulo.
   */
  private boolean checkCorrectConfigurator(DbEvent<SceneDescription> event) {
    // The event is accepted only when the form's device resolves to a Setup whose id equals the
    // event scene's idCentraleByMe; each missing piece along the way returns false. A SQLException
    // is reported and also ends in false.
    int idDevice = frmModulo.getIdDispositivo();
    DeviceInterface di = null;
    try {
      di = Utils.getDeviceInterface(idDevice);
    } catch (SQLException ex) {
      ErrorManager.getDefault().notify(ex);
    }
    if (di == null) return false;
    Integer idConfigurator = null;
    if (di instanceof Setup) {
      idConfigurator = ((Setup)di).getId();
    }
    if (idConfigurator == null) return false;
    SceneDescription sd = event.getValue();
    if (sd == null) return false;
    Integer eventIdConfigurator = sd.getIdCentraleByMe();
    if (eventIdConfigurator == null) return false;
    return idConfigurator.equals(eventIdConfigurator);
  }

  @Override
  public void insert(InsertDbEvent<SceneDescription> event) {
    final SceneDescription t = event.getValue();
    // Controlla che l'evento sia diretto verso questa configurazione
    // chiedo se è per la stessa centrale di quella presente aprendo questo PanelDbDetail
    if (!checkCorrectConfigurator(event)) return;
    try {
      // The scene is added straight into the DbTable's real list, then sorted and made current, so
      // the model and the main panel show the new record.
      final List<SceneDescriptionRecord> scenes = myDbTable().getList();
      final SceneDescriptionRecord newRecord = getSceneDescriptionRecord(t);
      // A validation failure only shows an error dialog; the record is still added to the list
      // afterwards.
      try {
          validateRecord(newRecord);
      } catch (Exception ex) {
          HostMsg.showError(ex);
      }
      scenes.add(newRecord);
      myDbTable().sortScenari();
      myDbTable().setCurrentRecord(newRecord);
      tableModelScenari.visualizzaScenari(myDbTable());
      tableScenari.updateUI();
      mainPanel.writeFields(newRecord);
      mainPanel.setTableCurrentRecord(newRecord);
    }
    catch (Exception ex) {
      LOG.warning("ScenariTableModel.added(SceneDescription t) ERROR: " + ex.toString());
    }
  }

  @Override
  public void delete(DeleteDbEvent<SceneDescription> event) {
    final SceneDescription removed = event.getValue();
    // Controlla che l'evento sia diretto verso questa configurazione
    // chiedo se è per la stessa centrale di quella presente aprendo questo PanelDbDetail
    if (!checkCorrectConfigurator(event)) return;
    try {
      // Other exceptions, including this one for a null value, are caught below and only logged.
      if (removed == null) {
        throw new IllegalArgumentException(
                "PanelParametriScenari.delete received a null new value");
      }
      final List<SceneDescriptionRecord> scenes = myDbTable().getList();
      // Removal depends on how equals matches the event's SceneDescription against the records
      // held in the list.
      scenes.remove(removed);
      tableModelScenari.visualizzaScenari(myDbTable());
      tableScenari.updateUI();
    } catch (Exception ex) {
      LOG.warning("ScenariTableModel.deleted(List<SceneDescription> removed) ERROR: " + ex.toString());
    }
  }

  @Override
  public void update(UpdateDbEvent<SceneDescription> event) {
    // Controlla che l'evento sia diretto verso questa configurazione
    // chiedo se è per la stessa centrale di quella presente aprendo questo PanelDbDetail
    if (!checkCorrectConfigurator(event)) return;
    try {
      final SceneDescription updateSceneDescr = event.getValue();
      if (updateSceneDescr == null) return;
      final List<SceneDescriptionRecord> scenes = myDbTable().getList();
      final SceneDescriptionRecord updateRecord = getSceneDescriptionRecord(updateSceneDescr);
      try {
          validateRecord(updateRecord);
      } catch (Exception ex) {
          HostMsg.showError(ex);
      }
      // The old entry is swapped for the freshly built record only when equals finds it in the
      // list; either way the list is re-sorted and redisplayed.
      if (scenes.contains(updateRecord)) {
        final int index = scenes.indexOf(updateRecord);
        final SceneDescriptionRecord beforeRecord = scenes.get(index);
        scenes.remove(beforeRecord);
        scenes.add(updateRecord);
      }
      myDbTable().sortScenari();
      tableModelScenari.visualizzaScenari(myDbTable());
      tableScenari.updateUI();

    } catch (Exception ex) {
      LOG.warning("ScenariTableModel.updated(List<SceneDescription> before, List<SceneDescription> after) ERROR: " + ex.toString());
    }
  }

    private SceneDescriptionRecord getSceneDescriptionRecord(final SceneDescription t) throws Exception {
        // The record is built from the event's value through the main panel, and the id is then
        // set again explicitly from the source, so the new record carries the event's
        // idSceneDescription.
        SceneDescriptionRecord newRecord = (SceneDescriptionRecord)mainPanel.createRecord(t);
        newRecord.setIdSceneDescription(t.getIdSceneDescription());
        return newRecord;
    }
}
