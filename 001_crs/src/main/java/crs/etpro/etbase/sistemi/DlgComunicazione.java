/*
 * Shows a table of the serial ports reported by CommPortIdentifier and lets the user tick one of
 * them to become the port HostSerial uses. When the window opens, loadSerial builds a sorted list
 * of names, installs SerialiTableModel and the renderers, and pre-ticks the current port. Checkbox
 * edits go through setValueAt, which keeps the single ticked row and enables OK only when that row
 * differs from the current port's row. On OK, an open GSM or ByMe link on the old port is checked
 * and closed, the new name is set, and it is saved in the first Parametri record inside a
 * transaction.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.db.table.Parametri;
import crs.etpro.etbase.sistemi.byme.ByMeSerial;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.table.ParametriTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.modules.db.Utils;

import gnu.io.CommPortIdentifier;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class DlgComunicazione extends JDialog implements ActionListener {
   protected static final Logger LOG = Logger.getLogger("etbaseLog");
   JPanel contentPane;
   JPanel panel1           = new JPanel();
   JPanel panel2           = new JPanel();
   JPanel insetsPanel1     = new JPanel();
   JButton buttonOk        = new JButton();
   JButton buttonAnnulla   = new JButton();
   BorderLayout borderLayout1 = new BorderLayout();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   JScrollPane jScrollPaneSeriali = new JScrollPane();
   BorderLayout borderLayout2 = new BorderLayout();
   FlowLayout flowLayout1  = new FlowLayout();
   HostJTable tableSeriali = new HostJTable();
   /**
    * Stays null until loadSerial runs on window open, which is why buttonOk_actionPerformed checks
    * it before doing anything.
    */
   SerialiTableModel tableModel = null;
   private HostElabCursor elabCursor = new HostElabCursor(this);


   //Construct the dialog
   public DlgComunicazione(Frame parent) {
      super(parent);
      // Without this mask, processWindowEvent would not receive WINDOW_CLOSING and close would not
      // be called from the title-bar button.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try {
         jbInit();
         myjbInit();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
      // A dialog with no owner frame gets its own icon here, since there is no parent icon to
      // inherit.
      if (parent == null)
         setIconImage(Utility.getEtBaseImage("CALogo.gif"));
      // pack sizes the dialog from the content pane's preferred size, 280x230, set in jbInit.
      pack();
   }

   //Component initialization
   private void jbInit() throws Exception  {
      contentPane = (JPanel) this.getContentPane();
      setTitle(HostLang.getInstance().getTranslation("TitleComunicazione"));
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
      contentPane.setLayout(borderLayout2);
      contentPane.setPreferredSize(new Dimension(280, 230));
      // this_componentResized enforces this minimum; Swing alone does not stop the dialog from
      // being dragged smaller.
      contentPane.setMinimumSize(new Dimension(220, 130));
      panel1.setLayout(borderLayout1);
      panel2.setLayout(gridBagLayout1);
      // OK stays disabled until setValueAt finds a ticked row that differs from the current port's
      // row.
      buttonOk.setEnabled(false);
      buttonOk.setText(HostLang.getInstance().getTranslation("Ok"));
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
      // The dialog itself listens to Annulla, so actionPerformed must compare the event source
      // with buttonAnnulla.
      buttonAnnulla.addActionListener(this);
      buttonAnnulla.setText(HostLang.getInstance().getTranslation("Annulla"));
      buttonAnnulla.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      insetsPanel1.setLayout(flowLayout1);
      flowLayout1.setHgap(20);
      flowLayout1.setVgap(10);
      tableSeriali.setRowHeight(20);
      tableSeriali.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      contentPane.add(panel1, BorderLayout.CENTER);
      insetsPanel1.add(buttonOk, null);
      insetsPanel1.add(buttonAnnulla, null);
      panel1.add(insetsPanel1, BorderLayout.SOUTH);
      panel1.add(panel2, BorderLayout.CENTER);
      panel2.add(jScrollPaneSeriali,     new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0));
      jScrollPaneSeriali.getViewport().add(tableSeriali, null);
      // Row selection is off, so the checkbox in column 0 is the only visible mark of the chosen
      // port.
      tableSeriali.setRowSelectionAllowed(false);
      tableSeriali.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
   }

   private void myjbInit() throws Exception {
      buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
      buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
   }

   //-------------------------------------------------------------
   // Table Model For seriali
   //-------------------------------------------------------------
   class SerialiTableModel extends DefaultTableModel {
      /**
       * Port names in display order; a null vector passed to the constructor becomes an empty one,
       * so the row count is then 0.
       */
      private Vector vectorSeriali;
      /**
       * Fixed when the model is built; getRowCount returns it, so a new port list needs a new
       * model, as loadSerial builds.
       */
      private int nrows      = 0;
      /**
       * Index of the single ticked row, or -1 when none is ticked. A single int means ticking a
       * row implicitly unticks the previous one.
       */
      private int rowCheck   = -1;
      /**
       * Row of the port in use when the list was loaded, set only by setSelected. Example: current
       * port at row 2; ticking row 0 gives 0 != 2, so OK is enabled; unticking gives -1 != 2, so
       * OK stays enabled and saves no port. With no current port, rowComHost is -1, and ticking
       * then unticking disables OK again.
       */
      private int rowComHost = -1;

      public SerialiTableModel(Vector vector) {
         if(vector != null)
            vectorSeriali = vector;
         else
            vectorSeriali = new Vector();
         nrows = vectorSeriali.size();
      }
      // Set the number of columns in the table model.
      public int getColumnCount() {
         return 2;
      }
      // Set the number of rows in the table model.
      public int getRowCount() {
         return nrows;
      }
      // Set column names for each column
      public String getColumnName(int column) {
         if(column == 1)
            return HostLang.getInstance().getTranslation("ColPorte");
         else
            return  "";
      }
      // Set the class of data for each column
      public Class getColumnClass(int column) {
         // Reporting Boolean for column 0 makes JTable use the Boolean renderer registered in
         // loadSerial; column 1 uses the String one.
         if(column == 0)
            return Boolean.class;
         else
            return String.class;
      }
      // Determine whether table cells can be edited
      public boolean isCellEditable(int rowIndex, int columnIndex) {
         // Only the checkbox column can be edited; port names are read-only.
         return (columnIndex == 0);
      }
      // return an Object that contains the Visivle Values
      public Object getValueAt(int row, int col)  {
         try {
            // Column 0 is computed from rowCheck rather than stored, so at most one row ever reads
            // TRUE.
            if (col == 0)
               return ((row == rowCheck) ? Boolean.TRUE : Boolean.FALSE);
            else {
               if(row >= vectorSeriali.size())
                  return null;
               return (String)vectorSeriali.elementAt(row);
            }
         }
         catch(Exception ex)  {
            LOG.warning("SerialiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
            return null;
         }
      }
      // Set the visible data at row, col (both 0-based)
      public void setValueAt(Object aValue, int row, int column) {
         try  {
            // A null value is ignored and leaves the ticked row unchanged.
            if (column == 0 && aValue != null) {
               if (((Boolean)aValue).booleanValue())
                  rowCheck = row;
               else
                  rowCheck = -1;
               // The previously ticked row changes value without any table event being fired, so
               // the whole table is repainted to clear its checkmark.
               tableSeriali.repaint();
               buttonOk.setEnabled(rowCheck != rowComHost);
            }
         }
         catch(Exception ex)  {
            LOG.warning("SerialiTableModel.setValue() ERROR: " + ex.toString());
         }
      }
      //--------------------------------------------------------------------
      // Return selected PortName
      //--------------------------------------------------------------------
      private String getSelected()  {
         // Returns null when nothing is ticked; buttonOk_actionPerformed then passes null on as
         // the new port name.
         if (rowCheck >= 0 && rowCheck < vectorSeriali.size())
            return (String) vectorSeriali.elementAt(rowCheck);
         return null;
      }
      //--------------------------------------------------------------------
      // Set slected PortName
      //--------------------------------------------------------------------
      private boolean setSelected(String seriale)  {
         // Cleared first, so a name that is null or not in the list leaves no row ticked.
         rowCheck = -1;

         if (seriale != null)
            for (int i = 0; i < nrows; i++) {
               if (seriale.equals((String) vectorSeriali.elementAt(i))) {
                  rowCheck = i;
                  break;
               }
            }
         // The loaded port's row becomes the baseline, so OK is disabled until the user ticks a
         // different row.
         rowComHost = rowCheck;
         // false tells loadSerial that the saved port is no longer present.
         return rowCheck >= 0;
      }
   }   // End class SerialiTableModel

   //-------------------------------------------------------------
   // Table Renderer For Text
   //-------------------------------------------------------------
   class TextTableCellRenderer implements TableCellRenderer {
      /**
       * A single field is reused to draw every text cell; echo char 0 makes the password field
       * show its text as typed.
       */
      JPasswordField textFieldTmp = new JPasswordField();

      public TextTableCellRenderer() {
         textFieldTmp.setBorder(null);
         textFieldTmp.setEchoChar((char) 0);
         // Font and background are read once, when the renderer is built in loadSerial; if the
         // table has no parent yet, the field keeps its default background.
         textFieldTmp.setFont(tableSeriali.getFont());
         if(tableSeriali.getParent() != null)
            textFieldTmp.setBackground(tableSeriali.getParent().getBackground());
      }

      public Component getTableCellRendererComponent(JTable table, Object value,
                                                     boolean isSelected, boolean hasFocus, int row, int column) {
         // The leading space pads the port name away from the cell border.
         textFieldTmp.setText(" " + (String)value);
         return textFieldTmp;
      }
   }

   //-------------------------------------------------------------
   // Table Renderer For CheckBox
   //-------------------------------------------------------------
   class CheckTableCellRenderer implements TableCellRenderer {
      /**
       * checkBoxVis draws every checkbox cell, while checkBoxEdit is handed to a DefaultCellEditor
       * in loadSerial to handle the click that edits column 0.
       */
      JCheckBox checkBoxVis = new JCheckBox();
      JCheckBox checkBoxEdit = new JCheckBox();

      public CheckTableCellRenderer() {
         checkBoxVis.setBackground(tableSeriali.getBackground());
         checkBoxVis.setText(" ");
         checkBoxEdit.setText(" ");
         checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
         checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
         checkBoxEdit.setFocusPainted(false);
      }

      public Component getTableCellRendererComponent(JTable table, Object value,
                                                     boolean isSelected, boolean hasFocus, int row, int column) {
         // Any value other than Boolean.TRUE, including null, draws as unticked.
         checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
         return checkBoxVis;
      }
   }

   //Overridden so we can exit when window is closed
   protected void processWindowEvent(WindowEvent e) {
      // The dialog is disposed first, and the event is still passed on to the default handling.
      if (e.getID() == WindowEvent.WINDOW_CLOSING)
         close();
      super.processWindowEvent(e);
   }

   void close()  {
      dispose();
   }

   //------------------------------------------------------------------------
   // Actions Management
   //------------------------------------------------------------------------
   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == buttonAnnulla)
         close();
   }

   //---------------------------------------------------------------------------
   // Carica i nomi delle seriali
   //---------------------------------------------------------------------------
   private void loadSerial() {
      // Busy cursor while ports are listed; stop is reached after the catch, so it runs even when
      // the native library fails to load.
      elabCursor.start();
      try {
         // Read before the list is built, so it can be matched against the names found and cleared
         // if absent.
         String selectedSerial = HostSerial.getSerialName();
         Vector<String> vPortsName = new Vector<String>();
         // Every port the library reports is enumerated, and only serial ports are kept, so other
         // port types never appear in the list.
         for (Enumeration ports = CommPortIdentifier.getPortIdentifiers(); ports.hasMoreElements(); )   {
            CommPortIdentifier port = ((CommPortIdentifier)ports.nextElement());
            if (port.getPortType() == CommPortIdentifier.PORT_SERIAL)
               vPortsName.add(port.getName());
         }
         // Sorted in natural String order, which fixes the row each name lands on and so the
         // meaning of rowCheck and rowComHost.
         Collections.sort(vPortsName);
         tableModel = new SerialiTableModel(vPortsName);
         tableSeriali.setModel(tableModel);
         TableColumnModel columnModel = tableSeriali.getColumnModel();
         // Min, max and preferred width are all pinned at 35 pixels, so the checkbox column never
         // takes space from the names.
         columnModel.getColumn(0).setPreferredWidth(35);
         columnModel.getColumn(0).setMinWidth(35);
         columnModel.getColumn(0).setMaxWidth(35);
         columnModel.getColumn(1).setPreferredWidth(195);
         // The same renderer instance draws the Boolean cells and supplies checkBoxEdit to the
         // column 0 editor below.
         CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
         tableSeriali.setDefaultRenderer(Boolean.class, checkRenderer);
         tableSeriali.setDefaultRenderer(String.class, new TextTableCellRenderer());
         columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
         // If the saved port is not in the list, it is closed if open, HostSerial's name is
         // cleared and the user is told. If it is found, updateUI redraws the table with its row
         // ticked.
         if(selectedSerial != null)  {
            if(!tableModel.setSelected(selectedSerial))  {
               if(HostSerial.isOpen())
                  HostSerial.close();
               HostSerial.setSerialName(null);
               HostMsg.showInfo(HostLang.getInstance().getTranslation("MsgPortaNoDisp",
                                new Object[] {selectedSerial}));
            } else
               tableSeriali.updateUI();
         }
      } catch (Exception | LinkageError ex)  {
         // Without the native serial library the port list stays empty.
         LOG.warning("ERRORE loadSerial(): " + ex.toString());
      }
      elabCursor.stop();
   }

   /**
    * Does nothing if the list was never loaded. When the ticked name equals the current one (by
    * Utility.isEqual), it only closes the dialog.
    */
   void buttonOk_actionPerformed(ActionEvent e) {
      if(tableModel != null)  {
         elabCursor.start();
         try {
            String seriale = tableModel.getSelected();
            if(!Utility.isEqual(seriale, HostSerial.getSerialName()))  {
               // An open port must have its GSM or ByMe link verified and closed before switching.
               // Any failure throws an Exception carrying the translated message, which the outer
               // catch shows, leaving the dialog open.
               if (HostSerial.isOpen()){
                  if (GsmSerial.isGsmStreamOk())  {
                     try  {
                        GsmSerial.verifComunication(HostSerial.getSerialParam());   // Check if is GSM table
                     } catch(GsmOpenException e1)  {
                        throw new Exception(HostLang.getInstance().getTranslation("MsgNoCambiaPortaAperta",
                                            new Object[] {HostSerial.getSerialName()}));
                     }
                     GsmSerial.closeComunication(true);
                  } else  {
                     // If neither stream is usable, the port cannot be released, so the change is
                     // refused.
                     if (!ByMeSerial.isByMeStreamOk())
                        throw new Exception(HostLang.getInstance().getTranslation("MsgNoCambiaPortaAperta",
                                            new Object[] {HostSerial.getSerialName()}));
                     try  {
                        ByMeSerial.verifComunication();   // Check if is B&M table
                     } catch(Exception e1)  {
                        throw new Exception(HostLang.getInstance().getTranslation("MsgNoCambiaPortaAperta",
                                            new Object[] {HostSerial.getSerialName()}));
                     }
                     ByMeSerial.closeComunication(true);
                  }
               }
               // The new name is set as soon as the old link is closed, before the database write.
               HostSerial.setSerialName(seriale);
               ParametriTable tblParametri = new ParametriTable();
               List<Parametri> list = (List<Parametri>) tblParametri.dbSelectAll();
               // Only the first Parametri record holds the port name; if there are none, a new one
               // is inserted inside the transaction with the default refresh time.
               Parametri recParametri = (list != null && list.size() > 0) ? list.get(0) : null;
               try {
                  // Insert if needed, then update and commit. endTransaction in finally runs
                  // whether or not the commit is reached.
                  Utils.findDBFactory().getDefaultDao().startTransaction();
                  if(recParametri == null) {
                     recParametri = new Parametri();
                     recParametri.setTempoRefresh(Utility.TEMPO_REFRESH_DEFAULT);    // Tempo Refresh default
                     tblParametri.dbInsert(recParametri);
                  }
                  recParametri.setNomeSeriale(seriale);
                  tblParametri.dbUpdate(recParametri);
                  Utils.findDBFactory().getDefaultDao().commit();
               }
               catch(Exception ex) {
                  // Rethrown so the outer catch shows the error and skips close.
                  throw ex;
               }
               finally {
                  Utils.findDBFactory().getDefaultDao().endTransaction();
               }
            }
            // Reached only when no step threw, so a failed change keeps the dialog open for
            // another try.
            close();
         }
         catch(Exception ex) {
            HostMsg.showError(ex);
         }
         // Stopped after both success and error paths, since the inner catch swallows every
         // Exception.
         elabCursor.stop();
      }
   }

   /**
    * Clamps the content pane to its minimum (220x130). Example: dragging to 150x200 sets the
    * preferred size to 220x200 and re-packs; a size at or above the minimum is left as is.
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
    * The ports are listed only once the window is shown, so the busy cursor appears on a visible
    * dialog.
    */
   void this_windowOpened(WindowEvent e) {
      loadSerial();
   }

   void this_keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_F1)  {
      }
   }
}
