/*
 * Shows a table for editing the external command records held by a TouchInfoCompiler. jbInit
 * builds the layout and listeners first, then myjbInit loads the central units of the current
 * plant, builds the group list and the touch command list, and installs combo editors on columns 1
 * to 4. Cell edits go through ComandiTableModel.setValueAt, which works on an array built from
 * info's list and rolls a row back if it clashes with another row. Keyboard navigation is split in
 * two: a key press stores the next target cell in the model, and the matching key release opens
 * it. OK validates every row and copies it into info's list before setting isOk and closing.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ExternalCommandRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.ExternalCommandTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.LocalToolbar;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class DlgCommand
      extends HostDialog
      implements ActionListener {
   JPanel contentPane;
   JPanel panel1 = new JPanel();
   JPanel panel2 = new JPanel();
   JPanel panelButton = new JPanel();
   BorderLayout borderLayout1 = new BorderLayout();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   FlowLayout flowLayout2 = new FlowLayout();
   JButton buttonOk = new JButton();
   JButton buttonAnnulla = new JButton();
   JToolBar toolBar = new JToolBar();
   JButton buttonInsert = new JButton();
   JButton buttonDelete = new JButton();
   JScrollPane scrollPaneComandi = new JScrollPane();
   HostJTable tableComandi = new HostJTable();
   /**
    * Stays null until myjbInit runs; setNewCellEdit and the key listeners use it without a null
    * check, so no key handling may run before initialization ends.
    */
   ComandiTableModel tableModelComandi = null;
   JComboBox comboCentrale = new JComboBox();
   JComboBox comboGruppo = new JComboBox();
   JComboBox comboCommand = new JComboBox();
   HostComboBox comboIndice = new HostComboBox();
   private static final int APPLICATION_LUCI = 1;
   private static final int TYPE_LUCE = 3;
   /**
    * One flag drives cell editability, the Insert and OK buttons, the Delete button and all mouse
    * or keyboard opening of editors.
    */
   private boolean enableTable = false;
   private FrmModulo frmModulo = null;
   /**
    * Supplies the command list shown in the table and receives inserts, deletes and the rows saved
    * on OK.
    */
   private TouchInfoCompiler info = null;
   private ExternalCommandTable tblExternalCommand = new ExternalCommandTable();
   private GroupDescriptionTable tblGroupDescription = new GroupDescriptionTable();
   private ChannelDescriptionTable tblChannelDescription = new ChannelDescriptionTable();
   /**
    * Set only when buttonOk_actionPerformed finishes without an exception; closing the window or
    * pressing Annulla leaves it false.
    */
   private boolean isOk = false;

   /**
    * Holds the prefix that is joined to an enum constant name to form its translation key.
    */
   private enum FieldUI {
      COMMAND("LabCommand");
      private String labelPref;
      FieldUI(String labelPref) {
         this.labelPref = labelPref;
      }

      public String getLabelPref() {
         return labelPref;
      }
   }

   /**
    * Wraps an enum constant for a combo box and the table. toString builds the key labelPref +
    * name() and caches the translation on first use; for example, prefix "LabCommand" and a
    * constant FOO give the key "LabCommandFOO". A null constant yields null text.
    */
   private class EnumRecord {
      private Enum enumValue = null;
      private String descr = null;
      private String labelPref = null;

      public EnumRecord(Enum enumValue, String labelPref) {
         this.enumValue = enumValue;
         this.labelPref = labelPref;
      }

      public Enum getEnum() {
         return enumValue;
      }

      public String toString() {
         if ((descr == null) && (enumValue != null)) {
            descr = TouchLang.getInstance().getTranslation(labelPref + enumValue.name());
         }
         return descr;
      }
   }

   /**
    * Wraps a group for the group combo; with a null group both accessors return 0 and the text is
    * empty.
    */
   private class GroupComboRecord {
      GroupDescriptionRecord recGroup;

      public GroupComboRecord(GroupDescriptionRecord recGroup) {
         this.recGroup = recGroup;
      }

      public Integer getGroupIndex() {
         return recGroup != null ? Integer.valueOf(recGroup.getGroupIndex()) : Integer.valueOf(0);
      }

      public Integer getIdCentraleByMe() {
         return recGroup != null ? Integer.valueOf(recGroup.getIdCentraleByMe()) : Integer.valueOf(0);
      }

      public String toString() {
         // A group with index 5 and description "Hall" is shown as "5 - Hall".
         return recGroup != null ? "" + recGroup.getGroupIndex() + " - " + recGroup.getDescription() : ""; //$NON-NLS-1$
      }
   }

   /**
    * Filled in myjbInit with the same EnumRecord instances put into comboCommand, so getCommand
    * can hand the table an object the combo recognises when it preselects the current value.
    */
   private List<EnumRecord> listComboCommand = new ArrayList<EnumRecord>();
   /**
    * Holds the same record objects added to comboCentrale, so getCentrale returns an instance the
    * combo editor can select.
    */
   private List<ByMeCentraleRecord> listComboCentrali = new ArrayList<ByMeCentraleRecord>();
   /**
    * Filled by caricaListaGruppi with only those groups that end up with at least one device;
    * visualizzaListaGruppi and getGruppo read it.
    */
   private List<GroupComboRecord> listComboGruppi = new ArrayList<GroupComboRecord>();

   /**
    * If jbInit throws, myjbInit is skipped and the stack trace is printed, yet the dialog is still
    * packed and returned.
    */
   public DlgCommand(FrmModulo parent, TouchInfoCompiler info, boolean enableTable) {
      super(parent);
      enableEvents(64L);
      frmModulo = parent;
      this.info = info;
      this.enableTable = enableTable;
      try {
         // jbInit must run first: it sets contentPane, which myjbInit passes to setHelp, and it
         // places the table in the scroll pane before the renderers read its parent's background.
         jbInit();
         myjbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      pack();
   }

   //Component initialization
   private void jbInit()
         throws Exception {
      contentPane = (JPanel)this.getContentPane();
      this.setTitle(TouchLang.getInstance().getTranslation("TitleComandiVideocitofono")); //$NON-NLS-1$
      // Key presses on the dialog, on both buttons and on the table all go to this_keyPressed.
      this.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            DlgCommand.this.this_keyPressed(e);
         }
      });
      this.addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowOpened(WindowEvent e) {
            DlgCommand.this.this_windowOpened(e);
         }
      });
      // Resizing is checked against the content pane's minimum size in this_componentResized.
      this.addComponentListener(new java.awt.event.ComponentAdapter() {
         public void componentResized(ComponentEvent e) {
            DlgCommand.this.this_componentResized(e);
         }
      });
      contentPane.setLayout(borderLayout2);
      // The 600 by 300 minimum set here is the limit this_componentResized restores when the
      // window is made smaller.
      contentPane.setPreferredSize(new Dimension(600, 300));
      contentPane.setMinimumSize(new Dimension(600, 300));
      panel1.setLayout(borderLayout1);
      panel2.setLayout(gridBagLayout1);
      panelButton.setLayout(flowLayout2);
      buttonOk.setText(TouchLang.getInstance().getTranslation("Ok")); //$NON-NLS-1$
      buttonOk.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            DlgCommand.this.buttonOk_actionPerformed(e);
         }
      });
      buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            DlgCommand.this.this_keyPressed(e);
         }
      });
      buttonAnnulla.addActionListener(this);
      buttonAnnulla.setText(TouchLang.getInstance().getTranslation("Annulla")); //$NON-NLS-1$
      buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            DlgCommand.this.this_keyPressed(e);
         }
      });
      flowLayout2.setHgap(20);
      flowLayout2.setVgap(20);
      tableComandi.setRowHeight(20);
      // On key press the target cell is stored while the current editor is still active; on key
      // release that stored cell is opened. Inside the table, up and down always count as
      // navigation because no popup is involved.
      tableComandi.addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            DlgCommand.this.this_keyPressed(e);
            DlgCommand.this.setNewCellEdit(e.getKeyCode(), true);
         }
         public void keyReleased(KeyEvent e) {
            DlgCommand.this.tableComandi_keyReleased(e);
         }
      });
      scrollPaneComandi.getViewport().add(tableComandi, null);
      tableComandi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      tableComandi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
      tableComandi.addMouseListener(new java.awt.event.MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            DlgCommand.this.tableComandi_mouseClicked(e);
         }
         public void mouseReleased(MouseEvent e) {
            DlgCommand.this.tableComandi_mouseReleased(e);
         }
      });
      toolBar.setFloatable(false);
      buttonInsert.setFocusPainted(false);
      buttonInsert.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonInserisci"));
      buttonInsert.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            DlgCommand.this.buttonInsert_actionPerformed(e);
         }
      });
      buttonDelete.setFocusPainted(false);
      buttonDelete.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonElimina"));
      buttonDelete.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
            DlgCommand.this.buttonDelete_actionPerformed(e);
         }
      });
      toolBar.add(buttonInsert);
      toolBar.add(buttonDelete);
      contentPane.add(panel1, BorderLayout.CENTER);
      panelButton.add(buttonOk, null);
      panelButton.add(buttonAnnulla, null);
      panel1.add(toolBar, BorderLayout.NORTH);
      panel1.add(panelButton, BorderLayout.SOUTH);
      panel1.add(panel2, BorderLayout.CENTER);
      panel2.add(scrollPaneComandi, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1, new Insets(10, 10, 10, 10), 0, 0));
      // Enter in the dialog triggers OK through the root pane's default button.
      this.getRootPane().setDefaultButton(buttonOk);
   }

   private void myjbInit()
         throws Exception {
      buttonOk.setIcon(new ImageIcon(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("Ok.gif")));
      buttonAnnulla.setIcon(new ImageIcon(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("Annulla.gif")));
      buttonInsert.setIcon(new ImageIcon(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("Insert.gif")));
      buttonDelete.setIcon(new ImageIcon(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("Delete.gif")));
      LocalToolbar.createButtonBorder(buttonInsert);
      LocalToolbar.createButtonBorder(buttonDelete);
      // Delete starts disabled in every case; enableButtonDelete turns it on later, and only when
      // the table is enabled and a row is selected.
      tableComandi.setEnabled(enableTable);
      buttonInsert.setEnabled(enableTable);
      buttonDelete.setEnabled(false);
      buttonOk.setEnabled(enableTable);
      // The central units are loaded once here; caricaListaGruppi queries the same plant again to
      // build the groups.
      listComboCentrali = (new ByMeCentraleTable()).dbSelectByImpianto(frmModulo.getIdImpianto());
      for (ByMeCentraleRecord recCentrale : listComboCentrali) {
         comboCentrale.addItem(recCentrale);
      }
      caricaListaGruppi();
      // Only commands whose isTouch is true are offered; a record holding any other command shows
      // an empty string in the command column.
      for (ExternalCommandRecord.Command command : ExternalCommandRecord.Command.values()) {
         if (command.isTouch()) {
            EnumRecord rec = new EnumRecord(command, FieldUI.COMMAND.getLabelPref());
            listComboCommand.add(rec);
            comboCommand.addItem(rec);
         }
      }

      tableModelComandi = new ComandiTableModel();
      tableComandi.setModel(tableModelComandi);
      // The table starts from info's current list; insert and delete call visualizzaComandi again
      // so the array follows that list.
      tableModelComandi.visualizzaComandi(info.getListCommand());
      TableColumnModel columnModel = tableComandi.getColumnModel();
      // Widths are indexed in the order of the ComandiTableModel column constants.
      columnModel.getColumn(0).setPreferredWidth(30);
      columnModel.getColumn(1).setPreferredWidth(150);
      columnModel.getColumn(2).setPreferredWidth(200);
      columnModel.getColumn(3).setPreferredWidth(100);
      columnModel.getColumn(4).setPreferredWidth(40);
      // Columns 1 and 2 report ByMeCentraleRecord and GroupComboRecord, so JTable falls back to
      // its default Object renderer for them.
      tableComandi.setDefaultRenderer(String.class, new TextTableCellRenderer());
      tableComandi.setDefaultRenderer(EnumRecord.class, new TextTableCellRenderer());
      // In every combo editor, up and down count as navigation only while the popup is closed;
      // with the popup open they move the list selection and no target cell is stored or opened.
      comboCentrale.addKeyListener(new KeyListener() {
         public void keyTyped(KeyEvent e) {
         }
         public void keyPressed(KeyEvent e) {
            setNewCellEdit(e.getKeyCode(), !comboCentrale.isPopupVisible());
         }
         public void keyReleased(KeyEvent e) {
            if (enableTable && !comboCentrale.isPopupVisible()) {
               if ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN)) {
                  editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
               }
            }
         }
      });
      // A plain DefaultCellEditor is enough for the central unit column because its item list
      // never changes. The group and index columns use ComboCellEditor, which reloads items for
      // each row.
      columnModel.getColumn(1).setCellEditor(new DefaultCellEditor(comboCentrale));
      comboCommand.addKeyListener(new KeyListener() {
         public void keyTyped(KeyEvent e) {
         }
         public void keyPressed(KeyEvent e) {
            setNewCellEdit(e.getKeyCode(), !comboCommand.isPopupVisible());
         }
         public void keyReleased(KeyEvent e) {
            if (enableTable && !comboCommand.isPopupVisible()) {
               if ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN)) {
                  editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
               }
            }
         }
      });
      columnModel.getColumn(3).setCellEditor(new DefaultCellEditor(comboCommand));
      comboIndice.addKeyListener(new KeyListener() {
         public void keyTyped(KeyEvent e) {
         }
         public void keyPressed(KeyEvent e) {
            setNewCellEdit(e.getKeyCode(), !comboIndice.isPopupVisible());
         }
         public void keyReleased(KeyEvent e) {
            if (enableTable && !comboIndice.isPopupVisible()) {
               if ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN)) {
                  editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
               }
            }
         }
      });
      // The index combo is refilled per row with the range from the row's ExIndexMin to
      // ExIndexMax.
      columnModel.getColumn(4).setCellEditor(new ComboCellEditor(comboIndice));
      comboGruppo.addKeyListener(new KeyListener() {
         public void keyTyped(KeyEvent e) {
         }
         public void keyPressed(KeyEvent e) {
            setNewCellEdit(e.getKeyCode(), !comboGruppo.isPopupVisible());
         }

         public void keyReleased(KeyEvent e) {
            if (enableTable && !comboGruppo.isPopupVisible()) {
               if ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN)) {
                  editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
               }
            }
         }
      });
      columnModel.getColumn(2).setCellEditor(new ComboCellEditor(comboGruppo));
      setHelp(contentPane, "paramtouchscreen");
   }

   //Overridden so we can exit when window is closed
   protected void processWindowEvent(WindowEvent e) {
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         close();
      }
      super.processWindowEvent(e);
   }

   //Close the dialog
   private void close() {
      dispose();
   }

   /**
    * Only Annulla is registered with this listener; it closes without saving.
    */
   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == buttonAnnulla) {
         close();
      }
   }

   /**
    * Row data live in recordsComandi and the row count in nrows; both are replaced only by
    * visualizzaComandi. Columns are fixed at five and addressed by the COL_ constants.
    */
   class ComandiTableModel
         extends DefaultTableModel {
      public static final int COL_ID = 0;
      public static final int COL_CENTRALE = 1;
      public static final int COL_GROUP_INDEX = 2;
      public static final int COL_COMMAND = 3;
      public static final int COL_INDEX = 4;

      private ExternalCommandRecord[] recordsComandi = null;
      /**
       * Holds a snapshot of the row taken before each edit, so setValueAt can restore it when the
       * edit clashes with another row.
       */
      private ExternalCommandRecord recordSave = new ExternalCommandRecord();
      private int nrows = 0;
      /**
       * A value of -1 means no pending target. The field is set on key press by setNextCellEdit,
       * setUpCellEdit or setDownCellEdit and read on key release.
       */
      public int nextRow = -1;
      public int nextCol = -1;

      public ComandiTableModel() {
         super();
      }

      public int getColumnCount() {
         return 5;
      }

      public int getRowCount() {
         return nrows;
      }

      /**
       * Names are translation keys; an unknown column index gets an empty header.
       */
      public String getColumnName(int column) {
         String colName = null;
         switch (column) {
            case COL_ID:
               colName = "ColId"; //$NON-NLS-1$
               break;
            case COL_COMMAND:
               colName = "ColCommand"; //$NON-NLS-1$
               break;
            case COL_CENTRALE:
               colName = "LabCentraleByMe"; //$NON-NLS-1$
               break;
            case COL_GROUP_INDEX:
               colName = "ColGroupIndexCommand"; //$NON-NLS-1$
               break;
            case COL_INDEX:
               colName = "ColIndex"; //$NON-NLS-1$
               break;
         }
         return colName != null ? TouchLang.getInstance().getTranslation(colName) : ""; //$NON-NLS-1$
      }

      public Class getColumnClass(int column) {
         if (column == COL_CENTRALE) {
            return ByMeCentraleRecord.class;
         }
         else if (column == COL_GROUP_INDEX) {
            return GroupComboRecord.class;
         }
         else if (column == COL_COMMAND) {
            return EnumRecord.class;
         }
         return String.class;
      }

      /**
       * The id column is never editable; the renderer also uses this result to pick the background
       * of each cell.
       */
      public boolean isCellEditable(int rowIndex, int columnIndex) {
         return (columnIndex >= COL_CENTRALE) && enableTable;
      }

      @SuppressWarnings("nls")
      public Object getValueAt(int row, int col) {
         try {
            // Rows beyond the array, or all rows when no list is loaded, read as null.
            if ((recordsComandi == null) || (row >= recordsComandi.length)) {
               return null;
            }
            ExternalCommandRecord record = recordsComandi[row];
            if (col == COL_ID) {
               return record.getCommand_index();
            }
            else if (col == COL_CENTRALE) {
               // Returns the matching instance from listComboCentrali, or null when no central
               // unit of the plant has that id.
               return getCentrale(record.getIdCentraleByMe());
            }
            else if (col == COL_GROUP_INDEX) {
               return getGruppo(record);
            }
            else if (col == COL_COMMAND) {
               // Returns the EnumRecord instance held by the combo, so preselection finds the same
               // object; an unset or non-touch command gives "".
               EnumRecord enumRecord = getCommand(record.getCommandE());
               return (enumRecord != null) ? enumRecord : "";
            }
            else if (col == COL_INDEX) {
               return String.valueOf(record.getExIndex());
            }
         }
         catch (Exception ex) {
            LOG.warning("ComandiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString()); //$NON-NLS-1$
         }
         return null;
      }

      @SuppressWarnings("nls")
      public void setValueAt(Object aValue, int row, int column) {
         try {
            if ((recordsComandi != null) && (row < recordsComandi.length)) {
               ExternalCommandRecord recCommand = recordsComandi[row];
               // The snapshot must be taken before the column change so the duplicate check below
               // can roll the whole row back.
               RecordUtility.copyRecord(recCommand, recordSave);
               if (column == COL_CENTRALE) {
                  // A null selection stores -1 as the central unit id.
                  recCommand.setIdCentraleByMe(aValue != null ? ((ByMeCentraleRecord)aValue).getIdCentraleByMe() : -1);
                  // When the row's group does not exist under the new central unit, the group
                  // index falls to 0. For example, moving a row from unit 2 with group 5 to unit
                  // 3, which has no group 5, leaves the group column empty; the repaint refreshes
                  // that column.
                  if (getGruppo(recCommand) == null) {
                     recCommand.setGroupIndex(0);
                  }
                  tableComandi.repaint();
               }
               else if (column == COL_GROUP_INDEX) {
                  recCommand.setGroupIndex(aValue != null ? ((GroupComboRecord)aValue).getGroupIndex() : -1);
               }
               else if (column == COL_COMMAND) {
                  // The index range is read from the record after the new command is set. An index
                  // outside it is reset to the minimum; for example, index 8 under a new range of
                  // 1 to 4 becomes 1.
                  recCommand.setCommandE(aValue != null ? ((EnumRecord)aValue).getEnum() : null);
                  if ((recCommand.getExIndex() < recCommand.getExIndexMin()) || (recCommand.getExIndex() > recCommand.getExIndexMax())) {
                     recCommand.setExIndex(recCommand.getExIndexMin());
                     tableComandi.repaint();
                  }
               }
               else if (column == COL_INDEX) {
                  // An empty text stores 0. Text that is not a number shows a translated error and
                  // leaves the index unchanged; the duplicate check below still runs.
                  try {
                     int numero = 0;
                     if (!Utility.isEmpty((String)aValue)) {
                        try {
                           numero = Integer.parseInt((String)aValue);
                        }
                        catch (NumberFormatException ex) {
                           throw new Exception(TouchLang.getInstance().getTranslation("MsgErrParseNumero", new Object[] { aValue })); //$NON-NLS-1$
                        }
                     }
                     recCommand.setExIndex(numero);
                  }
                  catch (Exception ex) {
                     HostMsg.showError(ex);
                  }
               }
               // The edited row is compared with every other non-empty row. If any
               // checkDataIsEqual call throws, its error is shown and the row is restored from
               // recordSave. Rows skipped as empty, such as freshly inserted ones, never cause a
               // clash.
               try { //controllo che non ci siano stati cambiamenti tali da avere records uguali
                  for (int i = 0; i < recordsComandi.length; i++) {
                     if ((i != row) && !isEmpty(recordsComandi[i])) {
                        recordsComandi[i].checkDataIsEqual(recCommand, TouchLang.getInstance());
                     }
                  }
               }
               catch (Exception ex) {
                  HostMsg.showError(ex);
                  RecordUtility.copyRecord(recordSave, recCommand);
                  tableComandi.repaint();
               }
            }
         }
         catch (Exception ex) {
            LOG.warning("ComandiTableModel.setValue() ERROR: " + ex.toString()); //$NON-NLS-1$
         }
      }

      /**
       * A row is empty when any of central unit, group or index is zero or below, or when the
       * command is negative; buttonInsert creates rows with command -1.
       */
      private boolean isEmpty(ExternalCommandRecord recCommand) {
         return (recCommand == null) || ((recCommand != null) && ((recCommand.getIdCentraleByMe() <= 0) || (recCommand.getGroupIndex() <= 0) || (recCommand.getCommand() < 0) || (recCommand.getExIndex() <= 0)));
      }

      /**
       * A null list gives zero rows. The array holds the list's record objects, not copies of
       * them.
       */
      private void visualizzaComandi(List<? extends IGenericRecord> list)
            throws Exception {
         try {
            recordsComandi = (list != null) ? list.toArray(new ExternalCommandRecord[0]) : null;
            nrows = (recordsComandi != null) ? recordsComandi.length : 0;
         }
         catch (Exception ex) {
            LOG.warning("ComandiTableModel.visualizzaComandi() ERROR: " + ex.toString()); //$NON-NLS-1$
         }
      }

      /**
       * Runs only when the array and the list have the same size. Every row is validated before
       * any row is copied, so one invalid row throws before anything is saved; the exception
       * reaches buttonOk_actionPerformed, which keeps the dialog open.
       */
      private void salvaComandi(List<ExternalCommandRecord> list)
            throws Exception {
         if ((recordsComandi != null) && (list != null)) {
            int size = recordsComandi.length;
            if (size == list.size()) {
               for (int i = 0; i < size; i++) {
                  tblExternalCommand.validateTouchRecord(recordsComandi[i], TouchLang.getInstance());
               }
               for (int i = 0; i < size; i++) {
                  ExternalCommandRecord recComandoNew = recordsComandi[i];
                  ExternalCommandRecord recComandoOld = list.get(i);
                  // A row is copied into the list element at the same position only when both
                  // carry the same command index.
                  if (Utility.isEqual(recComandoNew.getCommand_index(), recComandoOld.getCommand_index())) {
                     RecordUtility.copy(recComandoNew, recComandoOld);
                  }
               }
            }
         }
      }

      private void cleanNextCellEdit() {
         nextRow = -1;
         nextCol = -1;
      }

      /**
       * Tab moves right through columns 1 to 4, then to column 1 of the next row, wrapping to row
       * 0. For example, with 3 rows, Tab from row 2, column 4 targets row 0, column 1. From column
       * 0 no target is set.
       */
      private void setNextCellEdit(int row, int col) {
         nextRow = -1;
         nextCol = -1;
         if ((row >= 0) && (col >= 0)) {
            if ((col >= COL_CENTRALE) && (col <= COL_COMMAND)) {
               nextCol = col + 1;
               nextRow = row;
            }
            else if (col == COL_INDEX) {
               nextCol = COL_CENTRALE;
               nextRow = row + 1;
               if (nextRow >= nrows) {
                  nextRow = 0;
               }
            }
         }
      }

      /**
       * Keeps the column and moves up one row, wrapping to the last row; with 3 rows, row 0 goes
       * to row 2.
       */
      private void setUpCellEdit(int row, int col) {
         nextRow = -1;
         nextCol = -1;
         if ((row >= 0) && (col >= 0)) {
            nextCol = col;
            nextRow = row - 1;
            if (nextRow < 0) {
               nextRow = nrows - 1;
            }
         }
      }

      /**
       * Keeps the column and moves down one row, wrapping to row 0 after the last row.
       */
      private void setDownCellEdit(int row, int col) {
         nextRow = -1;
         nextCol = -1;
         if ((row >= 0) && (col >= 0)) {
            nextCol = col;
            nextRow = row + 1;
            if (nextRow >= nrows) {
               nextRow = 0;
            }
         }
      }

      private int getNextRow() {
         return nextRow;
      }

      private int getNextCol() {
         return nextCol;
      }

      /**
       * Returns null for any row out of range, including the -1 that getSelectedRow gives when no
       * row is selected.
       */
      private ExternalCommandRecord getRecord(int row) {
         if ((recordsComandi != null) && (row >= 0) && (row < recordsComandi.length)) {
            return recordsComandi[row];
         }
         return null;
      }
   }

   /**
    * One JPasswordField is reused for every cell; with an echo char of 0 it shows plain text.
    * Colours are captured when the renderer is created. Non-editable cells use the parent's
    * background, and the parent is the scroll pane viewport when the renderer is built after the
    * table has been placed, as in myjbInit.
    */
   class TextTableCellRenderer
         implements TableCellRenderer {
      JPasswordField textFieldTmp = new JPasswordField();
      Color bg = tableComandi.getBackground();
      Color fg = tableComandi.getForeground();
      Color bgDis = tableComandi.getBackground();
      Color bgSel = tableComandi.getSelectionBackground();
      Color fgSel = tableComandi.getSelectionForeground();

      public TextTableCellRenderer() {
         textFieldTmp.setBorder(null);
         textFieldTmp.setEchoChar((char)0);
         textFieldTmp.setFont(tableComandi.getFont());
         if (tableComandi.getParent() != null) {
            bgDis = tableComandi.getParent().getBackground();
         }
      }

      public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         // The leading space pads the text away from the cell edge.
         textFieldTmp.setText(" " + value); //$NON-NLS-1$
         if (!isSelected) {
            boolean edit = ((ComandiTableModel)table.getModel()).isCellEditable(row, column);
            textFieldTmp.setBackground(edit ? bg : bgDis);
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
    * Shared by the group and index columns. The item list is rebuilt only when the key changes
    * from the last row edited: the row's central unit id for the group column, or its command code
    * for the index column. For example, two rows on unit 3 in a row reuse the same group list.
    */
   class ComboCellEditor
         extends DefaultCellEditor {
      private JComboBox myComboBox = null;
      private int keySave = -1;

      public ComboCellEditor(JComboBox comboBox) {
         super(comboBox);
         myComboBox = comboBox;
      }

      public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
         if ((myComboBox != null) && (tableModelComandi != null)) {
            ExternalCommandRecord recCommand = tableModelComandi.getRecord(row);
            int key = -1;
            if (recCommand != null) {
               key = (column == ComandiTableModel.COL_GROUP_INDEX) ? recCommand.getIdCentraleByMe() : recCommand.getCommand();
            }
            if (keySave != key) {
               if (column == ComandiTableModel.COL_GROUP_INDEX) {
                  visualizzaListaGruppi(recCommand);
               }
               else {
                  visualizzaListaIndici(recCommand);
               }
               keySave = key;
            }
            // Item 0 is selected first, so a value that is not in the list leaves that first entry
            // selected instead of an earlier row's choice.
            if (myComboBox.getItemCount() > 0) {
               myComboBox.setSelectedIndex(0);
            }
            myComboBox.setSelectedItem(value);
            return myComboBox;
         }
         return super.getTableCellEditorComponent(table, value, isSelected, row, column);
      }
   }

   /**
    * For each central unit, the channels and the groups of application APPLICATION_LUCI are both
    * loaded sorted by group index. Each group collects a TouchDispositivo for every channel of
    * type TYPE_LUCE carrying its group index. Groups that mix types lose their devices. Groups
    * with no channel type may receive one placeholder device when the application's default type
    * is TYPE_LUCE. Any exception is shown, and the groups added so far stay in the list.
    */
   private void caricaListaGruppi() {
      try {
         // The placeholder channel is created once and then reused; its group index is overwritten
         // for each group before a device is built from it.
         ChannelDescriptionRecord recNoChannel = null;
         ChannelDescriptionRecord recChannel = null;
         for (ByMeCentraleRecord recCentrale : (new ByMeCentraleTable()).dbSelectByImpianto(frmModulo.getIdImpianto())) {
            List<ChannelDescriptionRecord> listChannel = tblChannelDescription.dbSelectByIdCentraleSortGroupIndex(recCentrale.getIdCentraleByMe());
            List<GroupDescriptionRecord> listGruppi = tblGroupDescription.dbSelectByCentraleApplicationSortGroupIndex(recCentrale.getIdCentraleByMe(), APPLICATION_LUCI);
            for (GroupDescriptionRecord recGruppo : listGruppi) {
               recGruppo.deleteDispositivi();
               int groupIndexGruppo = recGruppo.getGroupIndex();
               // A fresh iterator is scanned for each group until it reaches the first channel
               // whose group index is not below the group's; the channels with an equal index are
               // then consumed below.
               Iterator iterator = listChannel.iterator();
               while (iterator.hasNext()) {
                  recChannel = (ChannelDescriptionRecord)iterator.next();
                  if (recChannel.getGroupIndex() >= groupIndexGruppo) {
                     break;
                  }
               }
               int nTipiGruppo = 0;
               int precTipoGruppo = -1;
               // Channel types are counted by changes between consecutive channels. For example,
               // types 3,3 give a count of 1 and keep two devices; types 3,2 give 2; types 3,2,3
               // give 3.
               while ((recChannel != null) && Utility.isEqual(recChannel.getGroupIndex(), recGruppo.getGroupIndex())) {
                  int tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(recGruppo.getApplication(), recChannel, TouchScreen.getTblChannelProperty());
                  if (tipoGruppo >= 0) {
                     if (tipoGruppo == TYPE_LUCE) {
                        TouchDispositivo dispositivo = new TouchDispositivo(recCentrale.getIdCentraleByMe(), recChannel, tipoGruppo);
                        recGruppo.addDispositivo(dispositivo);
                     }
                     if (precTipoGruppo != tipoGruppo) {
                        nTipiGruppo++;
                        precTipoGruppo = tipoGruppo;
                     }
                  }
                  recChannel = iterator.hasNext() ? (ChannelDescriptionRecord)iterator.next() : null;
               }
               // With more than one type counted, the group keeps no devices from its channels.
               if (nTipiGruppo > 1) {
                  recGruppo.deleteDispositivi();
               }
               // Only groups that counted no type, or more than one, try the default type. A group
               // with one type other than TYPE_LUCE therefore ends with no device and is left out.
               if ((recGruppo.getSizeDispositivi() == 0) && (nTipiGruppo != 1)) {
                  int tipoGruppo = GroupDescriptionRecord.getTipoDefault(recGruppo.getApplication());
                  if (tipoGruppo == TYPE_LUCE) {
                     if (recNoChannel == null) {
                        recNoChannel = new ChannelDescriptionRecord();
                        recNoChannel.setChannelInfo(0);
                        recNoChannel.setPhysicalAddress(0);
                        recNoChannel.setFunctionalBlockIndex(0);
                     }
                     recNoChannel.setGroupIndex(recGruppo.getGroupIndex());
                     TouchDispositivo dispositivo = new TouchDispositivo(recCentrale.getIdCentraleByMe(), recNoChannel, tipoGruppo);
                     dispositivo.setDeviceType(0);
                     recGruppo.addDispositivo(dispositivo);
                  }
               }
               if (recGruppo.getSizeDispositivi() > 0) {
                  // The description is set before the group is wrapped, because
                  // GroupComboRecord.toString reads it.
                  TouchScreen.setDescrizioneGruppo(recGruppo, TouchLang.getInstance());
                  listComboGruppi.add(new GroupComboRecord(recGruppo));
               }
            }
         }
      }
      catch (Exception ex) {
         HostMsg.showError(ex);
      }
   }

   /**
    * Offers only the groups of the row's central unit; a null row leaves the combo empty.
    */
   private void visualizzaListaGruppi(ExternalCommandRecord recCommand) {
      comboGruppo.removeAllItems();
      if (recCommand != null) {
         for (GroupComboRecord recGruppo : listComboGruppi) {
            if (Utility.isEqual(recGruppo.getIdCentraleByMe(), recCommand.getIdCentraleByMe())) {
               comboGruppo.addItem(recGruppo);
            }
         }
      }
   }

   /**
    * Fills the combo with the row's index range from minimum to maximum; a null row leaves it
    * empty.
    */
   protected void visualizzaListaIndici(ExternalCommandRecord record) {
      comboIndice.removeAllItems();
      if (record != null) {
         comboIndice.addElements(record.getExIndexMin(), record.getExIndexMax());
      }
   }

   @SuppressWarnings("nls")
   private ByMeCentraleRecord getCentrale(int idCentrale) {
      ByMeCentraleRecord recCentrale = null;
      if (listComboCentrali != null) {
         for (ByMeCentraleRecord record : listComboCentrali) {
            if (idCentrale == record.getIdCentraleByMe()) {
               recCentrale = record;
               break;
            }
         }
      }
      return recCentrale;
   }

   /**
    * A match needs both the central unit id and the group index. setValueAt uses a null result to
    * reset the group after the central unit changes.
    */
   @SuppressWarnings("nls")
   private GroupComboRecord getGruppo(ExternalCommandRecord recCommand) {
      GroupComboRecord recGruppo = null;
      if (recCommand != null) {
         for (GroupComboRecord record : listComboGruppi) {
            if (Utility.isEqual(recCommand.getIdCentraleByMe(), record.getIdCentraleByMe())
                  && Utility.isEqual(recCommand.getGroupIndex(), record.getGroupIndex())) {
               recGruppo = record;
               break;
            }
         }
      }
      return recGruppo;
   }

   /**
    * Compares with compareTo, so a match is the same constant of the Command enum whose EnumRecord
    * is in the combo; a null value gives null.
    */
   @SuppressWarnings({
         "unchecked", "nls"
   })
   private EnumRecord getCommand(Enum enumValue) {
      EnumRecord enumRecord = null;
      if ((listComboCommand != null) && (enumValue != null)) {
         for (EnumRecord rec : listComboCommand) {
            if (enumValue.compareTo(rec.getEnum()) == 0) {
               enumRecord = rec;
               break;
            }
         }
      }
      return enumRecord;
   }

   /**
    * The pending target is cleared first, so any key other than Tab, up or down leaves nothing for
    * the key release to open. Nothing is stored unless an editor is active. Up and down are
    * ignored when updown is false, that is, while a combo popup is open.
    */
   private void setNewCellEdit(int keyCode, boolean updown) {
      tableModelComandi.cleanNextCellEdit();
      if (tableComandi.isEditing()) {
         if (keyCode == KeyEvent.VK_TAB) {
            tableModelComandi.setNextCellEdit(tableComandi.getEditingRow(), tableComandi.getEditingColumn());
         }
         else if (updown && (keyCode == KeyEvent.VK_UP)) {
            tableModelComandi.setUpCellEdit(tableComandi.getEditingRow(), tableComandi.getEditingColumn());
         }
         else if (updown && (keyCode == KeyEvent.VK_DOWN)) {
            tableModelComandi.setDownCellEdit(tableComandi.getEditingRow(), tableComandi.getEditingColumn());
         }
      }
   }

   /**
    * editCell ignores the id column and clicks outside any row, where rowAtPoint returns -1.
    */
   void tableComandi_mouseClicked(MouseEvent e) {
      try {
         if (enableTable) {
            editCell(tableComandi.rowAtPoint(e.getPoint()), tableComandi.columnAtPoint(e.getPoint()));
         }
      }
      catch (Exception ex) {
         LOG.warning("ERROR tableComandi_mouseClicked: " + ex.toString());
      }
   }

   void tableComandi_mouseReleased(MouseEvent e) {
      enableButtonDelete();
   }

   /**
    * Opens the cell stored by setNewCellEdit on the matching key press.
    */
   void tableComandi_keyReleased(KeyEvent e) {
      if (((e.getKeyCode() == KeyEvent.VK_TAB) || (e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_DOWN)) && enableTable) {
         editCell(tableModelComandi.getNextRow(), tableModelComandi.getNextCol());
      }
   }

   /**
    * When the table is disabled, Delete stays disabled as set in myjbInit.
    */
   private void enableButtonDelete() {
      if (enableTable) {
         int nrow = tableComandi.getSelectedRow();
         buttonDelete.setEnabled((nrow >= 0) && (nrow < tableComandi.getRowCount()));
      }
   }

   /**
    * editCellAt returns false for cells that cannot be edited, and then nothing opens. Focus goes
    * to the editor so its combo receives the next keys. The row is selected so that Delete acts on
    * the row being edited.
    */
   private void editCell(int row, int col) {
      if ((row >= 0) && (col >= ComandiTableModel.COL_CENTRALE) && tableComandi.editCellAt(row, col)) {
         Component comp = tableComandi.getEditorComponent();
         if (comp != null) {
            comp.requestFocus();
            comp.repaint();
         }
         if (tableComandi.getSelectedRow() != row) {
            tableComandi.setRowSelectionInterval(row, row);
         }
      }
      enableButtonDelete();
   }

   /**
    * If the window is made smaller than the minimum, the preferred size is clamped and the window
    * is packed again; for example, 500 by 350 becomes 600 by 350.
    */
   void this_componentResized(ComponentEvent e) { //per fissare delle dimensioni minime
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
         contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
         pack();
      }
   }

   void this_windowOpened(WindowEvent e) {
   }

   /**
    * Picks the smallest unused command index, relying on info's list being sorted by ascending
    * command index. For example, indexes 1, 2 and 4 give 3, and an empty list gives 1. Past
    * getMaxRecordsTouch a translated error is shown. The new row has command -1, so it counts as
    * empty in duplicate checks, and it is inserted at position index - 1.
    */
   void buttonInsert_actionPerformed(ActionEvent e) {
      try {
         int indice = 1;
         if (!Utility.isEmpty(info.getListCommand())) {
            for (ExternalCommandRecord recCommand : info.getListCommand()) {
               if (indice < recCommand.getCommand_index()) {
                  break;
               }
               else if (indice == recCommand.getCommand_index()) {
                  indice++;
               }
            }
         }
         if (indice > tblExternalCommand.getMaxRecordsTouch()) {
            throw new Exception(TouchLang.getInstance().getTranslation("MsgErrInsNumElem", new Object[] { String.valueOf(tblExternalCommand.getMaxRecordsTouch()) })); //$NON-NLS-1$
         }
         ExternalCommandRecord newCommand = new ExternalCommandRecord();
         newCommand.setCommand_index(indice);
         newCommand.setCommand(-1);
         info.addCommand(newCommand, indice - 1);
         tableModelComandi.visualizzaComandi(info.getListCommand());
         tableComandi.updateUI();
         enableButtonDelete();
      }
      catch (Exception ex) {
         HostMsg.showError(ex);
      }
   }

   /**
    * A confirm result of 0 is taken as consent. The table is refreshed only when info reports that
    * it removed the record.
    */
   void buttonDelete_actionPerformed(ActionEvent e) {
      try {
         ExternalCommandRecord recCommand = tableModelComandi.getRecord(tableComandi.getSelectedRow());
         if (recCommand != null) {
            int button = HostMsg.showConfirm(frmModulo.getLang().getTranslation("MsgConfCancRecord") + " (" + frmModulo.getLang().getTranslation("ColId") + " = " + recCommand.getCommand_index() + ")", frmModulo.getLang().getTranslation("TitleComandiVideocitofono")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            if (button == 0) {
               if (info.deleteCommand(recCommand)) {
                  tableModelComandi.visualizzaComandi(info.getListCommand());
                  tableComandi.updateUI();
                  enableButtonDelete();
               }
            }
         }
      }
      catch (Exception ex) {
         HostMsg.showError(ex);
      }
   }

   void buttonOk_actionPerformed(ActionEvent e) {
      try {
         // An open editor is committed by hand before removeEditor, which would otherwise drop the
         // pending combo selection; only combo editors are committed.
         if (tableComandi.isEditing()) {
            int row = tableComandi.getEditingRow();
            int col = tableComandi.getEditingColumn();
            Component comp = tableComandi.getEditorComponent();
            if ((row >= 0) && (col >= 0) && (comp != null) && (comp instanceof JComboBox)) {
               Object value = ((JComboBox)comp).getSelectedItem();
               tableComandi.setValueAt(value, row, col);
            }
            tableComandi.removeEditor();
         }
         // If validation throws, the error is shown, isOk stays false and the dialog stays open
         // for correction.
         if (tableModelComandi != null) {
            tableModelComandi.salvaComandi(info.getListCommand());
         }
         isOk = true; //E' andato tutto bene
         close();
      }
      catch (Exception ex) {
         HostMsg.showError(ex);
      }
   }

   /**
    * The caller reads this after the dialog closes to tell an accepted OK from a cancel.
    */
   public boolean isOk() {
      return isOk;
   }

   void this_keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_F1) {
      }
   }
}
