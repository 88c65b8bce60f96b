/*
 * Provides the detail panel for a SistemaADomesticaRecord: a description, an optional version
 * code, and one communicator (the access point) picked from a table with a single check column.
 * initialize looks up sibling panels in frmModulo by fixed index, then builds the controls and
 * configures mainPanel. Each record selection calls selectPanel, which reloads the communicator
 * list and version combo, before writeFields copies the record into the controls; readFields
 * validates the edits and copies them back. The import, configure, copy and restore actions loop
 * over the same five sibling device panels and then refresh the test panels.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.PanelDispositivi;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.VersioniRecord;
import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAD;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.SistemaADomesticaTable;
import crs.etpro.etbase.sistemi.table.VersioniTable;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

//===============================================================
//PanelParams
//===============================================================
public class PanelParametriADomestica extends PanelDbDetail
{    
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel labelDescSistema = new JLabel();
  HostTextField textDescSistema = new HostTextField();
  JLabel labelPuntoAccesso = new JLabel();
  JScrollPane scrollPaneGsm = new JScrollPane();
  HostJTable tableGsm = new HostJTable();
  /**
   * Rebuilt on every selectPanel call and null until the first one, so writeFields, readFields and
   * clearFields test it before use.
   */
  GsmTableModel tableModel = null;
  JLabel labelVersione = new JLabel();
  JComboBox comboVersione = new JComboBox();
  
  /**
   * Sibling panels resolved in initialize; panelGsm supplies the current communicator for
   * getQuery, the rest are the device panels driven by the bulk actions.
   */
  private PanelDb panelGsm = null;
  private PanelDb panelCentrali = null;
  private PanelDb panelComfort = null;
  private PanelDb panelScenari = null;
  private PanelDb panelGruppi = null;
  private PanelDb panelAllarmiAD = null;
  private PanelDb panelAllarmiAI = null;
  
  /**
   * Test panels are only refreshed, after an import or a copy.
   */
  private PanelDb panelTestCentrali = null;
  private PanelDb panelTestComfort = null;
  private PanelDb panelTestScenari = null;
  private PanelDb panelTestGruppi = null;

  /**
   * getDbTable casts back to the type created here.
   */
  protected DbTable createDbTable()
  {
    return new SistemaADomesticaTable();
  }

  public SistemaADomesticaTable getDbTable()
  {
    return (SistemaADomesticaTable)super.getDbTable();
  }
    
  //Component initialization
  public void initialize()
  {
    // Panel references are taken by fixed index into frmModulo before the components are built.
    panelGsm = frmModulo.getPanelDb(0);
    panelCentrali = frmModulo.getPanelDb(18);
    panelComfort = frmModulo.getPanelDb(19);
    panelScenari = frmModulo.getPanelDb(20);
    panelGruppi = frmModulo.getPanelDb(21);
    panelAllarmiAD = frmModulo.getPanelDb(22);
    panelAllarmiAI = frmModulo.getPanelDb(29);

    panelTestCentrali = frmModulo.getPanelDb(24);
    panelTestComfort = frmModulo.getPanelDb(25);
    panelTestScenari = frmModulo.getPanelDb(26);
    panelTestGruppi = frmModulo.getPanelDb(27);
    
    try
    {
      // initPanel reads the translated text of labelDescSistema, so it must run after jbInit; an
      // exception is only printed, which can leave the panel partly built.
      jbInit();
      myjbInit();
      initPanel();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }
  //Component initialization
  void jbInit() throws Exception  
  {
    setLayout(borderLayout1);
    setMinimumSize(new Dimension(400, 140));
    panelDati2.setLayout(gridBagLayout2);
    labelDescSistema.setText(frmModulo.getLang().getTranslation("LabDescADomestica"));
    textDescSistema.setToolTipText(frmModulo.getLang().getTranslation("HintDescADomestica"));
    textDescSistema.setColumns(23);
    // Each editable control forwards key presses to panelDetail_keyPressed, the detail panel's
    // shared key handling.
    textDescSistema.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });

    labelVersione.setText(frmModulo.getLang().getTranslation("LabVersione"));
    comboVersione.setToolTipText(frmModulo.getLang().getTranslation("HintVersioneADomestica"));
    // Starts disabled; enableFields enables it only when gestVersione is true.
    comboVersione.setEnabled(false);

    comboVersione.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });

    labelPuntoAccesso.setText(frmModulo.getLang().getTranslation("LabPuntoAccesso"));
    tableGsm.setRowHeight(20);
    tableGsm.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });

    this.add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(labelDescSistema, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textDescSistema, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

    // The version row is laid out only when gestVersione is true; otherwise grid row 1 stays empty
    // and the combo is never shown.
    if(Utility.gestVersione())
    {
      panelDati2.add(labelVersione, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
      panelDati2.add(comboVersione, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));    
    }

    panelDati2.add(labelPuntoAccesso, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // The table spans both columns and, with weights 1.0 in both directions, takes all extra
    // space.
    panelDati2.add(scrollPaneGsm, new GridBagConstraints(0, 3, 2, 2, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    scrollPaneGsm.getViewport().add(tableGsm, null);
    // Row selection is off because the check in column 0 marks the chosen communicator instead.
    tableGsm.setRowSelectionAllowed(false);
    tableGsm.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
  }
  //-------------------------------------------------------------
  class GsmTableModel extends DefaultTableModel
  {
    /**
     * The list comes from selectPanel; rowCheck holds the one checked row, -1 when none is
     * checked.
     */
    private java.util.List<ComunicatoreRecord> listGsm;
    private int nrows = 0;
    private int rowCheck = -1;

    public GsmTableModel(java.util.List<ComunicatoreRecord> list)
    {
      listGsm = list;
      // The row count is read once here; a null list gives zero rows.
      nrows = (listGsm != null? listGsm.size(): 0);
    }
    
    public int getColumnCount()
    {
      return 2;
    }

    public int getRowCount()
    {
      return nrows;
    }

    public String getColumnName(int column)
    {
      // Only the description column has a header; the check column's header is empty.
      return (column == 1 ? frmModulo.getLang().getTranslation("ColComunicatoreGsm"): "");
    }

    public Class getColumnClass(int column)
    {
      // Reporting Boolean for column 0 makes JTable use the Boolean default renderer installed in
      // selectPanel.
      return (column == 0? Boolean.class: String.class);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
      return false;
    }

    public Object getValueAt(int row, int col)
    {
      try
      {
        // The check value is derived from rowCheck, so checking one row unchecks every other: with
        // rowCheck 2, row 2 shows TRUE and all other rows FALSE.
        if(col == 0)
          return (row == rowCheck? Boolean.TRUE: Boolean.FALSE);
        else if(listGsm == null || row >= listGsm.size())
          return null;
        return listGsm.get(row).getObject().getDescrizione();
      }
      catch(Exception ex)
      {
        // Any error is logged and the cell shows null.
        LOG.warning("GsmTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
      }
      return null;
    }

    public void setValueAt(Object aValue, int row, int column)
    {
      try
      {
        if(column == 0 && aValue != null)
        {
          // TRUE moves the check to this row; FALSE sets rowCheck to -1 whichever row it came
          // from.
          if(((Boolean)aValue).booleanValue())
            rowCheck = row;
          else
            rowCheck = -1;
          // Repainting the whole table lets every row's check reflect the new rowCheck.
          tableGsm.repaint();
        }
      }
      catch(Exception ex)
      {
        LOG.warning("GsmTableModel.setValue() ERROR: "+ex.toString());
      }
    }
    
    private int getGsmSelected()
    {
      int comunicatoreSel = -1;      
      // Returns -1 when nothing is checked or rowCheck is outside the list.
      if(listGsm != null && rowCheck >= 0 && rowCheck < listGsm.size())
        comunicatoreSel = listGsm.get(rowCheck).getObject().getIdComunicatore().intValue();
      return comunicatoreSel;
    }

    private ComunicatoreRecord getRecGsmSelected()
    {
      if(listGsm != null && rowCheck >= 0 && rowCheck < listGsm.size())
        return listGsm.get(rowCheck);
      return null;
    }

    private String getVersioneGsmSelected()
    {
      if(listGsm != null && rowCheck >= 0 && rowCheck < listGsm.size())
        return listGsm.get(rowCheck).getObject().getCodiceVersione();
      return null;
    }
    
    /**
     * Linear search for the matching id; the first match wins, and a negative or absent id leaves
     * rowCheck at -1.
     */
    private void setGsmSelected(int idComunicatore)
    {
      rowCheck = -1;
      if(idComunicatore >= 0 && listGsm != null)
        for(int i = 0; i < nrows; i++)
          if(listGsm.get(i).getObject().getIdComunicatore().intValue() == idComunicatore)
          {
            rowCheck = i;
            break;
          }
    }
  }
  //-------------------------------------------------------------
  class TextTableCellRenderer implements TableCellRenderer
  {
    /**
     * A single field reused for every cell; echo char '\0' makes the password field show its text
     * as typed.
     */
    JPasswordField textFieldTmp = new JPasswordField();

    public TextTableCellRenderer()
    {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar('\0');
      textFieldTmp.setFont(tableGsm.getFont());
      // Without a parent the field keeps its default background; in selectPanel the table already
      // sits in the scroll pane's viewport.
      if(tableGsm.getParent() != null)
        textFieldTmp.setBackground(tableGsm.getParent().getBackground());
    }
  
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      textFieldTmp.setText(" "+(String)value);
      return textFieldTmp;
    }
  }
  //-------------------------------------------------------------
  class CheckTableCellRenderer implements TableCellRenderer
  {
    /**
     * checkBoxVis draws every check cell, while checkBoxEdit is handed to the cell editor in
     * selectPanel.
     */
    JCheckBox checkBoxVis = new JCheckBox();
    JCheckBox checkBoxEdit = new JCheckBox();
    Color bgEnable = tableGsm.getBackground();
    Color bgDisable = tableGsm.getBackground();

    public CheckTableCellRenderer()
    {
      if(tableGsm.getParent() != null)
        bgDisable = tableGsm.getParent().getBackground();
      checkBoxVis.setText(" ");
      checkBoxEdit.setText(" ");
      checkBoxVis.setHorizontalTextPosition(JLabel.LEFT);
      checkBoxEdit.setHorizontalTextPosition(JLabel.LEFT);
      checkBoxEdit.setFocusPainted(false);
    }
  
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
      // When the table is disabled the cell takes the parent's background instead of the table's.
      checkBoxVis.setBackground(tableGsm.isEnabled()? bgEnable: bgDisable);
      return checkBoxVis;
    }
  }
  //-------------------------------------------------------------
  private void myjbInit() throws Exception
  {
  }

  //-------------------------------------------------------------
  private void initPanel() throws Exception
  {
    // Filters on the descADomestica field, shown under the translated description label.
    mainPanel.setFilter(new String[]{"descADomestica"},new String[]{labelDescSistema.getText()});
    //customization
    mainPanel.hasButton(0,false);
    mainPanel.hasButton(2,false);
    mainPanel.hasButton(1,false);
    mainPanel.hasButton(3,false);
    mainPanel.hasButton(5,false);
    mainPanel.hasButton(6,false);
    mainPanel.hasButton(13,true);
    mainPanel.hasButton(14,true);
    mainPanel.hasButton(15,true);
    mainPanel.hasButton(16,false);
    mainPanel.hasButton(12,true);
    
    mainPanel.setTooltipButton(13, frmModulo.getLang().getTranslation("HintButtonImportaDisp"));
    mainPanel.setTooltipButton(14, frmModulo.getLang().getTranslation("HintButtonConfiguraDisp"));
  }
  //-------------------------------------------------------------
  private int getCurrentIdComunicatore()
  {
    // Returns -1 when panelGsm is missing or has no current record.
    ComunicatoreRecord recordCom = (panelGsm != null? (ComunicatoreRecord)panelGsm.getCurrentRecord(): null);
    return (recordCom != null? recordCom.getObject().getIdComunicatore().intValue(): -1);
  }
  //-------------------------------------------------------------
  public IGenericQuery getQuery()
  {
    // The query for this panel depends on the communicator currently selected in panelGsm.
    return getDbTable().getQueryForUI(getCurrentIdComunicatore());
  }
  //-------------------------------------------------------------
  private void initVersione() throws Exception
  {  
    // Rebuilds the combo from scratch: an empty VersioniRecord first, then each version of group
    // "AD" with its translated description.
    comboVersione.removeAllItems();
    VersioniTable tableVersioni = new VersioniTable();
    int index = 0;
    comboVersione.addItem(new VersioniRecord());
    for(VersioniRecord recordVersioni: tableVersioni.dbSelectByGruppo("AD"))
    {
      recordVersioni.setDescrizione(frmModulo.getLang());
      comboVersione.addItem(recordVersioni);
      index++;
    }
    // index counts the versions added, so the last one is selected: with 3 versions the items are
    // 0 to 3 and item 3 is chosen; with none, item 0, the empty entry.
    comboVersione.setSelectedIndex(index);
  }
  //-------------------------------------------------------------
  public Component getFocusComponent()
  {
    return textDescSistema;
  }
  //-------------------------------------------------------------
  public void selectPanel(IGenericQuery query) throws Exception
  {
    ComunicatoreTable tblComunicatore = new ComunicatoreTable();

    // Loads the communicators of the current plant with argument 1; setModel recreates the
    // columns, so widths, renderers and the editor are applied again below.
    tableModel = new GsmTableModel(tblComunicatore.dbSelectByImpianto(frmModulo.getIdImpianto(), 1));
    tableGsm.setModel(tableModel);

    TableColumnModel columnModel = tableGsm.getColumnModel();
    // The check column is fixed at 35 pixels.
    columnModel.getColumn(0).setPreferredWidth(35);
    columnModel.getColumn(0).setMinWidth(35);
    columnModel.getColumn(0).setMaxWidth(35);
    columnModel.getColumn(1).setPreferredWidth(500);

    CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
    tableGsm.setDefaultRenderer(Boolean.class, checkRenderer);
    tableGsm.setDefaultRenderer(String.class, new TextTableCellRenderer());
    // The editor edits through checkBoxEdit, separate from the rendering check box.
    columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));

    // The version list is reloaded on every selection, before writeFields runs.
    if(Utility.gestVersione())
      initVersione();
  }
  //----------------------------------------------------------------
  public void writeFields(IGenericRecord record) throws Exception
  {
    // With a null record desc and vers stay null, and the frame title and version are still set
    // from them.
    String desc = null, vers = null;
    SistemaADomesticaRecord recSistema = (SistemaADomesticaRecord)record;
    
    if(record != null)
    {
      desc = recSistema.getDescADomestica();
      textDescSistema.setText(desc);
      vers = recSistema.getCodiceVersione();
      if(Utility.gestVersione())
      {
        int index = 0;        
        int count = comboVersione.getItemCount();
        // Selects the first item whose code equals vers or whose non-empty code is a prefix of
        // vers, so a saved "AB12" matches item "AB"; with no match index stays 0.
        for(int i = 0; i < count; i++)
          if(Utility.isEqual(((VersioniRecord)comboVersione.getItemAt(i)).getCodiceVersione(),vers) ||
             !Utility.isEmpty(((VersioniRecord)comboVersione.getItemAt(i)).getCodiceVersione()) &&
             !Utility.isEmpty(vers) && vers.startsWith(((VersioniRecord)comboVersione.getItemAt(i)).getCodiceVersione()))
          {
            index = i;
            break;
          }
        comboVersione.setSelectedIndex(index);
      }
      //-----------------------------------------------------
      if(tableModel != null)
      {
        // updateUI redraws the table so the check shows the record's communicator.
        tableModel.setGsmSelected(recSistema.getIdComunicatore());
        tableGsm.updateUI();
      }
      // The record's communicator record follows the checked row, or null when none is checked.
      recSistema.setRecComunicatore(tableModel != null? tableModel.getRecGsmSelected(): null);
    }
    frmModulo.setTitleFrm(desc);
    frmModulo.setCodiceVersione(vers,mainPanel.getGruppoVersione());
  }
  //----------------------------------------------------------------
  public void readFields(IGenericRecord record) throws Exception
  {
    SistemaADomesticaRecord recSistema = (SistemaADomesticaRecord)record;
    recSistema.setDescADomestica(textDescSistema.getText());
    //----------------------------------------
    int idComunicatore = (tableModel != null? tableModel.getGsmSelected(): -1);
    int oldComunicatore = recSistema.getIdComunicatore();
    // Only a changed, real communicator is checked; if any system already uses it, the exception
    // is thrown after the description has been set but before anything else changes.
    if(idComunicatore >= 0 && oldComunicatore != idComunicatore)
    {
      //The access point must not be used by another system
      java.util.List list = getDbTable().dbSelectByComunicatore(idComunicatore);
      if(list != null && list.size() > 0)
        throw new Exception(frmModulo.getLang().getTranslation("MsgErrNoPuntAccADomestica"));
    }
    //----------------------------------------
    recSistema.setIdComunicatore(idComunicatore);
    recSistema.setRecComunicatore(tableModel != null? tableModel.getRecGsmSelected(): null);
    //----------------------------------------
    if(Utility.gestVersione())
    {
      VersioniRecord recVersioni = (VersioniRecord)comboVersione.getSelectedItem();
      // The empty first entry yields that record's code.
      recSistema.setCodiceVersione(recVersioni != null? recVersioni.getCodiceVersione(): null);
      
      // With a version chosen, the communicator's version is appended, for example "AB" plus "12"
      // gives "AB12", which writeFields matches back by prefix.
      if(!Utility.isEmpty(recSistema.getCodiceVersione()))
      {
        String versComunicatore = null;
        if(tableModel != null)
          versComunicatore = tableModel.getVersioneGsmSelected();
      
        // A checked communicator without a version is rejected; with none checked the code stays
        // unsuffixed.
        if(!Utility.isEmpty(versComunicatore))
          recSistema.setCodiceVersione(recSistema.getCodiceVersione()+versComunicatore);
        else if(recSistema.getIdComunicatore().intValue() >= 0)
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrNoVersGsm"));
      }
    }
    frmModulo.setTitleFrm(recSistema.getDescADomestica());
    frmModulo.setCodiceVersione(recSistema.getCodiceVersione(),mainPanel.getGruppoVersione());
  }
  //-------------------------------------------------------------
  public void checkEdit(IGenericRecord record) throws Exception
  {
    //Check the access point
    (new AllarmiTecniciTableAD()).dbCheckPuntoAccesso((SistemaADomesticaRecord)record);
  }
  //-----------------------------------------------------------------------
  public void setDefaults()
  {
    // Defaults to the last combo item, the last version loaded by initVersione.
    if(Utility.gestVersione())
    {
      int count = comboVersione.getItemCount();
      if(count > 0)
        comboVersione.setSelectedIndex(count-1);
    }
  }
  //-----------------------------------------------------------------------
  public void afterUpdate(IGenericRecord record) throws Exception  
  {
    // Refreshes mainPanel's tab after each update.
    frmModulo.refreshTab(mainPanel);
  }
  //-------------------------------------------------------------
  public void enableFields(boolean set) throws Exception
  {
    textDescSistema.setEnabled(set);
    scrollPaneGsm.setEnabled(set);
    tableGsm.setEnabled(false);

    if(Utility.gestVersione())
      comboVersione.setEnabled(set);
  }
  //-------------------------------------------------------------
  public void clearFields() throws Exception
  {
    // Clears the description and the check; the version combo keeps its selection.
    textDescSistema.setText("");
    if(tableModel != null)
      tableModel.setGsmSelected(-1);
  }
  //-------------------------------------------------------------
  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception
  {
    // The same five device panels drive import, configure and restore.
    Object[][] dispositivi = new Object[][]
    {
      {panelCentrali},
      {panelComfort},
      {panelScenari},
      {panelGruppi},
      {panelAllarmiAD},
    };    
    // The progress budget is split evenly: npb 100 gives 20 per panel, null panels included in the
    // divisor.
    int ipb = npb/dispositivi.length;
    for(int i = 0; i < dispositivi.length; i++)
    {
      PanelDb panelDb = (PanelDb)dispositivi[i][0];
      if(panelDb == null)
        continue;
      //Select the panel, remove olds records and import new records
      frmModulo.selectedTab(panelDb.getIndexPanel(), panelDb);
      PanelDispositivi panelDisp = (PanelDispositivi)panelDb.getPanelDbDetail();
      panelDb.getDbTable().dbDeleteByQuery(panelDisp.getQueryCanc(((SistemaADomesticaRecord)record).getIdSistemaADomestica(), true));
      panelDb.importaDatiAll(1, -1, pb, ipb);
      panelDb.setPanelToConfig(false);
    }
    // Test panels are refreshed after all device panels are imported.
    panelTestCentrali.refreshPanel();
    panelTestComfort.refreshPanel();
    panelTestScenari.refreshPanel();
    panelTestGruppi.refreshPanel();

    // Returns true whenever no exception is thrown.
    return true;
  }
  //-------------------------------------------------------------
  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception
  {
    Object[][] dispositivi = new Object[][]
    {
      {panelCentrali},
      {panelComfort},
      {panelScenari},
      {panelGruppi},
      {panelAllarmiAD},      
    };
    // Same even split of npb across the five panels as in importaDati.
    int ipb = npb/dispositivi.length;
    for(int i = 0; i < dispositivi.length; i++)
    {
      PanelDb panelDispositivi = (PanelDb)dispositivi[i][0];
      if(panelDispositivi == null)
        continue;
      frmModulo.selectedTab(panelDispositivi.getIndexPanel(),panelDispositivi);
      try
      {
        frmModulo.configuraDispositivi(((SistemaADomesticaRecord)record).getIdSistemaADomestica(),(PanelDispositivi)(panelDispositivi.getPanelDbDetail()),pb, ipb);
        panelDispositivi.setPanelToConfig(false);
      }
      finally
      {
        // The panel is refreshed even when configuraDispositivi throws; the exception then
        // propagates and the remaining panels are skipped.
        panelDispositivi.refreshPanel();
      }
    }
  }
  //-------------------------------------------------------------
  public void copiaDati(IGenericRecord record)
  {
    // The dialog is modal, so the refreshes below run only after it closes.
    DlgCopiaDispositiviADomestica dlg = new DlgCopiaDispositiviADomestica(frmModulo, (SistemaADomesticaRecord)record);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);

    panelCentrali.refreshPanel();
    panelComfort.refreshPanel();
    panelScenari.refreshPanel();
    panelGruppi.refreshPanel();
    panelAllarmiAD.refreshPanel();
    // panelAllarmiAI is refreshed only when present.
    if(panelAllarmiAI != null)
      panelAllarmiAI.refreshPanel();

    panelTestCentrali.refreshPanel();
    panelTestComfort.refreshPanel();
    panelTestScenari.refreshPanel();
    panelTestGruppi.refreshPanel();
  }
  //-------------------------------------------------------------
  public void ripristinaDefault(IGenericRecord record, JProgressBar pb, int npb) throws Exception
  {
    Object[][] dispositivi = new Object[][]
    {
      {panelCentrali},
      {panelComfort},
      {panelScenari},
      {panelGruppi},
      {panelAllarmiAD},
    };    
    //Select all the panels
    int totRecords = 0;
    // First pass selects each panel's tab and sums getMaxRecords to size the progress steps.
    for(int iDisp = 0; iDisp < dispositivi.length; iDisp++)
    {
      PanelDb panelDb = (PanelDb)dispositivi[iDisp][0];
      if(panelDb == null)
        continue;
      frmModulo.selectedTab(panelDb.getIndexPanel(), panelDb);
      totRecords += panelDb.getPanelDbDetail().getMaxRecords();
    }
    //Empty the config of each device
    addpb(pb,npb/10);
    // A tenth of npb is credited up front and the rest shared per record: npb 100 and 45 records
    // gives 10 first, then 2 per record; with zero records the divisor is 1.
    int ipb = (npb-npb/10)/(totRecords > 0? totRecords: 1);
    for(int iDisp = 0; iDisp < dispositivi.length; iDisp++)
    {
      PanelDb panelDb = (PanelDb)dispositivi[iDisp][0];      
      if(panelDb == null)
        continue;
      PanelDbDetail panelDetail = panelDb.getPanelDbDetail();
      int maxRecords = panelDetail.getMaxRecords();
      // Record indexes run from 1 to maxRecords inclusive, and each has its configuration removed.
      for(int i = 1; i <= maxRecords; i++)
      {
        ((PanelDispositivi)panelDetail).eliminaConfigurazione(i);
        addpb(pb,ipb);
      }
    }

  }
  //-------------------------------------------------------------
  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception
  {
    SistemaADomesticaRecord recSistema = (SistemaADomesticaRecord)record;
    if(recSistema != null)
    {
      // The three labels are printed by index 0, 1 and 2 below.
      print.setLabels(new String[]{
         frmModulo.getLang().getTranslation("LabDescADomestica")+": ",
         frmModulo.getLang().getTranslation("LabVersione")+": ",
         frmModulo.getLang().getTranslation("LabPuntoAccesso")+": ",
      });

      print.tab(5);
      print.prlabel(0);
      print.prnl(recSistema.getDescADomestica());

      // The version line is printed only when gestVersione is true, matching the panel layout.
      if(Utility.gestVersione())
      {
        print.tab(5);
        print.prlabel(1);
        print.prnl(recSistema.getCodiceVersione());
      }
      print.tab(5);
      print.prlabel(2);
      print.pr(frmModulo.getLang().getTranslation("ColComunicatoreGsm")+" ");
      print.prnl(recSistema.getDescComunicatore());
      print.nl();
    }
  }
  //-------------------------------------------------------------
  public void statoDispositivo(IGenericRecord record)
  {
    // Opens a modal dialog; the record argument is not used.
    DlgStatoMCIADomestica dlg = new DlgStatoMCIADomestica(frmModulo);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }
  //-------------------------------------------------------------
  public boolean help()
  {
    return true;
  }
}
