package crs.etpro.etbase.sistemi.table;

/**
 * Tabella dei rele con un solo rele per comunicatore.
 */
public class ReleTable_01913 extends ReleTable
{
	// Costanti.

	/**
	 * Numero massimo di rele.
	 */
	private static final int MAX_RECORDS = 1;

	/**
	 * Restituisce il numero massimo di rele per comunicatore.
	 * 
	 * @return Numero massimo di rele per comunicatore.
	 */
	public int getMaxRecords()
	{
		// With a limit of 1, only index 1 passes validateRecord and setDefault.
		return MAX_RECORDS;
	}

}
