/*
 * Shows the description of the communicator tied to the module's current device, always read-only,
 * and drives configuration of two related device panels. initialize looks up panelClima and
 * panelProgramma (db panels 10 and 11) before building the label and field. getQuery loads the
 * record by frmModulo.getIdDispositivo, and writeFields copies its description into the field.
 * configura brings each of the two panels' tabs forward in turn and runs its configuraAll,
 * splitting the progress share between them.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class PanelParametriGsmDescr extends PanelDbDetail {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JLabel labelDescComunicatore = new JLabel();
	HostTextField textDescComunicatore = new HostTextField();
	private PanelDb panelClima = null;
	private PanelDb panelProgramma = null;
	
	public PanelParametriGsmDescr() {
		super();
	}
	/**
	 * crea il dbTable del record
	 */
	protected DbTable createDbTable() {
		return new ComunicatoreTable();
	}
	public ComunicatoreTable getDbTable() {
		return (ComunicatoreTable) super.getDbTable();
	}

	
	/**
	 * @see crs.etpro.etbase.sistemi.PanelDbDetail#initialize()
	 */
	public void initialize() {

		// Either panel may come back null; configura skips any panel that is null.
		panelClima = frmModulo.getPanelDb(10);
		panelProgramma = frmModulo.getPanelDb(11);
		
		// Build errors are printed and swallowed, leaving the panel possibly half built.
		try {
			jbInit();
			myjbInit();
			initPanel();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		panelDati2.setLayout(gridBagLayout2);

		labelDescComunicatore.setText(GsmLang.getInstance().getTranslation("LabDescComunicatore"));//$NON-NLS-1$
		textDescComunicatore.setToolTipText(GsmLang.getInstance().getTranslation("HintDescComunicatore"));//$NON-NLS-1$

		textDescComunicatore.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});

		this.add(panelDati2, BorderLayout.CENTER);
		panelDati2.add(labelDescComunicatore
				, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
											, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		panelDati2.add(textDescComunicatore
				, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
											, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

	}

	private void myjbInit() throws Exception {
	}

	/** nasconde i pulsanti non usati; configura solo se il pannello e' nella tab 9 */
	private void initPanel() {

		mainPanel.hasButton(4, false);
		mainPanel.hasButton(5, false);
		mainPanel.hasButton(6, false);
		mainPanel.hasButton(9, false);

		mainPanel.hasButton(10, false);

		mainPanel.hasButton(0, false);
		mainPanel.hasButton(2, false);
		mainPanel.hasButton(1, false);
		mainPanel.hasButton(3, false);
		
		// Button 14 is kept only when this panel sits at index 9. Every other button listed here
		// is hidden in all cases.
		mainPanel.hasButton(14
							, (mainPanel.getIndexPanel() == 9) );
		mainPanel.hasButton(13, false);

		mainPanel.setVisiblePanelBarra(false);
	}

	/**
	 * richiama query
	 */
	public IGenericQuery getQuery() {
		return getDbTable().getQueryForUI(frmModulo.getIdDispositivo());
	}

	/**
	 * scrive dati del record sui suoi campi
	 */
	public void writeFields(IGenericRecord record) throws Exception {
		// Casting null is legal, so a null record leaves the field unchanged.
		ComunicatoreRecord recordCom = (ComunicatoreRecord) record;
		if (record != null) {
			textDescComunicatore.setText(recordCom.getObject().getDescrizione());
		}
	}

	/**
	 * configura il dispositivo
	 */
	public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
		
		// Array order fixes the run order: panelClima is configured before panelProgramma.
		PanelDb dispositivi[] = {panelClima, panelProgramma};
		
		// Integer division by 2 gives each panel half of npb. For example, npb=5 gives each panel
		// 2, and the remaining unit is never handed out. A null panel's share is not
		// redistributed.
		int ipb = npb/dispositivi.length;		
		for (PanelDb panelDispositivi: dispositivi) {
		
			if (panelDispositivi != null) {
				// The panel's tab is selected before its configuraAll runs.
				frmModulo.selectedTab(panelDispositivi.getIndexPanel(), panelDispositivi);
				panelDispositivi.configuraAll(pb, ipb);
			}
		}
	}

	/**
	 * enable/disable dei campi (e readOnly se necessario)
	 */
	public void enableFields(boolean set) throws Exception {
		// Always disabled whatever set holds, so the description cannot be edited here.
		textDescComunicatore.setEnabled(false);
	}

	/**
	 * azzera tutti i campi di input
	 */
	public void clearFields() throws Exception {
		textDescComunicatore.setText("");//$NON-NLS-1$
	}

	public boolean help() {
		return true;
	}

}
