/*
 * Holds one record of three nullable Integer values and two Strings with getters and setters that
 * neither validate nor convert.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: ParzializzazioneQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class ParzializzazioneQuery implements IGenericQuery
{
	/**
	 * idKeyParzializzazione and idParzializzazione are two independent Integers; setting one never
	 * changes the other.
	 */
	protected Integer idKeyParzializzazione;
	protected Integer idCentraleByMe;
	protected Integer idParzializzazione;
	/**
	 * zoneMask is kept as a String, so its length and characters are whatever the caller supplies;
	 * no method reads individual positions or bits from it.
	 */
	private String zoneMask;
	private String parzName;

	public Integer getIdKeyParzializzazione () {
	    return this.idKeyParzializzazione;
	} // end getIdKeyParzializzazione
	 
	public void setIdKeyParzializzazione (Integer idKeyParzializzazione) {
	    this.idKeyParzializzazione = idKeyParzializzazione;
	} // end setIdKeyParzializzazione
	  

	public Integer getIdCentraleByMe () {
	    return this.idCentraleByMe;
	} // end getIdCentraleByMe
	 
	public void setIdCentraleByMe (Integer idCentraleByMe) {
	    this.idCentraleByMe = idCentraleByMe;
	} // end setIdCentraleByMe
	  

	public Integer getIdParzializzazione () {
	    return this.idParzializzazione;
	} // end getIdParzializzazione
	 
	public void setIdParzializzazione (Integer idParzializzazione) {
	    this.idParzializzazione = idParzializzazione;
	} // end setIdParzializzazione
	  

	public String getZoneMask () {
	    return this.zoneMask;
	} // end getZoneMask
	 
	public void setZoneMask (String zoneMask) {
	    this.zoneMask = zoneMask;
	} // end setZoneMask
	  

	public String getParzName () {
	    return this.parzName;
	} // end getParzName
	 
	public void setParzName (String parzName) {
	    this.parzName = parzName;
	} // end setParzName
	  

	
} // end class
