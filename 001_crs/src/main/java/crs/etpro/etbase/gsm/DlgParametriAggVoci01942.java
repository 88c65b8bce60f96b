/*
 * Swing dialog that builds a voice-firmware package for a GSM communicator. It picks a language,
 * adds the byte lengths of five fixed voice files and nine user-assigned WAV files against a
 * 28-second budget, and on request packs them into a table plus sound data. These are written as
 * Motorola S2 records to a .mot file, and a Version.txt and an .fseg address list are zipped
 * together with it. Loading and packaging each run on a HostThread subclass, and both share the
 * static execThread flag that canClose reads. Property paths must be read before the rows are
 * built, because the default file names are derived from vocaldir.
 */
package crs.etpro.etbase.gsm;

import java.util.List;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.LinguaRecord;
import crs.etpro.etbase.sistemi.table.LinguaTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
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
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class DlgParametriAggVoci01942 extends HostDialog {

	TitledBorder titledBorderLingua;
	TitledBorder titledBorderTempo;
	TitledBorder titledBorderFile;
	// Lingue
	private static final String ITALIANO = "it"; //$NON-NLS-1$
	/**
	 * Language codes are compared with the combo's selected code in creaFileMot, which maps them
	 * in this order to table byte values 0 to 5.
	 */
	private static final String INGLESE = "en"; //$NON-NLS-1$
	private static final String TEDESCO = "de"; //$NON-NLS-1$
	private static final String FRANCESE = "fr"; //$NON-NLS-1$
	private static final String SPAGNOLO = "es"; //$NON-NLS-1$
	private static final String GRECO = "el"; //$NON-NLS-1$
	
	// Tempo massimo in secondi
	private static final int TEMPO_TOTALE = 28;

	// File da registrare
	private static final int INDIRIZZO = 0;
	/**
	 * Row indexes 0 to 8 in textFile and oldFilename; getLabelFile maps each one to its caption.
	 */
	private static final int ALLARME_TECNICO1 = 1;
	private static final int ALLARME_TECNICO2 = 2;
	private static final int ALLARME_TECNICO3 = 3;
	private static final int ALLARME_TECNICO4 = 4;
	private static final int ALLARME_TECNICO5 = 5;
	private static final int ALLARME_TECNICO6 = 6;
	private static final int ALLARME_TECNICO7 = 7;
	private static final int ALLARME_TECNICO8 = 8;
	/**
	 * Number of user rows; the files on disk are numbered after the five fixed ones, so they run
	 * from 06 to 14.
	 */
	private static final int N_FILE_TOT = 9; 
	
	// Indirizzi e dimensioni di memoria
	private static final int SEG4 = 64;	private static final int SEG5 = 64; 
	/**
	 * Sizes are in KiB: (64+64+64+32)*1024 gives the 229376-byte sound buffer.
	 */
	private static final int SEG6 = 64; private static final int SEG7 = 32;
	private static final int K = 1024;
	/**
	 * The sound table's S2 records start at this address and the sound data records start at
	 * SOUND_ADDRESS; startVoc also begins at SOUND_ADDRESS, so table entries hold absolute
	 * addresses.
	 */
	private static final int SOUND_TBL_ADDRESS = 0x0F8000;
	private static final int SOUND_ADDRESS = 0x0C0000;
	private static final String MOT_FILENAME =    "01942_snd"; //$NON-NLS-1$
	private static final String VFW_FILENAME =    "01942_vfw.vfw"; //$NON-NLS-1$
	private static final String VERSION_FILENAME =    "Version.txt"; //$NON-NLS-1$
	private static final String EXT_FSEG = "fseg"; //$NON-NLS-1$
	/**
	 * Written one per line, unchanged, into the .fseg file that is zipped beside the .mot file.
	 */
	private static final String[] FSEG_COM01942 = {
		"0x0F8000", "0x0C0000", "0x0D0000", "0x0E0000", "0x0F0000" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	};

	/**
	 * Prefix for the default user file names, which become vocaldir + "01942_" + a two-digit
	 * number + ".wav".
	 */
	private static final String WAV_FILENAME = "01942_"; //$NON-NLS-1$

	// Modello comunicatore model=01941
	private static final String MODEL_COM1941 = "01941"; //$NON-NLS-1$
	// Modello comunicatore model=01942
	private static final String MODEL_COM1942 = "01942"; //$NON-NLS-1$
	
	
	/**
	 * Parallel to oldFilename; each field's component name is its index as a string, and the
	 * handlers parse it back to find the row.
	 */
	private HostTextField[] textFile = new HostTextField[N_FILE_TOT];
	/**
	 * Last text seen for each row, so that a focus loss recomputes time only when the name really
	 * changed.
	 */
	private String oldFilename[] = new String[N_FILE_TOT];
	private FrmModulo frmModulo = null;
	/**
	 * Static, so it is shared by every instance and by both worker threads through
	 * getLock/setLock; canClose refuses to close while it is true.
	 */
	private static boolean execThread = false;
	private HostElabCursor elabCursor = new HostElabCursor(this);

	/**
	 * These three paths are static but are reassigned from properties by every constructor call.
	 */
	private static String vocaldir = null;
	private static String vocaldir_fixed = null;
	private static String vocidir = null;
	
	// Messaggi fissi
	private String[] fileFissi = { 
			"01942_01",
			"01942_02",
			"01942_03",
			"01942_04",
			"01942_05"
    };

	// Tabella dei suoni e dati dei suoni
	private byte[] soundtbl = new byte[113];
	/**
	 * Holds the concatenated voice bytes of all entries; add copies into it with System.arraycopy,
	 * which throws if the total passes 229376 bytes.
	 */
	private byte[] sound = new byte[(SEG4+SEG5+SEG6+SEG7)*K];
	/**
	 * Write cursors into soundtbl and sound; creaFileMot resets both before each build.
	 */
	private int soundtblSize = 0;
	private int soundSize = 0;
	/**
	 * Running absolute address of the next voice clip; elaboraWavFile stores it in the table and
	 * then advances it by the clip length.
	 */
	private int startVoc = SOUND_ADDRESS;
	private boolean first = true;
	
	/**
	 * Written into Version.txt as the Model= and Firmware= lines; setVersionInfo fills them during
	 * initialization.
	 */
	private String versionFirmware = "";
	private String modelComunicatore = "";
	private ComunicatoreRecord recComunicatore = null;
	
	// Lingua
	private String linguaGsm = null;
	
	JPanel contentPane;
	BorderLayout borderLayout2 = new BorderLayout();
	GridBagLayout gridBagLayoutFile = new GridBagLayout();
	JButton buttonEsci = new JButton();
	JPanel panelTempo = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel labelTempoRegistrato = new JLabel();
	JLabel labelTempoRimanente2 = new JLabel();
	JLabel labelTempoRimanente1 = new JLabel();
	JLabel labelTempoFine2 = new JLabel();
	JLabel labelVuota = new JLabel();
	JLabel labelTempoRegistrato2 = new JLabel();
	JButton buttonCreaFile = new JButton();
	JLabel labelTempoFine1 = new JLabel();
	JLabel labelTempoRegistrato1 = new JLabel();
	JLabel labelTempoIni2 = new JLabel();
	JLabel labelTempoIni1 = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel panel1 = new JPanel();
	JProgressBar progressBarAgg = new JProgressBar();
	JPanel panelLingua = new JPanel();
	GridBagLayout gridBagLayoutLingua = new GridBagLayout();
	GridBagLayout gridBagLayoutTempo = new GridBagLayout();
	JPanel insetsPanel1 = new JPanel();
	JPanel panelFile = new JPanel();
	JComboBox comboLingua = new JComboBox();
	JProgressBar progressBarTempo = new JProgressBar();
	JLabel labelTempoRimanente = new JLabel();
	
//	Construct the frame
	public DlgParametriAggVoci01942(FrmModulo frame, ComunicatoreRecord recComunicatore) {
		// Events are enabled first, and the property paths are read before jbInit/myjbInit because
		// myjbInit uses vocaldir for the default names; any exception is only printed, so the
		// dialog can open half-built.
		super(frame);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo = frame;
		this.recComunicatore = recComunicatore;
		try {
			// Set
			vocaldir = Utility.getProperty("vocaldir");
			vocaldir_fixed = Utility.getProperty("vocaldir_fixed");
			vocidir = Utility.getProperty("vocidir");
			// Componenti
			jbInit();
			// Componenti date
			myjbInit();
			// Ricerche
			openedDialog();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
//Component initialization
	void jbInit() throws Exception  {
		// Frame
		contentPane = (JPanel) this.getContentPane();
		// Builds the static layout: a language panel, a time panel (start/end labels, a bar,
		// recorded and remaining seconds) and the file panel in the centre, with the buttons at
		// the south; every focusable part forwards keys to this_keyPressed for F1.
		this.setTitle(GsmLang.getInstance().getTranslation("TitleCreaVfw")); //$NON-NLS-1$
		this.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		this.addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}
		});
		contentPane.setLayout(borderLayout2);
		contentPane.setPreferredSize(new Dimension(450, 300));
		contentPane.setMinimumSize(new Dimension(440, 100));
		// Tutti gli stitled Borders
		titledBorderLingua = new TitledBorder(GsmLang.getInstance().getTranslation("LabLingua")); //$NON-NLS-1$
		titledBorderTempo = new TitledBorder(GsmLang.getInstance().getTranslation("LabTempoRegistrazione")); //$NON-NLS-1$
		titledBorderFile = new TitledBorder(GsmLang.getInstance().getTranslation("LabFileVocaliUtente")); //$NON-NLS-1$
		// Esci
		buttonEsci.setText(GsmLang.getInstance().getTranslation("Esci")); //$NON-NLS-1$
		buttonEsci.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonEsci_actionPerformed(e);
			}
		});
		// Tempo registrazione
		panelTempo.setLayout(gridBagLayoutTempo);
		panelTempo.setBorder(titledBorderTempo);
		labelTempoRegistrato.setText(GsmLang.getInstance().getTranslation("LabTempoRegistrato")); //$NON-NLS-1$
		labelTempoRimanente2.setText(GsmLang.getInstance().getTranslation("LabSecondi")); //$NON-NLS-1$
		labelTempoRimanente1.setText(String.valueOf(TEMPO_TOTALE));
		labelTempoFine2.setText(GsmLang.getInstance().getTranslation("LabSecondi")); //$NON-NLS-1$
		labelTempoRegistrato2.setText(GsmLang.getInstance().getTranslation("LabSecondi")); //$NON-NLS-1$
		// Crea versione
		buttonCreaFile.setText(GsmLang.getInstance().getTranslation("ButtonCreaFileVfw")); //$NON-NLS-1$
		buttonCreaFile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonCreaFile_actionPerformed(e);
			}
		});
		labelTempoFine1.setText(String.valueOf(TEMPO_TOTALE));
		labelTempoRegistrato1.setText("0"); //$NON-NLS-1$
		labelTempoIni2.setText(GsmLang.getInstance().getTranslation("LabSecondi")); //$NON-NLS-1$
		labelTempoIni1.setText("0"); //$NON-NLS-1$
		flowLayout1.setAlignment(FlowLayout.CENTER);
		flowLayout1.setHgap(20);
		flowLayout1.setVgap(10);
		panel1.setLayout(gridBagLayout1);
		panelLingua.setLayout(gridBagLayoutLingua);
		panelLingua.setBorder(titledBorderLingua);
		insetsPanel1.setLayout(flowLayout1);
		panelFile.setLayout(gridBagLayoutFile);
		panelFile.setBorder(titledBorderFile);
		comboLingua.setToolTipText(GsmLang.getInstance().getTranslation("HintLinguaVoci")); //$NON-NLS-1$
		// The combo starts disabled so that no selection event triggers calcolaTempoRegistrato
		// before visLingue has filled it; comboLingua_itemStateChanged ignores events while it is
		// disabled.
		comboLingua.setEnabled(false);
		comboLingua.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboLingua_itemStateChanged(e);
			}
		});
		labelTempoRimanente.setText(GsmLang.getInstance().getTranslation("LabTempoRimanente")); //$NON-NLS-1$
// Panel 1
		panel1.add(panelLingua, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						0, 10, 0, 10), 0, 0));
		panelLingua.add(comboLingua, new GridBagConstraints(0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 5), 0, 0));
		panel1.add(panelTempo, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 10), 0, 0));
		panelTempo.add(labelTempoIni1, new GridBagConstraints(0, 0, 1, 1, 0.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));
		panelTempo.add(labelTempoIni2, new GridBagConstraints(1, 0, 1, 1, 0.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));
		panelTempo.add(labelTempoFine1, new GridBagConstraints(6, 0, 1, 1, 0.0,
				1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		panelTempo.add(labelTempoFine2, new GridBagConstraints(7, 0, 1, 1, 0.0,
				1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 5), 0, 0));
		panelTempo.add(progressBarTempo, new GridBagConstraints(0, 1, 8, 1,
				1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 5), 0, 0));
		panelTempo.add(labelTempoRegistrato, new GridBagConstraints(0, 2, 2, 1,
				0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));
		panelTempo.add(labelTempoRegistrato1, new GridBagConstraints(2, 2, 1,
				1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));
		panelTempo.add(labelTempoRegistrato2, new GridBagConstraints(3, 2, 1,
				1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));
		panelTempo.add(labelVuota, new GridBagConstraints(4, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		panelTempo.add(labelTempoRimanente, new GridBagConstraints(5, 2, 1, 1,
				0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		panelTempo.add(labelTempoRimanente1, new GridBagConstraints(6, 2, 1, 1,
				0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));
		panelTempo.add(labelTempoRimanente2, new GridBagConstraints(7, 2, 1, 1,
				0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 5), 0, 0));
		panel1.add(panelFile, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH,
				new Insets(0, 10, 0, 10), 0, 0));
		panel1.add(progressBarAgg, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 10, 0, 10), 0, 0));
// Bottoni
		contentPane.add(insetsPanel1, BorderLayout.SOUTH);
		insetsPanel1.add(buttonCreaFile, null);
		insetsPanel1.add(buttonEsci, null);
		contentPane.add(panel1, BorderLayout.CENTER);

		// KeyListener
		buttonEsci.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		buttonCreaFile.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		comboLingua.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
	}
//Component initialization
	private void myjbInit() throws Exception  {
		// Aiuto
		setHelp(contentPane, "manutaggvoci01942"); //$NON-NLS-1$
		// Esci
		buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
		buttonCreaFile.setIcon(new ImageIcon(Utility.getEtBaseImage("Save.gif"))); 
		// ProgressBar tempo
		progressBarTempo.setMaximum(TEMPO_TOTALE);
		// File
		for (int iFile=0; iFile<N_FILE_TOT; iFile++) {
	    	// Testo file
			JLabel labelFile = new JLabel();
	    	// Field, open button and record button of a row share the same name (the row index),
	    	// which is how buttonFile_actionPerformed, buttonRegistra_actionPerformed and
	    	// checkFile locate textFile and oldFilename entries.
	    	textFile[iFile] = new HostTextField();
	    	JButton buttonFile = new JButton();
	    	JButton buttonRegistra = new JButton();
	    	labelFile.setText(getLabelFile(iFile));
			textFile[iFile].setToolTipText(GsmLang.getInstance().getTranslation("HintFileVocaleUtente")); //$NON-NLS-1$
	    	textFile[iFile].setName(String.valueOf(iFile));
	    	// Default name example: iFile 0 gives 5+0+1 = 6, so the text is vocaldir +
	    	// "01942_06.wav"; iFile 8 gives "01942_14.wav".
	    	textFile[iFile].setText(vocaldir + WAV_FILENAME + intToStr(fileFissi.length+iFile+1, 2) + ".wav");
	    	// Seeding oldFilename with the default text means the first focus loss without edits
	    	// does not recompute.
	    	oldFilename[iFile] = textFile[iFile].getText();
	    	textFile[iFile].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
	    	textFile[iFile].addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(FocusEvent e) {
					textFile_focusLost(e);
				}
	    	});
	    	// Apri file
	        buttonFile.setName(String.valueOf(iFile));
	        buttonFile.setFocusPainted(false);
			buttonFile.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonFileVocale")); //$NON-NLS-1$
	        buttonFile.setPreferredSize(new Dimension(25, 25));
		    buttonFile.setMinimumSize(new Dimension(25, 25));
	        buttonFile.setMaximumSize(new Dimension(25, 25));
	        buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
			buttonFile.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
			buttonFile.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					buttonFile_actionPerformed(e);
				}
			});
	        // Registra messaggio
	        buttonRegistra.setName(String.valueOf(iFile));
	        buttonRegistra.setFocusPainted(false);
			buttonRegistra.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonRegistraMess")); //$NON-NLS-1$
	        buttonRegistra.setPreferredSize(new Dimension(25, 25));
		    buttonRegistra.setMinimumSize(new Dimension(25, 25));
	        buttonRegistra.setMaximumSize(new Dimension(25, 25));
	        buttonRegistra.setIcon(new ImageIcon(Utility.getEtBaseImage("Registrazione.gif")));
			buttonRegistra.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
			buttonRegistra.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					buttonRegistra_actionPerformed(e);
				}
			});
	    	// Aggiunge all'interno del pannello
	    	panelFile.add(labelFile, new GridBagConstraints(0, iFile, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
	    	// Only the text field column gets horizontal weight, so it takes the extra width while
	    	// the 25x25 buttons keep their size.
	    	panelFile.add(textFile[iFile], new GridBagConstraints(1, iFile, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
	    	panelFile.add(buttonFile, new GridBagConstraints(2, iFile, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
	    	panelFile.add(buttonRegistra, new GridBagConstraints(3, iFile, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		}
	}
	
	// Label dei file
	private String getLabelFile(int iFile) {
		// Indexes outside 0 to 8 match no case and return null.
		String label = null;
		switch (iFile) {
			case INDIRIZZO:
				label = GsmLang.getInstance().getTranslation("LabIndirizzo"); //$NON-NLS-1$
				break;
			case ALLARME_TECNICO1:
				label = GsmLang.getInstance().getTranslation("LabAllarmeTecnico") + " 1"; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case ALLARME_TECNICO2:
				label = GsmLang.getInstance().getTranslation("LabAllarmeTecnico") + " 2"; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case ALLARME_TECNICO3:
				label = GsmLang.getInstance().getTranslation("LabAllarmeTecnico") + " 3"; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case ALLARME_TECNICO4:
				label = GsmLang.getInstance().getTranslation("LabAllarmeTecnico") + " 4"; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case ALLARME_TECNICO5:
				label = GsmLang.getInstance().getTranslation("LabAllarmeTecnico") + " 5"; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case ALLARME_TECNICO6:
				label = GsmLang.getInstance().getTranslation("LabAllarmeTecnico") + " 6"; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case ALLARME_TECNICO7:
				label = GsmLang.getInstance().getTranslation("LabAllarmeTecnico") + " 7"; //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case ALLARME_TECNICO8:
				label = GsmLang.getInstance().getTranslation("LabAllarmeTecnico") + " 8"; //$NON-NLS-1$ //$NON-NLS-2$
				break;
		}
		return label;
	}
	// Dopo che la dlg e' apparsa
	void openedDialog() {
		// Starts loading on a worker so the constructor returns while the language list and the
		// time totals are computed.
		InitializeThread initialize = new InitializeThread(this);
		initialize.start();
	}

	/**
	 * Loads the communicator info, fills the language combo and computes the recorded time, in
	 * that order: the time depends on the selected language, which exists only after visLingue.
	 */
	class InitializeThread extends HostThread implements HostThreadInterface {
		private InitializeThread(JDialog dlg) {
			super(dlg);
		}
		/**
		 * Both worker classes read and write the same static flag, so the two tasks share one
		 * lock.
		 */
		public boolean getLock() {
			return execThread;
		}
		public void setLock(boolean value) {
			execThread = value;
		}
		public void runThread() {
			setAllButtonEnabled(false);
			// Progress bar
			progressBarAgg.setMaximum(100);
			// Progress goes up in steps of 33 on a maximum of 100 and is reset to 0 when loading
			// ends.
			int ipb = 33;
			// Legge le informazioni dal comunicatore
			progressBarAgg.setValue(ipb);
			// setVersionInfo fixes the model to 01942 and takes the firmware text from the
			// description of recComunicatore's object, for later use by creaFileVersion.
			setVersionInfo();
			progressBarAgg.setValue(progressBarAgg.getValue()+ipb);
			// Carica la combo lingue
			visLingue();
			// Only Esci is re-enabled at the end of the thread; the create button is set by
			// calcolaTempoRegistrato according to whether the time check passed.
			progressBarAgg.setValue(progressBarAgg.getValue()+ipb);
			// Calcola il tempo di registrazione
			calcolaTempoRegistrato();
			progressBarAgg.setValue(progressBarAgg.getValue()+ipb);
			// End of loading
			progressBarAgg.setValue(0);
			comboLingua.requestFocus();
			buttonEsci.setEnabled(true);
		}
	}
	// Legge le informazioni dal comunicatore
	private void setVersionInfo() {
		// Modello
		modelComunicatore = MODEL_COM1942;
		// Firmware
		versionFirmware = recComunicatore.getObject().getDescrizione();
	}
	// Carica la combo lingue
	private void visLingue() {
		// Items are added only when the combo is empty, so calling this again does not duplicate
		// languages; the finally block re-enables the combo even after an error.
		try {
			comboLingua.setEnabled(false);
			// Carica le lingue
			if (comboLingua.getItemCount() == 0) {
				LinguaTable tblLingue = LinguaTable.getInstance(GsmLang.getInstance());
				for (LinguaRecord recLingua : (List<LinguaRecord>)tblLingue.getList()) {
					comboLingua.addItem(recLingua);
				}
			}
			// Selects the language from the ini file while the combo is still disabled, so that
			// selection fires no recomputation.
			selezionaLingua(HostLang.getLinguaFileIni());
		} catch (Exception ex) {
			HostMsg.showError(ex);
			return;
		} finally {
			comboLingua.setEnabled(true);
		}
	}
	
	// Seleziona la lingua
	private void selezionaLingua(String codiceLingua) {
		// A null code or a code with no match leaves the current selection unchanged.
		if (codiceLingua != null) {
			int count = comboLingua.getItemCount();
			for (int i = 0; i < count; i++) {
				LinguaRecord recLingua = (LinguaRecord) comboLingua.getItemAt(i);
				if (Utility.isEqual(recLingua.getCodiceLingua(), codiceLingua)) {
					comboLingua.setSelectedIndex(i);
					return;
				}
			}
		}
	}
	
	// Calcola il tempo totale di registrazione
	private void calcolaTempoRegistrato() {
		// Sums the byte lengths of the fixed files for the selected language and of each existing
		// user file, and treats 8000 bytes as one second (integer division).
		elabCursor.start();
		int i;
		int secondi = 0;
		boolean error = true;
		try {
			int nByteTot = 0;
			LinguaRecord recLingua = (LinguaRecord) comboLingua.getSelectedItem();
			String lingua = recLingua != null ? recLingua.getCodiceLingua() : null;
			// File fissi
			for (i = 0; i < fileFissi.length; i++) {
				// Fixed file path example: vocaldir_fixed + "01942_01" + "_" + "it" + ".wav"; a
				// null result counts as 0 bytes and is not checked against the limit.
				String filename = vocaldir_fixed + fileFissi[i] + "_" + lingua + ".wav";
				byte[] msg = DlgRegistratore.getByteFileVocale(filename);
				nByteTot += msg != null ? msg.length : 0;
				secondi = nByteTot / 8000;
			}
			// File assegnati
			for (i = 0; i < N_FILE_TOT; i++) {
				// Blank names and missing files are skipped, so an unassigned row adds nothing.
				String filename = textFile[i].getText();
				if (filename != null && filename.trim().length() > 0) {
					File file = new File(filename);
					if (file.exists()) {
						byte[] msg = DlgRegistratore.getByteFileVocale(file);
						nByteTot += msg != null ? msg.length : 0;
						// Controlla il tempo
						if (nByteTot / 8000 > TEMPO_TOTALE) {
							// Example: a total of 230000 bytes gives 28 s and passes, while 232000
							// gives 29 s and throws; secondi keeps the last accepted value.
							throw new Exception(GsmLang.getInstance().getTranslation("MsgErrTempoTot", new Object[] {filename})); //$NON-NLS-1$
						}
						secondi = nByteTot / 8000;
					}
				}
			}
			// Reached only when every file fits; the finally block then shows secondi and enables
			// the create button only in that case.
			error = false;
		} catch (Exception ex) {
			HostMsg.showError(ex);
		} finally {
			aggiornaTempoReg(secondi);
			setButtonCreaVfwEnabled(!error);
		}
		// Cursore
		elabCursor.stop();
	}
	
	// Aggiorna il tempo i secondi registrati
	private void aggiornaTempoReg(int secondi) {
		// The bar maximum is 28, and remaining is 28 minus the recorded seconds, for example 20
		// recorded leaves 8.
		progressBarTempo.setValue(secondi);
		labelTempoRegistrato1.setText(String.valueOf(secondi)); 
		labelTempoRimanente1.setText(String.valueOf(TEMPO_TOTALE - secondi)); 
	}

	// Attiva il bottone crea vfw
	private void setButtonCreaVfwEnabled(boolean set) {
		// Create is enabled only after a successful time check; checkFile also disables it when a
		// name is rejected.
		buttonCreaFile.setEnabled(set);
	}

	// Enabilita i bottoni
	private void setAllButtonEnabled(boolean set) {
		// Called with false at the start of loading so that neither closing nor creating can start
		// while it runs.
		buttonEsci.setEnabled(set);
		buttonCreaFile.setEnabled(set);
	}
	// ****************************************************************************
	// COMBO LINGUE
	// ****************************************************************************
	void comboLingua_itemStateChanged(ItemEvent e) {
		// Reacts only to the newly selected item (the deselect event also fires), and only when
		// the combo is enabled, which excludes the programmatic selection made during loading.
		if (e.getStateChange() == ItemEvent.SELECTED && comboLingua.isEnabled()) {
			calcolaTempoRegistrato();
		}
	}
	// ****************************************************************************
	// FILE
	// ****************************************************************************
	// Cambia il focus
	void textFile_focusLost(FocusEvent e) {
		// A focus loss does not force a recomputation: checkFile recomputes only when the text
		// differs from oldFilename.
		checkFile((JTextField) e.getSource(), false);
	}
	
	// Controlla il nome del file e ricalcola il tempo di registrazione
	private void checkFile(JTextField textFile, boolean force) {
		try {
			// The row index comes from the field's component name, set in myjbInit.
			int iFile = Integer.parseInt(textFile.getName());
			String filename = textFile.getText();
			int len1 = filename != null ? filename.length() : 0;
			int len2 = oldFilename[iFile] != null ? oldFilename[iFile].length() : 0;
			boolean equals;
			// Null and empty names both have length 0 and count as equal, so clearing an already
			// empty field does nothing.
			if (len1 != len2) {
				equals = false;
			} else if (len1 > 0) {
				equals = filename.equals(oldFilename[iFile]);
			} else {
				equals = true;
			}
			if (!equals) {
				// The new name is stored before it is validated, so leaving the same rejected text
				// again compares equal and is not reported a second time.
				oldFilename[iFile] = filename;
				// Only a non-empty name that does not end in ".wav" after trimming is rejected; an
				// empty name is allowed and simply contributes no time.
				if (filename != null && filename.length() > 0 && !filename.trim().endsWith(".wav")) {
					throw new Exception(GsmLang.getInstance().getTranslation("MsgNoNomeWavFile"));
				}
			}
			// force is used by the record button, because recording can change a file's length
			// without changing its name.
			if (!equals || force) {
				calcolaTempoRegistrato();
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
			// After any error the create button stays off and focus returns to the field, so the
			// user must correct it before building.
			setButtonCreaVfwEnabled(false);
			textFile.requestFocus();
		}
	}
	
	// Bottone apri file vocale
	void buttonFile_actionPerformed(ActionEvent e) {
		try {
			// The button name carries the row index; the range check skips anything outside 0 to
			// 8.
			int nFile = Integer.parseInt(((JButton) e.getSource()).getName());
			if (nFile >= 0 && nFile < textFile.length) {
				// The association dialog's result replaces the field text, and checkFile then
				// recomputes only if that name differs from the stored one.
				associaFileVocale(textFile[nFile].getText(), textFile[nFile]);
				checkFile(textFile[nFile], false);
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}
	
	// Bottone registra file vocale
	void buttonRegistra_actionPerformed(ActionEvent e) {
		// When the row has no name, the association dialog is offered first; recording starts only
		// if a non-blank name results.
		try {
			int nFile = Integer.parseInt(((JButton) e.getSource()).getName());
			if (nFile >= 0 && nFile < textFile.length) {
				String fileVocale = textFile[nFile].getText();
				if (fileVocale == null || fileVocale.trim().length() <= 0) {
					fileVocale = associaFileVocale(fileVocale, textFile[nFile]);
				}
				if (fileVocale != null && fileVocale.trim().length() > 0) {
					attivaRegistratore(fileVocale);
				}
				// The check is forced so the total is recomputed from the file just recorded, even
				// if the name is unchanged.
				checkFile(textFile[nFile], true);
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}
	
	// Attiva la dialog associa file vocale
	private String associaFileVocale(String fileVocale, JTextField textFile) {
		// The field always receives the dialog's return value, even when it is null or empty.
		fileVocale = attivaAssociaFileVocale(fileVocale);
		textFile.setText(fileVocale);
		return fileVocale;
	}

	/**
	 * The dialog is modal, so setVisible blocks until it closes and the selection can be read
	 * right after.
	 */
	public String attivaAssociaFileVocale(String fileVocale) {
		DlgAssociaFileVocale dlg = new DlgAssociaFileVocale(frmModulo, fileVocale);
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
		return dlg.getFileVocaleSelez();
	}

	/**
	 * Modal like the association dialog, so this returns only when recording has finished.
	 */
	public void attivaRegistratore(String fileVocale) {
		DlgRegistratore dlg = new DlgRegistratore(frmModulo, fileVocale, true);
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
	}

	// ****************************************************************************
	// CREA FILE VERSIONE
	// ****************************************************************************
	private void creaFileVfw() {
		// Runs the packaging on a worker thread that shares the execThread lock with loading.
		CreaFileVfwThread creaFile = new CreaFileVfwThread(this);
		creaFile.start();
	}
	
	/**
	 * Builds the .mot, Version.txt and .fseg files in order (the .fseg path is derived from the
	 * .mot path), zips them into vocidir + "01942_vfw.vfw" and deletes the three temporary files
	 * in finally.
	 */
	class CreaFileVfwThread extends HostThread implements HostThreadInterface {
		private CreaFileVfwThread(JDialog dlg) {
			super(dlg);
		}
		public boolean getLock() {
			return execThread;
		}
		public void setLock(boolean value) {
			execThread = value;
		}
		public void runThread() {
			String motFilename = null;
			String versionFilename = null;
			String fsegFilename = null;
			elabCursor.start();
			try {
				// Analisi del file
				progressBarAgg.setMaximum(100);
				// Five steps of 20 on a maximum of 100; the last step is added only when the zip
				// was written.
				int ipb = 20;
				progressBarAgg.setValue(ipb);
				// Genera il file mot
				motFilename = creaFileMot();
				progressBarAgg.setValue(progressBarAgg.getValue()+ipb);
				// Genera il file version
				versionFilename = creaFileVersion();
				progressBarAgg.setValue(progressBarAgg.getValue()+ipb);
				// Genera il file fseg
				fsegFilename = creaFileFseg(motFilename);
				progressBarAgg.setValue(progressBarAgg.getValue()+ipb);
				// Creazione del file zip
				if (new File(motFilename).exists() && new File(versionFilename).exists()) {
					// Each row holds the path on disk and the entry name inside the zip, so the
					// entries are always named 01942_snd.mot, Version.txt and 01942_snd.fseg
					// whatever the paths.
					String filenames[][] = {
						{ motFilename, MOT_FILENAME + ".mot" },
						{ versionFilename, VERSION_FILENAME },
						{ fsegFilename, MOT_FILENAME + "." + EXT_FSEG }
					};
					// Copy buffer of 1024 bytes; each entry is streamed in chunks until read
					// returns -1.
					byte[] buf = new byte[K];
					String outFilename = vocidir + VFW_FILENAME;
					// Writing to this path replaces any earlier package of the same name.
					ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFilename));
					for (int i=0; i<filenames.length; i++) {
						FileInputStream in = new FileInputStream(filenames[i][0]);
						out.putNextEntry(new ZipEntry(filenames[i][1]));
						int len;
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
						out.closeEntry();
						in.close();
					}
					out.close();
					progressBarAgg.setValue(progressBarAgg.getValue()+ipb);
					// File creato
					HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgOkFileVfw", new Object[] {outFilename}),
									 GsmLang.getInstance().getTranslation("TitleCreaVfw"));
				} else {
					HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgErrFileVfw"),
									 GsmLang.getInstance().getTranslation("TitleCreaVfw"));
				}
			} catch (Exception ex) {
				HostMsg.showError(ex);
			} finally {
				// Cancella i file temporanei
				progressBarAgg.setValue(0);
				// Temporary files are removed whether the zip succeeded or not; only the .vfw in
				// vocidir remains.
				if (new File(motFilename).exists()) {
					new File(motFilename).delete();
				}
				if (new File(versionFilename).exists()) {
					new File(versionFilename).delete();
				}
				if (new File(fsegFilename).exists()) {
					new File(fsegFilename).delete();
				}
			}
			elabCursor.stop();
		}
	}

	
	
	// Crea il file FSEG
	private String creaFileFseg(String motFilename) {
		
		// Replaces the extension after the last dot: ".../01942_snd.mot" becomes
		// ".../01942_snd.fseg".
		String fsegFilePath = motFilename.substring(0, motFilename.lastIndexOf(".") + 1) + EXT_FSEG;
		
		Utility.logInfo("*** fseg file name : " + fsegFilePath);
		
		FileOutputStream fileOut = null;
		OutputStreamWriter outputStreamWriter = null;
		PrintWriter  ps = null;
		try {
			File motFile = new File(fsegFilePath);
			fileOut = new FileOutputStream(fsegFilePath);
			outputStreamWriter = new OutputStreamWriter(fileOut,"UTF-8");
			ps = new PrintWriter(new BufferedWriter(outputStreamWriter));
			
			// Writes the five address strings of FSEG_COM01942 as they are, one per line, in
			// UTF-8; errors are shown and the path is returned anyway.
			for (int riga = 0; riga < FSEG_COM01942.length; riga++) {
				String line = FSEG_COM01942[riga];
				ps.println(line);
			}
			
		} catch (Exception ex) {
			HostMsg.showError(ex);
		}finally {
			if (ps != null) {
				ps.flush();
				ps.close();
				ps = null;
			}
		}
		return fsegFilePath;
	}
	
	// Crea il file Version
	private String creaFileVersion() {
		// Writes two UTF-8 lines, for example "Model=01942" and "Firmware=" followed by the record
		// description; the path is returned even if writing failed.
		String versionFilename = null;
		FileOutputStream fileOut = null;
		OutputStreamWriter outputStreamWriter = null;
		PrintWriter ps = null;
		try {
			versionFilename = vocidir + VERSION_FILENAME;
			File versionFile = new File(versionFilename);
			fileOut = new FileOutputStream(versionFilename);
			outputStreamWriter = new OutputStreamWriter(fileOut, "UTF-8");
			ps = new PrintWriter(new BufferedWriter(outputStreamWriter));
			String line = "Model=" + modelComunicatore;
			ps.println(line);
			line = "Firmware=" + versionFirmware;
			ps.println(line);
		} catch (Exception ex) {
			HostMsg.showError(ex);
		} finally {
			if (ps != null) {
				ps.flush();
				ps.close();
				ps = null;
			}
		}
		return versionFilename;
	}
	
	// Genera il file vocale
	private String creaFileMot() {
		// Layout of soundtbl: one language byte, then for each of the 5 fixed and 9 user entries a
		// 4-byte length and a 4-byte start address, 1 + 14*8 = 113 bytes, the size of the array.
		String motFilename = null;
		// File mot
		FileOutputStream motFile = null;
		File tmpFile = null;
		// Resetting the cursors makes each build start from an empty table and from SOUND_ADDRESS,
		// so repeated clicks do not append to an earlier build.
		soundSize = 0;
		soundtblSize = 0;
		startVoc = SOUND_ADDRESS;
		try {
			// Lingua
			LinguaRecord recLingua = (LinguaRecord) comboLingua.getSelectedItem();
			String lingua = recLingua != null ? recLingua.getCodiceLingua() : null;
			// The first table byte encodes the language as 0 to 5; any other code, including null,
			// stops the build with an error.
			if (Utility.isEqual(lingua, ITALIANO)) soundtbl[soundtblSize] = 0;
			else if (Utility.isEqual(lingua, INGLESE)) soundtbl[soundtblSize] = 1;
			else if (Utility.isEqual(lingua, TEDESCO)) soundtbl[soundtblSize] = 2;
			else if (Utility.isEqual(lingua, FRANCESE)) soundtbl[soundtblSize] = 3;
			else if (Utility.isEqual(lingua, SPAGNOLO)) soundtbl[soundtblSize] = 4;
			else if (Utility.isEqual(lingua, GRECO)) soundtbl[soundtblSize] = 5;
			else {
				// The thrown message is caught below, shown, and the method still returns the .mot
				// path.
				throw new Exception(GsmLang.getInstance().getTranslation("MsgErrFileMot1") + //$NON-NLS-1$
									GsmLang.getInstance().getTranslation("MsgErrFileMot2", new Object[] {lingua})); //$NON-NLS-1$
			}
			// Fixed entries come first and user entries follow in row order, so each entry's
			// position in the table is fixed by its index.
			soundtblSize++;
			// File fissi
			for (int i=0; i< fileFissi.length; i++) {
				// Fixed files are passed with exists=true, so they are read without a
				// file.exists() check.
				elaboraWavFile(vocaldir_fixed + fileFissi[i] + "_" + lingua + ".wav", true);
			}
			// File particolari
			for (int i=0; i<N_FILE_TOT; i++) {
				// User rows with blank or missing files still get an entry, with length 0 and
				// address 0, keeping the 14-entry layout.
				elaboraWavFile(textFile[i].getText(), false);
			}
			// Crea come file mot
			try {
				motFilename = vocidir + MOT_FILENAME + ".mot";
				tmpFile = new File(motFilename);
				// The table goes out first with a 1-byte first record (the language byte) and then
				// 8-byte records; the sound data goes in 64-byte records starting at
				// SOUND_ADDRESS.
				motFile = new FileOutputStream(motFilename);
				// Sound table
				generaMotFile(motFile, soundtbl, soundtblSize, SOUND_TBL_ADDRESS, 8, 1);
				// Sound
				generaMotFile(motFile, sound, soundSize, SOUND_ADDRESS, 64);
			} finally {
				// The stream is closed in an inner finally so that the file is released even when
				// record generation throws.
				if (motFile != null) {
					motFile.close();
					motFile = null;
				}
			}
		} catch (Exception ex) {
			HostMsg.showError(ex);
			// The returned path is rebuilt from vocidir, so the caller gets it even after an error
			// and then decides by checking whether the file exists.
			motFilename = null;
		}
		return vocidir + MOT_FILENAME + ".mot";
	}

	// Aggiunge il campo
	private void elaboraWavFile(String filename, boolean exists) throws Exception {
		// Appends the clip bytes to sound, then appends its table entry; msg stays null for a
		// blank or missing file.
		byte[] msg = null;
		if (filename != null && filename.trim().length() > 0) {
			File file = new File(filename);
			// Fixed files are read unconditionally; user files are read only if they exist on
			// disk.
			if (exists || file.exists()) {
				msg = DlgRegistratore.getByteFileVocale(file);
				soundSize = add(sound, soundSize, msg);
			}
		}
		// Length and start address are written as 4-byte little-endian values; example: a first
		// clip of 16000 bytes stores 16000 and 0x0C0000.
		soundtblSize = add(soundtbl, soundtblSize, msg != null ? msg.length : 0, 4, true);
		soundtblSize = add(soundtbl, soundtblSize, msg != null ? startVoc : 0, 4, true);
		// Advancing by the clip length sets the next start, for example 0x0C0000 + 16000 =
		// 0x0C3E80; a missing clip advances by 0.
		startVoc = startVoc + (msg != null ? msg.length : 0);
	}
	
	// Aggiunge un valore
	private int add(byte[] data, int dataSize, int value, int nByte, boolean invert) throws Exception {
		// Writes bytes of value into data starting at dataSize and returns the new size; the
		// caller must leave room for them.
		int byteValue = 0;
		// invert true walks i upward from 1, least significant byte first; false walks down from
		// nByte, most significant byte first.
		int incr = invert ? 1 : -1;
		// The bounds 1..4 also end the loop, so with invert true four bytes are always written;
		// example: 0x0C1234 gives 34 12 0C 00.
		for (int i= invert ? 1 : nByte; i>=1 && i<=4; i+=incr) {
			switch (i) {
				case 1:
					byteValue = value & 0xFF;
					break;
				case 2:
					byteValue = (value & 0xFF00) >> 8 & 0xFF;
					break;
				case 3:
					byteValue = (value & 0xFF0000) >> 16 & 0xFF;
					break;
				case 4:
					byteValue = (value&0xFF000000) >> 24 & 0xFF;
					break;
			}
			// The post-increment leaves dataSize pointing past the last byte written, which is the
			// value returned.
			data[dataSize++] = (byte)byteValue;
		}
		return dataSize;
	}
	
	// Aggiunge un valore
	private int add(byte[] data, int dataSize, byte[] msg) {
		// A null msg leaves data and size unchanged, which is how missing files add nothing to
		// sound.
		if (msg != null) {
			System.arraycopy(msg, 0, data, dataSize, msg.length);
			dataSize += msg.length;
		}
		return dataSize;
	}
	
	// Formatta il numero
	private String intToStr(int value, int n) throws Exception {
		// Left-pads with zeros to n digits: intToStr(6, 2) gives "06", while a value already n or
		// more digits long is returned as is.
		String str = String.valueOf(value);
		for (int i=str.length(); i < n; i++) {
			str = "0" + str;
		}
		return str;
	}

	// Formatta il valore
	private String intToHex(int value, int nByte) throws Exception {
		// Uppercase hex padded to nByte*2 digits: intToHex(5, 1) gives "05" and intToHex(0x0F8000,
		// 3) gives "0F8000".
		String strValue = Integer.toHexString(value).toUpperCase(Locale.ENGLISH);
		// A value needing more digits than nByte allows stops generation, for example
		// intToHex(300, 1) gives "12C", three digits for a 1-byte field.
		if (strValue.length() > nByte*2) {
			// Messaggio troppo lungo
			throw new Exception(GsmLang.getInstance().getTranslation("MsgErrFileMot1") + //$NON-NLS-1$
								GsmLang.getInstance().getTranslation("MsgErrFileMot3")); //$NON-NLS-1$
		}
		// Formatta in lun
		for (int i=strValue.length(); i < nByte*2; i++) {
			strValue = "0" + strValue;
		}
		return strValue;
	}
	
	// Genera il file vocale
	private void generaMotFile(FileOutputStream motFile, byte[] data, int dataSize, int address, int lenRecord) throws Exception {
		// Uses the same length for the first record and for the rest.
		generaMotFile(motFile, data, dataSize, address, lenRecord, lenRecord);
	}

	// Genera il file vocale
	private void generaMotFile(FileOutputStream motFile,
							   byte[] data, int dataSize, int address,
							   int lenRecord, int lenFirstRecord) throws Exception {
		// Splits data[0..dataSize) into S2 records of at most lenRecord bytes (lenFirstRecord for
		// the first), each at the running address; a dataSize of 0 writes nothing.
		boolean firstRecord = true;
		int iData = 0;
		while (iData < dataSize) {
			// The last record is shortened to what remains, for example 113 table bytes give 1 +
			// 14*8, so no record is partial.
			int len = firstRecord ? lenFirstRecord : lenRecord;
			if (len > (dataSize - iData)) {
				len = (dataSize - iData);
			}
			// Record type S2 means a 3-byte address, so the addresses used must fit in 24 bits or
			// intToHex throws.
			motFile.write("S2".getBytes());						// S
			// The count field covers the 3 address bytes, the data and the checksum byte, hence
			// len + 4.
			motFile.write(intToHex(len + 4, 1).getBytes());		// Lunghezza      1 byte
			// The checksum adds the count, the three address bytes and every data byte.
			int checkSum = len + 4; 
			motFile.write(intToHex(address, 3).getBytes());		// Indirizzo      3 byte
			checkSum += (address&0xFF0000)>>16 & 0xFF;
			checkSum += (address&0xFF00)>>8 & 0xFF;
			checkSum += address&0xFF;
			for (int i=iData; i<(iData+len); i++) {
				motFile.write(intToHex(data[i] & 0xFF, 1).getBytes()); // Dati
				checkSum += data[i] & 0xFF;
			}
			// Keeps the low byte and takes its ones' complement; example: count 5, address 0F 80
			// 00 and data 00 sum to 0x94, so the checksum is 0x6B and the record is
			// S2050F8000006B.
			checkSum = checkSum & 0xFF;
			checkSum = (0xFF - checkSum) & 0xFF;
			motFile.write(intToHex(checkSum, 1).getBytes());	// Check sum
			// Each record ends with a single LF byte.
			motFile.write('\n' & 0xFF);
			// Address and data index advance together, so consecutive records describe contiguous
			// memory.
			iData += len;
			address += len;
			firstRecord = false;
		}
	}
	
	// Stampa
	private void print(byte[] data, int size, boolean print) throws Exception {
		// Logs size, array length and, when print is true, the first size bytes as hex pairs.
		String x1 = "";
		for (int i=0; i<size && print; i++) {
			x1 += " " + intToHex(data[i] & 0xFF, 1);
		}
		Utility.logInfo("<size=" + size + " len=" + data.length + ">=" + x1);
	}

	// Puo' chiudere ?
	public boolean canClose() {
		// Closing is allowed only while no worker holds the shared execThread flag.
		return !execThread;
	}
	
	// Tastiera : F1 aiuto
	public void this_keyPressed(KeyEvent e) {
		// Only F1 is handled; every key listener in the dialog forwards here.
		if (e.getKeyCode() == KeyEvent.VK_F1) {
			help();
		}
	}
	
	// Help
	protected void help() {
	}

	// ****************************************************************************
	// BOTTONI COMUNI
	// ****************************************************************************
	// Esci
	void buttonEsci_actionPerformed(ActionEvent e) {
		// While a worker holds the lock the click is ignored and the dialog stays open.
		if (canClose()) {
			dispose();
		}
	}
	// Componente resize
	void this_componentResized(ComponentEvent e) {
		// Minima grandezza
		Dimension min = contentPane.getMinimumSize();
		// If the user shrinks the content below its 440x100 minimum, the clamped size becomes the
		// preferred size and pack() grows the window back.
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
	 * The worker reads the current language and field texts at run time, so the build uses
	 * whatever is shown when it runs.
	 */
	void buttonCreaFile_actionPerformed(ActionEvent e) {
		creaFileVfw();
	}
}
