package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Centrali;

/**
 * Record dei dati delle centrali.
 */
public class CentraliRecord extends Centrali implements IRecordConfig, IRecordIndice
{
	/** nome dei file delle singole centrali per la registrazione */
	public static final String NOME_FILE_VOCALE = "Centrale";
		
	/** configurazione del record */
	private RecordConfig config = new RecordConfig();

	
	
	/**
	 * Costruttore di default.
	 */
	public CentraliRecord()
	{
		super();
		// -1 marks unassigned ids and address parts; the index starts at 0.
		setIdCentrale(-1);
		setIdSistemaADomestica(-1);
		setIndice(0);
		setArea(-1);
		setLinea(-1);
		setCentrale(-1);
		setProgrammato(false);
		setCancellato(false);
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
	 * Ritorna la descrizione del record
	 */
	@Override
    public String toString()
    {
		// The description comes straight from the table field and may be null.
		return getDescCentrale();
    }	

}
