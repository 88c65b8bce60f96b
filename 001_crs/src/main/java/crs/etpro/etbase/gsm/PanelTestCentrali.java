/*
 * Shows the control units of the current communicator's home system in a read-only table and lets
 * the user pick one and open its command or status dialog. getQuery filters by the system of the
 * record selected in the GSM panel, and selectPanel then wraps the loaded list in a TestTableModel
 * and sets column widths and renderers. Clicks and up/down keys push the selected row to
 * mainPanel.writeFields, and writeFields moves the selection back when a record is shown. A double
 * click opens the command dialog for the record that mainPanel now holds, and both dialogs switch
 * to the control-unit device tab first.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.record.CentraliRecord;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.table.CentraliTable;
import crs.etpro.etbase.sistemi.table.DbTable;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelTestCentrali extends PanelDbDetail {

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane scrollPaneTest = new JScrollPane();
  HostJTable tableTest = new HostJTable();
  /**
   * Replaced with a new model on every selectPanel call.
   */
  TestTableModel tableModel = null;

  /**
   * Set in initialize from panel 0; its current record decides which system getQuery loads.
   */
  private PanelDb panelGsm = null;
  /**
   * Panel 18 of the module; the dialogs select its tab and receive its detail panel.
   */
  private PanelDb panelDispCentrali = null;

  //----------------------------------------------------------------------------
  protected DbTable createDbTable() {
    return( new CentraliTable() );
  }

  //----------------------------------------------------------------------------
  public CentraliTable  getDbTable() {
    return( (CentraliTable)super.getDbTable() );
  }

  //---------------------------------------------------------------------------
  public void initialize() {
    // The panel lookups come before jbInit and initPanel. Any exception during setup is printed
    // and swallowed, which leaves the panel partly built.
    panelGsm = frmModulo.getPanelDb(0);
    panelDispCentrali = frmModulo.getPanelDb(18);

    try {
      jbInit();
      myjbInit();
      initPanel();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  //---------------------------------------------------------------------------
  void jbInit() throws Exception {

    this.setLayout( borderLayout1 );
    this.setSize( new Dimension(400, 250) );
    panelDati2.setLayout( gridBagLayout2 );
    // Two key listeners are added: key release syncs the selection on up/down, and key press goes
    // to panelDetail_keyPressed.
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
    this.add( panelDati2, BorderLayout.CENTER );
    panelDati2.add( scrollPaneTest,
                    new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0) );
    scrollPaneTest.getViewport().add( tableTest, null );
    // 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row is selected and getSelectedRow
    // names that row.
    tableTest.setSelectionMode(0);
    tableTest.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        tableTest_mouseReleased(e);
      }
    });

  }

  /**
   * Empty marker type. getColumnClass returns it for the area, line and unit columns, so the
   * renderer registered for it draws them.
   */
  class DatiConfigColumn {
    public DatiConfigColumn() {}
  }

  //===============================================================
  class TestTableModel extends DefaultTableModel {

    private static final int COL_INDICE  = 0;
    private static final int COL_DESCR   = 1;
    private static final int COL_AREA    = 2;
    private static final int COL_LINEA   = 3;
    private static final int COL_CENTRALE = 4;

    private List<CentraliRecord> listTest = null;

    /**
     * The row count is fixed when the model is built; getRowCount does not see later changes to
     * the list's size.
     */
    private int  nrows = 0;

    //---------------------------------------------------------------------------
    public TestTableModel(List<CentraliRecord> list) {
      // DefaultTableModel starts with no data; the overrides below supply every count and value.
      super();
      listTest = list;
      nrows    = listTest != null ? listTest.size() : 0;
    }

    //---------------------------------------------------------------------------
    public int getColumnCount() {
      return( 5 );
    }

    //---------------------------------------------------------------------------
    public int getRowCount() {
      return( nrows );
    }

    //---------------------------------------------------------------------------
    public String getColumnName(int column) {
      if( column == COL_DESCR ) return( GsmLang.getInstance().getTranslation("LabDescCentrale")  );
      if( column == COL_AREA ) return( GsmLang.getInstance().getTranslation("LabArea")          );
      if( column == COL_LINEA ) return( GsmLang.getInstance().getTranslation("LabLinea")         );
      if( column == COL_CENTRALE ) return( GsmLang.getInstance().getTranslation("ColIDCentrale")   );
      // Column 0 and any unknown column get an empty header.
      return( "" );
    }

    //---------------------------------------------------------------------------
    public Class getColumnClass(int column) {
      if( column == COL_INDICE ) return( Integer.class );
      if( column == COL_DESCR ) return( String.class );
      // Every column from 2 up, known or not, uses the marker class.
      return( DatiConfigColumn.class );
    }

    //---------------------------------------------------------------------------
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return( false );
    }

    //---------------------------------------------------------------------------
    public Object getValueAt(int row, int col) {
      try {
        // A null list or a row beyond the list reads as null.
        if( listTest == null || row >= listTest.size() ) {
          return( null );
        }

        CentraliRecord record = listTest.get(row);
        if( col == COL_INDICE ) {
          // The index is returned as an Integer so that the button renderer, registered for
          // Integer, draws it.
          return( new Integer(record.getIndice().intValue()) );
        }
        if( col == COL_DESCR ) {
          return( record.getDescCentrale() );
        }

        if( col == COL_AREA ) {
          // Area, line and unit are returned as strings because the text-field renderer casts the
          // value to String.
          return( String.valueOf(record.getArea()) );
        }
        if( col == COL_LINEA ) {
          return( String.valueOf(record.getLinea()) );
        }
        if( col == COL_CENTRALE ) {
          return( String.valueOf(record.getCentrale()) );
        }

        return( null );
      }
      catch( Exception ex ) {
        // Any exception while reading a record is logged, and the cell shows null.
        LOG.warning("TestTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
      }

      return( null );
    }
  }

  //===================================================================
  class ButtonTableCellRenderer implements TableCellRenderer {
    /**
     * One button is reused for every index cell; only its text changes per call.
     */
    JButton buttonTmp = new JButton();

    public ButtonTableCellRenderer() {
      // The background is copied from the table's parent, if any, when the renderer is created.
      // After jbInit that parent is the scroll pane's viewport.
      if( tableTest.getParent() != null ) buttonTmp.setBackground(tableTest.getParent().getBackground());
      buttonTmp.setMargin( new Insets(0, 0, 0, 0) );
      buttonTmp.setFocusPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected
                                                   ,boolean hasFocus, int row, int column) {
      // The value must be an Integer or null; null shows an empty button.
      buttonTmp.setText( value != null ? ((Integer)value).toString() : "" );
      return( buttonTmp );
    }
  }

  //===================================================================
  class DatiConfigTableCellRenderer implements TableCellRenderer {
    /**
     * Used only for display: with echo char 0 the field shows its text as typed.
     */
    JPasswordField textFieldTmp = new JPasswordField();
    /**
     * Colours are read from the table once, when the renderer is created.
     */
    Color bg    = tableTest.getBackground();
    Color fg    = tableTest.getForeground();
    Color bgSel = tableTest.getSelectionBackground();
    Color fgSel = tableTest.getSelectionForeground();

    public DatiConfigTableCellRenderer() {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar((char)0);
      textFieldTmp.setFont( tableTest.getFont() );
      textFieldTmp.setHorizontalAlignment(JTextField.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected
                                                   ,boolean hasFocus, int row, int column) {
      textFieldTmp.setText((String)value);
      textFieldTmp.setBackground(isSelected ? bgSel : bg);
      textFieldTmp.setForeground(isSelected ? fgSel : fg);
      return( textFieldTmp );
    }
  }

  //-------------------------------------------------------------------------
  void myjbInit() throws Exception {
  }

  //-------------------------------------------------------------------------
  private void initPanel() {
    // Buttons 4, 5, 6, 9, 10, 11, 13 and 14 are turned off, and 16 and 17 are turned on.
    mainPanel.hasButton(5, false);
    mainPanel.hasButton(6, false);
    mainPanel.hasButton(4, false);
    mainPanel.hasButton(9, false);
    mainPanel.hasButton(10, false);
    mainPanel.hasButton(11, false);
    mainPanel.hasButton(14, false);
    mainPanel.hasButton(13, false);
    mainPanel.hasButton(16, true);
    mainPanel.hasButton(17, true);
  }

  //-------------------------------------------------------------------------
  public IGenericQuery getQuery() {
    ComunicatoreRecord recComunicatore = panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null;
    SistemaADomesticaRecord recSistema = recComunicatore != null ? recComunicatore.getSistemaADomesticaRecord() : null;
    // With no GSM panel, no current communicator or no home system, -1 is passed as the system id.
    return( getDbTable().getQueryForUI(recSistema != null ? recSistema.getIdSistemaADomestica().intValue() : -1) );
  }

  //-------------------------------------------------------------------------
  public void selectPanel(IGenericQuery query) throws Exception {
    // The query argument is not read; the model wraps the table's already loaded list.
    tableModel = new TestTableModel(getDbTable().getList());
    tableTest.setModel(tableModel);
    // Widths are set again on each call because setting a new model rebuilds the table's columns.
    // The index column is fixed at 25 pixels.
    TableColumnModel columnModel = tableTest.getColumnModel();
    columnModel.getColumn(TestTableModel.COL_INDICE).setPreferredWidth(25);
    columnModel.getColumn(TestTableModel.COL_INDICE).setMinWidth(25);
    columnModel.getColumn(TestTableModel.COL_INDICE).setMaxWidth(25);
    columnModel.getColumn(TestTableModel.COL_DESCR).setPreferredWidth(330);
    columnModel.getColumn(TestTableModel.COL_AREA).setPreferredWidth(40);
    columnModel.getColumn(TestTableModel.COL_LINEA).setPreferredWidth(40);
    columnModel.getColumn(TestTableModel.COL_CENTRALE).setPreferredWidth(40);
    // Renderers are chosen by column class: Integer for the index button, and DatiConfigColumn for
    // area, line and unit.
    tableTest.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
    tableTest.setDefaultRenderer(DatiConfigColumn.class, new DatiConfigTableCellRenderer());
  }

  //-------------------------------------------------------------------------
  public void writeFields(IGenericRecord record) throws Exception {
    if( record != null ) {
      int nrow = getDbTable().getIndex();
      // A negative table index, such as -1, selects row 0.
      nrow = Math.max(nrow, 0);  // Se il record c'è imposta un indice valido
      tableTest.setRowSelectionInterval(nrow, nrow);
    }
  }

  //---------------------------------------------------------------------------
  void tableTest_mouseReleased(MouseEvent e) {
    try {
      int nrow = tableTest.getSelectedRow();
      // The row is written to mainPanel before the double-click check, so comandaDispositivo gets
      // the clicked record.
      if( nrow >= 0 ) mainPanel.writeFields(nrow);
      // Exceptions from the command dialog also land in this catch and are only logged.
      if (e.getClickCount() == 2)
        comandaDispositivo(mainPanel.getCurrentRecord());
    }
    catch( Exception ex ) {
      LOG.warning("ERROR tableTest_mouseReleased: "+ex.toString());
    }
  }

  //---------------------------------------------------------------------------
  void tableTest_keyReleased(KeyEvent e) {
    // Only the up and down keys change the shown record; other keys are ignored here.
    if( e.getKeyCode() == KeyEvent.VK_DOWN
    ||  e.getKeyCode() == KeyEvent.VK_UP    ) {
      try {
        int nrow = tableTest.getSelectedRow();
        if( nrow >= 0 ) mainPanel.writeFields(nrow);
      }
      catch( Exception ex ) {
        LOG.warning("ERROR tableTest_keyReleased(): "+ex.toString());
      }
    }
  }

  //-------------------------------------------------------------------------
  public void statoDispositivo(IGenericRecord record) {
    try {
      // The tab switch comes first, so the dialog opens over the control-unit device panel; errors
      // are shown to the user.
      frmModulo.selectedTab(panelDispCentrali.getIndexPanel(), panelDispCentrali);
      DlgStatoCentrale dlg = new DlgStatoCentrale(frmModulo, (CentraliRecord)record,
                                                  panelDispCentrali.getPanelDbDetail());
      FrmModulo.centerWindow(dlg);
      // A modal dialog: setVisible blocks until it is closed.
      dlg.setModal(true);
      dlg.setVisible(true);
    }
    catch( Exception ex ) {
      HostMsg.showError(ex);
    }
  }

  //-------------------------------------------------------------------------
  public void comandaDispositivo(IGenericRecord record) {
    // Unlike statoDispositivo, there is no catch here, so exceptions reach the caller; record must
    // be a CentraliRecord.
    frmModulo.selectedTab(panelDispCentrali.getIndexPanel(), panelDispCentrali);
    DlgComandaCentrale dlg = new DlgComandaCentrale(frmModulo, (CentraliRecord)record,
                                                    panelDispCentrali.getPanelDbDetail());
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  public boolean  help() {
    return( true );
  }


}
