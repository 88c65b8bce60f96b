/*
 * Holds one record of six nullable Integer values and three Strings, each read and written through
 * a getter and a setter that store the argument unchanged. Text fields are private and numeric
 * fields protected, so subclasses can assign the numbers directly. No method relates comando,
 * modalita and tempoAttivazione to one another.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: ReleQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class ReleQuery implements IGenericQuery
{
	protected Integer idRele;
	protected Integer idComunicatore;
	protected Integer indice;
	private String descRele;
	/**
	 * etichettaVoce and etichettaSmsUtente are two labels separate from descRele; setting one
	 * leaves the others untouched, and none is trimmed or length-checked.
	 */
	private String etichettaVoce;
	private String etichettaSmsUtente;
	protected Integer comando;
	protected Integer modalita;
	/**
	 * tempoAttivazione has no unit or bound in this class; zero, negative or null are all stored
	 * as given.
	 */
	protected Integer tempoAttivazione;

	public Integer getIdRele () {
	    return this.idRele;
	} // end getIdRele
	 
	public void setIdRele (Integer idRele) {
	    this.idRele = idRele;
	} // end setIdRele
	  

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
	  

	public String getDescRele () {
	    return this.descRele;
	} // end getDescRele
	 
	public void setDescRele (String descRele) {
	    this.descRele = descRele;
	} // end setDescRele
	  

	public String getEtichettaVoce () {
	    return this.etichettaVoce;
	} // end getEtichettaVoce
	 
	public void setEtichettaVoce (String etichettaVoce) {
	    this.etichettaVoce = etichettaVoce;
	} // end setEtichettaVoce
	  

	public String getEtichettaSmsUtente () {
	    return this.etichettaSmsUtente;
	} // end getEtichettaSmsUtente
	 
	public void setEtichettaSmsUtente (String etichettaSmsUtente) {
	    this.etichettaSmsUtente = etichettaSmsUtente;
	} // end setEtichettaSmsUtente
	  

	public Integer getComando () {
	    return this.comando;
	} // end getComando
	 
	public void setComando (Integer comando) {
	    this.comando = comando;
	} // end setComando
	  

	public Integer getModalita () {
	    return this.modalita;
	} // end getModalita
	 
	public void setModalita (Integer modalita) {
	    this.modalita = modalita;
	} // end setModalita
	  

	public Integer getTempoAttivazione () {
	    return this.tempoAttivazione;
	} // end getTempoAttivazione
	 
	public void setTempoAttivazione (Integer tempoAttivazione) {
	    this.tempoAttivazione = tempoAttivazione;
	} // end setTempoAttivazione
	  

	
} // end class
