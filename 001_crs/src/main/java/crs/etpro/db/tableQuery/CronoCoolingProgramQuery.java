/*
 * Holds one cooling program entry keyed by an idComunicatore and an indice, with a weekday number
 * and a data string. Every accessor stores or returns its value unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class CronoCoolingProgramQuery implements IGenericQuery {
	
	protected Integer idCronoCoolingProgram;
	protected Integer idComunicatore;
	protected Integer indice;
	protected Integer weekday;
	/**
	 * data is kept as an opaque String that this class neither parses nor validates, and weekday
	 * is not range-checked.
	 */
	private String data;
	
	public Integer getIdCronoCoolingProgram() {
		return idCronoCoolingProgram;
	}

	public void setIdCronoCoolingProgram(Integer idCronoCoolingProgram) {
		this.idCronoCoolingProgram = idCronoCoolingProgram;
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
