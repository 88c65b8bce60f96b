/*
 * Extends the Setup table record with named constants for its coded fields, a method that gives
 * each field a starting value, and decoders for the physical address. getArea, getLinea and isSAI
 * all read the same stored physical address, so they agree with one another and change together
 * whenever it is set. toString extends the parent's text with the fields in the same order
 * setDefault assigns them.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Setup;

public class SetupRecord extends Setup implements IRecordCentrale {
    /**
     * Language codes for the lingua field; setDefault picks LANGUAGE_EN, and no constant here uses
     * the value 2.
     */
    public static final int LANGUAGE_IT = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_GE = 3;
    public static final int LANGUAGE_SP = 4;
    public static final int LANGUAGE_FR = 5;
    public static final int LANGUAGE_GR = 6;

    /**
     * Codes for the preferred application field; each one shown here is 0x00, so setDefault's
     * choice of PREFERRED_APPLICATION_SCENE stores zero.
     */
    public static final int PREFERRED_APPLICATION_SCENE        = 0x00;
    public static final int PREFERRED_APPLICATION_CLIMA        = 0x00;
    public static final int PREFERRED_APPLICATION_PROGRAM      = 0x00;
    public static final int PREFERRED_APPLICATION_LOAD_CONTROL = 0x00;
    public static final int PREFERRED_APPLICATION_SAI          = 0x00;
    public static final int PREFERRED_APPLICATION_INTERPHONO   = 0x00;

    /**
     * Flag values on the top bit (0x80) of a byte, apart from the application codes above; OR-ing
     * ENABLED into a code leaves its low seven bits unchanged.
     */
    public static final int PREFERRED_APPLICATION_ENABLED  = 0x80;
    public static final int PREFERRED_APPLICATION_DISABLED = 0x00;

    /**
     * Value that setDefault stores in the antitamper field.
     */
    public static final int ANTITAMPER_OFF = 0;
    /**
     * Video codes 0 to 4; setDefault stores VIDEO_NONE in the external antitamper field rather
     * than in a video-specific field.
     */
    public static final int VIDEO_NONE = 0;
    public static final int VIDEO_SOUND_SYSTEM = 0x01;
    public static final int VIDEO_DIGIBUS = 0x02;
    public static final int VIDEO_2FILI = 0x03;
    public static final int VIDEO_TVCC = 0x04;

    /**
     * Gives each field a starting value through the parent's setters, so a new record holds these
     * values until edited; because the physical address is set to 0, getArea and getLinea both
     * return 0 afterwards and isSAI returns true.
     */
    public void setDefault() {
        setContrasto(0);
        setLuminosita(0);
        setLingua(LANGUAGE_EN);
        setApplicazionePreferita(PREFERRED_APPLICATION_SCENE);
        setAntitamperCentrale(ANTITAMPER_OFF);
        setGroupAddressOffset(0);
        setPhysicalAddress(0);
        setMAXgroupID(0);
        setScene1(0);
        setScene2(0);
        setScene3(0);
        setScene4(0);
        setRetroluminosita(0);
        setAntitamperEsternoCentrale(VIDEO_NONE);
        setGroupAddressVideocitofono(0);
        setScreensaver(0);
        setInterfacePhysicalAddress(0);
        setZonaMonitor(0);
        setDisplayColor(0);
        setPowerControlGroupIndex(0);
        setDiagnosticaRemota(0);
        // Default user code is the ten-character string of the digits 0 through 9 in order.
        setUserCode("0123456789");
        // Seventeen addresses from 2561 to 2578 in rising order, one per setter; 2565 is the only
        // number in that range left unassigned.
        setVimarStatoSaiAddress(2561);
        setVimarDeviceStatusAddress(2562);
        setVimarDemandAddress(2563);
        setVimarInsDisinsAddress(2564);
        setVimarAllarmePanicoAddress(2566);
        setVimarAllarmeIntrusioneAdress(2567);
        setVimarAllarmeTamperAddress(2568);
        setVimarAllarmeDeviceFaultAddress(2569);
        setVimarAllarmeTecnicoAddress(2570);
        setVimarListaEventiCountAddress(2571);
        setVimarListaEventiReportAddress(2572);
        setVimarAttivazioneDisattivazioneAddress(2573);
        setVimarCarichiEventCountAddress(2574);
        setVimarCarichiEventReportAddress(2575);
        setVimarVideocitofonoCommandAddress(2576);
        setVimarSystemStatusLedAddress(2577);
        setVimarSystemSoundAddress(2578);

        setFmtVisTemperatura(0);
        setStatoSondaTemperatura(0);

        // Clock addresses take the consecutive values 65 to 68, followed by a clock master flag of
        // 1, a sync time of 60 and both summer-time fields at zero.
        setSystemClockAddress(65);
        setTimeAddress(66);
        setDateAddress(67);
        setSystemClockTriggerAddress(68);
        setSystemClockMaster(1);
        setSystemClockSyncTime(60);
        setSystemClockSummerTimeMode(0);
        setSystemClockSummerTime(0);
    }

    /**
     * Area is bits 12 to 15 of the physical address: for 0x1203 (4611), shifting right by 12 gives
     * 1 and masking with 0x0F keeps 1.
     */
    public int getArea() {
        return (getPhysicalAddress().intValue() >> 12) & 0x0F;
    }

    /**
     * Line is bits 8 to 11: for 0x1203, shifting right by 8 gives 0x12 and masking with 0x0F keeps
     * 2.
     */
    public int getLinea() {
    	return (getPhysicalAddress().intValue() >> 8) & 0x0F;
    }

    public boolean isSAI() {
        return getArea()==0 && getLinea()==0 ? true : false;
    }
  
    /**
     * Starts from the parent's text and appends each field as name = value, with two spaces
     * between entries; the first label follows the parent's text with no separator, and some later
     * labels carry a get prefix and extra spaces around the equals sign.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        
        sb.append("contrasto = ").append(getContrasto()).
        append("  luminosita = ").append(getLuminosita()).
        append("  lingua = ").append(getLingua()).
        append("  applicazionePreferita = ").append(getApplicazionePreferita()).
        append("  antitamperCentrale = ").append(getAntitamperCentrale()).
        append("  groupAddressOffset = ").append(getGroupAddressOffset()).
        append("  physicalAddress = ").append(getPhysicalAddress()).
        append("  MAXgroupID = ").append(getMAXgroupID()).
        append("  Scene1 = ").append(getScene1()).
        append("  Scene2 = ").append(getScene2()).
        append("  Scene3 = ").append(getScene3()).
        append("  Scene4 = ").append(getScene4()).
        append("  retroluminosita = ").append(getRetroluminosita()).
        append("  antitamperEsternoCentrale = ").append(getAntitamperEsternoCentrale()).
        append("  groupAddressVideocitofono = ").append(getGroupAddressVideocitofono()).
        append("  screensaver = ").append(getScreensaver()).
        append("  interfacePhysicalAddress = ").append(getInterfacePhysicalAddress()).
        append("  zonaMonitor = ").append(getZonaMonitor()).
        append("  displayColor = ").append(getDisplayColor()).
        append("  powerControlGroupIndex = ").append(getPowerControlGroupIndex()).
        append("  diagnosticaRemota = ").append(getDiagnosticaRemota()).
        append("  userCode = ").append(getUserCode()).
        
        append("  VimarStatoSaiAddress = ").append(getVimarStatoSaiAddress()).
        append("  VimarDeviceStatusAddress = ").append(getVimarDeviceStatusAddress()).
        append("  VimarDemandAddress =  ").append(getVimarDemandAddress()).
        append("  VimarInsDisinsAddress  =  ").append(getVimarInsDisinsAddress()).
        append("  VimarAllarmePanicoAddress  =  ").append(getVimarAllarmePanicoAddress()).
        append("  VimarAllarmeIntrusioneAdress  =  ").append(getVimarAllarmeIntrusioneAdress()).
        append("  VimarAllarmeTamperAddress  =  ").append(getVimarAllarmeTamperAddress()).
        append("  VimarAllarmeDeviceFaultAddress  =  ").append(getVimarAllarmeDeviceFaultAddress()).
        append("  VimarAllarmeTecnicoAddress  =  ").append(getVimarAllarmeTecnicoAddress()).
        append("  VimarListaEventiCountAddress  =  ").append(getVimarListaEventiCountAddress()).
        append("  VimarListaEventiReportAddress  =  ").append(getVimarListaEventiReportAddress()).
        append("  VimarAttivazioneDisattivazioneAddress  =  ").append(getVimarAttivazioneDisattivazioneAddress()).
        append("  VimarCarichiEventCountAddress  =  ").append(getVimarCarichiEventCountAddress()).
        append("  VimarCarichiEventReportAddress  =  ").append(getVimarCarichiEventReportAddress()).
        append("  VimarVideocitofonoCommandAddress  =  ").append(getVimarVideocitofonoCommandAddress()).
        append("  VimarSystemStatusLedAddress  =  ").append(getVimarSystemStatusLedAddress()).
        append("  VimarSystemSoundAddress  =  ").append(getVimarSystemSoundAddress()).
        
        append("  FmtVisTemperatura  =  ").append(getFmtVisTemperatura()).
        append("  getStatoSondaTemperatura  =  ").append(getStatoSondaTemperatura()).
        
        append("  getSystemClockAddress  =  ").append(getSystemClockAddress()).
        append("  getTimeAddress  =  ").append(getTimeAddress()).
        append("  getDateAddress  =  ").append(getDateAddress()).
        append("  getSystemClockTriggerAddress  =  ").append(getSystemClockTriggerAddress()).
        append("  getSystemClockMaster  =  ").append(getSystemClockMaster()).
        append("  getSystemClockSyncTime  =  ").append(getSystemClockSyncTime()).
        append("  getSystemClockSummerTimeMode  =  ").append(getSystemClockSummerTimeMode()).
        append("  getSystemClockSummerTime  =  ").append(getSystemClockSummerTime());

        return sb.toString();
    }
 
}
