/*
 * Zone panel variant that keeps all inherited behaviour and only swaps in ZoneSaiTable_019422 as
 * the table behind queries, zone checks and persistence.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ZoneSaiTable_019422;

/**
 * 
 * Pannello Zone di AI SAI_1019422
 *
 */
public class PanelDispositiviZoneSai_SAI1019422 extends PanelDispositiviZoneSai {

	/**
	 * Costruttore
	 */
	public PanelDispositiviZoneSai_SAI1019422() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see crs.etpro.etbase.sistemi.PanelDb#createDbTable()
	 */
	protected DbTable createDbTable() {
		return new ZoneSaiTable_019422();
	}

}
