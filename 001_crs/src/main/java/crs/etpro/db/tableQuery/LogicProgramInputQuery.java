/*
 * Holds one record of ten nullable Integer values, all starting as null, behind getter and setter
 * pairs that read or store a field with no checks, conversion or derived state. Two inputs are
 * described by parallel fields with the suffixes 1 and 2, followed by a single inputCondition.
 * Nothing here ties the fields together, so any consistency between them, such as both inputs
 * being filled, is left to the code that fills and reads the object. The class implements
 * IGenericQuery and adds no methods beyond its accessors.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: LogicProgramInputQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class LogicProgramInputQuery implements IGenericQuery
{
	/**
	 * Fields are protected, so subclasses and classes in this package can read or write them
	 * directly without the setters. Boxed Integer lets null stand for a value never set, and
	 * unboxing one that is still null throws NullPointerException.
	 */
	protected Integer idLogicProgramInput;
	protected Integer idCentraleByMe;
	protected Integer programIndex;
	/**
	 * Index and address fields come in pairs for input 1 and input 2; each is independent and no
	 * setter keeps a pair in step.
	 */
	protected Integer input1GroupIndex;
	protected Integer input2GroupIndex;
	protected Integer input1GroupAddress;
	protected Integer input2GroupAddress;
	protected Integer input1Type;
	protected Integer input2Type;
	/**
	 * inputCondition is a single value for the record rather than one per input.
	 */
	protected Integer inputCondition;

	public Integer getIdLogicProgramInput () {
	    return this.idLogicProgramInput;
	} // end getIdLogicProgramInput
	 
	/**
	 * Setters accept any Integer, including null and negative values; any range must be enforced
	 * by callers.
	 */
	public void setIdLogicProgramInput (Integer idLogicProgramInput) {
	    this.idLogicProgramInput = idLogicProgramInput;
	} // end setIdLogicProgramInput
	  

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
	  

	public Integer getInput1GroupIndex () {
	    return this.input1GroupIndex;
	} // end getInput1GroupIndex
	 
	public void setInput1GroupIndex (Integer input1GroupIndex) {
	    this.input1GroupIndex = input1GroupIndex;
	} // end setInput1GroupIndex
	  

	public Integer getInput2GroupIndex () {
	    return this.input2GroupIndex;
	} // end getInput2GroupIndex
	 
	public void setInput2GroupIndex (Integer input2GroupIndex) {
	    this.input2GroupIndex = input2GroupIndex;
	} // end setInput2GroupIndex
	  

	public Integer getInput1GroupAddress () {
	    return this.input1GroupAddress;
	} // end getInput1GroupAddress
	 
	public void setInput1GroupAddress (Integer input1GroupAddress) {
	    this.input1GroupAddress = input1GroupAddress;
	} // end setInput1GroupAddress
	  

	public Integer getInput2GroupAddress () {
	    return this.input2GroupAddress;
	} // end getInput2GroupAddress
	 
	public void setInput2GroupAddress (Integer input2GroupAddress) {
	    this.input2GroupAddress = input2GroupAddress;
	} // end setInput2GroupAddress
	  

	public Integer getInput1Type () {
	    return this.input1Type;
	} // end getInput1Type
	 
	public void setInput1Type (Integer input1Type) {
	    this.input1Type = input1Type;
	} // end setInput1Type
	  

	public Integer getInput2Type () {
	    return this.input2Type;
	} // end getInput2Type
	 
	public void setInput2Type (Integer input2Type) {
	    this.input2Type = input2Type;
	} // end setInput2Type
	  

	public Integer getInputCondition () {
	    return this.inputCondition;
	} // end getInputCondition
	 
	public void setInputCondition (Integer inputCondition) {
	    this.inputCondition = inputCondition;
	} // end setInputCondition
	  

	
} // end class
