package crs.etpro.etbase.centraleByMe;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.etbase.sistemi.record.SaiArmingUnitRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTableBase;
import crs.etpro.etbase.sistemi.table.PasswordTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Dialog che permette di impostare i parametri di configurazione delle Unità di
 * Comando e del Telecomando Multiutente
 */

public class DlgParzDispositivi extends HostDialog implements ActionListener {

	JPanel contentPane;

	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel panelButton = new JPanel();
	FlowLayout flowLayoutButton = new FlowLayout();
	JButton buttonOk = new JButton();
	JButton buttonAnnulla = new JButton();

	JScrollPane scrollPaneDispositivi = new JScrollPane();
	HostJTable tableDispositivi = new HostJTable();
	DispositiviTableModel tableModelDispositivi = null;

	TitledBorder titledBorderParz;
	JPanel panelParz = new JPanel();
	GridBagLayout gridBagLayoutParz = new GridBagLayout();
	JCheckBox checkAttivazioneTotale = new JCheckBox();
	JCheckBox checkDisattivazioneTotale = new JCheckBox();
	JScrollPane scrollPaneParz = new JScrollPane();
	JTable tableParz = new JTable();
	ParzTableModel tableModelParz = null;

	TitledBorder titledBorderUtenti;
	JPanel panelUtenti = new JPanel();
	GridBagLayout gridBagLayoutUtenti = new GridBagLayout();
	JScrollPane scrollPaneUtenti = new JScrollPane();
	JTable tableUtenti = new JTable();
	UtentiTableModel tableModelUtenti = null;
	JComboBox comboUtenti = new JComboBox();

	public static final int DLG_INSERITORI = 1;
	public static final int DLG_INTERFACCE = 2;
	public static final int DLG_CENTRALE = 3;

	/**
	 * Version value in the tables below that accepts a device of the matching type whatever its
	 * version.
	 */
	private static final int VERSION_DONT_CARE = -1;
	// coppie { tipo dispositivo, versione }
	private static final byte INSERITORI[][] = {
        { 2, VERSION_DONT_CARE },
		{ 34, 5 },
        { 50, 4 } };
	private static final byte INTERFACCE[][] = { { 67, 2 } };

	/**
	 * A device row: the device record and, for inserters, the group index of its first channel (0
	 * otherwise).
	 */
	private class Dispositivo {
		DeviceDescription recDevice;
		int groupIndex;

		Dispositivo(DeviceDescription recDevice) {
			this(recDevice, 0);
		}

		Dispositivo(DeviceDescription recDevice, int groupIndex) {
			this.recDevice = recDevice;
			this.groupIndex = groupIndex;
		}

		public int getGroupIndex() {
			return groupIndex;
		}

		public DeviceDescription getRecDevice() {
			return recDevice;
		}

		/**
		 * A null record gives address 0, which sorts ahead of every real device.
		 */
		public int getPhysicalAddress() {
			return (recDevice != null) ? recDevice.getPhysicalAddress().intValue() : 0;
		}
	}

	/**
	 * Combo entry for a password user; a null record gives index 0 with an empty name.
	 */
	private class Utente {
		int indiceUtente;
		String nomeUtente;

		Utente(PasswordRecord recPassword) {
			indiceUtente = (recPassword != null) ? recPassword.getIndice().intValue() : 0;
			nomeUtente = (recPassword != null) ? recPassword.getNomeUtenteDefault(ByMeLang.getInstance()) : "";
		}

		public int getIndiceUtente() {
			return indiceUtente;
		}

		/**
		 * Equality uses only the user index; a null record never matches, so a device without an
		 * arming unit selects no entry.
		 */
		public boolean isEqualUtente(SaiArmingUnitRecord recUtente) {
			return (recUtente != null && recUtente.getIndiceUtente().intValue() == indiceUtente);
		}

		public String toString() {
			return (indiceUtente + " - " + nomeUtente);
		}
	}

	private FrmModulo frmModulo = null;
	private PanelParametriParzializzazioni panelParzializzazioni = null;
	private int idCentrale = 0;
	private boolean edit = false;
	private java.util.List<SaiArmingUnitRecord> listArmingUnit = null;
	private java.util.List<PasswordRecord> listPassword = null;
	private SetupRecord recSetup = null;
	private int dlgFlag = 0;
	private boolean isOk = false;
	private static boolean execThread = false;
	private HostElabCursor elabCursor = new HostElabCursor(this);

	/**
	 * costruttore della dialog
	 *
	 * @param parent
	 *            componente visuale parent
	 * @param dlgFlag
	 *            Flag per la dialog: 1 = inseritori, 2 = interfacce, 3 =
	 *            centrale
	 * @param panelParzializzazioni
	 *            Riferimento al panel parzializzazioni
	 * @param idCentrale
	 *            Id della centrale associata
	 * @param edit
	 *            Flag per editing = true
	 * @param listArmingUnit
	 *            Riferimento alla lista delle UdC e Ka
	 */

	public DlgParzDispositivi(FrmModulo parent, int dlgFlag, PanelParametriParzializzazioni panelParzializzazioni, int idCentrale, boolean edit, java.util.List<SaiArmingUnitRecord> listArmingUnit) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		frmModulo = parent;
		this.dlgFlag = dlgFlag;
		this.panelParzializzazioni = panelParzializzazioni;
		this.idCentrale = idCentrale;
		this.edit = edit;
		this.listArmingUnit = listArmingUnit;
		try {
			jbInit();
			myjbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// layout di visualizzazione dei vari campi
		this.pack();
	}

	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		setTitle(ByMeLang.getInstance().getTranslation("TitleParzDispositivi" + dlgFlag));
		// aggiunta dei listener della finestra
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
		contentPane.setLayout(borderLayout1);
		contentPane.setPreferredSize(new Dimension(550, 380));
		contentPane.setMinimumSize(new Dimension(300, 300));
		panel1.setLayout(gridBagLayout1);
		buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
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
		buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addActionListener(this);

		buttonAnnulla.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		panelButton.setLayout(flowLayoutButton);
		flowLayoutButton.setHgap(20);
		flowLayoutButton.setVgap(20);

		tableDispositivi.setRowHeight(20);
		tableDispositivi.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				tableDispositivi_keyReleased(e);
			}
		});
		tableDispositivi.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				tableDispositivi_mouseReleased(e);
			}
		});
		scrollPaneDispositivi.getViewport().add(tableDispositivi, null);
		tableDispositivi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableDispositivi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		panelParz.setLayout(gridBagLayoutParz);
		titledBorderParz = new TitledBorder(ByMeLang.getInstance().getTranslation("TabParzializzazioni"));
		panelParz.setBorder(titledBorderParz);
		checkAttivazioneTotale.setText(ByMeLang.getInstance().getTranslation("LabAttivazioneTotale"));
		checkAttivazioneTotale.setFocusPainted(false);
		checkAttivazioneTotale.setEnabled(false);
		checkAttivazioneTotale.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				checkAttivazioneTotale_itemStateChanged(e);
			}
		});

		checkAttivazioneTotale.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		checkDisattivazioneTotale.setText(ByMeLang.getInstance().getTranslation("LabDisattivazioneTotale"));
		checkDisattivazioneTotale.setFocusPainted(false);
		checkDisattivazioneTotale.setEnabled(false);
		checkDisattivazioneTotale.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				checkDisattivazioneTotale_itemStateChanged(e);
			}
		});

		checkDisattivazioneTotale.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		tableParz.setRowHeight(20);

		tableParz.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		scrollPaneParz.getViewport().add(tableParz, null);
		tableParz.setRowSelectionAllowed(false);
		tableParz.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tableParz.setTableHeader(null);
		panelUtenti.setLayout(gridBagLayoutUtenti);
		titledBorderUtenti = new TitledBorder(ByMeLang.getInstance().getTranslation("TabUtenti"));
		panelUtenti.setBorder(titledBorderUtenti);
		tableUtenti.setRowHeight(20);
		tableUtenti.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}

			public void keyReleased(KeyEvent e) {
				tableUtenti_keyReleased(e);
			}
		});
		tableUtenti.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				tableUtenti_mouseReleased(e);
			}
		});
		scrollPaneUtenti.getViewport().add(tableUtenti, null);
		tableUtenti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableUtenti.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tableUtenti.setTableHeader(null);

		comboUtenti.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		comboUtenti.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboUtenti_itemStateChanged(e);
			}
		});
		contentPane.add(panel1, BorderLayout.CENTER);
		contentPane.add(panelButton, BorderLayout.SOUTH);
		panelButton.add(buttonOk, null);
		panelButton.add(buttonAnnulla, null);
		panel1.add(scrollPaneDispositivi,
				new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 10, 10), 0, 0));
		panel1.add(panelParz, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
		// Inserters don't show the user panel. The panel view shows a table of users, the others a
		// combo box.
		if (dlgFlag != DLG_INSERITORI)
			panel1.add(panelUtenti, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 10), 0, 0));
		panelParz.add(checkAttivazioneTotale, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		panelParz.add(checkDisattivazioneTotale, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		panelParz.add(scrollPaneParz, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		if (dlgFlag == DLG_CENTRALE)
			panelUtenti.add(scrollPaneUtenti, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		else
			panelUtenti.add(comboUtenti, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
		// settaggio del pulsante di default (premuto se viene premuto invio)
		this.getRootPane().setDefaultButton(buttonOk);
	}

	/**
	 * impostazione delle icone dei pulsanti e abilitazione dei componenti
	 *
	 * @throws Exception
	 */
	private void myjbInit() throws Exception {
		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
		// In view mode the Ok button is hidden and partitions are read-only. The user table is
		// enabled only in the panel view, where it is used for selection.
		buttonOk.setVisible(edit);
		tableParz.setEnabled(edit);
		tableUtenti.setEnabled(dlgFlag == DLG_CENTRALE);
		comboUtenti.setEnabled(edit && dlgFlag != DLG_CENTRALE);
		setHelp(contentPane, "paramparzializzazioni");
	}

	/**
	 *
	 * DispositiviTableModel: TableModel per la JTable che visualizza i
	 * Dispositivi associati alla centrale
	 */

	class DispositiviTableModel extends DefaultTableModel {
		public static final int COL_INDICE = 0;
		public static final int COL_GRUPPO = 1;
		public static final int COL_DESCR = 2;
		public static final int COL_ADDR = 3;

		private java.util.List<Dispositivo> listDispositivi = null; // Lista dei
																	// Dispositivi
																	// associati
																	// alla
																	// centrale
		private int nrows = 0; // Numero di righe nella JTable

		/**
		 * costruttore del modello tabella
		 *
		 * @param list
		 *            lista dei dispositivi
		 */
		public DispositiviTableModel(java.util.List<Dispositivo> list) {
			listDispositivi = list;
			nrows = (listDispositivi != null) ? listDispositivi.size() : 0;
		}

		public int getColumnCount() {
			return 4;
		}

		public int getRowCount() {
			return nrows;
		}

		public String getColumnName(int column) {
			String colName = null;
			switch (column) {
			case COL_INDICE:
				colName = null;
				break;
			case COL_GRUPPO:
				colName = "ColGroupIndex";
				break;
			case COL_DESCR:
				colName = "ColDispositivo";
				break;
			case COL_ADDR:
				colName = "ColPhysicalAddress";
				break;
			}
			return (colName != null) ? ByMeLang.getInstance().getTranslationDefault(colName, "") : "";
		}

		public Class getColumnClass(int column) {
			if (column == COL_INDICE)
				return Integer.class;
			else
				return String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		/**
		 * rende il valore all'interno della cella da visualizzare
		 *
		 * @param row
		 *            riga diella cella
		 * @param col
		 *            colonna della cella
		 * @return valore della cella
		 */

		public Object getValueAt(int row, int col) {

			// Reading a row index past the list gives null instead of an error. COL_INDICE shows
			// the row number starting at 1, not a stored index.
			try {
				if (row >= listDispositivi.size())
					return null;

				Dispositivo dispositivo = listDispositivi.get(row);
				DeviceDescription record = dispositivo.getRecDevice();

				if (col == COL_INDICE)
					return new Integer(row + 1);
				if (col == COL_GRUPPO)
					return String.valueOf(dispositivo.getGroupIndex());
				if (col == COL_ADDR) {
					// In the panel view the address comes from the setup record, because the
					// placeholder device always holds 0.
					if (dlgFlag == DLG_CENTRALE && recSetup != null) {
						// restituisce l'indirizzo fisico della centrale
						return Utility.intToHexPref(recSetup.getPhysicalAddress());
					} else
						return Utility.intToHexPref(record.getPhysicalAddress());
				}
				if (col != COL_DESCR)
					return null;

				return findDescription(record);
			} catch (Exception ex) {
				LOG.warning("DispositiviTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
				return null;
			}
		}

		/**
		 * trova e restituisce descrizione del dispositivo
		 *
		 * @param recDevice
		 *            record relativo al dispositivo
		 * @return descrizione del dispositivo
		 */
		private String findDescription(DeviceDescription recDevice) {
			String description = null;
			// Address 0 marks the panel placeholder, whose description is set directly. Other
			// devices need a catalog item, otherwise the result is null.
			if (recDevice != null && recDevice.getPhysicalAddress().intValue() == 0)
				description = recDevice.getDescription();
			else if (recDevice != null && recDevice.getCatalogItem() != null)
				description = CoreUtils.localizedShortDescription(recDevice);
			return description;
		}

		/**
		 * restituisce il dispositivo in riga row
		 *
		 * @param row
		 *            riga del dispositivo
		 * @return riferimento al dispositivo
		 */
		public Dispositivo getDispositivo(int row) {
			if (listDispositivi == null || row < 0 || row >= listDispositivi.size())
				return null;
			else
				return listDispositivi.get(row);
		}
	}

	/**
	 *
	 * Regole di configurazione Parzializzazioni: TableModel per la JTable che
	 * visualizza le parzializzazioni
	 */

	class ParzTableModel extends DefaultTableModel {

		public static final int COL_INDICE = 0;
		public static final int COL_CHECK = 1;
		public static final int COL_DESCR = 2;

		private java.util.List<ParzializzazioneRecord> listParzOrig = null;
		private java.util.List<ParzializzazioneRecord> listParz = null;
		private int nrows = 0;
		private SaiArmingUnitRecord recArmingUnit = null; // Record UdC o Ka /
															// Utente
		// selezionato
		private int groupIndexDevice = 0;

		/**
		 * costruttore del modello tabella
		 *
		 * @param list
		 *            lista delle parzializzazioni
		 */

		public ParzTableModel(java.util.List<ParzializzazioneRecord> list) {
			this.listParzOrig = list;
		}

		/**
		 * restituisce le colonne della tabella
		 *
		 * @return colonne della tabella
		 */
		public int getColumnCount() {
			return 3;
		}

		/**
		 * restituisce le righie della tabella
		 *
		 * @return righe della tabella
		 */
		public int getRowCount() {
			return nrows;
		}

		/**
		 * nessun nome di colonna (intestazione non visualizzata)
		 *
		 * @param column
		 *            indice della colonna
		 * @return null
		 */
		public String getColumnName(int column) {
			return null;
		}

		/**
		 * rende la classe di una colonna in base al suo indice
		 *
		 * @param column
		 *            indice della colonna
		 * @return classe della colonna
		 */
		public Class getColumnClass(int column) {
			if (column == COL_INDICE)
				return Integer.class;
			else if (column == COL_CHECK)
				return Boolean.class;
			else
				return String.class;
		}

		/**
		 * dice se una cella è editabile
		 *
		 * @param rowIndex
		 *            indice riga
		 * @param columnIndex
		 *            indice colonna
		 * @return true se la cella è editabile
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Only the check column can be edited, and only in edit mode.
			return (columnIndex == COL_CHECK && edit);
		}

		/**
		 * restituisce il valore da inserire nella cella
		 *
		 * @param row
		 *            riga della cella
		 * @param col
		 *            colonna della cella
		 * @return contenuto da inserire
		 */
		public Object getValueAt(int row, int col) {

			try {
				if (listParz == null || row >= listParz.size())
					return null;

				ParzializzazioneRecord record = listParz.get(row);

				if (col == COL_INDICE)
					return new Integer(record.getIndice().intValue());
				if (col == COL_CHECK)
					return getCheck(record.getIndice());
				if (col != COL_DESCR)
					return null;

				return record.getParzName();
			} catch (Exception ex) {
				Utility.logError("ParzTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
				return null;
			}
		}

		/**
		 * setta il valore all'interno di una cella
		 *
		 * @param aValue
		 *            valore da inserire
		 * @param row
		 *            riga della cella
		 * @param column
		 *            colonna della cella
		 */
		public void setValueAt(Object aValue, int row, int column) {
			try {
				if (column == COL_CHECK && listParz != null && row < listParz.size()) {
					ParzializzazioneRecord recParz = listParz.get(row);
					boolean checkValue = aValue != null && aValue instanceof Boolean ? ((Boolean) aValue).booleanValue() : false;
					// Group rule for inserters: a partition whose byte zone mask for the device
					// group is non-zero can never be unchecked, so an inserter always keeps at
					// least one partition of its own group.
					if (groupIndexDevice > 0) {
						// When the edited partition is outside the group, the first other
						// partition inside the group is checked if it isn't already, and the loop
						// stops there, so at most one extra row changes per edit.
						if (recParz.getByteZoneMask(groupIndexDevice) == 0) {
							for (int rowToUpdate = 0; rowToUpdate < listParz.size(); rowToUpdate++) {
								ParzializzazioneRecord recParzToUpd = listParz.get(rowToUpdate);
								if (rowToUpdate != row && recParzToUpd.getByteZoneMask(groupIndexDevice) != 0) {
									if (!getCheck(recParzToUpd.getIndice()))
										setCheck(recParzToUpd.getIndice(), true);
									break;
								}
							}
						} else if (!checkValue)
							checkValue = true;
					}
					setCheck(recParz.getIndice(), checkValue);
					tableParz.repaint();
					// Total activation is shown as selected exactly when no partition is checked,
					// so it is recomputed after every cell edit.
					setAttivazioneTotale(existsCheckTrue());
				}
			} catch (Exception ex) {
				Utility.logError("ParzTableModel.setValue() ERROR: " + ex.toString());
			}
		}

		/**
		 * setta o resetta una cella della JTable delle parzializzazioni
		 *
		 * @param indice
		 *            indice della cella
		 * @param check
		 *            true = cella checkata
		 * @throws Exception
		 */
		private void setCheck(int indice, boolean check) throws Exception {
			// Partition indices start at 1 while the pin byte array starts at 0, so partition 1 is
			// stored in byte 0; with no arming unit selected the write is silently skipped.
			if (recArmingUnit != null)
				recArmingUnit.setBytePinParzial(indice - 1, (byte) (check ? 1 : 0));
		}

		/**
		 * restituisce true o false se è stata checkata una cella
		 *
		 * @param indice
		 *            indice della cella
		 * @return true se è stata checkata la cella
		 * @throws Exception
		 */
		private boolean getCheck(int indice) throws Exception {
			boolean check = false;

			if (recArmingUnit != null)
				check = recArmingUnit.getBytePinParzial(indice - 1) == 1;

			return check;
		}

		/**
		 * setta il valore della disattivazione totale
		 *
		 * @param check
		 *            true = checked disattivazione totale
		 * @throws Exception
		 */
		private void setDeactivationValue(boolean check) throws Exception {
			if (recArmingUnit != null)
				recArmingUnit.setBytePinParzial(SaiArmingUnitRecord.DEACTIVATION_BYTE_PIN_PARZIAL, (byte) (check ? 1 : 0));
		}

		/**
		 * restituisce il valore della disattivazione totale
		 *
		 * @return true = disattivazione checkata
		 * @throws Exception
		 */
		private boolean getDeactivationValue() throws Exception {
			boolean check = false;

			if (recArmingUnit != null)
				check = recArmingUnit.getBytePinParzial(SaiArmingUnitRecord.DEACTIVATION_BYTE_PIN_PARZIAL) == 1;

			return check;
		}

		/**
		 * setta tutto il checker
		 *
		 * @param set
		 *            boolean del check
		 * @throws Exception
		 */
		private void setAllCheck(boolean set) throws Exception {
			// Loops over every index up to getMaxRecords, not only the listed rows, so partitions
			// missing from the list are cleared too.
			for (int indice = 1; indice <= panelParzializzazioni.getMaxRecords(); indice++)
				setCheck(indice, set);

			tableParz.repaint();
		}

		/**
		 * dice se esiste un check all'interno della tabella
		 *
		 * @return true se esiste un check nella tabella
		 * @throws Exception
		 */
		private boolean existsCheckTrue() throws Exception {
			boolean exists = false;

			for (int indice = 1; indice <= panelParzializzazioni.getMaxRecords(); indice++)
				if (getCheck(indice)) {
					exists = true;
					break;
				}

			return exists;
		}

		/**
		 * imposta il check di attivazione totale (selezionato se nessuna
		 * parzializzazione è checkata)
		 *
		 * @param stato
		 *            true se esiste almeno una parzializzazione checkata
		 */
		private void setAttivazioneTotale(boolean stato) {
			checkAttivazioneTotale.setSelected(!stato);
		}

		/**
		 * Metodo di visualizzazione delle parzializzazioni
		 *
		 * @param recUtente
		 *            Record selezionato
		 * @param groupIndex
		 *            indice del gruppo del dispositivo
		 * @return numero di righe visualizzate
		 * @throws Exception
		 */
		private int visParzializzazioni(SaiArmingUnitRecord recUtente, int groupIndex) throws Exception {
			// A null user empties the table; the list is loaded from the original only on first
			// use and then kept across later selections.
			if (recUtente == null)
				listParz = null;
			else if (listParz == null)
				listParz = listParzOrig;
			nrows = (listParz == null) ? 0 : listParz.size();
			recArmingUnit = recUtente;
			groupIndexDevice = groupIndex;
			// updateUI makes the table ask again for its row count, because nrows changed without
			// a model event.
			tableParz.updateUI();
			setAttivazioneTotale(existsCheckTrue());
			// Setting these check boxes fires their item listeners; those handlers act only while
			// the boxes are enabled, and visualizzaParzializzazioni enables them only after this
			// call returns.
			checkDisattivazioneTotale.setSelected(getDeactivationValue());
			return nrows;
		}
	}

	/**
	 *
	 * UtentiTableModel: TableModel per la JTable che visualizza gli utenti
	 */

	class UtentiTableModel extends DefaultTableModel {
		public static final int COL_INDICE = 0;
		public static final int COL_DESCR = 1;

		private java.util.List<SaiArmingUnitRecord> listUtenti = new ArrayList<SaiArmingUnitRecord>();
		private int nrows = 0;

		/**
		 * costruttore per il modello tabella degli utenti
		 */
		public UtentiTableModel() {
		}

		/**
		 * Visualizza lista utenti relativi al dispositivo
		 *
		 * @param recDevice
		 *            record del dispositivo
		 * @return numero di utenti visualizzati
		 */
		public int visUtenti(DeviceDescription recDevice) {
			// Rebuilds the list of arming units whose physical address equals the device's; a null
			// device or list gives zero rows.
			listUtenti.clear();
			if (recDevice != null && listArmingUnit != null) {
				for (SaiArmingUnitRecord recArmingUnit : listArmingUnit) {
					if (Utility.isEqual(recDevice.getPhysicalAddress(), recArmingUnit.getPhysicalAddress()))
						listUtenti.add(recArmingUnit);
				}
			}
			nrows = listUtenti.size();
			tableUtenti.updateUI();

			return nrows;
		}

		/**
		 * restituisce il numero di colonne della tabella
		 */
		public int getColumnCount() {
			return 2;
		}

		/**
		 * restituisce le righe della tabella
		 */
		public int getRowCount() {
			return nrows;
		}

		/**
		 * restituisce il nome delle colonne in base al loro indice
		 *
		 * @param column
		 *            indice della colonna
		 * @return
		 */
		public String getColumnName(int column) {
			return null;
		}

		/**
		 * rende il tipo della cella
		 *
		 * @param column
		 *            indice della colonna
		 * @return classe presente all'interno dell'indice colonna col
		 */
		public Class getColumnClass(int column) {
			if (column == COL_INDICE)
				return Integer.class;
			else
				return String.class;
		}

		/**
		 * restituisce true se la cella è editabile
		 *
		 * @param rowIndex
		 *            indice della riga
		 * @param columnIndex
		 *            indice della colonna
		 * @return true se la cella è editabile
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		/**
		 * restituisce il valore della cella in base alla riga row e alla
		 * colonna col
		 *
		 * @param row
		 *            indice della riga
		 * @param col
		 *            indice della colonna
		 * @return contenuto della cella alla riga row e alla colonna col
		 */
		public Object getValueAt(int row, int col) {
			try {
				if (listUtenti == null || row >= listUtenti.size())
					return null;

				SaiArmingUnitRecord record = listUtenti.get(row);

				if (col == COL_INDICE)
					return new Integer(record.getIndiceUtente().intValue());
				// The name is looked up by user index in listPassword; with no matching password
				// the cell stays empty.
				if (col == COL_DESCR && listPassword != null)
					for (PasswordRecord recPassword : listPassword)
						if (Utility.isEqual(recPassword.getIndice(), record.getIndiceUtente()))
							return recPassword.getNomeUtenteDefault(ByMeLang.getInstance());

				return null;
			} catch (Exception ex) {
				Utility.logError("UtentiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
				return null;
			}
		}

		/**
		 * Restituisce l'utente in riga row
		 *
		 * @param row
		 *            indice della riga
		 * @return l'utente alla riga row
		 */
		public SaiArmingUnitRecord getUtente(int row) {
			if (listUtenti == null || row < 0 || row >= listUtenti.size())
				return null;
			else
				return listUtenti.get(row);
		}
	}

	/**
	 * Visualizza testi
	 *
	 */

	class TextTableCellRenderer implements TableCellRenderer {
		JPasswordField textFieldTmp = new JPasswordField();
		Color bg, fg, bgDis, bgSel, fgSel;

		public TextTableCellRenderer(JTable table) {
			bg = table.getBackground();
			fg = table.getForeground();
			bgSel = table.getSelectionBackground();
			fgSel = table.getSelectionForeground();
			bgDis = table.getBackground();
			if (table.getParent() != null)
				bgDis = table.getParent().getBackground();
			textFieldTmp.setBorder(null);
			// Echo char 0 makes the password field show plain text.
			textFieldTmp.setEchoChar((char) 0);
			textFieldTmp.setFont(table.getFont());
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			// A leading space pads the text. The value must be a String, because the cast throws
			// otherwise.
			textFieldTmp.setText((value != null) ? " " + (String) value : "");
			if (!isSelected) {
				textFieldTmp.setBackground(bgDis);
				textFieldTmp.setForeground((table.isEnabled()) ? fg : textFieldTmp.getDisabledTextColor());
			} else {
				textFieldTmp.setBackground(bgSel);
				textFieldTmp.setForeground(fgSel);
			}
			return textFieldTmp;
		}
	}

	/**
	 * Visualizza check box
	 *
	 */

	class CheckTableCellRenderer implements TableCellRenderer {
		JCheckBox checkBoxVis = new JCheckBox();
		JCheckBox checkBoxEdit = new JCheckBox();
		Color bg, bgDis;

		public CheckTableCellRenderer(JTable table) {
			bg = table.getBackground();
			bgDis = table.getBackground();
			if (table.getParent() != null)
				bgDis = table.getParent().getBackground();
			checkBoxVis.setText(" ");
			checkBoxEdit.setText(" ");
			checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
			checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
			checkBoxEdit.setFocusPainted(false);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			// Only the display box is returned; checkBoxEdit is set up here for use as the cell
			// editor.
			checkBoxVis.setBackground((table.isEnabled()) ? bg : bgDis);
			checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
			return checkBoxVis;
		}
	}

	/**
	 * Visualizza bottoni
	 *
	 */

	class ButtonTableCellRenderer implements TableCellRenderer {
		JButton buttonTmp = new JButton();
		Color fg, bgDis, bgSel, fgSel;

		public ButtonTableCellRenderer(JTable table) {
			fg = table.getForeground();
			bgDis = table.getBackground();
			bgSel = table.getSelectionBackground();
			fgSel = table.getSelectionForeground();
			if (table.getParent() != null) {
				bgDis = table.getParent().getBackground();
				buttonTmp.setBackground(bgDis);
			}
			buttonTmp.setMargin(new Insets(0, 0, 0, 0));
			buttonTmp.setFocusPainted(false);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

			// The value must be an Integer; the index columns are declared as Integer.class so
			// that this renderer is used.
			buttonTmp.setText((value != null) ? ((Integer) value).toString() : "");
			buttonTmp.setEnabled(table.isEnabled());
			// When the table is disabled the colours are left as they were and only the disabled
			// look of the button shows.
			if (table.isEnabled()) {
				if (!isSelected) {
					buttonTmp.setBackground(bgDis);
					buttonTmp.setForeground(fg);
				} else {
					buttonTmp.setBackground(bgSel);
					buttonTmp.setForeground(fgSel);
				}
			}
			return buttonTmp;
		}
	}

	/**
	 * metodo di processo: processa la finestra di dialog
	 *
	 * @param e
	 *            evento sulla finestra
	 */
	protected void processWindowEvent(WindowEvent e) {
		// close() disposes the dialog before the default handling runs, so isOk stays false on a
		// window close.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			close();
		super.processWindowEvent(e);
	}

	/**
	 * chiude la dialog
	 */
	private void close() {
		dispose();
	}

	/**
	 * definizione azioni da eseguire una volta cliccato il tasto buttonAnnulla
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonAnnulla)
			close();
	}

	/**
	 * ridimensiona il componente
	 *
	 * @param e
	 *            componentEvent tipico
	 */

	void this_componentResized(ComponentEvent e) {
		// Keeps the content at least as large as its minimum size (300x300) by resizing the
		// preferred size and packing again.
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
	 * Avvia l'inizializzazione della dialog all'apertura della finestra
	 *
	 * @param e
	 */
	void this_windowOpened(WindowEvent e) {
		WindowOpenedThread thread = new WindowOpenedThread(this);
		thread.start();
	}

	/**
	 * Runs initDialog away from the event thread, showing a busy cursor. The lock is a static flag
	 * shared by every instance of this dialog.
	 */
	class WindowOpenedThread extends HostThread implements HostThreadInterface {
		private WindowOpenedThread(JDialog dlg) {
			super(dlg);
		}

		public boolean getLock() {
			return execThread;
		}

		public void setLock(boolean value) {
			execThread = value;
		}

		/**
		 * The cursor is always stopped in finally, even when initDialog throws.
		 */
		public void runThread() {
			elabCursor.start();
			try {
				initDialog();
			} catch (Exception ex) {
				HostMsg.showError(ex);
			} finally {
				elabCursor.stop();
			}
		}
	}

	/**
	 * Inizializza lista, caricando le informazioni sui dati relativi ai dsipositivi
	 *
	 * @throws Exception
	 */
	private void initDialog() throws Exception {
		// Builds the device list: in the panel view a single placeholder with physical address 0,
		// otherwise the devices of the panel whose type and version match INSERITORI or
		// INTERFACCE.
		java.util.List<Dispositivo> listDispositivi = new ArrayList<Dispositivo>();

		try {
			if (dlgFlag == DLG_CENTRALE) {
                final DeviceDescription recDevice = new DeviceDescription();
				recDevice.setIdCentraleByMe(idCentrale);
				// Physical address 0 makes findDescription use the translated label set below
				// instead of a catalog description, and makes the address column show the panel
				// address from recSetup.
				recDevice.setPhysicalAddress(0);
				recDevice.setDescription(ByMeLang.getInstance().getTranslation("LabParzCentraleByMe"));
				listDispositivi.add(new Dispositivo(recDevice));
				recSetup = new SetupTable().dbSelectById(idCentrale);
			} else {
				byte inst[][] = null;
				switch (dlgFlag) {
				case DLG_INSERITORI:
					inst = INSERITORI;
					break;
				case DLG_INTERFACCE:
					inst = INTERFACCE;
					break;
				}
				if (inst != null) {
					ChannelDescriptionTable tblChannelDescription = new ChannelDescriptionTable();
					java.util.List<DeviceDescription> listDevice = new DeviceDescriptionTableBase().dbSelectByCentrale(idCentrale);
					// Devices are collected per table entry, so one device matching two entries
					// would be listed twice.
					for (int i = 0; i < inst.length; i++) {
                            for (DeviceDescription recDevice : listDevice) {
                                // VERSION_DONT_CARE accepts any version of that type; for example
                                // type 34 is accepted only at version 5.
                                if (recDevice.getDeviceType().intValue() == inst[i][0]
                                    && (inst[i][1] == VERSION_DONT_CARE
                                        || recDevice.getVersion().intValue() == inst[i][1])) {
								Dispositivo dispositivo = null;
								if (dlgFlag == DLG_INSERITORI) {
									int groupIndex = 0;
									java.util.List<ChannelDescriptionRecord> listChannel = tblChannelDescription.dbSelectByIdCentralePhysicalAddressSortGroupIndex(idCentrale, recDevice.getPhysicalAddress());
									// The group index comes from the first channel of the device
									// in query order; a device with no channels gets group 0.
									if (!Utility.isEmpty(listChannel))
										groupIndex = listChannel.get(0).getGroupIndex();
									dispositivo = new Dispositivo(recDevice, groupIndex);
								} else
									dispositivo = new Dispositivo(recDevice);
								listDispositivi.add(dispositivo);
							}
						}
					}
					// Inserters are ordered by group index and then physical address, so devices
					// in the same group sit next to each other.
					if (dlgFlag == DLG_INSERITORI)
						Collections.sort(listDispositivi, new Comparator<Dispositivo>() {
							public int compare(Dispositivo dispositivo1, Dispositivo dispositivo2) {
								int index1 = dispositivo1.getGroupIndex();
								int index2 = dispositivo2.getGroupIndex();
								if (index1 < index2)
									return -1;
								else if (index1 > index2)
									return 1;
								else {
									index1 = dispositivo1.getPhysicalAddress();
									index2 = dispositivo2.getPhysicalAddress();
									if (index1 < index2)
										return -1;
									else if (index1 > index2)
										return 1;
									else
										return 0;
								}
							}
						});
				}
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}

		// Passwords are loaded only when there is at least one device. The combo is filled only
		// outside the panel view and starts with no selection.
		if (!Utility.isEmpty(listDispositivi)) {
			try {
				listPassword = new PasswordTable().dbSelectByCentrale(idCentrale);
				if (!Utility.isEmpty(listPassword) && dlgFlag != DLG_CENTRALE) {
					for (PasswordRecord recPassword : listPassword)
						comboUtenti.addItem(new Utente(recPassword));
					// An index of -1 leaves the combo empty until visualizzaUtenti picks the user
					// that matches the device.
					comboUtenti.setSelectedIndex(-1);
				}
			} catch (Exception ex) {
				HostMsg.showError(ex);
			}

		}

		tableModelDispositivi = new DispositiviTableModel(listDispositivi);
		tableDispositivi.setModel(tableModelDispositivi);

		TableColumnModel columnModel = tableDispositivi.getColumnModel();

		columnModel.getColumn(DispositiviTableModel.COL_INDICE).setPreferredWidth(25);
		columnModel.getColumn(DispositiviTableModel.COL_INDICE).setMinWidth(25);
		columnModel.getColumn(DispositiviTableModel.COL_INDICE).setMaxWidth(25);
		columnModel.getColumn(DispositiviTableModel.COL_GRUPPO).setPreferredWidth(30);
		columnModel.getColumn(DispositiviTableModel.COL_DESCR).setPreferredWidth(220);
		columnModel.getColumn(DispositiviTableModel.COL_ADDR).setPreferredWidth(40);
		// The group column only matters for inserters; removing it from the column model keeps the
		// model index COL_GRUPPO valid for the remaining columns.
		if (dlgFlag != DLG_INSERITORI)
			columnModel.removeColumn(columnModel.getColumn(DispositiviTableModel.COL_GRUPPO));
		tableDispositivi.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableDispositivi));
		tableDispositivi.setDefaultRenderer(String.class, new TextTableCellRenderer(tableDispositivi));

		tableModelParz = new ParzTableModel(panelParzializzazioni.getParzializzazioni());
		tableParz.setModel(tableModelParz);

		columnModel = tableParz.getColumnModel();
		columnModel.getColumn(ParzTableModel.COL_INDICE).setPreferredWidth(25);
		columnModel.getColumn(ParzTableModel.COL_INDICE).setMinWidth(25);
		columnModel.getColumn(ParzTableModel.COL_INDICE).setMaxWidth(25);
		columnModel.getColumn(ParzTableModel.COL_CHECK).setPreferredWidth(35);
		columnModel.getColumn(ParzTableModel.COL_CHECK).setMinWidth(35);
		columnModel.getColumn(ParzTableModel.COL_CHECK).setMaxWidth(35);
		columnModel.getColumn(ParzTableModel.COL_DESCR).setPreferredWidth(255);

		CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableParz);
		tableParz.setDefaultRenderer(Boolean.class, checkRenderer);
		// The check column is edited with the renderer's separate check box so that
		// editing doesn't disturb the one used for painting.
		columnModel.getColumn(ParzTableModel.COL_CHECK).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
		tableParz.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableParz));
		tableParz.setDefaultRenderer(String.class, new TextTableCellRenderer(tableParz));

		if (dlgFlag == DLG_CENTRALE) {
			tableModelUtenti = new UtentiTableModel();
			tableUtenti.setModel(tableModelUtenti);

			columnModel = tableUtenti.getColumnModel();
			columnModel.getColumn(UtentiTableModel.COL_INDICE).setPreferredWidth(25);
			columnModel.getColumn(UtentiTableModel.COL_INDICE).setMinWidth(25);
			columnModel.getColumn(UtentiTableModel.COL_INDICE).setMaxWidth(25);
			columnModel.getColumn(UtentiTableModel.COL_DESCR).setPreferredWidth(255);
			checkRenderer = new CheckTableCellRenderer(tableUtenti);
			tableUtenti.setDefaultRenderer(Boolean.class, checkRenderer);
			tableUtenti.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableUtenti));
			tableUtenti.setDefaultRenderer(String.class, new TextTableCellRenderer(tableUtenti));
		}

		// Selecting the first row by code fires no mouse or key listener, so users and partitions
		// are loaded here explicitly.
		if (tableDispositivi.getRowCount() > 0) {
			tableDispositivi.setRowSelectionInterval(0, 0);
			visualizzaUtenti();
		}
	}

	/**
	 * Azioni da eseguire al rilascio di un tasto da tastiera relativo alla
	 * tabella dei dispositivi
	 *
	 * @param e
	 *            KeyEvent di tipo Key Released
	 */
	void tableDispositivi_keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)
			visualizzaUtenti();
	}

	/**
	 * Azioni da eseguire al rilascio di un tasto del mouse relativo alla
	 * tabella dei dispositivi
	 *
	 * @param e
	 *            MouseEvent di tipo Mouse Released
	 */
	void tableDispositivi_mouseReleased(MouseEvent e) {
		visualizzaUtenti();
	}

	/**
	 * Restituisce il dispositivo selezionato
	 *
	 * @return dispositivo selezionato
	 */
	private Dispositivo getDispositivoSelezionato() {
		int rowDevice = tableDispositivi.getSelectedRow();
		return (rowDevice >= 0 && tableModelDispositivi != null) ? tableModelDispositivi.getDispositivo(rowDevice) : null;
	}

	/**
	 * Restituisce il recor del dispositivo selezionato
	 *
	 * @param dispositivo
	 *            dispositivo selezionato
	 * @return record del dispositivio selezionato
	 */
	private DeviceDescription getDevice(Dispositivo dispositivo) {
		return (dispositivo != null) ? dispositivo.getRecDevice() : null;
	}

	/**
	 * restituisce il primo utente associato al dispositivo
	 *
	 * @param recDevice
	 *            dispositivo relativo all'utente
	 * @return utente associato
	 */
	public SaiArmingUnitRecord getUtente(DeviceDescription recDevice) {
		// Returns the first arming unit whose physical address matches; later matches are ignored,
		// and null comes back when there is none or the device is null.
		SaiArmingUnitRecord recUtente = null;
		if (recDevice != null && listArmingUnit != null) {
			for (SaiArmingUnitRecord recArmingUnit : listArmingUnit)
				if (Utility.isEqual(recDevice.getPhysicalAddress(), recArmingUnit.getPhysicalAddress())) {
					recUtente = recArmingUnit;
					break;
				}
		}
		return recUtente;
	}

	/**
	 * Visualizza utenti associati ad un dispositivo
	 */
	public void visualizzaUtenti() {
		Dispositivo dispositivo = getDispositivoSelezionato();
		DeviceDescription recDevice = getDevice(dispositivo);
		// Inserters and interfaces show the first arming unit with the same physical address,
		// chosen through the combo; the panel instead lists every matching user and selects the
		// first.
		if (dlgFlag != DLG_CENTRALE) {
			SaiArmingUnitRecord recUtente = getUtente(recDevice);
			int utenteSel = -1;
			// With no match, utenteSel stays -1, which clears the combo selection.
			for (int i = 0; i < comboUtenti.getItemCount(); i++)
				if (((Utente) comboUtenti.getItemAt(i)).isEqualUtente(recUtente)) {
					utenteSel = i;
					break;
				}
			comboUtenti.setSelectedIndex(utenteSel);
			// The combo is enabled only when an arming unit exists for the device, because
			// comboUtenti_itemStateChanged has nothing to write to otherwise.
			comboUtenti.setEnabled(edit && recUtente != null);
			// The group index is passed only for inserters, so the group rule in setValueAt
			// applies to them alone.
			visualizzaParzializzazioni(recUtente, (dispositivo != null && dlgFlag == DLG_INSERITORI) ? dispositivo.getGroupIndex() : 0);
		} else if (tableModelUtenti != null && tableModelUtenti.visUtenti(recDevice) > 0) {
			tableUtenti.setRowSelectionInterval(0, 0);
			visualizzaParzializzazioni(0);
		}
	}

	/**
	 * Azioni da eseguire al rilascio di un tasto da tastiera relativo alla
	 * tabella degli utenti
	 *
	 * @param e
	 *            KeyEvent di tipo Key Released
	 */
	void tableUtenti_keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)
			visualizzaParzializzazioni(tableUtenti.getSelectedRow());
	}

	/**
	 * Azioni da eseguire al rilascio di un tasto del mouse relativo alla
	 * tabella degli utenti
	 *
	 * @param e
	 *            MouseEvent di tipo Mouse Released
	 */
	void tableUtenti_mouseReleased(MouseEvent e) {
		visualizzaParzializzazioni(tableUtenti.getSelectedRow());
	}

	/**
	 * Visualizza le parzializzazioni relative alla riga rowUtente
	 *
	 * @param rowUtente
	 *            riga associata alla tabella degli utenti
	 */
	private void visualizzaParzializzazioni(int rowUtente) {
		SaiArmingUnitRecord recArmingUnit = rowUtente >= 0 && tableModelUtenti != null ? tableModelUtenti.getUtente(rowUtente) : null;
		visualizzaParzializzazioni(recArmingUnit, 0);
	}

	/**
	 * Visualizza le parzializzazioni relative all'utente recArmingUnit
	 *
	 * @param recArmingUnit
	 *            utente associato alle parzializzazioni
	 * @param groupIndex
	 *            indice del gruppo del dispositivo
	 */
	private void visualizzaParzializzazioni(SaiArmingUnitRecord recArmingUnit, int groupIndex) {
		try {
			int nParz = 0;
			if (tableModelParz != null)
				nParz = tableModelParz.visParzializzazioni(recArmingUnit, groupIndex);
			boolean abilParz = true;
			// Only in the panel view is the partition table enabled per user; user index 2 keeps a
			// read-only table and disabled total check boxes even in edit mode.
			if (dlgFlag == DLG_CENTRALE && recArmingUnit != null) {
				// l'utente con indice 2 non ha parzializzazioni modificabili
				abilParz = recArmingUnit.getIndiceUtente().intValue() != 2;
				tableParz.setEnabled(edit && abilParz);
			}
			// The total check boxes need edit mode and at least one partition row.
			checkAttivazioneTotale.setEnabled(edit && nParz > 0 && abilParz);
			checkDisattivazioneTotale.setEnabled(edit && nParz > 0 && abilParz);
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * definizione itemStateChanged per il checkbox attivazione totale
	 *
	 * @param e
	 *            ItemEvent
	 */
	void checkAttivazioneTotale_itemStateChanged(ItemEvent e) {
		try {
			// The isEnabled guard keeps programmatic setSelected calls made while loading a user
			// from rewriting the record.
			if (tableModelParz != null && checkAttivazioneTotale.isEnabled()) {
				boolean selected = checkAttivazioneTotale.isSelected();
				boolean existsCheckTrue = tableModelParz.existsCheckTrue();
				// Selecting total activation clears every partition; deselecting it while nothing
				// is checked selects it again, because with no partition checked total activation
				// is the only valid state.
				if (selected && existsCheckTrue)
					tableModelParz.setAllCheck(false);
				else if (!selected && !existsCheckTrue)
					checkAttivazioneTotale.setSelected(true);
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * definizione itemStateChanged per il checkbox disattivazione totale
	 *
	 * @param e
	 *            ItemEvent
	 */
	void checkDisattivazioneTotale_itemStateChanged(ItemEvent e) {
		try {
			if (tableModelParz != null && checkDisattivazioneTotale.isEnabled())
				tableModelParz.setDeactivationValue(checkDisattivazioneTotale.isSelected());
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * definizione itemStateChanged per la comboBox utenti: assegna l'utente
	 * selezionato al dispositivo corrente (solo in modifica)
	 *
	 * @param e
	 *            ItemEvent
	 */
	void comboUtenti_itemStateChanged(ItemEvent e) {
		// Only a SELECTED event is acted on, so the DESELECTED event that comes first on every
		// change does nothing. The arming unit record from listArmingUnit is changed in place, and
		// the caller reads it back through getListModified.
		if (dlgFlag != DLG_CENTRALE && edit && e.getStateChange() == ItemEvent.SELECTED) {
			SaiArmingUnitRecord recUtente = getUtente(getDevice(getDispositivoSelezionato()));
			Utente utente = (Utente) comboUtenti.getSelectedItem();
			if (recUtente != null && utente != null)
				recUtente.setIndiceUtente(utente.getIndiceUtente());
		}
	}

	/**
	 * definizione azioni da fare una volta cliccato buttonOk
	 *
	 * @param e
	 */
	void buttonOk_actionPerformed(ActionEvent e) {
		// Ok counts as confirmation only in edit mode; in view mode the button is hidden and isOk
		// stays false.
		isOk = edit;
		close();
	}

	/**
	 * restituisce il valore del boolean isOk
	 *
	 * @return valore del boolean isOk
	 */
	public boolean isOk() {
		return isOk;
	}

	/**
	 * Restituisce la lista UdC o Ka modificata
	 *
	 * @return Lista modificata
	 */
	public java.util.List<SaiArmingUnitRecord> getListModified() {
		// Returns the list passed to the constructor; combo choices and partition edits have
		// already been written into its records.
		return listArmingUnit;
	}

	/**
	 * gestione dei tasti premuti (F1 non esegue alcuna azione)
	 */
	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1)
			;
	}
}
