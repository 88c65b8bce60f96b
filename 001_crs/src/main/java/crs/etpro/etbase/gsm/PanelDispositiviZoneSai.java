/*
 * Swing detail panel for editing zone records (description, label, zone number) of the
 * anti-intrusion system selected in the module's panel 0, and for moving those records to and from
 * the device through GsmSerial. initialize builds the layout and the toolbar. After that,
 * writeFields and readFields move data between the widgets and a ZoneSaiRecord, and checkEdit
 * rejects a zone number already used by another record. Deleting a programmed record only flags
 * it; the later configure pass erases it on the device and then removes it from the table.
 * importaDispositivo reads a zone label back from the device and inserts, updates or deletes the
 * local record to match.
 */
package crs.etpro.etbase.gsm;

import java.util.List;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.record.ZoneSaiRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ZoneSaiTable;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.TitledBorder;

public class PanelDispositiviZoneSai extends PanelDbDetail implements
		PanelDispositiviAI {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel labelDescZona = new JLabel();
	HostTextField textDescZona = new HostTextField();
	JLabel labelEtichettaZona = new JLabel();
	HostTextField textEtichettaZona = new HostTextField();
	JLabel labelNZona = new JLabel();
	HostComboBox comboNZona = new HostComboBox();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	TitledBorder titledBorder1;
	/**
	 * These empty labels fill row 3. The four in columns 1-4 carry weightx 1.0, so extra width is
	 * shared among those columns while column 0 keeps the width of its labels.
	 */
	JLabel labelNonVis1 = new JLabel();
	JLabel labelNonVis2 = new JLabel();
	JLabel labelNonVis3 = new JLabel();
	JLabel labelNonVis4 = new JLabel();
	JLabel labelNonVis5 = new JLabel();
	/**
	 * Panel 0 of the module; its current record is read as a ComunicatoreRecord to find the
	 * anti-intrusion system. While it is null, queries use system id -1.
	 */
	private PanelDb panelGsm = null;

	/**
	 * Costruttore
	 */
	public PanelDispositiviZoneSai() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * crs.etpro.etbase.sistemi.PanelDb#createDbTable()
	 */
	protected DbTable createDbTable() {
		// Subclasses override this to swap the table. The panel's queries, zone-number checks and
		// persistence all reach it through getDbTable.
		return new ZoneSaiTable();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * crs.etpro.etbase.sistemi.PanelDb#getDbTable()
	 */
	public ZoneSaiTable getDbTable() {
		// The cast holds only while createDbTable returns a ZoneSaiTable or a subclass of it.
		return (ZoneSaiTable) super.getDbTable();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * crs.etpro.etbase.sistemi.PanelDb#initialize()
	 */
	public void initialize() {
		// Fetched first so that getQuery and importaDati can find the current system. Any
		// exception from the build steps is only printed, which leaves the panel partly built.
		panelGsm = frmModulo.getPanelDb(0);
		try {
			jbInit();
			myjbInit();
			initPanel();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Initialize the struct components
	 * 
	 * @exception Exception
	 *                riportata dalle componenti del pannello
	 */
	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.setSize(new Dimension(467, 285));
		panelDati2.setLayout(gridBagLayout1);
		labelDescZona.setText(frmModulo.getLang().getTranslation(
				"LabDescZonaSai"));
		labelEtichettaZona.setText(frmModulo.getLang().getTranslation(
				"LabEtichettaZonaSai"));
		textDescZona.setToolTipText(frmModulo.getLang().getTranslation(
				"HintDescZonaSai"));
		textDescZona.setColumns(23);
		textDescZona.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		textEtichettaZona.setToolTipText(frmModulo.getLang().getTranslation(
				"HintEtichettaZonaSai"));
		textEtichettaZona.setColumns(23);
		textEtichettaZona.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		titledBorder1 = new TitledBorder(frmModulo.getLang().getTranslation(
				"LabDatiConfigurazione"));
		labelNZona.setText(frmModulo.getLang()
				.getTranslation("LabNumeroZonaSai"));
		comboNZona.setToolTipText(frmModulo.getLang().getTranslation(
				"HintNumeroZonaSai"));
		comboNZona.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboNZona_itemStateChanged(e);
			}
		});
		comboNZona.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		// When the combo is editable (see enableFields), keystrokes go to its editor component
		// rather than the combo itself, so the editor needs its own listener to reach
		// panelDetail_keyPressed.
		comboNZona.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		this.add(panelDati2, java.awt.BorderLayout.CENTER);
		// Rows 0-2 hold label/field pairs. The text fields span columns 1-4, while the combo takes
		// only column 1.
		panelDati2.add(labelDescZona, new GridBagConstraints(0, 0, 1, 1, 0.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 10), 0, 0));
		panelDati2.add(textDescZona, new GridBagConstraints(1, 0, 4, 1, 1.0,
				1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(labelEtichettaZona, new GridBagConstraints(0, 1, 1, 1,
				0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 10), 0, 0));
		panelDati2.add(textEtichettaZona, new GridBagConstraints(1, 1, 4, 1,
				1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(labelNZona, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
						0, 0, 10), 0, 0));
		panelDati2.add(comboNZona, new GridBagConstraints(1, 2, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(labelNonVis1, new GridBagConstraints(0, 3, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(labelNonVis2, new GridBagConstraints(1, 3, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(labelNonVis3, new GridBagConstraints(2, 3, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(labelNonVis4, new GridBagConstraints(3, 3, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(labelNonVis5, new GridBagConstraints(4, 3, 1, 1, 1.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Funzioni di inizializzazione componenti utente
	 */
	void myjbInit() throws Exception {
		// Caps the label at 32 characters, the same length passed with the label when
		// configuraDispositivo writes it to the device.
		textEtichettaZona.setMaxLength(32);
	}

	/**
	 * Inizializza il pannello
	 */
	private void initPanel() throws Exception {
		// The filter pairs record field names with the on-screen label texts, so jbInit must
		// already have set those labels.
		mainPanel.setFilter(new String[] { "descZona", "etichettaZona",
				"indice" }, new String[] { labelDescZona.getText(),
				labelEtichettaZona.getText(), labelNZona.getText() });
		mainPanel.hasButton(7, true);
		mainPanel.hasButton(8, false);
		// Toolbar actions name their target methods by string, so renaming configuraZonaSai or
		// copiaZonaSai must be matched here.
		mainPanel.setMethodButton(14, this,
				"configuraZonaSai");
		mainPanel.addToolbarButton("Copia.gif",
				frmModulo.getLang()
						.getTranslation("HintButtonCopiaZonaSai"), this,
				"copiaZonaSai", false, -3);
		// Offers zone numbers from 1 up to the table's maximum record count.
		comboNZona.addElements(1, getDbTable().getMaxRecords());
	}

	/**
	 * Recupera il record corrente del sistema anti-intrusione
	 * 
	 * @return il record o <i>null</i> se non esiste
	 */
	private SistemaAntintrusioneRecord getCurrentSistemaAntintrusione() {
		// Yields null if panel 0 is absent or has no current record. A current record of another
		// type would fail the cast.
		ComunicatoreRecord recComunicatore = panelGsm != null ? (ComunicatoreRecord) panelGsm.getCurrentRecord() : null;
		return recComunicatore != null ? recComunicatore.getSistemaAntintrusioneRecord() : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#getQuery()
	 */
	public IGenericQuery getQuery() {
		SistemaAntintrusioneRecord recSistema = getCurrentSistemaAntintrusione();
		// -1 means no system is selected and is passed to the table's query unchanged.
		return getDbTable().getQueryForUI(recSistema != null ? recSistema.getIdSistemaAntintrusione().intValue() : -1);
	}

	/**
	 * Ritorna una query per le zone dato un sistema anti-intrusione.
	 * <p>
	 * 
	 * @param idSistema
	 *            id del sistema anti-intrusione
	 * @param cancellato
	 *            record cancellati
	 */
	public IGenericQuery getQueryCanc(int idSistema, boolean cancellato) {
		return getDbTable().getQueryCanc(idSistema, cancellato);
	}

	/**
	 * Componete per lla messa a fuoco del pannello. Utilizzata dal sistema
	 * <p>
	 * 
	 * @return il componente
	 */
	public Component getFocusComponent() {
		return textDescZona;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#writeFields(crs.etpro.db.IGenericRecord)
	 */
	public void writeFields(IGenericRecord record) throws Exception {
		if (record != null) {
			ZoneSaiRecord recordZona = (ZoneSaiRecord) record;
			textDescZona.setText(recordZona.getDescZona());
			textEtichettaZona.setText(recordZona.getEtichettaZona());
			// Cleared first, so a number rejected by checkNZona leaves the combo empty instead of
			// showing the previous record's number.
			clearComboBox();
			if (getDbTable().checkNZona(recordZona.getIndice()))
				comboNZona.setSelectedItem(String.valueOf(recordZona
						.getIndice()));
		}
	}

	public void checkEdit(IGenericRecord record) throws Exception {
		if (record != null) {
			ZoneSaiRecord recZona = (ZoneSaiRecord) record;
			// Compares against every record the table lists. The id test skips the record being
			// edited, so saving zone 3 fails only if a record with a different id also has indice
			// 3, and the message names that record's description.
			for (ZoneSaiRecord rec : (List<ZoneSaiRecord>)getDbTable().getList()) {
				// verifico che il num zona non sia gia' in uso
				if (!Utility.isEqual(recZona.getIdZona(), rec.getIdZona())
						&& Utility.isEqual(recZona.getIndice(), rec
								.getIndice())) {
					throw new Exception(frmModulo.getLang().getTranslation(
							"MsgEsisteNZonaSai", new Object[] { rec.getDescZona() }));
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#readFields(crs.etpro.db.IGenericRecord)
	 */
	public void readFields(IGenericRecord record) throws Exception {
		ZoneSaiRecord recordZona = (ZoneSaiRecord) record;
		recordZona.setDescZona(textDescZona.getText());
		// The label and the number go through the record's config check, with the currently stored
		// value as second argument, and the check's result is what gets stored. The description is
		// stored without a check.
		recordZona.setEtichettaZona(recordZona.getConfig().check(textEtichettaZona.getText(), recordZona.getEtichettaZona()));
		recordZona.setIndice(recordZona.getConfig().check(comboNZona.readIntValue(), recordZona.getIndice()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#beforeInsert(crs.etpro.db.IGenericRecord)
	 */
	public void beforeInsert(IGenericRecord record) throws Exception {
		ZoneSaiRecord recordZona = (ZoneSaiRecord) record;
		// New records start unprogrammed, so deleting one before it reaches the device removes it
		// outright (see beforeDelete).
		recordZona.setProgrammato(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#afterInsert(crs.etpro.db.IGenericRecord)
	 */
	public void afterInsert(IGenericRecord record) throws Exception {
		refreshPanel();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#afterUpdate(crs.etpro.db.IGenericRecord)
	 */
	public void afterUpdate(IGenericRecord record) throws Exception {
		refreshPanel();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#beforeDelete(crs.etpro.db.IGenericRecord)
	 */
	public boolean beforeDelete(IGenericRecord record) throws Exception {
		ZoneSaiRecord recZona = (ZoneSaiRecord) record;
		// A programmed zone also exists on the device. It is therefore flagged as deleted and the
		// panel is marked as needing configuration; configuraDispositivo later erases it from the
		// device and from the table.
		if (recZona.getProgrammato()) {
			recZona.setCancellato(true);
			mainPanel.setPanelToConfig(true);
			return false; // verra' effettuata un update del record perche'
							// esistente sul dispositivo associato
		}
		else
			return true; // verra' effettuata una delete del record
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#afterDelete(crs.etpro.db.IGenericRecord)
	 */
	public void afterDelete(IGenericRecord record) throws Exception {
		refreshPanel();
	}

	private void refreshPanel() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#setDefaults()
	 */
	public void setDefaults() throws Exception {
		// Takes a free zone number from the table. The default description embeds it, so indice 4
		// gives the translated default text with 4 inserted; the combo is set only if checkNZona
		// accepts the number.
		int indice = getDbTable().getIndiceFree();
		textDescZona.setText(GsmLang.getInstance().getTranslation("DescZonaSaiDefault", new Object[] { String.valueOf(indice) }));
		if (getDbTable().checkNZona(indice))
			comboNZona.setSelectedItem(String.valueOf(indice));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#enableFields(boolean)
	 */
	public void enableFields(boolean set) throws Exception {
		textDescZona.setEnabled(set);
		textEtichettaZona.setEnabled(set);
		comboNZona.setEnabled(set);
		// Editability follows the enabled state, which routes typing through the editor listener
		// added in jbInit.
		comboNZona.setEditable(set);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#clearFields()
	 */
	public void clearFields() throws Exception {
		textDescZona.setText("");
		textEtichettaZona.setText("");
		clearComboBox();
	}

	/*
	 * Azzera la combo-box
	 */
	private void clearComboBox() {
		comboNZona.setSelectedIndex(-1);
	}

	/**
	 * Importa i dati dei record del dispositivo
	 */
	public boolean importaDati(int indice, IGenericRecord record,
			JProgressBar pb, int npb) throws Exception {
		// Always reports success; failures reach the caller as exceptions from importaDispositivo.
		importaDispositivo(indice, record, getCurrentSistemaAntintrusione(), pb, npb);
		return true;
	}

	/**
	 * Importa i dati dei record del dispositivo
	 * 
	 * @param indice
	 *            indice del dispositivo
	 * @param record
	 *            record
	 * @param recSistema
	 *            record sistema anti-intruione
	 * @param pb
	 *            barra di avanzamento
	 * @param npb
	 *            valori avanzamanto
	 * @exception Exception
	 */
	public void importaDispositivo(int indice, IGenericRecord record,
			SistemaAntintrusioneRecord recSistema, JProgressBar pb, int npb)
			throws Exception {
		// Progress is split into three steps, with the remainder added on the last one; for
		// example, npb 10 gives 3, 3 and 4.
		int ipb = npb / 3;
		int restopb = npb - ipb * 3;
		ZoneSaiRecord recZona = (ZoneSaiRecord) record;
		if (recZona != null) // nel resto della funzione la lettura della
								// configurazione dalla centrale viene
								// effettuata per il corretto indice usato dal
								// dispositivo sulla centrale
			indice = recZona.getIndice();
		// richiesta di lettura dell'etichetta della zona
		GsmMessage message = new GsmMessage((byte) 113, (byte) 114, 1);
		message.add(getIdFromIndex(indice));
		GsmSerial.writeMessage(message);
		// legge i dati della centrale
		String etichettaZona = "";
		// The second response byte carries the label length offset by 48, the code of '0', so 53
		// means 5 characters, read from byte 2 onward. An empty label leads to the delete branch
		// below.
		int len = message.getDatiResponse(1) - 48;
		for (int n = 0; n < len; n++)
			etichettaZona += (char) message.getDatiResponse(2 + n);
		addpb(pb, ipb);
		boolean toInsert = false;
		// Brings the table in line with the device. An empty label with a local record deletes
		// that record; a non-empty label with no record creates a default one; an empty label with
		// no record stores nothing.
		if (recZona != null && len == 0) {
			getDbTable().dbDelete(recZona);
			recZona = null;
		}
		else if (recZona == null && len > 0) {
			recZona = getDbTable().createRecordWithDefault(recSistema, indice,
					frmModulo.getLang());
			toInsert = true;
		}
		addpb(pb, ipb);
		// Any record still present takes the device label and is marked programmed, since it now
		// matches the device. New records are validated before insert; existing ones are updated.
		if (recZona != null) {
			recZona.setEtichettaZona(etichettaZona);
			recZona.setProgrammato(true);
			if (toInsert) {
				getDbTable().validateRecord(recZona, frmModulo.getLang());
				getDbTable().dbInsert(recZona);
			}
			else
				getDbTable().dbUpdate(recZona);
		}
		refreshPanel();
		addpb(pb, ipb+restopb);
	}

	/**
	 * Programma i dati nel dispositivo
	 */
	public void configuraZonaSai() {
		// Toolbar target registered in initPanel; it only delegates to the main panel.
		mainPanel.configura(true);
	}

	/**
	 * Programma i dati nel dispositivo
	 * 
	 * @param indice
	 *            indice del dispositivo
	 * @param record
	 *            record
	 * @param pb
	 *            barra di avanzamento
	 * @param npb
	 *            valori avanzamanto
	 * @exception Exception
	 */
	public void configura(int indice, IGenericRecord record, JProgressBar pb,
			int npb) throws Exception {
		configuraDispositivo(indice, record, pb, npb);
	}

	/**
	 * Programma i dati del dispositivo
	 * 
	 * @param indice
	 *            indice del dispositivo
	 * @param record
	 *            record
	 * @param pb
	 *            barra di avanzamento
	 * @param npb
	 *            valori avanzamanto
	 * @exception Exception
	 */
	public void configuraDispositivo(int indice, IGenericRecord record,
			JProgressBar pb, int npb) throws Exception {
		ZoneSaiRecord recZona = (ZoneSaiRecord) record;
		// No record means the slot should be empty on the device, so its configuration is erased
		// and the whole progress share is added at once.
		if (recZona == null) {
			eliminaConfigurazione(indice);
			addpb(pb, npb);
		}
		else if (recZona.getCancellato()) {
			// Progress is split in two, with the remainder on the second step; for example, npb 7
			// gives 3 then 4.
			int ipb = npb / 2;
			int restopb = npb - ipb * 2;
			// A deleted record that was never programmed never reached the device, so only the
			// table row is removed.
			if (recZona.getProgrammato())
				eliminaConfigurazione(recZona.getIndice());
			addpb(pb, ipb);
			getDbTable().dbDelete(recZona);
			addpb(pb, ipb+restopb);
		}
		else {
			int ipb = npb / 2;
			int restopb = npb - ipb * 2;
			// scrive i dati sulla centrale
			GsmMessage message = new GsmMessage((byte) 112);
			// The record's zone number is turned into the device id byte, and the label follows
			// with length 32.
			message.add(getIdFromIndex(recZona.getIndice()));
			message.add(recZona.getEtichettaZona(), 32);
			GsmSerial.writeMessage(message);
			addpb(pb, ipb);
			// Marked programmed only after the write returns without an exception, so a later
			// delete goes through the device (see beforeDelete).
			recZona.setProgrammato(true);
			getDbTable().dbUpdate(recZona);
			addpb(pb, ipb+restopb);
		}
	}

	/**
	 * Elimina i dati del sul dispositivo
	 * 
	 * @param indice
	 *            indice del dispositivo
	 * @exception Exception
	 */
	public void eliminaConfigurazione(int indice) throws Exception {
		// cancella la configurazione sulla centrale
		GsmMessage message = new GsmMessage((byte) 112);
		message.add(getIdFromIndex(indice));
		// Uses the same message code as configuraDispositivo, but sends a single zero byte where
		// the label would be.
		message.add((byte) 0);
		GsmSerial.writeMessage(message);
	}

	/**
	 * Ritorna l'id del dispositivo data la sua posizione (indice a partire da 1) 
	 * 
	 * @param indice indice
	 * @return id
	 */
	public byte getIdFromIndex(int indice) {
		// Indices 1 to 31 map to consecutive characters starting at '1': index n gives the
		// character with code 48 + n, so 10 gives ':' and 17 gives 'A'. Any other index returns 0.
		byte idZona = 0;
		switch (indice) {
			case 1 : idZona = '1'; break;
			case 2 : idZona = '2'; break;
			case 3 : idZona = '3'; break;
			case 4 : idZona = '4'; break;
			case 5 : idZona = '5'; break;
			case 6 : idZona = '6'; break;
			case 7 : idZona = '7'; break;
			case 8 : idZona = '8'; break;
			case 9 : idZona = '9'; break;
			case 10 : idZona = ':'; break;
			case 11 : idZona = ';'; break;
			case 12 : idZona = '<'; break;
			case 13 : idZona = '='; break;
			case 14 : idZona = '>'; break;
			case 15 : idZona = '?'; break;
			case 16 : idZona = '@'; break;
			case 17 : idZona = 'A'; break;
			case 18 : idZona = 'B'; break;
			case 19 : idZona = 'C'; break;
			case 20 : idZona = 'D'; break;
			case 21 : idZona = 'E'; break;
			case 22 : idZona = 'F'; break;
			case 23 : idZona = 'G'; break;
			case 24 : idZona = 'H'; break;
			case 25 : idZona = 'I'; break;
			case 26 : idZona = 'J'; break;
			case 27 : idZona = 'K'; break;
			case 28 : idZona = 'L'; break;
			case 29 : idZona = 'M'; break;
			case 30 : idZona = 'N'; break;
			case 31 : idZona = 'O'; break;
		}
		return idZona;
	}

	/**
	 * Stampa il record
	 */
	public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo)
			throws Exception {
		// Prints nothing for null. Otherwise it prints "[indice]" at tab 5 and the two labelled
		// lines at tab 9, using the language of the frmModulo parameter rather than the field.
		ZoneSaiRecord recZona = (ZoneSaiRecord) record;
		if (recZona != null) {
			print.setLabels(new String[] {
					frmModulo.getLang().getTranslation("LabDescZonaSai")
							+ ": ",
					frmModulo.getLang().getTranslation("LabEtichettaZonaSai")
							+ ": " });
			print.tab(5);
			print.pr("[" + String.valueOf(recZona.getIndice()) + "]");
			print.tab(9);
			print.prlabel(0);
			print.prnl(recZona.getDescZona());
			print.tab(9);
			print.prlabel(1);
			print.prnl(recZona.getEtichettaZona());
			print.nl();
		}
	}

	/**
	 * Copia i dati dei dispositivi
	 */
	public void copiaZonaSai() {
		// The dialog receives the main panel and the descZona field name. Because it is modal,
		// setVisible blocks until the dialog closes.
		DlgCopiaDispositivoAntintrusione dlg = new DlgCopiaDispositivoAntintrusione(frmModulo, mainPanel, "descZona");
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#help()
	 */
	public boolean help() {
		return true;
	}

	/*
	 * Combo box della zona modificata
	 */
	void comboNZona_itemStateChanged(ItemEvent e) {
	}
}
