/*
 * Shows the communicators of one plant, loaded by plant id through ComunicatoreTable, in a
 * two-column table where the user ticks one row in a checkbox column. The inner table model keeps
 * the index of the single ticked row and turns the Ok button on or off to match it. Ok copies the
 * ticked record into selComunicatore and disposes the dialog, while Annulla or closing the window
 * disposes it with selComunicatore left null. Callers read getSelComunicatore once the dialog is
 * gone, and can use getCountComunicatori to learn how many rows were loaded.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostJTable;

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
import java.util.List;

import javax.swing.DefaultCellEditor;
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

@SuppressWarnings("serial")
public class DlgScegliComunicatore extends HostDialog implements ActionListener {

  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane scrollPaneComunicatori = new JScrollPane();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  HostJTable tableComunicatori = new HostJTable();
  /**
   * Stays null if loadComunicatori fails, which is why the Ok handler and getCountComunicatori
   * check it first.
   */
  ComunicatoriTableModel tableModel = null;

  private FrmModulo frmModulo = null;
  /**
   * Set only by the Ok handler, so it remains null after Annulla or a window close.
   */
  private ComunicatoreRecord selComunicatore = null;

  //Construct the dialog
  public DlgScegliComunicatore(FrmModulo frmModulo, int idImpianto) {
    super(frmModulo);
    // Needed so processWindowEvent receives WINDOW_CLOSING and can dispose the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    this.frmModulo = frmModulo;
    // A failure in any of these steps is only printed, and the dialog is still packed, so it can
    // open with an empty table.
    try {
      jbInit();
      myjbInit();
      loadComunicatori(idImpianto);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  //Component initialization
  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    this.setTitle(
        GsmLang.getInstance().getTranslation("TitleScegliComunicatore"));

    this.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });

    contentPane.setLayout(borderLayout2);
    // 320x250 sets the opening size, and the minimum below is enforced by this_componentResized
    // rather than by the layout.
    contentPane.setPreferredSize(new Dimension(320, 250));
    contentPane.setMinimumSize(new Dimension(250, 150));

    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    // Stays disabled until setValueAt in the table model records a ticked row.
    buttonOk.setEnabled(false);
    buttonOk.setText(GsmLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // Annulla is handled by the dialog's own actionPerformed, while Ok uses its own listener.
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(GsmLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    insetsPanel1.setLayout(flowLayout1);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);

    tableComunicatori.setRowHeight(20);

    tableComunicatori.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonOk, null);
    insetsPanel1.add(buttonAnnulla, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);

    // The scroll pane sits at grid row 1 with weight 1.0 both ways, so it fills panel2 inside a
    // 20-pixel margin.
    panel2.add(scrollPaneComunicatori, new GridBagConstraints(0, 1, 1, 1, 1.0,
        1.0
        , GridBagConstraints.WEST, GridBagConstraints.BOTH,
        new Insets(20, 20,
            20, 20), 0, 0));
    scrollPaneComunicatori.getViewport().add(tableComunicatori, null);
    // Row selection is off, so the choice is made only through the checkbox column.
    tableComunicatori.setRowSelectionAllowed(false);
    tableComunicatori.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

  }

  //Component initialization
  private void myjbInit() throws Exception {
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));

    setHelp(this.contentPane, "scegligsm");
  }

  //TABLE MODEL INNER CLASS
  class ComunicatoriTableModel extends DefaultTableModel {

    private List<ComunicatoreRecord> listComunicatori;
    private int nrows = 0;
    /**
     * Index of the one ticked row, or -1 when none is ticked; at most one row can be ticked at a
     * time.
     */
    private int rowCheck = -1;

    public ComunicatoriTableModel(List<ComunicatoreRecord> list) {
      listComunicatori = list;
      // The row count is fixed here, and a null list gives zero rows.
      nrows = listComunicatori != null ? listComunicatori.size() : 0;
    }

    public int getColumnCount() {
      return 2;
    }

    public int getRowCount() {
      return nrows;
    }

    public String getColumnName(int col) {
      if (col == 1) {
        return GsmLang.getInstance().getTranslation("ColComunicatoriGsm");
      }
      else {
        return "";
      }
    }

    public Class getColumnClass(int col) {
      if (col == 0) {
        return Boolean.class;
      }
      return String.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return (columnIndex == 0);
    }

    public Object getValueAt(int row, int col) {
      try {
        if (col == 0) {
          // The checkbox value is computed from rowCheck, so ticking one row unticks every other.
          // With rowCheck 2, row 2 reads TRUE and row 0 reads FALSE.
          return (row == rowCheck ? Boolean.TRUE : Boolean.FALSE);
        }
        else {
          // Guards against a null list and against rows past its end, returning null instead of
          // throwing.
          if (listComunicatori == null || row >= listComunicatori.size()) {
            return null;
          }
          else {
            return listComunicatori.get(row).getObject().getDescrizione();
          }
        }
      }
      catch (Exception ex) {
        Utility.logError("ComunicatoriTableModel.getValueAt(" + row + "," +
                         col + ") ERROR: " + ex.toString());
        return null;
      }
    }

    public void setValueAt(Object aValue, int row, int col) {
      try {
        if (col == 0) {
          if (aValue != null) {
            // With rows 3 then 1 ticked, rowCheck goes 3 then 1; unticking row 1 sets -1 and
            // disables Ok.
            if ( ( (Boolean) aValue).booleanValue() == true) {
              rowCheck = row;
            }
            else {
              rowCheck = -1;
            }
            // No model event is fired, so the repaint is what clears the tick that is drawn on the
            // previously ticked row.
            tableComunicatori.repaint();
            buttonOk.setEnabled(rowCheck >= 0);
          }
        }
      }
      catch (Exception ex) {
        Utility.logError("ComunicatoriTableModel.setValue() ERROR: " +
                         ex.toString());
      }
    }

    /**
     * Returns the ticked record, or null when nothing is ticked or the index falls outside the
     * list.
     */
    private ComunicatoreRecord getSelected() {
      if (listComunicatori != null && rowCheck >= 0 &&
          rowCheck < listComunicatori.size()) {
        return listComunicatori.get(rowCheck);
      }
      else {
        return null;
      }
    }

  }

  class TextTableCellRenderer
      implements TableCellRenderer {
    /**
     * With its echo char set to 0 below, the password field shows the text as typed, and it serves
     * as a borderless text cell.
     */
    JPasswordField textFieldTmp = new JPasswordField();

    public TextTableCellRenderer() {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar( (char) 0);
      textFieldTmp.setFont(tableComunicatori.getFont());
      if (tableComunicatori.getParent() != null) {
        textFieldTmp.setBackground(tableComunicatori.getParent().
                                   getBackground());
      }
    }

    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row,
        int column) {
      // Adds a leading space as padding, and a null value is drawn as " null".
      textFieldTmp.setText(" " + (String) value);
      return textFieldTmp;
    }
  }

  class CheckTableCellRenderer
      implements TableCellRenderer {

    JCheckBox checkBoxVis = new JCheckBox();
    /**
     * checkBoxVis draws the cells, and checkBoxEdit is handed to the column editor in
     * loadComunicatori, so drawing and editing use separate components.
     */
    JCheckBox checkBoxEdit = new JCheckBox();

    public CheckTableCellRenderer() {
      checkBoxVis.setBackground(tableComunicatori.getBackground());
      checkBoxVis.setText(" ");
      checkBoxEdit.setText(" ");
      checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setFocusPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row,
        int column) {
      checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
      return checkBoxVis;
    }
  }

  //Overridden so the dialog is closed when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    // The dialog is disposed first, and the event is then passed on to the superclass.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  void close() {
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == buttonAnnulla) {
      close();
    }
  }

  private void loadComunicatori(int id_impianto) {
    try {
      ComunicatoreTable tblComunicatore = new ComunicatoreTable();

      // Rows come from the records that dbSelectByImpianto returns for this plant; any exception
      // is logged and leaves tableModel null.
      tableModel = new ComunicatoriTableModel(tblComunicatore.dbSelectByImpianto(id_impianto));
      tableComunicatori.setModel(tableModel);

      TableColumnModel columnModel = tableComunicatori.getColumnModel();
      // Column 0 is pinned at 35 pixels so the checkbox column cannot be resized, while the text
      // column starts at 215.
      columnModel.getColumn(0).setPreferredWidth(35);
      columnModel.getColumn(0).setMinWidth(35);
      columnModel.getColumn(0).setMaxWidth(35);
      columnModel.getColumn(1).setPreferredWidth(215);

      CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
      // Renderers are chosen by column class, and getColumnClass maps column 0 to Boolean and
      // column 1 to String.
      tableComunicatori.setDefaultRenderer(Boolean.class, checkRenderer);
      tableComunicatori.setDefaultRenderer(String.class,
                                           new TextTableCellRenderer());

      // DefaultCellEditor built on a checkbox returns a Boolean, which reaches the model's
      // setValueAt and updates rowCheck.
      columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.
          checkBoxEdit));
    }
    catch (Exception ex) {
      Utility.logError("ERRORE loadComunicatori(): " + ex.toString());
    }
  }

  void buttonOk_actionPerformed(ActionEvent e) {
    // When no row is ticked, getSelected returns null and the dialog stays open.
    if (tableModel != null) {
      selComunicatore = tableModel.getSelected();
      if (selComunicatore != null) {
        close();
      }

    }
  }

  public ComunicatoreRecord getSelComunicatore() {
    return selComunicatore;
  }

  public int getCountComunicatori() {
    // Returns zero when loading failed and no model was created.
    return tableModel != null ? tableModel.getRowCount() : 0;
  }

  /**
   * Keeps the content pane at least at its minimum size. Shrinking it to 200x300 against a 250x150
   * minimum raises the width to 250, sets the preferred size to 250x300 and repacks.
   */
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
    // Repacks only when a dimension was raised, so resizes above the minimum are left as the user
    // made them.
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
