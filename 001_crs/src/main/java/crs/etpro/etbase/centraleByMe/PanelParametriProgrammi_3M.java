/*
 * Overrides the programs parameter panel's table hook to supply a LogicProgramTable_3M; everything
 * else is inherited.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.LogicProgramTable_3M;

public class PanelParametriProgrammi_3M extends PanelParametriProgrammi
{
  // METHODS
  @Override
  protected DbTable createDbTable()
  {
    return new LogicProgramTable_3M();
  }

}
