/*
 * Detail panel that edits technical-alarm records for the communicator currently selected in
 * another panel, and keeps the form, the alarm table and a GSM module in step. Panel 0 of the
 * frame supplies the current communicator record. Its home-system id scopes queries, and its
 * communicator id is stamped on new records. Framework callbacks move values between the widgets
 * and AllarmiTecniciRecord, check for duplicates and refresh panel 29 after inserts, updates,
 * deletes and imports. importaDispositivo reads an alarm slot from the module over GsmSerial, and
 * configuraDispositivo writes one back. The programmato flag records that a row has been sent to
 * the module, and cancellato records that it is waiting to be removed there.
 */
package crs.etpro.etbase.gsm;

import java.util.List;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.UnicodeUtilities;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.AllarmiTecniciRecord;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.table.AllarmiTecniciTableAD;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.ui.AddrVerifier;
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

/**
 * Implements PanelDispositiviAD, whose import and configure entry points take an alarm slot index,
 * a record or null, and a share of a progress bar to advance.
 */
public class PanelDispositiviAllarmiTecniciAD extends PanelDbDetail implements PanelDispositiviAD {

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JLabel labelDescAllarme = new JLabel();
	HostTextField textDescAllarme = new HostTextField();
	JLabel labelEtichettaSmsPred = new JLabel();
	HostTextField textEtichettaSmsPred = new HostTextField();
	JLabel labelDescAllarmeUtente = new JLabel();
	HostTextField textDescAllarmeUtente = new HostTextField();
	JLabel labelNAllarme = new JLabel();
	HostComboBox comboNAllarme = new HostComboBox();
	JPanel panelDatiNum = new JPanel();
	JPanel panelDatiConfig = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	TitledBorder titledBorder1;
	JLabel labelIndirizzoGruppo = new JLabel();
	HostTextField textIndirizzo = new HostTextField();
	/**
	 * Set in initialize from frame panel 0; its current record is cast to ComunicatoreRecord, so
	 * it is the source of the selected communicator and home system.
	 */
	private PanelDb panelGsm = null;
	/**
	 * Set from frame panel 29 and only ever refreshed, through refreshAI, after this panel changes
	 * alarm rows.
	 */
	private PanelDb panelAllarmiAI = null;
	
	protected DbTable createDbTable() {
		return new AllarmiTecniciTableAD();
	}

	/**
	 * Narrows the table created by createDbTable, so the alarm-specific queries and helpers can be
	 * called without casts elsewhere.
	 */
	public AllarmiTecniciTableAD getDbTable() {
		return (AllarmiTecniciTableAD)super.getDbTable();
	}

	/**
	 * The source panels are looked up before the UI is built. jbInit must run before initPanel,
	 * because initPanel reads the label texts for the filter. Any exception is printed and
	 * swallowed, which can leave the panel partly initialised.
	 */
	public void initialize() {
		panelGsm = frmModulo.getPanelDb(0);
		panelAllarmiAI = frmModulo.getPanelDb(29);
		try {
			jbInit();
			myjbInit();
			initPanel();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a three-row grid: description, then SMS label and user description, then the
	 * alarm-number box beside the configuration box with the group address. Every editable widget
	 * forwards key presses to panelDetail_keyPressed.
	 */
	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.setSize(new Dimension(467, 285));
		panelDati2.setLayout(gridBagLayout1);
		labelDescAllarme.setText(GsmLang.getInstance().getTranslation("LabDescAllarme"));
		textDescAllarme.setToolTipText(GsmLang.getInstance().getTranslation("HintDescAllarme"));
		textDescAllarme.setColumns(23);
		textDescAllarme.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		labelEtichettaSmsPred.setText(GsmLang.getInstance().getTranslation("LabEtichettaSmsPred"));
		textEtichettaSmsPred.setColumns(10);
		textEtichettaSmsPred.setToolTipText(GsmLang.getInstance().getTranslation("HintEtichettaSmsPred"));
		textEtichettaSmsPred.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		labelDescAllarmeUtente.setText(GsmLang.getInstance().getTranslation("LabDescAllarmeUtente"));
		textDescAllarmeUtente.setColumns(10);
		textDescAllarmeUtente.setToolTipText(GsmLang.getInstance().getTranslation("HintDescAllarmeUtente"));
		textDescAllarmeUtente.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		labelNAllarme.setText(GsmLang.getInstance().getTranslation("LabNAllarme"));
		comboNAllarme.setToolTipText(GsmLang.getInstance().getTranslation("HintNAllarme"));
		comboNAllarme.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboNAllarme_itemStateChanged(e);
			}
		});
		comboNAllarme.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		// An editable combo delivers typed keys to its editor component rather than to the combo
		// itself, so the listener is attached there as well.
		comboNAllarme.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		titledBorder1 = new TitledBorder(GsmLang.getInstance().getTranslation("LabDatiConfigurazione"));
		labelIndirizzoGruppo.setText(GsmLang.getInstance().getTranslation("LabIndirizzoGruppo"));
		textIndirizzo.setToolTipText(GsmLang.getInstance().getTranslation("HintIndirizzoGruppo"));
		textIndirizzo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		panelDatiNum.setLayout(gridBagLayout3);
		panelDatiConfig.setLayout(gridBagLayout2);
		panelDatiConfig.setBorder(titledBorder1);
		this.add(panelDati2, BorderLayout.CENTER);
		panelDati2.add(labelDescAllarme, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		panelDati2.add(textDescAllarme, new GridBagConstraints(1, 0, 3, 1, 1.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(labelEtichettaSmsPred, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
		panelDati2.add(textEtichettaSmsPred, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
		// Columns 2 and 3 of row 1 are filled only when user descriptions are managed; the same
		// check guards every later use of textDescAllarmeUtente.
		if(isGestDescrizioneUtente()) {
			panelDati2.add(labelDescAllarmeUtente, new GridBagConstraints(2, 1, 1, 1, 0.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
			panelDati2.add(textDescAllarmeUtente, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0
					,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}
		panelDati2.add(panelDatiNum, new GridBagConstraints(0, 2, 2, 1, 0.2, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 10), 0, 0));
		panelDatiNum.add(labelNAllarme, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
		panelDatiNum.add(comboNAllarme, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(panelDatiConfig, new GridBagConstraints(2, 2, 2, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		panelDatiConfig.add(labelIndirizzoGruppo, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
		panelDatiConfig.add(textIndirizzo, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
	}
	
	/**
	 * The 10-character limit matches the length passed when the user description is sent in
	 * non-Unicode mode. The 4-character limit matches the length passed when the group address is
	 * written to the module.
	 */
	void myjbInit() throws Exception {
		textDescAllarmeUtente.setMaxLength(10);
        textIndirizzo.setInputVerifier(new AddrVerifier());
        textIndirizzo.setMaxLength(4);
	}
	
	private void initPanel() throws Exception {
		// Field names and display captions are paired by position, so both arrays must keep the
		// same order; the captions come from labels that jbInit has already filled.
		mainPanel.setFilter(new String[] {"descAllarme", "etichettaSmsPred", "descAllarmeUtente", "indice", "gruppoHex"},
			new String[] {labelDescAllarme.getText(), labelEtichettaSmsPred.getText(), labelDescAllarmeUtente.getText(), labelNAllarme.getText(), labelIndirizzoGruppo.getText()});
		mainPanel.hasButton(8, false);
		// These hooks refer to configuraAllarme and copiaAllarme by their name strings, so those
		// public methods must keep these names.
		mainPanel.setMethodButton(14, this, "configuraAllarme");
		mainPanel.addToolbarButton("Copia.gif", GsmLang.getInstance().getTranslation("HintButtonCopiaAllarme"), this, "copiaAllarme", false, -3);
		// The alarm-number choices run from 1 to the table's record limit.
		comboNAllarme.addElements(1, getDbTable().getMaxRecords());
	}
	
	/**
	 * Returns null when the communicator panel is missing or has no current record, and callers
	 * then fall back to -1.
	 */
	private SistemaADomesticaRecord getCurrentSistemaADomestica() {
		ComunicatoreRecord recComunicatore = panelGsm != null ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null;
		return recComunicatore != null ? recComunicatore.getSistemaADomesticaRecord() : null;
	}
	
	public IGenericQuery getQuery() {
		SistemaADomesticaRecord recSistema = getCurrentSistemaADomestica();
		// With no selected system the query is built for id -1.
		return getDbTable().getQueryForUI(recSistema != null ? recSistema.getIdSistemaADomestica().intValue() : -1);
	}
	
	public IGenericQuery getQueryCanc(int idSistema, boolean cancellato) {
		return getDbTable().getQueryCanc(idSistema, cancellato);
	}

	public java.awt.Component getFocusComponent() {
		return textDescAllarme;
	}

	/**
	 * clearMyFields deselects the combo before the stored index is applied, so an index rejected
	 * by checkNAllarme leaves the combo blank instead of showing the previous record's number.
	 */
	public void writeFields(IGenericRecord record) throws Exception {
		if(record != null) {
			AllarmiTecniciRecord recordAllarme = (AllarmiTecniciRecord)record;
			textDescAllarme.setText(recordAllarme.getDescAllarme());
			textEtichettaSmsPred.setText(recordAllarme.getEtichettaSmsPred());
			if(isGestDescrizioneUtente())
				textDescAllarmeUtente.setText(recordAllarme.getDescAllarmeUtente());
			clearMyFields();
			if(getDbTable().checkNAllarme(recordAllarme.getIndice()))
				comboNAllarme.setSelectedItem(String.valueOf(recordAllarme.getIndice()));
			// An empty group address clears the field.
			textIndirizzo.setText(Utility.isEmpty(recordAllarme.getGruppoHex()) ? "" : recordAllarme.getGruppoHex());
		}
	}
	
	/**
	 * Compares the edited record with every other row in the table list, skipping the row with the
	 * same id. A matching index is reported first. Otherwise, an equal group number together with
	 * a group address equal ignoring case is reported. The first conflict aborts the save as an
	 * Exception carrying the translated message and the other alarm's description.
	 */
	public void checkEdit(IGenericRecord record) throws Exception {
		if(record != null) {
			AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
			for(AllarmiTecniciRecord rec : (List<AllarmiTecniciRecord>)getDbTable().getList()) {
				if(!Utility.isEqual(recAllarme.getIdAllarmeTecnico(), rec.getIdAllarmeTecnico())) {
					String msg = null;
					if(Utility.isEqual(recAllarme.getIndice(), rec.getIndice()))
						msg = GsmLang.getInstance().getTranslation("MsgEsisteNAllarme", new Object[] {rec.getDescAllarme()});
					else if(Utility.isEqual(recAllarme.getGruppoNum(), rec.getGruppoNum()) && isEqual(recAllarme.getGruppoHex(), rec.getGruppoHex()))
						msg = GsmLang.getInstance().getTranslation("MsgEsisteAllarme", new Object[] {rec.getDescAllarme()});
					if(msg != null)
						throw new Exception(msg);
				}
			}
		}
	}
	
	/**
	 * New records, including copies, are bound to the current communicator, or to -1 when none is
	 * selected.
	 */
	public IGenericRecord createRecord(IGenericRecord recordCopy) throws Exception {
		IGenericRecord record = super.createRecord(recordCopy);
		if(record != null) {
			SistemaADomesticaRecord recSistema = getCurrentSistemaADomestica();
			((AllarmiTecniciRecord)record).setIdComunicatore(recSistema != null ? recSistema.getIdComunicatore().intValue() : -1);
		}
		return record;
	}

	/**
	 * The system id and the SMS label are derived from the table before insert. The row starts as
	 * not programmed, so a later configure pass sends it to the module.
	 */
	public void beforeInsert(IGenericRecord record) throws Exception {
		AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
		getDbTable().setIdSistemaAntintrusioneFromComunicatore(recAllarme);
		getDbTable().setEtichettaSmsPred(recAllarme);
		recAllarme.setProgrammato(false);
	}
	
	public void afterInsert(IGenericRecord record) throws Exception {
		refreshAI();
	}
	
	public void afterUpdate(IGenericRecord record) throws Exception {
		refreshAI();
	}
	
	/**
	 * Null and empty strings count as equal because only the lengths are compared then. Otherwise
	 * the comparison ignores case: "1a2b" equals "1A2B", while null and "" are equal through the
	 * zero-length branch.
	 */
	public boolean isEqual(String s1, String s2) {
		boolean ret;
		int len1 = s1 != null ? s1.length() : 0;
		int len2 = s2 != null ? s2.length() : 0;
		if (len1 != len2)
			ret = false;
		else if (len1 > 0)
			ret = s1.toUpperCase().equals(s2.toUpperCase());
		else
			ret = true;
		return ret;
	}
	
	/**
	 * The SMS label is copied as shown. The other editable values pass through the record's config
	 * check together with the record's current value. The group number is always reset to 0, so
	 * configuraDispositivo takes the group-address branch for rows saved here.
	 */
	public void readFields(IGenericRecord record) throws Exception {
		AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
		recAllarme.setDescAllarme(textDescAllarme.getText());
		recAllarme.setEtichettaSmsPred(textEtichettaSmsPred.getText());
		if(isGestDescrizioneUtente())
			recAllarme.setDescAllarmeUtente(recAllarme.getConfig().check(textDescAllarmeUtente.getText(), recAllarme.getDescAllarmeUtente()));
		recAllarme.setIndice(recAllarme.getConfig().check(comboNAllarme.readIntValue(), recAllarme.getIndice().intValue()));
		recAllarme.setGruppoNum(0);
        recAllarme.setGruppoHex(recAllarme.getConfig().check(textIndirizzo.getText(), recAllarme.getGruppoHex()));
	}
	
	/**
	 * A row already programmed into the module is not deleted. It is flagged cancellato, the panel
	 * is marked as needing configuration, and false is returned to stop the delete. Rows never
	 * sent return true and are deleted at once.
	 */
	public boolean beforeDelete(IGenericRecord record) throws Exception {
		AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
		if(recAllarme.getProgrammato()) {
			recAllarme.setCancellato(true);
			mainPanel.setPanelToConfig(true);
			return false;
		}
		return true;
	}
	
	public void afterDelete(IGenericRecord record) throws Exception {
		refreshAI();
	}
	
	private void refreshAI() {
		if(panelAllarmiAI != null)
			panelAllarmiAI.refreshPanel();
	}
	
	/**
	 * Uses the first free index both in the default description text and, when checkNAllarme
	 * accepts it, as the preselected alarm number.
	 */
	public void setDefaults() throws Exception {
		int indice = getDbTable().getIndiceFree();
		textDescAllarme.setText(GsmLang.getInstance().getTranslation("DescAllarmeDefault", new Object[] {String.valueOf(indice)}));
		if(getDbTable().checkNAllarme(indice))
			comboNAllarme.setSelectedItem(String.valueOf(indice));
	}

	public void enableFields(boolean set) throws Exception {
		textDescAllarme.setEnabled(set);
		// The SMS label is never user-editable: it comes from the table when a number is chosen,
		// or from the module on import.
		textEtichettaSmsPred.setEnabled(false);
		textDescAllarmeUtente.setEnabled(set);
		textIndirizzo.setEnabled(set);
		comboNAllarme.setEnabled(set);
		comboNAllarme.setEditable(set);
	}
	
	public void clearFields() throws Exception {
		textDescAllarme.setText("");
		textEtichettaSmsPred.setText("");
		textDescAllarmeUtente.setText("");
		textIndirizzo.setText("");
		clearMyFields();
	}
	
	private void clearMyFields() {
		comboNAllarme.setSelectedIndex(-1);
	}
	
	/**
	 * Always returns true on completion; failures surface only as exceptions from
	 * importaDispositivo.
	 */
	public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
		importaDispositivo(indice, record, getCurrentSistemaADomestica(), pb, npb);
		return true;
	}

	public void importaDispositivo(int indice, IGenericRecord record, SistemaADomesticaRecord recSistema, JProgressBar pb, int npb) throws Exception {
		// The progress share is split into three steps, with the remainder added to the last. For
		// npb = 10: ipb = 3 and restopb = 1, so the bar advances 3, 3 and then 4.
		int ipb = npb / 3;
		int restopb = npb - (ipb * 3);
		AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
		// When a record exists, its own index overrides the index argument.
		if(recAllarme != null)
			indice = recAllarme.getIndice();
		// A single request carrying the alarm id is sent, and its response data is taken as the
		// group address.
		GsmMessage[] messages = GsmMessage.newMessages(1, (byte)107, (byte)108, 2);
		messages[0].add(getIdFromIndex(indice));
		messages[0].add((byte)55);
		GsmSerial.writeMessage(messages);
		addpb(pb, ipb);
		int gruppoNum = 0;
		String gruppoHex = messages[0].getDatiResponse();
		// gruppoNum is held at 0 here, so the choice rests on existsGruppoHex. An existing row is
		// deleted when the returned address is not known to the table. A missing row is created
		// with defaults when the address is known.
		if(recAllarme != null && gruppoNum == 0 && !getDbTable().existsGruppoHex(gruppoHex)) {
			getDbTable().dbDelete(recAllarme);
			recAllarme = null;
		}
		else if(recAllarme == null && (gruppoNum > 0 || getDbTable().existsGruppoHex(gruppoHex)))
			recAllarme = getDbTable().dbInsertWithDefault(recSistema, indice, gruppoNum, gruppoHex, GsmLang.getInstance());
		addpb(pb, ipb);
		if(recAllarme != null) {
			recAllarme.setProgrammato(true);
			if(isGestDescrizioneUtente()) {
				String etichettaSmsPred = "";
				String descAllarmeUtente = "";
				boolean unicode = FrmParametriComunicatore.isGsm01942Unicode();
				GsmMessage message = new GsmMessage((byte)107, (byte)108, 2);
				message.add(getIdFromIndex(indice));
				message.add(unicode ? (byte)56 : (byte)53);
				GsmSerial.writeMessage(message);
				// le lunghezze dei campi arrivano come cifre ASCII
				int lung1 = message.getDatiResponse(2) - 0x30;
				// The response places the label length at data byte 2 and the label from byte 3,
				// then the user-description length at byte 3 + lung1 and that text from byte 4 +
				// lung1. For example, data bytes '3','A','B','C','2','X','Y' starting at byte 2
				// give "ABC" and "XY". A negative first length leaves both strings empty.
				if(lung1 >= 0) {
					for(int n = 0; n < lung1; n++)
						etichettaSmsPred += (char)message.getDatiResponse(3 + n);
					int lung2 = message.getDatiResponse(2 + lung1 + 1) - 0x30;
					if(lung2 > 0) {
						for(int n = 0; n < lung2; n++)
							descAllarmeUtente += (char)message.getDatiResponse(4 + lung1 + n);
					}
				}
				// In Unicode mode both fields arrive as hex text and are converted back to
				// characters before being stored.
				if(unicode) {
					etichettaSmsPred = UnicodeUtilities.strhexToStrchar(etichettaSmsPred);
					descAllarmeUtente = UnicodeUtilities.strhexToStrchar(descAllarmeUtente);
				}
				recAllarme.setEtichettaSmsPred(etichettaSmsPred);
				recAllarme.setDescAllarmeUtente(descAllarmeUtente);
			}
			recAllarme.setGruppoNum(gruppoNum);
			// The hex address is stored only when no group number is set, so the two group fields
			// are never both filled by an import.
			recAllarme.setGruppoHex(gruppoNum > 0 ? "" : gruppoHex);
			getDbTable().dbUpdate(recAllarme);
		}
		// The dependent panel is refreshed even when no row remains for this slot.
		refreshAI();
		addpb(pb, ipb + restopb);
	}
	
	public void configuraAllarme() {
		mainPanel.configura(true);
	}

	public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
		configuraDispositivo(indice, record, pb, npb);
	}

	/**
	 * A null record clears the slot in the module and uses the whole progress share. A cancellato
	 * row is removed from the module only if it was programmed, and then deleted from the table.
	 * Any other row gets its user description sent, then its group setting, and is saved as
	 * programmed. Progress is split into halves, with the remainder on the second step.
	 */
	public void configuraDispositivo(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception {
		AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
		if(recAllarme == null) {
			eliminaConfigurazione(indice);
			addpb(pb, npb);
		}
		else {
			int ipb = npb / 2;
			int restopb = npb - (ipb * 2);
			if(recAllarme.getCancellato()) {
				if(recAllarme.getProgrammato())
					eliminaConfigurazione(recAllarme.getIndice());
				addpb(pb, ipb);
				getDbTable().dbDelete(recAllarme);
				addpb(pb, ipb + restopb);
			}
			else {
				GsmMessage message;
				if(isGestDescrizioneUtente()) {
					boolean unicode = FrmParametriComunicatore.isGsm01942Unicode();
					// An empty user description is sent with the same command byte that
					// eliminaConfigurazione uses. A non-empty one is sent as hex text with length
					// 40 in Unicode mode, or as plain text with length 10 otherwise.
					if(Utility.isEmpty(recAllarme.getDescAllarmeUtente())) {
						message = new GsmMessage((byte)109);
						message.add(getIdFromIndex(recAllarme.getIndice().intValue()));
						message.add(unicode ? (byte)56 : (byte)53);
					}
					else {
						message = new GsmMessage((byte)106);
						message.add(getIdFromIndex(recAllarme.getIndice().intValue()));
						if(unicode) {
							message.add((byte)56);
							message.add(
								UnicodeUtilities.strcharToStrhex(recAllarme.getDescAllarmeUtente()),
								40
							);
						}
						else {
							message.add((byte)53);
							message.add(recAllarme.getDescAllarmeUtente(), 10);
						}
					}
					GsmSerial.writeMessage(message);
				}
				addpb(pb, ipb);
				message = new GsmMessage((byte)106);
				message.add(getIdFromIndex(recAllarme.getIndice().intValue()));
				// A positive group number is sent as a 3-digit value. Otherwise the hex address is
				// sent with length 4, the same length the address field allows.
				if(recAllarme.getGruppoNum().intValue() > 0) {
					message.add((byte)54);
					message.add(recAllarme.getGruppoNum().intValue(), 3);
				}
				else {
					message.add((byte)55);
					message.add(recAllarme.getGruppoHex(), 4);
				}
				GsmSerial.writeMessage(message);
				addpb(pb, ipb + restopb);
				recAllarme.setProgrammato(true);
				getDbTable().dbUpdate(recAllarme);
			}
		}
	}

	/*
	 Rimuove dal modulo GSM la configurazione dell'allarme con l'indice indicato
	 */
	public void eliminaConfigurazione(int indice) throws Exception {
		// Builds one message for the address, plus a second one for the user description when that
		// is managed. Both are sent in a single writeMessage call.
		GsmMessage[] messages = GsmMessage.newMessages(isGestDescrizioneUtente() ? 2 : 1, (byte)109);
		messages[0].add(getIdFromIndex(indice));
		messages[0].add((byte)55);
		if(isGestDescrizioneUtente()) {
			boolean unicode = FrmParametriComunicatore.isGsm01942Unicode();
			messages[1].add(getIdFromIndex(indice));
			messages[1].add(unicode ? (byte)56 : (byte)53);
		}
		GsmSerial.writeMessage(messages);
	}
	
	// l'id dell'allarme è la cifra ASCII dell'indice ('1'..'8'), 0 se fuori intervallo
	public byte getIdFromIndex(int indice) {
		byte idAllarme = 0;
		switch(indice) {
			case 1: idAllarme = 49; break;
			case 2: idAllarme = 50; break;
			case 3: idAllarme = 51; break;
			case 4: idAllarme = 52; break;
			case 5: idAllarme = 53; break;
			case 6: idAllarme = 54; break;
			case 7: idAllarme = 55; break;
			case 8: idAllarme = 56; break;
		}
		return idAllarme;
	}
	
	/**
	 * Returns true in this class, so every branch guarded by it runs here; subclasses can override
	 * it to drop the user-description field and its module messages.
	 */
	protected boolean isGestDescrizioneUtente() {
		return true;
	}
	
	public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception {
		AllarmiTecniciRecord recAllarme = (AllarmiTecniciRecord)record;
		if(recAllarme != null) {
			// Label positions 0 to 4 are the indexes used by prlabel below. Position 2 is blank
			// when user descriptions are not managed, and its line is then skipped.
			print.setLabels(new String[] {
				GsmLang.getInstance().getTranslation("LabDescAllarme") + ": ",
				GsmLang.getInstance().getTranslation("LabEtichettaSmsPred") + ": ",
				isGestDescrizioneUtente() ? GsmLang.getInstance().getTranslation("LabDescAllarmeUtente") + ": " : "",
				GsmLang.getInstance().getTranslation("LabValoreGruppo") + ": ",
				GsmLang.getInstance().getTranslation("LabIndirizzoGruppo") + ": "
			});
			// The index is printed in brackets at column 5, and each field follows on its own line
			// at column 9.
			print.tab(5);
			print.pr("[" + String.valueOf(recAllarme.getIndice()) + "]");
			print.tab(9); print.prlabel(0); print.prnl(recAllarme.getDescAllarme());
			print.tab(9); print.prlabel(1); print.prnl(recAllarme.getEtichettaSmsPred());
			if(isGestDescrizioneUtente()) { print.tab(9); print.prlabel(2); print.prnl(recAllarme.getDescAllarmeUtente()); }
			print.tab(9); print.prlabel(3); print.prnl(recAllarme.getGruppoNum().intValue());
			print.tab(9); print.prlabel(4); print.prnl(recAllarme.getGruppoHex());
			print.nl();
		}
	}

	/**
	 * The dialog is modal, so setVisible blocks until the user closes it.
	 */
	public void copiaAllarme() {
		DlgCopiaDispositivoADomestica dlg = new DlgCopiaDispositivoADomestica(frmModulo, mainPanel, "descAllarme");
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		dlg.setVisible(true);
	}
	
	public boolean help() {
		return true;
	}
	
	void comboNAllarme_itemStateChanged(ItemEvent e) {
		// Only selections made while the combo is enabled update the SMS label, so selections made
		// while it is disabled leave the label untouched. Deselection events are ignored.
		if(comboNAllarme.isEnabled() && e.getStateChange() == ItemEvent.SELECTED) {
			int num = comboNAllarme.readIntValue();
			textEtichettaSmsPred.setText(getDbTable().getEtichettaSmsPred(num));
		}			
	}
	
}
