/*
 * Shows the external commands of the current central unit in an editable six-column table. Domain,
 * direction and command are picked from translated enum combos, and the index and group index from
 * combos limited to a range. Edits go to the records returned by getListDuplicate. readFields
 * validates them and copies them back into getList, and afterUpdate writes every record of that
 * list to the database. New commands come from a modal dialog and are inserted inside a
 * transaction, after which the list is re-sorted and reloaded. Tab and arrow keys move the active
 * editor through a next-cell position stored in the table model.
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
import crs.etpro.etbase.sistemi.record.ExternalCommandRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ExternalCommandTable;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
* PanelParametriComandiEsterni: controller gui(UI/Model) della tab "ComandiEsterni".
*/
public class PanelParametriComandiEsterni extends PanelDbDetail{

  //==================================================================
  // Controller UI
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  JScrollPane scrollPaneComandi = new JScrollPane();
  HostJTable tableComandi = new HostJTable();
  /**
   * Null until selectPanel runs, and replaced by a new model on every selectPanel call; the key
   * handlers dereference it without a check, so they rely on selectPanel having run.
   */
  ComandiTableModel tableModelComandi = null;
  JComboBox comboDomain = new JComboBox();
  JComboBox comboDirection = new JComboBox();
  JComboBox comboCommand = new JComboBox();
  /**
   * Filled again for each row by ComboCellEditor: group indices for the group column and the
   * command's index range for the index column.
   */
  HostComboBox comboGruppo = new HostComboBox();
  HostComboBox comboIndice = new HostComboBox();

  private PanelDb panelGenerale = null;
  private PanelDb panelGruppi = null;
  /**
   * Mirrors the last enableFields call. When false, isCellEditable returns false for every cell,
   * cells render with the disabled background, and clicks and keys no longer open an editor.
   */
  private boolean enableTable = true;
  
  /**
   * Each constant holds the prefix of a translation key; EnumRecord appends an enum constant's
   * name to it to build the full key of that value's label.
   */
  public enum FieldUI{
    DOMAIN("LabDomain"),
    DIRECTION("LabDirection"),
    COMMAND("LabCommand");
    
    private String labelPref;
    private FieldUI(String label){
      labelPref = label;
    }
    public String getLabelPref(){
      return labelPref;
    }
  }
  
  /**
   * Pairs an enum value with its translated label, so the same object can be a combo item and a
   * table cell value.
   */
  protected class EnumRecord{
    
    private Enum enumValue = null;
    private String descr = null;
    private String labelPref = null;
    
    public EnumRecord(Enum enumValue, String labelPref){
      this.enumValue = enumValue;
      this.labelPref = labelPref;
    }
    public Enum getEnum(){
      return enumValue;
    }
    public String toString(){
      // The translation is looked up on the first toString and cached in descr; with a null enum,
      // toString returns null.
      if(descr == null && enumValue != null){
        descr = ByMeLang.getInstance().getTranslation(labelPref + enumValue.name());
      }
      return descr;
    }
  }
  
  /**
   * Filled once in the constructor and shared by the combos, getValueAt and report. getValueAt
   * returns the very EnumRecord objects that the combos hold, so the editor can find the cell's
   * value among its items.
   */
  private List<EnumRecord> listDomain = new ArrayList<EnumRecord>();
  private List<EnumRecord> listDirection = new ArrayList<EnumRecord>();
  private List<EnumRecord> listCommand = new ArrayList<EnumRecord>();

  /**
   * Setup of the current central unit, loaded by selectPanel; salvaComandi passes it to each
   * record to derive the group address.
   */
  private SetupRecord recSetup = null;
  
  /**
   * Builds the three EnumRecord lists before any UI exists, because insIntoComboBox and
   * getEnumRecord only read them.
   */
  public PanelParametriComandiEsterni(){
    //costruttore
    
    //enum list
    createEnumList(FieldUI.DOMAIN, ExternalCommandRecord.Domain.values());
    createEnumList(FieldUI.DIRECTION, ExternalCommandRecord.Direction.values());
    createEnumList(FieldUI.COMMAND, ExternalCommandRecord.Command.values());

  }

  protected DbTable createDbTable(){
    return new ExternalCommandTable();
  }
  public ExternalCommandTable getDbTable(){
    return (ExternalCommandTable)super.getDbTable();
  }
  /**
   * Returns -1 when the general panel has no current record. panelGenerale must already be set by
   * initialize, otherwise this call fails.
   */
  private int getCurrentIdCentrale(){
    ByMeCentraleRecord recCentrale = (ByMeCentraleRecord) panelGenerale.getCurrentRecord();
    return recCentrale != null ? recCentrale.getIdCentraleByMe().intValue() : -1;
  }
  /**
   * Limits the command query to the central unit selected on the general panel.
   */
  public IGenericQuery getQuery(){
    return getDbTable().getQueryForUI(getCurrentIdCentrale());
  }
  
  /**
   * The panel references must be fetched before initPanel, which selects the groups tab through
   * panelGruppi. Any setup exception is only printed, which leaves the panel partly built.
   */
  public void initialize(){
    panelGenerale = frmModulo.getPanelDb(0);
    panelGruppi = frmModulo.getPanelDb(1);
    try{
      jbInit();
      myjbInit();
      initPanel();
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }
  //Konfiguracja komponentow
  void jbInit() throws Exception{
    setLayout(borderLayout1);
    setSize(new Dimension(400, 250));
    panelDati2.setLayout(gridBagLayout2);
    tableComandi.setRowHeight(20);
    // keyPressed stores the target cell before the table reacts to the key, and keyReleased then
    // opens the editor there. Swapping the two would move to a stale or empty target.
    tableComandi.addKeyListener(new KeyAdapter(){
      public void keyPressed(KeyEvent e){
        panelDetail_keyPressed(e);
        setNewCellEdit(e.getKeyCode(), true);
      }
      public void keyReleased(KeyEvent e){
        tableComandi_keyReleased(e);
      }
    });
    scrollPaneComandi.getViewport().add(tableComandi, null);
    // Single selection keeps getSelectedRow, used by selectCurrentRow, pointing at exactly one
    // record.
    tableComandi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableComandi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tableComandi.addMouseListener(new MouseAdapter(){
      public void mouseClicked(MouseEvent e){
        tableComandi_mouseClicked(e);
      }
      public void mouseReleased(MouseEvent e){
        tableComandi_mouseReleased(e);
      }
    });
    add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(scrollPaneComandi,
      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }
  //Model della tabella dei comandi esterni
  class ComandiTableModel extends DefaultTableModel{
    
    /**
     * Column positions. DOMAIN through INDEX are contiguous so that Tab can move with col + 1, and
     * COL_ID is the only read-only column.
     */
    public static final int COL_ID = 0;
    public static final int COL_DOMAIN = 1;
    public static final int COL_DIRECTION = 2;
    public static final int COL_COMMAND = 3;
    public static final int COL_INDEX = 4;
    public static final int COL_GROUP_INDEX = 5;

    /**
     * recordSave holds a snapshot of the edited row taken before each change, so setValueAt can
     * roll the row back when it clashes with another row.
     */
    private ExternalCommandRecord recordsComandi[] = null;
    private ExternalCommandRecord recordSave = new ExternalCommandRecord();
    private int nrows = 0;
    /**
     * -1 in both means there is no pending move. Other code sets them only through the clean/set
     * methods below and reads them through the getters.
     */
    public int nextRow = -1;
    public int nextCol = -1;
    public ComandiTableModel(){
    }
    public int getColumnCount(){
      //numero colonne
      return 6;
    }
    public int getRowCount(){
      //numero righe!
      return nrows;
    }
    /**
     * The column keys are translated; an index outside 0..5 gets an empty header.
     */
    public String getColumnName(int column){
      //nome colonna
      String colName = null;
      switch(column){
        case COL_ID:
          colName = "ColId";
          break;
        case COL_DOMAIN:
          colName = "ColDomain";
          break;
        case COL_DIRECTION:
          colName = "ColDirection";
          break;
        case COL_COMMAND:
          colName = "ColCommand";
          break;
        case COL_INDEX:
          colName = "ColIndex";
          break;
        case COL_GROUP_INDEX:
          colName = "ColGroupIndexCommand";
          break;
      }
      return (colName != null) ? ByMeLang.getInstance().getTranslation(colName): "";
    }
    /**
     * Returning EnumRecord.class for the three enum columns lets selectPanel register a renderer
     * for that class as well as for String.
     */
    public Class getColumnClass(int column){
      //classe colonna
      return (column == COL_DOMAIN || column == COL_DIRECTION || column == COL_COMMAND) ? EnumRecord.class : String.class;
    }
    /**
     * Every column except the id is editable, but only while enableTable is true.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex){
      //row/col editable??
      return columnIndex >= COL_DOMAIN && enableTable;
    }
    
    /**
     * Returns null past the end of the array, and also when reading the record throws; the
     * exception is only logged.
     */
    public Object getValueAt(int row, int col){
      try{
        if(recordsComandi == null || row >= recordsComandi.length)
          return null;
        ExternalCommandRecord record = recordsComandi[row];
        
        // The id column shows the record's command index, not the row position.
        if(col == COL_ID){
          return record.getCommand_index();
        }
        else if(col == COL_DOMAIN){
          // An enum value that is null or missing from the list shows as an empty string rather
          // than null.
          EnumRecord enumRecord = getEnumRecord(FieldUI.DOMAIN, record.getApplication_domainE());
          return enumRecord != null ? enumRecord : "";
        }
        else if(col == COL_DIRECTION){
          EnumRecord enumRecord = getEnumRecord(FieldUI.DIRECTION, record.getDirectionE());
          return enumRecord != null ? enumRecord : "";
        }
        else if(col == COL_COMMAND){
          EnumRecord enumRecord = getEnumRecord(FieldUI.COMMAND, record.getCommandE());
          return enumRecord != null ? enumRecord : "";
        }
        else if(col == COL_INDEX){
          // The index and group index are returned as strings, so the String renderer draws them.
          return String.valueOf(record.getExIndex());
        }
        else if(col == COL_GROUP_INDEX){
          return String.valueOf(record.getGroupIndex());
        }
      }
      catch(Exception ex){
        LOG.warning("ComandiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
      }
      return null;
    }
    
    /**
     * Applies an edit to the row's record, fixes dependent values, and then undoes the whole
     * change if the row now matches another row.
     */
    public void setValueAt(Object aValue, int row, int column){
      //setta il valore definito a ROW/COLUMN
      try{
        if(recordsComandi != null && row < recordsComandi.length){
          ExternalCommandRecord record = recordsComandi[row];
          // The snapshot is taken before any field changes, so the rollback below restores every
          // field, including a corrected index.
          RecordUtility.copyRecord(record, recordSave);
          if(column == COL_DOMAIN){
            // After the domain changes, the record's group-index bounds are read again. An
            // out-of-range group index becomes the first existing group in range, or the minimum
            // when there is none.
            record.setApplication_domainE((aValue != null) ? ((EnumRecord)aValue).getEnum() : null);
            if(record.getGroupIndex().intValue() < record.getGroupIndexMin() || record.getGroupIndex().intValue() > record.getGroupIndexMax()){
              record.setGroupIndex(getGroupIndexMin(record.getGroupIndexMin(),record.getGroupIndexMax()));
              tableComandi.repaint();
            }
          }
          else if(column == COL_DIRECTION){
            record.setDirectionE((aValue != null) ? ((EnumRecord)aValue).getEnum() : null);
          }
          else if(column == COL_COMMAND){
            record.setCommandE((aValue != null) ? ((EnumRecord)aValue).getEnum() : null);
            // Same idea for the command: an index outside the record's new bounds is reset to the
            // minimum.
            if(record.getExIndex().intValue() < record.getExIndexMin() || record.getExIndex().intValue() > record.getExIndexMax()){
              record.setExIndex(record.getExIndexMin());
              tableComandi.repaint();
            }
          }
          else if(column == COL_INDEX || column == COL_GROUP_INDEX){
            // An empty string stores 0. Non-numeric text shows the translated number error and
            // leaves the field unchanged; "12" stores 12.
            try{
              int numero = 0;
              if(!Utility.isEmpty((String)aValue)){
                try{
                  numero = Integer.parseInt((String)aValue);
                }
                catch(NumberFormatException ex){
                  throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNumero"));
                }
              }
              if(column == COL_INDEX)
                record.setExIndex(numero);
              else if(column == COL_GROUP_INDEX)
                record.setGroupIndex(numero);
            }
            catch(Exception ex){
              HostMsg.showError(ex);
            }
          }
          
          //controlla che il comando non sia uguale agli altri, altrimenti ripristina
          try{
            // checkDataIsEqual runs against every other row. The first exception it throws shows
            // an error and restores the snapshot, so a duplicate is never kept.
            for(int i = 0; i < recordsComandi.length; i++){
              if(i != row)
                recordsComandi[i].checkDataIsEqual(record, ByMeLang.getInstance());
            }
          }
          catch(Exception ex){
            HostMsg.showError(ex);
            RecordUtility.copyRecord(recordSave, record);
            tableComandi.repaint();
          }
        }
      }
      catch(Exception ex){
        LOG.warning("ComandiTableModel.setValue() ERROR: " + ex.toString());
      }
    }
    
    /**
     * A null list gives zero rows. If the conversion throws, the error is logged and the previous
     * array and row count stay in place.
     */
    private void visualizzaComandi(List<? extends IGenericRecord> list)throws Exception {
      try{
        recordsComandi = (list != null) ? list.toArray(new ExternalCommandRecord[0]) : null;
        nrows = (recordsComandi != null) ? recordsComandi.length : 0;
      }
      catch(Exception ex){
        LOG.warning("ComandiTableModel.visualizzaComandi() ERROR: " + ex.toString());
      }
    }
    /**
     * Copies the edited rows back onto the loaded list, and onto the current record when it has
     * the same command index.
     */
    private void salvaComandi(List<? extends IGenericRecord> list, ExternalCommandRecord recordComando)throws Exception {
      //salva i comandi
      if(recordsComandi != null && list != null){
        int size = recordsComandi.length;
        // Nothing is saved when the two lists differ in length, since rows are paired by position.
        if(size == list.size()){
          for(int i = 0; i < size; i++){
            // Every row is validated before any copy, so a validation exception leaves the loaded
            // list untouched.
            getDbTable().validateRecord(recordsComandi[i], ByMeLang.getInstance());
          }
          for(int i = 0; i < size; i++){
            ExternalCommandRecord recComandoNew = recordsComandi[i];
            ExternalCommandRecord recComandoOld = (ExternalCommandRecord)list.get(i);
            // The group address is set from recSetup on each edited row before copying, so it is
            // saved together with the other fields.
            recComandoNew.setGroupAddress(recSetup);
            if(Utility.isEqual(recComandoNew.getCommand_index(), recComandoOld.getCommand_index()))
              RecordUtility.copy(recComandoNew, recComandoOld);
            // The record passed to readFields is updated too when its command index matches, which
            // keeps it in step with the list entry.
            if(recordComando != null){
              if(Utility.isEqual(recComandoNew.getCommand_index(), recordComando.getCommand_index()))
                RecordUtility.copy(recComandoNew, recordComando);
            }
          }
        }
      }
    }

    private void cleanNextCellEdit() {
      //next cell edit
      nextRow = -1;
      nextCol = -1;
    }
    /**
     * Tab moves one column right from DOMAIN..COMMAND up to INDEX. From GROUP_INDEX it goes to the
     * domain column of the next row, wrapping to row 0; with 3 rows, row 2 col 5 goes to row 0 col
     * 1. From the id column nothing is set.
     */
    private void setNextCellEdit(int row, int col) {
      //qual'e la successiva cella??
      nextRow = -1;
      nextCol = -1;
      if(row < 0 || col < 0)
        return;

      if(col >= COL_DOMAIN && col <= COL_INDEX){
        nextCol = col + 1;
        nextRow = row;
      }
      else if(col == COL_GROUP_INDEX){
        nextCol = COL_ID + 1;
        nextRow = row + 1;
        if(nextRow >= nrows){
          nextRow = 0;
        }
      }
    }
    /**
     * Same column, previous row, wrapping from the first row to the last; with 4 rows, row 0 goes
     * to row 3.
     */
    private void setUpCellEdit(int row, int col) {
      //cella precedente??
      nextRow = -1;
      nextCol = -1;
      if(row < 0 || col < 0)
        return;

      nextCol = col;
      nextRow = row - 1;
      if(nextRow < 0){
        nextRow = nrows - 1;
      }
    }
    /**
     * Same column, next row, wrapping from the last row back to row 0.
     */
    private void setDownCellEdit(int row, int col) {
      //cella successiva??
      nextRow = -1;
      nextCol = -1;
      if(row < 0 || col < 0)
        return;

      nextCol = col;
      nextRow = row + 1;
      if(nextRow >= nrows){
        nextRow = 0;
      }
    }
    private int getNextRow() {
      //riga successiva
      return nextRow;
    }
    private int getNextCol() {
      //colonna successiva
      return nextCol;
    }
    /**
     * Returns null when the row is outside the loaded array, which ComboCellEditor handles by
     * clearing its list.
     */
    private ExternalCommandRecord getRecord(int row){
      //record alla riga indicata
      if(recordsComandi != null && row >= 0 && row < recordsComandi.length)
        return recordsComandi[row];
      return null;
    }
  }

  //Komponent rysowania tabeli
  class TextTableCellRenderer implements TableCellRenderer{
    //Komponent jest uzywany w rysowaniu komorek tekstowych
    JPasswordField textFieldTmp = new JPasswordField();
    /**
     * The colours are captured when the renderer is created, in selectPanel; later colour changes
     * on the table are not picked up.
     */
    Color bg = tableComandi.getBackground();
    Color fg = tableComandi.getForeground();
    Color bgDis = tableComandi.getBackground();
    Color bgSel = tableComandi.getSelectionBackground();
    Color fgSel = tableComandi.getSelectionForeground();
    
    public TextTableCellRenderer(){
      //constructor
      textFieldTmp.setBorder(null);
      // With echo char 0 the password field shows its plain text, so it draws like a borderless
      // text cell.
      textFieldTmp.setEchoChar((char)0);
      textFieldTmp.setFont(tableComandi.getFont());
      // Read-only cells use the parent's background, which is the scroll pane viewport once the
      // table is added in jbInit.
      if(tableComandi.getParent() != null){
        bgDis = tableComandi.getParent().getBackground();
      }
    }
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
      //read cell
      textFieldTmp.setText(" " + value);
      if(!isSelected){
        // Unselected cells are shaded by editability, so the id column, or the whole table while
        // disabled, looks read-only.
        boolean edit = ((ComandiTableModel)table.getModel()).isCellEditable(row,column);
        textFieldTmp.setBackground((edit) ? bg : bgDis);
        textFieldTmp.setForeground(fg);
      }
      else{
        textFieldTmp.setBackground(bgSel);
        textFieldTmp.setForeground(fgSel);
      }
      return textFieldTmp;
    }
  }
  /**
   * Combo editor whose items depend on the row. One instance per column, so keySave caches the key
   * of the list last built for that column.
   */
  class ComboCellEditor extends DefaultCellEditor {
    //combo cell edit
    private HostComboBox myComboBox = null;
    private int keySave = -1;

    public ComboCellEditor(HostComboBox comboBox){
      super(comboBox);
      myComboBox = comboBox;
    }
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column){
      if(myComboBox != null && tableModelComandi != null){
        ExternalCommandRecord record = tableModelComandi.getRecord(row);
        int key = -1;
        if(record != null)
          key = (column == ComandiTableModel.COL_GROUP_INDEX) ? record.getApplication_domain() : record.getCommand();
        //ricarica la lista solo se la chiave e' cambiata
        if(keySave != key){
          if(column == ComandiTableModel.COL_GROUP_INDEX)
            visualizzaListaGruppi(myComboBox, record);
          else
            visualizzaListaIndici(myComboBox, record);
          keySave = key;
        }
        // The first item is selected before the cell value is applied, so the first item stays
        // selected if that value is not matched.
        if(myComboBox.getItemCount() > 0)
          myComboBox.setSelectedIndex(0);
        myComboBox.setSelectedItem(value);
        return myComboBox;
      }
      // Without a combo or model, it falls back to the standard editor built around the same
      // combo.
      return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
  }

  /**
   * When the groups panel exists and the minimum is above 0, only existing group indices in range
   * are listed. With range 1..16 and groups 2, 5 and 40, the list is 2, 5.
   */
  protected void visualizzaListaGruppi(HostComboBox combo, ExternalCommandRecord record){
    if(combo != null){
      combo.removeAllItems();
      if(record != null){
        if(panelGruppi != null && record.getGroupIndexMin() > 0){
          DbTable tblGruppi = panelGruppi.getDbTable();
          if(tblGruppi != null && tblGruppi.count() > 0){
            for(GroupDescriptionRecord recGroup : (List<GroupDescriptionRecord>)tblGruppi.getList()){
              if(recGroup.getGroupIndex().intValue() >= record.getGroupIndexMin() && recGroup.getGroupIndex().intValue() <= record.getGroupIndexMax()){
                combo.addElement(recGroup.getGroupIndex());
              }
            }
          }
        }
        else{
          // A minimum of 0 or no groups panel lists the whole range from minimum to maximum.
          combo.addElements(record.getGroupIndexMin(), record.getGroupIndexMax());
        }
      }
    }
  }
  /**
   * Returns the first existing group index, in list order, that lies in min..max, else min itself.
   * With range 1..16 and groups 40, 5, 2 it gives 5; with no match it gives 1.
   */
  private int getGroupIndexMin(int min, int max)throws Exception {
    //gimme min group index
    int groupIndex = min;
    if(panelGruppi != null && min > 0){
      DbTable tblGruppi = panelGruppi.getDbTable();
      if(tblGruppi != null && tblGruppi.count() > 0){
        for(GroupDescriptionRecord recGroup : (List<GroupDescriptionRecord>)tblGruppi.getList()){
          if(recGroup.getGroupIndex().intValue() >= min && recGroup.getGroupIndex().intValue() <= max){
            groupIndex = recGroup.getGroupIndex();
            break;
          }
        }
      }
    }
    return groupIndex;
  }
  /**
   * The index list is always the full range from the record's minimum to its maximum.
   */
  protected void visualizzaListaIndici(HostComboBox combo, ExternalCommandRecord record){
    if(combo != null){
      combo.removeAllItems();
      if(record != null){
        combo.addElements(record.getExIndexMin(), record.getExIndexMax());
      }
    }
    
  }

  /**
   * Runs after jbInit, so enableTable starts from the table's initial enabled state.
   */
  private void myjbInit()throws Exception {
    enableTable = tableComandi.isEnabled();
  }

  /**
   * Hides buttons 5, 13 and 14 and puts a custom insert button at position 5.
   */
  protected void initPanel() throws Exception {
    mainPanel.setRecordBarraStato(true);
    mainPanel.hasButton(5, false);
    mainPanel.hasButton(13, false);
    mainPanel.hasButton(14, false);
    // The handler is passed by its method name, so renaming nuovoComando means changing this
    // string too.
    mainPanel.addToolbarButton("Insert.gif", ByMeLang.getInstance().getTranslation("HintButtonInserisci"), this, "nuovoComando", false, 5);

    //combo
    insIntoComboBox(FieldUI.DOMAIN, comboDomain);
    insIntoComboBox(FieldUI.DIRECTION, comboDirection);
    insIntoComboBox(FieldUI.COMMAND, comboCommand);
    // The groups tab is selected and its table loaded before this panel is used.
    frmModulo.selectedTab(panelGruppi.getIndexPanel(), panelGruppi);
    panelGruppi.selectTable();
  }

  /**
   * Each call builds a new model from the duplicate list, then reattaches widths, renderers and
   * editors, which are bound to the new column model.
   */
  public void selectPanel(IGenericQuery query)throws Exception {
    //pannello selezionato
    tableModelComandi = new ComandiTableModel();
    tableComandi.setModel(tableModelComandi);
    // The table shows and edits the records from getListDuplicate; readFields later copies them
    // into getList.
    tableModelComandi.visualizzaComandi(getDbTable().getListDuplicate());
    //column width
    TableColumnModel columnModel = tableComandi.getColumnModel();
    columnModel.getColumn(ComandiTableModel.COL_ID).setPreferredWidth(30); 
    columnModel.getColumn(ComandiTableModel.COL_DOMAIN).setPreferredWidth(90); 
    columnModel.getColumn(ComandiTableModel.COL_DIRECTION).setPreferredWidth(50); 
    columnModel.getColumn(ComandiTableModel.COL_COMMAND).setPreferredWidth(160); 
    columnModel.getColumn(ComandiTableModel.COL_INDEX).setPreferredWidth(40);
    columnModel.getColumn(ComandiTableModel.COL_GROUP_INDEX).setPreferredWidth(60);
    // One renderer per class covers all columns, since getColumnClass returns only String or
    // EnumRecord.
    tableComandi.setDefaultRenderer(String.class, new TextTableCellRenderer());
    tableComandi.setDefaultRenderer(EnumRecord.class, new TextTableCellRenderer());
    //combo
    comboDomain.addKeyListener(new KeyListener(){
      public void keyTyped(KeyEvent e){
      }
      public void keyPressed(KeyEvent e){
        setNewCellEdit(e.getKeyCode(), !comboDomain.isPopupVisible());
      }
      public void keyReleased(KeyEvent e){
        if(enableTable && !comboDomain.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)){
          editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
          selectCurrentRow();
        }
      }
    });
    // The three enum columns use plain editors, since their items never change.
    columnModel.getColumn(ComandiTableModel.COL_DOMAIN).setCellEditor(new DefaultCellEditor(comboDomain));
    comboDirection.addKeyListener(new KeyListener(){
      public void keyTyped(KeyEvent e){
      }
      public void keyPressed(KeyEvent e){
        setNewCellEdit(e.getKeyCode(), !comboDirection.isPopupVisible());
      }
      public void keyReleased(KeyEvent e){
        if(enableTable && !comboDirection.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)){
          editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
          selectCurrentRow();
        }
      }
    });
    columnModel.getColumn(ComandiTableModel.COL_DIRECTION).setCellEditor(new DefaultCellEditor(comboDirection));
    comboCommand.addKeyListener(new KeyListener(){
      public void keyTyped(KeyEvent e){
      }
      public void keyPressed(KeyEvent e){
        setNewCellEdit(e.getKeyCode(), !comboCommand.isPopupVisible());
      }
      public void keyReleased(KeyEvent e){
        if(enableTable && !comboCommand.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)){
          editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
          selectCurrentRow();
        }
      }
    });
    columnModel.getColumn(ComandiTableModel.COL_COMMAND).setCellEditor(new DefaultCellEditor(comboCommand));
    //combo
    comboIndice.addKeyListener(new KeyListener(){
      public void keyTyped(KeyEvent e){
      }
      public void keyPressed(KeyEvent e){
        setNewCellEdit(e.getKeyCode(), !comboIndice.isPopupVisible());
      }
      public void keyReleased(KeyEvent e){
        if(enableTable && !comboIndice.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)){
          editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
          selectCurrentRow();
        }
      }
    });
    // The index and group-index columns use ComboCellEditor, because their items depend on the
    // row's command or domain.
    columnModel.getColumn(ComandiTableModel.COL_INDEX).setCellEditor(new ComboCellEditor(comboIndice));
    comboGruppo.addKeyListener(new KeyListener(){
      public void keyTyped(KeyEvent e){
      }
      public void keyPressed(KeyEvent e){
        setNewCellEdit(e.getKeyCode(), !comboGruppo.isPopupVisible());
      }
      public void keyReleased(KeyEvent e){
        if(enableTable && !comboGruppo.isPopupVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)){
          editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
          selectCurrentRow();
        }
      }
    });
    columnModel.getColumn(ComandiTableModel.COL_GROUP_INDEX).setCellEditor(new ComboCellEditor(comboGruppo));
    
    // Loaded by the same central-unit id as the query, for salvaComandi to use when saving.
    recSetup = new SetupTable().dbSelectById(getCurrentIdCentrale());
  }
  
  /**
   * Replaces the list for the field with one EnumRecord per enum constant, in declaration order; a
   * null array leaves it empty.
   */
  private void createEnumList(FieldUI field, Enum enumList[]){
    //crea un enum list??
    List<EnumRecord> list = getListField(field);
    if(list != null){
      list.clear();
      if(enumList != null){
        for(Enum e : enumList)
          list.add(new EnumRecord(e, field.getLabelPref()));
      }
    }
  }
  /**
   * Maps each FieldUI to its list; the switch covers every constant, so the result is not null.
   */
  private List<EnumRecord> getListField(FieldUI field){
    List<EnumRecord> list = null;
    switch(field){
      case DOMAIN:
        list = listDomain;
        break;
      case DIRECTION:
        list = listDirection;
        break;
      case COMMAND:
        list = listCommand;
        break;
    }
    return list;
  }

  /**
   * The combo's items are the shared EnumRecord objects, so selecting a cell value finds the same
   * instance.
   */
  protected void insIntoComboBox(FieldUI field, JComboBox combo)throws Exception {
    if(combo != null){
      combo.removeAllItems();
      List<EnumRecord> list = getListField(field);
      if(list != null){
        for(EnumRecord rec : list)
          combo.addItem(rec);
      }
    }
  }
  /**
   * Finds the EnumRecord by compareTo against the field's own list, which holds the same enum
   * type. Returns null for a null value or when there is no match.
   */
  private EnumRecord getEnumRecord(FieldUI field, Enum enumValue){
    EnumRecord enumRecord = null;
    List<EnumRecord> list = getListField(field);
    if(list != null && enumValue != null){
      for(EnumRecord rec : list){
        if(enumValue.compareTo(rec.getEnum()) == 0){
          enumRecord = rec;
          break;
        }
      }
    }
    return enumRecord;
  }
  /**
   * The target is always cleared first. Tab sets it while editing, and the arrow keys set it only
   * when upDown is true, meaning the table itself or a combo with its popup closed.
   */
  private void setNewCellEdit(int keyCode, boolean upDown){
    //dove va la cella ora??? 0_0
    tableModelComandi.cleanNextCellEdit();
    if(tableComandi.isEditing()){
      if(keyCode == KeyEvent.VK_TAB)
        tableModelComandi.setNextCellEdit(tableComandi.getEditingRow(), tableComandi.getEditingColumn());
      else if(upDown && keyCode == KeyEvent.VK_UP)
        tableModelComandi.setUpCellEdit(tableComandi.getEditingRow(), tableComandi.getEditingColumn());
      else if(upDown && keyCode == KeyEvent.VK_DOWN)
        tableModelComandi.setDownCellEdit(tableComandi.getEditingRow(), tableComandi.getEditingColumn());
    }
  }


  /**
   * On undo, any open editor is removed and the model is reloaded from the duplicate list,
   * dropping unsaved edits. Otherwise the table's current index is selected.
   */
  public void writeFields(IGenericRecord record) throws Exception {
    //scrivi i campi
    if(mainPanel.isPanelUndo()){
      if(tableModelComandi != null){
        if(tableComandi.isEditing()){
          tableComandi.removeEditor();
        }
        tableModelComandi.visualizzaComandi(getDbTable().getListDuplicate());
        tableComandi.updateUI();
      }
    }
    else if(record != null){
      int nrow = getDbTable().getIndex();
      // An index of -1 for no current record is raised to 0, so the first row is selected.
      nrow = Math.max(nrow, 0);
      tableComandi.setRowSelectionInterval(nrow, nrow);
    }
  }
  /**
   * A pending combo choice is written through setValueAt before the editor is removed, because
   * removing the editor alone drops it.
   */
  public void readFields(IGenericRecord record)throws Exception {
    //leggi i campi
    if(tableComandi.isEditing()){
      int row = tableComandi.getEditingRow();
      int col = tableComandi.getEditingColumn();
      Component comp = tableComandi.getEditorComponent();
      if(row >= 0 && col >= 0 && comp != null && comp instanceof JComboBox){
        Object value = ((JComboBox)comp).getSelectedItem();
        tableComandi.setValueAt(value, row, col);
      }
      tableComandi.removeEditor();
    }

    if(tableModelComandi != null){
      // Validation failures in salvaComandi propagate from here, so the caller sees them before
      // anything is copied.
      tableModelComandi.salvaComandi(getDbTable().getList(), (ExternalCommandRecord)record);
    }
  }
  /**
   * Writes every record of the list, not only the one passed, since readFields may have changed
   * any row.
   */
  public void afterUpdate(IGenericRecord record)throws Exception {
    //dopo update
    for(IGenericRecord rec : (List<IGenericRecord>)getDbTable().getList()){
      getDbTable().dbUpdate(rec);
    }
  }
  /**
   * Reloads the model so the deleted command no longer shows.
   */
  public void afterDelete(IGenericRecord record)throws Exception {
    //dopo delete
    tableModelComandi.visualizzaComandi(getDbTable().getListDuplicate());
    tableComandi.updateUI();
  }

  /**
   * updateUI repaints the table so the renderer's shading follows the new state.
   */
  public void enableFields(boolean set) throws Exception {
    //abilita disabilita i campi bro!
    enableTable = set;
    tableComandi.updateUI();
  }

  public boolean help(){
    return true;
  }

  /**
   * A click opens the editor on the clicked cell only while the table is enabled; any error is
   * only logged.
   */
  void tableComandi_mouseClicked(MouseEvent e){
    //click sul row table
    try{
      if(enableTable){
        editCell(tableComandi.rowAtPoint(e.getPoint()), tableComandi.columnAtPoint(e.getPoint()));
      }
    }
    catch(Exception ex){
      LOG.warning("ERROR tableComandi_mouseClicked: " + ex.toString());
    } 
  }
  /**
   * Column 0 and negative rows are ignored. Focus goes to the editor component so later keys reach
   * the combo, and the row is selected to match the edited cell.
   */
  private void editCell(int row, int col){
    //edit row,col
    if(row >= 0 && col >= 1 && tableComandi.editCellAt(row, col)){
      Component comp = tableComandi.getEditorComponent();
      if(comp != null){
        comp.requestFocus();
        comp.repaint();
      }
      if(tableComandi.getSelectedRow() != row){
        tableComandi.setRowSelectionInterval(row, row);
      }
    }
  }
  /**
   * Sends the selected row and the enabled flag to the main panel; no selection does nothing.
   */
  private void selectCurrentRow(){
    //leggi dati
    try{
      int nrow = tableComandi.getSelectedRow();
      if(nrow >= 0)
        mainPanel.writeFields(nrow, enableTable);
    }
    catch(Exception exc){
      HostMsg.showError(exc);
    } 
  }
  /**
   * Runs on key release, after the key press has moved the selection, so the main panel gets the
   * new row before the editor opens at the stored target.
   */
  void tableComandi_keyReleased(KeyEvent e){
    //keyboard
    if(e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN){
      selectCurrentRow();
      if(enableTable)
        editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
    }
  }
  void tableComandi_mouseReleased(MouseEvent e){
    //mouse
    selectCurrentRow();
  }

  /**
   * Checks the record limit, then fills a new record through a modal dialog; nothing is inserted
   * unless the dialog reports OK.
   */
  public void nuovoComando(){
    //nuovo comando...
    try{
      mainPanel.checkMaxRecords();
      ExternalCommandRecord newRecord = (ExternalCommandRecord)mainPanel.createRecord();
      DlgNuovoComandoEsterno dlg = new DlgNuovoComandoEsterno(frmModulo, this, newRecord, getDbTable());
      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);
      if(dlg.isOkNuovoComando()){
        try{
          //START TRANSACTION
          Utils.findDBFactory().getDefaultDao().startTransaction();
          //controlli su EDIT
          checkEdit(newRecord);
          // The edit checks, beforeInsert and the insert all run inside the transaction; any
          // failure skips commit, and endTransaction in the finally block always runs.
          beforeInsert(newRecord);
          mainPanel.dbInsertRecord(newRecord);
          Utils.findDBFactory().getDefaultDao().commit();
        } finally {
          //END TRANSACTION
          Utils.findDBFactory().getDefaultDao().endTransaction();
        }
        
        //ordino per indice il nuovo comando
        getDbTable().sortByCommandIndex();

        // After sorting by command index, the model is rebuilt so the new row appears in its
        // place.
        tableModelComandi.visualizzaComandi(getDbTable().getListDuplicate());
        tableComandi.updateUI();
        //seleziona il comando inserito...
        mainPanel.setTableCurrentRecord(newRecord);
        // The new record is made current and written out, which selects its row through
        // writeFields.
        mainPanel.writeFields(newRecord);
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }
  
  /**
   * Prints the header of the report: the unit title, then the site description, customer name,
   * address, e-mail and notes, each only when not empty.
   */
  public void reportTitle(HostPrint print, IGenericRecord record, FrmModulo frmModulo, String descrImpianto){
    //stampa
    ByMeCentraleRecord recCentrale = (ByMeCentraleRecord)record;
    try{
      Impianto recImpianto = new ImpiantoTable().dbSelectById(recCentrale.getIdImpianto());
      Cliente cliente = recImpianto.getCustomer();
      String recDescrizione = recImpianto.getDescrizione();
      String recCliente = (cliente != null) ? cliente.getSurname() + " " + cliente.getName() : null;
      String recIndirizzo = (cliente != null) ? cliente.getAddress() : null;
      String recEmail = (cliente != null) ? cliente.getMail() : null;
      String recNote = recImpianto.getNote();
      //intestazione
      print.prall('=');
      print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam", new Object[]{recCentrale.getDescCentrale()}));
      print.prall('=');
      print.nl();
      // The site description is compared without a null check.
      if(!recDescrizione.equals("")){
        print.pr(ByMeLang.getInstance().getTranslation("LabDescrImpianto") + ": ");
        print.prnl(recDescrizione);
        print.nl();
      }
      if(recCliente != null && !recCliente.equals("")){
        print.pr(ByMeLang.getInstance().getTranslation("HintCliente") + ": ");
        print.prnl(recCliente);
      }
      if(recIndirizzo != null && !recIndirizzo.equals("")){
        print.pr(ByMeLang.getInstance().getTranslation("LabIndirizzo") + ": ");
        print.prnl(recIndirizzo);
      }
      if(recEmail != null && !recEmail.equals("")){
        print.pr(ByMeLang.getInstance().getTranslation("LabEmail") + ": ");
        print.prnl(recEmail);
      }
      print.nl();
      if(recNote != null && !recNote.equals("")){
        print.pr(ByMeLang.getInstance().getTranslation("LabNote") + ": ");
        print.pr(recNote);
      }
    }
    catch(Exception e){
      e.printStackTrace();
    }
    // The closing rules and section title are printed even when reading the site failed above.
    print.nl();
    print.nl();
    print.prall('=');
    print.nl();
    print.nl();
    print.prun(ByMeLang.getInstance().getTranslation("TabComandiEsterni"));
    print.nl();
  }
  /**
   * Prints one command as an indented block: the command index in brackets, then six labelled
   * lines. Nothing is printed for a null record.
   */
  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo, DbTable tbl1) throws Exception {
    //stampa
    ExternalCommandRecord recExternalCommand = (ExternalCommandRecord)record;
    if(recExternalCommand != null){
      // Label positions 0 to 5 match the prlabel calls below.
      print.setLabels(new String[]{
        ByMeLang.getInstance().getTranslation("ColDomain") + ": ",
        ByMeLang.getInstance().getTranslation("ColDirection") + ": ",
        ByMeLang.getInstance().getTranslation("ColCommand") + ": ",
        ByMeLang.getInstance().getTranslation("ColIndex") + ": ",
        ByMeLang.getInstance().getTranslation("ColGroupIndexCommand") + ": ",
        ByMeLang.getInstance().getTranslation("ColAddr") + ": "});
      print.tab(5);
      print.pr("[" + recExternalCommand.getCommand_index() + "]");
      print.tab(10);
      print.prlabel(0);
      // The numeric value is printed first, followed by the translated label when the enum is
      // found.
      print.pr(recExternalCommand.getApplication_domain().intValue());
      EnumRecord enumRecord = getEnumRecord(FieldUI.DOMAIN, recExternalCommand.getApplication_domainE());
      if(enumRecord != null)
        print.pr(" - " + enumRecord.toString());
      print.nl();
      print.tab(10);
      print.prlabel(1);
      print.pr(recExternalCommand.getDirection().intValue());
      enumRecord = getEnumRecord(FieldUI.DIRECTION, recExternalCommand.getDirectionE());
      if(enumRecord != null)
        print.pr(" - " + enumRecord.toString());
      print.nl();
      print.tab(10);
      print.prlabel(2);
      print.pr(recExternalCommand.getCommand().intValue());
      enumRecord = getEnumRecord(FieldUI.COMMAND, recExternalCommand.getCommandE());
      if(enumRecord != null)
        print.pr(" - " + enumRecord.toString());
      print.nl();
      print.tab(10);
      print.prlabel(3);
      print.prnl(recExternalCommand.getExIndex().intValue());
      print.tab(10);
      print.prlabel(4);
      print.prnl(recExternalCommand.getGroupIndex().intValue());
      print.tab(10);
      print.prlabel(5);
      // The group address is printed in hexadecimal with a 0x prefix.
      print.prnl("0x" + Utility.intToHex(recExternalCommand.getGroupAddress().intValue()));
      print.nl();
    }
  }
}
