/*
 * GruppiTable variant whose value checks come from ValueADomestica_BYME.
 */
package crs.etpro.etbase.sistemi.table;

public class GruppiTable_BYME019413 extends GruppiTable {

	@Override
	protected ValueADomestica getNewValueADomestica() {
		return new ValueADomestica_BYME();
	}

}
