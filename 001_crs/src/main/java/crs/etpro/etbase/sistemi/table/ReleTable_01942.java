package crs.etpro.etbase.sistemi.table;

/**
 * Tabella dei rele senza rele per comunicatore.
 */
public class ReleTable_01942 extends ReleTable
{
	// Costanti.

	/**
	 * Numero massimo di rele.
	 */
	private static final int MAX_RECORDS = 0;

	/**
	 * Restituisce il numero massimo di rele per comunicatore.
	 * 
	 * @return Numero massimo di rele per comunicatore.
	 */
	public int getMaxRecords()
	{
		// With a limit of 0, no index passes validateRecord, so dbInsertWithDefault always throws.
		return MAX_RECORDS;
	}

}
