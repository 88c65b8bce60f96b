/*
 * Holds one record of four nullable Integer values and two Strings with accessors that keep no
 * derived state and impose no order of calls.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: SaiArmingUnitQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class SaiArmingUnitQuery implements IGenericQuery
{
	protected Integer idSaiArmingUnit;
	protected Integer idCentraleByMe;
	/**
	 * physicalAddress accepts any Integer, and no setter checks it for duplicates across records.
	 */
	protected Integer physicalAddress;
	protected Integer indiceUtente;
	/**
	 * linkedZones is a single String rather than a list, so how several zones are written into it
	 * is decided by the code that sets and reads it.
	 */
	private String linkedZones;
	/**
	 * pinParzial is stored and returned exactly as passed; leading zeros are kept because it is a
	 * String.
	 */
	private String pinParzial;

	public Integer getIdSaiArmingUnit () {
	    return this.idSaiArmingUnit;
	} // end getIdSaiArmingUnit
	 
	public void setIdSaiArmingUnit (Integer idSaiArmingUnit) {
	    this.idSaiArmingUnit = idSaiArmingUnit;
	} // end setIdSaiArmingUnit
	  

	public Integer getIdCentraleByMe () {
	    return this.idCentraleByMe;
	} // end getIdCentraleByMe
	 
	public void setIdCentraleByMe (Integer idCentraleByMe) {
	    this.idCentraleByMe = idCentraleByMe;
	} // end setIdCentraleByMe
	  

	public Integer getPhysicalAddress () {
	    return this.physicalAddress;
	} // end getPhysicalAddress
	 
	public void setPhysicalAddress (Integer physicalAddress) {
	    this.physicalAddress = physicalAddress;
	} // end setPhysicalAddress
	  

	public Integer getIndiceUtente () {
	    return this.indiceUtente;
	} // end getIndiceUtente
	 
	public void setIndiceUtente (Integer indiceUtente) {
	    this.indiceUtente = indiceUtente;
	} // end setIndiceUtente
	  

	public String getLinkedZones () {
	    return this.linkedZones;
	} // end getLinkedZones
	 
	public void setLinkedZones (String linkedZones) {
	    this.linkedZones = linkedZones;
	} // end setLinkedZones
	  

	public String getPinParzial () {
	    return this.pinParzial;
	} // end getPinParzial
	 
	public void setPinParzial (String pinParzial) {
	    this.pinParzial = pinParzial;
	} // end setPinParzial
	  

	
} // end class
