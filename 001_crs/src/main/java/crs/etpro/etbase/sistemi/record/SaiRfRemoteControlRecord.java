/*
 * Wraps a SaiRfRemoteControl row and treats its pinParzial string as a fixed 16-byte array through
 * HexAsciiArrays. Reads decode the stored string into bytes. Single-byte writes decode the string,
 * change one element and re-encode the whole array through the superclass setter. The central id
 * is kept in this class's own int field.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SaiRfRemoteControl;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

public class SaiRfRemoteControlRecord
    extends SaiRfRemoteControl
    implements IRecordCentrale
{
  public static final String MSG_GET_PIN_PARZIAL_OVER = "The index is larger than 'pinParzial' length";

  public static final String MSG_PIN_PARZIAL_NOT_VALID = "The value of 'pinParzial' it isn't correct.";

  public static final String MSG_KEY_CODE_NOT_VALID = "The value of 'keyCode' it isn't correct.";

  private static final int FIELD_PIN_PARZIAL_SIZE = 2;

  private static final int FIELD_KEY_CODE_SIZE = 2;

  public static final int FIRST_BYTE_PIN_PARZIAL = 0;

  /**
   * Equals 16 - 1 = 15, the last valid pinParzial index; FIELD_PIN_PARZIAL_SIZE is a compile-time
   * constant, so the static call works during class initialisation.
   */
  public static final int DEACTIVATION_BYTE_PIN_PARZIAL = getFieldPinParzialSize() - 1;

  /**
   * Holds a primitive int, so it reads 0 until setIdCentraleByMe is called.
   */
  private int m_idCentraleByMe;


  public static int getFieldPinParzialSize()
  {
    // 2 * 8 = 16, the byte length used for every pinParzial conversion and index check in this
    // class.
    return FIELD_PIN_PARZIAL_SIZE * 8;
  }

  public void setDefault()
  {
    setIdSaiRfRemoteControl(Integer.valueOf(0));
    setIdCentraleByMe(Integer.valueOf(0));

    setIndiceUtente(Integer.valueOf(1));
    setKeyCode("");
    setPinParzial("");
  }

  public byte[] getArrayBytePinParzial()
    throws Exception
  {
    // Always decodes to 16 bytes, whatever the stored string holds.
    return HexAsciiArrays.asByteArray(super.getPinParzial(), getFieldPinParzialSize());
  }

  public void setArrayBytePinParzial(byte[] pinParzialArray)
    throws Exception
  {
    // Requires exactly 16 bytes; an array of 15 or 17 bytes is rejected before anything is encoded
    // or stored.
    if (pinParzialArray.length != getFieldPinParzialSize()) {
      throw new Exception("The value of 'pinParzial' it isn't correct.");
    }

    super.setPinParzial(HexAsciiArrays.asString(pinParzialArray, getFieldPinParzialSize()));
  }

  public void setPinParzial(byte[] pinParzialArray)
    throws Exception
  {
    setArrayBytePinParzial(pinParzialArray);
  }

  public byte getBytePinParzial(int idx)
    throws Exception
  {
    // Valid indexes are 0 to 15; idx 16 or -1 throws before any decoding.
    if ((idx < 0) || (idx >= getFieldPinParzialSize())) {
      throw new Exception("The index is larger than 'pinParzial' length");
    }

    return getArrayBytePinParzial()[idx];
  }

  public void setBytePinParzial(int idx, byte value)
    throws Exception
  {
    if ((idx < 0) || (idx >= getFieldPinParzialSize())) {
      throw new Exception("The index is larger than 'pinParzial' length");
    }

    // Read-modify-write: the whole array is decoded, one element is replaced, and the whole array
    // is re-encoded and stored.
    byte[] pinParzialArray = getArrayBytePinParzial();
    pinParzialArray[idx] = value;

    setArrayBytePinParzial(pinParzialArray);
  }  
  
  public String toString()
  {
    return "idSaiRFRemoteControl = " + getIdSaiRfRemoteControl() +
              "  indiceUtente = " + getIndiceUtente() +
              "  keyCode = " + getKeyCode() +
              "  pinParzial = " + getPinParzial();
  }

  public Integer getIdCentraleByMe()
  {
    return Integer.valueOf(this.m_idCentraleByMe);
  }

  public void setIdCentraleByMe(Integer id)
  {
    // Unboxes the argument, so a null id throws NullPointerException.
    this.m_idCentraleByMe = id.intValue();
  }
}
