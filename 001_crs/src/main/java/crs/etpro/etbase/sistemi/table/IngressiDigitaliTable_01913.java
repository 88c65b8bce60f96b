/*
 * Variant allowing one input, with activation and deactivation times from 0.1 to 600.
 */
package crs.etpro.etbase.sistemi.table;

public class IngressiDigitaliTable_01913 extends IngressiDigitaliTable {
	private static final int MAX_RECORDS = 1; 
	private static final double TEMPO_MIN = 0.1;
	// OVERRIDE
	public int getMaxRecords() { return MAX_RECORDS; }
	public double getTempoMin() { return TEMPO_MIN; }
}
