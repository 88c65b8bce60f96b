/*
 * Holds one cooling program entry for a zone: its id, the idCentraleByMe and zoneIndex it belongs
 * to, a weekday number and a data string. All are passed through plain accessors.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class CoolingProgramQuery implements IGenericQuery {
	
	public Integer getIdCentraleByMe() {
		return idCentraleByMe;
	}
	



	public void setIdCentraleByMe(Integer idCentraleByMe) {
		this.idCentraleByMe = idCentraleByMe;
	}

	



	public Integer getZoneIndex() {
		return zoneIndex;
	}




	public void setZoneIndex(Integer zoneIndex) {
		this.zoneIndex = zoneIndex;
	}



	public Integer getIdCoolingProgram() {
		return idCoolingProgram;
	}


	public void setIdCoolingProgram(Integer idCoolingProgram) {
		this.idCoolingProgram = idCoolingProgram;
	}
	
	
	/**
	 * These fields are declared after the first accessors that use them. Java resolves fields
	 * anywhere in the class body, so the order has no effect.
	 */
	protected Integer idCoolingProgram;
	protected Integer idCentraleByMe;
	protected Integer zoneIndex;

	protected Integer weekday;
	private String data;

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
