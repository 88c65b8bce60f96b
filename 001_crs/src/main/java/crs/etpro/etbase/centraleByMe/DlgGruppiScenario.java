/*
 * Shows the groups of one scene in a read-only table inside a dialog. The constructor only stores
 * the parent, the scene record and the group list, then builds the layout. The table model and
 * renderers are created when the window first opens, so recScene.estraiGruppi runs at that point
 * and any failure is reported through HostMsg instead of being thrown. GruppiTableModel turns each
 * GroupDescriptionRecord into eight column values, and the two renderer classes draw them as flat
 * text or as a checkbox, chosen by column class. The OK button, the Enter key and the window close
 * all end in close(), which disposes the dialog.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.List;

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

/**
 *<B>Titolo:</B> DlgGruppiScenario <br>
 *<B>Descrizione:</B> Pannello di visualizzazione dei gruppi di uno scenario <br>
 */
public class DlgGruppiScenario extends HostDialog implements ActionListener {
/** Layout controls */
  JPanel contentPane;
  JPanel panel1  = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JButton buttonOk = new JButton();
  JScrollPane scrollPaneGruppi = new JScrollPane();
  HostJTable tableGruppi = new HostJTable();
  /**
   * Stays null until this_windowOpened builds it from the scene's extracted groups.
   */
  GruppiTableModel tableModelGruppi = null;
  
  private FrmModulo frmModulo = null;
  private SceneDescriptionRecord recScene = null;
  /**
   * Only used when the window opens, where it is handed to recScene.estraiGruppi to pick out this
   * scene's groups.
   */
  private List<GroupDescriptionRecord> listGruppiCentrale = null;
  
  /**
   * Layout errors are only printed, so pack still runs and the dialog can appear with whatever was
   * built before the failure.
   */
  public DlgGruppiScenario(FrmModulo parent, SceneDescriptionRecord record, List<GroupDescriptionRecord> listGruppiCentrale) {
    super(parent);
    // Enabling window events lets processWindowEvent see WINDOW_CLOSING and dispose the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    recScene = record;
    this.listGruppiCentrale = listGruppiCentrale;
    try {
      jbInit();
      myjbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Sizes the dialog from the 600x480 preferred size set on the content pane in jbInit.
    pack();
  }
  
  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    this.setTitle(ByMeLang.getInstance().getTranslation("TitleGruppiScenario"));
    this.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) { this_keyPressed(e); }
    });
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(WindowEvent e) {this_windowOpened(e);}
    });
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent e) {this_componentResized(e);}
    });
    contentPane.setLayout( borderLayout1 );
    // The preferred size is the opening size for pack; the minimum is not enforced by Swing here
    // but by this_componentResized.
    contentPane.setPreferredSize(new Dimension(600,480));
    contentPane.setMinimumSize (new Dimension(400,150));
    panel1.setLayout( gridBagLayout1 );
    buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener( this );
    buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {
        public void keyPressed(KeyEvent e) { this_keyPressed(e); }
    });
    tableGruppi.setRowHeight(20);
    tableGruppi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) { this_keyPressed(e); }
    });
    // Putting the table in the scroll pane's viewport lets the table show its column header in the
    // scroll pane.
    scrollPaneGruppi.getViewport().add(tableGruppi, null);
    tableGruppi.setRowSelectionAllowed(false);
    tableGruppi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    contentPane.add(panel1, BorderLayout.CENTER);
    // Weights of 1.0 and fill BOTH give the scroll pane all spare space, with a 20 px margin,
    // while the button row below has weighty 0 and keeps its natural height.
    panel1.add(scrollPaneGruppi , new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0));
    panel1.add(buttonOk        , new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
    // Pressing Enter anywhere in the dialog fires OK and so closes it.
    this.getRootPane().setDefaultButton(buttonOk);
  }
  
  private void myjbInit() throws Exception {
    // Runs after jbInit; a failure loading the icon is caught by the constructor like a layout
    // error.
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    // inizializzazione Help
    setHelp(contentPane, "paramscenari");
  }
  
  /**
   * <b>Title</b>: GruppiTableModel <br>
   * <b>Description</b>: Classe per la tabella dei Gruppi<br>
   */
  class GruppiTableModel extends DefaultTableModel {
    /**
     * These indices drive getValueAt, getColumnClass, getColumnName and the column widths set in
     * this_windowOpened, so changing one changes all of them.
     */
    public static final int COL_ID             = 0;
    public static final int COL_ADDR           = 1;
    public static final int COL_APPLICAZIONE   = 2;
    public static final int COL_GSM            = 3;
    public static final int COL_TIPO           = 4;
    public static final int COL_NUMERO         = 5;
    public static final int COL_STANZA         = 6;
    public static final int COL_ZONA           = 7;
    
    private List<GroupDescriptionRecord> listGruppi = null;
    /**
     * Fixed at construction: 0 when the list is null, otherwise the list size at that moment.
     */
    private int nrows = 0;
    
    /** costruttore */
    public GruppiTableModel(List<GroupDescriptionRecord> list) {
      super();
      if (list != null) {
        listGruppi = list;
        nrows = listGruppi.size();
      }
    }
    
    /**
     * Must match the eight COL_ constants above.
     */
    public int getColumnCount() { return 8; }
    public int getRowCount() { return nrows; }
    
    /**
     * Each column index maps to a translation key, and the text shown in the header is the
     * translation looked up with an empty-string default.
     */
    public String getColumnName(int column) {
      String colName = null;
      switch (column) {
        case COL_ID:
          colName = "ColId";
          break;
        case COL_ADDR:
          colName = "ColAddr";
          break;
        case COL_APPLICAZIONE:
          colName = "ColApplicazione";
          break;
        case COL_GSM:
          colName = "ColGSM";
          break;
        case COL_TIPO:
          colName = "ColTipo";
          break;
        case COL_NUMERO:
          colName = "ColNumero";
          break;
        case COL_STANZA:
          colName = "ColStanza";
          break;
        case COL_ZONA:
          colName = "ColZona";
          break;
      }
      return ByMeLang.getInstance().getTranslationDefault(colName, "");
    }
    
    /**
     * The class returned here selects the renderer registered in this_windowOpened: Boolean gets
     * the checkbox, String and IGenericRecord get the text renderer.
     */
    public Class getColumnClass(int column) {
      if (column == COL_GSM) return Boolean.class;
      if (column == COL_TIPO || column == COL_STANZA || column == COL_ZONA) return IGenericRecord.class;
      return String.class;
    }
    
    public boolean isCellEditable (int rowIndex, int columnIndex) { return false; }
    
    /**
     * Builds each cell on demand from the record at that row; a row past the end of the list, or a
     * null list, gives null.
     */
    public Object getValueAt (int row, int col) {
      try {
        if (listGruppi == null || row >= listGruppi.size()) return null;
        GroupDescriptionRecord record = listGruppi.get(row);
        // The ADDR column prefixes the hex text from Utility.intToHex with 0x; the GSM column is
        // FALSE only for a remote flag of 0, so 1 or 2 both show as checked.
        if (col == COL_ID) return String.valueOf(record.getGroupIndex());
        else if (col == COL_ADDR) return "0x"+Utility.intToHex(record.getAddr());
        else if (col == COL_APPLICAZIONE) return record.getDescApplication();
        else if (col == COL_GSM) return record.getRemoteFlag().intValue() == 0 ? Boolean.FALSE : Boolean.TRUE;
        else if (col == COL_TIPO) return record.getType();
        else if (col == COL_NUMERO) return String.valueOf(record.getGroupNameNumber());
        else if (col == COL_STANZA) return record.getRoom();
        else if (col == COL_ZONA) return record.getZone();
      } catch(Exception ex) {
        // Any failure while reading the record is logged and the cell falls through to null
        // instead of breaking painting.
        LOG.warning("GruppiTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
      }
      return null;
    }
  }
  
  /**
   * <b>Title</b>: TextTableCellRenderer <br>
   * <b>Description:</b>: Classe di Rendering delle colonne di testo <br>
   */
  class TextTableCellRenderer implements TableCellRenderer {
    JPasswordField textFieldTmp;
    Color bg;
    
    public TextTableCellRenderer() {
      textFieldTmp = new JPasswordField();
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar((char)0);
      textFieldTmp.setFont(tableGruppi.getFont());
      // The background comes from the table's parent when there is one; the renderer is built
      // after the table is in the viewport, so cells take the viewport's colour.
      bg = tableGruppi.getBackground();
      if (tableGruppi.getParent()!=null) bg = tableGruppi.getParent().getBackground();
      textFieldTmp.setBackground(bg);
    }
    
    public Component getTableCellRendererComponent(JTable table
                                                , java.lang.Object value
                                                , boolean isSelected
                                                , boolean hasFocus
                                                , int row
                                                , int column) {
      // Record values show their descrizione field read through RecordUtility; if reading fails or
      // yields null the cell shows blank text, and every cell gets one leading space as padding.
      if (value instanceof IGenericRecord) {
        String descr=null;
        try {descr = (String)RecordUtility.getValue((IGenericRecord)value, "descrizione");}catch(Exception ex){}
        textFieldTmp.setText(" "+(descr==null ? "" : descr));
      }
      else textFieldTmp.setText(" "+(String)value);
      return textFieldTmp;
    }
  }
  
  /**
   * <b>Title</b>: CheckTableCellRenderer <br>
   * <b>Description:</b>: Classe di Rendering dell colonna GSM <br>
   */
  class CheckTableCellRenderer implements TableCellRenderer {
    JCheckBox checkBoxVis;
    Color bgDis;
    
    public CheckTableCellRenderer() {
      bgDis = tableGruppi.getBackground();
      if (tableGruppi.getParent()!=null) bgDis = tableGruppi.getParent().getBackground();
      checkBoxVis = new JCheckBox();
      checkBoxVis.setText(" ");
      checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxVis.setBackground(bgDis);
    }
    
    public Component getTableCellRendererComponent(JTable table
                                                , java.lang.Object value
                                                , boolean isSelected
                                                , boolean hasFocus
                                                , int row
                                                , int column) {
      checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE) ? true : false);
      return checkBoxVis;
    }
  }
  
  /** redefined processWindowEvent */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID()==WindowEvent.WINDOW_CLOSING) 
      close();
    super.processWindowEvent(e);
  }
  
  private void close() {
    dispose();
  }
  
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == buttonOk)  close();
  }
  
  /**
   * Keeps the content pane from shrinking below its minimum by raising only the dimension that is
   * too small and repacking; for example 500x100 against a 400x150 minimum becomes 500x150.
   */
  void this_componentResized(ComponentEvent e) {
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth  = contentPane.getSize().width;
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
  
  /**
   * Runs when the window opens, after the table is in its viewport. It builds the model from the
   * scene's extracted groups, sets preferred widths from 30 to 90 as starting sizes
   * (AUTO_RESIZE_LAST_COLUMN then gives spare width to ZONA), and registers the renderers by
   * column class. On an exception the error is shown and the table stays as it was.
   */
  void this_windowOpened(WindowEvent e) {
    try {
      tableModelGruppi = new GruppiTableModel(recScene.estraiGruppi(listGruppiCentrale));
      tableGruppi.setModel(tableModelGruppi);
      TableColumnModel columnModel = tableGruppi.getColumnModel();
      columnModel.getColumn(GruppiTableModel.COL_ID).setPreferredWidth(30);
      columnModel.getColumn(GruppiTableModel.COL_ADDR).setPreferredWidth(40);
      columnModel.getColumn(GruppiTableModel.COL_APPLICAZIONE).setPreferredWidth(90);
      columnModel.getColumn(GruppiTableModel.COL_GSM).setPreferredWidth(30);
      columnModel.getColumn(GruppiTableModel.COL_TIPO).setPreferredWidth(90);
      columnModel.getColumn(GruppiTableModel.COL_NUMERO).setPreferredWidth(40);
      columnModel.getColumn(GruppiTableModel.COL_STANZA).setPreferredWidth(90);
      columnModel.getColumn(GruppiTableModel.COL_ZONA).setPreferredWidth(90);
      CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
      tableGruppi.setDefaultRenderer(Boolean.class  , checkRenderer);
      tableGruppi.setDefaultRenderer(String.class   , new TextTableCellRenderer());
      // Record columns get a separate instance of the same text renderer.
      tableGruppi.setDefaultRenderer(IGenericRecord.class, new TextTableCellRenderer());
      
    } catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }
  
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
}
