/*
 * Lets the user copy one intrusion-alarm device into a new record through three chained check-box
 * tables. Checking a row in the plant table reloads the intrusion-system table for that plant, and
 * checking a system reloads the device table through the device panel's DbTable, so each model is
 * rebuilt whenever a row above it changes. Checking a device enables the copy button. The copy
 * handler creates the new record, validates it, loops on validation errors through an edit dialog,
 * checks for duplicate descriptions and inserts inside a transaction that is always ended in the
 * finally block.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordIndice;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IDbTableUI;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.SistemaAntintrusioneTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.modules.db.Utils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Modal-style copy dialog; the three table models are fields that the inner models and the load
 * methods replace, so the copy handler always reads whichever models are currently installed.
 */
public class DlgCopiaDispositivoAntintrusione extends HostDialog implements ActionListener {
   //Componenti della schermata
   JPanel contentPane;
   JPanel panel1 = new JPanel();
   JPanel panel2 = new JPanel();
   JPanel insetsPanel1 = new JPanel();
   JButton buttonCopia = new JButton();
   JButton buttonEsci = new JButton();
   BorderLayout borderLayout1 = new BorderLayout();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   FlowLayout flowLayout1 = new FlowLayout();
   JScrollPane scrollPaneImpianti = new JScrollPane();
   JScrollPane scrollPaneSistemiAI = new JScrollPane();
   JScrollPane scrollPaneDispositivi = new JScrollPane();
   HostJTable tableImpianti = new HostJTable();
   HostJTable tableSistemiAI = new HostJTable();
   HostJTable tableDispositivi = new HostJTable();

   /**
    * Rebuilt by each load method; null only before loadImpianti succeeds, and the copy handler
    * treats any null model as nothing selected.
    */
   ImpiantiTableModel tableModelImpianti = null;
   SistemiAITableModel tableModelSistemiAI = null;
   DispositiviTableModel tableModelDispositivi = null;

   /**
    * Owner frame, also passed on to the data-edit dialog opened when the copied record fails
    * validation.
    */
   private FrmModulo frmModulo = null;
   /**
    * Supplies the device DbTable, record creation, validation, insert and the index suffix used in
    * title, help and column translation keys.
    */
   private PanelDb panelDispositivi = null;
   /**
    * Kept for the dialog's lifetime and reused by every loadSistemiAntintrusione call.
    */
   private SistemaAntintrusioneTable tblSistemaAntintrusione = new SistemaAntintrusioneTable();
   /**
    * Name of the record field that receives a new description in checkRecord; it is also handed to
    * the data-edit dialog.
    */
   private String descName = null;

   //Visualizzo il WAIT
   private HostElabCursor elabCursor = new HostElabCursor(this);

   public DlgCopiaDispositivoAntintrusione(FrmModulo parent, PanelDb panel, String descName) {
      super(parent);
      // Window events must be enabled so processWindowEvent receives WINDOW_CLOSING and can
      // dispose the dialog.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      this.frmModulo = parent;
      this.panelDispositivi = panel;
      this.descName = descName;
      //Inizializzo i panel e i componenti
      try {
         // Components are built first, then icons and help, then the data, because loadImpianti
         // installs models into tables that jbInit has already placed in the layout; any exception
         // is only printed and pack still runs.
         jbInit();
         myjbInit();
         //Carico gli impianti
         loadImpianti();
      } catch(Exception e) {
         e.printStackTrace();
      }
      // pack sizes the dialog from the content pane's preferred size of 650x280 set in jbInit.
      pack();
   }

   //Inizializzazioni varie
   private void jbInit() throws Exception {
      contentPane = (JPanel) this.getContentPane();
      // The translation key ends with the panel index, so index 2 looks up
      // "TitleCopiaDispositivo2"; this makes one dialog serve several device panels.
      this.setTitle(GsmLang.getInstance().getTranslation("TitleCopiaDispositivo" + panelDispositivi.getIndexPanel()));
      this.addKeyListener(new KeyAdapter() {

         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      this.addComponentListener(new ComponentAdapter() {
         public void componentResized(ComponentEvent e) {
            this_componentResized(e);
         }
      });
      //Layout principale
      contentPane.setLayout(borderLayout2);
      // The minimum size set here is also what this_componentResized enforces when the user
      // shrinks the window.
      contentPane.setPreferredSize(new Dimension(650, 280));
      contentPane.setMinimumSize(new Dimension(620, 150));
      //Layout del panel1
      panel1.setLayout(borderLayout1);
      //Layout del panel2
      panel2.setLayout(gridBagLayout1);
      // Starts disabled; only DispositiviTableModel turns it on, once a device row is checked.
      buttonCopia.setEnabled(false);
      buttonCopia.setText(GsmLang.getInstance().getTranslation("Copia"));
      // The copy button has its own listener, while the exit button goes through the dialog's
      // actionPerformed.
      buttonCopia.addActionListener(new ActionListener() {

         public void actionPerformed(ActionEvent e) {
            buttonCopia_actionPerformed(e);
         }
      });
      buttonCopia.addKeyListener(new KeyAdapter() {

         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      // Handled by actionPerformed, which closes the dialog when the event source is this button.
      buttonEsci.addActionListener(this);
      buttonEsci.setText(GsmLang.getInstance().getTranslation("Esci"));
      buttonEsci.addKeyListener(new KeyAdapter() {

         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      insetsPanel1.setLayout(flowLayout1);
      flowLayout1.setHgap(20);
      flowLayout1.setVgap(10);
      tableImpianti.setRowHeight(20);
      tableImpianti.addKeyListener(new KeyAdapter() {

         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      tableSistemiAI.setRowHeight(20);
      tableSistemiAI.addKeyListener(new KeyAdapter() {

         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      tableDispositivi.setRowHeight(20);
      tableDispositivi.addKeyListener(new KeyAdapter() {

         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      contentPane.add(panel1, BorderLayout.CENTER);
      insetsPanel1.add(buttonCopia, null);
      insetsPanel1.add(buttonEsci, null);
      panel1.add(insetsPanel1, BorderLayout.SOUTH);
      panel1.add(panel2, BorderLayout.CENTER);
      // The three scroll panes sit in one GridBag row in columns 0, 1 and 2 with equal weights of
      // 1.0, so extra width is split evenly among plants, systems and devices.
      panel2.add(scrollPaneImpianti,
              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                                     new Insets(20, 10, 20, 0), 0, 0));
      scrollPaneImpianti.getViewport().add(tableImpianti, null);
      panel2.add(scrollPaneSistemiAI,
              new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                     new Insets(20, 10, 20, 0), 0, 0));
      scrollPaneSistemiAI.getViewport().add(tableSistemiAI, null);
      // Only the last column gets a right inset of 10, which keeps the device list off the dialog
      // edge.
      panel2.add(scrollPaneDispositivi,
              new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                     new Insets(20, 10, 20, 10), 0, 0));
      scrollPaneDispositivi.getViewport().add(tableDispositivi, null);
      // Row highlighting is turned off on all three tables, so the checked box in the check column
      // is the only visible selection.
      tableImpianti.setRowSelectionAllowed(false);
      tableImpianti.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
      tableSistemiAI.setRowSelectionAllowed(false);
      tableSistemiAI.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
      tableDispositivi.setRowSelectionAllowed(false);
      tableDispositivi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
   }

   //Imposta le icone dei bottoni e l'help
   private void myjbInit() throws Exception {
      // Icons are loaded separately from jbInit; a missing image throws out to the constructor's
      // catch after the layout is already built.
      buttonCopia.setIcon(new ImageIcon(Utility.getEtBaseImage("Copia.gif")));
      buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
      // Help topic key is also suffixed with the panel index, for example "copiadispai2".
      setHelp(contentPane, "copiadispai" + panelDispositivi.getIndexPanel());
   }

   /**
    * TableModel della tabella degli impianti.
    */
   class ImpiantiTableModel extends DefaultTableModel {

      /**
       * The list is held by reference and nrows caches its size; deleteImpianto keeps the two in
       * step after a removal.
       */
      private List<Impianto> listImpianti;
      private int nrows = 0;
      /**
       * Index of the single checked row, or -1 when none is checked; it makes the check column
       * behave like a radio group.
       */
      private int rowCheck = -1;

      /**
       * A null list gives zero rows instead of failing.
       */
      public ImpiantiTableModel(List<Impianto> list) {
         this.listImpianti = list;
         nrows = (listImpianti != null ? listImpianti.size() : 0);
      }

      /**
       * Ritorna il numero delle colonne.
       */
      public int getColumnCount() {
         return 2;
      }

      /**
       * Ritorna il numero di righe del result set.
       */
      public int getRowCount() {
         return nrows;
      }

      /**
       * Ritorna il nome della colonna.
       */
      public String getColumnName(int column) {
         if(column == 1) {
            return GsmLang.getInstance().getTranslation("ColImpianti");
         }
         return "";
      }

      /**
       * Ritorna il tipo di colonna.
       */
      @Override
      public Class getColumnClass(int column) {
         if (column == 0) {
            return Boolean.class;
         } else {
            return String.class;
         }
      }

      /**
       * Only the check column can be edited; the name column is read-only.
       */
      @Override
      public boolean isCellEditable(int rowIndex, int columnIndex) {
         return columnIndex == 0;
      }

      /**
       * Column 0 is derived from rowCheck rather than stored per row, so checking a new row
       * implicitly unchecks the old one on the next repaint.
       */
      public Object getValueAt(int row, int col) {
         try {
            if (col == 0) {
               //Ritorno lo stato della colonna checkbox
               return (row == rowCheck ? Boolean.TRUE : Boolean.FALSE);
            } else {
               //Ritorno il nome dell'impianto
               if(listImpianti == null || row >= listImpianti.size()) {
                  return null;
               }
               return listImpianti.get(row).getName();
            }
         } catch(Exception ex) {
            Utility.logError("ImpiantiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
            return null;
         }
      }

      /**
       * Called by the check-box editor. A null value is ignored, true moves the check to this row,
       * and false clears it.
       */
      @Override
      public void setValueAt(Object aValue, int row, int column) {
         try {
            //Setto il valore dell'oggetto in posizone row, column
            if (column == 0 && aValue != null) {
               Impianto recImpianto = null;
               // When the row is out of range, recImpianto stays null and the cascade below
               // reloads with -1, the same as unchecking.
               if((Boolean)aValue) {
                  //Impianto selezionato
                  rowCheck = row;
                  //Cerco l'impianto corrispondente
                  if(listImpianti != null && row < listImpianti.size()) {
                     recImpianto = listImpianti.get(row);
                  }
               } else {
                  rowCheck = -1;
               }
               // Repaint is needed because the previously checked row changes appearance without
               // any model event being fired.
               tableImpianti.repaint();
               //Ricarico i sistemi antintrusione
               loadSistemiAntintrusione((recImpianto != null ? recImpianto.getId() : -1));
            }
         } catch(Exception ex) {
            Utility.logError("ImpiantiTableModel.setValue() ERROR: " + ex.toString());
         }
      }

      /**
       * Ritorna l'impianto selezionato.
       */
      private Impianto getSelected() {
         // Guards against a stale rowCheck after the list shrank, returning null instead of
         // throwing.
         if(listImpianti != null && (rowCheck >= 0 && rowCheck < listImpianti.size())) {
            return listImpianti.get(rowCheck);
         }
         return null;
      }

      /**
       * Cancella un impianto dalla lista.
       */
      private void deleteImpianto(int idImpianto) {
         //Cerco l'id dell'impianto da cancellare
         if (listImpianti != null) {
            Impianto recImpianto;
            // The loop breaks right after remove, so the iterator is never advanced over the
            // modified list; only the first matching id is removed.
            for (Iterator iterator = listImpianti.iterator(); iterator.hasNext();) {
               recImpianto = (Impianto)iterator.next();
               if (idImpianto == recImpianto.getId()) {
                  // nrows must be refreshed here because getRowCount returns the cached value, not
                  // the list size.
                  listImpianti.remove(recImpianto);
                  nrows = listImpianti.size();
                  break;
               }
            }
         }
      }

   }

   /**
    * TableModel della tabella dei sistemi antintrusione.
    */
   class SistemiAITableModel extends DefaultTableModel {

      /**
       * Same single-check scheme as the plant model, one level down: its selection drives which
       * devices are loaded.
       */
      private List<SistemaAntintrusioneRecord> listSistemiAI;
      private int nrows = 0;
      private int rowCheck = -1;

      /**
       * The constructor receives the result of dbSelectByImpianto; a null list shows an empty
       * table.
       */
      public SistemiAITableModel(List<SistemaAntintrusioneRecord> list) {
         this.listSistemiAI = list;
         nrows = (listSistemiAI != null ? listSistemiAI.size() : 0);
      }

      /**
       * Ritorna il numero delle colonne.
       */
      public int getColumnCount() {
         return 2;
      }

      /**
       * Ritorna il numero di righe del result set.
       */
      public int getRowCount() {
         return nrows;
      }

      /**
       * Ritorna il nome della colonna.
       */
      public String getColumnName(int column) {
         if(column == 1) {
            return GsmLang.getInstance().getTranslation("ColSistemiAntintrusione");
         }
         return "";
      }

      /**
       * Ritorna il tipo di colonna.
       */
      @Override
      public Class getColumnClass(int column) {
         if (column == 0) {
            return Boolean.class;
         } else {
            return String.class;
         }
      }

      @Override
      public boolean isCellEditable(int rowIndex, int columnIndex) {
         return columnIndex == 0;
      }

      public Object getValueAt(int row, int col) {
         try {
            if (col == 0) {
               //Ritorno lo stato della colonna checkbox
               return (row == rowCheck ? Boolean.TRUE : Boolean.FALSE);
            } else {
               //Ritorno la descrizione del sistema antintrusione
               if(listSistemiAI == null || row >= listSistemiAI.size()) {
                  return null;
               }
               return listSistemiAI.get(row).getDescAntintrusione();
            }
         } catch(Exception ex) {
            Utility.logError("SistemiAITableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
            return null;
         }
      }

      /**
       * Unlike the plant model, rowCheck is cleared first and a null value counts as unchecked, so
       * any edit either sets a single row or clears the check.
       */
      @Override
      public void setValueAt(Object aValue, int row, int column) {
         try {
            //Setto il valore dell'oggetto in posizone row, column
            if (column == 0) {
               rowCheck = -1;
               SistemaAntintrusioneRecord recSistema = null;
               // Example: checking row 3 sets rowCheck to 3 and loads the devices of list entry 3;
               // unchecking it reloads with -1.
               if(aValue != null && (Boolean)aValue) {
                  //Sistema antintrusione selezionato
                  rowCheck = row;
                  //Cerco il sistema antintrusione corrispondente
                  if(listSistemiAI != null && row < listSistemiAI.size()) {
                     recSistema = listSistemiAI.get(row);
                  }
               }
               // The device reload below replaces the device model, which also resets the device
               // check and disables the copy button.
               tableSistemiAI.repaint();
               //Carico i dispositivi relativi al sistema antintrusione
               loadDispositivi((recSistema != null ? recSistema.getIdSistemaAntintrusione() : -1));
            }
         } catch(Exception ex) {
            Utility.logError("SistemiAITableModel.setValue() ERROR: " + ex.toString());
         }
      }

      /**
       * Ritorna il sistema antintrusione selezionato.
       */
      private SistemaAntintrusioneRecord getSelected() {
         if(listSistemiAI != null && (rowCheck >= 0 && rowCheck < listSistemiAI.size())) {
            return listSistemiAI.get(rowCheck);
         }
         return null;
      }

   }

   /**
    * TableModel della tabella dei dispositivi antintrusione.
    */
   class DispositiviTableModel extends DefaultTableModel {

      /**
       * Devices are read through IGenericRecord only, because each device panel may hold its own
       * record type.
       */
      private List<? extends IGenericRecord> listDispositivi;
      private int nrows = 0;
      private int rowCheck = -1;

      /**
       * Column order is index, check box, description; these constants are also used in
       * loadDispositivi to size columns and attach the editor.
       */
      public static final int COL_INDICE = 0;
      public static final int COL_CHECK = 1;
      public static final int COL_DESCR = 2;

      public DispositiviTableModel(List<? extends IGenericRecord> list) {
         this.listDispositivi = list;
         // rowCheck is always -1 in a fresh model, so the next line disables the copy button every
         // time the device list is reloaded.
         nrows = (listDispositivi != null ? listDispositivi.size() : 0);
         //Il bottone di copia resta disabilitato finche' non si seleziona un dispositivo
         buttonCopia.setEnabled(rowCheck >= 0);
      }

      /**
       * Ritorna il numero delle colonne.
       */
      public int getColumnCount() {
         return 3;
      }

      /**
       * Ritorna il numero di righe del result set.
       */
      public int getRowCount() {
         return nrows;
      }

      /**
       * Ritorna il nome della colonna.
       */
      public String getColumnName(int column) {
         if(column == COL_DESCR) {
            return GsmLang.getInstance().getTranslation("ColDispositivo" + panelDispositivi.getIndexPanel());
         }
         return "";
      }

      /**
       * Ritorna il tipo di colonna.
       */
      @Override
      public Class getColumnClass(int column) {
         if (column == COL_INDICE) {
            return Integer.class;
         } else if (column == COL_CHECK) {
            return Boolean.class;
         } else {
            return String.class;
         }
      }

      @Override
      public boolean isCellEditable(int rowIndex, int columnIndex) {
         return columnIndex == COL_CHECK;
      }

      /**
       * Out-of-range rows return null. The index column falls back to 0 for records that do not
       * implement IRecordIndice, and the description is the record's toString.
       */
      public Object getValueAt(int row, int col) {
         try {
            if (col == COL_CHECK) {
               //Ritorno lo stato della colonna checkbox
               return (row == rowCheck ? Boolean.TRUE : Boolean.FALSE);
            } else {
               //Ritorno l'indice o la descrizione del dispositivo
               if(listDispositivi == null || row >= listDispositivi.size()) {
                  return null;
               }
               IGenericRecord record = listDispositivi.get(row);
               if (col == COL_INDICE) {
                  return (record instanceof IRecordIndice ? ((IRecordIndice)record).getIndice() : 0);
               }  else if (col == COL_DESCR) {
                  return record.toString();
               }
            }
         } catch(Exception ex) {
            Utility.logError("DispositiviTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
         }
         return null;
      }

      /**
       * Checking a device only records the row and toggles the copy button; it does not trigger
       * any further load.
       */
      @Override
      public void setValueAt(Object aValue, int row, int column) {
         try {
            //Setto il valore dell'oggetto in posizone row, column
            if (column == COL_CHECK) {
               rowCheck = -1;
               if(aValue != null && (Boolean)aValue) {
                  //Dispositivo selezionato
                  rowCheck = row;
               }
               // Repaint first so the previous check disappears, then enable the copy button only
               // when rowCheck is 0 or more.
               tableDispositivi.repaint();
               //Abilito il bottone di copia se e` selezionato un dispositivo
               buttonCopia.setEnabled(rowCheck >= 0);
            }
         } catch(Exception ex) {
            Utility.logError("DispositiviTableModel.setValue() ERROR: " + ex.toString());
         }
      }

      /**
       * Ritorna il dispositivo selezionato.
       */
      private IGenericRecord getSelected() {
         // Returns null when nothing is checked or the index no longer fits the list; the copy
         // handler then reports that no selection was made.
         if(listDispositivi != null && (rowCheck >= 0 && rowCheck < listDispositivi.size())) {
            return listDispositivi.get(rowCheck);
         }
         return null;
      }

   }

   /**
    * Definisce come viene mostrato il testo nella table
    */
   class TextTableCellRenderer implements TableCellRenderer {
      /**
       * A password field is used as a borderless text renderer; setting the echo character to 0
       * makes Swing show the text as typed.
       */
      JPasswordField textFieldTmp = new JPasswordField();

      public TextTableCellRenderer(JTable table) {
         textFieldTmp.setBorder(null);
         // One component instance is reused for every cell, so each call must set the full text
         // before returning it.
         textFieldTmp.setEchoChar((char)0);
         textFieldTmp.setFont(table.getFont());
         if(table.getParent() != null) {
            textFieldTmp.setBackground(table.getParent().getBackground());
         }
      }

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         // A leading space is added as left padding; the cast expects the String values returned
         // by the models' text columns.
         textFieldTmp.setText(" "+(String)value);
         return textFieldTmp;
      }
   }

   /**
    * Definisce come viene mostrato il dato check nella table
    */
   class CheckTableCellRenderer implements TableCellRenderer {
      /**
       * checkBoxVis paints every cell, while checkBoxEdit is wrapped by the load methods in a
       * DefaultCellEditor, so painting and editing use separate components.
       */
      JCheckBox checkBoxVis = new JCheckBox();
      JCheckBox checkBoxEdit = new JCheckBox();

      public CheckTableCellRenderer(JTable table) {
         checkBoxVis.setBackground(table.getBackground());
         checkBoxVis.setText(" ");
         checkBoxEdit.setText(" ");
         checkBoxVis.setHorizontalTextPosition(JCheckBox.LEFT);
         checkBoxEdit.setHorizontalTextPosition(JCheckBox.LEFT);
         checkBoxEdit.setFocusPainted(false);
      }

      /**
       * Only an exact Boolean.TRUE shows as checked; null and FALSE both render unchecked.
       */
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         checkBoxVis.setSelected((value != null && value.equals(Boolean.TRUE)));
         return checkBoxVis;
      }
   }

   /**
    * Definisce come viene mostrata la selezione in margine alla table
    */
   class ButtonTableCellRenderer implements TableCellRenderer {
      /**
       * Renders the device index column as a flat button with zero margins, so numbers appear as
       * row headers.
       */
      JButton buttonTmp = new JButton();

      public ButtonTableCellRenderer(JTable table) {
         if(table.getParent() != null) {
            buttonTmp.setBackground(table.getParent().getBackground());
         }
         buttonTmp.setMargin(new Insets(0, 0, 0, 0));
         buttonTmp.setFocusPainted(false);
      }

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         // A null value shows an empty button; any non-null value must be an Integer or the cast
         // fails.
         buttonTmp.setText(value != null ? ((Integer)value).toString() : "");
         return buttonTmp;
      }
   }

   //Overridden so we can exit when window is closed
   @Override
   protected void processWindowEvent(WindowEvent e) {
      // Disposing on WINDOW_CLOSING makes closing the window behave like the exit button; the
      // event is still passed to the superclass afterwards.
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         close();
      }
      super.processWindowEvent(e);
   }

   //Close the dialog
   void close() {
      dispose();
   }

   //Close the dialog on a button event
   public void actionPerformed(ActionEvent e) {
      // Only the exit button is registered with this listener; the copy button uses its own
      // anonymous listener.
      if (e.getSource() == buttonEsci) {
         close();
      }
   }

   /**
    * Carica gli impianti e i dati correlati ed abilita/disabilita le form.
    */
   private void loadImpianti() {
      // Entry point of the cascade. Any failure is logged, which can leave the previous or no
      // model installed.
      try {
         //Carico gli impianti
         tableModelImpianti = new ImpiantiTableModel(new ImpiantoTable().dbSelectAllSortDescr());
         tableImpianti.setModel(tableModelImpianti);
         //Setto la dimensione delle colonne della table
         TableColumnModel columnModel = tableImpianti.getColumnModel();
         // Min, max and preferred width are all set to 35, which pins the check column so that
         // AUTO_RESIZE_LAST_COLUMN only stretches the name column.
         columnModel.getColumn(0).setPreferredWidth(35);
         columnModel.getColumn(0).setMinWidth(35);
         columnModel.getColumn(0).setMaxWidth(35);
         columnModel.getColumn(1).setPreferredWidth(160);
         CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableImpianti);
         // Renderers are registered by column class, which matches getColumnClass: Boolean for the
         // check column and String for the names.
         tableImpianti.setDefaultRenderer(Boolean.class, checkRenderer);
         tableImpianti.setDefaultRenderer(String.class, new TextTableCellRenderer(tableImpianti));
         // The editor wraps the renderer's checkBoxEdit, whose toggles reach setValueAt and drive
         // the cascade.
         columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
         // Passing -1 loads the system table for "no plant", which in turn reloads devices, so all
         // three tables get a model at start-up.
         loadSistemiAntintrusione(-1);
      } catch(Exception ex) {
         Utility.logError("ERRORE loadImpianti(): " + ex.toString());
      }
   }

   /**
    * Carica i sistemi antintrusione relativi ad un impianto e ne abilita/disabilita la form.
    * @param idImpianto Indice dell'impianto del quale caricare i sistemi di antintrusione
    */
   private void loadSistemiAntintrusione(int idImpianto) {
      try {
         //Carico i sistemi antintrusione
         tableModelSistemiAI = new SistemiAITableModel(tblSistemaAntintrusione.dbSelectByImpianto(idImpianto));
         tableSistemiAI.setModel(tableModelSistemiAI);
         //Setto la dimensione delle colonne della table
         TableColumnModel columnModel = tableSistemiAI.getColumnModel();
         columnModel.getColumn(0).setPreferredWidth(35);
         columnModel.getColumn(0).setMinWidth(35);
         columnModel.getColumn(0).setMaxWidth(35);
         columnModel.getColumn(1).setPreferredWidth(160);
         CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableSistemiAI);
         tableSistemiAI.setDefaultRenderer(Boolean.class, checkRenderer);
         tableSistemiAI.setDefaultRenderer(String.class, new TextTableCellRenderer(tableSistemiAI));
         columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
         // Resetting the devices keeps the device table consistent with a newly chosen or cleared
         // system.
         loadDispositivi(-1);
      } catch(Exception ex) {
         Utility.logError("ERRORE loadSistemiAntintrusione(): " + ex.toString());
      }
   }

   /**
    * Carica i dispositivi relativi ad un sistema antintrusione e ne abilita/disabilita la form.
    * @param idSistema Indice dell'sistema di antintrusione del quale caricare i dispositivi
    */
   private void loadDispositivi(int idSistema) {
      try {
         //Carico i dispositivi
         DbTable tblDispositivi = panelDispositivi.getDbTable();
         List<? extends IGenericRecord> list = null;
         // Devices can only be listed when the panel's DbTable implements IDbTableUI; otherwise
         // the list stays null and the table is empty.
         if (tblDispositivi instanceof IDbTableUI) {
            list = ((IDbTableUI)tblDispositivi).selectForUI(((IDbTableUI)tblDispositivi).getQueryForUI(idSistema));
         }
         // Building the model also disables the copy button, because a fresh model has no checked
         // row.
         tableModelDispositivi = new DispositiviTableModel(list);
         tableDispositivi.setModel(tableModelDispositivi);
         //Setto la dimensione delle colonne della table
         TableColumnModel columnModel = tableDispositivi.getColumnModel();
         // The index column is pinned at 25 and the check column at 35; only the description
         // column grows.
         columnModel.getColumn(DispositiviTableModel.COL_INDICE).setPreferredWidth(25);
         columnModel.getColumn(DispositiviTableModel.COL_INDICE).setMinWidth(25);
         columnModel.getColumn(DispositiviTableModel.COL_INDICE).setMaxWidth(25);
         columnModel.getColumn(DispositiviTableModel.COL_CHECK).setPreferredWidth(35);
         columnModel.getColumn(DispositiviTableModel.COL_CHECK).setMinWidth(35);
         columnModel.getColumn(DispositiviTableModel.COL_CHECK).setMaxWidth(35);
         columnModel.getColumn(DispositiviTableModel.COL_DESCR).setPreferredWidth(135);
         CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableDispositivi);
         tableDispositivi.setDefaultRenderer(Boolean.class, checkRenderer);
         // Integer cells use the button renderer, which is how the index column gets its
         // row-header look.
         tableDispositivi.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableDispositivi));
         tableDispositivi.setDefaultRenderer(String.class, new TextTableCellRenderer(tableDispositivi));
         // Only the check column gets an editor, matching isCellEditable.
         columnModel.getColumn(DispositiviTableModel.COL_CHECK).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
      } catch(Exception ex) {
         Utility.logError("ERRORE loadDispositivi(): " + ex.toString());
      }
   }

   /**
    * Held in a field, not a local, because the Ok and Annulla listeners created in the copy
    * handler read it at click time; when the loop below assigns a new pane, the same buttons set
    * their value on that new pane.
    */
   private JOptionPane optionPane1 = null;

   /**
    * Definisce l'azione del bottone buttonCopia.
    */
   void buttonCopia_actionPerformed(ActionEvent e) {
      // Set only after startTransaction succeeds, so the finally block ends a transaction only
      // when one was started.
      boolean transaction = false;
      //Visualizzo il WAIT
      elabCursor.start();
      try {
         // selected becomes true only when a plant, a system and a device are all checked; copia
         // becomes true only after a commit.
         boolean selected = false;
         boolean copia = false;
         //Copio il dispositivo selezionato creando un nuovo dispositivo relativo al sistema di antintrusione selezionato
         if (tableModelImpianti != null && tableModelSistemiAI != null && tableModelDispositivi != null) {
            //Verifico che sia stato selezionato un impianto
            Impianto selImpianto = tableModelImpianti.getSelected();
            // Each level is checked in turn; a missing check at any level leaves selected false,
            // which raises the selection error after the if block.
            if(selImpianto != null) {
               //Verifico che sia stato selezionato un sistema antintrusione
               SistemaAntintrusioneRecord selSistemaAntintrusione = tableModelSistemiAI.getSelected();
               if(selSistemaAntintrusione != null) {
                  //Verifico che sia stato selezionato un dispositivo
                  IGenericRecord selDispositivo = tableModelDispositivi.getSelected();
                  if(selDispositivo != null) {
                     // The maximum-record check happens before any confirmation or transaction; an
                     // exception from it skips the copy and is shown by the catch block.
                     selected = true;
                     //Verifico che si possa inserire un altro dispositivo
                     panelDispositivi.checkMaxRecords();
                     //Apro la conferma
                     JButton buttonSI = new JButton(GsmLang.getInstance().getTranslation("Ok"), new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
                     JButton buttonNO = new JButton(GsmLang.getInstance().getTranslation("Annulla"), new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
                     // Both buttons store themselves as the pane's value and dispose the dialog
                     // that holds them, which ends the blocking setVisible call below.
                     buttonNO.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            if(optionPane1 != null) {
                               optionPane1.setValue(e.getSource());
                            }
                            JDialog dialog = (JDialog)((JButton)e.getSource()).getTopLevelAncestor();
                            dialog.dispose();
                        }
                     });
                     buttonSI.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            if(optionPane1 != null) {
                               optionPane1.setValue(e.getSource());
                            }
                            JDialog dialog = (JDialog)((JButton)e.getSource()).getTopLevelAncestor();
                            dialog.dispose();
                        }
                     });
                     // The options are the button objects themselves, and options1[1], the cancel
                     // button, is the initial value.
                     Object[] options1 = {buttonSI, buttonNO};
                     optionPane1 = new JOptionPane(GsmLang.getInstance().getTranslation("MsgConfCopiaDispositivoAntintrusione",
                             new Object[] {selDispositivo.toString()}),
                             JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION,
                             null,
                             options1,  options1[1]);
                     // createDialog returns a modal dialog, so setVisible blocks until one of the
                     // buttons disposes it or the window is closed.
                     JDialog dialog = optionPane1.createDialog(this, GsmLang.getInstance().getTranslation("TitleCopiaDispositivo" + panelDispositivi.getIndexPanel()));
                     dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                     FrmModulo.centerWindow(dialog);
                     dialog.setVisible(true);
                     // Only the Ok button proceeds; cancel or closing the window leaves a
                     // different value and nothing is copied.
                     if(buttonSI.equals(optionPane1.getValue())) {
                        //Faccio partire la transazione
                        Utils.findDBFactory().getDefaultDao().startTransaction();
                        // From here on, the finally block calls endTransaction whether or not the
                        // insert and commit happen.
                        transaction = true;
                        //Creo il nuovo record relativo al sistema di antintrusione selezionato
                        IGenericRecord newRecord = panelDispositivi.createRecord(selDispositivo);
                        //Valorizzo il nuovo record
                        panelDispositivi.getDbTable().validateRecord(newRecord, GsmLang.getInstance());
                        //La copia viene fatta verificando le tarature
                        boolean continuaCopia = true;
                        // Validation loop: when checkEdit passes, the record goes on to the
                        // duplicate check; when it fails, the user can edit it and the check runs
                        // again. Example: the first check fails, the user confirms the edit
                        // dialog, and the second check passes, so the record is inserted.
                        do {
                           boolean check = false;
                           try {
                              //Controllo la validita` dei dati di default
                              panelDispositivi.getPanelDbDetail().checkEdit(newRecord);
                           } catch (Exception ex) {
                              // The exception message is shown with a question asking whether to
                              // modify the record, reusing the same Ok and Annulla buttons through
                              // the optionPane1 field.
                              optionPane1 = new JOptionPane(ex.getMessage() + GsmLang.getInstance().getTranslation("MsgConfModDispositivoAntintrusione"),
                                         JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION,
                                         null,
                                         options1,  options1[1]);
                              dialog = optionPane1.createDialog(this, GsmLang.getInstance().getTranslation("TitleCopiaDispositivo" + panelDispositivi.getIndexPanel()));
                              dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                              FrmModulo.centerWindow(dialog);
                              dialog.setVisible(true);
                              // Ok opens the data dialog on newRecord; Annulla or closing the
                              // window ends the copy without inserting.
                              if(buttonSI.equals(optionPane1.getValue())) {
                                  //Creo il dialog di modifica del dispositivo
                                  DlgCopiaDispositivoDatiAntintrusione dlg = new DlgCopiaDispositivoDatiAntintrusione(frmModulo, newRecord, panelDispositivi, descName);
                                  FrmModulo.centerWindow(dlg);
                                  dlg.setModal(true);
                                  // The dialog is modal, so isOkCopia is read only after the user
                                  // closes it.
                                  dlg.setVisible(true);
                                  //Ricava se la copia continua
                                  continuaCopia = dlg.isOkCopia();
                                  // check marks that the record was edited, so it must be
                                  // validated again before inserting.
                                  check = true;
                              } else {
                                  continuaCopia = false;
                              }
                           }
                           // In a do-while(true), continue goes back to checkEdit; if the user
                           // cancelled the edit dialog, check is true but continuaCopia is false,
                           // so the copy ends below.
                           if(check && continuaCopia) {
                              continue;
                           }
                           // Reached when checkEdit passed or the copy was cancelled; checkRecord
                           // may rename the record to avoid a duplicate description, or refuse the
                           // copy.
                           if(continuaCopia && checkRecord(newRecord)) {
                              //Richiamo la beforeInsert
                              panelDispositivi.getPanelDbDetail().beforeInsert(newRecord);
                              //Inserisco il nuovo record del dispositivo antintrusione
                              panelDispositivi.dbInsertRecord(newRecord);
                              //Conferma transazione
                              Utils.findDBFactory().getDefaultDao().commit();
                              // copia is set only after the commit, so the success message and
                              // close below happen only for a committed insert.
                              copia = true;
                              //Visualizzo il dispositivo
                              panelDispositivi.visCurrentRecord();
                           }
                           // Every path that does not loop to revalidate leaves here, whether or
                           // not a record was inserted.
                           break;
                        } while (true);
                     }
                  }
               }
            }
         }
         // Raising the message as an exception routes it through the same error display used for
         // database failures.
         if(!selected) {
            throw new Exception(GsmLang.getInstance().getTranslation("MsgSelezCopiaDispositivo"));
         }
         // After a successful copy, the dialog shows a confirmation and closes; otherwise it stays
         // open so the user can choose again.
         if(copia) {
            HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgFineCopiaDisp"));
            //Chiudo la schermata
            close();
         }
      } catch(Exception ex) {
         HostMsg.showError(ex);
      } finally {
         //Chiudo la transazione
         try {
            // Runs after a commit, after a cancelled copy and after an exception, whenever
            // startTransaction succeeded; its own failure is shown separately.
            if(transaction) {
               Utils.findDBFactory().getDefaultDao().endTransaction();
            }
         } catch(Exception ex) {
            HostMsg.showError(ex);
         }
      }
      //Ripristino il Cursore.
      elabCursor.stop();
   }

   /**
    * Controlla se il record da creare e` gia` presente.
    * @param record Record di cui controllare se gia` presente
    */
   private boolean checkRecord(IGenericRecord record) throws Exception {
      // Returns true when no existing record has the same toString, and also when the record or
      // the panel's list is null.
      boolean okCopia = true;
      if(record != null) {
         // The comparison uses the records already loaded in the panel's DbTable, matched on their
         // toString text.
         List<? extends IGenericRecord> vRecords = panelDispositivi.getDbTable().getList();
         if(vRecords != null) {
            boolean checkAgain;
            // Rescans the whole list after each rename, so a new description that also collides
            // prompts again.
            do {
               checkAgain = false;
               for(IGenericRecord rec : vRecords) {
                  // Example: the list holds a record shown as "Sensore 1" and the copy is also
                  // "Sensore 1"; the user picks Ok and enters "Sensore 2", the list is rescanned,
                  // no match is found and the method returns true.
                  if(Utility.isEqual(record.toString(), rec.toString())) {
                     //Il record esiste gia`
                     Object[] options = {GsmLang.getInstance().getTranslation("Ok"),
                                         GsmLang.getInstance().getTranslation("Annulla")};
                     JOptionPane optionPane = new JOptionPane(GsmLang.getInstance().getTranslation("MsgConfInsDispositivoAntintrusione",
                             new Object[] {record.toString()}),
                             JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION,
                             null,
                             options,  options[0]);
                     JDialog dialog = optionPane.createDialog(this, GsmLang.getInstance().getTranslation("TitleCopiaDispositivo" + panelDispositivi.getIndexPanel()));
                     FrmModulo.centerWindow(dialog);
                     dialog.setVisible(true);
                     Object selectedValue = optionPane.getValue();
                     // Each match first refuses the copy; only a non-empty new description sets
                     // okCopia back to true.
                     okCopia = false;
                     // Ok is options[0], the initial value; Annulla or closing the window leaves
                     // okCopia false and ends the scan.
                     if(options[0].equals(selectedValue)) {
                        //Cambio la descrizione
                        String nuovaDesc = null;
                        boolean continuaCopia = true;
                        // Keeps asking while the answer is an empty string; a null answer, from
                        // cancelling the input, stops with okCopia false.
                        do {
                           nuovaDesc = HostMsg.showInput(GsmLang.getInstance().getTranslation("LabDescNuovoDispositivo",
                                   new Object[] {record.toString()}),
                                   GsmLang.getInstance().getTranslation("TitleMsgDescDispositivo" + panelDispositivi.getIndexPanel()));
                           if(nuovaDesc == null) {
                              continuaCopia = false;
                           } else if(nuovaDesc.length() > 0) {
                              // checkAgain makes the outer loop run another full scan with the
                              // renamed record.
                              okCopia = true;
                              checkAgain = true;
                              //Assegno la nuova descrizione
                              RecordUtility.setValue(record, descName, nuovaDesc);
                           }
                        } while(!okCopia && continuaCopia);
                     }
                     // Stops at the first match; the outer loop decides whether to scan again.
                     break;
                  }
               }
            } while (checkAgain);
         }
      }
      // false means the user declined to rename, or cancelled the rename, for a duplicate
      // description.
      return okCopia;
   }

   /**
    * Keeps the content pane from shrinking below its minimum size by growing the preferred size
    * and packing again.
    */
   void this_componentResized(ComponentEvent e) {
      Dimension min = contentPane.getMinimumSize();
      int sizeHeight = contentPane.getSize().height;
      int sizeWidth = contentPane.getSize().width;
      boolean changeSize = false;
      // Each dimension is clamped on its own: with a minimum of 620x150, a resize to 700x100
      // becomes 700x150, and a resize to 500x120 becomes 620x150.
      if (sizeHeight < min.height) {
         sizeHeight = min.height;
         changeSize = true;
      }
      if (sizeWidth < min.width) {
         sizeWidth = min.width;
         changeSize = true;
      }
      // pack runs only when a dimension was clamped, so a normal resize does not trigger another
      // resize event.
      if (changeSize) {
         contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
         pack();
      }
   }

   void this_keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_F1) {
      }
   }
}
