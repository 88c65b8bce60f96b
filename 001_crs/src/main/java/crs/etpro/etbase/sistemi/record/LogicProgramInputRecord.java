/*
 * Extends the LogicProgramInput table row with numeric codes for the kind of each of its two
 * inputs and for how the two are combined, plus static checks that classify an input code. Codes 0
 * to 4 are group actions, 5 is a scene, 6 to 10 are SAI actions and 11 marks an unused input, and
 * the classifiers depend on this ordering. Both the constructor and setDefault start the combining
 * rule at OR.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.LogicProgramInput;

public class LogicProgramInputRecord extends LogicProgramInput implements IRecordCentrale
{
  /**
   * Group codes must stay contiguous from IN_GROUP_ON to IN_GROUP_TOGGLE, because isGroup tests
   * them as a range.
   */
  public static final int IN_GROUP_ON = 0;
  public static final int IN_GROUP_OFF = 1;
  public static final int IN_GROUP_ON_OFF = 2;
  public static final int IN_GROUP_OFF_ON = 3;
  public static final int IN_GROUP_TOGGLE = 4;
  public static final int IN_SCENE = 5;
  public static final int IN_SAI_ALARM = 6;
  public static final int IN_SAI_ON = 7;
  public static final int IN_SAI_OFF = 8;
  public static final int IN_SAI_ON_OFF = 9;
  public static final int IN_SAI_OFF_ON = 10;
  public static final int IN_NOT_ACTIVE = 11;

  /**
   * Values for inputCondition, which says how the two inputs are joined.
   */
  public static final int BOOL_NONE = 0;
  public static final int BOOL_AND = 1;
  public static final int BOOL_OR = 2;

  

  //*****************************************************
   
  static public boolean isGroupOrScene(int inputType){
      
    return (isGroup(inputType)||isScene(inputType));  
  
  }
  
  //*****************************************************
  
  static public boolean isGroup(int inputType){
      
    // Range test: for example 4 (toggle) counts as a group, while 5 (scene) and 6 (SAI alarm) do
    // not.
    return (inputType>=IN_GROUP_ON && inputType<=IN_GROUP_TOGGLE);  
  
  }

  //*****************************************************
   
  static public boolean isScene(int inputType){
      
    return (inputType==IN_SCENE);  
  
  }
  
  //*****************************************************
   
  static public boolean isNotActive(int inputType){
      
    return (inputType==IN_NOT_ACTIVE);  
  
  }  
  
  //*****************************************************
      
  /**Costruttore
   */
  public LogicProgramInputRecord()
  {
    super();
    // The combining rule is already OR before setDefault is ever called.
    setInputCondition(BOOL_OR);
  }

  //*****************************************************
 
  /** **{@link IRecordCentrale}** Imposta valori di default per un nuovo record.
   */
  public void setDefault()
  {
    setIdCentraleByMe(0);
    setProgramIndex(0);
    setInput1GroupIndex(0);
    setInput2GroupIndex(0);
    setInput1GroupAddress(0);
    setInput2GroupAddress(0);
    // Both inputs begin inactive, and their group index and address are zeroed alongside.
    setInput1Type(IN_NOT_ACTIVE);
    setInput2Type(IN_NOT_ACTIVE);
    setInputCondition(BOOL_OR);
  }


  //*****************************************************

  /* Override di toString() 
   */
  public String toString ()
  {
    return "programIndex = " + getProgramIndex() +
                    "  input1GroupIndex = " + getInput1GroupIndex() +
                    "  input2GroupIndex = " + getInput2GroupIndex() +
                    "  input1GroupAddress = " + getInput1GroupAddress() +
                    "  input2GroupAddress = " + getInput2GroupAddress() +
                    "  input1Type = " + getInput1Type() +
                    "  input2Type = " + getInput2Type() +
                    "  inputCondition = " + getInputCondition();
  }
}
