/*
 * Partialisation parameters panel that inherits all behaviour and only overrides table creation,
 * so the inherited logic runs on a ParzializzazioneTable_3M.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable_3M;

/**
 * Makes use of a ParzializzazioneTable_3M
 * 
 */
public class PanelParametriParzializzazioni_3M extends PanelParametriParzializzazioni {

  /**
   * @see crs.etpro.etbase.centraleByMe.PanelParametriParzializzazioni#createDbTable()
   */
  @Override
  protected DbTable createDbTable() {
    
    return new ParzializzazioneTable_3M();
  }
}
