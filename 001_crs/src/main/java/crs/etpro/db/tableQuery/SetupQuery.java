/*
 * Holds one setup record as a mutable bean: a String userCode and a long list of nullable Integer
 * settings, each behind a plain getter and setter, on top of the device fields inherited from
 * DeviceInterface. The constructor clears several inherited fields after DeviceInterface's own
 * constructor has run. The record key is not a field of this class: setRecordKey and getRecordKey
 * pass through setIdCentraleByMe and getIdCentraleByMe to the inherited id, so all four read and
 * write one value. No accessor validates, converts or derives anything, and the setters can be
 * called in any order.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.device.DeviceInterface;

/* SetuoQuery.xml --> serve a gestire i dati di Setup
 */
public class SetupQuery extends DeviceInterface implements IGenericQuery
{

	/**
	 * The only String field, and private unlike the protected Integer fields below, so subclasses
	 * reach it only through getUserCode and setUserCode.
	 */
	private String userCode; // codice assegnato all'utente
	/**
	 * Stored apart from the record key: setting it does not change getRecordKey, which reads the
	 * inherited id, so the two can hold different values.
	 */
	protected Integer chiavePrimaria;
	/**
	 * Every Integer field here is boxed, so null means never set, and a caller that unboxes one to
	 * int before it is set gets a NullPointerException.
	 */
	protected Integer contrasto;
	protected Integer luminosita;
	protected Integer lingua;
	protected Integer applicazionePreferita;
	protected Integer antitamperCentrale;
	protected Integer groupAddressOffset;
	protected Integer physicalAddress;
	/**
	 * This field and Scene1 to Scene4 start with a capital letter, so their setters can assign
	 * without this because the parameter name differs in case.
	 */
	protected Integer MAXgroupID;
	protected Integer Scene1;
	protected Integer Scene2;
	protected Integer Scene3;
	protected Integer Scene4;
	protected Integer retroluminosita;
	protected Integer antitamperEsternoCentrale;
	protected Integer groupAddressVideocitofono;
	protected Integer screensaver;
	protected Integer interfacePhysicalAddress;
	protected Integer zonaMonitor;
	protected Integer displayColor;
	protected Integer powerControlGroupIndex;
	protected Integer diagnosticaRemota;
	/**
	 * From here down to the temperature fields, the setters accept any Integer, duplicates across
	 * fields included; nothing checks one value against another.
	 */
	protected Integer vimarStatoSaiAddress;
	protected Integer vimarDeviceStatusAddress;
	protected Integer vimarDemandAddress;
	protected Integer vimarInsDisinsAddress;
	protected Integer vimarAllarmePanicoAddress;
	protected Integer vimarAllarmeIntrusioneAdress;
	protected Integer vimarAllarmeTamperAddress;
	protected Integer vimarAllarmeDeviceFaultAddress;
	protected Integer vimarAllarmeTecnicoAddress;
	protected Integer vimarListaEventiCountAddress;
	protected Integer vimarListaEventiReportAddress;
	protected Integer vimarAttivazioneDisattivazioneAddress;
	protected Integer vimarCarichiEventCountAddress;
	protected Integer vimarCarichiEventReportAddress;
	protected Integer vimarVideocitofonoCommandAddress;
	protected Integer vimarSystemStatusLedAddress;
	protected Integer vimarSystemSoundAddress;
	protected Integer fmtVisTemperatura;
	protected Integer statoSondaTemperatura;
	/**
	 * The clock settings that follow are independent fields, so setting systemClockMaster or the
	 * summer-time values leaves timeAddress and dateAddress unchanged.
	 */
	protected Integer systemClockAddress;
	protected Integer timeAddress;
	protected Integer dateAddress;
	protected Integer systemClockTriggerAddress;
	protected Integer systemClockMaster;
	protected Integer systemClockSyncTime;
	protected Integer systemClockSummerTimeMode;
	protected Integer systemClockSummerTime;

	/**
	 * Construct a new SetupQuery object with all the inherited device fields
	 * cleared.
	 */

	public SetupQuery()
	{
		// Java runs DeviceInterface's constructor before this body, so these assignments override
		// whatever it set; the interface type is cleared through its setter, the rest by direct
		// access, which compiles only because those fields are visible to this subclass.
		super.setDeviceInterfaceType(null);
		super.id = null;
		super.idImpianto = null;
		super.idTopologic = null;
		super.idCatalogItem = null;
		super.version = null;
		super.deviceType = null;
	}

	/**
	 * Set the value of the record primary key
	 * 
	 * @param recordKey
	 *            the record primary key
	 * @exception ClassCastException
	 *                if the record primary key type does not match the
	 *                parameter type
	 */

	@Override
	public void setRecordKey(Integer recordKey) throws ClassCastException
	{
		// Delegates through setIdCentraleByMe to the inherited id, so setRecordKey(7) followed by
		// getIdCentraleByMe() returns 7. The body adds no cast of its own, and because
		// ClassCastException is unchecked, callers need not catch it.
		setIdCentraleByMe(recordKey);
	}

	/**
	 * Return the value of the record primary key.
	 * 
	 * @return the record primary key.
	 * @exception ClassCastException
	 *                if the record primary key type does not match the return
	 *                type
	 */

	@Override
	public Integer getRecordKey() throws ClassCastException
	{
		// Reads back the same inherited id that setRecordKey wrote, and returns null on a fresh
		// instance because the constructor cleared it.
		return getIdCentraleByMe();
	}

	public Integer getIdCentraleByMe()
	{
		// Calling super.getId rather than getId keeps the DeviceInterface version even if a
		// subclass of SetupQuery overrides getId.
		return super.getId();
	}

	public void setIdCentraleByMe(Integer id)
	{
		// As in the getter, super.setId bypasses any override further down, so the stored id is
		// the one the record-key methods read.
		super.setId(id);
	}

	public String getUserCode()
	{
		return userCode;
	}

	public void setUserCode(String userCode)
	{
		// Stores the reference as given, accepting null or an empty string unchanged.
		this.userCode = userCode;
	}

	public Integer getChiavePrimaria()
	{
		return chiavePrimaria;
	}

	public void setChiavePrimaria(Integer chiavePrimaria)
	{
		// Writes only this field; the record key and the inherited id keep their own values.
		this.chiavePrimaria = chiavePrimaria;
	}

	public Integer getContrasto()
	{
		return contrasto;
	}

	public void setContrasto(Integer contrasto)
	{
		this.contrasto = contrasto;
	}

	public Integer getLuminosita()
	{
		return luminosita;
	}

	public void setLuminosita(Integer luminosita)
	{
		this.luminosita = luminosita;
	}

	public Integer getLingua()
	{
		return lingua;
	}

	public void setLingua(Integer lingua)
	{
		this.lingua = lingua;
	}

	public Integer getApplicazionePreferita()
	{
		return applicazionePreferita;
	}

	public void setApplicazionePreferita(Integer applicazionePreferita)
	{
		this.applicazionePreferita = applicazionePreferita;
	}

	public Integer getAntitamperCentrale()
	{
		return antitamperCentrale;
	}

	public void setAntitamperCentrale(Integer antitamperCentrale)
	{
		this.antitamperCentrale = antitamperCentrale;
	}

	public Integer getGroupAddressOffset()
	{
		return groupAddressOffset;
	}

	public void setGroupAddressOffset(Integer groupAddressOffset)
	{
		this.groupAddressOffset = groupAddressOffset;
	}

	public Integer getPhysicalAddress()
	{
		return physicalAddress;
	}

	public void setPhysicalAddress(Integer physicalAddress)
	{
		this.physicalAddress = physicalAddress;
	}

	public Integer getMAXgroupID()
	{
		return MAXgroupID;
	}

	public void setMAXgroupID(Integer mAXgroupID)
	{
		// The assignment reaches the field without this because mAXgroupID and MAXgroupID are
		// different identifiers. Renaming the parameter to MAXgroupID would shadow the field and
		// turn this into a self-assignment that leaves the field unchanged.
		MAXgroupID = mAXgroupID;
	}

	public Integer getScene1()
	{
		return Scene1;
	}

	public void setScene1(Integer scene1)
	{
		// Same pattern as setMAXgroupID: scene1 differs from Scene1 only in case, which is enough
		// in Java to keep the field from being shadowed.
		Scene1 = scene1;
	}

	public Integer getScene2()
	{
		return Scene2;
	}

	public void setScene2(Integer scene2)
	{
		Scene2 = scene2;
	}

	public Integer getScene3()
	{
		return Scene3;
	}

	public void setScene3(Integer scene3)
	{
		Scene3 = scene3;
	}

	public Integer getScene4()
	{
		return Scene4;
	}

	public void setScene4(Integer scene4)
	{
		// The four scene setters are independent, with no link or order among Scene1 to Scene4, so
		// a caller may set any subset and leave the rest null.
		Scene4 = scene4;
	}

	public Integer getRetroluminosita()
	{
		return retroluminosita;
	}

	public void setRetroluminosita(Integer retroluminosita)
	{
		this.retroluminosita = retroluminosita;
	}

	public Integer getAntitamperEsternoCentrale()
	{
		return antitamperEsternoCentrale;
	}

	public void setAntitamperEsternoCentrale(Integer antitamperEsternoCentrale)
	{
		this.antitamperEsternoCentrale = antitamperEsternoCentrale;
	}

	public Integer getGroupAddressVideocitofono()
	{
		return groupAddressVideocitofono;
	}

	public void setGroupAddressVideocitofono(Integer groupAddressVideocitofono)
	{
		this.groupAddressVideocitofono = groupAddressVideocitofono;
	}

	public Integer getScreensaver()
	{
		return screensaver;
	}

	public void setScreensaver(Integer screensaver)
	{
		this.screensaver = screensaver;
	}

	public Integer getInterfacePhysicalAddress()
	{
		return interfacePhysicalAddress;
	}

	public void setInterfacePhysicalAddress(Integer interfacePhysicalAddress)
	{
		this.interfacePhysicalAddress = interfacePhysicalAddress;
	}

	public Integer getZonaMonitor()
	{
		return zonaMonitor;
	}

	public void setZonaMonitor(Integer zonaMonitor)
	{
		this.zonaMonitor = zonaMonitor;
	}

	public Integer getDisplayColor()
	{
		return displayColor;
	}

	public void setDisplayColor(Integer displayColor)
	{
		this.displayColor = displayColor;
	}

	public Integer getPowerControlGroupIndex()
	{
		return powerControlGroupIndex;
	}

	public void setPowerControlGroupIndex(Integer powerControlGroupIndex)
	{
		this.powerControlGroupIndex = powerControlGroupIndex;
	}

	public Integer getDiagnosticaRemota()
	{
		return diagnosticaRemota;
	}

	public void setDiagnosticaRemota(Integer diagnosticaRemota)
	{
		this.diagnosticaRemota = diagnosticaRemota;
	}

	public Integer getVimarStatoSaiAddress()
	{
		return vimarStatoSaiAddress;
	}

	public void setVimarStatoSaiAddress(Integer vimarStatoSaiAddress)
	{
		this.vimarStatoSaiAddress = vimarStatoSaiAddress;
	}

	public Integer getVimarDeviceStatusAddress()
	{
		return vimarDeviceStatusAddress;
	}

	public void setVimarDeviceStatusAddress(Integer vimarDeviceStatusAddress)
	{
		this.vimarDeviceStatusAddress = vimarDeviceStatusAddress;
	}

	public Integer getVimarDemandAddress()
	{
		return vimarDemandAddress;
	}

	public void setVimarDemandAddress(Integer vimarDemandAddress)
	{
		this.vimarDemandAddress = vimarDemandAddress;
	}

	public Integer getVimarInsDisinsAddress()
	{
		return vimarInsDisinsAddress;
	}

	public void setVimarInsDisinsAddress(Integer vimarInsDisinsAddress)
	{
		this.vimarInsDisinsAddress = vimarInsDisinsAddress;
	}

	public Integer getVimarAllarmePanicoAddress()
	{
		return vimarAllarmePanicoAddress;
	}

	public void setVimarAllarmePanicoAddress(Integer vimarAllarmePanicoAddress)
	{
		this.vimarAllarmePanicoAddress = vimarAllarmePanicoAddress;
	}

	public Integer getVimarAllarmeIntrusioneAdress()
	{
		return vimarAllarmeIntrusioneAdress;
	}

	public void setVimarAllarmeIntrusioneAdress(
			Integer vimarAllarmeIntrusioneAdress)
	{
		this.vimarAllarmeIntrusioneAdress = vimarAllarmeIntrusioneAdress;
	}

	public Integer getVimarAllarmeTamperAddress()
	{
		return vimarAllarmeTamperAddress;
	}

	public void setVimarAllarmeTamperAddress(Integer vimarAllarmeTamperAddress)
	{
		this.vimarAllarmeTamperAddress = vimarAllarmeTamperAddress;
	}

	public Integer getVimarAllarmeDeviceFaultAddress()
	{
		return vimarAllarmeDeviceFaultAddress;
	}

	public void setVimarAllarmeDeviceFaultAddress(
			Integer vimarAllarmeDeviceFaultAddress)
	{
		this.vimarAllarmeDeviceFaultAddress = vimarAllarmeDeviceFaultAddress;
	}

	public Integer getVimarAllarmeTecnicoAddress()
	{
		return vimarAllarmeTecnicoAddress;
	}

	public void setVimarAllarmeTecnicoAddress(Integer vimarAllarmeTecnicoAddress)
	{
		this.vimarAllarmeTecnicoAddress = vimarAllarmeTecnicoAddress;
	}

	public Integer getVimarListaEventiCountAddress()
	{
		return vimarListaEventiCountAddress;
	}

	public void setVimarListaEventiCountAddress(
			Integer vimarListaEventiCountAddress)
	{
		this.vimarListaEventiCountAddress = vimarListaEventiCountAddress;
	}

	public Integer getVimarListaEventiReportAddress()
	{
		return vimarListaEventiReportAddress;
	}

	public void setVimarListaEventiReportAddress(
			Integer vimarListaEventiReportAddress)
	{
		this.vimarListaEventiReportAddress = vimarListaEventiReportAddress;
	}

	public Integer getVimarAttivazioneDisattivazioneAddress()
	{
		return vimarAttivazioneDisattivazioneAddress;
	}

	public void setVimarAttivazioneDisattivazioneAddress(
			Integer vimarAttivazioneDisattivazioneAddress)
	{
		this.vimarAttivazioneDisattivazioneAddress = vimarAttivazioneDisattivazioneAddress;
	}

	public Integer getVimarCarichiEventCountAddress()
	{
		return vimarCarichiEventCountAddress;
	}

	public void setVimarCarichiEventCountAddress(
			Integer vimarCarichiEventCountAddress)
	{
		this.vimarCarichiEventCountAddress = vimarCarichiEventCountAddress;
	}

	public Integer getVimarCarichiEventReportAddress()
	{
		return vimarCarichiEventReportAddress;
	}

	public void setVimarCarichiEventReportAddress(
			Integer vimarCarichiEventReportAddress)
	{
		this.vimarCarichiEventReportAddress = vimarCarichiEventReportAddress;
	}

	public Integer getVimarVideocitofonoCommandAddress()
	{
		return vimarVideocitofonoCommandAddress;
	}

	public void setVimarVideocitofonoCommandAddress(
			Integer vimarVideocitofonoCommandAddress)
	{
		this.vimarVideocitofonoCommandAddress = vimarVideocitofonoCommandAddress;
	}

	public Integer getVimarSystemStatusLedAddress()
	{
		return vimarSystemStatusLedAddress;
	}

	public void setVimarSystemStatusLedAddress(
			Integer vimarSystemStatusLedAddress)
	{
		this.vimarSystemStatusLedAddress = vimarSystemStatusLedAddress;
	}

	public Integer getVimarSystemSoundAddress()
	{
		return vimarSystemSoundAddress;
	}

	public void setVimarSystemSoundAddress(Integer vimarSystemSoundAddress)
	{
		this.vimarSystemSoundAddress = vimarSystemSoundAddress;
	}

	public Integer getFmtVisTemperatura()
	{
		return fmtVisTemperatura;
	}

	public void setFmtVisTemperatura(Integer fmtVisTemperatura)
	{
		this.fmtVisTemperatura = fmtVisTemperatura;
	}

	public Integer getStatoSondaTemperatura()
	{
		return statoSondaTemperatura;
	}

	public void setStatoSondaTemperatura(Integer statoSondaTemperatura)
	{
		this.statoSondaTemperatura = statoSondaTemperatura;
	}

	public Integer getSystemClockAddress()
	{
		return systemClockAddress;
	}

	public void setSystemClockAddress(Integer systemClockAddress)
	{
		this.systemClockAddress = systemClockAddress;
	}

	public Integer getTimeAddress()
	{
		return timeAddress;
	}

	public void setTimeAddress(Integer timeAddress)
	{
		this.timeAddress = timeAddress;
	}

	public Integer getDateAddress()
	{
		return dateAddress;
	}

	public void setDateAddress(Integer dateAddress)
	{
		this.dateAddress = dateAddress;
	}

	public Integer getSystemClockTriggerAddress()
	{
		return systemClockTriggerAddress;
	}

	public void setSystemClockTriggerAddress(Integer systemClockTriggerAddress)
	{
		this.systemClockTriggerAddress = systemClockTriggerAddress;
	}

	public Integer getSystemClockMaster()
	{
		return systemClockMaster;
	}

	public void setSystemClockMaster(Integer systemClockMaster)
	{
		// Passing null clears a value stored earlier instead of being rejected, as with every
		// boxed setter in this class.
		this.systemClockMaster = systemClockMaster;
	}

	public Integer getSystemClockSyncTime()
	{
		return systemClockSyncTime;
	}

	public void setSystemClockSyncTime(Integer systemClockSyncTime)
	{
		this.systemClockSyncTime = systemClockSyncTime;
	}

	public Integer getSystemClockSummerTimeMode()
	{
		return systemClockSummerTimeMode;
	}

	public void setSystemClockSummerTimeMode(Integer systemClockSummerTimeMode)
	{
		this.systemClockSummerTimeMode = systemClockSummerTimeMode;
	}

	public Integer getSystemClockSummerTime()
	{
		return systemClockSummerTime;
	}

	/**
	 * Like every accessor here it neither validates nor notifies, so a change is seen only by
	 * later getter calls on this same instance.
	 */
	public void setSystemClockSummerTime(Integer systemClockSummerTime)
	{
		this.systemClockSummerTime = systemClockSummerTime;
	}
}
