package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Scenari;

/**
 * Record della tabella Scenari con estrazione di metodi per la gestione della
 * configurazione.
 * 
 *
 */

public class ScenariRecord extends Scenari implements IRecordConfig, IRecordIndice {
	
	/**
     * Costruttore della classe ScenariRecord
     */
    public ScenariRecord() {	
		// Ids and coordinates start at -1 so an unsaved scenario can be told apart. The flags
		// start as false.
		this.setIdScenario(-1);
		this.setIdSistemaADomestica(-1);
		this.setIndice(0);
		this.setArea(-1);
		this.setLinea(-1);
		this.setCentrale(-1);
		this.setIdentifScenario(-1);
		this.setProgrammato(false);
		this.setCancellato(false);		
	}
    /**
     * 
     * Per gestire il parsing SMS.
     */
    private String etichettaSmsPred = null;
    /**
     * SMS parsing label, null until set.
     */
    public void setEtichettaSmsPred(String etichettaSms) {
		this.etichettaSmsPred = etichettaSms;
	}
    public String getEtichettaSmsPred() {
		return etichettaSmsPred;
	}
	/**
	 * Costante per il prefisso del file di annuncio vocale.
	 */
	public static final String NOME_FILE_VOCALE = "Scenari";
	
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
        // Returns the shared instance, not a copy.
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
        // Stored as given, and null is accepted.
        this.config = config;
    }
    
    @Override
    public String toString() {
    	// Returns the scenario description, which may be null.
    	return this.getDescScenario();
    }
	
}
