/*
 * Holds one type row as an id and a label for IGenericQuery use. Both fields start null.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ByMeTipoQuery implements IGenericQuery {

	protected Integer idTipo;
	
	
	protected String labDescrizione;	
	
	
	
	public Integer getIdTipo() {
		return idTipo;
	}


	public void setIdTipo(Integer idTipo) {
		this.idTipo = idTipo;
	}


	public String getLabDescrizione() {
		return labDescrizione;
	}


	public void setLabDescrizione(String labDescrizione) {
		this.labDescrizione = labDescrizione;
	}


	/**
	 * The label is printed unquoted, so id 2 with label Dimmer gives ByMeTipoQuery{idTipo=2,
	 * labDescrizione=Dimmer}.
	 */
	@Override
	public String toString() {
		return "ByMeTipoQuery{" +
		        "idTipo=" + idTipo +
		        ", labDescrizione=" + labDescrizione +
		        '}';
	}
 

}
