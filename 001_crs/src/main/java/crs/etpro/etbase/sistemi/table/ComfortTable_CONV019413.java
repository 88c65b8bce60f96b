/*
 * Comfort table that keeps the base field checks but allows indexes 1 to 40.
 */
package crs.etpro.etbase.sistemi.table;

public class ComfortTable_CONV019413 extends ComfortTable 
{
	private static final int MAX_RECORDS = 40;
	public int getMaxRecords() {return MAX_RECORDS;}
}
