package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.AllarmiTecnici;

/**
 * Record dei dati di un Allarme Tecnico.
 */
public class AllarmiTecniciRecord extends AllarmiTecnici implements IRecordConfig, IRecordIndice
{
	/** Etichetta del messaggio SMS associato all'allarme */
	private String etichettaSmsPred = null;
	
	/** Configurazione del record */
	private RecordConfig config = new RecordConfig();

	/**
	 * Costruttore dei dati di un allarme tecnico.
	 */
	public AllarmiTecniciRecord()
	{
		// These defaults are applied after the superclass constructor, so they override whatever
		// the table class sets.
		super();
		// An id of -1 marks a record not yet stored; the related system ids start at 0 instead.
		setIdAllarmeTecnico(-1);
		setIdComunicatore(-1);
		setIdSistemaAntintrusione(0);
		setIdSistemaADomestica(0);
		setIndice(0);
		setGruppoNum(0);
		setProgrammato(false);
		setCancellato(false);
	}

	/**
	 * Imposta l'etichetta del messaggio SMS associato all'allarme. 
	 * @param etichettaSms Etichetta del messaggio SMS associato all'allarme.
	 */
	public void setEtichettaSmsPred(String etichettaSms)
	{
		this.etichettaSmsPred = etichettaSms;
	}

	/**
	 * Ottiene l'etichetta del messaggio SMS associato all'allarme. 
	 * @return Etichetta del messaggio SMS associato all'allarme.
	 */
	public String getEtichettaSmsPred()
	{
		return this.etichettaSmsPred;
	}

	/**
	 * {@inheritDoc}
	 * @see crs.etpro.etbase.sistemi.record.IRecordConfig#getConfig()
	 */
	public RecordConfig getConfig()
	{
		return config;
	}

	/**
	 * {@inheritDoc}
	 * @see crs.etpro.etbase.sistemi.record.IRecordConfig#setConfig(RecordConfig)
	 */
	public void setConfig(RecordConfig config)
	{
		this.config = config;
	}
	
	/**
	 * Ritorna la descrizione dell'allarme.
	 */
	@Override
    public String toString()
    {
		// toString() returns whatever getDescAllarme() gives, including null.
		return getDescAllarme();
    }
}
