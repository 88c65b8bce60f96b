/*
 * Shows the relays of the currently selected GSM communicator in a read-only table and reads each
 * relay's on/off state over the serial link on a background thread. selectPanel builds a
 * TestTableModel from the ReleTable list, installs it with the button renderer, switches to the
 * relay tab and stores that tab's detail panel, which the status request later uses to turn a row
 * index into a device id. statoDispositivo starts a StatoReleThread that opens the serial port,
 * sends one message per row, fills in each row's state and closes the port, while it moves the
 * progress bar and status label. The static execThread flag is shared by every instance: the
 * thread reads and writes it through getLock and setLock, and canClose refuses to close while it
 * is set. Double-clicking a row opens a modal command dialog for that relay.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.ReleRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ReleTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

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
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelTestRele extends PanelDbDetail {

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JScrollPane scrollPaneTest = new JScrollPane();
	HostJTable tableTest = new HostJTable();
	TestTableModel tableModel = null;
	private PanelDb panelGsm = null;
	private PanelDb panelRele = null;
	private JProgressBar pb = null;
	private PanelDbDetail panelDispRele = null;
	/**
	 * Static, so it is shared by all instances of this panel; it is written only through
	 * StatoReleThread.setLock.
	 */
	private static boolean execThread = false;
	/**
	 * Started and stopped around each status poll in StatoReleThread.runThread.
	 */
	private HostElabCursor elabCursor = new HostElabCursor(this);

	protected DbTable createDbTable() {
		return new ReleTable();
	}

	public ReleTable getDbTable() {
		return (ReleTable) super.getDbTable();
	}

	public void initialize() {
		// panelGsm supplies the current communicator record for the query, and panelRele is the
		// tab whose detail panel maps relay indexes to device ids.
		panelGsm = frmModulo.getPanelDb(0);
		panelRele = frmModulo.getPanelDb(5);
		try {
			jbInit();
			myjbInit();
			initPanel();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.setSize(new Dimension(400, 250));
		panelDati2.setLayout(gridBagLayout2);
		tableTest.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tableTest_keyReleased(e);
			}
		});
		tableTest.setRowHeight(20);
		tableTest.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		this.add(panelDati2, BorderLayout.CENTER);
		// The scroll pane spans two grid columns with weight 1.0 in both directions, so the table
		// fills the whole panel.
		panelDati2.add(scrollPaneTest, new GridBagConstraints(0, 0, 2, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		scrollPaneTest.getViewport().add(tableTest, null);
		tableTest.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableTest.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tableTest.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				tableTest_mouseReleased(e);
			}
		});
	}

	class TestTableModel extends DefaultTableModel {
		private static final int COL_INDICE = 0;
		private static final int COL_DESCR = 1;
		private static final int COL_VOCALE = 2;
		private static final int COL_SMS_PRED = 3;
		private static final int COL_SMS_UTENTE = 4;
		private static final int COL_STATO = 5;
		private static final String STATO_NULL = "---";
		private List<ReleRecord> listTest = null;
		/**
		 * Fixed when the model is built, so later size changes in listTest do not change
		 * getRowCount; getValueAt checks the real size again.
		 */
		private int nrows = 0;

		public TestTableModel(List<ReleRecord> list) {
			super();
			listTest = list;
			nrows = listTest != null ? listTest.size() : 0;
			// Every row starts at -1, which getValueAt shows as STATO_NULL until a poll answers.
			initStato();
		}

		public int getColumnCount() {
			return 6;
		}

		public int getRowCount() {
			return nrows;
		}

		public String getColumnName(int column) {
			if (column == COL_DESCR) {
				return GsmLang.getInstance().getTranslation("LabDescRele");
			}
			else
				if (column == COL_VOCALE) {
					return GsmLang.getInstance().getTranslation("LabEtichettaVocale");
				}
				else
					if (column == COL_SMS_PRED) {
						return GsmLang.getInstance().getTranslation("LabEtichettaSmsPred");
					}
					else
						if (column == COL_SMS_UTENTE) {
							return GsmLang.getInstance().getTranslation("LabEtichettaSmsUtente");
						}
						else
							if (column == COL_STATO) {
								return GsmLang.getInstance().getTranslation("ColStato");
							}
							else {
								// COL_INDICE falls through to here, so the index column has no
								// header.
								return "";
							}
		}

		public Class getColumnClass(int column) {
			if (column == COL_INDICE) {
				// Reporting Integer for column 0 makes the table draw it with the
				// ButtonTableCellRenderer registered for Integer in selectPanel.
				return Integer.class;
			}
			else {
				return String.class;
			}
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public Object getValueAt(int row, int col) {
			try {
				if ((listTest == null) || (row >= listTest.size())) {
					return null;
				}
				ReleRecord record = listTest.get(row);
				if (col == COL_INDICE) {
					return new Integer(record.getIndice().intValue());
				}
				else
					if (col == COL_DESCR) {
						return record.getDescRele();
					}
					else
						if (col == COL_VOCALE) {
							return record.getEtichettaVoce();
						}
						else
							if (col == COL_SMS_PRED) {
								return record.getEtichettaSmsPred();
							}
							else
								if (col == COL_SMS_UTENTE) {
									return record.getEtichettaSmsUtente();
								}
								else
									if (col == COL_STATO) {
										// Only 0 and 1 are translated; -1, set before and during a
										// poll, and any other value show "---".
										if (record.getStato() == 0) {
											return GsmLang.getInstance().getTranslation("DescStatoOff");
										}
										else
											if (record.getStato() == 1) {
												return GsmLang.getInstance().getTranslation("DescStatoOn");
											}
											else {
												return STATO_NULL;
											}
									}
									else {
										return null;
									}
			} catch (Exception ex) {
				// Any failure while reading a record is logged, and the cell shows null instead of
				// stopping the repaint.
				LOG.warning("TestTableModel.getValueAt(" + row + "," + col
						+ ") ERROR: " + ex.toString());
			}
			return null;
		}

		private void initStato() {
			if (listTest != null) {
				for (Iterator it = listTest.iterator(); it.hasNext();) {
					ReleRecord record = (ReleRecord) it.next();
					record.setStato(-1);
				}
			}
		}

		private void requestStato() throws Exception {
			if (listTest != null) {
				// Splits 80 progress points evenly over the rows with integer division: with 3
				// rows each step adds 26, so after the 20 set at start the bar reaches 98 of 100.
				// Zero rows use divisor 1, and more than 80 rows give a step of 0.
				int ipb = 80 / (nrows > 0 ? nrows : 1);
				for (Iterator it = listTest.iterator(); it.hasNext();) {
					ReleRecord record = (ReleRecord) it.next();
					// Cleared before sending, so a reply other than '1' or '0' leaves the row at
					// "---". If writeMessage throws, the loop stops and rows not yet reached keep
					// the state from the previous poll.
					record.setStato(-1);
					try {
						// Repaints so the row shows "---" while it waits; repaint errors are
						// ignored so they cannot stop the poll.
						tableTest.updateUI();
					} catch (Exception ex) {
					}
					GsmMessage message = new GsmMessage(
							(byte) 88,
							(byte) 89);
					// The device id comes from the relay tab's detail panel, so selectPanel must
					// have run first to set panelDispRele.
					message.add(panelDispRele.getIdFromIndex(record.getIndice()
							.intValue()));
					GsmSerial.writeMessage(message);
					PanelDbDetail.addpb(pb, ipb);
					// response byte 1: '1' = on, '0' = off
					if (message.getDatiResponse(1) == '1') {
						record.setStato(1);
					}
					else
						if (message.getDatiResponse(1) == '0') {
							record.setStato(0);
						}
				}
			}
		}
	}

	/**
	 * One JButton is reused for every cell; only its text changes per call, showing the relay
	 * index.
	 */
	class ButtonTableCellRenderer implements TableCellRenderer {
		JButton buttonTmp = new JButton();

		public ButtonTableCellRenderer() {
			// The background is copied once, when the renderer is built, and only if the table
			// already has a parent.
			if (tableTest.getParent() != null) {
				buttonTmp.setBackground(tableTest.getParent().getBackground());
			}
			buttonTmp.setMargin(new java.awt.Insets(0, 0, 0, 0));
			buttonTmp.setFocusPainted(false);
		}

		public java.awt.Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// The cast relies on column 0 supplying Integer values; null gives an empty label.
			buttonTmp.setText(value != null ? ((Integer) value).toString() : "");
			return buttonTmp;
		}
	}

	void myjbInit() throws Exception {
	}

	private void initPanel() {
		mainPanel.setRecordBarraStato(false);

		mainPanel.hasButton(5, false);
		mainPanel.hasButton(6, false);
		mainPanel.hasButton(4, false);
		mainPanel.hasButton(9, false);
		mainPanel.hasButton(10, false);
		mainPanel.hasButton(11, false);
		mainPanel.hasButton(14, false);

		mainPanel.hasButton(13, false);

		mainPanel.hasButton(17, true);
		mainPanel.hasButton(16, true);
	}

	private int getCurrentIdComunicatore() {
		// Returns -1 when there is no GSM panel or no current record, and that value is passed on
		// to the query.
		ComunicatoreRecord recordCom = panelGsm != null ? (ComunicatoreRecord) panelGsm.getCurrentRecord() : null;
		return recordCom != null ? recordCom.getObject().getIdComunicatore().intValue() : -1;
	}

	public IGenericQuery getQuery() {
		return getDbTable().getQueryForUI(getCurrentIdComunicatore());
	}

	protected void requestStato() throws Exception {
		// Does nothing before selectPanel has built a model; it runs on the StatoReleThread, not
		// on the event thread.
		if (tableModel != null) {
			tableModel.requestStato();
			tableTest.updateUI();
		}
	}

	/**
	 * The label is blanked only when asked, but the progress bar is always reset to 0.
	 */
	private void clearLabelBarraStato(boolean clearLabel) {
		if (clearLabel) {
			setLabelStato(" ");
		}
		if (pb != null) {
			pb.setValue(0);
		}
	}

	private void setLabelStatoInizio() {
		setLabelStato(GsmLang.getInstance().getTranslation("LabStatoReleRequest"));
		// The progress bar is fetched only on the first poll and reused after that; each poll
		// starts it at 20.
		if (pb == null) {
			pb = getProgressBar();
			pb.setMaximum(100);
		}
		if (pb != null) {
			pb.setValue(20);
		}
	}

	public void statoDispositivo(IGenericRecord record) {
		// Does nothing when the table is empty. A null record makes errors go to the status label
		// instead of an error dialog.
		if ((tableModel != null) && (tableModel.getRowCount() > 0)) {
			StatoReleThread stato = new StatoReleThread();
			stato.setParam(record != null);
			stato.start();
		}
	}

	class StatoReleThread extends HostThread implements HostThreadInterface {
		private boolean showErr = true;

		private void setParam(boolean showErr) {
			this.showErr = showErr;
		}

		public boolean getLock() {
			return execThread;
		}

		public void setLock(boolean value) {
			execThread = value;
		}

		public void runThread() {
			// Stays true unless opening, polling and closing all complete.
			boolean error = true;
			setLabelStatoInizio();
			elabCursor.start();
			try {
				GsmSerial.openComunication(frmModulo.getSerialParam());
				requestStato();
				GsmSerial.closeComunication();
				error = false;
			} catch (GsmOpenException exOpen) {
				if (showErr) {
					HostMsg.showError(exOpen);
				}
				else {
					setLabelStato(exOpen.getMessage() != null ? exOpen.getMessage() : exOpen.toString());
					// The return still runs the finally block, so the cursor stops and the
					// progress bar resets.
					return;
				}
			} catch (GsmMessageException exMsg) {
				GsmSerial.closeComunicationError(exMsg);
				if (showErr) {
					HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
				}
				else {
					setLabelStato(exMsg.getErrorMsg(GsmLang.getInstance()));
					return;
				}
			} catch (Exception ex) {
				GsmSerial.closeComunicationError();
				if (showErr) {
					HostMsg.showError(ex);
				}
				else {
					setLabelStato(ex.getMessage() != null ? ex.getMessage() : ex.toString());
					return;
				}
			} finally {
				// Keeps the label only when an error text was just written to it: that is, when
				// showErr is false and the poll failed.
				clearLabelBarraStato(showErr || !error);
				elabCursor.stop();
			}
		}
	}

	public boolean canClose() {
		return !execThread;
	}

	public void selectPanel(IGenericQuery query) throws Exception {
		// The model is rebuilt from the table's current list each time; the query argument is not
		// read here.
		tableModel = new TestTableModel(getDbTable().getList());
		tableTest.setModel(tableModel, 2);
		TableColumnModel columnModel = tableTest.getColumnModel();
		// Column 0 is fixed at 25 pixels for the index button; the others get only preferred
		// widths.
		columnModel.getColumn(0).setPreferredWidth(25);
		columnModel.getColumn(0).setMinWidth(25);
		columnModel.getColumn(0).setMaxWidth(25);
		columnModel.getColumn(1).setPreferredWidth(110);
		columnModel.getColumn(2).setPreferredWidth(110);
		columnModel.getColumn(3).setPreferredWidth(70);
		columnModel.getColumn(4).setPreferredWidth(70);
		columnModel.getColumn(5).setPreferredWidth(10);

		tableTest.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
		// Switches to the relay tab before its detail panel is read into panelDispRele.
		frmModulo.selectedTab(panelRele.getIndexPanel(), panelRele);
		panelDispRele = panelRele.getPanelDbDetail();

	}

	public void writeFields(IGenericRecord record) throws Exception {
		if (record != null) {
			int nrow = getDbTable().getIndex();
			// A negative table index is clamped so that the first row is selected.
			nrow = Math.max(nrow, 0);
			tableTest.setRowSelectionInterval(nrow, nrow);
		}
	}

	void tableTest_mouseReleased(MouseEvent e) {
		try {
			// Each click syncs the main panel's current record to the selected row, so a double
			// click opens the dialog for that row.
			int nrow = tableTest.getSelectedRow();
			if (nrow >= 0) {
				mainPanel.writeFields(nrow);
			}
			if (e.getClickCount() == 2) {
				comandaDispositivo(mainPanel.getCurrentRecord());
			}
		} catch (Exception ex) {
			LOG.warning("ERROR tableTest_mouseReleased: "+ex.toString());
		}
	}

	void tableTest_keyReleased(KeyEvent e) {
		// Only the up and down arrows sync the main panel; other keys that move the selection do
		// not.
		if ((e.getKeyCode() == KeyEvent.VK_DOWN) || (e.getKeyCode() == KeyEvent.VK_UP)) {
			try {
				int nrow = tableTest.getSelectedRow();
				if (nrow >= 0) {
					mainPanel.writeFields(nrow);
				}
			} catch (Exception ex) {
				LOG.warning("ERROR tableTest_keyReleased(): "+ex.toString());
			}
		}
	}

	public void comandaDispositivo(IGenericRecord record) {
		DlgComandaDispositivo dlg = new DlgComandaDispositivo(frmModulo,
				record, panelDispRele);
		FrmModulo.centerWindow(dlg);
		// Modal, so this call blocks until the dialog is closed.
		dlg.setModal(true);
		dlg.setVisible(true);
	}

	public boolean help() {
		return true;
	}
}
