/*
 * Swing detail panel that edits a SistemaAntintrusioneRecord through a description field, an
 * optional version combo and a communicator table in which at most one row can be checked, plus a
 * version-specific PanelParametriAntintrusione2 that holds the remaining fields and does the
 * import, configure, reset and report work. Records come in through writeFields and go back out
 * through readFields, and each handles its own fields before delegating to panel2AI. The effective
 * version code is the combo's code followed by the checked communicator's version code, and when
 * that code changes, createAndVisPanelAI2 swaps panel2AI in the layout. initialize must run first,
 * and selectPanel must load the table and combo before writeFields can restore a selection.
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
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.record.VersioniRecord;
import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAI;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.SistemaAntintrusioneTable;
import crs.etpro.etbase.sistemi.table.VersioniTable;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelParametriAntintrusione extends PanelDbDetail {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel labelDescSistema = new JLabel();
  HostTextField textDescSistema = new HostTextField();
  JLabel labelPuntoAccesso = new JLabel();

  //Versioni
  JLabel labelVersione = new JLabel();
  /**
   * Disabled at construction and enabled only by enableFields under version management; the item
   * listener ignores any selection made while the combo is disabled.
   */
  JComboBox comboVersione = new JComboBox();

  JScrollPane scrollPaneGsm = new JScrollPane();
  HostJTable tableGsm = new HostJTable();
  /**
   * Null until selectPanel builds it, so each use checks for null first; every selectPanel call
   * replaces it with a model that has no row checked.
   */
  GsmTableModel tableModel = null;
  /**
   * Version-specific sub-panel that owns the rest of the record's fields. createAndVisPanelAI2
   * replaces it when the effective version changes, and most public methods delegate to it without
   * a null check, relying on jbInit having created it.
   */
  PanelParametriAntintrusione2 panel2AI = null;

  /**
   * Sibling panels looked up by tab index in initialize; any of them may be null, and null device
   * panels are skipped during import, configure and reset.
   */
  private PanelDb panelGsm = null;
  private PanelDb panelAllarmiAI = null;
  private PanelDb panelAllarmiAD = null;
  private PanelDb panelZoneSai = null;

  protected DbTable createDbTable() {
    return new SistemaAntintrusioneTable();
  }

  @Override
  public SistemaAntintrusioneTable getDbTable() {
    return (SistemaAntintrusioneTable) super.getDbTable();
  }

  public void initialize()  {
    // These lookups must come before initPanel, which reads whether panelAllarmiAI and
    // panelZoneSai are visible to decide on button 12.
    panelGsm = frmModulo.getPanelDb(0);
    panelAllarmiAI = frmModulo.getPanelDb(29);
    panelAllarmiAD = frmModulo.getPanelDb(22);
    panelZoneSai = frmModulo.getPanelDb(30);

    // Failures while building the UI are printed and swallowed, so the caller gets no exception
    // and the panel may be left partly built.
    try {
      jbInit();
      myjbInit();
      initPanel();

    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Grid rows hold the description in row 0 and the version in row 1 (only under version
   * management). Row 2 holds the access-point label, row 3 the scrolling table, which takes all
   * spare space, and row 4 the sub-panel that createAndVisPanelAI2 adds.
   */
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setMinimumSize(new Dimension(400, 150));
    panelDati2.setLayout(gridBagLayout2);
 
    labelDescSistema.setText(frmModulo.getLang().getTranslation("LabDescAntintrusione"));
    textDescSistema.setToolTipText(frmModulo.getLang().getTranslation("HintDescAntintrusione"));
    textDescSistema.setColumns(23);
    textDescSistema.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });

    labelVersione.setText(frmModulo.getLang().getTranslation("LabVersione"));
    comboVersione.setToolTipText(frmModulo.getLang().getTranslation("HintVersioneAntintrusione"));
    comboVersione.setEnabled(false);

    comboVersione.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });
    comboVersione.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        comboVersione_itemStateChanged(e);
      }
    });
 
    labelPuntoAccesso.setText(frmModulo.getLang().getTranslation("LabPuntoAccesso"));
    tableGsm.setRowHeight(20);
    tableGsm.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        panelDetail_keyPressed(e);
      }
    });

    this.add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(labelDescSistema, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    panelDati2.add(textDescSistema, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
    if (Utility.gestVersione()) {
      panelDati2.add(labelVersione, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
      panelDati2.add(comboVersione, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
              ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
    }
    panelDati2.add(labelPuntoAccesso, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(scrollPaneGsm, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    scrollPaneGsm.getViewport().add(tableGsm, null);
    tableGsm.setRowSelectionAllowed(false);
    tableGsm.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    // Builds the first sub-panel from the version code the module holds for this version group, so
    // panel2AI is non-null before any field method runs.
    createAndVisPanelAI2(frmModulo, frmModulo.getCodiceVersione(mainPanel.getGruppoVersione()));
  }


//Table model for table
	class GsmTableModel extends DefaultTableModel {
    /**
     * Holds one communicator per row. nrows is fixed from the list size at construction, and
     * rowCheck is the single checked row, with -1 for none.
     */
    private List<ComunicatoreRecord> listGsm = null;
		private int nrows = 0;
    private int rowCheck = -1;

    public GsmTableModel(List<ComunicatoreRecord> list) {
      listGsm = list;
			nrows = listGsm!=null ? listGsm.size() : 0;
		}

    @Override
		public int getColumnCount() {
			// Column 0 is the check box and column 1 is the communicator description.
			return 2;
		}

    @Override
		public int getRowCount() {
			return nrows;
		}

    @Override
		public String getColumnName(int column) {
      if (column==1)
        return frmModulo.getLang().getTranslation("ColComunicatoreGsm");
			return "";
		}

		@Override
		public Class getColumnClass(int column) {
			if (column == 0)
				return Boolean.class;
			else
				return String.class;
		}

    @Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
				// No cell is editable through the table, so a check changes only when setValueAt
				// is called directly.
				return false;
		}

		//
		// Implements the methods that provide the table contents
		//
    @Override
		public Object getValueAt(int row, int col) {
      try {
        // Column 0 is derived from rowCheck rather than stored per row; with rowCheck 2, only row
        // 2 reads TRUE and every other row reads FALSE.
        if (col==0)
          return row==rowCheck ? Boolean.TRUE : Boolean.FALSE;
        else {
          if (listGsm==null || row>=listGsm.size())
            return null;
          else
            return listGsm.get(row).getObject().getDescrizione();
        }
      }
      catch (Exception ex) {
				// Any exception is logged and the cell gets null.
				LOG.warning("GsmTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
        return null;
      }
		}

		//
		// Implement the methods that allow the table to be edited
		//
    @Override
		public void setValueAt(Object aValue, int row, int column) {
      try {
        // A TRUE value moves the single check to this row, and FALSE clears it whichever row is
        // unchecked; null values are ignored.
        if (column == 0 && aValue != null) {
          if ( ((Boolean)aValue).booleanValue() )
            rowCheck = row;
          else
            rowCheck = -1;
          tableGsm.repaint();

          // A newly checked communicator can change the combined version code. Only if that
          // produces a new sub-panel is it refilled, from the current record or with defaults when
          // there is no record.
          if (Utility.gestVersione() && rowCheck>=0) {
            String versione = readVersione();
            if (createAndVisPanelAI2(frmModulo, versione)) {
              SistemaAntintrusioneRecord recSistema = (SistemaAntintrusioneRecord)mainPanel.getCurrentRecord();
              if (recSistema != null)
                panel2AI.writeFields(recSistema);
              else
                panel2AI.setDefaults();
            }
          }
        }
      }
      catch (Exception ex) {
				// Exceptions, including the one readVersione throws for a communicator without a
				// version code, are only logged here.
				LOG.warning("GsmTableModel.setValue() ERROR: "+ex.toString());
      }
		}

    /**
     * Returns the checked communicator's id, or -1 when nothing is checked or rowCheck is out of
     * range.
     */
    private int getGsmSelected() {
      if (listGsm!=null && rowCheck>=0 && rowCheck<listGsm.size())
        return listGsm.get(rowCheck).getObject().getIdComunicatore();
      else
        return -1;
    }

    private ComunicatoreRecord getRecGsmSelected() {
      if (listGsm!=null && rowCheck>=0 && rowCheck<listGsm.size())
        return listGsm.get(rowCheck);
      else
        return null;
    }

    /**
     * Supplies the suffix that readVersione appends to the combo's version code.
     */
    private String getVersioneGsmSelected() {
      if (listGsm!=null && rowCheck>=0 && rowCheck<listGsm.size())
        return listGsm.get(rowCheck).getObject().getCodiceVersione();
      else
        return null;
    }

    /**
     * Checks the first row whose communicator id matches, or leaves nothing checked; a negative
     * id, such as the -1 passed by clearFields, just clears the check.
     */
    private void setGsmSelected(int idComunicatore) {
      rowCheck = -1;
      if (listGsm!=null && idComunicatore>=0) {
        for (int i = 0; i < nrows; i++) {
          if (listGsm.get(i).getObject().getIdComunicatore() == idComunicatore) {
            rowCheck = i;
            return;
          }
        }
      }
    }

	}
 
  /**
   * Draws description cells with a borderless password field whose echo char is zero, which Swing
   * treats as showing the text plainly; a leading space pads the text from the cell edge.
   */
  class TextTableCellRenderer implements TableCellRenderer {
    JPasswordField textFieldTmp = new JPasswordField();

    public TextTableCellRenderer() {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar((char)0);
      textFieldTmp.setFont(tableGsm.getFont());
      // The parent exists only once the table sits in its viewport, so its background is copied
      // only if it is present when the renderer is built.
      if (tableGsm.getParent()!=null)
        textFieldTmp.setBackground(tableGsm.getParent().getBackground());
    }
		@Override
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {

      textFieldTmp.setText(" "+(String)value);
      return textFieldTmp;
    }
  }

  /**
   * checkBoxVis draws every check cell, while checkBoxEdit is given to the check column's cell
   * editor in selectPanel.
   */
  class CheckTableCellRenderer implements TableCellRenderer {
    JCheckBox checkBoxVis = new JCheckBox();
    JCheckBox checkBoxEdit = new JCheckBox();

    /**
     * Both colours start as the table's background, and bgDisable switches to the parent's
     * background when a parent exists at construction.
     */
    Color bgEnable = tableGsm.getBackground();
    Color bgDisable =tableGsm. getBackground();

    public CheckTableCellRenderer() {
      if (tableGsm.getParent()!=null)
        bgDisable = tableGsm.getParent().getBackground();
      checkBoxVis.setText(" ");
      checkBoxEdit.setText(" ");
      checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setFocusPainted(false);
    }

		@Override
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row,
        int column) {
      checkBoxVis.setSelected(value!=null && value.equals(Boolean.TRUE));
      // enableFields always disables the table, so after it has run, check cells use bgDisable.
      checkBoxVis.setBackground(tableGsm.isEnabled() ? bgEnable : bgDisable);
      return checkBoxVis;
    }
  }


  private void myjbInit() throws Exception {
  }
 
  private void initPanel() throws Exception {
    // Lets the main panel filter records on the description column, shown under the description
    // label.
    mainPanel.setFilter(new String[] {"descAntintrusione"},
            new String[] {labelDescSistema.getText()});

    // This hides main-panel buttons 0 to 3, 5 and 6 and shows 13 to 17; button 12 is shown only
    // when the alarm tab or the zone tab is visible.
    mainPanel.hasButton(0, false);
    mainPanel.hasButton(2, false);
    mainPanel.hasButton(1, false);
    mainPanel.hasButton(3, false);
    mainPanel.hasButton(5, false);
    mainPanel.hasButton(6, false);
    mainPanel.hasButton(15, true);
    mainPanel.hasButton(13, true);
    mainPanel.hasButton(14, true);
    mainPanel.hasButton(12, frmModulo.isTabVisible(panelAllarmiAI)||frmModulo.isTabVisible(panelZoneSai));
    //
    mainPanel.hasButton(16, true);
    mainPanel.hasButton(17, true);
    mainPanel.setTooltipButton(16, frmModulo.getLang().getTranslation("HintButtonStatoSistema"));
    mainPanel.setTooltipButton(17, frmModulo.getLang().getTranslation("HintButtonComandaSistema"));
  }

  /**
   * Returns the id of the communicator record that is current in the first sibling panel, or -1
   * when that panel or its current record is missing.
   */
  private int getCurrentIdComunicatore() {
    ComunicatoreRecord recordCom = panelGsm!=null ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null;
    return recordCom!=null ? recordCom.getObject().getIdComunicatore() : -1;
  }

  public IGenericQuery getQuery() {
    // Limits the listed systems to those tied to the communicator that is current in the first
    // sibling panel.
    return getDbTable().getQueryForUI(getCurrentIdComunicatore());
  }

  private boolean createPanelAI2(FrmModulo frmModulo, String versione) throws Exception {
    // Without version management every sub-panel is requested for a null version, so one is
    // created and then reused.
    if (!Utility.gestVersione())
      versione = null;
    // Returns false and keeps the existing sub-panel when one exists and its version equals the
    // requested one. Otherwise it builds a new one through the module's factory and binds it to
    // this panel and version.
    if (panel2AI!=null && (panel2AI==null || Utility.isEqual(versione, panel2AI.getCodiceVersione()))) {
      return false;
    }
    panel2AI = (PanelParametriAntintrusione2)frmModulo.newObject(this, "PanelParametriAntintrusione2", versione);
    panel2AI.setParam(frmModulo, this, versione);
    return true;
  }
  private boolean createAndVisPanelAI2(FrmModulo frmModulo, String versione) throws Exception {
    // The old sub-panel is kept so it can be taken out of the layout only after its replacement is
    // ready.
    PanelParametriAntintrusione2 salvaPanel2 = panel2AI;
    if (createPanelAI2(frmModulo, versione)) {
      panel2AI.initialize();
      // The new sub-panel copies the description field's enabled state and starts empty; callers
      // refill it afterwards.
      panel2AI.enableFields(textDescSistema.isEnabled());
      panel2AI.clearFields();
      if (salvaPanel2!=null)
        panelDati2.remove(salvaPanel2);
      panelDati2.add(panel2AI, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
              ,GridBagConstraints.SOUTHWEST, GridBagConstraints.VERTICAL, new Insets(10, 0, 5, 0), 0, 0));
      // Refreshes the panel so the swapped sub-panel shows up.
      panelDati2.updateUI();
      //? aggiorna per fare apparire la nuova etichetta aggiunta sotto
      return true;
    }
    return false;
  }

  
  /**
   * Fills the combo with a blank placeholder at index 0, then the versions of group AI, and
   * selects the last item. index ends up equal to the number of versions loaded, so three versions
   * select item 3, and none leaves the placeholder selected.
   */
  private void initVersione() throws Exception {
  // ITEM Versione sistema
  comboVersione.removeAllItems();
  VersioniTable tableVersioni = new VersioniTable();
  int index = 0;
  comboVersione.addItem(new VersioniRecord());
  for (VersioniRecord recordVersioni : tableVersioni.dbSelectByGruppo("AI"))
    {
    // Each version's description is localised before it is shown.
    recordVersioni.setDescrizione(frmModulo.getLang());
    comboVersione.addItem(recordVersioni);
    index++;
    }
  comboVersione.setSelectedIndex(index);
  }


  public Component getFocusComponent() {
    return textDescSistema;
  }

  public void selectPanel(IGenericQuery query) throws Exception {
    //Apertura della tabella relativa ai comunicatori attuabili con CMD
    ComunicatoreTable tblComunicatore = new ComunicatoreTable();
    // Reloads the communicators of the current plant on every call, with a fresh model that has
    // nothing checked.
    tableModel = new GsmTableModel(tblComunicatore.dbSelectByImpianto(frmModulo.getIdImpianto(), 1));
    tableGsm.setModel(tableModel);

    //Impostazione delle dimensioni delle colonne
    TableColumnModel columnModel = tableGsm.getColumnModel();
    //Selez Check
    columnModel.getColumn(0).setPreferredWidth(35);
    columnModel.getColumn(0).setMinWidth(35);
    columnModel.getColumn(0).setMaxWidth(35);
    //Descrizione comunicatore
    columnModel.getColumn(1).setPreferredWidth(500);

    CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
    // Renderers are registered by column class, matching getColumnClass: Boolean for the check
    // column and String for the description.
    tableGsm.setDefaultRenderer(Boolean.class, checkRenderer);
    tableGsm.setDefaultRenderer(String.class, new TextTableCellRenderer());
    // The renderer's edit check box becomes the editor component for the check column.
    columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));

    if (Utility.gestVersione())
      initVersione();
  }

  public void writeFields(IGenericRecord record) throws Exception {
    String desc = null;
    String vers = null;
    SistemaAntintrusioneRecord recSistema = (SistemaAntintrusioneRecord) record;

    // With a null record, desc and vers stay null. The sub-panel is then built for a null version,
    // given the null record, and null is passed on as the title and version.
    if (recSistema != null) {
      desc = recSistema.getDescAntintrusione();
      textDescSistema.setText(desc);

      vers = recSistema.getCodiceVersione();
      if (Utility.gestVersione()) {
        // Selects the first combo item whose code equals the stored version or is a non-empty
        // prefix of it, because stored codes can carry the communicator suffix that readVersione
        // adds. For example, item code "A" matches the stored code "AB"; when no item matches, the
        // placeholder at index 0 stays.
        int index = 0;
        int count = comboVersione.getItemCount();
        for (int i = 0; i < count; i++) {
          VersioniRecord recVersioni = (VersioniRecord) comboVersione.getItemAt(i);
          if (Utility.isEqual(recVersioni.getCodiceVersione(), vers) ||
                  (!Utility.isEmpty(recVersioni.getCodiceVersione()) &&
                          !Utility.isEmpty(vers) && vers.startsWith(recVersioni.getCodiceVersione()))) {
            index = i;
            break;
          }
        }
        comboVersione.setSelectedIndex(index);
      }

      // The communicator check is restored only if selectPanel has already built the model.
      if (tableModel != null) {
        tableModel.setGsmSelected(recSistema.getIdComunicatore());
        tableGsm.updateUI();
      }
    }
    // Swaps in the sub-panel for the record's full version code before the record is handed to it.
    createAndVisPanelAI2(frmModulo, vers);
    panel2AI.writeFields(recSistema);

    frmModulo.setTitleFrm(desc);
    frmModulo.setCodiceVersione(vers, mainPanel.getGruppoVersione());
  }

  public void readFields(IGenericRecord record) throws Exception {
    SistemaAntintrusioneRecord recSistema = (SistemaAntintrusioneRecord) record;
    recSistema.setDescAntintrusione(textDescSistema.getText());
    if (Utility.gestVersione())
      recSistema.setCodiceVersione(readVersione());
    // -1 means no communicator is checked, and that value is written to the record as it is.
    int idComunicatore = tableModel != null ? tableModel.getGsmSelected() : -1;
    int oldComunicatore = recSistema.getIdComunicatore();
    // Switching to a different communicator is refused when any stored system already uses it;
    // keeping the same communicator skips this query.
    if (idComunicatore>=0 && oldComunicatore!=idComunicatore) {
      //? Bisogna verificare che non vi siano altri sistemi che utilizzano il comunicatore
      List list = getDbTable().dbSelectByComunicatore(idComunicatore);
      if (list!=null && list.size()>0)
        throw new Exception(frmModulo.getLang().getTranslation("MsgErrNoPuntAccAntintrusione"));
    }
    recSistema.setIdComunicatore(idComunicatore);
    recSistema.setRecComunicatore(tableModel != null ? tableModel.getRecGsmSelected() : null);

    frmModulo.setTitleFrm(recSistema.getDescAntintrusione());
    frmModulo.setCodiceVersione(recSistema.getCodiceVersione(), mainPanel.getGruppoVersione());
    
    // The sub-panel reads its own fields last, after the version and communicator are set on the
    // record.
    panel2AI.readFields(recSistema);
  }

  @Override
  public void checkEdit(IGenericRecord record) throws Exception {
    // Controllo obbligatorieta' puntoAccesso solo per alcuni tipi di sistema allarme...
    new AllarmiTecniciTableAI().dbCheckPuntoAccesso((SistemaAntintrusioneRecord) record);
  }

  public void setDefaults() {
    // Selects the last version loaded, as initVersione does, or the placeholder if no versions
    // were loaded; an empty combo is left alone.
    if (Utility.gestVersione()) {
      int count = comboVersione.getItemCount();
      if (count>0)
        comboVersione.setSelectedIndex(count-1);
    }
    panel2AI.setDefaults();
  }

  public void enableFields(boolean set) throws Exception {
    textDescSistema.setEnabled(set);
    scrollPaneGsm.setEnabled(set);
    tableGsm.setEnabled(false); //? sempre disabilitata per impedire di togliere la spunta dal comunicatore selezionato
    if (Utility.gestVersione())
      comboVersione.setEnabled(set);
    panel2AI.enableFields(set);

  }

  public void clearFields() throws Exception {
    textDescSistema.setText("");
    if (tableModel != null)
      tableModel.setGsmSelected(-1);
    panel2AI.clearFields();
  }

  void comboVersione_itemStateChanged(ItemEvent e) {
    try {
      // Ignores deselection events and any selection made while the combo is disabled.
      if (comboVersione.isEnabled() && e.getStateChange()==ItemEvent.SELECTED) {
        String versione = readVersione();
        // Choosing the blank placeholder leaves the current sub-panel in place.
        if (versione!=null && versione.trim().length()>0 &&
                createAndVisPanelAI2(frmModulo, versione)) {
          SistemaAntintrusioneRecord recSistema = (SistemaAntintrusioneRecord)mainPanel.getCurrentRecord();
          if (recSistema!=null)
            panel2AI.writeFields(recSistema);
          else
            panel2AI.setDefaults();
        }
      }
    }
    catch (Exception ex) {
      // Errors, such as a checked communicator without a version code, are shown to the user in a
      // dialog.
      HostMsg.showError(ex);
    }
  }

  /**
   * Builds the effective version code from the selected combo code followed by the checked
   * communicator's version, so "A" plus "B" gives "AB". A blank or missing combo code is returned
   * unchanged, and with no communicator checked the bare combo code is returned.
   */
  private String readVersione() throws Exception {
    VersioniRecord recVersioni = (VersioniRecord)comboVersione.getSelectedItem();
    String versione = recVersioni != null ? recVersioni.getCodiceVersione(): null;
    if (versione!=null && versione.trim().length()>0) {
      String versComunicatore = null;
      int idComunicatore = -1;
      if (tableModel!=null) {
        versComunicatore = tableModel.getVersioneGsmSelected();
        idComunicatore = tableModel.getGsmSelected();
      }
        // A checked communicator that has no version code throws a translated error instead of
        // returning the bare code.
        if (versComunicatore!=null && versComunicatore.trim().length()>0)
          versione += versComunicatore;
        else if (idComunicatore>=0)
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrNoVersGsm"));
    }
    return versione;
  }

  public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    // These device panels are processed after the system itself.
    Object[][] dispositivi = {
          {panelAllarmiAI},
          {panelZoneSai},
      };

    // The progress budget is split evenly between the system and each device panel. With npb 90
    // each share is 30, and integer division drops any remainder.
    int ipb = npb/(dispositivi.length+1);
    importaDatiSistema((SistemaAntintrusioneRecord)record, pb, ipb);

    for (int i = 0; i<dispositivi.length; i++) {
      PanelDb panelDb = (PanelDb)dispositivi[i][0];
      if (panelDb!=null) {
        frmModulo.selectedTab(panelDb.getIndexPanel(), panelDb);
        PanelDispositivi panelDisp = (PanelDispositivi)panelDb.getPanelDbDetail();
        // This system's existing device records are deleted, using the detail panel's query,
        // before the full import, so the imported data replaces them.
        panelDb.getDbTable().dbDeleteByQuery(panelDisp.getQueryCanc(((SistemaAntintrusioneRecord)record).getIdSistemaAntintrusione(), true));

        panelDb.importaDatiAll(1, -1, pb, ipb);
        panelDb.setPanelToConfig(false);
      }
    }
    return true;
  }
  public void importaDatiSistema(SistemaAntintrusioneRecord recSistema, JProgressBar pb, int npb) throws Exception {
    // Makes sure a sub-panel for the record's version exists without initialising it or adding it
    // to the layout.
    createPanelAI2(frmModulo, recSistema.getCodiceVersione());
    panel2AI.importaDati(recSistema, pb, npb);
  }

  public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    Object[][] dispositivi = {
          {panelAllarmiAI},
          {panelZoneSai},
      };

    // Uses the same even split of the progress budget as importaDati.
    int ipb = npb/(dispositivi.length+1);
    configuraSistema((SistemaAntintrusioneRecord) record, pb, ipb);

    for (int i = 0; i<dispositivi.length; i++) {
      PanelDb panelDispositivi = (PanelDb)dispositivi[i][0];
      if (panelDispositivi != null) {
        frmModulo.selectedTab(panelDispositivi.getIndexPanel(), panelDispositivi);
        // The panel is refreshed even when configuring its devices fails, and the failure still
        // propagates to the caller.
        try {
          frmModulo.configuraDispositivi(((SistemaAntintrusioneRecord) record).getIdSistemaAntintrusione(), (PanelDispositivi) panelDispositivi.getPanelDbDetail(), pb, ipb);
          panelDispositivi.setPanelToConfig(false);
        }
        finally {
          panelDispositivi.refreshPanel();
        }
      }
    }
  }
  public void configuraSistema(SistemaAntintrusioneRecord recSistema, JProgressBar pb, int npb) throws Exception {
    createPanelAI2(frmModulo, recSistema.getCodiceVersione());
    panel2AI.configura(recSistema, pb, npb);
  }

  public void ripristinaDefault(IGenericRecord record, JProgressBar pb, int npb) throws Exception {
    // A tenth of the budget goes to resetting the system and another tenth to counting records;
    // the rest is shared out per device record. With npb 100 and 40 records, ipb is 10, then
    // (100-20)/40 gives 2 per record.
    int ipb = npb/10;
    Object[][] dispositivi = {
          {panelAllarmiAI},
          {panelZoneSai},
      };

    int totRecords = 0;
    createPanelAI2(frmModulo, ((SistemaAntintrusioneRecord)record).getCodiceVersione());
    panel2AI.ripristinaDefault((SistemaAntintrusioneRecord) record, pb, ipb);

    for (int iDisp = 0; iDisp<dispositivi.length; iDisp++) {
      PanelDb panelDb = (PanelDb)dispositivi[iDisp][0];
      // As in importaDati and configura, a missing device panel is skipped.
      if (panelDb==null)
        continue;
      frmModulo.selectedTab(panelDb.getIndexPanel(), panelDb);
      totRecords += panelDb.getPanelDbDetail().getMaxRecords();
    }
    addpb(pb, ipb);
    // Dividing by 1 when there are no records avoids division by zero.
    ipb = (npb-ipb*2)/(totRecords>0 ? totRecords : 1);

    for (int iDisp = 0; iDisp<dispositivi.length; iDisp++) {
      PanelDb panelDb = (PanelDb)dispositivi[iDisp][0];
      if (panelDb==null)
        continue;
      PanelDbDetail panelDetail = panelDb.getPanelDbDetail();
      int maxRecords = panelDetail.getMaxRecords();
      // Device configurations are numbered from 1 to the panel's maximum record count, and each
      // one is cleared in turn.
      for (int i = 1; i<=maxRecords; i++) {
        ((PanelDispositivi)panelDetail).eliminaConfigurazione(i);
        addpb(pb, ipb);
      }
    }
  }

  @Override
  public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
    SistemaAntintrusioneRecord recSistema = (SistemaAntintrusioneRecord) record;

    if (recSistema!=null) {
      // prlabel takes indices into this array in order: 0 description, 1 version, 2 access point,
      // 3 and 4 the remaining labels.
      print.setLabels(new String[] {frmModulo.getLang().getTranslation("LabDescAntintrusione")+": ", frmModulo.getLang().getTranslation("LabVersione")+": ", frmModulo.getLang().getTranslation("LabPuntoAccesso")+": ", frmModulo.getLang().getTranslation("LabAllarmeTecnico")+": ", frmModulo.getLang().getTranslation("LabGruppo")+": "});
      print.tab(5);
      print.prlabel(0);
      print.prnl(recSistema.getDescAntintrusione());

      // The version line is printed only under version management, just as the combo is shown only
      // then.
      if (Utility.gestVersione()) {
        print.tab(5);
        print.prlabel(1);
        print.prnl(recSistema.getCodiceVersione());
      }
      
      //Lista comunicatori
      print.tab(5);
      print.prlabel(2);
      print.pr(frmModulo.getLang().getTranslation("ColComunicatoreGsm")+" ");
      print.prnl(recSistema.getDescComunicatore());

      // The sub-panel is matched to the record's version before it prints its own part.
      createPanelAI2(frmModulo, recSistema.getCodiceVersione());
      panel2AI.report(print, recSistema, frmModulo);
      print.nl();
    }
  }
 

  public void copiaDati(IGenericRecord record) {
    // The dialog is modal, so the refreshes below run only after it closes.
    DlgCopiaDispositiviAntintrusione dlg = new DlgCopiaDispositiviAntintrusione(frmModulo, (SistemaAntintrusioneRecord) record);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);

    // Both alarm panels, when present, reload after the copy dialog has closed.
    if (panelAllarmiAI!=null)
      panelAllarmiAI.refreshPanel();
    if (panelAllarmiAD!=null)
      panelAllarmiAD.refreshPanel();
  }

  /**
   * This and the next two methods each open a modal dialog centred on screen and return only after
   * it closes.
   */
  public void statoDispositivo(IGenericRecord record) {
    DlgStatoAI dlg = new DlgStatoAI(frmModulo, (SistemaAntintrusioneRecord) record);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }
  public void statoMCI() {
    DlgStatoMCIAntintrusione dlg = new DlgStatoMCIAntintrusione(frmModulo);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }
  public void comandaDispositivo(IGenericRecord record) {
    DlgComandaAI dlg = new DlgComandaAI(frmModulo, (SistemaAntintrusioneRecord) record);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  public boolean help() {
    return true;
  }

}
