/*
 * Extends the LogicProgramTime row, whose data field holds a program's event bits as an encoded
 * string, and gives array-style access to it. Each access decodes the whole string through
 * HexAsciiArrays into a 144-element byte array, changes that array, and encodes it back. Every
 * element is one event bit. getDataAsByte and setDataAsByte pack or unpack eight consecutive
 * elements as one byte, which gives 18 bytes in all. The toInsert flag is kept beside the table
 * fields.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.LogicProgramTime;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

public class LogicProgramTimeRecord extends LogicProgramTime implements IRecordWeekday, IRecordCentrale
{
  private static final String MSG_GET_DATA_OVER = "The index is larger than 'data' length";
  private static final String MSG_DATA_NOT_VALID = "The value of 'data' it isn't correct.";

  /**
   * This value is counted in bytes; getProgramEventSize multiplies it by 8, so the array length
   * and the element index checks use 144.
   */
  private static final int PROGRAM_EVENT_SIZE = 18;   //144 bit diviso 8 bit è 18
  
  /**
   * Not a table field; it starts false.
   */
  private boolean toInsert=false;
  //**************************************************************
  
  public void setToInsert(boolean value) {
        toInsert = value;
  }

  //**************************************************************
  /*torna true se l'evento è inserito (in centrale) per la prima volta
   */
  public boolean getToInsert() {
        return toInsert;
  }
    
     
  //**************************************************************
  
  /** Numero di bit degli eventi del programma.
   */
  static public int getProgramEventSize()
  {
     return PROGRAM_EVENT_SIZE*8;
  }
  
  //**************************************************************
  
   public byte[] getDataArray() throws Exception {         
      
      return HexAsciiArrays.asByteArray(getData(), getProgramEventSize());
  }
  
  //**************************************************************
  
   public void setData(byte[] dataArray) throws Exception {         
    
      // Delegates, so the length check in setDataArray applies here too.
      setDataArray(dataArray );
  }


  //**************************************************************
  
  public void setDataArray(byte[] dataArray) throws Exception {
         
    // Any length other than 144 throws; setDefault builds exactly 144 elements.
    if(dataArray.length != getProgramEventSize()) {
        throw new Exception(MSG_DATA_NOT_VALID);
    }    
    
    setData(HexAsciiArrays.asString(dataArray, getProgramEventSize()));
  }

  //**************************************************************
  
  public byte getDataArray( int idx) throws Exception {
      
    byte result = 0;
         
    if((idx<0) || (idx>=getProgramEventSize())) {
        throw new Exception(MSG_GET_DATA_OVER);
    }
      
      // Decodes the whole field just to read one element.
      byte[] dataArray = getDataArray();
      result= dataArray[idx];     
      
      return result;
  }

//**************************************************************
  
  public void setDataArray(int idx, byte value) throws Exception  {
         
     if((idx<0) || (idx>=getProgramEventSize())) {
        throw new Exception(MSG_GET_DATA_OVER);
    }
    
    byte[] dataArray = getDataArray();
    dataArray[idx]= value;
    // Re-encodes the full array. An index that fails the check above leaves the field unchanged.
    setDataArray(dataArray);
  }

//**************************************************************

  /** Compatta in un byte gli 8 bit del gruppo idx-esimo.
   */
  public byte getDataAsByte(int idx) throws Exception
  {

    byte result = 0;
         
    // The bound is the byte count 18, not 144, because idx selects a group of eight elements: idx
    // 17 covers elements 136 to 143.
    if((idx<0) || (idx>=PROGRAM_EVENT_SIZE)) {
        throw new Exception(MSG_GET_DATA_OVER);
    }
    
    byte[] dataArray = getDataArray();
    // Only the low bit of each element counts, and the first element becomes bit 0: elements
    // 1,0,0,0,0,0,0,1 give 0x81, which as a Java byte is -127.
    result= (byte) (((dataArray[idx*8]   & 0x01) +
                     ((dataArray[idx*8+1] & 0x01) << 1) +
                     ((dataArray[idx*8+2] & 0x01) << 2) +
                     ((dataArray[idx*8+3] & 0x01) << 3) +
                     ((dataArray[idx*8+4] & 0x01) << 4) +
                     ((dataArray[idx*8+5] & 0x01) << 5) +
                     ((dataArray[idx*8+6] & 0x01) << 6) +
                     ((dataArray[idx*8+7] & 0x01) << 7)) & 0xFF);

    return result;
  }

  //**************************************************************

  /** Espande il byte negli 8 bit del gruppo idx-esimo.
   */
  public void setDataAsByte(int idx, byte value) throws Exception
  {

    if((idx<0) || (idx>=PROGRAM_EVENT_SIZE)) {
        throw new Exception(MSG_GET_DATA_OVER);
    }

    byte[] dataArray = getDataArray();
    // Stores each bit as 0 or 1, lowest bit first: the value 0x05 sets elements idx*8 and idx*8+2
    // to 1 and the other six to 0. For a negative byte the sign-extending shift still leaves the
    // right bit after masking.
    dataArray[idx*8]   = (byte)((value & 0x01));
    dataArray[idx*8+1] = (byte)((value >> 1) & 0x01);
    dataArray[idx*8+2] = (byte)((value >> 2) & 0x01);
    dataArray[idx*8+3] = (byte)((value >> 3) & 0x01);
    dataArray[idx*8+4] = (byte)((value >> 4) & 0x01);
    dataArray[idx*8+5] = (byte)((value >> 5) & 0x01);
    dataArray[idx*8+6] = (byte)((value >> 6) & 0x01);
    dataArray[idx*8+7] = (byte)((value >> 7) & 0x01);
    setDataArray(dataArray);
  }

  //**************************************************************

  static public boolean checkHour(int hh) {
    boolean result = false;

      // Hour of the day, 0 to 23, narrower than the 0 to 99 range of the output length check.
      if( hh >= 0 && hh <= 23) {
        result = true;
      }
      else {
        result = false;
      }

    return result;
  }

  //**************************************************************

  static public boolean checkMinute(int mm) {
    boolean result = false;

      if( mm >= 0 && mm <= 59) {
        result = true;
      }
      else {
        result = false;
      }

    return result;
  }

  //**************************************************************
  
  /** **{@link IRecordCentrale}** Imposta valori di default per un nuovo record.
   */
  public void setDefault() throws Exception {
      // A new Java array is already zero-filled, so the loop only makes that explicit before 144
      // zero elements are stored.
      byte[] dataValue = new byte[getProgramEventSize()];
      
      for(int i=0; i<getProgramEventSize(); i++) {
          dataValue[i] = 0;
      }
      setDataArray(dataValue);  
  }
    

  //**************************************************************

  /* Override di toString() 
   */
  public String toString() {
    // The event data is left out of the text form.
    return "programIndex = " + getProgramIndex() +
                    "  weekday = " + getWeekday();
  }




   
  
}
