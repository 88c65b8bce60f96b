/*
 * Holds one event record of six nullable Integer values and a Long eventTime, each with a getter
 * and setter that store and return the value unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: SaiEventQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class SaiEventQuery implements IGenericQuery
{
	protected Integer idSaiEvent;
	protected Integer idCentraleByMe;
	/**
	 * eventTime is a Long, so it can hold values beyond the Integer range; no unit or epoch is
	 * fixed in this class and nothing converts it to a date.
	 */
	protected Long eventTime;
	protected Integer physicalAddress;
	protected Integer eventType;
	/**
	 * zonaAllarme and statoEvento accept any Integer, including null, and are not checked against
	 * eventType.
	 */
	protected Integer zonaAllarme;
	protected Integer statoEvento;

	public Integer getIdSaiEvent () {
	    return this.idSaiEvent;
	} 
	public void setIdSaiEvent (Integer idSaiEvent) {
	    this.idSaiEvent = idSaiEvent;
	} 

	public Integer getIdCentraleByMe () {
	    return this.idCentraleByMe;
	} 
	public void setIdCentraleByMe (Integer idCentraleByMe) {
	    this.idCentraleByMe = idCentraleByMe;
	} 

	public Long getEventTime () {
	    return this.eventTime;
	} 
	public void setEventTime (Long eventTime) {
	    this.eventTime = eventTime;
	} 

	public Integer getPhysicalAddress () {
	    return this.physicalAddress;
	} 
	public void setPhysicalAddress (Integer physicalAddress) {
	    this.physicalAddress = physicalAddress;
	} 

	public Integer getEventType () {
	    return this.eventType;
	} 
	public void setEventType (Integer eventType) {
	    this.eventType = eventType;
	} 

	public Integer getZonaAllarme () {
	    return this.zonaAllarme;
	} 
	public void setZonaAllarme (Integer zonaAllarme) {
	    this.zonaAllarme = zonaAllarme;
	} 

	public Integer getStatoEvento () {
	    return this.statoEvento;
	} 
	public void setStatoEvento (Integer statoEvento) {
	    this.statoEvento = statoEvento;
	} 
}
