/*
 * Limits this technical-alarm table to a single record through getMaxRecords.
 */
package crs.etpro.etbase.sistemi.table;

public class AllarmiTecniciTableAI_019415 extends AllarmiTecniciTableAI {
  private static final int MAX_RECORDS = 1;

  @Override
  public int getMaxRecords() {
    return (MAX_RECORDS);
  }
}
