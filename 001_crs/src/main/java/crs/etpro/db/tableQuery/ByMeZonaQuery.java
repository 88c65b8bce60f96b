/*
 * Holds one zone row as an id and a label for IGenericQuery use. Both fields start null.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ByMeZonaQuery implements IGenericQuery {

	protected Integer idZona;
	
	protected String labDescrizione;	
	
	
	public Integer getIdZona() {
		return idZona;
	}






	public void setIdZona(Integer idZona) {
		this.idZona = idZona;
	}






	public String getLabDescrizione() {
		return labDescrizione;
	}






	public void setLabDescrizione(String labDescrizione) {
		this.labDescrizione = labDescrizione;
	}






	/**
	 * The format matches the other ByMe label holders, so id 5 with label Nord gives
	 * ByMeZonaQuery{idZona=5, labDescrizione=Nord}.
	 */
	@Override
	public String toString() {
		return "ByMeZonaQuery{" +
		        "idZona=" + idZona +
		        ", labDescrizione=" + labDescrizione +
		        '}';
	}
 

}
