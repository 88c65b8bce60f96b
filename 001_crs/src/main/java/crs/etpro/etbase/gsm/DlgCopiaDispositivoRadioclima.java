/*
 * Shows a dialog for copying one device record into the device panel that opened it. The user
 * checks a plant in the first table, a radio system of that plant in the second, and a device of
 * that system in the third. Checking a row in one table reloads the table to its right through the
 * models' setValueAt methods. The copy button then asks for confirmation, builds the new record
 * from the checked device, and inserts it inside a DAO transaction. Before the insert it may ask
 * for a free index and for a description that no existing record already shows.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordIndice;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SistemaRadioRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IDbTableUI;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.SistemaRadioTable;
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
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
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
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * The dialog is the action listener only for the exit button; the copy button has its own
 * anonymous listener set in jbInit.
 */
public class DlgCopiaDispositivoRadioclima extends HostDialog implements ActionListener {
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
	JScrollPane scrollPaneSistemiRadio = new JScrollPane();
	JScrollPane scrollPaneDispositivi = new JScrollPane();
	HostJTable tableImpianti = new HostJTable();
	HostJTable tableSistemiRadio = new HostJTable();
	HostJTable tableDispositivi = new HostJTable();
	/**
	 * Each load method replaces one of these models, so they stay null until the first load. The
	 * copy handler reads the checked row from all three and does nothing unless all three exist.
	 */
	ImpiantiTableModel tableModelImpianti = null;
	SistemiRadioTableModel tableModelSistemiRadio = null;
	DispositiviTableModel tableModelDispositivi = null;
	private FrmModulo frmModulo = null;
	/**
	 * Target of the copy: it supplies the device DbTable, builds and inserts the new record, and
	 * its index picks the translation and help keys.
	 */
	private PanelDb panelDispositivi = null;
	private SistemaRadioTable tblSistemaRadio = new SistemaRadioTable();
	/**
	 * Name of the record field that checkRecord overwrites when the user types a new description
	 * for a duplicate.
	 */
	private String descName = null;

	/**
	 * Shows the busy cursor while buttonCopia_actionPerformed runs.
	 */
	private HostElabCursor elabCursor = new HostElabCursor(this);

	public DlgCopiaDispositivoRadioclima(FrmModulo parent, PanelDb panel, String descName) {
		super(parent);
		// Without this mask, processWindowEvent would not receive window events, because no
		// WindowListener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.frmModulo = parent;
		this.panelDispositivi = panel;
		this.descName = descName;
		try {
			// jbInit must run first: it sets contentPane, which myjbInit passes to setHelp, and it
			// places the tables that loadImpianti fills. If any step throws, the trace is printed
			// and the dialog is still packed and shown with whatever was built.
			jbInit();
			myjbInit();
			loadImpianti();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pack();
	}

	private void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		this.setTitle(GsmLang.getInstance().getTranslation(
				"TitleCopiaDispositivo" + panelDispositivi.getIndexPanel()));
		addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}
		});
		contentPane.setLayout(borderLayout2);
		contentPane.setPreferredSize(new Dimension(650, 280));
		contentPane.setMinimumSize(new Dimension(620, 150));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		// Stays disabled until a row is checked in the device table; DispositiviTableModel turns
		// it on and off.
		buttonCopia.setEnabled(false);
		buttonCopia.setText(GsmLang.getInstance().getTranslation("Copia"));
		buttonCopia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonCopia_actionPerformed(e);
			}
		});
		buttonCopia.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		buttonEsci.addActionListener(this);
		buttonEsci.setText(GsmLang.getInstance().getTranslation("Esci"));
		buttonEsci.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		insetsPanel1.setLayout(flowLayout1);
		flowLayout1.setHgap(20);
		flowLayout1.setVgap(10);
		tableImpianti.setRowHeight(20);
		tableImpianti.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		tableSistemiRadio.setRowHeight(20);
		tableSistemiRadio.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		tableDispositivi.setRowHeight(20);
		tableDispositivi.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		contentPane.add(panel1, BorderLayout.CENTER);
		insetsPanel1.add(buttonCopia, null);
		insetsPanel1.add(buttonEsci, null);
		panel1.add(insetsPanel1, BorderLayout.SOUTH);
		panel1.add(panel2, BorderLayout.CENTER);
		// All three scroll panes sit in grid row 0 with equal weights of 1.0, so extra width is
		// shared equally among them.
		panel2.add(scrollPaneImpianti, new GridBagConstraints(0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(20, 10, 20, 0), 0, 0));
		scrollPaneImpianti.getViewport().add(tableImpianti, null);
		panel2.add(scrollPaneSistemiRadio, new GridBagConstraints(1, 0, 1, 1,
				1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(20, 10, 20, 0), 0, 0));
		scrollPaneSistemiRadio.getViewport().add(tableSistemiRadio, null);
		panel2.add(scrollPaneDispositivi, new GridBagConstraints(2, 0, 1, 1,
				1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(20, 10, 20, 10), 0, 0));
		scrollPaneDispositivi.getViewport().add(tableDispositivi, null);
		// Rows are chosen through the check column, not through the table's own selection, so row
		// selection is turned off.
		tableImpianti.setRowSelectionAllowed(false);
		tableImpianti.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tableSistemiRadio.setRowSelectionAllowed(false);
		tableSistemiRadio
				.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tableDispositivi.setRowSelectionAllowed(false);
		tableDispositivi
				.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	}

	private void myjbInit() throws Exception {
		buttonCopia.setIcon(new ImageIcon(Utility.getEtBaseImage("Copia.gif")));
		buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
		// The help key gets the same panel-index suffix as the title.
		this
				.setHelp(contentPane, "copiadispradioclima"
						+ panelDispositivi.getIndexPanel());
	}

	/**
	 * Table model for plants, with a check column and a name column. At most one row is checked at
	 * a time, and the checked row is kept in rowCheck rather than in the base model's data.
	 */
	class ImpiantiTableModel extends DefaultTableModel {
		private List<Impianto> listImpianti;
		/**
		 * Fixed when the model is built. A new list means a new model, never a change to this
		 * count.
		 */
		private int nrows = 0;
		/**
		 * Index of the checked row, or -1 when no row is checked.
		 */
		private int rowCheck = -1;

		public ImpiantiTableModel(List<Impianto> list) {
			listImpianti = list;
			// A null list gives a table with zero rows.
			nrows = (listImpianti != null ? listImpianti.size() : 0);
		}

		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return nrows;
		}

		public String getColumnName(int column) {
			if (column == 1)
				return GsmLang.getInstance().getTranslation("ColImpianti");
			return "";
		}

		public Class getColumnClass(int column) {
			if (column == 0)
				return Boolean.class;
			else
				return String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return (columnIndex == 0);
		}

		public Object getValueAt(int row, int col) {
			try {
				if (col == 0) {
					// A check box shows as ticked only on the single row stored in rowCheck.
					// Checking another row therefore moves the tick, like a radio button.
					return (row == rowCheck ? Boolean.TRUE : Boolean.FALSE);
				} else {
					if (listImpianti == null || row >= listImpianti.size())
						return null;
					return listImpianti.get(row).getName();
				}
			} catch (Exception ex) {
				Utility.logError("ImpiantiTableModel.getValueAt(" + row + "," + col
						+ ") ERROR: " + ex.toString());
			}
			return null;
		}

		public void setValueAt(Object aValue, int row, int column) {
			try {
				// A null value is ignored here and leaves the current check as it is. The systems
				// and devices models treat null as an uncheck instead.
				if (column == 0 && aValue != null) {
					Impianto recImpianto = null;
					// Example: checking row 2 sets rowCheck to 2. Unchecking it sets rowCheck to
					// -1, and recImpianto stays null.
					if ((Boolean) aValue) {
						rowCheck = row;
						if (listImpianti != null && row < listImpianti.size())
							recImpianto = listImpianti.get(row);
					} else
						rowCheck = -1;
					tableImpianti.repaint();
					// Reloads the systems for the checked plant, or passes -1 when nothing is
					// checked. That reload also resets the device table, so any system or device
					// check made earlier is lost.
					loadSistemiRadio(recImpianto != null ? recImpianto.getId()
							.intValue() : -1);
				}
			} catch (Exception ex) {
				Utility.logError("ImpiantiTableModel.setValue() ERROR: "
						+ ex.toString());
			}
		}

		/**
		 * Returns the checked plant, or null when no row is checked or the index is outside the
		 * list.
		 */
		private Impianto getSelected() {
			Impianto recImpianto = null;
			if (listImpianti != null && rowCheck >= 0 && rowCheck < listImpianti.size())
				recImpianto = listImpianti.get(rowCheck);
			return recImpianto;
		}

	}

	/**
	 * Same single-check pattern as the plant model, listing radio systems by their description.
	 */
	class SistemiRadioTableModel extends DefaultTableModel {
		private List<SistemaRadioRecord> listSistemiRadio;
		private int nrows = 0;
		private int rowCheck = -1;

		public SistemiRadioTableModel(List<SistemaRadioRecord> list) {
			listSistemiRadio = list;
			nrows = (listSistemiRadio != null ? listSistemiRadio.size() : 0);
		}

		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return nrows;
		}

		public String getColumnName(int column) {
			if (column == 1)
				return GsmLang.getInstance().getTranslation("ColSistemiRadio");
			return "";
		}

		public Class getColumnClass(int column) {
			if (column == 0)
				return Boolean.class;
			else
				return String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return (columnIndex == 0);
		}

		public Object getValueAt(int row, int col) {
			try {
				if (col == 0) {
					return (row == rowCheck ? Boolean.TRUE : Boolean.FALSE);
				} else {
					if (listSistemiRadio == null || row >= listSistemiRadio.size())
						return null;
					return listSistemiRadio.get(row).getDescSistemaRadio();
				}
			} catch (Exception ex) {
				Utility.logError("SistemiRadioTableModel.getValueAt(" + row + "," + col
						+ ") ERROR: " + ex.toString());
			}
			return null;
		}

		public void setValueAt(Object aValue, int row, int column) {
			try {
				if (column == 0) {
					// The check is cleared first, so both false and null leave no row checked.
					rowCheck = -1;
					SistemaRadioRecord recSistema = null;
					if (aValue != null && (Boolean) aValue) {
						rowCheck = row;
						if (listSistemiRadio != null
								&& row < listSistemiRadio.size())
							recSistema = listSistemiRadio.get(row);
					}
					tableSistemiRadio.repaint();
					// Reloads the devices for the checked system, or passes -1 when no system is
					// checked.
					loadDispositivi(recSistema != null ? recSistema
							.getIdSistemaRadio().intValue() : -1);
				}
			} catch (Exception ex) {
				Utility.logError("SistemiRadioTableModel.setValue() ERROR: "
						+ ex.toString());
			}
		}

		private SistemaRadioRecord getSelected() {
			SistemaRadioRecord recSistema = null;
			if (listSistemiRadio != null && rowCheck >= 0 && rowCheck < listSistemiRadio.size())
				recSistema = listSistemiRadio.get(rowCheck);
			return recSistema;
		}
	}

	/**
	 * Device table model with three columns: index, check, and description. The list can hold any
	 * record type that the panel's table returns.
	 */
	class DispositiviTableModel extends DefaultTableModel {
		public static final int COL_INDICE = 0;
		public static final int COL_CHECK = 1;
		public static final int COL_DESCR = 2;

		private List<? extends IGenericRecord> listDispositivi;
		private int nrows = 0;
		private int rowCheck = -1;

		public DispositiviTableModel(List<? extends IGenericRecord> list) {
			listDispositivi = list;
			nrows = (listDispositivi != null ? listDispositivi.size() : 0);
			// rowCheck is always -1 right after construction, so each new device list disables the
			// copy button until a row is checked.
			buttonCopia.setEnabled(rowCheck >= 0);
		}

		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			return nrows;
		}

		public String getColumnName(int column) {
			if (column == COL_DESCR)
				return GsmLang.getInstance().getTranslation(
						"ColDispositivo" + panelDispositivi.getIndexPanel());
			return "";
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
			return (columnIndex == COL_CHECK);
		}

		public Object getValueAt(int row, int col) {
			try {
				if (col == COL_CHECK) {
					return (row == rowCheck ? Boolean.TRUE : Boolean.FALSE);
				} else {
					if (listDispositivi == null
							|| row >= listDispositivi.size())
						return null;
					IGenericRecord record = listDispositivi.get(row);
					// Records that carry an index show it; any other record shows 0. The value is
					// an Integer, so ButtonTableCellRenderer draws it.
					if (col == COL_INDICE)
						return (record instanceof IRecordIndice) ? ((IRecordIndice) record)
								.getIndice().intValue()
								: 0;
					else if (col == COL_DESCR)
						return record.toString();
				}
			} catch (Exception ex) {
				Utility.logError("DispositiviTableModel.getValueAt(" + row + "," + col
						+ ") ERROR: " + ex.toString());
			}
			return null;
		}

		public void setValueAt(Object aValue, int row, int column) {
			try {
				if (column == COL_CHECK) {
					rowCheck = -1;
					if (aValue != null && (Boolean) aValue)
						rowCheck = row;
					tableDispositivi.repaint();
					// The copy button is enabled exactly while one device row is checked.
					buttonCopia.setEnabled(rowCheck >= 0);
				}
			} catch (Exception ex) {
				Utility.logError("DispositiviTableModel.setValue() ERROR: "
						+ ex.toString());
			}
		}

		/**
		 * The cast is redundant given the list's element type. It returns null when nothing is
		 * checked.
		 */
		private IGenericRecord getSelected() {
			IGenericRecord record = null;
			if (listDispositivi != null && rowCheck >= 0 && rowCheck < listDispositivi.size())
				record = (IGenericRecord) listDispositivi.get(rowCheck);
			return record;
		}
	}

	/**
	 * Draws string cells through one shared password field, returned for every cell.
	 */
	class TextTableCellRenderer implements TableCellRenderer {
		JPasswordField textFieldTmp = new JPasswordField();

		public TextTableCellRenderer(JTable table) {
			textFieldTmp.setBorder(null);
			// Echo char 0 makes the password field show its text as typed, not masked.
			textFieldTmp.setEchoChar((char) 0);
			textFieldTmp.setFont(table.getFont());
			if (table.getParent() != null)
				textFieldTmp.setBackground(table.getParent().getBackground());
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// A leading space pads the text away from the cell edge. A null value is rendered as
			// the text "null".
			textFieldTmp.setText(" " + (String) value);
			return textFieldTmp;
		}
	}

	/**
	 * checkBoxVis draws every check cell. checkBoxEdit is never drawn here; the load methods wrap
	 * it in a DefaultCellEditor to act as the check column's editor.
	 */
	class CheckTableCellRenderer implements TableCellRenderer {
		JCheckBox checkBoxVis = new JCheckBox();
		JCheckBox checkBoxEdit = new JCheckBox();

		public CheckTableCellRenderer(JTable table) {
			checkBoxVis.setBackground(table.getBackground());
			checkBoxVis.setText(" ");
			checkBoxEdit.setText(" ");
			checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
			checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
			checkBoxEdit.setFocusPainted(false);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Only Boolean.TRUE shows as ticked; null and FALSE both show as unticked.
			checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
			return checkBoxVis;
		}
	}

	/**
	 * Draws the Integer index column as a button labelled with the number.
	 */
	class ButtonTableCellRenderer implements TableCellRenderer {
		JButton buttonTmp = new JButton();

		public ButtonTableCellRenderer(JTable table) {
			if (table.getParent() != null)
				buttonTmp.setBackground(table.getParent().getBackground());
			buttonTmp.setMargin(new Insets(0, 0, 0, 0));
			buttonTmp.setFocusPainted(false);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// The cast assumes the column holds Integer values, which getColumnClass and
			// getValueAt give for the index column.
			buttonTmp.setText(value != null ? ((Integer) value).toString() : "");
			return buttonTmp;
		}
	}

	//Overridden so the dialog is closed when the window is closed
	protected void processWindowEvent(WindowEvent e) {
		// The dialog is disposed first, then the event is passed on to the default handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
		super.processWindowEvent(e);
	}

	//Close the dialog
	void close() {
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonEsci) {
			close();
		}
	}

	private void loadImpianti() {
		try {
			// Runs once, from the constructor, since plants are never reloaded afterwards.
			tableModelImpianti = new ImpiantiTableModel(new ImpiantoTable().dbSelectAllSortDescr());
			tableImpianti.setModel(tableModelImpianti);
			TableColumnModel columnModel = tableImpianti.getColumnModel();
			// Setting min and max to 35 pins the check column's width, so only the name column
			// resizes.
			columnModel.getColumn(0).setPreferredWidth(35);
			columnModel.getColumn(0).setMinWidth(35);
			columnModel.getColumn(0).setMaxWidth(35);
			columnModel.getColumn(1).setPreferredWidth(160);
			CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(
					tableImpianti);
			tableImpianti.setDefaultRenderer(Boolean.class, checkRenderer);
			tableImpianti.setDefaultRenderer(String.class, new TextTableCellRenderer(
					tableImpianti));
			// Each check cell is edited with the check box the renderer keeps for editing, so a
			// click toggles it and calls setValueAt.
			columnModel.getColumn(0).setCellEditor(
					new DefaultCellEditor(checkRenderer.checkBoxEdit));
			// Passes -1, the value this dialog uses when no row is checked, so the systems and
			// devices tables start from that state.
			loadSistemiRadio(-1);
		} catch (Exception ex) {
			Utility.logError("ERRORE loadImpianti(): " + ex.toString());
		}
	}

	private void loadSistemiRadio(int idImpianto) {
		try {
			// Runs on every plant check change. The model is replaced, so column widths, renderers
			// and the editor are applied again to the table's column model.
			tableModelSistemiRadio = new SistemiRadioTableModel(tblSistemaRadio.dbSelectByImpianto(idImpianto));
			tableSistemiRadio.setModel(tableModelSistemiRadio);
			TableColumnModel columnModel = tableSistemiRadio.getColumnModel();
			columnModel.getColumn(0).setPreferredWidth(35);
			columnModel.getColumn(0).setMinWidth(35);
			columnModel.getColumn(0).setMaxWidth(35);
			columnModel.getColumn(1).setPreferredWidth(160);
			CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(
					tableSistemiRadio);
			tableSistemiRadio.setDefaultRenderer(Boolean.class, checkRenderer);
			tableSistemiRadio.setDefaultRenderer(String.class,
					new TextTableCellRenderer(tableSistemiRadio));
			columnModel.getColumn(0).setCellEditor(
					new DefaultCellEditor(checkRenderer.checkBoxEdit));
			// The device table is reset each time the systems list changes, so a device can be
			// checked only after a system is checked again.
			loadDispositivi(-1);
		} catch (Exception ex) {
			Utility.logError("ERRORE loadSistemiRadio(): "
					+ ex.toString());
		}
	}

	private void loadDispositivi(int idSistema) {
		try {
			// Devices come from the target panel's own table, so the list shows the same kind of
			// record that the copy inserts.
			DbTable tblDispositivi = panelDispositivi.getDbTable();
			List<? extends IGenericRecord> list = null;
			// If that table does not implement IDbTableUI, the list stays null and the device
			// table shows zero rows.
			if (tblDispositivi instanceof IDbTableUI)
				list = ((IDbTableUI) tblDispositivi).selectForUI(((IDbTableUI) tblDispositivi).getQueryForUI(idSistema));
			tableModelDispositivi = new DispositiviTableModel(list);
			tableDispositivi.setModel(tableModelDispositivi);
			TableColumnModel columnModel = tableDispositivi.getColumnModel();
			// Column 0 holds the index button (25 px fixed), column 1 the check (35 px fixed), and
			// column 2 the description.
			columnModel.getColumn(0).setPreferredWidth(25);
			columnModel.getColumn(0).setMinWidth(25);
			columnModel.getColumn(0).setMaxWidth(25);
			columnModel.getColumn(1).setPreferredWidth(35);
			columnModel.getColumn(1).setMinWidth(35);
			columnModel.getColumn(1).setMaxWidth(35);
			columnModel.getColumn(2).setPreferredWidth(135);
			CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(
					tableDispositivi);
			tableDispositivi.setDefaultRenderer(Boolean.class, checkRenderer);
			tableDispositivi.setDefaultRenderer(Integer.class,
					new ButtonTableCellRenderer(tableDispositivi));
			tableDispositivi.setDefaultRenderer(String.class,
					new TextTableCellRenderer(tableDispositivi));
			columnModel.getColumn(1).setCellEditor(
					new DefaultCellEditor(checkRenderer.checkBoxEdit));
		} catch (Exception ex) {
			Utility.logError("ERRORE loadDispositivi(): " + ex.toString());
		}
	}

	/**
	 * Kept as a field so that the Ok and Cancel listeners, created before the pane, can set the
	 * value on whichever pane is current. It is reassigned when the index prompt reuses the same
	 * buttons.
	 */
	private JOptionPane optionPane1 = null;

	void buttonCopia_actionPerformed(ActionEvent e) {
		// Set only once startTransaction has run, so the finally block ends a transaction only
		// when one was started.
		boolean transaction = false;
		elabCursor.start();
		try {
			boolean selected = false;
			boolean copia = false;
			// selected turns true only when a plant, a system and a device are all checked. Any
			// missing level leads to the "select" error after the nested ifs.
			if (tableModelImpianti != null && tableModelSistemiRadio != null
					&& tableModelDispositivi != null) {
				Impianto selImpianto = tableModelImpianti.getSelected();
				if (selImpianto != null) {
					SistemaRadioRecord selSistemaRadio = tableModelSistemiRadio
							.getSelected();
					if (selSistemaRadio != null) {
						IGenericRecord selDispositivo = tableModelDispositivi
								.getSelected();
						if (selDispositivo != null) {
							selected = true;
							// Any exception from this call skips the confirmation and is shown by
							// the catch block below.
							panelDispositivi.checkMaxRecords();
							JButton buttonSI = new JButton(GsmLang.getInstance()
									.getTranslation("Ok"), new ImageIcon(
									Utility.getEtBaseImage("Ok.gif")));
							JButton buttonNO = new JButton(GsmLang.getInstance()
									.getTranslation("Annulla"), new ImageIcon(
									Utility.getEtBaseImage("Annulla.gif")));
							// When options are components, JOptionPane does not close its dialog
							// itself. Each button therefore records itself as the pane's value and
							// disposes its own top-level dialog.
							buttonNO.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									if (optionPane1 != null)
										optionPane1.setValue(e.getSource());
									JDialog dialog = (JDialog) ((JButton) e
											.getSource()).getTopLevelAncestor();
									dialog.dispose();
								}
							});
							buttonSI.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									if (optionPane1 != null)
										optionPane1.setValue(e.getSource());
									JDialog dialog = (JDialog) ((JButton) e
											.getSource()).getTopLevelAncestor();
									dialog.dispose();
								}
							});
							Object[] options1 = { buttonSI, buttonNO };
							// The Cancel button is the initial choice, so Enter or closing the
							// window does not confirm the copy.
							optionPane1 = new JOptionPane(GsmLang.getInstance()
									.getTranslation(
											"MsgConfCopiaDispositivoRadioclima",
											new Object[] { selDispositivo.toString() }),
									JOptionPane.QUESTION_MESSAGE,
									JOptionPane.DEFAULT_OPTION, null, options1,
									options1[1]);
							JDialog dialog = optionPane1.createDialog(
									this,
									GsmLang.getInstance().getTranslation(
											"TitleCopiaDispositivo"
													+ panelDispositivi
															.getIndexPanel()));
							dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
							FrmModulo.centerWindow(dialog);
							dialog.setVisible(true);
							// Closing the window leaves a value other than buttonSI, which counts
							// as a refusal.
							if (buttonSI.equals(optionPane1.getValue())) {
								// The transaction starts only after confirmation, so a refusal
								// touches nothing in the database.
								Utils.findDBFactory().getDefaultDao()
										.startTransaction();
								transaction = true;
								// The new record is built from the checked device and validated
								// before any index check. A validation exception skips the insert
								// and is shown as an error.
								IGenericRecord newRecord = panelDispositivi
										.createRecord(selDispositivo);
								panelDispositivi.getDbTable().validateRecord(
										newRecord, GsmLang.getInstance());
								boolean check = true;
								boolean continuaCopia = true;
								// Repeats checkEdit until it passes or the user gives up. Each new
								// index the user picks triggers another check.
								while (check) {
									check = false;
									try {
										panelDispositivi.getPanelDbDetail().checkEdit(
												newRecord);
									} catch (Exception ex) {
										continuaCopia = false;
										int maxRecords = panelDispositivi.getDbTable()
												.getMaxRecords();
										// With no maximum configured, the checkEdit error is
										// rethrown and shown, and nothing is inserted.
										if (maxRecords > 0) {
											optionPane1 = new JOptionPane(
													ex.getMessage()
															+ GsmLang.getInstance()
																	.getTranslation(
																			"MsgConfModDispositivoRadioclima"),
													JOptionPane.QUESTION_MESSAGE,
													JOptionPane.DEFAULT_OPTION, null,
													options1, options1[1]);
											dialog = optionPane1.createDialog(
													this,
													GsmLang.getInstance()
															.getTranslation(
																	"TitleCopiaDispositivo"
																			+ panelDispositivi
																					.getIndexPanel()));
											dialog
													.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
											FrmModulo.centerWindow(dialog);
											dialog.setVisible(true);
											if (buttonSI.equals(optionPane1.getValue())) {
												// Offers every index from 1 to the maximum. For
												// example, maxRecords 4 gives the choices 1, 2, 3
												// and 4, with the record's current index
												// preselected.
												Object[] listaIndici = new Object[maxRecords];
												for (int i = 0; i < maxRecords; i++)
													listaIndici[i] = new Integer(i + 1);
												Object selectedValue = HostMsg.showInput(
														GsmLang.getInstance()
																.getTranslation(
																		"LabNDispositivo"
																				+ panelDispositivi
																						.getIndexPanel()),
														GsmLang.getInstance()
																.getTranslation(
																		"TitleCopiaDispositivo"
																				+ panelDispositivi
																						.getIndexPanel()),
														listaIndici,
														((IRecordIndice)newRecord).getIndice());
												// A null value means the input was cancelled.
												// continuaCopia stays false, the loop ends, and no
												// insert happens.
												if (selectedValue != null) {
													continuaCopia = true;
													((IRecordIndice)newRecord).setIndice((Integer)selectedValue);
													check = true;
												}
											}//endif buttonSI/NO
										} else
											throw ex;
									}
								}// end while
								// If the user refuses at any prompt, nothing is inserted, copia
								// stays false, and the dialog stays open for another try.
								if (continuaCopia) {
									if (checkRecord(newRecord)) {
										panelDispositivi.getPanelDbDetail().beforeInsert(newRecord);
										panelDispositivi.dbInsertRecord(newRecord);
										// Commit happens only after both beforeInsert and the
										// insert succeed. If either throws, the catch shows the
										// error and the finally still ends the transaction.
										Utils.findDBFactory().getDefaultDao()
												.commit();
										// Refreshes the panel's display of its current record
										// after the insert.
										panelDispositivi.visCurrentRecord();
										copia = true;
									}//endif checkRecord
								}
							}//endif copia confermata
						}//endif dispositivo selezionato
					}//endif sistema radio selezionato
				}//endif impianto selezionato
			}//endif modelli != null
			if (!selected)
				throw new Exception(GsmLang.getInstance().getTranslation("MsgSelezCopiaDispositivo"));
			else {
				// Only a completed insert shows the final message and closes the dialog; a refusal
				// returns silently.
				if (copia) {
					HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgFineCopiaDisp"));
					close();
				}
			}
		} //end try
		catch (Exception ex) {
			HostMsg.showError(ex);
		} finally {
			// Ends the transaction after success or failure. An error while ending it is shown
			// separately.
			try {
				if (transaction)
					Utils.findDBFactory().getDefaultDao().endTransaction();
			} catch (Exception ex) {
				HostMsg.showError(ex);
			}
		}//endtry per transazione
		// The busy cursor is stopped after the transaction is ended.
		elabCursor.stop();
	}

	/**
	 * Returns true when the new record's toString text matches no record in the target table's
	 * list, or when the user gives it a new description. It returns false if the user refuses the
	 * copy or cancels the description prompt. A null record or a null list returns true without
	 * any check.
	 */
	private boolean checkRecord(IGenericRecord record) throws Exception {
		boolean okCopia = true;
		if (record != null) {
			List<? extends IGenericRecord> vRecords = panelDispositivi.getDbTable().getList();
			if (vRecords != null) {
				boolean checkAgain = true;
				while (checkAgain) {
					checkAgain = false;
					for (IGenericRecord rec : vRecords) {
						// Duplicates are found by comparing toString text, so only a match in the
						// displayed text counts as a duplicate.
						if (Utility.isEqual(record.toString(), rec.toString())) {
							Object[] options = { GsmLang.getInstance().getTranslation("Ok"),
									GsmLang.getInstance().getTranslation("Annulla")
								};
							JOptionPane optionPane = new JOptionPane(
									GsmLang.getInstance().getTranslation(
											"MsgConfInsDispositivoRadioclima",
											new Object[] { record.toString() }),
									JOptionPane.QUESTION_MESSAGE,
									JOptionPane.DEFAULT_OPTION, null, options,
									options[0]);
							JDialog dialog = optionPane.createDialog(this, GsmLang
									.getInstance().getTranslation(
											"TitleCopiaDispositivo"
													+ panelDispositivi.getIndexPanel()));
							FrmModulo.centerWindow(dialog);
							dialog.setVisible(true);
							Object selectedValue = optionPane.getValue();
							// Set to false on a match, so this method returns true only if the
							// user then supplies a non-empty description.
							okCopia = false;
							if (options[0].equals(selectedValue)) {
								boolean continuaCopia = true;
								// An empty string asks again; a cancelled input (null) stops and
								// leaves the copy refused.
								while (continuaCopia && !okCopia) {
									String nuovaDesc = HostMsg.showInput(GsmLang.getInstance().getTranslation("LabDescNuovoDispositivo", 
											new Object[] {record.toString()}), GsmLang.getInstance().getTranslation("TitleMsgDescDispositivo" + panelDispositivi.getIndexPanel()));
									if (nuovaDesc == null)
										continuaCopia = false;
									else if (nuovaDesc.length() > 0) {
										okCopia = true;
										// The renamed record is checked against the whole list
										// again. For example, existing "A" and "B" with a new "A"
										// renamed to "B" triggers the prompt a second time.
										checkAgain = true;
										// The typed text is written into the field named by
										// descName. The next scan sees the new text only through
										// the record's toString.
										RecordUtility.setValue(record, descName, nuovaDesc);
									}
								}//end while continuaCopia
							}
							// Only the first match is handled per scan; a later scan handles any
							// further match.
							break;
						}//endif elementi uguali
					}//end for records iniziali
				} //end while per check record
			}//endif records iniziali != null
		}//endif record != null
		return okCopia;
	}

	/**
	 * Keeps the content at least at its 620 x 150 minimum. For example, a resize to 500 x 300 sets
	 * the preferred size to 620 x 300 and packs the dialog again.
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
		if (changeSize) {
			contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
			pack();
		}
	}

	/**
	 * All key listeners added in jbInit call this method. Only the F1 key code is tested, and that
	 * branch runs no statements.
	 */
	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1) {
		}
	}
}
