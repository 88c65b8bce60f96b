package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.LogicProgramOutputRecord;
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

import javax.swing.ImageIcon;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Finestra di dettaglio della configurazione dell'uscita temporizzatore 
 */
public class DlgTemporizzatore extends HostDialog implements ActionListener {
	JPanel contentPane;
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panelButton = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	JLabel labelTempoAttivazione = new JLabel();
	JLabel labelhh = new JLabel();
	JLabel labelmm = new JLabel();
    JLabel labelDuePunti1 = new JLabel();
	HostTextField texthh = new HostTextField();
	HostTextField textmm = new HostTextField();
	JButton buttonOk = new JButton();
	JButton buttonAnnulla = new JButton();

	private static final int HH = 1;
	private static final int MM = 2;
	
	private FrmModulo frmModulo = null;
	private LogicProgramOutputRecord recProgramOutput = null;	// Parametri uscita programmatore
	private boolean okImpostazioni = false;
	
	public DlgTemporizzatore(FrmModulo parent, LogicProgramOutputRecord recProgramOutput) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo = parent;
		this.recProgramOutput = recProgramOutput;
		// Setup errors are only printed; the dialog is still packed and can be shown with partly
		// initialized fields.
		try {
			jbInit();
			myjbInit();
			// The saved duration is loaded after the components are built, because scriviOra
			// writes into the text fields.
			visualizzaDati();
		} catch(Exception e) {
			e.printStackTrace();
		}
		pack();
	}

	/**
	 * Inizializzazione campi.
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
	    this.setTitle(ByMeLang.getInstance().getTranslation("TitleTemporizzatore"));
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
	    contentPane.setPreferredSize(new Dimension(250, 130));
		contentPane.setMinimumSize(new Dimension(220,110));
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
	    labelTempoAttivazione.setText(ByMeLang.getInstance().getTranslation("LabTempoAttivazione"));
	    labelhh.setText(ByMeLang.getInstance().getTranslation("LabHH"));
	    labelmm.setText(ByMeLang.getInstance().getTranslation("LabMM"));
	    labelDuePunti1.setText(":");
	    texthh.setToolTipText(ByMeLang.getInstance().getTranslation("HintTempoAttivazionehh"));
	    texthh.setInputVerifier(new HHMMVerifier(HH));
	    texthh.addKeyListener(new java.awt.event.KeyAdapter() {
	      public void keyPressed(KeyEvent e) {
	        this_keyPressed(e);
	      }
	    });
	    textmm.setToolTipText(ByMeLang.getInstance().getTranslation("HintTempoAttivazionemm"));
	    // The minutes verifier gets the hour field so it can decide whether a zero minute shows as
	    // blank or "0".
	    textmm.setInputVerifier(new HHMMVerifier(MM, texthh));
	    textmm.addKeyListener(new java.awt.event.KeyAdapter() {
	      public void keyPressed(KeyEvent e) {
	        this_keyPressed(e);
	      }
	    });
		flowLayout2.setHgap(20);
		flowLayout2.setVgap(10);
		contentPane.add(panel1, BorderLayout.CENTER);
	    panelButton.add(buttonOk, null);
	    panelButton.add(buttonAnnulla, null);
	    panel1.add(panelButton, BorderLayout.SOUTH);
	    panel1.add(panel2, BorderLayout.CENTER);
		panel2.add(labelhh, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 10, 0, 0), 0, 0));
		panel2.add(labelmm, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 0, 0, 10), 0, 0));
	    panel2.add(labelTempoAttivazione, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
	    panel2.add(texthh, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		panel2.add(labelDuePunti1, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		panel2.add(textmm, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
	    // Enter in a text field activates OK through the default button.
	    this.getRootPane().setDefaultButton(buttonOk);
	}

	private void myjbInit() throws Exception
	{
	  buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
	  buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
	  setHelp(contentPane, "temporizzatore");
	}

	/**
	 * Effettua il controllo del contenuto di hh e mm.
	 */
	class HHMMVerifier extends InputVerifier {
		JTextField texthh;
		int hhmm;
		
		public HHMMVerifier(int hhmm) {
			this(hhmm, null);
		}
		
		public HHMMVerifier(int hhmm, JTextField texthh) {
			this.hhmm = hhmm;
			this.texthh = texthh;
		}
		
		/**
		 * Se la verifica non va a buon fine viene emesso un messaggio di errore.
		 * 
		 * @return ritorna true se la verifica va a buon fine, false altrimenti.
		 */
		public boolean verify(JComponent input) {
			boolean ok = true;
			JTextField text = (JTextField) input;
			try {
				int value = checkCampo(text, hhmm);
				//Se il campo mm e' zero: vuoto se manca l'ora, altrimenti "0".
				if (hhmm == MM && value == 0 && texthh != null) {
					String ora = texthh.getText();
					if (Utility.isEmpty(ora))
						text.setText("");
					else
						text.setText("0");
				}
			}
			catch (Exception ex) {
				// Returning false makes Swing keep focus in the field until the value is
				// corrected.
				ok = false;
				HostMsg.showError(ex);
			}
			return ok;
		}
	}
	/**
	 * Processa gli eventi della finestra (WindowEvent).
	 * In particolare alla ricezione dell'evento di chiusura (WINDOW_CLOSING) si assicura
	 * di chiudere la finestra.
	 * 
	 * @param e evento finestra (WindowEvent).
	 */
	protected void processWindowEvent(WindowEvent e) {
		 // The window is disposed before the superclass handles the closing event, so closing
		 // always discards input without saving.
		 if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			 close();
		 }
		 super.processWindowEvent(e);
	}

	/**
	 * Chiude la finestra.
	 */
	private void close() {
		dispose();
	}
	/**
	 * Chiude la finestra alla pressione del pulsante Annulla.
	 * 
	 * @param e evento (ActionEvent).
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonAnnulla)
			close();
	}

	/**
	 * Azioni da compiere all'apertura della finestra.
	 * 
	 * @param e evento (WindowEvent).
	 */
	void this_windowOpened(WindowEvent e) {
		// Focus is placed in the hour field when the window opens.
		texthh.requestFocus();
	}
	
	/**
	 * Azioni da compiere alla conferma della finestra.
	 * 
	 * @param e evento (ActionEvent).
	 */
	void buttonOk_actionPerformed(ActionEvent e) {
		JTextField textFocus = null;
		
		try {
			// textFocus tracks which field is being checked so that, on error, focus returns to
			// the field that failed; it is cleared before saving so a save error moves focus
			// nowhere.
			textFocus = texthh;
			checkCampo(texthh, HH);
			
			textFocus = textmm;
			// Minutes are checked even though the verifier already runs on focus loss, because OK
			// can be triggered through the default button without either field losing focus.
			checkCampo(textmm, MM);
			
			textFocus = null;
			salvaDati();
			// Set only after a successful save; closing by Annulla or the window button leaves it
			// false.
			okImpostazioni = true;
			close();
		}
		catch (Exception ex) {
			HostMsg.showError(ex);
			if (textFocus != null)
				textFocus.requestFocus();
		}
	}
	
	/**
	 * Visualizza i dati a video.
	 * 
	 * @throws Exception in caso di errore nella visualizzazione dei dati.
	 */
	private void visualizzaDati() throws Exception
	{
		if (recProgramOutput!=null) {
			scriviOra(texthh, textmm, recProgramOutput.getHourLength(), recProgramOutput.getMinuteLength());
		}
	}

	/**
	 * Salva i dati digitati a video.
	 * 
	 * @throws Exception in caso di errore nel salvataggio dei dati.
	 */
	private void salvaDati() throws Exception 
	{
		if (recProgramOutput!=null) {
			// leggiCampo narrows to byte and the mask turns it back into 0..255, so a value like
			// 200 is stored as 200 rather than -56.
			recProgramOutput.setHourLength(leggiCampo(texthh) & 0xff);
			recProgramOutput.setMinuteLength(leggiCampo(textmm) & 0xff);
		}
	}

	/**
	 * Scrive nei field di testo la scritta HH e MM passati come paramentro.
	 * 
	 *  @param fieldhh campo hh.
	 *  @param fieldmm campo mm.
	 *  @param hh parte intera delle ore.
	 *  @param mm parte intera dei minuti.
	 */
	private void scriviOra(JTextField fieldhh, JTextField fieldmm, int hh, int mm) 
	{
		// Both parts zero shows two blank fields; if only one part is non-zero, the other shows
		// "0", e.g. hh=2, mm=0 gives "2" and "0".
		String textHour = hh != 0 ? String.valueOf(hh) : (mm != 0 ? "0" : "");
		String textMinute = mm != 0 ? String.valueOf(mm) : (hh != 0 ? "0" : "");
		fieldhh.setText(textHour);
		fieldmm.setText(textMinute);
	}
	
	/**
	 * Preleva il contenuto del campo di testo e ritorna
	 * il corrispondente intero.
	 * 
	 *  @param textField field di testo con l'ora o i minuti (dipende da hhmm).
	 *  @param hhmm codice discriminante.
	 *  
	 *  @return ritorna il corrispondente intero.
	 *  
	 *  @throws Exception in caso di internvallo errato affinchè possa correggere.
	 */
	private int checkCampo(JTextField textField, int hhmm) throws Exception
	{
		String text = textField.getText();
		String err = (hhmm == HH) ? "MsgErrhh99" : "MsgErrmm";
		int value = 0;
		// Empty text is not an error and reads as 0, so a blank field means zero hours or minutes.
		if (!Utility.isEmpty(text))
		{
			try {
				value = Integer.parseInt(text);				
			}
			catch (NumberFormatException ex) {
				throw new Exception(ByMeLang.getInstance().getTranslation(err, new Object[] {text}));
			}
			// An unparsable or out-of-range value throws with the field's message; range limits
			// come from the record, so recProgramOutput must be non-null here even though other
			// methods guard against null.
			if ((hhmm == HH && !recProgramOutput.checkHourLength(value))	||
					(hhmm == MM && !recProgramOutput.checkMinuteLength(value)))
				throw new Exception(ByMeLang.getInstance().getTranslation(err, new Object[] {text}));
		}
		return value;
	}

	private byte leggiCampo(JTextField textField)
	{
		String text = textField.getText();
		// Integer.parseInt throws here on non-numeric text; salvaDati only runs after both
		// checkCampo calls have succeeded, so the text has already parsed.
		int value = !Utility.isEmpty(text) ? Integer.parseInt(text) : 0;
		return (byte)value;
	}

	/**
	 * Informa chi ha instanziato la maschera se sono state o meno confermate le impostazioni.
	 * 
	 * @return true se sono state confermate le impostazioni, false altrimenti.
	 */
	public boolean isOkImpostazioni() {
		return okImpostazioni;
	}
	
	/**
	 * Componente ridimensionato. Gestisce il ridimensionamento facendo in modo che
	 * le dimensioni della finestra non scendano sotto la dim. minima definita staticamente.
	 */
	void this_componentResized(ComponentEvent e) {
		// If the window is shrunk below the content pane's minimum size, the preferred size is
		// raised to at least that minimum and the dialog is packed again, e.g. a 200x100 content
		// pane is repacked to 220x110.
		Dimension min = contentPane.getMinimumSize();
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
			// The preferred size is changed permanently, so later packs keep the enlarged size.
			contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
			pack();
		}
	}

	/**
	 * Intercetta il pulsante F1 (HELP), senza eseguire azioni.
	 * 
	 * @param e evento da gestire.
	 */
	void this_keyPressed(KeyEvent e)
	{
		// F1 is caught but triggers no action here.
		if (e.getKeyCode() == KeyEvent.VK_F1) {
		}
	}
	
}
