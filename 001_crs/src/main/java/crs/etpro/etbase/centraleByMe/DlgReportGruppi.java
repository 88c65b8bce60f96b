/*
 * Shows a dialog where the user picks a range of group indexes, ticks applications in a table and
 * names an output text file, then writes a report of the matching group descriptions to that file
 * on a background thread and opens it in a viewer. Pressing OK validates the inputs in
 * buttonOk_actionPerformed and starts a ReportThread. That thread reads its data once per dialog,
 * writes a dated header and the panel title, and hands each matching group to panelDetail.report
 * under an application heading. The static execThread flag is the lock that keeps OK and closing
 * from acting while a report runs. The application table model is built when the window opens, so
 * OK depends on that event having happened.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.core.util.FileUtils;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeApplicazioneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.ByMeApplicazioneTable;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostDlgReportVis;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostReportInterface;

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
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Elabora il report dei gruppi di accensione
 */
public class DlgReportGruppi extends HostDialog implements ActionListener, HostReportInterface {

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
	JLabel labelGruppo = new JLabel();
	JLabel labelDa = new JLabel();
	JLabel labelA = new JLabel();
	JTextField textGruppoDa = new JTextField();
	JTextField textGruppoA = new JTextField();
	JScrollPane scrollPaneAppl = new JScrollPane();
  HostJTable tableAppl = new HostJTable();
  ApplTableModel tableModelAppl = null;
  JCheckBox checkSelezionaTutto = new JCheckBox();
	JLabel labelFile = new JLabel();
	JTextField textFile = new JTextField();
	JButton buttonFile = new JButton();
	JProgressBar progressBar = new JProgressBar();

	private FrmModulo frmModulo = null;
	private PanelDbDetail panelDetail = null;
  /**
   * Id of the control unit whose groups, control unit record and setup record are read by the
   * report thread.
   */
  private int idCentraleByMe = 0;
	/**
	 * Directory read from the "reportdir" property; it is both the file chooser's start folder and
	 * the prefix of the default file name.
	 */
	private String reportdir = null;
	/**
	 * Static, so one running report in any instance of this dialog blocks OK and normal closing in
	 * every instance; read and written by ReportThread.getLock/setLock.
	 */
	private static boolean execThread = false;
	private HostElabCursor elabCursor = new HostElabCursor(this);

	private static final String NOFILE_CHARS = "\\/:*?\"<>| ";	// Caratteri vietati per il nome del file

	/**
	 * These tables are created lazily by the first report run and kept for later runs of the same
	 * dialog; close passes the centrale and group tables to DbTable.clearTable.
	 */
	private ByMeCentraleTable tblCentrale = null;			// Tabella centrali ByMe
	private GroupDescriptionTable tblGroupDescription = null;										// Tabella gruppi di accensione applicazione ByMe
  private SetupTable tblSetup = null;                 // Tabella setup ByMe
	private ByMeCentraleRecord recCentrale = null;		// Record centrale ByMe
	private SetupRecord recSetup = null;						// Record setup ByMe

	/**
	 * The report directory is read before the UI is built; any exception during setup is only
	 * printed, and the dialog is packed and returned anyway.
	 */
	public DlgReportGruppi(FrmModulo parent, PanelDbDetail panel, int idCentrale) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo = parent;
		panelDetail = panel;
    idCentraleByMe = idCentrale;
		try {
			reportdir = Utility.getProperty("reportdir");
			jbInit();
			myjbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		pack();
	}

	/**
	 * Inizializza l'interfaccia grafica
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		setTitle(ByMeLang.getInstance().getTranslation("TitleReport"+panelDetail.getIndexPanel()));
		// Every focusable component gets the same key listener, so F1 reaches this_keyPressed
		// wherever the focus is.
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
		// The minimum size set here is what this_componentResized enforces when the user shrinks
		// the dialog.
		contentPane.setPreferredSize(new Dimension(450, 420));
    contentPane.setMinimumSize(new Dimension(250, 250));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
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
		buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		labelGruppo.setText(ByMeLang.getInstance().getTranslation("LabGruppo"));
		labelDa.setText(ByMeLang.getInstance().getTranslation("LabDa"));
		labelA.setText(ByMeLang.getInstance().getTranslation("LabA"));
		labelFile.setText(ByMeLang.getInstance().getTranslation("LabNomeFileReport"));
		textGruppoDa.setToolTipText(ByMeLang.getInstance().getTranslation("HintGruppo"));
		textGruppoDa.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		textGruppoA.setToolTipText(ByMeLang.getInstance().getTranslation("HintGruppo"));
		textGruppoA.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
    tableAppl.setRowHeight(20);
    tableAppl.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
    scrollPaneAppl.getViewport().add(tableAppl, null);
    tableAppl.setRowSelectionAllowed(false);
		tableAppl.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    checkSelezionaTutto.setBorder(null);
    checkSelezionaTutto.setBorderPainted(true);
    checkSelezionaTutto.setFocusPainted(false);
    checkSelezionaTutto.setText(ByMeLang.getInstance().getTranslation("LabSelezionaTutto"));
    checkSelezionaTutto.setToolTipText(ByMeLang.getInstance().getTranslation("HintSelezionaTutteAppl"));
    checkSelezionaTutto.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				checkSelezionaTutto_itemStateChanged(e);
			}
		});
    checkSelezionaTutto.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		textFile.setToolTipText(ByMeLang.getInstance().getTranslation("HintFileReport"));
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
		buttonFile.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonFile"));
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
    // Grid rows: 0 holds the from/to group fields, 1 the application table across columns 2-4, 2
    // the select-all box, 3 the file field and browse button, 4 the progress bar across all six
    // columns.
    panel2.add(labelGruppo, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(labelDa, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 5), 0, 0));
    panel2.add(textGruppoDa, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
    panel2.add(labelA, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(textGruppoA, new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(scrollPaneAppl, new GridBagConstraints(2, 1, 3, 1, 1.0, 10.0 ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(20, 0, 5, 0), 0, 0));
    panel2.add(checkSelezionaTutto, new GridBagConstraints(2, 2, 3, 1, 1.0, 0.2 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
    panel2.add(labelFile, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 5), 0, 0));
    panel2.add(textFile, new GridBagConstraints(2, 3, 3, 1, 1.0, 1.0 ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
    panel2.add(buttonFile, new GridBagConstraints(5, 3, 1, 1, 0.0, 0.0 ,GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0));
		panel2.add(progressBar, new GridBagConstraints(0, 4, 6, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
		// Enter anywhere in the dialog triggers OK.
		getRootPane().setDefaultButton(buttonOk);
	}

	/**
	 * Loads the button icons and registers the help key for the content pane; it runs after jbInit
	 * because the buttons must already exist.
	 */
	private void myjbInit() throws Exception {
    buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
		setHelp(contentPane, "paramstampa1");
	}

	/**
   * Classe interna che gestisce la tabella delle applicazioni
   */
	public class ApplTableModel extends DefaultTableModel {

		/**
		 * Column indexes are shared with visApplicazioni, which uses them to size the check column
		 * and attach its editor.
		 */
		public final static int COL_CHECK = 0;
		public final static int COL_DESCR = 1;

		/**
		 * Rows are kept as an Object array and cast to ByMeApplicazioneRecord on each access; the
		 * check flags live on the record objects themselves, not in the model.
		 */
		private Object recordsAppl[] = null;
		private int nrows = 0;

		/**
		 * A null list leaves nrows at 0, so the table shows no rows; otherwise every record's
		 * check flag is cleared, so every application starts unticked.
		 */
		public ApplTableModel(List<? extends IGenericRecord> list) {
      if (list != null) {
        this.recordsAppl = list.toArray();
  			nrows = recordsAppl.length;
  			setCheck(false);
      }
		}

		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return nrows;
		}

		public String getColumnName(int column) {
			if (column == COL_DESCR)
				return ByMeLang.getInstance().getTranslation("ColApplicazione");
			return "";
		}

		public Class getColumnClass(int column) {
			if (column == COL_CHECK)
				return Boolean.class;
			return String.class;
		}

		/**
		 * Only the check column is editable, so clicks on descriptions never change a row.
		 */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return (columnIndex == COL_CHECK);
		}

		/**
		 * Returns null for rows past the array and for unknown columns; any exception, such as a
		 * failed cast, is logged and also yields null.
		 */
		public Object getValueAt(int row, int col) {
			try {
				if (recordsAppl == null || row >= recordsAppl.length)
					return null;
				ByMeApplicazioneRecord record = (ByMeApplicazioneRecord)recordsAppl[row];
				if (col == COL_CHECK)
					return record.getCheck();
				else if (col == COL_DESCR)
					return record.getDescrizione();
				return null;
			}
			catch(Exception ex) {
				LOG.warning("ApplTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
				return null;
			}
		}

		/**
		 * Writes the new flag straight into the record and repaints the whole table instead of
		 * firing a model event; rows past the end and non-check columns are ignored.
		 */
		public void setValueAt(Object aValue, int row, int column) {
			try {
				if (recordsAppl == null) return;
				if (column == COL_CHECK && row < recordsAppl.length) {
					ByMeApplicazioneRecord record = (ByMeApplicazioneRecord)recordsAppl[row];
					record.setCheck(aValue);
					tableAppl.repaint();
				}
			}
			catch(Exception ex) {
				LOG.warning("ApplTableModel.setValue() ERROR: "+ex.toString());
			}
		}

		/**
     * Imposta o resetta il flag di tutti i record
     * @param set	true=attiva flag, false=disattiva flag
     */
		private void setCheck(boolean set) {
			// With a null array no flags change, but the table is still repainted.
			if (recordsAppl != null) {
				for (int i = 0; i < recordsAppl.length; i++)
					((ByMeApplicazioneRecord)recordsAppl[i]).setCheck(set);
			}
			tableAppl.repaint();
		}

    /**
     * Restituisce l'elenco delle applicazioni selezionate
     * @return	Elenco applicazioni selezionate
     */
		private Vector<ByMeApplicazioneRecord> getApplicazioni() {
			// Keeps the table order and returns only ticked records; an empty vector means nothing
			// is selected, which buttonOk_actionPerformed turns into an error.
			Vector<ByMeApplicazioneRecord> vAppl = new Vector<ByMeApplicazioneRecord>();
			if (recordsAppl != null) {
				for (int i = 0; i < recordsAppl.length; i++) {
					ByMeApplicazioneRecord record = (ByMeApplicazioneRecord)recordsAppl[i];
					if (record.isCheck())
						vAppl.addElement(record);
				}
			}
			return vAppl;
		}
	}

  /**
   * Renderer delle celle di testo della tabella delle applicazioni
   */
	class TextTableCellRenderer implements TableCellRenderer
  {
    /**
     * One field is reused for every text cell; a password field with echo char zero shows its text
     * as typed.
     */
    JPasswordField textFieldTmp = new JPasswordField();

    public TextTableCellRenderer() {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar('\0');
      // Font and background are taken once when the renderer is built, from the table and its
      // parent if it has one.
      textFieldTmp.setFont(tableAppl.getFont());
      if (tableAppl.getParent() != null)
        textFieldTmp.setBackground(tableAppl.getParent().getBackground());
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // A leading space pads the text away from the cell border.
      textFieldTmp.setText(" "+(String)value);
      return textFieldTmp;
    }
  }

  /**
   * Renderer delle celle di selezione della tabella delle applicazioni
   */
  class CheckTableCellRenderer implements TableCellRenderer {

    /**
     * checkBoxVis draws every check cell, while checkBoxEdit is handed to the cell editor in
     * visApplicazioni, so drawing and editing never share one component.
     */
    JCheckBox checkBoxVis = new JCheckBox();
    JCheckBox checkBoxEdit = new JCheckBox();
    Color bg = tableAppl.getBackground();

    public CheckTableCellRenderer() {
      checkBoxVis.setText(" ");
      checkBoxEdit.setText(" ");
      checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
      checkBoxEdit.setFocusPainted(false);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      checkBoxVis.setBackground(bg);
      // Only Boolean.TRUE shows as ticked; null or any other value shows unticked.
      checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
      return checkBoxVis;
    }
  }

	/**
	 * Closing is routed through close(), which does nothing while a report is running.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			close();
		super.processWindowEvent(e);
	}

	void close() {
		close(false);
	}

	/**
	 * Unless force is true, it returns without disposing while execThread is set; otherwise the
	 * cached tables are cleared before the dialog goes away.
	 */
	void close(boolean force) {
    if (!execThread || force) {
			DbTable.clearTable(tblCentrale);
			DbTable.clearTable(tblGroupDescription);
			dispose();
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonAnnulla)
			close();
	}

	void buttonFile_actionPerformed(ActionEvent e) {
		cercaFile();
	}

	/**
	 * Cerca il nome del file di report
	 */
	private void cercaFile() {
    // The chooser opens in the report directory and preselects the current file field text when it
    // is not blank.
    FileUtils fileUtils = new FileUtils();
		JFileChooser chooser = new JFileChooser(reportdir);
		String filename = textFile.getText();
		if (filename != null && filename.trim().length() > 0)
			chooser.setSelectedFile(new File(filename));
		chooser.setDialogTitle(ByMeLang.getInstance().getTranslation("TitleDlgCercaFile"));
		chooser.setApproveButtonText(ByMeLang.getInstance().getTranslation("Ok"));
		int returnVal = chooser.showOpenDialog(this);
		// Cancelling the chooser leaves the file field unchanged.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			filename = chooser.getSelectedFile().getPath();
      // When FileUtils finds no extension, a txt extension is added, so "out" becomes a name
      // ending in txt.
      if (fileUtils.getExtension(filename) == null)
        filename = fileUtils.getFileWithExtenction(filename, "txt");
			textFile.setText(filename);
		}
	}

	void buttonOk_actionPerformed(ActionEvent e) {
    // While a report is running a second OK press does nothing.
    if (!execThread) {
			// Remembers which field caused a validation error so the catch block can move focus
			// back to it.
			JTextField textFocus = null;
			try {
				// Legge i gruppi di riferimento
				String gruppo = textGruppoDa.getText();
				// -1 marks a blank field: a blank "from" lets every group index of -1 or more
				// through, and a blank "to" means no upper limit.
				int nGruppoDa = -1;
				if (gruppo != null && gruppo.trim().length() > 0) {
					try {
						nGruppoDa = Integer.parseInt(gruppo);
					}
					catch(NumberFormatException ex) {
						textFocus = textGruppoDa;
						throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrIndiceGruppo"));
					}
				}
				gruppo = textGruppoA.getText();
				int nGruppoA = -1;
				if (gruppo != null && gruppo.trim().length() > 0) {
					try {
						nGruppoA = Integer.parseInt(gruppo);
					}
					catch(NumberFormatException ex) {
						textFocus = textGruppoA;
						throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrIndiceGruppo"));
					}
				}
				// The order check runs only when an upper limit is given; for example from 5 to 3
				// is rejected, while from 5 with a blank "to" prints every group from 5 up.
				if (nGruppoDa > nGruppoA && nGruppoA >= 0) {
					textFocus = textGruppoDa;
					throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrRangeGruppo"));
				}
				// Legge l'elenco delle applicazioni
				Vector<ByMeApplicazioneRecord> vAppl = tableModelAppl.getApplicazioni();
				if (vAppl.size() <= 0)
					throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrSelApplicazione"));
				// Legge il file
				String filename = textFile.getText();
				// A blank file name opens the chooser; if the user cancels and the field stays
				// blank, the else branch raises the missing-file message.
				if (filename == null || filename.trim().length() <= 0) {
					cercaFile();
					filename = textFile.getText();
				}
				if (filename != null && (filename == null || filename.trim().length() > 0)) {
					File file = new File(filename);
					// Esegue il report
					if (file.exists()) {
						// An existing file is overwritten only after the user confirms; any other
						// answer returns focus to the file field and starts nothing.
						int button = HostMsg.showConfirm(
                            ByMeLang.getInstance().getTranslation("MsgConfReportFileEs", new Object[]{filename}),
                            ByMeLang.getInstance().getTranslation("TitleReport" + panelDetail.getIndexPanel()));
						if (button != JOptionPane.OK_OPTION) {
							textFile.requestFocus();
							return;
						}
					}
					// The range, selected applications and file name are captured now, so editing
					// the fields while the thread runs does not change the report.
					ReportThread report = new ReportThread(this, nGruppoDa, nGruppoA, vAppl, filename);
					report.start();
				}
				else {
					textFocus = textFile;
					throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsFileReport"));
				}
			}
			catch(Exception ex) {
				// Every validation message arrives here as an exception and is shown to the user
				// before focus moves to the offending field.
				HostMsg.showError(ex);
				if (textFocus != null)
					textFocus.requestFocus();
			}
		}
	}

  /**
   * Thread che elabora il report
   */
	class ReportThread extends HostThread implements HostThreadInterface {

		/**
		 * Inputs taken when OK was pressed; nGruppoA is -1 when there is no upper limit.
		 */
		String filename = null;
		int nGruppoDa;
		int nGruppoA;
		Vector<ByMeApplicazioneRecord> vAppl;

		private ReportThread(JDialog dlg, int nGruppoDa, int nGruppoA, Vector<ByMeApplicazioneRecord> vAppl, String filename) {
			super(dlg);
			this.nGruppoDa = nGruppoDa;
			this.nGruppoA = nGruppoA;
			this.vAppl = vAppl;
			this.filename = filename;
		}

    /**
     * Restituisce il lock sul thread
     * @return true=thread bloccato, false=thread sbloccato
     */
    public boolean getLock() {
      return execThread;
    }

    /**
     * Imposta il lock sul thread
     * @param value true=thread bloccato, false=thread sbloccato
     */
    public void setLock(boolean value) {
      execThread = value;
    }

    /**
     * Esegue il thread
     */
    public void runThread() {
			HostPrint print = null;
			// The busy cursor is started before any work and stopped in the finally block, so it
			// is reset even when reading or writing fails.
			elabCursor.start();
			try {
	    	// Legge i gruppi di accensione applicazione ByMe
	    	if (tblGroupDescription == null) {
		    	tblGroupDescription = new GroupDescriptionTable();
          List<GroupDescriptionRecord> list = tblGroupDescription.dbSelectByCentrale(idCentraleByMe);
          tblGroupDescription.setList(list);
	    	}
	    	// Progress steps: 1 at start, +2 after the control unit, +1 after setup, +1 after
	    	// opening the file, then +1 per group; with 10 groups the maximum is 15 and the last
	    	// group brings the bar to exactly 15.
	    	progressBar.setMaximum(tblGroupDescription.count()+5);
	    	progressBar.setValue(1);
				// Legge il record della centrale
				if (tblCentrale == null) {
					tblCentrale = new ByMeCentraleTable();
					recCentrale = tblCentrale.dbSelectById(idCentraleByMe);
				}
				progressBar.setValue(progressBar.getValue()+2);
				// Legge il setup di ByMe
        if (tblSetup == null) {
					tblSetup = new SetupTable();
					recSetup = tblSetup.dbSelectById(idCentraleByMe);
				}
				progressBar.setValue(progressBar.getValue()+1);
				// Apre il file di report
				print = new HostPrint(filename, 80);
				print.open();
				progressBar.setValue(progressBar.getValue()+1);
				// Stampa l'intestazione
				stampaDataElab(print);
				panelDetail.reportTitle(print, recCentrale, frmModulo, frmModulo.getDescrImpianto());
				// Stampa tutte le applicazioni
				int sizeAppl = vAppl != null ? vAppl.size() : 0;
				boolean okApplication = false;
				// -1 forces an application lookup for the first group that passes the filters.
				int nApplication = -1;
				ByMeApplicazioneRecord recAppl = null;
				Iterator<GroupDescriptionRecord> i = tblGroupDescription.getList().iterator();
				while (i.hasNext()) {
					GroupDescriptionRecord recGroupDescription = i.next();
          // A group is printed only if valid for the setup record and its index lies in the range;
          // with from 2 and to -1, indexes 2, 3 and up all pass.
          if (recGroupDescription.isValidGroup(recSetup) && recGroupDescription.getGroupIndex() >= nGruppoDa &&
              (nGruppoA == -1 || recGroupDescription.getGroupIndex() <= nGruppoA)) {
            // The selected applications are searched only when the application id differs from the
            // previous matching group, so a heading is printed at each change of application in
            // list order.
            if (recGroupDescription.getApplication() != nApplication) {
              okApplication = false;
              for (int j = 0; j < sizeAppl; j++) {
                recAppl = vAppl.elementAt(j);
                // Applications are matched by id; if none matches, okApplication stays false and
                // every following group of that application is skipped.
                if (Utility.isEqual(recAppl.getIdApplicazione(), recGroupDescription.getApplication())) {
                  okApplication = true;
                  break;
                }
              }
              // The heading uses the matched record, so recAppl is read only when the search
              // succeeded.
              if (okApplication) {
                print.tab(2);
                print.pr(ByMeLang.getInstance().getTranslation("ColApplicazione") + ": ");
                print.prnl(recAppl.getDescrizione());
                print.nl();
              }
              nApplication = recGroupDescription.getApplication();
            }
            if (okApplication) {
							// A group whose address is 0 gets it from the setup record before its
							// line is written.
							if (recGroupDescription.getAddr() == 0)
								recGroupDescription.setAddr(recSetup);
              panelDetail.report(print, recGroupDescription, frmModulo, null);
						}
					}
					// The bar moves for every group, printed or skipped, so it always reaches its
					// maximum.
					progressBar.setValue(progressBar.getValue()+1);
				}
				// Visualizza il report
				print.close();
				JDialog dlgReportVis = new HostDlgReportVis(
            dlg,
            ByMeLang.getInstance().getTranslation("TitleReport" + panelDetail.getIndexPanel()) + " - " + filename,
            filename);
				dlgReportVis.pack();
        FrmModulo.centerWindow(dlgReportVis);
				dlgReportVis.setVisible(true);
			}
			catch(Exception ex) {
				HostMsg.showError(ex);
			}
			finally {
				if (print != null)
					print.close();
				elabCursor.stop();
				// The bar returns to 0 after success or failure.
				progressBar.setValue(0);
			}
		}
	}

	/**
	 * Stampa la data e l'ora dell'elaborazione
	 * @param print	File di report
	 */
	private void stampaDataElab(HostPrint print) {
		// Writes day/month/year hour:minute with two-digit padding; MONTH is zero based, so index
		// 0 prints as "01", and hour 9 with minute 7 prints "09:07".
		Calendar calendar = Calendar.getInstance();
		print.tab(64);
		int num = calendar.get(Calendar.DATE);
		print.pr((num < 10 ? "0" : "")+String.valueOf(num)+"/");
		num = calendar.get(Calendar.MONTH) + 1;
		print.pr((num < 10 ? "0" : "")+String.valueOf(num)+"/");
		print.pr(calendar.get(Calendar.YEAR));
		print.pr(" ");
		num = calendar.get(Calendar.HOUR_OF_DAY);
		print.pr((num < 10 ? "0" : "")+String.valueOf(num)+":");
		num = calendar.get(Calendar.MINUTE);
		print.pr((num < 10 ? "0" : "")+String.valueOf(num));
		print.nl();
	}

	/**
	 * Builds the application table first, then proposes a default file name made from the dialog
	 * title.
	 */
	void this_windowOpened(WindowEvent e) {
		visApplicazioni();
		String des = "";
		final int len = getTitle()!=null ? getTitle().trim().length() : 0;
		for (int i = 0; i < len; i++) {
			char c = getTitle().charAt(i);
			// Characters in NOFILE_CHARS, space included, are dropped; a title "Report gruppi:
			// A/B" becomes "ReportgruppiAB".
			if (NOFILE_CHARS.indexOf(c) < 0)
				des += c;
		}
		// The directory and name are joined with no separator added; an empty result leaves the
		// file field as it was.
		if (des.length() > 0)
			textFile.setText(reportdir+des+".txt");
	}

  /**
   * Visualizza la tabella delle applicazioni
   */
  private void visApplicazioni() {
    try {
      ByMeApplicazioneTable tblApplicazione = ByMeApplicazioneTable.getInstance(ByMeLang.getInstance());
			tableModelAppl = new ApplTableModel(tblApplicazione.getList());
			tableAppl.setModel(tableModelAppl);
      TableColumnModel columnModel = tableAppl.getColumnModel();
      columnModel.getColumn(ApplTableModel.COL_CHECK).setPreferredWidth(35);
      columnModel.getColumn(ApplTableModel.COL_CHECK).setMinWidth(35);
      columnModel.getColumn(ApplTableModel.COL_CHECK).setMaxWidth(35);
      columnModel.getColumn(ApplTableModel.COL_DESCR).setPreferredWidth(255);
      CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
      tableAppl.setDefaultRenderer(Boolean.class, checkRenderer);
      // The editor gets the renderer's second checkbox, so editing one cell does not disturb the
      // box used to draw the others.
      columnModel.getColumn(ApplTableModel.COL_CHECK).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
      tableAppl.setDefaultRenderer(String.class, new TextTableCellRenderer());
		}
    catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Ticking or unticking select-all sets every record's flag; if the model was never built nothing
   * happens.
   */
  void checkSelezionaTutto_itemStateChanged(ItemEvent e) {
		if (tableModelAppl != null)
			tableModelAppl.setCheck(checkSelezionaTutto.isSelected());
  }

  public void help() {
  }

  /**
   * Keeps the content pane at least at its minimum size: shrunk to 200 wide and 300 high, its
   * preferred size becomes 250x300 and the dialog is packed again.
   */
  void this_componentResized(ComponentEvent e) {
    if (e.getComponent() instanceof JDialog) {
      JDialog dialog = (JDialog)e.getComponent();
      JPanel mycontentPane = (JPanel)dialog.getContentPane();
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
   * Only F1 is handled, and it calls help().
   */
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1)
      help();
  }
}
