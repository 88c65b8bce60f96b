/*
 * Holds one room row as an id and a label for IGenericQuery use. The fields change only through
 * the setters.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ByMeStanzaQuery implements IGenericQuery {

	protected Integer idStanza;
	
	protected String labDescrizione;	
	
	
	public Integer getIdStanza() {
		return idStanza;
	}






	public void setIdStanza(Integer idStanza) {
		this.idStanza = idStanza;
	}





	public String getLabDescrizione() {
		return labDescrizione;
	}





	public void setLabDescrizione(String labDescrizione) {
		this.labDescrizione = labDescrizione;
	}





	/**
	 * Unset fields print as null, so a fresh instance gives ByMeStanzaQuery{idStanza=null,
	 * labDescrizione=null}.
	 */
	@Override
	public String toString() {
		return "ByMeStanzaQuery{" +
		        "idStanza=" + idStanza +
		        ", labDescrizione=" + labDescrizione +
		        '}';
	}
 

}
