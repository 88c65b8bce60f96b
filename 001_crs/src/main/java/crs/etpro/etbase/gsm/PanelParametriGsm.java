/*
 * Edits one communicator record in a master-detail form and drives data transfers between that
 * record and the device. The top fields hold the description, user code and version. A second
 * panel, built for the record's version and swapped whenever the version changes, handles the rest
 * of the record; read, write, import, configure, restore and report calls first make sure it
 * matches the version and then forward to it. Import, configure and restore also walk sibling tabs
 * that initialize looks up by fixed index, asking the user before each group. A static flag shared
 * with the export thread stops a second phone export from starting while one is running.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.core.util.FileUtils;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.etbase.gsm.mobile.ComunicatoreBuilder;
import crs.etpro.etbase.gsm.mobile.ComunicatoreElab;
import crs.etpro.etbase.gsm.mobile.ComunicatoreThread;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.IRecordNumeriTelefono;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.record.VersioniRecord;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.SistemaADomesticaTable;
import crs.etpro.etbase.sistemi.table.SistemaAntintrusioneTable;
import crs.etpro.etbase.sistemi.table.VersioniTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.etbase.sistemi.ui.serial.BusInterfaceSelect;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import org.openide.ErrorManager;

public class PanelParametriGsm extends PanelDbDetail {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JLabel labelDescComunicatore = new JLabel();
	HostTextField textDescComunicatore = new HostTextField();
	JLabel labelCodiceUtente = new JLabel();
	HostTextField textCodiceUtente = new HostTextField();
	JButton buttonCodiceUtente = new JButton();
	JLabel labelVersione = new JLabel();
	JComboBox comboVersione = new JComboBox();
	JButton buttonEspDBSuCellulare = new JButton(); // Esporta DB su cellulare
	JLabel labelSerialDevice = new JLabel();
	JButton buttonSerialDevice = new JButton();
	/**
	 * This field is never placed in the layout. cercaFile uses it to hold the chosen export path,
	 * so the last path chosen becomes the starting file the next time the chooser opens.
	 */
	HostTextField textComunicatoreCellulare = new HostTextField();

	private ComunicatoreElab comunicatoreElab = null;
	/**
	 * Version-specific second panel. It is replaced, never reused, when createPanelGsm2 sees a
	 * different version, so code must always read this field again rather than keep an old
	 * reference.
	 */
	PanelParametriGsm2 panel2Gsm = null;
	/**
	 * Sibling panels are looked up by fixed index in initialize. The ones that later code checks
	 * for null may be absent in some modules; the first three are used without checks.
	 */
	protected PanelDb panelRubrica = null;
	protected PanelDb panelMessaggi = null;
	protected PanelDb panelSms = null;
	private PanelDb panelRele = null;
	private PanelDb panelIngressi = null;
	private PanelDb panelClima = null;
	private PanelDb panelProgramma = null;
	private PanelDb panelSistemiRadio = null;
	private PanelDb panelSistemiADomestica = null;
	private PanelDb panelAntintrusione = null;
	/**
	 * Loaded once with the GSM group on the first initVersione call and then kept as a cache for
	 * all later combo refills.
	 */
	private VersioniTable tableVersioni = null;

	private static final String EXT_CELLULARE = "csv";

	/**
	 * Static starting directory for the export chooser. It is used only when the path field is
	 * empty; when it is null the chooser keeps its default directory.
	 */
	private static String fwdir = null;
	/**
	 * Static, so it is shared by every instance of this panel. It is true while an export thread
	 * holds the lock, and the export button does nothing while it is set.
	 */
	private static boolean execThread = false;

	/**
	 * The base class builds the table through this method, and getDbTable below casts it back to
	 * ComunicatoreTable, so the two must stay in step.
	 */
	protected DbTable createDbTable() {
		return new ComunicatoreTable();
	}

	@Override
	public ComunicatoreTable getDbTable() {
		return (ComunicatoreTable) super.getDbTable();
	}

	public void initialize() {
		// Order matters: the layout is built first, which creates the first, versionless second
		// panel. myjbInit then creates comunicatoreElab, and initPanel configures the shared
		// toolbar. Exceptions are only printed, so a failure can leave the panel partly built.
		panelRubrica = frmModulo.getPanelDb(1);
		panelMessaggi = frmModulo.getPanelDb(2);
		panelSms = frmModulo.getPanelDb(3);
		panelRele = frmModulo.getPanelDb(5);
		panelIngressi = frmModulo.getPanelDb(6);
		panelClima = frmModulo.getPanelDb(10);
		panelProgramma = frmModulo.getPanelDb(11);
		panelSistemiRadio = frmModulo.getPanelDb(13);
		panelSistemiADomestica = frmModulo.getPanelDb(17);
		panelAntintrusione = frmModulo.getPanelDb(28);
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
		// Field labels and hints are translated through GsmLang, while the two action buttons
		// further down use the module's own language object.
		labelDescComunicatore.setText(GsmLang.getInstance().getTranslation(
				"LabDescComunicatore"));
		labelCodiceUtente.setText(GsmLang.getInstance().getTranslation(
				"LabCodiceUtente"));
		labelVersione.setText(GsmLang.getInstance()
				.getTranslation("LabVersione"));
		textDescComunicatore.setToolTipText(GsmLang.getInstance()
				.getTranslation("HintDescComunicatore"));
		textDescComunicatore.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		// The user code can never be typed in directly. enableFields also keeps it disabled, so
		// the dialog opened by buttonCodiceUtente is the only way to change it.
		textCodiceUtente.setEnabled(false);
		textCodiceUtente.setToolTipText(GsmLang.getInstance().getTranslation(
				"HintCodiceUtente"));
		buttonCodiceUtente.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buttonCodiceUtente_actionPerformed(e);
			}
		});
		buttonCodiceUtente.setFocusPainted(false);
		buttonCodiceUtente.setToolTipText(GsmLang.getInstance()
				.getTranslation("HintButtonCodiceUtente"));
		buttonCodiceUtente.setPreferredSize(new Dimension(25, 25));
		buttonCodiceUtente.setMinimumSize(new Dimension(25, 25));
		buttonCodiceUtente.setMaximumSize(new Dimension(25, 25));
		buttonCodiceUtente.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboVersione.setToolTipText(GsmLang.getInstance().getTranslation(
				"HintVersioneComunicatore"));
		// The combo starts disabled. Because its item listener ignores events while disabled,
		// refills in read-only mode do not rebuild the second panel.
		comboVersione.setEnabled(false);
		comboVersione.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboVersione.addItemListener(new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				comboVersione_itemStateChanged(e);
			}
		});

		buttonEspDBSuCellulare.setFocusPainted(false);
		buttonEspDBSuCellulare.setEnabled(true);
		buttonEspDBSuCellulare.setText(frmModulo.getLang().getTranslation(
				"CellExp_ButtonSuCellulare"));
		buttonEspDBSuCellulare.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonEspDBSuCellulare.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buttonEspDBSuCellulare_actionPerformed(e);
			}
		});
		labelSerialDevice.setText("");
		buttonSerialDevice.setFocusPainted(false);
		buttonSerialDevice.setEnabled(true);
		buttonSerialDevice.setText(frmModulo.getLang().getTranslation(
				"TitleBtnInterface"));
		buttonSerialDevice.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonSerialDevice.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buttonSerialDevice_actionPerformed(e);
			}
		});

		this.add(panelDati2, BorderLayout.CENTER);
		panelDati2.add(labelDescComunicatore,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 10), 0, 0));
		panelDati2.add(textDescComunicatore, new GridBagConstraints(1, 0, 1, 1,
				1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(labelCodiceUtente,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(0, 0, 0, 10), 0, 0));
		panelDati2.add(textCodiceUtente, new GridBagConstraints(1, 1, 1, 1,
				1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(buttonCodiceUtente, new GridBagConstraints(2, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 10, 0, 0), 0, 0));
		// The version row is added only when version handling is on. Otherwise the combo exists
		// but is never shown, and every version path in this class skips it.
		if (Utility.gestVersione()) {
			panelDati2.add(labelVersione,
					new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(0, 0, 0, 10), 0, 0));
			panelDati2.add(comboVersione, new GridBagConstraints(1, 2, 1, 1,
					1.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		// Both action buttons sit in column 3, beside rows 0 and 1.
		panelDati2.add(buttonEspDBSuCellulare,
				new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 10, 0, 0), 0, 0));
		panelDati2.add(buttonSerialDevice,
				new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(0, 10, 0, 0), 0, 0));
		// Builds the initial second panel with no version. Later calls replace it at the same grid
		// cell, row 6 across four columns.
		createAndVisPanelGsm2(frmModulo, null);
	}

	private void myjbInit() throws Exception {
		// Needed by the phone export button, which hands its thread to this object.
		comunicatoreElab = new ComunicatoreElab(frmModulo);
		buttonCodiceUtente.setIcon(new ImageIcon(Utility
				.getEtBaseImage("Edit.gif")));

	}

	public Component getFocusComponent() {
		return textDescComunicatore;
	}

	private void initPanel() throws Exception {
		// The list filter searches the descComunicatore column and uses the field label as its
		// caption.
		mainPanel.setFilter(new String[] { "descComunicatore" },
				new String[] { labelDescComunicatore.getText() });

		// Toolbar buttons are switched off and on by index. The print button refers to stampaGsm
		// by name as a string, so that method name and this string must match.
		mainPanel.hasButton(5, false);
		mainPanel.hasButton(6, false);
		mainPanel.hasButton(0, false);
		mainPanel.hasButton(2, false);
		mainPanel.hasButton(1, false);
		mainPanel.hasButton(3, false);
		mainPanel.hasButton(15, true);
		mainPanel.hasButton(12, true);
		mainPanel.hasButton(16, true);

		mainPanel.addToolbarButton("printer.gif", GsmLang.getInstance()
				.getTranslation("Stampa"), this, "stampaGsm", true, -1);
	}

	public IGenericQuery getQuery() {
		// Limits the list to communicators of the module's current device id.
		return getDbTable().getQueryForUI(frmModulo.getIdDispositivo());
	}

	private boolean createPanelGsm2(FrmModulo frmModulo, String versione)
			throws Exception {
		// Returns true only when it built a new panel: either none exists yet, or the requested
		// version differs from the current panel's version. For example, with a current panel for
		// version A, asking for B builds a new panel, and asking for A again returns false and
		// keeps the existing one. With version handling off the version is forced to null.
		if (!Utility.gestVersione())
			versione = null;
		if (panel2Gsm == null
				|| (panel2Gsm != null && !Utility.isEqual(versione,
						panel2Gsm.getCodiceVersione()))) {
			// The module builds the panel from its class name and the version; the new panel then
			// receives the module, this panel and the version.
			panel2Gsm = (PanelParametriGsm2) frmModulo.newObject(this,
					"PanelParametriGsm2", versione);
			panel2Gsm.setParam(frmModulo, this, versione);
			return true;
		}
		return false;
	}

	private boolean createAndVisPanelGsm2(FrmModulo frmModulo, String versione)
			throws Exception {
		// Keeps the old panel reference before createPanelGsm2 overwrites the field, so the old
		// panel can be removed from the layout once the new one is ready. The new panel copies the
		// enabled state of the description field so it matches edit or read-only mode, and it is
		// cleared so that callers can fill it. The return value tells callers whether they must
		// refill it.
		PanelParametriGsm2 salvaPanel2 = panel2Gsm;
		if (createPanelGsm2(frmModulo, versione)) {
			panel2Gsm.initialize();
			panel2Gsm.enableFields(textDescComunicatore.isEnabled());
			panel2Gsm.clearFields();
			if (salvaPanel2 != null)
				panelDati2.remove(salvaPanel2);
			panelDati2.add(panel2Gsm, new GridBagConstraints(0, 6, 4, 2, 1.0,
					4.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 10), 0, 0));
			// Forces the swapped panel to lay out and repaint.
			panelDati2.updateUI();
			return true;
		}
		return false;
	}

	private void initVersione() throws Exception {
		initVersione(null);
	}

	private void initVersione(String codVersione) throws Exception {
		// Fills the combo. If the code matches a version record, only versions of that record's
		// product are listed and there is no blank entry; otherwise a blank VersioniRecord comes
		// first, followed by every GSM version. The index counts entries added, so indVersione
		// points at the match, or stays 0. Example: the code is X of product P and the cache holds
		// Q1, P1, X. The combo becomes P1, X: P1 gets index 0, X gets index 1, and X is selected.
		String codiceProdotto = null;
		int index = 0;
		int indVersione = 0;
		if (tableVersioni == null) {
			tableVersioni = new VersioniTable();
			List list = tableVersioni.dbSelectByGruppo("GSM");
			tableVersioni.setList(list);
		}
		// recuperare il prodotto associato alla versione
		if (codVersione != null && codVersione.trim().length() > 0) {
			VersioniRecord recordVersioni = tableVersioni
					.dbSelectByCodiceVersione(codVersione, "GSM");
			if (recordVersioni != null)
				codiceProdotto = recordVersioni.getCodiceProdotto();
		}
		comboVersione.removeAllItems();
		if (codiceProdotto == null) {
			comboVersione.addItem(new VersioniRecord());
			index++;
		}
		for (VersioniRecord recordVersioni : (List<VersioniRecord>)tableVersioni.getList()) {
			if (codiceProdotto == null
					|| codiceProdotto.compareTo(recordVersioni
							.getCodiceProdotto()) == 0) {
				// This sets the description on the cached record itself, in the module's language,
				// each time the combo is refilled.
				recordVersioni.setDescrizione(frmModulo.getLang());
				comboVersione.addItem(recordVersioni);
				if (codVersione != null
						&& codVersione
								.compareTo(recordVersioni.getCodiceVersione()) == 0)
					indVersione = index;
				index++;
			}
		}
		// Selecting an entry fires the item listener, which rebuilds the second panel only when
		// the combo is enabled.
		comboVersione.setSelectedIndex(indVersione);
	}

	public void selectPanel(IGenericQuery query) throws Exception {
		// Each time the panel is selected, the combo is refilled with the blank entry and every
		// version.
		if (Utility.gestVersione())
			initVersione();
	}

	public void writeFields(IGenericRecord record) throws Exception {
		// With a null record the description and version stay null. The second panel then falls
		// back to a versionless one and receives the null record, and the module gets null for the
		// title, the parameters and all three subsystem versions.
		String desc = null;
		String vers = null;
		ComunicatoreRecord recordCom = (ComunicatoreRecord) record;
		if (record != null) {
			textDescComunicatore.setText(recordCom.getObject()
					.getDescrizione());
			desc = recordCom.getObject().getDescrizione();
			vers = recordCom.getObject().getCodiceVersione();
			textCodiceUtente.setText(recordCom.getObject().getCodiceUtente());
			if (Utility.gestVersione())
				initVersione(recordCom.getObject().getCodiceVersione());
		}
		// The serial device button is enabled only while the record has no unsaved changes, and
		// then only for the record types that enableSerialDevice allows.
		enableSerialDevice(!mainPanel.isModified(), recordCom);
		createAndVisPanelGsm2(frmModulo, vers);
		panel2Gsm.writeFields(recordCom);
		frmModulo.setTitleFrm(desc);
		frmModulo.setParam(recordCom != null ? recordCom.getSerialParam() : null,
				vers);
		// Passes the versions of the radio, home-automation and intrusion subsystems to the module
		// under the keys RAD, AD and AI. A key gets null when that subsystem is missing.
		frmModulo.setCodiceVersione(recordCom != null
				&& recordCom.getSistemaRadioRecord() != null ? recordCom
				.getSistemaRadioRecord().getCodiceVersione() : null,
				"RAD");
		frmModulo.setCodiceVersione(recordCom != null
				&& recordCom.getSistemaADomesticaRecord() != null ? recordCom
				.getSistemaADomesticaRecord().getCodiceVersione() : null,
				"AD");
		frmModulo.setCodiceVersione(recordCom != null
				&& recordCom.getSistemaAntintrusioneRecord() != null ? recordCom
				.getSistemaAntintrusioneRecord().getCodiceVersione() : null,
				"AI");
		gestTabVers(recordCom);
	}

	protected Class getTabClass() {
		return TabParametriGsm.class;
	}

	public void readFields(IGenericRecord record) throws Exception {
		// Mirrors writeFields. The window title follows the edited description at once, and the
		// version is the code of the selected combo entry, or null when nothing is selected.
		ComunicatoreRecord recordCom = (ComunicatoreRecord) record;
		recordCom.getObject().setDescrizione(textDescComunicatore.getText());
		frmModulo.setTitleFrm(recordCom.getObject().getDescrizione());
		recordCom.getObject().setCodiceUtente(textCodiceUtente.getText());
		if (Utility.gestVersione()) {
			VersioniRecord recVersioni = (VersioniRecord) comboVersione.getSelectedItem();
			recordCom.getObject().setCodiceVersione(recVersioni!=null?recVersioni.getCodiceVersione():null);
		}
		panel2Gsm.readFields(recordCom);
	}

	public void afterUpdate(IGenericRecord record) throws Exception {
		panel2Gsm.afterUpdate();
		ComunicatoreRecord recordCom = (ComunicatoreRecord) record;
		// This only runs when both versions are set and the saved version differs from the one the
		// form was opened with. The home-automation and intrusion systems then get their version
		// codes rewritten to follow it.
		if (!Utility.isEqual(recordCom.getObject().getCodiceVersione(),
				frmModulo.getCodiceVersione())
				&& frmModulo.getCodiceVersione() != null
				&& recordCom.getObject().getCodiceVersione() != null) {
			if (recordCom.getSistemaADomesticaRecord() != null) {
				SistemaADomesticaTable tblADomestica = new SistemaADomesticaTable();
				SistemaADomesticaRecord recADomestica = (SistemaADomesticaRecord) tblADomestica
						.dbSelectById(recordCom.getSistemaADomesticaRecord()
								.getIdSistemaADomestica());
				if (recADomestica != null
						&& recADomestica.getCodiceVersione() != null) {
					// replaceFirst treats the old code as a regular expression and replaces only
					// its first occurrence, so a character such as '.' in it matches any
					// character. Example: old G1, new G2, subsystem code G1-AD3 becomes G2-AD3.
					recADomestica.setCodiceVersione(recADomestica
							.getCodiceVersione().replaceFirst(
									frmModulo.getCodiceVersione(),
									recordCom.getObject().getCodiceVersione())); // replace solo del
																	// prodotto
					tblADomestica.dbUpdate(recADomestica);
					recordCom.getSistemaADomesticaRecord().setCodiceVersione(
							recADomestica.getCodiceVersione());
					frmModulo.setCodiceVersione(
							recADomestica.getCodiceVersione(),
							"AD");
					frmModulo.refreshTab("AD");
				}
			}
			if (recordCom.getSistemaAntintrusioneRecord() != null) {
				SistemaAntintrusioneTable tblAI = new SistemaAntintrusioneTable();
				SistemaAntintrusioneRecord recAI = (SistemaAntintrusioneRecord) tblAI
						.dbSelectById(recordCom.getSistemaAntintrusioneRecord()
								.getIdSistemaAntintrusione());
				if (recAI != null && recAI.getCodiceVersione() != null) {
					recAI.setCodiceVersione(recAI.getCodiceVersione()
							.replaceFirst(
									frmModulo.getCodiceVersione(),
									recordCom.getObject().getCodiceVersione())); // replace solo del
																	// prodotto
					tblAI.dbUpdate(recAI);
					recordCom.getSistemaAntintrusioneRecord().setCodiceVersione(
							recAI.getCodiceVersione());
					frmModulo.setCodiceVersione(recAI.getCodiceVersione(),
							"AI");
					frmModulo.refreshTab("AI");
				}
			}
		}
		// Runs on every save, whether or not any version rewrite happened above.
		frmModulo.setParam(recordCom.getSerialParam(), recordCom.getObject()
				.getCodiceVersione());
		gestTabVers(recordCom);
	}

	public void setDefaults() throws Exception {
		// New records start with the user code 1234, the same value ripristinaDefault sends to the
		// device.
		textCodiceUtente.setText("1234");
		if (Utility.gestVersione())
			initVersione();
		panel2Gsm.setDefaults();
	}

	public void enableFields(boolean set) throws Exception {
		// Edit mode and read-only mode are inverse here: the export button and the serial device
		// button can only be active while the fields are read-only.
		textDescComunicatore.setEnabled(set);
		textCodiceUtente.setEnabled(false);
		buttonCodiceUtente.setEnabled(set);
		if (Utility.gestVersione())
			comboVersione.setEnabled(set);
		buttonEspDBSuCellulare.setEnabled(!set); // esporta DB abilitato solo in
							// readonly
		enableSerialDevice(!set, (ComunicatoreRecord) mainPanel
				.getCurrentRecord());
		panel2Gsm.enableFields(set);
	}

	private void enableSerialDevice(boolean set, ComunicatoreRecord recordCom) {
		// Decides in order: no record means off; isVers01913 means off; isVers01942 means on; a
		// radio system means off; home automation or intrusion means on; anything else means off.
		// Because of this order, a 01942 record with a radio system still gets the button.
		if (recordCom == null)
			set = false;
		if (set) {
			if (recordCom.isVers01913()) {
				set = false;
			} else if (recordCom.isVers01942()) {
			} else if (recordCom.existsSistemaRadio()) {
				set = false;
			} else if (recordCom.existsADomestica()
					|| recordCom.existsAntintrusione()) {
			} else {
				set = false;
			}
		}
		buttonSerialDevice.setEnabled(set);
	}

	public void clearFields() throws Exception {
		// The version combo is left as it is; only the text fields and the second panel are
		// cleared.
		textDescComunicatore.setText("");
		textCodiceUtente.setText("");
		panel2Gsm.clearFields();
	}

	/********************** Bottoni ********************************************/

	void buttonCodiceUtente_actionPerformed(ActionEvent e) {
		// The modal dialog blocks until it is closed. A null result leaves the field unchanged.
		String codiceUtente = textCodiceUtente.getText();
		DlgCodiceUtente dlg = new DlgCodiceUtente(frmModulo, codiceUtente);
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
		codiceUtente = dlg.getCodiceUtenteMod();
		if (codiceUtente != null)
			textCodiceUtente.setText(codiceUtente);
	}

	void comboVersione_itemStateChanged(ItemEvent e) {
		try {
			// Reacts only in edit mode, and only to the SELECTED half of each selection change.
			// When the panel is swapped, it is refilled from the stored current record or from
			// defaults, so values typed into the old second panel are not carried over.
			if (comboVersione.isEnabled()
					&& e.getStateChange() == ItemEvent.SELECTED) {
				VersioniRecord recVersioni = (VersioniRecord) comboVersione
						.getSelectedItem();
				String versione = recVersioni!=null?recVersioni.getCodiceVersione():null;
				if (createAndVisPanelGsm2(frmModulo, versione)) {
					ComunicatoreRecord recordCom = (ComunicatoreRecord) mainPanel
							.getCurrentRecord();
					if (recordCom != null)
						panel2Gsm.writeFields(recordCom);
					else
						panel2Gsm.setDefaults();
				}
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/************************* Integrazione **************************************************/

	protected List<? extends IRecordNumeriTelefono> associaPhoneNo(
			List<? extends IRecordNumeriTelefono> listNumeriTelefono,
			int idComunicatore) {
		// Opens the phone number dialog with both the modified and the single-selection options
		// set to true.
		return associaPhoneNo(listNumeriTelefono, true, true, idComunicatore);
	}

	private List<? extends IRecordNumeriTelefono> associaPhoneNo(
			List<? extends IRecordNumeriTelefono> listNumeriTelefono,
			boolean modified, boolean singleSelection, int idComunicatore) {
		DlgAssociaPhoneNo dlg = new DlgAssociaPhoneNo(frmModulo,
				listNumeriTelefono, modified, singleSelection, idComunicatore);
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
		// Reads the checked numbers after the modal dialog closes.
		return dlg.getListNumeriCheck();
	}

	/******************** Importa/Configura/Ripristina default ************************/

	public boolean importaDati(int indice, IGenericRecord record,
			JProgressBar pb, int npb) throws Exception {
		// The progress budget is split in tenths by integer division, and each step advances by
		// that amount; for example, npb 105 gives 10 per step. The communicator itself is always
		// imported first. Phonebook, SMS and messages are imported together after a confirmation,
		// without null checks on their panels. Device panels are skipped when absent, and the
		// subsystem tabs are imported only when visible and confirmed. The method always returns
		// true.
		int ipb = npb / 10;
		importaDatiComunicatore((ComunicatoreRecord) record, frmModulo, pb, ipb);
		int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
				"MsgContinuaImportaDati"), GsmLang.getInstance().getTranslation(
				"TitleMsgConfImportaDati"));
		if (button == JOptionPane.YES_OPTION) {
			frmModulo.selectedTab(panelRubrica.getIndexPanel(), panelRubrica);
			panelRubrica.importaDatiAll(pb, ipb);
			frmModulo.selectedTab(panelSms.getIndexPanel(), panelSms);
			panelSms.importaDatiAll(pb, ipb);
			frmModulo.selectedTab(panelMessaggi.getIndexPanel(), panelMessaggi);
			panelMessaggi.importaDatiAll(pb, ipb);
		}
		button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
				"MsgContinuaImportaDispComunicatore"), GsmLang.getInstance()
				.getTranslation("TitleMsgConfImportaDati"));
		if (button == JOptionPane.YES_OPTION) {
			if (panelRele != null) {
				frmModulo.selectedTab(panelRele.getIndexPanel(), panelRele);
				panelRele.importaDatiAll(pb, ipb);
			}
			if (panelIngressi != null) {
				frmModulo.selectedTab(panelIngressi.getIndexPanel(), panelIngressi);
				panelIngressi.importaDatiAll(pb, ipb);
			}
			if (panelClima != null) {
				frmModulo.selectedTab(panelClima.getIndexPanel(), panelClima);
				panelClima.importaDatiAll(pb, ipb);
			}
			if (panelProgramma != null) {
				frmModulo.selectedTab(panelProgramma.getIndexPanel(),
						panelProgramma);
				panelProgramma.importaDatiAll(pb, ipb);
			}
		}
		// Each subsystem prompt appears only when its tab is visible, so hidden subsystems are
		// skipped without asking.
		if (frmModulo.isTabVisible(panelSistemiRadio)) {
			button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
					"MsgContinuaImportaRadioclima"), GsmLang.getInstance()
					.getTranslation("TitleMsgConfImportaDati"));
			if (button == JOptionPane.YES_OPTION) {
				frmModulo.selectedTab(panelSistemiRadio.getIndexPanel(),
						panelSistemiRadio);
				panelSistemiRadio.importaDatiAll(pb, ipb);
			}
		}
		if (frmModulo.isTabVisible(panelSistemiADomestica)) {
			button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
					"MsgContinuaImportaADomestica"), GsmLang.getInstance()
					.getTranslation("TitleMsgConfImportaDati"));
			if (button == JOptionPane.YES_OPTION) {
				frmModulo.selectedTab(panelSistemiADomestica.getIndexPanel(),
						panelSistemiADomestica);
				panelSistemiADomestica.importaDatiAll(pb, ipb);
			}
		}
		if (frmModulo.isTabVisible(panelAntintrusione)) {
			button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
					"MsgContinuaImportaAntintrusione"), GsmLang.getInstance()
					.getTranslation("TitleMsgConfImportaDati"));
			if (button == JOptionPane.YES_OPTION) {
				frmModulo.selectedTab(panelAntintrusione.getIndexPanel(),
						panelAntintrusione);
				panelAntintrusione.importaDatiAll(pb, ipb);
			}
		}
		return true;
	}

	protected void importaDatiComunicatore(ComunicatoreRecord recComunicatore,
			FrmModulo frmModulo, JProgressBar pb, int npb) throws Exception {
		// Splits its share into quarters: one quarter for reading the user code and three for the
		// second panel. For example, npb 10 gives ipb 2, so the second panel receives 6.
		int ipb = npb / 4;
		// lettura del codice utente dal comunicatore
		GsmMessage message = new GsmMessage((byte) 50, (byte) 51);
		message.add((byte) 48);
		// writeMessage sends the message, and the reply is then read back from the same message
		// object.
		GsmSerial.writeMessage(message);
		recComunicatore.getObject().setCodiceUtente(message.getDatiResponse());
		addpb(pb, ipb);
		// The second panel is switched to the record's version before it imports. This method
		// saves the record only at the end, after every step has succeeded, because exceptions
		// propagate.
		createAndVisPanelGsm2(frmModulo, recComunicatore.getObject()
				.getCodiceVersione());
		panel2Gsm.importaDati(recComunicatore, frmModulo, pb, ipb * 3);
		getDbTable().dbUpdate(recComunicatore);
	}

	public void configura(int indice, IGenericRecord record, JProgressBar pb,
			int npb) throws Exception {
		// Follows the same order, groups, prompts and tenth-sized progress steps as importaDati,
		// but sends data to the device through configuraAll.
		int ipb = npb / 10;
		configuraComunicatore((ComunicatoreRecord) record, frmModulo, pb, ipb);
		int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
				"MsgContinuaConfigura"), GsmLang.getInstance().getTranslation(
				"TitleMsgConfConfigura"));
		if (button == JOptionPane.YES_OPTION) {
			frmModulo.selectedTab(panelRubrica.getIndexPanel(), panelRubrica);
			panelRubrica.configuraAll(pb, ipb);
			frmModulo.selectedTab(panelSms.getIndexPanel(), panelSms);
			panelSms.configuraAll(pb, ipb);
			frmModulo.selectedTab(panelMessaggi.getIndexPanel(), panelMessaggi);
			panelMessaggi.configuraAll(pb, ipb);
		}
		button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
				"MsgContinuaConfiguraDispComunicatore"), GsmLang.getInstance()
				.getTranslation("TitleMsgConfConfigura"));
		if (button == JOptionPane.YES_OPTION) {
			if (panelRele != null) {
				frmModulo.selectedTab(panelRele.getIndexPanel(), panelRele);
				panelRele.configuraAll(pb, ipb);
			}
			if (panelIngressi != null) {
				frmModulo.selectedTab(panelIngressi.getIndexPanel(), panelIngressi);
				panelIngressi.configuraAll(pb, ipb);
			}
			if (panelClima != null) {
				frmModulo.selectedTab(panelClima.getIndexPanel(), panelClima);
				panelClima.configuraAll(pb, ipb);
			}
			if (panelProgramma != null) {
				frmModulo.selectedTab(panelProgramma.getIndexPanel(),
						panelProgramma);
				panelProgramma.configuraAll(pb, ipb);
			}
		}
		if (frmModulo.isTabVisible(panelSistemiRadio)) {
			button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
					"MsgContinuaConfiguraRadioclima"), GsmLang.getInstance()
					.getTranslation("TitleMsgConfConfigura"));
			if (button == JOptionPane.YES_OPTION) {
				frmModulo.selectedTab(panelSistemiRadio.getIndexPanel(),
						panelSistemiRadio);
				panelSistemiRadio.configuraAll(pb, ipb);
			}
		}
		if (frmModulo.isTabVisible(panelSistemiADomestica)) {
			button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
					"MsgContinuaConfiguraADomestica"), GsmLang.getInstance()
					.getTranslation("TitleMsgConfConfigura"));
			if (button == JOptionPane.YES_OPTION) {
				frmModulo.selectedTab(panelSistemiADomestica.getIndexPanel(),
						panelSistemiADomestica);
				panelSistemiADomestica.configuraAll(pb, ipb);
			}
		}
		if (frmModulo.isTabVisible(panelAntintrusione)) {
			button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation(
					"MsgContinuaConfiguraAntintrusione"), GsmLang.getInstance()
					.getTranslation("TitleMsgConfConfigura"));
			if (button == JOptionPane.YES_OPTION) {
				frmModulo.selectedTab(panelAntintrusione.getIndexPanel(), panelAntintrusione);
				panelAntintrusione.configuraAll(pb, ipb);
			}
		}
	}

	public void configuraComunicatore(ComunicatoreRecord recComunicatore,
			FrmModulo frmModulo, JProgressBar pb, int npb) throws Exception {
		// The second panel is aligned to the record's version, then it receives the whole progress
		// share without splitting.
		createAndVisPanelGsm2(frmModulo, recComunicatore.getObject()
				.getCodiceVersione());
		panel2Gsm.configura(recComunicatore, frmModulo, pb, npb);
	}

	// Ripristina impostazioni default centrale
	public void ripristinaDefault(IGenericRecord record, JProgressBar pb, int npb)
			throws Exception {
		// Nine equal steps. The integer remainder is added to the last step so that the bar
		// reaches the full share. Example: npb 100 gives ipb 11 and restopb 1, so the final step
		// adds 12.
		int ipb = npb / 9;
		int restopb = npb - ipb * 9;
		// The restore command carries the default user code 1234.
		GsmMessage message = new GsmMessage((byte) 49);
		message.add((byte) 48);
		message.add("1234");
		GsmSerial.writeMessage(message);
		addpb(pb, ipb);
		createAndVisPanelGsm2(frmModulo, ((ComunicatoreRecord) record).getObject()
				.getCodiceVersione());
		panel2Gsm.ripristinaDefault((ComunicatoreRecord) record, pb, ipb);
		// Rubrica
		frmModulo.selectedTab(panelRubrica.getIndexPanel(), panelRubrica);
		PanelParametriRubrica panelDetailRubrica = (PanelParametriRubrica) panelRubrica
				.getPanelDbDetail();
		// For each table, one message is built per index from 1 to maxRecords, each carrying that
		// index's id, and all are sent as one batch. A maximum of 0 sends nothing.
		int maxRecords = panelDetailRubrica.getMaxRecords();
		if (maxRecords > 0) {
			GsmMessage[] messages = GsmMessage.newMessages(maxRecords,
					(byte) 54);
			for (int i = 0; i < maxRecords; i++) {
				messages[i].add(panelDetailRubrica.getIdFromIndex(i + 1));
			}
			GsmSerial.writeMessage(messages);
		}
		addpb(pb, ipb);
		// Messaggi
		frmModulo.selectedTab(panelMessaggi.getIndexPanel(), panelMessaggi);
		PanelParametriMessaggi panelDetailMessaggi = (PanelParametriMessaggi) panelMessaggi
				.getPanelDbDetail();
		maxRecords = panelDetailMessaggi.getDbTable().getMaxIndexTel();
		if (maxRecords > 0) {
			GsmMessage[] messages = GsmMessage.newMessages(maxRecords,
					(byte) 70);
			for (int i = 0; i < maxRecords; i++) {
				messages[i].add(panelDetailMessaggi.getIdFromIndex(i + 1));
			}
			GsmSerial.writeMessage(messages);
		}
		addpb(pb, ipb);
		// SMS
		frmModulo.selectedTab(panelSms.getIndexPanel(), panelSms);
		PanelParametriSms panelDetailSms = (PanelParametriSms) panelSms
				.getPanelDbDetail();
		maxRecords = panelDetailSms.getMaxRecords();
		if (maxRecords > 0) {
			GsmMessage[] messages = GsmMessage.newMessages(maxRecords,
					(byte) 62);
			for (int i = 0; i < maxRecords; i++) {
				messages[i].add(panelDetailSms.getIdFromIndex(i + 1));
			}
			GsmSerial.writeMessage(messages);
		}
		addpb(pb, ipb);
		// Modifica Testi SMS
		maxRecords = panelDetailSms.getDbTable().getMaxIndexModify();
		if (maxRecords > 0) {
			GsmMessage[] messages = GsmMessage.newMessages(maxRecords,
					(byte) 58);
			for (int i = 0; i < maxRecords; i++) {
				messages[i].add(panelDetailSms.getIdFromIndex(i + 1));
			}
			GsmSerial.writeMessage(messages);
		}
		addpb(pb, ipb);
		// Relè
		if (panelRele != null) {
			frmModulo.selectedTab(panelRele.getIndexPanel(), panelRele);
			PanelDispositiviRele panelDetailRele = (PanelDispositiviRele) panelRele
					.getPanelDbDetail();
			panelDetailRele.ripristinaDefaultRele();
		}
		addpb(pb, ipb);
		// Ingressi
		if (panelIngressi != null) {
			frmModulo.selectedTab(panelIngressi.getIndexPanel(), panelIngressi);
			PanelDispositiviIngressi panelDetailIngressi = (PanelDispositiviIngressi) panelIngressi
					.getPanelDbDetail();
			panelDetailIngressi.ripristinaDefaultIngressi();
		}
		addpb(pb, ipb);
		// Cronotermostati
		if (panelClima != null) {
			frmModulo.selectedTab(panelClima.getIndexPanel(), panelClima);
			PanelDispositiviClima panelDetailClima = (PanelDispositiviClima) panelClima
					.getPanelDbDetail();
			panelDetailClima.ripristinaDefaultCronotermostati();
		}
		addpb(pb, ipb + restopb);
	}

	/********************** Stampa ****************************/

	public void stampaGsm() {
		// Does nothing when no record is current. The modal dialog receives this panel together
		// with the record.
		ComunicatoreRecord recordCom = (ComunicatoreRecord) mainPanel
				.getCurrentRecord();
		if (recordCom != null) {
			DlgReport dlg = new DlgReport(frmModulo, this, recordCom);
			FrmModulo.centerWindow(dlg);
			dlg.setModal(true);
			dlg.setVisible(true);
		}
	}

	@Override
	public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo)
			throws Exception {
		// Labels are registered once and then printed by index: 0 for the description and 1 for
		// the version. Swapping the second panel here also changes the one shown on screen.
		ComunicatoreRecord recComunicatore = (ComunicatoreRecord) record;
		if (recComunicatore != null) {
			print.setLabels(new String[] {
					GsmLang.getInstance().getTranslation(
							"LabDescComunicatore")
							+ ": ",
					GsmLang.getInstance().getTranslation(
							"LabVersione")
							+ ": " });
			print.tab(5);
			print.prlabel(0);
			print.prnl(recComunicatore.getObject().getDescrizione());
			if (Utility.gestVersione()) {
				print.tab(5);
				print.prlabel(1);
				print.prnl(recComunicatore.getObject().getCodiceVersione());
			}
			createAndVisPanelGsm2(frmModulo, recComunicatore.getObject()
					.getCodiceVersione());
			panel2Gsm.report(print, recComunicatore, frmModulo);
			print.nl();
		}
	}

	/********************* Copia Dati ************************/

	public void copiaDati(IGenericRecord record) {
		// The device panels are refreshed only when the dialog reports that the copy succeeded.
		DlgCopiaDispositiviComunicatore dlg = new DlgCopiaDispositiviComunicatore(
				frmModulo, (ComunicatoreRecord) record);
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
		if (dlg.isCopiaOk()) {
			if (panelRele != null)
				panelRele.refreshPanel();
			if (panelIngressi != null)
				panelIngressi.refreshPanel();
			if (panelClima != null)
				panelClima.refreshPanel();
			if (panelProgramma != null)
				panelProgramma.refreshPanel();
		}
	}

	/********************* Stato Dispositivo ************************/

	public void statoDispositivo(IGenericRecord record) {
		// The record argument is not used; the modal dialog only receives the module.
		DlgStatoComunicatore dlg = new DlgStatoComunicatore(frmModulo);
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
	}

	public boolean help() {
		return true;
	}

	/*************** Aggiornamento dati Cellulare ************************/

	private boolean cercaFile(JTextField textFile, String ext, String dir) {
		// Returns true only when the user approves a file. A path already in the text field takes
		// precedence over dir as the starting point. A chosen name with no extension is passed to
		// getFileWithExtenction with ext. Any error is shown and produces false.
		boolean ok = false;
		try {
			FileUtils fileUtils = new FileUtils();
			JFileChooser chooser = new JFileChooser();
			String filename = textFile.getText();
			if (filename != null && filename.trim().length() > 0)
				chooser.setSelectedFile(new File(filename));
			else if (dir != null)
				chooser.setCurrentDirectory(new File(dir));
			chooser.setDialogTitle(frmModulo.getLang().getTranslation(
					"TitleDlgCercaFile"));
			chooser.setApproveButtonText(frmModulo.getLang().getTranslation(
					"Ok"));
			ComunicatoreFileFilter fileFilter = new ComunicatoreFileFilter(
					new String[] { ext }, ext.toUpperCase() + " Files");
			chooser.setFileFilter(fileFilter);
			int returnVal = chooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				filename = chooser.getSelectedFile().getPath();
				if (fileUtils.getExtension(filename) == null)
					filename = fileUtils.getFileWithExtenction(filename, ext);
				textFile.setText(filename);
				ok = true;
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
		return ok;
	}

	private boolean checkFile(String filename, boolean exists, String title)
			throws Exception {
		// With exists set to true, a missing file throws a translated error. With exists set to
		// false, an existing file needs an overwrite confirmation, and anything but Yes returns
		// false. When the file state already matches, the method returns true.
		File file = new File(filename);
		if (exists != file.exists()) {
			if (exists)
				throw new Exception(frmModulo.getLang().getTranslation(
						"MsgNoEsisteFile", new Object[] { filename }));
			else {
				if (HostMsg
						.showConfirm(frmModulo.getLang().getTranslation(
								"MsgConfFileEs", new Object[] { filename }),
								title) != JOptionPane.YES_OPTION)
					return false;
			}
		}
		return true;
	}

	// Esporta il DB del comunicatore su un file csv per il cellulare
	void buttonEspDBSuCellulare_actionPerformed(ActionEvent e) {
		// Nothing happens while an export thread holds the lock. Otherwise the steps are: choose
		// the file, reject an empty path, confirm overwriting an existing file, confirm the export
		// itself, and then start the thread with the second panel's communicator id.
		try {
			if (!execThread && cercaFile(textComunicatoreCellulare, EXT_CELLULARE, fwdir)) {
				String filename = textComunicatoreCellulare.getText();
				if (filename == null || filename.trim().length() <= 0) {
					throw new Exception(frmModulo.getLang().getTranslation(
							"MsgInsFileCellulare"));
				} else {
					String title = frmModulo.getLang().getTranslation(
							"LabSalvaRiprCentrale")
							+ " - " + ((JButton) e.getSource()).getText();
					if (checkFile(filename, false, title)) {
						int button = HostMsg.showConfirm(
								frmModulo.getLang().getTranslation(
										"MsgConfComunicatore",
										new Object[] { filename }), title);
						if (button == JOptionPane.YES_OPTION) {
							comunicatoreElab.elab(new AggCellulareThread(),
									filename, panel2Gsm.getIdComunicatore(),
									title, false);
						}
					}
				}
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	void buttonSerialDevice_actionPerformed(ActionEvent e) {
		// Opens the bus interface dialog for the current communicator; both database errors and
		// other errors go to the platform error manager.
		Comunicatore comunicatore = ((ComunicatoreRecord) mainPanel
				.getCurrentRecord()).getObject();
		BusInterfaceSelect bis = new BusInterfaceSelect();
		try {
			bis.openRelationDialog(comunicatore);
		} catch (SQLException ex) {
			ErrorManager.getDefault().notify(ex);
		} catch (Exception ex) {
			ErrorManager.getDefault().notify(ex);
		}
	}

	/**
	 * Maps each extension to this filter itself. Only the keys matter: they form the set of
	 * accepted extensions and the list shown in the description.
	 */
	class ComunicatoreFileFilter extends FileFilter {

		private Hashtable<String, FileFilter> filters = null;
		private String fullDescription = null;
		private String description = null;

		public ComunicatoreFileFilter(String[] extensions, String description) {
			filters = new Hashtable<String, FileFilter>();
			if (extensions != null) {
				for (int i = 0; i < extensions.length; i++) {
					filters.put(extensions[i], this);
				}
			}
			this.description = description;
		}

		@Override
		public boolean accept(File f) {
			return accept(f, true);
		}

		public boolean acceptOnlyFile(File f) {
			return accept(f, false);
		}

		/**
		 * Directories pass only when dir is true, so that the chooser can still navigate. File
		 * extensions are lower-cased before the lookup, so the keys must be lower case; the key
		 * csv matches DATA.CSV.
		 */
		public boolean accept(File f, boolean dir) {
			if (f != null) {
				if (f.isDirectory()) {
					return dir;
				}
				String extension = getExtension(f);
				if (extension != null && filters.get(extension) != null) {
					return true;
				}
			}
			return false;
		}

		@Override
		public String getDescription() {
			// Built once and then cached. Example: the description CSV Files with the key csv
			// gives CSV Files (.csv).
			if (fullDescription == null) {
				fullDescription = description == null ? "(" : description
						+ " (";
				Enumeration extensions = filters.keys();
				if (extensions != null) {
					fullDescription += "." + (String) extensions.nextElement();
					while (extensions.hasMoreElements()) {
						fullDescription += ", ."
								+ (String) extensions.nextElement();
					}
				}
				fullDescription += ")";
			}
			return fullDescription;
		}

		public String getExtension(File f) {
			if (f != null) {
				return getExtension(f.getName());
			}
			return null;
		}

		public String getExtension(String filename) {
			if (filename != null) {
				// Requires a dot that is neither the first nor the last character. For example,
				// .profile and a. give null, and x.tar.CSV gives csv.
				int i = filename.lastIndexOf('.');
				if (i > 0 && i < filename.length() - 1) {
					return filename.substring(i + 1).toLowerCase();
				}
			}
			return null;
		}
	}

	/************************* classe Thread *****************************************************/

	class AggCellulareThread extends ComunicatoreThread implements
			HostThreadInterface {

		/**
		 * getLock and setLock read and write the static execThread, the same flag the export
		 * button checks before starting a new export.
		 */
		@Override
		public boolean getLock() {
			return execThread;
		}

		public void setLock(boolean value) {
			execThread = value;
		}

		@Override
		public void runByMeThread() throws Exception {
			// idComunicatore, filename and dlgElab are not declared in this class, while frmModulo
			// is the enclosing panel's module. Errors are shown here and not rethrown, so the
			// caller sees a normal completion.
			try {
				ComunicatoreBuilder builder = new ComunicatoreBuilder();
				builder.createComunicatoreCsv(idComunicatore, filename, dlgElab
						.getProgressBar(), frmModulo);
			} catch (Exception e) {
				HostMsg.showError(e);
			}
		}
	}

}
