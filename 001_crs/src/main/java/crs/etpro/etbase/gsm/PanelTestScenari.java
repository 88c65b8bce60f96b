/*
 * Shows ScenariRecord rows in a read-only seven-column table tied to the record selected in the
 * panel that frmModulo holds at index 0. getQuery builds the query from that record's
 * SistemaADomesticaRecord id. selectPanel then wraps the ScenariTable's list in a TestTableModel
 * and sets column widths and renderers. Choosing a row by mouse or by the up and down arrows
 * passes the row to mainPanel.writeFields, and writeFields here selects the row at the table's
 * index. A double click switches to the panel at index 20 and opens a modal DlgComandaScenario.
 * initialize must run first, because it fetches both panels and builds the UI.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.ScenariRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ScenariTable;
import crs.etpro.etbase.sistemi.ui.HostJTable;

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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelTestScenari extends PanelDbDetail {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane scrollPaneTest = new JScrollPane();
  HostJTable tableTest = new HostJTable();

  TestTableModel tableModel = null;

  /**
   * Both stay null until initialize fetches them from frmModulo at indexes 0 and 20; getQuery
   * copes with a null panelGsm, but comandaDispositivo uses panelDispScenari directly.
   */
  private PanelDb panelGsm = null, panelDispScenari = null;

  @Override
  protected DbTable createDbTable() {
    return new ScenariTable();
  }

  @Override
  public ScenariTable getDbTable() {
    // The cast relies on createDbTable supplying a ScenariTable.
    return (ScenariTable)super.getDbTable();
  }

  public void initialize () {
    this.panelGsm = frmModulo.getPanelDb(0);
    this.panelDispScenari = frmModulo.getPanelDb(20);
    try {
      // jbInit builds and wires the components, myjbInit has no body, and initPanel sets
      // mainPanel's buttons; an exception is only printed, so the panel can be left half built.
      jbInit();
      myjbInit();
      initPanel();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(400, 250));
    panelDati2.setLayout(gridBagLayout2);
    // Two key listeners are attached: this release handler keeps mainPanel in step with arrow-key
    // moves, and the next one forwards presses to panelDetail_keyPressed.
    tableTest.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        tableTest_keyReleased(e);
      }
    });
    tableTest.setRowHeight(20);
    tableTest.addKeyListener(new KeyAdapter()   {
      @Override
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });

    this.add(panelDati2, BorderLayout.CENTER);
    // Spanning two grid columns with weights 1.0 and fill BOTH makes the scroll pane take the
    // whole panel.
    panelDati2.add(scrollPaneTest,            new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0,
                                   GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    scrollPaneTest.getViewport().add(tableTest, null);
    // Single selection makes getSelectedRow name the one row that the handlers pass to
    // writeFields.
    tableTest.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableTest.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseReleased(MouseEvent e) {
        tableTest_mouseReleased(e);
      }
    });
  }

  /**
   * Empty marker type, used only as the column class of the centrale and scenario-id columns so
   * that setDefaultRenderer can map those two columns to DatiConfigTableCellRenderer.
   */
  class DatiConfigColumn
  {
    public DatiConfigColumn() {
    }
  }

  /**
   * Read-only model over a list of ScenariRecord, one row per record; it stores the list, not
   * copies of its values.
   */
  class TestTableModel extends DefaultTableModel
  {
    private static final int COL_INDICE = 0;
    private static final int COL_DESCR = 1;
    private static final int COL_VOCALE = 2;
    private static final int COL_SMS_PRED = 3;
    private static final int COL_SMS_UTENTE = 4;
    private static final int COL_CENTRALE = 5;
    private static final int COL_NSCENARIO = 6;

    private List<ScenariRecord> listTest;
    /**
     * The row count is fixed at construction: a null list gives zero rows, and if the list later
     * shrinks, getValueAt returns null for rows past its size.
     */
    private int nrows = 0;

    public TestTableModel(List<ScenariRecord> listTest) {
      this.listTest = listTest;
      this.nrows = this.listTest != null ? this.listTest.size() : 0;
    }

    @Override
    public int getColumnCount () {
      return 7;
    }

    @Override
    public int getRowCount() {
      return nrows;
    }

    @Override
    public String getColumnName(int column) {
      // The index column (COL_INDICE) and any unknown column fall through to an empty header.
      if(column == COL_DESCR)
        return GsmLang.getInstance().getTranslation("LabDescScenario");
      else if(column == COL_VOCALE)
        return GsmLang.getInstance().getTranslation("LabEtichettaVocale");
      else if(column == COL_SMS_PRED)
        return GsmLang.getInstance().getTranslation("LabEtichettaSmsPred");
      else if(column == COL_SMS_UTENTE)
        return GsmLang.getInstance().getTranslation("LabEtichettaSmsUtente");
      else if(column == COL_CENTRALE)
        return GsmLang.getInstance().getTranslation("ColCentrale");
      else if(column == COL_NSCENARIO)
        return GsmLang.getInstance().getTranslation("LabIdentifScenario");
      return "";
    }

    @Override
    public Class getColumnClass(int column) {
      // These classes choose the renderers set in selectPanel: Integer gets the button renderer,
      // DatiConfigColumn the text-field renderer, and the rest the table's String default.
      if(column == COL_INDICE)
        return Integer.class;
      else if(column == COL_CENTRALE || column == COL_NSCENARIO)
        return DatiConfigColumn.class;
      return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
    }

    @Override
    public Object getValueAt(int row, int col) {
      try {
        // A null list or a row past the list's current size gives an empty cell instead of an
        // exception.
        if(this.listTest == null || row >= this.listTest.size())
          return null;

        ScenariRecord scenario = this.listTest.get(row);
        if(col == COL_INDICE) {
          // If getIndice returns null, the exception is caught below and the cell shows null.
          return new Integer(scenario.getIndice().intValue());
        }
        else if(col == COL_DESCR)
          return scenario.getDescScenario();
        else if(col == COL_VOCALE)
          return scenario.getEtichettaVoce();
        else if(col == COL_SMS_PRED)
          return scenario.getEtichettaSmsPred();
        else if(col == COL_SMS_UTENTE)
          return scenario.getEtichettaSmsUtente();
        else if(col == COL_CENTRALE) {
          // The String on the left turns each '.' into text, so area 1, linea 2 and centrale 3
          // give "1.2.3".
          return String.valueOf(scenario.getArea()) + '.' + String.valueOf(scenario.getLinea()) + '.' +
              String.valueOf(scenario.getCentrale());
        }
        else if(col == COL_NSCENARIO)
          return String.valueOf(scenario.getIdentifScenario());
      }
      catch(Exception e) {
        // Any failure is logged with the cell's position and the cell is shown empty.
        LOG.warning("TestTableModel.getValueAt(" + row + "," + col + ") ERROR: " + e.toString());
      }
      return null;
    }
  }

  /**
   * Paints the index column by reusing one JButton for every cell and setting only its label.
   */
  class ButtonTableCellRenderer implements TableCellRenderer
  {
    JButton buttonTmp = new JButton();

    public ButtonTableCellRenderer() {
      // The background is taken from the table's parent when the renderer is built; selectPanel
      // builds it after jbInit has put the table in the viewport.
      if(tableTest.getParent() != null)
        buttonTmp.setBackground(tableTest.getParent().getBackground());
      buttonTmp.setMargin(new Insets(0, 0, 0, 0));
      buttonTmp.setFocusPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      // The column class is Integer, so the cast holds; a null value gives a blank button.
      buttonTmp.setText(value != null ? ((Integer)value).toString() : "");
      return buttonTmp;
    }
  }

  /**
   * Draws the two DatiConfigColumn cells with one shared JPasswordField; the table colours are
   * read once, when the renderer is built.
   */
  class DatiConfigTableCellRenderer implements TableCellRenderer
  {
    JPasswordField textFieldTmp = new JPasswordField();
    Color bg = tableTest.getBackground();
    Color fg = tableTest.getForeground();
    Color bgSel = tableTest.getSelectionBackground();
    Color fgSel = tableTest.getSelectionForeground();

    public DatiConfigTableCellRenderer() {
      textFieldTmp.setBorder(null);
      // An echo char of 0 makes the password field show its text as typed.
      textFieldTmp.setEchoChar((char)0);
      textFieldTmp.setFont(tableTest.getFont());
      textFieldTmp.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
      // getValueAt returns Strings for these columns, so the cast holds; null clears the field.
      textFieldTmp.setText((String)value);

      textFieldTmp.setBackground(isSelected ? bgSel : bg);
      textFieldTmp.setForeground(isSelected ? fgSel : fg);
      return textFieldTmp;
    }
  }

  void myjbInit() throws Exception {
  }

  private void initPanel()
  {
    // Passes false to hasButton for eight button ids and true for id 17; mainPanel decides what
    // each id means.
    this.mainPanel.hasButton(5, false);
    this.mainPanel.hasButton(6, false);
    this.mainPanel.hasButton(4, false);
    this.mainPanel.hasButton(9, false);
    this.mainPanel.hasButton(10, false);
    this.mainPanel.hasButton(11, false);
    this.mainPanel.hasButton(14, false);
    this.mainPanel.hasButton(13, false);
    this.mainPanel.hasButton(17, true);
  }

  public IGenericQuery getQuery()
  {
    // Follows panel 0's current ComunicatoreRecord to its SistemaADomesticaRecord; a null at any
    // step makes the query use -1 as the system id.
    ComunicatoreRecord recComunicatore = (this.panelGsm != null ? (ComunicatoreRecord)this.panelGsm.getCurrentRecord() : null);
    SistemaADomesticaRecord recSistema = recComunicatore != null ? recComunicatore.getSistemaADomesticaRecord() : null;
    return this.getDbTable().getQueryForUI(recSistema != null ? recSistema.getIdSistemaADomestica() : -1);
  }

  public void selectPanel (IGenericQuery query) throws Exception
  {
    // A new model is built on every call over the list the ScenariTable holds at that moment.
    this.tableModel = new TestTableModel(this.getDbTable().getList());
    this.tableTest.setModel(this.tableModel, 2);
    TableColumnModel columnModel = this.tableTest.getColumnModel();
    // Equal preferred, minimum and maximum widths fix the index column at 25 pixels.
    columnModel.getColumn(0).setPreferredWidth(25);
    columnModel.getColumn(0).setMinWidth(25);
    columnModel.getColumn(0).setMaxWidth(25);
    columnModel.getColumn(1).setPreferredWidth(80);
    columnModel.getColumn(2).setPreferredWidth(80);
    columnModel.getColumn(3).setPreferredWidth(50);
    columnModel.getColumn(4).setPreferredWidth(50);
    columnModel.getColumn(5).setPreferredWidth(10);
    columnModel.getColumn(6).setPreferredWidth(10);
    // The renderers are replaced on every call, after the model is set and the table sits in its
    // viewport.
    this.tableTest.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
    this.tableTest.setDefaultRenderer(DatiConfigColumn.class, new DatiConfigTableCellRenderer());
  }

  public void writeFields(IGenericRecord record) throws Exception
  {
    if(record != null)
    {
      int nrow = this.getDbTable().getIndex();
      // A negative index, such as -1, is raised to 0, so the first row is selected; on an empty
      // table JTable rejects row 0 with an IllegalArgumentException, which reaches the caller.
      nrow = Math.max(nrow, 0);
      this.tableTest.setRowSelectionInterval(nrow, nrow);
    }
  }

  /**
   * writeFields runs before the double-click check, so the dialog opens only after mainPanel has
   * been given the clicked row; errors are logged and not thrown.
   */
  void tableTest_mouseReleased(MouseEvent e) {
    try {
      int nrow = this.tableTest.getSelectedRow();
      if(nrow >= 0)
        this.mainPanel.writeFields(nrow);
      if(e.getClickCount() == 2)
        this.comandaDispositivo(this.mainPanel.getCurrentRecord());
    }
    catch(Exception ex) {
      LOG.warning("ERROR tableTest_mouseReleased: " + ex.toString());
    }
  }

  void tableTest_keyReleased(KeyEvent e) 	{
    // Only up and down are handled, on release, after the table has already moved the selection;
    // other navigation keys leave mainPanel as it was.
    if(e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP) {
      try {
        int nrow = this.tableTest.getSelectedRow();
        if(nrow >= 0)
          this.mainPanel.writeFields(nrow);
      }
      catch(Exception ex) {
        LOG.warning("ERROR tableTest_keyReleased(): " + ex.toString());
      }
    }
  }

  public void comandaDispositivo(IGenericRecord rec)
  {
    // Switches to the scenario tab first, so it is showing behind the dialog.
    frmModulo.selectedTab(this.panelDispScenari.getIndexPanel(), this.panelDispScenari);

    // rec must be a ScenariRecord, or the cast throws.
    DlgComandaScenario dlg = new DlgComandaScenario(frmModulo, (ScenariRecord)rec, this.panelDispScenari.getPanelDbDetail());
    FrmModulo.centerWindow(dlg);
    // Modal is set before setVisible, so setVisible blocks until the dialog closes.
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  public  boolean help()
  {
    return true;
  }
}
