/*
 * Holds a zone's cooling program for one weekday as a byte array, stored in the data field as the
 * string produced by HexAsciiArrays. Each getter decodes the whole string, and each setter checks
 * the length and encodes it again. Changing a single byte therefore means decode, modify and
 * re-encode. The array length is the 72 returned by getFieldDataSize.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.CoolingProgram;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

public class CoolingProgramRecord extends CoolingProgram implements IRecordWeekday, IRecordCentrale {

  private static final String MSG_GET_DATA_OVER = "The index is larger than 'data' length";
  private static final String MSG_DATA_NOT_VALID = "The value of 'data' it isn't correct.";

  // 144 quarti d'ora diviso 8 bit
  private static final int FIELD_DATA_SIZE = 18;

  private boolean toInsert = false;


  public static int getFieldDataSize() {
    return 72;
  }


  public void setToInsert(boolean toInsert) {
    this.toInsert = toInsert;
  }

  public boolean getToInsert() {
    return toInsert;
  }

  public byte[] getDataArray() throws Exception {
    return HexAsciiArrays.asByteArray(getData(), getFieldDataSize());
  }

  /**
   * The String overload of setData is chosen inside setDataArray, so this byte[] overload does not
   * recurse.
   */
  public void setData(byte[] dataArray) throws Exception {
    setDataArray(dataArray);
  }

  /**
   * An array that is not exactly 72 long throws MSG_DATA_NOT_VALID, and a null array throws a
   * NullPointerException.
   */
  public void setDataArray(byte[] dataArray) throws Exception {
    if ((dataArray.length != getFieldDataSize()))
      throw (new Exception(MSG_DATA_NOT_VALID));
    setData(HexAsciiArrays.asString(dataArray, getFieldDataSize()));
  }

  public byte getDataArray(int idx) throws Exception {
    if ((idx < 0) || (idx >= getFieldDataSize()))
      throw (new Exception(MSG_GET_DATA_OVER));
    return getDataArray()[idx];
  }

  /**
   * An index outside 0..71 throws; otherwise the whole array is decoded, one byte is replaced and
   * all 72 are encoded again.
   */
  public void setDataArray(int idx, byte value) throws Exception {
    if ((idx < 0) || (idx >= getFieldDataSize()))
      throw (new Exception(MSG_GET_DATA_OVER));
    byte[] dataArray = getDataArray();
    dataArray[idx] = value;
    setDataArray(dataArray);
  }

  /**
   * Resets the program to 72 zero bytes through the length-checked setter.
   */
  public void setDefault() throws Exception {
    byte[] dataValue = new byte[getFieldDataSize()];
    int i;

    for (i = 0; i < getFieldDataSize(); i++) {
      dataValue[i] = 0;
    }
    setDataArray(dataValue);
  }

  // ridefinire solo per debug
  public String toString() {
    String result = "zoneIndex = " + getZoneIndex() + "  weekday = " + getWeekday() + "  data = "
        + getData();
    return (result);
  }

}
