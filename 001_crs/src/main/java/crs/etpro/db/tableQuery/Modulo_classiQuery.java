/*
 * Holds one record of idModulo_classi, nomeclasse and id, each read and written through a getter
 * and setter that store values unchanged, with null allowed for all three.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: Modulo_classiQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class Modulo_classiQuery implements IGenericQuery
{
	protected Integer idModulo_classi;
	/**
	 * nomeclasse is stored as given; nothing here checks it against a real class or loads one.
	 */
	private String nomeclasse;
	protected Integer id;

	public Integer getIdModulo_classi () {
	    return this.idModulo_classi;
	} // end getIdModulo_classi
	 
	public void setIdModulo_classi (Integer idModulo_classi) {
	    this.idModulo_classi = idModulo_classi;
	} // end setIdModulo_classi
	  

	public String getNomeclasse () {
	    return this.nomeclasse;
	} // end getNomeclasse
	 
	public void setNomeclasse (String nomeclasse) {
	    this.nomeclasse = nomeclasse;
	} // end setNomeclasse
	  

	public Integer getId () {
	    return this.id;
	} // end getId
	 
	public void setId (Integer id) {
	    this.id = id;
	} // end setId
	  

	
} // end class
