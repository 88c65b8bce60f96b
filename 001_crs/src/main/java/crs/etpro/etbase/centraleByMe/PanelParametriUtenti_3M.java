/*
 * Adapts the users parameter panel: its table hook supplies a PasswordTable_3M, the videophone
 * check is switched off and the installation check on.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.PasswordTable_3M;

public class PanelParametriUtenti_3M extends PanelParametriUtenti
{
  @Override
  protected DbTable createDbTable()
  {
    return new PasswordTable_3M();
  }
  
  @Override
  public boolean canCheckVideophone()
  {
    return false;
  }

  @Override
  public boolean canCheckInstallation()
  {
    return true;
  }

}
