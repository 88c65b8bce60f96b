/*
 * Specialises the scenarios panel so that each createDbTable call returns a new
 * ScenariTable_BYME019412.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ScenariTable_BYME019412;

public class PanelDispositiviScenari_BYME019412 extends PanelDispositiviScenari
	{
	@Override protected DbTable createDbTable()
		{
		return (new ScenariTable_BYME019412());
		}

	} // END CLASS
