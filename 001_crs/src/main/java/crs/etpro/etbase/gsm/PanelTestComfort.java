/*
 * Lists the ComfortRecord rows of the system linked to the communicator currently selected in
 * panel 0 as a read-only table, and opens a modal DlgStatoComfort for a chosen row. initialize
 * resolves the two related panels and builds the Swing layout. getQuery derives the system id from
 * panel 0's current record. selectPanel wraps the loaded list in TestTableModel, fixes column
 * widths and registers renderers chosen by column class. Row changes by mouse or arrow keys are
 * pushed to mainPanel.writeFields, while writeFields here moves the table selection to the table's
 * current index, so both sides stay on the same row.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.record.ComfortRecord;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.table.ComfortTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.HostJTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelTestComfort extends PanelDbDetail {

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane scrollPaneTest = new JScrollPane();
	HostJTable tableTest = new HostJTable();

  /**
   * Rebuilt on every selectPanel call and stays null until the first one.
   */
  TestTableModel tableModel = null;

  /**
   * Both panels are looked up in initialize, and getQuery and the dialog methods read them, so
   * initialize must run before those are used.
   */
  private PanelDb panelGsm = null;
  private PanelDb panelDispComfort = null;

  protected DbTable createDbTable() {
		return new ComfortTable();
	}
	
  public ComfortTable getDbTable() {
    return (ComfortTable)super.getDbTable();
  }

  /**
   * The panel lookups come before the UI build. Any exception in jbInit, myjbInit or initPanel is
   * printed, and the steps after it are skipped.
   */
  public void initialize() {
    panelGsm = frmModulo.getPanelDb(0);
    panelDispComfort = frmModulo.getPanelDb(19);
    try {
      jbInit();
      myjbInit();
	    initPanel();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  void jbInit() throws Exception {
    setLayout(borderLayout1);
		setSize(new Dimension(400,250));
		panelDati2.setLayout(gridBagLayout2);
		// keyReleased rather than keyPressed, so the JTable has already moved its selection when
		// the handler reads getSelectedRow.
		tableTest.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tableTest_keyReleased(e);
			}
		});
		tableTest.setRowHeight(20);
		// A separate listener hands every key press to the inherited panelDetail_keyPressed,
		// independent of the arrow handling above.
		tableTest.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});


		add(panelDati2, BorderLayout.CENTER);
		// The scroll pane spans two grid columns with weight 1.0 in both directions and BOTH fill,
		// so the table takes the whole centre area.
		panelDati2.add(scrollPaneTest, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		scrollPaneTest.getViewport().add(tableTest, null);
		tableTest.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableTest.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        tableTest_mouseReleased(e);
      }
    });
  }

	/**
	 * Read-only view over the record list; column order is fixed by the COL_ constants and must
	 * match the 7 widths set in selectPanel.
	 */
	class TestTableModel extends DefaultTableModel
	{
		private static final int COL_INDICE = 0;
		private static final int COL_DESCR = 1;
		private static final int COL_VOCALE = 2;
		private static final int COL_SMS_PRED = 3;
		private static final int COL_SMS_UTENTE = 4;
		private static final int COL_CENTRALE = 5;
		private static final int COL_ZONA = 6;

	  private List<ComfortRecord> listTest = null;
		/**
		 * Counted once at construction, so the row count does not follow later changes to the
		 * list; a null list gives 0 rows.
		 */
		private int nrows = 0;

		public TestTableModel(List<ComfortRecord> list)
		{
			listTest = list;
			nrows = listTest != null ? listTest.size():0;
		}

		public int getColumnCount() {
			return 7;
		}

		public int getRowCount() {
			return nrows;
		}

    public String getColumnName(int column) {
			if(column == COL_DESCR) {
				return GsmLang.getInstance().getTranslation("LabDescComfort");
			}
			else if(column == COL_VOCALE) {
				return GsmLang.getInstance().getTranslation("LabEtichettaVocale");
			}
			else if(column == COL_SMS_PRED) {
				return GsmLang.getInstance().getTranslation("LabEtichettaSmsPred");
			}
			else if(column == COL_SMS_UTENTE) {
				return GsmLang.getInstance().getTranslation("LabEtichettaSmsUtente");
			}
      else if(column == COL_CENTRALE) {
        return GsmLang.getInstance().getTranslation("ColCentrale");
      }
			else if(column == COL_ZONA) {
				return GsmLang.getInstance().getTranslation("LabZonaClimatica");
			}
			else
				return "";
    }
		
		/**
		 * The class returned here picks the renderer: Integer for column 0 goes to
		 * ButtonTableCellRenderer, DatiConfigColumn for columns 5 and 6 to
		 * DatiConfigTableCellRenderer, the rest to the String default.
		 */
		public Class getColumnClass(int column) {
			if(column == COL_INDICE)
				return java.lang.Integer.class;
      else if(column == COL_CENTRALE || column == COL_ZONA) {
        return DatiConfigColumn.class;
      }
			else
				return java.lang.String.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }


		/**
		 * Rows past the list end return null, and any exception (for example a negative row from
		 * list.get) is logged and also yields null, so a bad cell renders empty instead of failing
		 * the paint.
		 */
		public Object getValueAt(int row, int col) {
			try {
        if(listTest == null || row >= listTest.size())
					return null;
        ComfortRecord record = listTest.get(row);

        if(col == COL_INDICE) {
					return new Integer(record.getIndice());
        }
				else if(col == COL_DESCR) {
	  			return record.getDescComfort();
				}
				else if(col == COL_VOCALE) {
	  			return record.getEtichettaVoce();
        }
				else if(col == COL_SMS_PRED) {
	  			return record.getEtichettaSmsPred();
        }
				else if(col == COL_SMS_UTENTE) {
	  			return record.getEtichettaSmsUtente();
        }
				else if(col == COL_CENTRALE) {
          // Joins the three parts with dots, e.g. area 1, linea 2, centrale 3 gives "1.2.3".
          return record.getArea() + "." + record.getLinea() + "." + record.getCentrale();
        }
				else if(col == COL_ZONA) {
	  			// Concatenating with "" makes this a String, which the DatiConfig renderer's
	  			// String cast relies on.
	  			return "" + record.getZonaClimatica();
        }
			} catch (Exception ex) {
				LOG.warning("TestTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
      }
			return null;
    }
  }

	/**
	 * One JButton is reused for every cell it paints, so each call must reset the text. The
	 * background is copied from the table's parent only if the table already has one when the
	 * renderer is built.
	 */
	class ButtonTableCellRenderer implements TableCellRenderer {
		JButton buttonTmp = new JButton();

		public ButtonTableCellRenderer() {
			if(tableTest.getParent() != null)
				buttonTmp.setBackground(tableTest.getParent().getBackground());
			buttonTmp.setMargin(new Insets(0,0,0,0));
			buttonTmp.setFocusPainted(false);
		}

    public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {

			// Assumes an Integer value, which holds because the renderer is registered only for
			// the Integer.class column.
			buttonTmp.setText((value!=null) ? ((Integer)value).toString():"");
			return buttonTmp;
		}
	}

  /**
   * Colours are captured from the table when the renderer is created, so later colour changes on
   * the table are not picked up.
   */
  class DatiConfigTableCellRenderer implements TableCellRenderer
  {
    JPasswordField textFieldTmp = new JPasswordField();
    Color bg = tableTest.getBackground();
    Color fg = tableTest.getForeground();
    Color bgSel = tableTest.getSelectionBackground();
    Color fgSel = tableTest.getSelectionForeground();

    public DatiConfigTableCellRenderer()
		 {
      textFieldTmp.setBorder(null);
      // An echo char of 0 makes the password field show its text as typed.
      textFieldTmp.setEchoChar( (char)0 );
      textFieldTmp.setFont(tableTest.getFont());
      textFieldTmp.setHorizontalAlignment(SwingConstants.CENTER);
		 }

    public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
    {
      textFieldTmp.setText((String)value);
      textFieldTmp.setBackground(isSelected ? bgSel : bg);
      textFieldTmp.setForeground(isSelected ? fgSel : fg);
      return textFieldTmp;
    }
  }
  /**
   * Empty marker type, used only as a column class key for renderer lookup.
   */
  class DatiConfigColumn
  {
  }

	void myjbInit() throws Exception {
	}

  private void initPanel() {
    // toolbar buttons hidden in this panel
    mainPanel.hasButton(5, false);
    mainPanel.hasButton(6, false);
    mainPanel.hasButton(4, false);
    mainPanel.hasButton(9, false);
    mainPanel.hasButton(10, false);
    mainPanel.hasButton(11, false);
    mainPanel.hasButton(14, false);
    mainPanel.hasButton(13, false);

    // toolbar buttons shown in this panel
    mainPanel.hasButton(16, true);
    mainPanel.hasButton(17, true);
  }

  /**
   * Falls back step by step: no panel, no current record or no linked system each give -1 as the
   * id for getQueryForUI.
   */
  public IGenericQuery getQuery() {

    ComunicatoreRecord recComunicatore = panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord():null;
    SistemaADomesticaRecord recSistema = recComunicatore != null ? recComunicatore.getSistemaADomesticaRecord():null;

    return getDbTable().getQueryForUI(recSistema != null ? recSistema.getIdSistemaADomestica() : -1);
  }

	/**
	 * The query argument is not read. Rows come from whatever list the table currently holds.
	 */
	public void selectPanel(IGenericQuery query) throws Exception
  {
    tableModel = new TestTableModel(getDbTable().getList());

    tableTest.setModel(tableModel, 2);

    TableColumnModel columnModel = tableTest.getColumnModel();
    // Equal preferred, min and max widths lock the index column at 25 pixels.
    columnModel.getColumn(0).setPreferredWidth(25);
    columnModel.getColumn(0).setMinWidth(25);
    columnModel.getColumn(0).setMaxWidth(25);

    columnModel.getColumn(1).setPreferredWidth(80);
    columnModel.getColumn(2).setPreferredWidth(80);
    columnModel.getColumn(3).setPreferredWidth(50);
    columnModel.getColumn(4).setPreferredWidth(50);
    columnModel.getColumn(5).setPreferredWidth(10);
    columnModel.getColumn(6).setPreferredWidth(10);

    // Renderers are bound by class, not by column index, so they follow getColumnClass.
    tableTest.setDefaultRenderer(Integer.class, new PanelTestComfort.ButtonTableCellRenderer());
    tableTest.setDefaultRenderer(PanelTestComfort.DatiConfigColumn.class, new PanelTestComfort.DatiConfigTableCellRenderer());
	}

	/**
	 * A null record leaves the selection untouched.
	 */
	public void writeFields(IGenericRecord record) throws Exception {
    if(record != null)
    {
      int nrow = getDbTable().getIndex();
      // A negative index such as -1 becomes 0, so the first row is selected.
      nrow = Math.max(nrow, 0);
      tableTest.setRowSelectionInterval(nrow, nrow);
    }
  }

  void tableTest_mouseReleased(MouseEvent e)
  {
    try {
      int nrow = tableTest.getSelectedRow();
      if(nrow >= 0)
      {
        mainPanel.writeFields(nrow);
      }
      // Runs after writeFields, so on a double click the record passed to the dialog is read after
      // the clicked row has been handed to mainPanel. Exceptions from either step are logged.
      if(e.getClickCount() == 2)
        comandaDispositivo(mainPanel.getCurrentRecord());
    }
    catch(Exception ex) {
      LOG.warning("ERROR tableTest_mouseReleased: " + ex.toString());
    }
  }

  void tableTest_keyReleased(KeyEvent e) {
		// Only up and down arrows sync the row; other keys are ignored here.
		if(e.getKeyCode()==KeyEvent.VK_DOWN || e.getKeyCode()==KeyEvent.VK_UP) {
			try {
        int nrow = tableTest.getSelectedRow();
        if(nrow >= 0)
        {
          mainPanel.writeFields(nrow);
        }
			}
			catch(Exception ex) {
				LOG.warning("ERROR tableTest_keyReleased(): " + ex.toString());
			}
		}
  }
  /**
   * Switches to the panel_dispComfort tab first, then opens the dialog with false as its last
   * argument. The record must be a ComfortRecord or the cast throws.
   */
  public void statoDispositivo(IGenericRecord record) {

    this.frmModulo.selectedTab(panelDispComfort.getIndexPanel(), panelDispComfort);

    DlgStatoComfort dlg = new DlgStatoComfort(this.frmModulo, (ComfortRecord)record, panelDispComfort.getPanelDbDetail(), false);
    FrmModulo.centerWindow(dlg);
    // As a modal dialog, setVisible(true) blocks this call until the dialog is closed.
    dlg.setModal(true);
    dlg.setVisible(true);
  }
	/**
	 * Same flow as statoDispositivo, but passes true as the dialog's last argument. It is reached
	 * by a double click in the table.
	 */
	public void comandaDispositivo(IGenericRecord record) {

    this.frmModulo.selectedTab(panelDispComfort.getIndexPanel(), panelDispComfort);

    DlgStatoComfort dlg = new DlgStatoComfort(this.frmModulo, (ComfortRecord)record, panelDispComfort.getPanelDbDetail(), true);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  public boolean help() {

    return true;
	}
}
