/*
 * Holds one record of five nullable Integer values and two Strings, nomeUtente and password,
 * through getters and setters that store and return values unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: PasswordQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class PasswordQuery implements IGenericQuery
{
	protected Integer idPassword;
	protected Integer idCentraleByMe;
	protected Integer indice;
	/**
	 * userMask and abilitazioni are whole Integer values; no accessor tests or sets individual
	 * bits.
	 */
	protected Integer userMask;
	protected Integer abilitazioni;
	private String nomeUtente;
	/**
	 * password is stored by setPassword and returned by getPassword exactly as passed, with no
	 * transformation in this class.
	 */
	private String password;

	public Integer getIdPassword () {
	    return this.idPassword;
	} // end getIdPassword
	 
	public void setIdPassword (Integer idPassword) {
	    this.idPassword = idPassword;
	} // end setIdPassword
	  

	public Integer getIdCentraleByMe () {
	    return this.idCentraleByMe;
	} // end getIdCentraleByMe
	 
	public void setIdCentraleByMe (Integer idCentraleByMe) {
	    this.idCentraleByMe = idCentraleByMe;
	} // end setIdCentraleByMe
	  

	public Integer getIndice () {
	    return this.indice;
	} // end getIndice
	 
	public void setIndice (Integer indice) {
	    this.indice = indice;
	} // end setIndice
	  

	public Integer getUserMask () {
	    return this.userMask;
	} // end getUserMask
	 
	public void setUserMask (Integer userMask) {
	    this.userMask = userMask;
	} // end setUserMask
	  

	public Integer getAbilitazioni () {
	    return this.abilitazioni;
	} // end getAbilitazioni
	 
	public void setAbilitazioni (Integer abilitazioni) {
	    this.abilitazioni = abilitazioni;
	} // end setAbilitazioni
	  

	public String getNomeUtente () {
	    return this.nomeUtente;
	} // end getNomeUtente
	 
	public void setNomeUtente (String nomeUtente) {
	    this.nomeUtente = nomeUtente;
	} // end setNomeUtente
	  

	public String getPassword () {
	    return this.password;
	} // end getPassword
	 
	public void setPassword (String password) {
	    this.password = password;
	} // end setPassword
	  

	
} // end class
