/*
 * Extends the LogicProgramOutput table row with numeric codes for the action of each of its two
 * outputs, static classifiers for those codes, and range checks for an hours and minutes length.
 * Codes 0 to 3 are group actions, 4 is a scene, 5 to 8 are SAI actions and 9 is an unused output.
 * There is no toggle code here, so SCENE, SAI and NOT_ACTIVE have different numbers than the
 * matching input codes. setDefault leaves both outputs inactive with a zero length.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.LogicProgramOutput;

public class LogicProgramOutputRecord extends LogicProgramOutput implements IRecordCentrale

{
  /**
   * isGroup relies on OUT_GROUP_ON through OUT_GROUP_OFF_ON being contiguous.
   */
  public static final int OUT_GROUP_ON = 0;
  public static final int OUT_GROUP_OFF = 1;
  public static final int OUT_GROUP_ON_OFF = 2;
  public static final int OUT_GROUP_OFF_ON = 3;
  public static final int OUT_SCENE = 4;
  public static final int OUT_SAI_ON = 5;
  public static final int OUT_SAI_OFF = 6;
  public static final int OUT_SAI_ON_OFF = 7;
  public static final int OUT_SAI_OFF_ON = 8;
  public static final int OUT_NOT_ACTIVE = 9;

    //*****************************************************
   
  static public boolean isGroupOrScene(int outputType){
      
    return (isGroup(outputType)||isScene(outputType));  
  
  }
  
  //*****************************************************
  
  static public boolean isGroup(int outputType){
      
    // For example 3 (OFF_ON) is a group, while 4 (scene) is not.
    return (outputType>=OUT_GROUP_ON && outputType<=OUT_GROUP_OFF_ON);  
  
  }

  //*****************************************************
   
  static public boolean isScene(int outputType){
      
    return (outputType==OUT_SCENE);  
  
  }

  //*****************************************************

  public boolean checkHourLength(int hh) {
    boolean result = false;

      // Accepts 0 to 99, which is wider than a clock hour: 30 passes here, while
      // LogicProgramTimeRecord.checkHour rejects it.
      if( hh >= 0 && hh <= 99) {
        result = true;
      }
      else {
        result = false;
      }

    return result;
  }

  //*****************************************************
  
  public boolean checkMinuteLength(int mm) {
    boolean result = false;

      // The range is 0 to 59 inclusive, so 60 returns false.
      if( mm >= 0 && mm <= 59) {
        result = true;
      }
      else {
        result = false;
      }

    return result;
  }

  //*****************************************************

  /** **{@link IRecordCentrale}** Imposta valori di default per un nuovo record.
   */
  public void setDefault()
      throws Exception
  {
    setIdCentraleByMe(0);
    setProgramIndex(0);
    setOutput1GroupIndex(0);
    setOutput2GroupIndex(0);
    // Unused outputs get address 0xFFFF, whereas unused inputs get 0.
    setOutput1GroupAddress(0xFFFF);
    setOutput2GroupAddress(0xFFFF);
    setOutput1Type(OUT_NOT_ACTIVE);
    setOutput2Type(OUT_NOT_ACTIVE);
    setMinuteLength(0);
    setHourLength(0);
    // Clears the per-output flag fields of both outputs.
    setFlagsOut1Tapparelle(0);
    setFlagsOut2Tapparelle(0);
  }


  //*****************************************************

  /* Override di toString() 
   */
  public String toString ()
  {
    return "programIndex = " + getProgramIndex() +
                    "  output1GroupIndex = " + getOutput1GroupIndex() +
                    "  output2GroupIndex = " + getOutput2GroupIndex() +
                    "  output1GroupAddress = " + getOutput1GroupAddress() +
                    "  output2GroupAddress = " + getOutput2GroupAddress() +
                    "  output1Type = " + getOutput1Type() +
                    "  output2Type = " + getOutput2Type() +
                    "  minuteLength = " + getMinuteLength() +
                    "  hourLength = " + getHourLength() +
                    "  flagsOut1Tapparelle = " + getFlagsOut1Tapparelle() +
                    "  flagsOut1Tapparelle = " + getFlagsOut2Tapparelle();
  }
}
