package crs.etpro.etbase.sistemi.table;

/**
 * Allows indices 1 to 8.
 */
public class AllarmiTecniciTableAD_01942 extends AllarmiTecniciTableAD {

	/** Massimo numero di record per comunicatore. */
	private static final int MAX_RECORDS = 8;

	/**
	 * Implementa IDbTable.getMaxRecords().
	 */
	public int getMaxRecords() {
		return MAX_RECORDS;
	}

}
