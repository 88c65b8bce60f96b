/*
 * Keeps a communicator's weekday cooling program as a string with one decimal digit per position,
 * read and written by index. setDefault builds 48 characters that alternate the level default and
 * the delay default, "101010…" with the values 1 and 0. Subclasses can change those two defaults
 * by overriding them.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.CronoCoolingProgram;

public class CronoCoolingProgramRecord extends CronoCoolingProgram implements IRecordWeekdayCrono {

  private boolean toInsert = false;

  public void setToInsert(boolean toInsert) {
    this.toInsert = toInsert;
  }

  public boolean getToInsert() {
    return toInsert;
  }

  private void setDataArray(char[] dataValue) {
    if (dataValue != null)
      setData(String.valueOf(dataValue));
    else
      setData(null);
  }

  /**
   * Returns the digit's value by subtracting '0', and -1 when data is null or the index is out of
   * range.
   */
  public int getDataArray(int idx) {
    if ((getData() == null) || (idx < 0) || (idx >= getData().length()))
      return (-1);
    return (getData().charAt(idx) - '0');
  }

  public void setDataArray(int idx, int value) {
    char[] chars = (getData() != null) ? getData().toCharArray() : new char[48];
    if ((idx >= 0) && (idx < chars.length)) {
      chars[idx] = getChar(value);
      setDataArray(chars);
    }
  }

  /**
   * Keeps only the first character of the decimal form: 7 gives '7', 12 gives '1' and -3 gives
   * '-'.
   */
  private char getChar(int value) {
    int intval = value;
    String strval = String.valueOf(intval);
    return (strval.charAt(0));
  }

  public void setDefault() throws Exception {
    char[] dataValue = new char[48];
    int i;

    for (i = 0; i < 48; i += 2) {
      dataValue[i] = getChar(getLivelloDefault());
      dataValue[i + 1] = getChar(getRitardoDefault());
    }
    setDataArray(dataValue);
  }

  // ridefinire in classe ereditata
  protected int getLivelloDefault() {
    return 1;
  }

  // ridefinire in classe ereditata
  protected int getRitardoDefault() {
    return 0;
  }

  // ridefinire solo per debug
  public String toString() {
    String record =
        "idComunicatore = " + getIdComunicatore() + "  weekday = " + getWeekday() + "  data = "
            + getData();
    return (record);
  }


}
