package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Rele;

/**
 * Record della tabella Rele con estrazione di metodi per la gestione della
 * configurazione
 * 
 *
 */
public class ReleRecord extends Rele implements IRecordConfig, IRecordIndice {

    /**
     * Costruttore della classe ReleRecord
     */
    public ReleRecord() {
        // Id and communicator start at -1, which no stored row can have, so a fresh record can be
        // told apart from one read from the table.
        this.setIdRele(-1);
        this.setIdComunicatore(-1);
        this.setIndice(0);
        // A new relay defaults to the enable command in bistable mode. Activation time is 0, so no
        // timed pulse is set until the mode is changed to monostable.
        this.setComando(ReleRecord.COMANDO_ABILITA);
        this.setModalita(ReleRecord.MODALITA_BISTABILE);
        this.setTempoAttivazione(0);
        // Stato starts at -1, meaning the current relay state is not yet known. The field
        // initializer below gives the same value.
        this.setStato(-1);
    }
    /**
     * 
     * Per gestire il parsing SMS.
     */
    private String etichettaSmsPred = null;
    /**
     * Label used only while parsing SMS text. It stays null until something sets it.
     */
    public void setEtichettaSmsPred(String etichettaSms) {
		this.etichettaSmsPred = etichettaSms;
	}
    public String getEtichettaSmsPred() {
		return etichettaSmsPred;
	}
    /**
     * Definisce un valore che riconduca allo stato corrente del rele.
     */
    private int stato = -1; 
    /**
     * Imposta lo stato del singolo rele.
     */
    public void setStato(int stato) {
		this.stato = stato;
	}
    /**
     * Ottiene lo stato del singolo rele.
     */
	public int getStato () {
    	return stato;
    }
	/**
	 * Costante per il valore relativo al comando di abilita.
	 */
	public static final int COMANDO_ABILITA = 1;
	
	/**
	 * Costante per il valore relativo al comando di disabilita.
	 */
	public static final int COMANDO_DISABILITA = 0;
	
	/**
	 * Costante per il valore relativo alla modalita' di esecuzione monostabile.
	 */
	public static final int MODALITA_MONOSTABILE = 1;
	
	/**
	 * Costante per il valore relativo alla modalita' di esecuzione bistabile.
	 */
	public static final int MODALITA_BISTABILE = 2;
	
	/**
	 * Costante per il valore relativo al tempo di default nel caso di
	 * modalita' monostabile.
	 */
	public static final int TEMPO_MONO_DEFAULT = 2;
	
	/**
	 * Costante per il prefisso del file di annuncio vocale.
	 */
	public static final String NOME_FILE_VOCALE = "Rele";
	
	/**
	 * Istanza dell'oggetto di configurazione relativa al record.
	 */
	private RecordConfig config = new RecordConfig();
	
	
	/**
     * Ottiene l'oggetto di configurazione utilizzato dall'oggetto.
     * <br>
     * Utilizzato per l'estrazione del set di campi dell'oggetto da utilizzare in
     * qualche situazione particolare.
     * 
     * @return RecordConfig
     *            Oggetto di configurazione di connessione
     */
	public RecordConfig getConfig() {
        // Returns the shared instance itself, so changes a caller makes to it affect this record.
        return config;
    }

	/**
	 * Setta l'oggetto di configurazione di connessione utilizzato dall'oggetto.
	 * <br>
	 * Utilizzato per settare il set di campi sul quale viene costruito l'oggetto.
	 * 
     * @see #getConfig()
     * 
     * @param config - RecordConfig
     *            Oggetto di configurazione di connessione
     */
    public void setConfig(RecordConfig config) {
        // The reference is stored as given. Passing null makes getConfig return null.
        this.config = config;
    }
    
    
    @Override
    public String toString() {
    	// Returns the description column, so it is null when no description is set.
    	return this.getDescRele();
    }    
	
}
