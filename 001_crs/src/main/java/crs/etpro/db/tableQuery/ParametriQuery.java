/*
 * Holds two settings, an Integer tempoRefresh and a String nomeSeriale, with getters and setters;
 * the record has no id field of its own.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

/////////////////////////////////////////////////////////////////////////////////////
//
//    FILE: ParametriQuery.java
//
///////////////////////////////////////////////////////////////////////////////////

public class ParametriQuery implements IGenericQuery
{
	/**
	 * tempoRefresh is stored without a unit or lower bound; zero or negative values are accepted
	 * as given.
	 */
	protected Integer tempoRefresh;
	private String nomeSeriale;

	public Integer getTempoRefresh () {
	    return this.tempoRefresh;
	} // end getTempoRefresh
	 
	public void setTempoRefresh (Integer tempoRefresh) {
	    this.tempoRefresh = tempoRefresh;
	} // end setTempoRefresh
	  

	public String getNomeSeriale () {
	    return this.nomeSeriale;
	} // end getNomeSeriale
	 
	public void setNomeSeriale (String nomeSeriale) {
	    this.nomeSeriale = nomeSeriale;
	} // end setNomeSeriale
	  

	
} // end class
