/*
 * Lets the user edit, for each of seven weekdays, two time intervals, each a start and an end in
 * hours and minutes, held in a list of LogicProgramTimeRecord objects passed in by the caller. The
 * constructor builds a grid of text fields. visualizzaDati then copies each record's eight data
 * bytes into the row chosen by that record's weekday. Each field carries an HHMMVerifier that
 * checks its value when focus leaves it. On Ok every row is parsed and checked. Only if all checks
 * pass does salvaDati write the fields back into the same record objects the caller holds, and
 * then the dialog is disposed.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.LogicProgramTimeRecord;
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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * Dialog that also acts as its own ActionListener, but only for the cancel button; the Ok button
 * has a separate anonymous listener.
 */
public class DlgOrologioPeriodico extends HostDialog implements ActionListener{

	JPanel contentPane;
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panelButton = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel labelDalle1 = new JLabel();
	JLabel labelDalle2 = new JLabel();
	JLabel labelAlle1 = new JLabel();
	JLabel labelAlle2 = new JLabel();
	JLabel labelDallehh1 = new JLabel();
	JLabel labelDallehh2 = new JLabel();
	JLabel labelDallemm1 = new JLabel();
	JLabel labelDallemm2 = new JLabel();
	JLabel labelAllehh1 = new JLabel();
	JLabel labelAllehh2 = new JLabel();
	JLabel labelAllemm1 = new JLabel();
	JLabel labelAllemm2 = new JLabel();
	JSeparator separator1 = new JSeparator();
	JButton buttonOk = new JButton();
	JButton buttonAnnulla = new JButton();
	/**
	 * Per-weekday field arrays indexed by day-1, where day runs from 1 to 7. Suffix 1 marks the
	 * first interval and suffix 2 the second. Dalle fields hold the start of an interval and Alle
	 * fields hold its end.
	 */
	private HostTextField[] textDallehh1 = new HostTextField[7];
	private HostTextField[] textDallehh2 = new HostTextField[7];
	private HostTextField[] textDallemm1 = new HostTextField[7];
	private HostTextField[] textDallemm2 = new HostTextField[7];
	private HostTextField[] textAllehh1 = new HostTextField[7];
	private HostTextField[] textAllehh2 = new HostTextField[7];
	private HostTextField[] textAllemm1 = new HostTextField[7];
	private HostTextField[] textAllemm2 = new HostTextField[7];
	
	/**
	 * Byte offsets into a record's data: four bytes for the first interval (start hour, start
	 * minute, end hour, end minute), then the same four for the second. visualizzaDati and
	 * salvaDati must use the same offsets.
	 */
	private final static int INDEX_DALLE_HH1 = 0;
	private final static int INDEX_DALLE_MM1 = 1;
	private final static int INDEX_ALLE_HH1 = 2;
	private final static int INDEX_ALLE_MM1 = 3;
	private final static int INDEX_DALLE_HH2= 4;
	private final static int INDEX_DALLE_MM2= 5;
	private final static int INDEX_ALLE_HH2 = 6;
	private final static int INDEX_ALLE_MM2 = 7;
	
	/**
	 * Field kinds passed to checkCampo and HHMMVerifier. They choose between the hour and minute
	 * range checks and the matching error message key.
	 */
	private final static int HH= 1;
	private final static int MM= 2;
	
	
	private FrmModulo frmModulo = null;
	/**
	 * Shared with the caller: salvaDati changes these records in place, so the caller sees the
	 * edited times without any return value.
	 */
	private List<LogicProgramTimeRecord> listTime = null;
	public DlgOrologioPeriodico(FrmModulo parent, List<LogicProgramTimeRecord> listTime) {
		
		super(parent);
		// Window events must be enabled for processWindowEvent below to receive WINDOW_CLOSING.
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		this.frmModulo = parent;
		this.listTime = listTime;
		// The order matters: myjbInit creates the text fields that visualizzaDati fills. If any
		// step throws, the trace is printed and the dialog is still packed and shown with whatever
		// was built.
		try {
		  jbInit();
		  myjbInit();
		  visualizzaDati();
		}
		catch(Exception e) {
		  e.printStackTrace();
		}
	
		pack();
	}
	
	/**
	 * Builds the fixed part of the layout, header rows 0 and 1 of panel2 and the button bar.
	 * Column plan: 0 is the day label, 1 to 3 the first start hh:mm, 4 to 6 the first end, 7 the
	 * separator, 8 to 10 the second start, and 11 to 13 the second end.
	 */
	private void jbInit() throws Exception  {
		contentPane = (JPanel) getContentPane();
		this.setTitle(ByMeLang.getInstance().getTranslation("TitleOrologioPeriodico"));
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
		contentPane.setPreferredSize(new Dimension(500, 350));
		contentPane.setMinimumSize(new Dimension(390, 240));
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
		// Cancel goes through this class's actionPerformed, which checks the source and closes
		// without saving.
		buttonAnnulla.addActionListener(this);
		buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		labelDalle1.setText(ByMeLang.getInstance().getTranslation("LabDalle"));
		labelDalle2.setText(ByMeLang.getInstance().getTranslation("LabDalle"));
		labelAlle1.setText(ByMeLang.getInstance().getTranslation("LabAlle"));
		labelAlle2.setText(ByMeLang.getInstance().getTranslation("LabAlle"));
		labelDallehh1.setText(ByMeLang.getInstance().getTranslation("LabHH"));
		labelDallehh2.setText(ByMeLang.getInstance().getTranslation("LabHH"));
		labelDallemm1.setText(ByMeLang.getInstance().getTranslation("LabMM"));
		labelDallemm2.setText(ByMeLang.getInstance().getTranslation("LabMM"));
		labelAllehh1.setText(ByMeLang.getInstance().getTranslation("LabHH"));
		labelAllehh2.setText(ByMeLang.getInstance().getTranslation("LabHH"));
		labelAllemm1.setText(ByMeLang.getInstance().getTranslation("LabMM"));
		labelAllemm2.setText(ByMeLang.getInstance().getTranslation("LabMM"));
		separator1.setOrientation(JSeparator.VERTICAL);

		flowLayout2.setHgap(20);
		flowLayout2.setVgap(10);
		contentPane.add(panel1, BorderLayout.CENTER);
		panelButton.add(buttonOk, null);
		panelButton.add(buttonAnnulla, null);
		panel1.add(panelButton, BorderLayout.SOUTH);
		panel1.add(panel2, BorderLayout.CENTER);
		// Each Dalle/Alle header spans three columns (gridwidth 3) so that it sits above an hh,
		// colon, mm triple.
		panel2.add(labelDalle1, new GridBagConstraints(1, 0, 3, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		panel2.add(labelAlle1, new GridBagConstraints(4, 0, 3, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		panel2.add(labelDalle2, new GridBagConstraints(8, 0, 3, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		panel2.add(labelAlle2, new GridBagConstraints(11, 0, 3, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		panel2.add(labelDallehh1, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		panel2.add(labelDallemm1, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		panel2.add(labelAllehh1, new GridBagConstraints(4, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		panel2.add(labelAllemm1, new GridBagConstraints(6, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		panel2.add(labelDallehh2, new GridBagConstraints(8, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panel2.add(labelDallemm2, new GridBagConstraints(10, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		panel2.add(labelAllehh2, new GridBagConstraints(11, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		panel2.add(labelAllemm2, new GridBagConstraints(13, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		
		// Enter in any focused component triggers Ok, which runs the full validation.
		getRootPane().setDefaultButton(buttonOk);
	}
	
	/**
	 * Adds the seven day rows. Each row holds a day label, eight text fields with verifiers, and
	 * four colon labels.
	 */
	private void myjbInit() throws Exception {
		setHelp(contentPane,"orologioperiodico");

		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
		int iText;
		// day runs from 1 to 7. It selects the translation key LabDayOfWeek1 to LabDayOfWeek7, the
		// array index day-1, and the grid row day+1, since rows 0 and 1 hold the headers.
		for (int day=1;day<=7;day++) {
			iText = day-1;
			JLabel labelGiorno = new JLabel();
			JLabel labelDuePunti1 = new JLabel();
			JLabel labelDuePunti2 = new JLabel();
			JLabel labelDuePunti3 = new JLabel();
			JLabel labelDuePunti4 = new JLabel();
			textDallehh1[iText] = new HostTextField();
			textDallehh2[iText] = new HostTextField();
			textDallemm1[iText] = new HostTextField();
			textDallemm2[iText] = new HostTextField();
			textAllehh1[iText] = new HostTextField();
			textAllehh2[iText] = new HostTextField();
			textAllemm1[iText] = new HostTextField();
			textAllemm2[iText] = new HostTextField();
			
			labelGiorno.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek"+day));
			labelDuePunti1.setText(":");
			labelDuePunti2.setText(":");
			labelDuePunti3.setText(":");
			labelDuePunti4.setText(":");

			textDallehh1[iText].setToolTipText(ByMeLang.getInstance().getTranslation("HintDallehh"));
			// Hour fields get a verifier with no linked field, so they are only range-checked.
			textDallehh1[iText].setInputVerifier(new HHMMVerifier(HH));
			textDallehh1[iText].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
			textDallehh2[iText].setToolTipText(ByMeLang.getInstance().getTranslation("HintDallehh"));
			textDallehh2[iText].setInputVerifier(new HHMMVerifier(HH));
			textDallehh2[iText].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
			textAllehh1[iText].setToolTipText(ByMeLang.getInstance().getTranslation("HintAllehh"));
			textAllehh1[iText].setInputVerifier(new HHMMVerifier(HH));
			textAllehh1[iText].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
			textAllehh2[iText].setToolTipText(ByMeLang.getInstance().getTranslation("HintAllehh"));
			textAllehh2[iText].setInputVerifier(new HHMMVerifier(HH));
			textAllehh2[iText].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
			
			textDallemm1[iText].setToolTipText(ByMeLang.getInstance().getTranslation("HintDallemm"));
			// Minute fields are linked to the hour field of the same time, so an empty or zero
			// minute can be shown as "00" when that hour is filled.
			textDallemm1[iText].setInputVerifier(new HHMMVerifier(MM,textDallehh1[iText]));
			textDallemm1[iText].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
			textDallemm2[iText].setToolTipText(ByMeLang.getInstance().getTranslation("HintDallemm"));
			textDallemm2[iText].setInputVerifier(new HHMMVerifier(MM,textDallehh2[iText]));
			textDallemm2[iText].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
			textAllemm1[iText].setToolTipText(ByMeLang.getInstance().getTranslation("HintAllemm"));
			textAllemm1[iText].setInputVerifier(new HHMMVerifier(MM,textAllehh1[iText]));
			textAllemm1[iText].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});
			textAllemm2[iText].setToolTipText(ByMeLang.getInstance().getTranslation("HintAllemm"));
			textAllemm2[iText].setInputVerifier(new HHMMVerifier(MM,textAllehh2[iText]));
			textAllemm2[iText].addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					this_keyPressed(e);
				}
			});

			// Day 1 lands on row 2 and day 7 on row 8.
			int gridy = day+1;
			panel2.add(labelGiorno, new GridBagConstraints(0, gridy, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
			panel2.add(textDallehh1[iText], new GridBagConstraints(1, gridy, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
			panel2.add(labelDuePunti1, new GridBagConstraints(2, gridy, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
			panel2.add(textDallemm1[iText], new GridBagConstraints(3, gridy, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
			panel2.add(textAllehh1[iText], new GridBagConstraints(4, gridy, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
			panel2.add(labelDuePunti2, new GridBagConstraints(5, gridy, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
			panel2.add(textAllemm1[iText], new GridBagConstraints(6, gridy, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
			panel2.add(textDallehh2[iText], new GridBagConstraints(8, gridy, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
			panel2.add(labelDuePunti3, new GridBagConstraints(9, gridy, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
			panel2.add(textDallemm2[iText], new GridBagConstraints(10, gridy, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
			panel2.add(textAllehh2[iText], new GridBagConstraints(11, gridy, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
			panel2.add(labelDuePunti4, new GridBagConstraints(12, gridy, 1, 1, 0.0, 0.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
			panel2.add(textAllemm2[iText], new GridBagConstraints(13, gridy, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
		} //for
		
		//| Separator1.
		panel2.add(separator1, new GridBagConstraints(7, 2, 1, 7, 0.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 10), 0, 0));
	}
	
    /**
     * Checks one hour or minute field as focus leaves it. On a bad value it shows the error and
     * returns false, which by InputVerifier rules keeps focus in the field.
     */
    class HHMMVerifier extends InputVerifier
    {
        /**
         * Hour field paired with a minute field; it stays null for hour fields.
         */
        JTextField texthh;
        int    hhmm;

        public HHMMVerifier(int hhmm)
        {
            this(hhmm, null);
        }

        public HHMMVerifier(int hhmm, JTextField texthh)
        {
            this.hhmm = hhmm;
            this.texthh = texthh;
        }

        /**
         * Parses the field with checkCampo. For a minute field whose value is 0, which includes
         * empty text, it rewrites the text to match the hour. For example, hour "8" with minute ""
         * becomes "00", while hour "" with minute "0" becomes "". The hour field is only read
         * here, not validated.
         */
        public boolean verify(JComponent input)
        {
            boolean   ok    = true;
            JTextField text = (JTextField)input;

            try
            {
                int value = checkCampo(text, hhmm);

                if ((hhmm == MM) && (value == 0)
                        && (texthh != null))
                {
                    String ora = texthh.getText();

                    text.setText(Utility.isEmpty(ora)
                                     ? ""
                                     : "00");
                }
            }
            catch (Exception ex)
            {
                ok = false;
                HostMsg.showError(ex);
            }

            return (ok);
        }
    }

    /**
     * Closing the window from the title bar disposes the dialog without saving, the same as
     * Cancel. The event is still passed to the superclass afterwards.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            close();
        }

        super.processWindowEvent(e);
    }

    private void close()
    {
        dispose();
    }
	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonAnnulla) {
			close();
		}
	}

	/**
	 * Puts the cursor in the first start-hour field of the first day row when the dialog appears.
	 */
	void this_windowOpened(WindowEvent e) {
		textDallehh1[0].requestFocus();
	}

	/**
	 * Validates all seven rows before anything is saved, so a single error leaves every record
	 * untouched. textFocus tracks which field is being parsed, so a parse error can return focus
	 * to that field. It is reset to null before the interval checks because those errors concern a
	 * whole row, not one field.
	 */
	void buttonOk_actionPerformed(ActionEvent e) {
		JTextField textFocus = null;
		try {
			for (int day=1;day<=7;day++) {
				textFocus = textDallehh1[day-1];
				int dallehh1=checkCampo(textDallehh1[day-1],HH);
				
				textFocus=textDallemm1[day-1];
				int dallemm1=checkCampo(textDallemm1[day-1],MM);
				
				textFocus=textAllehh1[day-1];
				int allehh1=checkCampo(textAllehh1[day-1],HH);
				
				textFocus=textAllemm1[day-1];
				int allemm1=checkCampo(textAllemm1[day-1],MM);
				
				textFocus=textDallehh2[day-1];
				int dallehh2=checkCampo(textDallehh2[day-1],HH);
				
				textFocus=textDallemm2[day-1];
				int dallemm2=checkCampo(textDallemm2[day-1],MM);
				
				textFocus=textAllehh2[day-1];
				int allehh2=checkCampo(textAllehh2[day-1],HH);
				
				textFocus=textAllemm2[day-1];
				int allemm2=checkCampo(textAllemm2[day-1],MM);
				
				textFocus=null;
				
				// The row checks run in this order: first interval on its own, second interval on
				// its own, then whether the two overlap. Empty fields count as 0 throughout.
				checkIntervallo(day,dallehh1,dallemm1,allehh1,allemm1);
				checkIntervallo(day,dallehh2,dallemm2,allehh2,allemm2);
				checkIntervalli(day,allehh1,allemm1,dallehh2,dallemm2,allehh2,allemm2);

			}
			salvaDati();
			close();

		} 
		catch(Exception ex) {
			HostMsg.showError(ex);
			if(textFocus!=null) {
				textFocus.requestFocus();
			}
		}
	}

	/**
	 * Fills the fields from the records. Records whose weekday is outside 1 to 7 are skipped, and
	 * days with no record keep empty fields. If two records share a weekday, the later one
	 * overwrites the earlier.
	 */
	private void visualizzaDati() throws Exception {
		if(listTime!=null) {
			for (LogicProgramTimeRecord recTime : listTime) {
				int day = recTime.getWeekday();
				if ((day < 1) || (day > 7)) {
					continue;
				}
				int hhda=recTime.getDataAsByte(INDEX_DALLE_HH1);
				int mmda=recTime.getDataAsByte(INDEX_DALLE_MM1);
				int hha=recTime.getDataAsByte(INDEX_ALLE_HH1);
				int mma=recTime.getDataAsByte(INDEX_ALLE_MM1);
				// Start times use the six-argument scriviOra so that a start of 0:00 is shown as
				// "00":"00" when the end is set. End times use the plain form, where 0:00 shows as
				// empty.
				scriviOra(textDallehh1[day-1],textDallemm1[day-1],hhda,mmda,hha,mma);
				scriviOra(textAllehh1[day-1],textAllemm1[day-1],hha,mma);
				
				hhda=recTime.getDataAsByte(INDEX_DALLE_HH2);
				mmda=recTime.getDataAsByte(INDEX_DALLE_MM2);
				hha=recTime.getDataAsByte(INDEX_ALLE_HH2);
				mma=recTime.getDataAsByte(INDEX_ALLE_MM2);
				scriviOra(textDallehh2[day-1],textDallemm2[day-1],hhda,mmda,hha,mma);
				scriviOra(textAllehh2[day-1],textAllemm2[day-1],hha,mma);
			}
		}
	}
	
	/**
	 * Writes every field back into each record with a weekday from 1 to 7. It relies on
	 * buttonOk_actionPerformed having already validated every field, so leggiCampo's parse cannot
	 * fail here. Fields of days that have no record are not stored anywhere.
	 */
	private void salvaDati() throws Exception {
		if(listTime!=null) {
			for (LogicProgramTimeRecord recTime : listTime) {
				int day = recTime.getWeekday();
				if ((day < 1) || (day > 7)) {
					continue;
				}
				recTime.setDataAsByte(INDEX_DALLE_HH1, leggiCampo(textDallehh1[day-1]));
				recTime.setDataAsByte(INDEX_DALLE_MM1, leggiCampo(textDallemm1[day-1]));
				recTime.setDataAsByte(INDEX_ALLE_HH1, leggiCampo(textAllehh1[day-1]));
				recTime.setDataAsByte(INDEX_ALLE_MM1, leggiCampo(textAllemm1[day-1]));
				
				recTime.setDataAsByte(INDEX_DALLE_HH2,leggiCampo(textDallehh2[day-1]));
				recTime.setDataAsByte(INDEX_DALLE_MM2,leggiCampo(textDallemm2[day-1]));
				recTime.setDataAsByte(INDEX_ALLE_HH2,leggiCampo(textAllehh2[day-1]));
				recTime.setDataAsByte(INDEX_ALLE_MM2,leggiCampo(textAllemm2[day-1]));
			}
		}
	}
	
	/**
	 * Start time 0:00 is a valid start, so when the end is non-zero both start fields are forced
	 * to "00". For example, hhda=0, mmda=0, hha=8, mma=30 gives "00":"00" instead of two empty
	 * fields.
	 */
	private void scriviOra(JTextField fieldhh, JTextField fieldmm, int hhda,int mmda, int hha,int mma) {
		scriviOra(fieldhh,fieldmm,hhda,mmda);
		//se non ho dalle ma ho alle
		//scrivo sia hh che mm anche se sono a zero
		if(hhda==0 && mmda == 0 && (hha>0 || mma >0)) {
			fieldhh.setText("00");
			fieldmm.setText("00");
		}	
	}
	

	/**
	 * Shows zero as empty unless the other half is non-zero. For example, (0,0) gives "" and "",
	 * (8,0) gives "8" and "00", and (0,15) gives "00" and "15". A time of exactly 0:00 therefore
	 * reads back as empty, meaning not set.
	 */
	private void scriviOra(JTextField fieldhh, JTextField fieldmm,int hh,int mm) {


		String texthh =hh!=0 ? String.valueOf(hh) :
			(mm != 0 ? "00" : "");
		String textmm =mm != 0 ? String.valueOf(mm) :
			(hh != 0 ? "00" : "");

		fieldhh.setText(texthh);
		fieldmm.setText(textmm);
	}

	/**
	 * Returns 0 for empty text. It throws with the MsgErrhh or MsgErrmm message, carrying the raw
	 * text, when the text is not an integer or fails the record's hour or minute range check.
	 */
	private int checkCampo(JTextField textField,int hhmm) throws Exception {
		String text=textField.getText();
		String err = hhmm==HH ? "MsgErrhh" : "MsgErrmm";
		int value = 0;
		if (!Utility.isEmpty(text)) {
			try {
				value = Integer.parseInt(text);
			}
			catch(NumberFormatException ex) {
						throw new Exception(ByMeLang.getInstance().getTranslation(err, new Object[] { text }));
			}
			if((hhmm == HH && !LogicProgramTimeRecord.checkHour(value))
					|| (hhmm == MM && !LogicProgramTimeRecord.checkMinute(value))) {
				throw new Exception(ByMeLang.getInstance().getTranslation(err,new Object[] {text}));
			}
		}
		return value;
	}

	/**
	 * An end of 0:00 means no end. For example, a start of 10:30 with an end of 10:15 fails the
	 * first test, since the hours are equal and 30 > 15. A start of 9:00 with no end fails the
	 * second test. A start and end both of 0:00 passes, as an unset interval.
	 */
	private void checkIntervallo(int day,int dallehh,int dallemm,int allehh,int allemm) throws Exception {
		//L'ora di inizio non può essere maggiore dell'ora di fine.
		if (((allehh>0 || allemm>0)
				&& ( (dallehh>allehh) || ((dallehh==allehh) && (dallemm>allemm)) ))) {
			throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrOraInizioFineGiorno",
				new Object[] {ByMeLang.getInstance().getTranslation("LabDayOfWeek"+day)} ));
		}
		
		if ((dallehh>0 || dallemm>0) && allehh==0 && allemm==0 ) {
			throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoOraFineGiorno",
				new Object[] {ByMeLang.getInstance().getTranslation("LabDayOfWeek"+day)} ));
		}
	}

	/**
	 * Skips the check when all four values of the second interval are 0. Otherwise the first end
	 * must be strictly before the second start. For example, a first end of 12:00 and a second
	 * start of 12:00 is rejected because the minutes give 0 >= 0.
	 */
	private void checkIntervalli(int day,int allehh1,int allemm1,int dallehh2,int dallemm2,int allehh2,int allemm2) throws Exception {
		if (dallehh2+dallemm2+allehh2+allemm2==0) return;
		if (allehh1>dallehh2 || (allehh1==dallehh2 && allemm1>=dallemm2) ) {
			throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrIntervalliGiorno",
				new Object[] {ByMeLang.getInstance().getTranslation("LabDayOfWeek"+day)} ));
		}
	}


    /**
     * Empty text becomes 0, matching how checkCampo treats it. The cast to byte keeps only the low
     * 8 bits of the parsed int.
     */
    private byte leggiCampo(JTextField textField) {
        String text = textField.getText();
        int    value = (!Utility.isEmpty(text))
                       ? Integer.parseInt(text)
                       : 0;

        return ((byte)value);
    }

	/**
	 * Keeps the content pane from shrinking below its minimum size. If a dimension is too small,
	 * it sets the clamped size as the preferred size and repacks the dialog.
	 */
	void this_componentResized(ComponentEvent e) {
		Dimension min=contentPane.getMinimumSize();
		int sizeHeight = contentPane.getSize().height;
		int sizeWidth = contentPane.getSize().width;
		boolean changeSize=false;

		if (sizeHeight<min.height) {
			sizeHeight=min.height;
			changeSize=true;
		}
		if (sizeWidth<min.width) {
			sizeWidth=min.width;
			changeSize=true;
		}
		if (changeSize) {
			contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
			pack();
		}
	}

	/**
	 * Shared key handler attached to the dialog, the buttons and every text field.
	 */
	void this_keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_F1)
		{
		}
	}

}
