/*
 * Edits one logic program of a central unit in a Swing detail form: a name, a number, two inputs
 * and two outputs (each a type, a name and a mode), an AND/OR condition between the inputs, and a
 * timing type. writeFields loads the program row and, by central id and program index, its input
 * row, output row and per-weekday time rows. It fills the widgets and keeps copies in
 * myRecProgramInput, myRecProgramOutput and listTime. readFields turns the widgets back into those
 * held records and validates them, and checkEdit then inserts or updates the rows from that state,
 * so readFields must run before checkEdit. Picking a type refills the name list from the group or
 * scenario panel and the mode list with the codes for that type; selectPanel loads recSetup, whose
 * offset getGroupAddress uses.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.tableQuery.LogicProgramQuery;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.ISpecialChars;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.IRecordWeekday;
import crs.etpro.etbase.sistemi.record.LogicProgramInputRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramOutputRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramTimeRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IWeekdayTable;
import crs.etpro.etbase.sistemi.table.LogicProgramInputTable;
import crs.etpro.etbase.sistemi.table.LogicProgramOutputTable;
import crs.etpro.etbase.sistemi.table.LogicProgramTable;
import crs.etpro.etbase.sistemi.table.LogicProgramTable_BYME;
import crs.etpro.etbase.sistemi.table.LogicProgramTimeTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class PanelParametriProgrammi extends PanelDbDetail {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati1 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayoutIng1 = new GridBagLayout();
	GridBagLayout gridBagLayoutIng2 = new GridBagLayout();
	GridBagLayout gridBagLayoutUsc1 = new GridBagLayout();
	GridBagLayout gridBagLayoutUsc2 = new GridBagLayout();
	GridBagLayout gridBagLayoutCond = new GridBagLayout();
	JPanel panelIng1 = new JPanel();
	JPanel panelIng2 = new JPanel();
	JPanel panelUsc1 = new JPanel();
	JPanel panelUsc2 = new JPanel();
	JPanel panelCond = new JPanel();

	TitledBorder titledBorderIng1;
	TitledBorder titledBorderIng2;
	TitledBorder titledBorderUsc1;
	TitledBorder titledBorderUsc2;
	TitledBorder titledBorderCond;

	JLabel labelNome = new JLabel();
	JLabel labelNumero = new JLabel();
	JLabel labelTipoIng1 = new JLabel();
	JLabel labelNomeIng1 = new JLabel();
	JLabel labelModalitaIng1 = new JLabel();
	JLabel labelTipoIng2 = new JLabel();
	JLabel labelNomeIng2 = new JLabel();
	JLabel labelModalitaIng2 = new JLabel();
	JLabel labelTipoUsc1 = new JLabel();
	JLabel labelNomeUsc1 = new JLabel();
	JLabel labelModalitaUsc1 = new JLabel();
	JLabel labelTipoUsc2 = new JLabel();
	JLabel labelNomeUsc2 = new JLabel();
	JLabel labelModalitaUsc2 = new JLabel();
	JLabel labelTemporizzazione = new JLabel();
	JLabel labelAnd = new JLabel();
	JLabel labelOr = new JLabel();
	/**
	 * Never gets text. jbInit places it in column 2 of the first grid row with horizontal weight
	 * 1.0.
	 */
	JLabel labelNoVis1 = new JLabel();

	/**
	 * Program name, capped at 15 characters by myjbInit and checked for special characters in
	 * readFields.
	 */
	HostTextField textNome = new HostTextField();
	/**
	 * Program number; enableFields keeps it disabled, so it only shows the index that writeFields
	 * or setDefaults put there, and readFields parses it back with Integer.parseInt.
	 */
	HostTextField textNumero = new HostTextField();
	/**
	 * Type combos hold four ComboElem items with codes 0 to 3, added in that order by initPanel,
	 * so an item's index equals its TIPO_ code.
	 */
	HostComboBox comboTipoIng1 = new HostComboBox();
	/**
	 * Name combos list groups or scenes for the chosen type; their codes are group or scene
	 * indexes, and code 0 in a group list is the extra "LabAltri" entry that takes a typed
	 * address.
	 */
	HostComboBox comboNomeIng1 = new HostComboBox();
	/**
	 * Mode combos hold the raw input or output type codes stored in the records, refilled by
	 * insModalitaIng and insModalitaUsc for the chosen type.
	 */
	HostComboBox comboModalitaIng1 = new HostComboBox();
	HostComboBox comboTipoIng2 = new HostComboBox();
	HostComboBox comboNomeIng2 = new HostComboBox();
	HostComboBox comboModalitaIng2 = new HostComboBox();
	HostComboBox comboTipoUsc1 = new HostComboBox();
	HostComboBox comboNomeUsc1 = new HostComboBox();
	HostComboBox comboModalitaUsc1 = new HostComboBox();
	HostComboBox comboTipoUsc2 = new HostComboBox();
	HostComboBox comboNomeUsc2 = new HostComboBox();
	HostComboBox comboModalitaUsc2 = new HostComboBox();
	/**
	 * Timing type, codes 0 to 4. Code 0 has no settings; codes 1 to 4 each open a different dialog
	 * from buttonImpostazioni.
	 */
	HostComboBox comboTemporizzazione = new HostComboBox();
	/**
	 * AND and OR boxes exclude each other through their listeners, and readFields turns them into
	 * the input condition 1, 2 or 0.
	 */
	JCheckBox checkAnd = new JCheckBox();
	JCheckBox checkOr = new JCheckBox();
	JButton buttonImpostazioni = new JButton();
	/**
	 * The "..." buttons open the group address dialog; setButtonAltri enables one only when its
	 * type is group and its name is the code-0 entry.
	 */
	JButton buttonAltriIng1 = new JButton();
	JButton buttonAltriIng2 = new JButton();
	JButton buttonAltriUsc1 = new JButton();
	JButton buttonAltriUsc2 = new JButton();

	/**
	 * Hidden, disabled fields that hold each slot's group address as hex text. writeFields fills
	 * them, the "..." dialog changes them, and readFields converts them back with
	 * Utility.hexToInt.
	 */
	JTextField textIndirizzoGruppoIng1 = new JTextField();
	JTextField textIndirizzoGruppoIng2 = new JTextField();
	JTextField textIndirizzoGruppoUsc1 = new JTextField();
	JTextField textIndirizzoGruppoUsc2 = new JTextField();
	/**
	 * Hidden fields for the timer length in hours and minutes. readFields reads them back through
	 * leggiCampoInt, so the timer dialog must update them for its values to reach the output row.
	 */
	JTextField textTemporizzatorehh = new JTextField();
	JTextField textTemporizzatoremm = new JTextField();

	/**
	 * Codes of the type combos and of the values returned by getInputTypeFilter and
	 * getOutputTypeFilter; -1 from those methods means no known type.
	 */
	private static final int TIPO_GRUPPO = 0;
	private static final int TIPO_SCENARI = 1;
	private static final int TIPO_SAI = 2;
	private static final int TIPO_NESSUNO = 3;
	/**
	 * Number of type items that initPanel adds (codes 0 to 3).
	 */
	private static final int TIPO_MAX_VALUE = 4;

	/**
	 * Mark whether a call concerns an input or an output slot, passed to updateNomi, insNomi and
	 * getGroupAddress.
	 */
	private static final int INGRESSO = 1;
	private static final int USCITA = 2;

	private static final int ZONA_31 = 31;

	/**
	 * insNomi lists only groups whose index lies in 80 to 480 or in 32 to 39, both bounds
	 * inclusive.
	 */
	private static final int GROUP_INDEX1_MIN = 80;
	private static final int GROUP_INDEX1_MAX = 480;
	private static final int GROUP_INDEX2_MIN = 32;
	private static final int GROUP_INDEX2_MAX = 39;

	/**
	 * Item stored in every combo of the form: codice is the value written to the records,
	 * descrizione is what the combo shows through toString, and global is the scene flag that
	 * getGroupAddress reads for scenarios.
	 */
	private class ComboElem {
		private int codice;
		private String descrizione;
		private int global;

		/**
		 * Label taken from the translation table under the key plus the code, e.g. key
		 * "LabTypeFilter" with code 2 looks up "LabTypeFilter2".
		 */
		private ComboElem(int codice, String translationKey) {
			this(codice, translationKey, null);
		}

		/**
		 * With a null key the given text is used as the label as is; global becomes 0.
		 */
		private ComboElem(int codice, String translationKey, String descr) {
			this(codice, translationKey, descr, 0);
		}

		/**
		 * A non-null key always wins over descr. A null key with a null descr gives a null label.
		 */
		private ComboElem(int codice, String translationKey, String descr, int global) {
			this.codice = codice;
			if (translationKey != null)
				descrizione = ByMeLang.getInstance().getTranslation(translationKey + codice);
			else
				descrizione = descr;
			this.global = global;
		}

		/**
		 * JComboBox draws items with toString, so this is the text the user sees.
		 */
		public String toString() {
			return descrizione;
		}

		public int getCodice() {
			return codice;
		}

		public int getGlobal() {
			return global;
		}

	}

	// Riferimenti di comodo
	private PanelDb panelGenerale = null;
	/**
	 * Sibling panels of the same module, taken in initialize from indexes 0, 1 and 2. The general
	 * panel supplies the current central record, and the other two supply the group and scene
	 * lists used by insNomi.
	 */
	private PanelDb panelGruppi = null;
	private PanelDb panelScenari = null;

	/**
	 * Tables for the setup row and the dependent input, output, time and channel rows of a
	 * program.
	 */
	private SetupTable tblSetup = new SetupTable();
	private LogicProgramInputTable tblLogicProgramInput = new LogicProgramInputTable();
	private LogicProgramOutputTable tblLogicProgramOutput = new LogicProgramOutputTable();
	private LogicProgramTimeTable tblLogicProgramTime = new LogicProgramTimeTable();
	private ChannelDescriptionTable tblChannelDescription = new ChannelDescriptionTable();

	/**
	 * Template filled by setDefaults for a new program; the record actually saved arrives as the
	 * argument of readFields and checkEdit.
	 */
	private LogicProgramRecord myRecProgram = new LogicProgramRecord();
	/**
	 * Working copies shared between writeFields, readFields, checkEdit and the timer dialog;
	 * checkEdit copies them field by field into the rows it writes.
	 */
	private LogicProgramInputRecord myRecProgramInput = new LogicProgramInputRecord();
	private LogicProgramOutputRecord myRecProgramOutput = new LogicProgramOutputRecord();
	/**
	 * Setup of the current central, loaded in selectPanel; null until then, and getGroupAddress
	 * then uses offset 0.
	 */
	private SetupRecord recSetup = null;
	/**
	 * Time rows of the current program, completed to one per weekday by checkWeekday. writeFields
	 * and the weekly dialog replace it, and checkEdit saves it with updateList.
	 */
	private List<LogicProgramTimeRecord> listTime = new ArrayList<LogicProgramTimeRecord>();

	/**
	 * The form works on the BYME program table; myDbTable casts it to LogicProgramTable to reach
	 * getQueryForUI, dbSelectFreeIndex and the special-character table.
	 */
	protected DbTable createDbTable() {
		return new LogicProgramTable_BYME();
	}

	private LogicProgramTable myDbTable() {
		return (LogicProgramTable) getDbTable();
	}

	/**
	 * The sibling panels must be fetched before anything calls insNomi or getQuery. An exception
	 * while building is printed and swallowed, so a failure leaves a partly built panel rather
	 * than stopping the module.
	 */
	public void initialize() {
		panelGenerale = frmModulo.getPanelDb(0);
		panelGruppi = frmModulo.getPanelDb(1);
		panelScenari = frmModulo.getPanelDb(2);
		try {
			jbInit();
			myjbInit();
			initPanel();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the widgets. Every editable control passes key presses to panelDetail_keyPressed. The
	 * type, name, check and timing controls also get item listeners, and each shared handler gets
	 * the slot's own combos and button as arguments so one method serves all slots.
	 */
	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.setSize(new Dimension(400, 250));
		panelDati1.setLayout(gridBagLayout1);
		panelIng1.setLayout(gridBagLayoutIng1);
		panelIng2.setLayout(gridBagLayoutIng2);
		panelUsc1.setLayout(gridBagLayoutUsc1);
		panelUsc2.setLayout(gridBagLayoutUsc2);
		panelCond.setLayout(gridBagLayoutCond);
		labelNome.setText(ByMeLang.getInstance().getTranslation("LabNomeProgramma"));
		labelNumero.setText(ByMeLang.getInstance().getTranslation("LabNumeroProgramma"));
		textNome.setToolTipText(ByMeLang.getInstance().getTranslation("HintNomeProgramma"));
		textNome.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		textNumero.setToolTipText(ByMeLang.getInstance().getTranslation("HintNumeroProgramma"));
		textNumero.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		labelTipoIng1.setText(ByMeLang.getInstance().getTranslation("LabTipo"));
		labelTipoIng2.setText(ByMeLang.getInstance().getTranslation("LabTipo"));
		labelTipoUsc1.setText(ByMeLang.getInstance().getTranslation("LabTipo"));
		labelTipoUsc2.setText(ByMeLang.getInstance().getTranslation("LabTipo"));
		labelNomeIng1.setText(ByMeLang.getInstance().getTranslation("LabNome"));
		labelNomeIng2.setText(ByMeLang.getInstance().getTranslation("LabNome"));
		labelNomeUsc1.setText(ByMeLang.getInstance().getTranslation("LabNome"));
		labelNomeUsc2.setText(ByMeLang.getInstance().getTranslation("LabNome"));
		labelModalitaIng1.setText(ByMeLang.getInstance().getTranslation("LabModalita"));
		labelModalitaIng2.setText(ByMeLang.getInstance().getTranslation("LabModalita"));
		labelModalitaUsc1.setText(ByMeLang.getInstance().getTranslation("LabModalita"));
		labelModalitaUsc2.setText(ByMeLang.getInstance().getTranslation("LabModalita"));
		labelTemporizzazione.setText(ByMeLang.getInstance().getTranslation("LabTemporizzazione"));
		labelAnd.setText(ByMeLang.getInstance().getTranslation("LabAnd"));
		labelOr.setText(ByMeLang.getInstance().getTranslation("LabOr"));
		comboTipoIng1.setToolTipText(ByMeLang.getInstance().getTranslation("HintTipoIngresso", new Object[] { "1" }));
		comboTipoIng1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		// Passes the first input's name and mode combos and "..." button, so the shared handler
		// refills this slot only.
		comboTipoIng1.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboTipoIng_itemStateChanged(e, comboTipoIng1, comboNomeIng1, comboModalitaIng1, buttonAltriIng1);
			}
		});
		comboTipoIng2.setToolTipText(ByMeLang.getInstance().getTranslation("HintTipoIngresso", new Object[] { "2" }));
		comboTipoIng2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboTipoIng2.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboTipoIng_itemStateChanged(e, comboTipoIng2, comboNomeIng2, comboModalitaIng2, buttonAltriIng2);
			}
		});
		comboNomeIng1.setToolTipText(ByMeLang.getInstance().getTranslation("HintNomeIngresso", new Object[] { "1" }));
		comboNomeIng1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboNomeIng1.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboNome_itemStateChanged(e, comboTipoIng1, comboNomeIng1, buttonAltriIng1);
			}
		});
		comboNomeIng2.setToolTipText(ByMeLang.getInstance().getTranslation("HintNomeIngresso", new Object[] { "2" }));
		comboNomeIng2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboNomeIng2.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboNome_itemStateChanged(e, comboTipoIng2, comboNomeIng2, buttonAltriIng2);
			}
		});
		comboModalitaIng1.setToolTipText(ByMeLang.getInstance().getTranslation("HintModalitaIngresso", new Object[] { "1" }));
		comboModalitaIng1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboModalitaIng2.setToolTipText(ByMeLang.getInstance().getTranslation("HintModalitaIngresso", new Object[] { "2" }));
		comboModalitaIng2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboTipoUsc1.setToolTipText(ByMeLang.getInstance().getTranslation("HintTipoUscita", new Object[] { "1" }));
		comboTipoUsc1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboTipoUsc1.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboTipoUsc_itemStateChanged(e, comboTipoUsc1, comboNomeUsc1, comboModalitaUsc1, buttonAltriUsc1);
			}
		});
		comboTipoUsc2.setToolTipText(ByMeLang.getInstance().getTranslation("HintTipoUscita", new Object[] { "2" }));
		comboTipoUsc2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboTipoUsc2.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboTipoUsc_itemStateChanged(e, comboTipoUsc2, comboNomeUsc2, comboModalitaUsc2, buttonAltriUsc2);
			}
		});
		comboNomeUsc1.setToolTipText(ByMeLang.getInstance().getTranslation("HintNomeUscita", new Object[] { "1" }));
		comboNomeUsc1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboNomeUsc1.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboNome_itemStateChanged(e, comboTipoUsc1, comboNomeUsc1, buttonAltriUsc1);
			}
		});
		comboNomeUsc2.setToolTipText(ByMeLang.getInstance().getTranslation("HintNomeUscita", new Object[] { "2" }));
		comboNomeUsc2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboNomeUsc2.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboNome_itemStateChanged(e, comboTipoUsc2, comboNomeUsc2, buttonAltriUsc2);
			}
		});
		comboModalitaUsc1.setToolTipText(ByMeLang.getInstance().getTranslation("HintModalitaUscita", new Object[] { "1" }));
		comboModalitaUsc1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboModalitaUsc2.setToolTipText(ByMeLang.getInstance().getTranslation("HintModalitaUscita", new Object[] { "2" }));
		comboModalitaUsc2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		// Fixed 23x23 size on every side so the grid cannot stretch the button.
		buttonAltriIng1.setMaximumSize(new Dimension(23, 23));
		buttonAltriIng1.setMinimumSize(new Dimension(23, 23));
		buttonAltriIng1.setPreferredSize(new Dimension(23, 23));
		buttonAltriIng1.setText("...");
		buttonAltriIng1.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonIndirizzoGruppo"));
		buttonAltriIng1.setFocusPainted(false);
		// The dialog reads from and writes to this slot's hidden address field.
		buttonAltriIng1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAltri_actionPerformed(e, textIndirizzoGruppoIng1);
			}
		});
		buttonAltriIng1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonAltriIng2.setMaximumSize(new Dimension(23, 23));
		buttonAltriIng2.setMinimumSize(new Dimension(23, 23));
		buttonAltriIng2.setPreferredSize(new Dimension(23, 23));
		buttonAltriIng2.setText("...");
		buttonAltriIng2.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonIndirizzoGruppo"));
		buttonAltriIng2.setFocusPainted(false);
		buttonAltriIng2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAltri_actionPerformed(e, textIndirizzoGruppoIng2);
			}
		});
		buttonAltriIng2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonAltriUsc1.setMaximumSize(new Dimension(23, 23));
		buttonAltriUsc1.setMinimumSize(new Dimension(23, 23));
		buttonAltriUsc1.setPreferredSize(new Dimension(23, 23));
		buttonAltriUsc1.setText("...");
		buttonAltriUsc1.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonIndirizzoGruppo"));
		buttonAltriUsc1.setFocusPainted(false);
		buttonAltriUsc1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAltri_actionPerformed(e, textIndirizzoGruppoUsc1);
			}
		});
		buttonAltriUsc1.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonAltriUsc2.setMaximumSize(new Dimension(23, 23));
		buttonAltriUsc2.setMinimumSize(new Dimension(23, 23));
		buttonAltriUsc2.setPreferredSize(new Dimension(23, 23));
		buttonAltriUsc2.setText("...");
		buttonAltriUsc2.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonIndirizzoGruppo"));
		buttonAltriUsc2.setFocusPainted(false);
		buttonAltriUsc2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAltri_actionPerformed(e, textIndirizzoGruppoUsc2);
			}
		});
		buttonAltriUsc2.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		// Address fields are never shown or edited directly; they only carry the hex text between
		// writeFields, the "..." dialog and readFields.
		textIndirizzoGruppoIng1.setEnabled(false);
		textIndirizzoGruppoIng1.setVisible(false);
		textIndirizzoGruppoIng2.setEnabled(false);
		textIndirizzoGruppoIng2.setVisible(false);
		textIndirizzoGruppoUsc1.setEnabled(false);
		textIndirizzoGruppoUsc1.setVisible(false);
		textIndirizzoGruppoUsc2.setEnabled(false);
		textIndirizzoGruppoUsc2.setVisible(false);
		// Blank text, with the caption given by labelAnd in the next grid column.
		checkAnd.setText("   ");
		checkAnd.setToolTipText(ByMeLang.getInstance().getTranslation("HintCondizioneAnd"));
		checkAnd.setFocusPainted(false);
		checkAnd.setHorizontalTextPosition(SwingConstants.LEFT);
		checkAnd.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		checkAnd.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				checkAnd_itemStateChanged(e);
			}
		});
		checkOr.setText("   ");
		checkOr.setToolTipText(ByMeLang.getInstance().getTranslation("HintCondizioneOr"));
		checkOr.setFocusPainted(false);
		checkOr.setHorizontalTextPosition(SwingConstants.LEFT);
		checkOr.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		checkOr.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				checkOr_itemStateChanged(e);
			}
		});
		// The timer fields stay hidden; only the timer dialog changes their values.
		textTemporizzatorehh.setEnabled(false);
		textTemporizzatorehh.setVisible(false);
		textTemporizzatoremm.setEnabled(false);
		textTemporizzatoremm.setVisible(false);
		comboTemporizzazione.setToolTipText(ByMeLang.getInstance().getTranslation("HintTemporizzazione"));
		comboTemporizzazione.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		comboTemporizzazione.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboTemporizzazione_itemStateChanged(e);
			}
		});
		buttonImpostazioni.setFocusPainted(false);
		buttonImpostazioni.setText(ByMeLang.getInstance().getTranslation("ButtonImpostazioni"));
		buttonImpostazioni.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonImpostazioni.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonImpostazioni_actionPerformed(e);
			}
		});
		titledBorderIng1 = new TitledBorder(ByMeLang.getInstance().getTranslation("LabIngresso1"));
		titledBorderIng2 = new TitledBorder(ByMeLang.getInstance().getTranslation("LabIngresso2"));
		titledBorderUsc1 = new TitledBorder(ByMeLang.getInstance().getTranslation("LabUscita1"));
		titledBorderUsc2 = new TitledBorder(ByMeLang.getInstance().getTranslation("LabUscita2"));
		titledBorderCond = new TitledBorder(ByMeLang.getInstance().getTranslation("LabCondizione"));
		panelIng1.setBorder(titledBorderIng1);
		panelIng2.setBorder(titledBorderIng2);
		panelUsc1.setBorder(titledBorderUsc1);
		panelUsc2.setBorder(titledBorderUsc2);
		panelCond.setBorder(titledBorderCond);
		this.add(panelDati1, java.awt.BorderLayout.CENTER);
		// Each input and output panel has three rows: type, name with the "..." button in column
		// 2, and mode.
		panelIng1.add(labelTipoIng1, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelIng1.add(comboTipoIng1, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelIng1.add(labelNomeIng1, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelIng1.add(comboNomeIng1, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelIng1.add(buttonAltriIng1, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		panelIng1.add(labelModalitaIng1, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelIng1.add(comboModalitaIng1, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelIng2.add(labelTipoIng2, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelIng2.add(comboTipoIng2, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelIng2.add(labelNomeIng2, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelIng2.add(comboNomeIng2, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelIng2.add(buttonAltriIng2, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		panelIng2.add(labelModalitaIng2, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelIng2.add(comboModalitaIng2, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelUsc1.add(labelTipoUsc1, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelUsc1.add(comboTipoUsc1, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelUsc1.add(labelNomeUsc1, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelUsc1.add(comboNomeUsc1, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelUsc1.add(buttonAltriUsc1, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		panelUsc1.add(labelModalitaUsc1, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelUsc1.add(comboModalitaUsc1, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelUsc2.add(labelTipoUsc2, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelUsc2.add(comboTipoUsc2, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelUsc2.add(labelNomeUsc2, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelUsc2.add(comboNomeUsc2, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelUsc2.add(buttonAltriUsc2, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		panelUsc2.add(labelModalitaUsc2, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelUsc2.add(comboModalitaUsc2, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelCond.add(labelAnd, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelCond.add(checkAnd, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0,
		    GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		panelCond.add(labelOr, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelCond.add(checkOr, new GridBagConstraints(1, 1, 1, 1, 0.0, 1.0,
		    GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		// Main grid: row 0 holds name and number, row 1 the two inputs and the condition box, row
		// 2 the two outputs, and row 3 the timing combo and the settings button.
		panelDati1.add(labelNome, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati1.add(textNome, new GridBagConstraints(1, 0, 2, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelDati1.add(labelNumero, new GridBagConstraints(3, 0, 1, 1, 0.0, 1.0,
		    GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		panelDati1.add(textNumero, new GridBagConstraints(4, 0, 1, 1, 0.3, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelDati1.add(panelIng1, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
		    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panelDati1.add(panelIng2, new GridBagConstraints(2, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
		    GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
		panelDati1.add(panelCond, new GridBagConstraints(4, 1, 1, 1, 0.3, 1.0, GridBagConstraints.CENTER,
		    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panelDati1.add(panelUsc1, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
		    GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panelDati1.add(panelUsc2, new GridBagConstraints(2, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
		    GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
		panelDati1.add(labelTemporizzazione, new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati1.add(comboTemporizzazione, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
		panelDati1.add(buttonImpostazioni, new GridBagConstraints(2, 3, 2, 1, 1.0, 1.0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 15), 0, 0));
		panelDati1.add(labelNoVis1, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
		    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Length cap applied to the name field after the standard build.
	 */
	private void myjbInit() throws Exception {
		textNome.setMaxLength(15);
	}

	public Component getFocusComponent() {
		return textNome;
	}

	/**
	 * Turns off mainPanel buttons 11, 13 and 14 and starts with every field disabled. Then it adds
	 * the fixed items: timing codes 0 to 4 and type codes 0 to 3 in index order, which
	 * selectedComboIndex relies on when it selects a type by code.
	 */
	protected void initPanel() throws Exception {
		mainPanel.setRecordBarraStato(true);
		mainPanel.hasButton(11, false);
		mainPanel.hasButton(13, false);
		mainPanel.hasButton(14, false);
		enableFields(false);
		for (int i = 0; i < 5; i++)
			comboTemporizzazione.addItem(new ComboElem(i, "LabTimeType"));
		for (int i = 0; i < TIPO_MAX_VALUE; i++) {
			comboTipoIng1.addItem(new ComboElem(i, "LabTypeFilter"));
			comboTipoIng2.addItem(new ComboElem(i, "LabTypeFilter"));
			comboTipoUsc1.addItem(new ComboElem(i, "LabTypeFilter"));
			comboTipoUsc2.addItem(new ComboElem(i, "LabTypeFilter"));
		}
	}

	/**
	 * The query is scoped to the central selected in the general panel, or to id -1 when none is
	 * selected.
	 */
	public IGenericQuery getQuery() {
		ByMeCentraleRecord recCentrale = (ByMeCentraleRecord) panelGenerale.getCurrentRecord();
		return myDbTable().getQueryForUI(recCentrale != null ? recCentrale.getIdCentraleByMe().intValue() : -1);
	}

	/**
	 * A null query means no central is selected, which is reported by throwing a translated
	 * message. Otherwise the central's setup row is loaded for later address calculations.
	 */
	public void selectPanel(IGenericQuery query) throws Exception {
		if (query == null)
			throw new Exception(ByMeLang.getInstance().getTranslation("MsgNoSpecCentraleByMe"));
		recSetup = tblSetup.dbSelectById(((LogicProgramQuery) query).getIdCentraleByMe());
	}

	/**
	 * Refreshes all four name lists before editing so groups or scenes changed in the sibling
	 * panels show up. updateNomi keeps each current choice by code where it still exists.
	 */
	public void startEditRecord() throws Exception {
		updateNomi(INGRESSO, comboTipoIng1, comboNomeIng1);
		updateNomi(INGRESSO, comboTipoIng2, comboNomeIng2);
		updateNomi(USCITA, comboTipoUsc1, comboNomeUsc1);
		updateNomi(USCITA, comboTipoUsc2, comboNomeUsc2);

	}

	/**
	 * Acts only for group or scenario types; a missing type selection counts as TIPO_NESSUNO. The
	 * selected name is read before insNomi empties the list and then looked up again by code, so a
	 * name removed meanwhile leaves the combo with nothing selected (index -1).
	 */
	private void updateNomi(int flagIngUsc, JComboBox comboTipo, JComboBox comboNome) throws Exception {
		if (comboTipo != null && comboNome != null) {
			ComboElem comboElem = (ComboElem) comboTipo.getSelectedItem();
			int tipo = comboElem != null ? comboElem.getCodice() : TIPO_NESSUNO;
			if (tipo == TIPO_GRUPPO || tipo == TIPO_SCENARI) {
				comboElem = (ComboElem) comboNome.getSelectedItem();
				insNomi(flagIngUsc, comboNome, tipo);
				selectedComboElem(comboNome, comboElem != null ? comboElem.getCodice() : -1);
			}
		}
	}

	/**
	 * Loads a program into the form. listTime is emptied first, so if the timing combo's listener
	 * fires while the type is being set, it finds no rows to reset. A null record only empties the
	 * time list and leaves the widgets as they are.
	 */
	public void writeFields(IGenericRecord record) throws Exception {
		clear(listTime);
		if (record != null) {
			LogicProgramRecord recProgram = (LogicProgramRecord) record;
			textNome.setText(recProgram.getProgramName());
			textNumero.setText(String.valueOf(recProgram.getProgramIndex()));
			selectedComboIndex(comboTemporizzazione, recProgram.getTimeType());
			// Input and output rows are looked up by central id and program index; a missing row
			// makes the write methods fall back to defaults.
			LogicProgramInputRecord recProgramInput = tblLogicProgramInput.dbSelectByProgram(recProgram
					.getIdCentraleByMe(), recProgram.getProgramIndex());
			writeProgramInput(recProgramInput);
			LogicProgramOutputRecord recProgramOutput = tblLogicProgramOutput.dbSelectByProgram(
			    recProgram.getIdCentraleByMe(), recProgram.getProgramIndex());
			writeProgramOutput(recProgramOutput);
			// The loaded list replaces the held one, and checkWeekday then adds a new row for any
			// weekday from 1 to 7 that has none.
			listTime = tblLogicProgramTime.dbSelectByProgram(recProgram.getIdCentraleByMe(), recProgram.getProgramIndex());
			checkWeekday((List) listTime, tblLogicProgramTime, recProgram);
		}
	}

	/**
	 * Copies the row, or default values when there is none, into the held input record. Then it
	 * derives each slot's type from its mode code and fills type, name and mode in that order,
	 * because the name and mode lists depend on the type. E.g. input1Type 7 gives TIPO_SAI, the
	 * mode list becomes codes 6 to 10 and 7 is selected.
	 */
	private void writeProgramInput(LogicProgramInputRecord record) throws Exception {
		if (record != null)
			RecordUtility.copy(record, myRecProgramInput);
		else
			myRecProgramInput.setDefault();
		int tipo = getInputTypeFilter(myRecProgramInput.getInput1Type());
		// Selecting the type can fire the type listener, which refills the lists and clears the
		// name. The explicit calls that follow rebuild the lists and then apply the stored values,
		// so the result does not depend on whether the listener ran.
		selectedComboIndex(comboTipoIng1, tipo);
		insNomi(INGRESSO, comboNomeIng1, tipo);
		selectedComboElem(comboNomeIng1, myRecProgramInput.getInput1GroupIndex());
		// The hidden address is reset each time and filled only for a group slot whose index is 0,
		// the "LabAltri" entry whose address is stored as is; e.g. address 255 becomes the hex
		// text from Utility.intToHex(255).
		textIndirizzoGruppoIng1.setText("");
		if (tipo == TIPO_GRUPPO && myRecProgramInput.getInput1GroupIndex().intValue() == 0)
			textIndirizzoGruppoIng1.setText(Utility.intToHex(myRecProgramInput.getInput1GroupAddress()));
		insModalitaIng(comboModalitaIng1, tipo);
		selectedComboElem(comboModalitaIng1, myRecProgramInput.getInput1Type());
		// Same steps for the second input slot.
		tipo = getInputTypeFilter(myRecProgramInput.getInput2Type());
		selectedComboIndex(comboTipoIng2, tipo);
		insNomi(INGRESSO, comboNomeIng2, tipo);
		selectedComboElem(comboNomeIng2, myRecProgramInput.getInput2GroupIndex());
		textIndirizzoGruppoIng2.setText("");
		if (tipo == TIPO_GRUPPO && myRecProgramInput.getInput2GroupIndex().intValue() == 0)
			textIndirizzoGruppoIng2.setText(Utility.intToHex(myRecProgramInput.getInput2GroupAddress()));
		insModalitaIng(comboModalitaIng2, tipo);
		selectedComboElem(comboModalitaIng2, myRecProgramInput.getInput2Type());
		// Condizione: 1 = AND, 2 = OR
		checkAnd.setSelected(myRecProgramInput.getInputCondition().intValue() == 1);
		checkOr.setSelected(myRecProgramInput.getInputCondition().intValue() == 2);

	}

	/**
	 * Fills the output slots the same way as writeProgramInput, using the output type mapping and
	 * mode lists, and then copies the timer hours and minutes into the hidden fields that
	 * readFields reads back.
	 */
	private void writeProgramOutput(LogicProgramOutputRecord record) throws Exception {
		if (record != null)
			RecordUtility.copy(record, myRecProgramOutput);
		else
			myRecProgramOutput.setDefault();
		int tipo = getOutputTypeFilter(myRecProgramOutput.getOutput1Type());
		selectedComboIndex(comboTipoUsc1, tipo);
		insNomi(USCITA, comboNomeUsc1, tipo);
		selectedComboElem(comboNomeUsc1, myRecProgramOutput.getOutput1GroupIndex());
		textIndirizzoGruppoUsc1.setText("");
		if (tipo == TIPO_GRUPPO && myRecProgramOutput.getOutput1GroupIndex().intValue() == 0)
			textIndirizzoGruppoUsc1.setText(Utility.intToHex(myRecProgramOutput.getOutput1GroupAddress()));
		insModalitaUsc(comboModalitaUsc1, tipo);
		selectedComboElem(comboModalitaUsc1, myRecProgramOutput.getOutput1Type());
		// Same steps for the second output slot.
		tipo = getOutputTypeFilter(myRecProgramOutput.getOutput2Type());
		selectedComboIndex(comboTipoUsc2, tipo);
		insNomi(USCITA, comboNomeUsc2, tipo);
		selectedComboElem(comboNomeUsc2, myRecProgramOutput.getOutput2GroupIndex());
		textIndirizzoGruppoUsc2.setText("");
		if (tipo == TIPO_GRUPPO && myRecProgramOutput.getOutput2GroupIndex().intValue() == 0)
			textIndirizzoGruppoUsc2.setText(Utility.intToHex(myRecProgramOutput.getOutput2GroupAddress()));
		insModalitaUsc(comboModalitaUsc2, tipo);
		selectedComboElem(comboModalitaUsc2, myRecProgramOutput.getOutput2Type());
		textTemporizzatorehh.setText(String.valueOf(myRecProgramOutput.getHourLength()));
		textTemporizzatoremm.setText(String.valueOf(myRecProgramOutput.getMinuteLength()));
	}

	// Controllo se esistono gli oggetti dipendenti per tutti i giorni della settimana:
	// se non ci sono li aggiungo
	private void checkWeekday(List<? extends IRecordWeekday> list, IWeekdayTable dbTable,
	    LogicProgramRecord recProgram) throws Exception {
		// Walks days 1 to 7 over the sorted list with one iterator. It moves to the next row while
		// the current row's day is lower, and adds a created row when the rows run out or the
		// current row's day is higher. An empty list gets seven new rows for days 1 to 7 in order.
		// A new row goes in at the cursor, right after the last row read, so the list afterwards
		// has every day but is not re-sorted.
		if (list != null && dbTable != null) {
			sortWeekday(list);
			ListIterator<IRecordWeekday> iterator = (ListIterator<IRecordWeekday>) list.listIterator();
			IRecordWeekday record = null;
			for (int day = 1; day <= 7; day++) {
				if (record == null || (record != null && record.getWeekday().intValue() < day))
					if (iterator.hasNext())
						record = iterator.next();
					else
						record = null;
				if (record == null || (record != null && record.getWeekday().intValue() > day))
					iterator.add(dbTable.createRecord(recProgram, day));
			}
		}
	}

	/**
	 * Sorts by ascending weekday; Collections.sort is stable, so rows with the same day keep their
	 * relative order.
	 */
	private void sortWeekday(List<? extends IRecordWeekday> list) {
		if (list != null)
			Collections.sort(list, new Comparator() {
				public int compare(Object o1, Object o2) {
					int day1 = ((IRecordWeekday) o1).getWeekday();
					int day2 = ((IRecordWeekday) o2).getWeekday();
					if (day1 < day2)
						return -1;
					if (day1 > day2)
						return 1;
					return 0;
				}
			});
	}

	/**
	 * Maps an input mode code to a type: 0 to 4 group, 5 scenario, 6 to 10 SAI, 11 none, and -1
	 * for anything else. E.g. 3 gives TIPO_GRUPPO. The ranges match insModalitaIng, so a stored
	 * code lands in the list built for its type.
	 */
	private int getInputTypeFilter(int inputType) {
		int inputTypeFilter = -1;
		switch (inputType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			inputTypeFilter = TIPO_GRUPPO;
			break;
		case 5:
			inputTypeFilter = TIPO_SCENARI;
			break;
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			inputTypeFilter = TIPO_SAI;
			break;
		case 11:
			inputTypeFilter = TIPO_NESSUNO;
			break;
		default:
			break;
		}
		return inputTypeFilter;
	}

	/**
	 * Maps an output mode code to a type: 0 to 3 group, 4 scenario, 5 SAI, 9 none. Every other
	 * code, including 6 to 8, gives -1, which empties the type selection in writeProgramOutput.
	 */
	private int getOutputTypeFilter(int outputType) {
		int outputTypeFilter = -1;
		switch (outputType) {
		case 0:
		case 1:
		case 2:
		case 3:
			outputTypeFilter = TIPO_GRUPPO;
			break;
		case 4:
			outputTypeFilter = TIPO_SCENARI;
			break;
		case 5:
			outputTypeFilter = TIPO_SAI;
			break;
		case 9:
			outputTypeFilter = TIPO_NESSUNO;
			break;
		default:
			break;
		}
		return outputTypeFilter;
	}

	/**
	 * An index outside 0 to item count - 1 (such as -1 from the type mappings) clears the
	 * selection instead of throwing.
	 */
	private void selectedComboIndex(JComboBox combo, int index) {
		if (combo != null)
			combo.setSelectedIndex(index >= 0 && index < combo.getItemCount() ? index : -1);
	}

	/**
	 * Linear search for the first item with the given code; with no match, or an empty combo, the
	 * selection is cleared with index -1. Every item must be a ComboElem or the cast fails.
	 */
	private void selectedComboElem(JComboBox combo, int codice) {
		if (combo != null) {
			int index = -1;
			int count = combo.getItemCount();
			for (int i = 0; i < count; i++) {
				ComboElem comboElem = (ComboElem) combo.getItemAt(i);
				if (codice == comboElem.getCodice()) {
					index = i;
					break;
				}
			}
			combo.setSelectedIndex(index);
		}
	}

	/**
	 * True only when the user confirms the insert dialog with OK.
	 */
	public boolean confirmInsertRecord() {
		int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfInsProgramma"),
		    ByMeLang.getInstance().getTranslation("TitleInsProgramma"));
		return button == JOptionPane.OK_OPTION;
	}

	/**
	 * Fills the program row from the widgets and rebuilds the held input and output records from
	 * default values, throwing a translated message on the first invalid part. The input record is
	 * validated before the output one, so input errors are reported first.
	 */
	public void readFields(IGenericRecord record) throws Exception {
		LogicProgramRecord recProgram = (LogicProgramRecord) record;
		recProgram.setProgramName(textNome.getText());
		// The name is checked against the program table's special-character rules before anything
		// else is read.
		if (!Utility.checkCharacters(recProgram.getProgramName(), (ISpecialChars) myDbTable()))
			throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNome", new Object[] { recProgram.getProgramName() }));
		// textNumero is disabled and filled by writeFields or setDefaults; non-numeric text would
		// throw NumberFormatException here.
		recProgram.setProgramIndex(Integer.parseInt(textNumero.getText()));
		ComboElem comboElem = (ComboElem) comboTemporizzazione.getSelectedItem();
		// With no timing type selected, type 0 is stored.
		recProgram.setTimeType(comboElem != null ? comboElem.getCodice() : 0);
		// Starting from default values means a slot whose type is none or SAI keeps the default
		// group index, and its address stays at the default unless set below.
		myRecProgramInput.setDefault();
		comboElem = (ComboElem) comboTipoIng1.getSelectedItem();
		int tipo = comboElem != null ? comboElem.getCodice() : TIPO_NESSUNO;
		comboElem = (ComboElem) comboModalitaIng1.getSelectedItem();
		if (comboElem != null)
			myRecProgramInput.setInput1Type(comboElem.getCodice());
		// Group and scenario slots need a chosen name. The "LabAltri" group entry (code 0) takes
		// its address from the hidden hex field; every other choice is computed by
		// getGroupAddress. E.g. group 80 with offset 0 gives address 697.
		if (tipo == TIPO_GRUPPO || tipo == TIPO_SCENARI) {
			comboElem = (ComboElem) comboNomeIng1.getSelectedItem();
			if (comboElem != null) {
				myRecProgramInput.setInput1GroupIndex(comboElem.getCodice());
				if (tipo == TIPO_GRUPPO && comboElem.getCodice() == 0)
					myRecProgramInput.setInput1GroupAddress(Utility.hexToInt(textIndirizzoGruppoIng1.getText()));
				else
					myRecProgramInput.setInput1GroupAddress(getGroupAddress(INGRESSO, tipo, comboElem));
			} else
				throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsNomeIngresso", new Object[] { "1" }));
		} else if (tipo == TIPO_SAI)
			myRecProgramInput.setInput1GroupAddress(getGroupAddress(INGRESSO, tipo, comboElem));
		// Same steps for the second input slot, with its own error message number.
		comboElem = (ComboElem) comboTipoIng2.getSelectedItem();
		tipo = comboElem != null ? comboElem.getCodice() : TIPO_NESSUNO;
		comboElem = (ComboElem) comboModalitaIng2.getSelectedItem();
		if (comboElem != null)
			myRecProgramInput.setInput2Type(comboElem.getCodice());
		if (tipo == TIPO_GRUPPO || tipo == TIPO_SCENARI) {
			comboElem = (ComboElem) comboNomeIng2.getSelectedItem();
			if (comboElem != null) {
				myRecProgramInput.setInput2GroupIndex(comboElem.getCodice());
				if (tipo == TIPO_GRUPPO && comboElem.getCodice() == 0)
					myRecProgramInput.setInput2GroupAddress(Utility.hexToInt(textIndirizzoGruppoIng2.getText()));
				else
					myRecProgramInput.setInput2GroupAddress(getGroupAddress(INGRESSO, tipo, comboElem));
			} else
				throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsNomeIngresso", new Object[] { "2" }));
		} else if (tipo == TIPO_SAI)
			myRecProgramInput.setInput2GroupAddress(getGroupAddress(INGRESSO, tipo, comboElem));
		// AND is checked first, so if both boxes were somehow set, condition 1 wins; neither
		// checked stores 0.
		if (checkAnd.isSelected())
			myRecProgramInput.setInputCondition(1);
		else if (checkOr.isSelected())
			myRecProgramInput.setInputCondition(2);
		else
			myRecProgramInput.setInputCondition(0);
		tblLogicProgramInput.validateRecord(myRecProgramInput, ByMeLang.getInstance());
		// Output slots follow the same rules as the inputs.
		myRecProgramOutput.setDefault();
		comboElem = (ComboElem) comboTipoUsc1.getSelectedItem();
		tipo = comboElem != null ? comboElem.getCodice() : TIPO_NESSUNO;
		comboElem = (ComboElem) comboModalitaUsc1.getSelectedItem();
		if (comboElem != null)
			myRecProgramOutput.setOutput1Type(comboElem.getCodice());
		if (tipo == TIPO_GRUPPO || tipo == TIPO_SCENARI) {
			comboElem = (ComboElem) comboNomeUsc1.getSelectedItem();
			if (comboElem != null) {
				myRecProgramOutput.setOutput1GroupIndex(comboElem.getCodice());
				if (tipo == TIPO_GRUPPO && comboElem.getCodice() == 0)
					myRecProgramOutput.setOutput1GroupAddress(Utility.hexToInt(textIndirizzoGruppoUsc1.getText()));
				else
					myRecProgramOutput.setOutput1GroupAddress(getGroupAddress(USCITA, tipo, comboElem));
				// A group output whose group has a channel-9 description row gets its shutter flag
				// set to 1; otherwise the flag keeps its default value.
				if (tipo == TIPO_GRUPPO && checkShutters(recProgram.getIdCentraleByMe(), myRecProgramOutput.getOutput1GroupIndex()))
					myRecProgramOutput.setFlagsOut1Tapparelle(1);
			} else
				throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsNomeUscita", new Object[] { "1" }));
		} else if (tipo == TIPO_SAI)
			myRecProgramOutput.setOutput1GroupAddress(getGroupAddress(USCITA, tipo, comboElem));
		comboElem = (ComboElem) comboTipoUsc2.getSelectedItem();
		tipo = comboElem != null ? comboElem.getCodice() : TIPO_NESSUNO;
		comboElem = (ComboElem) comboModalitaUsc2.getSelectedItem();
		if (comboElem != null)
			myRecProgramOutput.setOutput2Type(comboElem.getCodice());
		if (tipo == TIPO_GRUPPO || tipo == TIPO_SCENARI) {
			comboElem = (ComboElem) comboNomeUsc2.getSelectedItem();
			if (comboElem != null) {
				myRecProgramOutput.setOutput2GroupIndex(comboElem.getCodice());
				if (tipo == TIPO_GRUPPO && comboElem.getCodice() == 0)
					myRecProgramOutput.setOutput2GroupAddress(Utility.hexToInt(textIndirizzoGruppoUsc2.getText()));
				else
					myRecProgramOutput.setOutput2GroupAddress(getGroupAddress(USCITA, tipo, comboElem));
				if (tipo == TIPO_GRUPPO && checkShutters(recProgram.getIdCentraleByMe(), myRecProgramOutput.getOutput2GroupIndex()))
					myRecProgramOutput.setFlagsOut2Tapparelle(1);
			} else
				throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsNomeUscita", new Object[] { "2" }));
		} else if (tipo == TIPO_SAI)
			myRecProgramOutput.setOutput2GroupAddress(getGroupAddress(USCITA, tipo, comboElem));
		// Timer length comes from the hidden fields, which the timer dialog and writeProgramOutput
		// keep current.
		myRecProgramOutput.setHourLength(leggiCampoInt(textTemporizzatorehh));
		myRecProgramOutput.setMinuteLength(leggiCampoInt(textTemporizzatoremm));
		tblLogicProgramOutput.validateRecord(myRecProgramOutput, ByMeLang.getInstance());
	}

	/**
	 * Empty text reads as 0; any other text goes to Integer.parseInt, so non-numeric text throws
	 * NumberFormatException to the caller.
	 */
	private int leggiCampoInt(JTextField textField) {
		String text = textField.getText();
		// TODO: validazione?
		return !Utility.isEmpty(text) ? Integer.parseInt(text) : 0;
	}

	/**
	 * Computes the bus address for a slot from the setup offset (0 without setup). Group: offset +
	 * 64 + 8 * (index - 1) + 1, e.g. index 32 with offset 0 gives 313. Scenario: global scenes use
	 * index + 32, others use index + offset, e.g. scene 5 with offset 16 gives 21, or 37 if
	 * global. SAI: offset + 307. Any other type gives 0.
	 */
	private int getGroupAddress(int flagIngUsc, int tipo, ComboElem comboElem) {
		int addr = 0;
		int offset = recSetup != null ? recSetup.getGroupAddressOffset().intValue() : 0;
		if (tipo == TIPO_GRUPPO)
			addr = offset + 64 + 8 * (comboElem.getCodice() - 1) + 1;
		else if (tipo == TIPO_SCENARI)
			addr = comboElem.getCodice() + (comboElem.getGlobal() != 1 ? offset : 0)
			    + (comboElem.getGlobal() == 1 ? 32 : 0);
		else if (tipo == TIPO_SAI)
			addr = offset + 64 + 240 + 3;
		return addr;
	}

	/**
	 * Saves the dependent rows from the state readFields built. The input and output rows are
	 * looked up by central id and program index, created from the program when missing and
	 * inserted with an automatic key, or updated otherwise. Only the listed fields are copied, so
	 * other columns of an existing row keep their stored values. The time list is saved last.
	 */
	@Override
	public void checkEdit(IGenericRecord record) throws Exception {
		LogicProgramRecord recProgram = (LogicProgramRecord) record;
		boolean insert = false;
		LogicProgramInputRecord recProgramInput = tblLogicProgramInput.dbSelectByProgram(recProgram
		    .getIdCentraleByMe(), recProgram.getProgramIndex());
		if (recProgramInput == null) {
			recProgramInput = tblLogicProgramInput.createRecord(recProgram);
			insert = true;
		}
		recProgramInput.setInput1Type(myRecProgramInput.getInput1Type());
		recProgramInput.setInput2Type(myRecProgramInput.getInput2Type());
		recProgramInput.setInput1GroupIndex(myRecProgramInput.getInput1GroupIndex());
		recProgramInput.setInput2GroupIndex(myRecProgramInput.getInput2GroupIndex());
		recProgramInput.setInput1GroupAddress(myRecProgramInput.getInput1GroupAddress());
		recProgramInput.setInput2GroupAddress(myRecProgramInput.getInput2GroupAddress());
		recProgramInput.setInputCondition(myRecProgramInput.getInputCondition());
		if (insert)
			tblLogicProgramInput.dbInsertWithAutoKey(recProgramInput);
		else
			tblLogicProgramInput.dbUpdate(recProgramInput);
		LogicProgramOutputRecord recProgramOutput = tblLogicProgramOutput.dbSelectByProgram(
		    recProgram.getIdCentraleByMe(), recProgram.getProgramIndex());
		insert = false;
		if (recProgramOutput == null) {
			recProgramOutput = tblLogicProgramOutput.createRecord(recProgram);
			insert = true;
		}
		recProgramOutput.setOutput1Type(myRecProgramOutput.getOutput1Type());
		recProgramOutput.setOutput2Type(myRecProgramOutput.getOutput2Type());
		recProgramOutput.setOutput1GroupIndex(myRecProgramOutput.getOutput1GroupIndex());
		recProgramOutput.setOutput2GroupIndex(myRecProgramOutput.getOutput2GroupIndex());
		recProgramOutput.setOutput1GroupAddress(myRecProgramOutput.getOutput1GroupAddress());
		recProgramOutput.setOutput2GroupAddress(myRecProgramOutput.getOutput2GroupAddress());
		recProgramOutput.setHourLength(myRecProgramOutput.getHourLength());
		recProgramOutput.setMinuteLength(myRecProgramOutput.getMinuteLength());
		recProgramOutput.setFlagsOut1Tapparelle(myRecProgramOutput.getFlagsOut1Tapparelle());
		recProgramOutput.setFlagsOut2Tapparelle(myRecProgramOutput.getFlagsOut2Tapparelle());
		if (insert)
			tblLogicProgramOutput.dbInsertWithAutoKey(recProgramOutput);
		else
			tblLogicProgramOutput.dbUpdate(recProgramOutput);
		// Saves every weekday row in listTime, including rows that checkWeekday created.
		tblLogicProgramTime.updateList(listTime);
	}

	/**
	 * Prepares a new program. The central id comes from the general panel's current record, and
	 * the number is the table's first free index for that central. writeFields then loads the
	 * dependent rows at that index, giving default values and seven new weekday rows when none
	 * exist.
	 */
	public void setDefaults() throws Exception {
		myRecProgram.setDefault(ByMeLang.getInstance());
		// La chiave con cui aggiorno la tabella la recupero dalla tabella padre!
		ByMeCentraleRecord recCentrale = (ByMeCentraleRecord) panelGenerale.getCurrentRecord();
		if (recCentrale != null)
			myRecProgram.setIdCentraleByMe(recCentrale.getIdCentraleByMe());
		// Runs even when no central is selected, and then uses whatever id setDefault left in the
		// record.
		myRecProgram.setProgramIndex(myDbTable().dbSelectFreeIndex(myRecProgram.getIdCentraleByMe()));
		writeFields(myRecProgram);
	}

	/**
	 * Turns editing on or off for the whole form. The number field is always disabled. A name
	 * combo is enabled only when it has items, and the settings and "..." buttons also depend on
	 * the current selections.
	 */
	public void enableFields(boolean set) throws Exception {
		textNome.setEnabled(set);
		textNumero.setEnabled(false);
		checkAnd.setEnabled(set);
		checkOr.setEnabled(set);
		comboTipoIng1.setEnabled(set);
		comboTipoIng2.setEnabled(set);
		comboTipoUsc1.setEnabled(set);
		comboTipoUsc2.setEnabled(set);
		comboNomeIng1.setEnabled(set && comboNomeIng1.getItemCount() > 0);
		comboNomeIng2.setEnabled(set && comboNomeIng2.getItemCount() > 0);
		comboNomeUsc1.setEnabled(set && comboNomeUsc1.getItemCount() > 0);
		comboNomeUsc2.setEnabled(set && comboNomeUsc2.getItemCount() > 0);
		comboModalitaIng1.setEnabled(set);
		comboModalitaIng2.setEnabled(set);
		comboModalitaUsc1.setEnabled(set);
		comboModalitaUsc2.setEnabled(set);
		comboTemporizzazione.setEnabled(set);
		setButtonImpostazioni(set);
		setButtonAltri(set, buttonAltriIng1, comboTipoIng1, comboNomeIng1);
		setButtonAltri(set, buttonAltriIng2, comboTipoIng2, comboNomeIng2);
		setButtonAltri(set, buttonAltriUsc1, comboTipoUsc1, comboNomeUsc1);
		setButtonAltri(set, buttonAltriUsc2, comboTipoUsc2, comboNomeUsc2);
	}

	/**
	 * The button is enabled only when editing is on, both combos are enabled, the type is group
	 * and the selected name is the code-0 "LabAltri" entry; every other case disables it.
	 */
	private void setButtonAltri(boolean set, JButton buttonAltri, JComboBox comboTipo, JComboBox comboNome) {
		if (set) {
			set = comboTipo.isEnabled() && comboNome.isEnabled();
			if (set) {
				ComboElem comboElem = (ComboElem) comboTipo.getSelectedItem();
				set = comboElem != null && comboElem.getCodice() == TIPO_GRUPPO;
				if (set) {
					comboElem = (ComboElem) comboNome.getSelectedItem();
					set = comboElem != null && comboElem.getCodice() == 0;
				}
			}
		}
		buttonAltri.setEnabled(set);
	}

	private void setCheckAndOr(boolean set) {
		if (set) {
			ComboElem comboElem = (ComboElem) comboTipoIng1.getSelectedItem();
			int tipo1 = comboElem != null ? comboElem.getCodice() : TIPO_NESSUNO;
			comboElem = (ComboElem) comboTipoIng2.getSelectedItem();
			int tipo2 = comboElem != null ? comboElem.getCodice() : TIPO_NESSUNO;
			set = tipo1 != TIPO_NESSUNO && tipo2 != TIPO_NESSUNO;
			if (!set) {
				checkAnd.setSelected(false);
				checkOr.setSelected(false);
			}
		}
		checkAnd.setEnabled(set);
		checkOr.setEnabled(set);
	}

	/**
	 * Clearing selections fires only deselection events, which the type and timing listeners
	 * ignore, so no lists are rebuilt and no time rows are reset here. The time list is emptied in
	 * place.
	 */
	public void clearFields() throws Exception {
		textNome.setText("");
		textNumero.setText("");
		checkAnd.setSelected(false);
		checkOr.setSelected(false);
		comboTipoIng1.setSelectedIndex(-1);
		comboTipoIng2.setSelectedIndex(-1);
		comboTipoUsc1.setSelectedIndex(-1);
		comboTipoUsc2.setSelectedIndex(-1);
		comboNomeIng1.setSelectedIndex(-1);
		comboNomeIng2.setSelectedIndex(-1);
		comboNomeUsc1.setSelectedIndex(-1);
		comboNomeUsc2.setSelectedIndex(-1);
		comboModalitaIng1.setSelectedIndex(-1);
		comboModalitaIng2.setSelectedIndex(-1);
		comboModalitaUsc1.setSelectedIndex(-1);
		comboModalitaUsc2.setSelectedIndex(-1);
		comboTemporizzazione.setSelectedIndex(-1);
		textTemporizzatorehh.setText("");
		textTemporizzatoremm.setText("");
		textIndirizzoGruppoIng1.setText("");
		textIndirizzoGruppoIng2.setText("");
		textIndirizzoGruppoUsc1.setText("");
		textIndirizzoGruppoUsc2.setText("");
		clear(listTime);
	}

	/**
	 * Reacts only to a selection on an enabled combo, so writeFields and clearFields on a disabled
	 * form do not trigger it. It refills names and modes for the new type, clears the name and
	 * picks the first mode. With the name cleared, setButtonAltri always ends with the "..."
	 * button disabled until a name is chosen. Errors, such as a failed group or scene load, are
	 * shown in a message box.
	 */
	void comboTipoIng_itemStateChanged(ItemEvent e, JComboBox comboTipo, JComboBox comboNome, JComboBox comboModalita,
	    JButton buttonAltri) {
		try {
			if (comboTipo.isEnabled() && e.getStateChange() == ItemEvent.SELECTED) {
				ComboElem comboElem = (ComboElem) comboTipo.getSelectedItem();
				if (comboElem != null) {
					insNomi(INGRESSO, comboNome, comboElem.getCodice());
					insModalitaIng(comboModalita, comboElem.getCodice());
					comboNome.setSelectedIndex(-1);
					comboModalita.setSelectedIndex(0);
					setButtonAltri(comboNome.isEnabled(), buttonAltri, comboTipo, comboNome);
				}
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * Same as the input handler but with the output mode list; the first mode is selected even
	 * when the list has only one code.
	 */
	void comboTipoUsc_itemStateChanged(ItemEvent e, JComboBox comboTipo, JComboBox comboNome, JComboBox comboModalita,
	    JButton buttonAltri) {
		try {
			if (comboTipo.isEnabled() && e.getStateChange() == ItemEvent.SELECTED) {
				ComboElem comboElem = (ComboElem) comboTipo.getSelectedItem();
				if (comboElem != null) {
					insNomi(USCITA, comboNome, comboElem.getCodice());
					insModalitaUsc(comboModalita, comboElem.getCodice());
					comboNome.setSelectedIndex(-1);
					comboModalita.setSelectedIndex(0);
					setButtonAltri(comboNome.isEnabled(), buttonAltri, comboTipo, comboNome);
				}
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * Only a new selection updates the "..." button; a deselection leaves it as it was.
	 */
	void comboNome_itemStateChanged(ItemEvent e, JComboBox comboTipo, JComboBox comboNome, JButton buttonAltri) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			setButtonAltri(comboNome.isEnabled(), buttonAltri, comboTipo, comboNome);
		}
	}

	/**
	 * The modal dialog starts from the slot's current hex text, and only a confirmed address is
	 * written back, so cancelling keeps the old value.
	 */
	void buttonAltri_actionPerformed(ActionEvent e, JTextField textIndirizzoGruppo) {
		DlgIndirizzoGruppo dlg = new DlgIndirizzoGruppo(frmModulo, textIndirizzoGruppo.getText());
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
		if (dlg.isOkIndirizzo())
			textIndirizzoGruppo.setText(dlg.getIndirizzoGruppo());
	}

	/**
	 * Changing the timing type on an enabled form resets every time row to its default values, so
	 * settings made for the previous type are discarded. The settings button follows the new code.
	 */
	void comboTemporizzazione_itemStateChanged(ItemEvent e) {
		try {
			if (comboTemporizzazione.isEnabled() && e.getStateChange() == ItemEvent.SELECTED) {
				setButtonImpostazioni(true);
				for (LogicProgramTimeRecord recTime : listTime)
					recTime.setDefault();
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * Code 0 has no settings dialog, so the button stays disabled for it or when nothing is
	 * selected.
	 */
	private void setButtonImpostazioni(boolean set) {
		if (set) {
			ComboElem comboElem = (ComboElem) comboTemporizzazione.getSelectedItem();
			set = comboElem == null ? false : comboElem.getCodice() != 0;
		}
		buttonImpostazioni.setEnabled(set);
	}

	/**
	 * Refills a name combo for the given type. Group lists start with the "LabAltri" entry (code
	 * 0), followed by groups in the allowed index ranges. Scene lists carry each scene's global
	 * flag. Both cases switch the module to the sibling tab and reload its table, a visible side
	 * effect of each refill. Any other type leaves the list empty and disabled.
	 */
	private void insNomi(int flagIngUsc, JComboBox comboNome, int tipo) throws Exception {
		boolean setNome = true;
		comboNome.removeAllItems();
		if (tipo == TIPO_GRUPPO) {
			comboNome.addItem(new ComboElem(0, null, ByMeLang.getInstance().getTranslation("LabAltri")));
			frmModulo.selectedTab(panelGruppi.getIndexPanel(), panelGruppi);
			panelGruppi.selectTable();
			if (panelGruppi.getDbTable().count() > 0) {
				for (GroupDescriptionRecord recGroup : (List<GroupDescriptionRecord>)panelGruppi.getDbTable().getList()) {
					if ((recGroup.getGroupIndex().intValue() >= GROUP_INDEX1_MIN && recGroup.getGroupIndex().intValue() <= GROUP_INDEX1_MAX)
					    || (recGroup.getGroupIndex().intValue() >= GROUP_INDEX2_MIN && recGroup.getGroupIndex().intValue() <= GROUP_INDEX2_MAX))
						comboNome.addItem(new ComboElem(recGroup.getGroupIndex().intValue(), null, recGroup.getDescription()));
				}
			}
		} else if (tipo == TIPO_SCENARI) {
			frmModulo.selectedTab(panelScenari.getIndexPanel(), panelScenari);
			panelScenari.selectTable();
			if (panelScenari.getDbTable().count() > 0) {
				for (SceneDescriptionRecord recScene : (List<SceneDescriptionRecord>)panelScenari.getDbTable().getList())
					comboNome.addItem(new ComboElem(recScene.getSceneIndex().intValue(), null, recScene.getSceneName(), recScene
					    .getSceneFlagsGlobal().intValue()));
			}
		} else
			setNome = false;
		// The first input type combo's enabled state stands in for whether the form is being
		// edited, so name combos refilled while the form is read-only stay disabled.
		comboNome.setEnabled(setNome && comboTipoIng1.isEnabled());
	}

	/**
	 * Fills the input mode list for a type with codes from the same ranges as getInputTypeFilter,
	 * labelled by key plus code, e.g. SAI gives codes 6 to 10 labelled "LabInSAI6" to
	 * "LabInSAI10". TIPO_NESSUNO, -1 and any unknown type get the single code 11.
	 */
	private void insModalitaIng(JComboBox comboModalita, int tipo) {
		comboModalita.removeAllItems();
		int min;
		int max;
		String key;
		switch (tipo) {
		case TIPO_GRUPPO:
			min = 0;
			max = 4;
			key = "LabInGroup";
			break;
		case TIPO_SCENARI:
			min = 5;
			max = 5;
			key = "LabInScene";
			break;
		case TIPO_SAI:
			min = 6;
			max = 10;
			key = "LabInSAI";
			break;
		default:
			min = 11;
			max = 11;
			key = "LabInNotActive";
		}
		for (int i = min; i <= max; i++)
			comboModalita.addItem(new ComboElem(i, key));
	}

	/**
	 * Output counterpart: group 0 to 3, scenario 4, SAI 5, and code 9 alone for none, -1 or any
	 * unknown type.
	 */
	private void insModalitaUsc(JComboBox comboModalita, int tipo) {
		comboModalita.removeAllItems();
		int min;
		int max;
		String key;
		switch (tipo) {
		case TIPO_GRUPPO:
			min = 0;
			max = 3;
			key = "LabOutGroup";
			break;
		case TIPO_SCENARI:
			min = 4;
			max = 4;
			key = "LabOutScene";
			break;
		case TIPO_SAI:
			min = 5;
			max = 5;
			key = "LabOutSAI";
			break;
		default:
			min = 9;
			max = 9;
			key = "LabOutNotActive";
		}
		for (int i = min; i <= max; i++)
			comboModalita.addItem(new ComboElem(i, key));
	}

	/**
	 * Checking AND clears OR; unchecking it leaves OR as it is, so both may end unchecked, which
	 * readFields stores as condition 0.
	 */
	void checkAnd_itemStateChanged(ItemEvent e) {
		if (checkAnd.isSelected())
			checkOr.setSelected(false);
	}

	/**
	 * Checking OR clears AND.
	 */
	void checkOr_itemStateChanged(ItemEvent e) {
		if (checkOr.isSelected())
			checkAnd.setSelected(false);
	}

	/**
	 * Opens the settings dialog for the selected timing code. Nothing happens for code 0 or with
	 * no selection, and errors are shown in a message box.
	 */
	void buttonImpostazioni_actionPerformed(ActionEvent e) {
		try {
			ComboElem comboElem = (ComboElem) comboTemporizzazione.getSelectedItem();
			if (comboElem != null) {

				if (comboElem.getCodice() == 1) {

					// The weekly dialog works on a duplicate of listTime, and the held list is
					// replaced only when the user confirms, so cancelling keeps the previous rows.
					DlgOrologioSettimanale dlg = new DlgOrologioSettimanale(frmModulo, tblLogicProgramTime
					    .duplicateList(listTime));
					FrmModulo.centerWindow(dlg);
					dlg.setModal(true);
					dlg.setVisible(true);
					if (dlg.isOkImpostazioni())
						listTime = dlg.getList();

				} else if (comboElem.getCodice() == 2) {

					// The periodic dialog receives listTime itself, not a duplicate, and its
					// result is not checked here.
					DlgOrologioPeriodico dlg = new DlgOrologioPeriodico(frmModulo, listTime);
					FrmModulo.centerWindow(dlg);
					dlg.setModal(true);
					dlg.setVisible(true);

				} else if (comboElem.getCodice() == 3) {

					// The cyclic dialog also receives listTime itself, with no confirmation check
					// here.
					DlgOrologioCiclico dlg = new DlgOrologioCiclico(frmModulo, listTime);
					FrmModulo.centerWindow(dlg);
					dlg.setModal(true);
					dlg.setVisible(true);

				} else if (comboElem.getCodice() == 4) {

					// La durata del temporizzatore è salvata nel record del giorno 1
					for (LogicProgramTimeRecord recTime : listTime) {
						// Only the first day-1 row is read; its data bytes 0 and 1 seed the held
						// output record before the dialog opens. Without such a row, the held
						// values stay as they were.
						if (recTime.getWeekday().intValue() != 1)
							continue;
						int hh = recTime.getDataAsByte(0);
						int mm = recTime.getDataAsByte(1);
						myRecProgramOutput.setHourLength(hh);
						myRecProgramOutput.setMinuteLength(mm);
						break;
					}
					DlgTemporizzatore dlg = new DlgTemporizzatore(frmModulo, myRecProgramOutput);
					FrmModulo.centerWindow(dlg);
					dlg.setModal(true);
					dlg.setVisible(true);
					// On confirmation the new length goes back into the day-1 row's bytes and into
					// the hidden fields; without the field update, readFields would overwrite the
					// dialog's values with the old text.
					if (dlg.isOkImpostazioni()) {
						for (LogicProgramTimeRecord recTime : listTime) {
							if (recTime.getWeekday().intValue() != 1)
								continue;
							int hh = myRecProgramOutput.getHourLength();
							int mm = myRecProgramOutput.getMinuteLength();
							// Hours and minutes are narrowed to one byte each when stored.
							recTime.setDataAsByte(0, (byte) hh);
							recTime.setDataAsByte(1, (byte) mm);
							break;
						}
						textTemporizzatorehh.setText(String.valueOf(myRecProgramOutput.getHourLength()));
						textTemporizzatoremm.setText(String.valueOf(myRecProgramOutput.getMinuteLength()));
					}
				}
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * Empties the list in place, so any other holder of the same list object sees it empty as
	 * well; null is ignored.
	 */
	private void clear(List list) {
		if (list != null)
			list.clear();
	}

	/**
	 * Always reports that help is available for this panel.
	 */
	public boolean help() {
		return true;
	}

	/**
	 * Print header: the record here is the central record, not a program. It prints the site
	 * description, the translated title with the central's description between '=' rules, and the
	 * program section heading.
	 */
	@Override
	public void reportTitle(HostPrint print, IGenericRecord record, FrmModulo frmModulo, String descrImpianto) {
		ByMeCentraleRecord recCentrale = (ByMeCentraleRecord) record;
		print.prnl(descrImpianto);
		print.prall('=');
		print.prcenter(ByMeLang.getInstance().getTranslation("TitleCentraleByMeParam", new Object[] { recCentrale
				.getDescCentrale() }));
		print.prall('=');
		print.nl();
		print.prun(ByMeLang.getInstance().getTranslation("TabProgrammi"));
		print.nl();
	}

	/**
	 * Prints one program: its number and its name, each behind a translated label at tab 5, then a
	 * blank line. A null record prints nothing.
	 */
	@Override
	public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo, DbTable tbl1) throws Exception {
		LogicProgramRecord recProgram = (LogicProgramRecord) record;
		if (recProgram != null) {
			print.setLabels(new String[] { ByMeLang.getInstance().getTranslation("LabNumeroProgramma") + ": ",
			    ByMeLang.getInstance().getTranslation("LabNomeProgramma") + ": " });
			print.tab(5);
			print.prlabel(0);
			print.prnl(recProgram.getProgramIndex().intValue());
			print.tab(5);
			print.prlabel(1);
			print.prnl(recProgram.getProgramName());
			print.nl();
		}
	}

	/**
	 * True when a channel description row exists for the central, the group index and channel 9;
	 * readFields uses this to set a group output's shutter flag.
	 */
	private boolean checkShutters(int idCentrale, int groupIndex) throws Exception {
		ChannelDescriptionRecord recChannel = tblChannelDescription.dbSelectByChannel(idCentrale, groupIndex, 9);
		return recChannel != null;
	}

}
