/*
 * Holds one application row as an id plus a label for IGenericQuery use. Both fields start null
 * and change only through their setters.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ByMeApplicazioneQuery implements IGenericQuery {

	protected Integer idApplicazione;
	
	protected String labDescrizione;	
	
	
	public Integer getIdApplicazione() {
		return idApplicazione;
	}






	public void setIdApplicazione(Integer idApplicazione) {
		this.idApplicazione = idApplicazione;
	}





	public String getLabDescrizione() {
		return labDescrizione;
	}





	public void setLabDescrizione(String labDescrizione) {
		this.labDescrizione = labDescrizione;
	}





	/**
	 * Unset fields print as null and the label is not quoted, so id 3 with label Luci gives
	 * ByMeApplicazioneQuery{idApplicazione=3, labDescrizione=Luci}.
	 */
	@Override
	public String toString() {
		return "ByMeApplicazioneQuery{" +
		        "idApplicazione=" + idApplicazione +
		        ", labDescrizione=" + labDescrizione +
		        '}';
	}
 

}
