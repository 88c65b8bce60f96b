/*
 * Manages the technical-alarm part of an intrusion panel: a check box that links the alarm, and a
 * combo that picks its group. setParam must run before initialize, because the listeners, the
 * combo range and every group check go through the owning panelAI. writeFields and readFields move
 * data between a SistemaAntintrusioneRecord and the controls, checking the group with
 * checkGruppoAllarme1. importaDati, configura and ripristinaDefault exchange GsmMessage objects
 * with the device through GsmSerial and then advance the shared progress bar, and report prints
 * the setting. Subclasses that override isGestAllarmeTecnico to false skip the controls and the
 * device exchange.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.ui.HostComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class PanelParametriAntintrusione2 extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panel1 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JCheckBox checkAllarmeTecnico = new JCheckBox();
	JLabel labelGruppo = new JLabel();
	HostComboBox comboGruppo = new HostComboBox();
	
	private FrmModulo frmModulo = null;
	private PanelParametriAntintrusione panelAI = null;
	/**
	 * Stored by setParam and only handed back through getCodiceVersione.
	 */
	private String codiceVersione = null;
	
	public PanelParametriAntintrusione2() {
		super();
	}

	/**
	 * Must be called before initialize. With panelAI still null, myjbInit would throw a
	 * NullPointerException and the error would only be printed.
	 */
	protected void setParam(FrmModulo frame, PanelParametriAntintrusione panel, String versione) {

		frmModulo = frame;
		panelAI = panel;
		codiceVersione = versione;
	}

	public void initialize() {

		try {
			jbInit();
			myjbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
				
		// This panel and each control forward key presses to the owning panel's handler, so they
		// react like the rest of its detail form.
		this.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelAI.panelDetail_keyPressed(e);
			}
		});
		
		panel1.setLayout(gridBagLayout1);

		checkAllarmeTecnico.setBorder(BorderFactory.createEtchedBorder());
		checkAllarmeTecnico.setBorderPainted(true);
		checkAllarmeTecnico.setFocusPainted(false);
		checkAllarmeTecnico.setText(GsmLang.getInstance().getTranslation("LabAllarmeTecnico"));//$NON-NLS-1$
		checkAllarmeTecnico.setToolTipText(GsmLang.getInstance().getTranslation("HintAllarmeTecnico"));//$NON-NLS-1$
	    checkAllarmeTecnico.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				checkAllarmeTecnico_itemStateChanged(e);
			}
		});
		checkAllarmeTecnico.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelAI.panelDetail_keyPressed(e);
			}
		});

		labelGruppo.setText(GsmLang.getInstance().getTranslation("LabGruppo"));//$NON-NLS-1$

		comboGruppo.setMinimumSize(new Dimension(90, 21));
		comboGruppo.setToolTipText(GsmLang.getInstance().getTranslation("HintGruppo"));//$NON-NLS-1$
		comboGruppo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelAI.panelDetail_keyPressed(e);
			}
		});
		// A separate listener is needed because, while the combo is editable, typed keys reach its
		// editor component rather than the combo itself.
		comboGruppo.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelAI.panelDetail_keyPressed(e);
			}
		});

		this.add(panel1, BorderLayout.CENTER);
		
		// The controls are placed only when the alarm is managed. Otherwise panel1 stays empty but
		// is still added to the centre.
		if (isGestAllarmeTecnico()) {
			panel1.add(checkAllarmeTecnico, 
					new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
											, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
			panel1.add(labelGruppo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
											, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
			panel1.add(comboGruppo, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0
											, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}
	}
	
	private void myjbInit() throws Exception {
		// Fills the combo from the minimum and maximum group bounds held by the table's value
		// object.
		comboGruppo.addElements(panelAI.getDbTable().getValueAD().getMinGruppoAllarme1(), panelAI.getDbTable().getValueAD().getMaxGruppoAllarme1());
	}	
	
	protected String getCodiceVersione() {
		return codiceVersione;
	}

	/**
	 * Every alarm branch in this class is gated on this flag. readFields still unlinks the alarm
	 * and runs the config check when it is false.
	 */
	protected boolean isGestAllarmeTecnico() {
		return true;
	}	
	
	public void writeFields(SistemaAntintrusioneRecord recSistema) throws Exception {
		
		if (recSistema != null) {

			if (isGestAllarmeTecnico()) {
				checkAllarmeTecnico.setSelected(recSistema.isSelAllarmeTecnico());
				// The combo is cleared first, so a group from the previous record never survives.
				// It is reselected only when the alarm is linked and the stored group passes
				// checkGruppoAllarme1; otherwise it stays blank.
				clearCampiAllarmeTecnico();
				if (recSistema.isSelAllarmeTecnico() && 
					panelAI.getDbTable().getValueAD().checkGruppoAllarme1(recSistema.getGruppo())) {
					// The group is selected by its text form, for example group 3 selects "3".
					comboGruppo.setSelectedItem(String.valueOf(recSistema.getGruppo()));
				}
			}
			
			visButton();
		}
		
	}

	/**
	 * Acts only when the alarm is not managed. In that case buttons 14 and 13 of the owning panel
	 * get different tooltips, and any button that is null is skipped.
	 */
	private void visButton() {
		
		if (!isGestAllarmeTecnico()) { 
			
			JButton button = panelAI.getButton(14);
			if (button != null) {
				button.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonConfiguraDisp"));
			}
			
			button = panelAI.getButton(13);
			if (button != null) {
				button.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonImportaDisp"));
			}
		}
	}
	
	public void readFields(SistemaAntintrusioneRecord recSistema) throws Exception {

		// The group is saved before it can be overwritten, so the config check below receives both
		// the new group and the old one.
		int gruppoOld = recSistema.getGruppo();
		
		if (isGestAllarmeTecnico()) {
			// An unticked box unlinks the alarm. A ticked box reads the group from the combo and
			// raises the translated MsgErrGruppo exception when the group fails
			// checkGruppoAllarme1.
			if (!checkAllarmeTecnico.isSelected()) {
				recSistema.setNoAllarmeTecnico();
			} else {
				recSistema.setGruppo(comboGruppo.readIntValue());
				if (!panelAI.getDbTable().getValueAD().checkGruppoAllarme1(recSistema.getGruppo())) {
					throw new Exception(GsmLang.getInstance().getTranslation("MsgErrGruppo")); //$NON-NLS-1$					
				}
			}
		} else {
			recSistema.setNoAllarmeTecnico();
		}
		
		// Runs on every path that does not throw, including when the alarm is not managed.
		recSistema.getConfig().check(recSistema.getGruppo().intValue(), gruppoOld);
		
		visButton();
	}

	/**
	 * setta i valori di default
	 */
	public void setDefaults() {
	}

	/**
	 * enable/disable dei campi (e readOnly se necessario)
	 */
	public void enableFields(boolean set) throws Exception {

		if (isGestAllarmeTecnico()) {		
			checkAllarmeTecnico.setEnabled(set);
			// The combo is editable only when the panel is editable and the box is ticked. For
			// example, set=true with the box unticked keeps the combo disabled.
			enableCampiAllarmeTecnico(set && checkAllarmeTecnico.isSelected());
		}
	}

	private void enableCampiAllarmeTecnico(boolean set) {
		comboGruppo.setEnabled(set);
		comboGruppo.setEditable(set);
	}

	private void clearCampiAllarmeTecnico() {
		// Index -1 leaves the combo with no selection.
		comboGruppo.setSelectedIndex(-1);
	}

	void checkAllarmeTecnico_itemStateChanged(ItemEvent e) {

		// Applies the same enabling rule as enableFields on every toggle. While the box is
		// enabled, unticking it clears the group and ticking it moves the focus to the combo. A
		// disabled box changes neither.
		enableCampiAllarmeTecnico(checkAllarmeTecnico.isSelected() && checkAllarmeTecnico.isEnabled());
		
		if (checkAllarmeTecnico.isEnabled()) {
			if (!checkAllarmeTecnico.isSelected()) {
				clearCampiAllarmeTecnico();
			} else {
				comboGruppo.requestFocus();
			}
		}
	}
	
	/**
	 * azzera tutti i campi di input
	 */
	public void clearFields() throws Exception {
		
		if (isGestAllarmeTecnico()) {
			checkAllarmeTecnico.setSelected(false);
			clearCampiAllarmeTecnico();
		}
	}

	public boolean importaDati(SistemaAntintrusioneRecord recSistema, JProgressBar pb, int npb) throws Exception {

		if (recSistema != null) {
			if (isGestAllarmeTecnico()) {
				
				// The reply's data text is trimmed and parsed as the new group, and the result is
				// stored at once with dbUpdate. A non-numeric reply throws NumberFormatException
				// before any update.
				GsmMessage message = new GsmMessage((byte) 107, (byte) 108, 0); 
				GsmSerial.writeMessage(message);
				    
				recSistema.setGruppo(Integer.parseInt(message.getDatiResponse().trim()));

				panelAI.getDbTable().dbUpdate(recSistema);															
			}
		}
		
		// The progress bar advances by npb even when nothing was sent, and the method returns true
		// on every path that does not throw.
		PanelParametriAntintrusione.addpb(pb, npb);
		return true;
	}

	public void configura(SistemaAntintrusioneRecord recSistema, JProgressBar pb, int npb) throws Exception {
		
		if (isGestAllarmeTecnico()) {   
			
			GsmMessage message;    
			// A linked alarm sends its group as payload. An unlinked alarm sends the same command
			// that ripristinaDefault sends.
			if (recSistema.isSelAllarmeTecnico()) {   
				message = new GsmMessage((byte) 106);			
				message.add(recSistema.getGruppo().intValue(), 3);
			} else {
				message = new GsmMessage((byte) 109);	
			}

			GsmSerial.writeMessage(message);
		}
	
		PanelParametriAntintrusione.addpb(pb, npb);
	}
	
	public void ripristinaDefault(SistemaAntintrusioneRecord recSistema, JProgressBar pb, int npb) throws Exception {

		if (isGestAllarmeTecnico()) {   

			GsmMessage message = new GsmMessage((byte) 109);			
			GsmSerial.writeMessage(message);
		}
		
		PanelParametriAntintrusione.addpb(pb, npb);
	}
	
	/**
	 * Prints nothing when the record is null or the alarm is not managed. Otherwise it prints
	 * label 3 with the linked or unlinked text, followed by label 4 and the group when the alarm
	 * is linked.
	 */
	public void report(HostPrint print, SistemaAntintrusioneRecord recSistema, FrmModulo frmModulo) throws Exception {
		
		if (recSistema != null) {

			if (isGestAllarmeTecnico()) {
				
				print.tab(5);
				print.prlabel(3);//Allarme Tecnico
				if (recSistema.isSelAllarmeTecnico()) {
					print.prnl(GsmLang.getInstance().getTranslation("LabAssociato")); //$NON-NLS-1$
					print.tab(5);
					print.prlabel(4);//Gruppo   
					print.prnl(recSistema.getGruppo().intValue());
				} else {
					print.prnl(GsmLang.getInstance().getTranslation("LabNonAssociato")); //$NON-NLS-1$
				}				
			}
		}
	}


}
