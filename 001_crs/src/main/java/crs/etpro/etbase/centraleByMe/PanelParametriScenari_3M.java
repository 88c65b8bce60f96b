/*
 * Overrides the scenes parameter panel's table hook to supply a SceneDescriptionTable_3M;
 * everything else is inherited.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable_3M;

public class PanelParametriScenari_3M extends PanelParametriScenari
{
  // METHODS
  @Override
  protected DbTable createDbTable()
  {
    return new SceneDescriptionTable_3M();
  }

}
