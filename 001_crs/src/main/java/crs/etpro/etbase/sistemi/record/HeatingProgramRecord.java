/*
 * Weekly heating program row whose data column holds a fixed 72-byte block encoded as a string
 * through HexAsciiArrays. Byte access decodes the whole string, and any write re-encodes the whole
 * block.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.HeatingProgram;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

public class HeatingProgramRecord extends HeatingProgram
                                  implements IRecordWeekday, IRecordCentrale {
  private static final String MSG_GET_DATA_OVER = "The index is larger than 'data' length";
  private static final String MSG_DATA_NOT_VALID = "The value of 'data' it isn't correct.";

  /**
   * Multiplied by 4 in getFielsDataSize, so the block is 18 × 4 = 72 bytes.
   */
  private static final int FIELD_DATA_SIZE = 18;

  private boolean toInsert = false;

  public HeatingProgramRecord() {
    super();
  }

  public static int getFielsDataSize() {
    return FIELD_DATA_SIZE * 4;
  }

  public void setToInsert(final boolean toInsert) {
    this.toInsert = toInsert;
  }

  public boolean getToInsert() {
    return toInsert;
  }

  public byte[] getDataArray() throws Exception {
    return HexAsciiArrays.asByteArray(getData(), getFielsDataSize());
  }

  public void setData(byte[] dataArray) throws Exception {
    this.setDataArray(dataArray);
  }

  /**
   * Rejects any array whose length is not exactly 72 before encoding it into the stored string.
   */
  public void setDataArray(byte[] dataArray) throws Exception {
    if (dataArray.length != getFielsDataSize())
      throw new Exception(MSG_DATA_NOT_VALID);

    super.setData(HexAsciiArrays.asString(dataArray, getFielsDataSize()));
  }


  /**
   * Accepts indexes 0 through 71 and decodes the whole block on each call.
   */
  public byte getDataArray(int idx) throws Exception {
    if ((idx < 0) || (idx >= getFielsDataSize()))
      throw new Exception(MSG_GET_DATA_OVER);

    return getDataArray()[idx];
  }

  /**
   * Read-modify-write: it decodes all 72 bytes, changes one and stores the whole array again
   * through setDataArray.
   */
  public void setDataArray(int idx, byte value) throws Exception {
    if ((idx < 0) || (idx >= getFielsDataSize()))
      throw new Exception(MSG_GET_DATA_OVER);

    byte[] dataArray = getDataArray();
    dataArray[idx] = value;
    setDataArray(dataArray);
  }

  /**
   * Stores 72 zero bytes, which replaces any existing program data.
   */
  public void setDefault() throws Exception {
    byte[] dataValue = new byte[getFielsDataSize()];
    for (int i = 0; i < getFielsDataSize(); i++)
      dataValue[i] = 0;

    setDataArray(dataValue);
  }

  public String toString() {
    String result;
    result = "zoneIndex = " + getZoneIndex();
    result += "  weekday = " + getWeekday();
    result += "  data = " + getData();

    return result;
  }

}
