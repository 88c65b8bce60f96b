/*
 * Builds a dialog that lists SaiPinRecord entries in an upper table and, for the row picked there,
 * shows a checkbox table of ParzializzazioneRecord rows whose ticks are read from and written into
 * that SaiPinRecord's bytes through getBytePinParzial and setBytePinParzial. The constructor lays
 * out the widgets, while both table models are created only when the window opens. From then on,
 * each mouse release or navigation key in the upper table calls visualizzaParzializzazioni, which
 * rebinds ParzTableModel to the selected record. Edits go straight into the records of listPin,
 * which getListModified hands back, and isOk tells the caller whether OK was pressed in edit mode.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.SaiPinRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Implements ActionListener only so it can serve as the listener of buttonAnnulla; OK has its own
 * anonymous listener.
 */
public class DlgParzTastierino extends HostDialog implements ActionListener {

  JPanel contentPane;
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel panelButton = new JPanel();
  FlowLayout flowLayoutButton = new FlowLayout();
  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  JScrollPane scrollPaneTastierini = new JScrollPane();
  HostJTable tableTastierini = new HostJTable();
  /**
   * Stays null until this_windowOpened runs, which is why visualizzaParzializzazioni checks it
   * before use.
   */
  TastieriniTableModel tableModelTastierini = null;
  TitledBorder titledBorderParz;
  JPanel panelParz = new JPanel();
  GridBagLayout gridBagLayoutParz = new GridBagLayout();
  JCheckBox checkAttivazioneTotale = new JCheckBox();
  JCheckBox checkDisattivazioneTotale = new JCheckBox();
  JScrollPane scrollPaneParz = new JScrollPane();
  JTable tableParz = new JTable();
  /**
   * Also null until this_windowOpened; visualizzaParzializzazioni and the checkbox handlers test
   * it before calling into it.
   */
  ParzTableModel tableModelParz = null;
  private FrmModulo frmModulo = null;
  /**
   * Supplies the list of ParzializzazioneRecord rows and getMaxRecords, the upper bound of every
   * tick loop in ParzTableModel.
   */
  private PanelParametriParzializzazioni panelParzializzazioni = null;
  private int idCentrale = 0;
  /**
   * The one switch between viewing and editing: it drives OK visibility, tableParz enabling,
   * check-cell editability, enabling of checkAttivazioneTotale and the final value of isOk.
   */
  private boolean edit = false;
  /**
   * Shared with TastieriniTableModel and returned by getListModified; this class keeps the
   * caller's reference rather than making its own list.
   */
  private List<SaiPinRecord> listPin = null;
  /**
   * Set only by buttonOk_actionPerformed; closing by Annulla or the window frame leaves it false.
   */
  private boolean isOk = false;

  /**
   * Stores the arguments, then runs jbInit followed by myjbInit, because myjbInit changes widgets
   * that jbInit creates; a failure in either is only printed, and pack still sizes the dialog.
   */
  public DlgParzTastierino(FrmModulo parent, PanelParametriParzializzazioni panelParzializzazioni, int idCentrale, boolean edit, List<SaiPinRecord> listPin) {
    super(parent);
    // Lets processWindowEvent receive window events, so a WINDOW_CLOSING reaches close().
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    this.panelParzializzazioni = panelParzializzazioni;
    this.idCentrale = idCentrale;
    this.edit = edit;
    this.listPin = listPin;
    try {
      jbInit();
      myjbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  /**
   * Builds the static layout and wires listeners; no data is loaded here, since the models are
   * created in this_windowOpened.
   */
  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    this.setTitle(ByMeLang.getInstance().getTranslation("TitleGestioneTastierino"));
    // Every component's key listener forwards to this_keyPressed, so key handling for the dialog
    // sits in one method.
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout1);
    // The preferred 550x380 sets the size given by pack, while the 300x300 minimum is enforced by
    // this_componentResized, not by the window itself.
    contentPane.setPreferredSize(new Dimension(550,380));
    contentPane.setMinimumSize(new Dimension(300,300));
    panel1.setLayout(gridBagLayout1);
    buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    panelButton.setLayout(flowLayoutButton);
    flowLayoutButton.setHgap(20);
    flowLayoutButton.setVgap(20);
    tableTastierini.setRowHeight(20);
    // Reacting on keyReleased means the table's own key handling has already moved the selection,
    // so getSelectedRow returns the new row.
    tableTastierini.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
      public void keyReleased(KeyEvent e) {
        tableTastierini_keyReleased(e);
      }
    });
    // Uses mouseReleased for the same reason: by then the click has updated the selected row.
    tableTastierini.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        tableTastierini_mouseReleased(e);
      }
    });
    scrollPaneTastierini.getViewport().add(tableTastierini, null);
    // Single selection matches visualizzaParzializzazioni, which binds only one SaiPinRecord at a
    // time.
    tableTastierini.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableTastierini.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    panelParz.setLayout(gridBagLayoutParz);
    titledBorderParz = new TitledBorder(ByMeLang.getInstance().getTranslation("TabParzializzazioni"));
    panelParz.setBorder(titledBorderParz);
    checkAttivazioneTotale.setText(ByMeLang.getInstance().getTranslation("LabAttivazioneTotale"));
    checkAttivazioneTotale.setFocusPainted(false);
    // Starts disabled; visualizzaParzializzazioni enables it only in edit mode when the bound
    // record shows at least one row.
    checkAttivazioneTotale.setEnabled(false);
    checkAttivazioneTotale.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkAttivazioneTotale_itemStateChanged(e);
      }
    });
    checkAttivazioneTotale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    checkDisattivazioneTotale.setText(ByMeLang.getInstance().getTranslation("LabDisattivazioneTotale"));
    checkDisattivazioneTotale.setFocusPainted(false);
    checkDisattivazioneTotale.setEnabled(false);
    // Stays hidden and disabled here; visParzializzazioni still sets its selected state, but its
    // handler ignores changes while it is disabled.
    checkDisattivazioneTotale.setVisible(false);// nascondo la checkbox di disattivazione
    checkDisattivazioneTotale.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkDisattivazioneTotale_itemStateChanged(e);
      }
    });
    checkDisattivazioneTotale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    tableParz.setRowHeight(20);
    tableParz.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    scrollPaneParz.getViewport().add(tableParz, null);
    // Row selection is off because the only interaction with this table is toggling the check
    // column.
    tableParz.setRowSelectionAllowed(false);
    tableParz.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    // Without a header the table shows no column titles, matching ParzTableModel.getColumnName,
    // which returns null.
    tableParz.setTableHeader(null);
    contentPane.add(panel1, BorderLayout.CENTER);
    contentPane.add(panelButton,  BorderLayout.SOUTH);
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(scrollPaneTastierini,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 10, 10), 0, 0));
    panel1.add(panelParz,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
    panelParz.add(checkAttivazioneTotale,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelParz.add(checkDisattivazioneTotale,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelParz.add(scrollPaneParz,  new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    // Makes Enter in the dialog trigger OK through the root pane's default button.
    this.getRootPane().setDefaultButton(buttonOk);
  }

  /**
   * Applies icons and the edit-dependent state after jbInit has created the components.
   */
  private void myjbInit() throws Exception {
    buttonOk.setIcon(new ImageIcon( Utility.getEtBaseImage("Ok.gif")) );
    buttonAnnulla.setIcon(new ImageIcon( Utility.getEtBaseImage("Annulla.gif")) );
    // In view mode only Annulla is visible, so isOk cannot become true from the button.
    buttonOk.setVisible(edit);
    tableParz.setEnabled(edit);
    this.setHelp(contentPane, "paramparzializzazioni");
  }

  /**
   * Read-only two-column model over listPin: an Integer index column and a translated description
   * column.
   */
  class TastieriniTableModel extends DefaultTableModel {

    public static final int COL_INDICE = 0;
    public static final int COL_DESCR  = 1;
    private List<SaiPinRecord> listTastierini = null;
    private int nrows = 0;

    public TastieriniTableModel(List<SaiPinRecord> list) {
      listTastierini = list;
      // The row count is taken once here, so later changes to the list are not reflected; a null
      // list gives an empty table.
      nrows = listTastierini != null ? listTastierini.size() : 0;
    }

    /**getColumnCount
     *
     * @return int
     */
    public int getColumnCount() {
      return 2;
    }

    /** getRowCount
     *
     * @return int
     */
    public int getRowCount() {
      return nrows;
    }

    /** getColumnName
     *
     * @param column int
     * @return String
     */
    public String getColumnName(int column) {
      String colName = null;

      switch (column) {
      case COL_INDICE:
        break;
      case COL_DESCR:
        colName = "ColTastierino";
        break;
      }
      // The index column gets an empty header, and the description header falls back to "" when no
      // translation exists.
      return colName!=null ? ByMeLang.getInstance().getTranslationDefault(colName,""): "";
    }

    /** getColumnClass
     *
     * @param column int
     * @return Class
     */
    public Class getColumnClass(int column) {
      // The Integer class routes the index column to ButtonTableCellRenderer and the rest to
      // TextTableCellRenderer, as registered in this_windowOpened.
      if(column==COL_INDICE)
        return Integer.class;
      else
        return String.class;
    }

    /** isCellEditable
     *
     * @param rowIndex int
     * @param columnIndex int
     * @return boolean
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
    }

    /** getValueAt
     *
     * @param row int
     * @param col int
     * @return Object
     */
    public Object getValueAt(int row, int col) {
      try {
        // Rows past the list return null; any exception is logged and also yields null, so
        // painting never fails on a bad row.
        if(row>=listTastierini.size())
          return null;
        SaiPinRecord record = listTastierini.get(row);
        if(col==COL_INDICE)
         return record.getIdPin();
        else if(col==COL_DESCR)
         return ByMeLang.getInstance().getTranslation("LabPin", new Object[]{record.getIdPin()});
      }
      catch (Exception ex) {
        LOG.warning("TastieriniTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
      }
      return null;
    }

    /**
     * Bounds-checked lookup: a row of -1 (no selection) gives null, which makes
     * visParzializzazioni clear the lower table.
     */
    public SaiPinRecord getTastierino(int row) {
      if(listTastierini!=null && row>=0 && row<listTastierini.size())
        return listTastierini.get(row);
      return null;
    }

  }

  /**
   * Model for the lower table whose tick values live in the bound SaiPinRecord's bytes, not in the
   * model; rows appear only once a record is bound.
   */
  class ParzTableModel extends DefaultTableModel {

    public static final int COL_INDICE = 0;
    public static final int COL_CHECK  = 1;
    public static final int COL_DESCR  = 2;
    /**
     * listParzOrig is the full list from panelParzializzazioni, and listParz is null while no
     * record is bound and otherwise points to listParzOrig.
     */
    private List<ParzializzazioneRecord> listParzOrig = null;
    private List<ParzializzazioneRecord> listParz     = null;
    private int nrows = 0;
    /**
     * The SaiPinRecord currently shown; getCheck, setCheck and the deactivation accessors act on
     * it and do nothing when it is null.
     */
    private SaiPinRecord recPin = null;

    public ParzTableModel(List<ParzializzazioneRecord> list) {
      listParzOrig = list;
    }

    /**getColumnCount
     *
     * @return int
     */
    public int getColumnCount() {
      return 3;
    }

    /** getRowCount
     *
     * @return int
     */
    public int getRowCount() {
      return nrows;
    }

    /** getColumnName
     *
     * @param column int
     * @return String
     */
    public String getColumnName(int column) {
      return null;
    }

    /** getColumnClass
     *
     * @param column int
     * @return Class
     */
    public Class getColumnClass(int column) {
      if(column==COL_INDICE)
        return Integer.class;
      else if(column==COL_CHECK)
        return Boolean.class;
      else
        return String.class;
    }

    /** isCellEditable
     *
     * @param rowIndex int
     * @param columnIndex int
     * @return boolean
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      // Only the check column is editable, and only in edit mode.
      return (columnIndex==COL_CHECK && edit);
    }

    /** getValueAt
     *
     * @param row int
     * @param col int
     * @return Object
     */
    public Object getValueAt(int row, int col) {
      try {
        if(listParz==null || row>=listParz.size())
          return null;
        ParzializzazioneRecord record = listParz.get(row);
        if(col==COL_INDICE)
          return new Integer(record.getIndice());
        else if(col==COL_CHECK)
          return getCheck(record.getIndice());
        else if(col==COL_DESCR)
          return record.getParzName();
      }
      catch (Exception ex) {
        Utility.logError("ParzTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
      }
      return null;
    }

    public void setValueAt(Object aValue, int row, int column) {
      try {
        // Write path: store the byte in recPin, repaint so the tick shows, then resync
        // checkAttivazioneTotale with the new tick state.
        if(column==COL_CHECK && listParz!=null && row<listParz.size()) {
          ParzializzazioneRecord recParz = listParz.get(row);
          setCheck(recParz.getIndice(), aValue);
          tableParz.repaint();
          // For example, unticking the last ticked row makes existsCheckTrue false, so
          // checkAttivazioneTotale becomes selected.
          setAttivazioneTotale( existsCheckTrue() );
        }
      }
      catch (Exception ex) {
        Utility.logError("ParzTableModel.setValue() ERROR: "+ex.toString());
      }
    }

    // ------------------------------------------------------------------------
    private void setCheck(int indice, Object value) throws Exception {
      if(recPin!=null) {
        boolean check = value!=null && value instanceof Boolean ? ((Boolean)value).booleanValue() : false;
        recPin.setBytePinParzial(indice - 1, (byte)(check ? 1 : 0));
      }
    }

    /**
     * Only a stored byte equal to exactly 1 counts as ticked; any other value reads as unticked.
     */
    private boolean getCheck(int indice) throws Exception {
      boolean check = false;
      if(recPin!=null)
        check = recPin.getBytePinParzial(indice-1)==1;
      return check;
    }

    // ------------------------------------------------------------------------
    private void setDeactivationValue(boolean check) throws Exception {
      if(recPin!=null) {
        recPin.setBytePinParzial(SaiPinRecord.DEACTIVATION_BYTE_PIN_PARZIAL, (byte)(check ? 1 : 0));
      }
    }

    private boolean getDeactivationValue() throws Exception {
      boolean check = false;
      if(recPin!=null)
        check = recPin.getBytePinParzial(SaiPinRecord.DEACTIVATION_BYTE_PIN_PARZIAL)==1;
      return check;
    }

    // ------------------------------------------------------------------------
    private void setAllCheck(Boolean set) throws Exception {
      for(int indice=1; indice<=panelParzializzazioni.getMaxRecords(); indice++)
        setCheck(indice, set);
      tableParz.repaint();
    }

    // ------------------------------------------------------------------------
    private boolean existsCheckTrue() throws Exception {
      boolean exists = false;
      for(int indice=1; indice<=panelParzializzazioni.getMaxRecords(); indice++) {
        if(getCheck(indice)) {
          exists = true;
          break;
        }
      }
      return exists;
    }

    // ------------------------------------------------------------------------
    private void setAttivazioneTotale(boolean stato) {
      // If the state changes, this fires checkAttivazioneTotale_itemStateChanged; with the value
      // passed from existsCheckTrue, neither branch there acts, so no loop follows.
      checkAttivazioneTotale.setSelected(!stato); // considero l'opposto
    }

    // ------------------------------------------------------------------------
    private int visParzializzazioni(SaiPinRecord recTastierino) throws Exception {
      if(recTastierino==null)
        listParz = null;
      else {
        // Once set, listParz stays on listParzOrig for every later record, because all records
        // share the same rows.
        if(listParz==null)
          listParz = listParzOrig;
      }
      nrows = listParz==null ? 0 : listParz.size();
      recPin = recTastierino;
      // Refreshes the table through updateUI instead of model events; getRowCount reads the nrows
      // set just above.
      tableParz.updateUI();
      setAttivazioneTotale( existsCheckTrue() );
      // Mirrors the deactivation byte into the hidden checkbox; its handler skips the change while
      // the checkbox is disabled.
      checkDisattivazioneTotale.setSelected( getDeactivationValue() );
      return nrows;
    }

  }

  /**
   * Draws text cells with a borderless JPasswordField whose echo char of 0 makes it show the
   * characters as typed.
   */
  class TextTableCellRenderer implements TableCellRenderer {

    JPasswordField textFieldTmp = new JPasswordField();
    Color bg, fg, bgDis, bgSel, fgSel;

    public TextTableCellRenderer(JTable table) {
      bg = table.getBackground();
      fg = table.getForeground();
      bgSel = table.getSelectionBackground();
      fgSel = table.getSelectionForeground();
      // Unselected cells use the parent's background when the table already has a parent, which
      // holds in this_windowOpened because the table was added to its viewport in jbInit.
      bgDis = table.getBackground();
      if(table.getParent()!=null) {
        bgDis = table.getParent().getBackground();
      }
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar((char)0);
      textFieldTmp.setFont(table.getFont());
    }

    public Component getTableCellRendererComponent(JTable table,
          Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // A leading space pads the text from the cell edge; the value is cast to String, so only
      // String or null values fit this renderer.
      textFieldTmp.setText( (value!=null ? " "+(String)value : "") );
      // Unselected cells use bgDis, the parent's background, not the table's own background.
      if(!isSelected) {
        textFieldTmp.setBackground(bgDis);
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
   * Keeps two checkboxes: checkBoxVis paints cells, and checkBoxEdit is handed to the
   * DefaultCellEditor in this_windowOpened, so painting and editing never share one component.
   */
  class CheckTableCellRenderer implements TableCellRenderer {

    JCheckBox checkBoxVis = new JCheckBox();
    JCheckBox checkBoxEdit = new JCheckBox();
    Color bg, bgDis;

    public CheckTableCellRenderer(JTable table) {
      bg = table.getBackground();
      bgDis = table.getBackground();
      if(table.getParent()!=null) {
        bgDis = table.getParent().getBackground();
      }
      checkBoxVis.setText(" ");
      checkBoxEdit.setText(" ");
      checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setFocusPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table,
          Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // The background follows the table's enabled state, which myjbInit ties to edit.
      checkBoxVis.setBackground(table.isEnabled() ? bg : bgDis);
      // Only Boolean.TRUE shows a tick; null or any other value shows unticked.
      checkBoxVis.setSelected(value!=null && value.equals(Boolean.TRUE));
      return checkBoxVis;
    }
  }

  /**
   * Draws Integer cells as a flat, marginless button showing the number.
   */
  class ButtonTableCellRenderer implements TableCellRenderer {

    JButton buttonTmp = new JButton();
    Color fg, bgDis, bgSel, fgSel;

    public ButtonTableCellRenderer(JTable table) {
      fg = table.getForeground();
      bgDis = table.getBackground();
      bgSel = table.getSelectionBackground();
      fgSel = table.getSelectionForeground();
      if(table.getParent()!=null) {
        bgDis = table.getParent().getBackground();
        buttonTmp.setBackground(bgDis);
      }
      buttonTmp.setMargin(new Insets(0,0,0,0));
      buttonTmp.setFocusPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table,
          Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // The value is cast to Integer, so only Integer or null values fit this renderer.
      buttonTmp.setText( (value!=null ? ((Integer)value).toString() : "") );
      if(!isSelected) {
        buttonTmp.setBackground(bgDis);
        buttonTmp.setForeground(fg);
      }
      else {
        buttonTmp.setBackground(bgSel);
        buttonTmp.setForeground(fgSel);
      }
      return buttonTmp;
    }
  }

  /** Overridden so we can close the dialog when the window is closed */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  /**
   * Only disposes; isOk is left as it was, so the caller reads false unless OK set it first.
   */
  private void close() {
    this.dispose();
  }

  /**
   * Reacts only to buttonAnnulla, the one component this dialog registers itself on.
   */
  public void actionPerformed(ActionEvent e) {
    if(e.getSource() == buttonAnnulla) {
      close();
    }
  }

  // ------------------------------------------------------------------------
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
      contentPane.setPreferredSize(new Dimension(sizeWidth,
                                                 sizeHeight));
      pack();
    }
  }

  // ------------------------------------------------------------------------
  void this_windowOpened(WindowEvent e) {
    tableModelTastierini = new TastieriniTableModel(listPin);
    tableTastierini.setModel(tableModelTastierini);
    TableColumnModel columnModel = tableTastierini.getColumnModel();
    // Fixes the index column at 25 pixels by making preferred, minimum and maximum equal.
    columnModel.getColumn(TastieriniTableModel.COL_INDICE).setPreferredWidth(25);
    columnModel.getColumn(TastieriniTableModel.COL_INDICE).setMinWidth(25);
    columnModel.getColumn(TastieriniTableModel.COL_INDICE).setMaxWidth(25);
    columnModel.getColumn(TastieriniTableModel.COL_DESCR).setPreferredWidth(160);

    tableTastierini.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableTastierini));
    tableTastierini.setDefaultRenderer(String.class, new TextTableCellRenderer(tableTastierini));

    // The model starts with no bound record, so it shows no rows until visualizzaParzializzazioni
    // runs.
    tableModelParz = new ParzTableModel(panelParzializzazioni.getParzializzazioni());
    tableParz.setModel(tableModelParz);

    columnModel = tableParz.getColumnModel();

    columnModel.getColumn(ParzTableModel.COL_INDICE).setPreferredWidth(25);
    columnModel.getColumn(ParzTableModel.COL_INDICE).setMinWidth(25);
    columnModel.getColumn(ParzTableModel.COL_INDICE).setMaxWidth(25);
    columnModel.getColumn(ParzTableModel.COL_CHECK).setPreferredWidth(35);
    columnModel.getColumn(ParzTableModel.COL_CHECK).setMinWidth(35);
    columnModel.getColumn(ParzTableModel.COL_CHECK).setMaxWidth(35);
    columnModel.getColumn(ParzTableModel.COL_DESCR).setPreferredWidth(255);

    CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableParz);
    tableParz.setDefaultRenderer(Boolean.class, checkRenderer);
    // The editor uses the renderer's checkBoxEdit; its Boolean result reaches
    // ParzTableModel.setValueAt, which writes the byte.
    columnModel.getColumn(ParzTableModel.COL_CHECK).setCellEditor(
      new DefaultCellEditor(checkRenderer.checkBoxEdit));

    tableParz.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableParz));
    tableParz.setDefaultRenderer(String.class, new TextTableCellRenderer(tableParz));

    // With an empty listPin nothing is selected, and checkAttivazioneTotale stays disabled.
    if(tableTastierini.getRowCount()>0) {
      tableTastierini.setRowSelectionInterval(0,0);
      visualizzaParzializzazioni(0);
    }
  }

  // ------------------------------------------------------------------------
  void tableTastierini_keyReleased(KeyEvent e) {// aggiorna le parzializzazioni sui tasti di navigazione
    // Only Enter, Tab, Up and Down refresh the lower table; other keys leave the bound record
    // unchanged.
    if(e.getKeyCode()==KeyEvent.VK_ENTER || e.getKeyCode()==KeyEvent.VK_TAB ||
       e.getKeyCode()==KeyEvent.VK_UP    || e.getKeyCode()==KeyEvent.VK_DOWN)
      visualizzaParzializzazioni( tableTastierini.getSelectedRow() );
  }

  // ------------------------------------------------------------------------
  // mouse
  void tableTastierini_mouseReleased(MouseEvent e) {
    // Rebinds on every mouse release, even when the selection did not change.
    visualizzaParzializzazioni( tableTastierini.getSelectedRow() );
  }

  // ------------------------------------------------------------------------
  private void visualizzaParzializzazioni(int rowTastierino) {
    // A row of -1 or a missing model binds null, which empties the lower table; the total checkbox
    // is enabled only in edit mode when rows exist, and errors are shown to the user.
    try {
      SaiPinRecord recPin = rowTastierino>=0 && tableModelTastierini!=null ?
                            tableModelTastierini.getTastierino(rowTastierino) : null;
      int nParz = 0;
      if(tableModelParz!=null)
        nParz = tableModelParz.visParzializzazioni(recPin);
      checkAttivazioneTotale.setEnabled(edit && nParz>0);
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  // ------------------------------------------------------------------------
  void checkAttivazioneTotale_itemStateChanged(ItemEvent e) {
    try {
      if(tableModelParz!=null && checkAttivazioneTotale.isEnabled()) {
        boolean selected = checkAttivazioneTotale.isSelected();
        boolean existsCheckTrue = tableModelParz.existsCheckTrue();

        if(selected && existsCheckTrue)
          tableModelParz.setAllCheck(Boolean.FALSE);
        else if(!selected && !existsCheckTrue)
          checkAttivazioneTotale.setSelected(true);
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  // ------------------------------------------------------------------------
  void checkDisattivazioneTotale_itemStateChanged(ItemEvent e) {
    try {
      if(tableModelParz!=null && checkDisattivazioneTotale.isEnabled()) {
        tableModelParz.setDeactivationValue( checkDisattivazioneTotale.isSelected() );
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  // ------------------------------------------------------------------------
  void buttonOk_actionPerformed(ActionEvent e) {
    isOk = edit;
    close();
  }

  public boolean isOk() {
    return isOk;
  }

  /**
   * Returns the same list passed to the constructor; its records hold whatever ticks were written
   * through ParzTableModel.
   */
  public List<SaiPinRecord> getListModified() {
    return listPin;
  }

  // ------------------------------------------------------------------------
  void this_keyPressed(KeyEvent e) {
    if(e.getKeyCode()==KeyEvent.VK_F1) {
    }
  }

}
