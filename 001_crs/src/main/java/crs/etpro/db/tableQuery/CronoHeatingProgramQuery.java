/*
 * Mirrors CronoCoolingProgramQuery field for field under heating names: an id, the idComunicatore
 * owner, indice, weekday and a data string, each stored and returned unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class CronoHeatingProgramQuery implements IGenericQuery {
	
	protected Integer idCronoHeatingProgram;
	/**
	 * A plain Integer, not a ComunicatoreQuery reference, so linking the two relies on the caller
	 * matching it to getIdComunicatore.
	 */
	protected Integer idComunicatore;
	protected Integer indice;
	protected Integer weekday;
	private String data;
	
	public Integer getIdCronoHeatingProgram() {
		return idCronoHeatingProgram;
	}

	public void setIdCronoHeatingProgram(Integer idCronoHeatingProgram) {
		this.idCronoHeatingProgram = idCronoHeatingProgram;
	}

	public Integer getIdComunicatore() {
		return idComunicatore;
	}

	public void setIdComunicatore(Integer idComunicatore) {
		this.idComunicatore = idComunicatore;
	}

	public Integer getIndice() {
		return indice;
	}

	public void setIndice(Integer indice) {
		this.indice = indice;
	}

	public Integer getWeekday() {
		return weekday;
	}

	public void setWeekday(Integer weekday) {
		this.weekday = weekday;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
	
}
