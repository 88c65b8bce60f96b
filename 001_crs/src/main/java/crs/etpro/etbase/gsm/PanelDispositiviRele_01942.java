/*
 * Specialises the relay panel so that each createDbTable call returns a new ReleTable_01942.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ReleTable_01942;

public class PanelDispositiviRele_01942 extends PanelDispositiviRele
	{
	@Override protected DbTable createDbTable()
		{
		return (new ReleTable_01942());
		}

	} // END CLASS
