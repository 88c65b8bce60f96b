package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ZoneSai;

/**
 * E' il record associato alla tabella 'ZoneSai' (Tabella delle zone del sistema
 * antintrusione).
 */
public class ZoneSaiRecord extends ZoneSai implements IRecordConfig, IRecordIndice {

	/** Configurazione Zona SAI. */
	private RecordConfig config = new RecordConfig();
	
	/** Costruttore. */
	public ZoneSaiRecord() {
		// -1 marks a zone not yet stored; 0 as the system id means no intrusion system is linked
		// yet.
		setIdZona(-1);
		setIdSistemaAntintrusione(0);
		setIndice(0);
		setProgrammato(false);
		setCancellato(false);
	}

	/** Configurazione Zona SAI. */	
	public RecordConfig getConfig() {
		return config;
	}
	public void setConfig(RecordConfig config) {
		this.config = config;
	}
	
	/** @return Descrizione zona. */
	public String toString() {
		// Returns null if the description has not been set.
		return getDescZona();
	}

}
