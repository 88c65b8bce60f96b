/*
 * A maximum of zero makes every input index fail validation.
 */
package crs.etpro.etbase.sistemi.table;

public class IngressiDigitaliTable_01942 extends IngressiDigitaliTable {
	private static final int MAX_RECORDS = 0;
	// OVERRIDE
	public int getMaxRecords() { return MAX_RECORDS; }
}
