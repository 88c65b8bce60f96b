/*
 * Holds one record of three nullable Integer values and two Strings, each behind a getter and a
 * setter that store the reference with no checks or conversion.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: NumeriTelefonoQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class NumeriTelefonoQuery implements IGenericQuery
{
	protected Integer idNumeroTelefono;
	protected Integer idComunicatore;
	/**
	 * indice accepts any Integer; uniqueness within one idComunicatore is not enforced here.
	 */
	protected Integer indice;
	private String descNumeroTelefono;
	/**
	 * numNumeroTelefono is a String, so leading zeros and symbols such as a plus sign are kept as
	 * typed; the setter does not strip or check characters.
	 */
	private String numNumeroTelefono;

	public Integer getIdNumeroTelefono () {
	    return this.idNumeroTelefono;
	} // end getIdNumeroTelefono
	 
	public void setIdNumeroTelefono (Integer idNumeroTelefono) {
	    this.idNumeroTelefono = idNumeroTelefono;
	} // end setIdNumeroTelefono
	  

	public Integer getIdComunicatore () {
	    return this.idComunicatore;
	} // end getIdComunicatore
	 
	public void setIdComunicatore (Integer idComunicatore) {
	    this.idComunicatore = idComunicatore;
	} // end setIdComunicatore
	  

	public Integer getIndice () {
	    return this.indice;
	} // end getIndice
	 
	public void setIndice (Integer indice) {
	    this.indice = indice;
	} // end setIndice
	  

	public String getDescNumeroTelefono () {
	    return this.descNumeroTelefono;
	} // end getDescNumeroTelefono
	 
	public void setDescNumeroTelefono (String descNumeroTelefono) {
	    this.descNumeroTelefono = descNumeroTelefono;
	} // end setDescNumeroTelefono
	  

	public String getNumNumeroTelefono () {
	    return this.numNumeroTelefono;
	} // end getNumNumeroTelefono
	 
	public void setNumNumeroTelefono (String numNumeroTelefono) {
	    this.numNumeroTelefono = numNumeroTelefono;
	} // end setNumNumeroTelefono
	  

	
} // end class
