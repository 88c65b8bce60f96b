/*
 * ScenariTable variant whose getNewValueADomestica supplies a ValueADomestica_BYME, with all other
 * behavior inherited.
 */
package crs.etpro.etbase.sistemi.table;

public class ScenariTable_BYME019413 extends ScenariTable {

	@Override
	protected ValueADomestica getNewValueADomestica() {
		return new ValueADomestica_BYME();
	}
}
