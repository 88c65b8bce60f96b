/*
 * Specialises the scenarios panel so that each createDbTable call returns a new
 * ScenariTable_BYME019413.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ScenariTable_BYME019413;

public class PanelDispositiviScenari_BYME019413 extends PanelDispositiviScenari
	{
	@Override protected DbTable createDbTable()
		{
		return (new ScenariTable_BYME019413());
		}

	} // END CLASS
