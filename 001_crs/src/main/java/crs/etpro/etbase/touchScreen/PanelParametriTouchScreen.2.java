package crs.etpro.etbase.touchScreen;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * Swing detail panel for touch-screen parameters; jbInit builds the whole component tree, so every
 * field must exist before it runs.
 */
public class PanelParametriTouchScreen extends PanelDbDetail {

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();

	JLabel labelDescrizione = new JLabel();
	HostTextField textDescrizione = new HostTextField();

	JLabel labelGradi = new JLabel();
	JPanel panelGradi = new JPanel();
	FlowLayout flowLayoutGradi = new FlowLayout();
	JRadioButton rbCelsius = new JRadioButton();
	JRadioButton rbFahrenheit = new JRadioButton();
	ButtonGroup buttonGroupGradi = new ButtonGroup();

	JPanel panelPanels = new JPanel();
	GridBagLayout gridBagLayoutP = new GridBagLayout();
	JPanel panelAlbero = new JPanel();
	JPanel panelAlberoScroll = new JPanel();
	JPanel panelLavagnaBorder = new JPanel();
	JScrollPane scrollpaneLavagna = new JScrollPane();
	BorderLayout borderLayoutLavagna = new BorderLayout();
	JPanel panelWidget = new JPanel();

	BorderLayout borderLayoutAlbero = new BorderLayout();
	BorderLayout borderLayoutAlberoScroll = new BorderLayout();
	BorderLayout borderLayoutWidget = new BorderLayout();

	JScrollPane scrollpaneAlbero = new JScrollPane();
	JToolBar toolbarAlbero = new JToolBar();
	JButton buttonAggiungiNodo = new JButton();
	JButton buttonEliminaNodo = new JButton();
	JButton buttonModificaNodo = new JButton();
	JButton buttonDefaultNodo = new JButton();
	JButton buttonPasswordNodo = new JButton();
	JButton buttonSuNodo = new JButton();
	JButton buttonGiuNodo = new JButton();
	JButton buttonTest = new JButton();
	JButton buttonInvia = new JButton();
	JButton buttonAggiornaSoftware = new JButton();

	JButton buttonSerratura = new JButton();
	JButton buttonParlaAscolta = new JButton();

	JLabel labelSkin;
	JPanel panelSkin;
	FlowLayout flowLayoutSkin;
	JComboBox<SkinRecord> comboSkin;
	JLabel labelScreensaver;
	JPanel panelScreensaver;
	FlowLayout flowLayoutScreensaver;
	JCheckBox checkBoxScreensaver;

	JButton buttonSerialDevice = new JButton();
	JButton buttonComandi = new JButton();
	JButton buttonScreensaver = new JButton();

	JPanel panelSouthLavagna = new JPanel();
	FlowLayout flowLayoutSouth = new FlowLayout();

	private boolean doorLockMode = false;
	private boolean speakListenMode = false;

	/**
	 * Order matters: listeners and layouts are set on components before they are added, and
	 * panelSouthLavagna starts hidden so the call-mode buttons appear only when something else
	 * makes it visible.
	 */
	void jbInit() throws Exception {

		this.setLayout(borderLayout1);
		this.setSize(new Dimension(400, 250));
		// Resizing is forwarded to this_componentResized so the layout can react to the new panel
		// size.
		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}
		});

		panelDati2.setLayout(gridBagLayout2);
		labelDescrizione.setText(TouchLang.getInstance().getTranslation("LabDescTouch"));
		textDescrizione.setToolTipText(TouchLang.getInstance().getTranslation("HintDescTouch"));
		// Every focusable control gets the same key handler, so keyboard handling stays in
		// panelDetail_keyPressed whichever control has focus.
		textDescrizione.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});

		// These components are created here rather than at declaration, so they are null until
		// jbInit runs and must not be touched before it.
		labelSkin = new JLabel();
		panelSkin = new JPanel();
		flowLayoutSkin = new FlowLayout();
		comboSkin = new JComboBox<SkinRecord>();
		labelSkin.setText(TouchLang.getInstance().getTranslation("LabSkin"));

		labelScreensaver = new JLabel();
		panelScreensaver = new JPanel();
		flowLayoutScreensaver = new FlowLayout();
		checkBoxScreensaver = new JCheckBox();
		labelScreensaver.setText(TouchLang.getInstance().getTranslation("LabScreensaver"));

		//Settaggio dei gradi.
		labelGradi.setText(TouchLang.getInstance().getTranslation("LabGradi"));

		rbCelsius.setText(TouchLang.getInstance().getTranslation("LabCelsius"));
		rbCelsius.setFocusPainted(false);
		// Celsius is selected by default; the button group added below keeps the two degree
		// choices mutually exclusive.
		rbCelsius.setSelected(true);
		rbCelsius.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		rbFahrenheit.setText(TouchLang.getInstance().getTranslation("LabFahrenheit"));
		rbFahrenheit.setFocusPainted(false);
		rbFahrenheit.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});

		//Settaggio della skin.
		comboSkin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				comboSkin_actionPerformed(e);
			}
		});
		checkBoxScreensaver.addKeyListener((new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		}));

		//Settaggio del bottone per la gestione della porta seriale.
		buttonSerialDevice.setFocusPainted(false);
		buttonSerialDevice.setEnabled(true);
		buttonSerialDevice.setMargin(new Insets(2, 2, 2, 2));
		buttonSerialDevice.setText(TouchLang.getInstance().getTranslation("TitleBtnInterface"));
		buttonSerialDevice.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonSerialDevice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonSerialDevice_actionPerformed(e);
			}
		});

		//Settaggio del bottone per la gestione della lista comandi del videocitofono.
		buttonComandi.setFocusPainted(false);
		buttonComandi.setEnabled(true);
		buttonComandi.setMargin(new Insets(2, 2, 2, 2));
		buttonComandi.setText(TouchLang.getInstance().getTranslation("LabComandiVideocitofono"));
		buttonComandi.setToolTipText(TouchLang.getInstance().getTranslation("HintComandiVideocitofono"));
		buttonComandi.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonComandi.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonComandi_actionPerformed(e);
			}
		});

		buttonScreensaver.setFocusPainted(false);
		buttonScreensaver.setEnabled(true);
		buttonScreensaver.setMargin(new Insets(2, 2, 2, 2));
		buttonScreensaver.setText(TouchLang.getInstance().getTranslation("LabButtonScreensaver"));
		buttonScreensaver.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonScreensaver"));
		buttonScreensaver.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonScreensaver.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonScreensaver_actionPerformed(e);
			}
		});

		//Settaggio della toolbar dell'albero.
		buttonAggiungiNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonInserisci"));
		buttonAggiungiNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAggiungiNodo_actionPerformed(e);
			}
		});
		buttonAggiungiNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonEliminaNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonElimina"));
		buttonEliminaNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonEliminaNodo_actionPerformed(e);
			}
		});
		buttonEliminaNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonModificaNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonModifica"));
		buttonModificaNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonModificaNodo_actionPerformed(e);
			}
		});
		buttonModificaNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonDefaultNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonSetDefault"));
		buttonDefaultNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonDefaultNodo_actionPerformed(e);
			}
		});
		buttonDefaultNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonPasswordNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonPassword"));
		buttonPasswordNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonPasswordNodo_actionPerformed(e);
			}
		});
		buttonPasswordNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonSuNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonSpostaSu"));
		buttonSuNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonSuNodo_actionPerformed(e);
			}
		});
		buttonSuNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonGiuNodo.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonSpostaGiu"));
		buttonGiuNodo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonGiuNodo_actionPerformed(e);
			}
		});
		buttonGiuNodo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonTest.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonTestPagine"));
		buttonTest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonTest_actionPerformed(e);
			}
		});
		buttonTest.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonInvia.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonInvia"));
		buttonInvia.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonInvia_actionPerformed(e);
			}
		});
		buttonInvia.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonAggiornaSoftware.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonAggiornaSoftware"));
		buttonAggiornaSoftware.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAggiornaSoftware_actionPerformed(e);
			}
		});
		buttonAggiornaSoftware.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});

		// Toolbar order below sets the left-to-right order of the tree buttons;
		// setFloatable(false) keeps it from being dragged out of the panel.
		toolbarAlbero.setRollover(true);
		toolbarAlbero.setBorder(BorderFactory.createEtchedBorder());
		toolbarAlbero.setFloatable(false);
		toolbarAlbero.add(buttonAggiungiNodo, null);
		toolbarAlbero.add(buttonEliminaNodo, null);
		toolbarAlbero.add(buttonModificaNodo, null);
		toolbarAlbero.add(buttonDefaultNodo, null);
		toolbarAlbero.add(buttonPasswordNodo, null);
		toolbarAlbero.add(buttonSuNodo, null);
		toolbarAlbero.add(buttonGiuNodo, null);
		toolbarAlbero.add(buttonTest, null);
		toolbarAlbero.add(buttonInvia, null);
		toolbarAlbero.add(buttonAggiornaSoftware, null);

		panelPanels.setLayout(gridBagLayoutP);

		panelAlbero.setLayout(borderLayoutAlbero);
		panelAlbero.add(scrollpaneAlbero, BorderLayout.CENTER);
		panelAlberoScroll.setLayout(borderLayoutAlberoScroll);

		panelLavagnaBorder.setBorder(BorderFactory.createLineBorder(Color.gray, 8));
		panelLavagnaBorder.setLayout(borderLayoutLavagna);
		// The bordered panel is the viewport view, so the 8 pixel gray border scrolls with its
		// content rather than framing the scroll pane.
		scrollpaneLavagna.getViewport().add(panelLavagnaBorder, null);

		buttonSerratura.setToolTipText(TouchLang.getInstance().getTranslation("LabSerratura"));
		buttonSerratura.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog receives the current mode and its result replaces it, so doorLockMode
				// persists only across clicks on this panel instance and starts false each time
				// the panel is built.
				doorLockMode = showCallModeDialog(DlgVideoButton.Button.DOOR_LOCK, buttonSerratura.getToolTipText(), doorLockMode);
			}
		});
		buttonSerratura.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		buttonParlaAscolta.setToolTipText(TouchLang.getInstance().getTranslation("LabParlaAscolta"));
		buttonParlaAscolta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Same pattern as the door lock button: speakListenMode is read, shown and
				// overwritten with whatever the dialog returns.
				speakListenMode = showCallModeDialog(DlgVideoButton.Button.SPEAK_LISTEN, buttonParlaAscolta.getToolTipText(), speakListenMode);
			}
		});
		buttonParlaAscolta.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		// Zero vertical gap keeps the south button row as short as possible under the scroll pane.
		flowLayoutSouth.setVgap(0);
		panelSouthLavagna.setLayout(flowLayoutSouth);
		panelSouthLavagna.setVisible(false);
		panelSouthLavagna.add(buttonParlaAscolta, null);
		panelSouthLavagna.add(buttonSerratura, null);

		panelWidget.setLayout(borderLayoutWidget);
		panelWidget.setBorder(BorderFactory.createEtchedBorder());
		panelGradi.setLayout(flowLayoutGradi);
		// Zero gaps pack the two radio buttons tightly inside their etched border.
		flowLayoutGradi.setVgap(0);
		flowLayoutGradi.setHgap(0);
		panelGradi.setBorder(BorderFactory.createEtchedBorder());
		panelGradi.add(rbCelsius, null);
		panelGradi.add(rbFahrenheit, null);
		//Creiamo il gruppo.
		buttonGroupGradi.add(rbCelsius);
		buttonGroupGradi.add(rbFahrenheit);
		panelSkin.setLayout(flowLayoutSkin);
		flowLayoutSkin.setVgap(0);
		flowLayoutSkin.setHgap(0);
		panelSkin.add(comboSkin, null);
		panelScreensaver.setLayout(flowLayoutScreensaver);
		flowLayoutScreensaver.setVgap(0);
		flowLayoutScreensaver.setHgap(0);
		panelScreensaver.add(checkBoxScreensaver, null);
		panelScreensaver.add(labelScreensaver, null);
		this.add(panelDati2, BorderLayout.CENTER);
		panelDati2.add(labelDescrizione, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// The text field is the only top-row cell with horizontal weight, so extra width goes to
		// it and the controls to its right keep their preferred size.
		panelDati2.add(textDescrizione, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(labelSkin, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(panelSkin, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 5, 0, 0), 0, 0));
		// Spans two grid columns (4 and 5), so the degrees label starts at column 6.
		panelDati2.add(panelScreensaver, new GridBagConstraints(4, 0, 2, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(labelGradi, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(panelGradi, new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(buttonComandi, new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(buttonScreensaver, new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelDati2.add(buttonSerialDevice, new GridBagConstraints(10, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		// Spans all eleven columns (0 to 10) of the top row so the three-column area lies below
		// every header control; it is the only cell with vertical weight, so it takes all extra
		// height.
		panelDati2.add(panelPanels, new GridBagConstraints(0, 1, 11, 2, 1.0, 1.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
		panelPanels.add(panelAlbero, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0
				, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// Fill NONE keeps the scroll pane at its preferred size inside its cell, unlike the tree
		// and widget columns which stretch with fill BOTH.
		panelPanels.add(scrollpaneLavagna, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
		panelPanels.add(panelWidget, new GridBagConstraints(2, 0, 1, 2, 1.0, 1.0
				, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 0), 0, 0));
		// Row 1 under the scroll pane is free because the tree and widget panels span two rows;
		// the south panel takes no weight, so it only uses its preferred height.
		panelPanels.add(panelSouthLavagna, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	}
}
