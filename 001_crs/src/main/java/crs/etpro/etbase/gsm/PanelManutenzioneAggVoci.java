/*
 * Swing panel that lets the user pick a voice file (MOT, ZIP or VFW) and sends it to the
 * communicator from a background thread. The update button decides which thread runs: for a VFW it
 * extracts Version.txt, reads the model from its first line and starts the 01942 thread when the
 * model is 01942; every other case starts the 01941 thread. The 01941 thread asks, for each MOT
 * file taken from the selection or unpacked from a ZIP, whether to download it with
 * Firmware.Download. The 01942 thread unpacks the VFW, checks the device over the serial link and
 * then downloads its MOT. Both threads share the static execThread flag, which canClose reads, and
 * both keep the update button disabled and the busy cursor on until they finish.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.core.util.FileUtils;
import crs.etpro.etbase.sistemi.Firmware;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostSerial;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import org.openide.util.HelpCtx;

public class PanelManutenzioneAggVoci extends JPanel {

	static protected final Logger LOG = Logger.getLogger("etbaseLog");

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panel1 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JProgressBar progressBar = new JProgressBar();
	JButton buttonAggiorna = new JButton();
	JLabel labelFile = new JLabel();
	JTextField textFile = new JTextField();
	JButton buttonFile = new JButton();

	/**
	 * Set only by myjbInit, so it stays null after the no-arg constructor, and the update handler
	 * and threads that call getExtension on it need the frame constructor.
	 */
	VociFileFilter vociFileFilter = null;

	private static final boolean DEBUG_CODE = true;

	/**
	 * Language codes stored in linguaGsm when checkComunicatore decodes the device reply.
	 */
	private static final String ITALIANO = "it";
	private static final String INGLESE = "en";
	private static final String TEDESCO = "de";
	private static final String FRANCESE = "fr";
	private static final String SPAGNOLO = "es";
	private static final String GRECO = "el";

	/**
	 * Lowercase because VociFileFilter.getExtension lowercases, so matching ignores case:
	 * "VOCI.MOT" still counts as a MOT.
	 */
	private static final String EXT_MOT = "mot";
	private static final String EXT_ZIP = "zip";
	private static final String EXT_VFW = "vfw";
	private static final String EXT_FSEG = "fseg";

	/**
	 * Compared exactly against zip entry names, so only a root-level entry with this case matches;
	 * the model line is then parsed by getModel.
	 */
	private static final String VERSION_TXT = "Version.txt";
	private static final String MODEL_LINE = "Model";
	private static final String MODEL_COM1941 = "01941";
	private static final String MODEL_COM1942 = "01942";
	
	/**
	 * Written by the update handler from Version.txt and by checkComunicatore from the device
	 * reply.
	 */
	private String comunicatoreModel = null;
	private String linguaGsm = null;
	
	private static String versionDir = "";

	private FrmModulo frmModulo = null;
	/**
	 * Cached on first use of the file chooser and shared by every panel instance.
	 */
	private static String vocidir = null;
	/**
	 * Static, so a running update in any panel instance makes canClose return false for all of
	 * them.
	 */
	private static boolean execThread = false;
	private HostElabCursor elabCursor = null;

	/**
	 * Builds no components; only the cursor helper and the help ID are set up.
	 */
	public PanelManutenzioneAggVoci() {
		this.elabCursor= new HostElabCursor(this);
		
		// Abilitazione Help
		HelpCtx.setHelpIDString(this, "manutaggvoci");
	}
	
	/**
	 * Initialisation errors are only printed, so the panel is still created, possibly with fields
	 * such as vociFileFilter left unset.
	 */
	public PanelManutenzioneAggVoci(FrmModulo frame) {
		this.elabCursor= new HostElabCursor(this);
		frmModulo = frame;
		try {
			jbInit();
			myjbInit();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		// Abilitazione Help
		HelpCtx.setHelpIDString(this, "manutaggvoci");
	}
	
	/**
	 * Row 0 holds label, text field and browse button; row 1 the progress bar spanning three
	 * columns; row 2 the update button. Each focusable component forwards key presses to
	 * this_keyPressed so F1 works wherever the focus is.
	 */
	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		panel1.setLayout(gridBagLayout1);
		buttonAggiorna.setRequestFocusEnabled(false);
		buttonAggiorna.setFocusPainted(false);
		buttonAggiorna.setText(GsmLang.getInstance().getTranslation("ButtonAggiorna"));
		buttonAggiorna.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAggiorna_actionPerformed(e);
			}
		});
		buttonAggiorna.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		labelFile.setText(GsmLang.getInstance().getTranslation("LabNomeFile"));
		textFile.setToolTipText(GsmLang.getInstance().getTranslation("HintFileAggVoci"));
		buttonFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonFile_actionPerformed(e);
			}
		});
		buttonFile.setFocusPainted(false);	
		buttonFile.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonFileAgg"));
		buttonFile.setPreferredSize(new Dimension(25, 25));
		buttonFile.setMinimumSize(new Dimension(25, 25));
		buttonFile.setMaximumSize(new Dimension(25, 25));
		this.add(panel1, BorderLayout.CENTER);
		panel1.add(progressBar, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
		panel1.add(buttonAggiorna, new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panel1.add(labelFile,         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 5), 0, 0));
		panel1.add(textFile,      new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
		panel1.add(buttonFile, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0));

		textFile.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		buttonFile.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
	}
	
	/**
	 * Kept apart from jbInit, which only builds the layout; this step loads the icons and builds
	 * the filter for the three accepted extensions.
	 */
	private void myjbInit() throws Exception {
		buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
		buttonAggiorna.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
		vociFileFilter = new VociFileFilter(new String[]{EXT_MOT, EXT_ZIP, EXT_VFW}, "MOT, ZIP and VFW Files");
	}


/**
 * L'aggiornamento delle voci viene eseguito in un Thread a parte
 */
	class AggiornaVociThread01941 extends HostThread implements HostThreadInterface {
		public AggiornaVociThread01941() {
			super();
		}

		/**
		 * Both thread classes read and write the same static execThread, so the lock state is one
		 * flag for all threads and panels.
		 */
		public boolean getLock() {
			return (execThread);
		}
		public void setLock(boolean value) {
			execThread = value;
		}

		/**
		 * Builds a list of [file to download, label for the confirmation dialog] pairs, asks about
		 * each pair in turn and stops at the user's cancel or at the first failed download.
		 */
		public void runThread() {
			buttonAggiorna.setEnabled(false);
			elabCursor.start();
			try {
				Vector filesElab = new Vector();
				{
					// Controllo se il file passato e' uno zip
					File fileVoci = new File(textFile.getText());
					// Anything not ending in .zip (MOT or VFW) is downloaded as is, with its own
					// path used as the label too.
					if( !EXT_ZIP.equals(vociFileFilter.getExtension(fileVoci)) ) {
						// Se NON e' un file ZIP aggiungo direttamente
						filesElab.addElement(new String[]{textFile.getText(), textFile.getText()});
					} else {
						// Se e' un file ZIP, lo scompatto ....
						ZipInputStream zipStream = new ZipInputStream(new FileInputStream(fileVoci));
						if(zipStream != null) {
							// creo una directory temporanea
							File dirTmp = new File(fileVoci.getParentFile(), "tmp"+Integer.toString(new Random().nextInt() & 0xffff));
							createDir(dirTmp);
							// estraggo i file .MOT e li inserisco in un vector
							// oltre al nome del file, metto anche il nome originale che mi verra' utilizzato per la finestra di conferma
							byte b[] = new byte[1000];
							ZipEntry zipEntry;
							while( (zipEntry=zipStream.getNextEntry()) != null ) {
								// Only MOT entries are extracted; other entries are skipped
								// without being read.
								if( !zipEntry.isDirectory() && EXT_MOT.equals(vociFileFilter.getExtension(zipEntry.getName()))) {
									// entryFile rejects entry names that would resolve outside
									// dirTmp, and the IOException ends the whole update through
									// the catch below.
									File fileTmp = entryFile(dirTmp, zipEntry.getName());
									createDir(fileTmp.getParentFile());
									// Registered after its directory, so at exit the file is
									// deleted before the directory, which must be empty to be
									// removed.
									fileTmp.deleteOnExit();
									FileOutputStream outputStream = new FileOutputStream(fileTmp);
									int nBytes;
									while( (nBytes=zipStream.read(b)) != -1) {
										outputStream.write(b, 0, nBytes);
									}
									outputStream.close();
									// The label is the ZIP path, "!" and the entry's file name,
									// e.g. "C:\v\pack.zip!it.mot", shown in the confirmation
									// dialog.
									filesElab.addElement(new String[]{fileTmp.getPath(), textFile.getText()+'!'+fileTmp.getName()});
								}
							}
							zipStream.close();
						}
					}
					
					// An empty list happens only for a ZIP with no MOT entries.
					if(filesElab.size() <= 0) {
						throw new Exception(GsmLang.getInstance().getTranslation("MsgNoElabFile"));
					}
				}
		
				// Progressbar con nFile*100% di peso
				progressBar.setMaximum(2+(100*filesElab.size()));
				// Each file weighs 100 on top of a base of 2, so three files give a maximum of
				// 302, starting at 2.
				progressBar.setValue(2);
		
				Firmware fwClass = new Firmware();
				
				int result = 0;
				int nFileElab = 0;
				String codiceUtente = null;

				for(Enumeration enumVoci=filesElab.elements(); enumVoci.hasMoreElements(); ) {
					String[] motfile = (String[])enumVoci.nextElement();
					
					// Stampo il messaggio per selezionare da scaricare ...
					Object[] opzioni = new Object[(enumVoci.hasMoreElements() ? 3 : 2)];
					// Options are [Ok, Next, Cancel] while more files follow and [Ok, Cancel] for
					// the last one, so Cancel is always at the last index.
					opzioni[0] = GsmLang.getInstance().getTranslation("Ok");
					if(enumVoci.hasMoreElements()) {
						opzioni[1] = GsmLang.getInstance().getTranslation("ButtonPassaSuccessivo");
					}
					opzioni[opzioni.length-1] = GsmLang.getInstance().getTranslation("Annulla");

					JOptionPane optionPane = new JOptionPane(GsmLang.getInstance().getTranslation("MsgConfAggVoci", new Object[]{motfile[1]}), 
						              JOptionPane.QUESTION_MESSAGE, 
						              JOptionPane.DEFAULT_OPTION, 
						              null, 
						              opzioni, 
						              opzioni[0]);

					JDialog dialog = optionPane.createDialog(frmModulo, GsmLang.getInstance().getTranslation("TitleMsgConfAggVoci"));
					FrmModulo.centerWindow(dialog);
					dialog.setVisible(true);

					Object selectedValue = optionPane.getValue();
					// Closing the dialog without a choice matches neither Ok nor Cancel and is
					// handled like Next.
					if (opzioni[0].equals(selectedValue)) {
						// ---------- Allineamento del permesso
						if(codiceUtente == null) {
							// The user code is asked once, at the first confirmed file, and reused
							// for the rest; an empty entry asks again.
							do {
								codiceUtente = HostMsg.showInput(GsmLang.getInstance().getTranslation("LabCodiceUtente"), GsmLang.getInstance().getTranslation("TitleMsgCodiceUtente"));
							} while(
								   (codiceUtente != null)
								&& (codiceUtente.length() <= 0)
							);
							if(codiceUtente == null) {
								// Cancelling the code prompt stops the loop with result still 0,
								// so no error is shown.
								break;
							}
						}
						// ---------- Fine controllo
						result = Firmware.Download(codiceUtente, motfile[0], progressBar);
						// Counts confirmed downloads so the success message appears only if at
						// least one file was sent.
						nFileElab++;
					} else if (opzioni[opzioni.length-1].equals(selectedValue)) {
						break;
					} else {
						// passa al successivo
						progressBar.setValue(progressBar.getValue() + 100);
					}
					// Stops after the last file or as soon as a download returns a non-zero code,
					// so later files are not attempted.
					if(!enumVoci.hasMoreElements() || (result != 0)) {
						break;
					}
				}
				
				// Result 0 also covers the cases where every file was skipped or the user
				// cancelled.
				if(result == 0) {
					progressBar.setValue(progressBar.getMaximum());
					// Si visualizza il messaggio solo se almeno una voce stata impostata
					if(nFileElab > 0) {
						HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgOkAggVoci"));
					}
				} else {
					String msg = "";
					// Negative codes from Firmware.Download pick a translated message; an unlisted
					// code leaves the message empty.
					switch(result) {
					case -2: msg = GsmLang.getInstance().getTranslation("MsgErrFWOpenFile"); break;
					case -3: msg = GsmLang.getInstance().getTranslation("MsgErrFWLogin"); break;
					case -4: msg = GsmLang.getInstance().getTranslation("MsgErrFWOpenSerial"); break;
					case -5: msg = GsmLang.getInstance().getTranslation("MsgErrFWEraseFlash"); break;
					case -6: msg = GsmLang.getInstance().getTranslation("MsgErrFWProgramFlash"); break;
					case -7: msg = GsmLang.getInstance().getTranslation("MsgErrFWBootNew"); break;
					case -8: msg = GsmLang.getInstance().getTranslation("MsgErrFWReboot"); break;
					}
					boolean available = HostSerial.isAvailable();
					String msgSerial = "\n"+HostSerial.getAvailableErrorMsg(available);
					throw new Exception(msg);
				}
			} catch(Exception ex) {
				HostMsg.showError(ex);
			} finally {
				// Runs on success and failure alike, so the button is enabled again and the bar
				// reset to 0 after any outcome.
				elabCursor.stop();
				progressBar.setValue(0);
				buttonAggiorna.setEnabled(true);
			}
		}
	}
	
	/**
	 * Update path for VFW packages whose Version.txt names model 01942: one confirmation, a user
	 * code, a serial check of the device, then a single download.
	 */
	class AggiornaVociThread01942 extends HostThread implements HostThreadInterface {
		
		/**
		 * Both fields start null in each new thread, and the update handler creates a new thread
		 * per click, so the user code is asked on every run.
		 */
		String motFilename = null;
		String codiceUtente = null;
		
		public AggiornaVociThread01942() {
			super();
		}

		public boolean getLock() {
			return (execThread);
		}
		public void setLock(boolean value) {
			execThread = value;
		}

		/**
		 * Each stage runs only if the one before succeeded; a declined confirmation, a cancelled
		 * code prompt or a failed device check ends the run without a download.
		 */
		public void runThread() {
			buttonAggiorna.setEnabled(false);
			elabCursor.start();
			try {
				// isola il file .mot all'interno del file .vfw
				progressBar.setMaximum(100 + 3 + 3);
				// The maximum of 106 is 100 for the download plus 3 for unpacking and 3 for the
				// device check; the bar starts at 3.
				progressBar.setValue(3);
				
				// Returns null when the package held only FSEG files; the steps below are then
				// skipped with no message.
				motFilename = getMotFile(textFile.getText());
				if(motFilename != null) {
					int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfAggVoci", new Object[]{textFile.getText()}), GsmLang.getInstance().getTranslation("TabImpostazVoci"));
					// The user code prompt repeats while the entry is empty; cancelling leaves it
					// null and nothing is sent.
					if(button == JOptionPane.YES_OPTION) {
						
						// ---------- Allineamento del permesso
						if(codiceUtente == null) {
							do {
								codiceUtente = HostMsg.showInput(GsmLang.getInstance().getTranslation("LabCodiceUtente"), GsmLang.getInstance().getTranslation("TitleMsgCodiceUtente"));
							} while(
								   (codiceUtente != null)
								&& (codiceUtente.length() <= 0)
							);
						}
						if(codiceUtente != null) {
							
							// Apro connessione col comunicatore e ne controllo il firmware
							boolean okComunicatore = checkComunicatore(3, codiceUtente);
							
							// checkComunicatore has already shown its own error when this is
							// false, so nothing more is reported here.
							if(okComunicatore) {
								
								// Scarico il firmware
								Firmware fwClass = new Firmware();
								int result = Firmware.Download(codiceUtente, motFilename, progressBar);
								
								// Success fills the bar and shows the same message as the 01941
								// path.
								if(result == 0) {
									progressBar.setValue(progressBar.getMaximum());
									HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgOkAggVoci"));
								} else {
									String msg = "";
									// Same mapping as the 01941 thread plus -15, which has its own
									// message.
									switch(result) {
									case -15: msg = GsmLang.getInstance().getTranslation("MsgErrFWFileNull"); break;
									case -2: msg = GsmLang.getInstance().getTranslation("MsgErrFWOpenFile"); break;
									case -3: msg = GsmLang.getInstance().getTranslation("MsgErrFWLogin"); break;
									case -4: msg = GsmLang.getInstance().getTranslation("MsgErrFWOpenSerial"); break;
									case -5: msg = GsmLang.getInstance().getTranslation("MsgErrFWEraseFlash"); break;
									case -6: msg = GsmLang.getInstance().getTranslation("MsgErrFWProgramFlash"); break;
									case -7: msg = GsmLang.getInstance().getTranslation("MsgErrFWBootNew"); break;
									case -8: msg = GsmLang.getInstance().getTranslation("MsgErrFWReboot"); break;
									}
									boolean available = HostSerial.isAvailable();
									String msgSerial = "\n"+HostSerial.getAvailableErrorMsg(available);
									throw new Exception(msg);
								}
							}
						}
						// ---------- Fine controllo
					}
				}	
				
			} catch(Exception ex) {
				HostMsg.showError(ex);
			} finally {
				elabCursor.stop();
				progressBar.setValue(0);
				buttonAggiorna.setEnabled(true);
			}
		}
	}
	
	/**
	 * Unpacks every MOT and FSEG entry of the VFW (read as a ZIP) into a random "tmp" directory
	 * beside it and returns the path of the last MOT extracted. It throws when no entry was
	 * extracted.
	 */
	private String getMotFile(String fileVfw) throws Exception {
		
		File fileVoci = new File(fileVfw);
		File fileTmp = null;
		String motFile = null;

		ZipInputStream zipStream = new ZipInputStream(new FileInputStream(fileVoci));
		if(zipStream != null) {
			// creo una directory temporanea
			File dirTmp = new File(fileVoci.getParentFile(), "tmp"+Integer.toString(new Random().nextInt() & 0xffff));
			// Registered for deletion before its files, so at exit they are removed first and the
			// directory is empty when its turn comes.
			createDir(dirTmp);
			dirTmp.deleteOnExit();
			// estraggo i file .MOT e .FSEG nella directory temporanea
			// e tengo il percorso del file .MOT
			byte b[] = new byte[1000];
			ZipEntry zipEntry;
			while( (zipEntry=zipStream.getNextEntry()) != null ) {
				// FSEG files are extracted beside the MOT but never returned, so they are only
				// found there by whatever reads the MOT.
				if( !zipEntry.isDirectory() && (
					    (EXT_MOT.equals(vociFileFilter.getExtension(zipEntry.getName())))
					 || (EXT_FSEG.equals(vociFileFilter.getExtension(zipEntry.getName()))))
					) {
					// fileTmp keeps the last extracted entry, which the check after the loop uses
					// to decide whether anything was unpacked.
					fileTmp = entryFile(dirTmp, zipEntry.getName());
					createDir(fileTmp.getParentFile());
					fileTmp.deleteOnExit();
					FileOutputStream outputStream = new FileOutputStream(fileTmp);
					int nBytes;
					while( (nBytes=zipStream.read(b)) != -1) {
						outputStream.write(b, 0, nBytes);
					}
					outputStream.close();
					// With several MOT entries the last one wins.
					if( EXT_MOT.equals(vociFileFilter.getExtension(zipEntry.getName())) ) {
						motFile = fileTmp.getPath();
					}
				}
			}
			zipStream.close();
		}
		
		// Se non e' stato estratto alcun file, tronca l'elaborazione ...
		if(fileTmp == null || !(new File(fileTmp.getPath())).exists()) {
			throw new Exception(GsmLang.getInstance().getTranslation("MsgNoElabFile"));
		}
		
		// Null here means only FSEG entries were present.
		return motFile;
	}
	
	// Controllo se sul comunicatore e' presente il firmware 01942 e leggo la lingua impostata
	private boolean checkComunicatore(int npb, String codiceUtente)
	{
		// Opens the serial link with the user code, sends a version request and rejects anything
		// that is not 01942 firmware. It then sends a language request and stores the decoded
		// language in linguaGsm. Returns true only when every step completed and the link was
		// closed normally.
		GsmMessage message;
		boolean okComunicatore = false;
		// npb is split into four integer steps, one per stage; the remainder is dropped, so the 3
		// passed by the 01942 thread gives 0 per step.
		int ipb = npb/4;
		
		try
		{
			//OPEN SERIALE
			progressBar.setValue(progressBar.getValue()+ipb);
			// A GsmOpenException from here is caught below without closing the link, since it was
			// never opened.
			GsmSerial.openComunication(codiceUtente, frmModulo.getSerialParam());
			progressBar.setValue(progressBar.getValue()+ipb);
			
			//Controllo della versione
			message = new GsmMessage((byte) 99, (byte) 100, 0);
			GsmSerial.writeMessage(message);
			progressBar.setValue(progressBar.getValue()+ipb);
			String versione = message.getDatiResponse();
			// The link is closed before throwing; the generic catch then closes it again through
			// closeComunicationError and shows the message.
			if(!ComunicatoreRecord.isFwVers01942(versione)) {
				GsmSerial.closeComunication(true);
				throw( new Exception(GsmLang.getInstance().getTranslation("MsgNoComunicatore01942") ));
			}
			
			// Messaggio per la Get della lingua di Default
			message = new GsmMessage((byte) -112, (byte) -111, 0);
			
			// Invio Messaggio
			GsmSerial.writeMessage(message);
			
			// Reply byte 1 holds the language as 0x30 to 0x35, mapped to it, en, de, fr, es and
			// el; any other value clears linguaGsm.
			switch(message.getDatiResponse(1)){
				case ((byte)0x30):
					linguaGsm = ITALIANO;
					break;
				case ((byte)0x31):
					linguaGsm = INGLESE;
					break;
				case ((byte)0x32):
					linguaGsm = TEDESCO;
					break;
				case ((byte)0x33):
					linguaGsm = FRANCESE;
					break;
				case ((byte)0x34):
					linguaGsm = SPAGNOLO;
					break;
				case ((byte)0x35):
					linguaGsm = GRECO;
					break;
				default:
					linguaGsm = null;
					break;
			}
			progressBar.setValue(progressBar.getValue()+ipb);

			// The 01942-specific close is used only on the success path; the error paths use
			// closeComunicationError.
			GsmSerial.closeComunication_01942();
			okComunicatore = true;

		}
		catch(GsmOpenException exOpen) { HostMsg.showError(exOpen); }
		catch(GsmMessageException exMsg) {
			// Message errors are translated through GsmLang before display, while other errors are
			// shown as they are.
			GsmSerial.closeComunicationError(exMsg);
			HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
		}
		catch(Exception ex) {
			GsmSerial.closeComunicationError();
			HostMsg.showError(ex);
		}
		
		return okComunicatore;
	}


	// Controlla possibilita' disabilitare l'oggetto
	public boolean canClose() {
		// The panel may only be closed while no update thread holds the shared flag.
		return !execThread;
	}


	// Avvio aggiornamento
	void buttonAggiorna_actionPerformed(ActionEvent e) {

		// Checks that the field is not blank and that the file exists, refocusing the field on
		// failure, before any thread is started.
		String filename = textFile.getText();
		if( (filename == null) || (filename != null && filename.trim().length() <= 0) ) {
			HostMsg.showError(GsmLang.getInstance().getTranslation("MsgInsFileAggVoci"));
			textFile.requestFocus();
			return;
		}
		File file = new File(filename);
		if(!file.exists()) {
			HostMsg.showError(GsmLang.getInstance().getTranslation("MsgNoEsisteFile", new Object[]{filename}));
			textFile.requestFocus();
			return;
		}
		
		try {
			// Solo nel caso del VFW controllo se passo dal 01941 al 01942
			if(EXT_VFW.equals(vociFileFilter.getExtension(new File(filename)))) {
							
				// A VFW without a Version.txt entry, or one whose extraction failed, returns null
				// and falls through to the 01941 path.
				String versionFile = searchVersionTxt(filename);
				if(versionFile != null) {
					comunicatoreModel = getModel(versionFile);
					LOG.finest("*** "+ versionFile +"  Model = "+ comunicatoreModel);
					// Model 01941 from a valid Version.txt also falls through to the 01941 path
					// below.
					if((comunicatoreModel != null) && comunicatoreModel.equals(MODEL_COM1942)) {
						aggiorna01942();
						return;
					}
				}
			}
			
			aggiorna01941();
		} catch(Exception ex) {
			HostMsg.showError(ex);
		}
	}

	private void aggiorna01941() {
		LOG.finest("*** Aggiorna Comunicatore 01941");
		AggiornaVociThread01941 aggiorna = new AggiornaVociThread01941();
		aggiorna.start();
	}

	private void aggiorna01942() {
		LOG.finest("*** Aggiorna Comunicatore 01942");
		AggiornaVociThread01942 aggiorna = new AggiornaVociThread01942();
		aggiorna.start();
	}
	
	/**
	 * Copies the root-level Version.txt entry of a VFW to a new temporary file and returns its
	 * path, or null when the file is not a VFW, holds no such entry or cannot be read.
	 */
	private String searchVersionTxt(String filename) {
		
		File fileVoci = new File(filename);
		File fileTmp = null;
		String versionTxtPath = null;

		try {
			// Il controllo della versione comunicatore ha senso solo per i file VFW
			if(EXT_VFW.equals(vociFileFilter.getExtension(filename))) {
				
				// The VFW is read as a ZIP archive.
				ZipInputStream zipStream = new ZipInputStream(new FileInputStream(fileVoci));

				if(zipStream != null) {
					
					byte b[] = new byte[1000];
					ZipEntry zipEntry;
					
					while((zipEntry = zipStream.getNextEntry()) != null) {
						if(!zipEntry.isDirectory() && VERSION_TXT.equals(zipEntry.getName())) {
							
							// Written to a new temporary file, so no existing file is overwritten.
							fileTmp = File.createTempFile("Version", ".txt");
							fileTmp.deleteOnExit();
							FileOutputStream outputStream = new FileOutputStream(fileTmp);
							int nBytes;
							while( (nBytes=zipStream.read(b)) != -1) {
								outputStream.write(b, 0, nBytes);
							}
							outputStream.close();
							
							// If the archive held more than one matching entry, the path of the
							// last copy is kept.
							versionTxtPath = fileTmp.getPath();
						}
					}
					zipStream.close();
				}
			}
			
		} catch(FileNotFoundException ex1) {
			HostMsg.showError(ex1);
			versionTxtPath = null;
		} catch(IOException ex2) {
			HostMsg.showError(ex2);
			versionTxtPath = null;
		}
		
		return versionTxtPath;
	}


	/**
	 * Reads only the first line of the file; if it contains "Model", the model is the text after
	 * the first "=", e.g. "Model=01942" gives "01942". No trimming is done, so "Model = 01942"
	 * yields " 01942" and is rejected.
	 */
	private String getModel(String versionTxt) throws Exception {
		
		String model = null;
		boolean error = false;
		
		try {
			
			File f = new File(versionTxt);
			FileInputStream fis = new FileInputStream(f);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr);
			String linea = br.readLine(); //prende solo la prima riga, cioe il modello
			
			if(linea.indexOf(MODEL_LINE) != -1) {
				
				int posModel = linea.indexOf("=");
				model = linea.substring(posModel+1, linea.length());
				
				// Only the two exact model codes pass; anything else throws with the file path in
				// the message, which the caller shows.
				if(!model.equals(MODEL_COM1941) && !model.equals(MODEL_COM1942)) {
					error = true;
				}
			} else {
				error = true;
			}
			
			if(error) {
				throw( new Exception(GsmLang.getInstance().getTranslation("MsgErrVersionFile",new Object[]{versionTxt}) ));
			}

		} catch(FileNotFoundException e1) {
			HostMsg.showError(e1);
		} catch(IOException e2) {
			HostMsg.showError(e2);
		}
		
		// File open and read errors are shown here and return null, which the update handler then
		// treats as model 01941.
		return model;
	}

	// Restituisce il file di destinazione di una voce zip, che deve restare nella directory indicata
	private File entryFile(File dir, String name) throws IOException {
		// Compares canonical paths so that "..", absolute names or links cannot place an entry
		// outside dir.
		File file = new File(dir, name);
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		// Requiring the separator after the base rejects a sibling such as "tmp12x" for base
		// "tmp12", and an entry that resolves to dir itself.
		if(!path.startsWith(base + File.separator)) {
			throw new IOException(name);
		}
		return file;
	}

	/**
	 * Creates missing ancestors first through recursion, then the directory itself, registering
	 * each new one for deletion at exit; directories that already exist are left alone.
	 */
	private void createDir(File dir) {
		if( (dir != null) && !dir.exists() ) {
			createDir(dir.getParentFile());
			dir.mkdir();
			// Because ancestors are registered before their children, deletion at exit, which runs
			// in reverse order of registration, removes the children first.
			dir.deleteOnExit();
		}
	}
	
	// Definisco la classe per filtrare i file di tipo MOT, ZIP e VFW
	class VociFileFilter extends FileFilter {
		// Filters ....
		private Hashtable filters = null;
		// Full
		private String fullDescription = null;
		private String description = null;

		/**
		 * Extensions are kept as Hashtable keys and only their presence is checked; they must be
		 * lowercase to match getExtension.
		 */
		public VociFileFilter(String[] extensions, String descr) {
			filters = new Hashtable();
			if(extensions != null) {
				for (int i = 0; i < extensions.length; i++) {
					filters.put(extensions[i], this);
				}
			}
			description = descr;
		}
	
		// Accetta directory e file
		public boolean accept(File f) {
			// The chooser calls this form, so directories stay visible for navigation.
			return accept(f, true);
		}
		
		// Accetta i files, se lo ritiene opportuno pu non accettare directories
		public boolean acceptOnlyFile(File f) {
			return accept(f, false);
		}
	    
		// Accetta i files e le directory
		public boolean accept(File f, boolean dir) {
			if(f != null) {
				if(f.isDirectory()) {
					// The dir flag decides directories alone; their names are never checked
					// against the extensions.
					return dir;
				}
				String extension = getExtension(f);
				if( (extension != null) && (filters.get(extension) != null) ) {
					return true;
				}
			}
			return false ;
		}
		
		// Descrizione estensioni
		public String getDescription() {
			// Built once and cached; the order of extensions follows the Hashtable's enumeration,
			// not the order given to the constructor.
			if(fullDescription == null) {
				fullDescription = description == null ? "(" : description + " (";
				Enumeration extensions = filters.keys();
				if(extensions != null) {
					fullDescription = fullDescription + "." + (String) extensions.nextElement();
					while (extensions.hasMoreElements()) {
						fullDescription = fullDescription + ", ." + (String) extensions.nextElement();
					}
				}
				fullDescription = fullDescription + ")";
			}
			return fullDescription;
		}

		// Estensione file
		public String getExtension(File f) {
			if(f != null) {
				return getExtension(f.getName());
			}
			return null;
		}
	
		/**
		 * Returns the lowercased text after the last dot, or null when the dot is missing, first
		 * or last: "a.MOT" gives "mot", ".mot" and "a." give null.
		 */
		public String getExtension(String filename) {
			if(filename != null) {
				int i = filename.lastIndexOf('.');
				if(i>0 && i<filename.length()-1) {
					return filename.substring(i+1).toLowerCase();
				}
			}
			return null;
		}
	}

	/**
	 * Opens the chooser at the current file, or else at the "vocidir" property directory, showing
	 * only MOT, ZIP and VFW files. A chosen name without an extension gets the MOT extension
	 * before it is written into the text field.
	 */
	void buttonFile_actionPerformed(ActionEvent e) {
		try {
			FileUtils fileUtils = new FileUtils();
			// Nome del file di risposta
			JFileChooser chooser = new JFileChooser();
			String filename = textFile.getText();
			if( (filename != null) && (filename != null && filename.trim().length() > 0) ) {
				chooser.setSelectedFile(new File(filename));
			} else {
				// The property is read once and kept in the static field for later calls.
				if(vocidir == null) {
					vocidir = Utility.getProperty("vocidir");
				}
				chooser.setCurrentDirectory(new File(vocidir));
			}
			chooser.setDialogTitle(GsmLang.getInstance().getTranslation("TitleDlgFileAggVoci"));
			chooser.setApproveButtonText(GsmLang.getInstance().getTranslation("Ok"));
			chooser.setFileFilter(vociFileFilter);
			chooser.setAcceptAllFileFilterUsed(false);
			int returnVal = chooser.showOpenDialog(this);
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				filename = chooser.getSelectedFile().getPath();
				// FileUtils does its own extension test, separate from the filter used above.
				if(fileUtils.getExtension(filename) == null) {
					filename = fileUtils.getFileWithExtenction(filename, EXT_MOT);
				}
				textFile.setText(filename);
			}
		} catch(Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * Every component of the panel forwards its key presses here, so F1 calls help() wherever the
	 * focus is.
	 */
	public void this_keyPressed(KeyEvent e) {
		// F1 - help
		if(e.getKeyCode() == KeyEvent.VK_F1) {
			help();
		}
	}
	
	/**
	 * Protected, so a subclass can override it to open the help for this panel.
	 */
	protected void help() {
		
	}
}
