/*
 * Adds int-indexed data access to a weekday record. NTOT_ORE is 24, and the RITARDO and LIVELLO
 * constants each span 0 to 3.
 */
package crs.etpro.etbase.sistemi.record;

public interface IRecordWeekdayCrono extends IRecordWeekday
{
 public static final int NTOT_ORE = 24;
 public static final int RITARDO0 = 0;
 public static final int RITARDO1 = 1;
 public static final int RITARDO2 = 2;
 public static final int RITARDO3 = 3;
 public static final int LIVELLO0 = 0;
 public static final int LIVELLO1 = 1;
 public static final int LIVELLO2 = 2;
 public static final int LIVELLO3 = 3;

 int getDataArray(int idx);

 void setDataArray(int idx, int value);
}
