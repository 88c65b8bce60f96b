/*
 * Edits a radio-system record in a Swing detail panel: a description, an optional version combo
 * and a table of GSM communicators (access points) for the current installation, of which at most
 * one row is checked. initialize fetches the linked panels and builds the widgets. selectPanel
 * loads the communicators into a GsmTableModel, whose rowCheck ties the table to the record's
 * idComunicatore. writeFields copies a record into the widgets and readFields copies them back,
 * refusing an access point already used by another system and asking before an existing link is
 * switched. Import, configure and restore-default delegate to the SMS and thermostat panels or
 * send GSM serial messages.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaRadioRecord;
import crs.etpro.etbase.sistemi.record.VersioniRecord;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.SistemaRadioTable;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.undo.CannotUndoException;

/** Dati generali del sistema: Punti di accesso radioclima */
public class PanelParametriSistemiRadio extends PanelDbDetail {

   BorderLayout borderLayout1 = new BorderLayout();
   JPanel panelDati2 = new JPanel();
   GridBagLayout gridBagLayout2 = new GridBagLayout();
   JLabel labelDescSistema = new JLabel();
   HostTextField textDescSistema = new HostTextField();
   JLabel labelPuntoAccesso = new JLabel();
   JScrollPane scrollPaneGsm = new JScrollPane();
   HostJTable tableGsm = new HostJTable();
   /**
    * Stays null until selectPanel runs, so writeFields, readFields and clearFields skip the table
    * part while it is null.
    */
   GsmTableModel tableModel = null;
   JLabel labelVersione = new JLabel();
   /**
    * Filled by initVersione with an empty VersioniRecord first, then the versions of group "RAD".
    */
   JComboBox comboVersione = new JComboBox();
   /**
    * These four panels are looked up by index in initialize. panelGsm supplies the communicator id
    * for getQuery. The other three are driven by import, configure, restore-default and copy.
    */
   private PanelDb panelGsm = null;
   private PanelDb panelSms = null;
   private PanelDb panelCronotermostati = null;
   private PanelDb panelTestCronotermostati = null;

   /**
    * Gives the base class the table used for radio-system records; getDbTable casts it back to
    * SistemaRadioTable.
    */
   protected DbTable createDbTable() { return new SistemaRadioTable(); }
   public SistemaRadioTable getDbTable() { return (SistemaRadioTable)super.getDbTable(); }

   // Inizializzazione.
   public void initialize() {
      // Recupera i pannelli collegati.
      panelGsm = frmModulo.getPanelDb(0);
      panelSms = frmModulo.getPanelDb(14);
      panelCronotermostati = frmModulo.getPanelDb(15);
      panelTestCronotermostati = frmModulo.getPanelDb(16);
      // Exceptions during widget setup are printed and not rethrown, so a failure can leave the
      // panel partly built.
      try {
         jbInit();
         myjbInit();
         initPanel();
      } catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   // jbInit() - Inizializzazione grafica.
   void jbInit() throws Exception {
      this.setLayout(borderLayout1);
      this.setMinimumSize(new Dimension(400, 150));
      panelDati2.setLayout(gridBagLayout2);
      // Deposito  componenti.
      labelDescSistema.setText(GsmLang.getInstance().getTranslation("LabDescSistemaRadio"));
      textDescSistema.setToolTipText(GsmLang.getInstance().getTranslation("HintDescSistemaRadio"));
      textDescSistema.setColumns(23);
      // Each editable component forwards key presses to the inherited panelDetail_keyPressed, so
      // keys behave the same in every field.
      textDescSistema.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent e) { panelDetail_keyPressed(e); }
      });
      labelVersione.setText(GsmLang.getInstance().getTranslation("LabVersione"));
      comboVersione.setToolTipText(GsmLang.getInstance().getTranslation("HintVersioneRadioclima"));
      // Starts disabled; enableFields switches it on or off only when versions are handled.
      comboVersione.setEnabled(false);
      comboVersione.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent e) { panelDetail_keyPressed(e); }
      });
      labelPuntoAccesso.setText(GsmLang.getInstance().getTranslation("LabPuntoAccesso"));
      tableGsm.setRowHeight(20);
      tableGsm.addKeyListener(new KeyAdapter() {
         @Override
         public void keyPressed(KeyEvent e) { panelDetail_keyPressed(e); }
      });
      // Aggiunge componenti.
      this.add(panelDati2, BorderLayout.CENTER);
      panelDati2.add(labelDescSistema,
         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 10), 0, 0));
      panelDati2.add(textDescSistema,
         new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 5, 0), 0, 0));
      // The version row is added only when Utility.gestVersione() is true; otherwise grid row 1
      // stays empty and rows 2 and 3 keep their positions.
      if(Utility.gestVersione()) {
         panelDati2.add(labelVersione,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(0, 0, 0, 10), 0, 0));
         panelDati2.add(comboVersione,
            new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
               new Insets(0, 0, 5, 0), 0, 0));
      }
      // Spans both grid columns so the caption sits above the full-width table.
      panelDati2.add(labelPuntoAccesso,
         new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
      // Weight 1.0 in both directions makes the table take all the spare space in the panel.
      panelDati2.add(scrollPaneGsm,
         new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
      scrollPaneGsm.getViewport().add(tableGsm, null);
      // Row selection is off because the chosen access point is shown by the check column, not by
      // a selected row.
      tableGsm.setRowSelectionAllowed(false);
      tableGsm.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
   }

   // Modello della tabella dei dati GSM.
   class GsmTableModel extends DefaultTableModel {
      /**
       * Kept as given; the row count below is taken once at construction.
       */
      private List<ComunicatoreRecord> listGsm = null;
      private int nrows = 0;
      /**
       * Index of the single checked row, or -1 when none is checked.
       */
      private int rowCheck = -1;

      public GsmTableModel(List<ComunicatoreRecord> list) {
         listGsm = list;
         // A null list gives a table with zero rows.
         nrows = list != null ? list.size() : 0;
      }
      @Override
      public int getColumnCount() { return 2; }
      @Override
      public int getRowCount()    { return nrows; }
      @Override
      public String getColumnName(int column) {
         // Column 0, the check column, has an empty header.
         return column == 1 ? GsmLang.getInstance().getTranslation("ColComunicatoreGsm") : "";
      }
      /**
       * Boolean for column 0 and String for column 1 make the JTable pick the renderers that
       * selectPanel registers per class.
       */
      @Override
      public Class getColumnClass(int column) { return column == 0 ? Boolean.class : String.class; }
      /**
       * No cell is editable, so users cannot toggle the box in the table; rowCheck changes only
       * through setGsmSelected or a direct setValueAt call.
       */
      @Override
      public boolean isCellEditable(int rowIndex, int columnIndex) { return false; }
      @Override
      public Object getValueAt(int row, int col) {
         try {
            // The check value is computed from rowCheck, not stored per row, so at most one row
            // can ever read TRUE.
            if ((col == 0))
               return (row == rowCheck) ? Boolean.TRUE : Boolean.FALSE;
            // Rows beyond the list, or a missing list, show as empty cells.
            if ((listGsm == null) || row >= listGsm.size())
               return null;
            ComunicatoreRecord record = listGsm.get(row);
            return record.getObject().getDescrizione();
         } catch (Exception ex) {
            // Any failure reading a record is logged and the cell shows null.
            LOG.warning("GsmTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
         }
         return null;
      }
      @Override
      public void setValueAt(Object aValue, int row, int column) {
         try {
            // TRUE on row r makes r the only checked row; FALSE clears the check whatever row it
            // was on. For example, with rowCheck 2, setValueAt(FALSE, 0, 0) sets rowCheck to -1.
            if ((column == 0) && (aValue != null)) {
               if ((Boolean)aValue) 
                  rowCheck = row;
               else 
                  rowCheck = -1;
               // Repaints the whole table because the row that lost its check also has to be
               // redrawn.
               tableGsm.repaint();
            }
         } catch (Exception ex) {
            LOG.warning("GsmTableModel.setValue() ERROR: " + ex.toString());
         }
      }
      /**
       * Returns the id of the checked communicator, or -1 when no row is checked.
       */
      private int getGsmSelected() {
         if (rowCheck >= 0 && rowCheck < listGsm.size()) {
            ComunicatoreRecord record = listGsm.get(rowCheck);
            return record.getObject().getIdComunicatore();
         }
         return -1;
      }
      /**
       * Returns the checked record itself, or null when nothing is checked or there is no list.
       */
      private ComunicatoreRecord getRecGsmSelected() {
         if ((listGsm != null) && rowCheck >= 0 && rowCheck < listGsm.size()) {
            return listGsm.get(rowCheck);
         }
         return null;
      }
      /**
       * Clears the check first, so an id that is not found, a negative id or a null list leaves no
       * row checked. Otherwise a linear scan checks the first row whose id matches.
       */
      private void setGsmSelected(int idComunicatore) {
         rowCheck = -1;
         if (idComunicatore < 0 || listGsm == null)
            return;
         for (int i=0; i<nrows; i++) {
            ComunicatoreRecord record = listGsm.get(i);
            if (record.getObject().getIdComunicatore() == idComunicatore) {
               rowCheck = i;
               break;
            }
         }
      }
   }

   // Cell renderer Text.
   class TextTableCellRenderer implements TableCellRenderer {
      /**
       * A borderless JPasswordField with echo char '\0' shows its text as typed and is reused to
       * draw every text cell.
       */
      JPasswordField textFieldTmp = new JPasswordField();

      public TextTableCellRenderer() {
         textFieldTmp.setBorder(null);
         textFieldTmp.setEchoChar('\0');
         textFieldTmp.setFont(tableGsm.getFont());
         // The parent background is copied only if the table already sits in its viewport;
         // selectPanel creates the renderer after jbInit has added it.
         if (tableGsm.getParent() != null)
            textFieldTmp.setBackground(tableGsm.getParent().getBackground());
      }
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         // Prefixes a space as a left margin; a null value is drawn as the text null.
         textFieldTmp.setText(" " + (String)value);
         return textFieldTmp;
      }
   }

   // Cell renderer Check-box.
   class CheckTableCellRenderer implements TableCellRenderer {
      /**
       * checkBoxVis draws the cells; checkBoxEdit is handed to the column-0 cell editor in
       * selectPanel.
       */
      JCheckBox checkBoxVis = new JCheckBox();
      JCheckBox checkBoxEdit = new JCheckBox();
      Color bgEnable  = tableGsm.getBackground();
      /**
       * Defaults to the table background and is replaced by the parent's background in the
       * constructor when a parent exists.
       */
      Color bgDisable = tableGsm.getBackground();

      public CheckTableCellRenderer() {
         if (tableGsm.getParent() != null)
            bgDisable = tableGsm.getParent().getBackground();
         checkBoxVis.setText(" ");
         checkBoxEdit.setText(" ");
         // The blank text is placed left of the box, shifting the box slightly right within the
         // cell.
         checkBoxVis.setHorizontalTextPosition(JCheckBox.LEFT);
         checkBoxEdit.setHorizontalTextPosition(JCheckBox.LEFT);
         checkBoxEdit.setFocusPainted(false);
      }
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         // Only Boolean.TRUE shows as checked; null or FALSE shows unchecked.
         checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
         // The background follows the table's enabled state; enableFields always disables the
         // table, so bgDisable is used.
         checkBoxVis.setBackground(tableGsm.isEnabled() ? bgEnable : bgDisable);
         return checkBoxVis;
      }
   }

   // myjbInit().
   private void myjbInit() throws Exception {
   }

   // initPanel().
   private void initPanel() throws Exception {
      // Sets up the record filter on field descSistemaRadio, labelled with the description label's
      // text.
      mainPanel.setFilter(new String[] {"descSistemaRadio"}, new String[] {labelDescSistema.getText()});
      // Hides the toolbar buttons with indices 0, 1, 2, 3, 5 and 6 and shows 12, 15 and 16; button
      // 16 gets the MCI-status tooltip and icon.
      mainPanel.hasButton(0, false);
      mainPanel.hasButton(2, false);
      mainPanel.hasButton(1, false);
      mainPanel.hasButton(3, false);
      mainPanel.hasButton(5, false);
      mainPanel.hasButton(6, false);
      mainPanel.hasButton(15, true);
      mainPanel.hasButton(12, true);
      mainPanel.hasButton(16, true);
      mainPanel.setTooltipButton(16, GsmLang.getInstance().getTranslation("HintButtonStatoMCI"));
      mainPanel.setIconButton(16, "StatoMCI.gif");
   }

   /**
    * Reads the record currently shown in panelGsm (panel 0); -1 when that panel or its record is
    * missing.
    */
   private int getCurrentIdComunicatore() {
      ComunicatoreRecord recordCom = panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null;
      return recordCom != null ? recordCom.getObject().getIdComunicatore() : -1;
   }

   /**
    * Radio systems are listed for the communicator selected in the GSM panel.
    */
   public IGenericQuery getQuery() { return getDbTable().getQueryForUI(getCurrentIdComunicatore()); }

   // Carica combo versione.
   private void initVersione() throws Exception {
      // The combo is rebuilt on every call, so versions are not duplicated.
      comboVersione.removeAllItems();
      VersioniTable tableVersioni = new VersioniTable();
      int index = 0;
      // Index 0 is an empty record meaning no version.
      comboVersione.addItem(new VersioniRecord());  // Vuoto.

      // Only versions of group "RAD" are offered.
      List<VersioniRecord> listVersioni = tableVersioni.dbSelectByGruppo("RAD");
      for(VersioniRecord recordVersioni : listVersioni) {
         recordVersioni.setDescrizione(frmModulo.getLang());
         comboVersione.addItem(recordVersioni);
         // index counts the added versions, so afterwards it equals the last item's index. With 3
         // versions the items are 0 to 3 and index 3 selects the last; with none, index 0 selects
         // the empty entry.
         index++;
      }
      // Gestisce il versionamento.
      comboVersione.setSelectedIndex(index);
   }

   public Component getFocusComponent() {
      return textDescSistema;
   }

   // selectPanel().
   public void selectPanel(IGenericQuery query) throws Exception {
      // Legge dal db la lista dei periferici in base all'id impianto.
      ComunicatoreTable tblComunicatore = new ComunicatoreTable();
      // Each call builds a new model from the communicators of the current installation (second
      // argument 1), so any earlier check is lost until writeFields sets it again.
      tableModel = new GsmTableModel(tblComunicatore.dbSelectByImpianto(frmModulo.getIdImpianto(), 1));
      tableGsm.setModel(tableModel);
      // Set larghezza colonne.
      TableColumnModel columnModel = tableGsm.getColumnModel();
      // The preferred width of 55 exceeds the maximum of 35, so the column stays 35 pixels wide.
      columnModel.getColumn(0).setPreferredWidth(55);
      columnModel.getColumn(0).setMinWidth(35);
      columnModel.getColumn(0).setMaxWidth(35);
      columnModel.getColumn(1).setPreferredWidth(500);
      // Cell renderer e cell editor.
      CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
      // Renderers are registered by column class, matching getColumnClass: Boolean for the check
      // column, String for the description.
      tableGsm.setDefaultRenderer(Boolean.class, checkRenderer);
      tableGsm.setDefaultRenderer(String.class, new TextTableCellRenderer());
      // The editor uses the renderer's second checkbox, so drawing and editing do not share a
      // component.
      columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
      // Versioni
      if(Utility.gestVersione()) {
         // Versions are reloaded on every selection, after the table is rebuilt.
         initVersione();
      }
   }

   // writeFields().
   public void writeFields(IGenericRecord record) throws Exception {
      // These stay null for a null record, so the title and version code below are cleared.
      String desc = null;
      String vers = null;
      SistemaRadioRecord recordSistema = (SistemaRadioRecord)record;

      if (record != null) {
         desc = recordSistema.getDescSistemaRadio();
         textDescSistema.setText(desc);
         if (tableModel != null) {
            // Checks the row of the record's communicator; updateUI forces the table to redraw
            // with the new check.
            tableModel.setGsmSelected(recordSistema.getIdComunicatore());
            tableGsm.updateUI();
         }
         // Links the record to the checked communicator's record, or to null when its id is not in
         // the list.
         recordSistema.setRecComunicatore(tableModel != null ? tableModel.getRecGsmSelected() : null);
         vers = recordSistema.getCodiceVersione();
         if(Utility.gestVersione()) {
            // Falls back to index 0, the empty entry, when the record's version code matches no
            // item.
            int index = 0;
            int count = comboVersione.getItemCount();
            for(int i = 0; i<count; i++) {
               VersioniRecord recVersioni = (VersioniRecord)comboVersione.getItemAt(i);
               if(Utility.isEqual(recVersioni.getCodiceVersione(), recordSistema.getCodiceVersione())) {
                  index = i;
                  break;
               }
            }
            comboVersione.setSelectedIndex(index);
         }
      }
      // Runs even for a null record, so the frame title and version always reflect the shown
      // record.
      frmModulo.setTitleFrm(desc);
      frmModulo.setCodiceVersione(vers, mainPanel.getGruppoVersione());
   }

   // readFields().
   public void readFields(IGenericRecord record) throws Exception {
      SistemaRadioRecord recSistemaRadio = (SistemaRadioRecord)record;
      recSistemaRadio.setDescSistemaRadio(textDescSistema.getText());
      if(Utility.gestVersione()) {
         // A null selection stores a null version code.
         VersioniRecord recVersioni = (VersioniRecord)comboVersione.getSelectedItem();
         recSistemaRadio.setCodiceVersione(recVersioni != null ? recVersioni.getCodiceVersione() : null);
      }
      // -1 means no model or no checked row.
      int idComunicatore = tableModel != null ? tableModel.getGsmSelected() : -1;
      int oldComunicatore = recSistemaRadio.getIdComunicatore();
      // The uniqueness check runs only when the chosen id is non-negative and differs from the
      // stored one; any system already on that id aborts the save with an exception.
      if (idComunicatore >= 0 && oldComunicatore != idComunicatore) {
         // Non ammette più di un sistema per punto accesso (idComunicatore).
         List list = getDbTable().dbSelectByComunicatore(idComunicatore);
         if (list != null && list.size() > 0)
            throw new Exception(GsmLang.getInstance().getTranslation("MsgErrNoPuntAccRadioclima"));
      }
      // Confirmation is asked only when an existing link is replaced. Old 4 and new 7 are checked
      // and confirmed; old -1 and new 7 are only checked. Any answer but Yes throws
      // CannotUndoException and stops the save.
      if ((oldComunicatore >= 0) && (idComunicatore >= 0) && (oldComunicatore != idComunicatore)) {
         int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfModPuntoAcc"),
                                          GsmLang.getInstance().getTranslation("TitleMsgSalvaSistemaRadio"));
         if(button != JOptionPane.YES_OPTION) throw new CannotUndoException();
      }
      // With no row checked this stores -1, unlinking the system from any access point.
      recSistemaRadio.setIdComunicatore(idComunicatore);
      recSistemaRadio.setRecComunicatore(tableModel != null ? tableModel.getRecGsmSelected() : null);
      frmModulo.setTitleFrm(recSistemaRadio.getDescSistemaRadio());
      frmModulo.setCodiceVersione(recSistemaRadio.getCodiceVersione(), mainPanel.getGruppoVersione());
   }

   // setDefaults().
   public void setDefaults() {
      if(Utility.gestVersione()) {
         int count = comboVersione.getItemCount();
         if(count > 0) {
            // A new record gets the last combo item, which is the last version loaded by
            // initVersione, or the empty entry if none were loaded.
            comboVersione.setSelectedIndex(count - 1);
         }
      }
   }

   // enableFields().
   public void enableFields(boolean set) throws Exception {
      textDescSistema.setEnabled(set);
      scrollPaneGsm.setEnabled(set);
      // The communicator table stays disabled whatever set is, so it is shown read-only in every
      // mode.
      tableGsm.setEnabled(false);
      if(Utility.gestVersione()) {
         comboVersione.setEnabled(set);
      }
   }

   // clearFields().
   public void clearFields() throws Exception {
      textDescSistema.setText("");
      if (tableModel != null) {
         // -1 unchecks every row.
         tableModel.setGsmSelected(-1);
         tableGsm.updateUI();
      }
   }

   // importaDati()
   public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
      // Half of the progress budget goes to the SMS step and half to the thermostat step.
      int ipb = npb / 2;
      //  Import Messaggi allarme SMS.
      frmModulo.selectedTab(panelSms.getIndexPanel(), panelSms); // Apre il tab Messaggi allarme SMS per gestire l'import e l'editing in on sua gestione.
      // The SMS tab is shown first and its messages are always imported, before any question is
      // asked.
      panelSms.importaDatiAll(8, pb, ipb);
      // Conferma import cronotermostati.
      int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgContinuaImportaDispRadioclima"),
                                       GsmLang.getInstance().getTranslation("TitleMsgConfImportaDati"));
      // Thermostat settings are imported only on Yes; the method returns true either way.
      if (button == JOptionPane.YES_OPTION) { 
         //  Import Impostazioni cronotermostati.
         frmModulo.selectedTab(panelCronotermostati.getIndexPanel(), panelCronotermostati); // Apre il tab Disp.Cronotermostati per gestire l'import e l'editing in on sua gestione.
         int nCrono = ((PanelDispositiviCronotermostati)panelCronotermostati.getPanelDbDetail()).getNumCronoConfig();
         // When fewer thermostats are configured than the table holds, a notice is shown, but the
         // import still runs with nCrono.
         if (nCrono < panelCronotermostati.getTableCount())
            HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgErrNumCronotermostati"));
         panelCronotermostati.importaDatiAll(1, nCrono, pb, ipb);  // Import con Select All.
      }
      return true;
   }

   // configura()
   public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
      int ipb = npb / 2;
      //  Configura Messaggi allarme SMS.
      frmModulo.selectedTab(panelSms.getIndexPanel(), panelSms); // Apre il tab Messaggi allarme SMS per gestire la config. e l'editing in on sua gestione.
      panelSms.configuraAll(8, pb, ipb);
      // Conferma configurazione cronotermostati.
      int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgContinuaConfiguraDispRadioclima"),
                                       GsmLang.getInstance().getTranslation("TitleMsgConfConfigura"));
      if (button == JOptionPane.YES_OPTION) {
         // Config. Impostazioni cronotermostati.
         frmModulo.selectedTab(panelCronotermostati.getIndexPanel(), panelCronotermostati); // Apre il tab Disp.Cronotermostati per gestire la config. e l'editing in on sua gestione.
         int nCrono = ((PanelDispositiviCronotermostati)panelCronotermostati.getPanelDbDetail()).getNumCronoConfig();
         // Unlike importaDati, any difference between the configured count and the table count
         // triggers the notice; configuration still runs with nCrono.
         if (nCrono != panelCronotermostati.getTableCount())
            HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgErrNumCronotermostati"));
         panelCronotermostati.configuraAll(1, nCrono, pb, ipb);  // Conf. con Select All.
      }
   }

   // ripristinaDefault().
   public void ripristinaDefault(IGenericRecord record, JProgressBar pb, int npb) throws Exception {
      // Progress moves by half before sending and by the other half after.
      addpb(pb, npb/2);
      // Ripristina tutti i cronotermostati.
      frmModulo.selectedTab(panelCronotermostati.getIndexPanel(), panelCronotermostati);
      final int maxRecords = panelCronotermostati.getPanelDbDetail().getMaxRecords();
      // One message per possible thermostat record, each created with leading byte 83.
      GsmMessage[] messages = GsmMessage.newMessages(maxRecords, (byte) 83);
      for(int i = 0; i < maxRecords; i++) {
         // Indices are 1-based as getIdFromIndex expects; with maxRecords 2 the messages carry the
         // ids for index 1 and 2, each followed by byte 53.
         messages[i].add(panelCronotermostati.getPanelDbDetail().getIdFromIndex(i+1));
         messages[i].add((byte) 53);
      }
      // All messages are written in a single call.
      GsmSerial.writeMessage(messages);
      addpb(pb, npb/2);
   }

   // copiaDati().
   public void copiaDati(IGenericRecord record) {
      DlgCopiaDispositiviRadioclima dlg = new DlgCopiaDispositiviRadioclima(frmModulo, (SistemaRadioRecord)record);
      FrmModulo.centerWindow(dlg);
      // The dialog is modal, so setVisible blocks until it closes and the refreshes below see the
      // copied data.
      dlg.setModal(true);
      dlg.setVisible(true);
      // Aggiornamento dei panel coinvolti dalla copia.
      panelCronotermostati.refreshPanel();
      panelTestCronotermostati.refreshPanel();
   }

   // statoDispositivo().
   public void statoDispositivo(IGenericRecord record) {
      // Shown modally; nothing is refreshed afterwards.
      DlgStatoMCIRadioclima dlg = new DlgStatoMCIRadioclima(frmModulo);
      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);
   }

   // report().
   public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
      SistemaRadioRecord recSistemaRadio = (SistemaRadioRecord)record;
      if (recSistemaRadio != null) {
         // Labels are indexed 0 to 2 and printed by prlabel with those indices.
         print.setLabels(new String[] {GsmLang.getInstance().getTranslation("LabDescSistemaRadio") + ": ",
                                       GsmLang.getInstance().getTranslation("LabVersione")       + ": ",
                                       GsmLang.getInstance().getTranslation("LabPuntoAccesso")   + ": ",
                                      });
         print.tab(5);
         print.prlabel(0); print.prnl(recSistemaRadio.getDescSistemaRadio());
         // The version line is printed only when versions are handled, as in the form.
         if(Utility.gestVersione()) {
            print.tab(5);
            print.prlabel(1); print.prnl(recSistemaRadio.getCodiceVersione());
         }
         print.tab(5);
         print.prlabel(2);
         print.pr(GsmLang.getInstance().getTranslation("ColComunicatoreGsm") + " "); print.prnl(recSistemaRadio.getDescComunicatore());
         print.nl();
      }
   }

   // help().
   public boolean help() {
      // Returns true and does nothing else.
      return true;
   }

}
