/*
 * Collects a report file name and then writes a text report of a ByMe central unit's configuration
 * on a background thread, showing the finished file to the user. The constructor takes nine
 * PanelDb instances from the parent module and builds the UI. When the window opens, a file name
 * is proposed from the record. The OK button validates the name, asks before overwriting, and
 * starts a ReportThread. The thread writes these sections in order: the date, the detail panel
 * title, the plant and customer header, the detail panel's own report, and report(), which walks
 * groups and the other panels. The static execThread flag is shared by the thread, the OK button
 * and close().
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.core.util.FileUtils;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeApplicazioneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.ByMeApplicazioneTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.IDbTableUI;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostDlgReportVis;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostReportInterface;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class DlgReport extends HostDialog implements ActionListener, HostReportInterface {

	/**
	 * Assigned from getContentPane() in jbInit; this_componentResized uses its minimum size to
	 * stop the dialog shrinking.
	 */
	JPanel contentPane;

	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel insetsPanel1 = new JPanel();
	JButton buttonOk = new JButton();
	JButton buttonAnnulla = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	JLabel labelFile = new JLabel();
	JTextField textFile = new JTextField();
	JButton buttonFile = new JButton();
	/**
	 * Driven only by ReportThread and report(): reset to 0 when a run ends, whether it succeeds or
	 * fails.
	 */
	JProgressBar progressBar = new JProgressBar();

	private FrmModulo frmModulo = null;
	private PanelDbDetail panelDetail = null;
	private ByMeCentraleRecord recordStampa = null;
	private String reportdir = null;
	/**
	 * Static, so it is shared by every DlgReport instance and read and written through
	 * ReportThread.getLock/setLock. While it is true, OK does nothing and an unforced close()
	 * keeps the dialog open.
	 */
	private static boolean execThread = false;
	/**
	 * Started at the beginning of runThread and stopped in its finally block, so it is stopped on
	 * both success and failure.
	 */
	private HostElabCursor elabCursor = new HostElabCursor(this);
	/**
	 * Space is in the set too, so a record described as "Casa Rossi" is proposed as "CasaRossi".
	 */
	private static final String NOFILE_CHARS = "\\/:*?\"<>| "; // caratteri speciali esclusi dal nome del file.

	/**
	 * Filled from fixed module indexes 1 to 9 in the constructor. report() casts panelGruppi's
	 * detail to PanelParametriGruppi and skips any other panel that is null.
	 */
	private PanelDb panelGruppi = null;
	private PanelDb panelScenari = null;
	private PanelDb panelComfort = null;
	private PanelDb panelProgrammi = null;
	private PanelDb panelUtenti = null;
	private PanelDb panelParzializzazioni = null;
	private PanelDb panelComandiEsterni = null;
	private PanelDb panelPermessi = null;
	private PanelDb panelMessaggi = null;

	public DlgReport(FrmModulo parent, PanelDbDetail panel, ByMeCentraleRecord record) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo = parent;
		panelDetail = panel;
		recordStampa = record;
  	  panelGruppi = frmModulo.getPanelDb(1);
  	  panelScenari = frmModulo.getPanelDb(2);
  	  panelComfort = frmModulo.getPanelDb(3);
  	  panelProgrammi = frmModulo.getPanelDb(4);
  	  panelUtenti = frmModulo.getPanelDb(5);
  	  panelParzializzazioni = frmModulo.getPanelDb(6);
  	  panelComandiEsterni= frmModulo.getPanelDb(7);		
  	  panelPermessi = frmModulo.getPanelDb(8);
  	  panelMessaggi = frmModulo.getPanelDb(9);
		// reportdir is read before the layout is built. Any exception from init is printed, and
		// the dialog is still packed.
		try {
			reportdir = Utility.getProperty("reportdir");
			jbInit();
			myjbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Packs to the 500x200 preferred size that jbInit sets on the content pane.
		pack();
	}
	//Component initialization
	private void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		// The title key carries the detail panel's index, so index 3 looks up "TitleReport3". The
		// same key titles the overwrite prompt and the viewer.
		this.setTitle(ByMeLang.getInstance().getTranslation("TitleReport" + panelDetail.getIndexPanel()));
		// The dialog and each focusable child get the same key listener, so F1 reaches
		// this_keyPressed wherever the focus is.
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
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		contentPane.setLayout(borderLayout2);
		contentPane.setPreferredSize(new Dimension(500, 200));
		// This minimum of 220x150 is enforced by hand in this_componentResized.
		contentPane.setMinimumSize(new Dimension(220, 150));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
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
		// Cancel is handled by the dialog's own actionPerformed; the other buttons use anonymous
		// listeners.
		buttonAnnulla.addActionListener(this);
		buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		labelFile.setText(ByMeLang.getInstance().getTranslation("LabNomeFileReport"));
		textFile.setToolTipText(ByMeLang.getInstance().getTranslation("HintFileReport"));
		textFile.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		buttonFile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonFile_actionPerformed(e);
			}
		});
		buttonFile.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		buttonFile.setFocusPainted(false);
		buttonFile.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonFile"));
		buttonFile.setPreferredSize(new Dimension(25, 25));
		buttonFile.setMinimumSize(new Dimension(25, 25));
		buttonFile.setMaximumSize(new Dimension(25, 25));
		insetsPanel1.setLayout(flowLayout1);
		flowLayout1.setHgap(20);
		flowLayout1.setVgap(10);
		contentPane.add(panel1, java.awt.BorderLayout.CENTER);
		insetsPanel1.add(buttonOk, null);
		insetsPanel1.add(buttonAnnulla, null);
		panel1.add(insetsPanel1, java.awt.BorderLayout.SOUTH);
		panel1.add(panel2, java.awt.BorderLayout.CENTER);
		// Row 0 holds the label, the text field (the only cell that stretches) and the square file
		// button. Row 1 holds the progress bar, which spans all three columns.
		panel2.add(labelFile, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 5), 0, 0));
		panel2.add(textFile, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
		panel2.add(buttonFile, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0));
		panel2.add(progressBar, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 20, 10), 0, 0));
		// Pressing Enter anywhere in the dialog fires buttonOk_actionPerformed.
		getRootPane().setDefaultButton(buttonOk);
	}

    private void myjbInit() throws Exception {
		buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    	setHelp(contentPane, "paramstampa0");
    }

	//Overridden so we can close when window is closing
	protected void processWindowEvent(WindowEvent e) {
		// Closing is routed through close(), so the dialog is disposed only when no report is
		// running. The event still reaches super afterwards.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
		super.processWindowEvent(e);
	}

	// Chiude la pagina
	void close() {
		close(false);
	}

	/**
	 * force lets the report thread dispose the dialog after a successful run, even while
	 * execThread is still true.
	 */
	void close(boolean force) {
		if (!execThread || force) {
			dispose();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonAnnulla) {
			close();
		}
	}

	// Selezione file (directory) per il report.
	void buttonFile_actionPerformed(ActionEvent e) {
		cercaFile();
	}

	// Ricerca del file (directory) per il report
	private void cercaFile() {
		FileUtils fileUtils = new FileUtils();
		JFileChooser chooser = new JFileChooser(reportdir);
		String filename = textFile.getText();
		if (filename != null && filename.trim().length() > 0) {
			chooser.setSelectedFile(new File(filename));
		}
		chooser.setDialogTitle(ByMeLang.getInstance().getTranslation("TitleDlgCercaFile"));
		chooser.setApproveButtonText(ByMeLang.getInstance().getTranslation("Ok"));
		int returnVal = chooser.showOpenDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			filename = chooser.getSelectedFile().getPath();
			// A chosen name with no extension is given a txt extension through FileUtils before it
			// is shown.
			if (fileUtils.getExtension(filename) == null) {
				filename = fileUtils.getFileWithExtenction(filename, "txt");
			}
			textFile.setText(filename);
		}
	}

	// Avvia la generazione del report
	void buttonOk_actionPerformed(ActionEvent e) {
		if (!execThread) {
			String filename = textFile.getText();
			// An empty field opens the chooser first. If the user cancels it, the field stays
			// empty and the error below is shown.
			if ((filename == null) || (filename.trim().length() <= 0)) {
				cercaFile();
				filename = textFile.getText();
			}
			// A name made only of whitespace counts as empty.
			if (filename == null || ((filename != null) && (filename.trim().length() <= 0))) {
				HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgInsFileReport"));
				textFile.requestFocus();
				return;
			}
			// Controllo presenza file
			File file = new File(filename);
			// An existing file is overwritten only after an explicit Yes. Any other answer returns
			// focus to the field and starts nothing.
			if (file.exists()) {
				int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfReportFileEs", new Object[] { filename }), ByMeLang.getInstance().getTranslation("TitleReport" + panelDetail.getIndexPanel()));
			    if (button != JOptionPane.YES_OPTION) {
					textFile.requestFocus();
				    return;
				}
			}
			// A new thread is created for each accepted click, and the file name is captured at
			// this moment.
			ReportThread report = new ReportThread(this, filename);
			report.start();
		}
	}

	// Thread Report
	class ReportThread extends HostThread implements HostThreadInterface {

		String filename = null;

		/**
		 * The dialog is passed to HostThread, and runThread later uses it as dlg, the parent of
		 * the report viewer.
		 */
		private ReportThread(JDialog dlg, String filename) {
			super(dlg);
			this.filename = filename;
		}

		/**
		 * Expose the static execThread flag as this thread's lock.
		 */
		public boolean getLock() {
			return execThread;
		}

		public void setLock(boolean value) {
			execThread = value;
		}

		/**
		 * The section order here fixes the order of the sections in the file. The progress bar
		 * starts at 5 and gains 5 more once the file is open, and report() advances it from there.
		 */
		public void runThread() {
			HostPrint print = null;
			elabCursor.start();
			progressBar.setMaximum(185);
			progressBar.setValue(5);
			try {
				print = new HostPrint(filename, 80);
				print.open();
	        	progressBar.setValue(progressBar.getValue() + 5);

				stampaDataElab(print);
				panelDetail.reportTitle(print, recordStampa, frmModulo, frmModulo.getDescrImpianto());
				reporIntestazione(print, recordStampa, frmModulo);
				panelDetail.report(print, recordStampa, frmModulo);
				report(print, recordStampa, frmModulo);

	        	// Jumps to the maximum whatever point the per-record steps reached.
	        	progressBar.setValue(progressBar.getMaximum());
				// The file is closed before the viewer opens it, so everything written is in the
				// file.
				print.close();

			    // Visualizzazione del file di report
				JDialog dlgReportVis = new HostDlgReportVis(dlg, ByMeLang.getInstance().getTranslation("TitleReport" + panelDetail.getIndexPanel()) + " - " + filename, filename);
				dlgReportVis.pack();
				FrmModulo.centerWindow(dlgReportVis);
				dlgReportVis.setVisible(true);

				// Runs only if everything above succeeded. After an exception the dialog stays
				// open so the user can retry.
				close(true);
				
			} catch (Exception ex) {
				// Any failure, including one while opening the file, is shown to the user instead
				// of being thrown out of the thread.
				HostMsg.showError(ex);
			} finally {
				if (print != null) {
					print.close();
				}
				elabCursor.stop();
				progressBar.setValue(0);
			}
		}

	}

	// Stampa la data di elaborazione
	private void stampaDataElab(HostPrint print) {
		Calendar calendar = Calendar.getInstance();
		int num;
		print.tab(64);
        num = calendar.get(Calendar.DAY_OF_MONTH);
        print.pr((num < 10 ? "0" : "") + String.valueOf(num) + "/");
        num = calendar.get(Calendar.MONTH) + 1;
        print.pr((num < 10 ? "0" : "") + String.valueOf(num) + "/");
        print.pr(calendar.get(Calendar.YEAR));
    	print.pr(" ");
        num = calendar.get(Calendar.HOUR_OF_DAY);
        print.pr((num < 10 ? "0" : "") + String.valueOf(num) + ":");
        num = calendar.get(Calendar.MINUTE);
        print.pr((num < 10 ? "0" : "") + String.valueOf(num));
	    print.nl();
	}

	/**
	 * Keeps every character of the record's text that is not in NOFILE_CHARS. If any remain, the
	 * field is set to reportdir + name + ".txt". reportdir is joined with no separator, so it acts
	 * as a plain prefix.
	 */
	void this_windowOpened(WindowEvent e) {
		// Propone il nome del file all'apertura della finestra
		String des = "";
		for (int i = 0, len = recordStampa.toString() != null ? recordStampa.toString().trim().length() : 0; i < len; i++) {
			char c = recordStampa.toString().charAt(i);
			if (NOFILE_CHARS.indexOf(c) < 0) {
				des += c;
			}
		}
		if(des.length() > 0) {
			textFile.setText(reportdir + des + ".txt");
		}
	}

	// Previene il ridimensionamento minimo
	void this_componentResized(ComponentEvent e) {
		// If the content pane is below its minimum in either dimension, that side is raised and
		// the dialog is repacked. For example, 180x300 becomes 220x300.
		if (e.getComponent() instanceof JDialog) {
			JDialog dialog = (JDialog) e.getComponent();
			JPanel mycontentPane = (JPanel) dialog.getContentPane();
			Dimension min = mycontentPane.getMinimumSize();
			int sizeHeight = mycontentPane.getSize().height;
			int sizeWidth = mycontentPane.getSize().width;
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
				mycontentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
				dialog.pack();
			}
		}
	}

	/**
	 * Only F1 is acted on; every other key is ignored.
	 */
	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1) {
			help();
		}
	}

	public void help() {
	}

	/**
	 * Prints the groups first, then the eight other panels, then the audio zones. Any exception is
	 * logged and stops the remaining sections, but the text already written stays in the file.
	 */
	public void report(HostPrint print, ByMeCentraleRecord recCentrale, FrmModulo frmModulo) {
		int idCentraleByMe = recCentrale.getIdCentraleByMe();
		// Stampa gruppi
        print.nl();
        print.prun(ByMeLang.getInstance().getTranslation("TabGruppi"));
        try {
        	// Each panel's tab is selected before its detail panel is read.
        	frmModulo.selectedTab(panelGruppi.getIndexPanel(), panelGruppi);
    		PanelParametriGruppi panlGruppi = (PanelParametriGruppi)panelGruppi.getPanelDbDetail();
    		ByMeApplicazioneTable tblApplicazioni = ByMeApplicazioneTable.getInstance(ByMeLang.getInstance());
        	ByMeApplicazioneRecord recAppl = null;
        	
    		// This setup record of the central unit decides each group's validity and fills in
    		// missing addresses.
    		SetupRecord recSetup = new SetupTable().dbSelectById(idCentraleByMe);
    		GroupDescriptionTable tblGroupDescription = new GroupDescriptionTable();
			List<GroupDescriptionRecord> listGroup = tblGroupDescription.dbSelectByCentrale(idCentraleByMe);
			// The same loaded group table is later passed to every other panel's report call.
			tblGroupDescription.setList(listGroup);
			for (GroupDescriptionRecord recGroupDescription : listGroup) {
				if (recGroupDescription.isValidGroup(recSetup)) {
					// Stampa label applicazione solo al cambio di applicazione
					if (recAppl == null || (recAppl != null && !Utility.isEqual(recAppl.getIdApplicazione(), recGroupDescription.getApplication()))) {
						recAppl = tblApplicazioni.findRecord(recGroupDescription.getApplication());
						if (recAppl != null) {
				            print.tab(2);
	            			print.pr(ByMeLang.getInstance().getTranslation("ColApplicazione") + ": ");
					        print.prnl(recAppl.getDescrizione());
					        print.nl();
						}
					}
					// A group whose address is 0 has it filled from the setup record before
					// printing.
					if (recGroupDescription.getAddr() == 0) {
						recGroupDescription.setAddr(recSetup);
					}
					panlGruppi.report(print, recGroupDescription, frmModulo, null);
		        	// The group section may only move the bar up to 44, however many groups there
		        	// are.
		        	if (progressBar.getValue() < 44) {
		        		progressBar.setValue(progressBar.getValue() + 1);
		        	}
				}
			}
	        // Running ceiling for the bar. Each panel in the loop gets a budget of 25 steps above
	        // the previous ceiling.
	        int maxPb = 44;
	        
	        // Stampa altri panel
	        PanelDb[] panels = new PanelDb[] { panelScenari, panelComfort, panelProgrammi, panelUtenti, panelParzializzazioni, panelComandiEsterni, panelPermessi, panelMessaggi };
	        String[] titles = new String[] { "TabScenari", "TabComfort", "TabProgrammi", "TabUtenti", "TabParzializzazioni", "TabComandiEsterni", "TabPermessi", "TabMessaggiSAI" };
	        for (int iPanel = 0; iPanel < panels.length; iPanel++) {
	        	maxPb += 25;
	        	if (panels[iPanel] != null) {
			        print.nl();
			        print.prun(ByMeLang.getInstance().getTranslation(titles[iPanel]));
			        frmModulo.selectedTab(panels[iPanel].getIndexPanel(), panels[iPanel]);
		        	PanelDbDetail panelDbDetail = panels[iPanel].getPanelDbDetail();
		        	DbTable tblDb = panelDbDetail.getDbTable();
		        	// Only tables that implement IDbTableUI produce rows; for any other table,
		        	// only the section title is printed.
		        	if (tblDb instanceof IDbTableUI) {
			        	for (IGenericRecord record : ((IDbTableUI)tblDb).selectForUI(((IDbTableUI)tblDb).getQueryForUI(idCentraleByMe))) {
					    	panelDbDetail.report(print, record, frmModulo, tblGroupDescription);
				        	// Aggiorna la progressBar
				        	if (progressBar.getValue() < maxPb) {
				        		progressBar.setValue(progressBar.getValue() + 1);
				        	}
			        	}
		        	}
	        	}
	        	// Aggiorna la progressBar
	        	int incrPb = maxPb - progressBar.getValue();
	        	if (incrPb > 0) {
	        		progressBar.setValue(progressBar.getValue() + incrPb);
	        	}
	        }
			// Stampa zone audio
			PanelParametriGenerale.reportAudioZone(idCentraleByMe, print);
        } catch (Exception e) {
        	LOG.warning("AAA1 Attenzione!!! Exception report() in DlgReport: ");
    		e.printStackTrace();
        }
	}

    // Stampa l'intestazione del report del dettaglio parametri centrale.
    private void reporIntestazione(HostPrint print, IGenericRecord record, FrmModulo frmModulo) {
    	try {
	        Impianto recImpianto = new ImpiantoTable().dbSelectById(frmModulo.getIdImpianto());
	        Cliente cliente = recImpianto.getCustomer();
	        String recDescrizione = recImpianto.getName();
	        // The customer name is printed as surname followed by first name.
	        String recCliente = cliente != null ? cliente.getSurname() + " " + cliente.getName() : null;
	        String recIndirizzo = cliente != null ? cliente.getAddress() : null;
	        String recEmail = cliente != null ? cliente.getMail() : null;
	        String recNote = recImpianto.getNote();
	        print.nl();
	    	if(!Utility.isEmpty(recDescrizione)) {
	            print.pr(ByMeLang.getInstance().getTranslation("LabDescrImpianto") + ": ");
	            print.prnl(recDescrizione);
	            print.nl();
	    	}
	    	if(!Utility.isEmpty(recCliente)) {
	            print.pr(ByMeLang.getInstance().getTranslation("HintCliente") + ": ");
	            print.prnl(recCliente);
	    	}
	    	if(!Utility.isEmpty(recIndirizzo)) {
	            print.pr(ByMeLang.getInstance().getTranslation("LabIndirizzo") + ": ");
	            print.prnl(recIndirizzo);
	    	}
	    	if(!Utility.isEmpty(recEmail)) {
	            print.pr(ByMeLang.getInstance().getTranslation("LabEmail") + ": ");
	            print.prnl(recEmail);
	    	}
	    	print.nl();
	    	if(!Utility.isEmpty(recNote)) {
	            print.pr(ByMeLang.getInstance().getTranslation("LabNote") + ": ");
	            print.pr(recNote);
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	// This runs even if the lookup failed, so the header always ends with blank lines and a
    	// full row of '='.
    	print.nl();
    	print.nl();
    	print.prall('=');
    	print.nl();
    }

}
