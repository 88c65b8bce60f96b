/*
 * Lists CronotermostatiRecord rows for the radio system of the communicator currently selected in
 * panel 0 as a read-only five-column table, and opens a modal DlgStatoCronoRadioclima for a chosen
 * row. initialize resolves the two related panels and builds the layout. getQuery takes the radio
 * system id via getCurrentIdSistemaRadio. selectPanel wraps the loaded list in TestTableModel,
 * sets widths and renders the index column as a button. Mouse and arrow-key selection push the row
 * to mainPanel.writeFields, while writeFields here moves the table selection to the table's
 * current index.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.CronotermostatiRecord;
import crs.etpro.etbase.sistemi.table.CronotermostatiTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.HostJTable;

import java.awt.BorderLayout;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelTestCronotermostati extends PanelDbDetail {

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane scrollPaneTest = new JScrollPane();
	HostJTable tableTest = new HostJTable();

  /**
   * Replaced on each selectPanel call and null before the first one.
   */
  TestTableModel tableModel = null;

  /**
   * Set in initialize from frmModulo indices 0 and 15. The query and dialog methods read them, so
   * initialize must run first.
   */
  private PanelDb panelGsm = null;
  private PanelDb panelCrono = null;

  protected DbTable createDbTable() {
		return new CronotermostatiTable();
	}
	
  public CronotermostatiTable getDbTable() {
    return (CronotermostatiTable)super.getDbTable();
  }

  /**
   * Panel lookups come first. An exception in any setup step is printed, and the remaining steps
   * are skipped.
   */
  public void initialize() {
    panelGsm = frmModulo.getPanelDb(0);
    panelCrono = frmModulo.getPanelDb(15);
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
		// Arrow keys are handled on release, after the JTable has moved its selection.
		tableTest.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tableTest_keyReleased(e);
			}
		});
		tableTest.setRowHeight(20);
		// Key presses go separately to the inherited panelDetail_keyPressed.
		tableTest.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});


		add(panelDati2, BorderLayout.CENTER);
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
	 * Column order follows the COL_ constants and must match the five widths set in selectPanel.
	 */
	class TestTableModel extends DefaultTableModel
	{
		private static final int COL_INDICE = 0;
		private static final int COL_DESCR = 1;
		private static final int COL_VOCALE = 2;
		private static final int COL_SMS_PRED = 3;
		private static final int COL_SMS_UTENTE = 4;

	  private List<CronotermostatiRecord> listTest = null;
		/**
		 * Fixed at construction; a null list gives 0 rows, and later list changes are not
		 * reflected in the count.
		 */
		private int nrows = 0;

		public TestTableModel(List<CronotermostatiRecord> list)
		{
			listTest = list;
			nrows = listTest != null ? listTest.size():0;
		}

		public int getColumnCount() {
			return 5;
		}

		public int getRowCount() {
			return nrows;
		}

    public String getColumnName(int column) {
			if(column == COL_DESCR) {
				return GsmLang.getInstance().getTranslation("LabDescCronotermostato");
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
			else
				return "";
    }
		
		/**
		 * Integer for column 0 routes that column to ButtonTableCellRenderer, and every other
		 * column renders as String.
		 */
		public Class getColumnClass(int column) {
			if(column == COL_INDICE)
				return java.lang.Integer.class;
			else
				return java.lang.String.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }


		/**
		 * An out-of-range row yields null, and exceptions (for example from a negative row) are
		 * logged and also yield null, so the cell paints empty.
		 */
		public Object getValueAt(int row, int col) {
			try {
        if(listTest == null || row >= listTest.size())
					return null;
        CronotermostatiRecord record = listTest.get(row);

        if(col == COL_INDICE) {
					return new Integer(record.getIndice());
        }
				else if(col == COL_DESCR) {
	  			return record.getDescCronotermostato();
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
			} catch (Exception ex) {
				LOG.warning("TestTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
      }
			return null;
    }
  }

	/**
	 * A single JButton is reused for all cells, and its text is reset on each call. The parent
	 * background is copied only if the table already sits in a container.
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

			// The Integer cast holds because the renderer is registered only for Integer.class.
			buttonTmp.setText((value!=null) ? ((Integer)value).toString():"");
			return buttonTmp;
		}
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
   * Returns -1 when panel 0 is missing or has no current record. The current record must be a
   * ComunicatoreRecord or the cast throws.
   */
  private int getCurrentIdSistemaRadio() {

    ComunicatoreRecord recComunicatore = panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord():null;
    return recComunicatore != null ? recComunicatore.getIdSistemaRadio():-1;
  }

  public IGenericQuery getQuery() {

    return getDbTable().getQueryForUI(getCurrentIdSistemaRadio());
  }

	/**
	 * The query argument is unused, and the model is built from the table's current list.
	 */
	public void selectPanel(IGenericQuery query) throws Exception
  {
    tableModel = new TestTableModel(getDbTable().getList());

    tableTest.setModel(tableModel, 2);

    TableColumnModel columnModel = tableTest.getColumnModel();
    // Identical preferred, min and max widths pin the index column at 25 pixels.
    columnModel.getColumn(0).setPreferredWidth(25);
    columnModel.getColumn(0).setMinWidth(25);
    columnModel.getColumn(0).setMaxWidth(25);

    columnModel.getColumn(1).setPreferredWidth(135);
    columnModel.getColumn(2).setPreferredWidth(135);
    columnModel.getColumn(3).setPreferredWidth(70);
    columnModel.getColumn(4).setPreferredWidth(70);

    tableTest.setDefaultRenderer(Integer.class, new PanelTestCronotermostati.ButtonTableCellRenderer());
	}

	/**
	 * Does nothing for a null record.
	 */
	public void writeFields(IGenericRecord record) throws Exception {
    if(record != null)
    {
      int nrow = getDbTable().getIndex();
      // Clamps a negative index to 0, e.g. -1 selects the first row.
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
      // Checked after writeFields, so the current record given to the dialog is read after the
      // clicked row has been handed to mainPanel. Failures are logged.
      if(e.getClickCount() == 2)
        comandaDispositivo(mainPanel.getCurrentRecord());
    }
    catch(Exception ex) {
      LOG.warning("ERROR tableTest_mouseReleased: " + ex.toString());
    }
  }

  void tableTest_keyReleased(KeyEvent e) {
		// Only up and down arrows resync the row.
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
   * Selects the panelCrono tab, then opens the modal dialog with false as its last argument,
   * blocking until it closes. The record must be a CronotermostatiRecord.
   */
  public void statoDispositivo(IGenericRecord record) {

    this.frmModulo.selectedTab(panelCrono.getIndexPanel(), panelCrono);

    DlgStatoCronoRadioclima dlg = new DlgStatoCronoRadioclima(this.frmModulo, (CronotermostatiRecord)record, panelCrono.getPanelDbDetail(), false);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }
	/**
	 * Same as statoDispositivo except it passes true as the dialog's last argument. It is
	 * triggered by a double click.
	 */
	public void comandaDispositivo(IGenericRecord record) {

    this.frmModulo.selectedTab(panelCrono.getIndexPanel(), panelCrono);

    DlgStatoCronoRadioclima dlg = new DlgStatoCronoRadioclima(this.frmModulo, (CronotermostatiRecord)record, panelCrono.getPanelDbDetail(), true);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  public boolean help() {

    return true;
	}
}
