/*
 * Specialises the groups panel so that each createDbTable call returns a new
 * GruppiTable_BYME019412.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GruppiTable_BYME019412;

public class PanelDispositiviGruppi_BYME019412 extends PanelDispositiviGruppi
	{
	@Override protected DbTable createDbTable()
		{
		return (new GruppiTable_BYME019412());
		}

	} // END CLASS
