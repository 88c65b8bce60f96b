/*
 * Weekday codes run from 1 for DAY_LUNEDI to 7 for DAY_DOMENICA; implementers return one of them
 * through getWeekday.
 */
package crs.etpro.etbase.sistemi.record;

public interface IRecordWeekday {
  public  static final int DAY_LUNEDI        = 1;
  public  static final int DAY_MARTEDI       = 2;
  public  static final int DAY_MERCOLEDI     = 3;
  public  static final int DAY_GIOVEDI       = 4;
  public  static final int DAY_VENERDI       = 5;
  public  static final int DAY_SABATO        = 6;
  public  static final int DAY_DOMENICA      = 7;

  Integer getWeekday();
}
