package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Vocali;
import crs.etpro.etbase.sistemi.Utility;

/**
 * E' il record associato alla tabella "Vocali" (Tabella dei vocali sintetici).
 */
public class VocaliRecord extends Vocali implements IRecordConfig, IRecordIndice {

	/** Criteri di modifica. */ 
	public static final int MODIFICA_TUTTO = 0;
	public static final int MODIFICA_TESTO = 1;
	public static final int NON_MODIFICA = 2;
	
	/** Nome file vocale (tutti tranne il vocale chiave). */
	public static final String NOME_FILE_VOCALE = "Vocale";
	
	/** Directory in cui sono memorizzati i files dei vocali. */
	private static String vocaldir = null;
	
	/** Apparati associati al vocale. */
	private int idXml = -1;

	/** Configurazione vocale. */
	private RecordConfig config = new RecordConfig();
	
	/** Costruttore. */
	public VocaliRecord() {
		// Delegates with -1, so a record built without arguments has no communicator assigned.
		this(-1);
	}
	
	/**
	 * Costruttore. 
	 * @param idComunicatore
	 */
	public VocaliRecord(int idComunicatore) {
		// -1 marks a record not yet stored; the real id is expected to be assigned on insert.
		setIdVocale(-1);
		setIdComunicatore(idComunicatore);
		setIndice(0);
		setTipoModifica(MODIFICA_TUTTO);
		setEvento(true);
	}

	/**
	 * Ritorna il path (nella cartella vocaldir) completo del file del 
	 * vocale specificato (sono eccetuati i vocali iniziali 0..n).
	 * 
	 * @param filename
	 * @param id
	 * @return Nome vocale .
	 * @throws Exception
	 */
	public static String getNomeFileVocale(String filename, int id) throws Exception {
		String nomeVocale = null;
		if (filename != null) {
			// The directory is read from the properties only once and then cached for the whole
			// class, so later changes to the property are not seen.
			if (vocaldir == null)
				vocaldir = Utility.getProperty("vocaldir");
			// Concatenates without a separator, so the "vocaldir" property must end with a path
			// separator. For example, filename "Vocale" with id 3 gives vocaldir + "Vocale_3.wav",
			// and a negative id gives vocaldir + "Vocale.wav".
			nomeVocale = vocaldir + filename + (id >= 0 ? "_" + id : "") + ".wav"; 
		}
		// Returns null when filename is null, and in that case the property is never read.
		return nomeVocale;
	}
	
	/** Apparati associati al vocale. */
	public int getIdXml() {
		return idXml;
	}
	public void setIdXml(int idXml) {
		this.idXml = idXml;
	}

	/** Configurazione vocale. */	
	public RecordConfig getConfig() {
		return config;
	}
	public void setConfig(RecordConfig config) {
		this.config = config;
	}

	/** @return Descrizione vocale. */
	public String toString() {
		return getDescVocale();
	}

}
