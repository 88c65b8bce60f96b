/*
 * Holds one record of thirteen nullable Integer values for a pair of outputs, each field paired
 * with a getter that returns it and a setter that stores the argument unchanged. Output 1 and
 * output 2 each have a group index, group address, type and a flagsOut…Tapparelle value, and the
 * record adds minuteLength and hourLength as two separate fields. No method combines, validates or
 * derives anything, so every field starts as null and stays as the caller last set it. The class
 * implements IGenericQuery.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: LogicProgramOutputQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class LogicProgramOutputQuery implements IGenericQuery
{
	/**
	 * idCentraleByMe and programIndex appear with the same names and types in the logic program
	 * input, time and program records, so those records can be matched on the same pair of values.
	 */
	protected Integer idLogicProgramOutput;
	protected Integer idCentraleByMe;
	protected Integer programIndex;
	/**
	 * The suffixes 1 and 2 mark two parallel outputs; each field is set on its own and no setter
	 * copies or checks its counterpart.
	 */
	protected Integer output1GroupIndex;
	protected Integer output2GroupIndex;
	protected Integer output1GroupAddress;
	protected Integer output2GroupAddress;
	/**
	 * Type values are plain Integers with no fixed set of allowed codes in this class.
	 */
	protected Integer output1Type;
	protected Integer output2Type;
	/**
	 * These accessors treat each flags value as a whole Integer and never test or set individual
	 * bits.
	 */
	protected Integer flagsOut1Tapparelle;
	protected Integer flagsOut2Tapparelle;
	/**
	 * minuteLength and hourLength are separate fields; nothing here adds them, carries minutes
	 * over into hours or limits minuteLength to below 60, so for example 90 minutes is stored as
	 * 90.
	 */
	protected Integer minuteLength;
	protected Integer hourLength;

	public Integer getIdLogicProgramOutput () {
	    return this.idLogicProgramOutput;
	} // end getIdLogicProgramOutput
	 
	public void setIdLogicProgramOutput (Integer idLogicProgramOutput) {
	    this.idLogicProgramOutput = idLogicProgramOutput;
	} // end setIdLogicProgramOutput
	  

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
	  

	public Integer getOutput1GroupIndex () {
	    return this.output1GroupIndex;
	} // end getOutput1GroupIndex
	 
	public void setOutput1GroupIndex (Integer output1GroupIndex) {
	    this.output1GroupIndex = output1GroupIndex;
	} // end setOutput1GroupIndex
	  

	public Integer getOutput2GroupIndex () {
	    return this.output2GroupIndex;
	} // end getOutput2GroupIndex
	 
	public void setOutput2GroupIndex (Integer output2GroupIndex) {
	    this.output2GroupIndex = output2GroupIndex;
	} // end setOutput2GroupIndex
	  

	public Integer getOutput1GroupAddress () {
	    return this.output1GroupAddress;
	} // end getOutput1GroupAddress
	 
	public void setOutput1GroupAddress (Integer output1GroupAddress) {
	    this.output1GroupAddress = output1GroupAddress;
	} // end setOutput1GroupAddress
	  

	public Integer getOutput2GroupAddress () {
	    return this.output2GroupAddress;
	} // end getOutput2GroupAddress
	 
	public void setOutput2GroupAddress (Integer output2GroupAddress) {
	    this.output2GroupAddress = output2GroupAddress;
	} // end setOutput2GroupAddress
	  

	public Integer getOutput1Type () {
	    return this.output1Type;
	} // end getOutput1Type
	 
	public void setOutput1Type (Integer output1Type) {
	    this.output1Type = output1Type;
	} // end setOutput1Type
	  

	public Integer getOutput2Type () {
	    return this.output2Type;
	} // end getOutput2Type
	 
	public void setOutput2Type (Integer output2Type) {
	    this.output2Type = output2Type;
	} // end setOutput2Type
	  

	public Integer getFlagsOut1Tapparelle () {
	    return this.flagsOut1Tapparelle;
	} // end getFlagsOut1Tapparelle
	 
	public void setFlagsOut1Tapparelle (Integer flagsOut1Tapparelle) {
	    this.flagsOut1Tapparelle = flagsOut1Tapparelle;
	} // end setFlagsOut1Tapparelle
	  

	public Integer getFlagsOut2Tapparelle () {
	    return this.flagsOut2Tapparelle;
	} // end getFlagsOut2Tapparelle
	 
	public void setFlagsOut2Tapparelle (Integer flagsOut2Tapparelle) {
	    this.flagsOut2Tapparelle = flagsOut2Tapparelle;
	} // end setFlagsOut2Tapparelle
	  

	public Integer getMinuteLength () {
	    return this.minuteLength;
	} // end getMinuteLength
	 
	public void setMinuteLength (Integer minuteLength) {
	    // Stores the argument as given, including null, zero or a negative value.
	    this.minuteLength = minuteLength;
	} // end setMinuteLength
	  

	public Integer getHourLength () {
	    return this.hourLength;
	} // end getHourLength
	 
	public void setHourLength (Integer hourLength) {
	    this.hourLength = hourLength;
	} // end setHourLength
	  

	
} // end class
