/*
 * Extends the LogicProgram table row. The program name passes through a 15-character space pad on
 * both read and write, a new record gets a translated default name, and the reference key fields
 * are listed. The time type codes select how the program is scheduled.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.LogicProgram;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.LangInterface;

/**
 * Estende {@link LogicProgram}.
 */

public class LogicProgramRecord  extends LogicProgram implements IRecordReference, IRecordCentrale
{
  public static final int TIME_NONE = 0;
  public static final int TIME_WEEK_CLOCK = 1;
  public static final int TIME_PERIODICAL_CLOCK = 2;
  public static final int TIME_CYCLICAL_CLOCK = 3;
  public static final int TIME_TIMER = 4;
  /**
   * One past the last schedule code (TIME_TIMER is 4).
   */
  public static final int TIME_MAX_VALUE = 5;
  
 
  /** Override di {@link getProgramName}.
   */
  public String getProgramName()
  {
      // The pad is also applied on read, so a stored value that is shorter still comes back
      // through the same 15-character pad.
      return ARMBinary.pad(super.getProgramName(), 15, ' ');
  }

  /** Override di {@link setProgramName}.
   */
   public void setProgramName(String valProgramName)
  {
    super.setProgramName(ARMBinary.pad(valProgramName, 15, ' '));
  }

  
  /** Imposta un nuovo record
   */
  public void setDefault(LangInterface lang)
  {
      setIdCentraleByMe(0);
      setProgramIndex(0);
      setTimeType(TIME_NONE);        
      setPauseflag(0);
      // The default name comes from the translation key LabNewProgramName, so lang must not be
      // null.
      setProgramName(lang.getTranslation("LabNewProgramName"));
  }
  

  
  
  
    
    
    /** Override di {@link getReferenceFields}
    */
    public String[] getReferenceFields()
    {
        // A new array of these three column names is built on each call.
        String[] fields = {"idLogicProgram", "programIndex", "timeType"};
        return fields;
    }
    
    
    
  /** Override di toString() 
   */
  public String toString()
  {
    return "programIndex = " + getProgramIndex() +
                    "  timeType = " + getTimeType() +
                    "  Pauseflag = " + getPauseflag() +
                    "  programName = " + getProgramName();
  }
  
}
