package crs.etpro.etbase.gsm.mobile;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ComfortRecord;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.Cronotermostati01913Record;
import crs.etpro.etbase.sistemi.record.CronotermostatiRecord;
import crs.etpro.etbase.sistemi.record.GruppiRecord;
import crs.etpro.etbase.sistemi.record.ReleRecord;
import crs.etpro.etbase.sistemi.record.ScenariRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.record.SistemaRadioRecord;
import crs.etpro.etbase.sistemi.table.ComfortTable;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.Cronotermostati01913Table;
import crs.etpro.etbase.sistemi.table.CronotermostatiTable;
import crs.etpro.etbase.sistemi.table.GruppiTable;
import crs.etpro.etbase.sistemi.table.ReleTable;
import crs.etpro.etbase.sistemi.table.ScenariTable;
import crs.etpro.etbase.sistemi.table.SistemaADomesticaTable;
import crs.etpro.etbase.sistemi.table.SistemaAntintrusioneTable;
import crs.etpro.etbase.sistemi.table.SistemaRadioTable;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

/**
 * Factory per la creazione del CSV relativo al comunicatore selezionato
 *
 */
public class ComunicatoreFactory {
	/**
	 * The file header is written before the communicator record is read, so a failure after that
	 * point leaves a partial file on disk.
	 */
	protected static final Logger LOG = Logger.getLogger("etbaseLog");

	/** linea di inizio file */
	private static final String CODICE_FILE = "#2009-Import\n";

	/** separatore dei campi del file CSV */
	private static final String SEPARATORE = ";";

	/** etichetta relativa al sistema di sicurezza impostato da default */
	private static final String ETICHETTA_SICUREZZA = "SAI";
	
	/** tipologia del comunicatori */	
	private static final String TIPO_COMUNICATORE_01942  = "01942";
	/**
	 * These are matched with equalsIgnoreCase against getCodiceVersione. "01942" and "019422" both
	 * map to code 0.
	 */
	private static final String TIPO_COMUNICATORE_019422 = "019422";
	private static final String TIPO_COMUNICATORE_01941  = "019415";
	private static final String TIPO_COMUNICATORE_01913  = "01913";
	
	
	/**
	 * These codes are written into the header record and used as the switch labels in
	 * createComunicatoreCSV, so they must keep these values.
	 */
	private static final int CODICE_TIPO_COMUNICATORE_01942 = 0;
	private static final int CODICE_TIPO_COMUNICATORE_01941_TP = 1;
	private static final int CODICE_TIPO_COMUNICATORE_01941_RF = 2;
	private static final int CODICE_TIPO_COMUNICATORE_01913 = 3;

	/** lingua dei comunicatori */
	private static final String LINGUA_COMUNICATORE_IT = "it";
	private static final String LINGUA_COMUNICATORE_EN = "en";
	private static final String LINGUA_COMUNICATORE_FR = "fr";
	private static final String LINGUA_COMUNICATORE_DE = "de";
	private static final String LINGUA_COMUNICATORE_ES = "es";
	private static final String LINGUA_COMUNICATORE_EL = "el";
	
	/**
	 * Code 2 is never assigned. FR, DE and EL are written with the EN code, not their own
	 * constants, and an unrecognised language leaves the code at -1.
	 */
	private static final int CODICE_LINGUA_COMUNICATORE_IT = 0;
	private static final int CODICE_LINGUA_COMUNICATORE_EN = 1;
	private static final int CODICE_LINGUA_COMUNICATORE_FR = 3;
	private static final int CODICE_LINGUA_COMUNICATORE_DE = 4;
	private static final int CODICE_LINGUA_COMUNICATORE_ES = 5;
	private static final int CODICE_LINGUA_COMUNICATORE_EL = 6;
	
	
	/** area di appartenenza */
	private static final String AREA_ON_OFF = "0";
	private static final String AREA_COMFORT = "1";
	private static final String AREA_SCENARI = "2";
	private static final String AREA_SICUREZZA = "3";
	
	/** indice limite oltre il quale si usa sempre l'etichetta sms predefinita */
	private static final int MAX_INDICE_DISPOSITIVO = 8;

	private ComunicatoreTable tblComunicatore = null;
	private CronotermostatiTable tblCronotermostati = null;
	private Cronotermostati01913Table tblCronotermostato1913 = null;
	private SistemaADomesticaTable tblSistemaADomestica = null;
	private SistemaAntintrusioneTable tblSistemaAntintrusione = null;
	private SistemaRadioTable tblSistemaRadio = null;
	private ReleTable tblRele = null;
	private GruppiTable tblGruppi = null;
	private ScenariTable tblScenari = null;
	private ComfortTable tblComfort = null;
	
	private FrmModulo frmModulo = null;

	/**
	 * These progress fields are never updated here.
	 */
	private double stepProgressBar = 0;
	private double valueProgressBar = 0;
	
	private JProgressBar progressBar;
	
	/**
	 * Crea il file CSV per il comunicatore selezionato
	 * 
	 * @param idComunicatore l'id del comunicatore di cui creare il file CSV
	 * @param nomeFileCsv il nome del file da creare
	 * @param progressBar la barra di progresso
	 * @param parent la finestra padre
	 * 
	 * @return <code>true</code> se viene creato correttamente il file CSV
	 * 
	 * @throws ComunicatoreException se si verificano degli errori in fase di costruzione del file CSV
	 * @throws IOException se si verifica un errore in fase di costruzione del file CSV
	 */
	public boolean createComunicatoreCSV(
			int idComunicatore, 
			String nomeFileCsv,
			JProgressBar progressBar,
			FrmModulo parent) 
	throws ComunicatoreException, IOException {
		this.progressBar = progressBar;
		this.frmModulo = parent;
		
		openDBTables();
		
		// The stream is opened before the try block, so a failure while opening throws IOException
		// directly and the finally block is not run.
		FileOutputStream fos = new FileOutputStream(nomeFileCsv);
		DataOutputStream dos = new DataOutputStream(fos);
		try {

			//Linea iniziale file
			dos.writeBytes(CODICE_FILE);

			ComunicatoreRecord comunicatore = null;
			try {
				comunicatore = tblComunicatore.dbSelectById(idComunicatore);
			} catch (Exception e) {
				throw new ComunicatoreException(
						frmModulo.getLang().getTranslation("MC_ErrorMsg_ImpossibleGetComunicatoreData",
								new Object[] {Integer.toString(idComunicatore)}));
			}
			
			if (comunicatore == null) {
				throw new ComunicatoreException(
						frmModulo.getLang().getTranslation("MC_ErrorMsg_ImpossibleGetComunicatoreData",
								new Object[] {Integer.toString(idComunicatore)}));
			}
			
			int idImpianto = comunicatore.getObject().getIdImpianto();
			
			String nomeComunicatore = comunicatore.getObject().getDescrizione();
			
			String linguaComunicatore = comunicatore.getObject().getLingua();
			// -1 marks a language not yet resolved. It stays -1 for any non-empty value other than
			// the six listed codes.
			int codiceLinguaComunicatore = -1;
			
			String tipologiaComunicatore = comunicatore.getObject().getCodiceVersione();
			int codiceTipologiaComunicatore = -1;
			
			//Lingua Comunicatore
			if (Utility.isEmpty(linguaComunicatore)) {
				codiceLinguaComunicatore = CODICE_LINGUA_COMUNICATORE_IT;
			} else {
				if (linguaComunicatore == null || linguaComunicatore.equalsIgnoreCase(LINGUA_COMUNICATORE_IT)){
					codiceLinguaComunicatore = CODICE_LINGUA_COMUNICATORE_IT;
				} else if (linguaComunicatore.equalsIgnoreCase(LINGUA_COMUNICATORE_EN)) {
					codiceLinguaComunicatore = CODICE_LINGUA_COMUNICATORE_EN;
					
				} else if (linguaComunicatore.equalsIgnoreCase(LINGUA_COMUNICATORE_FR)) {
					codiceLinguaComunicatore = CODICE_LINGUA_COMUNICATORE_EN;
					
				} else if (linguaComunicatore.equalsIgnoreCase(LINGUA_COMUNICATORE_DE)) {
					codiceLinguaComunicatore = CODICE_LINGUA_COMUNICATORE_EN;
					
				} else if (linguaComunicatore.equalsIgnoreCase(LINGUA_COMUNICATORE_ES)) {
					codiceLinguaComunicatore = CODICE_LINGUA_COMUNICATORE_ES;
					
				} else if (linguaComunicatore.equalsIgnoreCase(LINGUA_COMUNICATORE_EL)) {
					codiceLinguaComunicatore = CODICE_LINGUA_COMUNICATORE_EN;
					
				}
			}
			
			// The number of radio systems decides between the wired and radio variants of the
			// 019415 type. Any count above zero selects RF (2), and zero selects TP (1).
			int countSistemaRadio = 0;
			try {
				List<SistemaRadioRecord> list = tblSistemaRadio.dbSelectByComunicatore(idComunicatore);
				countSistemaRadio = (list != null ? list.size() : 0);
			} catch (Exception e) {
				throw new ComunicatoreException(
						frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
			}
			
			//Tipologia Comunicatore
			if (tipologiaComunicatore.equalsIgnoreCase(TIPO_COMUNICATORE_01941) ) {
				if (countSistemaRadio > 0) {
					codiceTipologiaComunicatore = CODICE_TIPO_COMUNICATORE_01941_RF;
				} else if (countSistemaRadio == 0) {
					codiceTipologiaComunicatore = CODICE_TIPO_COMUNICATORE_01941_TP;
				}
			} else if (tipologiaComunicatore.equalsIgnoreCase(TIPO_COMUNICATORE_01942) || 
					   tipologiaComunicatore.equalsIgnoreCase(TIPO_COMUNICATORE_019422)) {
				codiceTipologiaComunicatore = CODICE_TIPO_COMUNICATORE_01942;
			} else if (tipologiaComunicatore.equalsIgnoreCase(TIPO_COMUNICATORE_01913)) {
				codiceTipologiaComunicatore = CODICE_TIPO_COMUNICATORE_01913;			
			} else {
				throw new ComunicatoreException(
						frmModulo.getLang().getTranslation("TitleMsgVerifVersGsm") + " " + tipologiaComunicatore);
			}
			
			//testata
			//nome impianto, codice tipologia, codice lingua
			writeRecordToFile(dos, nomeComunicatore, Integer.toString(codiceTipologiaComunicatore), Integer.toString(codiceLinguaComunicatore));

			// Both 01942 (0) and TP 019415 (1) write alarm and home-automation data. RF 019415 (2)
			// writes alarm and thermostats, and 01913 (3) writes a single climate device.
			switch (codiceTipologiaComunicatore) {
				case CODICE_TIPO_COMUNICATORE_01942://COMUNICATORE_1942
						dataAntintrusionAndADomestica(idComunicatore, idImpianto, dos);
						break;

				case CODICE_TIPO_COMUNICATORE_01941_TP://COMUNICATORE_1941
						dataAntintrusionAndADomestica(idComunicatore, idImpianto, dos);
						break;
						
				case CODICE_TIPO_COMUNICATORE_01941_RF://COMUNICATORE_1941
						dataComunicatoreRF(idComunicatore, idImpianto, dos);
						break;
						
				case CODICE_TIPO_COMUNICATORE_01913://ComunicatoreClima
						dataRadioClima(idComunicatore, dos);
						break;
						
				default:
						break;												
			}

			// The on-board relay, if any, is always written last, whatever the type.
			insertReleOnBoard(idComunicatore, dos);
		} finally {
			// Closing the stream also flushes it. The finally block closes the file even when a
			// step fails.
			dos.close();
			
			closeDBTables();
		}

		return true;
	}
	
	/**
	 * Apre le tabelle del database.
	 */
	private void openDBTables() throws ComunicatoreException {
		// Opening the tables is done before the output file is created, so a failure here leaves
		// no file behind.
		try {
			tblComunicatore = new ComunicatoreTable();
			tblCronotermostati = new CronotermostatiTable();
			tblCronotermostato1913 = new Cronotermostati01913Table();
			tblSistemaADomestica = new SistemaADomesticaTable();
			tblSistemaAntintrusione = new SistemaAntintrusioneTable();
			tblSistemaRadio = new SistemaRadioTable();
			tblRele = new ReleTable();
			tblGruppi = new GruppiTable();
			tblScenari = new ScenariTable();
			tblComfort = new ComfortTable();
		} catch (Exception e) {
			LOG.warning(frmModulo.getLang().getTranslation("ImpossibleGetDataFromTables"));
			LOG.warning(e.getMessage());
			throw new ComunicatoreException(frmModulo.getLang().getTranslation("ImpossibleGetDataFromTables"));
		}
	}
	
	/**
	 * Has no body, so the table objects are left for garbage collection.
	 */
	private void closeDBTables() {
	}
	
	/**
	 * Acquisisce i dati relativi al dispositivo climatico e crea il relativo record nel file CSV.
	 * 
	 * @param idComunicatore l'id del comunicatore dal quale sono recuperati i dati
	 * @param dos il DataOutputStream utilizzato per la creazione del file CSV
	 * 
	 * @throws ComunicatoreException se si verifica un errore
	 */
	private void dataRadioClima(int idComunicatore, DataOutputStream dos)
	throws ComunicatoreException {
		String nomeDispositivo = null;
		String codiceDispositivo = null;
		String areaDispositivo = null;

		List<Cronotermostati01913Record> listCrono1913 = null;
		try {
			listCrono1913 = tblCronotermostato1913.dbSelectByComunicatore(idComunicatore);
		}  catch (Exception e) {
			throw new ComunicatoreException(
					frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
		}
		
		// Only the first thermostat in the list is written. An empty or null list fails, and the
		// error message is the translated table name.
		try {
			Cronotermostati01913Record cronotermostato = 
				listCrono1913 != null && listCrono1913.size() > 0
				? listCrono1913.get(0) : null; 
				
			if (cronotermostato == null)
				throw new Exception(frmModulo.getLang().getTranslation("TabDispClima"));
			
			nomeDispositivo = cronotermostato.getDescCronotermostato();
			
			//Etichetta sms
			if (Utility.isEmpty(cronotermostato.getEtichettaSmsUtente())) {
				// setEtichettaSmsPred fills in the default label on the record before it is read
				// on the next line.
				tblCronotermostato1913.setEtichettaSmsPred(cronotermostato);
				codiceDispositivo = cronotermostato.getEtichettaSmsPred();
			} else {
				codiceDispositivo = cronotermostato.getEtichettaSmsUtente();
			}
				
			areaDispositivo = AREA_COMFORT;
			
			//record
			writeRecordToFile(dos, nomeDispositivo, codiceDispositivo, areaDispositivo);
		} catch (Exception e) {
			throw new ComunicatoreException(e.getMessage());
		}
	}

	/**
	 * Acquisisce i dati relativi al dispositivo relè e crea il relativo record nel file CSV.
	 * 
	 * @param idComunicatore l'id del comunicatore dal quale sono recuperati i dati
	 * @param dos il DataOutputStream utilizzato per la creazione del file CSV
	 * 
	 * @throws ComunicatoreException se si verifica un errore
	 */
	private void insertReleOnBoard(int idComunicatore, DataOutputStream dos) 
	throws ComunicatoreException {
		String nomeDispositivo = null;
		String codiceDispositivo = null;
		String areaDispositivo = null;
		
		List<ReleRecord> listRele = null;
		try {
			listRele = tblRele.dbSelectByComunicatore(idComunicatore);
		} catch (Exception e) {
			throw new ComunicatoreException(
					frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
		}
				
		// Only the first relay is written. With no relays, nothing is written and no error is
		// raised.
		if (listRele != null && listRele.size() > 0) {
			try {
				ReleRecord rele = listRele.get(0);

				nomeDispositivo = rele.getDescRele();
				
			    //Etichetta sms
				if (Utility.isEmpty(rele.getEtichettaSmsUtente())) {
					tblRele.setEtichettaSmsPred(rele);
					codiceDispositivo = rele.getEtichettaSmsPred();
				} else {
					codiceDispositivo = rele.getEtichettaSmsUtente();
				}

				areaDispositivo = AREA_ON_OFF;
				
				//record
				writeRecordToFile(dos, nomeDispositivo, codiceDispositivo, areaDispositivo);
			} catch (Exception e) {
				throw new ComunicatoreException(e.getMessage());
			}
		}
	}

	/**
	 * Acquisisce i dati relativi al comunicatore radio e crea i relativi record nel file CSV.
	 * 
	 * @param idComunicatore l'id del comunicatore dal quale sono recuperati i dati
	 * @param idImpianto l'id dell'impianto
	 * @param dos il DataOutputStream utilizzato per la creazione del file CSV
	 * 
	 * @throws ComunicatoreException
	 * @throws IOException
	 */
	private void dataComunicatoreRF(int idComunicatore, int idImpianto, DataOutputStream dos) 
	throws ComunicatoreException, IOException {
		String nomeDispositivo = null;
		String codiceDispositivo = null;
		String areaDispositivo = null;
		
		//antintrusione
		antintrusione(idComunicatore, dos);
		
		//Tabella sistema radio (sistemaradio)
		List<SistemaRadioRecord> listSistemaRadio = null;
		try {
			listSistemaRadio = tblSistemaRadio.dbSelectByComunicatore(idComunicatore);
		} catch (Exception e) {
			throw new ComunicatoreException(
					frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
		}
		
		int idSistemaRadio = 0;
		
		//Errore gestione recupero dati associato al comunicatore digitale
		if (listSistemaRadio != null && listSistemaRadio.size() > 1) {
			throw new ComunicatoreException(
					frmModulo.getLang().getTranslation("MC_ErrorMsg_ImpossibleGetComunicatoreData",
							new Object[] {Integer.toString(idComunicatore)}));
		}

		if (listSistemaRadio != null && listSistemaRadio.size() == 1) {
			idSistemaRadio = listSistemaRadio.get(0).getIdSistemaRadio(); //associato al comunicatore RF
			
			List<CronotermostatiRecord> listCronotermostati = null;
			try {
				listCronotermostati = tblCronotermostati.dbSelectBySistemaRadio(idSistemaRadio);
			} catch (Exception e) {
				throw new ComunicatoreException(
						frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
			}
			if (listCronotermostati != null) {
				try {
					for (CronotermostatiRecord cronotermostati : listCronotermostati) {
						
						//nome dispositivo
						nomeDispositivo = cronotermostati.getDescCronotermostato();
											
						//etichetta sms
						if (cronotermostati.getIndice() <= MAX_INDICE_DISPOSITIVO && 
							!Utility.isEmpty(cronotermostati.getEtichettaSmsUtente())) {
							codiceDispositivo = cronotermostati.getEtichettaSmsUtente();
						} else {
							tblCronotermostati.setEtichettaSmsPred(cronotermostati);
							codiceDispositivo = cronotermostati.getEtichettaSmsPred();
						}
							
						areaDispositivo = AREA_COMFORT;
			
						//record
						writeRecordToFile(dos, nomeDispositivo, codiceDispositivo, areaDispositivo);
					}
				} catch (Exception e) {
					throw new ComunicatoreException(e.getMessage());
				}
			}
		}
	}

	/**
	 * Acquisisce i dati relativi all'antintrusione e crea il relativo record nel file CSV.
	 * 
	 * @param idComunicatore l'id del comunicatore dal quale sono recuperati i dati
	 * @param dos il DataOutputStream utilizzato per la creazione del file CSV
	 * 
	 * @throws ComunicatoreException
	 * @throws IOException
	 */
	private void antintrusione(int idComunicatore, DataOutputStream dos) 
	throws ComunicatoreException, IOException {
		String nomeDispositivo = null;
		String codiceDispositivo = null;
		String areaDispositivo = null;
		
		//Tabella sistemaantintrusione
		List<SistemaAntintrusioneRecord> listAI = null;
		try {
			listAI = tblSistemaAntintrusione.dbSelectByComunicatore(idComunicatore);
		} catch (Exception e) {
			throw new ComunicatoreException(
					frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
		}

		// At most one alarm system may be linked. With none, nothing is written. The label is
		// always the fixed "SAI".
		if (listAI != null && listAI.size() > 1) {
			throw new ComunicatoreException(
					frmModulo.getLang().getTranslation("MC_ErrorMsg_ImpossibleGetComunicatoreData",
							new Object[] {Integer.toString(idComunicatore)}));
		}

		//un solo sistema antintrusione associato al comunicatore
		if (listAI != null && listAI.size() == 1) {
			SistemaAntintrusioneRecord sistemaAntintrusione = listAI.get(0);
			
			//nome dispositivo
			nomeDispositivo = sistemaAntintrusione.getDescAntintrusione();
			
			//etichetta sms
			codiceDispositivo = ETICHETTA_SICUREZZA;
			
			//area dispositivo
			areaDispositivo = AREA_SICUREZZA;

			//record
			writeRecordToFile(dos, nomeDispositivo, codiceDispositivo, areaDispositivo);
		}
	}	
	
	/**
	 * Acquisisce i dati relativi all'antintrusione e all'automazione domestica e crea i relativi record nel file CSV.
	 * 
	 * @param idComunicatore l'id del comunicatore dal quale sono recuperati i dati
	 * @param idImpianto l'id dell'impianto
	 * @param dos il DataOutputStream utilizzato per la creazione del file CSV
	 * 
	 * @throws ComunicatoreException
	 * @throws IOException
	 */
	private void dataAntintrusionAndADomestica(int idComunicatore, int idImpianto, DataOutputStream dos) 
	throws ComunicatoreException, IOException {
		String nomeDispositivo = null;
		String codiceDispositivo = null;
		String areaDispositivo = null;
		
		//antintrusione
		antintrusione(idComunicatore, dos);
		
		//Tabella sistemadomestica
		List<SistemaADomesticaRecord> listAD = null;
		try {
			listAD = tblSistemaADomestica.dbSelectByComunicatore(idComunicatore);
		} catch (Exception e) {
			throw new ComunicatoreException(
					frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
		}
		
		int idSistemaADomestica = 0;
		
		//Errore gestione recupero dati associato al comunicatore digitale
		if (listAD != null && listAD.size() > 1) { 
			throw new ComunicatoreException(
					frmModulo.getLang().getTranslation("MC_ErrorMsg_ImpossibleGetComunicatoreData",
							new Object[] {Integer.toString(idComunicatore)}));
		}
			
		//caso di un solo record
		if (listAD != null && listAD.size() == 1) {
			idSistemaADomestica = listAD.get(0).getIdSistemaADomestica();
			
			//Tabella gruppi (sistemadomestica), tutti i gruppi dell'impianto
			List<GruppiRecord> listGruppi = null;
			try {
				// The group, comfort and scenario queries select by the home-automation system id,
				// not by the plant id.
				listGruppi = tblGruppi.dbSelectByQuery(tblGruppi.getQueryForUI(idSistemaADomestica));
			} catch (Exception e) {
				throw new ComunicatoreException(
						frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
			}
					
			//Lista dei gruppi (on/off)
			if (listGruppi != null) {
				try {
					for (GruppiRecord gruppo : listGruppi) {
						//nome dispositivo
						nomeDispositivo = gruppo.getDescGruppo();
													
						//etichetta sms
						if (gruppo.getIndice() <= MAX_INDICE_DISPOSITIVO && 
							!Utility.isEmpty(gruppo.getEtichettaSmsUtente())) {
							codiceDispositivo = gruppo.getEtichettaSmsUtente();
						} else {
							tblGruppi.setEtichettaSmsPred(gruppo);
							codiceDispositivo = gruppo.getEtichettaSmsPred();
						}
							
						areaDispositivo = AREA_ON_OFF;
						
						//record
						writeRecordToFile(dos, nomeDispositivo, codiceDispositivo, areaDispositivo);
					}
				} catch (IOException e) {
					throw new ComunicatoreException(e.getMessage());
				}
			}
					
			//Tabella comfort (sistemadomestica)
			List<ComfortRecord> listComfort = null;
			try {
				listComfort = tblComfort.dbSelectByQuery(tblComfort.getQueryForUI(idSistemaADomestica));
			} catch (Exception e) {
				throw new ComunicatoreException(
						frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
			}
					
			//Lista dei comfort
			if (listComfort != null) {
				try {
					for (ComfortRecord comfort: listComfort) {
						//nome dispositivo
						nomeDispositivo = comfort.getDescComfort();
												
						//etichetta sms
						if (comfort.getIndice() <= MAX_INDICE_DISPOSITIVO && 
							!Utility.isEmpty(comfort.getEtichettaSmsUtente())) {
							codiceDispositivo = comfort.getEtichettaSmsUtente();
						} else {
							tblComfort.setEtichettaSmsPred(comfort);
							codiceDispositivo = comfort.getEtichettaSmsPred();
						}
							
						areaDispositivo = AREA_COMFORT;
	
						//record
						writeRecordToFile(dos, nomeDispositivo, codiceDispositivo, areaDispositivo);
					}
				} catch (IOException e) {
					throw new ComunicatoreException(e.getMessage());
				}
			}
					
			//Tabella scenari (sistemadomestica)
			List<ScenariRecord> listScenari = null;
			try {
				listScenari = tblScenari.dbSelectByQuery(tblScenari.getQueryForUI(idSistemaADomestica));
			} catch (Exception e) {
				throw new ComunicatoreException(
						frmModulo.getLang().getTranslation("MC_ErrorImpossibleGetInfosOfSelectedSystem"));
			}
					
			//Lista degli scenari
			if (listScenari != null) {
				try {
					for (ScenariRecord scenari : listScenari) {
						//nome dispositivo
						nomeDispositivo = scenari.getDescScenario();
															
						//etichetta sms
						if (scenari.getIndice() <= MAX_INDICE_DISPOSITIVO && 
							!Utility.isEmpty(scenari.getEtichettaSmsUtente())) {
							codiceDispositivo = scenari.getEtichettaSmsUtente();
						} else {
							tblScenari.setEtichettaSmsPred(scenari);
							codiceDispositivo = scenari.getEtichettaSmsPred();
						}
							
						areaDispositivo = AREA_SCENARI;
							
						//record
						writeRecordToFile(dos, nomeDispositivo, codiceDispositivo, areaDispositivo);
					}
				} catch (IOException e) {
					throw new ComunicatoreException(e.getMessage());
				}
			}			
		}
	}
	
	/**
	 * Scrive il record relativo ad un singolo dispositivo nel file CSV.
	 * 
	 * @param dos il DataOutputStream utilizzato per la creazione del file CSV
	 * @param nomeDispositivo il nome del dispositivo
	 * @param codice1 il primo codice del dispositivo
	 * @param codice2 il secondo codice del dispositivo
	 * 
	 * @throws IOException
	 */
	private void writeRecordToFile(
			DataOutputStream dos,
			String nomeDispositivo,
			String codice1,
			String codice2) 
	throws IOException {
		// A record looks like "Name;code1;code2;\n" and always ends with a separator. Nothing is
		// escaped, so a ';' or newline in a name shifts the fields, and a null is written as
		// "null".
		StringBuffer recordFile = new StringBuffer();
		recordFile.append(nomeDispositivo);
		recordFile.append(SEPARATORE);

		recordFile.append(codice1);
		recordFile.append(SEPARATORE);
		recordFile.append(codice2);
		recordFile.append(SEPARATORE);
		recordFile.append("\n");
		dos.writeBytes(recordFile.toString());
	}
}
