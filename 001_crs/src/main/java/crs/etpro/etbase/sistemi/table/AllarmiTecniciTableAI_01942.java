/*
 * Limits this technical-alarm table to eight records through getMaxRecords.
 */
package crs.etpro.etbase.sistemi.table;

public class AllarmiTecniciTableAI_01942 extends AllarmiTecniciTableAI {
  private static final int MAX_RECORDS = 8;

  @Override
  public int getMaxRecords() {
    return (MAX_RECORDS);
  }
}
