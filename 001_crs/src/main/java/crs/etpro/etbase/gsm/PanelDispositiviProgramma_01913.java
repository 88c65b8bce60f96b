/*
 * Specialises the programme panel so that each createDbTable call returns a new
 * CronoProgramTable_01913.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.table.CronoProgramTable_01913;
import crs.etpro.etbase.sistemi.table.DbTable;

public class PanelDispositiviProgramma_01913 extends PanelDispositiviProgramma
	{
	@Override protected DbTable createDbTable()
		{
		return (new CronoProgramTable_01913());
		}

	} // END CLASS
