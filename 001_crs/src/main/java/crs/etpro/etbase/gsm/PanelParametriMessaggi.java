/*
 * Swing detail panel that edits the voice messages of the communicator currently selected in the
 * module's first panel, showing the module's second panel (the phone book) as a checkbox table
 * that links each message to phone numbers. initialize must run first to pick up both sibling
 * panels. selectPanel then builds the table model from the phone-book list, before writeFields and
 * readFields move data between a VocaliRecord and the controls. The field listNumeriMsg carries
 * the checked numbers from readFields through checkEdit to afterUpdate, which stores them.
 * importaDatiVocale and configuraVocale move one message and its number list between the database
 * and the device through Firmware and GsmSerial.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.Firmware;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.IRecordNumeriTelefono;
import crs.etpro.etbase.sistemi.record.NumeriTelefonoRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;
import crs.etpro.etbase.sistemi.record.Vocali_numeriTelefonoRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.NumeriTelefonoTable;
import crs.etpro.etbase.sistemi.table.VocaliTable;
import crs.etpro.etbase.sistemi.table.Vocali_numeriTelefonoTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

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
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelParametriMessaggi extends PanelDbDetail {

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel labelDescVocale = new JLabel();
  HostTextField textDescVocale = new HostTextField();
  JLabel labelFileVocale = new JLabel();
  HostTextField textFileVocale = new HostTextField();
  JButton buttonFile = new JButton();
  JButton buttonCreaVfw = new JButton();
  JLabel labelAssociaNumeri = new JLabel();
  JScrollPane scrollPaneNumeri = new JScrollPane();
  JTable tableNumeri = new JTable();
  /**
   * Stays null until selectPanel runs, so writeFields, readFields and clearFields all test it
   * before touching the checkbox table.
   */
  NumeriTableModel tableModelNumeri = null;

  /**
   * Set in initialize from module panel 0; its current record is cast to ComunicatoreRecord to get
   * the communicator id and to feed the create dialog.
   */
  private PanelDb panelGsm = null;
  /**
   * Set in initialize from module panel 1; selectPanel loads its table and uses its list as the
   * rows of the checkbox table.
   */
  private PanelDb panelRubrica = null;

  /**
   * Check slot on NumeriTelefonoRecord that holds the association flag; every read and write of
   * the flag in the table model uses this same slot.
   */
  private static final int I_CHECK = 1;

  private Vocali_numeriTelefonoTable tblVocali_numeriTelefono = new Vocali_numeriTelefonoTable();
  /**
   * Numbers linked to the message being edited: cleared and reloaded by writeFields, replaced by
   * readFields, copied to other messages by checkEdit and stored by afterUpdate.
   */
  private List<? extends IRecordNumeriTelefono> listNumeriMsg = new ArrayList<IRecordNumeriTelefono>();
  /**
   * Created on first use by getNumeriTelefonoTable.
   */
  private NumeriTelefonoTable tblNumeriTelefono = null;

  protected DbTable createDbTable() {
    return new VocaliTable();
  }

  public VocaliTable getDbTable() {
    return (VocaliTable)super.getDbTable();
  }

  /**
   * The order matters: initPanel reads the label texts that jbInit sets, and myjbInit adds the
   * icon to a button jbInit has already configured. An exception is only printed, so a failure
   * leaves the panel partly built.
   */
  public void initialize() {
    panelGsm = frmModulo.getPanelDb(0);
    panelRubrica = frmModulo.getPanelDb(1);
    try {
      jbInit();
      myjbInit();
      initPanel();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Grid rows: 0 holds the description, 1 the file name with its browse button (only when
   * isGestFileVocale), 2 the caption and 3 the numbers table. The table has weighty 30, so it
   * takes almost all the extra height. Every input forwards key presses to panelDetail_keyPressed.
   */
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(400, 250));
    panelDati2.setLayout(gridBagLayout2);
    labelDescVocale.setText(frmModulo.getLang().getTranslation("LabDescVocale"));
    labelFileVocale.setText(frmModulo.getLang().getTranslation("LabFileVocaleUtente"));
    labelAssociaNumeri.setText(frmModulo.getLang().getTranslation("LabAssociaNumTel"));
    textDescVocale.setToolTipText(getHintDesc());
    textDescVocale.setColumns(23);
    textDescVocale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    textFileVocale.setToolTipText(frmModulo.getLang().getTranslation("HintFileVocaleUtente"));
    textFileVocale.setColumns(23);
    textFileVocale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    buttonFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonFile_actionPerformed(e);
      }
    });
    buttonFile.setFocusPainted(false);
    buttonFile.setToolTipText(frmModulo.getLang().getTranslation("HintButtonFileVocale"));
    buttonFile.setPreferredSize(new Dimension(25, 25));
    buttonFile.setMinimumSize(new Dimension(25, 25));
    buttonFile.setMaximumSize(new Dimension(25, 25));
    buttonFile.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    buttonCreaVfw.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCreaVfw_actionPerformed(e);
      }
    });
    buttonCreaVfw.setToolTipText(frmModulo.getLang().getTranslation("HintButtonCreaVfwCom"));
    buttonCreaVfw.setText(frmModulo.getLang().getTranslation("HintButtonCreaVfwCom"));
    buttonCreaVfw.setPreferredSize(new Dimension(100, 25));
    buttonCreaVfw.setMinimumSize(new Dimension(100, 25));
    buttonCreaVfw.setMaximumSize(new Dimension(250, 25));
    tableNumeri.setRowHeight(20);
    tableNumeri.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    scrollPaneNumeri.getViewport().add(tableNumeri, null);
    tableNumeri.setRowSelectionAllowed(false);
    tableNumeri.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    // With no header, the model's null column names are never shown.
    tableNumeri.setTableHeader(null);
    this.add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(labelDescVocale, new GridBagConstraints(0, 0, 1, 1, 0, 0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
    panelDati2.add(textDescVocale, new GridBagConstraints(1, 0, 1, 1, 1, 1
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    if (isGestFileVocale()) {
      panelDati2.add(labelFileVocale, new GridBagConstraints(0, 1, 1, 1, 0, 0
          , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
      panelDati2.add(textFileVocale, new GridBagConstraints(1, 1, 1, 1, 1, 1
          , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      panelDati2.add(buttonFile, new GridBagConstraints(2, 1, 1, 1, 0, 0
          , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    }
    panelDati2.add(labelAssociaNumeri, new GridBagConstraints(0, 2, 2, 1, 0, 0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
    panelDati2.add(scrollPaneNumeri, new GridBagConstraints(0, 3, 2, 1, 1, 30
        , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    if (canCreateVfw()) {
      panelDati2.add(buttonCreaVfw, new GridBagConstraints(2, 3, 1, 1, 0, 0
        , GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    }
  }
  
  /**
   * Override hooks: the default shows the voice-file controls and hides the create button, and
   * jbInit, initPanel, enableFields, report and the device transfers all branch on them.
   */
  protected boolean isGestFileVocale() {
    return true;
  }
  protected boolean canCreateVfw() {
    return false;
  }

  /**
   * The check state is kept in the phone-book records themselves, not in the model, so building a
   * model resets every record's flag to FALSE. The row count is taken once, when the model is
   * built.
   */
  class NumeriTableModel extends DefaultTableModel {
    public static final int COL_INDICE = 0;
    public static final int COL_CHECK = 1;
    public static final int COL_DESCR = 2;
    private List<NumeriTelefonoRecord> listNumeri;
    private int nrows = 0;

    public NumeriTableModel(List<NumeriTelefonoRecord> list) {
      listNumeri = list;
      initCheck();
      nrows = listNumeri != null ? listNumeri.size() : 0;
    }

    public int getColumnCount() {
      return 3;
    }

    public int getRowCount() {
      return nrows;
    }

    public String getColumnName(int column) {
      return null;
    }

    public Class getColumnClass(int column) {
      if (column == COL_INDICE)
        return Integer.class;
      else if (column == COL_CHECK)
        return Boolean.class;
      else
        return String.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      // enableFields toggles tableNumeri, which locks the checkboxes whenever the detail is not
      // being edited.
      return columnIndex == COL_CHECK && tableNumeri.isEnabled(); // solo colonna check editabile!
    }

    /**
     * Index cells return the record's index boxed as Integer, check cells return the record's
     * flag, and description cells return its toString. A row past the list end gives null, and any
     * exception is logged before null is returned.
     */
    public Object getValueAt(int row, int col) {
      try {
        if (listNumeri == null || row >= listNumeri.size())
          return null;
        NumeriTelefonoRecord record = listNumeri.get(row);
        if (col == COL_INDICE)
          return new Integer(record.getIndice());
        else if (col == COL_CHECK)
          return record.getCheck(I_CHECK);
        else if (col == COL_DESCR)
          return record.toString();
      }
      catch (Exception e) {
        LOG.warning("NumeriTableModel.getValueAt(" + row + "," + col + ") ERROR: " + e.toString());
      }
      return null;
    }

    /**
     * Only the check column is written, straight onto the record; the table is repainted instead
     * of firing a model event.
     */
    public void setValueAt(Object aValue, int row, int column) {
      try {
        if (column == COL_CHECK && listNumeri != null && row < listNumeri.size()) {
          NumeriTelefonoRecord record = listNumeri.get(row);
          record.setCheck(I_CHECK, aValue);
          tableNumeri.repaint();
        }
      }
      catch (Exception e) {
        LOG.warning("NumeriTableModel.setValue() ERROR: " + e.toString());
      }
    }

    private void initCheck() {
      if (listNumeri != null) {
        for (NumeriTelefonoRecord record : listNumeri)
          record.setCheck(I_CHECK, Boolean.FALSE);
        tableNumeri.repaint();
      }
    }

    /**
     * Clears every flag, then, for each linked number, checks the first phone-book row with the
     * same id. Ids with no phone-book row are ignored. Example: linked ids {3, 7} against
     * phone-book ids {1, 3, 5} check only the row with id 3.
     */
    private void setNumeriTelefono(List<? extends IRecordNumeriTelefono> listNumeriCheck) {
      initCheck();
      if (listNumeriCheck != null && listNumeri != null) {
        for (IRecordNumeriTelefono recNumeroCheck : listNumeriCheck) {
          for (NumeriTelefonoRecord recNumero : listNumeri) {
            if (Utility.isEqual(recNumeroCheck.getIdNumeroTelefono(), recNumero.getIdNumeroTelefono())) {
              recNumero.setCheck(I_CHECK, Boolean.TRUE);
              break;
            }
          }
        }
      }
      tableNumeri.repaint();
    }

    /**
     * Builds a fresh list of the checked phone-book records in table order, which is empty when
     * nothing is checked or no list exists.
     */
    private List<? extends IRecordNumeriTelefono> getNumeriTelefono() {
      List<IRecordNumeriTelefono> listNumeriCheck = new ArrayList<IRecordNumeriTelefono>();
      if (listNumeri != null) {
        for (NumeriTelefonoRecord record : listNumeri) {
          if (record.isCheck(I_CHECK))
            listNumeriCheck.add(record);
        }
      }
      return listNumeriCheck;
    }

  }

  /**
   * A single shared JPasswordField draws every description cell. Echo char 0 makes it show the
   * real text, and each value gets one leading space. The background is copied from the table's
   * parent only if the table already has a parent when the renderer is built.
   */
  class TextTableCellRenderer implements TableCellRenderer {
    JPasswordField textFieldTmp = new JPasswordField();

    public TextTableCellRenderer() {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar((char)0);
      textFieldTmp.setFont(tableNumeri.getFont());
      if (tableNumeri.getParent() != null)
        textFieldTmp.setBackground(tableNumeri.getParent().getBackground());
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      textFieldTmp.setText(" " + (String)value);
      return textFieldTmp;
    }
  }

  /**
   * checkBoxVis draws the cells, while checkBoxEdit is handed to the column's DefaultCellEditor in
   * selectPanel. Both colours are fixed at construction: the table background when enabled, and
   * the parent background (if any) when disabled.
   */
  class CheckTableCellRenderer implements TableCellRenderer {
    JCheckBox checkBoxVis = new JCheckBox();
    JCheckBox checkBoxEdit = new JCheckBox();
    Color bg = tableNumeri.getBackground();
    Color bgDis = tableNumeri.getBackground();

    public CheckTableCellRenderer() {
      if (tableNumeri.getParent() != null)
        bgDis = tableNumeri.getParent().getBackground();
      checkBoxVis.setText(" ");
      checkBoxEdit.setText(" ");
      checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setFocusPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      checkBoxVis.setBackground(tableNumeri.isEnabled() ? bg : bgDis);
      // Anything other than Boolean.TRUE, including null, draws unchecked.
      checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
      return checkBoxVis;
    }
  }

  /**
   * Shows the phone-book index as the label of a button, and an empty label for null.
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

  void myjbInit() throws Exception {
    buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
  }

  /**
   * Filter field names pair with the labels in the same order. Main-panel buttons 5 and 6 are
   * always hidden, and 8 follows isGestFileVocale; enableFields can disable 8 later.
   */
  private void initPanel() {
    if (isGestFileVocale())
      mainPanel.setFilter(new String[] {"descVocale", "fileVocale"},
                          new String[] {labelDescVocale.getText(), labelFileVocale.getText()});
    else
      mainPanel.setFilter(new String[] {"descVocale"},
                          new String[] {labelDescVocale.getText()});
    mainPanel.hasButton(5, false);
    mainPanel.hasButton(6, false);
    mainPanel.hasButton(8, isGestFileVocale());
  }
    
  /**
   * Returns -1 when there is no communicator panel or no current communicator; getQuery and
   * importaDati pass this value on.
   */
  private int getCurrentIdComunicatore() {
    ComunicatoreRecord recordCom = panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord(): null;
    return recordCom != null ? recordCom.getObject().getIdComunicatore() : -1;
  }

  public IGenericQuery getQuery() {
    return getDbTable().getQueryForUI(getCurrentIdComunicatore());
  }

  /**
   * Only the file-name field can take the focus, and only while it is enabled.
   */
  public Component getFocusComponent() {
    if (isGestFileVocale())
      return textFileVocale.isEnabled() ? textFileVocale : null;
    else
      return null;
  }

  /**
   * Switches the module to the phone-book tab and calls selectTable so its list is loaded, then
   * builds a new model, which clears all check flags. The index and check columns are fixed at 25
   * and 35 px, and the last column absorbs resizing. Renderers are registered per column class to
   * match getColumnClass.
   */
  public void selectPanel(IGenericQuery query) throws Exception {
    frmModulo.selectedTab(panelRubrica.getIndexPanel(), panelRubrica);
    panelRubrica.selectTable();
    tableModelNumeri = new NumeriTableModel(panelRubrica.getDbTable().getList());
    tableNumeri.setModel(tableModelNumeri);
    TableColumnModel columnModel = tableNumeri.getColumnModel();
    columnModel.getColumn(0).setPreferredWidth(25);
    columnModel.getColumn(0).setMinWidth(25);
    columnModel.getColumn(0).setMaxWidth(25);
    columnModel.getColumn(1).setPreferredWidth(35);
    columnModel.getColumn(1).setMinWidth(35);
    columnModel.getColumn(1).setMaxWidth(35);
    columnModel.getColumn(2).setPreferredWidth(255);

    CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
    tableNumeri.setDefaultRenderer(Boolean.class, checkRenderer);
    columnModel.getColumn(1).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
    tableNumeri.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
    tableNumeri.setDefaultRenderer(String.class, new TextTableCellRenderer());
  }
  public void writeFields(IGenericRecord record) throws Exception {
    // Clearing first means a null record leaves no stale links from the previous message.
    listNumeriMsg.clear();
    if (record != null) {
      VocaliRecord recordVocali = (VocaliRecord)record;
  		textDescVocale.setText(recordVocali.getDescVocale());
      if (isGestFileVocale())
        textFileVocale.setText(recordVocali.getFileVocale());
      if (tableModelNumeri != null) {
        listNumeriMsg = tblVocali_numeriTelefono.dbSelectByVocale(recordVocali);
        tableModelNumeri.setNumeriTelefono(listNumeriMsg);
      }
    }
  }
  public String getHintDesc() {
    return frmModulo.getLang().getTranslation("HintDescVocale");
  }
  /**
   * Each edited value passes through the record's config check together with its previous value.
   * With no table model, null is passed as the new number list.
   */
  public void readFields(IGenericRecord record) throws Exception {
    VocaliRecord recordVocali = (VocaliRecord)record;
  	recordVocali.setDescVocale(textDescVocale.getText());
    if (isGestFileVocale())
      recordVocali.setFileVocale(recordVocali.getConfig().check(textFileVocale.getText(), recordVocali.getFileVocale()));
    listNumeriMsg = recordVocali.getConfig().check(tableModelNumeri != null ? tableModelNumeri.getNumeriTelefono() : null, listNumeriMsg);
  }
  /**
   * Keeps one shared number list across non-event messages: each other non-event message whose
   * stored numbers differ from listNumeriMsg (by Utility.isEqual) is rewritten in the database,
   * and its description is collected for an info box. Example: editing A with {1,2} while B has
   * {1} and C has {1,2} updates only B and reports "B". Event messages are never the source or a
   * target.
   */
  public void checkEdit(IGenericRecord record) throws Exception {
    VocaliRecord recVocale = (VocaliRecord)record;
    if (recVocale != null && !recVocale.getEvento()) {
      String listamsg = "";
      for (VocaliRecord rec : getDbTable().getList() ) {
        if (!Utility.isEqual(recVocale.getIdVocale(), rec.getIdVocale()) &&
             !rec.getEvento() && !Utility.isEqual(listNumeriMsg, tblVocali_numeriTelefono.dbSelectByVocale(rec))) {
          tblVocali_numeriTelefono.dbUpdateNumeri(rec, listNumeriMsg);
          listamsg += "\n\""+rec.getDescVocale()+ "\"";
        }
      }
      if (listamsg.length() > 0)
          HostMsg.showInfo(frmModulo.getLang().getTranslation("MsgAvvAggTel", new Object [] {listamsg}));
    }
  }
  /**
   * Stores the links gathered by readFields, and possibly reloaded by importaDatiVocale, for the
   * saved record.
   */
  public void afterUpdate(IGenericRecord record) throws Exception {
    tblVocali_numeriTelefono.dbUpdateNumeri((VocaliRecord)record, listNumeriMsg);
  }
  /**
   * tipoModifica comes from the current record only when enabling. 0 unlocks everything; 2 locks
   * description, file and browse button; any other value locks only the description. The table
   * follows set alone. Disabling the browse button also disables main button 8.
   */
  public void enableFields(boolean set) throws Exception {
    int tipoModifica = 0;
    if (set) {
      VocaliRecord record = (VocaliRecord)mainPanel.getCurrentRecord();
      if (record != null)
		tipoModifica = record.getTipoModifica();
    }
    textDescVocale.setEnabled(set && tipoModifica == 0);
    textFileVocale.setEnabled(set && tipoModifica != 2 && isGestFileVocale());
    buttonFile.setEnabled(set && tipoModifica != 2);
    if (!buttonFile.isEnabled())
        mainPanel.enableButton(8, false);
    tableNumeri.setEnabled(set);
  }
  public void clearFields() throws Exception {
    textDescVocale.setText("");
    textFileVocale.setText("");
    if (tableModelNumeri != null)
      tableModelNumeri.initCheck();
    listNumeriMsg.clear();
  }

  void buttonFile_actionPerformed(ActionEvent e) {
    associaFileVocale(textFileVocale.getText());
  }

  /**
   * The modal dialog blocks until closed; its selection is written into the field and returned to
   * registraMessaggio.
   */
  private String associaFileVocale(String fileVocale) {
    DlgAssociaFileVocale dlg = new DlgAssociaFileVocale(frmModulo, fileVocale);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
    fileVocale = dlg.getFileVocaleSelez();
    textFileVocale.setText(fileVocale);
    return fileVocale;
  }
  
  /**
   * A blank file name first opens the file dialog. The recorder opens only with a non-blank name,
   * and recording is allowed only while the file field is enabled.
   */
  public void registraMessaggio() {
    String fileVocale = textFileVocale.getText();
    if (fileVocale == null || fileVocale.trim().length() <= 0)
      fileVocale = associaFileVocale(fileVocale);
    if  (fileVocale != null && fileVocale.trim().length() > 0) {
      attivaRegistratore(fileVocale, textFileVocale.isEnabled());
    }
  }
  public void attivaRegistratore(String fileVocale, boolean canRecord) {
    DlgRegistratore dlg = new DlgRegistratore(frmModulo, fileVocale, canRecord);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  private NumeriTelefonoTable getNumeriTelefonoTable() {
    if (tblNumeriTelefono == null)
      tblNumeriTelefono = new NumeriTelefonoTable();
    return tblNumeriTelefono;
  }

  /**
   * Always returns true; failures reach the caller as exceptions.
   */
  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    importaDatiVocale(indice, (VocaliRecord)record, getCurrentIdComunicatore(), pb, npb);
    return true;
  }
  
  protected void importaDatiVocale(int indice, VocaliRecord recVocali, int idComunicatore,
                                   JProgressBar pb, int npb) throws Exception {
    // Propagation to other messages happens only when the caller passes a negative index with an
    // existing non-event record; after this, the record's own index replaces the argument.
    boolean aggiornaMsgFissi = indice < 0 && recVocali != null && !recVocali.getEvento();
    if (recVocali != null)
      indice = recVocali.getIndice();
    int maxModify = getDbTable().getMaxIndexModify();
    int maxRecords = getDbTable().getMaxRecords();
    int maxIndexTel = getDbTable().getMaxIndexTel();
    byte[] msgFileVocale = null;
    // Only indexes up to maxModify have an audio file on the device.
    if (indice <= maxModify && isGestFileVocale()) { // solo le modificabili hanno il gestore dei file!
      msgFileVocale = Firmware.readMessage(frmModulo.getSerialParam().getCodiceUtente(), getIdVocalFromIndex(indice));
    }
    // With no record, one with default values is inserted for an index in 1..maxRecords. Outside
    // that range nothing is stored, but the progress bar still advances.
    if (recVocali == null && indice > 0 && indice <= maxRecords) {
      recVocali = getDbTable().dbInsertWithDefault(idComunicatore, indice, frmModulo.getLang());
    }
    // Progress moves in two halves of npb, so an odd npb loses one step: npb 5 advances 2 and then
    // 2.
    addpb(pb, npb /2);
    if (recVocali != null) {
      if (indice <= maxModify) {
        // With audio data, a missing file name is derived from "Vocale" plus the index, for
        // example "Vocale2". Without data, the file name is cleared.
        if (msgFileVocale != null && msgFileVocale.length > 0) {
          if (Utility.isEmpty(recVocali.getFileVocale()))
            recVocali.setFileVocale(VocaliRecord.getNomeFileVocale("Vocale"+indice, recVocali.getIdVocale()));
          DlgRegistratore.createFileVocale(recVocali.getFileVocale(), msgFileVocale, frmModulo);
        }
        else {
          recVocali.setFileVocale(null);
        }
      }
      // Indexes above maxIndexTel reuse the id of maxIndexTel: with maxIndexTel 6, index 8 sends
      // getIdFromIndex(6), which is 54.
      byte idVocale = getIdFromIndex(indice > maxIndexTel ? maxIndexTel : indice);
      GsmMessage message = new GsmMessage((byte)69, (byte)71);
      message.add(idVocale);
      GsmSerial.writeMessage(message);
      // Old links are deleted before the device reply is read, so a failed lookup below leaves
      // this message with only the links inserted so far.
      tblVocali_numeriTelefono.dbDeleteByVocale(recVocali);
      String listaNumeri = message.getDatiResponse();
      if (listaNumeri != null) {
        // Each reply character is a single-digit phone-book index: a reply of "13" links indices 1
        // and 3. A non-digit makes parseInt throw, and an index missing from the phone book throws
        // a translated error.
        for (int i = 0; i < listaNumeri.length(); i ++ ) {
          NumeriTelefonoRecord recNumeriTelefono = getNumeriTelefonoTable().dbSelectByIndice(recVocali.getIdComunicatore(), Integer.parseInt(String.valueOf(listaNumeri.charAt(i))));
          if (recNumeriTelefono == null)
            throw new Exception(frmModulo.getLang().getTranslation("MsgNoIndiceTelefono", new Object[] {String.valueOf(listaNumeri.charAt(i))}));
          tblVocali_numeriTelefono.dbInsertNumero(recVocali, recNumeriTelefono);
        }
      }
      if (aggiornaMsgFissi) {
        // Reloads the links just read so checkEdit copies them to every other non-event message.
        listNumeriMsg = tblVocali_numeriTelefono.dbSelectByVocale(recVocali);
        checkEdit(recVocali); // propaga i numeri letti agli altri messaggi non di evento
      }
      getDbTable().dbUpdate(recVocali);
    }
    addpb(pb, npb / 2);
  }

  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    configuraVocale(indice, (VocaliRecord)record, pb, npb);
  }

  /**
   * Sends one message to the device: the audio file (only for modifiable indexes, throwing if the
   * write fails), then a delete for the message id, then, if links exist, a single message with
   * the id followed by each phone-book index in hex, so 10 and 12 are sent as "a" and "c".
   * Progress moves in thirds: npb 10 advances 3 three times.
   */
  protected void configuraVocale(int indice, VocaliRecord recVocali, JProgressBar pb, int npb) throws Exception {
    int ipb = npb / 3;
    if (recVocali != null)
      indice = recVocali.getIndice();
    int maxModify = getDbTable().getMaxIndexModify();
    int maxIndexTel = getDbTable().getMaxIndexTel();
    if (indice <= maxModify && isGestFileVocale() && recVocali != null) { // solo le modificabili mandano il file!
      byte[] msg = DlgRegistratore.getByteFileVocale(recVocali.getFileVocale());
      if (!Firmware.writeMessage(frmModulo.getSerialParam().getCodiceUtente(),
                                  getIdVocalFromIndex(recVocali.getIndice()), msg))
        throw new Exception(frmModulo.getLang().getTranslation("MsgGsmVocaliWrite"));
    }
    addpb(pb, ipb);
    byte idVocale = getIdFromIndex(indice > maxIndexTel ? maxIndexTel : indice);
    GsmMessage messageDel = new GsmMessage((byte)70);
    messageDel.add(idVocale);
    GsmSerial.writeMessage(messageDel);
    addpb(pb, ipb);
    List<Vocali_numeriTelefonoRecord> listNumeri = tblVocali_numeriTelefono.dbSelectByVocale(recVocali);
    if (listNumeri != null && listNumeri.size() > 0) {
      GsmMessage message = new GsmMessage((byte)68);
      message.add(idVocale);
      for (Vocali_numeriTelefonoRecord recNumero : listNumeri) {
        NumeriTelefonoRecord recNumeriTelefono = getNumeriTelefonoTable().dbSelectById(recNumero.getIdNumeroTelefono());
        if (recNumeriTelefono == null)
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrIdTelefono", new Object[] {String.valueOf(recNumero.getIdNumeroTelefono())}));
        message.add(Integer.toHexString(recNumeriTelefono.getIndice()));
      }
      GsmSerial.writeMessage(message);
    }
 		addpb(pb, ipb);
  }

  /**
   * Maps message indexes 1 to 6 onto the bytes 49 to 54 in order, and any other index onto 0; for
   * example 3 gives 51.
   */
  public byte getIdFromIndex(int indice) {
    byte idVocale = 0;
    switch (indice) {
      case 1 : idVocale = 49; break;
      case 2 : idVocale = 50; break;
      case 3 : idVocale = 51; break;
      case 4 : idVocale = 52; break;
      case 5 : idVocale = 53; break;
      case 6 : idVocale = 54; break;
    }
    return idVocale;
  }

  /**
   * Maps indexes 1 to 4 onto the firmware message numbers 0 to 3, and any other index onto -1.
   */
  private int getIdVocalFromIndex(int indice) {
    int idVocale = -1;
    switch (indice) {
      case 1 : idVocale = 0; break;
      case 2 : idVocale = 1; break;
      case 3 : idVocale = 2; break;
      case 4 : idVocale = 3; break;
    }
    return idVocale;
  }
  
  /**
   * Prints the index, the description, the file name (only with file handling) and each linked
   * phone-book entry on its own line. Entries after the first are indented by 9 plus the label
   * width so they line up under the first, and links with no phone-book row are skipped. The
   * closing line feed count is 1 after numbers and 2 otherwise, since the label line is then still
   * open.
   */
  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
    VocaliRecord recVocali = (VocaliRecord)record;
    if (recVocali != null) {
      print.setLabels(new String[]{frmModulo.getLang().getTranslation("LabDescVocale")+": ",
                                   isGestFileVocale() ? (frmModulo.getLang().getTranslation("LabFileVocaleUtente")+": ") : "",
                                   frmModulo.getLang().getTranslation("LabAssociaNumTel")+": "});
      print.tab(5);
      print.pr("["+String.valueOf(recVocali.getIndice())+"]");
      print.tab(9);
      print.prlabel(0);
      print.prnl(recVocali.getDescVocale());
      if (isGestFileVocale()) {
        print.tab(9);
        print.prlabel(1);
        print.prnl(recVocali.getFileVocale());
      }
      print.tab(9);
      print.prlabel(2);
      // This local list shadows the field, so printing never changes the links being edited.
      List<Vocali_numeriTelefonoRecord> listNumeriMsg = tblVocali_numeriTelefono.dbSelectByVocale(recVocali);
      boolean printTel = false;
      for (Vocali_numeriTelefonoRecord recNumeriMsg : listNumeriMsg) {
        NumeriTelefonoRecord recNumeriTelefono = getNumeriTelefonoTable().dbSelectById(recNumeriMsg.getIdNumeroTelefono());
        if (recNumeriTelefono != null) {
          if (printTel)
            print.tab(9+print.getLabelsChar());
          print.pr("["+String.valueOf(recNumeriTelefono.getIndice())+"]", 4);
          print.prnl(recNumeriTelefono.toString());
          printTel = true;
        }
      }
      print.nl(printTel ? 1 : 2);
    }
  }
  
  public boolean help() {
    return true;  
  }

  /**
   * Reachable only when canCreateVfw adds the button; the dialog receives the communicator
   * currently selected in panelGsm.
   */
  void buttonCreaVfw_actionPerformed(ActionEvent e) {
    DlgParametriAggVoci01942 dlg = new DlgParametriAggVoci01942(frmModulo, (ComunicatoreRecord)panelGsm.getCurrentRecord());
    dlg.setSize(new Dimension(600, 500));
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);  
  }

  
}
