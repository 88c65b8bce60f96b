/*
 * Holds one record of five nullable Integer values and one String name, each exposed through a
 * getter that returns the field and a setter that stores the argument without checks. The object
 * keeps no other state and no method depends on another, so the accessors can be called in any
 * order.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: LogicProgramQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class LogicProgramQuery implements IGenericQuery
{
	protected Integer idLogicProgram;
	protected Integer idCentraleByMe;
	protected Integer programIndex;
	protected Integer timeType;
	/**
	 * Pauseflag keeps a leading capital while its accessors are getPauseflag and setPauseflag;
	 * code that refers to the field by name must use that spelling.
	 */
	protected Integer Pauseflag;
	/**
	 * programName is private, unlike the protected Integer fields, so subclasses reach it only
	 * through its accessors.
	 */
	private String programName;

	public Integer getIdLogicProgram () {
	    return this.idLogicProgram;
	} // end getIdLogicProgram
	 
	public void setIdLogicProgram (Integer idLogicProgram) {
	    this.idLogicProgram = idLogicProgram;
	} // end setIdLogicProgram
	  

	public Integer getIdCentraleByMe () {
	    return this.idCentraleByMe;
	} // end getIdCentraleByMe
	 
	public void setIdCentraleByMe (Integer idCentraleByMe) {
	    this.idCentraleByMe = idCentraleByMe;
	} // end setIdCentraleByMe
	  

	public Integer getProgramIndex () {
	    return this.programIndex;
	} // end getProgramIndex
	 
	public void setProgramIndex (Integer programIndex) {
	    this.programIndex = programIndex;
	} // end setProgramIndex
	  

	public Integer getTimeType () {
	    return this.timeType;
	} // end getTimeType
	 
	public void setTimeType (Integer timeType) {
	    this.timeType = timeType;
	} // end setTimeType
	  

	public Integer getPauseflag () {
	    return this.Pauseflag;
	} //Pauseflag

	public void setPauseflag (Integer Pauseflag) {
	    this.Pauseflag = Pauseflag;
	} //Pauseflag



	public String getProgramName () {
	    return this.programName;
	} // end getProgramName
	 
	public void setProgramName (String programName) {
	    this.programName = programName;
	} // end setProgramName
	  

	
} // end class
