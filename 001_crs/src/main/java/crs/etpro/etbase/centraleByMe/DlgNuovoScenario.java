/*
 * Shows a modal-style dialog for adding a new scene to the scene table of one control unit, and
 * fills in the caller's scene record when the user confirms. The constructor builds the widgets in
 * jbInit, adjusts them in myjbInit, then loads data in dlgInit: the group address offset and the
 * first free scene index. The address field is recomputed from the selected index and the global
 * checkbox whenever either changes. On OK the chosen index is checked against the table, and the
 * remaining fields are written to the record and validated. The caller then reads
 * isOkNuovoScenario to learn whether the user confirmed.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.ISpecialChars;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DlgNuovoScenario extends HostDialog implements ActionListener {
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
	JLabel labelIndice = new JLabel();
	JLabel labelIndirizzo = new JLabel();
	JLabel labelNome = new JLabel();
	HostComboBox comboIndice = new HostComboBox();
	HostTextField textIndirizzo = new HostTextField();
	HostTextField textNome = new HostTextField();
	JCheckBox checkGlobale = new JCheckBox();
	JCheckBox checkGsm = new JCheckBox();
	
	private FrmModulo frmModulo = null;
	private PanelParametriScenari panelScenari = null;
	private SceneDescriptionRecord recScenario = null;
	private SceneDescriptionTable tblScenari = null;
	/**
	 * Offset added to the scene index for non-global scenes; stays 0 when no setup record exists
	 * for the control unit.
	 */
	private int groupAddressOffset = 0;
	
	/**
	 * Set to true only after every check passes and the user accepts the confirmation; closing or
	 * cancelling leaves it false.
	 */
	private boolean okNuovoScenario = false;
	/**
	 * True when dlgInit finds no free index within 1..getMaxRecords, so a clash on OK is reported
	 * as "all scenes inserted" rather than as a duplicate index.
	 */
	private boolean scenariEsauriti = false;
	
	public DlgNuovoScenario(FrmModulo parent, PanelParametriScenari panelScenari, SceneDescriptionRecord recScenario, SceneDescriptionTable tblScenari) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.frmModulo = parent;
		this.panelScenari = panelScenari;
		this.recScenario = recScenario;
		this.tblScenari = tblScenari;
		// The order matters: dlgInit selects a combo item, which fires the item listener that
		// reads the checkbox and textIndirizzo, so the widgets must already exist. Any failure is
		// only printed, and the dialog is still packed and returned.
		try {
			jbInit();
			myjbInit();
			dlgInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		pack();
	}
	/**Component initialization*/
	private void jbInit() throws Exception  {
		contentPane = (JPanel) getContentPane();
		this.setTitle(ByMeLang.getInstance().getTranslation("TitleNuovoScenario"));
		this.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		this.addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}
		});
		contentPane.setLayout(borderLayout2);
		contentPane.setPreferredSize(new Dimension(300, 280));
		contentPane.setMinimumSize(new Dimension(250, 200));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		panelButton.setLayout(flowLayout2);
		buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
		buttonOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonOk_actionPerformed(e);
			}
		});
		buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		buttonAnnulla.addActionListener(this);
		buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		flowLayout2.setHgap(20);
		flowLayout2.setVgap(20);
		labelIndice.setText(ByMeLang.getInstance().getTranslation("ColIndice"));
		labelIndirizzo.setText(ByMeLang.getInstance().getTranslation("ColIndirizzo"));
		labelNome.setText(ByMeLang.getInstance().getTranslation("ColNome"));
		comboIndice.setToolTipText(ByMeLang.getInstance().getTranslation("HintScenario"));
		comboIndice.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		comboIndice.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboIndice_itemStateChanged(e);
			}
		});
		textIndirizzo.setToolTipText(ByMeLang.getInstance().getTranslation("HintIndirizzoScenario"));
		textIndirizzo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		textNome.setToolTipText(ByMeLang.getInstance().getTranslation("HintNomeScenario"));
		textNome.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		checkGlobale.setText(ByMeLang.getInstance().getTranslation("ColGlobale"));
		checkGlobale.setToolTipText(ByMeLang.getInstance().getTranslation("HintGlobale"));
		checkGlobale.setFocusPainted(false);
		checkGlobale.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				checkGlobale_stateChanged(e);
			}
		});
		checkGlobale.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		checkGsm.setText(ByMeLang.getInstance().getTranslation("ColGSM"));
		checkGsm.setToolTipText(ByMeLang.getInstance().getTranslation("HintGSM"));
		checkGsm.setFocusPainted(false);
		checkGsm.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		contentPane.add(panel1, BorderLayout.CENTER);
		panelButton.add(buttonOk, null);
		panelButton.add(buttonAnnulla, null);
		panel1.add(panelButton, BorderLayout.SOUTH);
		panel1.add(panel2, BorderLayout.CENTER);
		panel2.add(
			labelIndice,
			new GridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(10, 10, 0, 0),
				0,
				0));
		panel2.add(
			labelIndirizzo,
			new GridBagConstraints(
				0,
				1,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 10, 0, 0),
				0,
				0));
		// The checkboxes span only the label column. They have a vertical weight of 1.0, so they
		// share extra height with the editor column.
		panel2.add(
			checkGlobale,
			new GridBagConstraints(
				0,
				2,
				1,
				1,
				0.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0),
				0,
				0));
		panel2.add(
			checkGsm,
			new GridBagConstraints(
				0,
				3,
				1,
				1,
				0.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0),
				0,
				0));
		panel2.add(
			labelNome,
			new GridBagConstraints(
				0,
				4,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.NONE,
				new Insets(0, 10, 0, 0),
				0,
				0));
		panel2.add(
			comboIndice,
			new GridBagConstraints(
				1,
				0,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 10),
				0,
				0));
		panel2.add(
			textIndirizzo,
			new GridBagConstraints(
				1,
				1,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 10),
				0,
				0));
		panel2.add(
			textNome,
			new GridBagConstraints(
				1,
				4,
				1,
				1,
				1.0,
				1.0,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 10),
				0,
				0));

		getRootPane().setDefaultButton(buttonOk);
	}

	private void myjbInit() throws Exception {
		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
		// The address is derived by calcolaIndirizzo and never typed, so its field is read-only.
		textIndirizzo.setEnabled(false);
		textNome.setMaxLength(15);
		this.setHelp(contentPane, "paramscenari");
	}

	/**
	 * groupAddressOffset is set before the combo selection below, because that selection fires
	 * comboIndice_itemStateChanged, which calls calcolaIndirizzo.
	 */
	private void dlgInit() throws Exception {
		SetupTable tblSetup = new SetupTable();
		SetupRecord recSetup = tblSetup.dbSelectById(recScenario.getIdCentraleByMe());
		groupAddressOffset = ((recSetup == null) ? 0 : recSetup.getGroupAddressOffset().intValue());
		// Combo items start at 1, so scene index n sits at position n - 1 (free index 3 selects
		// position 2).
		comboIndice.addElements(1, tblScenari.getMaxRecords());
		int idToSelect = tblScenari.dbSelectFreeIndex(recScenario.getIdCentraleByMe());
		// A free index outside 1..getMaxRecords means no slot is left. In that case nothing is
		// selected here and the flag is raised for buttonOk_actionPerformed.
		if ((idToSelect >= 1) && (idToSelect <= tblScenari.getMaxRecords())) {
			comboIndice.setSelectedIndex(idToSelect - 1);
			// Clearing the global box fires its change listener, which recomputes the address for
			// the index just selected.
			checkGlobale.setSelected(false);
			checkGsm.setSelected(false);
		}
		else {
			scenariEsauriti = true;
		}
	}

	/**
	 * Closing from the window frame disposes the dialog without confirming, so okNuovoScenario
	 * keeps its last value.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
		super.processWindowEvent(e);
	}

	private void close() {
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonAnnulla) {
			close();
		}
	}

	void comboIndice_itemStateChanged(ItemEvent e) {
		try {
			// Item events arrive for both deselection and selection; only the newly selected item
			// drives the address.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				textIndirizzo.setText(panelScenari.intToHex(calcolaIndirizzo()));
			}
		}
		catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	void checkGlobale_stateChanged(ChangeEvent e) {
		textIndirizzo.setText(panelScenari.intToHex(calcolaIndirizzo()));
	}

	/**
	 * The address is the selected index plus a base. Index 5 with the global box ticked gives 37.
	 * With it unticked and an offset of 10, it gives 15.
	 */
	private int calcolaIndirizzo() {
		int indirizzo = comboIndice.readIntValue();
		if (checkGlobale.isSelected()) {
			// global scenes use a fixed base address
			indirizzo += 32;
		}
		else {
			indirizzo += groupAddressOffset;
		}
		return indirizzo;
	}

	/**
	 * Keeps the content pane no smaller than its minimum. For example, a resize to 200x150 against
	 * a 250x200 minimum sets the preferred size to 250x200 and packs again. A resize that already
	 * meets the minimum is left untouched.
	 */
	void this_componentResized(ComponentEvent e) {
		Dimension min = contentPane.getMinimumSize();
		int sizeHeight = contentPane.getSize().height;
		int sizeWidth = contentPane.getSize().width;
		boolean changeSize = false;

		// Verifica le dimensioni del form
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
		comboIndice.requestFocus();
	}

	/**
	 * Writes into the caller's record in place. The scene index is stored before the uniqueness
	 * check, and the other fields before the name and record validation, so those values stay on
	 * the record even when a check throws.
	 */
	void buttonOk_actionPerformed(ActionEvent e) {
		try {
			recScenario.setSceneIndex(comboIndice.readIntValue());
			// A record already exists at this index for this control unit. If no free index was
			// found at start-up, the message explains that the table is full instead of naming the
			// duplicate.
			if (tblScenari.dbSelectBySceneIndex(recScenario.getIdCentraleByMe(), recScenario.getSceneIndex()) != null) {
				if (scenariEsauriti) {
					throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrTuttiScenariInseriti"));
				}
				throw new Exception(ByMeLang.getInstance().getTranslation("MsgEsisteIndiceScenario"));
			}
			else {
				// The address is recomputed here rather than read back from textIndirizzo, so it
				// always matches the current combo and checkbox.
				recScenario.setSceneGroupAddress(calcolaIndirizzo());
				recScenario.setSceneFlagsGlobal((checkGlobale.isSelected() ? 1 : 0));
				recScenario.setSceneFlagsLocal((checkGsm.isSelected() ? 1 : 0));
				recScenario.setSceneName(textNome.getText());
				// The table is cast to ISpecialChars to supply the allowed character rules. If it
				// does not implement that interface, the ClassCastException is caught below and
				// shown like any other error.
				if (!Utility.checkCharacters(recScenario.getSceneName(), (ISpecialChars) tblScenari)) {
					throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNome", new Object[] {recScenario.getSceneName()}));
				}
				// New scenes always get a two-byte icon value of zeros.
				recScenario.setSceneIcon(new byte[] {
					(byte) 0x00, (byte) 0x00
				});
				// Any error thrown by validateRecord is shown by the catch below, and the dialog
				// stays open for correction.
				tblScenari.validateRecord(recScenario, ByMeLang.getInstance());
				int button = HostMsg.showConfirm(
					ByMeLang.getInstance().getTranslation("MsgConfInsScenario", new Object[] { String.valueOf( recScenario.getSceneIndex() ) }),
					ByMeLang.getInstance().getTranslation("TitleNuovoScenario")
				);
				// Only button 0 of the confirmation commits. Any other answer returns to the
				// dialog with the fields already written to the record.
				if (button == 0) {
					okNuovoScenario = true;
					close();
				}
			}
		}
		catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * The caller checks this after the dialog closes, to decide whether the filled-in record
	 * should be used.
	 */
	public boolean isOkNuovoScenario() {
		return okNuovoScenario;
	}

	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1) {
		}
	}

}
