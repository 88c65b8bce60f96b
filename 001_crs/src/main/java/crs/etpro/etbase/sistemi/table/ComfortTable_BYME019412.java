/*
 * Comfort table that uses ValueADomestica_BYME for its area, line and zone checks.
 */
package crs.etpro.etbase.sistemi.table;

public class ComfortTable_BYME019412 extends ComfortTable 
{
	protected ValueADomestica getNewValueADomestica() {
		return new ValueADomestica_BYME();
		}
}
