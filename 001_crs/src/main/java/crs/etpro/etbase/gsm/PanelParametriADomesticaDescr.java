/*
 * Shows the description of the record that belongs to the communicator currently selected in the
 * module's db panel at index 0, always read-only. initialize looks up that panel, builds the label
 * and text field, then hides the toolbar buttons this panel does not use. getQuery takes the
 * current communicator id from that panel to load the record, and writeFields copies its
 * description into the field. Key presses in the field go to the inherited panelDetail_keyPressed
 * handler.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.SistemaADomesticaTable;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelParametriADomesticaDescr extends PanelDbDetail {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JLabel labelDescSistema = new JLabel();
	HostTextField textDescSistema = new HostTextField();
	/**
	 * Source of the current communicator record. It is only set in initialize, so a getQuery call
	 * before initialize queries with -1.
	 */
	private PanelDb panelGsm = null;

	public PanelParametriADomesticaDescr() {
		super();
	}
	/* (non-Javadoc)
	 * @see crs.etpro.etbase.sistemi.PanelDbDetail#createDbTable()
	 */
	@Override
	protected DbTable createDbTable() {
		return new SistemaADomesticaTable();
	}

	public SistemaADomesticaTable getDbTable() {
		// The cast holds because createDbTable always builds a SistemaADomesticaTable.
		return (SistemaADomesticaTable) super.getDbTable();
	}

	/**
	 * @see crs.etpro.etbase.sistemi.PanelDbDetail#initialize()
	 */
	public void initialize() {

		// Looked up before the UI is built, because getCurrentIdComunicatore depends on it. A null
		// result is tolerated there.
		panelGsm = frmModulo.getPanelDb(0);

		// Any failure while building is printed and swallowed, so the panel can be left partly
		// built without the caller knowing.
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

		labelDescSistema.setText(frmModulo.getLang().getTranslation("LabDescADomestica"));//$NON-NLS-1$
		textDescSistema.setToolTipText(frmModulo.getLang().getTranslation("HintDescADomestica"));//$NON-NLS-1$
		textDescSistema.setColumns(23);

		textDescSistema.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});

		this.add(panelDati2, BorderLayout.CENTER);
		// The label in column 0 keeps its natural width, and the text field in column 1 (weightx
		// 1.0, HORIZONTAL fill) takes all the spare width.
		panelDati2.add(labelDescSistema, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
												, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 10), 0, 0));
		panelDati2.add(textDescSistema, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
												, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));
	}

	private void myjbInit() throws Exception {
	}

	/** nasconde i pulsanti e la barra non usati da questo pannello */
	private void initPanel() throws Exception {
		mainPanel.hasButton(4, false);
		mainPanel.hasButton(5, false);
		mainPanel.hasButton(6, false);
		mainPanel.hasButton(9, false);
		mainPanel.hasButton(10, false);
		mainPanel.hasButton(0, false);
		mainPanel.hasButton(2, false);
		mainPanel.hasButton(1, false);
		mainPanel.hasButton(3, false);
		mainPanel.hasButton(14, false);
		mainPanel.hasButton(13, false);

		mainPanel.setVisiblePanelBarra(false);

	}

	/**
	 * Returns -1 when no panel was found or the panel has no current record. Otherwise it returns
	 * the record's communicator id, unboxed with intValue.
	 */
	private int getCurrentIdComunicatore() {

		ComunicatoreRecord recordCom = (panelGsm != null ? (ComunicatoreRecord) panelGsm.getCurrentRecord() : null);
		return (recordCom != null ? recordCom.getObject().getIdComunicatore().intValue() : -1);
	}

	/**
	 * richiama query
	 */
	public IGenericQuery getQuery() {
		return getDbTable().getQueryForUI(getCurrentIdComunicatore());
	}

	/**
	 * scrive dati del record sui suoi campi
	 */
	public void writeFields(IGenericRecord record) throws Exception {
		// Casting null is legal in Java, so a null record falls through the check and leaves the
		// field as it was.
		SistemaADomesticaRecord recSistema = (SistemaADomesticaRecord) record;
		if (record != null) {
			textDescSistema.setText(recSistema.getDescADomestica());
		}
	}

	/**
	 * enable/disable dei campi (e readOnly se necessario)
	 */
	public void enableFields(boolean set) throws Exception {
		// The field is disabled whatever set holds, so the description can never be edited from
		// this panel.
		textDescSistema.setEnabled(false);
	}

	/**
	 * azzera tutti i campi di input
	 */
	public void clearFields() throws Exception {
		textDescSistema.setText("");//$NON-NLS-1$
	}

	public boolean help() {
		return true;
	}

}
