package crs.etpro.etbase.sistemi.table;

/**
 * Allows only index 1.
 */
public class AllarmiTecniciTableAD_019415 extends AllarmiTecniciTableAD {

	/** Massimo numero di record per comunicatore. */
	private static final int MAX_RECORDS = 1;

	/**
	 * Implementa IDbTable.getMaxRecords().
	 */
	public int getMaxRecords() {
		return MAX_RECORDS;
	}
		
}
