/*
 * Asks for a destination text file and writes a GSM report for one communicator record into it on
 * a background thread, then shows the written file in a viewer. The constructor reads the report
 * directory and builds the UI. Opening the window proposes a file name from the record's
 * description. OK validates the name, may open a file chooser and asks before overwriting, then
 * starts ReportThread. The thread writes, in order, the timestamp, the detail panel's title, the
 * plant and customer header and the module's report. The static execThread flag, read and written
 * through ReportThread's getLock and setLock, blocks a second start and keeps close() from
 * disposing while it is set.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.core.util.FileUtils;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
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
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
*
* Classe: Dlg Report GSM su file
*
**/
public class DlgReport extends HostDialog implements ActionListener, HostReportInterface {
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
	JProgressBar progressBar = new JProgressBar();

	/**
	 * Captured once by the constructor and read later from the report thread to build the report
	 * title, the header and the body.
	 */
	private FrmModulo frmModulo = null;
	private PanelDbDetail panelDetail = null;
	private ComunicatoreRecord recordStampa = null;
	private String reportdir = null;

	/**
	 * Static, so it is shared by every DlgReport instance. While it is true, OK does nothing and
	 * close() without force leaves the dialog open.
	 */
	private static boolean execThread = false;
	private HostElabCursor elabCursor = new HostElabCursor(this);

	/**
	 * Characters removed from the record description when a file name is proposed, including the
	 * space.
	 */
	private static final String NOFILE_CHARS = "\\/:*?\"<>| ";


	//Costruttore
	public DlgReport(FrmModulo parent, PanelDbDetail panel, ComunicatoreRecord record) {
		super(parent);

		// Needed so that processWindowEvent receives the window-closing event and can route it
		// through close().
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo = parent;
		panelDetail = panel;
		recordStampa = record;
		// A failure while reading the property or building the UI is only printed. The dialog is
		// still packed and may be only partly built.
		try {
			//Legge la directory dei report
			reportdir = Utility.getProperty("reportdir");
			jbInit();
			myjbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pack();
	}
	//Init component
	private void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		setTitle(GsmLang.getInstance().getTranslation("TitleReportGsm"));

		// Key events reach only the focused component, so the dialog and each focusable control
		// get the same F1 handler.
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
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		contentPane.setLayout(borderLayout2);
		contentPane.setPreferredSize(new Dimension(500, 200));
		// This minimum of 220x150 is enforced by this_componentResized, because the dialog itself
		// does not enforce it.
		contentPane.setMinimumSize(new Dimension(220, 150));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		buttonOk.setText(GsmLang.getInstance().getTranslation("Ok"));
		buttonOk.addActionListener(new ActionListener() {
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
		buttonAnnulla.setText(GsmLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		labelFile.setText(GsmLang.getInstance().getTranslation("LabNomeFileReport"));
		textFile.setToolTipText(GsmLang.getInstance().getTranslation("HintFileReport"));
		textFile.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		buttonFile.addActionListener(new ActionListener() {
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
		buttonFile.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonFile"));
		buttonFile.setPreferredSize(new Dimension(25, 25));
		buttonFile.setMinimumSize(new Dimension(25, 25));
		buttonFile.setMaximumSize(new Dimension(25, 25));
		insetsPanel1.setLayout(flowLayout1);
		flowLayout1.setHgap(20);
		flowLayout1.setVgap(10);
		contentPane.add(panel1, BorderLayout.CENTER);
		insetsPanel1.add(buttonOk, null);
		insetsPanel1.add(buttonAnnulla, null);
		panel1.add(insetsPanel1, BorderLayout.SOUTH);
		panel1.add(panel2, BorderLayout.CENTER);
		///////////////
		panel2.add(labelFile, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 5), 0, 0));
		panel2.add(textFile, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
			,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
		panel2.add(buttonFile, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0));
		///////////////
		panel2.add(progressBar, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
			,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 20, 10), 0, 0));

		// Pressing Enter in the dialog triggers OK.
		getRootPane().setDefaultButton( buttonOk );
	}
	//Init component myBuilder
	private void myjbInit() throws Exception
	{
		//
		// Setta le immagini
		//
		buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));

		setHelp(contentPane, "paramgenerali");
	}

	//Overridden so we can close when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// close() refuses to dispose while a report is running, but the event is still passed on
		// to super.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
		super.processWindowEvent(e);
	}

	void close() {
		close(false);
	}

	/**
	 * With force set, the dialog is disposed even while execThread is still true. The report
	 * thread uses this after a successful run.
	 */
	void close(boolean force) {
		if (!execThread || force)
			dispose();
	}
	//actionPerformed
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonAnnulla) {
			close();
		}
	}

	void buttonFile_actionPerformed(ActionEvent e) {
		cercaFile();
	}

	private void cercaFile() {
		FileUtils fileUtility = new FileUtils();
		// The chooser starts in the report directory and preselects any name already typed.
		JFileChooser chooser = new JFileChooser(reportdir);
		String filename = textFile.getText();
		if (filename != null && filename.trim().length() > 0) {
			chooser.setSelectedFile(new File(filename));
		}
		chooser.setDialogTitle(GsmLang.getInstance().getTranslation("TitleDlgCercaFile"));
		chooser.setApproveButtonText(GsmLang.getInstance().getTranslation("Ok"));
		        int returnVal = chooser.showOpenDialog(this);
		        if(returnVal == JFileChooser.APPROVE_OPTION) {
		        	filename = chooser.getSelectedFile().getPath();
		        	// A chosen name for which getExtension returns null gets the "txt" extension
		        	// through getFileWithExtenction.
		        	if (fileUtility.getExtension(filename) == null)
		        		filename = fileUtility.getFileWithExtenction(filename, "txt");
		        	textFile.setText(filename);
		        }
	}

	void buttonOk_actionPerformed(ActionEvent e) {

		// Nothing happens while a report is running or when no record was given.
		if (!execThread && recordStampa != null) {
			String filename = textFile.getText();
			// An empty name opens the chooser once. If the user cancels it, the field stays empty
			// and the error below is shown.
			if (filename == null || filename.trim().length() <= 0) {
				cercaFile();
				filename = textFile.getText();
			}
			if (filename == null || (filename != null && filename.trim().length() <= 0)) {
				HostMsg.showError(GsmLang.getInstance().getTranslation("MsgInsFileReport"));
				textFile.requestFocus();
				return;
			}

			File file = new File(filename);

			// An existing file is overwritten only after a YES answer. Any other answer returns
			// focus to the field and stops.
			if (file.exists()) {
				int button  = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfReportFileEs", new Object[]{filename})
				, GsmLang.getInstance().getTranslation("TitleReportGsm"));
				if (button != JOptionPane.YES_OPTION) {
					textFile.requestFocus();
					return;
				}
			}

			// The thread gets the file name as it was when OK was pressed.
			ReportThread report = new ReportThread(this, filename);
			report.start();
		}
	}

	/**
	 * An inner class, so it shares the outer dialog's fields, the progress bar, the cursor and the
	 * static lock.
	 */
	class ReportThread extends HostThread implements HostThreadInterface {
		String filename = null;
		// Costruttore
		private ReportThread(JDialog dlg, String filename) {
			super(dlg);
			this.filename = filename;
		}

		public boolean getLock() {
			return execThread;
		}

		public void setLock(boolean value) {
			execThread = value;
	    }

		public void runThread() {
			HostPrint print = null;

			elabCursor.start();
			// The bar goes to 5/185, then to 10/185 once the file is open, and to 185/185 after
			// the module report.
			progressBar.setMaximum(185);
			progressBar.setValue(5);
			try {
				// The timestamp starts at column 64 and is 16 characters long, so it ends at 80,
				// the value passed here.
				print = new HostPrint(filename, 80);
			 	print.open();
				progressBar.setValue(progressBar.getValue() + 5);
				stampaDataElab(print);
				// The order fixes the layout of the file: the timestamp line first, then the
				// title, then the header, then the module's body.
				panelDetail.reportTitle(print, recordStampa, frmModulo, frmModulo.getDescrImpianto());
				reporIntestazione(print);
				frmModulo.report(frmModulo.getIdImpianto(), recordStampa.getObject().getIdComunicatore(), frmModulo.getDescrImpianto(), print);
				progressBar.setValue(progressBar.getMaximum());
				// Closed here so the file is complete before the viewer reads it.
				print.close();

				JDialog dlgReportVis = new HostDlgReportVis(dlg,
														GsmLang.getInstance().getTranslation("TitleReportGsm") + " - " + filename,
														filename);
				dlgReportVis.pack();
				FrmModulo.centerWindow(dlgReportVis);
				
				dlgReportVis.setVisible(true);
				// A forced close is needed because the lock flag may still be set at this point.
				close(true);
			} catch (Exception ex) {
				HostMsg.showError(ex);
				return;
			} finally {
 				// Runs on success and on failure: it stops the busy cursor and resets the bar to
 				// 0.
 				if (print != null)
					print.close();
 				elabCursor.stop();
 				progressBar.setValue(0);
			}
		}
	}

	/**
	 * Writes the current time as day/month/year hour:minute at column 64. Day, month, hour and
	 * minute are zero-padded to two digits, so day 5 becomes "05". MONTH is zero-based, which is
	 * why 1 is added. The year is printed unpadded.
	 */
	private void stampaDataElab(HostPrint print) {

		Calendar calendar = Calendar.getInstance();
		print.tab(64);
		int num = calendar.get(Calendar.DAY_OF_MONTH);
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
	//
	// void this_windowOpened
	//
	void this_windowOpened(WindowEvent e) {
			// Proposes a file name from the trimmed description with every NOFILE_CHARS character
			// dropped, so "Site A/1" becomes "SiteA1". The result is appended directly to
			// reportdir with ".txt", adding no separator. If nothing is left, the field is
			// unchanged.
			String des = "";
			int len = recordStampa.getObject().getDescrizione() != null ? recordStampa.getObject().getDescrizione().trim().length() : 0;
			for(int i =0; i < len; i++) {
				char c = recordStampa.getObject().getDescrizione().trim().charAt(i);
				if (NOFILE_CHARS.indexOf(c) < 0)
					des += c;
			}
			if (des.length() > 0)
				textFile.setText(reportdir + des + ".txt");
	}
	//
	// this_componentResized
	//
	void this_componentResized(ComponentEvent e) {
		// Keeps the content pane at least at its minimum size. After a resize to 180x300, the
		// preferred size becomes 220x300 and the dialog is packed again.
		if (e.getComponent() instanceof JDialog) {
			JDialog dialog = (JDialog)e.getComponent();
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
	// this_keyPressed
	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1) {
			help();
		}
	}

	public void help() {
	}

	/**
	 * Loads the plant by the module's id and writes one labelled line for each of the description,
	 * the customer as surname then name, the address, the email and the note. Each is written only
	 * when it has a value. Any exception is only printed, and the report continues with whatever
	 * was already written.
	 */
	private void reporIntestazione(HostPrint print)
	{
		try {
			Impianto recImpianto = new ImpiantoTable().dbSelectById(frmModulo.getIdImpianto());
			Cliente cliente = recImpianto.getCustomer();
			String recDescrizione = recImpianto.getName();
			String recCliente = (cliente != null ? cliente.getSurname() + " " + cliente.getName() : null);
			String recIndirizzo = (cliente != null ? cliente.getAddress() : null);
			String recEmail = (cliente != null ? cliente.getMail() : null);
			String recNote = recImpianto.getNote();


			// A blank line separates the header from the title written before it.
			print.nl();

			if (!recDescrizione.equals(""))
			{

				print.pr(GsmLang.getInstance().getTranslation("LabDescrImpianto")  + ": ");
				print.prnl(recDescrizione);
			}
			if (recCliente != null && !recCliente.equals(""))
			{
				print.pr(GsmLang.getInstance().getTranslation("HintCliente") + ": ");
				print.prnl(recCliente);
			}

			if (recIndirizzo != null && !recIndirizzo.equals(""))
			{
				print.pr(GsmLang.getInstance().getTranslation("LabIndirizzo") + ": ");
				print.prnl(recIndirizzo);
			}

			if (recEmail != null && !recEmail.equals(""))
			{
				print.pr(GsmLang.getInstance().getTranslation("LabEmail") + ": ");
				print.prnl(recEmail);

			}
			if (recNote != null && !recNote.equals(""))
			{
				print.pr(GsmLang.getInstance().getTranslation("LabNote") + ": ");
				print.prnl(recNote);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

}
