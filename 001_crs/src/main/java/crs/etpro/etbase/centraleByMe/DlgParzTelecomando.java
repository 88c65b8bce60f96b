/*
 * Shows the remote controls of one central unit and lets the user assign each one a user and the
 * partitions it controls, plus a separate total-deactivation flag. When the window opens,
 * this_windowOpened drops consecutive remotes that share a key code, loads the central's users
 * into the combo and builds the two table models. Selecting a row in the remote table runs
 * visualizzaUtente, which selects the matching user and binds the partition model to that remote's
 * record. Every edit writes straight into the selected SaiRfRemoteControlRecord, so the caller
 * reads isOk() and then getListModified() after the dialog closes.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.etbase.sistemi.record.SaiRfRemoteControlRecord;
import crs.etpro.etbase.sistemi.table.PasswordTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Implements ActionListener only for the Annulla button; Ok has its own anonymous listener that
 * calls buttonOk_actionPerformed.
 */
public class DlgParzTelecomando extends HostDialog implements ActionListener  {

	JPanel contentPane;
  JPanel panel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel panelButton = new JPanel();
  FlowLayout flowLayoutButton = new FlowLayout();
  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  JScrollPane scrollPaneTelecomandi = new JScrollPane();
  HostJTable tableTelecomandi = new HostJTable();
  /**
   * Both table models are built in this_windowOpened, so they are null until the window first
   * opens; the methods that use them check for null.
   */
  TelecomandiTableModel tableModelTelecomandi = null;
  TitledBorder titledBorderParz;
  JPanel panelParz = new JPanel();
  GridBagLayout gridBagLayoutParz = new GridBagLayout();
  JCheckBox checkAttivazioneTotale = new JCheckBox();
  JCheckBox checkDisattivazioneTotale = new JCheckBox();
  JScrollPane scrollPaneParz = new JScrollPane();
  JTable tableParz = new JTable();
  ParzTableModel tableModelParz = null;
  TitledBorder titledBorderUtenti;
  JPanel panelUtenti = new JPanel();
  GridBagLayout gridBagLayoutUtenti = new GridBagLayout();
  /**
   * Holds one Utente per password record of the central, and is filled only when at least one
   * remote control is listed.
   */
  JComboBox comboUtenti = new JComboBox();

  /** riferimento al frame che ha invotato la dialog */
  private FrmModulo frmModulo = null;
  /** riferimento al panel delle parzializzazioni della centrale */
  private PanelParametriParzializzazioni panelParzializzazioni = null;
  /** ID centrale */
  private int idCentrale = 0;
  /** true = modalit? edit, false = modalit? preview */
  private boolean edit = false;
  /** elenco di tutti i telecomandi associati alla centrale */
  private List<SaiRfRemoteControlRecord> listRemoteControl = null;
  /** indica se ? stato premuto "Ok" */
  private boolean isOk = false;


  /** classe interna di utilit? per contenere i dati degli utenti da visualizzare in combo */
  private class Utente {
  	/** indice utente */
  	int indiceUtente;
  	/** descrizione dell'utente */
  	String nomeUtente;

  	/** costruttore */
  	Utente(PasswordRecord recPassword) {
  		// A null record yields index 0 and an empty name, so such an entry still shows in the
  		// combo as "0 - ".
  		this.indiceUtente = (recPassword != null) ? recPassword.getIndice().intValue() : 0;
  		this.nomeUtente = (recPassword != null) ? recPassword.getNomeUtenteDefault(ByMeLang.getInstance()) : "";
  	}

  	/** restituisce l'indice dell'utente */
  	public int getIndiceUtente() {
  		return indiceUtente;
  	}

  	/** indica se il telecomando ? associato allo stesso utente di quello passato */
  	public boolean isEqualUtente(SaiRfRemoteControlRecord record) {
  		// A null remote never matches, so visualizzaUtente leaves the combo with no selection when
  		// no remote is selected.
  		return (record != null && record.getIndiceUtente().intValue() == indiceUtente);
  	}

		public String toString() {
			// This text is what the combo displays, for example "3 - " followed by the user's
			// name.
			return indiceUtente + " - " + nomeUtente;
		}
  }

  //Construct the dialog
  public DlgParzTelecomando(FrmModulo parent, PanelParametriParzializzazioni panelParzializzazioni, int idCentrale, boolean edit, List<SaiRfRemoteControlRecord> listRemoteControl) {
  	super(parent);
  	// Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING.
  	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  	this.frmModulo = parent;
  	this.panelParzializzazioni = panelParzializzazioni;
  	this.idCentrale = idCentrale;
  	this.edit = edit;
  	this.listRemoteControl = listRemoteControl;
    // An exception in either init step is only printed, and the dialog is still packed and
    // returned to the caller.
    try {
      jbInit();
      myjbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    pack();
  }

  //Component initialization
  private void jbInit() throws Exception  {

  	contentPane = (JPanel) getContentPane();
  	this.setTitle(ByMeLang.getInstance().getTranslation("TitleGestioneTelecomando"));
  	// Every component that can hold focus sends its key presses to this_keyPressed.
  	this.addKeyListener(new java.awt.event.KeyAdapter() {public void keyPressed(KeyEvent e) {this_keyPressed(e);}});
  	this.addWindowListener(new WindowAdapter() {
  		public void windowOpened(WindowEvent e) {
  			this_windowOpened(e);
  		}
  	});
  	// The resize listener keeps the content pane at or above its minimum size, which the window
  	// itself does not enforce.
  	this.addComponentListener(new ComponentAdapter() {
  		public void componentResized(ComponentEvent e) {
  			this_componentResized(e);
  		}
  	});
  	contentPane.setLayout(borderLayout1);
  	// The preferred size sets the first size through pack(); the minimum is read back by
  	// this_componentResized.
  	contentPane.setPreferredSize(new Dimension(550, 380));
  	contentPane.setMinimumSize(new Dimension(300, 300));
  	panel1.setLayout(gridBagLayout1);
    buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {public void keyPressed(KeyEvent e) {this_keyPressed(e);}});
    buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {public void keyPressed(KeyEvent e) {this_keyPressed(e);}});
  	panelButton.setLayout(flowLayoutButton);
  	flowLayoutButton.setHgap(20);
  	flowLayoutButton.setVgap(20);
  	tableTelecomandi.setRowHeight(20);
  	// Selection is refreshed on key release because the table has already moved its selection on
  	// the key press, so visualizzaUtente reads the new row.
  	tableTelecomandi.addKeyListener(new java.awt.event.KeyAdapter() {public void keyPressed(KeyEvent e) {this_keyPressed(e);}
                                                                     public void keyReleased(KeyEvent e) {tableTelecomandi_keyReleased(e);}
  	});
  	// Release is used so that the row clicked is already selected when visualizzaUtente runs.
  	tableTelecomandi.addMouseListener(new java.awt.event.MouseAdapter() {public void mouseReleased(MouseEvent e) {tableTelecomandi_mouseReleased(e);}});
  	scrollPaneTelecomandi.getViewport().add(tableTelecomandi, null);
  	tableTelecomandi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  	tableTelecomandi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
  	panelParz.setLayout(gridBagLayoutParz);
  	titledBorderParz = new TitledBorder(ByMeLang.getInstance().getTranslation("TabParzializzazioni"));
  	panelParz.setBorder(titledBorderParz);
  	checkAttivazioneTotale.setText(ByMeLang.getInstance().getTranslation("LabAttivazioneTotale"));
  	checkAttivazioneTotale.setFocusPainted(false);
  	// The two total checkboxes stay disabled until visualizzaParzializzazioni finds edit mode and
  	// at least one partition row.
  	checkAttivazioneTotale.setEnabled(false);
  	checkAttivazioneTotale.addItemListener(new ItemListener() {public void itemStateChanged(ItemEvent e) {checkAttivazioneTotale_itemStateChanged(e);}});
  	checkAttivazioneTotale.addKeyListener(new java.awt.event.KeyAdapter() {public void keyPressed(KeyEvent e) {this_keyPressed(e);}});
  	checkDisattivazioneTotale.setText(ByMeLang.getInstance().getTranslation("LabDisattivazioneTotale"));
  	checkDisattivazioneTotale.setFocusPainted(false);
  	checkDisattivazioneTotale.setEnabled(false);
  	checkDisattivazioneTotale.addItemListener(new ItemListener() {public void itemStateChanged(ItemEvent e) {checkDisattivazioneTotale_itemStateChanged(e);}});
  	checkDisattivazioneTotale.addKeyListener(new java.awt.event.KeyAdapter() {public void keyPressed(KeyEvent e) {this_keyPressed(e);}});
  	tableParz.setRowHeight(20);
  	tableParz.addKeyListener(new java.awt.event.KeyAdapter() {public void keyPressed(KeyEvent e) {this_keyPressed(e);}});
  	scrollPaneParz.getViewport().add(tableParz, null);
  	// The partition table has no row selection and no header; each row shows index, check and
  	// name.
  	tableParz.setRowSelectionAllowed(false);
  	tableParz.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
  	tableParz.setTableHeader(null);
  	panelUtenti.setLayout(gridBagLayoutUtenti);
  	titledBorderUtenti = new TitledBorder(ByMeLang.getInstance().getTranslation("TabUtenti"));
  	panelUtenti.setBorder(titledBorderUtenti);
  	comboUtenti.addKeyListener(new java.awt.event.KeyAdapter() {public void keyPressed(KeyEvent e) {this_keyPressed(e);}});
  	comboUtenti.addItemListener(new ItemListener() {public void itemStateChanged(ItemEvent e) {comboUtenti_itemStateChanged(e);}});
  	contentPane.add(panel1, BorderLayout.CENTER);
    contentPane.add(panelButton, BorderLayout.SOUTH);
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    // Row 0 holds the remote table across both columns; row 1 holds partitions on the left and
    // users on the right.
    panel1.add(scrollPaneTelecomandi, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
             ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 10, 10), 0, 0));
    panel1.add(panelParz, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 5), 0, 0));
    panel1.add(panelUtenti, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 10), 0, 0));
    panelParz.add(checkAttivazioneTotale, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelParz.add(checkDisattivazioneTotale, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelParz.add(scrollPaneParz, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    panelUtenti.add(comboUtenti, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

    getRootPane().setDefaultButton(buttonOk);
  }

  /**
   * Must run after jbInit, because it changes components that jbInit configures.
   */
  private void myjbInit() throws Exception {

    //impostazione icone dei bottoni
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));

    //se in modalit? preview non viene mostrato il bottone di conferma
    buttonOk.setVisible(edit);
    // Disabling the table also makes CheckTableCellRenderer paint with the parent background
    // instead of the table background.
    tableParz.setEnabled(edit);
    comboUtenti.setEnabled(edit);

    setHelp(contentPane, "paramparzializzazioni");
  }


  /** modello dei dati per la tabella telecomandi */
	class TelecomandiTableModel extends DefaultTableModel {

		public static final int COL_INDICE = 0;
		public static final int COL_DESCR  = 1;

		/**
		 * The row count is fixed from the list size at construction, so later changes to the list
		 * are not reflected.
		 */
		private List<SaiRfRemoteControlRecord> listTelecomandi = null;
		private int nrows = 0;

		public TelecomandiTableModel(List<SaiRfRemoteControlRecord> list) {
			listTelecomandi = list;
			nrows = (listTelecomandi != null) ? listTelecomandi.size() : 0;
		}

		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return nrows;
		}

		/**
		 * Only the description column gets a translated header; the index column's header is an
		 * empty string.
		 */
		public String getColumnName(int column) {
			String colName = null;
			switch (column) {
				case COL_DESCR  :
					colName = "ColTelecomando"; break;
				default         : break;
			}
			return (colName != null) ? ByMeLang.getInstance().getTranslationDefault(colName, "") : "";
		}

		public Class getColumnClass(int column) {
			// Integer cells are drawn by ButtonTableCellRenderer and String cells by
			// TextTableCellRenderer, both registered in this_windowOpened.
			return (column == COL_INDICE) ? Integer.class : String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return false;
		}

		/** scambia i due byte del codice telecomando (completato a 4 cifre con zeri iniziali) */
		private String swapKeyCode(String original) {
	  	// Left-pads the code with zeros to four characters, then swaps the two pairs: "A1B2"
	  	// becomes "B2A1", and "1F" becomes "001F" and then "1F00".
	  	String result = "";
	  	if (original != null) {
	  		while (original.length() < 4) original = "0" + original ;
	  		result = original.substring(2,4) + original.substring(0,2); 
	  	}
  		return result;
		}
		
		public Object getValueAt(int row, int col) {
			try {
				if (row >= listTelecomandi.size()) {
					return null;
				}
				SaiRfRemoteControlRecord record = listTelecomandi.get(row);
				switch (col) {
					case COL_INDICE :
						// The index shown is the 1-based row position, not a field of the record,
						// so the first row shows 1.
						return new Integer(row+1);
					case COL_DESCR  :
						return swapKeyCode(record.getKeyCode());
			
					default         :
						return null;
				}
			}
			catch (Exception ex) {
				// Any failure is logged as a warning and the cell gets null, which the renderers
				// draw as empty text.
				LOG.warning("TelecomandiTableModel.getValueAt("+row+","+col+") ERROR: " + ex.toString());
			}
			return null;
		}

		/** restituisce l'oggetto della riga passata, nullo se la riga non esiste */
		public SaiRfRemoteControlRecord getTelecomando(int row) {
			// Returns null for a negative row, such as the -1 from getSelectedRow when nothing is
			// selected.
			if (listTelecomandi != null && row >= 0 && row < listTelecomandi.size()) {
				return listTelecomandi.get(row);
			} else {
				return null;
			}
		}

	}


  /** modello dei dati per la tabella parzializzazioni */
	class ParzTableModel extends DefaultTableModel {

		public static final int COL_INDICE = 0;
		public static final int COL_CHECK  = 1;
		public static final int COL_DESCR  = 2;

		/**
		 * listParzOrig is the central's partition list, and listParz stays null until a remote is
		 * bound; while it is null, nrows is 0 and the table is empty. recRemoteControl is the
		 * record whose bytes the checks read and write.
		 */
		private List<ParzializzazioneRecord> listParzOrig = null;
		private List<ParzializzazioneRecord> listParz = null;
		private int nrows = 0;
		private SaiRfRemoteControlRecord recRemoteControl = null;

		/**
		 * Builds no rows on its own; visParzializzazioni must be called before the table shows
		 * anything.
		 */
		public ParzTableModel(List<ParzializzazioneRecord> list) {
			listParzOrig = list;
		}

		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			return nrows;
		}

		public String getColumnName(int column) {
			// Names are never shown, because the table header is removed in jbInit.
			return null;
		}

		public Class getColumnClass(int column) {
			return (column == COL_INDICE) ? Integer.class : (column == COL_CHECK) ? Boolean.class : String.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			// Only the check column is editable, and only in edit mode.
			return (columnIndex == COL_CHECK && edit);
		}

		public Object getValueAt(int row, int col) {
			try {
				if (listParz == null || row >= listParz.size()) {
					return null;
				}
				ParzializzazioneRecord record = listParz.get(row);
				switch (col) {
					case COL_INDICE :
						// The index column and the check lookup both use the partition's own
						// index, not the row position.
						return new Integer(record.getIndice().intValue());
					case COL_DESCR  :
						return record.getParzName();
					case COL_CHECK  :
						return getCheck(record.getIndice());
					default         :
						return null;
				}
			}
			catch (Exception ex) {
				Utility.logError("ParzTableModel.getValueAt("+row+","+col+") ERROR: " + ex.toString());
			}
			return null;
		}

		public void setValueAt(Object aValue, int row, int column) {
			try {
				if (column == COL_CHECK && listParz != null && row < listParz.size()) {
					ParzializzazioneRecord recParz = listParz.get(row);
					// After the byte is written, the table is repainted and the total-activation
					// box is recomputed; unchecking the last checked partition, for example,
					// selects that box.
					setCheck(recParz.getIndice(), aValue);
					tableParz.repaint();
					setAttivazioneTotale(existsCheckTrue());
				}
			} catch (Exception ex) {
				Utility.logError("ParzTableModel.setValue() ERROR: " + ex.toString());
			}
		}

		/** imposta il valore del check che corrisponde alla parz. passata */
		private void setCheck(int indice, Object value) throws Exception {
			if (recRemoteControl != null) {
				// A null or non-Boolean value counts as unchecked and writes byte 0.
				boolean check = (value != null && value instanceof Boolean) ? ((Boolean) value).booleanValue() : false;
				// Partition indexes are 1-based and byte positions 0-based: partition 1 maps to
				// position 0 and partition 3 to position 2.
				recRemoteControl.setBytePinParzial(0 + indice - 1, (byte) ((check) ? 1 : 0)); 
			}
		}

		/** restituisce il valore del check che corrisponde alla parz. passata */
		private boolean getCheck(int indice) throws Exception {
			boolean check = false;
			if (recRemoteControl != null) {
				// A partition counts as checked only when its byte equals exactly 1.
				check = recRemoteControl.getBytePinParzial(0 + indice - 1) == 1; 
			}
			return check;
		}

		/** imposta il valore della disattivazione totale */
		private void setDeactivationValue(boolean check) throws Exception {
			if (recRemoteControl != null) {
				// The deactivation flag lives in its own byte position, given by the record's
				// constant, apart from the partition positions.
				recRemoteControl.setBytePinParzial(SaiRfRemoteControlRecord.DEACTIVATION_BYTE_PIN_PARZIAL, (byte) ((check) ? 1 : 0)); 
			}
		}
		
		/** restituisce il valore della disattivazione totale */
		private boolean getDeactivationValue() throws Exception {
			boolean check = false;
			if (recRemoteControl != null) {
				check = recRemoteControl.getBytePinParzial(SaiRfRemoteControlRecord.DEACTIVATION_BYTE_PIN_PARZIAL) == 1; 
			}
			return check;
		}
		
		/** imposta lo stesso check per tutti i record della tabella */
		private void setAllCheck(Boolean set) throws Exception {
			// Loops up to getMaxRecords(), not the number of rows shown, so positions 0 to max-1
			// are all written even when fewer partitions are listed.
			for (int indice=1; indice<=panelParzializzazioni.getMaxRecords(); indice++) {
				setCheck(indice, set);
			}
			tableParz.repaint();
		}

		/** restituisce true se almeno una parzializzazione ? abilitata */
		private boolean existsCheckTrue() throws Exception {
			boolean exists = false;
			// Stops at the first checked partition found.
			for (int indice=1; indice<=panelParzializzazioni.getMaxRecords(); indice++) {
				if (getCheck(indice)) {
					exists = true;
					break;
				}
			}
			return exists;
		}

		/** imposta il check di attivazione totale (selezionato se nessuna parz. e' abilitata) */
		private void setAttivazioneTotale(boolean stato) {
			// The value is inverted: the box is selected exactly when no partition is checked.
			checkAttivazioneTotale.setSelected(!stato);
		}

		/** imposta il telecomando di cui visualizzare le parzializzazioni */
		private int visParzializzazioni(SaiRfRemoteControlRecord recUtente) throws Exception {
			// A null remote clears the rows. The first non-null remote binds listParzOrig, and
			// later remotes reuse it, since the partition list is shared and only recRemoteControl
			// changes.
			if (recUtente == null) {
				listParz = null;
			} else if (listParz == null) {
				listParz = listParzOrig;
			}
			nrows = (listParz == null) ? 0 : listParz.size();
			// The record must be bound before the check and deactivation values below are read
			// from it.
			recRemoteControl = recUtente;
			// updateUI makes the table pick up the new row count and values.
			tableParz.updateUI();
			// These programmatic setSelected calls fire the checkbox listeners. The activation
			// state matches the checks, so that listener does nothing; the deactivation listener,
			// if enabled, writes back the value just read.
			setAttivazioneTotale(existsCheckTrue());
			checkDisattivazioneTotale.setSelected(getDeactivationValue()); 
			return nrows;
		}
	}


	/** classe per renderizzazione componente di edit per campo String */
	class TextTableCellRenderer implements TableCellRenderer
	{
		/**
		 * One component is reused for every cell. The password field with echo char 0 shows its
		 * text in plain form.
		 */
		JPasswordField textFieldTmp = new JPasswordField();
		Color bg;
		Color fg;
		Color bgDis;
		Color bgSel;
		Color fgSel;

		public TextTableCellRenderer(JTable table) {
			super();
			this.bg = table.getBackground();
			this.fg = table.getForeground();
			this.bgSel = table.getSelectionBackground();
			this.fgSel = table.getSelectionForeground();
			this.bgDis = table.getBackground();
			// Renderers are built in this_windowOpened, after jbInit placed the tables in their
			// viewports, so the parent is normally the viewport.
			if (table.getParent() != null) {
				bgDis = table.getParent().getBackground();
			}
			textFieldTmp.setBorder(null);
			textFieldTmp.setEchoChar((char) 0);
			textFieldTmp.setFont(table.getFont());
		}

		public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// A leading space pads the text away from the cell edge; a non-String value would fail
			// this cast.
			textFieldTmp.setText((value != null)   ? " "+(String) value : "");
			if (! isSelected) {
				// Unselected cells use the parent background, so rows blend with the panel rather
				// than the table.
				textFieldTmp.setBackground(bgDis);
				textFieldTmp.setForeground(fg);
			} else {
				textFieldTmp.setBackground(bgSel);
				textFieldTmp.setForeground(fgSel);
			}
			return textFieldTmp;
		}
	}
	
	
	/** classe per renderizzazione componente di edit per campo Boolean */
	class CheckTableCellRenderer implements TableCellRenderer {
		/**
		 * checkBoxVis only paints cells. checkBoxEdit is handed to DefaultCellEditor in
		 * this_windowOpened as the real editor of the check column.
		 */
		JCheckBox checkBoxVis = new JCheckBox();
		JCheckBox checkBoxEdit = new JCheckBox();
		Color bg;
		Color bgDis;

		public CheckTableCellRenderer(JTable table) {
			super();
			this.bg = table.getBackground();
			this.bgDis = table.getBackground();
			if (table.getParent() != null) {
				bgDis = table.getParent().getBackground();
			}
			checkBoxVis.setText(" ");
			checkBoxEdit.setText(" ");
			checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
			checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
			checkBoxEdit.setFocusPainted(false);
		}

		public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			checkBoxVis.setBackground(table.isEnabled() ? bg : bgDis);
			// Only Boolean.TRUE paints as checked; null and FALSE paint unchecked.
			checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
			return checkBoxVis;
		}
	}
	
	
	/** classe per renderizzazione componente di edit per campo Integer */
	class ButtonTableCellRenderer implements TableCellRenderer
	{
		JButton buttonTmp = new JButton();
		Color fg;
		Color bgDis;
		Color bgSel;
		Color fgSel;

		public ButtonTableCellRenderer(JTable table) {
			super();
			this.fg = table.getForeground();
			this.bgDis = table.getBackground();
			this.bgSel = table.getSelectionBackground();
			this.fgSel = table.getSelectionForeground();
			if (table.getParent() != null) {
				bgDis = table.getParent().getBackground();
				// The background set here is replaced on every render call below.
				buttonTmp.setBackground(bgDis);
			}
			buttonTmp.setMargin(new Insets(0, 0, 0, 0));
			buttonTmp.setFocusPainted(false);
		}

		public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// Used only for Integer columns, so the cast holds for the index values both models
			// return.
			buttonTmp.setText((value != null)   ? ((Integer) value).toString() : "");
			if (! isSelected) {
				buttonTmp.setBackground(bgDis);
				buttonTmp.setForeground(fg);
			} else {
				buttonTmp.setBackground(bgSel);
				buttonTmp.setForeground(fgSel);
			}
			return buttonTmp;
		}
	}
	

  //Overridden so we can close the dialog when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing through the window frame disposes just like Annulla, leaving isOk false unless Ok
    // already set it.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  /**
   * Chiude la finestra
   */
  private void close() {
    dispose();
  }


  // Actions

  public void actionPerformed(ActionEvent e) {
    // Only buttonAnnulla registers this listener.
    if (e.getSource() == buttonAnnulla) {
      close();
    }
  }

  /**
   * Clamps each dimension separately. With a minimum of 300x300, a resize to 250x400 sets the
   * preferred size to 300x400 and packs again; a resize above the minimum changes nothing.
   */
  void this_componentResized(ComponentEvent e) {
    Dimension min = this.contentPane.getMinimumSize();
    int sizeHeight = this.contentPane.getSize().height;
    int sizeWidth = this.contentPane.getSize().width;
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
      this.contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      pack();
    }
  }

  /** on window opened */
  void this_windowOpened(WindowEvent e) {

  	//crea una lista eliminando i telecomandi consecutivi con lo stesso codice
  	List<SaiRfRemoteControlRecord> listTelecomandi = new ArrayList<SaiRfRemoteControlRecord>();
    // Skips a remote whose key code equals the previous kept one, so codes A, A, B, A give A, B,
    // A. Only the first record of each run is shown and edited.
    if (listRemoteControl != null) {
  		String lastKeyCode = null;
    	for (SaiRfRemoteControlRecord recRemoteControl : listRemoteControl) {
    		if (! Utility.isEqual(lastKeyCode, recRemoteControl.getKeyCode())) {
    			listTelecomandi.add(recRemoteControl);
    			lastKeyCode = recRemoteControl.getKeyCode();
    		}
    	}
  	}

    //carica elenco utenti utilizzati nella combo
  	if (! Utility.isEmpty(listTelecomandi)) {
      try {
      	List<PasswordRecord> listPassword = new PasswordTable().dbSelectByCentrale(idCentrale);
      	if (! Utility.isEmpty(listPassword)) {
      		for (PasswordRecord recPassword : listPassword) {
          	comboUtenti.addItem(new Utente(recPassword));
      		}
      	}
      }
      catch(Exception ex) {
      	HostMsg.showError(ex);
      }
      // Clears the selection so no user appears chosen until a remote is selected.
      comboUtenti.setSelectedIndex(-1);
  	}

    //crea e carica la tabella telecomandi
    tableModelTelecomandi = new TelecomandiTableModel(listTelecomandi);
    tableTelecomandi.setModel(tableModelTelecomandi);
    TableColumnModel columnModel = tableTelecomandi.getColumnModel();
    // Index columns are pinned to 25 pixels and the check column to 35; the description columns
    // take the remaining width.
    columnModel.getColumn(TelecomandiTableModel.COL_INDICE).setPreferredWidth(25);
    columnModel.getColumn(TelecomandiTableModel.COL_INDICE).setMinWidth(25);
    columnModel.getColumn(TelecomandiTableModel.COL_INDICE).setMaxWidth(25);
    columnModel.getColumn(TelecomandiTableModel.COL_DESCR).setPreferredWidth(160);
    tableTelecomandi.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableTelecomandi));
    tableTelecomandi.setDefaultRenderer(String.class, new TextTableCellRenderer(tableTelecomandi));

    //crea e carica la tabella parzializzazioni
    tableModelParz = new ParzTableModel(panelParzializzazioni.getParzializzazioni());
    tableParz.setModel(tableModelParz);
    columnModel = tableParz.getColumnModel();
    columnModel.getColumn(ParzTableModel.COL_INDICE).setPreferredWidth(25);
    columnModel.getColumn(ParzTableModel.COL_INDICE).setMinWidth(25);
    columnModel.getColumn(ParzTableModel.COL_INDICE).setMaxWidth(25);
    columnModel.getColumn(ParzTableModel.COL_CHECK).setPreferredWidth(35);
    columnModel.getColumn(ParzTableModel.COL_CHECK).setMinWidth(35);
    columnModel.getColumn(ParzTableModel.COL_CHECK).setMaxWidth(35);
    columnModel.getColumn(ParzTableModel.COL_DESCR).setPreferredWidth(255);
    CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableParz);
    tableParz.setDefaultRenderer(Boolean.class, checkRenderer);
    // The check column edits through checkBoxEdit, and its value goes back through
    // ParzTableModel.setValueAt.
    columnModel.getColumn(ParzTableModel.COL_CHECK).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
    tableParz.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableParz));
    tableParz.setDefaultRenderer(String.class, new TextTableCellRenderer(tableParz));
    
    //seleziona la prima riga della tabella
    if (tableTelecomandi.getRowCount() > 0) {
    	tableTelecomandi.setRowSelectionInterval(0, 0);
    	visualizzaUtente();
    }
  }

  /** on table telecomandi key released */
  void tableTelecomandi_keyReleased(KeyEvent e) {
    // Only Enter, Tab and the up and down arrows refresh the view; other keys that move the
    // selection do not.
    if (e.getKeyCode() == KeyEvent.VK_ENTER 
    		|| e.getKeyCode() == KeyEvent.VK_TAB 
    		|| e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
    	visualizzaUtente();
    }
  }

  /** on table telecomandi mouse released */
  void tableTelecomandi_mouseReleased(MouseEvent e) {
  	visualizzaUtente();
  }

  /** restituisce il telecomando selezionato */
  private SaiRfRemoteControlRecord getTelecomandoSelezionato() {
		SaiRfRemoteControlRecord recTelecomando = null;
		if (tableTelecomandi != null) {
			// getSelectedRow returns -1 when no row is selected, which gives a null remote.
			int rowTelecomando = tableTelecomandi.getSelectedRow();
  		recTelecomando = (rowTelecomando >= 0 && tableModelTelecomandi != null) ?
        	tableModelTelecomandi.getTelecomando(rowTelecomando) :
        	null;
  	}
  	return recTelecomando;
  }

  /** visualizza utente corrispondente al codice telecomando selezionato */
  public void visualizzaUtente() {
		//visualizza utente nella combo
  	SaiRfRemoteControlRecord recTelecomando = getTelecomandoSelezionato();
  	// Stays -1 when no user matches, which clears the combo selection.
  	int utenteSel = -1;
  	for (int i=0; i<comboUtenti.getItemCount(); i++) {
  		if (((Utente) comboUtenti.getItemAt(i)).isEqualUtente(recTelecomando)) {
  			utenteSel = i;
  			break;
  		}
  	}
  	// Choosing a matching item fires a SELECTED event, and in edit mode
  	// comboUtenti_itemStateChanged writes the same user index back to the remote.
  	comboUtenti.setSelectedIndex(utenteSel);
  	//aggiorna elenco parzializzazioni
 		visualizzaParzializzazioni(recTelecomando);
  }

  /** visualizza elenco parzializzazioni associate al telecomando selezionato */
  private void visualizzaParzializzazioni(SaiRfRemoteControlRecord recRemoteControl) {
  	try {
    	int nParz = 0;
    	if (tableModelParz != null) {
    		nParz = tableModelParz.visParzializzazioni(recRemoteControl);
    	}
    	// The total checkboxes are enabled only in edit mode with at least one partition row,
    	// since their listeners ignore disabled boxes.
    	checkAttivazioneTotale.setEnabled(edit && nParz > 0);
      	checkDisattivazioneTotale.setEnabled(edit && nParz > 0);
  	}
  	catch(Exception ex) {
    	HostMsg.showError(ex);
  	}
  }
  
  
  /** on check attivazione totale */
  void checkAttivazioneTotale_itemStateChanged(ItemEvent e) {
  	try {
	    // The isEnabled check makes programmatic changes made while the box is disabled leave the
	    // record alone.
	    if (tableModelParz != null && checkAttivazioneTotale.isEnabled()) {
	    	boolean selected = checkAttivazioneTotale.isSelected();
	    	boolean existsCheckTrue = tableModelParz.existsCheckTrue();
	    	// Selecting the box while some partition is checked clears every check. Deselecting it
	    	// while none is checked is undone, because "no partitions" always means total
	    	// activation.
	    	if (selected && existsCheckTrue) {
	    		//disattiva tutti i check del telecomando selezionato
	    		tableModelParz.setAllCheck(Boolean.FALSE);
	    	} else if (! selected && ! existsCheckTrue) {
	    		//impedisce di disattivare il check d'attivazione totale se tutti i check sono disattivati
	    		checkAttivazioneTotale.setSelected(true);
	    	}
	    }
  	}
  	catch(Exception ex) {
    	HostMsg.showError(ex);
  	}
  }

  /** on check disattivazione totale */
  void checkDisattivazioneTotale_itemStateChanged(ItemEvent e) {
  	try {
	    if (tableModelParz != null && checkDisattivazioneTotale.isEnabled()) {
        // Writes 1 or 0 into the deactivation byte of the bound remote.
        tableModelParz.setDeactivationValue(checkDisattivazioneTotale.isSelected());
	    }
  	}
  	catch(Exception ex) {
    	HostMsg.showError(ex);
  	}
  }
  
  /** on combo utenti state changed */
  void comboUtenti_itemStateChanged(ItemEvent e) {
  	// Only SELECTED events in edit mode assign a user; clearing the selection fires no SELECTED
  	// event and changes nothing.
  	if (this.edit && e.getStateChange() == ItemEvent.SELECTED) {
  		SaiRfRemoteControlRecord recTelecomando = getTelecomandoSelezionato();
    	Utente utente = (Utente) comboUtenti.getSelectedItem();
    	if (recTelecomando != null && utente != null) {
    		recTelecomando.setIndiceUtente(utente.getIndiceUtente());
    	}
  	}
  }

  /** on bottone ok premuto */
  void buttonOk_actionPerformed(ActionEvent e) {
    // In preview mode the result stays false even if Ok somehow fires.
    this.isOk = this.edit;
    close();
  }

  /** indica se ? stato premuto "Ok" */
  public boolean isOk() {
  	return this.isOk;
  }

  /** restituisce l'oggetto contenente i riferimenti alle parzializzazioni modificate */
  public List<SaiRfRemoteControlRecord> getListModified() {
  	// Returns the same list given to the constructor; the edits were already made on its record
  	// objects.
  	return this.listRemoteControl;
  }

  void this_keyPressed(KeyEvent e) {
  	if (e.getKeyCode() == KeyEvent.VK_F1) {
  	}
  }

}
