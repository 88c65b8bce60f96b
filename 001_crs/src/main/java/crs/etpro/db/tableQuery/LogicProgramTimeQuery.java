/*
 * Holds one record of four nullable Integer values and a String named data, read and written
 * through getters and setters that do no checking or conversion. The data string is stored as
 * given, so its format is fixed only by whoever writes and parses it.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: LogicProgramTimeQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class LogicProgramTimeQuery implements IGenericQuery
{
	protected Integer idLogicProgramTime;
	protected Integer idCentraleByMe;
	protected Integer programIndex;
	/**
	 * weekday accepts any Integer; no range or numbering base is enforced here.
	 */
	protected Integer weekday;
	private String data;

	public Integer getIdLogicProgramTime () {
	    return this.idLogicProgramTime;
	} // end getIdLogicProgramTime
	 
	public void setIdLogicProgramTime (Integer idLogicProgramTime) {
	    this.idLogicProgramTime = idLogicProgramTime;
	} // end setIdLogicProgramTime
	  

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
	  

	public Integer getWeekday () {
	    return this.weekday;
	} // end getWeekday
	 
	public void setWeekday (Integer weekday) {
	    this.weekday = weekday;
	} // end setWeekday
	  

	public String getData () {
	    return this.data;
	} // end getData
	 
	public void setData (String data) {
	    this.data = data;
	} // end setData
	  

	
} // end class
