/*
 * Holds one climatic zone's values as a mutable bean: an identifier, the idCentraleByMe link, zone
 * and group indexes, the tipoFunzionamento pair, several set-point values including three heating
 * and three cooling T levels, differenzialeTermico, setPointRange, six flags fields and
 * overrideTime. Every value is a boxed Integer, so null stays distinct from 0. No getter or setter
 * converts, checks or defaults anything. Callers fill it through the setters and read it back
 * through the getters in any order. The object does no work of its own and implements
 * IGenericQuery so it can be passed where that type is expected.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class ClimaticZoneQuery implements IGenericQuery {
	
	/**
	 * Every field is protected, so subclasses and any class in crs.etpro.db.tableQuery can read
	 * and write them directly, bypassing the accessors.
	 */
	protected Integer idClimaticZone;
	protected Integer idCentraleByMe;
	protected Integer zoneIndex;
    protected Integer groupIndex;
    protected Integer thermostatPhAdd;
	protected Integer tipoFunzionamento;
	/**
	 * Kept beside tipoFunzionamento as a separate value. Nothing here copies one into the other,
	 * so a caller that wants the earlier value kept must set it itself before overwriting
	 * tipoFunzionamento.
	 */
	protected Integer tipoFunzionamentoPrecedente;
	protected Integer antigeloSetPoint;
	/**
	 * Unlike its neighbours, this field starts with a capital letter. Outside code sees only
	 * getReducedSetPoint and setReducedSetPoint, so renaming the field alone leaves callers
	 * unaffected.
	 */
	protected Integer ReducedSetPoint;
	protected Integer manualSetPoint;
	protected Integer overrideSetPoint;
	protected Integer T1SetPointHeating;
	protected Integer T2SetPointHeating;
	protected Integer T3SetPointHeating;
	protected Integer T1SetPointCooling;
	protected Integer T2SetPointCooling;
	protected Integer T3SetPointCooling;
	protected Integer differenzialeTermico;
	protected Integer setPointRange;
	/**
	 * The flags values are stored as whole Integers. Nothing here splits or combines them, so any
	 * bit or boolean meaning lives in the code that reads them.
	 */
	protected Integer flagsActive;
	protected Integer flagsCond;
	protected Integer flagsProtect;
	protected Integer flagsFahrenheit;
	protected Integer flagsNtubi;
	protected Integer flagsFancoil;
	protected Integer overrideTime;
	
	
	/**
	 * Same as the implicit default constructor, since no other constructor exists; all fields
	 * start as null, not 0.
	 */
	public ClimaticZoneQuery() {}
	

	public Integer getIdClimaticZone() {
		return idClimaticZone;
	}

	public void setIdClimaticZone(Integer idClimaticZone) {
		this.idClimaticZone = idClimaticZone;
	}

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
	
	public Integer getGroupIndex() {
		return groupIndex;
	}

	public void setGroupIndex(Integer groupIndex) {
		this.groupIndex = groupIndex;
	}
	
	public Integer getThermostatPhAdd() {
		return thermostatPhAdd;
	}

	public void setThermostatPhAdd(Integer thermostatPhAdd) {
		this.thermostatPhAdd = thermostatPhAdd;
	}

	public Integer getTipoFunzionamento() {
		return tipoFunzionamento;
	}

	public void setTipoFunzionamento(Integer tipoFunzionamento) {
		this.tipoFunzionamento = tipoFunzionamento;
	}

	public Integer getTipoFunzionamentoPrecedente() {
		return tipoFunzionamentoPrecedente;
	}

	public void setTipoFunzionamentoPrecedente(Integer tipoFunzionamentoPrecedente) {
		this.tipoFunzionamentoPrecedente = tipoFunzionamentoPrecedente;
	}

	public Integer getAntigeloSetPoint() {
		return antigeloSetPoint;
	}

	public void setAntigeloSetPoint(Integer antigeloSetPoint) {
		this.antigeloSetPoint = antigeloSetPoint;
	}

	public Integer getReducedSetPoint() {
		return ReducedSetPoint;
	}

	/**
	 * The parameter has the same name as the field, so the this. qualifier is what makes the
	 * assignment reach the field instead of the parameter.
	 */
	public void setReducedSetPoint(Integer ReducedSetPoint) {
		this.ReducedSetPoint = ReducedSetPoint;
	}

	public Integer getManualSetPoint() {
		return manualSetPoint;
	}

	public void setManualSetPoint(Integer manualSetPoint) {
		this.manualSetPoint = manualSetPoint;
	}

	public Integer getOverrideSetPoint() {
		return overrideSetPoint;
	}

	public void setOverrideSetPoint(Integer overrideSetPoint) {
		this.overrideSetPoint = overrideSetPoint;
	}

	public Integer getT1SetPointHeating() {
		return T1SetPointHeating;
	}

	public void setT1SetPointHeating(Integer T1SetPointHeating) {
		this.T1SetPointHeating = T1SetPointHeating;
	}

	public Integer getT2SetPointHeating() {
		return T2SetPointHeating;
	}

	public void setT2SetPointHeating(Integer T2SetPointHeating) {
		this.T2SetPointHeating = T2SetPointHeating;
	}

	public Integer getT3SetPointHeating() {
		return T3SetPointHeating;
	}

	public void setT3SetPointHeating(Integer T3SetPointHeating) {
		this.T3SetPointHeating = T3SetPointHeating;
	}

	public Integer getT1SetPointCooling() {
		return T1SetPointCooling;
	}

	public void setT1SetPointCooling(Integer T1SetPointCooling) {
		this.T1SetPointCooling = T1SetPointCooling;
	}

	public Integer getT2SetPointCooling() {
		return T2SetPointCooling;
	}

	public void setT2SetPointCooling(Integer T2SetPointCooling) {
		this.T2SetPointCooling = T2SetPointCooling;
	}

	public Integer getT3SetPointCooling() {
		return T3SetPointCooling;
	}

	public void setT3SetPointCooling(Integer T3SetPointCooling) {
		this.T3SetPointCooling = T3SetPointCooling;
	}

	public Integer getDifferenzialeTermico() {
		return differenzialeTermico;
	}

	public void setDifferenzialeTermico(Integer differenzialeTermico) {
		this.differenzialeTermico = differenzialeTermico;
	}

	public Integer getSetPointRange() {
		return setPointRange;
	}

	public void setSetPointRange(Integer setPointRange) {
		this.setPointRange = setPointRange;
	}

	public Integer getFlagsActive() {
		return flagsActive;
	}

	public void setFlagsActive(Integer flagsActive) {
		this.flagsActive = flagsActive;
	}

	public Integer getFlagsCond() {
		return flagsCond;
	}

	public void setFlagsCond(Integer flagsCond) {
		this.flagsCond = flagsCond;
	}

	public Integer getFlagsProtect() {
		return flagsProtect;
	}

	public void setFlagsProtect(Integer flagsProtect) {
		this.flagsProtect = flagsProtect;
	}

	public Integer getFlagsFahrenheit() {
		return flagsFahrenheit;
	}

	public void setFlagsFahrenheit(Integer flagsFahrenheit) {
		this.flagsFahrenheit = flagsFahrenheit;
	}

	public Integer getFlagsNtubi() {
		return flagsNtubi;
	}

	public void setFlagsNtubi(Integer flagsNtubi) {
		this.flagsNtubi = flagsNtubi;
	}

	public Integer getFlagsFancoil() {
		return flagsFancoil;
	}

	public void setFlagsFancoil(Integer flagsFancoil) {
		this.flagsFancoil = flagsFancoil;
	}

	public Integer getOverrideTime() {
		return overrideTime;
	}

	public void setOverrideTime(Integer overrideTime) {
		this.overrideTime = overrideTime;
	}

}
