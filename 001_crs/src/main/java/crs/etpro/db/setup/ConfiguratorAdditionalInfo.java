/*
 * Holds the configuration values of one setup record as nullable Integer and String fields. Each
 * field has a plain getter and setter that read or write it directly, with no checks or
 * conversion. Callers fill an instance through the setters and read it back through the getters.
 * No method depends on another, so the calls may come in any order. Every field starts null, which
 * lets a reader tell a value that was never set apart from a stored 0. The class keeps no state
 * beyond its fields and shares none between instances.
 */
package crs.etpro.db.setup;

import crs.etpro.db.IGenericRecord;

/**
 * Implements IGenericRecord and Cloneable but does not override equals, hashCode or clone, so two
 * instances are equal only when they are the same object. A copy made through Object.clone copies
 * each field reference, and since every field is an Integer or a String, both immutable, neither
 * the copy nor its source can change the other's values.
 */
public class ConfiguratorAdditionalInfo
        implements IGenericRecord, Cloneable {

    /**
     * Identifier of this record; the three id fields below are separate values and are never
     * derived from it.
     */
    private Integer id;
    /**
     * Stored exactly as given, so an empty string and null stay distinct, as they do for userCode
     * and deviceDescription.
     */
    private String deviceInterfaceType;

    /**
     * idImpianto, idTopologic and idCatalogItem are independent nullable keys; nothing here keeps
     * them consistent with one another or with id.
     */
    private Integer idImpianto;
    private Integer idTopologic;
    private Integer idCatalogItem;
    /**
     * deviceType and version are numbers while deviceInterfaceType is a String; the class does not
     * tie them together, so changing one leaves the others as they were.
     */
    private Integer deviceType;
    private Integer version;
    /**
     * Read and written through getDescription and setDescription, whose names drop the device
     * prefix, so a search for deviceDescription accessors will not find them.
     */
    private String deviceDescription;
    
    /**
     * Kept as a String rather than an Integer, so leading zeros or non-digit characters pass
     * through unchanged.
     */
    private String userCode;
    private Integer chiavePrimaria;
    private Integer contrasto;
    private Integer luminosita;
    private Integer lingua;
    private Integer applicazionePreferita;
    private Integer antitamperCentrale;
    /**
     * MAXgroupID and Scene1 to Scene4 start with capitals and their accessors keep that spelling,
     * so getMAXgroupID and getScene1 are the exact method names callers must use.
     */
    private Integer MAXgroupID;
    private Integer Scene1;
    private Integer Scene2;
    private Integer Scene3;
    private Integer Scene4;
    private Integer retroluminosita ;
    private Integer antitamperEsternoCentrale;
    private Integer groupAddressVideocitofono;
    private Integer screensaver ;

    /**
     * interfacePhysicalAddress, zonaMonitor and displayColor, like every Integer here, take any
     * value through their setters, zero and negatives included, since no range is checked.
     */
    private Integer interfacePhysicalAddress;
    private Integer zonaMonitor;
    private Integer displayColor;

    /**
     * Reads powerControlGroupIndex, which is declared below this accessor; Java resolves fields
     * anywhere in the class body, so the order has no effect.
     */
    public Integer getPowerControlGroupIndex() {
        return powerControlGroupIndex;
    }

    public void setPowerControlGroupIndex(Integer powerControlGroupIndex) {
        this.powerControlGroupIndex = powerControlGroupIndex;
    }

    
    private Integer powerControlGroupIndex;

    

    public Integer getMAXgroupID() {
        return MAXgroupID;
    }

    /**
     * Stores the argument as is; the parameter has the same name as the field, so the this prefix
     * is what makes the assignment reach the field.
     */
    public void setMAXgroupID(Integer MAXgroupID) {
        this.MAXgroupID = MAXgroupID;
    }

    public Integer getScene1() {
        return Scene1;
    }

    public void setScene1(Integer Scene1) {
        this.Scene1 = Scene1;
    }

    public Integer getScene2() {
        return Scene2;
    }

    public void setScene2(Integer Scene2) {
        this.Scene2 = Scene2;
    }

    public Integer getScene3() {
        return Scene3;
    }

    public void setScene3(Integer Scene3) {
        this.Scene3 = Scene3;
    }

    public Integer getScene4() {
        return Scene4;
    }

    public void setScene4(Integer Scene4) {
        this.Scene4 = Scene4;
    }

    public Integer getAntitamperCentrale() {
        return antitamperCentrale;
    }

    public void setAntitamperCentrale(Integer antitamperCentrale) {
        this.antitamperCentrale = antitamperCentrale;
    }

    public Integer getAntitamperEsternoCentrale() {
        return antitamperEsternoCentrale;
    }

    public void setAntitamperEsternoCentrale(Integer antitamperEsternoCentrale) {
        this.antitamperEsternoCentrale = antitamperEsternoCentrale;
    }

    public Integer getApplicazionePreferita() {
        return applicazionePreferita;
    }

    public void setApplicazionePreferita(Integer applicazionePreferita) {
        this.applicazionePreferita = applicazionePreferita;
    }

    public Integer getChiavePrimaria() {
        return chiavePrimaria;
    }

    public void setChiavePrimaria(Integer chiavePrimaria) {
        this.chiavePrimaria = chiavePrimaria;
    }

    public Integer getContrasto() {
        return contrasto;
    }

    public void setContrasto(Integer contrasto) {
        this.contrasto = contrasto;
    }

    /**
     * Returns deviceDescription, the same field setDescription writes, so both accessor names
     * refer to one value.
     */
    public String getDescription() {
        return deviceDescription;
    }

    public void setDescription(String description) {
        this.deviceDescription = description;
    }

    public String getDeviceInterfaceType() {
        return deviceInterfaceType;
    }

    public void setDeviceInterfaceType(String deviceInterfaceType) {
        this.deviceInterfaceType = deviceInterfaceType;
    }



    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getDiagnosticaRemota() {
        return diagnosticaRemota;
    }

    public void setDiagnosticaRemota(Integer diagnosticaRemota) {
        this.diagnosticaRemota = diagnosticaRemota;
    }

    public Integer getDisplayColor() {
        return displayColor;
    }

    public void setDisplayColor(Integer displayColor) {
        this.displayColor = displayColor;
    }

    public Integer getFmtVisTemperatura() {
        return fmtVisTemperatura;
    }

    public void setFmtVisTemperatura(Integer fmtVisTemperatura) {
        this.fmtVisTemperatura = fmtVisTemperatura;
    }

    public Integer getGroupAddressVideocitofono() {
        return groupAddressVideocitofono;
    }

    public void setGroupAddressVideocitofono(Integer groupAddressVideocitofono) {
        this.groupAddressVideocitofono = groupAddressVideocitofono;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdCatalogItem() {
        return idCatalogItem;
    }

    public void setIdCatalogItem(Integer idCatalogItem) {
        this.idCatalogItem = idCatalogItem;
    }

    public Integer getIdImpianto() {
        return idImpianto;
    }

    public void setIdImpianto(Integer idImpianto) {
        this.idImpianto = idImpianto;
    }

    public Integer getIdTopologic() {
        return idTopologic;
    }

    public void setIdTopologic(Integer idTopologic) {
        this.idTopologic = idTopologic;
    }

    public Integer getInterfacePhysicalAddress() {
        return interfacePhysicalAddress;
    }

    public void setInterfacePhysicalAddress(Integer interfacePhysicalAddress) {
        this.interfacePhysicalAddress = interfacePhysicalAddress;
    }

    public Integer getLingua() {
        return lingua;
    }

    public void setLingua(Integer lingua) {
        this.lingua = lingua;
    }

    public Integer getLuminosita() {
        return luminosita;
    }

    public void setLuminosita(Integer luminosita) {
        this.luminosita = luminosita;
    }

    public Integer getRetroluminosita() {
        return retroluminosita;
    }

    public void setRetroluminosita(Integer retroluminosita) {
        this.retroluminosita = retroluminosita;
    }

    public Integer getScreensaver() {
        return screensaver;
    }

    public void setScreensaver(Integer screensaver) {
        this.screensaver = screensaver;
    }

    public Integer getStatoSondaTemperatura() {
        return statoSondaTemperatura;
    }

    public void setStatoSondaTemperatura(Integer statoSondaTemperatura) {
        this.statoSondaTemperatura = statoSondaTemperatura;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getVimarAllarmeDeviceFaultAddress() {
        return vimarAllarmeDeviceFaultAddress;
    }

    public void setVimarAllarmeDeviceFaultAddress(Integer vimarAllarmeDeviceFaultAddress) {
        this.vimarAllarmeDeviceFaultAddress = vimarAllarmeDeviceFaultAddress;
    }

    /**
     * The field and both accessors share the Adress spelling, so renaming any one of them means
     * renaming all three together with every caller.
     */
    public Integer getVimarAllarmeIntrusioneAdress() {
        return vimarAllarmeIntrusioneAdress;
    }

    public void setVimarAllarmeIntrusioneAdress(Integer vimarAllarmeIntrusioneAdress) {
        this.vimarAllarmeIntrusioneAdress = vimarAllarmeIntrusioneAdress;
    }

    public Integer getVimarAllarmePanicoAddress() {
        return vimarAllarmePanicoAddress;
    }

    public void setVimarAllarmePanicoAddress(Integer vimarAllarmePanicoAddress) {
        this.vimarAllarmePanicoAddress = vimarAllarmePanicoAddress;
    }

    public Integer getVimarAllarmeTamperAddress() {
        return vimarAllarmeTamperAddress;
    }

    public void setVimarAllarmeTamperAddress(Integer vimarAllarmeTamperAddress) {
        this.vimarAllarmeTamperAddress = vimarAllarmeTamperAddress;
    }

    public Integer getVimarAllarmeTecnicoAddress() {
        return vimarAllarmeTecnicoAddress;
    }

    public void setVimarAllarmeTecnicoAddress(Integer vimarAllarmeTecnicoAddress) {
        this.vimarAllarmeTecnicoAddress = vimarAllarmeTecnicoAddress;
    }

    public Integer getVimarAttivazioneDisattivazioneAddress() {
        return vimarAttivazioneDisattivazioneAddress;
    }

    public void setVimarAttivazioneDisattivazioneAddress(Integer vimarAttivazioneDisattivazioneAddress) {
        this.vimarAttivazioneDisattivazioneAddress = vimarAttivazioneDisattivazioneAddress;
    }

    public Integer getVimarCarichiEventCountAddress() {
        return vimarCarichiEventCountAddress;
    }

    public void setVimarCarichiEventCountAddress(Integer vimarCarichiEventCountAddress) {
        this.vimarCarichiEventCountAddress = vimarCarichiEventCountAddress;
    }

    public Integer getVimarCarichiEventReportAddress() {
        return vimarCarichiEventReportAddress;
    }

    public void setVimarCarichiEventReportAddress(Integer vimarCarichiEventReportAddress) {
        this.vimarCarichiEventReportAddress = vimarCarichiEventReportAddress;
    }

    public Integer getVimarDemandAddress() {
        return vimarDemandAddress;
    }

    public void setVimarDemandAddress(Integer vimarDemandAddress) {
        this.vimarDemandAddress = vimarDemandAddress;
    }

    public Integer getVimarDeviceStatusAddress() {
        return vimarDeviceStatusAddress;
    }

    public void setVimarDeviceStatusAddress(Integer vimarDeviceStatusAddress) {
        this.vimarDeviceStatusAddress = vimarDeviceStatusAddress;
    }

    public Integer getVimarInsDisinsAddress() {
        return vimarInsDisinsAddress;
    }

    public void setVimarInsDisinsAddress(Integer vimarInsDisinsAddress) {
        this.vimarInsDisinsAddress = vimarInsDisinsAddress;
    }

    

    public Integer getVimarListaEventiCountAddress() {
        return vimarListaEventiCountAddress;
    }

    public void setVimarListaEventiCountAddress(Integer vimarListaEventiCountAddress) {
        this.vimarListaEventiCountAddress = vimarListaEventiCountAddress;
    }

    public Integer getVimarListaEventiReportAddress() {
        return vimarListaEventiReportAddress;
    }

    public void setVimarListaEventiReportAddress(Integer vimarListaEventiReportAddress) {
        this.vimarListaEventiReportAddress = vimarListaEventiReportAddress;
    }

    public Integer getVimarStatoSaiAddress() {
        return vimarStatoSaiAddress;
    }

    public void setVimarStatoSaiAddress(Integer vimarStatoSaiAddress) {
        this.vimarStatoSaiAddress = vimarStatoSaiAddress;
    }

    public Integer getVimarSystemSoundAddress() {
        return vimarSystemSoundAddress;
    }

    public void setVimarSystemSoundAddress(Integer vimarSystemSoundAddress) {
        this.vimarSystemSoundAddress = vimarSystemSoundAddress;
    }

    public Integer getVimarSystemStatusLedAddress() {
        return vimarSystemStatusLedAddress;
    }

    public void setVimarSystemStatusLedAddress(Integer vimarSystemStatusLedAddress) {
        this.vimarSystemStatusLedAddress = vimarSystemStatusLedAddress;
    }

    public Integer getVimarVideocitofonoCommandAddress() {
        return vimarVideocitofonoCommandAddress;
    }

    public void setVimarVideocitofonoCommandAddress(Integer vimarVideocitofonoCommandAddress) {
        this.vimarVideocitofonoCommandAddress = vimarVideocitofonoCommandAddress;
    }

    public Integer getZonaMonitor() {
        return zonaMonitor;
    }

    public void setZonaMonitor(Integer zonaMonitor) {
        this.zonaMonitor = zonaMonitor;
    }

    public Integer getSystemClockAddress() {
        return systemClockAddress;
    }

    public void setSystemClockAddress(Integer systemClockAddress) {
        this.systemClockAddress = systemClockAddress;
    }

    public Integer getTimeAddress() {
        return timeAddress;
    }

    public void setTimeAddress(Integer timeAddress) {
        this.timeAddress = timeAddress;
    }

    public Integer getDateAddress() {
        return dateAddress;
    }

    public void setDateAddress(Integer dateAddress) {
        this.dateAddress = dateAddress;
    }

    public Integer getSystemClockTriggerAddress() {
        return systemClockTriggerAddress;
    }

    public void setSystemClockTriggerAddress(Integer systemClockTriggerAddress) {
        this.systemClockTriggerAddress = systemClockTriggerAddress;
    }

    public Integer getSystemClockMaster() {
        return systemClockMaster;
    }

    public void setSystemClockMaster(Integer systemClockMaster) {
        this.systemClockMaster = systemClockMaster;
    }

    public Integer getSystemClockSyncTime() {
        return systemClockSyncTime;
    }

    public void setSystemClockSyncTime(Integer systemClockSyncTime) {
        this.systemClockSyncTime = systemClockSyncTime;
    }

    /**
     * setSystemClockSummerTimeMode and setSystemClockSummerTime write two distinct fields, so
     * setting the mode leaves the stored summer time unchanged.
     */
    public void setSystemClockSummerTimeMode(Integer systemClockSummerTimeMode) {
        this.systemClockSummerTimeMode = systemClockSummerTimeMode;
    }

    public Integer getSystemClockSummerTimeMode() {
        return this.systemClockSummerTimeMode;
    }

    public Integer getSystemClockSummerTime() {
        return this.systemClockSummerTime;
    }

    public void setSystemClockSummerTime(Integer systemClockSummerTime) {
        this.systemClockSummerTime = systemClockSummerTime;
    }


    /**
     * Read by accessors declared above; each stays null until a setter stores a value, and a
     * setter may store null again.
     */
    private Integer fmtVisTemperatura;
    private Integer statoSondaTemperatura;

    /**
     * Allarmi
     */
    private Integer vimarAllarmeIntrusioneAdress;
    /**
     * Each alarm field is an Integer address with no link to the others; setting one never changes
     * another, and nothing checks that two alarms use different addresses.
     */
    private Integer vimarAllarmePanicoAddress;
    private Integer vimarAllarmeTamperAddress;
    private Integer vimarAllarmeDeviceFaultAddress;
    private Integer vimarAllarmeTecnicoAddress;

    /**
     * Count and report addresses come in pairs, here for the event list and below for
     * vimarCarichiEventCountAddress and vimarCarichiEventReportAddress; each member of a pair is
     * set on its own, so one can stay null while the other holds a value.
     */
    private Integer vimarListaEventiCountAddress;
    private Integer vimarListaEventiReportAddress;

    private Integer vimarAttivazioneDisattivazioneAddress;

    private Integer vimarCarichiEventCountAddress;
    private Integer vimarCarichiEventReportAddress;

    private Integer vimarVideocitofonoCommandAddress;

    
    /**
     * These six address fields are independent of each other; the class only stores them and does
     * no lookup or conversion on them.
     */
    private Integer vimarSystemStatusLedAddress;
    private Integer vimarSystemSoundAddress;
    private Integer vimarInsDisinsAddress;
    private Integer vimarStatoSaiAddress; 
    private Integer vimarDeviceStatusAddress;
    private Integer vimarDemandAddress;


    /**
     * Sits outside the address groups but is handled the same way: a nullable Integer passed
     * through its accessors unchanged.
     */
    private Integer diagnosticaRemota;



    /**
     * Time stamping: system clock parameters and addresses
     */

    private Integer systemClockAddress;
    /**
     * timeAddress and dateAddress are kept apart from systemClockAddress and
     * systemClockTriggerAddress; no accessor combines them, so a caller that needs a consistent
     * set must write each one.
     */
    private Integer timeAddress;

    private Integer dateAddress;
    private Integer systemClockTriggerAddress;
    /**
     * systemClockMaster, systemClockSyncTime and the two summer-time fields are raw Integers with
     * no validation, so what each number means is settled by the code that reads the record.
     */
    private Integer systemClockMaster;
    private Integer systemClockSyncTime;
    private Integer systemClockSummerTimeMode;
    private Integer systemClockSummerTime;

    
   

    
}
