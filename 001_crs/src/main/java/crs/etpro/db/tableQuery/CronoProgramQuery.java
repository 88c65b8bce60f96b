/*
 * Holds one program entry for an idComunicatore and an indice, with seven set-point values:
 * T0SetPoint, T1 to T3 for heating and T1 to T3 for cooling. All are boxed Integers that pass
 * through the accessors unchanged, and no order is enforced between the T levels.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class CronoProgramQuery implements IGenericQuery {
	
	protected Integer idCronoProgram;
	protected Integer idComunicatore;
	protected Integer indice;
	/**
	 * Unlike the other six set points, T0SetPoint has no separate heating and cooling variants.
	 */
	protected Integer T0SetPoint;
	protected Integer T1SetPointHeating;
	protected Integer T2SetPointHeating;
	protected Integer T3SetPointHeating;
	protected Integer T1SetPointCooling;
	protected Integer T2SetPointCooling;
	protected Integer T3SetPointCooling;
	
	public Integer getIdCronoProgram() {
		return idCronoProgram;
	}
	
	public void setIdCronoProgram(Integer idCronoProgram) {
		this.idCronoProgram = idCronoProgram;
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

	public Integer getT0SetPoint() {
		return T0SetPoint;
	}

	/**
	 * The parameter starts lower case while the field starts upper case, so the bare name on the
	 * left reaches the field without this. If the parameter were given the field's exact name,
	 * this line would silently assign the parameter to itself.
	 */
	public void setT0SetPoint(Integer t0SetPoint) {
		T0SetPoint = t0SetPoint;
	}

	public Integer getT1SetPointHeating() {
		return T1SetPointHeating;
	}

	public void setT1SetPointHeating(Integer t1SetPointHeating) {
		T1SetPointHeating = t1SetPointHeating;
	}

	public Integer getT2SetPointHeating() {
		return T2SetPointHeating;
	}

	public void setT2SetPointHeating(Integer t2SetPointHeating) {
		T2SetPointHeating = t2SetPointHeating;
	}

	public Integer getT3SetPointHeating() {
		return T3SetPointHeating;
	}

	public void setT3SetPointHeating(Integer t3SetPointHeating) {
		T3SetPointHeating = t3SetPointHeating;
	}

	public Integer getT1SetPointCooling() {
		return T1SetPointCooling;
	}

	public void setT1SetPointCooling(Integer t1SetPointCooling) {
		T1SetPointCooling = t1SetPointCooling;
	}

	public Integer getT2SetPointCooling() {
		return T2SetPointCooling;
	}

	public void setT2SetPointCooling(Integer t2SetPointCooling) {
		T2SetPointCooling = t2SetPointCooling;
	}

	public Integer getT3SetPointCooling() {
		return T3SetPointCooling;
	}

	public void setT3SetPointCooling(Integer t3SetPointCooling) {
		T3SetPointCooling = t3SetPointCooling;
	}
}
