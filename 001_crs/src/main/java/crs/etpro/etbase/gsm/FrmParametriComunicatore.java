/*
 * Drives the communicator parameter window: it builds a tree of master tabs with slave tabs, maps
 * each panel index to a detail panel class name, and answers the module callbacks inherited from
 * FrmModulo. Detail panels are built through newObject from the class name that getClasseDetail
 * returns plus a version code, so the same index can yield a different panel per firmware version.
 * The add, delete and lists methods create, remove and enumerate a communicator and its radio,
 * ADomestica and antintrusione subsystems. Report prints every section through the same
 * version-keyed panels. The three maintenance panels are kept in fields because canClose, help,
 * selectedPanel and setVisibleTab act on them directly.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.NoCloseException;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.plant.RecListaDispositivi;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.CronoProgramRecord;
import crs.etpro.etbase.sistemi.record.IngressiDigitaliRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.record.SistemaRadioRecord;
import crs.etpro.etbase.sistemi.record.SmsRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IDbTableUI;
import crs.etpro.etbase.sistemi.table.SistemaADomesticaTable;
import crs.etpro.etbase.sistemi.table.SistemaAntintrusioneTable;
import crs.etpro.etbase.sistemi.table.SistemaRadioTable;
import crs.etpro.etbase.sistemi.table.VersioniTable;
import crs.etpro.modules.db.Utils;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

/**
 * Customises the generic FrmModulo window by overriding its hooks for sizing, panel layout,
 * closing, help, report, add, delete and device listing.
 */
public class FrmParametriComunicatore extends FrmModulo {
	
	/**
	 * Panel indices run from 0 to 30 with no gaps. initPanelDb uses them as tab identifiers and
	 * getClasseDetail uses them as keys, so a new panel needs an entry in both places and a larger
	 * MAX_PANEL.
	 */
	protected static final int PANEL_GSM = 0;
	protected static final int PANEL_RUBRICA = 1;
	protected static final int PANEL_MESSAGGI = 2;
	protected static final int PANEL_SMS = 3;
	protected static final int PANEL_GSM_DISP = 4;
	protected static final int PANEL_RELE = 5;
	protected static final int PANEL_INGRESSI = 6;
	protected static final int PANEL_TEST_RELE = 7;
	protected static final int PANEL_TEST_INGRESSI = 8;
	protected static final int PANEL_GSM_CLIMA = 9;
	protected static final int PANEL_CLIMA = 10;
	protected static final int PANEL_PROGRAMMA = 11;
	protected static final int PANEL_GSM_MANUTENZIONE = 12;
	protected static final int PANEL_SISTEMI_RADIO = 13;
	protected static final int PANEL_SMS_RADIOCLIMA = 14;
	protected static final int PANEL_CRONOTERMOSTATI = 15;
	protected static final int PANEL_TEST_CRONOTERMOSTATI = 16;
	protected static final int PANEL_SISTEMI_ADOMESTICA = 17;
	protected static final int PANEL_CENTRALI = 18;
	protected static final int PANEL_COMFORT = 19;
	protected static final int PANEL_SCENARI = 20;
	protected static final int PANEL_GRUPPI = 21;
	protected static final int PANEL_ALLARMI_TECNICI_AD = 22;
	protected static final int PANEL_SISTEMI_ADOMESTICA_TEST = 23;
	protected static final int PANEL_TEST_CENTRALI = 24;
	protected static final int PANEL_TEST_COMFORT = 25;
	protected static final int PANEL_TEST_SCENARI = 26;
	protected static final int PANEL_TEST_GRUPPI = 27;
	protected static final int PANEL_ANTINTRUSIONE = 28;
	protected static final int PANEL_ALLARMI_TECNICI_AI = 29;
	protected static final int PANEL_ZONE_SAI = 30;
	/**
	 * One more than the highest index (30), so it gives the slot count that createPanelDb must
	 * reserve before any panel is added.
	 */
	private static final int MAX_PANEL = 31;
	/**
	 * Lies above MAX_PANEL, so no addMasterPanelDb or addSlavePanelDb call here registers it.
	 * setVisibleTab handles this index itself by adding or removing the voice-update tab by hand.
	 */
	protected static final int PANEL_AGG_VOCI = 100;
	
	private PanelTestRele panelTestRele = null;
	private PanelTestIngressi panelTestIngressi = null;
	private PanelTestGruppi panelTestGruppi = null;
	/**
	 * The three maintenance panels stay null until initPanelDb creates them, which is why
	 * canClose, help and setVisibleTab check them for null first.
	 */
	private PanelManutenzioneFlussoOp panelFlussoOp = null;
	private PanelManutenzioneAggFirmware panelAggFirmware = null;
	private PanelManutenzioneAggVoci panelAggVoci = null;
	/**
	 * Holds the translated title of the voice-update tab, so setVisibleTab can find the tab again
	 * with indexOfTab using exactly the string the tab was added with.
	 */
	private String titleAggVoci = null;

	/**
	 * The relay and input test panels share one timer and the groups test panel has its own;
	 * stopTimer cancels each one and sets it back to null.
	 */
	private Timer timerComunicatore = null;
	private Timer timerGruppi = null;

	public FrmParametriComunicatore() {
		// With no root panel given, a new empty JPanel becomes the root, so the form can be built
		// on its own.
		this(new JPanel());
	}

	public FrmParametriComunicatore(JPanel etbaseRootPanel) {
		super(etbaseRootPanel);
	}

	/**
	 * The default size is 805 by 620, and the minimum is 805 by 545. The width cannot shrink below
	 * its starting value, while the height can lose up to 75 pixels (620 - 545).
	 */
	protected int getFrmHeigth() {
		return 620;
	}
	
	protected int getFrmWidth() {
		return 805;
	}
	
	protected int getFrmMinWidth() {
		return 805;
	}

	protected int getFrmMinHeigth() {
		return 545;
	}
	
	/**
	 * The order matters: createPanelDb reserves the slots first, and each master is added before
	 * its slaves. The "RAD", "AD" and "AI" arguments match the version families that add checks
	 * with dbSelectByCodiceVersione.
	 */
	protected void initPanelDb() throws Exception {
		createPanelDb(MAX_PANEL);
		addMasterPanelDb(PANEL_GSM, GsmLang.getInstance().getTranslation("TabGenerali"), null, "paramgenerali");		
		addSlavePanelDb(PANEL_GSM, PANEL_RUBRICA, GsmLang.getInstance().getTranslation("TabRubrica"), null, "paramrubrica");
		addSlavePanelDb(PANEL_GSM, PANEL_MESSAGGI, GsmLang.getInstance().getTranslation("TabVocali"), null, "paramvocali");
		addSlavePanelDb(PANEL_GSM, PANEL_SMS, GsmLang.getInstance().getTranslation("TabSms"), null, "paramsms");
	
		addMasterPanelDb(PANEL_GSM_DISP, GsmLang.getInstance().getTranslation("TabDispGsm"), null, "paramgenerali");
		// This overload takes two panel indices, so the relay and digital-input panels share one
		// tab. The test tab below pairs the two test panels the same way.
		addSlavePanelDb(PANEL_GSM_DISP, PANEL_RELE, PANEL_INGRESSI, GsmLang.getInstance().getTranslation("TabDispDisp"), null, "dispdisp");
		addSlavePanelDb(PANEL_GSM_DISP, PANEL_TEST_RELE, PANEL_TEST_INGRESSI, GsmLang.getInstance().getTranslation("TabTestDisp"), null, "testdisp");
		
		addMasterPanelDb(PANEL_GSM_CLIMA, GsmLang.getInstance().getTranslation("TabDispClima"), null, "dispclima");
		// The climate master and its first slave use the same translated title.
		addSlavePanelDb(PANEL_GSM_CLIMA, PANEL_CLIMA, GsmLang.getInstance().getTranslation("TabDispClima"), null, "dispclima");
		addSlavePanelDb(PANEL_GSM_CLIMA, PANEL_PROGRAMMA, GsmLang.getInstance().getTranslation("TabDispProgramma"), null, "dispprogramma");
		
		addMasterPanelDb(PANEL_GSM_MANUTENZIONE, GsmLang.getInstance().getTranslation("TabManutenzioneGsm"), null, "paramgenerali");		
		// The maintenance tabs are plain panels added with addSlavePanel, not database-driven
		// detail panels. Each one receives this form and is kept in a field for later callbacks.
		panelFlussoOp = new PanelManutenzioneFlussoOp(this);
		addSlavePanel(PANEL_GSM_MANUTENZIONE, panelFlussoOp, GsmLang.getInstance().getTranslation("Monitor"));
		panelAggFirmware = new PanelManutenzioneAggFirmware(this);
		addSlavePanel(PANEL_GSM_MANUTENZIONE, panelAggFirmware, GsmLang.getInstance().getTranslation("TabAggFirmware"));
		panelAggVoci = new PanelManutenzioneAggVoci(this);
		// The title is read once and stored before it is used, so the later lookup in
		// setVisibleTab compares against the very same string.
		titleAggVoci = GsmLang.getInstance().getTranslation("TabAggVoci");
		addSlavePanel(PANEL_GSM_MANUTENZIONE, panelAggVoci, titleAggVoci);
		
		addMasterPanelDb(PANEL_SISTEMI_RADIO, GsmLang.getInstance().getTranslation("TabSistemiRadio"), "RAD", "paramradioclima");
		addSlavePanelDb(PANEL_SISTEMI_RADIO, PANEL_SMS_RADIOCLIMA, GsmLang.getInstance().getTranslation("TabSmsSistemiRadio"), "RAD", "paramsmsradioclima");
		addSlavePanelDb(PANEL_SISTEMI_RADIO, PANEL_CRONOTERMOSTATI, GsmLang.getInstance().getTranslation("TabCronotermostati"), "RAD", "dispcrono");
		addSlavePanelDb(PANEL_SISTEMI_RADIO, PANEL_TEST_CRONOTERMOSTATI, GsmLang.getInstance().getTranslation("TabTestCronotermostati"), "RAD", "testcrono");

		addMasterPanelDb(PANEL_SISTEMI_ADOMESTICA, GsmLang.getInstance().getTranslation("TabSistemiADomestica"), "AD", "paramadomestica");
		addSlavePanelDb(PANEL_SISTEMI_ADOMESTICA, PANEL_CENTRALI, GsmLang.getInstance().getTranslation("TabCentrali"), "AD", "dispcentrali");
		addSlavePanelDb(PANEL_SISTEMI_ADOMESTICA, PANEL_COMFORT, GsmLang.getInstance().getTranslation("TabComfort"), "AD", "dispcomfort");
		addSlavePanelDb(PANEL_SISTEMI_ADOMESTICA, PANEL_SCENARI, GsmLang.getInstance().getTranslation("TabScenari"), "AD", "dispscenari");
		addSlavePanelDb(PANEL_SISTEMI_ADOMESTICA, PANEL_GRUPPI, GsmLang.getInstance().getTranslation("TabGruppi"), "AD", "dispgruppi");
		addSlavePanelDb(PANEL_SISTEMI_ADOMESTICA, PANEL_ALLARMI_TECNICI_AD, GsmLang.getInstance().getTranslation("TabAllarmiTecniciAD"), "AD", "dispallarmiad");
		
		addMasterPanelDb(PANEL_SISTEMI_ADOMESTICA_TEST, GsmLang.getInstance().getTranslation("TabTestSistemiADomestica"), "AD", "paramadomestica");
		addSlavePanelDb(PANEL_SISTEMI_ADOMESTICA_TEST, PANEL_TEST_CENTRALI, GsmLang.getInstance().getTranslation("TabTestCentrali"), "AD", "testcentrali");
		addSlavePanelDb(PANEL_SISTEMI_ADOMESTICA_TEST, PANEL_TEST_COMFORT, GsmLang.getInstance().getTranslation("TabTestComfort"), "AD", "testcomfort");
		addSlavePanelDb(PANEL_SISTEMI_ADOMESTICA_TEST, PANEL_TEST_SCENARI, GsmLang.getInstance().getTranslation("TabTestScenari"), "AD", "testscenari");
		addSlavePanelDb(PANEL_SISTEMI_ADOMESTICA_TEST, PANEL_TEST_GRUPPI, GsmLang.getInstance().getTranslation("TabTestGruppi"), "AD", "testgruppi");		
		
		addMasterPanelDb(PANEL_ANTINTRUSIONE, GsmLang.getInstance().getTranslation("TabSistemiAntintrusione"), "AI", "paramantintrusione");
		addSlavePanelDb(PANEL_ANTINTRUSIONE, PANEL_ALLARMI_TECNICI_AI, GsmLang.getInstance().getTranslation("TabAllarmiTecniciAI"), "AI", "dispallarmiai");
		addSlavePanelDb(PANEL_ANTINTRUSIONE, PANEL_ZONE_SAI, GsmLang.getInstance().getTranslation("TabZoneSai"), "AI", "dispzonesai");
	}
	
	/**
	 * Returns only a simple class name; newObject combines it with a version code to build the
	 * panel. Any index without a case, such as PANEL_AGG_VOCI, returns null.
	 */
	protected String getClasseDetail(int iPanel) {
		String nomePanel = null;
		switch (iPanel) {
			case PANEL_GSM :
				nomePanel = "PanelParametriGsm";
				break;
			case PANEL_RUBRICA :
				nomePanel = "PanelParametriRubrica";
				break;				
			case PANEL_MESSAGGI :
				nomePanel = "PanelParametriMessaggi";
				break;		
			case PANEL_SMS :
				nomePanel = "PanelParametriSms";
				break;		
			// The three masters for devices, climate and maintenance share one descriptive GSM
			// panel, because they show the same general parameters above different slave tabs.
			case PANEL_GSM_DISP :
			case PANEL_GSM_CLIMA :
			case PANEL_GSM_MANUTENZIONE :
				nomePanel = "PanelParametriGsmDescr";
				break;		
			case PANEL_RELE :
				nomePanel = "PanelDispositiviRele";
				break;	
			case PANEL_INGRESSI :
				nomePanel = "PanelDispositiviIngressi";
				break;	
			case PANEL_TEST_RELE :
				nomePanel = "PanelTestRele";
				break;	
			case PANEL_TEST_INGRESSI :
				nomePanel = "PanelTestIngressi";
				break;	
			case PANEL_CLIMA :
				nomePanel = "PanelDispositiviClima";
				break;	
			case PANEL_PROGRAMMA :
				nomePanel = "PanelDispositiviProgramma";
				break;
			case PANEL_SISTEMI_RADIO :
				nomePanel = "PanelParametriSistemiRadio";
				break;
			case PANEL_SMS_RADIOCLIMA :
				nomePanel = "PanelParametriSmsRadioclima";
				break;
			case PANEL_CRONOTERMOSTATI :
				nomePanel = "PanelDispositiviCronotermostati";
				break;
			case PANEL_TEST_CRONOTERMOSTATI :
				nomePanel = "PanelTestCronotermostati";
				break;
			case PANEL_SISTEMI_ADOMESTICA :
				nomePanel = "PanelParametriADomestica";
				break;
			case PANEL_CENTRALI :
				nomePanel = "PanelDispositiviCentrali";
				break;
			case PANEL_COMFORT :
				nomePanel = "PanelDispositiviComfort";
				break;
			case PANEL_SCENARI :
				nomePanel = "PanelDispositiviScenari";
				break;
			case PANEL_GRUPPI :
				nomePanel = "PanelDispositiviGruppi";
				break;
			case PANEL_ALLARMI_TECNICI_AD :
				nomePanel = "PanelDispositiviAllarmiTecniciAD";
				break;
			case PANEL_SISTEMI_ADOMESTICA_TEST :
				nomePanel = "PanelParametriADomesticaDescr";
				break;
			case PANEL_TEST_CENTRALI :
				nomePanel = "PanelTestCentrali";
				break;
			case PANEL_TEST_COMFORT :
				nomePanel = "PanelTestComfort";
				break;
			case PANEL_TEST_SCENARI :
				nomePanel = "PanelTestScenari";
				break;
			case PANEL_TEST_GRUPPI :
				nomePanel = "PanelTestGruppi";
				break;
			case PANEL_ANTINTRUSIONE :
				nomePanel = "PanelParametriAntintrusione";
				break;
			case PANEL_ALLARMI_TECNICI_AI :
				nomePanel = "PanelDispositiviAllarmiTecniciAI";
				break;
			case PANEL_ZONE_SAI :
				nomePanel = "PanelDispositiviZoneSai";
				break;
		}
		return nomePanel;
	}
	
	protected String getTitleFrm() {
		return "TitleComunicatoreParam";
	}
	
	public LangInterface getLang() {
		return GsmLang.getInstance();
	}
	
	/**
	 * The monitor panel is told it has been selected before the base class handles the selection,
	 * so its own work on selection runs first.
	 */
	protected void selectedPanel(Component component, int index) {
		if ((component != null) && (component instanceof PanelManutenzioneFlussoOp)) {
			panelFlussoOp.selectedFlussoOp();
		}
		super.selectedPanel(component, index);
	}
	
	/**
	 * Relay and input tests share timerComunicatore, so passing either index cancels it. Setting
	 * the field to null makes a second call do nothing.
	 */
	private void stopTimer(int iPanel) {
		switch (iPanel) {
			case PANEL_TEST_RELE :
			case PANEL_TEST_INGRESSI :
				if (timerComunicatore != null) {
					timerComunicatore.cancel();
					timerComunicatore = null;
				}
				break;
			case PANEL_TEST_GRUPPI :
				if (timerGruppi != null) {
					timerGruppi.cancel();
					timerGruppi = null;
				}
				break;
		}
	}

	/**
	 * Checks run in order and stop at the first refusal. Closing is refused while the monitor
	 * panel is connected, or when the firmware or voice update panel refuses. A panel that was
	 * never created is skipped.
	 */
	protected boolean canClose() throws NoCloseException {
		boolean close = super.canClose();
		if (close && (panelFlussoOp != null)) {
			close = !panelFlussoOp.isConnect();
		}
		if (close && (panelAggFirmware != null)) {
			close = panelAggFirmware.canClose();
		}
		if (close && (panelAggVoci != null)) {
			close = panelAggVoci.canClose();
		}
		return close;
	}

	/**
	 * The timers are stopped and the base hide runs only when canClose agrees. Otherwise the
	 * method returns with the window and timers left as they are. Passing PANEL_TEST_RELE also
	 * covers the input test, because both use the same timer.
	 */
	public void canHide() throws NoCloseException {
		if (canClose()) {
			stopTimer(PANEL_TEST_RELE);
			stopTimer(PANEL_TEST_GRUPPI);
			super.canHide();
		}
	}
	
	/**
	 * A plant can be removed only if it has no communicator rows. For example, one communicator
	 * found gives false, and none gives true.
	 */
	protected boolean canRemove(int idImpianto) throws Exception {
		ComunicatoreTable tblComunicatore = new ComunicatoreTable();
		List list = tblComunicatore.dbSelectByImpianto(idImpianto);
		if (list.size() > 0) {
			return false;
		} else {
			return true;
		}
	}

	private void deleteComunicatore(int idImpianto, int idComunicatore) throws Exception {
		try {
			// The delete runs inside its own transaction. The finally block ends the transaction
			// after either the commit or a failure, and the exception is logged and thrown again.
			Utils.findDBFactory().getDefaultDao().startTransaction();
			ComunicatoreTable tblComunicatore = new ComunicatoreTable();
			tblComunicatore.dbDeleteById(idComunicatore);
			Utils.findDBFactory().getDefaultDao().commit();
		} catch (Exception ex) {
			Utility.logError("FrmParametriComunicatore.deleteComunicatore() ERROR: " + ex.toString());
			throw(ex);
		} finally {
			Utils.findDBFactory().getDefaultDao().endTransaction();
		}	
	}
	
	/**
	 * Prints one block per communicator of the plant: general parameters, phone book, voice
	 * messages, SMS, relays and inputs, climate and programs, then its radio, ADomestica and
	 * antintrusione subsystems.
	 */
	public void report(int idImpianto, int idDispositivo, String descrImpianto, HostPrint print) throws Exception {
		try {
			PanelParametriGsm panelGsm = null;
			PanelParametriRubrica panelRubrica = null;
			PanelParametriMessaggi panelMessaggi = null;
			PanelParametriSms panelSms = null;
			PanelDispositiviRele panelRele = null;
			PanelDispositiviIngressi panelIngressi = null;
			PanelDispositiviClima panelClima = null;
			PanelDispositiviProgramma panelProgramma = null;
			// Detail panels are reused from one communicator to the next and rebuilt only when the
			// version code changes. For versions A, A, B, the panels are built for the first,
			// reused for the second and rebuilt for the third.
			String precVersione = null;
			boolean nuovaVersione = true;
			//Comunicatore
			ComunicatoreTable tblComunicatore = new ComunicatoreTable();
			List<ComunicatoreRecord> list = tblComunicatore.dbSelectByImpianto(idImpianto);
			for (ComunicatoreRecord recComunicatore : list) {
				// A positive idDispositivo limits the report to the communicator with that id.
				// Zero or a negative value prints every communicator of the plant.
				if ((idDispositivo > 0) && ((idDispositivo <= 0) || (idDispositivo != recComunicatore.getObject().getIdComunicatore()))) {
					continue;
				} else {
					// Compared before precVersione is updated, so this tells whether the current
					// record's version differs from the one printed just before it. The first
					// record always counts as new, because nuovaVersione starts true.
					nuovaVersione = !Utility.isEqual(precVersione, recComunicatore.getObject().getCodiceVersione());
					precVersione = recComunicatore.getObject().getCodiceVersione();
					print.prnl(descrImpianto);
					print.prall('=');
					print.prcenter(GsmLang.getInstance().getTranslation("TitleComunicatoreParam", new Object[] {recComunicatore.getObject().getDescrizione()}));
					print.prall('=');
					print.nl();
					print.prun(GsmLang.getInstance().getTranslation("TabGenerali"));
					// The general parameters are printed from the communicator record itself, not
					// from a separate table query.
					if ((panelGsm == null) || nuovaVersione) {
						panelGsm = (PanelParametriGsm)newObject(this, getClasseDetail(PANEL_GSM), recComunicatore.getObject().getCodiceVersione());
					}
					panelGsm.report(print, recComunicatore, this);
					//Rubrica
					if ((panelRubrica == null) || nuovaVersione) {
						panelRubrica = (PanelParametriRubrica)newObject(this, getClasseDetail(PANEL_RUBRICA), recComunicatore.getObject().getCodiceVersione());
					}
					// A getMaxRecords of zero means this version has no such table, so the heading
					// and the rows are both skipped.
					if (panelRubrica.getMaxRecords() != 0) {
						print.prun(GsmLang.getInstance().getTranslation("TabRubrica"));
						this.reportPanel(panelRubrica, panelRubrica.getDbTable(), recComunicatore.getObject().getIdComunicatore(), print);
						print.nl();
					}
					//Messaggi
					if ((panelMessaggi == null) || nuovaVersione) {
						panelMessaggi = (PanelParametriMessaggi)newObject(this, getClasseDetail(PANEL_MESSAGGI), recComunicatore.getObject().getCodiceVersione());
					}
					if (panelMessaggi.getMaxRecords() != 0) {
						print.prun(GsmLang.getInstance().getTranslation("TabVocali"));
						this.reportPanel(panelMessaggi, panelMessaggi.getDbTable(), recComunicatore.getObject().getIdComunicatore(), print);
					}
					//Sms
					if ((panelSms == null) || nuovaVersione) {
						panelSms = (PanelParametriSms)newObject(this, getClasseDetail(PANEL_SMS), recComunicatore.getObject().getCodiceVersione());
					}
					if (panelSms.getMaxRecords() != 0) {
						print.prun(GsmLang.getInstance().getTranslation("TabSms"));
						IDbTableUI tblUI = panelSms.getDbTable();
						List<? extends IGenericRecord> list2 = tblUI.selectForUI(tblUI.getQueryForUI(recComunicatore.getObject().getIdComunicatore()));
						// Unlike the other tables, the SMS panel is first given the selected rows
						// and the communicator's address, and only then prints each row.
						panelSms.initValueTable(list2, recComunicatore.getObject().getIndirizzo());
						for (IGenericRecord record : list2) {
							panelSms.report(print, record, this);
						}
					}		
					//Rele
					if ((panelRele == null) || nuovaVersione) {
						panelRele = (PanelDispositiviRele)newObject(this, getClasseDetail(PANEL_RELE), recComunicatore.getObject().getCodiceVersione());
					}
					//Ingressi
					if ((panelIngressi == null) || nuovaVersione) {
						panelIngressi = (PanelDispositiviIngressi)newObject(this, getClasseDetail(PANEL_INGRESSI), recComunicatore.getObject().getCodiceVersione());
					}
					// Both flags are worked out before the header, so the device header is printed
					// once when relays, inputs or both are present.
					boolean rele = panelRele.getMaxRecords() != 0;
					boolean ingressi = panelIngressi.getMaxRecords() != 0;
					if (rele || ingressi) {
						print.prnl(descrImpianto);
						print.prall('=');
						print.prcenter(GsmLang.getInstance().getTranslation("TitleComunicatoreDisp", new Object[] {recComunicatore.getObject().getDescrizione()}));
						print.prall('=');
						print.nl();
					}
					if (rele) {
						print.prun(GsmLang.getInstance().getTranslation("TblRele"));
						this.reportPanel(panelRele, panelRele.getDbTable(), recComunicatore.getObject().getIdComunicatore(), print);
					}
					if (ingressi) {
						print.prun(GsmLang.getInstance().getTranslation("TblIngressiDigitali"));
						this.reportPanel(panelIngressi, panelIngressi.getDbTable(), recComunicatore.getObject().getIdComunicatore(), print);
					}
					//Clima
					if ((panelClima == null) || nuovaVersione) {
						panelClima = (PanelDispositiviClima)newObject(this, getClasseDetail(PANEL_CLIMA), recComunicatore.getObject().getCodiceVersione());
					}
					if (panelClima.getMaxRecords() != 0) {
						print.prun(GsmLang.getInstance().getTranslation("TabDispClima"));
						this.reportPanel(panelClima, panelClima.getDbTable(), recComunicatore.getObject().getIdComunicatore(), print);
					}
					//Programma 
					if ((panelProgramma == null) || nuovaVersione) {
						panelProgramma = (PanelDispositiviProgramma)newObject(this, getClasseDetail(PANEL_PROGRAMMA), recComunicatore.getObject().getCodiceVersione());
					}
					if (panelProgramma.getMaxRecords() != 0) {
						print.prun(GsmLang.getInstance().getTranslation("TabDispProgramma"));
						this.reportPanel(panelProgramma, panelProgramma.getDbTable(), recComunicatore.getObject().getIdComunicatore(), print);
					}
					// Two blank lines separate the communicator's own sections from the subsystem
					// reports that follow.
					print.nl(2);
					//Radioclima
					this.reportRadioclima(recComunicatore, descrImpianto, print);
					//ADomestica
					this.reportADomestica(recComunicatore, descrImpianto, print);
					//Antintrusione
					this.reportAntintrusione(recComunicatore, descrImpianto, print);
				}
			}
		} catch (Exception ex) {
			Utility.logError("FrmParametriComunicatore.reportModule() ERROR: " + ex.toString());
			throw(ex);
		}
	}
	
	/**
	 * Prints each radio system attached to the communicator. It uses the same version-change rule
	 * as report, with its own panel cache that lasts for this one call.
	 */
	private void reportRadioclima(ComunicatoreRecord recComunicatore, String descrImpianto, HostPrint print) throws Exception {
		try {
			if (recComunicatore != null) {
				PanelParametriSistemiRadio panelSistema = null;
				PanelParametriSmsRadioclima panelSms = null;
				PanelDispositiviCronotermostati panelCrono = null;
				String precVersione = null;
				boolean nuovaVersione = true;
				//Sistemi radio del comunicatore
				SistemaRadioTable tblSistemaRadio = new SistemaRadioTable();
				SistemaRadioRecord recSistemaRadio;
				List<SistemaRadioRecord> list = tblSistemaRadio.dbSelectByComunicatore(recComunicatore.getObject().getIdComunicatore());
				for (Iterator iterator = list.iterator(); iterator.hasNext();) {
					recSistemaRadio = (SistemaRadioRecord)iterator.next();
					nuovaVersione = !Utility.isEqual(precVersione, recSistemaRadio.getCodiceVersione());
					precVersione = recSistemaRadio.getCodiceVersione();
					// The parent communicator record is attached to the system record before the
					// record is handed to the panel's report.
					recSistemaRadio.setRecComunicatore(recComunicatore);
					print.prnl(descrImpianto);
					print.prall('=');
					print.prcenter(GsmLang.getInstance().getTranslation("TitleRadioclimaParam", new Object[] {recSistemaRadio.getDescSistemaRadio()}));
					print.prall('=');
					print.nl();
					print.prun(GsmLang.getInstance().getTranslation("TabSistemiRadio"));
					if ((panelSistema == null) || nuovaVersione) {
						panelSistema = (PanelParametriSistemiRadio)newObject(this, getClasseDetail(PANEL_SISTEMI_RADIO), recSistemaRadio.getCodiceVersione());
					}
					panelSistema.report(print, recSistemaRadio, this);
					//Sms
					print.prun(GsmLang.getInstance().getTranslation("TabSmsSistemiRadio"));
					if ((panelSms == null) || nuovaVersione) {
						panelSms = (PanelParametriSmsRadioclima)newObject(this, getClasseDetail(PANEL_SMS_RADIOCLIMA), recSistemaRadio.getCodiceVersione());
					}
					// SMS rows are queried by the communicator id, while the chronothermostat rows
					// further down are queried by the radio system id. Unlike the communicator
					// report, these headings are printed even when the lists are empty.
					List<? extends IGenericRecord> list2 = panelSms.getDbTable().selectForUI(panelSms.getDbTable().getQueryForUI(recComunicatore.getObject().getIdComunicatore()));
					for (IGenericRecord record : list2) {
						panelSms.report(print, record, this);
					}
					//Cronotermostati
					print.prnl(descrImpianto);
					print.prall('=');
					print.prcenter(GsmLang.getInstance().getTranslation("TitleRadioclimaDisp", new Object[] {recSistemaRadio.getDescSistemaRadio()}));
					print.prall('=');
					print.nl();
					print.prun(GsmLang.getInstance().getTranslation("TabCronotermostati"));
					if ((panelCrono == null) || nuovaVersione) {
						panelCrono = (PanelDispositiviCronotermostati)newObject(this, getClasseDetail(PANEL_CRONOTERMOSTATI), recSistemaRadio.getCodiceVersione());
					}
					List<? extends IGenericRecord> list3 = panelCrono.getDbTable().selectForUI(panelCrono.getDbTable().getQueryForUI(recSistemaRadio.getIdSistemaRadio()));
					for (IGenericRecord record : list3) {
						panelCrono.report(print, record, this);
					}
					print.nl(2);
				}
			}
		} catch (Exception ex) {
			Utility.logError("FrmParametriComunicatore.reportRadioclima() ERROR: " + ex.toString());
			throw(ex);
		}
	}
	
	/**
	 * Each row holds a panel index, a panel slot (filled on first use and reused while the version
	 * stays the same) and a heading key. Because the array is built inside this method, the cache
	 * lasts only for one call.
	 */
	private void reportADomestica(ComunicatoreRecord recComunicatore, String descrImpianto, HostPrint print) throws Exception {
		Object[][] dispositivi = {	{new Integer(PANEL_CENTRALI), null, "TabCentrali"}, 
									{new Integer(PANEL_COMFORT), null, "TabComfort"},
									{new Integer(PANEL_SCENARI), null, "TabScenari"},
									{new Integer(PANEL_GRUPPI), null, "TabGruppi"},
									{new Integer(PANEL_ALLARMI_TECNICI_AD), null, "TabAllarmiTecnici"}};
		try {
			if (recComunicatore != null) {
				PanelParametriADomestica panelParametri = null;
				String precVersione = null;
				boolean nuovaVersione = true;
				//Sistemi ADomestica del comunicatore
				SistemaADomesticaTable tblSistemaADomestica = new SistemaADomesticaTable();
				List<SistemaADomesticaRecord> list = tblSistemaADomestica.dbSelectByComunicatore(recComunicatore.getObject().getIdComunicatore());
				for (Iterator<SistemaADomesticaRecord> iterator = list.iterator(); iterator.hasNext();) {
					SistemaADomesticaRecord recSistemaADomestica = iterator.next();
					// The version change is detected per ADomestica system, and it decides below
					// whether every cached device panel is rebuilt.
					nuovaVersione = !Utility.isEqual(precVersione, recSistemaADomestica.getCodiceVersione());
					precVersione = recSistemaADomestica.getCodiceVersione();
					recSistemaADomestica.setRecComunicatore(recComunicatore);
					print.prnl(descrImpianto);
					print.prall('=');
					print.prcenter(GsmLang.getInstance().getTranslation("TitleADomesticaParam", new Object[] {recSistemaADomestica.getDescADomestica()}));
					print.prall('=');
					print.nl();
					print.prun(GsmLang.getInstance().getTranslation("TabSistemiADomestica"));
					if ((panelParametri == null) || nuovaVersione) {
						panelParametri = (PanelParametriADomestica)newObject(this, getClasseDetail(PANEL_SISTEMI_ADOMESTICA), recSistemaADomestica.getCodiceVersione());
					}
					panelParametri.report(print, recSistemaADomestica, this);
					//Centrali - Comfort - Scenari - Gruppi - Allarmi tecnici
					print.prnl(descrImpianto);
					print.prall('=');
					print.prcenter(GsmLang.getInstance().getTranslation("TitleADomesticaDisp", new Object[] {recSistemaADomestica.getDescADomestica()}));
					print.prall('=');
					print.nl();
					for (int i = 0; i < dispositivi.length; i++) {
						int iPanel = ((Integer)dispositivi[i][0]).intValue();
						PanelDbDetail panelDetail =  (PanelDbDetail)dispositivi[i][1];
						// A panel is built when its slot is still empty or the version changed.
						// Writing it back into the array lets the next system reuse it.
						if ((panelDetail == null) || nuovaVersione) {
							panelDetail = (PanelDbDetail)newObject(this, getClasseDetail(iPanel), recSistemaADomestica.getCodiceVersione());
							dispositivi[i][1] = panelDetail;
						}
						if (panelDetail.getMaxRecords() != 0) {
							print.prun(GsmLang.getInstance().getTranslation((String)dispositivi[i][2]));
							DbTable tblDispositivi =panelDetail.getDbTable(); 
							// Rows are listed only when the table implements IDbTableUI. For any
							// other table, only the heading is printed.
							if (tblDispositivi instanceof IDbTableUI) {
								List<? extends IGenericRecord> list2 = ((IDbTableUI)tblDispositivi).selectForUI(((IDbTableUI)tblDispositivi).getQueryForUI(recSistemaADomestica.getIdSistemaADomestica()));
								for (IGenericRecord record : list2) {
									panelDetail.report(print, record, this);
								}
							}
						}
					}					
					print.nl(2);
				}
			}
		} catch (Exception ex) {
			Utility.logError("FrmParametriComunicatore.reportADomestica() ERROR: " + ex.toString());
			throw(ex);
		}
	}

	/**
	 * Works like reportADomestica for the technical-alarm and SAI-zone panels. The difference is
	 * that the device header is printed only when at least one device panel exists for the
	 * version.
	 */
	private void reportAntintrusione(ComunicatoreRecord recComunicatore, String descrImpianto, HostPrint print) throws Exception {
		Object[][] dispositivi = {	{new Integer(PANEL_ALLARMI_TECNICI_AI), null, "TabAllarmiTecnici"},
									{new Integer(PANEL_ZONE_SAI), null, "TabZoneSai"}};
		try {
			if (recComunicatore != null) {
				PanelParametriAntintrusione panelSistema = null;
				String precVersione = null;
				boolean nuovaVersione = true;
				//Sistemi antintrusione del comunicatore
				SistemaAntintrusioneTable tblSistemaAntintrusione = new SistemaAntintrusioneTable();
				SistemaAntintrusioneRecord recSistema;
				List<SistemaAntintrusioneRecord> list = tblSistemaAntintrusione.dbSelectByComunicatore(recComunicatore.getObject().getIdComunicatore());
				for (Iterator<SistemaAntintrusioneRecord> iterator = list.iterator(); iterator.hasNext();) {
					recSistema = iterator.next();
					nuovaVersione = !Utility.isEqual(precVersione, recSistema.getCodiceVersione());
					precVersione = recSistema.getCodiceVersione();
					recSistema.setRecComunicatore(recComunicatore);
					print.prnl(descrImpianto);
					print.prall('=');
					print.prcenter(GsmLang.getInstance().getTranslation("TitleAntintrusioneParam", new Object[] {recSistema.getDescAntintrusione()}));
					print.prall('=');
					print.nl();
					print.prun(GsmLang.getInstance().getTranslation("TabSistemiAntintrusione"));
					if ((panelSistema == null) || nuovaVersione) {
						panelSistema = (PanelParametriAntintrusione)newObject(this, getClasseDetail(PANEL_ANTINTRUSIONE), recSistema.getCodiceVersione());
					}
					panelSistema.report(print, recSistema, this);
					// Reset for each system, so the device header appears at most once per system.
					// It does not appear at all when both panels report zero records.
					boolean firstDispositivo = true;
					//Allarmi tecnici - Zone SAI
					for (int i = 0; i < dispositivi.length; i++) {
						int iPanel = ((Integer)dispositivi[i][0]).intValue();
						PanelDbDetail panelDetail =  (PanelDbDetail)dispositivi[i][1];
						if ((panelDetail == null) || nuovaVersione) {
							panelDetail = (PanelDbDetail)newObject(this, getClasseDetail(iPanel), recSistema.getCodiceVersione());
							dispositivi[i][1] = panelDetail;
						}
						if (panelDetail.getMaxRecords() != 0) {
							if (firstDispositivo) {
								print.prnl(descrImpianto);
								print.prall('=');
								print.prcenter(GsmLang.getInstance().getTranslation("TitleAntintrusioneDisp", new Object[] {recSistema.getDescAntintrusione()}));
								print.prall('=');
								print.nl();
								firstDispositivo = false;
							}
							print.prun(GsmLang.getInstance().getTranslation((String)dispositivi[i][2]));
							DbTable tblDispositivi =panelDetail.getDbTable(); 
							if (tblDispositivi instanceof IDbTableUI) {
								List<? extends IGenericRecord> list2 = ((IDbTableUI)tblDispositivi).selectForUI(((IDbTableUI)tblDispositivi).getQueryForUI(recSistema.getIdSistemaAntintrusione()));
								for (IGenericRecord record : list2) {
									panelDetail.report(print, record, this);
								}
							}
						}
					}					
					print.nl(2);
				}
			}
		} catch (Exception ex) {
			Utility.logError("FrmParametriComunicatore.reportAntintrusione() ERROR: " + ex.toString());
			throw(ex);
		}
	}

	/**
	 * Selects the rows that belong to the given parent id through the table's UI query and prints
	 * each one with the panel's own report layout.
	 */
	private void reportPanel(PanelDbDetail panel, IDbTableUI tblUI, int idComunicatore, HostPrint print) throws Exception {
		List<? extends IGenericRecord> list2 = tblUI.selectForUI(tblUI.getQueryForUI(idComunicatore));
		for (IGenericRecord record : list2) {
			panel.report(print, record, this);
		}
	}
	
	/**
	 * Creates a communicator and all of its default child rows in a single transaction, and
	 * returns the new id. Any failure is logged and thrown again, so the -1 initial value is never
	 * returned to a caller.
	 */
	public int add(int idImpianto, String descr, String codiceVersione, String lingua,
						boolean radioclima, boolean aDomestica, boolean antintrusione,
						String radioclimaVers, String aDomesticaVers, String antintrusioneVers,
						boolean verticale, int area, int linea, int groupBaseOffset, int deviceType) throws Exception {
		int newIdComunicatore = -1;
		try {
			Utils.findDBFactory().getDefaultDao().startTransaction();
			ComunicatoreTable tblComunicatore = new ComunicatoreTable();
			VersioniTable tblVersioni = new VersioniTable();
			ComunicatoreRecord recComunicatore = (ComunicatoreRecord)tblComunicatore.newRecord();
			recComunicatore.getObject().setIdImpianto(idImpianto);
			recComunicatore.getObject().setDescrizione(descr);
			recComunicatore.getObject().setCodiceUtente("1234");
			// When version handling is on, the communicator version must exist in the "GSM"
			// family. Otherwise an exception stops the work before the commit.
			if (Utility.gestVersione()) {
				if (tblVersioni.dbSelectByCodiceVersione(codiceVersione, "GSM") == null) {
					throw new Exception(GsmLang.getInstance().getTranslation("MsgErrVersioneComunicatore", new Object[] {codiceVersione}));
				} else {
					recComunicatore.getObject().setCodiceVersione(codiceVersione);
				}
			}
			//per la versione 01913 default punto accesso = 0
			if (recComunicatore.isVers01913()) {
				recComunicatore.getObject().setPuntoAccesso(0);
			}
			recComunicatore.getObject().setLingua(lingua);
			// The child inserts below read the new communicator id from this same object, so this
			// insert has to come first.
			tblComunicatore.dbInsertWithAutoKey(recComunicatore.getObject());
			PanelParametriRubrica panelRubrica = (PanelParametriRubrica)newObject(this, getClasseDetail(PANEL_RUBRICA), recComunicatore.getObject().getCodiceVersione());
			int maxRecords = panelRubrica.getMaxRecords();
			// Phone-book rows are numbered from 1 up to the version's maximum. A maximum of 0
			// inserts nothing.
			for (int indice = 1; indice <= maxRecords; indice++) {
				panelRubrica.getDbTable().dbInsertWithDefault(recComunicatore.getObject().getIdComunicatore(), indice, GsmLang.getInstance());
			}
			PanelParametriSms panelSms = (PanelParametriSms)newObject(this, getClasseDetail(PANEL_SMS), recComunicatore.getObject().getCodiceVersione());
			SmsRecord[] recSms = null;
			// The SMS and voice-message rows are sized by the number of fixed messages, not by
			// getMaxRecords. The records are kept in arrays so the input rows can be linked to
			// them.
			maxRecords = panelSms.getDbTable().getNumMsgFissi();
			if (maxRecords > 0) {
				recSms = new SmsRecord[maxRecords];
				for (int i = 0; i < recSms.length; i++) {
					recSms[i] = panelSms.getDbTable().dbInsertWithDefault(recComunicatore.getObject().getIdComunicatore(), i + 1, GsmLang.getInstance());
				}
			}
			PanelParametriMessaggi panelMessaggi = (PanelParametriMessaggi)newObject(this, getClasseDetail(PANEL_MESSAGGI), recComunicatore.getObject().getCodiceVersione());
			VocaliRecord[] recVocali = null;
			maxRecords = panelMessaggi.getDbTable().getNumMsgFissi();
			if (maxRecords > 0) {
				recVocali = new VocaliRecord[maxRecords];
				for (int i = 0; i < recVocali.length; i++) {
					recVocali[i] = panelMessaggi.getDbTable().dbInsertWithDefault(recComunicatore.getObject().getIdComunicatore(), i + 1, GsmLang.getInstance());
				}
			}
			
			PanelDispositiviRele panelRele = (PanelDispositiviRele)newObject(this, getClasseDetail(PANEL_RELE), recComunicatore.getObject().getCodiceVersione());
			maxRecords = panelRele.getMaxRecords();
			for (int indice = 1; indice <= maxRecords; indice++) {
				panelRele.getDbTable().dbInsertWithDefault(recComunicatore.getObject().getIdComunicatore(), indice, GsmLang.getInstance());
			}
			PanelDispositiviIngressi panelIngressi = (PanelDispositiviIngressi)newObject(this, getClasseDetail(PANEL_INGRESSI), recComunicatore.getObject().getCodiceVersione());
			maxRecords = panelIngressi.getMaxRecords();
			if (maxRecords > 0) {
				for (int indice = 1; indice <= maxRecords; indice++) {
					IngressiDigitaliRecord record = panelIngressi.getDbTable().dbInsertWithDefault(recComunicatore.getObject().getIdComunicatore(), indice, GsmLang.getInstance());
					// When the version links alarms to voice and SMS messages, input n gets fixed
					// message n where one exists. For example, with 8 inputs and 4 voice messages,
					// inputs 1 to 4 are linked and 5 to 8 keep the defaults. The bound check
					// prevents an index past the end of the array.
					if (panelIngressi.isGestAllarmeVocaleSms()) {
						if ((recVocali != null) && (indice <= recVocali.length)) {
							record.setIdVocale(recVocali[indice - 1].getIdVocale());
						}
						if ((recSms != null) && (indice <= recSms.length)) {
							record.setIdSms(recSms[indice - 1].getIdSms());
						}
						// The links are set after dbInsertWithDefault has created the row, so a
						// separate update is needed to store them.
						panelIngressi.getDbTable().dbUpdate(record);
					}
				}
			}
			PanelDispositiviClima panelClima = (PanelDispositiviClima)newObject(this, getClasseDetail(PANEL_CLIMA), recComunicatore.getObject().getCodiceVersione());
			maxRecords = panelClima.getMaxRecords();
			for (int indice = 1; indice <= maxRecords; indice++) {
				panelClima.getDbTable().dbInsertWithDefault(recComunicatore.getObject().getIdComunicatore(), indice, GsmLang.getInstance());
			}
			PanelDispositiviProgramma panelProgramma = (PanelDispositiviProgramma)newObject(this, getClasseDetail(PANEL_PROGRAMMA), recComunicatore.getObject().getCodiceVersione());
			maxRecords = panelProgramma.getMaxRecords();
			if (maxRecords > 0) {
				for (int indice = 1; indice <= maxRecords; indice++) {
					CronoProgramRecord recProgram = panelProgramma.getDbTable().dbInsertWithDefault(recComunicatore.getObject().getIdComunicatore(), indice, GsmLang.getInstance());
					// Each program row gets both a heating and a cooling program right after its
					// insert.
					recProgram.dbInsertHeatingProgram();
					recProgram.dbInsertCoolingProgram();
				}
			}
			// A radio system is created only when asked for and only if the communicator is
			// neither of the 01942 nor of the 01913 version. Its version is checked in the "RAD"
			// family.
			if (!recComunicatore.isVers01942() && !recComunicatore.isVers01913() && radioclima) {
				SistemaRadioTable tblSistemaRadio = new SistemaRadioTable();
				SistemaRadioRecord recSistemaRadio = (SistemaRadioRecord)tblSistemaRadio.newRecord();
				recSistemaRadio.setIdImpianto(idImpianto);
				recSistemaRadio.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
				if (Utility.gestVersione()) {
					if (tblVersioni.dbSelectByCodiceVersione(radioclimaVers, "RAD") == null) {
						throw new Exception(GsmLang.getInstance().getTranslation("MsgErrVersioneRadioclima", new Object[] {radioclimaVers}));
					} else {
						recSistemaRadio.setCodiceVersione(radioclimaVers);
					}
				}
				recSistemaRadio.setDescSistemaRadio(GsmLang.getInstance().getTranslation("DescSistemaRadioDefault"));
				tblSistemaRadio.dbInsertWithAutoKey(recSistemaRadio);
			}
			// ADomestica is created only when radio was not requested, so a new communicator never
			// gets both. Its stored version joins the given code and the GSM version; for example
			// "A1" and "G2" give "A1G2", which is why an empty GSM version is refused.
			if (!radioclima && !recComunicatore.isVers01913() && aDomestica) {
				SistemaADomesticaTable tblSistemaADomestica = new SistemaADomesticaTable();
				SistemaADomesticaRecord recSistemaADomestica = (SistemaADomesticaRecord)tblSistemaADomestica.newRecord();
				recSistemaADomestica.setIdImpianto(idImpianto);
				recSistemaADomestica.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
				if (Utility.gestVersione()) {
					if (tblVersioni.dbSelectByCodiceVersione(aDomesticaVers, "AD") == null) {
						throw new Exception(GsmLang.getInstance().getTranslation("MsgErrVersioneADomestica", new Object[] {aDomesticaVers}));
					} else {
						if (Utility.isEmpty(recComunicatore.getObject().getCodiceVersione())) {
							throw new Exception(GsmLang.getInstance().getTranslation("MsgErrNoVersGsm"));
						}
						recSistemaADomestica.setCodiceVersione(aDomesticaVers + recComunicatore.getObject().getCodiceVersione());
					}
				}
				recSistemaADomestica.setDescADomestica(GsmLang.getInstance().getTranslation("MdescADomestica"));
				tblSistemaADomestica.dbInsertWithAutoKey(recSistemaADomestica);
			}
			// An antintrusione system is added only if the plant has none yet, so this path
			// creates at most one per plant. Its version is the given code followed by the GSM
			// version, as for ADomestica.
			if (!radioclima && !recComunicatore.isVers01913()) {
				SistemaAntintrusioneTable tblSistemaAntintrusione = new SistemaAntintrusioneTable();
				List listAI = tblSistemaAntintrusione.dbSelectByImpianto(idImpianto);
				if (((listAI == null) || ((listAI != null) && (listAI.isEmpty()))) && antintrusione) {
					SistemaAntintrusioneRecord recSistemaAntintrusione = (SistemaAntintrusioneRecord)tblSistemaAntintrusione.newRecord();
					recSistemaAntintrusione.setIdImpianto(idImpianto);
					recSistemaAntintrusione.setIdComunicatore(recComunicatore.getObject().getIdComunicatore());
					if (Utility.gestVersione()) {
						if (recComunicatore == null) {
							throw new Exception(GsmLang.getInstance().getTranslation("MsgErrIdComunicatore", new Object[] {""}));
						} else if (Utility.isEmpty(recComunicatore.getObject().getCodiceVersione())) {
							throw new Exception(GsmLang.getInstance().getTranslation("MsgErrNoVersGsm"));
						} else if (tblVersioni.dbSelectByCodiceVersione(antintrusioneVers, "AI") == null) {
							throw new Exception(GsmLang.getInstance().getTranslation("MsgErrVersioneAntintrusione", new Object[] {antintrusioneVers}));
						} else {
							recSistemaAntintrusione.setCodiceVersione(antintrusioneVers + recComunicatore.getObject().getCodiceVersione());
						}
					}
					recSistemaAntintrusione.setDescAntintrusione(GsmLang.getInstance().getTranslation("MdescAntintrusione"));
					tblSistemaAntintrusione.dbInsertWithAutoKey(recSistemaAntintrusione);
				}
			}
			// The commit comes after every insert, and the id is read only after a successful
			// commit, so a failure anywhere leaves the returned value unset.
			Utils.findDBFactory().getDefaultDao().commit();
			newIdComunicatore = recComunicatore.getObject().getIdComunicatore();
		} catch (Exception ex) {
			Utility.logError("FrmParametriComunicatore.add() ERROR: " + ex.toString());
			throw(ex);
		} finally {
			Utils.findDBFactory().getDefaultDao().endTransaction();
		}
		return newIdComunicatore;
	}

	public void delete(int idImpianto, int idDispositivo) throws Exception {
		// Delegates to deleteComunicatore, which removes the communicator by its id inside its own
		// transaction.
		deleteComunicatore(idImpianto, idDispositivo);
	}
	
	/**
	 * Lists the communicators first, then the radio, ADomestica and antintrusione systems of the
	 * plant, in that order. Only the communicator entries carry this form as their handler; the
	 * subsystem entries pass null.
	 */
	public List<RecListaDispositivi> lists(int idImpianto) throws Exception {
		List<RecListaDispositivi> dispositivi = new ArrayList<RecListaDispositivi>();
		try {
			//Comunicatore, Radioclima. ADOMESTICA, ANTINTRUSIONE
			ComunicatoreTable tblComunicatore = new ComunicatoreTable();
			List<ComunicatoreRecord> list = tblComunicatore.dbSelectByImpianto(idImpianto);
			for (ComunicatoreRecord recComunicatore : list) {
				// The communicator type code depends on the version checks. The 01942 check comes
				// first, so it wins if both checks were true.
				int tipoComunicatore = 1;
				if (recComunicatore.isVers01942()) {
					tipoComunicatore = 2;
				} else if (recComunicatore.isVers01913()) {
					tipoComunicatore = 3;
				}	
				dispositivi.add(new RecListaDispositivi(tipoComunicatore, recComunicatore.getObject().getIdImpianto(), 
								recComunicatore.getObject().getIdComunicatore(), recComunicatore.getObject().getIdComunicatore(),
								recComunicatore.getObject().getDescrizione(), this));
			} 
			SistemaRadioTable tblSistemaRadio = new SistemaRadioTable();
			List<SistemaRadioRecord> list2 = tblSistemaRadio.dbSelectByImpianto(idImpianto);
			for (SistemaRadioRecord recSistemaRadio : list2) {
				dispositivi.add(new RecListaDispositivi(8, 
								recSistemaRadio.getIdImpianto(), recSistemaRadio.getIdComunicatore(), recSistemaRadio.getIdSistemaRadio(),
								recSistemaRadio.getDescSistemaRadio(), null));
			} 
			SistemaADomesticaTable tblSistemaADomestica = new SistemaADomesticaTable();
			List<SistemaADomesticaRecord> list3 = tblSistemaADomestica.dbSelectByImpianto(idImpianto);
			for (SistemaADomesticaRecord recSistemaADomestica : list3) {
				dispositivi.add(new RecListaDispositivi(9, 
								recSistemaADomestica.getIdImpianto(), recSistemaADomestica.getIdComunicatore(), recSistemaADomestica.getIdSistemaADomestica(),
								recSistemaADomestica.getDescADomestica(), null));
			} 
			SistemaAntintrusioneTable tblSistemaAntintrusione = new SistemaAntintrusioneTable();
			List<SistemaAntintrusioneRecord> list4 = tblSistemaAntintrusione.dbSelectByImpianto(idImpianto);
			for (SistemaAntintrusioneRecord recSistemaAntintrusione : list4) {
				dispositivi.add(new RecListaDispositivi(10, 
								recSistemaAntintrusione.getIdImpianto(), recSistemaAntintrusione.getIdComunicatore(), recSistemaAntintrusione.getIdSistemaAntintrusione(),
								recSistemaAntintrusione.getDescAntintrusione(), null));
			}
			return dispositivi;
		} catch (Exception ex) {
			Utility.logError("FrmParametriComunicatore.lists() ERROR: " + ex.toString());
			throw(ex);
		} 
	}
	
	/**
	 * Sends a fixed request over the shared serial link. writeMessage returns before
	 * getDatiResponse is read, so the response is taken from the same message object afterwards.
	 * The decision is left to ComunicatoreRecord.isFwVersUnicode.
	 */
	public static boolean isGsm01942Unicode() throws Exception {
		// interroga la versione firmware del comunicatore
		GsmMessage message = new GsmMessage((byte) 99, (byte) 100, 0);
		GsmSerial.writeMessage(message);
		String fwVers = message.getDatiResponse();
		return ComunicatoreRecord.isFwVersUnicode(fwVers);
	}
	
	/**
	 * Sends a fixed request and compares only the first byte of the response against a fixed
	 * value.
	 */
	public static boolean isGsm01913Unicode() throws Exception {
		// interroga il tipo di comunicatore
		GsmMessage message = new GsmMessage((byte) -112, (byte) -111, 0);
		GsmSerial.writeMessage(message);
		return (message.getDatiResponse(0) == 53);
	}

	/**
	 * Help for a maintenance tab is handled by that panel and reports true. If the panel field is
	 * still null, or the component is anything else, the call falls through to the base class.
	 */
	protected boolean help(Component component) {
		if (component instanceof PanelManutenzioneFlussoOp) {
			if (panelFlussoOp != null) {
				panelFlussoOp.help();
				return true;
			}
		} else if (component instanceof PanelManutenzioneAggFirmware) {
			if (panelAggFirmware != null) {
				panelAggFirmware.help();
				return true;
			}
		} else if (component instanceof PanelManutenzioneAggVoci) {
			if (panelAggVoci != null) {
				panelAggVoci.help();
				return true;
			}
		}
		return super.help(component);
	}
	
	/**
	 * The base class runs first for every index. For PANEL_AGG_VOCI the voice tab is added when
	 * showing and missing, or removed when hiding and present; otherwise nothing changes. A
	 * negative posiz appends the tab: with 3 tabs it is inserted at index 3.
	 */
	protected void setVisibleTab(int iPanel, boolean visible, int posiz) {
		super.setVisibleTab(iPanel, visible, posiz);
		if (iPanel == PANEL_AGG_VOCI) {
			JTabbedPane tabbedPane = getTabbedPane(panelAggVoci);
			if (tabbedPane != null) {
				int iTab = tabbedPane.indexOfTab(titleAggVoci);
				if (visible && (iTab < 0)) {
					if (posiz < 0) {
						posiz = tabbedPane.getTabCount();
					}
					tabbedPane.add(panelAggVoci, titleAggVoci, posiz);
				} else if (!visible && (iTab >= 0)) {
					tabbedPane.removeTabAt(iTab);
				}
			}
		}
	}
	
	public JToolBar getToolBar() {
		// A new empty toolbar is built on each call, so this form shows no toolbar actions of its
		// own.
		return new JToolBar();
	}
	
	/**
	 * Left empty, so a refresh request does nothing for this form.
	 */
	public void refreshFrame() {
	}
	
}
